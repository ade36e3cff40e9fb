/*
 * Data access for ResultadoEtapa records on the Hibernate session tied to the session ID given to
 * the constructor. Every lookup and delete is scoped to one management unit by adding
 * identificadorUnidadeGestora to the filter, next to specialty, contest stage, competence period
 * or id. Lists use native SQL whose {resultadoEtapa.*} placeholder Hibernate expands into the
 * mapped columns, deletes hand an HQL select to Session.delete, and the unique-key lookup uses a
 * Criteria. No method commits or closes the session, since the business layer does that.
 * HibernateException is rewrapped with code 1303 for reads, 1304 for insert, 1310 for update or
 * 1309 for delete.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ResultadoEtapaDAO extends SfingeBusinessDAO {

    public ResultadoEtapaDAO( String sessionID ) throws SfingeApplicationException, SfingeHibernateException {
        super( sessionID );
    }

    public List getListaResultadoEtapa( long idEspecialidade,
                                        long idEtapaConcurso,
                                        int identificadorUnidadeGestora ) throws SfingeApplicationException,
        SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // The alias passed to createSQLQuery must match the {resultadoEtapa} placeholders, so
            // both have to change together. The values are appended as plain numbers: specialty 7,
            // stage 3 and unit 42 give "... identificadorEspecialidade = 7 AND ...
            // identificadorEtapaConcurso = 3 and ... identificadorUnidadeGestora = 42".
            sql.append( "SELECT {resultadoEtapa.*} FROM ResultadoEtapa {resultadoEtapa} " );
            sql.append( " WHERE resultadoEtapa.identificadorEspecialidade = " + idEspecialidade );
            sql.append( " AND resultadoEtapa.identificadorEtapaConcurso = " + idEtapaConcurso );
            sql.append( " and resultadoEtapa.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

            Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "resultadoEtapa",
                                                                         ResultadoEtapa.class );
            return sqlQuery.list();

        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1303, e );
        }

    }

    public List getLitResultadoEtapa( long competencia, int identificadorUnidadeGestora ) throws SfingeApplicationException,
        SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append( "SELECT {resultadoEtapa.*} FROM ResultadoEtapa {resultadoEtapa} " );
            // Filters by competence period alone, so the result spans every specialty and stage of
            // the unit.
            sql.append( " WHERE resultadoEtapa.competencia = " + competencia );
            sql.append( " and resultadoEtapa.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

            Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "resultadoEtapa",
                                                                         ResultadoEtapa.class );
            return sqlQuery.list();

        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1303, e );
        }

    }

    public void excluirResultadoEtapaPorEspec( long idEspecialidade, int identificadorUnidadeGestora ) throws SfingeHibernateException,
        SfingeApplicationException {

        try {

            // This is HQL, so it uses mapped property names rather than column names.
            // Session.delete with a query string loads every matching entity and deletes each one,
            // so a query with no match deletes nothing and raises no error.
            String sql = "select resultadoEtapa from ResultadoEtapa resultadoEtapa where identificadorEspecialidade = "
                    + idEspecialidade + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

            super.getHibernateSession().delete( sql );

        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1309, e );
        }

    }

    public void excluirPorEtapaConcurso( long idEtapaConcurso, int identificadorUnidadeGestora ) throws SfingeHibernateException,
        SfingeApplicationException {

        try {

            // Same bulk delete keyed by contest stage; the removals become permanent only when the
            // caller commits.
            String sql = "select resultadoEtapa from ResultadoEtapa resultadoEtapa where identificadorEtapaConcurso = "
                    + idEtapaConcurso + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;

            super.getHibernateSession().delete( sql );

        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1309, e );
        }

    }

    public ResultadoEtapa incluirResultadoEtapa( ResultadoEtapa resultadoEtapa,
                                                 int identificadorUnidadeGestora ) throws SfingeHibernateException,
        SfingeApplicationException {
        try {
            // Returns the same instance it was given, so whatever salvar sets on the bean is
            // visible to the caller.
            super.salvar( resultadoEtapa, identificadorUnidadeGestora );
            return resultadoEtapa;
        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1304, e );
        }
    }

    public ResultadoEtapa alterarResultadoEtapa( ResultadoEtapa resultadoEtapa,
                                                 int identificadorUnidadeGestora ) throws SfingeHibernateException,
        SfingeApplicationException {
        try {
            // Like the insert, the unit identifier goes to update together with the bean, and the
            // same instance is returned.
            super.update( resultadoEtapa, identificadorUnidadeGestora );
            return resultadoEtapa;
        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1310, e );
        }
    }

    public void excluirResultadoEtapa( long idResultadoEtapa, int identificadorUnidadeGestora )
        throws SfingeHibernateException, SfingeApplicationException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append( "SELECT resultadoEtapa FROM ResultadoEtapa resultadoEtapa " );
            // Matching on both id and unit means an id that belongs to another unit selects
            // nothing, so nothing is deleted.
            sql.append( "WHERE resultadoEtapa.id = " + idResultadoEtapa );
            sql.append( " and resultadoEtapa.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

            super.getHibernateSession().delete( sql.toString() );

        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1309, e );

        }
    }

    public ResultadoEtapa getChaveUnica( long numeroInscricaoAprovado,
                                         long idEtapaConcurso,
                                         long idEspecialidade,
                                         int identificadorUnidadeGestora ) throws SfingeApplicationException,
        SfingeHibernateException {
        try {
            ResultadoEtapa resultadoEtapa = null;

            // All four conditions are combined with AND. numeroInscricaoAprovado is compared as an
            // Integer after the int cast, and the two foreign ids are compared as Long through the
            // etapaConcurso.id and especialidade.id paths. uniqueResult returns null when nothing
            // matches and throws HibernateException when more than one row matches, which surfaces
            // here as 1303.
            resultadoEtapa = (ResultadoEtapa) super.getHibernateSession().createCriteria( ResultadoEtapa.class ).add( Expression
                    .eq( "numeroInscricaoAprovado",
                         new Integer( (int) numeroInscricaoAprovado ) ) ).add( Expression.eq( "etapaConcurso.id",
                                                                                              new Long( idEtapaConcurso ) ) ).add( Expression
                    .eq( "especialidade.id", new Long( idEspecialidade ) ) ).add( Expression.eq( "identificadorUnidadeGestora",
                                                                                                 new Integer( identificadorUnidadeGestora ) ) ).uniqueResult();

            return resultadoEtapa;

        } catch ( HibernateException e ) {
            throw new SfingeApplicationException( 1303, e );
        }
    }

    public List getListaResultadoEtapaPorEtapaConcurso( EtapaConcurso etapaConcurso, int identificadorUnidadeGestora )
        throws SfingeHibernateException, SfingeApplicationException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append( "SELECT {resultadoEtapa.*}" );
            sql.append( " FROM  ResultadoEtapa {resultadoEtapa} " );
            // Only the id of etapaConcurso is read, so it must not be null.
            sql.append( " WHERE resultadoEtapa.identificadorEtapaConcurso  = " + etapaConcurso.getId() );
            sql.append( " AND   resultadoEtapa.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

            Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "resultadoEtapa",
                                                                         ResultadoEtapa.class );

            return sqlQuery.list();

        } catch ( HibernateException e ) {

            throw new SfingeApplicationException( 1303, e );
        }
    }

    public List getListaResultadoEtapaPorEspecialide( Especialidade especialidade, int identificadorUnidadeGestora )
        throws SfingeHibernateException, SfingeApplicationException {

        try {

            StringBuffer sql = new StringBuffer();
            sql.append( "SELECT {resultadoEtapa.*}" );
            sql.append( " FROM  ResultadoEtapa {resultadoEtapa} " );
            // Counterpart of the stage query, keyed by the specialty's id instead.
            sql.append( " WHERE resultadoEtapa.identificadorEspecialidade  = " + especialidade.getId() );
            sql.append( " AND   resultadoEtapa.identificadorUnidadeGestora = " + identificadorUnidadeGestora );

            Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "resultadoEtapa",
                                                                         ResultadoEtapa.class );

            return sqlQuery.list();

        } catch ( HibernateException e ) {

            throw new SfingeApplicationException( 1303, e );
        }
    }

}
