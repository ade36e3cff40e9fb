/*
 * Reads, saves and deletes ParticipanteLicitacao rows through the Hibernate session inherited from
 * SfingeBusinessDAO, and every query is limited to one identificadorUnidadeGestora. Most lookups
 * build native SQL by appending literal values into a StringBuffer, and createSQLQuery maps the
 * {alias.*} columns back onto ParticipanteLicitacao. getChaveUnica uses a Criteria instead, and
 * the two delete methods pass a query string to Session.delete. Every HibernateException is
 * rethrown as SfingeApplicationException with a numeric code, so callers handle a single exception
 * type for read, save, update and delete failures.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ParticipanteLicitacaoDAO extends SfingeBusinessDAO {

	/**
	 * The session ID goes to the superclass, which supplies the getHibernateSession, salvar and
	 * update calls that every method below depends on.
	 */
	public ParticipanteLicitacaoDAO(String sessionID)
			throws SfingeApplicationException, SfingeHibernateException {

		super(sessionID);

	}

	/**
	 * Returns every participant of one licitação process within the given unit, or an empty list
	 * when nothing matches.
	 */
	public List getListaParticipanteLicitacao(long idLicitacao, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			// The braces let Hibernate expand {participanteLicitacao.*} into the mapped column
			// list of ParticipanteLicitacao. The alias passed to createSQLQuery must match this
			// alias exactly, or the mapping fails.
			sql.append("SELECT {participanteLicitacao.*} FROM ParticipanteLicitacao {participanteLicitacao} ");
			
			sql.append( " WHERE participanteLicitacao.identificadorProcessoLicitatorio = " + idLicitacao);
			
			sql.append(" and participanteLicitacao.identificadorUnidadeGestora = " +identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "participanteLicitacao", ParticipanteLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			// Code 1303 is shared by all read failures in this class, while insert, update and
			// delete failures use 1304, 1310 and 1309.
			throw new SfingeApplicationException(1303L,e);
		}

	}

	/**
	 * Looks up by the identificador column but returns a List, not a single bean, so callers must
	 * check its size. Because of the unit filter, an id stored under another unit yields an empty
	 * list.
	 */
	public List getParticipanteLicitacao(long id, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {pa.*}");
			// Here the table alias is written without braces; Hibernate expands only the {pa.*}
			// select list.
			sql.append(" FROM ParticipanteLicitacao pa");
			sql.append(" WHERE pa.identificador = " + id);
			
			sql.append(" and pa.identificadorUnidadeGestora = " +identificadorUnidadeGestora);


			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pa", ParticipanteLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}

	/**
	 * Returns the same instance it received, so the caller sees whatever salvar wrote onto it.
	 */
	public ParticipanteLicitacao incluirParticipanteLicitacao(
			ParticipanteLicitacao participanteLicitacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.salvar(participanteLicitacao, identificadorUnidadeGestora);
			return participanteLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L,e);
		}
	}

	public ParticipanteLicitacao alterarParticipanteLicitacao(
			ParticipanteLicitacao participanteLicitacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {
			super.update(participanteLicitacao, identificadorUnidadeGestora);
			return participanteLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L,e);
		}

	}

	/**
	 * Session.delete(String) runs the string as an HQL query and deletes each object it returns,
	 * rather than issuing a SQL DELETE directly.
	 */
	public void excluirParticipanteLicitacao(long idParticipanteLicitacao, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {

		try {

			StringBuffer sql = new StringBuffer();

			sql
					.append("SELECT participanteLicitacao FROM ParticipanteLicitacao participanteLicitacao ");
			
			// Because the string is HQL, it filters on the mapped property id, not on the
			// identificador column used by the native SQL lookups.
			sql.append("WHERE participanteLicitacao.id = "+idParticipanteLicitacao);
			
			sql.append(" and participanteLicitacao.identificadorUnidadeGestora = " +identificadorUnidadeGestora);

			super.getHibernateSession().delete(sql.toString());

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		}

	}

	/**
	 * Removes every participant of one process in the unit. When nothing matches, nothing is
	 * deleted and no error is raised.
	 */
	public void excluirParticipanteLicitacaoPorProcesso(long identificador, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			String sql = 
				"select participanteLicitacao from ParticipanteLicitacao participanteLicitacao " +
				"where IdentificadorProcessoLicitatorio = " + identificador +
				" and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
	 * Counts the participants of the unit and competência that have a
	 * CertidaoParticipanteLicitacao row in the same unit. The count is the size of the loaded
	 * list, and the join yields one row per certidão. For example, one participant with 2
	 * certidões plus another with 1 gives 3.
	 */
	public int verificaExistenciaParticipanteLicitacao(int identificadorUnidadeGestora, int competencia)
	throws SfingeHibernateException, SfingeApplicationException {
		
		StringBuffer sql = new StringBuffer();
		
		try {
			
			sql.append("SELECT {pL.*} FROM ParticipanteLicitacao pL, CertidaoParticipanteLicitacao C");
				
			sql.append(" where pL.identificador = C.identificadorParticipanteLicitacao");
			
			sql.append(" and pL.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			sql.append(" and pL.competencia = " +competencia);
			
			sql.append(" and C.identificadorUnidadeGestora = " +identificadorUnidadeGestora );

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pL", ParticipanteLicitacao.class);
			@SuppressWarnings("unchecked")
			List<ParticipanteLicitacao> result = sqlQuery.list();
			return result.size();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}

	/**
	 * processoLicitatorio must not be null, because its getId is called while the SQL is being
	 * built, before any query runs.
	 */
	public List verificaExistenciaProcessoLicitatorioParticipanteLicitacao(
			ProcessoLicitatorio processoLicitatorio, int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException
	{
		StringBuffer sql = new StringBuffer();
		
		try
		{
			sql.
			append("SELECT {pL.*} FROM ParticipanteLicitacao pL").
			append(" WHERE pL.identificadorProcessoLicitatorio = " + processoLicitatorio.getId()).
			append("   AND pL.competencia = " + competencia).
			append(" and pL.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pL", ParticipanteLicitacao.class);
			return sqlQuery.list();
		}
		catch(HibernateException e)
		{
			throw new SfingeApplicationException(1303L,e);
		}
	}
	
	/**
	 * Filters on competência and unit together; the long competencia is appended as plain digits.
	 */
	public List getParticipanteLicitacaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {pa.*}");
			sql.append(" FROM ParticipanteLicitacao pa");
			sql.append(" WHERE pa.competencia = " + competencia);
			
			sql.append(" and pa.identificadorUnidadeGestora = " +identificadorUnidadeGestora);


			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pa", ParticipanteLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}

	/**
	 * Although it shares the name above, this overload applies no competência filter and returns
	 * every participant of the unit.
	 */
	public List getParticipanteLicitacaoPorCompetencia( int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {pa.*}");
			sql.append(" FROM ParticipanteLicitacao pa");
			
			sql.append(" WHERE pa.identificadorUnidadeGestora = " +identificadorUnidadeGestora);


			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pa", ParticipanteLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}

	/**
	 * Finds the one participant that matches CIC code, person type, process and unit, using a
	 * Criteria on mapped properties. uniqueResult returns null when none matches. If several
	 * match, it throws a HibernateException, which is reported here as 1303.
	 */
	public ParticipanteLicitacao getChaveUnica(long codigoCicParticipante, long idProcessoLicitatorio, long idTipoPessoa, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			ParticipanteLicitacao participanteLicitacao = null;

			// Expression.eq takes Object values, so the primitives are boxed into Long and
			// Integer.
			participanteLicitacao = (ParticipanteLicitacao) super.getHibernateSession().createCriteria(ParticipanteLicitacao.class)
					.add(Expression.eq("codigoCicParticipante", new Long(codigoCicParticipante)))
					.add(Expression.eq("tipoPessoa.id", new Long(idTipoPessoa)))
					.add(Expression.eq("processoLicitatorio.id", new Long(idProcessoLicitatorio)))
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.uniqueResult();

			return participanteLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}

	/**
	 * Same key as getChaveUnica, but in native SQL over columns. codigoCicParticipante is compared
	 * as a quoted string, so 12345 becomes '12345'.
	 */
	public ParticipanteLicitacao get(long codigoCicParticipante, long idProcessoLicitatorio, long idTipoPessoa, int identificadorUnidadeGestora)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {pa.*}");
			sql.append(" FROM ParticipanteLicitacao pa");
			sql.append(" WHERE pa.identificadorUnidadeGestora = " +identificadorUnidadeGestora);
			sql.append(" AND pa.codigoCicParticipante = '" + codigoCicParticipante +"'");
			sql.append(" AND pa.identificadorProcessoLicitatorio = " + idProcessoLicitatorio);
			sql.append(" AND pa.identificadorTipoPessoa = " + idTipoPessoa);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pa", ParticipanteLicitacao.class);
			
			// Returns null when no row matches, and fails with code 1303 when more than one does.
			return  (ParticipanteLicitacao) sqlQuery.uniqueResult();
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
		
	}

	/**
	 * Lists participants with identificadortipopessoa 2 in processes of the given competência and
	 * unit whose modality code is 1, 2, 3, 5, 6 or 7. Each must have a winning cotação in that
	 * unit and competência, and neither a certidão nor a cadastro row there.
	 */
	public List verificaExistenciaCertidoesNegativasVencedor(int competencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {pa.*} from ProcessoLicitatorio pl, ModalidadeLicitacao ml,  participantelicitacao pa");
			sql.append(" where pl.IDENTIFICADORMODALIDADELICITACAO = ml.identificador");
			sql.append("  and pl.competencia = " + competencia);
			sql.append("  and pl.identificadorUnidadeGestora = " +identificadorUnidadeGestora );
			sql.append("  and ml.CODIGOMODALIDADELICITACAO in (");
			// Each modality code is appended as a long, which produces the literal list in
			// (1,2,3,5,6,7).
			sql.append(1L);
			sql.append(",");
			sql.append(2L);
			sql.append(",");
			sql.append(3L);
			sql.append(",");
			sql.append(5L);
			sql.append(",");
			sql.append(6L);
			sql.append(",");
			sql.append(7L);
			sql.append(")");
			sql.append(" and pl.IDENTIFICADOR = pa.IDENTIFICADORPROCESSOLICITATORIO");
			sql.append(" and pa.identificadortipopessoa = 2");
			// Using exists keeps each participant once even if it won several cotações, so the
			// cotação table never duplicates rows.
			sql.append("  and exists (select 1 from cotacao c ");
			sql.append("      where c.IDENTIFICADORPARTICIPANTELICITACAO = pa.identificador  and c.indicativovencedor = true ");
			sql.append("  and c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append("  and c.competencia = " + competencia);
			sql.append(")");
			// The two not exists clauses give the check its meaning: a non-empty result means some
			// winning participant has neither a certidão nor a cadastro for this competência.
			sql.append("  and not exists (select 1 from CERTIDAOPARTICIPANTELICITACAO cpl ");
			sql.append("    where cpl.IDENTIFICADORPARTICIPANTELICITACAO = pa.identificador  and cpl.identificadorUnidadeGestora =  ");
			sql.append(identificadorUnidadeGestora);
			sql.append("    and cpl.competencia = " + competencia);
			sql.append(" )");
			sql.append(" and not exists (select 1 from CADASTROPARTICIPANTELICITACAO cadpl");
			sql.append("    where cadpl.IDENTIFICADORPARTICIPANTELICITACAO = pa.identificador ");
			sql.append("  and cadpl.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append("  and cadpl.competencia = " + competencia);
			sql.append(" )") ;

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "pa", ParticipanteLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		}
	}
	

}
