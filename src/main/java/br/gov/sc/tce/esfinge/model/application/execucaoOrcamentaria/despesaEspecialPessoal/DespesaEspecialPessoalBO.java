/*
 * Lists, creates, updates and deletes DespesaEspecialPessoal records for one unidade gestora by
 * wrapping calls to DespesaEspecialPessoalDAO with commit or rollback and a Hibernate session
 * close. Each instance is bound at construction to a session id and a unidade gestora code, and
 * every DAO call passes that code so reads and writes stay within that unit. The DAO is created on
 * first use and reused for the life of the instance. The import paths (insereImportacao,
 * verificarChaveUnica, getChaveUnica) call the DAO without committing or closing the session, so
 * the caller controls the transaction there.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

/**
 * Descrição do objeto
 *	DespesaEspecialPessoal
 * Descrição do processo
 *  Gerencia despesaEspecialPessoal, podendo listar, incluir, alterar e excluir
 * Sub-funcionalidades
 *	Implementadas 
 *      1. Listar DespesaEspecialPessoal
 *      2. Incluir DespesaEspecialPessoal         
 * 		3. Alterar DespesaEspecialPessoal
 * 		4. Excluir DespesaEspecialPessoal
 *Regras de Negócio
 *  
 *  	SubFunções de inclusão - incluirDespesaEspecialPessoal
 *   
 *      Valida chave unica - empenho, identificadorUnidadeGestora
 *      Ao gravar dar commit na inclusão
 *   
 *      SubFunções de alteração - alterarDespesaEspecialPessoal
 * 
 * 		Ao gravar dar commit na alteração
 * 
 * 
 *      SubFunções de exclucao - excluirDespesaEspecialPessoal
 * 
 * 		Ao gravar dar commit na exclusão, se solicitado
 * 
 */
public class DespesaEspecialPessoalBO extends SfingeBusinessBO {

  /**
   * Null until the first getInstanceDAO call, then reused by every later operation on this BO.
   */
  private DespesaEspecialPessoalDAO instanceDespesaEspecialPessoalDAO = null;

  public DespesaEspecialPessoalBO(String sessionId, int identificadorUnidadeGestora) {
    super(sessionId, identificadorUnidadeGestora);
  }

  public DespesaEspecialPessoalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
    if (this.instanceDespesaEspecialPessoalDAO == null) {
      // Built from this BO's own session id.
      this.instanceDespesaEspecialPessoalDAO = new DespesaEspecialPessoalDAO(super.getSessionID());
    }

