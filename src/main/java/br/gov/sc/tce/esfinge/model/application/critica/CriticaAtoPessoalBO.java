/*
 * Business object registered as an ICritica over SfingeBusinessBO, so it can be driven by the same
 * critica flow as the other checkers that take an ICriticaLog.
 */
package br.gov.sc.tce.esfinge.model.application.critica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.CriticaException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICritica;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICriticaLog;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.HibernateException;

public class CriticaAtoPessoalBO extends SfingeBusinessBO implements ICritica
{

	
	/**
	 * Only forwards the session ID and unidade gestora identifier to SfingeBusinessBO; this class
	 * keeps no state of its own.
	 */
	public CriticaAtoPessoalBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public void criticar(ICriticaLog log) throws CriticaException, HibernateException, SfingeApplicationException, SfingeHibernateException
	{
		
	}
}
