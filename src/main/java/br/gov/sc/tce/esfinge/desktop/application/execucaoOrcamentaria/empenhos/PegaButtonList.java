/*
 * A panel that hands out its list listeners, so that a sub-panel such as PnlCredor can wire its
 * own list buttons: the row picked then reaches the panel's recieveObjectFromTable.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos;

import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;

public interface PegaButtonList {

	/** A list listener whose command is the action command of the button pressed. */
	ListRequiredActionListener getButtonList();

	/** A list listener for the command, its dialog's columns as wide as given. */
	ListRequiredActionListener getButtonList(String action, int[] columnSize);
}
