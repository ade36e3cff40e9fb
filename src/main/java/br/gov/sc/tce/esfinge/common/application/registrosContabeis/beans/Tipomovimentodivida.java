/*
 * Holds one entry of the Tipomovimentodivida reference table. Code, description, identifier and
 * activation dates sit in the inherited TabelaBasica slots and are reached through renamed
 * accessors. The class itself keeps only the linked Tipooperacao and a collection of related
 * records. getColumnNamesForTable and getValuesForTable supply parallel arrays, header keys and
 * cell texts, for a list table.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

public class Tipomovimentodivida extends TabelaBasica 
								 implements Serializable, IListTableObject,
								 ITipomovimentodivida{

	
	
 private Tipooperacao tipooperacao=null;
    
    /**
     * Starts as an empty HashSet, so the getter returns a usable collection until a caller passes
     * null to the setter. The setter stores the given reference as is.
     */
    private Collection movimentodividas = new HashSet();
    
   
   
    
    public Tipomovimentodivida(){
    }

    /**
     * Leaves the deactivation date at whatever TabelaBasica holds by default. Use the next
     * constructor to set it.
     */
    public Tipomovimentodivida(int identificador, 
							   int codigotipomovimentodivida,
							   java.lang.String descricaotipomovimentodivida,
							   java.sql.Date dataativacao,
							   Tipooperacao tipooperacao
    ) {
        this.setIdentificador(identificador);
        this.setCodigotipomovimentodivida(codigotipomovimentodivida);
        this.setDescricaotipomovimentodivida(descricaotipomovimentodivida);
        this.setDataAtivacao(dataativacao);
        
        this.setTipooperacao(tipooperacao);
    }

    public Tipomovimentodivida(
			int identificador, 
    		int codigotipomovimentodivida,
            java.lang.String descricaotipomovimentodivida,
            java.sql.Date dataativacao,
            java.sql.Date datadesativacao,
            
            Tipooperacao tipooperacao
        ) {
        this.setIdentificador(identificador);
        this.setCodigotipomovimentodivida(codigotipomovimentodivida);
        this.setDescricaotipomovimentodivida(descricaotipomovimentodivida);
        this.setDataAtivacao(dataativacao);
        this.setDataDesativacao(datadesativacao);
        
        this.setTipooperacao(tipooperacao);
    }
    
    
    
 
    public int getIdentificador() {
		return super.getIdentificador();
	}

	public void setIdentificador(int identificador) {
		super.setIdentificador( identificador);
	}


	/**
	 * The type code lives in the generic codigo slot of TabelaBasica, so getCodigo and this getter
	 * always agree.
	 */
	public int getCodigotipomovimentodivida() {
        return super.getCodigo();
    }

    public void setCodigotipomovimentodivida(int codigotipomovimentodivida) {
        super.setCodigo(codigotipomovimentodivida);
    }

    public java.lang.String getDescricaotipomovimentodivida() {
        return super.getDescricao();
    }

    public void setDescricaotipomovimentodivida(java.lang.String descricaotipomovimentodivida) {
        super.setDescricao(descricaotipomovimentodivida);
    }
  
	


	
	public Collection getMovimentodividas() {
		return movimentodividas;
	}

	public void setMovimentodividas(Collection movimentodividas) {
		this.movimentodividas = movimentodividas;
	}

	public Tipooperacao getTipooperacao() {
		return tipooperacao;
	}

	public void setTipooperacao(Tipooperacao tipooperacao) {
		this.tipooperacao = tipooperacao;
	}

	/**
	 * Both keys are lookup keys, not display text. Their order must match getValuesForTable, whose
	 * first cell is the code and second the description.
	 */
	public String[] getColumnNamesForTable() {
		String[] cols = { 
			"PnlDividaCadastro.list.1.1",  
			"PnlDividaCadastro.list.1.2",  
			
		};
		return cols;
	}

	/**
	 * The int code is turned into text, so code 7 shows as "7". The description is passed through
	 * unchanged and may be null.
	 */
	public String[] getValuesForTable() {
		String[] values = { 
				String.valueOf(this.getCodigotipomovimentodivida()),
				this.getDescricaotipomovimentodivida(),
		};
		return values;
	}

	/**
	 * Returns the property name whose getter, getIdentificador, yields this row's key.
	 */
	public String getIdentificadorAttributeName() {
		return "identificador";
	}
	
}
