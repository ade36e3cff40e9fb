/*
 * Reads, inserts, updates and deletes AdmissaoNomeacao records for one management unit (unidade
 * gestora), using the Hibernate session inherited from SfingeBusinessDAO. Most lookups build
 * native SQL that joins AdmissaoNomeacao to AtoPessoal on the shared identificador. They map the
 * alias's columns onto AdmissaoNomeacao through the {alias.*} placeholder and filter both tables
 * by the same unit id. Insertion copies the AtoPessoal id into the admission, which is what lets
 * those joins match. Deletes hand a query string to session.delete. Most Hibernate failures are
 * rethrown as SfingeApplicationException with a numeric code.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.admissaoNomeacao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class AdmissaoNomeacaoDAO extends SfingeBusinessDAO {

    /**
     * The session id goes to SfingeBusinessDAO, which supplies the getHibernateSession() used by
     * every method below.
     */
    public AdmissaoNomeacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    public List getLstAdmissaoNomeacao(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // Hibernate expands {admissaoNomeacao.*} into the mapped columns of the alias given to
            // createSQLQuery, so the alias text here and in that call must be identical.
            sql.append("SELECT {admissaoNomeacao.*} FROM AdmissaoNomeacao admissaoNomeacao ");
            // The unit id is appended as a numeric literal, so this returns every admission of
            // that unit, or an empty list when it has none.
            sql.append("where admissaoNomeacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "admissaoNomeacao", AdmissaoNomeacao.class);
            
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public List getLstAdmissaoNomeacao(long id,boolean isClose,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            // id is matched against identificadorResultadoConcurso, restricting the list to
            // admissions tied to one contest result within the unit.
            sql.append("SELECT {admissaoNomeacao.*} FROM AdmissaoNomeacao admissaoNomeacao where identificadorResultadoConcurso = "+id);
            sql.append(" and admissaoNomeacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "admissaoNomeacao", AdmissaoNomeacao.class );
            
            
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }        
    }
    
    /**
     * The admission shares its primary key with its AtoPessoal, so the id is copied before saving;
     * getAtoPessoal() must be non-null and already carry its id. A HibernateException from save is
     * not wrapped here and reaches the caller as is.
     */
    public AdmissaoNomeacao incluirAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao) throws HibernateException, SfingeHibernateException, SfingeApplicationException {

        admissaoNomeacao.setId(admissaoNomeacao.getAtoPessoal().getId());

        // Only save is issued; no flush or commit happens in this method.
        getHibernateSession().save(admissaoNomeacao);

        return admissaoNomeacao;       

    }

    public AdmissaoNomeacao alterarAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {

            // The update goes through SfingeBusinessDAO.update together with the unit id. A
            // HibernateException from it becomes code 1310 instead of the 1303 used by the
            // lookups.
            super.update(admissaoNomeacao,identificadorUnidadeGestora);

            return admissaoNomeacao;

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }

    }
    
    /**
     * The HQL select is passed to session.delete, which loads every object the query returns and
     * deletes each one. If nothing matches both the id and the unit, nothing is deleted and no
     * error is raised.
     */
    public void excluirAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException, HibernateException {            
        
        StringBuffer sql = new StringBuffer(); 
        sql.append("SELECT an");
        sql.append(" FROM  AdmissaoNomeacao an");       
        sql.append(" WHERE identificador = "+admissaoNomeacao.getId());
        sql.append(" AND   identificadorUnidadeGestora = "+identificadorUnidadeGestora);        
        
        getHibernateSession().delete(sql.toString());}    

    public void excluirPorResultadoConcurso(long idResultadoConcurso, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        
        try{        
                    
            StringBuffer sql = new StringBuffer();
                    
            // This HQL reaches the unit through the unidadeGestora association's id property,
            // unlike the native queries, which use the identificadorUnidadeGestora column.
            sql.append("select admissaoNomeacao from AdmissaoNomeacao admissaoNomeacao where identificadorResultadoConcurso = "+idResultadoConcurso);
            sql.append(" and admissaoNomeacao.unidadeGestora.id = "+identificadorUnidadeGestora);
            
            // Every admission of the contest result within the unit is removed in one call,
            // whether there are zero, one or many; failures become code 1309.
            getHibernateSession().delete(sql.toString());
    
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309L, e);
        }
    }

    /**
     * Competence belongs to AtoPessoal, so the join on identificador is needed to filter by it.
     * The unit filter is applied to both tables to keep the pair within one unit.
     */
    public List getLstAdmissaoNomeacaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        
        try{
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("select {adm.*}");
            sql.append(" from AdmissaoNomeacao adm, AtoPessoal ato");            
            sql.append(" where adm.identificador = ato.identificador");
            sql.append(" and adm.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.competencia = "+competencia); 
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "adm", AdmissaoNomeacao.class);            
            
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    public List getLstAdmissaoNomeacaoPorCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        
        try{        
            
            StringBuffer sql = new StringBuffer();
            
            // Each fragment starts or ends with a space so the concatenated SQL keeps its words
            // apart.
            sql.append("select {adm.*} ");
            sql.append("from AdmissaoNomeacao adm, AtoPessoal ato ");            
            sql.append("where adm.identificador = ato.identificador ");
            sql.append(" and adm.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            // The cargo is taken from AtoPessoal, so admissions are found through the act that
            // created them.
            sql.append(" and ato.identificadorCargo = "+idCargo);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "adm", AdmissaoNomeacao.class);            
            
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * numeroAto is bound as a named string parameter while the numeric ids are concatenated.
     * uniqueResult yields null when no row matches and throws when more than one does; that throw
     * surfaces as code 1303 without the original cause attached.
     */
    public AdmissaoNomeacao getChaveUnica(String numeroAto, long idTipoAtoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try{
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("select {admissaoNomeacao.*} ");
            sql.append("from  AdmissaoNomeacao admissaoNomeacao, AtoPessoal atoPessoal ");
            sql.append("where admissaoNomeacao.identificador = atoPessoal.identificador");
                        
            sql.append(" and  atoPessoal.numeroAto = :numeroAto");
            sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = "+idTipoAtoPessoal);
            sql.append(" and  atoPessoal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and  admissaoNomeacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "admissaoNomeacao", AdmissaoNomeacao.class);    
            sqlQuery.setString("numeroAto", numeroAto);
            
            return (AdmissaoNomeacao) sqlQuery.uniqueResult();
     
        } catch (HibernateException e) {          
            throw new SfingeApplicationException(1303L);
        }       
    }

    /**
     * Same lookup plus a join to Servidor through atoPessoal.identificadorservidor. The match is
     * narrowed to the servant whose registration number (numeroMatricula) is given, within the
     * same unit.
     */
    public AdmissaoNomeacao getChaveUnica(String numeroAto, long idTipoAtoPessoal, String numeroMatricula, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try{
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("select {admissaoNomeacao.*} ");
            sql.append("from  AdmissaoNomeacao admissaoNomeacao, AtoPessoal atoPessoal, Servidor servidor ");
            sql.append("where admissaoNomeacao.identificador = atoPessoal.identificador");
            
            sql.append(" and  atoPessoal.numeroAto = :numeroAto");
            sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = "+idTipoAtoPessoal);
            sql.append(" and  atoPessoal.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and  admissaoNomeacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            
            sql.append(" and  atoPessoal.identificadorservidor = servidor.identificador");
            sql.append(" and  servidor.numeroMatricula = :numeroMatricula");
            sql.append(" and  servidor.identificadorunidadegestora = "+identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "admissaoNomeacao", AdmissaoNomeacao.class);    
            sqlQuery.setString("numeroAto", numeroAto);
            sqlQuery.setString("numeroMatricula", numeroMatricula);
            
            return (AdmissaoNomeacao) sqlQuery.uniqueResult();
     
        } catch (HibernateException e) {          
            throw new SfingeApplicationException(1303L);
        }       
    }

    /**
     * Like the competence lookup above, but also pinned to one AtoPessoal id, so the list holds at
     * most the admission sharing that id. Any Exception here, not only HibernateException, becomes
     * code 1303.
     */
    public List getLstAdmissaoNomeacaoPorCompetencia(int competencia, int identificadorAtoPessoal, int identificadorUnidadeGestora) throws SfingeApplicationException {
        try{
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("select {adm.*}");
            sql.append(" from AdmissaoNomeacao adm, AtoPessoal ato");            
            sql.append(" where adm.identificador = ato.identificador");
            sql.append(" and adm.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.competencia = "+competencia);
            sql.append(" and ato.identificador = "+identificadorAtoPessoal); 
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "adm", AdmissaoNomeacao.class);
            
            return sqlQuery.list();

        } catch (Exception e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Loads every admission of the competence and unit, then filters in memory by servant rather
     * than in SQL; the result is always a new list, empty when nothing matches.
     */
    public List getLstAdmissaoNomeacaoNoRegistroAposentadoria(int competencia, int identificadorServidor, int identificadorUnidadeGestora) throws SfingeApplicationException {        
        List retornoValores = new ArrayList();

        try{
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("select {adm.*}");
            sql.append(" from AdmissaoNomeacao adm, AtoPessoal ato");            
            sql.append(" where adm.identificador = ato.identificador");
            sql.append(" and adm.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            sql.append(" and ato.competencia = "+competencia);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "adm", AdmissaoNomeacao.class);            
            
            List lstAdmissao = sqlQuery.list();
            
            // keep only the admissions of the given server
            for(Iterator iter = lstAdmissao.iterator(); iter.hasNext(); ){
                AdmissaoNomeacao admissao = (AdmissaoNomeacao) iter.next();
                // Navigating getAtoPessoal().getServidor() throws if either is null. The catch of
                // Exception below turns that into code 1303 instead of skipping the row.
                if(admissao.getAtoPessoal().getServidor().getIdentificador() == identificadorServidor)
                    retornoValores.add(admissao); 
            }
            
            return retornoValores;

        } catch (Exception e) {
            throw new SfingeApplicationException(1303L, e);
        }   
     }    
    
    /**
     * Uses the Criteria API rather than SQL. It keeps admissions of the unit whose competencia is
     * greater than or equal to the given one, so later competences are included, and whose
     * indicativoParecerControleInterno is null. The nested createCriteria calls join
     * unidadeGestora and then tipoUnidade, and the code list restricts the unit type. Calling
     * list() on the innermost criteria still returns the root AdmissaoNomeacao entities.
     */
    public List getLstAdmissaoNomeacaoSemParecerControleInterno(int numeroCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
          
            return getHibernateSession().createCriteria(AdmissaoNomeacao.class)
                .add(Expression.ge("competencia", new Integer(numeroCompetencia)))
                .add(Expression.eq("unidadeGestora.id", new Long(identificadorUnidadeGestora)))
                .add(Expression.isNull("indicativoParecerControleInterno"))
                .createCriteria("unidadeGestora")
                    .createCriteria("tipoUnidade")
                        .add(Expression.in("codigoTipoUnidade", new Object[]{
                                new Integer(1),
                                new Integer(21),
                                new Integer(2),
                                new Integer(11),
                                new Integer(10),
                                new Integer(6),
                                new Integer(7),
                                new Integer(8),
                                new Integer(9),
                                new Integer(17),
                                new Integer(3),
                            }))
                .list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }      
    }
}
