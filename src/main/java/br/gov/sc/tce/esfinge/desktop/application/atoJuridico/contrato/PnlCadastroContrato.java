/*
 * The fields of one contract: its number, the legal text it is (picked from the unit's legal
 * texts, LIST_NUMERO_LEI), the superior contract of an aditivo (LIST_CONTRATO_SUPERIOR), the
 * objective, the legal officer, the contratado (PnlCredor: person type, CPF or CNPJ and name), the
 * signature and expiry dates and the contract's and the guarantee's values. getContrato builds and
 * validates the contract from them, keeping the identifier of the one shown while it is being
 * altered; a validation code marks its field's label and takes the focus there.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlCampos;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.PegaButtonList;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.PnlCredor;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCadastroContrato extends PnlInner implements PegaButtonList {

	private static final long serialVersionUID = 1L;

	/** The contract shown: the one opened, or the last one the manager returned. */
	public Contrato contrato = null;
	/** The competência of the contract shown; a new one takes the released competência. */
	public int numcompetencia;

	private boolean alterar;
	private TextoJuridico textoJuridico;
	private Contrato contratoSuperior;

	private final PnlCampos campos = new PnlCampos();
	private final JTextField txtNumero = new JLengthTextField(20);
	private final PnlGenericListTable pnlTextoJuridico;
	private final PnlGenericListTable pnlContratoSuperior;
	private final JTextField txtObjetivo = new JLengthTextField(200);
	private final JTextField txtResponsavel = new JLengthTextField(100);
	private final PnlCredor pnlCredor = new PnlCredor(this);
	private final PnlDateChooser pnlDataAssinatura = new PnlDateChooser();
	private final PnlDateChooser pnlDataVencimento = new PnlDateChooser();
	private final JNumberTextField txtValor = new JNumberTextField(4);
	private final JNumberTextField txtValorGarantia = new JNumberTextField(4);
	private final JLabel lblNumero, lblTextoJuridico, lblObjetivo, lblResponsavel, lblDataAssinatura, lblDataVencimento;

	public PnlCadastroContrato(FrmCadastroContrato frmCadastroContrato, boolean editMode) {
		super(frmCadastroContrato);
		this.alterar = editMode;
		pnlTextoJuridico = new PnlGenericListTable(getListRequiredActionListener("LIST_NUMERO_LEI", new int[] { 150, 250 }),
			"PnlCadastroContrato.textoJuridico", "LIST_NUMERO_LEI");
		pnlContratoSuperior = new PnlGenericListTable(getListRequiredActionListener("LIST_CONTRATO_SUPERIOR", new int[] { 150, 250 }),
			"PnlCadastroContrato.superior", "LIST_CONTRATO_SUPERIOR");
		txtNumero.setColumns(12);
		txtObjetivo.setColumns(35);
		txtResponsavel.setColumns(35);
		txtValor.setColumns(12);
		txtValorGarantia.setColumns(12);
		lblNumero = campos.linha("PnlCadastroContrato.numero", txtNumero);
		lblTextoJuridico = campos.linha("PnlCadastroContrato.textoJuridico", pnlTextoJuridico);
		campos.linha("PnlCadastroContrato.superior", pnlContratoSuperior);
		lblObjetivo = campos.linha("PnlCadastroContrato.objetivo", txtObjetivo);
		lblResponsavel = campos.linha("PnlCadastroContrato.responsavel", txtResponsavel);
		campos.linha("PnlCadastroContrato.contratado", pnlCredor);
		lblDataAssinatura = campos.linha("PnlCadastroContrato.dataAssinatura", pnlDataAssinatura);
		lblDataVencimento = campos.linha("PnlCadastroContrato.dataVencimento", pnlDataVencimento);
		campos.linha("PnlCadastroContrato.valor", txtValor);
		campos.linha("PnlCadastroContrato.valorGarantia", txtValorGarantia);
		JLabel[] obrigatorios = { lblNumero, lblTextoJuridico, lblObjetivo, lblResponsavel, lblDataAssinatura, lblDataVencimento };
		for (int i = 0; i < obrigatorios.length; i++)
			setRequiredLabel(obrigatorios[i], true);
		add(campos);
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_CONTRATO", "ALTERAR_CONTRATO", "EXCLUIR_CONTRATO", "CANCELAR_CONTRATO",
			"NOVO_CONTRATO", alterar);
	}

	public void postInitialize() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_NUMERO_LEI"))
			setTextoJuridico((TextoJuridico) listTableObject);
		else if (command.equals("LIST_CONTRATO_SUPERIOR"))
			setContratoSuperior((Contrato) listTableObject);
		else if (command.equals("LIST_TIPO_PESSOA_EMPENHO"))
			pnlCredor.setTipoPessoa((TipoPessoa) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	private void setTextoJuridico(TextoJuridico texto) {
		textoJuridico = texto;
		pnlTextoJuridico.setValue(texto == null ? "" : texto.getNumeroLegislacao());
	}

	private void setContratoSuperior(Contrato superior) {
		contratoSuperior = superior;
		pnlContratoSuperior.setValue(superior == null ? "" : superior.getNumeroContrato());
	}

	public void enableComponents(boolean enable) {
		txtNumero.setEnabled(enable);
		pnlTextoJuridico.setEnabled(enable);
		pnlContratoSuperior.setEnabled(enable);
		txtObjetivo.setEnabled(enable);
		txtResponsavel.setEnabled(enable);
		pnlCredor.setEnabled(enable);
		pnlDataAssinatura.setEnabled(enable);
		pnlDataVencimento.setEnabled(enable);
		txtValor.setEnabled(enable);
		txtValorGarantia.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
		txtNumero.setText("");
		setTextoJuridico(null);
		setContratoSuperior(null);
		txtObjetivo.setText("");
		txtResponsavel.setText("");
		pnlCredor.clearFields();
		pnlDataAssinatura.clearDate();
		pnlDataVencimento.clearDate();
		txtValor.setText("");
		txtValorGarantia.setText("");
		campos.limpaErros();
		txtNumero.requestFocus();
	}

	/** Shows the contract, which becomes the one altered or removed. */
	public void preencheDadosContrato(Contrato contrato) {
		this.contrato = contrato;
		numcompetencia = contrato.getCompetencia();
		txtNumero.setText(contrato.getNumeroContrato());
		setTextoJuridico(contrato.getTextoJuridico());
		setContratoSuperior(contrato.getContratoSuperior());
		txtObjetivo.setText(contrato.getDescricaoObjetivo());
		txtResponsavel.setText(contrato.getNomeResponsavelJuridico());
		pnlCredor.setTipoPessoa(contrato.getTipoPessoaContratado());
		pnlCredor.getTxtCicCredor().setText(contrato.getCodigoCicContratado() == 0 ? ""
			: Util.formataCGC_CPF(contrato.getCodigoCicContratado()));
		pnlCredor.getTxtNomeCredor().setText(contrato.getNomeContratado());
		pnlDataAssinatura.setDate(contrato.getDataAssinatura());
		pnlDataVencimento.setDate(contrato.getDataVencimento());
		txtValor.setNumber(new Double(contrato.getValorContrato()));
		txtValorGarantia.setNumber(new Double(contrato.getValorGarantiaExecucao()));
		campos.limpaErros();
	}

	/** The contract of the fields, validated; while altering, with the identifier of the one shown. */
	public Contrato getContrato() throws SfingeValidateException {
		Contrato novo = new Contrato();
		if (alterar && contrato != null)
			novo.setId(contrato.getId());
		novo.setNumeroContrato(txtNumero.getText().trim());
		novo.setTextoJuridico(textoJuridico);
		novo.setContratoSuperior(contratoSuperior);
		novo.setDescricaoObjetivo(txtObjetivo.getText().trim());
		novo.setNomeResponsavelJuridico(txtResponsavel.getText().trim());
		novo.setTipoPessoaContratado(pnlCredor.getTipoPessoa());
		novo.setCodigoCicContratado(pnlCredor.getLongCicCredor());
		novo.setNomeContratado(pnlCredor.getTxtNomeCredor().getText().trim());
		novo.setDataAssinatura(pnlDataAssinatura.getDate());
		novo.setDataVencimento(pnlDataVencimento.getDate());
		novo.setValorContrato(PnlCampos.valor(txtValor));
		novo.setValorGarantiaExecucao(PnlCampos.valor(txtValorGarantia));
		novo.setCompetencia(numcompetencia);
		novo.setIdentificadorUnidadeGestora(getUnidadeGestoraIdentificadorLogado());
		novo.validate(getTipoEsferaLogado().getTipoEsfera());
		campos.limpaErros();
		return novo;
	}

	/** The contract shown, as it was saved, for its removal. */
	public Contrato getContratoExcluir() {
		return contrato;
	}

	public Contrato getClasseContrato() {
		return contrato;
	}

	/**
	 * Whether the contract shown belongs to the released competência, so that it can be changed. It
	 * refuses nothing; FrmCadastroContrato handles a validation failure around it.
	 */
	public boolean getAnoCompetencia() throws SfingeValidateException {
		return numcompetencia == getCompetenciaLiberada().getNumeroCompetencia();
	}

	/** A contract of another competência is only shown: it can be neither saved nor removed. */
	public void protegeCampos() {
		setIncluirEnable(false);
		setAlterarEnable(false);
		setRemoverEnable(false);
	}

	public void setAlterar(boolean alterar) {
		this.alterar = alterar;
	}

	public boolean isAlterar() {
		return alterar;
	}

	/** A refusal of the manager: the focus goes to the field of its code. */
	public void trataErro(long codigo) {
		posicionaFocusErro(codigo);
	}

	/** Marks the label of the field of the code and puts the focus there. */
	public void posicionaFocusErro(long codigo) {
		campos.limpaErros();
		if (codigo == 1548L) {
			setLabelError(lblNumero);
			txtNumero.requestFocus();
		} else if (codigo == 1549L) {
			setLabelError(lblTextoJuridico);
			pnlTextoJuridico.requestFocusBotao();
		} else if (codigo == 6801L) {
			setLabelError(lblObjetivo);
			txtObjetivo.requestFocus();
		} else if (codigo == 6800L) {
			setLabelError(lblResponsavel);
			txtResponsavel.requestFocus();
		} else if (codigo == 1553L) {
			setLabelError(pnlCredor.getLblNomeCredor());
			pnlCredor.getTxtNomeCredor().requestFocus();
		} else if (codigo == 1554L) {
			setLabelError(pnlCredor.getLblTipoPessoa());
			pnlCredor.getJbtnTipoPessoa().requestFocusBotao();
		} else if (codigo == 6803L || codigo == 1556L) {
			setLabelError(pnlCredor.getJlblCicCredor());
			pnlCredor.getTxtCicCredor().requestFocus();
		} else if (codigo == 1550L || codigo == 51461L) {
			setLabelError(lblDataAssinatura);
			pnlDataAssinatura.requestFocusBotao();
		} else if (codigo == 1551L || codigo == 1555L) {
			setLabelError(lblDataVencimento);
			pnlDataVencimento.requestFocusBotao();
		}
	}

	public ListRequiredActionListener getButtonList() {
		return getListRequiredActionListener();
	}

	public ListRequiredActionListener getButtonList(String action, int[] columnSize) {
		return getListRequiredActionListener(action, columnSize);
	}
}
