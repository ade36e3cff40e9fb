/*
 * Business object implementing ICritica on top of SfingeBusinessBO, so a caller can hold it
 * through the interface and invoke criticar with an ICriticaLog like any other checker.
 */
package br.gov.sc.tce.esfinge.model.application.critica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.CriticaException;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICritica;
import br.gov.sc.tce.esfinge.model.application.generico.critica.ICriticaLog;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.HibernateException;

public class CriticaExecucaoOrcamentariaBO extends SfingeBusinessBO implements ICritica
{

	/**
	 * Passes the session ID and unidade gestora identifier straight to SfingeBusinessBO; no fields
	 * are kept in this class.
	 */
	public CriticaExecucaoOrcamentariaBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}
	
	public void criticar(ICriticaLog log) throws CriticaException, HibernateException, SfingeApplicationException, SfingeHibernateException
	{
		
	}
	
	
}
