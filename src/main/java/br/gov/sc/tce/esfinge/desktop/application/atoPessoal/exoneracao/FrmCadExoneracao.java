/*
 * Runs the edit screen for one DemissaoExoneracao record. loadPnlInner reads the record and its
 * tipo from the screen parameters and builds a PnlCadExoneracao, which holds the fields,
 * validation and focus handling. actionPerformed maps the include, change, delete, new and cancel
 * commands to a fixed sequence: copy data from the panel into parameters, run the action through
 * executeAction, switch the buttons, then refresh the list frame chosen by tipoCadastro.
 * postInitialize locks server selection and the action buttons for records that are already saved.
 * The remove-message methods supply the keys and parameters used to warn about linked records
 * before a deletion.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.exoneracao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKDemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissao.FrmDemissaoPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao.FrmDemissaoExoneracaoPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.dispensa.FrmDispensaPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FrmCadExoneracao extends FrmGeneric
{

	/**
	 * Record read from the parameters in loadPnlInner, then replaced with the panel's record in
	 * getRemoveMessageParameters.
	 */
	private DemissaoExoneracao demissaoExoneracao = null;
	/**
	 * Selects which list frame is refreshed after a save or delete. It is first set from the
	 * parameters and then read again from the panel in each actionPerformed branch.
	 */
	private long tipoCadastro = 0;
	/**
	 * Filled by getRemoveMessageParameters with one entry per key of getRemoveMessage, in the same
	 * order.
	 */
	private String[] parametrosMensagens = null;

   /**
    * Construtor padrao.
    */
   public FrmCadExoneracao() 
   {
       // This form passes only fixed identifiers, while the other constructor also takes the
       // parameters that loadPnlInner reads.
       super("CAD_EXONERACAO", "FrmCadExoneracao");
   }
   
   /**
    * Construtor default.
    * @param parameters Hashmap
    * @param titulo Titulo da tela
    */
   public FrmCadExoneracao(Hashtable parameters,String titulo) 
   {
       super(parameters, titulo, "FrmCadExoneracao");
   }  
   
   /**
    * Every step casts pnlInner, so this must run after the panel is built. It always publishes
    * dataCompetencia as a parameter, and it restricts the screen only for a saved record, meaning
    * one whose id is not 0.
    */
   public void postInitialize(){

    	   super.addParameter("dataCompetencia", ((PnlCadExoneracao) pnlInner).getDataCompetencia());
           PnlCadExoneracao pnlDetalhe = (PnlCadExoneracao) pnlInner;
           if(((PnlCadExoneracao) pnlInner).getdemissaoExoneracao().getId() != 0){
        	   // When isMaiorIgual2006 is true, both server selection controls and the new-server
        	   // button are disabled, so a saved record's server cannot be swapped or created
        	   // here.
        	   if(super.getPnlInner().isMaiorIgual2006()){
	        	   ((PnlCadExoneracao) pnlInner).getJrdbNovoServidor().setEnabled(false);
	        	   ((PnlCadExoneracao) pnlInner).getJrdbSelServidor().setEnabled(false);
	        	   ((PnlCadExoneracao) pnlInner).getJbtnNovoServidor().setEnabled(false);
        	   }
        	   
               // If testaCompetencia returns true, change, remove, include and cancel are all
               // disabled, leaving none of these four buttons enabled.
               if(((PnlCadExoneracao) pnlInner).testaCompetencia())
               {
                    super.setAlterarEnable(false);
                    super.setRemoverEnable(false);
                    super.setIncluirEnable(false);
                    super.setCancelarEnable(false);
               }
           }
   }
   
   /**
    * No buttons are added beyond those FrmGeneric provides.
    */
   public void loadAdditionalButtons()
   {
   }   

   /**
    * Carrega o painel interno da tela.
    * @return PnlCadExoneracao
    */
   protected PnlInner loadPnlInner()
   {                                                                                                       
	   // Both parameters must be present, because a missing tipoDemissaoExoneracao unboxes null
	   // into a long and throws NullPointerException.
	   demissaoExoneracao = (DemissaoExoneracao) parameters.get("demissaoExoneracao");
	   tipoCadastro = (Long) parameters.get("tipoDemissaoExoneracao"); 
	   return new PnlCadExoneracao(this, demissaoExoneracao, tipoCadastro);                     
   }
   /**
    * Forwards the chosen Servidor to the panel, so pnlInner must already exist.
    */
   public void setServidor(Servidor servidor)
   {
       ((PnlCadExoneracao) pnlInner).setServidor(servidor);   
   }


   /**
    * Every branch works on the panel in pnlInner, and exonerado carries the record returned by the
    * server call to both the panel and the list frame.
    */
   public void actionPerformed(ActionEvent e)
   {                                             
       String actionCmd = e.getActionCommand();
       List retorno = new ArrayList();
       DemissaoExoneracao exonerado = null;
       if (actionCmd.equals("INCLUIR_DEMISSAO_EXONERACAO"))  
       {
    	   // validateField runs first, so an invalid form throws SfingeValidateException before
    	   // anything is sent. The panel data is then put into the parameters so it is in place
    	   // when executeAction runs the include command.
    	   try
           {
               ((PnlCadExoneracao) pnlInner).validateField();
               super.addParameter("atoPessoal",((PnlCadExoneracao) pnlInner).getAtoPessoal());
               super.addParameter("demissaoExoneracao",((PnlCadExoneracao) pnlInner).getDemissaoExoneracao());
              // Executa a inclusao
		        exonerado = ((RetornoOKDemissaoExoneracao) super.executeAction(e)).getExoneracao();
		        // The buttons switch to their after-include state before the panel is loaded with
		        // the returned record and its fields are locked by protegeCampos.
		        super.buttIncluirClicked();
                ((PnlCadExoneracao) pnlInner).setDemissaoExoneracao(exonerado);
                ((PnlCadExoneracao) pnlInner).protegeCampos();
           // The list refresh has its own try, so if the target frame is not open on the desktop,
           // FrameNotFoundException is only printed and the saved record stays on screen.
           try{
        	   tipoCadastro = ((PnlCadExoneracao) pnlInner).getTipoCadastro();

               // Tipos 3 and 16 share the combined demissao/exoneracao list, 4 goes to the
               // demissao list and 5 to the dispensa list, and any other value refreshes no list.
               // For example, tipo 16 inserts the new row into FrmDemissaoExoneracaoPri.
               if(tipoCadastro == 3 || tipoCadastro == 16){
	        	   FrmDemissaoExoneracaoPri frmDemissaoExoneracaoPri = (FrmDemissaoExoneracaoPri) super.getFrameFromDesktop("FrmDemissaoExoneracaoPri");
	        	   frmDemissaoExoneracaoPri.insertObjTableDemissaoExoneracao(exonerado);
               }else if(tipoCadastro == 4){
            	   FrmDemissaoPri frmDemissaoPri = (FrmDemissaoPri) super.getFrameFromDesktop("FrmDemissaoPri");
            	   frmDemissaoPri.insertObjTableDemissao(exonerado);
               }else if(tipoCadastro == 5){
            	   FrmDispensaPri frmDispensaPri = (FrmDispensaPri) super.getFrameFromDesktop("FrmDispensaPri"); 
            	   frmDispensaPri.insertObjTableDispensa(exonerado);
               }
           }catch(FrameNotFoundException e3){                                                                           
        	   e3.printStackTrace();
           }
           } catch (SfingeScreenException e1)
           {
               ((PnlCadExoneracao) pnlInner).pocisionaFocusPosErro( e1.getSfingeException().getErrorCode());
               e1.printStackTrace();
               // After focus moves to the field tied to the error code, resetButtons is called
               // because the include did not reach buttIncluirClicked.
               super.resetButtons();
           }
           catch (SfingeValidateException e2) {
               // A validation error shows a dialog with the code and its message parameters, then
               // moves focus to the field involved; the buttons are not touched.
               super.showErrorDialog( e2.getErrorCode(), e2.getMessageParameters());
               ((PnlCadExoneracao) pnlInner).pocisionaFocusPosErro( e2.getErrorCode());
           }
       }                                                                                         
       else if (actionCmd.equals("ALTERAR_DEMISSAO_EXONERACAO")) 
       {
           // Follows the same order as include: validate, send atoPessoal and demissaoExoneracao,
           // execute, then switch the buttons and reload the panel with the returned record.
           try
           {
               ((PnlCadExoneracao) pnlInner).validateField();
               super.addParameter("atoPessoal",((PnlCadExoneracao) pnlInner).getAtoPessoal());
               super.addParameter("demissaoExoneracao",((PnlCadExoneracao) pnlInner).getDemissaoExoneracao());
               // Executa a alteracao
               exonerado = ((RetornoOKDemissaoExoneracao) super.executeAction(e)).getExoneracao();
               
               super.buttAlterarClicked();
                ((PnlCadExoneracao) pnlInner).setDemissaoExoneracao(exonerado);
                try{
                	tipoCadastro = ((PnlCadExoneracao) pnlInner).getTipoCadastro();
	                // Uses the same tipo mapping as include, but the existing row is updated in
	                // place instead of a new one being inserted.
	                if(tipoCadastro == 3 || tipoCadastro == 16){
	        	  
		        	  FrmDemissaoExoneracaoPri frmDemissaoExoneracaoPri = (FrmDemissaoExoneracaoPri) super.getFrameFromDesktop("FrmDemissaoExoneracaoPri");
		        	  frmDemissaoExoneracaoPri.updateObjTableDemissaoExoneracao(exonerado);
	                }else if(tipoCadastro == 4){
	                	 FrmDemissaoPri frmDemissaoPri = (FrmDemissaoPri) super.getFrameFromDesktop("FrmDemissaoPri");
	                	 frmDemissaoPri.updateObjTableDemissao(exonerado);
	                }else if(tipoCadastro == 5){
	                	FrmDispensaPri frmDispensaPri = (FrmDispensaPri) super.getFrameFromDesktop("FrmDispensaPri");
	                	frmDispensaPri.updateObjTableDispensa(exonerado);
	                }
	                // Message 2538 is shown only after the list refresh succeeds, because a
	                // missing list frame jumps to the catch and skips it.
	                MensagemErro msg = super.getMensagem(2538L);
	                super.setInformationMessage(msg.getMensagem(), msg.getAcao());
                }catch(FrameNotFoundException e3){                                                                           
             	   e3.printStackTrace();
                }
           }
           catch (SfingeValidateException  e1)
           {
               super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
               ((PnlCadExoneracao) pnlInner).pocisionaFocusPosErro( e1.getErrorCode());
           }
           catch (SfingeScreenException e3) {e3.fillInStackTrace();}
       }
       else if (actionCmd.equals("EXCLUIR_DEMISSAO_EXONERACAO")) 
       {
           // Delete skips validateField and sends only the IDs taken from the panel, not the full
           // objects.
           try
           {
               super.addParameter("atoPessoal",((PnlCadExoneracao) pnlInner).getAtoPessoalID());
               super.addParameter("demissaoExoneracao",((PnlCadExoneracao) pnlInner).getDemissaoExoneracaoID());
               
               // Executa a exclusao do objeto.
               exonerado = ((RetornoOKDemissaoExoneracao) super.executeAction(e)).getExoneracao();
               
               // Once the delete succeeds, the buttons switch and the panel is cleared before the
               // list row is removed.
               super.buttRemoverClicked();
               
               ((PnlCadExoneracao)pnlInner).clearFields();
                try{
                	tipoCadastro = ((PnlCadExoneracao) pnlInner).getTipoCadastro();
                
	                // Tipo 16 has its own branch here but reaches the same list frame as tipo 3.
	                // The remove calls take no argument, so the list frame itself decides which
	                // row goes.
	                if(tipoCadastro == 3){
	        	  
	        	  FrmDemissaoExoneracaoPri frmDemissaoExoneracaoPri = (FrmDemissaoExoneracaoPri) super.getFrameFromDesktop("FrmDemissaoExoneracaoPri");
	        	  frmDemissaoExoneracaoPri.removeObjTableDemissaoExoneracao();
	                }else if(tipoCadastro == 4){
	                	  FrmDemissaoPri frmDemissaoPri = (FrmDemissaoPri) super.getFrameFromDesktop("FrmDemissaoPri");
	                	  frmDemissaoPri.removeObjTableDemissao();
	                }else if(tipoCadastro == 5){
	                	FrmDispensaPri frmDispensaPri = (FrmDispensaPri) super.getFrameFromDesktop("FrmDispensaPri");
	                	frmDispensaPri.removeObjTableDispensa();
	                } else if (tipoCadastro == 16) {
						FrmDemissaoExoneracaoPri frmDemissaoExoneracaoPri = (FrmDemissaoExoneracaoPri) super.getFrameFromDesktop("FrmDemissaoExoneracaoPri");
						frmDemissaoExoneracaoPri.removeObjTableDemissaoExoneracao();
					}
	                // As with change, message 2539 appears only when the list frame was found.
	                MensagemErro msg = super.getMensagem(2539L);
	                super.setInformationMessage(msg.getMensagem(), msg.getAcao());
                }catch(FrameNotFoundException e3){
             	   e3.printStackTrace();
                }
           }
           catch (SfingeValidateException e1)
           {
        	    // Unlike the other branches, the dialog here gets only the error code, with no
        	    // message parameters.
        	    super.showErrorDialog( e1.getErrorCode());
                ((PnlCadExoneracao) pnlInner).pocisionaFocusPosErro( e1.getErrorCode());
           }
           catch (SfingeScreenException e3) {e3.fillInStackTrace();}
       }
       else if (actionCmd.equals("NOVO_REGISTRO")) 
       {                                                                                                                 
            // A new record starts with an empty DemissaoExoneracao in the panel, with fields
            // cleared and unlocked and focus set to its initial position.
            super.buttNovaClicked();   
            ((PnlCadExoneracao) pnlInner).setDemissaoExoneracao(new DemissaoExoneracao());
            
            ((PnlCadExoneracao) pnlInner).clearFields();
            
            ((PnlCadExoneracao) pnlInner).desprotegeCampos();
            
            ((PnlCadExoneracao) pnlInner).posicionaFocusInicial();
       }   
       else if (actionCmd.equals("CANCELAR_DEMISSAO_EXONERACAO")) 
       {                                                                                                                 
            // Cancel restores the buttons, reloads the panel data through carregarDados and then
            // returns focus to its initial position.
            super.buttCancelarClicked();   
            ((PnlCadExoneracao) pnlInner).carregarDados();            
            ((PnlCadExoneracao) pnlInner).posicionaFocusInicial();
       }
   }                                                                                                     
                            
   
   /**
    * <p>Remove os componentes da tela:
    *     - Chama o removeAll da classe-mae <br>
    *     - Retira todos os listeners dos componentes <br>
    */
   public void removeAll() 
   {

		super.removeAll();
		SwingUtils.removeAllListeners(this);

	}

	/**
	 * Builds the two parameters for the delete warning. The panel's current record is sent to
	 * MAP_RELACIONAMENTO_DEMISSAOEXONERACAO, and ExclusaoUtil turns the returned map of linked
	 * records into one text for AtoPessoal and one for ReintegracaoReadmissao.
	 */
	@Override
	public String[] getRemoveMessageParameters() {
		try{
			// A new two-slot array is made on each call, so if the server call fails, both slots
			// stay null and the array is still returned.
			parametrosMensagens = new String[2];
			try {
				// If the panel throws a validation error, the trace is printed and the record held
				// before is sent instead.
				demissaoExoneracao = ((PnlCadExoneracao) pnlInner).getDemissaoExoneracao();
			} catch (SfingeValidateException e1) {
				e1.printStackTrace();
			}
			super.addParameter("DemissaoExoneracao", demissaoExoneracao);
			
			RetornoOKDemissaoExoneracao retornoOk = (RetornoOKDemissaoExoneracao) super.executeAction("MAP_RELACIONAMENTO_DEMISSAOEXONERACAO");
			Map mapDemissaoExoneracao = retornoOk.getRelacionamentoDemissaoExoneracao();
			String messageParameter = ExclusaoUtil.getParametroMensagem(AtoPessoal.class, mapDemissaoExoneracao);
			// Slot order must match getRemoveMessage: index 0 pairs with the AtoPessoal key and
			// index 1 with the ReintegracaoReadmissao key.
			parametrosMensagens[0] = messageParameter;
			messageParameter = ExclusaoUtil.getParametroMensagem(ReintegracaoReadmissao.class, mapDemissaoExoneracao);
			parametrosMensagens[1] = messageParameter;
            
		}catch(SfingeScreenException e){
			e.printStackTrace();
		}
		return parametrosMensagens;
	}
	
	/**
	 * These are the message keys for the delete warning, one for each parameter from
	 * getRemoveMessageParameters and in the same order.
	 */
	@Override
	public String[] getRemoveMessage(){
		return new String[]{"MSG_EXCLUIR_PARAM_ATOPESSOAL","MSG_EXCLUIR_PARAM_REINTEGRACAOREADMISSAO"};
	}
	
	/**
	 * Single suffix key for the delete warning of this record type.
	 */
	@Override
	public String[] getRemoveMessageParametersSufixo() {
		return new String[]{"MSG_EXCLUIR_SUFIXO_DEMISSAOEXONERACAO"};
	}

}
