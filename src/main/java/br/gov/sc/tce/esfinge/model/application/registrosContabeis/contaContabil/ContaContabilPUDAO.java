/*
 * Reads ContaContabilPlanoUnico rows through the Hibernate session inherited from AbstractDAO,
 * which is built from the session ID given to the constructor. The single-account lookups filter
 * by code, analytic flag and sometimes unit, and return one object or null. The list methods build
 * a Criteria from a FrameworkCompetencia made from the given number, compare the account's
 * activation and deactivation dates with its final date, add code-prefix tests written as raw SQL,
 * and sort by codigo. Every HibernateException from building or running a query is rethrown as
 * SfingeApplicationException with code 1303, so callers only ever see that one error type.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.SistemaContas;
import br.gov.sc.tce.esfinge.common.competencia.FrameworkCompetencia;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * Esta classe tem comportamento de DAO e é responsável por acessar o banco de dados para 
 * recuperar informações de Contas Contábeis. Ela estende a classe AbstractDAO
 * que por sua vez implementa a IDAO e prove métodos-padrão para a implementação de DAO's
 */
public class ContaContabilPUDAO extends AbstractDAO
{
	
	/**
	 * O construtor é responsável por inicializar a classe e tem como parâmetro o identificador da sessão.
	 * 
	 * @param sessionID
	 * @throws SfingeHibernateException
	 */
	public ContaContabilPUDAO (String sessionID) throws SfingeHibernateException
	{
		// The session identifier goes straight to AbstractDAO, which supplies
		// getHibernateSession() for every query below; this class keeps no state of its own.
		super (sessionID);
	}
	
	/**
	 * Retorna no máximo uma Conta Contábil analítica com o código informado.
	 * 
	 *@param codigoConta
	 * @return Retorna o objeto Conta Contábil procurado.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 */
	public ContaContabilPlanoUnico getContaAnalitica (String codigoConta) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			ContaContabilPlanoUnico contaContabilPU = null;

			// Matches on the property codigo, while the two lookups below use codigoconta, and
			// keeps only analytic rows. uniqueResult returns null when nothing matches and throws
			// a HibernateException when more than one row matches, which the catch turns into
			// error 1303.
			contaContabilPU = (ContaContabilPlanoUnico) super.getHibernateSession().createCriteria(ContaContabilPlanoUnico.class)
														  		 .add(Expression.eq("codigo",
														  				 			codigoConta))
														  		 .add(Expression.eq("indicativocontaanalitica",
														  				 			new Boolean(true)))
														  	   .uniqueResult();
	        
