/*
 * Drives the form that records a transfer of a restos a pagar entry from non-processed to
 * processed. The caller first sets the reference RestosAPagar, whose identifiers fill read-only
 * fields, and may then load an existing transfer as the main object. validateField checks input in
 * a fixed order and throws codes that sendCursorToInvalidField turns into focus moves.
 * loadFormToObject builds a fresh transfer for saving, and completeSaveProcess reloads what was
 * saved. A current and an old record let loadOldToForm discard edits, and verificaCompetencia
 * locks records that belong to another competence.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.util.Date;

import javax.swing.JTextField;

public class PnlCadNaoProcesParaProces extends PnlCadNaoProcesParaProcesView {

    /**
     * This is the default constructor
     * 
     * @param frmGeneric
     */
    public PnlCadNaoProcesParaProces(FrmGeneric frmGeneric) {
        super(frmGeneric);
        addEvents();
    }

    
    @Override
    public void setReferenceObject(Object obj){
        // The cast is unchecked, so an argument of another type throws ClassCastException; null is
        // stored and leaves the fields as they were.
        restosapagar = (RestosAPagar) obj; 
            if (restosapagar != null){
                
            getTxtOrgaoUnidade().setText(String.valueOf(restosapagar.getCodigoUnidadeOrcamentaria()));
            getTxtAnoEmpenho().setText(String.valueOf(restosapagar.getAnoempenho()));
            // Without a linked empenho object, the numbers stored on the record itself are shown,
            // and a subempenho number of 0 appears as blank.
            if(restosapagar.getEmpenho() == null){
                getTxtEmpenho().setText(String.valueOf(restosapagar.getNumeroEmpenho()));
                if(restosapagar.getNumeroSubempenho() == 0){
                    getTxtSubEmpenho().setText(""); 
                }else{
                    getTxtSubEmpenho().setText(String.valueOf(restosapagar.getNumeroSubempenho()));   
                }
                
            }else{
                // With a linked empenho, the numbers come from the linked objects, and a missing
                // subempenho appears as blank.
                getTxtEmpenho().setText(String.valueOf(restosapagar.getEmpenho().getNumeroEmpenho()));
                if(restosapagar.getSubempenho() == null){
                    getTxtSubEmpenho().setText("");
                }else{
                    getTxtSubEmpenho().setText(String.valueOf(restosapagar.getSubempenho().getNumeroSubempenho()));
                }
                
            }
            }
    }

    @Override
    public Object getReferenceObject(){
        return restosapagar;
    }
    
	@Override
	public void setMainObject(Object obj){
		// A null argument is ignored, keeping the current record and mode.
		if(obj != null){		
			transferencianaoprocessadoprocessado = (TransferenciaNaoProcessadoProcessado) obj;
			// Both fields hold the same reference, not a copy; screen edits go into a new object
			// built by loadFormToObject, so this one stays as loaded.
			oldTransferencianaoprocessadoprocessado = transferencianaoprocessadoprocessado;
			// Marks edit mode for GenericPnlInit; nothing in this class resets it to false.
			alteracao=true;
			loadObjectToForm();
		}
	}

	@Override
	public Object getMainObject(){
		return transferencianaoprocessadoprocessado;
	}

	@Override
	public void completeSaveProcess(Object mainObject, long messageCode) {
		
		this.transferencianaoprocessadoprocessado = (TransferenciaNaoProcessadoProcessado) mainObject;
		// The saved object becomes both the current record and the restore point for
		// loadOldToForm.
		this.oldTransferencianaoprocessadoprocessado = (TransferenciaNaoProcessadoProcessado) mainObject;	
		this.loadObjectToForm();
		
		// A message is shown only for a positive code, and the frame must be a
		// FrmCadNaoProcesParaProces or the cast throws.
		if (messageCode > 0) {
			((FrmCadNaoProcesParaProces) super.getFrmGeneric()).exibirMensagem(messageCode);	
		}
	}

	@Override
	public void sendCursorToInvalidField(long objectCodeMsg) {
		
		try {
			
			// Codes match those thrown by validateField; 20850, for a missing reference record,
			// has no case and falls to the default branch.
			switch (new Long(objectCodeMsg).intValue()) {
			
			case 20821: // Data da transferência
			case 20860:						
				// Focus goes to component 0 of the date chooser, the text field read by
				// validateField and clearFields.
				this.getPnlDataTransfer().getComponent(0).requestFocus();					
			break;
			case 20870: // Valor da transferência
					this.getTxtValorTransfer().requestFocus();
				
			break;	
			default:
				throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(objectCodeMsg) + ". Imposible to set focus.");
			}
			
		} 
		catch (SfingeScreenException e) {
			// An unknown code is only printed, and focus stays where it was.
			e.printStackTrace();
		}
	}
	
