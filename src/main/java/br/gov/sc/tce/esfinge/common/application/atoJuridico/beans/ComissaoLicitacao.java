/*
 * Holds a bidding commission's designation: designation and end-of-term dates, a sequential
 * number, a purpose description, a TipoComissaoEquipeApoio, a competencia and a unidade gestora
 * number. It is keyed by a long id exposed as an int named "id". There are three validation
 * methods with different rules. validate requires the end date, validate2006 checks date order
 * only when an end date exists, and validate2009 looks only at the commission type and its
 * deactivation date. The table methods supply four columns in matching order, with message keys as
 * the column names.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoComissaoEquipeApoio;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ComissaoLicitacao implements Serializable, IListTableObject, IObjectIdentifier, IComissaoLicitacao {

    //entidade
    private long id;    
    private Date dataDesignacaoComissao;
    private Date dataFimPrazoDesignacao;
        
    //entidades relacionadas 
    private int competencia;
    private TipoComissaoEquipeApoio tipoComissaoEquipeApoio;
    
    //Atributos diversos
    private int numeroSequencial;
    private String descricaoFinalidade;
    
    private int identificadorUnidadeGestora;

    
    public Date getDataDesignacaoComissao() {
        return dataDesignacaoComissao;
    }

    
    public void setDataDesignacaoComissao(Date dataDesignacaoComissao) {
        this.dataDesignacaoComissao = dataDesignacaoComissao;
    }

    
    public int getCompetencia() {
        return competencia;
    }

    
    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    
    public Date getDataFimPrazoDesignacao() {
        return dataFimPrazoDesignacao;
    }

    
    public void setDataFimPrazoDesignacao(Date dataFimPrazoDesignacao) {
        this.dataFimPrazoDesignacao = dataFimPrazoDesignacao;
    }

    
    public long getId() {
        return id;
    }

    
    public void setId(long id) {
        this.id = id;
    }

    public int getIdentificador() {
            return (int) id;
    }

    public void setIdentificador(int identificador) {
            this.id = identificador;
    }

    public String getIdentificadorAttributeName() {
            return "id";
    }    
    
    public int getIdentificadorUnidadeGestora() {
        return identificadorUnidadeGestora;
    }

    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
        this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }    

    public String[] getColumnNamesForTable() {
        return new String[]{"PnlCadProcessoLicitatorio.23", "PnlCadProcessoLicitatorio.24", "PnlCadProcessoLicitatorio.25", "PnlCadProcessoLicitatorio.33"};
    }

    /**
     * The designation date must be set, because toString is called on it without a null check. The
     * substrings assume toString gives yyyy-mm-dd text, as java.sql.Date does, so 2006-03-15
     * becomes 15/03/2006.
     */
    public String[] getValuesForTable() {
        
            String dtDesignacao = getDataDesignacaoComissao().toString();
            dtDesignacao = dtDesignacao.substring(8, 10) + "/" + dtDesignacao.substring(5, 7) + "/" + dtDesignacao.substring(0, 4);
            
            // If there is no end date, this stays null and the third cell of the row is null.
            String dtFimDesignacao = null;
            if(getDataFimPrazoDesignacao() != null)
                dtFimDesignacao = getDataFimPrazoDesignacao().toString();
                
            if (dtFimDesignacao != null && !dtFimDesignacao.trim().equals("")) {        
                dtFimDesignacao = dtFimDesignacao.substring(8, 10) + "/" + dtFimDesignacao.substring(5, 7) + "/" + dtFimDesignacao.substring(0, 4);
            }
            
            // The cells follow the order of getColumnNamesForTable: number, designation date, end
            // date, description.
            return new String[]{String.valueOf(getNumeroSequencial()), dtDesignacao, dtFimDesignacao, getDescricaoFinalidade()};
    }
    
    /**
     * The first failure wins: no designation date 2722, numeroSequencial 0 2743, no end date 2723,
     * end date not after the designation 2725, null or empty description 2744. The end date is
     * required before the order check, because that check formats both dates.
     */
    public void validate()throws SfingeValidateException{
        if ( dataDesignacaoComissao == null)
            throw new SfingeValidateException(2722);
        if(numeroSequencial == 0)
        	throw new SfingeValidateException(2743);
        if(dataFimPrazoDesignacao == null)
            throw new SfingeValidateException(2723);
        
        VerificaDtDesignacaoMaiorDtExtincao();
        
        if (descricaoFinalidade == null || descricaoFinalidade.equals(""))
            throw new SfingeValidateException(2744);

    }
    
    /**
     * This runs the same checks as validate, except that a missing end date is accepted and the
     * date-order check is then skipped.
     */
    public void validate2006() throws SfingeValidateException{
        if ( dataDesignacaoComissao == null)
            throw new SfingeValidateException(2722);
        if(numeroSequencial == 0)
        	throw new SfingeValidateException(2743);
        if(dataFimPrazoDesignacao != null)
            VerificaDtDesignacaoMaiorDtExtincao();        
        if (descricaoFinalidade == null || descricaoFinalidade.equals(""))
            throw new SfingeValidateException(2744);

    }
	
	  /**
	   * A commission type is required (2751). If the type has a deactivation date,
	   * Util.isDataMaiorFimPeriodoCompetencia is asked about competencia and that date, and a
	   * false answer throws 23201. Without a deactivation date the check passes.
	   */
	  public void validate2009() throws SfingeValidateException{
		  Date dataDesativacao = null;
		  if(tipoComissaoEquipeApoio==null)
		    	throw new SfingeValidateException(2751);
		    else
		    {
		    	if( (dataDesativacao = tipoComissaoEquipeApoio.getDataDesativacao())!=null)
		    	{
		    		if(!br.gov.sc.tce.esfinge.common.Util.isDataMaiorFimPeriodoCompetencia(competencia, dataDesativacao))
	    				throw new SfingeValidateException(23201);
		    	}   
		    	
		    }
	    }	    
		
    /**
     * Only calendar days are compared. Each date is formatted as yyyyMMdd in the default time zone
     * and parsed as a number, so 15 Mar 2006 becomes 20060315 and 1 Apr 2006 becomes 20060401. An
     * end date on or before the designation day throws 2725. Both dates must be non-null.
     */
    public void VerificaDtDesignacaoMaiorDtExtincao()throws SfingeValidateException{
        SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
        long dtExtincaoDesignacao = Long.parseLong(formatYyyyMmDd.format(dataFimPrazoDesignacao));
        long dtDesignacaoComissao = Long.parseLong(formatYyyyMmDd.format(dataDesignacaoComissao));            
        if(dtDesignacaoComissao>= dtExtincaoDesignacao)
            throw new SfingeValidateException(2725);                
    }


    public String getDescricaoFinalidade() {
        return descricaoFinalidade;
    }


    public void setDescricaoFinalidade(String descricaoFinalidade) {
        this.descricaoFinalidade = descricaoFinalidade;
    }


	public int getNumeroSequencial() {
		return numeroSequencial;
	}

	public void setNumeroSequencial(int numeroSequencial) {
		this.numeroSequencial = numeroSequencial;
	}


	public TipoComissaoEquipeApoio getTipoComissaoEquipeApoio() {
		return tipoComissaoEquipeApoio;
	}


	public void setTipoComissaoEquipeApoio(
			TipoComissaoEquipeApoio tipoComissaoEquipeApoio) {
		this.tipoComissaoEquipeApoio = tipoComissaoEquipeApoio;
	}
}
