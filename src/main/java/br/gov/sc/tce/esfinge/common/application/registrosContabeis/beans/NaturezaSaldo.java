/*
 * Entry of the basic table of balance natures (natureza do saldo: debit, credit, mixed) of an
 * accounting account. Identifier, code, description and dates live in TabelaBasica; the
 * codigonaturezasaldo and descricaonaturezasaldo accessors are the names the mapping and callers
 * use for them. Shown in the list dialog of the account form.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class NaturezaSaldo extends TabelaBasica implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	public NaturezaSaldo() {
		super();
	}

	public int getCodigonaturezasaldo() {
		return super.getCodigo();
	}

	public void setCodigonaturezasaldo(int codigonaturezasaldo) {
		super.setCodigo(codigonaturezasaldo);
	}

	public String getDescricaonaturezasaldo() {
		return super.getDescricao();
	}

	public void setDescricaonaturezasaldo(String descricaonaturezasaldo) {
		super.setDescricao(descricaonaturezasaldo);
	}

	public String[] getColumnNamesForTable() {
		// Same order as getValuesForTable: code, description.
		return new String[] {"PnlContaContabilCadastro.list.1.1", "PnlContaContabilCadastro.list.1.2"};
	}

	public String[] getValuesForTable() {
		return new String[] {String.valueOf(getCodigonaturezasaldo()), getDescricaonaturezasaldo()};
	}
}
