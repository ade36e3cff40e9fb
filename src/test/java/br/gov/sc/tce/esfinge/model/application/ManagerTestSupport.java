/*
 * Base class for the manager tests. Once per test class, it stores ente 1, unit UG with that ente,
 * and competência 201503 marked as released, committing them through a "preparo" session. JUnit
 * runs this @BeforeClass before any @BeforeClass of a subclass, so a subclass's setup can rely on
 * the unit. Tests then send functions with executa, check refusals with esperaErro and add their
 * own rows with grava.
 */
package br.gov.sc.tce.esfinge.model.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.util.GregorianCalendar;

import net.sf.hibernate.Session;

import org.junit.BeforeClass;

/**
 * Base of the manager tests: a unit (1, esfera municipal) with competência 201503 released, and
 * requests sent through the registry as the screens send them.
 */
public abstract class ManagerTestSupport {

	protected static final int UG = 1;
	protected static final int COMPETENCIA = 201503;
	protected static final String SESSAO = "teste";

	@BeforeClass
	public static void criaUnidadeECompetencia() throws Exception {
		// TipoEsfera 2 and TipoUnidade 1 are loaded, not created, so they must already be in the
		// database.
		Session session = SfingeHibernateSession.getSession("preparo");
		Ente ente = new Ente();
		ente.setIdentificador(1);
		ente.setNomeEnte("Município de teste");
		ente.setTipoEsfera((TipoEsfera) session.load(TipoEsfera.class, new Long(2)));
		session.save(ente);
		UnidadeGestora ug = new UnidadeGestora();
		ug.setId(UG);
		ug.setCodigoUnidade(UG);
		ug.setSiglaUnidade("PMT");
		ug.setNomeUnidade("Prefeitura de teste");
		ug.setTipoUnidade((TipoUnidade) session.load(TipoUnidade.class, new Integer(1)));
		ug.setEnte(ente);
		session.save(ug);
		Competencia competencia = new Competencia();
		competencia.setNumeroCompetencia(COMPETENCIA);
		competencia.setIndicativoLiberada(true);
		session.save(competencia);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	/** Sends the function with the parameters given as key, value, key, value... */
	protected static RetornoOK executa(String function, Object... parametros) throws Exception {
		// Every request carries session "teste" and unit 1.
		Entrada entrada = new Entrada(SESSAO, UG, function);
		// Parameters are read in pairs, key then value, so executa("F", "a", 1, "b", 2) adds a=1
		// and b=2. An odd count throws ArrayIndexOutOfBoundsException at the last key, and a key
		// that is not a String throws ClassCastException.
		for (int i = 0; i < parametros.length; i += 2)
			entrada.addParameter((String) parametros[i], parametros[i + 1]);
		return SfingeManager.execute(entrada);
	}

	/** Sends the function and expects it to fail with the code. */
	protected static void esperaErro(long codigo, String function, Object... parametros) throws Exception {
		try {
			executa(function, parametros);
			// fail throws an AssertionError, which the catch below does not take, so a call that
			// succeeds fails the test. Exceptions other than SfingeSuperException also pass
			// through.
			fail(function + " did not fail with " + codigo);
		} catch (SfingeSuperException e) {
			assertEquals(codigo, e.getErrorCode());
		}
	}

	/** Stores rows a test needs that no manager under test writes, and commits them. */
	protected static void grava(Object... beans) throws Exception {
		Session session = SfingeHibernateSession.getSession("preparo");
		// Beans are saved in the order given and committed together once all are saved.
		for (int i = 0; i < beans.length; i++)
			session.save(beans[i]);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	/**
	 * mes is 1-based: data(2015, 5, 10) becomes GregorianCalendar(2015, 4, 10), which is 10 May
	 * 2015.
	 */
	protected static java.util.Date data(int ano, int mes, int dia) {
		return new GregorianCalendar(ano, mes - 1, dia).getTime();
	}
}
