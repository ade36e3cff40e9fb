/*
 * Holds one mutable record with a creditor, processed and unprocessed amounts, year and period
 * fields, and links to an Empenho, an optional Subempenho and a TipoPessoa. It also holds three
 * related collections that start empty. Both argument constructors only call the matching setters,
 * so they store exactly what a caller could set one by one. For list screens,
 * getColumnNamesForTable and getValuesForTable return parallel four-element arrays, keys and cell
 * texts, that must stay in the same order. getIdentificadorAttributeName names the identificador
 * field as the key attribute.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

/**
 * Objeto de Dominio de RestosAPagar.
*/
public class RestosAPagar implements Serializable, IListTableObject, IObjectIdentifier, IRestosAPagar {
	
	/**
	 * Key of the record; getIdentificadorAttributeName returns the literal name of this field, so
	 * renaming it means changing that string too.
	 */
	private int identificador;

	private long codigocic;
	
	private String nomecredor;
	
	private boolean indicativoprestacaocontas;
	
	private double valorprocessado;
	
	private double valornaoprocessado;
	
	private int competencia;
	
	private int anoempenho;

	/**
	 * Kept apart from the linked Empenho: setting one never updates the other, and the table row
	 * reads the number from the Empenho, not from here.
	 */
	private long numeroEmpenho;
	
	private long numeroSubempenho;
	
	private int codigoUnidadeOrcamentaria;

	private int identificadorUnidadeGestora;
	
	/**
	 * The three object links start as null and stay null unless a constructor or setter supplies
	 * them.
	 */
	private TipoPessoa tipopessoa = null;
	
	private Empenho empenho = null;
	
	/**
	 * The three collections start as empty HashSets, so their getters return a non-null collection
	 * until a setter replaces it. The setters store the given reference itself, so a caller that
	 * later changes its collection also changes this record's contents.
	 */
	private Collection cancelamentorestosapagars = new HashSet();
	
	private Collection baixapagamentorestosapagars = new HashSet();
	
	private Collection transferencianaoprocessadoprocessados = new HashSet();
	
	private Subempenho subempenho = null;

	/**
	 * Construtor padrao.
	 */
	public RestosAPagar() {
		super();

		// Assigns the value the int field already has by default, so a default-built record has
		// every number at zero, the flag false and all links null.
		identificadorUnidadeGestora = 0;
	}

	/**
	 * Construtor de RestosAPagar com os argumentos abaixo:
	 * @param identificador int
	 * @param codigocic long
	 * @param nomecredor String
	 * @param valorprocessado double
	 * @param valornaoprocessado double
	 * @param anoempenho int
	 * @param tipopessoa TipoPessoa
	 * @param empenho Empenho
	 */
	public RestosAPagar(int identificador, long codigocic, String nomecredor,
			double valorprocessado, double valornaoprocessado, int anoempenho,
			TipoPessoa tipopessoa, Empenho empenho) {
		// Leaves indicativoprestacaocontas false, competencia zero, subempenho null, numeroEmpenho
		// and numeroSubempenho zero, and both unit fields zero.
		setIdentificador(identificador);
		setCodigocic(codigocic);
		setNomecredor(nomecredor);
		setValorprocessado(valorprocessado);
		setValornaoprocessado(valornaoprocessado);
		setAnoempenho(anoempenho);
		setTipopessoa(tipopessoa);
		setEmpenho(empenho);
	}

	/**
	 * Construtor de RestosAPagar com os argumentos abaixo:
	 * @param identificador int
	 * @param codigocic long
	 * @param nomecredor String
	 * @param indicativoprestacaocontas boolean
	 * @param valorprocessado double
	 * @param valornaoprocessado double
	 * @param competencia int
	 * @param anoempenho int
	 * @param tipopessoa TipoPessoa
	 * @param empenho Empenho
	 * @param subempenho Subempenho
	 */
	public RestosAPagar(int identificador, long codigocic, String nomecredor,
			boolean indicativoprestacaocontas, double valorprocessado,
			double valornaoprocessado, int competencia, int anoempenho,
			TipoPessoa tipopessoa, Empenho empenho, Subempenho subempenho) {
		// Sets everything the shorter constructor sets, plus the flag, the competencia and the
		// Subempenho; the empenho and subempenho numbers and the unit fields still stay zero.
		setIdentificador(identificador);
		setCodigocic(codigocic);
		setNomecredor(nomecredor);
		setIndicativoprestacaocontas(indicativoprestacaocontas);
		setValorprocessado(valorprocessado);
		setValornaoprocessado(valornaoprocessado);
		setCompetencia(competencia);
		setAnoempenho(anoempenho);
		setTipopessoa(tipopessoa);
		setEmpenho(empenho);
		setSubempenho(subempenho);
	}

