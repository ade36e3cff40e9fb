/*
 * Reads and writes PagamentoEmpenho rows for a single unidade gestora through the Hibernate
 * session inherited from SfingeBusinessDAO. Most finders build native SQL with the {alias.*}
 * placeholder so that Hibernate maps each row to PagamentoEmpenho; the others use Criteria. Every
 * query filters by identificadorUnidadeGestora. The con-160/161 checks share temporary tables on
 * the session's JDBC connection, so the calls must go in order: preCon160Con161 builds
 * tmp_liquidacao, con160 and con161 read it, and posCon160Con161 drops it. Depending on the
 * method, a HibernateException is either rethrown as is or wrapped in SfingeApplicationException
 * or SfingeBusinessException with a numeric code.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.pagamentoEmpenho;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class PagamentoEmpenhoDAO extends SfingeBusinessDAO
{
    public PagamentoEmpenhoDAO(String sfingeSessionID) throws SfingeHibernateException
    {
        // The session id is handed to SfingeBusinessDAO, and every method below gets its Hibernate
        // session through the superclass.
        super(sfingeSessionID);
    }

    /**
     * @param subempenho
     * @param identificadorUnidadeGestora
     * @return Lista de objetos PagamentoEmpenho.
     * @throws HibernateException
     * @throws SfingeHibernateException
     */
    public List getPagamentoEmpenho(Subempenho subempenho, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
    {
        // The subempenho must be non-null because its id is read directly. A HibernateException is
        // not caught here, so it reaches the caller unwrapped, unlike the wrapped variants below.
        StringBuffer sql = new StringBuffer();

        sql.append("select {p.*} ");
        sql.append("from PagamentoEmpenho p "); 
        sql.append("where p.identificadorSubEmpenho = " + subempenho.getId());
        sql.append(" and  p.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        
        // The alias "p" passed here must match the {p.*} placeholder, which Hibernate expands into
        // the mapped columns of PagamentoEmpenho. Renaming one without the other breaks the
        // mapping.
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "p", PagamentoEmpenho.class);
        
        return (sqlQuery.list());
    }
    
    /**
     * 
     * @param idEmpenho
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException 
     */
    public List getLstPagamentoEmpenho(long idEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        // Uses the same filter as getPagamentoEmpenho(long, int) but turns a HibernateException
        // into SfingeApplicationException with code 1303. An empenho id with no payments yields an
        // empty list.
        try 
        {
	        StringBuffer sql = new StringBuffer();
	        
	        sql.append ("SELECT " + "{pagamentoEmpenho.*} ");
	        sql.append("FROM PagamentoEmpenho pagamentoEmpenho");
	        sql.append(" WHERE pagamentoEmpenho.identificadorEmpenho = " + idEmpenho);
	        sql.append(" AND   pagamentoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	        
	        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
	        return (sqlQuery.list());
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * 
     * @param indicativoPrestacaoContas
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstPagamentoEmpenho(boolean indicativoPrestacaoContas, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        // Joins each payment to its Empenho and keeps it when the empenho's
        // indicativoPrestacaoContas equals the flag or its identificadorElementoDespesa is in a
        // fixed set of ids.
        try 
        {
	        StringBuffer sql = new StringBuffer();
	        
	        sql.append("SELECT " + "{pagamentoEmpenho.*} ");
	        sql.append("FROM PagamentoEmpenho pagamentoEmpenho");
	        sql.append(" INNER JOIN Empenho empenho ON pagamentoEmpenho.identificadorEmpenho = empenho.identificador");
	        // The boolean is concatenated as the text true or false. The parenthesis opened here
	        // closes after the IN list, so the OR is evaluated before the UG filter; without it,
	        // payments of other UGs that match the element ids would also be returned.
	        sql.append(" WHERE (empenho.indicativoPrestacaoContas = " + indicativoPrestacaoContas);
	        sql.append(" OR empenho.identificadorElementoDespesa in( 41,42,43,48))");	        
	        sql.append(" AND   pagamentoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	        
	        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
	        List result = sqlQuery.list();
	        return (result);
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * @param idEmpenho
     * @param identificadorUnidadeGestora
     * @return Lista de Objetos PagamentoEmpenho
     * @throws HibernateException
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getPagamentoEmpenho(long idEmpenho, int identificadorUnidadeGestora) throws HibernateException, SfingeApplicationException, SfingeHibernateException
    {
        // A HibernateException propagates unwrapped, so callers must handle it themselves.
        StringBuffer sql = new StringBuffer();

        sql.append("SELECT " + "{pagamentoEmpenho.*} "); 
        sql.append("FROM PagamentoEmpenho pagamentoEmpenho"); 
        sql.append(" WHERE pagamentoEmpenho.identificadorEmpenho = " + idEmpenho); 
        sql.append(" AND   pagamentoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
        
        return (sqlQuery.list());
    }
    
    /**
     * 
     * @param idEmpenho
     * @param idSubEmpenho
     * @param identificadorUnidadeGestora
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListaPagamentoEmpenho(long idEmpenho, long idSubEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        // Requires the empenho id and the subempenho id to match together, so rows whose
        // identificadorSubEmpenho is null never match here.
        try 
        {
	        StringBuffer sql = new StringBuffer();
	        
	        sql.append ("SELECT " + "{pagamentoEmpenho.*} ");
	        sql.append("FROM PagamentoEmpenho pagamentoEmpenho");
	        sql.append(" WHERE pagamentoEmpenho.identificadorEmpenho = " + idEmpenho);
	        sql.append(" AND   pagamentoEmpenho.identificadorSubEmpenho = " + idSubEmpenho);
	        sql.append(" AND   pagamentoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	                
	        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
	        return (sqlQuery.list());
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
	 * @param subempenho
	 * @param subEmpenhoIsNull
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws HibernateException
	 * @throws SfingeHibernateException
	 */
	public List getLstPagamentoEmpenho(Subempenho subempenho, boolean subEmpenhoIsNull, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
	{
		// Requires subempenho and subempenho.getEmpenho() to be non-null. With subEmpenhoIsNull
		// true, payments of the same empenho that have no subempenho are also returned: for
		// empenho 10 and subempenho 3, rows (10,3) and (10,null) match. With false, only (10,3)
		// matches.
		StringBuffer sql = new StringBuffer();

		sql.append("select {pagamento.*} ");
        sql.append("from PagamentoEmpenho pagamento ");
        sql.append("where pagamento.identificadorEmpenho = " + subempenho.getEmpenho().getId());
        
        if (subEmpenhoIsNull)
        {
        	sql.append(" and (pagamento.identificadorSubEmpenho = " + subempenho.getId());
        	// In SQL a null column never satisfies an equality, so this explicit IS NULL branch is
        	// what brings in the rows without a subempenho.
        	sql.append(" or pagamento.identificadorSubEmpenho is null)");
        }
        else
        	sql.append(" and pagamento.identificadorSubEmpenho = " + subempenho.getId());
        
        sql.append(" and pagamento.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
        
        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamento", PagamentoEmpenho.class);
        
		return (sqlQuery.list());
	}

	/**
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public PagamentoEmpenho incluirPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try 
		{
		    // The superclass does the persistence using the UG id. The method returns the same
		    // instance it was given, so any state salvar sets on it is visible to the caller. A
		    // failure becomes code 1304.
		    super.salvar(pagamentoEmpenho, identificadorUnidadeGestora);
		    return (pagamentoEmpenho);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 1304, e);
		}
	}
	
	/**
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public PagamentoEmpenho alterarPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try 
		{
		    // Works like incluirPagamentoEmpenho but goes through super.update and reports failure
		    // as code 1310.
		    super.update(pagamentoEmpenho, identificadorUnidadeGestora);
		    return (pagamentoEmpenho);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 1310, e);
		}
	}
	
	/**
	 * @param identificadorUnidadeGestora
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirPagamentoEmpenho(long idPagamentoEmpenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
		try 
		{
		    // This is an HQL query, not SQL. Session.delete(String) loads every object the query
		    // selects and deletes each one, so when nothing matches, nothing is deleted and no
		    // error is raised.
		    String sql = "Select pagamentoempenho from PagamentoEmpenho pagamentoempenho where Identificador = " 
		                 + idPagamentoEmpenho + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
		    
			getHibernateSession().delete(sql);
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException( 1309, e);
		}
	}
	
	/**
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getPagamentoEmpenhoPorCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		// Delegates to the long overload; the int is widened, so both methods return the same
		// rows.
		return (this.getLstPagamentoEmpenhoPorCompetencia(competencia, identificadorUnidadeGestora));
	}

	/**
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getLstPagamentoEmpenhoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try 
        {
	        StringBuffer sql = new StringBuffer();
	        
	        // competencia is compared as a plain number, in the same form that preCon160Con161
	        // uses for its range.
	        sql.append("select {p.*} from PagamentoEmpenho p ");
	        sql.append("where p.competencia = " + competencia);
	        sql.append(" and  p.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	                
	        Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "p", PagamentoEmpenho.class);
	        
	        return (query.list());
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
	
	/**
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getPrimeiroPagamentoEmpenhoPorCompetencia(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
	    // The initial empty list is replaced by the Criteria result. setMaxResults(1) yields at
	    // most one element, and with no ordering the database decides which row comes back. An
	    // empty list means the UG has no payment in that competencia.
	    List list = new ArrayList();
	    
	    try 
	    {
	        list = super.getHibernateSession().createCriteria(PagamentoEmpenho.class)
	        .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
	        .add(Expression.eq("competencia" ,new Integer(competencia)))
	        .setMaxResults(1)
	        .list();
	    }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
	    
		return (list);
	}
	
	/**
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return Pag. Emp. que estão desembolsados errodamente
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List verificaDesembolso(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try 
        {
	        // Returns two kinds of payments of the UG in the competencia, merged by UNION, which
	        // also removes duplicates: those whose desembolso total differs from valorpagamento,
	        // and those with no desembolso at all.
	        StringBuffer sql = new StringBuffer();
	        
	        sql.append("SELECT {pe.*}  ");
	        sql.append("from  unidadegestora ug ");
	        sql.append("     join pagamentoempenho pe on");
	        sql.append("        pe.IDENTIFICADORUNIDADEGESTORA = ug.identificador and");
	        sql.append(" pe.competencia = " + competencia);
	        sql.append("     join ");
	        // The subquery totals desembolso per payment. Desembolsos of 40 and 50 against a
	        // valorpagamento of 100 give 90, which differs, so the payment is returned; 40 and 60
	        // give 100 and the payment is left out.
	        sql.append(" (select de.identificadorpagamentoempenho, sum(de.valordesembolso) as acvalordesembolso");
	        sql.append(" from desembolso de");
	        sql.append(" group by de.identificadorpagamentoempenho) des on");
	        sql.append(" des.identificadorpagamentoempenho = pe.identificador and");
	        sql.append(" des.acvalordesembolso <> pe.valorpagamento ");
	        sql.append(" where   ug.identificador = " + identificadorUnidadeGestora);
	        // Only this first branch excludes UGs with identificadortipounidade 5; the second
	        // branch after the UNION has no such filter.
	        sql.append(" and ug.identificadortipounidade <> 5");
	        sql.append(" union ");
	        sql.append(" select {pe.*}");
	        sql.append(" from  PagamentoEmpenho pe ");
	        // The left join keeps payments with no matching desembolso, filling the desembolso
	        // columns with nulls, and the de.identificador is null test below keeps exactly those
	        // payments.
	        sql.append(" left join   Desembolso de ");
	        sql.append(" on de.identificadorPagamentoEmpenho = pe.identificador");
	        sql.append(" where IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora + " and pe.competencia = " + competencia);
	        sql.append(" and de.identificador is null");
	        
	        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pe", PagamentoEmpenho.class);
	        return (sqlQuery.list());
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
	
	/**
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return Pag. Emp. que estão desembolsados errodamente
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List verificaDesembolsoPU(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try 
        {
	        // Runs the same two-part check as verificaDesembolso, but totals and looks up rows in
	        // desembolsoPlanoUnico instead of desembolso.
	        StringBuffer sql = new StringBuffer();
	        
	        sql.append("SELECT {pe.*}  ");
	        sql.append("from  unidadegestora ug ");
	        sql.append("     join pagamentoempenho pe on");
	        sql.append("        pe.IDENTIFICADORUNIDADEGESTORA = ug.identificador and");
	        sql.append(" pe.competencia = " + competencia);
	        sql.append("     join ");
	        sql.append(" (select de.identificadorpagamentoempenho, sum(de.valordesembolso) as acvalordesembolso");
	        sql.append(" from desembolsoPlanoUnico de");
	        sql.append(" group by de.identificadorpagamentoempenho) des on");
	        sql.append(" des.identificadorpagamentoempenho = pe.identificador and");
	        sql.append(" des.acvalordesembolso <> pe.valorpagamento ");
	        sql.append(" where   ug.identificador = " + identificadorUnidadeGestora);
	        sql.append(" and ug.identificadortipounidade <> 5");
	        sql.append(" union ");
	        sql.append(" select {pe.*}");
	        sql.append(" from  PagamentoEmpenho pe ");
	        sql.append(" where IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora + " and pe.competencia = " + competencia);
	        // NOT EXISTS selects the payments that have no row in DesembolsoPlanoUnico, the same
	        // set the left-join test selects in verificaDesembolso.
	        sql.append(" and not exists (select 1 from DesembolsoPlanoUnico de" +
	        		" where de.identificadorPagamentoEmpenho = pe.identificador)");
	        
	        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pe", PagamentoEmpenho.class);
	        return (sqlQuery.list());
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
	
	/**
	 * Método que retorna os pagamentos de empenho de um determinado empenho.
	 * @param empenho
	 * @param identificadorUnidadeGestora
	 * @return List
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getPagamentoEmpenhoPorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
	    try {
		    // empenho must be non-null; only its id is used in the filter.
		    StringBuffer sql = new StringBuffer();
	        
	        sql.append("select {p.*} from PagamentoEmpenho p ");
	        sql.append("where p.identificadorEmpenho = "+empenho.getId());
	        sql.append(" and  p.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	                
	        Query query = super.getHibernateSession().createSQLQuery(sql.toString(), "p", PagamentoEmpenho.class);
	        
	        return (query.list());
	        
	    } catch (HibernateException e) {
            throw new SfingeApplicationException(1303, e);
        }
	}
	
	/**
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return Lista de objetos PagamentoEmpenho.
	 * @throws HibernateException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListPagamentoEmpenho(long competencia, int identificadorUnidadeGestora) throws HibernateException, SfingeApplicationException, SfingeHibernateException
	{
	    // Returns the same rows as getLstPagamentoEmpenhoPorCompetencia, but lets a
	    // HibernateException pass through unwrapped.
	    StringBuffer sql = new StringBuffer();

	    sql.append("SELECT " + "{pagamentoEmpenho.*} "); 
	    sql.append("FROM PagamentoEmpenho pagamentoEmpenho"); 
	    sql.append(" WHERE pagamentoEmpenho.competencia = " + competencia); 
	    sql.append(" AND   pagamentoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	    
	    Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
	    
	    return (sqlQuery.list());
	}
	
	/**
	 * Resgata o pagamento do empenho conforme as características da chave
	 * única da tabela PagamentoEmpenho, que são observadas nos parâmetros desse método.
	 * 
	 * @param dataPagamento
	 * @return pagamentoEmpenho PagamentoEmpenho
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public PagamentoEmpenho getChaveUnica(Date dataPagamento, Long idEmpenho, Long idSubempenho, String notaLiquidacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
	    try
	    {
	        // Each nullable key part becomes an IS NULL test when its argument is null, so a null
	        // argument matches only rows where that column is null. uniqueResult returns null when
	        // nothing matches and throws a HibernateException, reported here as code 1303, when
	        // more than one row matches.
	        PagamentoEmpenho pagamentoEmpenho = null;
	        
	    	pagamentoEmpenho =  (PagamentoEmpenho)super.getHibernateSession().
            											createCriteria(PagamentoEmpenho.class)
            											.add(Expression.eq("dataPagamento",dataPagamento))
            											.add((idEmpenho != null) ? Expression.eq("empenho.id", idEmpenho): Expression.isNull("empenho.id"))
            											.add((idSubempenho != null) ? Expression.eq("subempenho.id", idSubempenho): Expression.isNull("subempenho.id"))
            											.add((notaLiquidacao != null) ? Expression.eq("notaLiquidacao", notaLiquidacao): Expression.isNull("notaLiquidacao"))
            											.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();
            
	        return pagamentoEmpenho;
	    }
	    catch (HibernateException e)
	    {
	        throw new SfingeApplicationException(1303, e);
	    }
	}
	
	/**Pré-processamento da con-160/161: cria e popula a tabela temporária tmp_liquidacao.*/
	public void preCon160Con161(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException
	{
		// posCon160Con161 runs first to drop any tmp_liquidacao left by an earlier call on the
		// same connection. When none exists, its errors are printed and ignored, so the CREATE
		// below does not fail on an existing table.
		StringBuffer sb = new StringBuffer();
		
		//Limpa os indices e a tabela temporária.
		this.posCon160Con161();
		
		try {
			// Statements go straight to the session's JDBC connection, so the temporary table
			// lives on that connection. con160 and con161 must therefore use the same session to
			// see it.
			Connection conn = this.getHibernateSession().connection();
			Statement st = null;
			
			sb.append("CREATE temp TABLE tmp_liquidacao ");
			sb.append("( ");
			sb.append("    NOTALIQUIDACAO varchar (50), ");
			sb.append("    IDENTIFICADOREMPENHO integer NOT NULL, ");
			sb.append("    IDENTIFICADORSUBEMPENHO integer, ");
			sb.append("    DATALIQUIDACAO date NOT NULL ");
			sb.append(");");
			st = conn.createStatement();
			st.execute(sb.toString());
			st.close();
			
			st = conn.createStatement();
			// The indexes on notaliquidacao and IDENTIFICADOREMPENHO serve the joins and lookups
			// that con160 and con161 run against this table.
			st.execute("CREATE index ix_lqnl on  tmp_liquidacao (notaliquidacao); ");
			st.close();
			
			st = conn.createStatement();
			st.execute("create index ix_lqem on  tmp_liquidacao (IDENTIFICADOREMPENHO); ");
			st.close();
			
			sb = new StringBuffer();
			sb.append("insert into  tmp_liquidacao ");
			sb.append("select     NOTALIQUIDACAO, ");
			sb.append("    IDENTIFICADOREMPENHO, ");
			sb.append("    IDENTIFICADORSUBEMPENHO, ");
			sb.append("    DATALIQUIDACAO ");
			sb.append("from liquidacao ");
			sb.append("where identificadorunidadegestora =  " + identificadorUnidadeGestora);
			// Competências do início do ano (AAAA01) até a competência informada
			sb.append(" and competencia between " + (competencia/100) + "01 and " + competencia+";");

			st = conn.createStatement();
			// The rows are copied into the temporary table, so later changes to liquidacao are not
			// seen until preCon160Con161 runs again.
			st.execute(sb.toString());
			st.close();
		} 
		catch (HibernateException e) 
		{
			// Both kinds of failure are printed and rethrown as SfingeBusinessException with code
			// 1303. Any partial tables or indexes left behind are cleared by the next call's
			// posCon160Con161.
			e.printStackTrace();
			throw new SfingeBusinessException(1303, e);
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
			throw new SfingeBusinessException(1303, e);
		}
	}
	
	/**Remove os índices e a tabela temporária tmp_liquidacao da con-160/161.*/
	public void posCon160Con161() throws SfingeHibernateException, SfingeBusinessException
	{
		// Each DROP sits in its own try, so a missing index does not stop the table from being
		// dropped. Exceptions are printed and never thrown, so the method can be called whether or
		// not the objects exist.
		Connection conn = null;
		Statement st = null;
		
		try {
			conn = this.getHibernateSession().connection();
			st = conn.createStatement();
			st.execute("drop index ix_lqem on tmp_liquidacao; ");
		} catch (HibernateException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			fecha(null, st);
		}
		
		try 
		{
			// Reuses the connection obtained in the first block.
			st = conn.createStatement();
			st.execute("drop index ix_lqnl on tmp_liquidacao; ");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			fecha(null, st);
		}
		
		try 
		{
			st = conn.createStatement();
			st.execute("drop TABLE tmp_liquidacao; ");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			fecha(null, st);
		}
	}
	
	public List con160(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException
	{
		// Lists payments of the competencia whose nota de liquidação appears in tmp_liquidacao
		// under a different empenho or subempenho. preCon160Con161 must have run on this session
		// first, or the query fails because the table does not exist.
		StringBuffer sql =  new StringBuffer();
		List retorno = new ArrayList();
		Statement st = null;
    	ResultSet rs = null;

		try
		{
			Connection conn = this.getHibernateSession().connection();
						
			sql.append("SELECT \tpagamento.notaLiquidacao, ");
			sql.append("\tempenhoLiquidacao.codigoUnidadeOrcamentaria, ");
			sql.append("\tempenhoLiquidacao.numeroEmpenho, ");
			sql.append("\tliquidacao.dataLiquidacao, ");
			sql.append("\tempenhoPagamento.codigoUnidadeOrcamentaria, ");
			sql.append("\tempenhoPagamento.numeroEmpenho, ");
			sql.append("\tpagamento.dataPagamento ");
			
			sql.append("FROM PagamentoEmpenho pagamento ");
			
			sql.append(" ");
			
			sql.append("\tJOIN Empenho empenhoPagamento ");
			sql.append("\tON empenhoPagamento.identificador = pagamento.identificadorEmpenho ");
			
			sql.append(" ");
			
			sql.append("\tJOIN tmp_Liquidacao liquidacao ");
			sql.append("\tON liquidacao.notaLiquidacao = pagamento.notaLiquidacao ");
			sql.append("\tAND ");
			sql.append("\t\t( ");
			// A payment matches when the empenhos differ, when exactly one side has a subempenho,
			// or when both have subempenhos that differ. The two null cases are written out
			// because in SQL a <> between null and a value is unknown, not true.
			sql.append("\t\t\tliquidacao.identificadorEmpenho <> pagamento.identificadorEmpenho        OR ");
			sql.append("\t\t\t( ");
			sql.append("\t\t\t\tliquidacao.identificadorSubempenho IS NULL AND ");
			sql.append("\t\t\t\tpagamento.identificadorSubempenho IS NOT NULL ");
			sql.append("\t\t\t)        OR ");
			sql.append("\t\t\t( ");
			sql.append("\t\t\t\tliquidacao.identificadorSubempenho IS NOT NULL AND ");
			sql.append("\t\t\t\tpagamento.identificadorSubempenho IS NULL ");
			sql.append("\t\t\t)        OR ");
			sql.append("\t\t\tliquidacao.identificadorSubempenho <> pagamento.identificadorSubempenho ");
			sql.append("\t\t ) ");

			sql.append(" ");
			
			sql.append("\tJOIN Empenho empenhoLiquidacao ");
			sql.append("\tON empenhoLiquidacao.identificador = liquidacao.identificadorEmpenho ");

			sql.append("WHERE pagamento.competencia = " + competencia);
			sql.append(" AND pagamento.identificadorUnidadeGestora = " + identificadorUnidadeGestora + "; ");
			
			st = conn.createStatement();
			rs = st.executeQuery(sql.toString());
			
			// Each row becomes an Object[7] holding, in order: nota, UO code and number of the
			// liquidação's empenho, liquidação date, UO code and number of the payment's empenho,
			// and payment date. getInt and getLong return 0 for SQL NULL.
			while (rs.next()) 
			{
				Object[] registro = new Object[7];
								
				registro[0] = rs.getString(1);
				registro[1] = new Integer(rs.getInt(2));
				registro[2] = new Long(rs.getLong(3));
				registro[3] = rs.getDate(4);
				registro[4] = new Integer(rs.getInt(5));
				registro[5] = new Long(rs.getLong(6));
				registro[6] = rs.getDate(7);
				
				retorno.add(registro);
			}
		} 
		catch (HibernateException e)
		{
			throw new SfingeBusinessException(1303, e);
		} 
		catch (SQLException e) 
		{
			throw new SfingeBusinessException(1303, e);
		}
		finally
		{
			fecha(rs, st);
		}
		
		
		return retorno;
	}
	
	public List con161(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException
	{
		// Loads full PagamentoEmpenho objects for the ids found by con161RetornaIdsPagEmpenho,
		// which also needs tmp_liquidacao to exist.
		StringBuffer sql = new StringBuffer();
		
		String ids = con161RetornaIdsPagEmpenho(identificadorUnidadeGestora, competencia);
		// An empty id string would produce IN (), which is not valid SQL, so "0" is used instead
		// to keep the statement well formed.
		ids = ids.length() > 0 ? ids : "0";
		
        sql.append("SELECT " + "{pagamentoEmpenho.*} "); 
        sql.append("FROM PagamentoEmpenho pagamentoEmpenho");
        sql.append(" WHERE pagamentoEmpenho.identificador IN ");
        sql.append("(" + ids + ");");
        
        try 
        {
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
            return sqlQuery.list();
        } 
        catch (HibernateException e)
        {
            throw new SfingeBusinessException(1303, e);
        }
	}
	
	private String con161RetornaIdsPagEmpenho(int identificadorUnidadeGestora, int competencia) throws SfingeBusinessException, SfingeHibernateException
	{
		// Builds tmp_pg keyed by the same empenho + subempenho + nota expression computed over
		// tmp_liquidacao, collects the ids of payments whose key is absent from tmp_liquidacao,
		// and returns them comma-separated. tmp_pg is dropped in the finally block.
		StringBuffer retorno = new StringBuffer();
		StringBuffer sb = new StringBuffer();
		Connection conn = null;
		Statement st = null;
		
		try 
		{
			conn = this.getHibernateSession().connection();
			
			sb.append("CREATE temp TABLE tmp_pg ");
			sb.append("( ");
			sb.append("    NOTALIQUIDACAO varchar,");
			sb.append("    IDENTIFICADOR integer");
			sb.append(");");
			
			st = conn.createStatement();
			st.execute(sb.toString());
			
			st.close();
			sb = new StringBuffer();
			sb.append("insert into tmp_pg ");
			// A null subempenho is replaced by 0 so the key expression is never null. The same
			// CASE appears in the lookup below, so both sides are computed the same way.
			sb.append("select IDENTIFICADOREMPENHO || '-' || (case when IDENTIFICADORSUBEMPENHO is null then 0 else IDENTIFICADORSUBEMPENHO end) || '-' || NOTALIQUIDACAO, IDENTIFICADOR ");
			sb.append("from pagamentoempenho where identificadorUnidadeGestora = XX and competencia = XX");
			
			// replaceFirst fills the XX placeholders in order: the first becomes the UG id and the
			// second the competencia. Swapping the two calls would swap the filters.
			sb = new StringBuffer(
				sb.toString()
				.replaceFirst("XX", ""+identificadorUnidadeGestora)
				.replaceFirst("XX", ""+competencia)
			);
			st = conn.createStatement();
			st.execute(sb.toString());
			st.close();
			
			sb = new StringBuffer();
			
			// The line separators only format the SQL text; the query runs the same without them.
			String nl = System.getProperty("line.separator");
			
			// Pagamentos cuja chave (empenho + subempenho + nota) não consta em tmp_liquidacao
			sb.append("select a.identificador" + nl);
			sb.append("from tmp_pg a" + nl);
			sb.append("where a.notaliquidacao not in" + nl);
			sb.append("\t\t(" + nl);
			sb.append("\t\tselect IDENTIFICADOREMPENHO || '-' || " + nl);
			sb.append("\t\t\tcase when IDENTIFICADORSUBEMPENHO is null" + nl);
			sb.append("\t\t\t\tthen 0" + nl);
			sb.append("\t\t\t\telse IDENTIFICADORSUBEMPENHO" + nl);
			sb.append("\t\t\tend || '-' || " + nl);
			sb.append("\t\t\tNOTALIQUIDACAO" + nl);												
			sb.append("\t\tfrom tmp_liquidacao" + nl);
			sb.append("\t\twhere NOTALIQUIDACAO is not null" + nl);
			sb.append(")");
			
			st = conn.createStatement();
			ResultSet rs = st.executeQuery(sb.toString());

			while (rs.next()) 
			{
				int id = rs.getInt(1);
				// Each id is prefixed with ", ". Ids 7 and 9 build ", 7, 9", and the substring(2)
				// below removes the leading separator to give "7, 9".
				retorno.append(", ");
				retorno.append(id);
			}
		}
		catch (HibernateException e) 
		{
			e.printStackTrace();
			throw new SfingeBusinessException(1303, e);
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
			throw new SfingeBusinessException(1303, e);
		}
		finally
		{
            try 
            {
                // Runs even after an exception, so tmp_pg does not remain to make the next call's
                // CREATE fail. A failed drop is only printed.
                fecha(null, st);
                st = conn.createStatement();
                st.execute("drop TABLE tmp_pg; ");
            } 
            catch (SQLException e) 
            {
                e.printStackTrace();
            }
            finally
            {
                fecha(null, st);
            }
		}
		
		// A length of two or less means no id was appended, so the empty string is returned.
		return (retorno.length() > 2) ? retorno.toString().substring(2) : "";
	}
	
	/**
     * Retorna lista de pagamento empenho de acordo com o <code>codigoBanco</code>, <code>codigoAgencia</code>,
     * <code>numeroConta</code> e <code>identificadorUnidadeGestora</code> informados.
     *  
     * @param codigoBanco
     * @param codigoAgencia
     * @param numeroConta 
     * @param identificadorUnidadeGestora
     * @return List de PagamentoEmpenho
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
	public List getListPagamentoEmpenho(int codigoBanco, int codigoAgencia, String numeroConta, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException 
	{
	    try 
	    {
			// A payment is returned only when all four filters match: the UG, bank, agency and
			// paying account number. The list may be empty.
			return super.getHibernateSession().
					createCriteria(PagamentoEmpenho.class)
					.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
					.add(Expression.eq("codigoBanco", new Integer(codigoBanco)))
					.add(Expression.eq("codigoAgencia", new Integer(codigoAgencia)))
					.add(Expression.eq("numeroContaBancariaPagadora", numeroConta)).list();
	       
	    } 
	    catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
	}
	
	/**
	 * Retorna Pagamento empenho de acordo com o UG, data e o identificador empenho
	 * @param identificadorUnidadeGestora
	 * @param dataPagamento
	 * @param identificadorEmpenho
	 * @return
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public List getListPagamentoEmpenhoPorData(int identificadorUnidadeGestora, String dataPagamento, int identificadorEmpenho) throws SfingeApplicationException, SfingeHibernateException
    {
        try 
        {
	        StringBuffer sql = new StringBuffer();
	        
	        // dataPagamento goes into the SQL as a quoted string, so it must be in a format the
	        // database accepts when comparing it with a date. A null argument becomes the text
	        // null through String.valueOf.
	        sql.append("SELECT " + "{pagamentoEmpenho.*} "); 
	        sql.append("FROM PagamentoEmpenho pagamentoEmpenho");
	        sql.append(" WHERE pagamentoEmpenho.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
	        // Aspas simples duplicadas para não quebrar o literal SQL
	        sql.append(" AND pagamentoEmpenho.dataPagamento = " +"'"+String.valueOf(dataPagamento).replace("'", "''")+"'");
	        sql.append(" AND pagamentoEmpenho.identificadorEmpenho = " +identificadorEmpenho);
	        
	        Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "pagamentoEmpenho", PagamentoEmpenho.class);
	        
	        return (sqlQuery.list());
        }
        catch(HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
	

	/***
	 * Recupera os pagamentos realizados por uma determinada UG em um determinado ano
	 * @param ugID
	 * @param ano
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List listPagamentoEmpenhoPorAno(int ugID, int ano) throws SfingeApplicationException, SfingeHibernateException{
		List pagamentos = null;
		try{
			
			// Hibernate replaces {alias} with the root table alias, and the database evaluates
			// year(). ano is bound as an INTEGER parameter rather than concatenated into the SQL.
			Criteria criteria = super.getHibernateSession().createCriteria(PagamentoEmpenho.class)
									.add(Expression.eq("identificadorUnidadeGestora",new Integer(ugID)))
									.add(Expression.sql("year({alias}.dataPagamento) = ?",new Integer(ano),Hibernate.INTEGER));
			
			pagamentos = criteria.list();
			
		}catch(HibernateException he){
			// The stack trace is printed before the exception is wrapped with code 1303.
			he.printStackTrace();
			throw new SfingeApplicationException(1303,he);
		}
		// pagamentos is null only if an exception occurred, and in that case this line is never
		// reached.
		return pagamentos;
	}
	
}
