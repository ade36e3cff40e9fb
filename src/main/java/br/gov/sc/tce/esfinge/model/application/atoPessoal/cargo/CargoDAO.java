/*
 * Reads and writes Cargo records through the Hibernate session that the SfingeBusinessDAO
 * superclass builds from a session ID. Most reads assemble native SQL in which {cargo.*} is mapped
 * onto the Cargo class, and nearly all are filtered by the unidade gestora identifier. The
 * natural-key lookup uses a Criteria query instead. Inserts and updates go to the superclass
 * salvar and update methods. Every HibernateException is rethrown as a SfingeApplicationException
 * carrying a numeric code, and some reads omit the cause.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class CargoDAO extends SfingeBusinessDAO {

	/**
	 * The session ID goes to the superclass, which supplies the getHibernateSession used by every
	 * method below.
	 */
	public CargoDAO(String in_sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(in_sessionID);
	}

	/**
	 * Returns the cargos referenced by any Vinculo row of the given servidor, with no unidade
	 * gestora filter, and an empty list when the servidor has no vinculo.
	 */
	public List listCargoPorServidor(long idServidor) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("select {cargo.*} ");
			sql.append("from Cargo cargo ");
			sql.append("where cargo.identificador in (");
			sql.append("select vinculo.identificadorCargo ");
			sql.append("from Vinculo vinculo ");
			sql.append("where vinculo.identificadorServidor = " + idServidor + ")");

			// The alias "cargo" together with Cargo.class lets Hibernate expand {cargo.*} into the
			// mapped columns, so each row comes back as a Cargo entity.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303);
		}
	}

	/**
	 * Returns every cargo of the unit, with no validity filter and no ordering.
	 */
	public List getLstCargo(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List listCargo = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {cargo.*} FROM Cargo cargo ");
			sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);
			listCargo = sqlQuery.list();
		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303, e);
		}
		return listCargo;
	}

	/**
	 * Returns the same instance that was passed in, not a new object.
	 */
	public Cargo incluirCargo(Cargo cargo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(cargo, identificadorUnidadeGestora);
			return cargo;
		} catch (HibernateException e) {
			// Exception 1304
			throw new SfingeApplicationException(1304, e);
		}
	}

	public void alterarCargo(Cargo cargo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.update(cargo, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			// Exception 1310
			throw new SfingeApplicationException(1310, e);
		}
	}

	/**
	 * This is an entity query, so it uses the property cargo.id rather than a column name.
	 * Hibernate's Session.delete(String) runs it and deletes every object it returns, so a missing
	 * id or another unit's id deletes nothing and raises no error.
	 */
	public void excluirCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT cargo FROM Cargo cargo ");
			sql.append("WHERE cargo.id = " + idCargo);
			sql.append(" AND  cargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql.toString());

		} catch (HibernateException e) {
			// Exception 1309
			throw new SfingeApplicationException(1309, e);
		}
	}

	/**
	 * uniqueResult gives null when no row matches, and more than one match surfaces as a
	 * HibernateException and then as code 1303.
	 */
	public Cargo getCargo(long id, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {cargo.*} ");
			sql.append("from Cargo cargo ");
			sql.append("where cargo.identificador = " + id);
			sql.append(" and  cargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);

			return (Cargo) sqlQuery.uniqueResult();

		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303);
		}
	}

	/**
	 * Same filter as getCargo, but the result is a list, so no match yields an empty list instead
	 * of null.
	 */
	public List getCargoPorId(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List listCargo = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {cargo.*} FROM Cargo {cargo} ");
			sql.append("WHERE cargo.identificador = " + idCargo);
			sql.append(" AND  cargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);
			listCargo = sqlQuery.list();
		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303, e);
		}
		return listCargo;
	}

	/**
	 * Finds a cargo by code, start of validity, unit and quadro type. Primitives are boxed because
	 * the Criteria equality compares objects, and tipoQuadroPessoal.id goes through the
	 * association's identifier. Duplicate matches fail in uniqueResult and become code 1303.
	 */
	public Cargo getChaveUnica(String codigoCargo, long idTipoQuadroPessoal, Date dtInicioVigenciaCargo, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			Cargo cargo = null;
			cargo = (Cargo) super.getHibernateSession().createCriteria(Cargo.class).add(Expression.eq("codigoCargo", codigoCargo))
					.add(Expression.eq("dataInicioVigenciaCargo", dtInicioVigenciaCargo))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.add(Expression.eq("tipoQuadroPessoal.id", new Long(idTipoQuadroPessoal))).uniqueResult();

			return cargo;

		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303, e);
		}
	}

	public List getLstCargoQuadroVagas(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List listCargo = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// Keeps only cargos with no end of validity whose IDENTIFICADORTIPOCARGO is 1 to 4,
			// sorted by name. The upper-case names are raw table columns.
			sql.append("SELECT {cargo.*} FROM Cargo cargo ").append(" where identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).append(
					"   and IDENTIFICADORTIPOCARGO in (1,2,3,4)").append("   and DATAFIMVIGENCIACARGO is null").append(" order by nomecargo asc ");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);
			listCargo = sqlQuery.list();
		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303, e);
		}
		return listCargo;
	}

	/**
	 * Same selection as getLstCargoQuadroVagas, minus any cargo that already has a QUADROVAGAS row
	 * for this competencia. For example, a cargo with a row only for another competencia is still
	 * listed. The subquery itself is not limited to the unit.
	 */
	public List getLstCargoQuadroVagasNaoCadastradas(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException,
			SfingeHibernateException {

		List listCargo = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {cargo.*} FROM Cargo cargo ").append(" where identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).append(
					"   and IDENTIFICADORTIPOCARGO in (1,2,3,4)").append("   and DATAFIMVIGENCIACARGO is null").append(
					"   and identificador not in (select identificadorCargo from QUADROVAGAS where competencia = " + competencia).append(
							")").append(" order by nomecargo asc ");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);
			listCargo = sqlQuery.list();
		} catch (HibernateException e) {
			// Exception 1303
			throw new SfingeApplicationException(1303, e);
		}
		return listCargo;
	}

}
