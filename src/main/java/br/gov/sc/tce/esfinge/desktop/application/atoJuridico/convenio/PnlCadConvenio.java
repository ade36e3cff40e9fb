/*
 * The fields of one convênio: its number, the legal text it is (picked from the unit's legal
 * texts, LIST_NUMERO_LEI), its type (LIST_TIPO_CONVENIO), the superior convênio of an aditivo
 * (LIST_CONVENIO_SUPERIOR), the object, the legal officer, the signature, end of validity and
 * executive authorization dates and the value. getConvenio builds the convênio from them, with the
 * released competência's dates and the logged-in unit's esfera its validation reads, and validates
 * it for include and alter; a validation code marks its field's label and takes the focus there.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoConvenio;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlCampos;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The three picked values live in the fields below, not in their pickers, which only show a text;
 * getConvenio reads these fields, so a picker's text and its field must change together, as the
 * three setters do.
 */
public class PnlCadConvenio extends PnlInner {

	private static final long serialVersionUID = 1L;

	/**
	 * Read only by getPnlInnerInit, which hands it to GenericPnlInit with the command names.
	 */
	private final boolean isAlteracao;
	/**
	 * 0 after clearFields, so a convênio built from a cleared panel carries identifier 0;
	 * preencheDadosConvenio or setIdConvenio set it for one being altered.
	 */
	private long idConvenio;
	/**
	 * clearFields leaves this as it is, so it holds whatever preencheDadosConvenio or
	 * setNumCompetencia set last.
	 */
	private int numCompetencia;
	/**
	 * Null when nothing is picked or the pick was dropped through deselectObjectFromTable.
	 */
	private TextoJuridico textoJuridico;
	private TipoConvenio tipoConvenio;
	private Convenio convenioSuperior;

	/**
	 * Each linha call adds one row in call order and returns the row's label; limpaErros takes off
	 * the error marks.
	 */
	private final PnlCampos campos = new PnlCampos();
	private final JTextField txtNumero = new JLengthTextField(20);
	/**
	 * The command string is given both to the listener and to the panel; recieveObjectFromTable
	 * compares the same string, so all three uses of each command must match.
	 */
	private final PnlGenericListTable pnlTextoJuridico = new PnlGenericListTable(
		getListRequiredActionListener("LIST_NUMERO_LEI", new int[] { 150, 250 }), "PnlCadConvenio.textoJuridico", "LIST_NUMERO_LEI");
	private final PnlGenericListTable pnlTipoConvenio = new PnlGenericListTable(
		getListRequiredActionListener("LIST_TIPO_CONVENIO", new int[] { 80, 300 }), "PnlCadConvenio.tipo", "LIST_TIPO_CONVENIO");
	private final PnlGenericListTable pnlConvenioSuperior = new PnlGenericListTable(
		getListRequiredActionListener("LIST_CONVENIO_SUPERIOR", new int[] { 120, 120, 250 }), "PnlCadConvenio.superior",
		"LIST_CONVENIO_SUPERIOR");
	private final JTextField txtObjeto = new JLengthTextField(200);
	private final JTextField txtResponsavel = new JLengthTextField(100);
	private final PnlDateChooser pnlDataAssinatura = new PnlDateChooser();
	private final PnlDateChooser pnlDataFimVigencia = new PnlDateChooser();
	private final PnlDateChooser pnlDataAutorizacao = new PnlDateChooser();
	private final JNumberTextField txtValor = new JNumberTextField(4);
	/**
	 * Only these labels are kept: the number, superior and value rows can't be marked required or
	 * in error.
	 */
	private final JLabel lblTextoJuridico, lblTipo, lblObjeto, lblResponsavel, lblDataAssinatura, lblDataFimVigencia, lblDataAutorizacao;

