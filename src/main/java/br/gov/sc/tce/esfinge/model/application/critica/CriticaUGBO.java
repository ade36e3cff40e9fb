/*
 * Business object implementing ICritica on top of SfingeBusinessBO for one session and unidade
 * gestora, offering both the interface's criticar with an ICriticaLog and an overload that takes
 * no log.
 */
package br.gov.sc.tce.esfinge.model.application.critica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.CriticaException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICritica;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICriticaLog;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.HibernateException;

public class CriticaUGBO extends SfingeBusinessBO implements ICritica
{
	/**
	 * Passes the session ID and unit identifier on to SfingeBusinessBO, which holds them.
	 */
	public CriticaUGBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public void criticar(ICriticaLog log) 
		throws CriticaException, HibernateException, SfingeApplicationException, SfingeHibernateException
	{
		
	}

	/**
	 * Overload with no log argument; it declares only CriticaException, so callers need not handle
	 * the Hibernate or Sfinge exceptions of the ICriticaLog variant.
	 */
	public void criticar() throws CriticaException
	{
		
	}
}
