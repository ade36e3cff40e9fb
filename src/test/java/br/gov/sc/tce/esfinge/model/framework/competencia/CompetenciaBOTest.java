/*
 * Drives CompetenciaBO, TabelaBasicaCompetenciaBO and TabelaBasicaCacheBO against the Hibernate
 * session named "c". Reading the released competência before any exists must fail with the BO's
 * own code. After two competências and three TipoCargo rows are saved and committed, the released
 * competência reads as 201503 and the basic-table lookups return only some of the rows. The BOs
 * are built after the commit, so the order of saving, committing and building matters.
 */
package br.gov.sc.tce.esfinge.model.framework.competencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCargo;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.GregorianCalendar;

import net.sf.hibernate.Session;

import org.junit.Test;

public class CompetenciaBOTest {

	@Test
	public void theReleasedCompetenciaDecidesWhichBasicTableRowsAreInForce() throws Exception {
		try {
			new CompetenciaBO("c", 1).getCompetenciaLiberada();
			fail("a competência was read before any was released");
		} catch (SfingeBusinessException e) {
			assertEquals(CompetenciaBO.MSG_SEM_COMPETENCIA_LIBERADA, e.getErrorCode());
		}

		Session session = SfingeHibernateSession.getSession("c");
		// Only 201503 is marked released, so it is the one returned even though 201501 is stored
		// too.
		session.save(competencia(201501, false));
		session.save(competencia(201503, true));
		// GregorianCalendar months count from 0: cargo 91 starts on 1 June 2015, 92 on 1 July
		// 2015, and 93 runs from 1 January 2000 to 1 January 2015.
		session.save(cargo(91, 2015, 5, 2050));
		session.save(cargo(92, 2015, 6, 2050));
		session.save(cargo(93, 2000, 0, 2015));
		SfingeHibernateSession.commit("c");

		assertEquals(201503, new CompetenciaBO("c", 1).getCompetenciaLiberada());
		TabelaBasicaCompetenciaBO bo = new TabelaBasicaCompetenciaBO("c", 2, 1);
		// Of the three codes, only 91 is returned; 92 starts a month later and 93 ended in January
		// 2015.
		assertEquals(91, ((TipoCargo) bo.getChaveUnica(TipoCargo.class, 91)).getCodigo());
		assertNull(bo.getChaveUnica(TipoCargo.class, 92));
		assertNull(bo.getChaveUnica(TipoCargo.class, 93));
		// The cache takes its competência, 201504, as an argument. It returns 92, which the BO
		// above did not, and null for a code no row has.
		TabelaBasicaCacheBO cache = new TabelaBasicaCacheBO("c", TipoCargo.class, 201504);
		assertEquals(92, ((TipoCargo) cache.get(92)).getCodigo());
		assertNull(cache.get(91 + 1000));
	}

	private static Competencia competencia(long numero, boolean liberada) {
		Competencia competencia = new Competencia();
		competencia.setNumeroCompetencia(numero);
		competencia.setIndicativoLiberada(liberada);
		return competencia;
	}

	private static TipoCargo cargo(int codigo, int anoAtivacao, int mesAtivacao, int anoDesativacao) {
		TipoCargo cargo = new TipoCargo();
		cargo.setIdentificador(codigo);
		cargo.setCodigo(codigo);
		cargo.setDataAtivacao(new GregorianCalendar(anoAtivacao, mesAtivacao, 1).getTime());
		cargo.setDataDesativacao(new GregorianCalendar(anoDesativacao, 0, 1).getTime());
		return cargo;
	}
}
