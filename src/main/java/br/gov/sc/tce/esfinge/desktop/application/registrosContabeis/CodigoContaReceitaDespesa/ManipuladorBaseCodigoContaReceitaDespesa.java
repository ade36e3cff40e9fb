/*
 * Base of the manipuladores of the natureza of a receita, dedução or despesa booked on a class
 * account: each one edits the code inside the cell of a PnlCadBaseCodigoContaReceitaDespesaView,
 * turning the fields into the code and back. FacedeManipuladorPnlCodigoContaReceitaDespesa picks
 * the manipulador for the account.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import javax.swing.JPanel;

public abstract class ManipuladorBaseCodigoContaReceitaDespesa {

	/** The panel whose cell holds the code's fields. */
	protected PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCC;

	public ManipuladorBaseCodigoContaReceitaDespesa(PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCC) {
		this.pnlBaseCC = pnlBaseCC;
	}

	/** The code the fields make up, e.g. 331903000. */
	public abstract Integer getCodigoContaReceitaDespesa();

	/** Shows the parts of a stored code in the fields. */
	public abstract void setCodigoContaReceitaDespesa(Integer codigoContaReceitaDespesa);

	public abstract void validateField() throws SfingeValidateException;

	public abstract void clearFields();

	/** Shows the cell of the manipulador's code. */
	public abstract void visibleComponents();

	public abstract void recieveObjectFromTable(IListTableObject listTableObject, String command);

	public abstract void deselectObjectFromTable(String command);

	/** Puts the focus on the field of the code; false when the code is not one of the manipulador's. */
	public boolean sendCursorToInvalidField(long messageCode) {
		return false;
	}

	/** Lets the user change the visible cell's fields, or not. */
	public void setEnabled(boolean value) {
		JPanel celula = pnlBaseCC.getPainelCodigoVisivel();
		if (celula != null)
			celula.setEnabled(value);
	}
}