	/**
	 * @return Returns the anoempenho.
	 */
	public int getAnoempenho() {
		return anoempenho;
	}

	/**
	 * @param anoempenho_
	 *            The anoempenho to set.
	 */
	public void setAnoempenho(int anoempenho_) {
		anoempenho = anoempenho_;
	}

	/**
	 * @return Returns the baixapagamentorestosapagars.
	 */
	public Collection getBaixapagamentorestosapagars() {
		return this.baixapagamentorestosapagars;
	}

	/**
	 * @param baixapagamentorestosapagars_
	 *            The baixapagamentorestosapagars to set.
	 */
	public void setBaixapagamentorestosapagars(
			Collection baixapagamentorestosapagars_) {
		this.baixapagamentorestosapagars = baixapagamentorestosapagars_;
	}

	/**
	 * @return Returns the cancelamentorestosapagars.
	 */
	public Collection getCancelamentorestosapagars() {
		return this.cancelamentorestosapagars;
	}

	/**
	 * @param cancelamentorestosapagars_
	 *            The cancelamentorestosapagars to set.
	 */
	public void setCancelamentorestosapagars(
			Collection cancelamentorestosapagars_) {
		this.cancelamentorestosapagars = cancelamentorestosapagars_;
	}

	/**
	 * @return Returns the codigocic.
	 */
	public long getCodigocic() {
		return codigocic;
	}

	/**
	 * @param codigocic_
	 *            The codigocic to set.
	 */
	public void setCodigocic(long codigocic_) {
		codigocic = codigocic_;
	}


	/**
	 * @return Returns the codigoUnidadeOrcamentaria.
	 */
    public int getCodigoUnidadeOrcamentaria() {
        return codigoUnidadeOrcamentaria;
    }

	/**
	 * @param codigoUnidadeOrcamentaria
	 *            The codigoUnidadeOrcamentaria to set.
	 */
    public void setCodigoUnidadeOrcamentaria(int codigoUnidadeOrcamentaria) {
        this.codigoUnidadeOrcamentaria = codigoUnidadeOrcamentaria;
    }
	
	/**
	 * @return Returns the competencia.
	 */
	public int getCompetencia() {
		return this.competencia;
	}

	/**
	 * @param competencia_
	 *            The competencia to set.
	 */
	public void setCompetencia(int competencia_) {
		this.competencia = competencia_;
	}

	/**
	 * @return Returns the empenho.
	 */
	public Empenho getEmpenho() {
		return this.empenho;
	}

	/**
	 * @param empenho_
	 *            The empenho to set.
	 */
	public void setEmpenho(Empenho empenho_) {
		this.empenho = empenho_;
	}


	/**
	 * @return Returns the identificador.
	 */
	public int getIdentificador() {
		return identificador;
	}

	/**
	 * @param identificador_
	 *            The identificador to set.
	 */
	public void setIdentificador(int identificador_) {
		identificador = identificador_;
	}

	/**
	 * @return Returns the indicativoprestacaocontas.
	 */
    public boolean isIndicativoprestacaocontas() {
        return indicativoprestacaocontas;
    }
	/**
	 * @param indicativoprestacaocontas_
	 *            The indicativoprestacaocontas to set.
	 */
	public void setIndicativoprestacaocontas(boolean indicativoprestacaocontas_) {
		this.indicativoprestacaocontas = indicativoprestacaocontas_;
	}

	/**
	 * @return Returns the nomecredor.
	 */
	public String getNomecredor() {
		return nomecredor;
	}

	/**
	 * @param nomecredor_
	 *            The nomecredor to set.
	 */
	public void setNomecredor(String nomecredor_) {
		nomecredor = nomecredor_;
	}

	/**
	 * @return Returns the subempenho.
	 */
	public Subempenho getSubempenho() {
		return this.subempenho;
	}

