/*
 * Holds one entry of the Tiporecursoantecipado reference table. Code, description, identifier and
 * dates live in the inherited TabelaBasica slots, exposed through renamed accessors. It also
 * carries a gestora unit identifier for IObjectIdentifier and a collection of related records. The
 * two table methods return parallel header keys and cell values for a list.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

public class Tiporecursoantecipado  extends TabelaBasica
								    implements Serializable, IListTableObject,
								    		   IObjectIdentifier,	
								    		   ITiporecursoantecipado{

	
    
    /**
     * Initialised to an empty HashSet so the getter is non-null until the setter replaces it. The
     * setter stores the reference without copying.
     */
    private Collection baixapagamentorestosapagars = new HashSet(); 

    
    /**
     * Starts at 0. No constructor sets it, so it stays 0 until setIdentificadorUnidadeGestora is
     * called.
     */
    private int identificadorUnidadeGestora = 0;
    
    public Tiporecursoantecipado(){
        
    }
    
    /**
     * Deactivation date is left at the TabelaBasica default. The five-argument form sets it.
     */
    public Tiporecursoantecipado(
    		int identificador,
    		int codigotiporecursoantecipado, 
            java.lang.String descricaotiporecursoantecipado,
            java.sql.Date dataativacao) {
        this.setIdentificador(identificador);
		this.setCodigotiporecursoantecipado(codigotiporecursoantecipado);
        this.setDescricaotiporecursoantecipado(descricaotiporecursoantecipado);
        this.setDataAtivacao(dataativacao);
    }

    public Tiporecursoantecipado(
    		int identificador,
    		int codigotiporecursoantecipado, 
            java.lang.String descricaotiporecursoantecipado,
            java.sql.Date dataativacao,
            java.sql.Date datadesativacao) {
        this.setIdentificador(identificador);
        this.setCodigotiporecursoantecipado(codigotiporecursoantecipado);
        this.setDescricaotiporecursoantecipado(descricaotiporecursoantecipado);
        this.setDataAtivacao(dataativacao);
        this.setDataDesativacao(datadesativacao);
    }

    public int getIdentificador() {
		return super.getIdentificador();
	}

	public void setIdentificador(int identificador) {
		super.setIdentificador( identificador);
	}

	

	
	public Collection getBaixapagamentorestosapagars() {
		return baixapagamentorestosapagars;
	}

	public void setBaixapagamentorestosapagars(Collection baixapagamentorestosapagars) {
		this.baixapagamentorestosapagars = baixapagamentorestosapagars;
	}

	
	
	public int getCodigotiporecursoantecipado() {
        return super.getCodigo();
    }

    public void setCodigotiporecursoantecipado(int codigotiporecursoantecipado) {
        super.setCodigo(codigotiporecursoantecipado);
    }

    public java.lang.String getDescricaotiporecursoantecipado() {
        return super.getDescricao();
    }

    public void setDescricaotiporecursoantecipado(java.lang.String descricaotiporecursoantecipado) {
        super.setDescricao(descricaotiporecursoantecipado);
    }
    
    /**
     * Header keys in the same order as getValuesForTable: code first, description second.
     */
    public String[] getColumnNamesForTable() {
		String[] cols = { 
			"PnlMovimentacaoRestosCadastro.list.1.1",  
			"PnlMovimentacaoRestosCadastro.list.1.2",  
		};
		return cols;
	}

	/**
	 * Code 12 becomes "12". A null description yields a null cell.
	 */
	public String[] getValuesForTable() {
		String[] values = { 
				String.valueOf(this.getCodigotiporecursoantecipado()),
				this.getDescricaotiporecursoantecipado(),
		};
		return values;
	}

	public String getIdentificadorAttributeName() {
		return "identificador";
	}
	
	/**
	 * Part of IObjectIdentifier. It reports the stored unit id, not one derived from the table
	 * data.
	 */
	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
		
	}

}
