/*
 * Registration form for a single LancamentoContabil belonging to one ContaContabil.
 * actionPerformed maps each action command to insert, alter, delete, cancel or newRecord. Insert
 * and alter first validate the panel. The save, update and delete paths send the entry through
 * executeAction and reload the parent FrmLancamentoContabil list for the account. They then set
 * the button state and show a confirmation message fetched by its code. Validation errors open a
 * dialog and move the cursor to the offending field.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.LancamentocontabilRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmCadLancamentoContabil extends FrmGeneric implements FormObjectSave
{
    /**
     * The account whose entries are edited; it is passed to the parent list on every reload.
     */
    private ContaContabil contacontabil = null;
    /**
     * Entry being edited; null when the form was opened for a new record, and replaced by the
     * server's copy after each save.
     */
    private LancamentoContabil lancamentocontabil = null;
    private PnlCadLancamentoContabil innerPanel = null;
    /**
     * Parent list frame found on the desktop in the constructor; stays null if that frame is not
     * open.
     */
    private FrmLancamentoContabil frmParent = null;

    @Override
    public void loadAdditionalButtons()
    {
    }


    /**
     * Saves through save, reloads the parent's first table for the account, restores the
     * post-update button state and shows the update confirmation.
     */
    @Override
    public void alter( ActionEvent ev ) throws SfingeScreenException
    {
    	save(ev);
    	frmParent.reloadTableData(1, contacontabil);
        super.buttAlterarClicked();

        MensagemErro msg = super.getMensagem( 20280L );
        super.setInformationMessage( msg.getMensagem(), "" );
    }

    /**
     * Restores the values held before editing. If the panel has no entry, the buttons go to the
     * post-delete state; otherwise they go to the post-insert (editing) state.
     */
    @Override
    public void cancel( ActionEvent ev )
    {
        innerPanel.loadOldToForm();
        if (innerPanel.getLancamentocontabil() == null)
        {
            super.buttRemoverClicked();
        }
        else
        {
            super.buttIncluirClicked();
        }
    }

    /**
     * The server is called only when the panel holds an entry. The form is cleared, the parent
     * reloaded and the confirmation shown in both cases.
     */
    @Override
    public void delete( ActionEvent ev ) throws SfingeScreenException
    {
        LancamentoContabil lancamentocontabil = innerPanel.getLancamentocontabil();
        if (lancamentocontabil != null)
        {
            super.addParameter( "lancamentoContabil", lancamentocontabil );
            LancamentocontabilRetornoOk ok = (LancamentocontabilRetornoOk)super.executeAction( ev );
        }
        innerPanel.clearFields();
        frmParent.reloadTableData(1, contacontabil);
        super.buttRemoverClicked();

        MensagemErro msg = super.getMensagem( 20290L );
        super.setInformationMessage( msg.getMensagem(), "" );

    }


    /**
     * Same flow as alter, but with the post-insert button state and the insert confirmation
     * message.
     */
    @Override
    public void insert( ActionEvent ev) throws SfingeScreenException 
    {
    	save(ev);
    	frmParent.reloadTableData(1, contacontabil);
        super.buttIncluirClicked();

        MensagemErro msg = super.getMensagem( 20270L );
        super.setInformationMessage( msg.getMensagem(), "" );
    }


    /**
     * Clears both the visible fields and the objects the panel holds, then enables the new-record
     * button state.
     */
    @Override
    public void newRecord( ActionEvent ev )
    {
        innerPanel.clearFields();
        innerPanel.limpaObjetos();
        super.buttNovaClicked();
    }

    /**
     * Nothing is sent when the panel returns no object from the form. Otherwise the server's
     * returned entry and message code are handed back to the panel and kept in
     * this.lancamentocontabil, so later actions work on the saved version.
     */
    @Override
    public void save(ActionEvent ev) throws SfingeScreenException {
        LancamentoContabil lancamentocontabil = (LancamentoContabil) innerPanel.loadFormToObject();
        if( lancamentocontabil != null )
        {
            super.addParameter( "lancamentoContabil", lancamentocontabil );
            LancamentocontabilRetornoOk r = (LancamentocontabilRetornoOk)super.executeAction( ev );
            
            innerPanel.completeSaveProcess( r.getLancamentocontabil(), r.getMessageCode() );
            this.lancamentocontabil = r.getLancamentocontabil();
            
            super.buttIncluirClicked();
        }
    }

    @Override
    public void actionPerformed( ActionEvent ev )
    {
        String actionCmd = ev.getActionCommand();
        try
        {
            // Insert and alter run only when validateField returns true; delete, cancel and new
            // need no validation.
            if (actionCmd.equals( "LANCAMENTO_CONTABIL_INCLUIR" ))
            {
                if (innerPanel.validateField())
                {
                    insert( ev );
                }
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_ALTERAR" ))
            {
                if (innerPanel.validateField())
                {
                    alter( ev );
                }
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_EXCLUIR" ))
            {
                delete( ev );
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_CANCELAR" ))
            {
                cancel( ev );
            }
            else if (actionCmd.equals( "LANCAMENTO_CONTABIL_NOVO" ))
            {
                newRecord( ev );
            }
        }
        catch (SfingeValidateException e)
        {
            super.showErrorDialog( e.getErrorCode(), e.getMessageParameters() );
            innerPanel.sendCursorToInvalidField( e.getErrorCode() );
        }
        catch (SfingeScreenException e)
        {
        }
    }

    @Override
    protected PnlInner loadPnlInner()
    {
        return new PnlCadLancamentoContabil( this );
    }

    /**
     * An existing entry whose competencia differs from the released one opens read-only: every
     * form button is disabled and the panel's components are switched off.
     */
    @Override
    public void postInitialize() {
        if(lancamentocontabil != null && (( PnlCadLancamentoContabil )pnlInner).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()){
            setNovaEnable(false);
            setIncluirEnable(false);
            setAlterarEnable(false);
            setRemoverEnable(false);
            setCancelarEnable(false);
            
            ((PnlCadLancamentoContabil)pnlInner).enableComponents(false);
        }
    }


    /**
     * The entry and account are stored before the inner panel receives them. An existing entry
     * starts in the post-insert (editing) button state.
     */
    public FrmCadLancamentoContabil( ContaContabil contacontabil, 
                                   LancamentoContabil lancamentocontabil )
    {
            super("CAD_LANCAMENTO_CONTABIL", "FrmCadLancamentoContabil" );
            this.lancamentocontabil = lancamentocontabil;
            this.contacontabil = contacontabil;
            innerPanel = (PnlCadLancamentoContabil)pnlInner;
    
            innerPanel.setContacontabil( this.contacontabil );
            innerPanel.setLancamentocontabil( this.lancamentocontabil );
    
            if(lancamentocontabil != null)
            {
                super.buttIncluirClicked();            
            }

            try
            {
                // The parent list is looked up by frame name; if it is not found, the stack trace
                // is printed and frmParent keeps its null value.
                frmParent = (FrmLancamentoContabil)super.getFrameFromDesktop( "FrmLancamentoContabil" );
            }
            catch( FrameNotFoundException e )
            {
                e.printStackTrace();
            }
        }
}
