/*
 * Holds one operation type as a standalone bean with its own fields, not inherited ones. Each
 * constructor fills the fields through the setters. The two collections link this type to related
 * movement records and start out empty. getIdentificadorAttributeName names the identifier
 * property so generic code can read the key by name.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

public class Tipooperacao implements Serializable, 
									 ITipooperacao{
	

	private int identificador;

    private int codigotipooperacao;
   

    private java.lang.String descricaotipooperacao;
    private java.sql.Date dataativacao;
    private java.sql.Date datadesativacao;
    
    
    /**
     * Both start as empty HashSets, so a new instance never returns null from their getters. The
     * setters replace the reference without copying it.
     */
    private Collection tipomovimentodividas = new HashSet();
    private Collection tipomovimentobens = new HashSet();
    
    
    public Tipooperacao(){
    }

    /**
     * The deactivation date stays null here. Only the five-argument constructor sets it.
     */
    public Tipooperacao(int identificador,int codigotipooperacao,
    					java.lang.String descricaotipooperacao,
        java.sql.Date dataativacao) {
        this.setIdentificador(identificador);          	
        this.setCodigotipooperacao(codigotipooperacao);
        this.setDescricaotipooperacao(descricaotipooperacao);
        this.setDataativacao(dataativacao);
        
        
        
    }

    public Tipooperacao(
    		int identificador,int codigotipooperacao,
            java.lang.String descricaotipooperacao,
            java.sql.Date dataativacao,
            java.sql.Date datadesativacao) {
       this.setIdentificador(identificador);
        this.setCodigotipooperacao(codigotipooperacao);
        this.setDescricaotipooperacao(descricaotipooperacao);
        this.setDataativacao(dataativacao);
        this.setDatadesativacao(datadesativacao);
        
        
        
    }

       
    

	
    public int getCodigotipooperacao() {
		return codigotipooperacao;
	}

	public void setCodigotipooperacao(int codigotipooperacao) {
		this.codigotipooperacao = codigotipooperacao;
	}

	/**
	 * Returns the stored java.sql.Date itself. Because that type is mutable, a caller changing it
	 * changes this bean too.
	 */
	public java.sql.Date getDataativacao() {
		return dataativacao;
	}

	public void setDataativacao(java.sql.Date dataativacao) {
		this.dataativacao = dataativacao;
	}

	public java.sql.Date getDatadesativacao() {
		return datadesativacao;
	}

	public void setDatadesativacao(java.sql.Date datadesativacao) {
		this.datadesativacao = datadesativacao;
	}

	
	
	public java.lang.String getDescricaotipooperacao() {
		return descricaotipooperacao;
	}
	
	
	public void setDescricaotipooperacao(java.lang.String descricaotipooperacao) {
		this.descricaotipooperacao = descricaotipooperacao;
	}
	
	
	
	
	
   public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public Collection getTipomovimentobens() {
		return tipomovimentobens;
	}

	public void setTipomovimentobens(Collection tipomovimentobens) {
		this.tipomovimentobens = tipomovimentobens;
	}

	public Collection getTipomovimentodividas() {
		return tipomovimentodividas;
	}

	public void setTipomovimentodividas(Collection tipomovimentodividas) {
		this.tipomovimentodividas = tipomovimentodividas;
	}

	
   /**
    * Returns the property name used as key, matching getIdentificador, although this class
    * declares no interface that requires it.
    */
   public String getIdentificadorAttributeName() {
		return "identificador";
	}

	
	
}