	        return contaContabilPU;
		}
		catch (HibernateException e)
		{
			// The caught exception is passed as the cause, so the Hibernate message is still
			// reachable from the SfingeApplicationException.
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	/**
	 * O método getChaveUnica() retorna no máximo uma Conta Contábil a partir dos parâmetros passados
	 * 
	 *@param codigoConta
	 *@param identificadorUnidadeGestora
	 * @return Retorna o objeto Conta Contábil procurado.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 */
	public ContaContabilPlanoUnico getChaveUnica (String codigoConta, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			ContaContabilPlanoUnico contacontabilPU = null;

			// All three conditions must hold, and the analytic flag is fixed to true. This makes
			// the call equivalent to getChaveUnicaAnalitica with indicativoContaAnalitica set to
			// true; null means no such analytic account exists for that unit.
			contacontabilPU = (ContaContabilPlanoUnico) super.getHibernateSession().createCriteria(ContaContabilPlanoUnico.class)
														  		 .add(Expression.eq("codigoconta",
														  				 			codigoConta))
														  		 .add(Expression.eq("indicativocontaanalitica",
														  				 			new Boolean(true)))
														  	   .add(Expression.eq("identificadorUnidadeGestora", 
														  			 				new Integer(identificadorUnidadeGestora)))
														  	   .uniqueResult();
	        
	        return contacontabilPU;
			
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException(1303, e);
		}
	}

	/**
	 * Este método retorna uma Conta Contábil com base nos parâmetros especificados de pesquisa.
	 * 
	 *@param codigoConta
	 *@param indicativoContaAnalitica
	 *@param identificadorUnidadeGestora
	 * @return Retorna o objeto Conta Contábil.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 */
	public ContaContabilPlanoUnico getChaveUnicaAnalitica (String codigoConta, boolean indicativoContaAnalitica, 
														   int identificadorUnidadeGestora) 
		   throws SfingeApplicationException, 
		   		  SfingeHibernateException
	{
		try
		{
			ContaContabilPlanoUnico contaContabilPU = null;

	        // The caller chooses the analytic flag, so passing false looks up the non-analytic row
	        // instead. The primitive arguments are boxed into Boolean and Integer because Criteria
	        // expressions take objects.
	        contaContabilPU = (ContaContabilPlanoUnico) super.getHibernateSession().createCriteria(ContaContabilPlanoUnico.class)
       		                 										  .add(Expression.eq("codigoconta",
       		                 												  			codigoConta))
       		                 										  .add(Expression.eq("indicativocontaanalitica",
       		                 												  			new Boolean(indicativoContaAnalitica)))
       		                 									      .add(Expression.eq("identificadorUnidadeGestora",
       		                 									    		  				new Integer(identificadorUnidadeGestora)))		    
	                                                                      .uniqueResult();
	        
	        return contaContabilPU;
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}
	
	/**
	 * O método getListContaContabilAplicacaoFinanceira() utiliza a competência vigente para retornar uma
	 * lista das Contas Contábeis que possuem contexto de aplicação financeira.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna a lista de contas contábeis com contexto de aplicação financeira.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List getListContaContabilAplicacaoFinanceira(int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		// The competência number is used only to obtain getFinalCompetencia(), the reference date
		// that both date filters below compare against.
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia (numeroCompetencia);
		
	    // A set of Integer codes fed to Expression.in on codigo; a repeated code would be stored
	    // only once.
	    Collection contas = new HashSet();
	 
	    contas.add (new Integer("115220100"));
	    contas.add (new Integer("115230000"));
	    contas.add (new Integer("115260100"));
	    contas.add (new Integer("115260200"));
	    contas.add (new Integer("115270000"));
	    contas.add (new Integer("115290000"));
	    contas.add (new Integer("115320000"));
	    contas.add (new Integer("115400000"));
	    contas.add (new Integer("115510000"));
	    contas.add (new Integer("115590000"));
	    contas.add (new Integer("115800000"));
	 
	    try
		{
	        // The code filter is three nested ORs: membership in the fixed set, or one of three
	        // prefix tests done in SQL by integer division on the column codigoconta. For example,
	        // 115140000 / 100000 = 1151 passes the first prefix test and 115210500 / 10000 = 11521
	        // passes the second. By contrast, 115220100 gives 1152 and 11522, so it is kept only
	        // because it is in the set.
	        Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);
	        crt.add (
	        			Expression.or	(
	        								Expression.in ("codigo", contas),
	        								Expression.or	(
	        													Expression.sql ("(codigoconta / 100000) = 1151"),
	        													Expression.or	(
	        																		Expression.sql ("(codigoconta / 10000) = 11521"),
	        																		Expression.sql ("(codigoconta / 100000) = 1111")
	        																	)
	        												)
	        							)
	        		);
	 
	        // Raw SQL fragment, so the column name and the literal true are sent to the database
	        // unchanged rather than mapped through a property.
	        crt.add (Expression.sql ("indicativoContaAnalitica = true"));
	 
	        // Lower bound of the active window: an account with no activation date, or one
	        // activated on or before the final date of the competência, passes.
	        crt.add (
	        			Expression.or	(
	        								Expression.isNull ("dataAtivacao"),
	        								Expression.le ("dataAtivacao", competencia.getFinalCompetencia())
	        							)
	        		);
	 
	        // Upper bound: an account never deactivated, or deactivated on or after the final
	        // date, still passes. An account deactivated exactly on that date is therefore
	        // included.
	        crt.add (
	        			Expression.or	(
	        		                     Expression.isNull ("dataDesativacao"),
	        		                     Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
	        		                 )
	        		);
	 
	        crt.addOrder (Order.asc ("codigo"));
	 
	        // The result is the raw list of mapped ContaContabilPlanoUnico objects, empty when
	        // nothing matches.
	        return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}

	/**
	 * Lista as contas contábeis ativas com base em uma competência.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna o resultado de uma consulta por Contas Contábeis de acordo com uma competência.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List listContaContabil (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		// Unlike getListContaContabilAtivas, only the deactivation date is checked here. Accounts
		// whose activation date lies after the competência are therefore still returned.
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia(numeroCompetencia);
		
		try
		{
			Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);
			crt	.add	(Expression.or	(
			                             Expression.isNull ("dataDesativacao"),
			                             Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
			                            )
			            );
			crt.addOrder (Order.asc("codigo"));
	
			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}

	/**
	 * Lista as contas contábeis com base em uma competência.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna o resultado de uma consulta por Contas Contábeis de acordo com uma competência.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List getListContaContabilAtivas (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		// Same inclusive date window as the other active-account lists, but with no code or
		// analytic filter, so every account valid on the final date is returned in codigo order.
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia(numeroCompetencia);
		
		try
		{
			Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);
			crt	.add	(Expression.or	(
			                             Expression.isNull ("dataAtivacao"),
			                             Expression.le ("dataAtivacao", competencia.getFinalCompetencia())
			                            )
			            );
			crt	.add	(Expression.or	(
			                             Expression.isNull ("dataDesativacao"),
			                             Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
			                            )
			             );
			crt.addOrder (Order.asc("codigo"));
	
			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}	

	/**
	 * Lista as contas contábeis desativas com base em uma competência.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna o resultado de uma consulta por Contas Contábeis de acordo com uma competência.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List getListContaContabilDesativas (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia(numeroCompetencia);
		
		try
		{
			Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);
			// The opposite of the two active bounds: activated after the final date, or deactivated
			// before it. A null date fails its comparison, so an account in force is never here.
			crt	.add	(Expression.or	(
			                             Expression.gt ("dataAtivacao", competencia.getFinalCompetencia()),
			                             Expression.lt ("dataDesativacao", competencia.getFinalCompetencia())
			                            )
			            );
			crt.addOrder(Order.asc("codigo"));
	
			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}	

	/**
	 * Este método é responsável por retornar as contas contábeis que possuem contexto de movimento de bens.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna o resultado de uma consulta por Contas Contábeis de acordo com o requisitos de bens.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List getListContaContabilMovimentoBens (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia (numeroCompetencia);
		
		try
		{
			Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);

			// Prefix test by integer division: 142150000 / 100000 = 1421 and 142930000 / 100000 =
			// 1429 both match, while 142200000 gives 1422 and is dropped. The outer parentheses
			// keep the OR grouped, because the fragment is joined with the other criteria by AND.
			crt.add (Expression.sql ("((codigoconta / 100000) = 1421 or (codigoconta / 100000) = 1429)"));
			crt.add (Expression.sql ("indicativoContaAnalitica = true"));
			crt	.add(Expression.or	(
									Expression.isNull ("dataAtivacao"),
									Expression.le ("dataAtivacao", competencia.getFinalCompetencia())
								)
					);
			crt	.add(Expression.or	(
								 		Expression.isNull ("dataDesativacao"),
								 		Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
								 	)
			 		);
			crt.addOrder (Order.asc("codigo"));
	
			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}	
	}	

	/**
	 * Lista as contas contábeis de movimento de bens do grupo 1421 com base em uma competência.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna o resultado de uma consulta por Contas Contábeis do grupo 1421.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List listContaContabilMovimentoBens (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia(numeroCompetencia);
		
		try
		{
			Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);
			// Only the 1421 prefix is tested here, and unlike getListContaContabilMovimentoBens
			// there is no analytic filter, so non-analytic accounts in that group are returned
			// too.
			crt.add (Expression.sql ("(codigoconta / 100000) = 1421"));
			crt	.add	(Expression.or	(
			                             Expression.isNull ("dataAtivacao"),
			                             Expression.le ("dataAtivacao", competencia.getFinalCompetencia())
			                            )
			             );
			crt.add (Expression.or	(
			                         Expression.isNull ("dataDesativacao"),
			                         Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
			                        )
			        );
			crt.addOrder (Order.asc("codigo"));
	
			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}	
	}	
	
	/**
	 * Este método é responsável por recuperar as contas contábeis que possuem contexto relacionado a 
	 * movimento contábil.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna uma consulta das contas contábeis que possuem relacionamento com movimento contábil.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List getListContaContabilMovimentoContabil (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia (numeroCompetencia);

		// Codes of non-analytic accounts that are still accepted; analytic accounts pass whatever
		// their code.
		ArrayList contasAnaliticas = new ArrayList();
		
		contasAnaliticas.add (new Integer(300000000));
		contasAnaliticas.add (new Integer(400000000));
		contasAnaliticas.add (new Integer(900000000));

		try
		{
			Criteria crt = getHibernateSession().createCriteria (ContaContabilPlanoUnico.class);
	
			crt	.add	(
						Expression.or	(
					                     Expression.isNull ("dataAtivacao"),
					                     Expression.le ("dataAtivacao", competencia.getFinalCompetencia())
					                    )
					);
			
			crt	.add	(
						Expression.or	(
						                 Expression.isNull ("dataDesativacao"),
						                 Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
						                )
			            );
			
			// The second branch repeats the false check so that only non-analytic rows whose
			// codigo is in contasAnaliticas are added. A row whose flag is null matches neither
			// branch and is left out.
			crt	.add	(
						Expression.or	(
			                             Expression.eq ("indicativoContaAnalitica", new Boolean (true)),
			                             Expression.and	(
			                            		 		Expression.eq ("indicativoContaAnalitica", new Boolean (false)),
			                            		 		Expression.in ("codigo", contasAnaliticas)
			                            		 	)	
			                            )
						);

			crt.addOrder (Order.asc("codigo"));
	
			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}
	
	/**
	 * Este método é responsável por recuperar as contas contábeis que possuem contexto relacionado a 
	 * desembolso de valores.
	 * 
	 *@param numeroCompetencia
	 * @return Retorna uma consulta das contas contábeis que possuem relacionamento com desembolso
	 * contábil.
	 * @throws SfingeHibernateException Na ocorrência de um erro no Hibernate.
	 * @throws SfingeApplicationException Na ocorrência de um erro na aplicação.
	 */
	public List getListContaContabilDesembolso (int numeroCompetencia) throws SfingeHibernateException, SfingeApplicationException
	{
		FrameworkCompetencia competencia = new FrameworkCompetencia();
		competencia.setNumeroCompetencia (numeroCompetencia);

		try
		{
			// A separate query first loads the SistemaContas whose codigoSistemaContas is 'F'. If
			// more than one such row exists, uniqueResult throws and the caller gets error 1303.
			// The loaded entity is then used as an equality filter on the sistemaContas
			// association.
			SistemaContas financ = (SistemaContas) getHibernateSession().createCriteria(SistemaContas.class)
					                                              						.add (Expression.eq ("codigoSistemaContas", new Character('F')))
					                                              						.uniqueResult();

			Criteria crt = getHibernateSession().createCriteria(ContaContabilPlanoUnico.class);

			// The prefix set depends on the competência number. Above 201106, a fourth alternative
			// is added, for example 412345678 / 100000000 = 4. For 201106 and below, only the
			// prefixes 12, 11 and 211 apply, for example 121000000 / 10000000 = 12 and 211500000 /
			// 1000000 = 211.
			if (numeroCompetencia > 201106)
			{
				crt.add(
						Expression.or	(
											Expression.sql ("(codigoconta / 10000000) = 12"),
				                         	Expression.or	(
				                        						Expression.sql ("(codigoconta / 10000000) = 11"),
				                        						Expression.or	(
				                        											Expression.sql ("(codigoconta / 1000000) = 211"),
				                        											Expression.sql ("(codigoconta / 100000000) = 4")
				                        										)
				                        					)	
				                        )
				       );
			}
			else
			{
				crt	.add(
						Expression.or	(
											Expression.sql ("(codigoconta / 10000000) = 12"),
				                         	Expression.or	(
				                        					Expression.sql ("(codigoconta / 10000000) = 11"),
				                        					Expression.sql ("(codigoconta / 1000000) = 211")
				                        				)
				                        )
				       );
			}

			// These filters apply after either branch: the account must belong to the system
			// loaded above, be analytic, and be inside the inclusive date window of the final
			// date.
			crt	.add (Expression.eq ("sistemaContas", financ))
					.add (Expression.sql ("indicativoContaAnalitica = true"))
					.add (
						 Expression.or	(
										Expression.isNull ("dataAtivacao"),
										Expression.le ("dataAtivacao", competencia.getFinalCompetencia())
									)
						 )
					.add (
						 Expression.or	(
										Expression.isNull ("dataDesativacao"),
										Expression.ge ("dataDesativacao", competencia.getFinalCompetencia())
									)
						 )
					.addOrder (Order.asc("codigo"));

			return crt.list();
		}
		catch (HibernateException e)
		{
			throw new SfingeApplicationException (1303, e);
		}
	}
}
