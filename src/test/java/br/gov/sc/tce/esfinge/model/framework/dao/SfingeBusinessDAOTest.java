/*
 * Tests SfingeBusinessDAO and SfingeBusinessBO on Hibernate sessions named by string, with a
 * different name in each test. A saved Servidor is read back in the same session and, after commit
 * and close, through a new DAO. Uncommitted work is undone both by rollback and by close. A second
 * save of the same matrícula in the same unit fails with 1304, which the DAO classifies as a
 * unique-key error. The tests rely on a DAO and a BO built with the same name acting on the same
 * session.
 */
package br.gov.sc.tce.esfinge.model.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import net.sf.hibernate.expression.Expression;

import org.junit.Test;

public class SfingeBusinessDAOTest {

	@Test
	public void aSavedBeanIsReadBackInTheSameSessionAndAfterANewOne() throws Exception {
		SfingeBusinessDAO dao = new SfingeBusinessDAO("leitura");
		// The unit goes as a separate argument; the read-back below shows it lands in
		// identificadorUnidadeGestora.
		dao.salvar(servidor("001", "Ana"), 5);
		assertEquals("Ana", busca(dao, "001", 5).getNomeServidor());

		new SfingeBusinessBO("leitura", 5).commit();
		// Closing after the commit makes the next read go through a fresh DAO and session rather
		// than the one that saved the bean.
		dao.closeHibernateSession();
		Servidor lido = busca(new SfingeBusinessDAO("leitura"), "001", 5);
		assertEquals("Ana", lido.getNomeServidor());
		assertEquals(5, lido.getIdentificadorUnidadeGestora());
	}

	@Test
	public void workNotCommittedIsUndoneByRollbackAndByClose() throws Exception {
		SfingeBusinessDAO dao = new SfingeBusinessDAO("desfeito");
		SfingeBusinessBO bo = new SfingeBusinessBO("desfeito", 6);
		dao.salvar(servidor("002", "Bia"), 6);
		bo.rollback();
		assertNull(busca(dao, "002", 6));
		dao.salvar(servidor("003", "Caio"), 6);
		// Closing without a commit must discard Caio just as the rollback discarded Bia.
		bo.closeHibernateSession();
		assertNull(busca(dao, "003", 6));
	}

	@Test
	public void aSecondSaveOfTheSameUniqueKeyIsRecognised() throws Exception {
		AbstractDAO dao = new AbstractDAO("unico");
		dao.saveData(servidor("004", "Davi"), 2, 7);
		try {
			dao.saveData(servidor("004", "Duda"), 2, 7);
			fail("the unique key was not enforced");
		} catch (SfingeApplicationException e) {
			assertEquals(1304L, e.getErrorCode());
			assertTrue(SfingeBusinessDAO.isUniqueError(e));
			assertFalse(SfingeBusinessDAO.isForeignKeyError(e));
		}
		// The same matrícula under unit 8 is accepted, so the unique key covers matrícula and unit
		// together; the unit 7 row keeps the first name, Davi.
		dao.saveData(servidor("004", "Eva"), 2, 8);
		assertEquals("Davi", busca(new SfingeBusinessDAO("outra"), "004", 7).getNomeServidor());
	}

	private static Servidor servidor(String matricula, String nome) {
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula(matricula);
		servidor.setNomeServidor(nome);
		return servidor;
	}

	/**
	 * Filters by matrícula and unit with uniqueResult, which gives null when no row matches; the
	 * rollback test relies on that null.
	 */
	private static Servidor busca(SfingeBusinessDAO dao, String matricula, int unidade) throws Exception {
		return (Servidor) dao.getHibernateSession().createCriteria(Servidor.class)
			.add(Expression.eq("numeroMatricula", matricula))
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(unidade)))
			.uniqueResult();
	}
}
