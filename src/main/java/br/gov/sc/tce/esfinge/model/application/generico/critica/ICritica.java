/*
 * A check (crítica) of the unit's data, reporting what it finds to the log it is given.
 */
package br.gov.sc.tce.esfinge.model.application.generico.critica;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import net.sf.hibernate.HibernateException;

public interface ICritica {

	void criticar(ICriticaLog log) throws CriticaException, HibernateException, SfingeApplicationException, SfingeHibernateException;
}
