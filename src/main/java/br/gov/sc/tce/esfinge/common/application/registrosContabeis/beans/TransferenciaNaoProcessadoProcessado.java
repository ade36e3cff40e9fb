/*
 * Records one transfer linked to a RestosAPagar: its date, amount, competencia and owning unit.
 * Constructors set fields through the setters. The four-argument form leaves competencia at 0.
 * IObjectIdentifier access goes through the identifier, its attribute name and the unit id.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class TransferenciaNaoProcessadoProcessado implements Serializable ,
													   IObjectIdentifier, 
													   INaoprocesparaproces{

	private int identificador;
    
    
    private java.util.Date datatransferencia;
    /**
     * Stored as a double, so amounts such as 0.1 are kept in binary floating point, not as exact
     * decimals.
     */
    private double valortransferencia;
    
    /**
     * An int defaulting to 0. The constructor without a competencia argument leaves it 0.
     */
    private int competencia;
    private RestosAPagar restosapagar=null;
    
    private int identificadorUnidadeGestora =0;
    
    public TransferenciaNaoProcessadoProcessado(){
    }

    /**
     * Leaves competencia at 0 and identificadorUnidadeGestora at 0.
     */
    public TransferenciaNaoProcessadoProcessado(
    		int identificador, 
            java.util.Date datatransferencia,
            double valortransferencia,
            
            RestosAPagar restosapagar
        ) {
       this.setIdentificador(identificador);
        this.setDatatransferencia(datatransferencia);
        this.setValortransferencia(valortransferencia);
        
        this.setRestosapagar(restosapagar);
    }
    
    public TransferenciaNaoProcessadoProcessado(
    		int identificador, 
            java.util.Date datatransferencia,
            double valortransferencia,
            int competencia,
            RestosAPagar restosapagar
        ) {
        this.setIdentificador(identificador);
        this.setDatatransferencia(datatransferencia);
        this.setValortransferencia(valortransferencia);
        this.setCompetencia(competencia);
        this.setRestosapagar(restosapagar);
    }
    
    

	public int getCompetencia() {
		return competencia;
	}
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	/**
	 * Returns the stored mutable java.util.Date itself, so changes made by the caller show up in
	 * this bean.
	 */
	public java.util.Date getDatatransferencia() {
		return datatransferencia;
	}
	public void setDatatransferencia(java.util.Date datatransferencia) {
		this.datatransferencia = datatransferencia;
	}
	
	
	public int getIdentificador() {
		return identificador;
	}
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}
	
	public RestosAPagar getRestosapagar() {
		return restosapagar;
	}
	public void setRestosapagar(RestosAPagar restosapagar) {
		this.restosapagar = restosapagar;
	}
	
	
	public double getValortransferencia() {
		return valortransferencia;
	}
	public void setValortransferencia(double valortransferencia) {
		this.valortransferencia = valortransferencia;
	}

	/**
	 * Names the property behind getIdentificador for generic lookups.
	 */
	public String getIdentificadorAttributeName() {
	  return "identificador";
	}

	/**
	 * Defaults to 0. No constructor sets it.
	 */
	public int getIdentificadorUnidadeGestora() {
    return identificadorUnidadeGestora;
  }
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
    this.identificadorUnidadeGestora = identificadorUnidadeGestora;
  }
	
}
