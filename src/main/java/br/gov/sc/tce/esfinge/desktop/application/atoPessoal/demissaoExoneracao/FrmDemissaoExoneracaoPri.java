/*
 * Frame for exonerations, opened under the key EXONERACAO_PRI, that hosts a
 * PnlDemissaoExoneracaoPri built with 3L. All its framework hooks are empty, and the panel holds
 * the table and text field. Callers use the three helpers to insert a DemissaoExoneracao, replace
 * the selected one, or remove it. With no row selected, update and remove fall back to reloading
 * the table through populaTblDemissaoDispensaExoneracao. Every helper casts getPnlInner() to
 * PnlDemissaoExoneracaoPri, so it works only with the panel that loadPnlInner returns.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmDemissaoExoneracaoPri extends FrmGeneric 
{	
	public FrmDemissaoExoneracaoPri() 
	{
		super("EXONERACAO_PRI", "FrmDemissaoExoneracaoPri");
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
	 */
	public void loadAdditionalButtons() 
	{		
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
	 */
	protected PnlInner loadPnlInner() 
	{
		// The 3L given here is the only difference from FrmDemissaoPri, which passes 4L; the panel
		// decides what it means.
		return new PnlDemissaoExoneracaoPri(this, 3L);
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#postInitialize()
	 */
	public void postInitialize() 
	{
	}
	
	/* (non-Javadoc)
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
	}

	/**
	 * Inserts the record, clears the selection of the row getSelectedRow reports, and empties the
	 * text field, in that order.
	 */
	public void insertObjTableDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao) 
	{
		( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().insertObject(demissaoExoneracao);
		( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().removeRowSelectionInterval( ( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().getSelectedRow(), ( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().getSelectedRow() );
		( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtxtDispensaExoneracao().setText("");
	}

	public void mudaTela(FrmGeneric newFrame)
	{
		// Delegates to the framework's changeFrame, passing true with the new frame.
		super.changeFrame(newFrame,true);
	}

	public void updateObjTableDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao) 
	{
		// With no selection there is no row for updateObjectSelected to replace, so the field is
		// emptied and the whole table reloaded.
		if( ( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().getSelectionModel().isSelectionEmpty() )
		{
			( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtxtDispensaExoneracao().setText("");
			( (PnlDemissaoExoneracaoPri) getPnlInner() ).populaTblDemissaoDispensaExoneracao();
		}
		else
		{
			( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().updateObjectSelected(demissaoExoneracao);
		}	
	}

	public void removeObjTableDemissaoExoneracao() 
	{
		( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtxtDispensaExoneracao().setText("");
		// The field is emptied first on either path; with a selection only that row is removed,
		// without one the table is reloaded.
		if( ( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().getSelectionModel().isSelectionEmpty() )
		{
			( (PnlDemissaoExoneracaoPri) getPnlInner() ).populaTblDemissaoDispensaExoneracao();
		}
		else
		{
			( (PnlDemissaoExoneracaoPri) getPnlInner() ).getJtblExoneracao().removeObjectSelected();
		}
	}
}
