/*
 * Reads accounting movements (MovimentoContabilPlanoUnico) through the Hibernate session that
 * AbstractDAO supplies for a session ID. Every query is limited to one management unit and
 * filtered by period, movement type, account or other fields. Some methods build Criteria queries.
 * Others send native SQL, which Hibernate maps back onto the entity through the alias mcpu. No
 * method writes data or keeps state of its own, and every HibernateException is rethrown as
 * SfingeApplicationException with code 1303, so callers see one error code for any query failure.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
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
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Conjunction;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;
import net.sf.hibernate.metadata.ClassMetadata;

public class MovimentoContabilPUDAO extends AbstractDAO
{
	/**
	 * Construtor padrão
	 *
	 * @param sessionId ID da Sessão
	 * @throws SfingeHibernateException
	 */
	public MovimentoContabilPUDAO( String sessionId ) throws SfingeHibernateException
	{
		// The session ID goes to AbstractDAO, which provides the Hibernate session behind every
		// getHibernateSession call in this class.
		super( sessionId );
	}

	/**
	 * Encontra um Movimento Contabil pela chave primária
	 *
	 * @param movimentocontabil
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public void findByPk( MovimentoContabilPlanoUnico movimentocontabil, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			Criteria crt = getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class );
			// Both the movement identifier taken from the bean and the unit must match; the ints
			// are boxed because Criteria compares objects.
			crt.add( Expression.eq( "identificador", new Integer( movimentocontabil.getIdentificador() ) ) );
			crt.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora ) ) );

			MovimentoContabilPlanoUnico encontrado = ( MovimentoContabilPlanoUnico ) crt.uniqueResult();
			if ( encontrado != null )
			{
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata( MovimentoContabilPlanoUnico.class );
				meta.setPropertyValues( movimentocontabil, meta.getPropertyValues( encontrado ) );
			}
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Obtem a Lista de Movimentos Contabeis
	 *
	 * @param contacontabil
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List com os movimentos contabeis
	 */
	public List getListMovimentoContabil( ContaContabilPlanoUnico contacontabil, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		List contaContabil = null;
		try
		{
			Criteria crt = getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class );
			// Matches movements whose account association is the given ContaContabilPlanoUnico
			// entity, restricted to the unit.
			crt.add( Expression.eq( "contaContabilPlanoUnico", contacontabil ) );
			crt.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora ) ) );

			contaContabil = crt.list();

			return contaContabil;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Obtém a lista de Movimento Contabil a partir dos parâmetros
	 *
	 * @param identificadorUnidadeGestora
	 * @param competencia
	 * @param order
	 * @param direction
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List getListMovimentoContabil( int identificadorUnidadeGestora, int competencia, String[] order, int direction ) throws SfingeApplicationException, SfingeHibernateException
	{
		List contaContabil = null;
		try
		{
			Criteria crt = getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class );
			crt.add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora ) ) );
			crt.add( Expression.eq( "competencia", new Integer( competencia ) ) );

			// Direction 1 sorts every listed column ascending; any other value sorts all of them
			// descending, so one call cannot mix directions (the HashMap overload can). An empty
			// order array leaves the list unsorted.
			if ( direction == 1 )
			{
				for ( int i = 0; i < order.length; i++ )
					crt.addOrder( Order.asc( order[i] ) );
			}
			else
				for ( int i = 0; i < order.length; i++ )
					crt.addOrder( Order.desc( order[i] ) );

			contaContabil = crt.list();

			return contaContabil;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Obtem o movimento contabil pela chave única
	 *
	 * @param anoMes
	 * @param identificadorContaContabil
	 * @param identificadorTipoMovimentoContabil
	 * @param contaCorrente
	 * @param codigoContaReceitaDespesa
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return MovimentoContabilPlanoUnico
	 */
	public MovimentoContabilPlanoUnico getChaveUnica( int anoMes, int identificadorContaContabil, int identificadorTipoMovimentoContabil, String contaCorrente, Integer codigoContaReceitaDespesa, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			MovimentoContabilPlanoUnico movimentocontabil = null;
			// Four equalities are always applied: anoMes, the account's identificador, the
			// movement type id and the unit.
			Criteria criteria = super.getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class ).add( Expression.eq( "anoMes", new Integer( anoMes ) ) ).add( Expression.eq( "contaContabilPlanoUnico.identificador", new Integer( identificadorContaContabil ) ) ).add( Expression.eq( "tipoMovimentoContabil.id", new Integer( identificadorTipoMovimentoContabil ) ) ).add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora ) ) );

			// A null contaCorrente or codigoContaReceitaDespesa leaves that column unconstrained
			// instead of matching NULL, so with both null the four fixed fields alone must single
			// out the row.
			if ( contaCorrente != null )
				criteria.add( Expression.eq( "contaCorrente", contaCorrente ) );

			if ( codigoContaReceitaDespesa != null )
				criteria.add( Expression.eq( "codigoContaReceitaDespesa", codigoContaReceitaDespesa ) );

			// Returns null when no row matches.
			movimentocontabil = ( MovimentoContabilPlanoUnico ) criteria.uniqueResult();
			return movimentocontabil;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Obtem a Lista de Movimentos Contabeis
	 *
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List com os movimentos contabeis
	 */
	public List getListMovimentoContabil( long competencia, int identificadorUnidadeGestora ) throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();

			try
			{
				final StringBuffer sql = new StringBuffer();
				// Hibernate expands {mcpu.*} into the entity's columns for the alias mcpu, which
				// createSQLQuery binds to MovimentoContabilPlanoUnico.
				sql.append("SELECT {mcpu.*} FROM MovimentoContabilPlanoUnico mcpu");
				// The long competencia and the unit are written into the SQL as numeric literals;
				// no parameters are bound in this query.
				sql.append(" WHERE mcpu.competencia = " +competencia);
				sql.append(" AND   identificadorUnidadeGestora = " +identificadorUnidadeGestora);

				final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "mcpu", MovimentoContabilPlanoUnico.class);
				list = (List) sqlQuery.list();
			}
			catch ( HibernateException e )
			{
				throw new SfingeApplicationException( 1303L, e );
			}

		return list;
	}

	/**
	 * Obtem  Movimentos Contabeis
	 *
	 * @param identificadorUnidadeGestora
	 * @param competencia
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List com os movimentos contabeis
	 */
	public List getMovimentoContabil( int identificadorUnidadeGestora, int competencia ) throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();

			try
			{
				final StringBuffer sql = new StringBuffer();
				sql.append("SELECT {mcpu.*} FROM MovimentoContabilPlanoUnico mcpu");
				sql.append(" WHERE identificadorUnidadeGestora = " +identificadorUnidadeGestora);
				sql.append(" AND competencia = " +competencia);
				// Same unit and competencia filter as the Criteria overload, but rows come back
				// ordered by the movement type column.
				sql.append(" ORDER BY identificadortipomovimentocontabil");

				final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "mcpu", MovimentoContabilPlanoUnico.class);
				list = (List) sqlQuery.list();
			}
			catch ( HibernateException e )
			{
				throw new SfingeApplicationException( 1303L, e );
			}

		return list;
	}

	/**
	 * Obtem  Movimentos Contabeis por tipo de movimento
	 * @param idTipoMovimento
	 * @param anoMes
	 * @param identificadorUnidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List com os movimentos contabeis
	 */
	public List getListMovimentoContabilPorTipoMovimento(int idTipoMovimento,int anoMes,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();

			try
			{
				final StringBuffer sql = new StringBuffer();
				sql.append("SELECT {mcpu.*} FROM MovimentoContabilPlanoUnico mcpu");
				// Filters by anoMes rather than competencia, together with the movement type and
				// the unit.
				sql.append(" WHERE identificadorTipoMovimentoContabil = " +idTipoMovimento);
				sql.append(" AND   anoMes = " +anoMes);
				sql.append(" AND   identificadorUnidadeGestora = " +identificadorUnidadeGestora);

				final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "mcpu", MovimentoContabilPlanoUnico.class);
				list = (List) sqlQuery.list();
			}
			catch ( HibernateException e )
			{
				throw new SfingeApplicationException( 1303L, e );
			}

		return list;
	}

	/**
	 * Lista os Movimento Contabil
	 *
	 * @param tipoMovimentoID
	 * @param anoMes
	 * @param ugID
	 * @param sistemaID
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List listMovimentoContabil( int tipoMovimentoID, int anoMes, int ugID, int sistemaID ) throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();
		try
		{
			// The nested createCriteria joins to contaContabilPlanoUnico, so the sistemaContas.id
			// test applies to the movement's account. Movements without an account cannot match.
			Criteria criteria = getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class ).add( Expression.eq( "identificadorUnidadeGestora", new Integer( ugID ) ) ).add( Expression.eq( "tipoMovimentoContabil.id", new Integer( tipoMovimentoID ) ) ).add( Expression.eq( "anoMes", new Integer( anoMes ) ) ).createCriteria( "contaContabilPlanoUnico" ).add( Expression.eq( "sistemaContas.id", new Integer( sistemaID ) ) );

			list = criteria.list();
			return list;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Obtem a Lista de Movimentos Contabeis
	 *
	 * @param parameters
	 * @param orderColumns
	 * @param orderDirections
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List com os movimentos contabeis
	 */
	public List getListMovimentoContabil( HashMap parameters, String[] orderColumns, int[] orderDirections ) throws SfingeApplicationException, SfingeHibernateException
	{
		List list = new ArrayList();

		try
		{
			Criteria crt = getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class );

			// Each key is a property name, and all conditions are combined with AND, so HashMap
			// iteration order does not affect the result. Values must have the property's Java
			// type, for example an Integer for identificadorUnidadeGestora.
			Iterator it = parameters.keySet().iterator();
			while ( it.hasNext() )
			{
				String column = ( String ) it.next();
				Object value = parameters.get( column );

				// A key of "sql", in any case, adds its String value as a raw SQL restriction
				// instead of a property comparison.
				if ( column.equalsIgnoreCase( "sql" ) )
				{
					crt.add( Expression.sql( ( String ) value ) );
				}
				else if ( column.toLowerCase().startsWith( "not " ) )
				{
					// A key starting with "not " negates the equality on the rest of the key. For
					// example, "not competencia" with value 5 adds NOT (competencia = 5). Exactly
					// four characters are cut, so any extra space would stay in the property name.
					crt.add( Expression.not( Expression.eq( column.substring( 4 ), value ) ) );
				}
				else
					crt.add( Expression.eq( column, value ) );
			}

			// Sorting happens only when both arrays are given. orderDirections must be at least as
			// long as orderColumns; 1 means ascending and any other value means descending, per
			// column.
			if ( orderColumns != null && orderDirections != null )
			{
				for ( int i = 0; i < orderColumns.length; i++ )
				{
					if ( orderDirections[i] == 1 )
						crt.addOrder( Order.asc( orderColumns[i] ) );
					else
						crt.addOrder( Order.desc( orderColumns[i] ) );
				}
			}

			list = crt.list();

			return list;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Lista Movimento Contabil por Tipo de Movimento

	 * @param anoMes
	 * @param identificadorUnidadeGestora
	 * @param identificadorTipoMovimentoContabil
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List listaMovimentoContabilByAnoMes( Object[] anoMes, int identificadorUnidadeGestora, long identificadorTipoMovimentoContabil ) throws SfingeApplicationException, SfingeHibernateException
	{
		List lista = null;
		Criteria criteria = null;
		try
		{
			// The long type id passes through a String into an Integer, so a value outside int
			// range raises NumberFormatException, which this catch for HibernateException does not
			// wrap.
			criteria = getHibernateSession().createCriteria( MovimentoContabilPlanoUnico.class ).add( Expression.eq( "identificadorUnidadeGestora", new Integer( identificadorUnidadeGestora ) ) ).add( Expression.eq( "tipoMovimentoContabil.id", new Integer( identificadorTipoMovimentoContabil + "" ) ) ).add( Expression.in( "anoMes", anoMes ) );
			lista = criteria.list();

			return lista;
		}
		catch ( HibernateException e )
		{
			throw new SfingeApplicationException( 1303L, e );
		}
	}

	/**
	 * Lista Movimento Contabil
	 *
	 * @param anoMes
	 * @param ugID
	 * @param tipoID
	 * @param prefixo
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List listaMovimentoContabil( Object[] anoMes, int ugID, long[] tipoID, int[] prefixo ) throws SfingeApplicationException, SfingeHibernateException
	{
		// Passing null skips the current-account type filter of the full overload.
		return listaMovimentoContabil( anoMes, ugID, tipoID, prefixo, null );
	}

	/**
	 * Lista Movimento Contabil
	 *
	 * @param anoMes
	 * @param ugID
	 * @param tipoID
	 * @param prefixo
	 * @param codigoContaCorrente
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List listaMovimentoContabil( Object[] anoMes, int ugID, long[] tipoID, int[] prefixo, int[] codigoContaCorrente ) throws SfingeApplicationException, SfingeHibernateException
	{
		List lista = null;
			try
			{
				final StringBuffer sql = new StringBuffer();
				sql.append("SELECT {mcpu.*} FROM MovimentoContabilPlanoUnico mcpu");
				// Joins each movement to its account so the prefix and current-account type
				// filters can test account columns.
				sql.append(", ContaContabilPlanoUnico cc ");
				sql.append(" WHERE mcpu.identificadorUnidadeGestora = " +ugID);
				sql.append(" and mcpu.identificadorContaContabilPlanoUnico = cc.identificador ");
				// A null or empty tipoID adds no type filter. For example, {3, 7} appends AND
				// ((type = 3) OR (type = 7)).
				if(tipoID != null && tipoID.length > 0)
				{
					sql.append( " AND ((mcpu.identificadorTipoMovimentoContabil = "+tipoID[0]+")");	
					for(int i=1; i<tipoID.length; i++)
					{
						sql.append( " OR (mcpu.identificadorTipoMovimentoContabil = "+tipoID[i]+")");	
					}
					sql.append(")");
				}
				if(anoMes != null && anoMes.length > 0)
				{
					// anoMes values are not written into the text: one ? placeholder is added per
					// element and bound after the query is created.
					sql.append( " AND ((mcpu.anoMes = ?)");	
					for(int i=1; i<anoMes.length; i++)
					{
						sql.append( " OR (mcpu.anoMes = ?)");	
					}
					sql.append(")");
				}
				
				if(prefixo != null && prefixo.length > 0)
				{
					// divide o código da conta (9 dígitos) para comparar apenas os primeiros dígitos com o prefixo
					int divisor = (int)(Math.pow(10d, (9 - String.valueOf(prefixo[0]).length())));
					// For prefix 123, its decimal text has 3 digits, and the divisor is
					// 10^(9-3) = 1000000. Where the division truncates, a codigoConta of 123456789
					// divided by 1000000 yields 123 and matches.
					sql.append( " AND (((cc.codigoConta/"+divisor+") = "+ prefixo[0]+")");
					for(int i=1; i<prefixo.length; i++)
					{	 
						// Each prefix gets its own divisor, so prefixes of different lengths can
						// be combined in one OR group.
						divisor = (int)(Math.pow(10d, (9 - String.valueOf(prefixo[i]).length())));
						sql.append( "OR ((cc.codigoConta/"+divisor+") = "+prefixo[i]+")");
					}
					sql.append(")");
				}
				if(codigoContaCorrente != null && codigoContaCorrente.length > 0)
				{
					// Keeps only accounts whose current-account type has one of the given
					// CODIGOTIPOCONTACORRENTE values, looked up through a subquery on
					// TIPOCONTACORRENTE.
					sql.append( " AND (cc.iDENTIFICADORTIPOCONTACORRENTE in (select IDENTIFICADOR from TIPOCONTACORRENTE where (CODIGOTIPOCONTACORRENTE = "+codigoContaCorrente[0]+")");	
					for(int i=1; i<codigoContaCorrente.length; i++)
					{
						sql.append( " OR (CODIGOTIPOCONTACORRENTE = "+codigoContaCorrente[i]+")");	
					}
					sql.append("))");
				}
				
				final Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "mcpu", MovimentoContabilPlanoUnico.class);
				// anoMes values are bound by position 0 to n-1. This relies on the anoMes
				// placeholders being the only ? in the SQL, so adding another placeholder earlier
				// would shift every binding.
				if(anoMes != null && anoMes.length > 0)
				{
					for(int i=0; i<anoMes.length; i++)
					{
						sqlQuery.setParameter(i, anoMes[i]);
					}
				}
				lista = sqlQuery.list();
			}
			catch ( HibernateException e )
			{
				throw new SfingeApplicationException( 1303L, e );
			}
		return lista;
	}
	
	/**
	 * Lista Movimento Contabil por Sequencial

	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @param identificadorTipoMovimentoContabil
	 * @param sequenciais
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List listaMovimentoContabilBySequencial(int competencia,int identificadorUnidadeGestora,long identificadorTipoMovimentoContabil,Object[] sequenciais) throws SfingeApplicationException, SfingeHibernateException
	{
		List lista = null;
		try
		{
			// The catch below takes any Exception, so a NumberFormatException from the type id
			// conversion is also rethrown as code 1303.
			lista =  getHibernateSession().createCriteria(MovimentoContabilPlanoUnico.class)
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
				.add(Expression.eq("tipoMovimentoContabil.id", new Integer(identificadorTipoMovimentoContabil+"")))	
				.add(Expression.eq("competencia", new Integer(competencia)))
				.list();
			
			return lista;
		}catch(Exception e)
		{
			throw new SfingeApplicationException(1303L,e);
		}
	}
	
	/**
	 * Lista Movimento Contabil por Tipo de Unidade
	 * @param competencias
	 * @param tipoMov
	 * @param tipoUnidade
	 * @param unidadeGestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return List
	 */
	public List listarPorTipoUg(List competencias, Tipomovimentocontabil tipoMov, int tipoUnidade, int unidadeGestora)throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		
		try{
			Session session = super.getHibernateSession();
			
			Criteria criteria = session.createCriteria(MovimentoContabilPlanoUnico.class);
			// Despite its name, the conjunction combines the three conditions with AND.
			// competencias must hold values of the competencia property's type.
			Conjunction any = Expression.conjunction();
			any.add(Expression.eq("identificadorUnidadeGestora",new Integer(unidadeGestora)));
			any.add(Expression.eq("tipoMovimentoContabil",tipoMov));
			any.add(Expression.in("competencia",competencias));
			criteria.add(any);
			List mov = criteria.list();
			
			// Loads every unit whose tipoUnidade code differs from the given tipoUnidade, across
			// all units, not only unidadeGestora.
			List unidades = super.getHibernateSession().createCriteria(UnidadeGestora.class)
			.createCriteria("tipoUnidade")
			.add(Expression.not(Expression.eq("codigoTipoUnidade",new Integer(tipoUnidade)))).list();
			
			Iterator it = mov.iterator();
			while(it.hasNext())
			{
				MovimentoContabilPlanoUnico movi = (MovimentoContabilPlanoUnico)it.next();
				
				Iterator itU = unidades.iterator();
				while(itU.hasNext())
				{
					UnidadeGestora unid = (UnidadeGestora)itU.next();
					// A movement is kept once for each loaded unit whose id equals its unit. All
					// movements here share unidadeGestora, so the result is either every movement
					// found or none. It is none when that unit's type code equals tipoUnidade.
					if(unid.getId() == movi.getIdentificadorUnidadeGestora())
					{
						list.add(movi);
					}
				}
			}
			
			return list;
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
	}

}
