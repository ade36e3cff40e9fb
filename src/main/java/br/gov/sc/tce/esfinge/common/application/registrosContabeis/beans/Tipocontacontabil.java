/*
 * Describes a coded lookup entry built on TabelaBasica. The identifier, code, description and
 * activation dates are passed straight through to the superclass accessors. The class adds only a
 * collection of contacontabils, which starts empty. It supplies a two-column list row, code then
 * description, paired with two header keys.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

/**
 * Objeto de Dominio de Tipocontacontabil.
*/
public class Tipocontacontabil extends TabelaBasica implements Serializable, IListTableObject, ITipocontacontabil {
	
	/**
	 * Starts as an empty HashSet, so the getter returns non-null until the setter replaces it; the
	 * setter keeps the caller's reference itself.
	 */
	private Collection contacontabils = new HashSet();

	/**
	 * Construtor padrao.
	 */
	public Tipocontacontabil() {
		super();
	}

	/**
	 * Construtor de Tipocontacontabil com os argumentos abaixo:
	 * @param identificador int
	 * @param codigotipocontacontabil int
	 * @param descricaotipocontacontabil String
	 * @param dataativacao Date
	 */
	public Tipocontacontabil(int identificador, int codigotipocontacontabil, String descricaotipocontacontabil,
			Date dataativacao) {
		// Sets no deactivation date, so that date keeps the superclass's starting value.
		setIdentificador(identificador);
		setCodigotipocontacontabil(codigotipocontacontabil);
		setDescricaotipocontacontabil(descricaotipocontacontabil);
		setDataAtivacao(dataativacao);
	}

	/**
	 * Construtor de Tipocontacontabil com os argumentos abaixo:
	 * @param identificador int
	 * @param codigotipocontacontabil int
	 * @param descricaotipocontacontabil String
	 * @param dataativacao Date
	 * @param datadesativacao Date
	 */
	public Tipocontacontabil(int identificador, int codigotipocontacontabil, String descricaotipocontacontabil,
			Date dataativacao, Date datadesativacao) {
		// Adds the deactivation date to what the four-argument constructor sets.
		setIdentificador(identificador);
		setCodigotipocontacontabil(codigotipocontacontabil);
		setDescricaotipocontacontabil(descricaotipocontacontabil);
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
	 * @return Returns the codigotipocontacontabil.
	 */
	public int getCodigotipocontacontabil() {
		// Reads TabelaBasica's codigo, so this value and getCodigo() are always the same field.
		return super.getCodigo();
	}

	/**
	 * @param codigotipocontacontabil_
	 *            The codigotipocontacontabil to set.
	 */
	public void setCodigotipocontacontabil(int codigotipocontacontabil_) {
		super.setCodigo(codigotipocontacontabil_);
	}

	/**
	 * @return Returns the contacontabils.
	 */
	public Collection getContacontabils() {
		return this.contacontabils;
	}

	/**
	 * @param contacontabils_
	 *            The contacontabils to set.
	 */
	public void setContacontabils(Collection contacontabils_) {
		this.contacontabils = contacontabils_;
	}

	/**
	 * @return Returns the descricaotipocontacontabil.
	 */
	public String getDescricaotipocontacontabil() {
		return super.getDescricao();
	}

	/**
	 * @param descricaotipocontacontabil_
	 *            The descricaotipocontacontabil to set.
	 */
	public void setDescricaotipocontacontabil(
			String descricaotipocontacontabil_) {
		// Writes the shared descricao field, so getDescricao() returns the value set here.
		super.setDescricao(descricaotipocontacontabil_);
	}

	 /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
      	// Header keys whose order matches the cells in getValuesForTable.
      	String[] retorno = { "PnlContaContabilCadastro.list.3.1", "PnlContaContabilCadastro.list.3.2"};
      	return retorno;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
    	
    	// A code of 12 appears as the text "12"; the description is placed in the array as stored.
    	String[] retorno = { String.valueOf(this.getCodigotipocontacontabil()), this.getDescricaotipocontacontabil()};
    	return retorno;
    }
    
    public String getIdentificadorAttributeName() {
    	return "identificador";
    }
}
