/*
 * Form logic of the record panel. setReferenceObject fills the read-only fields from a
 * BaixaPagamentoRestosAPagar. setMainObject loads an existing record and sets alteracao, which
 * getPnlInnerInit hands to the framework. validateField checks the date, and loadFormToObject then
 * builds a new record from that date, the reference object and the released competência.
 * completeSaveProcess makes the saved result both the current and the old record, so loadOldToForm
 * can return to it.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.util.Date;

public class PnlCadPrestacaoContasAntecipado extends PnlCadPrestacaoContasAntecipadoView {

	/**
	 * A null argument leaves the displayed fields as they are; the reference object is still set
	 * to null.
	 */
	public void setReferenceObject(Object obj) {
		restosapagar = (BaixaPagamentoRestosAPagar) obj;
		if (restosapagar != null) {					
			getTxtOrgaoUnidade().setText(String.valueOf(restosapagar.getRestosapagar().getCodigoUnidadeOrcamentaria()));
			getTxtAnoEmpenho().setText(String.valueOf(restosapagar.getRestosapagar().getAnoempenho()));
			// The linked empenho's number is used first; without a linked empenho the number
			// stored on the restos a pagar is shown.
			if (restosapagar.getRestosapagar().getEmpenho() != null)
				getTxtNumeroEmpenho().setText(String.valueOf(restosapagar.getRestosapagar().getEmpenho().getNumeroEmpenho()));
			else
				getTxtNumeroEmpenho().setText(String.valueOf(restosapagar.getRestosapagar().getNumeroEmpenho()));
			// The same fallback applies to subempenho, except that a stored number of 0 shows as
			// empty text, not "0".
			if (restosapagar.getRestosapagar().getSubempenho() != null)
				getTxtNumeroSubempenho().setText(String.valueOf(restosapagar.getRestosapagar().getSubempenho().getNumeroSubempenho()));
			else
				if (restosapagar.getRestosapagar().getNumeroSubempenho() != 0 )
					getTxtNumeroSubempenho().setText(String.valueOf(restosapagar.getRestosapagar().getNumeroSubempenho()));
				else
					getTxtNumeroSubempenho().setText("");
			
			// txtNotaLiquidacao exists only when mostrarNotaLiquidacao is true, so this guard
			// keeps the code from calling setText on null.
			if (mostrarNotaLiquidacao())
				getTxtNotaLiquidacao().setText(restosapagar.getNotaLiquidacao());
			
			getPnlDataBaixaPagamento().setDate(restosapagar.getDatabaixa());
		}					
	}

	public Object getReferenceObject() {
		return restosapagar;
	}

	/**
	 * A null argument is ignored. Current and old refer to the same instance, and alteracao
	 * becomes true and stays true for this panel.
	 */
	public void setMainObject(Object obj) {
		if (obj != null) {			 
			prestacaocontasrecursoantecipado = (PrestacaoContasRecursoAntecipado) obj;
			oldPrestacaocontasrecursoantecipado = prestacaocontasrecursoantecipado;	
			alteracao = true;		
			loadObjectToForm();
		}
	}

	public Object getMainObject() {
		return prestacaocontasrecursoantecipado;
	}

	public void recieveObjectFromTable(IListTableObject obj, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	/**
	 * After a save, both references point to the returned object, so a later cancel reverts to the
	 * saved state, and the saved date is the one alter compares against. A msgCode of 0 or less
	 * shows no message.
	 */
	public void completeSaveProcess(Object obj, long msgCode) {
		prestacaocontasrecursoantecipado = (PrestacaoContasRecursoAntecipado) obj;
		oldPrestacaocontasrecursoantecipado = (PrestacaoContasRecursoAntecipado) obj;
		loadObjectToForm();
		dataPrestacaoContas = getPnlDataPrestConta().getDate();
		if (msgCode > 0) {
			((FrmCadPrestacaoContasAntecipado)super.getFrmGeneric()).exibirMensagem(msgCode);
		}
	}

	/**
	 * Only 21080, the code validateField throws for an empty date, moves focus to component 0 of
	 * the date chooser. Any other code raises an exception that is caught and printed right here,
	 * so callers never see it.
	 */
	public void sendCursorToInvalidField(long errCode) {
		try {
			switch (new Long(errCode).intValue()) {
			
			case 21080:
				getPnlDataPrestConta().getComponent(0).requestFocus();
				break;
			default:
				throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(errCode) + ". Imposible to set focus.");
			}
		} catch(SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The checks run in order and the first failure wins: an empty date gives 21080, a date before
	 * the baixa date gives 5916, and a date past the end of the released competência's period
	 * gives 5917. A date on the same day as the baixa passes, because before is strict.
	 */
	public boolean validateField() throws SfingeValidateException {
		if (getPnlDataPrestConta().getDate() == null) {
			throw new SfingeValidateException(21080L);
		} else {
			if (getPnlDataPrestConta().getDate().before(getPnlDataBaixaPagamento().getDate())) {
				throw new SfingeValidateException(5916L);
			} else if (Util.isDataMaiorFimPeriodoCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia(), getPnlDataPrestConta().getDate())) {
				throw new SfingeValidateException(5917L);
			}
		}
		return true;
	}

	/**
	 * loadObjectToForm clears the fields again, so with no old record the form stays blank.
	 */
	public void loadOldToForm() {
		clearFields();
		if (oldPrestacaocontasrecursoantecipado != null) {
			prestacaocontasrecursoantecipado = oldPrestacaocontasrecursoantecipado;
			loadObjectToForm();
		}
	}

	/**
	 * Besides emptying the date, this removes the competência part from the frame title with
	 * Util.retiraTituloCompetencia.
	 */
	public void clearFields() {
		Date dt = null;
		getPnlDataPrestConta().setDate(dt);	
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	public void loadObjectToForm() {
		clearFields();
		if (prestacaocontasrecursoantecipado != null)
			getPnlDataPrestConta().setDate(prestacaocontasrecursoantecipado.getDataPrestacaoContas());
	}

	/**
	 * A new object is built every time. The identifier is copied only when a record is loaded. The
	 * date is copied into a new Date and is assumed non-null, which validateField guarantees.
	 */
	public Object loadFormToObject() {
		PrestacaoContasRecursoAntecipado tmp = new PrestacaoContasRecursoAntecipado();
		if (prestacaocontasrecursoantecipado != null) {
			tmp.setIdentificador(prestacaocontasrecursoantecipado.getIdentificador());			
		}
		
		tmp.setBaixarestos(restosapagar);
		tmp.setDataPrestacaoContas(new Date(getPnlDataPrestConta().getDate().getTime()));
		tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());	
		tmp.setPagamentoEmpenho(null);
		tmp.setIndicativoPrestacaoRestosAPagar(true);
		return tmp;
	}

	private void addEvents() {
	}
	
	/**
	 * Only a loaded record whose competência differs from the released one is locked: every
	 * command button and the date field are disabled. A new record (null) is left editable.
	 */
	public void verificaCompetencia() {					
		if (prestacaocontasrecursoantecipado!=null && prestacaocontasrecursoantecipado.getCompetencia()!=super.getCompetenciaLiberada().getNumeroCompetencia())	{							
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			getPnlDataPrestConta().setEnabled(false);
		}
	}

	/**
	 * Passes the same command strings the form returns, plus alteracao, so the framework knows
	 * whether an existing record is being edited.
	 */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("PRESTACAO_CONTAS_ANTECIPADO_INCLUIR","PRESTACAO_CONTAS_ANTECIPADO_ALTERAR","PRESTACAO_CONTAS_ANTECIPADO_EXCLUIR",
								  "PRESTACAO_CONTAS_ANTECIPADO_CANCELAR","PRESTACAO_CONTAS_ANTECIPADO_NOVO", alteracao);
	}

	public PnlCadPrestacaoContasAntecipado(FrmGeneric frame) {
		super(frame);
		addEvents();
	}

	private PrestacaoContasRecursoAntecipado prestacaocontasrecursoantecipado = null;
	private PrestacaoContasRecursoAntecipado oldPrestacaocontasrecursoantecipado = null;
	private BaixaPagamentoRestosAPagar restosapagar = null;
	private boolean alteracao = false;
	/**
	 * Set by the form's postInitialize and after each save, and compared against the date field in
	 * alter.
	 */
	protected Date dataPrestacaoContas;
}
