/*
 * What the registros contábeis BOs share: the competência new records are stamped with, and the
 * one the basic tables are read in, which is the released competência (yyyyBB) of the program.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;

public class MainRegistrosContabeis {

	private MainRegistrosContabeis() {
	}

	/**
	 * The released competência, read in the session of the ID. No competência released is error
	 * 1311, raised as an application error like the other failures of the callers.
	 */
	public static int loadCompetencia(String sessionID, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return new CompetenciaBO(sessionID, identificadorUnidadeGestora).getCompetenciaLiberada();
		} catch (SfingeBusinessException e) {
			throw new SfingeApplicationException(e.getErrorCode(), e);
		}
	}
}
