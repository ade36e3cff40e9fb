/*
 * Describes one entry of a coded lookup table by extending TabelaBasica. Identifier, code,
 * description and activation dates live in the superclass, and the accessors here pass straight
 * through to its identificador, codigo, descricao and date methods. The class itself adds only a
 * Tipooperacao link and a collection of movimentobens. For list screens it returns a two-column
 * row, the code as text and then the description, matched with two header keys.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

/**
 * Objeto de Dominio de Tipomovimentobens.
*/
public class TipoMovimentoBens extends TabelaBasica implements Serializable, IListTableObject, ITipomovimentoben {
	
	/**
	 * Starts null; only the argument constructors or setTipooperacao fill it.
	 */
	private Tipooperacao tipooperacao = null;
	
	/**
	 * Starts as an empty HashSet; the setter stores the caller's collection reference itself.
	 */
	private Collection movimentobens = new HashSet();

	/**
	 * Construtor padrao.
	 */
	public TipoMovimentoBens() {
		super();
	}

	/**
	 * Construtor de Tipomovimentobens com os argumentos abaixo:
	 * @param codigotipomovimentobens int
	 * @param descricaotipomovimentobens String
	 * @param dataativacao Date
	 */
	public TipoMovimentoBens(int identificador, int codigotipomovimentobens, String descricaotipomovimentobens,
			java.sql.Date dataativacao, Tipooperacao tipooperacao) {
		// Never calls setDataDesativacao, so the deactivation date keeps whatever value
		// TabelaBasica starts with.
		setIdentificador(identificador);
		setCodigotipomovimentobens(codigotipomovimentobens);
		setDescricaotipomovimentobens(descricaotipomovimentobens);
		setDataAtivacao(dataativacao);
		setTipooperacao(tipooperacao);
	}

	/**
	 * Construtor de Tipomovimentobens com os argumentos abaixo:
	 * @param codigotipomovimentobens int
	 * @param descricaotipomovimentobens String
	 * @param dataativacao Date
	 * @param datadesativacao Date
	 */
	public TipoMovimentoBens(int identificador, int codigotipomovimentobens, String descricaotipomovimentobens,
			Date dataativacao, Date datadesativacao, Tipooperacao tipooperacao) {
		// Same as the shorter constructor, but also passes a deactivation date to the superclass.
		setIdentificador(identificador);
		setCodigotipomovimentobens(codigotipomovimentobens);
		setDescricaotipomovimentobens(descricaotipomovimentobens);
		setDataAtivacao(dataativacao);
		setDataDesativacao(datadesativacao);
		setTipooperacao(tipooperacao);
	}

	/**
	 * @return Returns the identificador.
	 */
	public int getIdentificador() {
		return super.getIdentificador();
	}

	/**
	 * @param identificador_
	 *            The identificador to set.
	 */
	public void setIdentificador(int identificador_) {
		super.setIdentificador(identificador_);
	}


	/**
	 * @return Returns the codigotipomovimentobens.
	 */
	public int getCodigotipomovimentobens() {
		// Reads TabelaBasica's codigo, so this value and getCodigo() are always the same field.
		return super.getCodigo();
	}

	/**
	 * @param codigotipomovimentobens_
	 *            The codigotipomovimentobens to set.
	 */
	public void setCodigotipomovimentobens(int codigotipomovimentobens_) {
		super.setCodigo(codigotipomovimentobens_);
	}

	/**
	 * @return Returns the descricaotipomovimentobens.
	 */
	public String getDescricaotipomovimentobens() {
		return super.getDescricao();
	}

	/**
	 * @param descricaotipomovimentobens_
	 *            The descricaotipomovimentobens to set.
	 */
	public void setDescricaotipomovimentobens(
			String descricaotipomovimentobens_) {
		super.setDescricao(descricaotipomovimentobens_);
	}

	/**
	 * @return Returns the movimentobens.
	 */
	public Collection getMovimentobens() {
		return this.movimentobens;
	}

	/**
	 * @param movimentobens_
	 *            The movimentobens to set.
	 */
	public void setMovimentobens(Collection movimentobens_) {
		this.movimentobens = movimentobens_;
	}

	/**
	 * @return Returns the tipooperacao.
	 */
	public Tipooperacao getTipooperacao() {
		return this.tipooperacao;
	}

	/**
	 * @param tipooperacao_
	 *            The tipooperacao to set.
	 */
	public void setTipooperacao(Tipooperacao tipooperacao_) {
		this.tipooperacao = tipooperacao_;
	}

	 /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
    	// Header keys whose order must match the cells in getValuesForTable.
    	String[] retorno = { "PnlMovimentoBensCadastro.list.1.1", "PnlMovimentoBensCadastro.list.1.2"};
    	return retorno;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
    	
    	// The int code is turned into decimal text, so code 7 shows as "7"; the description is
    	// placed in the array unchanged, including null.
    	String[] retorno = { String.valueOf(this.getCodigotipomovimentobens()), this.getDescricaotipomovimentobens()};
    	return retorno;
    }
    
    public String getIdentificadorAttributeName() {
    	// Returns the literal attribute name used as the key.
    	return "identificador";
    }
}
