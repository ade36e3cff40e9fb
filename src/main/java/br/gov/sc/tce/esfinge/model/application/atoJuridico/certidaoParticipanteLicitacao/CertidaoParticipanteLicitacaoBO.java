/*
 * Business layer for certificates of bidding participants. It checks the validity-date rule, hands
 * persistence to a lazily created CertidaoParticipanteLicitacaoDAO and manages the transaction
 * around each call. The listing, inclusion and alteration methods close the Hibernate session in a
 * finally block, and the write methods commit on success and roll back on HibernateException, so
 * one call is one complete unit of work. Deletion with isCommit false and insereImportacao leave
 * commit and close to their caller. DAO failures are rewrapped as SfingeApplicationException or
 * SfingeBusinessException with numeric codes.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.hibernate.HibernateException;

@SuppressWarnings({"rawtypes","unchecked"})
public class CertidaoParticipanteLicitacaoBO extends SfingeBusinessBO {
    // Created on first use by getInstanceDAO and then reused for every later call on this BO, so
    // all its operations share the DAO built from this BO's session ID.
    private CertidaoParticipanteLicitacaoDAO certidaoParticipanteLicitacaoDAO;

    private ProcessoLicitatorio processoLicitatorio;

    private String sessionId = null;
    
    // The session ID and unit identifier go to the superclass. Every DAO call below passes
    // getIdentificadorUnidadeGestora, so reads and writes stay within that unit.
    public CertidaoParticipanteLicitacaoBO(String sessionID,int identificadorUnidadeGestora) {
        super(sessionID,identificadorUnidadeGestora);
        sessionId = sessionID;
    }

    // Lists the certificates of one participant. A DAO SfingeApplicationException is rewrapped
    // with code 1303. The session is closed whether or not the query succeeds, so the returned
    // entities are detached.
    public List getListCertidaoParticipanteLicitacao(long idParticipante) throws SfingeHibernateException, SfingeApplicationException { 
        try{
            return getInstanceDAO().getListCertidaoParticipanteLicitacao(idParticipante, true,super.getIdentificadorUnidadeGestora());        
        }catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L,e);
        }finally{
            super.closeHibernateSession();
        }
    }
    
    // Same wrapping and session close as above, but for every certificate of the unit, with no
    // participant filter.
    public List getListCertidaoParticipanteLicitacao() throws SfingeHibernateException, SfingeApplicationException { 
        try{
            return getInstanceDAO().getListCertidaoParticipanteLicitacao(super.getIdentificadorUnidadeGestora());        
        }catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L,e);
        }finally{
            super.closeHibernateSession();
        }
    }
    
    // The rule check runs before any database work, so a SfingeBusinessException from it leaves no
    // transaction to undo. On HibernateException the transaction is rolled back, and a unique-key
    // violation becomes code 2514.
    public CertidaoParticipanteLicitacao incluirCertidaoParticipanteLicitacao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao, ProcessoLicitatorio processoLicitatorio) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        
        // 22 - Data de Validade da Certidão não pode ser anterior à Data da Abertura do CERTAME
        DtEmissaoCertidaoMenorIgualCERTAME(certidaoParticipanteLicitacao, processoLicitatorio);
        
        try{
            this.processoLicitatorio = processoLicitatorio;
            certidaoParticipanteLicitacao = getInstanceDAO().incluirCertidaoParticipanteLicitacao(certidaoParticipanteLicitacao,super.getIdentificadorUnidadeGestora());
            // The commit comes only after the DAO has saved the object. The reference returned to
            // the caller is the one the DAO handed back.
            super.commit();
        }catch (HibernateException e) {
             super.rollback();
             if (super.isUniqueError(e))                    
               throw new SfingeApplicationException(2514L);
             else
             throw new SfingeApplicationException(1304L, e);
        }finally{
            super.closeHibernateSession();
        }
        return certidaoParticipanteLicitacao;   
    }

    // Same order as inclusion: rule check first, then update and commit. On any HibernateException
    // it rolls back and raises code 1310, with no unique-key distinction.
    public CertidaoParticipanteLicitacao alterarCertidaoParticipanteLicitacao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao, ProcessoLicitatorio processoLicitatorio) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        // 22 - Data de Validade da Certidão não pode ser anterior à Data da Abertura do CERTAME
        DtEmissaoCertidaoMenorIgualCERTAME(certidaoParticipanteLicitacao, processoLicitatorio);
        
        try {
            this.processoLicitatorio = processoLicitatorio;
            certidaoParticipanteLicitacao = getInstanceDAO().alterarCertidaoParticipanteLicitacao(certidaoParticipanteLicitacao,super.getIdentificadorUnidadeGestora());
            super.commit();
        }
        catch (HibernateException e) {
            super.rollback();
            throw new SfingeApplicationException(1310L);
        }finally{
            super.closeHibernateSession();
        }
        return certidaoParticipanteLicitacao;
    }

    // isCommit decides who owns the transaction. True makes this call commit, roll back on failure
    // and close the session. False leaves all three to a caller that deletes as part of a larger
    // unit of work. Only the certificate's id is used.
    public void excluirCertidaoParticipanteLicitacao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        try{
            getInstanceDAO().excluirCertidaoParticipanteLicitacao(certidaoParticipanteLicitacao.getId(),super.getIdentificadorUnidadeGestora());
            if(isCommit)
                super.commit();
        }catch(HibernateException e){
            if(isCommit)
                super.rollback();
            throw new SfingeApplicationException(1309L);
        }finally{
            if(isCommit)
                super.closeHibernateSession();
        }
    }

    //Metodo de instancia do DAO
    public CertidaoParticipanteLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        // The DAO is bound to the superclass session ID at the moment of this first call.
        if(certidaoParticipanteLicitacaoDAO == null)
            certidaoParticipanteLicitacaoDAO = new CertidaoParticipanteLicitacaoDAO(super.getSessionID());
        return certidaoParticipanteLicitacaoDAO;
    }

    // regra 22 - Data de Validade da Certidão não pode ser anterior à Data da Abertura do CERTAME
    public void DtEmissaoCertidaoMenorIgualCERTAME(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao, ProcessoLicitatorio processoLicitatorio) throws SfingeBusinessException {
        
        // Each date is rendered as yyyyMMdd digits and parsed to a long. Year, month and day sit
        // in fixed positions from most to least significant, so numeric order equals calendar
        // order at day precision and any time of day is ignored.
        SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
        
        Long.parseLong(formatador.format(certidaoParticipanteLicitacao.getDataEmissaoCertidao()));
        
        long dtValidade = Long.parseLong(formatador.format(certidaoParticipanteLicitacao.getDataValidadeCertidao()));
        
        // A missing opening date becomes 0, so any validity date passes. Only this date has a null
        // guard.
        long dtAberturaCertame = ((processoLicitatorio.getDataAberturaCertame() == null) ? 0 : Long.parseLong(formatador.format(processoLicitatorio.getDataAberturaCertame())));

        // The comparison is strictly less than: a validity date on the same day as the opening
        // passes, while one a day earlier raises code 2517.
        if(dtValidade < dtAberturaCertame)
            throw new SfingeBusinessException(2517L);
    }
    
    // Filters by competência and unit, with the same 1303 wrapping and session close as the other
    // listings.
    public List getListCertidaoParticipanteLicitacaoPorCompetencia(long competencia) throws SfingeHibernateException, SfingeApplicationException { 
        try{
            return getInstanceDAO().getListCertidaoParticipanteLicitacaoPorCompetencia(competencia,super.getIdentificadorUnidadeGestora());        
        }catch (SfingeApplicationException e) {
            throw new SfingeApplicationException(1303L,e);
        }finally{
            super.closeHibernateSession();
        }
    }

    public void verificarRegraNegocioRem(Object bean, List lstErro) {
        
    }

    public boolean verificarRegraIndividual() {
        return false;
    }

    public void verificarRegraNegocioRem(List lstErro) {
        
    }

    public void verificarRegraImportacao(Object command, List lstErro) {
        
    }

    @Override
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {    
        // Used for import. It applies the same date rule, taking the bidding process from the
        // certificate's participant, then saves without committing or closing the session. A
        // unique-key failure becomes business code 2514, other application errors pass through
        // unchanged, and an object that is not a certificate yields 1312.
        try {
            //Verifica se a Data de Validade da Certidao nao e anterior a Data da Abertura do Certame
            DtEmissaoCertidaoMenorIgualCERTAME( (CertidaoParticipanteLicitacao) obj, ((CertidaoParticipanteLicitacao) obj).getParticipanteLicitacao().getProcessoLicitatorio());
            
            getInstanceDAO()
                    .incluirCertidaoParticipanteLicitacao((CertidaoParticipanteLicitacao) obj,super.getIdentificadorUnidadeGestora());
        }
        catch (SfingeApplicationException e) {
            if(SfingeBusinessDAO.isUniqueError(e))
                throw new SfingeBusinessException(2514L);
            throw e;
        }
        catch (ClassCastException e) {
            throw new SfingeBusinessException(1312L,e);
        }
       
    }

    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
        CertidaoParticipanteLicitacao certidaoParticipanteLicitacao = (CertidaoParticipanteLicitacao) obj;
        // Throws SfingeUniqueKeyException 2514 when findJDBC reports an existing row for this
        // certificate within the unit, and returns normally otherwise. A non-certificate argument
        // fails at the cast above.
        if (this.getInstanceDAO().findJDBC(certidaoParticipanteLicitacao,super.getIdentificadorUnidadeGestora())) {
            throw new SfingeUniqueKeyException(2514L);            
        }
    }
    
    public CertidaoParticipanteLicitacao getChaveUnica(long idTipoCertidao, long idParticipanteLicitacao, String numeroCertidao) throws SfingeApplicationException, SfingeHibernateException {
        // Looks up a certificate by type, participant, number and unit, getting null when none
        // matches. Unlike the listings, this method leaves the session open.
        return  getInstanceDAO().getChaveUnica(idTipoCertidao, idParticipanteLicitacao, numeroCertidao,super.getIdentificadorUnidadeGestora());
    }    
   
}
