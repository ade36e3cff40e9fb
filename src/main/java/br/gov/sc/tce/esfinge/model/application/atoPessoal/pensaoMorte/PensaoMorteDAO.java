/*
 * Reads and writes PensaoMorte records through the Hibernate session that SfingeBusinessDAO
 * provides for the session ID given to the constructor. Every query is limited to one
 * identificadorUnidadeGestora, and the joined queries apply that filter to both the PensaoMorte
 * and the AtoPessoal rows. Most reads build native SQL whose {pensaoMorte.*} placeholder is bound
 * to the alias pensaoMorte and the PensaoMorte class. getChaveUnica and the missing-parecer search
 * use Criteria on mapped properties instead. Any HibernateException is rethrown as
 * SfingeApplicationException with code 1303 for reads, 1304 for insert, 1310 for update and 1309
 * for delete.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PensaoMorteDAO extends SfingeBusinessDAO
{

    /**
     * Construtor da Classe
     * 
     * @param sessionID
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PensaoMorteDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException 
    {
        // Hands the session ID to SfingeBusinessDAO, and every method below gets its session
        // through the inherited getHibernateSession.
        super(sessionID);
    }

    /**
     * Retorna a lista de Pensões por Morte de uma determinada competencia.
     * 
     * @param identificadorUnidadeGestora
     * @param competencia
     * @return
     * @throws SfingeApplicationException
     */
	public List getListaPensaoMorte(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException
	{
        try
        {
        	StringBuffer sql = new StringBuffer();

    		// Hibernate expands {pensaoMorte.*} into the mapped column list, so the name inside
    		// the braces must match the alias given to createSQLQuery.
    		sql.append("SELECT {pensaoMorte.*} ");
    		sql.append("FROM  PensaoMorte {pensaoMorte} ");
    		// The int filters are concatenated into the text, so unit 7 and competencia 5 produce
    		// "where pensaoMorte.identificadorUnidadeGestora = 7 and pensaoMorte.competencia = 5".
    		sql.append(" where pensaoMorte.identificadorUnidadeGestora = " + identificadorUnidadeGestora );
			sql.append(" and pensaoMorte.competencia = " + competencia );  

        	// The alias and class arguments make each row come back as a PensaoMorte entity rather
        	// than as an Object array.
        	Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pensaoMorte", PensaoMorte.class);
        	
            // No match gives an empty list, not null.
            return sqlQuery.list();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
	}

    /**
     * Retorna uma Pensão por Morte de acordo com o identificador do Falecimento.
     * 
     * @param identificador
     * @param identificadorUnidadeGestora
     * @return PensaoMorte
     * @throws SfingeApplicationException
     */
    public PensaoMorte getPensaoMortePorId(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
        	StringBuffer sql = new StringBuffer();

	    	// The match is on IdentificadorFalecimento, not on the PensaoMorte key column
	    	// identificador, so the identificador argument is a falecimento ID.
	    	sql.append("SELECT {pensaoMorte.*} " + "FROM  PensaoMorte pensaoMorte where " + "IdentificadorFalecimento = " + identificador);
	        sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora );
	        
	    	Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pensaoMorte", PensaoMorte.class);
            // With at most one row fetched, uniqueResult cannot see a second row and so does not
            // throw when a falecimento has several pensões. It returns whichever row the database
            // gives first, since the query has no ORDER BY.
            sqlQuery.setMaxResults(1);

            // Returns null when no row matches.
            return (PensaoMorte)sqlQuery.uniqueResult();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Retorna a lista de Pensão por Morte através da chave de um Falecimento
     * 
     * @param idFalecimento
     * @param idUnidadeGestora
     * @return lstPensaoMortePorFalecimento - List
     * @throws SfingeApplicationException
     */
    public List getListPensaoMortePorFalecimento(long idFalecimento, int idUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {pensaoMorte.*} ");
            sql.append("FROM  PensaoMorte pensaoMorte ");
            // Uses the same filter as getPensaoMortePorId but has no row limit, so every pensão
            // tied to the falecimento in this unit is returned.
            sql.append("WHERE IdentificadorFalecimento = " + idFalecimento);
            sql.append(" AND identificadorUnidadeGestora = " + idUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pensaoMorte", PensaoMorte.class);
            
            return sqlQuery.list();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Inclui a Pensão por Morte, usando a chave primaria do AtoPessoal pai.
     * 
     * @param pensaoMorte
     * @return pensaoMorte
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public PensaoMorte incluirPensaoMorte(PensaoMorte pensaoMorte) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {

            // The PensaoMorte key is copied from its parent AtoPessoal, so both rows share one
            // identificador, and the joins in the later queries depend on that. getAtoPessoal()
            // must not be null and must already carry its ID, which means the AtoPessoal has to be
            // saved first.
            pensaoMorte.setId(pensaoMorte.getAtoPessoal().getId());
            this.getHibernateSession().save(pensaoMorte);

            // Returns the same instance that was passed in, now carrying the parent's ID.
            return pensaoMorte;
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1304L, e);
        }
    }

    /**
     * Altera a Pensão por Morte.
     * 
     * @param pensaoMorte
     * @param identificadorUnidadeGestora
     * @return pensaoMorte
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public PensaoMorte alterarPensaoMorte(PensaoMorte pensaoMorte, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
        	// Relies on the inherited update(Object, int), and the caller gets back the same
        	// instance it passed in.
        	super.update(pensaoMorte, identificadorUnidadeGestora);
            return pensaoMorte;
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1310L, e);
        }
    }

    /**
     * Exclui a Pensão por Morte.
     * 
     * @param pensaoMorte
     * @param identificadorUnidadeGestora
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public void excluirPensaoMorte(PensaoMorte pensaoMorte, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            StringBuffer sql = new StringBuffer();

            // This is HQL, not SQL: Session.delete(String) loads every object the query returns
            // and deletes each one, so a query that matches nothing deletes nothing.
            sql.append("SELECT b");
            sql.append(" FROM  PensaoMorte b");
            // Only the entity's ID is read, so the object that is passed in does not have to be
            // attached to the session.
            sql.append(" WHERE identificador = " + pensaoMorte.getId());
            sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            getHibernateSession().delete(sql.toString());

        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1309L, e);
        }
    }

    /**
     * Retorna a lista de Pensões por Morte de uma determinada competencia.
     * 
     * @param competencia
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     */
    public List getListaPensaoMortePorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {pensaoMorte.*} ");
            // Here the competência comes from the parent AtoPessoal, not from
            // PensaoMorte.competencia as in getListaPensaoMorte(int, int). The join on
            // identificador works because incluirPensaoMorte gives both rows the same key.
            sql.append("FROM  PensaoMorte pensaoMorte, AtoPessoal atoPessoal ");
            sql.append(" where atoPessoal.competencia = " + competencia);
            sql.append(" and pensaoMorte.identificador = atoPessoal.identificador");
            // The unit filter is applied to both tables, so a pensão whose AtoPessoal belongs to
            // another unit is left out.
            sql.append(" and pensaoMorte.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pensaoMorte", PensaoMorte.class);
            
            return sqlQuery.list();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Retorna a lista de todas as Pensões por Morte da unidade gestora.
     * 
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     */
    public List getListaPensaoMorte(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {pensaoMorte.*} ");
            sql.append("FROM  PensaoMorte pensaoMorte, AtoPessoal atoPessoal ");
            // Same join as getListaPensaoMortePorCompetencia but without the competência filter,
            // so only pensões with a parent AtoPessoal in the same unit are listed.
            sql.append(" where pensaoMorte.identificador = atoPessoal.identificador");
            sql.append(" and pensaoMorte.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pensaoMorte", PensaoMorte.class);
            
            return sqlQuery.list();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Retorna um objeto "PensaoMorte" com base no Falecimento e na unidade gestora;
     * 
     * @param idFalecimento
     * @param identificadorUnidadeGestora
     * @return pensaoMorte - Objeto
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public PensaoMorte getChaveUnica(long idFalecimento, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            PensaoMorte pensaoMorte = null;
            // Criteria reaches the falecimento association through its id property. uniqueResult
            // returns null when nothing matches and throws when more than one pensão in this unit
            // shares the falecimento, and that error surfaces as code 1303.
            pensaoMorte = (PensaoMorte)super.getHibernateSession().createCriteria(PensaoMorte.class).add(Expression.eq("falecimento.id", new Long(idFalecimento))).add(
                    Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

            return pensaoMorte;
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Retorna pensao morte a partir de um ato pessoal
     *
     * @param numeroAto
     * @param idTipoAtoPessoal
     * @param identificadorUnidadeGestora
     * @return pensaoMorte
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public PensaoMorte getPensaoMortePorAtoPessoal(String numeroAto, long idTipoAtoPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("select {pensaoMorte.*} ");
            sql.append("from  PensaoMorte pensaoMorte, AtoPessoal atoPessoal ");
            sql.append("where pensaoMorte.identificador = atoPessoal.identificador");
            sql.append(" and  atoPessoal.numeroAto = :numeroAto");
            // The parent act is identified by numeroAto together with its tipo, and the numeric
            // filters are concatenated.
            sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
            sql.append(" and  atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" and  pensaoMorte.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pensaoMorte", PensaoMorte.class);
            // numeroAto vem do usuario: passado como parametro, nao concatenado
            sqlQuery.setString("numeroAto", numeroAto);
            
            // There is no row limit here, so more than one match makes uniqueResult throw, while
            // no match returns null.
            return (PensaoMorte)sqlQuery.uniqueResult();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    /**
     * Retorna pensao por morte em que o campo Parecer de Controle
     * Interno seja nulo e a competencia seja igual ou superior ao número passado como
     * parâmetro
     *
     * @param numeroCompetencia
     * @param identificadorUnidadeGestora
     * @return lstPensaoMorte
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public List getLstPensaoMorteSemParecerControleInterno(int numeroCompetencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            // The competência bound is inclusive, so a numeroCompetencia of 5 matches 5, 6 and
            // higher. Only rows whose indicativoParecerControleInterno is null are returned, and
            // an empty list means every pensão from that competência on in this unit already has a
            // value.
            return super.getHibernateSession().createCriteria(PensaoMorte.class).add(Expression.ge("competencia", new Integer(numeroCompetencia))).add(
                    Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).add(Expression.isNull("indicativoParecerControleInterno")).list();
        } catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303L, e);
        }
    }

}
