/*
 * Finds the precatório that a line of the despesa especial de pessoal file names.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.precatorio;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

public class PrecatorioBO extends SfingeBusinessBO {

	public PrecatorioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The precatório with the number, or null when there is none (or no number). */
	public Precatorio getPrecatorioPorNumero(String numeroPrecatorio) throws SfingeApplicationException, SfingeHibernateException {
		return new PrecatorioDAO(super.getSessionID()).getPrecatorioPorNumero(numeroPrecatorio);
	}
}
