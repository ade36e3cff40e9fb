/*
 * Registration form for a LancamentoContabilPlanoUnico under a ContaContabilPlanoUnico. All button
 * commands are handled in one actionPerformed. isAlteracao records whether the form currently
 * holds a saved entry. It is set by insert, cleared by delete and new, and after every command it
 * decides whether the panel's components are enabled. Confirmation messages are collected during
 * the command and shown once at the end. The parent FrmLancamentoContabilPU list is reloaded after
 * every insert, update or delete.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCadLancamentoContabilPU extends FrmGeneric
{
    private static final long serialVersionUID = 1L;
    private ContaContabilPlanoUnico contacontabil = null;
    private LancamentoContabilPlanoUnico lancamentoContabil = null;
    /**
     * Has no initializer on purpose: a field initializer runs after the superclass constructor and
     * would overwrite a value assigned from loadPnlInner during it.
     */
    private PnlCadLancamentoContabilPU innerPanel;
    private FrmLancamentoContabilPU frmParent = null;
	/**
	 * True while the form shows an entry that exists on the server; starts true only when an entry
	 * is passed in.
	 */
	private boolean isAlteracao;

	public FrmCadLancamentoContabilPU(ContaContabilPlanoUnico contacontabil, 
                                   LancamentoContabilPlanoUnico lancamentocontabil)
    {
        // The account is also handed to the superclass as objDados, where loadPnlInner can read
        // it.
        super( "CAD_LANCAMENTO_CONTABIL",  "FrmCadLancamentoContabilPU", contacontabil );
        this.lancamentoContabil = lancamentocontabil;
        // Reassigned here because the "= null" field initializer runs after the superclass
        // constructor returns.
        this.contacontabil = contacontabil;
        
        if(lancamentocontabil != null)
        {
            isAlteracao = true;
        }

        try
        {
            frmParent = (FrmLancamentoContabilPU)super.getFrameFromDesktop( "FrmLancamentoContabilPU" );
        }
        catch( FrameNotFoundException e )
        {
            e.printStackTrace();
        }
        
        // The panel is loaded with the account and the entry (null for a new record) before the
        // button state is chosen.
        innerPanel.setLancamentoContabil(this.contacontabil, lancamentoContabil);
        
        if(isAlteracao)
        {
            super.buttIncluirClicked();            
        }

        try
        {
            frmParent = (FrmLancamentoContabilPU)super.getFrameFromDesktop( "FrmLancamentoContabilPU" );
        }
        catch( FrameNotFoundException e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void actionPerformed( ActionEvent ev )
    {
        String actionCmd = ev.getActionCommand();


        LancamentoContabilPlanoUnico novoLcto = null;
        RetornoOK retorno;
        MensagemErro msg = null;
        
        try
        {
            // Insert: the form object is sent, and the form-built object itself (not a server
            // copy) becomes the panel's and the frame's current entry. The form then switches to
            // editing mode.
            if (actionCmd.equals( "LANCAMENTO_CONTABIL_INCLUIR_PU" ))
            { 
                innerPanel.validateField();
                novoLcto = innerPanel.loadFormToObject();
                super.addParameter( "lancamentoContabil", novoLcto );
                retorno = super.executeAction( ev );
                msg = getMensagem( retorno.getMessageCode() );

                innerPanel.setLancamentoContabil(contacontabil, novoLcto);
                
                this.lancamentoContabil = novoLcto;

                frmParent.reloadTableData();
                buttIncluirClicked();
                isAlteracao = true;
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_ALTERAR_PU" ))
            {    
                innerPanel.validateField();
                novoLcto = innerPanel.loadFormToObject();
                super.addParameter( "lancamentoContabil", novoLcto );
                retorno = super.executeAction( ev );
                msg = getMensagem( retorno.getMessageCode() );

                this.lancamentoContabil = novoLcto;

                frmParent.reloadTableData();
                super.buttAlterarClicked();
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_EXCLUIR_PU" ))
            {    
                LancamentoContabilPlanoUnico lancamentoContabil = innerPanel.getLancamentoContabil();
                if (lancamentoContabil != null)
                {
                    super.addParameter( "lancamentoContabil", lancamentoContabil );
                    super.executeAction( ev );
                    msg = super.getMensagem( 20290L );
                }
                innerPanel.clearFields();
                frmParent.reloadTableData();
                buttRemoverClicked();
                isAlteracao = false;
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_CANCELAR_PU" ))
            {
                innerPanel.loadOldToForm();
                if (innerPanel.getLancamentoContabil() == null)
                {
                    super.buttRemoverClicked();
                }
                else
                {
                    super.buttIncluirClicked();
                }
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_NOVO_PU" ))
            {    
                innerPanel.clearFields();
                isAlteracao = false;
                super.buttNovaClicked();
            }
        }
        catch(SfingeValidateException e)
        {
            super.showErrorDialog(e.getErrorCode(), e.getMessageParameters());
            innerPanel.sendCursorToInvalidField(e.getErrorCode());
        }
        catch (SfingeScreenException e) 
        {
            // A screen failure restores the button state through resetButtons; no message is shown
            // unless one was already set before the failure.
            resetButtons();
        }
        
        // msg is set only by a successful insert, update or delete, so other commands show
        // nothing.
        if( msg != null ) { 
            setInformationMessage(msg.getMensagem(), "");
        }
        
        // Runs after every command, including failed ones, so component state always follows
        // isAlteracao.
        pnlInner.enableComponents( isAlteracao );
    }

    @Override
    public void loadAdditionalButtons()
    {
    }

    @Override
    protected PnlInner loadPnlInner()
    {
        // Takes the account from objDados when it is a ContaContabilPlanoUnico; the panel is
        // created here and kept in innerPanel for the constructor.
        if ( objDados != null && objDados instanceof ContaContabilPlanoUnico ){
        	contacontabil = (ContaContabilPlanoUnico)objDados;
        }
        innerPanel = new PnlCadLancamentoContabilPU( this );
        return innerPanel;
    }

    @Override
    public void postInitialize()
    {
        // When the entry's competencia differs from the released one, the include, update, delete
        // and cancel buttons are disabled, while the new-record button stays available.
        innerPanel.enableComponents( isAlteracao );
        if ( lancamentoContabil != null && 
              getCompetenciaLiberada().getNumeroCompetencia() != lancamentoContabil.getCompetencia() )
        {
            super.setAlterarEnable(false);
            super.setIncluirEnable(false);
            super.setRemoverEnable(false);
            super.setCancelarEnable(false);
	    }        
    }
}
