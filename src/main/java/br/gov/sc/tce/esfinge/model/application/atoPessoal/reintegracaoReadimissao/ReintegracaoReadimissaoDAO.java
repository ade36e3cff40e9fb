/*
 * Reads and writes ReintegracaoReadmissao rows through the Hibernate session of the given session
 * id, always restricting by unidade gestora. Queries are native SQL mapped back to the entity
 * through the alias handed to createSQLQuery. When they filter on AtoPessoal fields, they join the
 * two tables on the shared identificador and filter both tables by the same unidade gestora.
 * HibernateException is wrapped into SfingeApplicationException with a per-operation code. No
 * method commits; the calling BO decides when the work is committed or rolled back.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reintegracaoReadimissao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;

/**
 * Classe DAO para manutencao da Entidade ReintegracaoReadmissao.
 *
 */
public class ReintegracaoReadimissaoDAO extends SfingeBusinessDAO {

	/**
	 * 
	 * Instancia o DAO para a sessao informada.
	 * @param strSessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public ReintegracaoReadimissaoDAO(final String strSessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(strSessionID);
	}

	/**
	 * Obtem uma lista de ReintegracaoReadimissao dado o seu tipo.
	 * 
	 * @param tipoReintegracaoReadmissao
	 * @return Lista de ReintegracaoReadimissao.
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public List getListaReintegracaoReadimissao(long tipoReintegracaoReadmissao, int identificadorUnidadeGestora)
		throws SfingeApplicationException,SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {reintegracaoReadmissao.*} into the mapped columns of the alias
			// registered in createSQLQuery, so the alias text here and there must stay identical.
			sql.append("SELECT {reintegracaoReadmissao.*} " +
					"FROM ReintegracaoReadmissao reintegracaoReadmissao, AtoPessoal atoPessoal ");
			// The join on identificador works because each ReintegracaoReadmissao row shares its
			// id with its AtoPessoal row; the type filter applies to the AtoPessoal side.
			sql.append("WHERE reintegracaoReadmissao.identificador = atoPessoal.identificador " +
					"AND atoPessoal.identificadorTipoAtoPessoal = " + tipoReintegracaoReadmissao);
			sql.append(" AND  reintegracaoReadmissao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND  atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().
				createSQLQuery(sql.toString(), "reintegracaoReadmissao", ReintegracaoReadmissao.class);
			// Returns an empty list when nothing matches.
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}  		
	}

	/**
	 * Inclui uma ReintegracaoReadmissao através do HBM.
	 * 
	 * @param reintegracaoReadmissao
	 * @return reintegracaoReadmissao
	 */
	public ReintegracaoReadmissao incluirReintegracaoReadmissao(ReintegracaoReadmissao reintegracaoReadmissao)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			/*Ajusta o id da reintegracao/readmissao*/
			reintegracaoReadmissao.setId(reintegracaoReadmissao.getAtoPessoal().getId());
			// save registers the insert in the session; the row becomes permanent only when the
			// calling BO commits.
			getHibernateSession().save(reintegracaoReadmissao);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304, e);
		} 
		return reintegracaoReadmissao;
	}
	
	/**
	 * Altera uma ReintegracaoReadmissao através do HBM
	 * 
	 * @param reintegracaoReadmissao
	 * @return reintegracaoReadmissao
	 * @throws SfingeHibernateException 
	 */
	public ReintegracaoReadmissao alterarReintegracaoReadmissao(ReintegracaoReadmissao reintegracaoReadmissao, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The base DAO's update is given the unidade gestora; a HibernateException here
			// becomes 1310.
			super.update(reintegracaoReadmissao, identificadorUnidadeGestora);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310, e);
		} 
		return reintegracaoReadmissao;		
	}

	/**
	 * Exclui uma ReintegracaoReadmissao.
	 * 
	 * @param reintegracaoReadmissao
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirReintegracaoReadmissao(ReintegracaoReadmissao reintegracaoReadmissao, int identificadorUnidadeGestora) 
	    throws SfingeHibernateException, SfingeApplicationException {
	    try {
	        StringBuffer sql = new StringBuffer();
	        // Hibernate 2's Session.delete(String) runs this HQL query and deletes every object it
	        // returns, here those with this id in this unidade gestora. If nothing matches,
	        // nothing is deleted.
	        sql.append("SELECT rr FROM ReintegracaoReadmissao rr ");
	        sql.append("WHERE identificador = " + reintegracaoReadmissao.getId());
	        sql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);   
	        
	        super.getHibernateSession().delete(sql.toString());
	    } catch (HibernateException e) {
	        throw new SfingeApplicationException(1309, e);
	    }     
	}	

	/**
	 * Verifica Reintegracao ou Readmissao, se ha a mesma.
	 * 
	 * @param idDemissaoExoneracao
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public boolean verificaReintegracaoReadmissao(long idDemissaoExoneracao, int identificadorUnidadeGestora)
	  throws SfingeHibernateException, SfingeApplicationException {
	  
	    try{
	        // Looks for rows that point at the given demissao/exoneracao through
	        // identificadorDemissaoExoneracao, within the unidade gestora.
	        String sql = "SELECT {reintegracaoReadmissao.*} " +
							"FROM ReintegracaoReadmissao reintegracaoReadmissao " +
							"WHERE identificadorDemissaoExoneracao = " + idDemissaoExoneracao + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
	        
	        Query sqlQuery =super.getHibernateSession().createSQLQuery(sql.toString(), "reintegracaoReadmissao",ReintegracaoReadmissao.class);
	        
	        // True as soon as at least one row references it; an empty result gives false.
	        if(sqlQuery.list().size() != 0){
	            return true;
	        }
	        else{
	            return false;
	        }
	     }
        catch (HibernateException e){
           throw new SfingeApplicationException(1303, e);
        }
	}

	
	public List getLstReintegracaoReadimissao(int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Every row of the unidade gestora, with no join and no type filter.
			sql.append("SELECT {reintegracaoReadmissao.*} FROM ReintegracaoReadmissao reintegracaoReadmissao");
			sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().
				createSQLQuery(sql.toString(), "reintegracaoReadmissao", ReintegracaoReadmissao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}  
	}

	/**
	 * Obtem uma lista de ReintegracaoReadimissao dada a demissao/exoneracao.
	 * 
	 * @param idDemissaoExoneracao
	 * @param idUnidadeGestora
	 * @return Lista de ReintegracaoReadimissao.
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListaReintegracaoReadimissaoPorDemissaoExoneracao(long idDemissaoExoneracao, int idUnidadeGestora) 
		throws SfingeApplicationException, SfingeHibernateException {
		
		try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {reintegracaoReadmissao.*} FROM ReintegracaoReadmissao reintegracaoReadmissao");
            // Matches on the demissao/exoneracao reference stored on the ReintegracaoReadmissao
            // row itself, so no AtoPessoal join is needed.
            sql.append(" WHERE identificadorDemissaoExoneracao = " + idDemissaoExoneracao);
            sql.append(" AND identificadorUnidadeGestora = " + idUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().
                createSQLQuery(sql.toString(), "reintegracaoReadmissao", ReintegracaoReadmissao.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        } 
	}
	
    /**
     * Obtem uma lista de ReintegracaoReadimissao dado o cargo.
     * 
     * @param idCargo
     * @param identificadorUnidadeGestora
     * @return Lista de ReintegracaoReadimissao.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException 
     */
    public List getListaReintegracaoReadimissaoPorCargo(long idCargo, int identificadorUnidadeGestora)
        throws SfingeApplicationException,SfingeHibernateException {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {reintegracaoReadmissao.*} " +
                    "FROM ReintegracaoReadmissao reintegracaoReadmissao, AtoPessoal atoPessoal ");
            // The cargo lives on the AtoPessoal row, so this query joins on the shared
            // identificador and filters both tables by unidade gestora.
            sql.append("WHERE reintegracaoReadmissao.identificador = atoPessoal.identificador " +
                    "AND atoPessoal.identificadorCargo = " + idCargo);
            sql.append(" AND  reintegracaoReadmissao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" AND  atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().
                createSQLQuery(sql.toString(), "reintegracaoReadmissao", ReintegracaoReadmissao.class);
            return sqlQuery.list();
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }           
    }
	
	public List getLstReintegracaoReadmissaoPorCompetencia(long competenciaSelecionada, int identificadorUnidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// Uses the short alias r, which must match the alias argument passed to createSQLQuery
			// below.
			sql.append("select {r.*}");
			sql.append(" from ReintegracaoReadmissao r, AtoPessoal a");
			sql.append(" where r.identificador = a.identificador");
			sql.append(" and r.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	        sql.append(" and a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	        // The competencia is compared on the AtoPessoal row, not on the ReintegracaoReadmissao
	        // row.
	        sql.append(" and a.competencia = " + competenciaSelecionada);
			
			Query sqlQuery = super.getHibernateSession().
				createSQLQuery(sql.toString(), "r", ReintegracaoReadmissao.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}  
	}

	public ReintegracaoReadmissao getChaveUnica(String numeroAto,long idTipoAtoPessoal,int identificadorUnidadeGestora) throws	SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("select {r.*} ");
			sql.append("from  ReintegracaoReadmissao r, AtoPessoal atoPessoal ");
			sql.append("where r.identificador = atoPessoal.identificador");
			// numeroAto is bound as a named parameter by setString below, while the numeric
			// filters are appended directly.
			sql.append(" and  atoPessoal.numeroAto = :numeroAto");
			sql.append(" and  atoPessoal.identificadorTipoAtoPessoal = " + idTipoAtoPessoal);
			sql.append(" and  atoPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and  r.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = getHibernateSession().createSQLQuery(sql.toString(),"r", ReintegracaoReadmissao.class);
			sqlQuery.setString("numeroAto", numeroAto);
			
			// uniqueResult returns null when nothing matches and throws NonUniqueResultException,
			// a HibernateException, when more than one row does. The catch turns that into 1303
			// without the cause.
			return (ReintegracaoReadmissao) sqlQuery.uniqueResult();

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303);
		}
		
	}
	
}
