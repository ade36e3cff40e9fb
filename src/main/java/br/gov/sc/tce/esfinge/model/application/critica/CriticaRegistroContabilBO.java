/*
 * ICritica implementation built on SfingeBusinessBO, tied at construction to one session and one
 * unidade gestora, and used through criticar with an ICriticaLog like the other checkers.
 */
package br.gov.sc.tce.esfinge.model.application.critica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.CriticaException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICritica;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICriticaLog;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.HibernateException;

public class CriticaRegistroContabilBO extends SfingeBusinessBO implements ICritica
{

	/**
	 * Forwards both arguments to SfingeBusinessBO, which owns the session ID and unit identifier
	 * used by this object.
	 */
	public CriticaRegistroContabilBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}
	
	public void criticar(ICriticaLog log)
		throws CriticaException, HibernateException, SfingeApplicationException, SfingeHibernateException
	{
		
	}

}
