/*
 * Reads and writes Aposentadoria records through the Hibernate session inherited from
 * SfingeBusinessDAO, scoping nearly every query by a unidade gestora identifier. The read methods
 * build native SQL that joins Aposentadoria to AtoPessoal on a shared identificador and map the
 * aliased columns back to Aposentadoria objects, while writes go through the session's save, the
 * inherited update and a query-based delete. Every HibernateException is rewrapped with a numeric
 * code, so callers only ever see Sfinge exceptions. Insertion needs the Aposentadoria to already
 * hold its AtoPessoal, because it takes that act's id as its own key.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class AposentadoriaDAO extends SfingeBusinessDAO {

    /**
     * Only hands the session ID to SfingeBusinessDAO; it declares the same two Sfinge exceptions
     * so that anything the superclass constructor raises reaches the caller unchanged.
     */
    public AposentadoriaDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    /**
     * Método que retorna uma lista das aposentadorias de uma unidade gestora
     * em uma determinada competência
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    @SuppressWarnings("unchecked")
    public List getListaAposentadoria(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            StringBuffer sql = new StringBuffer();
            // Hibernate expands {aposentadoria.*} into the mapped column list of the entity
            // registered under the alias aposentadoria, so this alias must stay identical to the
            // one passed to createSQLQuery below.
            sql.append("SELECT {aposentadoria.*} FROM Aposentadoria aposentadoria ");
            // The int arguments are appended as literal numbers, so unit 12 and competencia 5
            // produce "where aposentadoria.identificadorUnidadeGestora = 12 and
            // aposentadoria.competencia = 5"; this filters on the competencia column of
            // Aposentadoria itself, not of AtoPessoal.
            sql.append("where aposentadoria.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and aposentadoria.competencia = " + competencia);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "aposentadoria", Aposentadoria.class);
            
            // Returns a raw List of Aposentadoria, which is empty when no row matches; the
            // unchecked suppression covers that raw type.
            return sqlQuery.list();
        } catch (HibernateException e) {
            // Code 1303 is shared by every read method in this DAO, so the code alone does not
            // tell which query failed.
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método que retorna uma lista de aposentadorias para atualização dos
     * dados cadastrados
     * 
     * @param idServidor
     *            identificador do servidor a ser consultado
     * @param identificadorUnidadeGestora
     *            identificador da unidade gestora atual
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    
    @SuppressWarnings("unchecked")
    public List getLstAposentadoriaServidor(long idServidor, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            StringBuffer sql = new StringBuffer();
            
            // Each aposentadoria shares its identificador with one AtoPessoal row, and the
            // servidor is matched on that AtoPessoal, not on Aposentadoria.
            sql.append("SELECT {a.*} FROM Aposentadoria a, AtoPessoal b ");
            sql.append("where  b.identificadorServidor = " + idServidor);
            sql.append("  and  a.identificador = b.identificador");
            // Leaves out any aposentadoria already referenced by a ReversaoAposentadoria of the
            // same unit; this subquery is the only difference from getLstAposentadoriaServidorAlt.
            sql.append("  and  a.identificador not in(select c.identificadorAposentadoria from ReversaoAposentadoria c where c.identificadorUnidadeGestora = " + identificadorUnidadeGestora + ")");            
            // Both joined tables are filtered by the same unit, so a match requires the
            // aposentadoria and its act to be registered under that unit.
            sql.append(" and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and b.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", Aposentadoria.class);
            
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Same join and filters as getLstAposentadoriaServidor without the reversal subquery, so
     * aposentadorias that already have a ReversaoAposentadoria are also returned.
     */
    @SuppressWarnings("unchecked")
    public List getLstAposentadoriaServidorAlt(long idServidor, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT {a.*} FROM Aposentadoria a, AtoPessoal b ");
            sql.append("where  b.identificadorServidor = " + idServidor);
            sql.append("  and  a.identificador = b.identificador");          
            sql.append(" and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and b.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", Aposentadoria.class);
            
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    

    /**
     * Método que insere uma aposentadoria para determinado servidor
     * 
     * @param aposentadoria
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Aposentadoria incluirAposentadoria(Aposentadoria aposentadoria) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Aposentadoria takes its primary key from its AtoPessoal, so the act must already
            // have its id set; a null getAtoPessoal() throws NullPointerException, which escapes
            // unwrapped because only HibernateException is caught.
            aposentadoria.setId(aposentadoria.getAtoPessoal().getId());
            
            // Only registers the object with the session; nothing in this method flushes or
            // commits it.
            getHibernateSession().save(aposentadoria);
            
            return aposentadoria;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1304L, e);
        }
    }

    /**
     * Método que altera uma aposentadoria para determinado servidor com base no
     * identificador do ato pessoal da aposentadoria
     * 
     * @param aposentadoria
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Aposentadoria alterarAposentadoria(Aposentadoria aposentadoria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            
            // Delegates to the inherited update together with the unit; failures get code 1310,
            // distinct from the insert (1304) and delete (1309) codes.
            super.update(aposentadoria, identificadorUnidadeGestora);
            
            return aposentadoria;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
    }

    /**
     * Método que exclui uma aposentadoria dado o seu identificador
     * @param idAposentadoria
     * @param identificadorUnidadeGestora
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public void excluirAposentadoria(long idAposentadoria, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            
            StringBuffer sql = new StringBuffer();
            
            // Unlike the read methods this is an entity query rather than native SQL: Hibernate's
            // Session.delete(String) runs it, loads each matching object and deletes them one by
            // one, returning a count that is ignored here, so an unknown id simply deletes
            // nothing.
            sql.append("SELECT aposentadoria FROM Aposentadoria aposentadoria ");
            // The unqualified property names resolve against the single Aposentadoria alias; the
            // unit condition keeps an id from another unit from being removed.
            sql.append("WHERE identificador = " + idAposentadoria);
            sql.append(" AND  identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            getHibernateSession().delete(sql.toString());
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309L, e);
        } 
    }
    
    /**
     * Método que retorna uma lista de todas as aposentadorias dada uma competência
     * procurando pela entidade AtoPessoal
     * 
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    @SuppressWarnings("unchecked")
    public List getListaAposentadoriaPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            
            StringBuffer sql = new StringBuffer();
            // Filters competencia on AtoPessoal rather than on Aposentadoria as
            // getListaAposentadoria does, so the two methods can return different rows for the
            // same number; competencia is a long here but an int there.
            sql.append("SELECT {aposentadoria.*} FROM Aposentadoria aposentadoria, AtoPessoal atoPessoal ");
            sql.append(" where atoPessoal.competencia = " + competencia);
            sql.append(" and aposentadoria.identificador = atoPessoal.identificador");
            sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and aposentadoria.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "aposentadoria", Aposentadoria.class);
            
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método que retorna lista de aposentadorias
     * para uma dada unidade gestora e cargo
     * 
     * @return List
     * @param identificadorUnidadeGestora
     * @param idCargo
     */
    public List getListaAposentadoriaPorCargo(long idCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT {apo.*} ");
            sql.append("from Aposentadoria apo, AtoPessoal ato ");
            sql.append("where apo.identificador = ato.identificador ");
            // The cargo is taken from the AtoPessoal, since Aposentadoria is only reached through
            // the identificador join.
            sql.append("and ato.identificadorCargo = " + idCargo);
            sql.append(" and ato.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and apo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "apo", Aposentadoria.class);
            
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Método que retorna uma aposentadoria dado a chave unica
     * 
     * @return
     * @param numeroAto
     * @param idTipoAtoPessoal
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Aposentadoria getChaveUnica(String numeroAto, long idTipoAtoPessoal, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            
            sql.append(" SELECT {apo.*} ");
            sql.append(" from Aposentadoria apo, AtoPessoal ato ");
            sql.append(" where apo.identificador = ato.identificador ");
            // numeroAto is the only value bound as a positional parameter (index 0); the numeric
            // identifiers below are appended as literals.
            sql.append(" and ato.numeroAto = ?");
            sql.append(" and ato.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
            sql.append(" and ato.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and apo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "apo", Aposentadoria.class);
            sqlQuery.setString(0, numeroAto);
            
            // uniqueResult gives null when nothing matches and throws a HibernateException when
            // more than one row matches, which arrives here as code 1303.
            return (Aposentadoria) sqlQuery.uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    /**
     * Método que retorna uma aposentadoria dado a chave única
     * 
     * @param numeroAto
     * @param idTipoAtoPessoal
     * @param numeroMatricula
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public Aposentadoria getChaveUnica(String numeroAto, long idTipoAtoPessoal, String numeroMatricula, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            
            sql.append(" SELECT {apo.*} ");
            // This overload also joins Servidor to narrow by matrícula, and unlike the
            // three-argument version it filters the unit on AtoPessoal only, not on apo.
            sql.append(" from Aposentadoria apo, AtoPessoal atoPessoal, Servidor servidor ");
            sql.append(" where apo.identificador = atoPessoal.identificador ");
            sql.append(" and atoPessoal.numeroAto = ?");
            sql.append(" and atoPessoal.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
            sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and atoPessoal.identificadorservidor = servidor.identificador");
            sql.append(" and servidor.numeroMatricula = ?");
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "apo", Aposentadoria.class);
            // Positional indexes follow the order of the ? marks in the text: numeroAto fills the
            // first and numeroMatricula the second.
            sqlQuery.setString(0, numeroAto);
            sqlQuery.setString(1, numeroMatricula);
            
            return (Aposentadoria) sqlQuery.uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    
    /**
     * 
     * Método que retorna todos os objetos filtrados pela Unidade Gestora
     * 
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeHibernateException
     */
    
    public List getAll(int identificadorUnidadeGestora) throws SfingeHibernateException {
        try {
            // Uses a Criteria instead of SQL, wrapping the unit in an Integer to compare against
            // the property; this is the only method that rewraps errors as
            // SfingeHibernateException instead of SfingeApplicationException.
            return super.getHibernateSession().createCriteria(Aposentadoria.class).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
            
        } catch (HibernateException e) {
            throw new SfingeHibernateException(1303L, e);
        }
        
    }
}
