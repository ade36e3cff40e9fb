/*
 * Data access for BeneficiarioPensao records through the Hibernate session that SfingeBusinessDAO
 * opens for the given session ID. Most reads use native SQL with Hibernate's {alias.*} placeholder
 * so rows map to BeneficiarioPensao entities, and every filter includes the management-unit
 * identifier. The unique-key lookup uses a Criteria query, and writes go through the inherited
 * salvar, update and delete. HibernateException is mostly rethrown as SfingeApplicationException
 * with a code per operation (1303 for reads, 1304 insert, 1310 update, 1309 delete). No method
 * here commits, because BeneficiarioPensaoBO does that around these calls.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.beneficiarioPensao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class BeneficiarioPensaoDAO extends SfingeBusinessDAO {

    public BeneficiarioPensaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    public List getListaBeneficiarioPensao(long idPensao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();

            // {beneficiarioPensao.*} expands to the mapped columns of the alias that
            // createSQLQuery binds to BeneficiarioPensao.class.
            sql.append("SELECT {beneficiarioPensao.*} FROM BeneficiarioPensao {beneficiarioPensao} ");

            // The numbers are written into the SQL as literals. For example, idPensao 42 and unit
            // 7 give "WHERE beneficiarioPensao.identificadorPensaoPorMorte = 42 AND
            // beneficiarioPensao.identificadorUnidadeGestora = 7".
            sql.append(" WHERE beneficiarioPensao.identificadorPensaoPorMorte = " + idPensao);
            sql.append(" AND   beneficiarioPensao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "beneficiarioPensao", BeneficiarioPensao.class);

            // An empty list is returned when the pension has no beneficiaries in this unit.
            return sqlQuery.list();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    public BeneficiarioPensao incluirBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // The same instance that was passed in is returned after salvar, and any save failure
            // becomes code 1304.
            super.salvar(beneficiarioPensao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1304L, e);
        }
        
        return beneficiarioPensao;
    }
    
    public BeneficiarioPensao alterarBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            super.update(beneficiarioPensao, identificadorUnidadeGestora);
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
        
        return beneficiarioPensao;
    }
    
    public void excluirBeneficiarioPensao(long idBeneficiarioPensao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try {
            StringBuffer sql = new StringBuffer();

            // This is an HQL query, not SQL. Hibernate's Session.delete(String) loads every object
            // it matches and deletes each one, and the count it returns is ignored here.
            sql.append("SELECT b");
            sql.append(" FROM  BeneficiarioPensao b");
            sql.append(" WHERE identificador = " + idBeneficiarioPensao);
            sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            super.getHibernateSession().delete(sql.toString());
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1309L, e);
        }
        
    }     
    
    /**
     * Unlike excluirBeneficiarioPensao, this lets HibernateException through unwrapped and takes
     * the loaded object instead of an id.
     */
    public void excluirBeneficiarioPensaoPorObjeto(BeneficiarioPensao beneficiarioPensao, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException{
        super.delete(beneficiarioPensao, identificadorUnidadeGestora);
    }  
    
    public BeneficiarioPensao getBeneficiarioPensaoPorId(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
        try {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {beneficiarioPensao.*} FROM BeneficiarioPensao beneficiarioPensao where identificador = " + identificador);
            sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "beneficiarioPensao", BeneficiarioPensao.class);
            // Limiting the query to one row keeps uniqueResult from failing when several rows
            // match. The result is null when none match.
            sqlQuery.setMaxResults(1);

            return (BeneficiarioPensao) sqlQuery.uniqueResult();

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
 /**
  * This joins each beneficiary to the AtoPessoal whose identificador equals its pension id and
  * keeps only acts of the given competencia. Both tables are filtered by the unit, and this
  * overload also restricts to one pension.
  */
 public List getListaBeneficiarioPorCompetencia(long competencia,long idPensaoMote, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
        
        try{
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT {beneficiarioPensao.*} FROM BeneficiarioPensao beneficiarioPensao, AtoPessoal atoPessoal ");
            sql.append(" WHERE beneficiarioPensao.identificadorpensaopormorte = " + idPensaoMote);
			sql.append(" and beneficiarioPensao.identificadorpensaopormorte = atoPessoal.identificador");
			sql.append(" and atoPessoal.competencia = " + competencia);
			sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and beneficiarioPensao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"beneficiarioPensao", BeneficiarioPensao.class);
            
            return (List) sqlQuery.list();
            
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    
    /**
     * This returns every beneficiary of the unit, with no pension or competencia filter.
     */
    public List getBeneficiarioPensao(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		
		try {
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {beneficiarioPensao.*} FROM BeneficiarioPensao beneficiarioPensao ");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"beneficiarioPensao", BeneficiarioPensao.class);

			return (List) sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		
	}  
    
    /**
     * This is the same join as the three-argument overload without the pension filter, so it
     * covers every pension whose act falls in the competencia.
     */
    public List getListaBeneficiarioPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		
		try{
			StringBuffer sql = new StringBuffer();
			
			sql.append(" SELECT {beneficiarioPensao.*} FROM BeneficiarioPensao beneficiarioPensao, AtoPessoal atoPessoal ");
			sql.append(" WHERE beneficiarioPensao.identificadorpensaopormorte = atoPessoal.identificador");
			sql.append(" and atoPessoal.competencia = " + competencia);
			sql.append(" and atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and beneficiarioPensao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"beneficiarioPensao", BeneficiarioPensao.class);
			
			return (List) sqlQuery.list();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}


	/**
	 * The Criteria query matches the three keys with boxed values, and "pensaoMorte.id" filters on
	 * the id of the associated pension. uniqueResult gives null for no match and throws
	 * HibernateException, wrapped here as 1303, when more than one row matches.
	 */
	public BeneficiarioPensao getChaveUnica(int numeroSequencialCota, long idPensaoMorte, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        BeneficiarioPensao beneficiarioPensao = null;

        try {
            beneficiarioPensao = (BeneficiarioPensao) super.getHibernateSession().
            createCriteria(BeneficiarioPensao.class).

            add(Expression.eq("numeroSequencialCota",    new Integer(numeroSequencialCota))).
            add(Expression.eq("pensaoMorte.id",          new Long(idPensaoMorte))).
            add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).
            uniqueResult();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
 
        return beneficiarioPensao;
    }

}
