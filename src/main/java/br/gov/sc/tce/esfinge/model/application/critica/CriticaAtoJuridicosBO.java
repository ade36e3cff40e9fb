/*
 * Business object that plugs into the critica framework as an ICritica and is built on
 * SfingeBusinessBO, which keeps the session and unit it works with.
 */
package br.gov.sc.tce.esfinge.model.application.critica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.CriticaException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICritica;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICriticaLog;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.HibernateException;

public class CriticaAtoJuridicosBO extends SfingeBusinessBO implements ICritica
{
	
	/**
	 * Hands the session ID and the unidade gestora identifier to SfingeBusinessBO, which holds
	 * them for any session or unit lookups this object makes.
	 */
	public CriticaAtoJuridicosBO (String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}
	
	
	public void criticar(ICriticaLog log) throws CriticaException, HibernateException, SfingeApplicationException, SfingeHibernateException
	{
		
	}

}
