/*
 * Describes a coded lookup entry built on TabelaBasica. Its identifier, code, description and
 * dates pass straight through to the superclass. Unlike the sibling tables, it has short
 * constructors that set only the identifier, or the identifier and code, leaving the description
 * and dates unset. It keeps a collection of lancamentocontabils and supplies a two-column list
 * row.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

/**
 * Objeto de Dominio de Tipolancamento.
*/
public class Tipolancamento extends TabelaBasica implements Serializable, IListTableObject, ITipolancamento {
	
	/**
	 * Starts as an empty HashSet; the setter stores the caller's reference itself.
	 */
	private Collection lancamentocontabils = new HashSet();

	public Tipolancamento() {
		super();
	}

	/**
	 * @param id int
	 */
	public Tipolancamento(int id) {
		// Sets only the identifier; code, description and dates keep the superclass's starting
		// values.
		setIdentificador(id);
	}
	/**
	 * @param identificador int
	 * @param codigotipolancamento int
	 * @param descricaotipolancamento String
	 * @param dataativacao Date
	 */
	public Tipolancamento(int identificador, int codigotipolancamento,
			String descricaotipolancamento, java.sql.Date dataativacao) {
		// Sets no deactivation date.
		setIdentificador(identificador);
		setCodigotipolancamento(codigotipolancamento);
		setDescricaotipolancamento(descricaotipolancamento);
		setDataAtivacao(dataativacao);
	}

	/**
	 * @param identificador int
	 * @param codigotipolancamento int
	 */
	public Tipolancamento(int identificador, int codigotipolancamento) {
		// Chains to the identifier-only constructor, then sets the code; the description and dates
		// stay unset, so getValuesForTable puts whatever getDescricao() returns in the second
		// cell.
		this(identificador);
		setCodigotipolancamento(codigotipolancamento);
	}

	/**
	 * @param identificador int
	 * @param codigotipolancamento int
	 * @param descricaotipolancamento String
	 * @param dataativacao Date
	 * @param datadesativacao Date
	 */
	public Tipolancamento(int identificador, int codigotipolancamento,
			String descricaotipolancamento, Date dataativacao,
			Date datadesativacao) {
		// The only constructor here that also sets a deactivation date.
		setIdentificador(identificador);
		setCodigotipolancamento(codigotipolancamento);
		setDescricaotipolancamento(descricaotipolancamento);
		setDataAtivacao(dataativacao);
		setDataDesativacao(datadesativacao);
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
	 * @return Returns the codigotipolancamento.
	 */
	public int getCodigotipolancamento() {
		// Same field as TabelaBasica's getCodigo().
		return super.getCodigo();
	}

	/**
	 * @param codigotipolancamento_
	 *            The codigotipolancamento to set.
	 */
	public void setCodigotipolancamento(int codigotipolancamento_) {
		super.setCodigo(codigotipolancamento_);
	}

	/**
	 * @return Returns the descricaotipolancamento.
	 */
	public String getDescricaotipolancamento() {
		return super.getDescricao();
	}

	/**
	 * @param descricaotipolancamento_
	 *            The descricaotipolancamento to set.
	 */
	public void setDescricaotipolancamento(String descricaotipolancamento_) {
		super.setDescricao(descricaotipolancamento_);
	}

	/**
	 * @return Returns the lancamentocontabils.
	 */
	public Collection getLancamentocontabils() {
		return this.lancamentocontabils;
	}

	/**
	 * @param lancamentocontabils_
	 *            The lancamentocontabils to set.
	 */
	public void setLancamentocontabils(Collection lancamentocontabils_) {
		this.lancamentocontabils = lancamentocontabils_;
	}

	 /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
      	// Header keys whose order must match getValuesForTable.
      	String[] retorno = { "PnlLancamentoContabilCadastro.list.1.1", "PnlLancamentoContabilCadastro.list.1.2"};
      	return retorno;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
    	
    	// A code of 4 appears as "4"; the second cell holds the stored description, which the
    	// short constructors never set.
    	String[] retorno = { String.valueOf(this.getCodigotipolancamento()), this.getDescricaotipolancamento()};
    	return retorno;
    }	
    
    public String getIdentificadorAttributeName() {
    	return "identificador";
    }
}
