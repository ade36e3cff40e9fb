/*
 * Drives the inscrição de restos a pagar of an empenho of an earlier exercício, one the program
 * does not hold: on the fields of the inscrição screen, the year, empenho and subempenho are typed
 * as numbers (their list buttons and the year choice are hidden), and the credor's name, tipo de
 * pessoa and CPF/CNPJ are typed too. validateField throws the code of the first wrong field, the
 * same codes as the inscrição of the program's empenhos, and sendCursorToInvalidField puts the
 * cursor on it. loadFormToObject builds a new restos a pagar with no empenho, with the shown
 * one's identificador when it alters one, stamped with the released competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos.PnlCadInscricaoRestosView;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.Component;

public class PnlCadInscricaoRestosAnteriores extends PnlCadInscricaoRestosView {

	private static final long serialVersionUID = 1L;

	/** The restos a pagar shown; null for a new one. */
	private RestosAPagar restosapagar = null;
	/** The one last loaded or saved, shown again on cancel. */
	private RestosAPagar oldRestosapagar = null;
	private TipoPessoa tipoPessoa = null;
	private boolean alteracao = false;

	public PnlCadInscricaoRestosAnteriores(FrmCadInscricaoRestosAnteriores frmCadInscricaoRestosAnteriores) {
		super(frmCadInscricaoRestosAnteriores);
		getJcmbAnoEmpenho().setVisible(false);
		getBtnListEmpenho().setVisible(false);
		getBtnListSubEmpenho().setVisible(false);
		getTxtAnoEmpenho().setVisible(true);
		getTxtTpPessoa().setEnabled(false);
		getTxtCIC().setEnabled(false);
	}

	public void setMainObject(Object mainObject) {
		if (mainObject != null) {
			restosapagar = (RestosAPagar) mainObject;
			oldRestosapagar = restosapagar;
			alteracao = true;
			loadObjectToForm();
		}
	}

	public Object getMainObject() {
		return restosapagar;
	}

	public void completeSaveProcess(Object savedObject, long messageCode) {
		restosapagar = (RestosAPagar) savedObject;
		oldRestosapagar = restosapagar;
		loadObjectToForm();
		if (messageCode > 0)
			((FrmCadInscricaoRestosAnteriores) getFrmGeneric()).exibirMensagem(messageCode);
	}

	public void sendCursorToInvalidField(long messageCode) {
		Component campo = null;
		if (messageCode == 1662L)
			campo = getTxtOrgaoUnidade();
		else if (messageCode == 20750L)
			campo = getTxtAnoEmpenho();
		else if (messageCode == 20730L)
			campo = getTxtEmpenho();
		else if (messageCode == 20760L)
			campo = getRdBtnIndiContaSim();
		else if (messageCode == 20770L)
			campo = getTxtNomeCredor();
		else if (messageCode == 20780L)
			campo = getBtnListTpPessoa().getComponent(0);
		else if (messageCode == 20790L || messageCode == 1663L)
			campo = getTxtCIC();
		else if (messageCode == 20811L)
			campo = getTxtValorProc();
		if (campo != null)
			campo.requestFocus();
	}

	/**
	 * In order: unidade orçamentária, year, empenho, whether it calls for a prestação de contas,
	 * credor, tipo de pessoa, CPF/CNPJ (checked as a CPF for tipo 1, a CNPJ for tipo 2), and at
	 * least one of the two values.
	 */
	public boolean validateField() throws SfingeValidateException {
		if (Util.isInt(getTxtOrgaoUnidade().getText()) == 0)
			throw new SfingeValidateException(1662L);
		if (Util.isInt(getTxtAnoEmpenho().getText()) == 0)
			throw new SfingeValidateException(20750L);
		if (Util.isInt(getTxtEmpenho().getText()) == 0)
			throw new SfingeValidateException(20730L);
		if (!getRdBtnIndiContaSim().isSelected() && !getRdBtnIndiContaNao().isSelected())
			throw new SfingeValidateException(20760L);
		if (getTxtNomeCredor().getText().trim().equals(""))
			throw new SfingeValidateException(20770L);
		if (tipoPessoa == null)
			throw new SfingeValidateException(20780L);
		long cic = Long.parseLong(Util.pegaInteiro(getTxtCIC().getText()));
		if (cic == 0)
			throw new SfingeValidateException(20790L);
		if ((tipoPessoa.getCodigoTipoPessoa() == 1 && !Util.validaCPF(Util.pegaValorNumericoCPF(cic)))
			|| (tipoPessoa.getCodigoTipoPessoa() == 2 && !Util.validaCGC(Util.pegaValorNumericoCGC(cic))))
			throw new SfingeValidateException(1663L);
		if (Util.isDouble(getTxtValorProc().getText()) == 0D && Util.isDouble(getTxtValorNaoProc().getText()) == 0D)
			throw new SfingeValidateException(20811L);
		return true;
	}

	/** Shows the last saved restos a pagar again, or empty fields. */
	public void loadOldToForm() {
		clearFields();
		if (oldRestosapagar != null) {
			restosapagar = oldRestosapagar;
			loadObjectToForm();
		}
	}

	/** Empty fields for a new restos a pagar. */
	public void clearFields() {
		tipoPessoa = null;
		getTxtOrgaoUnidade().setText("");
		getTxtAnoEmpenho().setText("");
		getTxtEmpenho().setText("");
		getTxtSubEmpenho().setText("");
		getTxtNomeCredor().setText("");
		getTxtTpPessoa().setText("");
		getTxtValorProc().setText("");
		getTxtValorNaoProc().setText("");
		// A chosen radio button of a group cannot be unchosen: the group is emptied first.
		getGrpIndConta().clearSelection();
		mascaraCIC();
		chaveEditavel(true);
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	/** The fields that identify the restos a pagar: typed for a new one, not changed afterwards. */
	private void chaveEditavel(boolean editavel) {
		getTxtOrgaoUnidade().setEnabled(editavel);
		getTxtAnoEmpenho().setEnabled(editavel);
		getTxtEmpenho().setEnabled(editavel);
		getTxtSubEmpenho().setEnabled(editavel);
	}

	/** Shows the restos a pagar held (empty fields without one). */
	public void loadObjectToForm() {
		clearFields();
		if (restosapagar == null)
			return;
		chaveEditavel(false);
		getTxtOrgaoUnidade().setText(String.valueOf(restosapagar.getCodigoUnidadeOrcamentaria()));
		getTxtAnoEmpenho().setText(String.valueOf(restosapagar.getAnoempenho()));
		getTxtEmpenho().setText(String.valueOf(restosapagar.getNumeroEmpenho()));
		getTxtSubEmpenho().setText(Util.longToStringWithoutZero(restosapagar.getNumeroSubempenho()));
		getRdBtnIndiContaSim().setSelected(restosapagar.isIndicativoprestacaocontas());
		getRdBtnIndiContaNao().setSelected(!restosapagar.isIndicativoprestacaocontas());
		getTxtNomeCredor().setText(restosapagar.getNomecredor());
		recieveObjectFromTable(restosapagar.getTipopessoa(), "LIST_TIPO_PESSOA");
		getTxtCIC().setText(tipoPessoa != null && tipoPessoa.getCodigoTipoPessoa() == 1 ? Util.formataZeroEsquerda(restosapagar.getCodigocic(), 11)
			: tipoPessoa != null && tipoPessoa.getCodigoTipoPessoa() == 2 ? Util.formataZeroEsquerda(restosapagar.getCodigocic(), 14) : String.valueOf(restosapagar.getCodigocic()));
		getTxtValorProc().setText(Util.formataCurrency(restosapagar.getValorprocessado()));
		getTxtValorNaoProc().setText(Util.formataCurrency(restosapagar.getValornaoprocessado()));
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), restosapagar.getCompetencia()));
	}

	public Object loadFormToObject() {
		RestosAPagar novo = new RestosAPagar();
		if (restosapagar != null)
			novo.setIdentificador(restosapagar.getIdentificador());
		novo.setCodigoUnidadeOrcamentaria(Util.isInt(getTxtOrgaoUnidade().getText()));
		novo.setAnoempenho(Util.isInt(getTxtAnoEmpenho().getText()));
		novo.setNumeroEmpenho(Util.isInt(getTxtEmpenho().getText()));
		novo.setNumeroSubempenho(Util.isInt(getTxtSubEmpenho().getText()));
		novo.setIndicativoprestacaocontas(getRdBtnIndiContaSim().isSelected());
		novo.setNomecredor(getTxtNomeCredor().getText().trim());
		novo.setTipopessoa(tipoPessoa);
		novo.setCodigocic(Long.parseLong(Util.pegaInteiro(getTxtCIC().getText())));
		novo.setValorprocessado(Util.isDouble(getTxtValorProc().getText()));
		novo.setValornaoprocessado(Util.isDouble(getTxtValorNaoProc().getText()));
		novo.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		return novo;
	}

	/** The CPF/CNPJ field takes the mask of the tipo de pessoa chosen, empty; none and off without one. */
	private void mascaraCIC() {
		getMascaraCPF().uninstall();
		getMascaraCGC().uninstall();
		getMascaraOutros().uninstall();
		if (tipoPessoa != null)
			(tipoPessoa.getCodigoTipoPessoa() == 1 ? getMascaraCPF()
				: tipoPessoa.getCodigoTipoPessoa() == 2 ? getMascaraCGC() : getMascaraOutros()).install(getTxtCIC());
		getTxtCIC().setText("");
		getTxtCIC().setEnabled(tipoPessoa != null);
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_PESSOA")) {
			tipoPessoa = (TipoPessoa) listTableObject;
			getTxtTpPessoa().setText(tipoPessoa == null ? ""
				: tipoPessoa.getCodigoTipoPessoa() + " - " + tipoPessoa.getDescricaoTipoPessoa());
			mascaraCIC();
		}
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	/** A restos a pagar of another competência is only shown: no button nor field works. */
	public void verificaCompetencia() {
		if (restosapagar != null && restosapagar.getCompetencia() != getCompetenciaLiberada().getNumeroCompetencia()) {
			setNovaEnable(false);
			setIncluirEnable(false);
			setAlterarEnable(false);
			setRemoverEnable(false);
			setCancelarEnable(false);
			Component[] campos = { getRdBtnIndiContaSim(), getRdBtnIndiContaNao(), getTxtNomeCredor(), getBtnListTpPessoa(),
				getTxtCIC(), getTxtValorProc(), getTxtValorNaoProc() };
			for (int i = 0; i < campos.length; i++)
				campos[i].setEnabled(false);
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("RESTOS_A_PAGAR_INCLUIR", "RESTOS_A_PAGAR_ALTERAR", "RESTOS_A_PAGAR_EXCLUIR",
			"RESTOS_A_PAGAR_CANCELAR", "RESTOS_A_PAGAR_NOVO", alteracao);
	}
}
