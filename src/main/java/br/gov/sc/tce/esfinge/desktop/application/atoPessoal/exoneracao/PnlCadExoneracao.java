/*
 * Edit panel of one demissão, exoneração or dispensa (the tipo of its act, 3, 4 or 5): the
 * servidor, the cargo, the act's number, start and publication dates, the motivo and, from 2006,
 * the tipo de desligamento, each picked from its list, and the two indicators. The fields are
 * copied into the held record and its act, with the public ids the bean's validate reads, by
 * getDemissaoExoneracao and getAtoPessoal; the frame sends both and hands back what the manager
 * returned through setDemissaoExoneracao. A record of another competência than the released one
 * is shown read-only (testaCompetencia). The servidor is picked from the unit's servidores; the
 * new-servidor choice (getJrdbNovoServidor, getJrdbSelServidor, getJbtnNovoServidor), which the
 * frame turns off for a saved record, has no servidor screen to open here and is kept off the form.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.exoneracao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDesligamento;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PnlCadExoneracao extends PnlInner {

	private static final long serialVersionUID = 1L;

	private static final String LIST_SERVIDOR = "LIST_SERVIDOR";
	private static final String LIST_CARGO = "LIST_CARGO";
	private static final String LIST_MOTIVO = "LIST_MOTIVO_DESLIGAMENTO";
	private static final String LIST_TIPO = "LIST_TIPO_DESLIGAMENTO";

	private final long tipoCadastro;
	private DemissaoExoneracao demissaoExoneracao;
	private Servidor servidor;
	private Cargo cargo;
	private MotivoDesligamento motivo;
	private TipoDesligamento tipoDesligamento;

	private final PnlGenericListTable pnlServidor;
	private final PnlGenericListTable pnlCargo;
	private final JTextField jtxtNumeroAto = new JLengthTextField(16);
	private final PnlDateChooser pnlDataInicio = new PnlDateChooser();
	private final PnlDateChooser pnlDataPublicacao = new PnlDateChooser();
	private final PnlGenericListTable pnlMotivo;
	private final PnlGenericListTable pnlTipo;
	private final JCheckBox jchkDebito = new JCheckBox(MessagesApplication.getString("PnlCadExoneracao.debito"));
	private final JCheckBox jchkProcesso = new JCheckBox(MessagesApplication.getString("PnlCadExoneracao.processo"));
	private final JRadioButton jrdbSelServidor = new JRadioButton(MessagesApplication.getString("PnlCadExoneracao.selServidor"), true);
	private final JRadioButton jrdbNovoServidor = new JRadioButton(MessagesApplication.getString("PnlCadExoneracao.novoServidor"));
	private final JButton jbtnNovoServidor = new JButton(MessagesApplication.getString("PnlCadExoneracao.novoServidor"));

	public PnlCadExoneracao(FrmCadExoneracao frm, DemissaoExoneracao demissaoExoneracao, long tipo) {
		super(frm);
		this.tipoCadastro = tipo;
		this.demissaoExoneracao = demissaoExoneracao == null ? new DemissaoExoneracao() : demissaoExoneracao;
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(jrdbSelServidor);
		grupo.add(jrdbNovoServidor);
		pnlServidor = lista("PnlCadExoneracao.servidor", LIST_SERVIDOR);
		pnlCargo = lista("PnlCadExoneracao.cargo", LIST_CARGO);
		pnlMotivo = lista("PnlCadExoneracao.motivo", LIST_MOTIVO);
		pnlTipo = lista("PnlCadExoneracao.tipo", LIST_TIPO);
		setLayout(new GridBagLayout());
		SwingUtils.addLinha(this, 0, "PnlCadExoneracao.servidor", pnlServidor);
		SwingUtils.addLinha(this, 1, "PnlCadExoneracao.cargo", pnlCargo);
		SwingUtils.addLinha(this, 2, "PnlCadExoneracao.numeroAto", jtxtNumeroAto);
		SwingUtils.addLinha(this, 3, "PnlCadExoneracao.dataInicio", pnlDataInicio);
		SwingUtils.addLinha(this, 4, "PnlCadExoneracao.dataPublicacao", pnlDataPublicacao);
		SwingUtils.addLinha(this, 5, "PnlCadExoneracao.motivo", pnlMotivo);
		if (isMaiorIgual2006())
			SwingUtils.addLinha(this, 6, "PnlCadExoneracao.tipo", pnlTipo);
		SwingUtils.addLinha(this, 7, null, jchkDebito);
		SwingUtils.addLinha(this, 8, null, jchkProcesso);
		carregarDados();
	}

	private PnlGenericListTable lista(String titulo, String command) {
		return new PnlGenericListTable(getListRequiredActionListener(command, new int[] { 80, 300 }),
			titulo, command);
	}


	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (LIST_SERVIDOR.equals(command))
			setServidor((Servidor) listTableObject);
		else if (LIST_CARGO.equals(command))
			setCargo((Cargo) listTableObject);
		else if (LIST_MOTIVO.equals(command))
			setMotivo((MotivoDesligamento) listTableObject);
		else if (LIST_TIPO.equals(command))
			setTipoDesligamento((TipoDesligamento) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	public void postInitialize() {
	}

	/** A saved record (one with an id) starts with alter, remove and new. */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_DEMISSAO_EXONERACAO", "ALTERAR_DEMISSAO_EXONERACAO",
			"EXCLUIR_DEMISSAO_EXONERACAO", "CANCELAR_DEMISSAO_EXONERACAO", "NOVO_REGISTRO", demissaoExoneracao.getId() != 0);
	}

	public void enableComponents(boolean enable) {
		pnlServidor.setEnabled(enable);
		pnlCargo.setEnabled(enable);
		jtxtNumeroAto.setEnabled(enable);
		pnlDataInicio.setEnabled(enable);
		pnlDataPublicacao.setEnabled(enable);
		pnlMotivo.setEnabled(enable);
		pnlTipo.setEnabled(enable);
		jchkDebito.setEnabled(enable);
		jchkProcesso.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
		enableComponents(editable);
	}

	public void clearFields() {
		setServidor(null);
		setCargo(null);
		setMotivo(null);
		setTipoDesligamento(null);
		jtxtNumeroAto.setText("");
		pnlDataInicio.clearDate();
		pnlDataPublicacao.clearDate();
		jchkDebito.setSelected(false);
		jchkProcesso.setSelected(false);
	}

	/** Shows the held record (an empty form for a new one), read-only when of another competência. */
	public void carregarDados() {
		AtoPessoal ato = demissaoExoneracao.getAtoPessoal();
		clearFields();
		if (ato != null && demissaoExoneracao.getId() != 0) {
			setServidor(ato.getServidor());
			setCargo(ato.getCargo());
			jtxtNumeroAto.setText(ato.getNumeroAto());
			pnlDataInicio.setDate(ato.getDataInicioVigenciaCargo());
			pnlDataPublicacao.setDate(ato.getDataPublicacao());
			setMotivo(demissaoExoneracao.getMotivoDesligamento());
			setTipoDesligamento(demissaoExoneracao.getTipoDesligamento());
			jchkDebito.setSelected(demissaoExoneracao.isIndicativoDebitoAdministracaoPublica());
			jchkProcesso.setSelected(demissaoExoneracao.isIndicativoRespondendoProcessoAdministrativo());
		}
		enableComponents(!testaCompetencia());
		if (demissaoExoneracao.getId() != 0)
			protegeCampos();
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
		pnlServidor.setValue(servidor == null ? "" : servidor.getNumeroMatricula() + " - " + servidor.getNomeServidor());
	}

	private void setCargo(Cargo cargo) {
		this.cargo = cargo;
		pnlCargo.setValue(cargo == null ? "" : cargo.getCodigoCargo() + " - " + cargo.getNomeCargo());
	}

	private void setMotivo(MotivoDesligamento motivo) {
		this.motivo = motivo;
		pnlMotivo.setValue(motivo == null ? "" : motivo.getDescricao());
	}

	private void setTipoDesligamento(TipoDesligamento tipoDesligamento) {
		this.tipoDesligamento = tipoDesligamento;
		pnlTipo.setValue(tipoDesligamento == null ? "" : tipoDesligamento.getDescricao());
	}

	/** The released competência's last day, yyyy-MM-dd. */
	public String getDataCompetencia() {
		return Util.formataDataAAAAMMDD(getCompetenciaLiberada().getFinalCompetencia());
	}

	public DemissaoExoneracao getdemissaoExoneracao() {
		return demissaoExoneracao;
	}

	/** Whether the held, saved record belongs to another competência than the released one. */
	public boolean testaCompetencia() {
		return demissaoExoneracao.getId() != 0
			&& demissaoExoneracao.getCompetencia() != getCompetenciaLiberada().getNumeroCompetencia();
	}

	public long getTipoCadastro() {
		return tipoCadastro;
	}

	/** The held record's act with the fields typed: the number, dates, servidor, cargo and the act's tipo. */
	public AtoPessoal getAtoPessoal() {
		AtoPessoal ato = demissaoExoneracao.getAtoPessoal();
		if (ato == null)
			ato = new AtoPessoal();
		ato.setNumeroAto(jtxtNumeroAto.getText().trim());
		ato.setDataInicioVigenciaCargo(pnlDataInicio.getDate());
		ato.setDataPublicacao(pnlDataPublicacao.getDate());
		ato.setServidor(servidor);
		ato.setCargo(cargo);
		ato.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		if (ato.getTipoAtoPessoal() == null) {
			TipoAtoPessoal tipoAto = new TipoAtoPessoal();
			tipoAto.setId(tipoCadastro);
			ato.setTipoAtoPessoal(tipoAto);
		}
		return ato;
	}

	/** The held record with the fields typed, checked by the bean's validate. */
	public DemissaoExoneracao getDemissaoExoneracao() throws SfingeValidateException {
		demissaoExoneracao.setAtoPessoal(getAtoPessoal());
		demissaoExoneracao.setMotivoDesligamento(motivo);
		demissaoExoneracao.setTipoDesligamento(tipoDesligamento);
		demissaoExoneracao.setIndicativoDebitoAdministracaoPublica(jchkDebito.isSelected());
		demissaoExoneracao.setIndicativoRespondendoProcessoAdministrativo(jchkProcesso.isSelected());
		demissaoExoneracao.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		demissaoExoneracao.idServidor = servidor == null ? 0L : servidor.getId();
		demissaoExoneracao.idCargo = cargo == null ? 0L : cargo.getId();
		demissaoExoneracao.idMotivoDesligamento = motivo == null ? 0L : motivo.getId();
		demissaoExoneracao.idTipoDesligamento = tipoDesligamento == null ? 0L : tipoDesligamento.getId();
		demissaoExoneracao.numeroAto = jtxtNumeroAto.getText().trim();
		demissaoExoneracao.validate();
		return demissaoExoneracao;
	}

	/** The bean's rules, and from 2006 the tipo de desligamento. */
	public void validateField() throws SfingeValidateException {
		getDemissaoExoneracao();
		if (isMaiorIgual2006())
			demissaoExoneracao.validate2006();
	}

	/** The saved record and its act, which the removal names. */
	public DemissaoExoneracao getDemissaoExoneracaoID() throws SfingeValidateException {
		return demissaoExoneracao;
	}

	public AtoPessoal getAtoPessoalID() throws SfingeValidateException {
		return demissaoExoneracao.getAtoPessoal();
	}

	/** The record the manager returned; its fields are shown again. */
	public void setDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao) {
		this.demissaoExoneracao = demissaoExoneracao;
		carregarDados();
	}

	/** A saved record keeps its servidor. */
	public void protegeCampos() {
		pnlServidor.setEnabled(false);
	}

	public void desprotegeCampos() {
		enableComponents(true);
	}

	public JRadioButton getJrdbNovoServidor() {
		return jrdbNovoServidor;
	}

	public JRadioButton getJrdbSelServidor() {
		return jrdbSelServidor;
	}

	public JButton getJbtnNovoServidor() {
		return jbtnNovoServidor;
	}

	/** Moves the focus to the field the error code names. */
	public void pocisionaFocusPosErro(long code) {
		if (code == 2528L)
			pnlServidor.requestFocusBotao();
		else if (code == 2529L)
			pnlCargo.requestFocusBotao();
		else if (code == 2569L)
			pnlDataInicio.requestFocusBotao();
		else if (code == 2570L)
			pnlDataPublicacao.requestFocusBotao();
		else if (code == 2531L)
			pnlMotivo.requestFocusBotao();
		else if (code == 2575L)
			pnlTipo.requestFocusBotao();
		else
			posicionaFocusInicial();
	}

	public void posicionaFocusInicial() {
		jtxtNumeroAto.requestFocus();
	}
}
