/*
 * Reads ReceitaArrecadada records through the Hibernate session inherited from AbstractDAO, and
 * every query is limited to one identificadorUnidadeGestora. Lists come from Criteria queries or
 * from native SQL, where Hibernate expands the {alias.*} placeholder into the entity's columns.
 * Single records come from Criteria with uniqueResult. The getChaveUnica overloads match one
 * record by a composite key, and each overload adds more key parts. Every method turns a
 * HibernateException into a SfingeApplicationException with code 1303, so callers only ever see
 * that one exception type from persistence.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

public class ReceitaArrecadadaDAO extends AbstractDAO {
	/**
	 * Filters on both the record's identificador and the unit, so an identificador that belongs to
	 * another unit matches nothing. If more than one row matches, uniqueResult throws
	 * HibernateException, which reaches the caller as code 1303.
	 */
	public void findByPk(ReceitaArrecadada receitaarrecadada, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			Criteria crt = getHibernateSession().createCriteria(ReceitaArrecadada.class);
			crt.add(Expression.eq("identificador", new Integer(receitaarrecadada.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			ReceitaArrecadada encontrado = (ReceitaArrecadada) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(ReceitaArrecadada.class);
				meta.setPropertyValues(receitaarrecadada, meta.getPropertyValues(encontrado));
			}
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Criteria form of the unit listing: returns every record of the unit, or an empty list when
	 * the unit has none.
	 */
	public List getListReceitaArrecadada(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Criteria crt = getHibernateSession().createCriteria(ReceitaArrecadada.class);
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List list = crt.list();
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Same filter as getListReceitaArrecadada, written as native SQL. The alias passed to
	 * createSQLQuery must equal the one in {receitaarrecadada.*} and in the FROM clause, or
	 * Hibernate cannot map the columns onto ReceitaArrecadada.
	 */
	public List getReceitaArrecadada(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {receitaarrecadada.*} FROM ReceitaArrecadada receitaarrecadada ");
			sql.append(" WHERE identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "receitaarrecadada",
					ReceitaArrecadada.class);

			list = sqlQuery.list();

			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * anoMes is compared as a plain number with column anomes; for example, anoMes 7 and unit 15
	 * give WHERE anomes = 7 AND identificadorUnidadeGestora = 15.
	 */
	public List getReceitaArrecadadaPorAnoMes(int anoMes, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List list = new ArrayList();

		try {

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {receitaarrecadada.*} FROM ReceitaArrecadada receitaarrecadada");
			// The leading space keeps WHERE apart from the alias, because the previous fragment
			// ends without a space.
			sql.append(" WHERE anomes = "+anoMes);
			sql.append(" AND   identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "receitaarrecadada",
					ReceitaArrecadada.class);

			list = sqlQuery.list();

			return list;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 * Passes the session id to AbstractDAO; every query here relies on getHibernateSession from
	 * that superclass.
	 */
	public ReceitaArrecadadaDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}
	
	/**
	 * competencia is a long and is appended as a number. Here the alias is receitaArrecadada, and
	 * it must match the name given to createSQLQuery below.
	 */
	public List getReceitaArrecadadaCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {receitaArrecadada.*} FROM ReceitaArrecadada receitaArrecadada");
			sql.append(" WHERE receitaArrecadada.competencia = "+competencia);
			sql.append(" AND   receitaArrecadada.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "receitaArrecadada", ReceitaArrecadada.class);
			
			return sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * BETWEEN includes both ends, so compIni 5 and compFim 7 return competencias 5, 6 and 7, and
	 * compIni greater than compFim returns an empty list. The join to EspecificacaoReceita is used
	 * only for ORDER BY, but as an inner join it also drops records with no matching especificação
	 * row.
	 */
	public List getReceitaArrecadadaPorAnoCompetencia(long compIni, long compFim, int identificadorUnidadeGestora) 
		throws SfingeApplicationException, SfingeHibernateException {

		try{
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {rA.*} FROM ReceitaArrecadada rA, EspecificacaoReceita eR");
			sql.append(" WHERE rA.competencia BETWEEN "+compIni+" AND "+compFim);
			sql.append("   AND rA.identificadorEspecificacaoReceita = eR.identificador");
			sql.append("   AND rA.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" ORDER BY eR.codigoEspecificacaoReceita");
			
			// Only rA is mapped to the entity, so no columns of eR come back in the result.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "rA", ReceitaArrecadada.class);
			
			return sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Matches on month, especificação, fonte, grupo, indicador and unit, without the destination
	 * detail or deduction type. uniqueResult returns null when no row matches, so callers must
	 * treat null as not found.
	 */
	public ReceitaArrecadada getChaveUnica(
				int anoMes, 
				int identificadorEspecificacaoReceita, 
				int identificadorEspecificacaoFonte, 
				int identificadorGrupoFonteRecurso, 
				int identificadorIndicadorUso, 
				int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			
			ReceitaArrecadada receitaarrecadada = null;		
   	
			Criteria crt = super.getHibernateSession().createCriteria(ReceitaArrecadada.class);
			// Paths such as especificacaoreceita.id compare the association's id column directly,
			// so these conditions need no join.
			receitaarrecadada = (ReceitaArrecadada)crt
				.add(Expression.eq("anomes", new Integer(anoMes)))
				.add(Expression.eq("especificacaoreceita.id", new Long(identificadorEspecificacaoReceita)))
				.add(Expression.eq("especificacaofonterecurso.id", new Long(identificadorEspecificacaoFonte)))
				.add(Expression.eq("grupofontesrecurso.id", new Long(identificadorGrupoFonteRecurso)))
				.add(Expression.eq("indicadoruso.id", new Long(identificadorIndicadorUso)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
	
			return receitaarrecadada;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Adds the destination detail through a sub-criteria on detalhamentoDestinacaoRecurso. It is
	 * an inner join, so records without a detail never match. The idDetalhamentoDestinacaoRecurso
	 * argument is compared with codigoDetalhamentoDestinacaoRecurso, not with an id.
	 */
	public ReceitaArrecadada getChaveUnica(
				int anoMes, 
				int identificadorEspecificacaoReceita, 
				int identificadorEspecificacaoFonte, 
				int identificadorGrupoFonteRecurso, 
				int identificadorIndicadorUso, 
				int idDetalhamentoDestinacaoRecurso, 
				int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			
			ReceitaArrecadada receitaarrecadada = null;		
   	
			Criteria crt = super.getHibernateSession().createCriteria(ReceitaArrecadada.class);
			// uniqueResult is called on the sub-criteria, which still runs the whole root query
			// and returns a ReceitaArrecadada.
			receitaarrecadada = (ReceitaArrecadada)crt
				.add(Expression.eq("anomes", new Integer(anoMes)))
				.add(Expression.eq("especificacaoreceita.id", new Long(identificadorEspecificacaoReceita)))
				.add(Expression.eq("especificacaofonterecurso.id", new Long(identificadorEspecificacaoFonte)))
				.add(Expression.eq("grupofontesrecurso.id", new Long(identificadorGrupoFonteRecurso)))
				.add(Expression.eq("indicadoruso.id", new Long(identificadorIndicadorUso)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.createCriteria("detalhamentoDestinacaoRecurso")
					.add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(idDetalhamentoDestinacaoRecurso)))
				.uniqueResult();
	
			return receitaarrecadada;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Full key: the seven-argument match plus the deduction type.
	 */
	public ReceitaArrecadada getChaveUnica(
				int anoMes, 
				int identificadorEspecificacaoReceita, 
				int identificadorEspecificacaoFonte, 
				int identificadorGrupoFonteRecurso, 
				int identificadorIndicadorUso, 
				int idDetalhamentoDestinacaoRecurso, 
				int identificadorTipoDeducaoRecurso, 
				int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {

		try {
			
			ReceitaArrecadada receitaarrecadada = null;
			
			Criteria criteria = super.getHibernateSession().createCriteria(ReceitaArrecadada.class)
					.add(Expression.eq("anomes", new Integer(anoMes)))
					.add(Expression.eq("especificacaoreceita.id", new Long(identificadorEspecificacaoReceita)))
					.add(Expression.eq("especificacaofonterecurso.id", new Long(identificadorEspecificacaoFonte)))
					.add(Expression.eq("grupofontesrecurso.id", new Long(identificadorGrupoFonteRecurso)))
					.add(Expression.eq("indicadoruso.id", new Long(identificadorIndicadorUso)))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));

			// The sub-criteria is not kept in a variable, but adding a condition to it still
			// filters the root criteria.
			criteria.createCriteria("detalhamentoDestinacaoRecurso")
					.add(Expression.eq("codigoDetalhamentoDestinacaoRecurso", new Integer(idDetalhamentoDestinacaoRecurso)));
	
			// A positive value joins tipoDeducaoReceita and requires that codigo. Zero or a
			// negative value requires the association to be null, so 0 finds only rows with no
			// deduction type and never rows that have one.
			if(identificadorTipoDeducaoRecurso > 0) {
				criteria.createCriteria("tipoDeducaoReceita")
						.add(Expression.eq("codigo", new Integer(identificadorTipoDeducaoRecurso)));
			} else {
				criteria.add(Expression.isNull("tipoDeducaoReceita"));
			}
			
			receitaarrecadada = (ReceitaArrecadada)criteria.uniqueResult();
	
			return receitaarrecadada;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}	
}
