/*
 * Edit panel of one alteração de aposentadoria: the servidor (from the unit's retired servidores),
 * the aposentadoria altered (from that servidor's), the act's number and publication date, the date
 * of the aposentadoria's registration at the TCE, the reason of the alteração and its legal
 * grounds. The act (tipo 14) takes the released competência. validateField asks for the servidor,
 * the aposentadoria and the act's number; the codes name the field setFocusPosErro moves to.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PnlCadAlteracaoAposentadoria extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Tipo de ato de pessoal of an alteração de aposentadoria. */
	private static final long TIPO_ATO_ALTERACAO = 14L;
	/**
	 * Each command string is given both to its list's listener and to its PnlGenericListTable, and
	 * recieveObjectFromTable and executeAction tell the two lists apart by it.
	 */
	private static final String LIST_SERVIDOR = "LIST_SERVIDOR_APOSENTADORIA";
	private static final String LIST_APOSENTADORIA = "LIST_APOSENTADORIA_ALT";
	/**
	 * These codes are thrown by validateField and matched by setFocusPosErro to pick the field to
	 * focus.
	 */
	private static final long MSG_SERVIDOR = 4603L;
	private static final long MSG_APOSENTADORIA = 4604L;
	private static final long MSG_NUMERO_ATO = 4605L;

	private final boolean isAlteracao;
	/**
	 * Its act stays null until getAlteracaoAposentadoria(true) builds one for a new alteração;
	 * carregaTela and clearFields replace the whole object.
	 */
	private AlteracaoAposentadoria alteracaoAposentadoria = new AlteracaoAposentadoria();
	/**
	 * Null while nothing is chosen, which validateField rejects.
	 */
	private Servidor servidor;
	private Aposentadoria aposentadoria;
	/**
	 * Zero until obtemCompetencia runs, so it must run before a new alteração is filled, or its
	 * act takes competência 0.
	 */
	private int numCompetencia;

	private final PnlGenericListTable pnlServidor;
	private final PnlGenericListTable pnlAposentadoria;
	public JTextField jtxtNumeroAto = new JLengthTextField(16);
	private final PnlDateChooser pnlDataPublicacao = new PnlDateChooser();
	private final PnlDateChooser pnlDataRegistroTce = new PnlDateChooser();
	private final JTextArea jtxtMotivo = new JLengthTextArea(255);
	private final JTextArea jtxtFundamentoLegal = new JLengthTextArea(255);

	public PnlCadAlteracaoAposentadoria(FrmGeneric frm, boolean isAlteracao) {
		super(frm);
		this.isAlteracao = isAlteracao;
		// The int array gives the column sizes of the list's dialog: 80 and 300 here, 120 and 120
		// for the aposentadorias.
		pnlServidor = new PnlGenericListTable(getListRequiredActionListener(LIST_SERVIDOR, new int[] { 80, 300 }),
			"PnlCadAlteracaoAposentadoria.servidor", LIST_SERVIDOR);
		pnlAposentadoria = new PnlGenericListTable(getListRequiredActionListener(LIST_APOSENTADORIA, new int[] { 120, 120 }),
			"PnlCadAlteracaoAposentadoria.aposentadoria", LIST_APOSENTADORIA);
		setLayout(new GridBagLayout());
		// Rows 0 to 6 follow the order of the form, from top to bottom.
		SwingUtils.addLinha(this, 0, "PnlCadAlteracaoAposentadoria.servidor", pnlServidor);
		SwingUtils.addLinha(this, 1, "PnlCadAlteracaoAposentadoria.aposentadoria", pnlAposentadoria);
		SwingUtils.addLinha(this, 2, "PnlCadAlteracaoAposentadoria.numeroAto", jtxtNumeroAto);
		SwingUtils.addLinha(this, 3, "PnlCadAlteracaoAposentadoria.dataPublicacao", pnlDataPublicacao);
		SwingUtils.addLinha(this, 4, "PnlCadAlteracaoAposentadoria.dataRegistroTce", pnlDataRegistroTce);
		SwingUtils.addLinha(this, 5, "PnlCadAlteracaoAposentadoria.motivo", texto(jtxtMotivo));
		SwingUtils.addLinha(this, 6, "PnlCadAlteracaoAposentadoria.fundamentoLegal", texto(jtxtFundamentoLegal));
	}

	/**
	 * The area is kept in its field for reading the text, while the scroll pane wrapping it is
	 * what goes on the form.
	 */
	private static Component texto(JTextArea area) {
		area.setRows(3);
		area.setColumns(35);
		area.setLineWrap(true);
		return new JScrollPane(area);
	}


	/** The aposentadorias listed are the chosen servidor's. */
	public RetornoOK executeAction(String action) throws SfingeScreenException {
		// With no servidor chosen the id sent is 0, so the list of aposentadorias is asked for
		// servidor 0.
		if (LIST_APOSENTADORIA.equals(action))
			addParameter("idServidor", new Long(servidor == null ? 0L : servidor.getId()));
		return super.executeAction(action);
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (LIST_SERVIDOR.equals(command)) {
			setServidor((Servidor) listTableObject);
			// The aposentadoria belongs to the previous servidor, so it is cleared on any change
			// of servidor, including a deselect.
			setAposentadoria(null);
		} else if (LIST_APOSENTADORIA.equals(command)) {
			setAposentadoria((Aposentadoria) listTableObject);
		}
	}

	/**
	 * Passing null clears the choice through the same setters; for the servidor this also clears
	 * the aposentadoria.
	 */
	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	public void postInitialize() {
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_ALTERACAO_APOSENTADORIA", "ALTERAR_ALTERACAO_APOSENTADORIA",
			"EXCLUIR_ALTERACAO_APOSENTADORIA", "CANCELAR_ALTERACAO_APOSENTADORIA", "NOVO_ALTERACAO_APOSENTADORIA", isAlteracao);
	}

	public void enableComponents(boolean enable) {
		pnlServidor.setEnabled(enable);
		pnlAposentadoria.setEnabled(enable);
		jtxtNumeroAto.setEnabled(enable);
		pnlDataPublicacao.setEnabled(enable);
		pnlDataRegistroTce.setEnabled(enable);
		jtxtMotivo.setEnabled(enable);
		jtxtFundamentoLegal.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
		// Editability has no separate meaning here: it only turns the same components on or off.
		enableComponents(editable);
	}

	/** An empty form for a new alteração. */
	public void clearFields() {
		// A fresh object has no act, so the next save builds a new one in the released
		// competência.
		alteracaoAposentadoria = new AlteracaoAposentadoria();
		setServidor(null);
		setAposentadoria(null);
		jtxtNumeroAto.setText("");
		pnlDataPublicacao.clearDate();
		pnlDataRegistroTce.clearDate();
		jtxtMotivo.setText("");
		jtxtFundamentoLegal.setText("");
		// This also turns the act's number back on after carregaTela locked it.
		enableComponents(true);
	}

	/** Shows the alteração, its act's number locked. */
	public void carregaTela(AlteracaoAposentadoria alteracao) {
		// The loaded object is kept, so the next save updates it and its act in place; the
		// alteração must already have an act, which is read with no null check.
		setAlteracaoAposentadoria(alteracao);
		AtoPessoal ato = alteracao.getAtoPessoal();
		setServidor(ato.getServidor());
		setAposentadoria(alteracao.getAposentadoria());
		jtxtNumeroAto.setText(ato.getNumeroAto());
		jtxtNumeroAto.setEnabled(false);
		pnlDataPublicacao.setDate(ato.getDataPublicacao());
		pnlDataRegistroTce.setDate(alteracao.getDataRegistroAposentadoriaTce());
		jtxtMotivo.setText(alteracao.getDescricaoMotivoAlteracao());
		jtxtFundamentoLegal.setText(alteracao.getDescricaoFundamentoLegal());
	}

	private void setServidor(Servidor servidor) {
		this.servidor = servidor;
		// Shown as registration number, then " - ", then name.
		pnlServidor.setValue(servidor == null ? "" : servidor.getNumeroMatricula() + " - " + servidor.getNomeServidor());
	}

	private void setAposentadoria(Aposentadoria aposentadoria) {
		this.aposentadoria = aposentadoria;
		// The aposentadoria is shown by the number of its own act.
		pnlAposentadoria.setValue(aposentadoria == null ? "" : aposentadoria.getAtoPessoal().getNumeroAto());
	}

	/** The servidor's list, which the frame turns off for a saved alteração. */
	public PnlGenericListTable getJbtnPesqServidor() {
		return pnlServidor;
	}

	/** The competência a new alteração and its act take: the released one. */
	public void obtemCompetencia() {
		numCompetencia = getCompetenciaLiberada().getNumeroCompetencia();
	}

	public void posicionaFocusInicial() {
		// The number is off for a loaded alteração, so the focus goes to the publication date
		// instead.
		if (jtxtNumeroAto.isEnabled())
			jtxtNumeroAto.requestFocus();
		else
			pnlDataPublicacao.requestFocusBotao();
	}

	public void validateField() throws SfingeValidateException {
		// Checks run in order and stop at the first failure, so only one code is reported; the
		// dates, reason and legal grounds are not checked.
		if (servidor == null)
			throw new SfingeValidateException(MSG_SERVIDOR);
		if (aposentadoria == null)
			throw new SfingeValidateException(MSG_APOSENTADORIA);
		if (jtxtNumeroAto.getText().trim().length() == 0)
			throw new SfingeValidateException(MSG_NUMERO_ATO);
	}

	/**
	 * The alteração held; with completo, first filled with the fields typed (a new one gets its
	 * act, of tipo 14, in the released competência).
	 */
	public AlteracaoAposentadoria getAlteracaoAposentadoria(boolean completo) throws SfingeValidateException {
		// Without completo the held object is returned as it is, with no field read.
		if (!completo)
			return alteracaoAposentadoria;
		AtoPessoal ato = alteracaoAposentadoria.getAtoPessoal();
		// A loaded alteração keeps its act, with that act's type and competência.
		if (ato == null) {
			ato = new AtoPessoal();
			TipoAtoPessoal tipo = new TipoAtoPessoal();
			tipo.setId(TIPO_ATO_ALTERACAO);
			ato.setTipoAtoPessoal(tipo);
			ato.setCompetencia(numCompetencia);
			alteracaoAposentadoria.setAtoPessoal(ato);
			alteracaoAposentadoria.setCompetencia(numCompetencia);
		}
		ato.setServidor(servidor);
		// The number is trimmed, while the reason and legal grounds below are kept as typed.
		ato.setNumeroAto(jtxtNumeroAto.getText().trim());
		ato.setDataPublicacao(pnlDataPublicacao.getDate());
		alteracaoAposentadoria.setAposentadoria(aposentadoria);
		alteracaoAposentadoria.setDataRegistroAposentadoriaTce(pnlDataRegistroTce.getDate());
		alteracaoAposentadoria.setDescricaoMotivoAlteracao(jtxtMotivo.getText());
		alteracaoAposentadoria.setDescricaoFundamentoLegal(jtxtFundamentoLegal.getText());
		return alteracaoAposentadoria;
	}

	/** The id the included alteração got, which is also its act's. */
	public void setIdAlteracaoAposentadoria(long id) {
		// Needs the act that getAlteracaoAposentadoria(true) attached; both get the same id.
		alteracaoAposentadoria.setId(id);
		alteracaoAposentadoria.getAtoPessoal().setId(id);
	}

	public void setAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) {
		this.alteracaoAposentadoria = alteracaoAposentadoria;
	}

	/** Moves the focus to the field the error code names. */
	public void setFocusPosErro(long code) {
		// MSG_NUMERO_ATO and any other code fall through to posicionaFocusInicial, which picks the
		// number field when it is on.
		if (code == MSG_SERVIDOR)
			pnlServidor.requestFocusBotao();
		else if (code == MSG_APOSENTADORIA)
			pnlAposentadoria.requestFocusBotao();
		else
			posicionaFocusInicial();
	}
}
