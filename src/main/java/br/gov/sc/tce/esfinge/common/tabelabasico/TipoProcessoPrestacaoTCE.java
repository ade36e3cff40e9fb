/*
 * Basic-table row of the kind of a process sent to the court of accounts: 1 prestação de contas,
 * 2 tomada de contas especial. The complementary-data panel lists it (code and description).
 */
package br.gov.sc.tce.esfinge.common.tabelabasico;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class TipoProcessoPrestacaoTCE extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	/** The code of a prestação de contas process. */
	public static final int PRESTACAO_CONTAS = 1;

	public boolean isPrestacaoContas() {
		return getCodigo() == PRESTACAO_CONTAS;
	}

	/** The identificador as the mapped identifier; Criteria paths such as tipoProc.id pass it a Long. */
	public long getId() {
		return getIdentificador();
	}

	public void setId(long id) {
		setIdentificador((int) id);
	}

	public String[] getColumnNamesForTable() {
		return new String[] { "TipoProcessoPrestacaoTCE.list.1.1", "TipoProcessoPrestacaoTCE.list.1.2" };
	}

	public String[] getValuesForTable() {
		return new String[] { String.valueOf(getCodigo()), getDescricao() };
	}
}
