/*
 * Reads ContaContabil rows through the Hibernate session that AbstractDAO provides. It mixes
 * Criteria queries, which name mapped properties, with native SQL, where Hibernate expands the
 * {alias.*} placeholder into the entity's columns. Nearly every method limits results to the
 * identificadorUnidadeGestora it receives, so each call sees one unit's accounts. The methods
 * share no state beyond the session tied to the constructor's sessionId, so they can be called in
 * any order. A HibernateException is usually rethrown as SfingeApplicationException with code
 * 1303, but getListContaContabilRel and getListContaContabilPorCompetencia let it propagate
 * unchanged.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Desembolso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ElencoContaPadrao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;
import net.sf.hibernate.metadata.ClassMetadata;

public class ContaContabilDAO extends AbstractDAO
{

	/**
	 * Matches on the account's identificador and the unit together. uniqueResult returns null when
	 * no row matches and throws HibernateException when several do, which reaches the caller as
	 * code 1303.
	 */
	public void findByPk( ContaContabil contacontabil ,int identificadorUnidadeGestora ) throws SfingeApplicationException,
			SfingeHibernateException
		{
		try {
			Criteria crt = getHibernateSession().createCriteria( ContaContabil.class);
			crt.add(Expression.eq("identificador", new Integer(contacontabil.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			ContaContabil encontrado = (ContaContabil) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(ContaContabil.class);
				meta.setPropertyValues(contacontabil, meta.getPropertyValues(encontrado));
			}
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Selects synthetic accounts (indicativocontaanalitica false) of the unit whose numeronivel is
	 * strictly lower than the given account's. For a level-4 account, rows with numeronivel 1 to 3
	 * qualify and level 4 itself is excluded. No order is set, so rows come back in database
	 * order.
	 */
	public List getListContaContabilParent(ContaContabil contacontabil, int identificadorUnidadeGestora) throws SfingeApplicationException,
	SfingeHibernateException
	{
		try {
			Criteria crt = getHibernateSession().createCriteria(ContaContabil.class);
			// new Boolean(String) yields true only for "true", ignoring case; any other text,
			// "false" included, yields false.
			crt.add(Expression.and(Expression.eq("indicativocontaanalitica", new Boolean("false")),
						  Expression.lt("numeronivel", new Integer(contacontabil.getNumeronivel()))));
		    crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List contaContabil = crt.list();
			return contaContabil;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Returns only analytic accounts of the unit, unordered; an empty list when the unit has none.
	 */
	public List getListContaContabilIndicativo(int identificadorUnidadeGestora) throws SfingeApplicationException,
	SfingeHibernateException
	{
		try {
			Criteria crt = getHibernateSession().createCriteria(ContaContabil.class);
			crt.add(Expression.eq("indicativocontaanalitica", new Boolean("true")));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List contaContabil = crt.list();
			return contaContabil;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	public List getListContaContabilOrderElenco(int identificadorUnidadeGestora) throws SfingeApplicationException,
	SfingeHibernateException
	{
		try {
			Criteria crt = getHibernateSession().createCriteria( ContaContabil.class);
			// add returns the same Criteria, so the order is chained onto it. Rows sort ascending
			// by the identifier of the linked elencocontapadrao.
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).addOrder(Order.asc("elencocontapadrao.id"));
			List contaContabil = crt.list();
			return contaContabil;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Applies no filter besides the unit and no ordering.
	 */
	public List getListContaContabil(int identificadorUnidadeGestora) throws SfingeApplicationException,
	SfingeHibernateException
	{
		try {
			Criteria crt = getHibernateSession().createCriteria( ContaContabil.class);
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List contaContabil = crt.list();
			return contaContabil;
		}
		catch (HibernateException e) {
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Builds a generic filter where each map entry becomes an equality on the named property, all
	 * joined with AND. The unit is not added here, so callers must put identificadorUnidadeGestora
	 * in the map themselves; an empty map returns every ContaContabil row of every unit.
	 */
	public List getListContaContabil( HashMap parameters, String[] orderColumns,
			int[] orderDirections ) throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();
		try
		{
			Criteria crt = getHibernateSession().createCriteria( ContaContabil.class );

			Iterator it = parameters.keySet().iterator();
			String column;
			Object value;
			while( it.hasNext() )
			{
				column = (String)it.next();
				value = parameters.get( column );

				// a chave prefixada com "not " gera uma condicao negada
				if( column.toLowerCase().startsWith( "not " ) )
				{
					// substring(4) strips the four-character prefix, so the key "NOT codigoconta"
					// becomes not(codigoconta = value). The prefix test ignores case, but the
					// remaining property name keeps its case.
					crt.add( Expression.not( Expression.eq( column.substring(4), value ) ) );
				}
				else
				{
					crt.add( Expression.eq( column, value ) );
				}
			}

			// Ordering is skipped when either array is null. orderDirections must be at least as
			// long as orderColumns, or the loop throws ArrayIndexOutOfBoundsException. The first
			// column becomes the primary sort key.
			if( orderColumns != null && orderDirections != null )
			{
				for( int i = 0; i < orderColumns.length; i++ )
				{
					// 1 = ascendente; qualquer outro valor = descendente
					if( orderDirections[i] == 1 )
					{
						crt.addOrder( Order.asc( orderColumns[i] ) );
					}
					else
					{
						crt.addOrder( Order.desc( orderColumns[i] ) );
					}
				}
			}

			// Because the catch always rethrows, the empty list created above is never returned;
			// the result always comes from this call.
			list = crt.list();
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getContaContabil(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			// The alias inside {contacontabil.*} must equal the second argument of createSQLQuery,
			// or Hibernate cannot map the columns to ContaContabil.
			sql.append("SELECT {contacontabil.*} FROM ContaContabil contacontabil");
			sql.append(" where   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery ( sql.toString(),"contacontabil",ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	public List getPrimeiroContaContabil(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			// setMaxResults(1) with no ORDER yields at most one arbitrary account of the unit, or
			// an empty list when there is none.
			list = getHibernateSession().createCriteria(ContaContabil.class).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).setMaxResults(1).list();	
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getContaContabilPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contacontabil.*} FROM ContaContabil contacontabil");
			// Keeps analytic accounts of the given competencia that have no elenco link
			// (identificadorelencocontapadrao is null). The long is written into the SQL as a
			// numeric literal.
			sql.append(" WHERE indicativoContaAnalitica = true and identificadorelencocontapadrao is null and competencia = " + competencia);	
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery ( sql.toString(),
					"contacontabil", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getContaContabilPorCompetenciaRelat(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contacontabil.*} FROM ContaContabil contacontabil");
			// Unlike getContaContabilPorCompetencia, this applies no analytic-flag or elenco
			// condition, so every account of the competencia in the unit is returned.
			sql.append(" WHERE competencia = " + competencia);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery ( sql.toString(),
					"contacontabil", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getContaContabilCompetenciaMovimento( long numCompetencia, boolean indCtaAnalitica, int identificadorUnidadeGestora )
		throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contacontabil.*}");
			sql.append(" FROM  ContaContabil contacontabil, ElencoContaPadrao elencoConta");
			// The analytic flag tested here belongs to the joined ElencoContaPadrao, not to the
			// account. Java writes the boolean as the literal true or false.
			sql.append(" WHERE   elencoConta.indicativoContaAnalitica = " + indCtaAnalitica);
			sql.append(" AND   contacontabil.identificadorElencoContaPadrao = elencoConta.identificador");
			sql.append(" AND   contacontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// Keeps only accounts referenced by at least one MovimentoContabil row of the same
			// unit and competencia. IN ignores duplicates, so an account with many movements
			// appears once.
			sql.append(" AND  contacontabil.identificador IN (");
			sql.append(" SELECT movimentocontabil.identificadorcontacontabil");
			sql.append(" FROM MovimentoContabil movimentocontabil");
			sql.append(" WHERE  movimentocontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND   movimentocontabil.competencia = :competencia");
			sql.append(" )");
			sql.append(" order by contacontabil.codigoconta");	
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(),
					"contacontabil", ContaContabil.class );
			sqlQuery.setLong( "competencia", numCompetencia );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getContaContabilCompetenciaLancamento( long numCompetencia, boolean indCtaAnalitica, int identificadorUnidadeGestora )
		throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contacontabil.*}");
			sql.append(" FROM  ContaContabil contacontabil");
			// Unlike the movement variant, this tests the account's own analytic flag and does not
			// join ElencoContaPadrao.
			sql.append(" WHERE contacontabil.indicativoContaAnalitica = " + indCtaAnalitica);			
			sql.append(" AND   contacontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" AND  contacontabil.identificador IN (");
			sql.append(" SELECT lancamentocontabil.identificadorcontacontabil");
			sql.append(" FROM LancamentoContabil lancamentocontabil");
			sql.append(" WHERE  lancamentocontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			// Compares the first four characters of each lancamento's competencia with those of
			// numCompetencia. For 123456, the condition becomes LEFT(competencia, 4) =
			// LEFT(123456, 4), that is "1234", so any competencia starting with those digits
			// matches. The database must turn the numbers into text for LEFT to apply.
			sql.append(" AND   LEFT(lancamentocontabil.competencia, 4) = " + 
						"LEFT(" + numCompetencia + ", 4)");
			sql.append(" )");
			sql.append(" order by contacontabil.codigoconta");	
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(),
					"contacontabil", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}

	/**
	 * Returns analytic accounts whose linked elenco has numeroSequencial 63 or 64, across all
	 * competencias. The inner join drops accounts with no elenco.
	 */
	public List getListContaContabilAnalitica(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contacontabil.*}");
			sql.append(" FROM  ContaContabil contacontabil, ElencoContaPadrao elencoConta");
			sql.append(" WHERE   contacontabil.indicativoContaAnalitica = true");
			sql.append(" AND   contacontabil.identificadorElencoContaPadrao = elencoConta.identificador");
			sql.append(" AND   elencoConta.numeroSequencial IN (63, 64)");
			sql.append(" AND   contacontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(), "contacontabil", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getListContaContabilAnalitica(long numCompetencia, int identificadorUnidadeGestora) throws SfingeApplicationException,
	SfingeHibernateException
	{				
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {contacontabil.*}");
			sql.append(" FROM  ContaContabil contacontabil, ElencoContaPadrao elencoConta");
			// Same as the overload above, plus exact equality on the account's competencia.
			sql.append(" WHERE contacontabil.competencia = " + numCompetencia);	
			sql.append(" AND   contacontabil.indicativoContaAnalitica = true");
			sql.append(" AND   contacontabil.identificadorElencoContaPadrao = elencoConta.identificador");
			sql.append(" AND   elencoConta.numeroSequencial IN (63, 64)");
			sql.append(" AND   contacontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			Query sqlQuery = super.getHibernateSession().createSQLQuery( sql.toString(),
					"contacontabil", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	/**
	 * Declares HibernateException instead of wrapping it, so callers must handle it directly. Rows
	 * come sorted by codigoConta.
	 */
	public List getListContaContabilRel(int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
	{
		StringBuffer sql = new StringBuffer();
		sql.append ( "SELECT {c.*} " );
		sql.append ( " FROM  ContaContabil c " );
		sql.append ( " WHERE c.identificadorUnidadeGestora = " + identificadorUnidadeGestora );
		sql.append ( " ORDER BY c.codigoConta" );		
		Query query = super.getHibernateSession().createSQLQuery ( sql.toString(), "c", ContaContabil.class );
		return query.list();
	}
	
	public List getListContaContabilPorCompetencia( long competencia, int identificadorUnidadeGestora ) throws HibernateException, SfingeHibernateException
	{
		StringBuffer sql = new StringBuffer();
		sql.append ( "SELECT {c.*} " );
		sql.append ( " FROM  ContaContabil c " );
		// Same query as getListContaContabilRel, narrowed to one competencia; errors also
		// propagate unwrapped.
		sql.append ( " WHERE c.competencia = " + competencia );
		sql.append ( " AND   c.identificadorUnidadeGestora = " + identificadorUnidadeGestora );
		sql.append ( " ORDER BY c.codigoConta" );		
		Query query = super.getHibernateSession().createSQLQuery ( sql.toString(), "c", ContaContabil.class );
		return query.list();
	}
	
	public List getContaContabilPorContaSuperior(int identificadorContaSuperior, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {c.*} ");
			sql.append(" FROM  ContaContabil c ");
			// Returns only direct children, those whose identificadorcontasuperior equals the
			// given id; deeper descendants need repeated calls.
			sql.append(" WHERE c.identificadorcontasuperior = " + identificadorContaSuperior);
			sql.append(" AND   c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY c.codigoConta");
			Query sqlQuery = super.getHibernateSession().createSQLQuery ( sql.toString(),  "c", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}


	public ContaContabilDAO( String sessionId )	throws SfingeHibernateException
	{
		// AbstractDAO uses the sessionId to supply the session that every query here obtains
		// through getHibernateSession.
		super( sessionId );

	}

	public ContaContabil getChaveUnicaAnalitica(int anoCriacao, String codigoConta, boolean indicativoContaAnalitica, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try{
			ContaContabil contacontabil = null;			
			// Year, code, analytic flag and unit together must identify at most one account. A
			// second match makes uniqueResult throw, reported as 1303; no match returns null.
			contacontabil = (ContaContabil)super.getHibernateSession()
					.createCriteria( ContaContabil.class )
					         .add(Expression.eq("dataanocriacao", new Integer(anoCriacao)))
					         .add(Expression.eq("codigoconta",  codigoConta))
					         .add(Expression.eq("indicativocontaanalitica",  new Boolean(indicativoContaAnalitica)))
					         .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();			
			return contacontabil;
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	public ContaContabil getChaveUnica(int anoCriacao, String codigoConta, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try{
			ContaContabil contacontabil = null;			
			// Same lookup as getChaveUnicaAnalitica with the flag fixed to true, so synthetic
			// accounts are never found here.
			contacontabil = (ContaContabil)super.getHibernateSession()
					.createCriteria( ContaContabil.class )
					         .add(Expression.eq("dataanocriacao", new Integer(anoCriacao)))
					         .add(Expression.eq("codigoconta", codigoConta))
					         .add(Expression.eq("indicativocontaanalitica", new Boolean(true)))
					         .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();			
			return contacontabil;
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}
	
	/**
	 * 
	 * metodo utilizado para retornar as contas contabeis com o codigo de conta informado
	 * @param codigoContaSintetica
	 * @param identificadorUnidadeGestora
	 * @return lista de contas contabeis ordenada pelo codigo da conta
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getContaContabilPorContaSintetica(String codigoContaSintetica, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {c.*} ");
			sql.append(" FROM  ContaContabil c ");
			// This is the only query that passes a string, and it binds it through the named
			// parameter set below instead of concatenating it. Matching is exact equality, so the
			// ORDER BY matters only when several accounts of the unit share the code, for example
			// in different creation years.
			sql.append(" WHERE c.codigoconta = :codigoContaSintetica");
			sql.append(" AND   c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY c.codigoConta");
			Query sqlQuery = super.getHibernateSession().createSQLQuery ( sql.toString(),  "c", ContaContabil.class );
			sqlQuery.setString( "codigoContaSintetica", codigoContaSintetica );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	public List getContaContabilPorAnoCriacao(int anoCriacao, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{	
		List list = new ArrayList();
		try
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {c.*} ");
			sql.append(" FROM  ContaContabil c ");
			// The comparison is strictly less than, so for anoCriacao N only accounts created in
			// year N-1 or earlier qualify, never those of year N itself.
			sql.append(" WHERE c.dataanocriacao < " + anoCriacao);
			sql.append(" AND   c.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" ORDER BY c.codigoConta");
			Query sqlQuery = super.getHibernateSession().createSQLQuery ( sql.toString(),  "c", ContaContabil.class );
			list = sqlQuery.list();				
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
		return list;
	}
	
	
	public List getListContaContabil( boolean indicativoContaAnalitica, int[] tipoConta, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		try 
		{
			Criteria crt = getHibernateSession().createCriteria(ContaContabil.class);
			// createCriteria("tipocontacontabil") returns a sub-criteria on that association. The
			// in() restriction therefore applies to the joined type's codigotipocontacontabil,
			// while the first two restrictions apply to the account. Listing the root crt still
			// returns ContaContabil objects. tipoConta is converted to Integer objects by
			// Util.toArrayInteger before it reaches the in() restriction.
			crt.add( Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)) )
			.add( Expression.eq( "indicativocontaanalitica", new Boolean( indicativoContaAnalitica ) ) )
			.createCriteria( "tipocontacontabil" )
			.add( Expression.in( "codigotipocontacontabil", Util.toArrayInteger( tipoConta ) ) );
			return crt.list();
		}
		catch (HibernateException e) 
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}	

	/** The elenco de contas padrão, in sequence order. */
	public List getListElencoContaPadrao() throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			return getHibernateSession().createCriteria( ElencoContaPadrao.class ).addOrder( Order.asc( "numerosequencial" ) ).list();
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/** The desembolsos the unit made from the account. */
	public List getListDesembolso( ContaContabil contacontabil, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			return getHibernateSession().createCriteria( Desembolso.class )
				.add( Expression.eq( "contaContabil", contacontabil ) )
				.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora ) ) )
				.list();
		}
		catch( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}
}
