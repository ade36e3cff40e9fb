/*
 * Business layer for pension beneficiaries, which wraps BeneficiarioPensaoDAO calls with
 * transaction handling and turns persistence failures into coded application or business
 * exceptions. The DAO is created on first use and then reused, bound to the BO's session ID. Every
 * call passes the BO's management-unit identifier, so reads and writes stay within that unit. The
 * interactive operations commit or roll back and close the Hibernate session in finally. The
 * import methods (verificarRegraImportacao, insereImportacao, verificarChaveUnica) do not commit
 * or close the session themselves, and tratarRegrasNegocio checks the order of the request date
 * and the act's publication date.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.beneficiarioPensao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class BeneficiarioPensaoBO extends SfingeBusinessBO
{
    private BeneficiarioPensaoDAO instanceBeneficiarioPensaoDAO;
    
    private PensaoMorte pensaoMorte;
    
    public BeneficiarioPensaoBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * The DAO is built on the first call and the same instance is returned after that, so every
     * operation of one BO uses a DAO tied to the same session ID.
     */
    public BeneficiarioPensaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException
    {
        if (this.instanceBeneficiarioPensaoDAO == null) {
            this.instanceBeneficiarioPensaoDAO = new BeneficiarioPensaoDAO(super.getSessionID());
        }
        
        return this.instanceBeneficiarioPensaoDAO;
    }

    public List getListaBeneficiarioPensao(long idPensao) throws SfingeApplicationException, SfingeHibernateException
    {
        try {
            // Passing the BO's unit identifier restricts the result to this unit's beneficiaries
            // of idPensao. The session is closed in finally whether the query succeeds or fails.
            return this.getInstanceDAO().getListaBeneficiarioPensao(idPensao, super.getIdentificadorUnidadeGestora());
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        } finally {
            this.closeHibernateSession();
        }
    }

    public BeneficiarioPensao incluirBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try {
            // Commit runs only after the DAO save returns. A HibernateException rolls the
            // transaction back, and one that isUniqueError recognises as a duplicate key is
            // reported as code 3901, the code verificarChaveUnica and insereImportacao also use
            // for duplicates.
            beneficiarioPensao = this.getInstanceDAO().incluirBeneficiarioPensao(beneficiarioPensao, super.getIdentificadorUnidadeGestora());
            this.commit();
        } catch (HibernateException e) {
            this.rollback();
            if (super.isUniqueError(e)) {
                throw new SfingeApplicationException(3901L);
            }
            throw new SfingeApplicationException(1304L);
        } finally {
            this.closeHibernateSession();
        }
        
        return beneficiarioPensao;
    }
    
    public BeneficiarioPensao alterarBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try {
            // Any HibernateException during the update or commit rolls back and is rethrown as
            // code 1310.
            beneficiarioPensao = this.getInstanceDAO().alterarBeneficiarioPensao(beneficiarioPensao, super.getIdentificadorUnidadeGestora());
            this.commit();
        } catch (HibernateException e) {
            this.rollback();
            throw new SfingeApplicationException(1310L);
        } finally {
            this.closeHibernateSession();
        }
        
        return beneficiarioPensao;
    }
    
    /**
     * Trata as regras de negócio do Beneficiario por Pensao.
     * @param beneficiarioPensao
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    public void tratarRegrasNegocio(BeneficiarioPensao beneficiarioPensao) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {

        long dtRequerimento;
        long dtPublicacao;

        // Without a request date, no rule applies and the method returns quietly.
        if (beneficiarioPensao.getDataRequerimento() != null) {
            // The yyyyMMdd pattern turns each date into a number that sorts in date order and
            // drops the time of day, e.g. 15 March 2010 becomes 20100315.
            SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");

            dtRequerimento = Long.parseLong(formatador.format(beneficiarioPensao.getDataRequerimento()));
            // When a request date is present, the pension, its AtoPessoal and the publication date
            // must all be non-null, or this line throws NullPointerException.
            dtPublicacao = Long.parseLong(formatador.format(beneficiarioPensao.getPensaoMorte().getAtoPessoal().getDataPublicacao()));
            // Example: a request of 20100301 against a publication of 20100315 gives 20100301 <
            // 20100315, so 3904 is thrown. A request on the same day as the publication passes.
            if (dtRequerimento < dtPublicacao) {
                throw new SfingeBusinessException(3904L);
            }
            
        }

    }
    
    /**
     * With isCommit false, this method neither commits, rolls back nor closes the session, so the
     * caller can run it inside a larger transaction. A HibernateException is still reported as
     * code 1309 in both modes.
     */
    public BeneficiarioPensao excluirBeneficiarioPensao(BeneficiarioPensao beneficiarioPensao, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try {
            this.getInstanceDAO().excluirBeneficiarioPensao(beneficiarioPensao.getId(), super.getIdentificadorUnidadeGestora());
            if (isCommit) {
                this.commit();
            }
        } catch (HibernateException e) {
            if (isCommit) {
                this.rollback();
            }

            throw new SfingeApplicationException(1309L);
        } finally {
            if (isCommit) {
                this.closeHibernateSession();
            }
        }
        
        return beneficiarioPensao;

    }   
    
    /**
     * Unlike getListaBeneficiarioPensao, this read does not close the Hibernate session itself.
     */
    public List getBeneficiarioPensaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException{
    	
    	try {
            return this.getInstanceDAO().getListaBeneficiarioPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
            
        } catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    	
    }
    
    /*Métodos para regras de importacao*/
    public void verificarRegraNegocioRem(Object bean, List lstErro){
		//implementar se necessario	
	}

	public boolean verificarRegraIndividual(){
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
		//implementar se necessario
	}

	/**
	 * Validation failures are added to lstErro instead of being thrown, so the import can go on
	 * with other beans. If validate fails, validateMaiorIgual2009 is skipped, so each bean adds at
	 * most one error here.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro){
		// A bean of another type throws ClassCastException, which this method does not catch.
		BeneficiarioPensao beneficiarioPensao = (BeneficiarioPensao)bean;
		try{
			beneficiarioPensao.validate();
			// The extra checks run only when the inherited isMaiorIgual2009 holds.
			if(isMaiorIgual2009()){
				beneficiarioPensao.validateMaiorIgual2009();	
			}
			
		}catch(SfingeValidateException e){
			lstErro.add(new SfingeBusinessException(e.getErrorCode(),e));
		}
	}

    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {
        try {
            BeneficiarioPensao beneficiarioPensao = (BeneficiarioPensao)obj;
            // The bean is only saved here, with no commit.
            beneficiarioPensao = this.getInstanceDAO().incluirBeneficiarioPensao(beneficiarioPensao, super.getIdentificadorUnidadeGestora());

        } catch (SfingeApplicationException e) {
            // A duplicate key becomes business exception 3901. Any other
            // SfingeApplicationException is rethrown unchanged.
            if (SfingeBusinessDAO.isUniqueError(e)) {
                throw new SfingeBusinessException(3901L);
            }
            
            throw e;
        } catch (ClassCastException e) {
            // An object that is not a BeneficiarioPensao is reported as business exception 1312.
            throw new SfingeBusinessException(1312L, e);
        }

    }
    
    /**
     * The result is null when no beneficiary has this cota number for the pension within the BO's
     * unit.
     */
    public BeneficiarioPensao getChaveUnica(int numeroSequencialCota, long idPensaoMorte) throws SfingeApplicationException, SfingeHibernateException
    {
        return this.getInstanceDAO().getChaveUnica(numeroSequencialCota, idPensaoMorte, super.getIdentificadorUnidadeGestora());
        
    }    
    
    /**
     * This checks for a duplicate before insertion. It needs the bean's pensaoMorte to be
     * non-null, and throws 3901 when a beneficiary with the same cota number already exists under
     * the same pension and unit.
     */
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
    {
        BeneficiarioPensao beneficiarioPensao = (BeneficiarioPensao)obj;
        if (this.getChaveUnica(beneficiarioPensao.getNumeroSequencialCota(), beneficiarioPensao.getPensaoMorte().getId()) != null) {
            throw new SfingeUniqueKeyException(3901L);
        }

    }
    
    /**
     * The returned map has the key BeneficiarioPensao.class and the value
     * ExclusaoUtil.getTamanhoLista computes for the pension's beneficiaries in this unit. The
     * session is left open.
     */
    public Map countRelacionamentos(PensaoMorte pensaoMorte) throws SfingeApplicationException, SfingeHibernateException
    {
        Map retorno = new HashMap();
        
        List listaBeneficiarioPensao = null;
        
        listaBeneficiarioPensao = this.getInstanceDAO().getListaBeneficiarioPensao(pensaoMorte.getId(), super.getIdentificadorUnidadeGestora());
        retorno.put(BeneficiarioPensao.class ,ExclusaoUtil.getTamanhoLista(listaBeneficiarioPensao));
        
        return retorno;
    }
    
}
