/*
 * Base of the screens' panels: the fields of one FrmGeneric, which builds the panel inside its own
 * constructor. Requests, the buttons' state and the error dialogs go through that frame; the
 * logged-in unit and the released competência come from the running program (MainClass.appMain),
 * so they are there already while the subclass's field initializers run. The list buttons
 * ("lupas") get their listener here: the row the user picks comes back through
 * recieveObjectFromTable with the list's command.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.CompetenciaLiberada;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.TipoEsferaLogado;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class PnlInner extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Esfera code of the estadual units. */
	private static final long ESFERA_ESTADUAL = 1L;

	private final FrmGeneric frmGeneric;

	public PnlInner(FrmGeneric frmGeneric) {
		this.frmGeneric = frmGeneric;
	}

	public FrmGeneric getFrmGeneric() {
		return frmGeneric;
	}

	/** Receives the row picked in the list dialog of the command. */
	public abstract void recieveObjectFromTable(IListTableObject listTableObject, String command);

	/** The user cleared the pick of the list of the command. */
	public abstract void deselectObjectFromTable(String command);

	/** Runs when the frame is put on the desktop, before the frame's postInitialize. */
	public abstract void postInitialize();

	/** The buttons the frame builds around the panel; null for none. */
	public abstract GenericPnlInit getPnlInnerInit();

	public abstract void enableComponents(boolean enable);

	public abstract void editableComponents(boolean editable);

	public abstract void clearFields();

	// ------------------------------------------------------------------ requests and lists

	/** A parameter of the next request; it must be added before executeAction for the action to see it. */
	public void addParameter(String key, Object value) {
		frmGeneric.addParameter(key, value);
	}

	/** Sends the action through the frame (see FrmGeneric.executeAction). */
	public RetornoOK executeAction(String action) throws SfingeScreenException {
		return frmGeneric.executeAction(action);
	}

	/** A list listener whose command is the action command of the button pressed. */
	public ListRequiredActionListener getListRequiredActionListener() {
		return new ListRequiredActionListener(this, null, null);
	}

	/** A list listener for the command, its dialog's columns as wide as given (in pixels). */
	public ListRequiredActionListener getListRequiredActionListener(String command, int[] columnWidths) {
		return new ListRequiredActionListener(this, command, columnWidths);
	}

	public FrmGeneric getFrameFromDesktop(String frameName) throws FrameNotFoundException {
		return frmGeneric.getFrameFromDesktop(frameName);
	}

	// ------------------------------------------------------------------ buttons, labels, messages

	public void setIncluirEnable(boolean enable) {
		frmGeneric.setIncluirEnable(enable);
	}

	public void setAlterarEnable(boolean enable) {
		frmGeneric.setAlterarEnable(enable);
	}

	public void setRemoverEnable(boolean enable) {
		frmGeneric.setRemoverEnable(enable);
	}

	public void setNovaEnable(boolean enable) {
		frmGeneric.setNovaEnable(enable);
	}

	public void setCancelarEnable(boolean enable) {
		frmGeneric.setCancelarEnable(enable);
	}

	/** Marks the label of a field in error: red text, until the panel sets it black again. */
	public void setLabelError(JLabel label) {
		label.setForeground(Color.RED);
	}

	/** A required field's label is bold; an optional one plain. */
	public void setRequiredLabel(JLabel label, boolean required) {
		Font fonte = label.getFont();
		label.setFont(fonte.deriveFont(required ? fonte.getStyle() | Font.BOLD : fonte.getStyle() & ~Font.BOLD));
	}

	public void showErrorDialog(long code) {
		frmGeneric.showErrorDialog(code);
	}

	// ------------------------------------------------------------------ the logged-in context

	/** The released competência. */
	public CompetenciaLiberada getCompetenciaLiberada() {
		return new CompetenciaLiberada(MainClass.appMain.getCompetenciaLiberada());
	}

	public UnidadeGestora getUnidadeGestoraLogado() {
		return MainClass.appMain.getUnidadeGestora();
	}

	public int getUnidadeGestoraIdentificadorLogado() {
		return (int) MainClass.appMain.getUnidadeGestora().getId();
	}

	/** The esfera of the logged-in unit's ente. */
	public TipoEsferaLogado getTipoEsferaLogado() {
		return frmGeneric.getTipoEsferaLogado();
	}

	/** Whether the released competência is of 2006 or later. */
	public boolean isMaiorIgual2006() {
		return isMaiorIgual(2006);
	}

	public boolean isMaiorIgual2009() {
		return isMaiorIgual(2009);
	}

	public boolean isMaiorIgual2011() {
		return isMaiorIgual(2011);
	}

	private boolean isMaiorIgual(int ano) {
		return getCompetenciaLiberada().getNumeroCompetencia() >= ano * 100L + 1;
	}

	/** Whether the logged-in unit belongs to the estadual esfera (the state's modular units). */
	public boolean isUGEstadualModular() {
		return getTipoEsferaLogado().getTipoEsfera() == ESFERA_ESTADUAL;
	}
}