@Override
public boolean validateField() throws SfingeValidateException {
      
        // Checks run in this order and stop at the first failure: reference record, then non-blank
        // date, then date within the released bimester, then a parsable value.
        if (restosapagar == null) {
            throw new SfingeValidateException(20850);
        } else if (((JTextField) this.getPnlDataTransfer().getComponent(0)).getText().trim().equals("")){
            throw new SfingeValidateException(20860);
        }
        
        // validaCompetencia reads this text by position, so month and year must sit at offsets 3
        // and 6.
        String strData = ((JTextField) this.getPnlDataTransfer().getComponent(0)).getText();
        
        if (!validaCompetencia(strData))
        	throw new SfingeValidateException(20821);
        
     
		if (!Util.validateStrDouble(getTxtValorTransfer().getText())) {
			throw new SfingeValidateException(20870);
		}	                
	
        return true;
    }

	@Override
	public void loadOldToForm() {
		// Clears first so that, with no old record, the form is left empty.
		this.clearFields();
		if (this.oldTransferencianaoprocessadoprocessado != null) {		
			transferencianaoprocessadoprocessado = oldTransferencianaoprocessadoprocessado;
			loadObjectToForm();
		}
	}

	@Override
	public void clearFields() {
		
		getTxtValorTransfer().setText("");
		((JTextField) this.getPnlDataTransfer().getComponent(0)).setText("");
		this.getPnlDataTransfer().setEnabled(true);
		// Strips the competence from the frame title; loadObjectToForm clears before adding it
		// back, so the competence is never appended twice.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void loadObjectToForm() {
		
		this.clearFields();
		
		if (this.transferencianaoprocessadoprocessado != null) {		   
		    
			this.getPnlDataTransfer().setDate(this.transferencianaoprocessadoprocessado.getDatatransferencia());
			getTxtValorTransfer().setText(Util.formataCurrency(transferencianaoprocessadoprocessado.getValortransferencia()));
			// The date of an existing record is locked; clearFields unlocks it again for a new
			// entry.
			this.getPnlDataTransfer().setEnabled(false);
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), transferencianaoprocessadoprocessado.getCompetencia()));
		}		
	}

	@Override
	public Object loadFormToObject() {
		
		TransferenciaNaoProcessadoProcessado tmpTransferencianaoprocessadoprocessado = new TransferenciaNaoProcessadoProcessado();
		
		// Keeps the identifier when editing so the save targets the existing record; a new entry
		// leaves it unset.
		if (transferencianaoprocessadoprocessado != null) {		
			tmpTransferencianaoprocessadoprocessado.setIdentificador(this.transferencianaoprocessadoprocessado.getIdentificador());
		}			
		tmpTransferencianaoprocessadoprocessado.setRestosapagar(restosapagar);		
		tmpTransferencianaoprocessadoprocessado.setDatatransferencia(new Date(this.getPnlDataTransfer().getDate().getTime()));
		try{

		tmpTransferencianaoprocessadoprocessado.setValortransferencia(Double.parseDouble(getTxtValorTransfer().getNumber().toString().trim()));

		}catch(Exception e){
			// If the value cannot be read, an empty string is returned in place of a
			// TransferenciaNaoProcessadoProcessado.
			return "";
		}

		// The transfer is always stamped with the currently released competence, not with the
		// competence of the loaded record.
		tmpTransferencianaoprocessadoprocessado.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		
		return tmpTransferencianaoprocessadoprocessado;
	}
	
    public void verificaCompetencia()
    {
        // A loaded record from another competence makes the panel read-only by disabling every
        // action button and both inputs; with no record loaded, nothing changes.
        if (((this.transferencianaoprocessadoprocessado != null) && (transferencianaoprocessadoprocessado.getCompetencia() != (super.getCompetenciaLiberada().getNumeroCompetencia())))) {
            super.setNovaEnable(false);
            super.setIncluirEnable(false);
            super.setAlterarEnable(false);
            super.setRemoverEnable(false);
            super.setCancelarEnable(false);
            this.getPnlDataTransfer().setEnabled(false);
            getTxtValorTransfer().setEnabled(false);
        }
    } 
	
	private void addEvents() {
		
	}
	
	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Permission keys for each action, plus the edit flag set by setMainObject.
		return new GenericPnlInit("NAO_PROCES_PARA_PROCES_INCLUIR", "NAO_PROCES_PARA_PROCES_ALTERAR",
				"NAO_PROCES_PARA_PROCES_EXCLUIR", "NAO_PROCES_PARA_PROCES_CANCELAR", "NAO_PROCES_PARA_PROCES_NOVO", this.alteracao);
	}
	
	
    // A data deve cair em um dos dois meses do bimestre da competência liberada
    private boolean validaCompetencia(String dateVal)
	{
    	// The competence string is read by position: the first four characters are the year and
    	// the next two a bimester number n. Allowed months are 2n-1 and 2n, so n = 03 allows
    	// months 05 and 06 of that year. A shorter or non-numeric string throws before any
    	// comparison is made.
    	String strCompetencia = String.valueOf((MainClass
				.appMain.getCompetenciaLiberada()));
		int anoDigitado,mesDigitado, anoCompetencia,mesCompetencia;
		
		anoDigitado = Integer.parseInt(dateVal.substring(6, 10));
		mesDigitado = Integer.parseInt(dateVal.substring(3, 5));
		anoCompetencia = Integer.parseInt(strCompetencia.substring(0, 4));
		mesCompetencia = Integer.parseInt(strCompetencia.substring(4, 6));		
		
		if( anoDigitado == anoCompetencia && 
		   (mesDigitado == mesCompetencia*2 || mesDigitado==(mesCompetencia*2)-1)){
			return true;
		}		
    	
		return false;    	
    }

	/**
	 * The record currently shown and saved; null for a new entry.
	 */
	private TransferenciaNaoProcessadoProcessado transferencianaoprocessadoprocessado = null; 
	/**
	 * Restore point used by loadOldToForm.
	 */
	private TransferenciaNaoProcessadoProcessado oldTransferencianaoprocessadoprocessado = null;
	private RestosAPagar restosapagar = null; 
	private boolean alteracao = false;
}
