/*
 * Form for including, changing and deleting a group, level and reference update of a cargo, and
 * for opening the legal-text form. The constructor picks its starting record from the parameters,
 * and loadPnlInner sets edit or include mode. postInitialize then loads that state into the
 * PnlCadCargoGrupoReferenciaNivel panel. actionPerformed dispatches on the command string: save
 * commands put the panel's record into the shared parameters, run executeAction, keep the returned
 * record and update the list in the frame the form was opened from. That frame is FrmCargoPri when
 * a cargo was passed in, otherwise FrmAtualizarGrupoReferenciaNivelPri.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.atualizarGrupoReferenciaNivel.FrmAtualizarGrupoReferenciaNivelPri;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.FrmCargoPri;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadCargoGrupoReferenciaNivel extends FrmGeneric {
	

	/**
	 * Update type received from the caller and forwarded to the panel in postInitialize.
	 */
	long idTipoAtualizacao = 0;
	boolean isAlteracao;
	/**
	 * True only when the form was opened with a cargo parameter; it picks which list frame each
	 * save refreshes.
	 */
	boolean isFrmCargoPri;
	AtualizacaoCargoGrupoReferenciaNivel atualizacaoCargoGrupoReferenciaNivel = null;
	CargoGrupoReferenciaNivel cargoGrupoReferenciaNivel = null;
	Cargo cargo = null;
	
		
	public FrmCadCargoGrupoReferenciaNivel(Hashtable params,String title){
		super(params, title,"FrmCadCargoGrupoReferenciaNivel"); //$NON-NLS-1$
		// The idTipoAtualizacao parameter must be present and a Long: a null fails on unboxing and
		// any other type fails the cast.
		idTipoAtualizacao = ((Long)parameters.get("idTipoAtualizacao")).longValue(); //$NON-NLS-1$
		isFrmCargoPri = false;
		
		// The keys are checked in this order, so a cargo parameter wins over the others. With none
		// of the three keys, all three fields stay null and isFrmCargoPri stays false.
		if(parameters.get("cargo")!=null){ //caso ele venha p/ montar novo cargoGrupoReferenciaNivel // $NON-NLS-1$
			this.cargo = (Cargo)parameters.get("cargo"); //$NON-NLS-1$
			cargoGrupoReferenciaNivel = null;
			atualizacaoCargoGrupoReferenciaNivel = null;
			isFrmCargoPri = true;
		}else if(parameters.get("cargoGrupoReferenciaNivel")!=null){ //$NON-NLS-1$
			this.cargoGrupoReferenciaNivel = (CargoGrupoReferenciaNivel)parameters.get("cargoGrupoReferenciaNivel"); //$NON-NLS-1$	
			this.cargo = cargoGrupoReferenciaNivel.getCargo();
			this.atualizacaoCargoGrupoReferenciaNivel = null;
		}else if(parameters.get("atualizacaoCargoGrupoReferenciaNivel")!=null){ //$NON-NLS-1$
			this.atualizacaoCargoGrupoReferenciaNivel = (AtualizacaoCargoGrupoReferenciaNivel)parameters.get("atualizacaoCargoGrupoReferenciaNivel"); //$NON-NLS-1$
			this.cargoGrupoReferenciaNivel = atualizacaoCargoGrupoReferenciaNivel.getCargoGrupoReferenciaNivel();
			this.cargo = cargoGrupoReferenciaNivel.getCargo();				
		}
		
	}
	
	
	@Override
	public void postInitialize() {
		// The panel's competência date is published as a shared parameter before the panel is
		// filled from the fields chosen in the constructor.
		super.addParameter("dataCompetencia", ((PnlCadCargoGrupoReferenciaNivel) pnlInner).getDataCompetencia()); //$NON-NLS-1$
		((PnlCadCargoGrupoReferenciaNivel)pnlInner).setIdTipoAtualizacao(idTipoAtualizacao);
		((PnlCadCargoGrupoReferenciaNivel)pnlInner).formataAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel, cargoGrupoReferenciaNivel, cargo);
				
	}

	@Override
	public void loadAdditionalButtons() {
		// Adds a button whose action command, INC_TEXTO_JURIDICO, is handled at the end of
		// actionPerformed.
		super.includeButton("FrmCadCargoGrupoReferenciaNivel.1", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico", 'C', false); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected PnlInner loadPnlInner() {

		// Mode comes from the original parameters, not from the fields: only an update passed in
		// at opening starts the panel in edit mode.
		if(parameters.get("atualizacaoCargoGrupoReferenciaNivel")==null) //$NON-NLS-1$
			isAlteracao = false;	
		else
			isAlteracao = true;
			
		return new PnlCadCargoGrupoReferenciaNivel(this,isAlteracao);
	}

	public void actionPerformed(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		if (actionCmd.equals("INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL")) { //$NON-NLS-1$
			try {
				// The panel's current record is put into the shared parameters before
				// executeAction so the action works on what the user typed. The returned record
				// replaces the field and is what later edits, deletes and cancels use.
				super.addParameter("atualizacaoCargoGrupoReferenciaNivel",((PnlCadCargoGrupoReferenciaNivel)pnlInner).getAtualizacaoCargoGrupoReferenciaNivel()); //$NON-NLS-1$
				atualizacaoCargoGrupoReferenciaNivel = ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) super.executeAction(e)).getAtualizacaoCargoGrupoReferenciaNivel();
								
				// The saved record carries the ids assigned on inclusion. The form switches to
				// edit mode so the next save of the same entry goes through the change path.
				this.cargoGrupoReferenciaNivel = atualizacaoCargoGrupoReferenciaNivel.getCargoGrupoReferenciaNivel();
				this.cargo = cargoGrupoReferenciaNivel.getCargo();
				isAlteracao = true;
				super.buttIncluirClicked();
								
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).setIdAtualizacaoCargoGrupo(atualizacaoCargoGrupoReferenciaNivel.getId());
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).setIdCargoGrupo(atualizacaoCargoGrupoReferenciaNivel.getCargoGrupoReferenciaNivel().getId());
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).getJbtnPesqGrupoReferenciaNivel().setEnabled(false);
				
				// The list frame is refreshed only after the save succeeded. If that frame is not
				// open, the error is only printed and the form stays in its saved state.
				if(isFrmCargoPri){
					try{
						FrmCargoPri frmCargoPri = (FrmCargoPri) super.getFrameFromDesktop("FrmCargoPri"); //$NON-NLS-1$
						frmCargoPri.insertObjTableGrupo(atualizacaoCargoGrupoReferenciaNivel);
					}catch(FrameNotFoundException e3){
						e3.printStackTrace();
					}	
				}else{
					super.setNovaEnable(false);
											
					try {
						FrmAtualizarGrupoReferenciaNivelPri frmAtualizacaoCargoGrupoReferenciaNivelPri = (FrmAtualizarGrupoReferenciaNivelPri) super.getFrameFromDesktop("FrmAtualizarGrupoReferenciaNivelPri"); //$NON-NLS-1$
						frmAtualizacaoCargoGrupoReferenciaNivelPri.insertObjTableAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);
					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					} 
					
				}
					
				
			} catch (SfingeValidateException e1) {
				// Validation errors show a dialog and move focus to the field named by the error
				// code; screen errors below only move focus.
				super.showErrorDialog(e1.getErrorCode());
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).pocisionaFocusPosErro(e1.getErrorCode());
			
			}catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).pocisionaFocusPosErro(e2.getSfingeException().getErrorCode());
				
			} 
		}else if (actionCmd.equals("ALTERAR_CARGO_GRUPO_REFERENCIA_NIVEL")) { //$NON-NLS-1$
			try {
				super.addParameter("atualizacaoCargoGrupoReferenciaNivel",((PnlCadCargoGrupoReferenciaNivel)pnlInner).getAtualizacaoCargoGrupoReferenciaNivel()); //$NON-NLS-1$
				// Unlike inclusion, only the update record is refreshed here; the cached group
				// record and cargo keep the values loaded earlier.
				atualizacaoCargoGrupoReferenciaNivel = ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) super.executeAction(e)).getAtualizacaoCargoGrupoReferenciaNivel();
				
				super.buttAlterarClicked();
				
				if(isFrmCargoPri){
					try{
						FrmCargoPri frmCargoPri = (FrmCargoPri) super.getFrameFromDesktop("FrmCargoPri"); //$NON-NLS-1$
						frmCargoPri.updateObjTableGrupo(atualizacaoCargoGrupoReferenciaNivel);
					}catch(FrameNotFoundException e3){
						e3.printStackTrace();
					}	
				}else{
					super.setNovaEnable(false);
											
					try {
						FrmAtualizarGrupoReferenciaNivelPri frmAtualizacaoCargoGrupoReferenciaNivelPri = (FrmAtualizarGrupoReferenciaNivelPri) super.getFrameFromDesktop("FrmAtualizarGrupoReferenciaNivelPri"); //$NON-NLS-1$
						frmAtualizacaoCargoGrupoReferenciaNivelPri.updateObjTableAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);
					} catch (FrameNotFoundException e3) {
						e3.printStackTrace();
					}
					
				}
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				PnlCadCargoGrupoReferenciaNivel panel = (PnlCadCargoGrupoReferenciaNivel)pnlInner;
				panel.pocisionaFocusPosErro(e1.getErrorCode());
		} catch (SfingeScreenException e2) {
			e2.fillInStackTrace();
			PnlCadCargoGrupoReferenciaNivel panel = (PnlCadCargoGrupoReferenciaNivel)pnlInner;
			panel.pocisionaFocusPosErro(e2.getSfingeException().getErrorCode());
				
		}
		} else if (actionCmd.equals("EXCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL")) { //$NON-NLS-1$
			try{				
				// Deletion sends the last saved or loaded record held in the field, not the
				// panel's current values.
				super.addParameter("atualizacaoCargoGrupoReferenciaNivel",atualizacaoCargoGrupoReferenciaNivel); //$NON-NLS-1$
				atualizacaoCargoGrupoReferenciaNivel = ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) super.executeAction(e)).getAtualizacaoCargoGrupoReferenciaNivel();
				super.buttRemoverClicked();
				
				if(isFrmCargoPri){
					try{
						FrmCargoPri frmCargoPri = (FrmCargoPri) super.getFrameFromDesktop("FrmCargoPri"); //$NON-NLS-1$
						frmCargoPri.removerTableCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);
					}catch(FrameNotFoundException e3){
						e3.printStackTrace();
					}	
				}else{
					// Opened from the update list, a deletion is removed from that list and also
					// from the cargo frame. Both calls share one try block, so if the first frame
					// is missing the second is not updated.
					super.setNovaEnable(false);
					try{
						FrmAtualizarGrupoReferenciaNivelPri frmAtualizacaoCargoGrupoReferenciaNivelPri = (FrmAtualizarGrupoReferenciaNivelPri) super.getFrameFromDesktop("FrmAtualizarGrupoReferenciaNivelPri"); //$NON-NLS-1$
						frmAtualizacaoCargoGrupoReferenciaNivelPri.removeObjTableAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);					
						
						FrmCargoPri frmCargoPri = (FrmCargoPri) super.getFrameFromDesktop("FrmCargoPri"); //$NON-NLS-1$
						frmCargoPri.removerTableCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel);
					}catch(FrameNotFoundException e3){
						e3.printStackTrace();
					}	
				}
				
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).clearFields();
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).getJbtnPesqGrupoReferenciaNivel().setEnabled(true);
			} catch (SfingeScreenException e2) {
				e2.fillInStackTrace();
				((PnlCadCargoGrupoReferenciaNivel)pnlInner).pocisionaFocusPosErro(e2.getSfingeException().getErrorCode());
				
			} 
		} else if (actionCmd.equals("NOVO_CARGO_GRUPO_REFERENCIA_NIVEL")) { //$NON-NLS-1$	
			((PnlCadCargoGrupoReferenciaNivel)pnlInner).getJbtnPesqGrupoReferenciaNivel().setEnabled(true);
			((PnlCadCargoGrupoReferenciaNivel)pnlInner).setIdAtualizacaoCargoGrupo(0L);
			((PnlCadCargoGrupoReferenciaNivel)pnlInner).setIdCargoGrupo(0L);
			super.buttNovaClicked();
			cargoGrupoReferenciaNivel = null;
			atualizacaoCargoGrupoReferenciaNivel = null;
			this.isAlteracao = false;
			((PnlCadCargoGrupoReferenciaNivel)pnlInner).clearFields();
		} else if (actionCmd.equals("CANCELAR_CARGO_GRUPO_REFERENCIA_NIVEL")) { //$NON-NLS-1$
			// Cancel reloads the panel from the fields, restoring the last saved or loaded record,
			// or an empty form for the kept cargo.
			super.buttCancelarClicked();
			((PnlCadCargoGrupoReferenciaNivel)pnlInner).formataAtualizacaoCargoGrupoReferenciaNivel(atualizacaoCargoGrupoReferenciaNivel, cargoGrupoReferenciaNivel, cargo);
		
		} else if (actionCmd.equals("INC_TEXTO_JURIDICO")){ //$NON-NLS-1$
			// strTela names this form so the legal-text form knows which screen opened it.
			Hashtable param = new Hashtable();
			param.put("strTela","FrmCadCargoGrupoReferenciaNivel"); //$NON-NLS-1$ //$NON-NLS-2$
			super.changeFrame(new FrmCadTextoJuridico(param), true);
		} 
	}
}
