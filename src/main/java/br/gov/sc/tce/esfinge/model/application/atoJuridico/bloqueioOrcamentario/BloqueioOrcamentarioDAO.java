/*
 * Persists and queries BloqueioOrcamentario records for one managing unit. Every method takes
 * identificadorUnidadeGestora, so each read, write and delete is limited to that unit's rows.
 * Writes go through the inherited salvar and update. Deletes run an HQL select through the
 * session's query-based delete. Reads use either native SQL mapped back to the entity or a
 * Criteria. All methods share the Hibernate session the superclass holds for the session ID given
 * at construction, and every HibernateException is rethrown as a SfingeApplicationException
 * carrying a method-specific numeric code.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.bloqueioOrcamentario;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.BloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Keeps no fields of its own; all session access goes through the superclass built from the
 * session ID.
 */
public class BloqueioOrcamentarioDAO extends SfingeBusinessDAO{

    /**
     * The superclass constructor may itself throw either declared exception, so a failed
     * construction leaves no usable DAO.
     */
    public BloqueioOrcamentarioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException{
		super(sessionID);
    }

	public BloqueioOrcamentario incluirBloqueioOrcamentario(BloqueioOrcamentario bloqueioOrcamentario,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try{
    		// The unit ID is handed to the inherited salvar alongside the entity, and the same
    		// instance passed in is returned rather than a reloaded copy.
    		super.salvar(bloqueioOrcamentario ,identificadorUnidadeGestora);
        	return bloqueioOrcamentario;
        }catch(HibernateException e){
	  		// Save failures use code 1304, distinct from the 1310 used by updates and the 1309
	  		// used by deletes.
	  		throw new SfingeApplicationException(1304,e);
        }
    }	

	public BloqueioOrcamentario alterarBloqueioOrcamentario(BloqueioOrcamentario bloqueioOrcamentario,int identificadorUnidadeGestora)throws SfingeHibernateException, SfingeApplicationException{
        try{
        	// Like the insert, the instance passed in is what gets returned.
        	super.update(bloqueioOrcamentario ,identificadorUnidadeGestora );
        	return bloqueioOrcamentario;
        }catch(HibernateException e){
	  		throw new SfingeApplicationException(1310,e);
        }
    }
    
	public void excluirBloqueioOrcamentario(long identificador,int identificadorUnidadeGestora)throws SfingeHibernateException, SfingeApplicationException {
		try{
			// This is HQL naming the entity, not a table, and both numbers are concatenated in as
			// literals. The session's delete loads every entity the query selects and deletes each
			// one, so an ID that matches nothing removes nothing and raises no error.
			String sql="select bloqueioOrcamentario from BloqueioOrcamentario bloqueioOrcamentario"+
			" where Identificador = "+ identificador  +
			" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;

			// The count of deleted objects returned by delete is discarded, so callers cannot tell
			// whether anything was removed.
			super.getHibernateSession().delete(sql);
		}catch(HibernateException e){
	  		throw new SfingeApplicationException(1309,e);
        }	
	}

	public void excluirBloqueioOrcamentarioPorProcesso(long identificador,int identificadorUnidadeGestora)throws SfingeHibernateException, SfingeApplicationException {
		try{
			// Same as excluirBloqueioOrcamentario, except the filter is the process column. One
			// call therefore removes every block tied to that process within the unit; for
			// example, a process with three blocks loses all three.
			String sql="select bloqueioOrcamentario from BloqueioOrcamentario bloqueioOrcamentario"+
			" where IdentificadorProcessoLicitatorio = "+ identificador  +
			" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;

			super.getHibernateSession().delete(sql);
		}catch(HibernateException e){
	  		// Shares code 1309 with the single delete, so the two failures cannot be told apart by
	  		// code.
	  		throw new SfingeApplicationException(1309,e);
        }	
	}
	
    public List getLstBloqueioOrcamentario(long idBloqueioOrcamentario,int identificadorUnidadeGestora )throws SfingeApplicationException,SfingeHibernateException{
        try{
            StringBuffer sql = new StringBuffer();
            // This is native SQL. Hibernate expands {bloqueioOrcamentario.*} into the entity's
            // mapped columns for the alias passed to createSQLQuery, so each row comes back as a
            // BloqueioOrcamentario.
            sql.append("SELECT {bloqueioOrcamentario.*} FROM BloqueioOrcamentario {bloqueioOrcamentario} ");
            // The parameter is matched against identificadorProcessoLicitatorio, so this returns
            // all blocks of one process, not a single block by its own key.
            sql.append("WHERE bloqueioOrcamentario.identificadorProcessoLicitatorio = " +idBloqueioOrcamentario);
            sql.append(" and bloqueioOrcamentario.identificadorUnidadeGestora = " +identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"bloqueioOrcamentario",BloqueioOrcamentario.class);
           
            // Yields an empty list, not null, when no row matches.
            return sqlQuery.list();
            
        }catch(HibernateException e){

            throw new SfingeApplicationException(1303,e);
        }
        
    }

