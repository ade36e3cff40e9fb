package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoPagamento;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoPagamento;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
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
 * Camada de neg?cio de EstornoPagamento.
 */
public class EstornoPagamentoBO extends SfingeBusinessBO {

	/**
   * DAO a ser usado pela BO.
   *
   */
	private EstornoPagamentoDAO instanceEstornoPagamentoDAO;

	public EstornoPagamentoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	     /** Obt?m a inst?ncia da classe DAO correspondente do elemento. */
	public EstornoPagamentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
	   if (instanceEstornoPagamentoDAO == null) {
		instanceEstornoPagamentoDAO = new EstornoPagamentoDAO(super.getSessionID());
	   }
	   return instanceEstornoPagamentoDAO;
	 }

	/**
	* Obt?m a lista de estornos de um pagamento.
	*
	* @param PagamentoEmpenho pagamento
	* @return List
	* @throws SfingeApplicationException
	* @throws SfingeHibernateException
	*/
  public List getLstEstornoPagamento(PagamentoEmpenho pagamento) throws SfingeApplicationException, SfingeHibernateException {
	try {
	   return this.getInstanceDAO().getLstEstornoPagamento(pagamento.getId(), super.getIdentificadorUnidadeGestora());
	} catch (HibernateException e) {
	  throw new SfingeApplicationException(1303, e);
	} finally {
	  super.closeHibernateSession();
	}
  }

	/**
	* Persiste as informa??es de um estorno de pagamento.
	*
	* @param EstornoPagamento estornoPagamento
	* @return EstornoPagamento
	* @throws SfingeBusinessException
	* @throws SfingeApplicationException
	* @throws SfingeHibernateException
	*/
  public EstornoPagamento incluirEstornoPagamento(EstornoPagamento estornoPagamento) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
	try {
		// Valida a data do estorno em rela??o ? data do pagamento
		this.dtEstornoPagamentoMaiorIgualDataPagamento(estornoPagamento);

		estornoPagamento = this.getInstanceDAO().incluirEstornoPagamento(estornoPagamento, super.getIdentificadorUnidadeGestora());
		super.commit();
		return estornoPagamento;
	} catch (HibernateException e)
	  {
          super.rollback();
	      if(super.isForeignKeyError(e))
	         throw new SfingeApplicationException(1304);
	      else if (super.isUniqueError(e))
	    	throw  new SfingeApplicationException(5611);
	      else
	         throw new SfingeApplicationException(1304);
	    }
	finally
	  { super.closeHibernateSession();}
	}

	/**
	* Altera um estorno de pagamento.
	*
	* @param EstornoPagamento estornoPagamento
	* @return EstornoPagamento
	* @throws SfingeApplicationException
	* @throws SfingeHibernateException
	* @throws SfingeBusinessException
	*/
	public EstornoPagamento alterarEstornoPagamento(EstornoPagamento estornoPagamento) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
		try {
			// Valida a data do estorno em rela??o ? data do pagamento
			this.dtEstornoPagamentoMaiorIgualDataPagamento(estornoPagamento);

			estornoPagamento = this.getInstanceDAO().alterarEstornoPagamento(estornoPagamento, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e){
			super.rollback();
			throw new SfingeApplicationException(1310);
		}
		finally
		  { closeHibernateSession(); }
		 return estornoPagamento;
	}

	/**
	* Exclui um estorno de pagamento.
	*
	* @param EstornoPagamento estornoPagamento
	* @param boolean isCommit
	* @throws SfingeApplicationException
	* @throws SfingeHibernateException
	* @throws SfingeBusinessException
	*/
	public void excluirEstornoPagamento(EstornoPagamento estornoPagamento, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
		try {
			this.getInstanceDAO().excluirEstornoPagamento(estornoPagamento, super.getIdentificadorUnidadeGestora());
			if(isCommit)
				super.commit();
		} catch (HibernateException e){
			if(isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309);
		}
		finally
		  { if(isCommit)
			  closeHibernateSession();
		  }
	}

	/**
	 * Valida a data do estorno, verificando se ? menor que a data do pagamento.
	 *
	 * @param estornoPagamento
	 * @throws SfingeBusinessException
	 */
	public void dtEstornoPagamentoMaiorIgualDataPagamento(EstornoPagamento estornoPagamento) throws SfingeBusinessException{
		SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
		long dtEstorno = Long.parseLong(formatYyyyMmDd.format(estornoPagamento.getDataEstorno()));
		long dtPagamento = Long.parseLong(formatYyyyMmDd.format(estornoPagamento.getPagamentoEmpenho().getDataPagamento()));

		if(dtEstorno < dtPagamento){
			throw new SfingeBusinessException(5608);
		}
	}

	/**
	 * Verifica regra de neg?cio que deve ser executado na camada Framework.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	/**
  	 * Verifica a regra de importa??o do estorno.
  	 *
  	 */
  	public void verificarRegraImportacao(Object bean, List lstErro) {
		EstornoPagamento estornoPagamento = (EstornoPagamento) bean;
		try {
			estornoPagamento.validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
  	}

  	/**
  	 * Insere o estorno.
  	 *
  	 */
  	@Override
  	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
  		try {
			EstornoPagamento estornoPagamento = (EstornoPagamento) obj;
			this.getInstanceDAO().alterarEstornoPagamento(estornoPagamento, super.getIdentificadorUnidadeGestora());
		} catch (ClassCastException e){
	    throw new SfingeBusinessException(1312, e);
		}
	}

	/**
	 * Verifica a regra de neg?cio do objeto de remessa.
	 *
   */
  public void verificarRegraNegocioRem(Object bean, List lstErro) {}

	/**
	 * Verifica a regra de neg?cio do objeto de remessa.
	 *
   */
  public void verificarRegraNegocioRem(List lstErro) {}


  /**
	 *
	 * @param competencia
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaEstornoPagamentoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException{
		try {
			List list = this.getInstanceDAO().getListaEstornoPagamentoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());

			return list;
		} finally {
			super.closeHibernateSession();
		}
	}

    /**
    * Retorna um Estorno de Pagamento pela chave ?nica.
    *
    * @param Date dataEstorno
    * @param long identificadorPagamentoEmpenho
    * @return EstornoPagamento
    * @throws SfingeApplicationException
    * @throws SfingeHibernateException
    */
   public EstornoPagamento getChaveUnica(Date dataEstorno, long identificadorPagamentoEmpenho) throws SfingeApplicationException, SfingeHibernateException{
	   return this.getInstanceDAO().getChaveUnica(dataEstorno, identificadorPagamentoEmpenho, super.getIdentificadorUnidadeGestora());
   }

   /**
    * Verifica as regras de negocio da chave unica de estorno de pagamento.
    *
    */
   public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
	   EstornoPagamento estornoPagamento = (EstornoPagamento)obj;
	   if( this.getChaveUnica( estornoPagamento.getDataEstorno(), estornoPagamento.getPagamentoEmpenho().getId() ) != null) {
		   throw new SfingeUniqueKeyException(5611);
	   }
   }
}
