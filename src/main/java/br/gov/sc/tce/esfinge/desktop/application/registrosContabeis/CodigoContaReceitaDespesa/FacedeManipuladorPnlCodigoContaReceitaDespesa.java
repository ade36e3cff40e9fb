/*
 * What the screens see of the natureza booked on an account of the plano único: the class
 * accounts of the despesa (300000000), the receita (400000000) and the dedução da receita
 * (900000000) take the code of a natureza, which the manipulador of the class edits in the panel's
 * cell; every call goes to that manipulador. Any other account takes no code: no cell shows and
 * its code is null.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class FacedeManipuladorPnlCodigoContaReceitaDespesa {

	private final PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCC;
	private ManipuladorBaseCodigoContaReceitaDespesa manipulador;

	public FacedeManipuladorPnlCodigoContaReceitaDespesa(PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCC) {
		this.pnlBaseCC = pnlBaseCC;
	}

	/** Takes the manipulador of the account's class; a null account takes none. */
	public void setCodContaContabilPlanoUnico(ContaContabilPlanoUnico conta) {
		switch (conta == null ? 0 : conta.getCodigo()) {
		case 300000000:
			manipulador = new ManipuladorContaDespesa(pnlBaseCC);
			break;
		case 400000000:
			manipulador = new ManipuladorContaReceita(pnlBaseCC);
			break;
		case 900000000:
			manipulador = new ManipuladorContaDeducao(pnlBaseCC);
			break;
		default:
			manipulador = null;
		}
	}

	/** Shows the cell of the manipulador's code, or none. */
	public void visibleComponents() {
		if (manipulador != null)
			manipulador.visibleComponents();
		else
			pnlBaseCC.setVisibleNenhumCodigo();
	}

	/** The code the cell's fields make up; null when the account takes none. */
	public Integer getCodigoContaReceitaDespesa() {
		return manipulador == null ? null : manipulador.getCodigoContaReceitaDespesa();
	}

	public void setCodigoContaReceitaDespesa(Integer codigoContaReceitaDespesa) {
		if (manipulador != null && codigoContaReceitaDespesa != null)
			manipulador.setCodigoContaReceitaDespesa(codigoContaReceitaDespesa);
	}

	public void validateField() throws SfingeValidateException {
		if (manipulador != null)
			manipulador.validateField();
	}

	public void setEnabled(boolean enabled) {
		if (manipulador != null)
			manipulador.setEnabled(enabled);
	}

	public boolean sendCursorToInvalidField(long messageCode) {
		return manipulador != null && manipulador.sendCursorToInvalidField(messageCode);
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (manipulador != null)
			manipulador.recieveObjectFromTable(listTableObject, command);
	}

	public void deselectObjectFromTable(String command) {
		if (manipulador != null)
			manipulador.deselectObjectFromTable(command);
	}
}