    return this.instanceDespesaEspecialPessoalDAO;
  } 

  public List getListaDespesaEspecialPessoal() throws SfingeApplicationException, SfingeHibernateException {

    /**
     * Descrição do processo Lista as DespesaEspecialPessoal da unidade gestora
     */

    try {
      // The DAO already wraps Hibernate errors from this query as code 1303; the session is closed
      // in finally whether or not the listing succeeds.
      return (this.getInstanceDAO().getListaDespesaEspecialPessoal(super.getIdentificadorUnidadeGestora()));
    } catch (SfingeApplicationException sfingeA) {
      // Rewraps with the same code 1303 that the DAO uses for a failed read.
      throw new SfingeApplicationException(1303, sfingeA);
    } finally {
      closeHibernateSession();
    }
  }

  /**
   * Inclui uma DespesaEspecialPessoal
   * 
   * @param despesaEspecialPessoal (bean)
   */
  public DespesaEspecialPessoal incluirDespesaEspecialPessoal(DespesaEspecialPessoal despesaEspecialPessoal) throws SfingeApplicationException,
  SfingeHibernateException, SfingeBusinessException {

    /**
     * Descrição do processo Método para incluir uma DespesaEspecialPessoal.
     */

    try {

      // Executa a Inclusão do objeto
      despesaEspecialPessoal = this.getInstanceDAO().incluirDespesaEspecialPessoal(despesaEspecialPessoal, super.getIdentificadorUnidadeGestora());

      // Da o commit na transação
      super.commit();

    } catch (net.sf.hibernate.HibernateException hibernateException) {
      // The DAO already turns Hibernate errors from the save into code 1304, so this branch
      // handles failures raised outside that call, such as at commit; the rollback runs before the
      // error is classified.
      super.rollback();
      // A unique-key violation becomes code 5304, the same duplicate code used by insereImportacao
      // and verificarChaveUnica.
      if (super.isUniqueError(hibernateException)) {
        throw new SfingeApplicationException(5304);
      }
      // Any other Hibernate failure becomes 1304, the DAO's own save-failure code.
      throw new SfingeApplicationException(1304);
    } finally {
      closeHibernateSession();
    }

    // This is the bean the DAO returned.
    return despesaEspecialPessoal;
  }

  /**
   * Altera uma DespesaEspecialPessoal
   * 
   * @param despesaEspecialPessoal (bean)
   * @return DespesaEspecialPessoal
   */
  public DespesaEspecialPessoal alterarDespesaEspecialPessoal(DespesaEspecialPessoal despesaEspecialPessoal) throws SfingeApplicationException,
  SfingeHibernateException, SfingeBusinessException {

    /**
     * Método para alterar a DespesaEspecialPessoal
     */

    // Executa a alteração do objeto

    try {
      // The DAO wraps update errors as code 1310 and scopes the update to this BO's unidade
      // gestora.
      despesaEspecialPessoal = this.getInstanceDAO().alterarDespesaEspecialPessoal(despesaEspecialPessoal, super.getIdentificadorUnidadeGestora());

      // Da o commit na transação
      super.commit();

    } catch (net.sf.hibernate.HibernateException hibernateException) {
      super.rollback();
      // Every Hibernate failure here becomes 1310, which matches the DAO's own update-failure
      // code.
      throw new SfingeApplicationException(1310);
    } finally {
      closeHibernateSession();
    }

    return despesaEspecialPessoal;
  }

  /**
   * Exclui uma DespesaEspecialPessoal
   * 
   * @param despesaEspecialPessoal (bean)
   * @param isCommit se for carga de inicialização, fazer commit = false
   */
  public void excluirDespesaEspecialPessoal(DespesaEspecialPessoal despesaEspecialPessoal, boolean isCommit) throws SfingeApplicationException,
  SfingeHibernateException, SfingeBusinessException {

    /**
     * Descrição do processo Método para excluir uma DespesaEspecialPessoal
     * válida
     */

    // Executa a exclusão do objeto
    try {
      // Only the bean's id is used, and the delete matches on both id and unidade gestora, so a
      // record that belongs to another unit is never removed.
      this.getInstanceDAO().excluirDespesaEspecialPessoal(despesaEspecialPessoal.getId(), super.getIdentificadorUnidadeGestora());

      // When isCommit is false, as for an initial load, this method does no commit, rollback or
      // session close, so several deletions can share one transaction that the caller ends.
      if (isCommit) {
        super.commit();        
      }
    } catch (net.sf.hibernate.HibernateException hibernateException) {
      if (isCommit) {
        super.rollback();        
      }

      // Thrown in both modes, so a caller that passes isCommit false must roll back itself.
      throw new SfingeApplicationException(1309);
    } finally {
      if (isCommit) {
        closeHibernateSession();        
      }
    }

  }

  /**
   * Import hook that performs no checks and adds nothing to lstErro.
   */
  public void verificarRegraImportacao(Object bean, List lstErro) {

  }

  /* (non-Javadoc)
   * @see br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO#insereImportacao(java.lang.Object)
   */
  @Override
  public void insereImportacao(Object obj) throws SfingeApplicationException,
      SfingeHibernateException, SfingeBusinessException {

    try {
      // Inserts without commit or session close, leaving both to the import process that calls
      // this.
      this.getInstanceDAO().incluirDespesaEspecialPessoal((DespesaEspecialPessoal) obj, super.getIdentificadorUnidadeGestora());
    } catch (SfingeApplicationException sfinge) {
      // A unique-key failure becomes business error 5304, and any other application error is
      // rethrown unchanged.
      if (SfingeBusinessDAO.isUniqueError(sfinge)) {
        throw new SfingeBusinessException(5304);
      } else {
        throw sfinge;
      }
    }
    catch (ClassCastException classCast) {
      // An argument that is not a DespesaEspecialPessoal becomes business error 1312.
      throw new SfingeBusinessException(1312, classCast);
    }
  }

  /**
   * Always false.
   */
  public boolean verificarRegraIndividual() {
    return false;
  }  
  
  public List getListDespesaEspecialPessoalPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {

    /**
     * Descrição do processo Listar todas as DespesaEspecialPessoal pela
     * competencia.
     */

    List list;
    try {
      list = this.getInstanceDAO().getListDespesaEspecialPessoalPorCompetencia(competencia,  super.getIdentificadorUnidadeGestora());
    } finally {
      // The session is closed whether or not the query succeeds.
      super.closeHibernateSession();
    }

    return (list);
  }

  public DespesaEspecialPessoal getChaveUnica(long empenhoId) throws SfingeApplicationException, SfingeHibernateException {

    // Returns null when no record exists for the empenho in this unit, and leaves the session
    // open.
    return (this.getInstanceDAO().getChaveUnica(empenhoId, super.getIdentificadorUnidadeGestora()));

  }

  public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
    
    //verifica chave unica
    DespesaEspecialPessoal despesaEspecialPessoal = (DespesaEspecialPessoal) obj;

    // The unique key is the empenho within the unit. For example, if empenho id 10 already has a
    // record in this unit, the lookup returns it and 5304 is thrown.
    if (this.getChaveUnica(despesaEspecialPessoal.getEmpenho().getId()) != null) {
      throw new SfingeUniqueKeyException(5304);
    }

  }
  
  /**
   * No checks are made, and lstErro is left unchanged.
   */
  public void verificarRegraNegocioRem(List lstErro) {
  }

  public void verificarRegraNegocioRem(Object bean, List lstErro) {
    
  }
  
}
