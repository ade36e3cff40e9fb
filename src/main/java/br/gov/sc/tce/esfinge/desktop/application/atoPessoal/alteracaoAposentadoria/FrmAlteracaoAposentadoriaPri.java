/*
 * Main list frame for retirement alterations that other frames call to keep its tables in step
 * with their saves. Its inner panel is built once in loadPnlInner, and every table method reaches
 * it again through getPnlInner and a cast to the panel type. Each change follows the same pattern:
 * insert, replace the selected row or remove the selected row in a table, then reset the matching
 * id field. For alterations, the frame also drops the selection and disables the panel's fields.
 * Update and remove act on the table's current selection, so the selection state left by the
 * previous call decides which row is touched.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.alteracaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.aposentadoria.PnlAposentadoriaPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao.PnlPensaoPri;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmAlteracaoAposentadoriaPri extends FrmGeneric {

    public FrmAlteracaoAposentadoriaPri() {
        // FrmCadAlteracaoAposentadoria finds this frame on the desktop by the name passed here, so
        // renaming it breaks that lookup.
        super("ALTERACAO_APOSENTADORIA_PRI", "FrmAlteracaoAposentadoriaPri");
    }

    public void loadAdditionalButtons() {
        
    }

	protected PnlInner loadPnlInner() {
		// Builds the panel that the table methods below reach through getPnlInner and cast to
		// PnlAposentadoriaPri.
		return  new PnlAposentadoriaPri(this, 1L);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void insereObjTablePensao(PensaoMorte pensaoMorte) {
        ((PnlPensaoPri)getPnlInner()).getJtblPensaoPorMorte().insertObject(pensaoMorte);
    }
	
	public void insereObjTableBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao) {
		((PnlPensaoPri)getPnlInner()).getJtblBeneficiarioPensao().insertObject(beneficiarioPensao);
	}

	public void mudaTela(FrmGeneric newFrame){
		super.changeFrame(newFrame, true);		
	}
	
	/**
	 * Called after an insert on the registration screen succeeds. It appends the row, removes the
	 * currently selected row from the selection, blanks the id field and disables the fields.
	 */
	public void insereObjTableAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) {
		((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().insertObject(alteracaoAposentadoria);
		((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().removeRowSelectionInterval(((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().getSelectedRow(),
				((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().getSelectedRow());
		((PnlAposentadoriaPri)getPnlInner()).getJtxtIdAposentadoria().setText("");
		((PnlAposentadoriaPri)getPnlInner()).desativaCampos();
	}

	public void atualizaObjTableAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) {
		// With no row selected, there is no row to replace in place, so the whole table is
		// reloaded from the panel and the id field is cleared. Otherwise, only the selected row is
		// replaced with the saved object.
		if(((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().getSelectionModel().isSelectionEmpty()){
			((PnlAposentadoriaPri)getPnlInner()).populaTblAlteracaoAposentadoria();
			((PnlAposentadoriaPri)getPnlInner()).getJtxtIdAposentadoria().setText("");
		}else{
			((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().updateObjectSelected(alteracaoAposentadoria);
		}
	}
		
	public void excluiObjTableAlteracaoAposentadoria() {
		// Uses the same split as the update: without a selection the table is reloaded, and with
		// one the selected row is dropped. Both paths then blank the id field and disable the
		// fields.
		if(((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().getSelectionModel().isSelectionEmpty()){
			((PnlAposentadoriaPri)getPnlInner()).populaTblAlteracaoAposentadoria();
		}else{
			((PnlAposentadoriaPri)getPnlInner()).getJtblAlteracaoAposentadoria().removeObjectSelected();
		}
		((PnlAposentadoriaPri)getPnlInner()).getJtxtIdAposentadoria().setText("");
		((PnlAposentadoriaPri)getPnlInner()).desativaCampos();
	}
	
	/**
	 * Besides appending, shows the act number in the id field and selects the new row, so later
	 * update and remove calls act on it.
	 */
	public void insereObjTableTempoServico(TempoServico tempoServico) {        
		((PnlAposentadoriaPri)getPnlInner()).getJtblTempoServico().insertObject(tempoServico);
		((PnlAposentadoriaPri)getPnlInner()).getJtxtIdTempoServico().setText(tempoServico.getAtoPessoal().getNumeroAto());
		// The new row is appended at the end, so its index is rowCount minus 1: with three rows
		// after the insert, row 2 becomes selected.
		int numRows = ((PnlAposentadoriaPri)getPnlInner()).getJtblTempoServico().getRowCount() - 1;
		((PnlAposentadoriaPri)getPnlInner()).getJtblTempoServico().getSelectionModel().setSelectionInterval(numRows, numRows);		
	}

	/**
	 * The row replaced is whichever one is selected, normally the one selected by
	 * insereObjTableTempoServico.
	 */
	public void alteraObjTableTempoServico(TempoServico tempoServico) {
		((PnlAposentadoriaPri)getPnlInner()).getJtblTempoServico().updateObjectSelected(tempoServico);
	}
	
	public void removeObjTableTempoServico() {
		((PnlAposentadoriaPri)getPnlInner()).getJtblTempoServico().removeObjectSelected();
		((PnlAposentadoriaPri)getPnlInner()).getJtxtIdTempoServico().setText("");
	}
	
	/**
	 * Follows the TempoServico insert exactly: append, show the act number, select the last row.
	 */
	public void insereObjTableProventos(Proventos proventos) {
		((PnlAposentadoriaPri)getPnlInner()).getJtblProventos().insertObject(proventos);
		((PnlAposentadoriaPri)getPnlInner()).getJtxtIdProventos().setText(proventos.getAtoPessoal().getNumeroAto());
		int numRows = ((PnlAposentadoriaPri)getPnlInner()).getJtblProventos().getRowCount() - 1;
		((PnlAposentadoriaPri)getPnlInner()).getJtblProventos().getSelectionModel().setSelectionInterval(numRows, numRows);		
	}
	
	public void alteraObjTableProventos(Proventos proventos) {
		((PnlAposentadoriaPri)getPnlInner()).getJtblProventos().updateObjectSelected(proventos);
	}
	
	/**
	 * Removes the selected row and blanks the id field, so the field no longer shows the removed
	 * act.
	 */
	public void removeObjTableProventos() {
		((PnlAposentadoriaPri)getPnlInner()).getJtblProventos().removeObjectSelected();
		((PnlAposentadoriaPri)getPnlInner()).getJtxtIdProventos().setText("");
	}
}
