/*
 * Base of the manipuladores: each one edits the conta corrente of one type inside the cells of a
 * PnlCadBaseContasCorrentesPUView, turning the fields into the conta corrente string and back.
 * FacedeManipuladorPnlContasCorrentes picks the manipulador for the account's type and, before it
 * validates or reads the conta corrente, has it take the typed values of the visible cell
 * (atualizaInteiros, atualizaStrings).
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.util.Map;

public abstract class ManipuladorBaseContasCorrentes {

	/** The panel whose cells hold the conta corrente's fields. */
	protected PnlCadBaseContasCorrentesPUView pnlBaseCC;

	/** The competência the conta corrente belongs to, e.g. 201503. */
	private final int competencia;

	public ManipuladorBaseContasCorrentes(PnlCadBaseContasCorrentesPUView pnlBaseCC, int competencia) {
		this.pnlBaseCC = pnlBaseCC;
		this.competencia = competencia;
	}

	public int getCompetencia() {
		return competencia;
	}

	/** The conta corrente the fields make up. */
	public abstract String getContaCorrente();

	/** Shows the parts of a stored conta corrente in the fields. */
	public abstract void setContaCorrente(String strContaCorrente) throws SfingeApplicationException;

	public abstract void validateField() throws SfingeValidateException;

	public abstract void clearFields();

	/** Shows the cell of the manipulador's type. */
	public abstract void visibleComponents();

	public abstract void recieveObjectFromTable(IListTableObject listTableObject, String command);

	public abstract void deselectObjectFromTable(String command);

	/** Takes the number fields' texts of the visible cell (getInteiros). */
	protected abstract void atualizaInteiros();

	/** Takes the free-text fields' texts of the visible cell (getStrings). */
	protected abstract void atualizaStrings();

	/** Puts the focus on the field of the code; false when the code is not one of the manipulador's. */
	public boolean sendCursorToInvalidField(long messageCode) {
		return false;
	}

	/** Lets the user change the visible cell's fields, or not. */
	public void setEnabled(boolean value) {
		pnlBaseCC.setEnabled(value);
		if (pnlBaseCC.getPainelVisivel() != null)
			pnlBaseCC.getPainelVisivel().setEnabled(value);
	}

	/** The number fields' texts of the visible cell by field name; null when it has none. */
	protected Map getInteiros() {
		Object painel = pnlBaseCC.getPainelVisivel();
		return painel instanceof IPnlContaCorrente ? ((IPnlContaCorrente) painel).getInteiros() : null;
	}

	/** The free-text fields' texts of the visible cell by field name; null when it has none. */
	protected Map getStrings() {
		Object painel = pnlBaseCC.getPainelVisivel();
		return painel instanceof IPnlContaCorrente ? ((IPnlContaCorrente) painel).getStrings() : null;
	}
}
