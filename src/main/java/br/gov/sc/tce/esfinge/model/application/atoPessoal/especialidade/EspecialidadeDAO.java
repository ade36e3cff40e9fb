/*
 * Reads and writes Especialidade rows through Hibernate, always limited to the
 * identificadorUnidadeGestora the caller passes in. Lookups use native SQL built by concatenation
 * and mapped back to Especialidade through createSQLQuery aliases; getChaveUnica is the exception
 * and uses a Criteria query. Every HibernateException is caught and rethrown as
 * SfingeApplicationException with a numeric code and the original as cause, so callers never
 * receive the raw Hibernate exception from these methods. Commit, rollback and closing the session
 * are left to the calling BO.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.especialidade;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class EspecialidadeDAO extends SfingeBusinessDAO {

	public EspecialidadeDAO(String sessionID)throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * The {especialidade.*} placeholder, together with the alias argument of createSQLQuery, tells
	 * Hibernate which columns to map onto Especialidade; a concurso with no rows yields an empty
	 * list.
	 */
	public List getListaEspecialidade(long idConcurso,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {especialidade.*} FROM Especialidade {especialidade} ");

			sql.append(" WHERE especialidade.identificadorConcurso = " + idConcurso);
			sql.append(" AND   especialidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "especialidade", Especialidade.class);

			return sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * Saves through the base class's salvar with the unit id and returns the argument itself, not
	 * a reloaded copy.
	 */
	public Especialidade incluirEspecialidade(Especialidade especialidade,int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		try {

			super.salvar(especialidade, identificadorUnidadeGestora);

			return especialidade;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304,e);
		}
	}

	public Especialidade alterarEspecialidade(Especialidade especialidade,int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		try {
			
			super.update(especialidade, identificadorUnidadeGestora);
			return especialidade;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310,e);
		}
	}

	/**
	 * Session.delete(String) runs the HQL query and deletes each object it returns, so the row is
	 * loaded before removal, and an id with no match deletes nothing.
	 */
	public void excluirEspecialidade(long idEspecialidade,int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		try {			
			String sql = "select especialidade from Especialidade especialidade "+
						 "where identificador = "+idEspecialidade +" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;			
			getHibernateSession().delete(sql);
			
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309,e);
		}
	}
	
	/**
	 * Removes every especialidade of one concurso in the unit with the same load-then-delete
	 * behaviour; dependent ResultadoEtapa or ResultadoConcurso rows are not touched here.
	 */
	public void excluiPorConcurso(long identificador,int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		try {
			String sql = "select especialidade from Especialidade especialidade "+
							"where IdentificadorConcurso = "+identificador + " and identificadorUnidadeGestora = "+identificadorUnidadeGestora;			
			getHibernateSession().delete(sql);
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309,e);
		}
		
	}

	/**
	 * Same native-SQL mapping as getListaEspecialidade, filtered by competencia instead of
	 * concurso.
	 */
	public List getEspecialidadePorCompetencia(long competencia,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {especialidade.*} FROM Especialidade {especialidade} ");

			sql.append(" WHERE especialidade.competencia = " + competencia);
			sql.append(" AND   especialidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "especialidade", Especialidade.class);

			return sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}

	/**
	 * All conditions are ANDed except the cargo-grupo id and the cargo id, which are ORed, so one
	 * call can match on either. uniqueResult returns null when nothing matches; when more than one
	 * row matches it throws a HibernateException, which is rewrapped here as 1303.
	 */
	public Especialidade getChaveUnica(long idConcurso, long numeroEspecialidade,long idCargoGrupoReferenciaNivel, long idCargo,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Especialidade especialidade = null;
			especialidade = (Especialidade) super.getHibernateSession().createCriteria(Especialidade.class)
												.add(Expression.eq("concurso.id",new Long(idConcurso)))
												.add(Expression.eq("numeroEspecialidade",new Long(numeroEspecialidade)))
												.add(Expression.or(Expression.eq("cargoGrupoReferenciaNivel.id",new Long(idCargoGrupoReferenciaNivel)),Expression.eq("cargo.id",new Long(idCargo))))
												.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
												.uniqueResult();
			return especialidade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
	
	/**
	 * Finds especialidades whose cargo-grupo row points to idCargo by joining Especialidade to
	 * CargoGrupoReferenciaNivel. Both tables are filtered by the unit, so a cargo-grupo from
	 * another unit never links in. The BO's getChaveUnica uses this as its fallback and keeps only
	 * the first row.
	 */
	public List getLstEspecialidadePorCargo(long idConcurso, long numeroEspecialidade,long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {e.*}");
			sql.append(" FROM Especialidade e, CargoGrupoReferenciaNivel c");
			sql.append(" WHERE e.identificadorCargoGrupoReferenciaNivel = c.identificador");
			sql.append(" AND   c.identificadorCargo = " + idCargo);
			sql.append(" AND   e.numeroEspecialidade = " + numeroEspecialidade);
			sql.append(" AND   e.IDENTIFICADORCONCURSO = " + idConcurso);
			sql.append(" AND   e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Especialidade.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
	/**
	 * Same join without the concurso and número filters, returning every especialidade in the unit
	 * tied to the cargo.
	 */
	public List getLstEspecialidadePorCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {e.*}");
			sql.append(" FROM Especialidade e, CargoGrupoReferenciaNivel c");
			sql.append(" WHERE e.identificadorCargoGrupoReferenciaNivel = c.identificador");
			sql.append(" AND   c.identificadorCargo = " + idCargo);
			sql.append(" AND   e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Especialidade.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
	
	/**
	 * No join is needed here because the cargo-grupo id is compared directly with the
	 * especialidade's own column.
	 */
	public List getLstEspecialidadePorCargoGrupo(long idCargoGrupo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {e.*}");
			sql.append(" FROM Especialidade e");
			sql.append(" WHERE e.identificadorCargoGrupoReferenciaNivel = " + idCargoGrupo);
			sql.append(" AND   e.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "e", Especialidade.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
	}
		
	/**
	 * Retorna uma lista com todas as especialidades de o idConcurso e o idCargoGrupoReferenciaNivel.
	 * 
	 * @param idConcurso identificador do concurso.
	 * @param idCargoGrupoReferenciaNivel identificador do cargoGrupoReferenciaNivel.
	 * @param identificadorUnidadeGestora identificador da unidade gestora.
	 * @return Retorna uma lista com todas as especialidades de o idConcurso e o idCargoGrupoReferenciaNivel.
	 * @throws SfingeApplicationException caso ocorra algum erro durante a consulta.
	 * @throws SfingeHibernateException caso ocorra algum erro com a sessão do Hibernate.
	 */
	public List getEspecialidadePorConcurso(long idConcurso,long idCargoGrupoReferenciaNivel, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {

			StringBuffer sql = new StringBuffer();

			// May return several rows when a concurso has more than one especialidade for the
			// cargo-grupo; EspecialidadeBO.getEspecialidadePorConcurso keeps only the first.
			sql.append("SELECT {especialidade.*} FROM Especialidade {especialidade} ");

			sql.append(" WHERE especialidade.identificadorConcurso = " + idConcurso);
			sql.append(" AND especialidade.identificadorCargoGrupoReferenciaNivel = " + idCargoGrupoReferenciaNivel);
			sql.append(" AND   especialidade.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "especialidade", Especialidade.class);

			return sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303,e);
		}
		
	}
	
}
