/*
 * Edits one accounting entry. The chosen account, movement type and entry type are held in fields,
 * and the other values are held in the view's inputs. validateField checks the inputs in a fixed
 * order and throws a numbered SfingeValidateException on the first failure, and
 * sendCursorToInvalidField maps most of those numbers back to a component to focus.
 * loadFormToObject builds a new bean from the fields and inputs, while loadObjectToForm,
 * loadOldToForm and clearFields copy values the other way. After a save, completeSaveProcess
 * stores the saved bean as both the current and the old entry.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JTextField;

public class PnlCadLancamentoContabil extends PnlCadLancamentoContabilView implements PanelObjectSave {
	private static final long serialVersionUID = 1L;

	@Override
	public Object getReferenceObject() {
		// Always returns null, because this panel keeps no reference object.
		return null;
	}

	@Override
	public void setReferenceObject(Object obj) {
	}

	@Override
	public void setMainObject(Object obj) {
	}

	@Override
	public Object getMainObject() {
		return null;
	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(ContaContabil contacontabil) {
		// A null account is ignored, so the earlier choice and its text stay in place. select(0,
		// 0) collapses the selection to the start of the text.
		if (contacontabil != null) {
			this.contacontabil = contacontabil;
			this.oldContacontabil = contacontabil;
			this.getJtxtContaContabil().setText(contacontabil.getNomeconta());
			this.getJtxtContaContabil().select(0, 0);
			
		}
	}

	public LancamentoContabil getLancamentocontabil() {
		return lancamentocontabil;
	}

	public void setLancamentocontabil(LancamentoContabil lancamentocontabil) {
		if (lancamentocontabil != null) {
			this.lancamentocontabil = lancamentocontabil;
			this.oldLancamentocontabil = lancamentocontabil;
			// alteracao is later passed to GenericPnlInit. A null argument changes nothing.
			this.alteracao = true;
			loadObjectToForm();
		}
	}

	@Override
	public void completeSaveProcess(Object obj, long saveType) {
		// The cast assumes the saved object is a LancamentoContabil. Keeping it as the old entry
		// too means loadOldToForm can reload it later.
		LancamentoContabil e = (LancamentoContabil) obj;
		this.lancamentocontabil = e;
		this.oldLancamentocontabil = e;
		loadObjectToForm();
	}

	@Override
	public Object loadFormToObject() {
		// A new bean is built on every call rather than editing lancamentocontabil. Only the
		// identifier is copied from the loaded entry, so the result has no identifier while no
		// entry is loaded.
		LancamentoContabil tmp = new LancamentoContabil();
		if (lancamentocontabil != null)
			tmp.setIdentificador(lancamentocontabil.getIdentificador());
		tmp.setContacontabil(contacontabil);
		tmp.setTipomovimentocontabil(tipomovimentocontabil);
		tmp.setTipolancamento(tipolancamento);
		// getDate() is dereferenced directly, so a date must already be filled in, as
		// validateField requires.
		tmp.setDatalancamento(new Date(getPnlDataLancamento().getDate().getTime()));
		tmp.setNumeroslip(getTxtNrSlip().getText());
		tmp.setNumerosequencial(Util.isInt(getTxtNrSequencial().getText()));
		tmp.setHistorico(getJtxaHistorico().getText());
		// A value the formatted field cannot parse is stored as 0 instead of failing the build.
		try {
			tmp.setValorlancamento(getTxtValorLancamento().getNumber().doubleValue());
		} catch (ParseException e) {
			tmp.setValorlancamento(0);
		}
		// The competence comes from the released competence, not from the competencia field read
		// out of a loaded entry.
		tmp.setCompetencia(this.getCompetenciaLiberada().getNumeroCompetencia());
		return tmp;
	}

	@Override
	public void sendCursorToInvalidField(long objectCode) {

		try {
			// The codes match those thrown by validateField. 20300 and 20351 have no case here, so
			// they reach default, where the exception is caught, only its stack trace is printed,
			// and nothing gets focus.
			switch (new Long(objectCode).intValue()) {
			case 20310: // NumeroSlip
				getTxtNrSlip().requestFocus();
				break;
				
			case 20320: // NumeroSequencial
				getTxtNrSequencial().requestFocus();
				break;
				
			case 20330: // TipoLancamento
				getBtnListTpLancamento().getComponent(0).requestFocus();
				break;
				
			case 20340: // TipoMovimento
				getBtnListTpMovimento().getComponent(0).requestFocus();
				break;
				
			case 20350: // DataLancamento
				// The date panel's component 0, the date text that validateField reads, receives
				// focus.
				getPnlDataLancamento().getComponent(0).requestFocus();
				break;
				
			case 20360: // ValorLancamento
				getTxtValorLancamento().requestFocus();
				break;

				
			default:
				throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(objectCode)
						+ ". Imposible to set focus.");
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean validateField() throws SfingeValidateException {
		
		// TipoUnidade
		if (this.getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade() != 5 && 
			this.getUnidadeGestoraLogado().getTipoUnidade().getCodigoTipoUnidade() != 14 ) {
			throw new SfingeValidateException(21110);
		}
		
		// ContaContabil
		if (contacontabil == null)
			throw new SfingeValidateException(20300);
		
		// NumeroSlip
		if (getTxtNrSlip().getText().trim().equals(""))
			throw new SfingeValidateException(20310);
		
		// NumeroSequencial
		if (!Util.validateStrInteger(getTxtNrSequencial().getText()))
			throw new SfingeValidateException(20320);
		
		//TipoLancamento
		if (tipolancamento == null)
			throw new SfingeValidateException(20330);
		
		//TipoMovimento
		if (tipomovimentocontabil == null)
			throw new SfingeValidateException(20340);
		
		// DataLancamento
		if (((JTextField)getPnlDataLancamento().getComponent(0)).getText().equals(""))
			throw new SfingeValidateException(20350);
		
		try {
			// A ParseException raised here is only printed, and validation goes on to the parse
			// below.
			DateUtils.verificarData(DateUtils.formatDate(((JTextField)getPnlDataLancamento().getComponent(0)).getText()), "Data do Lan\u00e7amento Cont\u00e1bil");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// Valida Competencia Data Lançamento
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		java.util.Date dataLancamento = null;
		try {
			// SimpleDateFormat is lenient by default, so a day 31 in month 02 rolls over into the
			// next month instead of raising 20351.
			dataLancamento = formatador.parse(((JTextField)getPnlDataLancamento().getComponent(0)).getText());
		} catch (ParseException e) {
			throw new SfingeValidateException(20351);
		}
		
		// Rejects a date that Util.verificaPeriodoCompetencia places outside the released
		// competence, using the same code as an unparsable date.
		boolean valida = Util.verificaPeriodoCompetencia(this.getCompetenciaLiberada().getNumeroCompetencia(), dataLancamento);
		if (valida == false) {
			throw new SfingeValidateException(20351);
		}

		// ValorLancamento
		String valorOrcamento = getTxtValorLancamento().getText();
		// Strips a leading currency prefix in any letter case, so "R$ 12,50" becomes "12,50"
		// before the numeric check.
		if( valorOrcamento.toUpperCase().startsWith("R$") ){
			valorOrcamento = (valorOrcamento.substring(2)).trim();
		}
		// Any text for which Util.isDouble returns 0.0 is rejected with 20360.
		if (valorOrcamento == null || Util.isDouble(valorOrcamento) == 0.0) {
			throw new SfingeValidateException(20360);
		}
		
	
		
		return true;
	}

	@Override
	public void loadObjectToForm() {
		// Clearing first means that values from an earlier entry never remain where the new entry
		// has nulls. It also removes the competence from the title before the entry's own
		// competence is added back.
		clearFields();
		if (lancamentocontabil != null) {
			getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(),lancamentocontabil.getCompetencia()));
			this.competencia = lancamentocontabil.getCompetencia();
			tipomovimentocontabil = lancamentocontabil.getTipomovimentocontabil();
			if (tipomovimentocontabil != null) {
				getTxtTpMovimento().setText(tipomovimentocontabil.getCodigotipomovimentocontabil() + " - " + tipomovimentocontabil.getDescricaotipomovimentocontabil());
				getTxtTpMovimento().select(0, 0);
			}
			
			tipolancamento = lancamentocontabil.getTipolancamento();
			if (tipolancamento != null) {
				getTxtTpLancamento().setText(tipolancamento.getCodigotipolancamento() + " - " + tipolancamento.getDescricaotipolancamento());
				getTxtTpLancamento().select(0, 0);
			}
			
			getPnlDataLancamento().setDate(lancamentocontabil.getDatalancamento());
			getTxtNrSlip().setText(lancamentocontabil.getNumeroslip());
			getTxtNrSequencial().setText(String.valueOf(lancamentocontabil.getNumerosequencial()));
			getTxtValorLancamento().setText(Util.formataDouble(lancamentocontabil.getValorlancamento()));
			getJtxaHistorico().setText(lancamentocontabil.getHistorico());
			// Slip and sequential numbers are locked once an entry is shown. clearFields unlocks
			// them.
			getTxtNrSequencial().setEnabled(false);
			getTxtNrSlip().setEnabled(false);
			
		}
	}

	@Override
	public void recieveObjectFromTable(IListTableObject obj, String tableListed) {
		
		// tableListed tells which lookup list sent the selection, and any other name is ignored.
		// The cast assumes that list delivers the matching bean type.
		if (tableListed.equals("LIST_TIPO_MOVIMENTO_CONTABIL")) {					
			tipomovimentocontabil = (Tipomovimentocontabil) obj;
			getTxtTpMovimento().setText(tipomovimentocontabil.getCodigotipomovimentocontabil() + " - " + tipomovimentocontabil.getDescricaotipomovimentocontabil());
			getTxtTpMovimento().select(0, 0);			
			
		} else if (tableListed.equals("LIST_TIPO_LANCAMENTO")) {		
			tipolancamento = (Tipolancamento) obj;
			getTxtTpLancamento().setText(tipolancamento.getCodigotipolancamento() + " - " + tipolancamento.getDescricaotipolancamento());
			getTxtTpLancamento().select(0, 0);			
		}
	}
	
	@Override
	public void deselectObjectFromTable(String tableListed) {
		if (tableListed.equals("LIST_TIPO_MOVIMENTO_CONTABIL")) {			
			tipomovimentocontabil = null;
			getTxtTpMovimento().setText("");
			
		} else if (tableListed.equals("LIST_TIPO_LANCAMENTO")) {
			tipolancamento = null;
			getTxtTpLancamento().setText("");
		}
	}
	
	@Override
	public void loadOldToForm() {
		// oldLancamentocontabil only decides whether a reload happens. loadObjectToForm then reads
		// lancamentocontabil.
		clearFields();
		if (oldLancamentocontabil != null) {
			tipomovimentocontabil = null;
			tipolancamento = null;
			loadObjectToForm();
		}
	}

	@Override
	public void clearFields() {
		// Neither contacontabil nor the loaded entries are touched. Only the type choices, the
		// inputs and the title are reset.
		tipomovimentocontabil = null;
		tipolancamento = null;
		// The typed null local makes the call resolve to the setDate that takes a java.util.Date.
		java.util.Date date = null;
		getPnlDataLancamento().setDate(date);
		getTxtNrSequencial().setEnabled(true);
		getTxtNrSlip().setEnabled(true);
		getPnlDataLancamento().setEnabled(true);
		getTxtNrSlip().setText("");
		getTxtNrSequencial().setText("");
		getTxtTpLancamento().setText("");
		getTxtTpMovimento().setText("");
		getTxtValorLancamento().setText("");
		getJtxaHistorico().setText("");
		
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}
	
	private void addEvents() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// alteracao is true only after setLancamentocontabil has received a non-null entry.
		return new GenericPnlInit("LANCAMENTO_CONTABIL_INCLUIR", "LANCAMENTO_CONTABIL_ALTERAR",
				 "LANCAMENTO_CONTABIL_EXCLUIR", "LANCAMENTO_CONTABIL_CANCELAR", "LANCAMENTO_CONTABIL_NOVO", alteracao);
	}

	public PnlCadLancamentoContabil(FrmGeneric frame) {
		super(frame);
		addEvents();
	}

	public long getCompetencia() {
		return competencia;
	}

	public void limpaObjetos() {
		// The inputs, the account and alteracao are left unchanged.
		lancamentocontabil = null;
		oldLancamentocontabil = null;
	}

	/**
	 * Set only in loadObjectToForm from a loaded entry, so it stays 0 until an entry is shown.
	 */
	private long competencia = 0;
	private ContaContabil contacontabil = null;
	private ContaContabil oldContacontabil = null;
	private LancamentoContabil lancamentocontabil = null;
	private LancamentoContabil oldLancamentocontabil = null;
	private Tipomovimentocontabil tipomovimentocontabil = null;
	private Tipolancamento tipolancamento = null;
	private boolean alteracao = false;

}
