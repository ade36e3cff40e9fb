/*
 * Reads and writes TomadaContasEspecial records. The list reads run HQL through Session.iterate,
 * ordered by id, and copy the results into an ArrayList. Single-record lookups use Criteria with
 * uniqueResult, inserts and updates are passed to SfingeBusinessDAO salvar/update, and deletion
 * runs an HQL delete. Hibernate failures are wrapped with a different code for each operation:
 * 1303 for reads, 1304 for insert, 1310 for update and 1309 for delete. verificaConfereTCETipo2
 * skips entity mapping and runs plain SQL on the session's JDBC connection, returning process
 * numbers as strings.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.tomadaContasEspecial;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.TomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;

public class TomadaContasEspecialDAO extends SfingeBusinessDAO {

	/**
	 * @param sessionID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public TomadaContasEspecialDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Método para recuperar uma lista de Tomada de Contas.
	 *
	 * @return **List -- lista de Tomada de Contas.
	 * @throws SfingeApplicationException
     * @throws SfingeHibernateException
	 */
    public List getLstTomadaContas() throws SfingeApplicationException, SfingeHibernateException {
		// This list has no unit or competencia filter, so it returns every record in the table,
		// ordered by id.
		StringBuffer strSql = new StringBuffer();
		List lstTomadaContas = new ArrayList();

		try {
			//consulta
            strSql.append("SELECT tomadaContasEspecial FROM TomadaContasEspecial tomadaContasEspecial ");
			strSql.append(" ORDER BY tomadaContasEspecial.id");
            // Session.iterate yields the matching entities one at a time, and the loop copies all
            // of them so the caller gets a fully filled list.
            Iterator it = super.getHibernateSession().iterate(strSql.toString());
			while(it.hasNext()) {
                lstTomadaContas.add( it.next() );
			}
		}
		catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
		}
		// When no records match, the result is an empty list, never null.
		return lstTomadaContas;
	}

    public List getLstTomadaContasCompetencia(int competencia,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
 		StringBuffer strSql = new StringBuffer();
 		List lstTomadaContas = new ArrayList();

 		try {
 			//consulta
             strSql.append("SELECT tomadaContasEspecial FROM TomadaContasEspecial tomadaContasEspecial");
             // With competencia 5 and unit 7 the clause reads "WHERE
             // tomadaContasEspecial.competencia = 5 and
             // tomadaContasEspecial.identificadorUnidadeGestora = 7". The doubled spaces do not
             // change the query.
             strSql.append(" WHERE  tomadaContasEspecial.competencia = ").append(competencia);
             strSql.append(" and  tomadaContasEspecial.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora);
 			strSql.append(" ORDER BY tomadaContasEspecial.id");
             Iterator it = super.getHibernateSession().iterate(strSql.toString());
 			while(it.hasNext()) {
                 lstTomadaContas.add( it.next() );
 			}
 		}
 		catch (HibernateException e) {
             throw new SfingeApplicationException(1303L, e);
 		}
 		return lstTomadaContas;
 	}
    
    public List getLstTomadaContasCompetenciaUG(int competencia, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
        
        StringBuffer strSql = new StringBuffer();
        List lstTomadaContas = new ArrayList();
        
        try {
            
            // This builds the same HQL as getLstTomadaContasCompetencia; only the unit parameter
            // has a different name.
            strSql.append("SELECT tomadaContasEspecial FROM TomadaContasEspecial tomadaContasEspecial");
            strSql.append(" WHERE tomadaContasEspecial.competencia = ").append(competencia);
            strSql.append(" AND tomadaContasEspecial.identificadorUnidadeGestora = ").append(identificadorUG);
            strSql.append(" ORDER BY tomadaContasEspecial.id");
            
            Iterator it = super.getHibernateSession().iterate(strSql.toString());
            
            while(it.hasNext()) {
                lstTomadaContas.add( it.next() );
            }
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
        
        return lstTomadaContas;
    }

    public TomadaContasEspecial getTomadaContasPor(long idProcesso) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TomadaContasEspecial tomadaContas = null;
			// The record is found by process id alone, with no unit filter. The result is null
			// when nothing matches, and more than one match raises a HibernateException that is
			// rethrown as 1303.
			tomadaContas = (TomadaContasEspecial) super.getHibernateSession().createCriteria(TomadaContasEspecial.class)
												   			                   .add(Expression.eq("processo.id", new Long(idProcesso)))
												   			                   .uniqueResult();
			return tomadaContas;
		} catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
		}
	}

    public TomadaContasEspecial incluirTomadaContas(TomadaContasEspecial tomadaContas, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			super.salvar(tomadaContas, identificadorUnidadeGestora);
			// The caller gets back the same instance it passed to salvar.
			return tomadaContas;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}


    public TomadaContasEspecial alterarTomadaContas(TomadaContasEspecial tomadaContas, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			// The caller gets back the same instance after the update; a failure is reported as
			// code 1310.
			super.update(tomadaContas, identificadorUnidadeGestora);
			return tomadaContas;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	public void excluirTomadaContas(long idTomadaContas, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT tomadaContas FROM TomadaContasEspecial tomadaContas ");
			sql.append("WHERE tomadaContas.id = ").append(idTomadaContas);
			sql.append(" and tomadaContas.identificadorUnidadeGestora = ").append( identificadorUnidadeGestora );
			// Session.delete(String) loads every object the HQL matches and deletes each one. An
			// id that is missing or belongs to another unit removes nothing and raises no error.
			super.getHibernateSession().delete(sql.toString());
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	public TomadaContasEspecial getChaveUnica(int identificadorUG, int idTipoProcesso, String numeroProcesso) throws SfingeApplicationException, SfingeHibernateException {
		try {
			TomadaContasEspecial tomadaContas = null;
			// createAlias joins processo as proc, and then its tipoProcesso as tipoProc, so the
			// conditions can reach nested properties. The lookup key is unit plus process number
			// plus process type id, with the type id boxed as a Long.
			tomadaContas = (TomadaContasEspecial)super.getHibernateSession().createCriteria(TomadaContasEspecial.class)
											  									.add( Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUG)))
											  									.createAlias("processo", "proc")
											  									.add(Expression.eq("proc.numeroProcesso", numeroProcesso))
											  									.createAlias("proc.tipoProcesso", "tipoProc")
											  									.add(Expression.eq("tipoProc.id", new Long(idTipoProcesso)))
											  									.uniqueResult();
			return tomadaContas;
		} catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
		}
	}

	public List verificaConfereTCETipo2(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList();

		StringBuffer sb = new StringBuffer();

		// Finds prestações in the given competencia and unit whose linked PROCESSOPRESTACAOTCE has
		// type value 2. Matching uses unit, competencia and process identifier.
		sb.append("SELECT pp.NUMEROPROCESSO FROM PRESTACAOCONTASRECURSOANTECIPADO  pr ");
		sb.append("join PROCESSOPRESTACAOTCE pp ");
		sb.append("	on pp.IDENTIFICADORUNIDADEGESTORA = pr.IDENTIFICADORUNIDADEGESTORA ");
		sb.append("	and pp.COMPETENCIA = pr.COMPETENCIA ");
		sb.append("	and pp.IDENTIFICADOR = pr.IDENTIFICADORPROCESSOPRESTACAOTCE ");
		// The left join together with "tc.IDENTIFICADOR is null" keeps only the prestações that
		// have no TOMADACONTASESPECIAL row with the same unit, competencia and process.
		sb.append("left JOIN TOMADACONTASESPECIAL tc ");
		sb.append("	on tc.IDENTIFICADORUNIDADEGESTORA = pr.IDENTIFICADORUNIDADEGESTORA ");
		sb.append("	and tc.COMPETENCIA = pr.COMPETENCIA ");
		sb.append("	and tc.IDENTIFICADORPROCESSOPRESTACAOTCE  = pr.IDENTIFICADORPROCESSOPRESTACAOTCE ");
		sb.append("where pr.COMPETENCIA = ").append(competencia);
		sb.append(" and pr.IDENTIFICADORUNIDADEGESTORA =  ").append(identificadorUnidadeGestora);
		sb.append(" and tc.IDENTIFICADOR is null ");
		sb.append("and pp.IDENTIFICADORTIPOPROCESSOPRESTACAOTCE = 2 ");

		try {

			// Only the Statement and ResultSet are closed in this method; the Connection stays
			// with the Hibernate session.
			Connection conn = (getHibernateSession()).connection();
			Statement stmt = null;
			ResultSet rs = null;
			try{
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sb.toString());

				while (rs.next()) {
					// Column 1 is pp.NUMEROPROCESSO, collected as a string.
					list.add(rs.getString(1));
				}
			}catch(Exception e){
				e.printStackTrace();
				throw new SfingeApplicationException(1303L, new HibernateException(e));
			}finally{
				if(stmt != null){
					stmt.close();
					stmt = null;
				}
				if(rs != null){
					rs.close();
					rs = null;
				}
			}
		}catch(SfingeApplicationException e){
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			throw new SfingeApplicationException(1303L, new HibernateException(e));
		}

		return list;
	}
}
