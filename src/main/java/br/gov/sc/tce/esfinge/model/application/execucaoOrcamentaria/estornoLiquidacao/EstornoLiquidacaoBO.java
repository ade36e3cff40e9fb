/*
 * Handles business rules and transactions for reversals of liquidations (EstornoLiquidacao),
 * scoped to one unidade gestora. Each public write method runs one DAO call, then commits, rolls
 * back on a HibernateException, and always closes the Hibernate session. The DAO is created lazily
 * from the session id held by the superclass and reused for the life of the BO, so all calls on
 * one BO share that session. Inclusion first checks that the reversal date is not before the
 * liquidation date. The import hooks validate a bean, check its unique key (date, liquidação,
 * unidade gestora) and persist it without committing.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoLiquidacao;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoLiquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * BO correspondente a entidade EstornoLiquidacao
 * 
 * 
 */
public class EstornoLiquidacaoBO extends SfingeBusinessBO {

	/**
	 * Created on first use by getInstanceDAO and then reused, so every method of this BO talks to
	 * the same DAO and Hibernate session.
	 */
	private EstornoLiquidacaoDAO instanceEstornoLiquidacaoDAO;

	/**
	 * 
	 * @param linkID
	 * 
	 */
	public EstornoLiquidacaoBO(String linkID, int identificadorUnidadeGestora) {
		super(linkID, identificadorUnidadeGestora);
	}

