/*
 * The handler of PROCESSOLICITATORIO.TXT from competência 200901 on, when the catalogue also sends
 * the file to the units of tipo de aplicação 21. The file keeps the layout, lookups and rules of
 * ProcessoLicitatorioImpExpBO, which this class extends without change.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

public class ProcessoLicitatorio2009ImpExpBO extends ProcessoLicitatorioImpExpBO {

	public ProcessoLicitatorio2009ImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
}
