/*
 * Base of the legal-acts list panels: a list has no edit buttons, takes no row from a list dialog
 * and has no fields of its own to enable, edit or clear; its groups (PnlGrupoLista) do the rest.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

public abstract class PnlListaPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** The released competência, which the lists' rows are shown against. */
	protected final long competenciaAtual = getCompetenciaLiberada().getNumeroCompetencia();

	public PnlListaPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void postInitialize() {
	}

	/** A list screen: no edit buttons. */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}
}
