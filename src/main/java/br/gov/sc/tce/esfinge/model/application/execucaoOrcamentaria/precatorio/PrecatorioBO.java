/*
 * The precatórios of a unit: the one a line of the despesa especial de pessoal file names, and
 * those the PRECATORIO file brings in and takes out, one a number.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.precatorio;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class PrecatorioBO extends SfingeBusinessBO {

	/** The unit already has a precatório with the number. */
	private static final long MSG_PRECATORIO_JA_CADASTRADO = 4513L;

	public PrecatorioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The precatório with the number, or null when there is none (or no number). */
	public Precatorio getPrecatorioPorNumero(String numeroPrecatorio) throws SfingeApplicationException, SfingeHibernateException {
		return new PrecatorioDAO(super.getSessionID()).getPrecatorioPorNumero(numeroPrecatorio, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's precatórios of the competência. */
	public List getListPrecatorioPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return new PrecatorioDAO(super.getSessionID()).getListPrecatorioPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getPrecatorioPorNumero(((Precatorio) bean).getNumeroPrecatorio()) != null)
			throw new SfingeUniqueKeyException(MSG_PRECATORIO_JA_CADASTRADO);
	}

	/** Schedules the insert of a precatório of the text file; the import commits it. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			new PrecatorioDAO(super.getSessionID()).incluirPrecatorio((Precatorio) bean, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeBusinessException(1304L, e);
		}
	}
}
