/*
 * Describes a coded lookup entry built on TabelaBasica. Its identifier, code, description and
 * activation dates are all kept through the superclass accessors. The only state of its own is a
 * collection of dividas, which starts empty. It supplies a two-column list row, code as text then
 * description.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

/**
 * Objeto de Dominio de Tipodivida.
*/
public class Tipodivida extends TabelaBasica implements Serializable, IListTableObject, ITipodivida {
	
	/**
	 * Starts as an empty HashSet; the setter stores the caller's collection reference itself, not
	 * a copy of its elements.
	 */
	private Collection dividas = new HashSet();

	/**
	 * Construtor padrao.
	 */
	public Tipodivida() {
		super();
	}

	/**
	 * Construtor de Tipodivida com os argumentos abaixo:
	 * @param codigotipodivida int
	 * @param descricaotipodivida String
	 * @param dataativacao Date
	 */
	public Tipodivida(int identificador, int codigotipodivida, String descricaotipodivida,
			java.sql.Date dataativacao) {
		// Leaves the deactivation date at the superclass's starting value.
		setIdentificador(identificador);
		setCodigotipodivida(codigotipodivida);
		setDescricaotipodivida(descricaotipodivida);
		setDataAtivacao(dataativacao);
	}

	/**
	 * Construtor de Tipodivida com os argumentos abaixo:
	 * @param codigotipodivida int
	 * @param descricaotipodivida String
	 * @param dataativacao Date
	 * @param datadesativacao Date
	 */
	public Tipodivida(int identificador, int codigotipodivida, String descricaotipodivida,
			Date dataativacao, Date datadesativacao) {
		// Like the four-argument constructor, but also passes a deactivation date.
		setIdentificador(identificador);
		setCodigotipodivida(codigotipodivida);
		setDescricaotipodivida(descricaotipodivida);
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
	 * @return Returns the codigotipodivida.
	 */
	public int getCodigotipodivida() {
		// Same field as TabelaBasica's getCodigo().
		return super.getCodigo();
	}

	/**
	 * @param codigotipodivida_
	 *            The codigotipodivida to set.
	 */
	public void setCodigotipodivida(int codigotipodivida_) {
		super.setCodigo(codigotipodivida_);
	}

	/**
	 * @return Returns the descricaotipodivida.
	 */
	public String getDescricaotipodivida() {
		return super.getDescricao();
	}

	/**
	 * @param descricaotipodivida_
	 *            The descricaotipodivida to set.
	 */
	public void setDescricaotipodivida(String descricaotipodivida_) {
		super.setDescricao(descricaotipodivida_);
	}

	/**
	 * @return Returns the dividas.
	 */
	public Collection getDividas() {
		return this.dividas;
	}

	/**
	 * @param dividas_
	 *            The dividas to set.
	 */
	public void setDividas(Collection dividas_) {
		this.dividas = dividas_;
	}

	 /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
     */
    public String[] getColumnNamesForTable() {
      	// Header keys whose order must match getValuesForTable.
      	String[] retorno = { "PnlDividaCadastro.list.2.1", "PnlDividaCadastro.list.2.2"};
      	return retorno;
    }

    /* (non-Javadoc)
     * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
     */
    public String[] getValuesForTable() {
    	
    	// A code of 3 becomes the text "3", followed by the stored description.
    	String[] retorno = { String.valueOf(this.getCodigotipodivida()), this.getDescricaotipodivida()};
    	return retorno;
    }
    
    public String getIdentificadorAttributeName() {
    	return "identificador";
    }
}
