/*
 * Drives the form that records a cancelamento of a restos a pagar. The reference RestosAPagar
 * fills the read-only fields; an existing cancelamento may then be loaded as the main object.
 * validateField checks the fields in order and throws the code of the first failure, which
 * sendCursorToInvalidField turns into a focus move. loadFormToObject builds a fresh cancelamento
 * for saving, stamped with the released competência, and completeSaveProcess reloads what was
 * saved. A current and an old record let loadOldToForm discard edits, and verificaCompetencia
 * locks a cancelamento of another competência.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.util.Date;

public class PnlCadCancelaRestos extends PnlCadCancelaRestosView {

	private static final long serialVersionUID = 1L;

	/** No restos a pagar to cancel. */
	private static final long MSG_SEM_RESTOS = 20910L;
	/** No date of the cancelamento. */
	private static final long MSG_SEM_DATA = 20920L;
	/** Neither the processed nor the unprocessed value. */
	private static final long MSG_SEM_VALOR = 20921L;
	/** The date is not in the released competência. */
	private static final long MSG_DATA_FORA_COMPETENCIA = 1639L;

	/** The cancelamento shown and saved; null for a new one. */
	private CancelamentoRestosAPagar cancelamento = null;
	/** Restore point of loadOldToForm. */
	private CancelamentoRestosAPagar oldCancelamento = null;
	private RestosAPagar restosapagar = null;
	private boolean alteracao = false;

	public PnlCadCancelaRestos(FrmCadCancelaRestos frmCadCancelaRestos) {
		super(frmCadCancelaRestos);
	}

	/** Shows the restos a pagar's unidade orçamentária, year, empenho and subempenho. */
	public void setReferenceObject(Object obj) {
		restosapagar = (RestosAPagar) obj;
		if (restosapagar == null)
			return;
		getTxtOrgaoUnidade().setText(String.valueOf(restosapagar.getCodigoUnidadeOrcamentaria()));
		getTxtAnoEmpenho().setText(String.valueOf(restosapagar.getAnoempenho()));
		if (restosapagar.getEmpenho() == null) {
			getTxtNumeroEmpenho().setText(String.valueOf(restosapagar.getNumeroEmpenho()));
			getTxtNumeroSubempenho().setText(restosapagar.getNumeroSubempenho() == 0 ? ""
				: String.valueOf(restosapagar.getNumeroSubempenho()));
		} else {
			getTxtNumeroEmpenho().setText(String.valueOf(restosapagar.getEmpenho().getNumeroEmpenho()));
			getTxtNumeroSubempenho().setText(restosapagar.getSubempenho() == null ? ""
				: String.valueOf(restosapagar.getSubempenho().getNumeroSubempenho()));
		}
	}

	public Object getReferenceObject() {
		return restosapagar;
	}

	/** A null cancelamento leaves the panel for a new one. */
	public void setMainObject(Object obj) {
		if (obj != null) {
			cancelamento = (CancelamentoRestosAPagar) obj;
			oldCancelamento = cancelamento;
			alteracao = true;
			loadObjectToForm();
		}
	}

	public Object getMainObject() {
		return cancelamento;
	}

	public void completeSaveProcess(Object mainObject, long messageCode) {
		cancelamento = (CancelamentoRestosAPagar) mainObject;
		oldCancelamento = cancelamento;
		loadObjectToForm();
		if (messageCode > 0)
			((FrmCadCancelaRestos) super.getFrmGeneric()).exibirMensagem(messageCode);
	}

	public void sendCursorToInvalidField(long messageCode) {
		if (messageCode == MSG_SEM_DATA || messageCode == MSG_DATA_FORA_COMPETENCIA)
			getPnlDataCancel().getComponent(0).requestFocus();
		else if (messageCode == MSG_SEM_VALOR)
			getTxtVlrCancelProc().requestFocus();
	}

	/**
	 * In order: the restos a pagar, the date, the date within the released competência, and at
	 * least one of the two values.
	 */
	public boolean validateField() throws SfingeValidateException {
		if (restosapagar == null)
			throw new SfingeValidateException(MSG_SEM_RESTOS);
		if (getPnlDataCancel().getDate() == null)
			throw new SfingeValidateException(MSG_SEM_DATA);
		if (!Util.verificaPeriodoCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia(), getPnlDataCancel().getDate()))
			throw new SfingeValidateException(MSG_DATA_FORA_COMPETENCIA);
		if (Util.isDouble(getTxtVlrCancelProc().getText()) == 0D && Util.isDouble(getTxtVlrCancelNProc().getText()) == 0D)
			throw new SfingeValidateException(MSG_SEM_VALOR);
		return true;
	}

	public void loadOldToForm() {
		clearFields();
		if (oldCancelamento != null) {
			cancelamento = oldCancelamento;
			loadObjectToForm();
		}
	}

	public void clearFields() {
		Date semData = null;
		getPnlDataCancel().setDate(semData);
		getPnlDataCancel().setEnabled(true);
		getTxtVlrCancelProc().setText("");
		getTxtVlrCancelNProc().setText("");
		getTxaMotivoCancel().setText("");
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/** An existing cancelamento keeps its date. */
	public void loadObjectToForm() {
		clearFields();
		if (cancelamento != null) {
			getPnlDataCancel().setDate(cancelamento.getDatacancelamento());
			getPnlDataCancel().setEnabled(false);
			getTxtVlrCancelProc().setText(Util.formataCurrency(cancelamento.getValorprocessado()));
			getTxtVlrCancelNProc().setText(Util.formataCurrency(cancelamento.getValornaoprocessado()));
			getTxaMotivoCancel().setText(cancelamento.getDescricaomotivocancelamento());
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),
				cancelamento.getCompetencia()));
		}
	}

	/** A new cancelamento from the fields, with the saved one's identificador when editing. */
	public Object loadFormToObject() {
		CancelamentoRestosAPagar novo = new CancelamentoRestosAPagar();
		if (cancelamento != null)
			novo.setIdentificador(cancelamento.getIdentificador());
		novo.setRestosapagar(restosapagar);
		novo.setDatacancelamento(new Date(getPnlDataCancel().getDate().getTime()));
		novo.setValorprocessado(Util.isDouble(getTxtVlrCancelProc().getText()));
		novo.setValornaoprocessado(Util.isDouble(getTxtVlrCancelNProc().getText()));
		novo.setDescricaomotivocancelamento(getTxaMotivoCancel().getText().trim());
		novo.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		return novo;
	}

	/** A cancelamento of another competência is only shown: no button nor field works. */
	public void verificaCompetencia() {
		if (cancelamento != null && cancelamento.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()) {
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			getPnlDataCancel().setEnabled(false);
			getTxtVlrCancelProc().setEnabled(false);
			getTxtVlrCancelNProc().setEnabled(false);
			getTxaMotivoCancel().setEnabled(false);
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("CANCELA_RESTOS_INCLUIR", "CANCELA_RESTOS_ALTERAR", "CANCELA_RESTOS_EXCLUIR",
			"CANCELA_RESTOS_CANCELAR", "CANCELA_RESTOS_NOVO", alteracao);
	}
}