	/**
	 * 
	 * @return EstornoLiquidacaoDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// The DAO is built at most once per BO, bound to the session id from the superclass; once
		// closeHibernateSession runs, later calls reuse the same DAO object.
		if (this.instanceEstornoLiquidacaoDAO == null) {
			this.instanceEstornoLiquidacaoDAO = new EstornoLiquidacaoDAO(super.getSessionID());
		}
		return this.instanceEstornoLiquidacaoDAO;
	}

	/**
	 * @param liq liquidação a ser avaliada
	 * @return lista de estornos de liquidação
	 * @throws SfingeHibernateException 
	 * @throws SfingeApplicationException 
	 */
	public List getLstEstornoLiquidacao(Liquidacao liq) throws SfingeApplicationException, SfingeHibernateException {
		try {
			// The lookup is by the liquidação's id plus this BO's unidade gestora, so a liquidação
			// of another unidade gestora yields an empty list; a HibernateException becomes error
			// 1303, and the session is closed whether or not the query succeeds.
			return getInstanceDAO().getLstEstornoLiquidacao(liq.getId(), super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			closeHibernateSession();
		}
	}
	
	/**
	 * @param estornoLiquidacao registro de EstornoLiquidacao
	 * @param liquidacao registro de Liquidacao
	 * @return registro de EstornoLiquidacao 
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacao incluirEstornoLiquidacao(EstornoLiquidacao estornoLiquidacao, Liquidacao liquidacao)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		
		try {
			
			// Both dates become numbers of the form year*10000 + month*100 + day, so numeric order
			// matches calendar order and the time of day is ignored; a reversal on the same day as
			// the liquidation therefore passes.
			SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
			long dtEstornoLiquidacao = Long.parseLong(formatador.format(estornoLiquidacao.getDataEstorno()));
			long dtLiquidacao = Long.parseLong(formatador.format(liquidacao.getDataLiquidacao()));
		
			// The only business rule checked before inclusion: a reversal dated before its
			// liquidation is rejected with code 2554, before any database work.
			if (dtEstornoLiquidacao < dtLiquidacao) {
				throw new SfingeBusinessException(2554);
			}
				
				// The returned bean replaces the argument, and the commit follows only after the
				// DAO call has returned normally.
				estornoLiquidacao = getInstanceDAO().incluirEstornoLiquidacao(estornoLiquidacao, super.getIdentificadorUnidadeGestora()); 
				super.commit();
	
		} catch (HibernateException e) {
			// A HibernateException in this block undoes the work, and is then turned into a code:
			// 2552 for a unique-key violation, otherwise 1304 (a foreign-key error and any other
			// error both give 1304).
			super.rollback();
	
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1304);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(2552);
			} else {
				throw new SfingeApplicationException(1304);
			}
		} finally {
			// Runs on success, on the date-rule exception and on any error, so the session never
			// outlives the call.
			super.closeHibernateSession();
		}
		
		return estornoLiquidacao;
	}

	/**
	 * @param estornoLiquidacao registro de EstornoLiquidacao
	 * @param liquidacao registro de Liquidacao
	 * @return registro de EstornoLiquidacao 
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacao alterarEstornoLiquidacao(EstornoLiquidacao estornoLiquidacao, Liquidacao liquidacao)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {

			// The DAO sets the unidade gestora on the bean before saving, so the caller's value
			// for it is always overwritten; a unique-key error maps to 2552 and any other
			// Hibernate error to 1310.
			estornoLiquidacao = getInstanceDAO().alterarEstornoLiquidacao(estornoLiquidacao, super.getIdentificadorUnidadeGestora());
			super.commit();

		} catch (HibernateException e) {
			super.rollback();

			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1310);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(2552);
			} else {
				throw new SfingeApplicationException(1310);
			}
		} finally {
			super.closeHibernateSession();
		}
		
		return estornoLiquidacao;
	}

	/**
	 * @param estornoLiquidacao registro de EstornoLiquidacao
	 * @return registro de EstornoLiquidacao 
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacao excluirEstornoLiquidacao(EstornoLiquidacao estornoLiquidacao)
			throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		
		try {
			// Deletion is by id and unidade gestora only, so an id that belongs to another unidade
			// gestora deletes nothing; every Hibernate error maps to 1309.
			getInstanceDAO().excluirEstornoLiquidacao(estornoLiquidacao.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();

		} catch (HibernateException e) {
			super.rollback();

			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1309);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1309);
			} else {
				throw new SfingeApplicationException(1309);
			}
		} finally {
			super.closeHibernateSession();
		}
		// The argument is returned unchanged, so the caller gets back the bean it sent.
		return estornoLiquidacao;
	}

	/**
	 * Método que efetua a consistência antes de incluir
	 * um as informações
	 * @param bean registro de EstornoLiquidacao a ser validado
	 * @param lstErro lista de erros encontrados nas consistências
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		// The cast throws ClassCastException if the bean is not an EstornoLiquidacao; that
		// exception is not caught here.
		EstornoLiquidacao estornoLiquidacao = (EstornoLiquidacao) bean; 
		
		try{
			estornoLiquidacao.validate();
		}catch(SfingeValidateException e){
			// Validation failures are collected rather than thrown, so one import pass can report
			// every invalid record; the validation code is carried over as the business error
			// code.
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
	}

	/**
	 * Persists one imported record through the DAO's save-or-update path, with no commit, rollback
	 * or session close here; an object of the wrong type is reported as business error 1312.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		try{
			getInstanceDAO().alterarEstornoLiquidacao((EstornoLiquidacao) obj, super.getIdentificadorUnidadeGestora());
		} catch(ClassCastException e) {
			throw new SfingeBusinessException(1312,e);
		}
	}

	/**
	 * @param competencia competencia
	 * @return lista de EstornoLiquidacao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListEstornoLiquidacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		// The session is closed after the query and before the list is returned.
		try {
			return getInstanceDAO().getListEstornoLiquidacaoPorCompetencia(competencia,super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * @param dataEstorno data do estorno
	 * @param identificadorLiquidacao identificador da liquidação
	 * @return uma instância de EstornoLiquidacao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public EstornoLiquidacao getChaveUnica(Date dataEstorno,
			long identificadorLiquidacao) throws SfingeApplicationException,
			SfingeHibernateException {
		// Does not close the session, so it can be called inside a larger unit of work such as
		// verificarChaveUnica during import.
		return getInstanceDAO().getChaveUnica(dataEstorno, identificadorLiquidacao,
				super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		EstornoLiquidacao estornoLiquidacao = (EstornoLiquidacao)obj;
		// A record already stored with the same reversal date, liquidação id and unidade gestora
		// makes the import fail with 2552, the same code used for unique-key errors on inclusion
		// and change.
		if ( getChaveUnica(estornoLiquidacao.getDataEstorno(), estornoLiquidacao.getLiquidacao().getId()) != null)
			throw new SfingeUniqueKeyException (2552);
	}

	/**
	 * Método que efetua a consistência antes de importar um arquivo integral
	 * @param bean registro a ser verificado
	 * @param lstErro lista de erros encontrados nas consistências
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {

	}

	/**
	 * Método que efetua a consistência antes de importar um arquivo completo.
	 */
	public void verificarRegraNegocioRem(List lstErro) {
		
	}
	
	/**
	 * Método referente à implementação de uma BO no SFINGE.
	 * @return verifica de a classe faz consitência (true ou false)
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	/**
	 * @param competencias competências
	 * @return lista de EstornoLiquidacao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List listEstornoLiquidacaoPorCompetencias(List competencias) throws SfingeApplicationException,
	SfingeHibernateException {
		try {
			return getInstanceDAO().listEstornoLiquidacaoPorCompetencias(competencias,super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

}
