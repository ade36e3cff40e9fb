/*
 * Reads accounting entries (LancamentoContabil) for one management unit through the Hibernate
 * session inherited from AbstractDAO. Every query filters on identificadorUnidadeGestora, so one
 * unit's entries never mix with another's. The code mixes four styles of access: criteria lookups,
 * native SQL mapped onto the entity, HQL, and plain JDBC on the session's connection. List methods
 * return entities, slip values or Object[] rows, and sum methods return a double that falls back
 * to zero. HibernateException and SQLException are wrapped in SfingeApplicationException with code
 * 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

public class LancamentoContabilDAO  extends AbstractDAO {
	
	/**
	 * Matches on the entry's identificador plus the unit. uniqueResult yields one row or null, and
	 * raises a HibernateException when more than one row matches, which surfaces as code 1303.
	 */
	public void findByPk(LancamentoContabil lancamentocontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		try {
			Criteria crt = getHibernateSession().createCriteria(LancamentoContabil.class);
			crt.add(Expression.eq("identificador", new Integer(lancamentocontabil.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			LancamentoContabil encontrado = (LancamentoContabil) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(LancamentoContabil.class);
				meta.setPropertyValues(lancamentocontabil, meta.getPropertyValues(encontrado));
			}
		} catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
	}
	

	/*
	 * Metodo: getListLancamentoContabil
	 * Descrição: Metodo responsavel por buscar todas os lançamentos contábeis referentes a uma Conta Contábil.
	 * Entrada: ContaContabil 
	 * @return List Retorna uma coleção de lançamentos contábeis.  
	 */
	public List getListLancamentoContabil(ContaContabil contacontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try 
		{				
			Criteria crt = getHibernateSession().createCriteria(LancamentoContabil.class);
			// Compares the mapped account association with the given ContaContabil, so only
			// entries of that account and unit are returned, in no stated order.
			crt.add(Expression.eq("contacontabil", contacontabil));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List lancamentoContabil = crt.list();
			return lancamentoContabil;
		}
		catch (HibernateException e) 
		{			
			throw new SfingeApplicationException(1303L, e);
		}		
	}
	
	/*
	 *Metodo: getLancamentoContabil
	 *Descrição: Busca todos os lancamentos contábeis de uma determinada competência.
	 *Entrada: competência
	 *@return: Retorna uma coleção de lancamentoContábil. 
	 */
	public List getLancamentoContabil(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
 		List list = new ArrayList();
		try 
		{
			StringBuffer sql = new StringBuffer();
			// Hibernate expands {lancamentocontabil.*} into the entity's mapped columns for the
			// alias given to createSQLQuery below, so each row comes back as a LancamentoContabil.
			sql.append("SELECT {lancamentocontabil.*} FROM LancamentoContabil lancamentocontabil"); 
			sql.append(" WHERE competencia = "+ competencia);
			sql.append(" AND   identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			// Sorting by slip keeps all entries of one slip next to each other in the returned
			// list.
			sql.append(" ORDER BY numeroslip");
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "lancamentocontabil", LancamentoContabil.class);
			list = sqlQuery.list();
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
		return list; 
	}


	/*
	 *Metodo: getLancamentoContabilPorTipo
	 *Descrição: Busca todos os lancamentos de um tipo especifico por numeroSlip.
	 *Entrada: numeroSlip, idTipoLancamento
	 *@return: Retorna uma coleção de lancamentoContábil. 
	 */
	public List getLancamentoContabilPorTipo(String numeroSlip, long idTipoLancamento, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
 		List list = new ArrayList();
		try 
		{
			StringBuffer sql = new StringBuffer();
			// The slip number is bound as the named parameter :numeroSlip below, while the numeric
			// ids are written straight into the text.
			sql.append("SELECT {lancamentocontabil.*} FROM LancamentoContabil lancamentocontabil where numeroslip = :numeroSlip"); 
			sql.append(" AND   identificadorTipoLancamento = "+ idTipoLancamento);
			sql.append(" AND   identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "lancamentocontabil", LancamentoContabil.class);
			sqlQuery.setString("numeroSlip", numeroSlip);
			list = sqlQuery.list();
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
		return list; 
	}

	/*
	 *Metodo: getSomatorioLancamentoContabilRelatorio
	 *Descrição: Busca o somatório dos lançamentos contábeis de acordo com outros parametros usados no relatório
	 *Entrada: idContaContabil, tipoLancamento,tipoMovimento, numCompetenciaAtual, numCompetenciaAnterior, tipoSelect
	 *@return: Somatório de lancamentos contábeis. 
	 */

	public double getSomatorioLancamentoContabilRelatorio(long idContaContabil, long tipoLancamento, long tipoMovimento, long numCompetenciaAtual, long numCompetenciaAnterior, int tipoSelect, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		// Stays null only when the JDBC result has no row; the return turns that into 0.
		Double resultado = null; 
		try 
		{
			long inicio = System.currentTimeMillis();
			StringBuffer sql = new StringBuffer();
			
			// A SUM over no matching rows still gives one row holding SQL NULL, and rs.getDouble
			// reads NULL as 0.0, so an empty selection also returns 0.
			sql.append("SELECT SUM(valorlancamento) FROM LancamentoContabil");
			sql.append(" WHERE" ); 
			sql.append(" identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" AND identificadorContaContabil = "+ idContaContabil);
			sql.append(" AND identificadorTipoLancamento = "+ tipoLancamento );
			sql.append(" AND identificadorTipoMovimentoContabil = "+ tipoMovimento);
			
			// Example with numCompetenciaAtual 201405: case 1 keeps rows whose Competencia starts
			// with 2014, case 2 also requires Competencia <= numCompetenciaAnterior (say 201404),
			// and case 3 keeps only 201405. Any other tipoSelect adds no competence filter, so the
			// sum spans every competence.
			switch(tipoSelect){

				//pega todos os lancamentos do ano atual
				case 1:
					sql.append(" AND   LEFT(Competencia, 4) = LEFT("+ numCompetenciaAtual + ", 4)" );		
					break;
					
				//pega todos os lancamentos ate a competencia de visualização
				case 2:
					sql.append(" AND   LEFT(Competencia, 4) = LEFT("+ numCompetenciaAtual + ", 4)");
					sql.append(" AND   Competencia <= "+ numCompetenciaAnterior);
					break;

				//pega todos os lancamentos de uma competencia
				case 3:
					sql.append(" AND   Competencia = "+ numCompetenciaAtual);
					break;
			}
				
			// Runs on the Hibernate session's own JDBC connection, so the query shares that
			// session's connection with the Hibernate calls.
			Connection conn = this.getHibernateSession().connection();
			
			Statement stmt = null;
			ResultSet rs = null;
			
			try {
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sql.toString());
				if(rs.next()){
					resultado = new Double(rs.getDouble(1)); 
				}
			} finally {
				if (rs != null) { rs.close(); }
				if (stmt != null) { stmt.close(); }
			}
			// Prints the elapsed milliseconds to standard output on every call.
			System.out.println("getSomatorioLancamentoContabilRelatorio: " + (System.currentTimeMillis() - inicio));
									
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		return resultado == null ? 0 : resultado.doubleValue(); 
	}
	
	
	/*
	 * Metodo: getLancamentoContabilPorContaContabil
	 * Descrição: Busca todos os lancamentos contabeis de uma Conta Contabil
	 */
	public List getLancamentoContabilPorContaContabil(int idContaContabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
 		List list = new ArrayList();
		try 
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {lancamentocontabil.*} FROM LancamentoContabil lancamentocontabil "); 
			// Both ids are ints here, unlike the long ids taken by the other methods.
			sql.append(" where   identificadorContaContabil = "+ idContaContabil);
			sql.append(" AND   identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "lancamentocontabil", LancamentoContabil.class);
			list = sqlQuery.list();
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
		return list; 
	}	
	
	  
	
	/**
	 * The sessionId goes to AbstractDAO's constructor, and getHibernateSession is called on that
	 * base in every method.
	 */
	public LancamentoContabilDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);
	}
	
	/**
	 * Looks up the entry by slip, sequence number, competence and unit. It returns null when none
	 * matches and raises code 1303 when more than one does.
	 */
	public LancamentoContabil getChaveUnica(String numeroSlip, int numeroSequencial, int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		try{
			LancamentoContabil lancamentocontabil=null;
			lancamentocontabil = (LancamentoContabil) super.getHibernateSession().createCriteria(LancamentoContabil.class)
			.add(Expression.eq("numeroslip", numeroSlip))
			.add(Expression.eq("numerosequencial", new Integer(numeroSequencial)))
			.add(Expression.eq("competencia", new Integer(competencia)))
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
			.uniqueResult();
			return lancamentocontabil;
		} catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	
	/*
	 * Metodo: getNumeroSlip
	 * Descrição: Busca os números de slip distintos de uma competência.
	 */
	public List getNumeroSlip(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
 		List list = new ArrayList();
		try 
		{
			StringBuffer sql = new StringBuffer();
			// This is HQL (createQuery), so the names are mapped properties. GROUP BY lists each
			// slip once, and the list holds slip values rather than entities.
			sql.append("SELECT l.numeroslip FROM LancamentoContabil l "); 
			sql.append(" WHERE competencia = "+ competencia);
			sql.append(" AND   identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" GROUP BY l.numeroslip");
			sql.append(" ORDER BY l.numeroslip");
			Query sqlQuery = super.getHibernateSession().createQuery(sql.toString());
			list = sqlQuery.list();
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
		return list; 
	}
	
	
	
	/*
	 * Metodo: getSomatorioValorLancamento
	 * Descrição: Retorna a soma dos lancamentos contabeis de acordo com o parametros selecionado.
	 */
	public double getSomatorioValorLancamento(String numeroSlip,long identificadorTipoLancamento, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		Double resultado = null;
		try 
		{
			StringBuffer sql = new StringBuffer();
			// With the slip fixed, GROUP BY gives at most one group. When no entry matches there
			// is no group, uniqueResult returns null, and the method returns 0.
			sql.append("SELECT SUM(l.valorlancamento) FROM LancamentoContabil l "); 
			sql.append(" WHERE " );
			sql.append(" identificadorUnidadeGestora = "+ identificadorUnidadeGestora);
			sql.append(" AND numeroslip = :numeroSlip");
			sql.append(" AND identificadorTipoLancamento = "+ identificadorTipoLancamento);
			sql.append(" GROUP BY l.numeroslip");
			Query sqlQuery = super.getHibernateSession().createQuery(sql.toString());
			sqlQuery.setString("numeroSlip", numeroSlip);
			// The cast expects the HQL SUM of valorlancamento to come back as a Double.
			resultado = (Double)sqlQuery.uniqueResult();			
		} 
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}		
		return resultado == null ? 0 : resultado.doubleValue(); 
	}
	

	/*
	 * Metodo: verificaDiferencaCreditoDebito
	 * Descrição: Retorna os slips da competência cuja soma de créditos difere da soma de débitos.
	 */
	public List verificaDiferencaCreditoDebito(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList();		
		StringBuffer sql = new StringBuffer(); 
		String query = new String();
		
		
		sql.append("select * from "); 
			// Per slip, entries of type 1 are added up as CREDITO and entries of type 2 as DEBITO.
			// Other types add 0 to both.
			sql.append("(select numeroslip, SUM(CASE WHEN IDENTIFICADORTIPOLANCAMENTO = 1 THEN VALORLANCAMENTO else 0  END)  as CREDITO, SUM(CASE WHEN IDENTIFICADORTIPOLANCAMENTO = 2 THEN VALORLANCAMENTO else 0  END)  as DEBITO ");
		sql.append("from LancamentoContabil ");
		sql.append("where identificadorunidadegestora = " + identificadorUnidadeGestora);
		sql.append(" and competencia = " + competencia);
		sql.append(" GROUP by numeroslip) ");
		// The 0.01 tolerance absorbs rounding. A slip with 100.00 credit and 99.98 debit
		// (difference 0.02) is listed, while one with 100.00 and 99.995 (difference 0.005) is not.
		sql.append("as LC where ABS(CREDITO - DEBITO) > " + 0.01 + " ");
		
		query = sql.toString();
		
		try{
			Connection conn = this.getHibernateSession().connection();
			Statement stmt = null;
			ResultSet rs = null; 
			
			try{
				stmt = conn.createStatement();
				rs = stmt.executeQuery(query);
				while(rs.next()){
					// Each row becomes Object[]{slip as String, credit Double, debit Double}.
					Object[] objec = new Object[3];
					objec[0] = rs.getString(1);
					objec[1] = new Double(rs.getDouble(2));
					objec[2] = new Double(rs.getDouble(3));
					list.add(objec);
				}
				return list;
			} finally {
				 // Closes the statement, then the result set, whether or not the read succeeded.
				 if (stmt != null) { stmt.close(); stmt = null; } 
				 if (rs != null) { rs.close(); rs = null; } 
			}
		} catch (Exception e){
			throw new SfingeApplicationException(1303L, e);
		} 
	}
		

}