	/**
	 * The order of the linha calls is the order of the rows on screen.
	 */
	public PnlCadConvenio(FrmCadConvenio frmCadConvenio, boolean isAlteracao) {
		super(frmCadConvenio);
		this.isAlteracao = isAlteracao;
		txtNumero.setColumns(12);
		txtObjeto.setColumns(35);
		txtResponsavel.setColumns(35);
		txtValor.setColumns(12);
		campos.linha("PnlCadConvenio.numero", txtNumero);
		lblTextoJuridico = campos.linha("PnlCadConvenio.textoJuridico", pnlTextoJuridico);
		lblTipo = campos.linha("PnlCadConvenio.tipo", pnlTipoConvenio);
		campos.linha("PnlCadConvenio.superior", pnlConvenioSuperior);
		lblObjeto = campos.linha("PnlCadConvenio.objeto", txtObjeto);
		lblResponsavel = campos.linha("PnlCadConvenio.responsavel", txtResponsavel);
		lblDataAssinatura = campos.linha("PnlCadConvenio.dataAssinatura", pnlDataAssinatura);
		lblDataFimVigencia = campos.linha("PnlCadConvenio.dataFimVigencia", pnlDataFimVigencia);
		lblDataAutorizacao = campos.linha("PnlCadConvenio.dataAutorizacao", pnlDataAutorizacao);
		campos.linha("PnlCadConvenio.valor", txtValor);
		// These five are always marked required.
		JLabel[] obrigatorios = { lblTextoJuridico, lblTipo, lblObjeto, lblResponsavel, lblDataAssinatura };
		for (int i = 0; i < obrigatorios.length; i++)
			setRequiredLabel(obrigatorios[i], true);
		// The authorization date is marked required only when isUGEstadualModular answers true at
		// construction; the mark is not revisited later.
		setRequiredLabel(lblDataAutorizacao, isUGEstadualModular());
		add(campos);
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_CONVENIO", "ALTERAR_CONVENIO", "EXCLUIR_CONVENIO", "CANCELAR_CONVENIO",
			"NOVO_CONVENIO", isAlteracao);
	}

	public void postInitialize() {
	}

	/**
	 * A null object reaches the setters as a drop, since each of them shows "" for null; an
	 * unknown command changes nothing, and an object of another type than the command's fails on
	 * its cast.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_NUMERO_LEI"))
			setTextoJuridico((TextoJuridico) listTableObject);
		else if (command.equals("LIST_TIPO_CONVENIO"))
			setTipoConvenio((TipoConvenio) listTableObject);
		else if (command.equals("LIST_CONVENIO_SUPERIOR"))
			setConvenioSuperior((Convenio) listTableObject);
	}

	/**
	 * Passing null makes the setter of the command empty both the value and its picker's text.
	 */
	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	/**
	 * For example, picking a legal text stores it here and shows its getNumeroLegislacao in the
	 * picker.
	 */
	private void setTextoJuridico(TextoJuridico texto) {
		textoJuridico = texto;
		pnlTextoJuridico.setValue(texto == null ? "" : texto.getNumeroLegislacao());
	}

	private void setTipoConvenio(TipoConvenio tipo) {
		tipoConvenio = tipo;
		pnlTipoConvenio.setValue(tipo == null ? "" : tipo.getDescricao());
	}

	private void setConvenioSuperior(Convenio superior) {
		convenioSuperior = superior;
		pnlConvenioSuperior.setValue(superior == null ? "" : superior.getNumeroConvenio());
	}

	/**
	 * Nothing is done here: the fields' state is not changed by these calls.
	 */
	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/** Empties the fields for a new convênio, its key fields open again. */
	public void clearFields() {
		// The pickers locked by protegeCampoChave are opened again here; numCompetencia is not
		// reset.
		idConvenio = 0;
		txtNumero.setText("");
		setTextoJuridico(null);
		setTipoConvenio(null);
		setConvenioSuperior(null);
		txtObjeto.setText("");
		txtResponsavel.setText("");
		pnlDataAssinatura.clearDate();
		pnlDataFimVigencia.clearDate();
		pnlDataAutorizacao.clearDate();
		txtValor.setText("");
		pnlTextoJuridico.setEnabled(true);
		pnlConvenioSuperior.setEnabled(true);
		campos.limpaErros();
		pocisionaFocusInicial();
	}

	/** The final date of the released competência, yyyy-MM-dd. */
	public String getDataCompetencia() {
		// The date is taken from the released competência at each call, not from the convênio
		// shown.
		return Util.formataDataAAAAMMDD(getCompetenciaLiberada().getFinalCompetencia());
	}

	/** Takes the convênio (its identifier and competência) and shows it. */
	public void preencheDadosConvenio(Convenio convenio) {
		// Unlike formataConvenio, this also takes which convênio is edited, so a later getConvenio
		// keeps its identifier and competência.
		idConvenio = convenio.getId();
		numCompetencia = convenio.getCompetencia();
		formataConvenio(convenio);
	}

	/** Shows the convênio in the fields. */
	public void formataConvenio(Convenio convenio) {
		// Leaves idConvenio and numCompetencia untouched, so it can show a convênio's data without
		// changing which one the panel edits.
		txtNumero.setText(convenio.getNumeroConvenio());
		setTextoJuridico(convenio.getTextoJuridico());
		setTipoConvenio(convenio.getTipoConvenio());
		setConvenioSuperior(convenio.getConvenioSuperior());
		txtObjeto.setText(convenio.getDescricaoObjeto());
		txtResponsavel.setText(convenio.getNomeResponsavelJuridico());
		pnlDataAssinatura.setDate(convenio.getDataAssinatura());
		pnlDataFimVigencia.setDate(convenio.getDataFimVigencia());
		pnlDataAutorizacao.setDate(convenio.getDataAutorizacaoExecutivo());
		txtValor.setNumber(new Double(convenio.getValorConvenio()));
		// Marks left by an earlier refusal are taken off once another convênio is shown.
		campos.limpaErros();
	}

	public void setNumCompetencia(int numCompetencia) {
		this.numCompetencia = numCompetencia;
	}

	public void setIdConvenio(long idConvenio) {
		this.idConvenio = idConvenio;
	}

	/** The convênio of the fields, with the identifier of the one shown; validated when asked (include, alter). */
	public Convenio getConvenio(boolean validar) throws SfingeValidateException {
		// A new Convenio is built at each call; the texts are trimmed, so a field of blanks gives
		// "".
		Convenio convenio = new Convenio();
		convenio.setId(idConvenio);
		convenio.setNumeroConvenio(txtNumero.getText().trim());
		convenio.setTextoJuridico(textoJuridico);
		convenio.setTipoConvenio(tipoConvenio);
		convenio.setConvenioSuperior(convenioSuperior);
		convenio.setDescricaoObjeto(txtObjeto.getText().trim());
		convenio.setNomeResponsavelJuridico(txtResponsavel.getText().trim());
		convenio.setDataAssinatura(pnlDataAssinatura.getDate());
		convenio.setDataFimVigencia(pnlDataFimVigencia.getDate());
		convenio.setDataAutorizacaoExecutivo(pnlDataAutorizacao.getDate());
		convenio.setValorConvenio(PnlCampos.valor(txtValor));
		convenio.setCompetencia(numCompetencia);
		convenio.setIdentificadorUnidadeGestora(getUnidadeGestoraIdentificadorLogado());
		// Esfera and competência dates are set before validate because its validation reads them;
		// the dates come from the released competência, not from numCompetencia.
		convenio.setEsferaEnte(getTipoEsferaLogado().getTipoEsfera());
		convenio.setDataCompetencia(getDataCompetencia());
		convenio.setDataInicioCompetencia(Util.formataDataAAAAMMDD(getCompetenciaLiberada().getInicioCompetencia()));
		if (validar) {
			// When validate throws SfingeValidateException, limpaErros is not reached and the
			// marks already on the labels stay.
			convenio.validate();
			campos.limpaErros();
		}
		return convenio;
	}

	/** Once saved, the convênio keeps its legal text and superior: the unit's key of it. */
	public void protegeCampoChave() {
		// Only clearFields enables these pickers again.
		pnlTextoJuridico.setEnabled(false);
		pnlConvenioSuperior.setEnabled(false);
	}

	public void pocisionaFocusInicial() {
		txtNumero.requestFocus();
	}

	/** A refusal of the manager: the focus goes to the field of its code. */
	public void trataErro(long codigo) {
		// Handled the same way as a validation code.
		pocisionaFocusPosErro(codigo);
	}

	/** Marks the label of the field of the code and puts the focus there. */
	public void pocisionaFocusPosErro(long codigo) {
		// The marks are taken off first, so at most one label is marked; a code not listed leaves
		// none marked and the focus where it was.
		campos.limpaErros();
		// Several codes can point to one field: 2210 and 2215 both land on the legal text.
		if (codigo == 2210L || codigo == 2215L) {
			setLabelError(lblTextoJuridico);
			pnlTextoJuridico.requestFocusBotao();
		} else if (codigo == 2209L) {
			setLabelError(lblTipo);
			pnlTipoConvenio.requestFocusBotao();
		} else if (codigo == 2202L) {
			setLabelError(lblObjeto);
			txtObjeto.requestFocus();
		} else if (codigo == 2203L) {
			setLabelError(lblResponsavel);
			txtResponsavel.requestFocus();
		} else if (codigo == 2204L || codigo == 2212L) {
			setLabelError(lblDataAssinatura);
			pnlDataAssinatura.requestFocusBotao();
		} else if (codigo == 2213L || codigo == 51475L) {
			setLabelError(lblDataFimVigencia);
			pnlDataFimVigencia.requestFocusBotao();
		} else if (codigo == 2208L || codigo == 2211L) {
			setLabelError(lblDataAutorizacao);
			pnlDataAutorizacao.requestFocusBotao();
		}
	}
}
