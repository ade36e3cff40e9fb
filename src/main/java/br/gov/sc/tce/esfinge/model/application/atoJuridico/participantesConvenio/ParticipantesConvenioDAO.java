/*
 * Hibernate data access for ParticipanteConvenio rows. Every query adds an
 * identificadorUnidadeGestora filter, and every write passes that unit to the base save, update or
 * delete. Reads use three styles: HQL iterate, native SQL mapped to the entity through an alias,
 * and Criteria. Each HibernateException is turned into a coded SfingeApplicationException: 1303
 * for reads, 1304 for insert, 1310 for update and 1309 for delete. Nothing here calls commit or
 * rollback; ParticipantesConvenioBO does that after each DAO call.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participantesConvenio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * 
 * DAO de Participante Convenio
 *
 */
public class ParticipantesConvenioDAO extends SfingeBusinessDAO {
	
	/**
	 * The Hibernate session used by every method is obtained through the base class from this
	 * session id.
	 */
	public ParticipantesConvenioDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}	

	/**
	 * Recupera os Tipos de Participacao disponiveis
	 * @return List
	 */
	public List getTipoParticipacaoConvenio() throws SfingeApplicationException, SfingeHibernateException {
		List indTipoParticipacao = new ArrayList();
		try {
			// This HQL loads every TipoParticipacaoConvenio with no unit filter. The iterator is
			// copied into a new list, so an empty table yields an empty list.
			Iterator it = super.getHibernateSession().iterate("select tipoparticipacaoconvenio from TipoParticipacaoConvenio tipoparticipacaoconvenio");
			
			while (it.hasNext()) {
				indTipoParticipacao.add( it.next() );
			}
			
			return indTipoParticipacao;
		
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}
	
	/**
	 * Grava novo participantesConvenio na tabela
	 * @param participantesConvenio
	 * @return Novo participantesConvenio gravado
	 */
	public ParticipanteConvenio incluirParticipantesConvenio ( ParticipanteConvenio participantesConvenio, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The base salvar receives the unidade gestora alongside the bean. The same bean
			// instance is returned to the caller.
			super.salvar(participantesConvenio, identificadorUnidadeGestora);
			return participantesConvenio;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1304, e );
		}
	}

	/**
	 * @param participantesConvenio
	 * @return ParticipanteConvenio alterado
	 */	
	public ParticipanteConvenio alterarParticipantesConvenio( ParticipanteConvenio participantesConvenio, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Update goes through the base class with the unit, and failures map to 1310.
			super.update(participantesConvenio, identificadorUnidadeGestora);
			return participantesConvenio;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1310, e );
		}
	}
	
	/**
	 * @param participantesConvenio
	 * @return ParticipanteConvenio excluído
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ParticipanteConvenio excluirParticipantesConvenio(ParticipanteConvenio participantesConvenio, int identificadorUnidadeGestora ) throws SfingeHibernateException,
			SfingeApplicationException {
		try {
			// Deletes the given bean through the base class, and failures map to 1309.
			super.delete( participantesConvenio, identificadorUnidadeGestora );
			return participantesConvenio;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}
	
	/**
	 * Recupera uma lista de ParticipanteConvenio disponiveis para um Convenio
	 * @param idConvenio
	 * @return List
	 */
	public List getLstParticipantesConvenio ( long idConvenio, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		List participanteConvenio = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// {participanteConvenio.*} expands to the entity's mapped columns under the alias that
			// createSQLQuery binds to ParticipanteConvenio.class. The convênio id and unit are
			// written into the SQL text as numbers, and no match yields an empty list.
			sql.append("SELECT {participanteConvenio.*} FROM ParticipanteConvenio participanteConvenio ");
			sql.append("WHERE IdentificadorConvenio = " + idConvenio);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "participanteConvenio", ParticipanteConvenio.class );
			participanteConvenio = sqlQuery.list();
			
			return participanteConvenio;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}
	
	/**
	 * Recupera uma lista de ParticipanteConvenio disponiveis 
	 * de acordo com a competencia informada
	 * @param competencia
	 * @return List
	 */
	public List getListParticipantesConvenio ( long competencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		List participanteConvenio = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();
			// Same native mapping as above, but filtered by the competencia column instead of the
			// convênio.
			sql.append("SELECT {participanteConvenio.*} FROM ParticipanteConvenio participanteConvenio ");
			sql.append("WHERE participanteConvenio.competencia = " + competencia);
			sql.append(" and participanteConvenio.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "participanteConvenio", ParticipanteConvenio.class );
			participanteConvenio = sqlQuery.list();
			return participanteConvenio;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}	
	
	/**
	 * Recupera um participante Convenio
	 * @param id
	 * @return List
	 */
	public List getParticipanteConvenio ( long id, int identificadorUnidadeGestora ) throws SfingeHibernateException, SfingeApplicationException {
		List lista = new ArrayList();
		
		try {
			StringBuffer sql = new StringBuffer();
			// Inner joins with TipoParticipacaoConvenio and Convenio. A participant is returned
			// only when both related rows exist and its convênio belongs to the same unit.
			sql.append("select {pa.*}");
			sql.append(" from ParticipanteConvenio pa,");
			sql.append(" TipoParticipacaoConvenio tp,");
			sql.append(" Convenio co");
			sql.append(" where pa.identificador = " + id);
			sql.append(" and tp.identificador = pa.identificadorTipoParticipacaoConvenio");
			sql.append(" and co.identificador = pa.identificadorConvenio");
			sql.append(" and pa.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and co.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "pa", ParticipanteConvenio.class );
			lista = sqlQuery.list();
		}
		catch (HibernateException e) {
			// The error code is raised without the original cause.
			throw new SfingeApplicationException( 1303 );
		}
				
		return lista;
	}	
	
	/**
	 * Recupera o valor da participação do Convenio
	 * @param idConvenio
	 * @return double
	 */
	public double getValorParticipacao ( long idConvenio, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			StringBuffer sql = new StringBuffer();
			
			// HQL sum of participation values for one convênio and unit. Example: stored values
			// 200 and 300 give 500.0.
			sql.append("select sum(pc.valorParticipacao) ");
			sql.append("from ParticipanteConvenio pc ");
			sql.append("where pc.convenio.id = " + idConvenio);
			sql.append(" and pc.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			
			// With no matching rows, SUM yields null rather than a Double. That case, and any
			// non-Double result, falls through to 0, so callers always get a number.
			if (!it.hasNext ( ) )
				return (double) 0;
			Object obj = it.next ( );
			if( !( obj instanceof Double ) )
				return (double) 0;
			return (double)(Double)obj;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}	

	/**
	 * Recupera uma lista de ParticipanteConvenio disponiveis para um Convenio
	 * @param idConvenio long com o id do convenio para pesquisar
	 * @return List
	 */
	public List getParticipanteConvenioPorConvenio ( long idConvenio, boolean isCommit, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		List participanteConvenio = new ArrayList();
		try {			
			StringBuffer sql = new StringBuffer();
			// The query matches getLstParticipantesConvenio: one convênio, one unit, mapped
			// through the same alias.
			sql.append("SELECT {participanteConvenio.*} FROM ParticipanteConvenio participanteConvenio ");
			sql.append("WHERE  IdentificadorConvenio = " + idConvenio);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "participanteConvenio", ParticipanteConvenio.class );
			participanteConvenio = sqlQuery.list();
			
			return participanteConvenio;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e );
		}
	}
	
	
	public void excluirParticipanteConvenio(long idParticipanteConvenio, int identificadorUnidadeGestora) throws SfingeHibernateException,
		SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			
			// Hibernate's Session.delete(String) runs this HQL and deletes every object it
			// returns. An id with no match deletes nothing and raises no error.
			sql.append("select participanteConvenio from ParticipanteConvenio participanteConvenio ");
			sql.append("where participanteConvenio.id = " + idParticipanteConvenio);
			sql.append(" and participanteConvenio.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete( sql.toString() );	
			
		} 
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309, e);
		}
	}
	
	
	/**Recupera uma lista de ParticipanteConvenio disponiveis para um Convenio através da competencia
	 * @param conv
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List verificaExistenciaParticipantesConvenio ( Convenio conv, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			List participanteConvenio;
			StringBuffer sql = new StringBuffer();
			
			// The inner join with Competencia keeps only participants whose competencia equals
			// some numeroCompetencia. A participant appears once for each matching Competencia
			// row.
			sql.append("SELECT {pC.*} FROM ParticipanteConvenio pC, Competencia c"); 
			sql.append(" WHERE pC.identificadorConvenio = " + conv.getId());
			sql.append("   AND pC.competencia = c.numeroCompetencia"); 
			sql.append(" and pC.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "pC", ParticipanteConvenio.class );
			participanteConvenio = sqlQuery.list();
			
			return participanteConvenio;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}		
	
   /**
    * Pesquisa um participante convenio pelo codigoCnpjParticipante e 
    * pelo id do convenio.
    * @param codigoCnpjParticipante long com o CNPJ a se pesquisar
    * @param idConvenio long com o id do convênio a se pesquisar
    * @return participanteConvenio ParticipanteConvenio encontrado.
    * @throws SfingeApplicationException
    * @throws SfingeHibernateException
    */
   public ParticipanteConvenio getChaveUnica( long codigoCnpjParticipante, long idConvenio, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException {
      try {
         ParticipanteConvenio participanteConvenio = null;
         
         // The Criteria matches on CNPJ, convênio id and unit. uniqueResult returns null when
         // nothing matches and throws a HibernateException when more than one row matches, which
         // is reported here as 1303.
         participanteConvenio = (ParticipanteConvenio)super.getHibernateSession().createCriteria(ParticipanteConvenio.class)
						.add(Expression.eq("codigoCnpjParticipante", new Long(codigoCnpjParticipante)))
						.add(Expression.eq("convenio.id", new Long(idConvenio)))
						.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
						.uniqueResult();
         return participanteConvenio;
      }
      catch (HibernateException e) {
         throw new SfingeApplicationException(1303, e);
      }   
   }   
}
