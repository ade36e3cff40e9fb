/*
 * Edit panel of one act on a cargo's grupo/referência/nível: the cargo, the three codes and the
 * legal text of the act, whose tipo the frame gives (1 criação, 2 atualização, 3 extinção). A
 * criação types the codes of a new entry; any other act is made on an entry of the cargo, picked
 * from its list (getJbtnPesqGrupoReferenciaNivel) or given by the screen that opened this one, and
 * keeps the entry's codes. getAtualizacaoCargoGrupoReferenciaNivel fills the act and its entry
 * with the fields and checks them.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCadCargoGrupoReferenciaNivel extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Code of the tipo de atualização that creates the entry. */
	private static final long CRIACAO = 1L;
	/** The act has no legal text. */
	private static final long MSG_TEXTO_JURIDICO = 2043L;
	private static final String LIST_GRUPO = "LIST_CARGO_GRUPO_REFERENCIA_NIVEL";
	private static final String LIST_TEXTO = "LIST_NUMERO_LEI";

	private final boolean isAlteracao;
	private long idTipoAtualizacao;
	/** The tipo of the act the screen was opened with, which new acts of this screen share. */
	private TipoAtualizacao tipoAtualizacao;
	private long idAtualizacaoCargoGrupo;
	private long idCargoGrupo;
	private int competenciaCargoGrupo;
	private Cargo cargo;
	private TextoJuridico textoJuridico;

	private final JLabel jlblCargo = new JLabel();
	private final JTextField jtxtGrupo = new JLengthTextField(10);
	private final JTextField jtxtReferencia = new JLengthTextField(10);
	private final JTextField jtxtNivel = new JLengthTextField(10);
	private final JButtonListSelection jbtnPesqGrupoReferenciaNivel;
	private final PnlGenericListTable pnlTextoJuridico;

	public PnlCadCargoGrupoReferenciaNivel(FrmGeneric frm, boolean isAlteracao) {
		super(frm);
		this.isAlteracao = isAlteracao;
		jbtnPesqGrupoReferenciaNivel = new JButtonListSelection(getListRequiredActionListener(LIST_GRUPO, new int[] { 100, 100, 100 }),
			"PnlCadCargoGrupoReferenciaNivel.pesquisa", LIST_GRUPO);
		pnlTextoJuridico = new PnlGenericListTable(getListRequiredActionListener(LIST_TEXTO, new int[] { 150, 200 }),
			"PnlCadCargoGrupoReferenciaNivel.texto", LIST_TEXTO);
		jtxtGrupo.setColumns(10);
		jtxtReferencia.setColumns(10);
		jtxtNivel.setColumns(10);
		setLayout(new GridBagLayout());
		SwingUtils.addLinha(this, 0, "PnlCadCargoGrupoReferenciaNivel.cargo", jlblCargo);
		SwingUtils.addLinha(this, 1, "PnlCadCargoGrupoReferenciaNivel.grupo", jtxtGrupo);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 1;
		add(jbtnPesqGrupoReferenciaNivel, c);
		SwingUtils.addLinha(this, 2, "PnlCadCargoGrupoReferenciaNivel.referencia", jtxtReferencia);
		SwingUtils.addLinha(this, 3, "PnlCadCargoGrupoReferenciaNivel.nivel", jtxtNivel);
		SwingUtils.addLinha(this, 4, "PnlCadCargoGrupoReferenciaNivel.texto", pnlTextoJuridico);
	}


	/** The entries listed are the cargo's. */
	public RetornoOK executeAction(String action) throws SfingeScreenException {
		if (LIST_GRUPO.equals(action))
			addParameter("idCargo", new Long(cargo == null ? 0L : cargo.getId()));
		return super.executeAction(action);
	}

	/** An entry picked is the one the act is made on; a legal text picked is the act's. */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (LIST_GRUPO.equals(command))
			mostraGrupo((CargoGrupoReferenciaNivel) listTableObject);
		else if (LIST_TEXTO.equals(command))
			setTextoJuridico((TextoJuridico) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	public void postInitialize() {
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL", "ALTERAR_CARGO_GRUPO_REFERENCIA_NIVEL",
			"EXCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL", "CANCELAR_CARGO_GRUPO_REFERENCIA_NIVEL", "NOVO_CARGO_GRUPO_REFERENCIA_NIVEL",
			isAlteracao);
	}

	public void enableComponents(boolean enable) {
		editableComponents(enable);
		pnlTextoJuridico.setEnabled(enable);
	}

	/** Only a criação types the codes. */
	public void editableComponents(boolean editable) {
		boolean codigos = editable && idTipoAtualizacao == CRIACAO;
		jtxtGrupo.setEditable(codigos);
		jtxtReferencia.setEditable(codigos);
		jtxtNivel.setEditable(codigos);
	}

	/** Empties the act and its entry, which an act other than a criação picks again from the list. */
	public void clearFields() {
		setTextoJuridico(null);
		mostraGrupo(null);
	}

	/** The released competência's last day, yyyy-MM-dd. */
	public String getDataCompetencia() {
		return Util.formataDataAAAAMMDD(getCompetenciaLiberada().getFinalCompetencia());
	}

	public void setIdTipoAtualizacao(long idTipoAtualizacao) {
		this.idTipoAtualizacao = idTipoAtualizacao;
		editableComponents(true);
	}

	/** Shows the act (or a new one) made on the entry (or a new entry) of the cargo. */
	public void formataAtualizacaoCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao,
		CargoGrupoReferenciaNivel cargoGrupo, Cargo cargo) {
		this.cargo = cargo;
		jlblCargo.setText(cargo == null ? "" : cargo.getCodigoCargo() + " - " + cargo.getNomeCargo());
		mostraGrupo(cargoGrupo);
		setTextoJuridico(atualizacao == null ? null : atualizacao.getTextoJuridico());
		tipoAtualizacao = atualizacao == null ? null : atualizacao.getTipoAtualizacao();
		setIdAtualizacaoCargoGrupo(atualizacao == null ? 0L : atualizacao.getId());
	}

	private void mostraGrupo(CargoGrupoReferenciaNivel cargoGrupo) {
		setIdCargoGrupo(cargoGrupo == null ? 0L : cargoGrupo.getId());
		competenciaCargoGrupo = cargoGrupo == null ? getCompetenciaLiberada().getNumeroCompetencia() : cargoGrupo.getCompetencia();
		jtxtGrupo.setText(cargoGrupo == null ? "" : cargoGrupo.getCodigoGrupo());
		jtxtReferencia.setText(cargoGrupo == null ? "" : cargoGrupo.getCodigoReferencia());
		jtxtNivel.setText(cargoGrupo == null ? "" : cargoGrupo.getCodigoNivel());
	}

	private void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
		pnlTextoJuridico.setValue(textoJuridico == null ? "" : textoJuridico.getNumeroLegislacao());
	}

	/** The act with the fields typed, made on its entry, checked: the entry's codes, then the legal text. */
	public AtualizacaoCargoGrupoReferenciaNivel getAtualizacaoCargoGrupoReferenciaNivel() throws SfingeValidateException {
		CargoGrupoReferenciaNivel cargoGrupo = new CargoGrupoReferenciaNivel();
		cargoGrupo.setId(idCargoGrupo);
		cargoGrupo.setCargo(cargo);
		cargoGrupo.setCodigoGrupo(texto(jtxtGrupo));
		cargoGrupo.setCodigoReferencia(texto(jtxtReferencia));
		cargoGrupo.setCodigoNivel(texto(jtxtNivel));
		cargoGrupo.setCompetencia(competenciaCargoGrupo);
		cargoGrupo.validate();
		if (textoJuridico == null)
			throw new SfingeValidateException(MSG_TEXTO_JURIDICO);
		TipoAtualizacao tipo = tipoAtualizacao;
		if (tipo == null) {
			tipo = new TipoAtualizacao();
			tipo.setId(idTipoAtualizacao);
			tipo.setCodigo((int) idTipoAtualizacao);
		}
		AtualizacaoCargoGrupoReferenciaNivel atualizacao = new AtualizacaoCargoGrupoReferenciaNivel();
		atualizacao.setId(idAtualizacaoCargoGrupo);
		atualizacao.setCargoGrupoReferenciaNivel(cargoGrupo);
		atualizacao.setTipoAtualizacao(tipo);
		atualizacao.setTextoJuridico(textoJuridico);
		atualizacao.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		return atualizacao;
	}

	/** The code typed; an empty field is no code. */
	private static String texto(JTextField campo) {
		String texto = campo.getText().trim();
		return texto.length() == 0 ? null : texto;
	}

	public void setIdAtualizacaoCargoGrupo(long id) {
		idAtualizacaoCargoGrupo = id;
	}

	public void setIdCargoGrupo(long id) {
		idCargoGrupo = id;
	}

	public JButtonListSelection getJbtnPesqGrupoReferenciaNivel() {
		return jbtnPesqGrupoReferenciaNivel;
	}

	/** Moves the focus to the field the error code names. */
	public void pocisionaFocusPosErro(long code) {
		if (code == MSG_TEXTO_JURIDICO)
			pnlTextoJuridico.requestFocusBotao();
		else if (jtxtGrupo.isEditable())
			jtxtGrupo.requestFocus();
		else
			jbtnPesqGrupoReferenciaNivel.requestFocusBotao();
	}
}
