/*
 * Builds the edit form for a PrestacaoContasRecursoAntecipado record around a
 * PnlCadPrestacaoContasAntecipado panel, and supplies the framework with its parent form name,
 * table number and the new, insert, update, delete and cancel command strings. After
 * initialization it has the panel lock its controls when the record belongs to another
 * competência, then stores the date field's current value in the panel's dataPrestacaoContas
 * (which each save sets to the saved date). alter compares the date field against that stored
 * value and saves only when it has changed.
 * Messages after a save come back through exibirMensagem.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadPrestacaoContasAntecipado extends AbstractFormSave {

   public String getParentFormName() {
          return "FrmPrestacaoContasAntecipado";
    }

   protected PnlInner loadPnlInner() {
         return new PnlCadPrestacaoContasAntecipado(this);
   }

   public FrmCadPrestacaoContasAntecipado(Object obj, Hashtable params) {
          super("CAD_PRESTACAO_CONTAS_ANTECIPADO", "FrmCadPrestacaoContasAntecipado", obj, params);
   }

   public String getCancelCommand() {
          return "PRESTACAO_CONTAS_ANTECIPADO_CANCELAR";
   }

   public String getDeleteCommand() {
          return "PRESTACAO_CONTAS_ANTECIPADO_EXCLUIR";
   }

   public String getInsertCommand() {
          return "PRESTACAO_CONTAS_ANTECIPADO_INCLUIR";
   }

   public String getNewCommand() {
          return "PRESTACAO_CONTAS_ANTECIPADO_NOVO";
   }

   public int getTableNumber() {
          return 1;
   }

   public String getUpdateCommand() {
          return "PRESTACAO_CONTAS_ANTECIPADO_ALTERAR";
   }
   
   /**
    * The panel's completeSaveProcess calls this with a positive code; the MensagemErro found for
    * that code supplies both the text and the action of the information message.
    */
   public void exibirMensagem(long codigo) {
	   MensagemErro msg = super.getMensagem(codigo);
	   super.setInformationMessage(msg.getMensagem(), msg.getAcao());
   }

	@Override
	public void loadAdditionalButtons() {		
	}

	/**
	 * Order matters: verificaCompetencia runs first, then the current date is stored. alter calls
	 * equals on this stored value, so it depends on this method having run first.
	 */
	@Override
	public void postInitialize() {
		
		((PnlCadPrestacaoContasAntecipado)super.getPnlInner()).verificaCompetencia();	
		((PnlCadPrestacaoContasAntecipado)super.getPnlInner()).dataPrestacaoContas = ((PnlCadPrestacaoContasAntecipado)super.getPnlInner()).getPnlDataPrestConta().getDate();
	}
		
	/**
	 * Nothing happens while the date equals the value stored in postInitialize or by the last save,
	 * so an unchanged record is not saved. When the date differs, save runs first and
	 * buttAlterarClicked follows.
	 */
	@Override
	public void alter(ActionEvent ev) throws SfingeScreenException {
		
		if (!((PnlCadPrestacaoContasAntecipado)super.getPnlInner()).dataPrestacaoContas.equals(((PnlCadPrestacaoContasAntecipado)super.getPnlInner()).getPnlDataPrestConta().getDate())) {
			save(ev);
			super.buttAlterarClicked();
		}
	}

}