    public List getLstBloqueioOrcamentarioPorCompetencia(long competencia,int identificadorUnidadeGestora )throws SfingeApplicationException,SfingeHibernateException{
        try{
            StringBuffer sql = new StringBuffer();
            // Inner join with ProcessoLicitatorio, so a block is returned only if its process row
            // exists.
            sql.append("SELECT {bloqueioOrcamentario.*} FROM BloqueioOrcamentario bloqueioOrcamentario, ProcessoLicitatorio processoLicitatorio ");
            sql.append("WHERE bloqueioOrcamentario.identificadorProcessoLicitatorio = processoLicitatorio.identificador ");
            sql.append("AND bloqueioOrcamentario.competencia = " +competencia);
            sql.append(" and bloqueioOrcamentario.identificadorUnidadeGestora = " +identificadorUnidadeGestora);
            // Both tables are restricted to the same unit, so a block whose linked process belongs
            // to another unit is left out.
            sql.append(" and processoLicitatorio.identificadorUnidadeGestora = " +identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"bloqueioOrcamentario",BloqueioOrcamentario.class);
           
            return sqlQuery.list();
            
        }catch(HibernateException e){

            throw new SfingeApplicationException(1303,e);
        }
        
    }
    
    /**
     * Existence is signalled by a non-empty list rather than a boolean. processoLicitatorio must
     * not be null, because getId() is called while the query is built.
     */
    public List verificaExistenciaBloqueioOrcamentario(ProcessoLicitatorio processoLicitatorio,int identificadorUnidadeGestora,int competencia)throws SfingeHibernateException, SfingeApplicationException {
		StringBuffer sql = new StringBuffer();
        try{
            sql.append("SELECT {bO.*} FROM BloqueioOrcamentario bO ");
            sql.append("WHERE bO.identificadorProcessoLicitatorio = " +processoLicitatorio.getId());
            sql.append(" and bO.identificadorUnidadeGestora = " +identificadorUnidadeGestora);
            sql.append(" and bO.competencia = " +competencia);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"bO",BloqueioOrcamentario.class);

            return sqlQuery.list();
            
        }catch(HibernateException e){

            throw new SfingeApplicationException(1303,e);
        }
    }

    /**
     * Applies no filter beyond unit and competencia, so it returns every block of the unit for
     * that period.
     */
    public List verificaClassificacaoTipicaDespesaBloqueioOrcamentario(int identificadorUnidadeGestora,int competencia)throws SfingeHibernateException, SfingeApplicationException {
		StringBuffer sql = new StringBuffer();
        try{
            sql.append("SELECT {bO.*} FROM BloqueioOrcamentario bO ");
            sql.append("WHERE bO.identificadorUnidadeGestora = " +identificadorUnidadeGestora);
            sql.append(" and bO.competencia = " +competencia);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"bO",BloqueioOrcamentario.class);

            return sqlQuery.list();
            
        }catch(HibernateException e){

            throw new SfingeApplicationException(1303,e);
        }
    }

	public BloqueioOrcamentario getChaveUnica (int numeroSequencial, long idProcessoLicitatorio, int identificadorUnidadeGestora)throws SfingeApplicationException,SfingeHibernateException{
	    try{
			BloqueioOrcamentario bloqueioOrcamentario = null;
			// Primitives are boxed because Criteria compares objects, and the process is reached
			// through the processoLicitatorio association's id. uniqueResult gives null when
			// nothing matches and throws HibernateException, rethrown here as 1303, if more than
			// one row does.
			bloqueioOrcamentario =  (BloqueioOrcamentario) super.getHibernateSession().createCriteria(BloqueioOrcamentario.class)
				.add(Expression.eq("numeroSequencial",new Integer(numeroSequencial)))
				.add(Expression.eq("processoLicitatorio.id",new Long(idProcessoLicitatorio)))
				.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
				.uniqueResult();
				
			return bloqueioOrcamentario;
	    
	    }catch(HibernateException e){
  			throw new SfingeApplicationException(1303,e);
	    }
	}    

	public List getLstBloqueioCompetencia(List competencias, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
        	StringBuffer sql = new StringBuffer();
        	
        	Criteria criteria = super.getHibernateSession().createCriteria(BloqueioOrcamentario.class);
        	
        	// competencias must be a non-null collection whose elements match the type of the
        	// competencia property. The result holds every block of the unit in any of the listed
        	// periods.
        	criteria.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
        	.add(Expression.in("competencia", competencias));
        	
            return criteria.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
	}

}
