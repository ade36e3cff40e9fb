/*
 * A cell panel of conta corrente fields whose typed values its manipulador reads: getInteiros
 * gives the texts of the fields that hold numbers, getStrings those of the free-text fields, each
 * under the field's name ("txtAno", "txtCredor"...); a panel with no such fields gives null.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import java.util.Map;

public interface IPnlContaCorrente {

	Map getInteiros();

	Map getStrings();
}
