/*
 * List screen holding the convênio, participant and certidão tables of a PnlConvenioPri.
 * Registration screens call its public methods after saving, to keep the tables in step without
 * reopening the frame. The insert methods add the object, drop the selection of the selected row
 * and blank the id text field. The update methods replace the selected row, or reload the whole
 * table when nothing is selected. The remove methods clear the fields, then delete the selected
 * row or reload. limpaCampos receives 0 for the convênio fields and 1 for the participant fields.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmConvenioPri extends  FrmGeneric {
	
	public FrmConvenioPri() {
		// The frame is built without a parameter table, unlike FrmCadConvenio.
		super("CONVENIO_PRI","FrmConvenioPri");
	}
	
	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadAdditionalButtons()
	 */	
	@Override
	public void loadAdditionalButtons() {
	}


	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#loadPnlInner()
	 */
	protected PnlInner loadPnlInner() {
        return new PnlConvenioPri(this);
	}
	
	public void postInitialize() {
		
	}
	
	/**
	 * @see br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric#actionPerformed(java.awt.event.ActionEvent)
	 */	
	public void actionPerformed(ActionEvent actionEvent) {
	}
	
	/**
	 * Opens another frame through changeFrame with the same true flag FrmCadConvenio uses when
	 * opening the legal-text form.
	 */
	public void mudaTela (FrmGeneric newFrame) {
		super.changeFrame(newFrame, true);
	}
	
	/**
	 * The new row is added first; then the selection of the currently selected row is removed, the
	 * id field is blanked and the convênio fields are cleared.
	 */
	public void insertObjTableConvenio(Convenio convenio){
		((PnlConvenioPri)getPnlInner()).getJtblConvenio().insertObject(convenio);
		((PnlConvenioPri)getPnlInner()).getJtblConvenio().removeRowSelectionInterval(((PnlConvenioPri)getPnlInner()).getJtblConvenio().getSelectedRow(), ((PnlConvenioPri)getPnlInner()).getJtblConvenio().getSelectedRow());
		((PnlConvenioPri)getPnlInner()).getJtxtIdConvenio().setText("");
		((PnlConvenioPri)getPnlInner()).limpaCampos(0);
	}
	
	public void updateObjTableConvenio(Convenio convenio){
		
		// With no selected row there is nothing to replace, so the table is reloaded through
		// populaTblConvenio and the id field is blanked.
		if(((PnlConvenioPri)getPnlInner()).getJtblConvenio().getSelectionModel().isSelectionEmpty()){
			((PnlConvenioPri)getPnlInner()).populaTblConvenio();
			((PnlConvenioPri)getPnlInner()).getJtxtIdConvenio().setText("");
		}else{
			((PnlConvenioPri)getPnlInner()).getJtblConvenio().updateObjectSelected(convenio);
		}
	}
	
	/**
	 * The fields and id are cleared first, whichever path is taken below. An empty selection means
	 * the table is reloaded rather than a row being removed.
	 */
	public void removeObjTableConvenio(){
		((PnlConvenioPri)getPnlInner()).limpaCampos(0);
		((PnlConvenioPri)getPnlInner()).getJtxtIdConvenio().setText("");
		if(((PnlConvenioPri)getPnlInner()).getJtblConvenio().getSelectionModel().isSelectionEmpty()){
			((PnlConvenioPri)getPnlInner()).populaTblConvenio();
		}
		else{
			((PnlConvenioPri)getPnlInner()).getJtblConvenio().removeObjectSelected();
		}
	}
	
	/**
	 * Mirrors insertObjTableConvenio for the participants table, clearing field group 1.
	 */
	public void insertObjTableParticipanteConvenio(ParticipanteConvenio participanteConvenio){
		((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().insertObject(participanteConvenio);
		((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().removeRowSelectionInterval(((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().getSelectedRow(), ((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().getSelectedRow());
		((PnlConvenioPri)getPnlInner()).getJtxtIdParticipantesConvenio().setText("");
		((PnlConvenioPri)getPnlInner()).limpaCampos(1);
	}
	
	public void updateObjTableParticipanteConvenio(ParticipanteConvenio participanteConvenio){
		
		// With no selected participant the table is reloaded; here the convênio id field is the
		// one blanked.
		if(((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().getSelectionModel().isSelectionEmpty()){
			((PnlConvenioPri)getPnlInner()).populaTblParticipantesConvenio();
			((PnlConvenioPri)getPnlInner()).getJtxtIdConvenio().setText("");
		}else{
			((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().updateObjectSelected(participanteConvenio);			
		}
	}
	
	public void removeObjTableParticipanteConvenio(){
			((PnlConvenioPri)getPnlInner()).limpaCampos(1);			
			((PnlConvenioPri)getPnlInner()).getJtxtIdParticipantesConvenio().setText("");
			// A selected participant row is removed; with none selected, the participants table is
			// reloaded.
			if(((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().getSelectionModel().isSelectionEmpty()){
				((PnlConvenioPri)getPnlInner()).populaTblParticipantesConvenio();
			}
			else{
				((PnlConvenioPri)getPnlInner()).getJtblParticipantesConvenio().removeObjectSelected();
			}
	}
	
	/**
	 * Only the certidão id field is blanked here; no limpaCampos call is made for certidões.
	 */
	public void removeObjTableCertidaoConveniado() {
		
		((PnlConvenioPri)getPnlInner()).getJtxtIdCertidaoConveniados().setText("");
		if(((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().getSelectionModel().isSelectionEmpty()){
			((PnlConvenioPri)getPnlInner()).populaTblCertidaoConveniados();
		}
		else{
			((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().removeObjectSelected();
		}
	}
	
	public void updateObjTableCertidaoConveniado(CertidaoConveniado certidaoConveniado) {
		// Same update rule as the other tables: reload when nothing is selected, otherwise replace
		// the selected row.
		if(((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().getSelectionModel().isSelectionEmpty()){
			((PnlConvenioPri)getPnlInner()).populaTblCertidaoConveniados();
			((PnlConvenioPri)getPnlInner()).getJtxtIdCertidaoConveniados().setText("");
		}else{
			((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().updateObjectSelected(certidaoConveniado);
		}		
	}


	/**
	 * Adds the certidão and drops the selection of the selected row. Unlike the other inserts, no
	 * limpaCampos call follows.
	 */
	public void insertObjTableCertidaoConveniado(CertidaoConveniado certidaoConveniado) {
		((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().insertObject(certidaoConveniado);
		((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().removeRowSelectionInterval(((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().getSelectedRow(), ((PnlConvenioPri)getPnlInner()).getJtblCertidaoConveniados().getSelectedRow());
		((PnlConvenioPri)getPnlInner()).getJtxtIdCertidaoConveniados().setText("");	
	}

}