	/**
	 * @param subempenho_
	 *            The subempenho to set.
	 */
	public void setSubempenho(Subempenho subempenho_) {
		this.subempenho = subempenho_;
	}

	/**
	 * @return Returns the tipopessoa.
	 */
	public TipoPessoa getTipopessoa() {
		return this.tipopessoa;
	}

	/**
	 * @param tipopessoa_
	 *            The tipopessoa to set.
	 */
	public void setTipopessoa(TipoPessoa tipopessoa_) {
		this.tipopessoa = tipopessoa_;
	}

	/**
	 * @return Returns the transferencianaoprocessadoprocessados.
	 */
	public Collection getTransferencianaoprocessadoprocessados() {
		return this.transferencianaoprocessadoprocessados;
	}

	/**
	 * @param transferencianaoprocessadoprocessados_
	 *            The transferencianaoprocessadoprocessados to set.
	 */
	public void setTransferencianaoprocessadoprocessados(
			Collection transferencianaoprocessadoprocessados_) {
		this.transferencianaoprocessadoprocessados = transferencianaoprocessadoprocessados_;
	}

	/**
	 * @return Returns the valornaoprocessado.
	 */
	public double getValornaoprocessado() {
		return valornaoprocessado;
	}

	/**
	 * @param valornaoprocessado_
	 *            The valornaoprocessado to set.
	 */
	public void setValornaoprocessado(double valornaoprocessado_) {
		valornaoprocessado = valornaoprocessado_;
	}

	/**
	 * @return Returns the valorprocessado.
	 */
	public double getValorprocessado() {
		return valorprocessado;
	}

	/**
	 * @param valorprocessado_
	 *            The valorprocessado to set.
	 */
	public void setValorprocessado(double valorprocessado_) {
		valorprocessado = valorprocessado_;
	}

	
	   /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
      	// Message keys for the four column headers, in the same order as the cells built by
      	// getValuesForTable: empenho number, creditor name, processed value, unprocessed value.
      	String[] retorno = {"PnlInscricaoRestosPrincipal.table.1", "PnlInscricaoRestosPrincipal.table.2",
      			"PnlInscricaoRestosPrincipal.table.3", "PnlInscricaoRestosPrincipal.table.4"};
      	return retorno;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
    	
    	// Needs a non-null Empenho, or the first cell throws NullPointerException; a record built
    	// by the default constructor must get setEmpenho first. For example, an Empenho numbered
    	// 123 gives "123" as the first cell. Both amounts are passed through Util.formataCurrency,
    	// and the creditor name is placed in the array as stored, including null.
    	String[] retorno = { String.valueOf(this.getEmpenho().getNumeroEmpenho()), this.getNomecredor(),
    			Util.formataCurrency(this.getValorprocessado()), Util.formataCurrency(this.getValornaoprocessado())};
    	return retorno;
    }
    
    public String getIdentificadorAttributeName() {
    	// Returns the literal name of the key field, not its value.
    	return "identificador";
    }

    /**
     * @return Retorna o campo identificadorUnidadeGestora.
     */
    public int getIdentificadorUnidadeGestora() {
    	return identificadorUnidadeGestora;
    }

    /**
     * @param identificadorUnidadeGestora_ O identificadorUnidadeGestora a ser inicializado.
     */
    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora_) {
    	identificadorUnidadeGestora = identificadorUnidadeGestora_;
    }

    /**
     * @return numeroEmpenho Retorna o campo
     */
    public long getNumeroEmpenho() {
    	// Returns only this record's own field, which stays zero unless setNumeroEmpenho is
    	// called; it does not read the linked Empenho.
    	return this.numeroEmpenho;
    }

    /**
     * @param numeroEmpenho_ Inicializa o campo numeroEmpenho.
     */
    public void setNumeroEmpenho(long numeroEmpenho_) {
    	this.numeroEmpenho = numeroEmpenho_;
    }

    /**
     * @return numeroSubempenho Retorna o campo
     */
    public long getNumeroSubempenho() {
    	return this.numeroSubempenho;
    }

    /**
     * @param numeroSubempenho_ Inicializa o campo numeroSubempenho.
     */
    public void setNumeroSubempenho(long numeroSubempenho_) {
    	this.numeroSubempenho = numeroSubempenho_;
    }
}
