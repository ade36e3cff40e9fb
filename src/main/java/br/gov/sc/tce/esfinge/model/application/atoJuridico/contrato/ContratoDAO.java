/*
 * Gives the contract module its database access for Contrato records, with almost every query
 * scoped to one identificadorUnidadeGestora. Most reads build native SQL that selects {contrato.*}
 * and maps the alias contrato to Contrato.class, while a few reads use HQL or Criteria instead.
 * Every HibernateException is rewrapped as a SfingeApplicationException whose code depends on the
 * operation: 1303 for reads, 1304 for insert, 1310 for update and 1309 for deletes. Inserts and
 * updates delegate to salvar and update in SfingeBusinessDAO. Deletes hand an HQL select to the
 * session, which removes every object it matches. The methods keep no fields of their own and
 * reach the database only through the inherited getHibernateSession().
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ContratoDAO extends SfingeBusinessDAO {

	/**
	 * The session id is only forwarded to SfingeBusinessDAO, and every query below obtains its
	 * Hibernate session from that base class.
	 */
	public ContratoDAO(String sessionID) throws SfingeApplicationException,
			SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método que retorna a lista de contratos da unidade gestora
	 * 
	 * @param identificadorUnidadeGestora
	 * @return lista de Contrato
	 */

	public List getLstContrato(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			// In Hibernate's native SQL, {contrato.*} expands to all columns mapped for Contrato
			// and {contrato} marks the table alias, so the alias passed to createSQLQuery must
			// stay "contrato" for rows to map back to entities.
			sql.append("SELECT {contrato.*} FROM Contrato {contrato} ");
			// The unit id is concatenated as a number, with no ordering clause. Every contract of
			// that unit comes back, or an empty list when there is none.
			sql.append(" where identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "contrato", Contrato.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que retorna uma lista de contratos filhos
	 * 
	 * @param contrato
	 * @param identificadorUnidadeGestora
	 * @return lista de Contrato
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getLstContratosFilhos(Contrato contrato, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			// Expression.eq on the association contratoSuperior compares the foreign key with the
			// identifier of the given contrato, so only direct children of that contract are
			// listed, never grandchildren.
			return super.getHibernateSession()
					.createCriteria(Contrato.class)
					.add(Expression.eq("contratoSuperior", contrato)).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que retorna os contratos sem contrato superior
	 * 
	 * @param identificadorUnidadeGestora
	 * @return lista de Contrato
	 */

	public List getLstContratoSuperior(int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contrato.*} FROM Contrato {contrato} ");
			sql.append(" where identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			sql.append(" and   identificadorContratoSuperior is null");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "contrato", Contrato.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que seleciona uma da lista de contratos
	 * 
	 * @param idProcesso
	 * @param identificadorUnidadeGestora
	 * @return Lista de Contrato
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */

	public List getListaContrato(long idProcesso, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			
			StringBuffer sql = new StringBuffer();
			
			// An idProcesso of 0 switches the filter to identificadorProcessoLicitatorio is null.
			// For example, getListaContrato(0, 7) lists unit 7's contracts that have no licitation
			// process, while getListaContrato(3, 7) lists those tied to process 3.
			if (idProcesso != 0) {
				sql.append("SELECT {contrato.*} FROM Contrato {contrato} ");
			
			    sql.append("where identificadorProcessoLicitatorio = "+idProcesso);			
			    sql.append(" and identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			}

			else {
				sql.append("SELECT {contrato.*} FROM Contrato {contrato} ");
				
				sql.append("where identificadorProcessoLicitatorio is null");
								
				sql.append(" and identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			}

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "contrato", Contrato.class);

			List retorno = sqlQuery.list();

			List list = new ArrayList();

			// A transient Contrato whose only field set is numeroContrato "Sem Contrato" is always
			// put first, and it is never saved here. Real rows therefore start at index 1: three
			// matching contracts give the caller four entries.
			Contrato contrato = new Contrato();
			contrato.setNumeroContrato("Sem Contrato");

			list.add(contrato);

			// Both exits return the same list, so when the query yields nothing the caller still
			// gets the single placeholder entry.
			if (retorno != null) {
				for (int i = 0; i < retorno.size(); i++) {
					list.add((Contrato) retorno.get(i));
				}
				return list;

			}
			return list;
			

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	/**
	 * Método que seleciona uma da lista de contratos2011
	 * 
	 * @param idProcesso
	 * @param identificadorUnidadeGestora
	 * @return Lista de Contrato
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */

	public List getListaContrato2011(long idProcesso, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			
			StringBuffer sql = new StringBuffer();
			
			// Builds exactly the same query as getListaContrato, including the rule that 0 means
			// "no licitation process".
			if (idProcesso != 0) {
				sql.append("SELECT {contrato.*} FROM Contrato {contrato} ");
			
			    sql.append("where identificadorProcessoLicitatorio = "+idProcesso);			
			    sql.append(" and identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			}

			else {
				sql.append("SELECT {contrato.*} FROM Contrato {contrato} ");
				
				sql.append("where identificadorProcessoLicitatorio is null");
				
			
				sql.append(" and identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			}

			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "contrato", Contrato.class);

			List retorno = sqlQuery.list();

			List list = new ArrayList();

			// The same "Sem Contrato" entry sits at index 0, so the result size is always the
			// number of matches plus one.
			Contrato contrato = new Contrato();
			contrato.setNumeroContrato("Sem Contrato");

			list.add(contrato);

			if (retorno != null) {
				for (int i = 0; i < retorno.size(); i++) {
					list.add((Contrato) retorno.get(i));
				}
				return list;

			}
			return list;
			

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
     * Método que busca dados de Contrato do banco 
     * de dados
     * 
     * @param idProcesso
     * @param identificadorUnidadeGestora
     * @return lista de Contrato
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	
	public List getListaContratoPorProcesso(long idProcesso,int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		
		List list = new ArrayList();
		
		StringBuffer strSql = new StringBuffer();
		
		try {
			// This is HQL, so Contrato names the entity rather than the table. Unlike
			// getListaContrato, an idProcesso of 0 is compared literally and does not select
			// contracts without a process.
			strSql.append("SELECT contrato FROM Contrato contrato ");
		
			strSql.append("WHERE identificadorProcessoLicitatorio = " + idProcesso);
		
			strSql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
			// Session.iterate hands back an iterator over the matches. Draining it into the
			// ArrayList created above gives the caller a plain List, which is empty when nothing
			// matches.
			Iterator it = super.getHibernateSession().iterate(strSql.toString());

		while (it.hasNext()) {
			list.add(it.next());
		}

		return list;

		} catch (HibernateException e) {

		throw new SfingeApplicationException(1303L, e);

		}
		
	}
	
	
	/**
     * Método que busca dados de Contrato do banco 
     * de dados
     * 
     * @param numContrato
     * @param identificadorUnidadeGestora
     * @return lista de Contrato
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	
	public List getListaContratoPorNumero(String numContrato,int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		
		List list = new ArrayList();
		
		StringBuffer strSql = new StringBuffer();
		
		try {
			strSql.append("SELECT contrato FROM Contrato contrato ");
		
			// The contract number is bound through setString as the named parameter :numContrato,
			// so its text is compared as a value, while the unit id is still concatenated as a
			// number.
			strSql.append("WHERE numeroContrato = :numContrato");
		
			strSql.append(" AND identificadorUnidadeGestora = " + identificadorUnidadeGestora);
		
			Query query = super.getHibernateSession().createQuery(strSql.toString());
			query.setString("numContrato", numContrato);
			// Drains the iterator the same way as getListaContratoPorProcesso. The query can match
			// more than one row for a number, so a list is returned rather than a single contract.
			Iterator it = query.iterate();

		while (it.hasNext()) {
			list.add(it.next());
		}

		return list;

		} catch (HibernateException e) {

		throw new SfingeApplicationException(1303L, e);

		}
		
	}

	/**
	 * Método para incluir contrato
	 * 
	 * @param contrato
	 * @param identificadorUnidadeGestora
	 * @return o contrato incluído
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Contrato incluiContrato(Contrato contrato,
		int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// salvar receives the unit id alongside the entity, and the method returns the very
			// instance it was given rather than a reloaded copy.
			super.salvar(contrato, identificadorUnidadeGestora);
			return contrato;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	/**
	 * Método para alterar contrato
	 * 
	 * @param contrato
	 * @param identificadorUnidadeGestora
	 * @return o contrato alterado
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Contrato alterarContrato(Contrato contrato,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// Follows the same pattern as incluiContrato, but goes through update, uses code 1310
			// and returns the caller's own instance.
			super.update(contrato, identificadorUnidadeGestora);
			return contrato;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	/**
	 * Método para excluir um contrato
	 * 
	 * @param identificador
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException 
	 */
	public void excluirContrato(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
	    // Session.delete(String) in Hibernate 2 runs this HQL select, loads every matching object
	    // and deletes each one. The returned count is discarded, so an unknown id or a different
	    // unit simply deletes nothing and raises no error.
	    String sql = "select contrato from Contrato contrato where " +
				"Identificador = "+identificador +" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;
        getHibernateSession().delete(sql);				
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	/**
	 * Método pra selecionar a lista de contratos
	 * 
	 * @param id
	 * @param identificadorUnidadeGestora
	 * @return lista de Contrato
	 */
	
	public List getContrato(long id, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			// Returns a List rather than a single Contrato. It is empty when the id is not found
			// for that unit.
			sql.append("SELECT {contrato.*} FROM Contrato contrato ");
			sql.append("WHERE contrato.identificador = " + id);
			sql.append(" and contrato.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().
			   createSQLQuery(sql.toString(), "contrato", Contrato.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Método pra selecionar a lista de contratos
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return lista de Contrato
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	
	public List getContratoCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {contrato.*} FROM Contrato contrato ");
			// Selects by competencia. verificaExistenciaContrato builds the same query but takes
			// the competencia as an int.
			sql.append("WHERE contrato.competencia = " + competencia);
			sql.append(" and contrato.identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().
			   createSQLQuery(sql.toString(), "contrato", Contrato.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	
	/**
     * Método que busca dados de Contrato do banco 
     * de dados
     * 
     * @param id
     * @param identificadorUnidadeGestora
     * @return lista de Contrato
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	
	public List getContratoPorProcesso(long id,int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {contrato.*} FROM Contrato contrato ");
			// Matches by licitation process like getListaContratoPorProcesso, but through native
			// SQL and without the "Sem Contrato" entry that getListaContrato adds.
			sql.append("WHERE IdentificadorProcessoLicitatorio = " + id);
			sql.append(" and identificadorUnidadeGestora = "
					+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().
			   createSQLQuery(sql.toString(), "contrato", Contrato.class);
			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
     * Método que busca dados de contrato do banco 
     * de dados
     * 
     * @param id
     * @param identificadorUnidadeGestora
     * @return lista de Contrato
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	
	public List getContratoPorContratoSuperior(long id,int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {contrato.*} FROM Contrato contrato ");
			sql.append("WHERE identificadorContratoSuperior = " + id);
			// The identificador <> id condition drops a row that names itself as its own superior.
			// For id 10, a contract 10 whose superior is 10 is not returned among its own
			// children.
			sql.append(" AND identificador <> "+ id);
			sql.append(" and identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "contrato", Contrato.class);
			
			return sqlQuery.list();
			
		} catch (HibernateException e) {
			
			throw new SfingeApplicationException(1303L, e);
			
		}
	}

	/**
     * Método que exclui dados de contrato do 
     * banco de dados
     * 
     * @param identificador
     * @param identificadorUnidadeGestora
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */
	
	public void excluirContratoPorProcesso(long identificador
			, int identificadorUnidadeGestora) throws SfingeHibernateException
			, SfingeApplicationException {
		try {
	    // Works as a bulk delete like excluirContrato: every contract of the unit tied to the
	    // given licitation process is loaded and removed one object at a time.
	    String sql = "select contrato from Contrato contrato where " +
				"IdentificadorProcessoLicitatorio = "+identificador +" and identificadorUnidadeGestora = "
				+identificadorUnidadeGestora;
        getHibernateSession().delete(sql);				
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	/**
     * Método que exclui dados de contrato do banco de dados
     * 
     * @param identificador
     * @param identificadorUnidadeGestora
     * @throws SfingeApplicationException 
     * @throws SfingeHibernateException 
     */
	
	public void excluirContratoPorContratoSuperior(long identificador
			, int identificadorUnidadeGestora) throws SfingeHibernateException
			, SfingeApplicationException {
		try {
	    // Removes the direct children of the given superior contract. Unlike
	    // getContratoPorContratoSuperior, there is no identificador <> id condition, so a contract
	    // whose superior is itself is deleted too.
	    String sql = "select contrato from Contrato contrato where " +
				"IdentificadorContratoSuperior = "+identificador +" and identificadorUnidadeGestora = "
				+identificadorUnidadeGestora;
        getHibernateSession().delete(sql);				
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}
	
	
	/**
     * Método que busca dados de Contrato do banco 
     * de dados pela chave de TextoJuridico
     * 
     * @param idTextoJuridico
     * @param identificadorUnidadeGestora
     * @return lista de Contrato
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	
	public List getListaContratoPorTextoJuridico(long idTextoJuridico, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {contrato.*} FROM Contrato contrato ");
			
			// Filters on the foreign key to the legal text, restricted to the given unit, and
			// returns every contract that references it.
			sql.append(" WHERE contrato.identificadorTextoJuridico = "+idTextoJuridico);
			
			sql.append(" and contrato.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "contrato", Contrato.class);

			return sqlQuery.list();			

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	/**
     * Método que verifica se já existe contrato cadastrado para a competencia
     * 
     * @param competencia
     * @param identificadorUnidadeGestora
     * @return lista de Contrato
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
	
	public List verificaExistenciaContrato(int competencia, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT {contrato.*} FROM Contrato contrato ");
			
			// Returns the list unchanged: an empty list means no contract exists for that
			// competencia in the unit, and any other size means at least one does.
			sql.append(" WHERE contrato.competencia = "+competencia);
			
			sql.append(" and contrato.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(
					sql.toString(), "contrato", Contrato.class);

			return sqlQuery.list();			

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
		
	/**
	 * Método responsável por localizar o Contrato pela chave única
	 * (texto jurídico, contrato superior e unidade gestora).
	 * @param identificadorTextoJuridico
	 * @param contratoSuperior
	 * @param identificadorUnidadeGestora
	 * @return o contrato encontrado ou null
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Contrato getChaveUnica(  
		                             long identificadorTextoJuridico, 
		                             Contrato contratoSuperior, 
		                             int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			Contrato contrato = null;
			Long idContratoSuperior = null;
		    // A null contratoSuperior leaves idContratoSuperior null, which switches the criteria
		    // below to isNull. Top-level contracts are therefore only compared with other
		    // top-level contracts for the same legal text.
		    if(contratoSuperior != null) {
		       idContratoSuperior = new Long(contratoSuperior.getId());
		    }
			// The three restrictions form the key of text, superior and unit. For text 5 and
			// superior id 42, it looks for textoJuridico.id = 5 and contratoSuperior.id = 42.
			// uniqueResult returns null when nothing matches and throws a HibernateException,
			// surfacing as code 1303, when more than one row does.
			contrato = (Contrato)super.getHibernateSession().createCriteria(Contrato.class)
			.add(Expression.eq("textoJuridico.id", new Long(identificadorTextoJuridico)))
			.add(idContratoSuperior != null ? 
				Expression.eq("contratoSuperior.id", idContratoSuperior) :
				Expression.isNull("contratoSuperior.id"))
		    .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			.uniqueResult();
			
			return contrato;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	
}
