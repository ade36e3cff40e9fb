/*
 * Hibernate data access for QUADROVAGAS rows, every query filtered by the unidade gestora
 * identifier. Reads use Criteria equality filters or native SQL mapped back to entities through an
 * alias. Writes go through session save or the superclass update and delete, which also take the
 * unit ID. Query failures become SfingeApplicationException 1303 and update or delete failures
 * 1310. Commit, rollback and closing the session are left to the caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class QuadroVagasDAO extends SfingeBusinessDAO {

    public QuadroVagasDAO(String sessionID)
        throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Equality on the cargo entity and the boxed unit ID; returns an empty list when nothing
     * matches.
     */
    public List getListQuadroVagas(int identificadorUnidadeGestora, Cargo cargo)
        throws SfingeApplicationException, SfingeHibernateException {
        try {
            return super
                .getHibernateSession()
                .createCriteria(QuadroVagas.class)
                .add(Expression.eq("cargo", cargo))
                .add(
                    Expression.eq(
                        "identificadorUnidadeGestora",
                        new Integer(identificadorUnidadeGestora)))
                .list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Numbers are concatenated into the SQL text; for unit 7 and competência 15 the filter reads
     * "identificadorUnidadeGestora = 7 and quadroVagas.competencia = 15". Each appended fragment
     * starts or ends with a space so the tokens stay separate.
     */
    public List getListQuadroVagasPorCompetencia(long competencia, int identificadorUnidadeGestora)
        throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {quadroVagas.*} FROM QUADROVAGAS quadroVagas ")
            	.append(" where quadroVagas.identificadorUnidadeGestora = " + identificadorUnidadeGestora)
            	.append("   and quadroVagas.competencia = " + competencia);
            
			// The {quadroVagas.*} placeholder and the "quadroVagas" alias let Hibernate map every
			// returned column onto QuadroVagas instances.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "quadroVagas", QuadroVagas.class);
            
			return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Only schedules the save; HibernateException is not wrapped, so the caller can inspect the
     * exact exception type.
     */
    public QuadroVagas incluirQuadroVagas(QuadroVagas quadroVagas) 
    throws HibernateException, SfingeHibernateException, SfingeApplicationException 
    {
        this.getHibernateSession().save(quadroVagas);
        return quadroVagas;
    }

    public QuadroVagas alterarQuadroVagas(
        QuadroVagas quadroVagas,
        int identificadorUnidadeGestora)
        throws HibernateException, SfingeHibernateException, SfingeApplicationException 
    {
        try {
            super.update(quadroVagas, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
        return quadroVagas;
    }

    public void removerQuadroVagas(
        QuadroVagas quadroVagas,
        int identificadorUnidadeGestora)
        throws HibernateException, SfingeHibernateException, SfingeApplicationException {
        try {
            super.delete(quadroVagas, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
    }

    /**
     * uniqueResult returns null when nothing matches, giving false, and one match gives true. More
     * than one match makes Hibernate throw NonUniqueResultException, a HibernateException that is
     * caught and wrapped as 1303.
     */
    public boolean verificarChaveUnica(QuadroVagas quadroVagas, int identificadorUnidadeGestora)
        throws SfingeApplicationException, SfingeHibernateException {
        try {
            QuadroVagas resultado = (QuadroVagas) super
                .getHibernateSession()
                .createCriteria(QuadroVagas.class)
                .add(Expression.eq("cargo", quadroVagas.getCargo()))
                .add(Expression.eq("competencia", new Integer(quadroVagas.getCompetencia())))
                .add(
                    Expression.eq(
                        "identificadorUnidadeGestora",
                        new Integer(identificadorUnidadeGestora)))
                .uniqueResult();

			if (resultado != null) {
				return true;
			}
			return false;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Lists cargos of the unit that have no end date, have tipo cargo 1 to 4, started at or before
     * the given competência, and have no QUADROVAGAS row for that cargo at exactly that
     * competência. The final ")" closes the NOT EXISTS subquery, which also holds the unit join
     * condition.
     */
    public List getLstCargoSemQuadroVagas(long competencia, int identificadorUnidadeGestora)
        throws SfingeApplicationException, SfingeHibernateException {
        
    	try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {cargo.*} ")
            	.append("  FROM CARGO cargo ")
            	.append("     , UNIDADEGESTORA unidadegestora")
            	.append(" WHERE cargo.DATAFIMVIGENCIACARGO IS NULL")
                .append("   AND cargo.IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora)
                .append("   AND cargo.IDENTIFICADORUNIDADEGESTORA = UNIDADEGESTORA.identificador")
                .append("   and cargo.IDENTIFICADORTIPOCARGO in (1,2,3,4)")
                .append("   AND cargo.COMPETENCIA <= " + competencia)
            	.append("   AND NOT EXISTS (SELECT 1")
            	.append("                     FROM QUADROVAGAS quadroVagas")
            	.append("                    WHERE quadroVagas.identificadorcargo = cargo.identificador")
            	.append("                      AND quadroVagas.COMPETENCIA = " + competencia)
            	.append("   AND unidadegestora.identificador = cargo.identificadorUnidadeGestora")
            	.append(");");
            
			// The "cargo" alias maps {cargo.*} onto Cargo instances, which is what the BO casts
			// each element to.
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "cargo", Cargo.class);
            
			return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
