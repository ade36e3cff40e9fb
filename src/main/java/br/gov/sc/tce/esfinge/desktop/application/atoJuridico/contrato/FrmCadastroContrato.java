/*
 * Drives the contract registration screen: each button's action command reads the contract from
 * PnlCadastroContrato, passes it as a frame parameter and runs the backend action. On success the
 * result replaces the contract held here and in the panel, then a coded message is shown. When
 * FrmContratoPri is open on the desktop, its contract table is updated in the same step. Before
 * deletion, the contract's relations are looked up so the confirmation text can list them.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKContrato;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadastroContrato extends FrmGeneric {

   /**
    * Holds the last contract returned by an action, or the one read from the panel for a deletion
    * check, and is shared across all actions.
    */
   private Contrato contrato = null;

   private String[] parametrosMensagens = null;

   public FrmCadastroContrato(Hashtable parameters) {
      super(parameters, "FrmCadastroContrato.1", "FrmCadastroContrato"); //$NON-NLS-1$ //$NON-NLS-2$
   }

   public void loadAdditionalButtons() {
      // Adds the button whose command INC_TEXTO_JURIDICO is handled at the end of actionPerformed.
      super
            .includeButton(
                  "FrmCadastroContrato.2", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C', false);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
   }

   protected PnlInner loadPnlInner() {
      // A contract passed under the key "Contrato" opens the panel with its flag true, otherwise
      // false.
      if (parameters.get("Contrato") != null) { //$NON-NLS-1$
         return new PnlCadastroContrato(this, true);
      } else {
         return new PnlCadastroContrato(this, false);
      }
   }

   public void postInitialize() {
      try {
         // Both parameters are registered on every initialization, whether a contract was passed
         // in or not.
         super.addParameter("tipoTextoJuridico", Integer.valueOf(8));//$NON-NLS-1$
         super.addParameter("tipoNatureza", Long.valueOf(11));//$NON-NLS-1$
         // An existing contract fills the panel, and a new one only gets the released competence
         // number.
         if (parameters.get("Contrato") != null) { //$NON-NLS-1$
            ((PnlCadastroContrato) pnlInner).preencheDadosContrato(((Contrato) parameters.get("Contrato")));//$NON-NLS-1$
         } else {
            buscaCompetencia();
            buscaEnte();
         }
         // This check runs in both modes, so even a passed-in contract ends up read-only when
         // getAnoCompetencia is false.
         if (!((PnlCadastroContrato) pnlInner).getAnoCompetencia()) {
            ((PnlCadastroContrato) pnlInner).protegeCampos();
         }
      } catch (SfingeScreenException e) {
         e.printStackTrace();
         // Only screen errors reach the user, through message 1303; validation errors are printed.
         super.showErrorDialog(1303L);
      } catch (SfingeValidateException e) {
         e.printStackTrace();
      }
   }

   /**
    * Writes straight into the panel's numcompetencia field, so this must run after the panel has
    * been built.
    */
   private void buscaCompetencia() throws SfingeScreenException {
      ((PnlCadastroContrato) pnlInner).numcompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
   }

   private void buscaEnte() throws SfingeScreenException {
   }

   private void mudaTela() {
      try {
         super.changeFrame((FrmContratoPri) super.getFrameFromDesktop("FrmContratoPri")); //$NON-NLS-1$
      } catch (FrameNotFoundException e) {
         super.changeFrame(new FrmContratoPri());
      }
   }

   public void actionPerformed(ActionEvent e) {
      // Every branch is picked by exact string match on the command, and unknown commands do
      // nothing.
      String actionCmd = e.getActionCommand();
      if (actionCmd.equals("INCLUIR_CONTRATO")) { //$NON-NLS-1$
         try {
            // getContrato can throw SfingeValidateException, which skips executeAction and goes to
            // the focus handling below.
            super.addParameter("contrato", ((PnlCadastroContrato) pnlInner).getContrato());//$NON-NLS-1$
            RetornoOKContrato retornoOKContrato = (RetornoOKContrato) super.executeAction(e);
            contrato = retornoOKContrato.getContratocomissaoLicitacao();

            // A null contract in the result means the backend sent a message code instead, shown
            // as information.
            if (contrato == null) {
               super.setInformationMessage(String.valueOf(retornoOKContrato.getMessageCode()), ""); //$NON-NLS-1$                 
            } else {
               ((PnlCadastroContrato) pnlInner).contrato = contrato;
               // The list frame may be closed, in which case the exception is only printed and the
               // save is still reported.
               try {
                  FrmContratoPri frmContratoPri = (FrmContratoPri) super.getFrameFromDesktop("FrmContratoPri"); //$NON-NLS-1$
                  frmContratoPri.insereObjTableContrato(contrato);
                  ((PnlCadastroContrato) pnlInner).preencheDadosContrato(contrato);
               } catch (FrameNotFoundException e3) {
                  e3.printStackTrace();
               }
               MensagemErro msg = super.getMensagem(1558L);
               super.setInformationMessage(msg.getMensagem(), "");//$NON-NLS-1$
               super.buttIncluirClicked();
               ((PnlCadastroContrato) pnlInner).setAlterar(true);
            }
         } catch (SfingeScreenException e1) {
            // On insert, screen error 1303 becomes message 1559, and every other code goes to the
            // panel's trataErro.
            if (e1.getSfingeException().getErrorCode() == 1303L) {
               MensagemErro msg = super.getMensagem(1559L);
               super.setInformationMessage(msg.getMensagem(), "");//$NON-NLS-1$
            } else {
               e1.printStackTrace();
               ((PnlCadastroContrato) pnlInner).trataErro(e1.getSfingeException().getErrorCode());
            }
         } catch (SfingeValidateException e2) {
            // Shows the error with its parameters, then moves focus to the field tied to that
            // error code.
            super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
            ((PnlCadastroContrato) pnlInner).posicionaFocusErro(e2.getErrorCode());
         }
      } else if (actionCmd.equals("ALTERAR_CONTRATO")) { //$NON-NLS-1$
         try {
            super.addParameter("contrato", ((PnlCadastroContrato) pnlInner).getContrato());//$NON-NLS-1$             
            // The returned contract replaces both this field and the panel's copy, so later
            // cancels restore the saved state.
            contrato = ((RetornoOKContrato) super.executeAction(e)).getContratocomissaoLicitacao();
            
            ((PnlCadastroContrato) pnlInner).contrato = contrato;
            try {
               FrmContratoPri frmContratoPri = (FrmContratoPri) super.getFrameFromDesktop("FrmContratoPri");//$NON-NLS-1$
               // Updates the selected row of the list or reloads it, as FrmContratoPri decides.
               frmContratoPri.atualizaObjTableContrato(contrato);
               ((PnlCadastroContrato) pnlInner).preencheDadosContrato(contrato);

            } catch (FrameNotFoundException e3) {
               e3.printStackTrace();
            }
            MensagemErro msg = super.getMensagem(1591L);
            super.setInformationMessage(msg.getMensagem(), "");//$NON-NLS-1$
            super.buttAlterarClicked();
            ((PnlCadastroContrato) pnlInner).setAlterar(true);
         } catch (SfingeScreenException e1) {
            e1.printStackTrace();
            ((PnlCadastroContrato) pnlInner).trataErro(e1.getSfingeException().getErrorCode());
         } catch (SfingeValidateException e2) {
            super.showErrorDialog(e2.getErrorCode(), e2.getMessageParameters());
            ((PnlCadastroContrato) pnlInner).posicionaFocusErro(e2.getErrorCode());
         }
      } else if (actionCmd.equals("EXCLUIR_CONTRATO")) { //$NON-NLS-1$		    
         try {

            // Deletion sends the contract from getContratoExcluir, not the one used for saving.
            super.addParameter("contrato", ((PnlCadastroContrato) pnlInner).getContratoExcluir());//$NON-NLS-1$

            contrato = ((RetornoOKContrato) super.executeAction(e)).getContratocomissaoLicitacao();

            ((PnlCadastroContrato) pnlInner).clearFields();
            try {
               FrmContratoPri frmContratoPri = (FrmContratoPri) super.getFrameFromDesktop("FrmContratoPri"); //$NON-NLS-1$
               frmContratoPri.removeObjTableContrato();
            } catch (FrameNotFoundException e3) {
               e3.printStackTrace();
            }
            MensagemErro msg = super.getMensagem(1592L);
            super.setInformationMessage(msg.getMensagem(), "");//$NON-NLS-1$   
            super.buttRemoverClicked();
            ((PnlCadastroContrato) pnlInner).setAlterar(false);
         } catch (SfingeScreenException e3) {
            e3.fillInStackTrace();
         }
      } else if (actionCmd.equals("NOVO_CONTRATO")) { //$NON-NLS-1$
         ((PnlCadastroContrato) pnlInner).contrato = new Contrato();
         super.buttNovaClicked();
         ((PnlCadastroContrato) pnlInner).clearFields();
         ((PnlCadastroContrato) pnlInner).setAlterar(false);
      } else if (actionCmd.equals("CANCELAR_CONTRATO")) { //$NON-NLS-1$
         super.buttCancelarClicked();
         // In edit mode cancel reloads the panel's stored contract, otherwise it empties the form.
         if (((PnlCadastroContrato) pnlInner).isAlterar()) {
            ((PnlCadastroContrato) pnlInner).preencheDadosContrato(((PnlCadastroContrato) pnlInner)
                  .getClasseContrato());
         } else {
            ((PnlCadastroContrato) pnlInner).clearFields();
         }
      } else if (actionCmd.equals("INC_TEXTO_JURIDICO")) {
         Hashtable param = new Hashtable();
         // strTela names this screen to the legal text frame.
         param.put("strTela", "FrmCadastroContrato"); //$NON-NLS-1$ ; //$NON-NLS-2$
         super.changeFrame(new FrmCadTextoJuridico(param), true);
      }
   }

   /**
    * Builds the single parameter for the deletion message. The contract is read from the panel (on
    * a validation error the previous value of the field is used), its relations are fetched with
    * MAP_RELACIONAMENTO_CONTRATO, and ExclusaoUtil turns the CertidaoContratado entries into one
    * string. On a screen error the returned array keeps a null element.
    */
   public String[] getRemoveMessageParameters() {
      try {
         parametrosMensagens = new String[1];
         try {
            contrato = ((PnlCadastroContrato) pnlInner).getContrato();
         } catch (SfingeValidateException e1) {
            e1.printStackTrace();
         }

         // The key here is "Contrato", while the save actions use "contrato".
         super.addParameter("Contrato", contrato);//$NON-NLS-1$
         RetornoOKContrato retornoOk = (RetornoOKContrato) super.executeAction("MAP_RELACIONAMENTO_CONTRATO");//$NON-NLS-1$

         Map mapContrato = retornoOk.getRelacionamentoContrato();
         parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(CertidaoContratado.class, mapContrato);
      } catch (SfingeScreenException e) {
         e.printStackTrace();
      }
      return parametrosMensagens;
   }

   public String[] getRemoveMessage() {
      // The message key is paired with the parameter built in getRemoveMessageParameters and the
      // suffix below.
      return new String[] { "MSG_EXCLUIR_PARAM_CERTIDAOCONTRATADO" }; //$NON-NLS-1$		
   }

   public String[] getRemoveMessageParametersSufixo() {
      return new String[] { "MSG_EXCLUIR_SUFIXO_CONTRATO" }; //$NON-NLS-1$
   }
}
