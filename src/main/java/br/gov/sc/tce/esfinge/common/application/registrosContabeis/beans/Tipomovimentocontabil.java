/*
 * Describes a coded lookup entry built on TabelaBasica, with its identifier, code, description and
 * dates kept through the superclass accessors. It adds two collections, lancamentocontabils and
 * movimentocontabils, both starting empty. Both argument constructors only call setters. Like the
 * sibling tables, it returns a two-column list row, code then description.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

/**
 * Objeto de Dominio de Tipomovimentocontabil.
*/
public class Tipomovimentocontabil extends TabelaBasica implements Serializable, IListTableObject, ITipomovimentocontabil {

	/**
	 * Both collections start as empty HashSets; each setter stores the caller's reference itself.
	 */
	private Collection lancamentocontabils = new HashSet();
	
	private Collection movimentocontabils = new HashSet();

	/**
	 * Construtor padrao.
	 */
	public Tipomovimentocontabil() {
		super();
	}

	/**
	 * Construtor de Tipomovimentocontabil com os argumentos abaixo:
	 * @param identificador int
	 * @param codigotipomovimentocontabil int
	 * @param descricaotipomovimentocontabil String
	 * @param dataativacao Date
	 */
	public Tipomovimentocontabil(int identificador, int codigotipomovimentocontabil, String descricaotipomovimentocontabil,
			java.sql.Date dataativacao) {
		// Sets no deactivation date, so it keeps the superclass's starting value.
		setIdentificador(identificador);
		setCodigotipomovimentocontabil(codigotipomovimentocontabil);
		setDescricaotipomovimentocontabil(descricaotipomovimentocontabil);
		setDataAtivacao(dataativacao);
	}

	/**
	 * Construtor de Tipomovimentocontabil com os argumentos abaixo:
	 * @param identificador int
	 * @param codigotipomovimentocontabil int
	 * @param descricaotipomovimentocontabil String
	 * @param dataativacao Date
	 * @param datadesativacao Date
	 */
	public Tipomovimentocontabil(int identificador, int codigotipomovimentocontabil, String descricaotipomovimentocontabil,
			Date dataativacao, Date datadesativacao) {
		// Adds the deactivation date to what the four-argument constructor sets.
		setIdentificador(identificador);
		setCodigotipomovimentocontabil(codigotipomovimentocontabil);
		setDescricaotipomovimentocontabil(descricaotipomovimentocontabil);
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
	 * @return Returns the codigotipomovimentocontabil.
	 */
	public int getCodigotipomovimentocontabil() {
		// Calls getCodigo without super, so a subclass that overrides getCodigo would change what
		// this returns; in this class it reads TabelaBasica's codigo.
		return getCodigo();
	}

	/**
	 * @param codigotipomovimentocontabil_
	 *            The codigotipomovimentocontabil to set.
	 */
	public void setCodigotipomovimentocontabil(int codigotipomovimentocontabil_) {
		setCodigo(codigotipomovimentocontabil_);
	}

	/**
	 * @return Returns the descricaotipomovimentocontabil.
	 */
	public String getDescricaotipomovimentocontabil() {
		// Calls getDescricao without super, so an override of getDescricao in a subclass would
		// change this value too.
		return getDescricao();
	}

	/**
	 * @param descricaotipomovimentocontabil_
	 *            The descricaotipomovimentocontabil to set.
	 */
	public void setDescricaotipomovimentocontabil(String descricaotipomovimentocontabil_) {
		setDescricao(descricaotipomovimentocontabil_);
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

	/**
	 * @return Returns the movimentocontabils.
	 */
	public Collection getMovimentocontabils() {
		return this.movimentocontabils;
	}

	/**
	 * @param movimentocontabils_
	 *            The movimentocontabils to set.
	 */
	public void setMovimentocontabils(Collection movimentocontabils_) {
		this.movimentocontabils = movimentocontabils_;
	}

	 /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
      	// Header keys whose order must match getValuesForTable.
      	String[] retorno = { "PnlMovimentoContabilCadastro.list.1.1", "PnlMovimentoContabilCadastro.list.1.2"};
      	return retorno;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
    	
    	// A code of 9 is shown as "9", followed by the stored description.
    	String[] retorno = { String.valueOf(this.getCodigotipomovimentocontabil()), this.getDescricaotipomovimentocontabil()};
    	return retorno;
    }
    
    public String getIdentificadorAttributeName() {
    	// Returns the literal attribute name used as the key.
    	return "identificador";
    }
}
