/*
 * Applies the business rules for ReintegracaoReadmissao records. Each record is stored as two
 * rows: an AtoPessoal row and a ReintegracaoReadmissao row that share one id and are scoped to
 * this object's unidade gestora. Include and alter run a date check first. They then write the
 * AtoPessoal through AtoPessoalDAO and the dependent row through ReintegracaoReadimissaoDAO, and
 * either commit once or roll back and map the failure to an application error code. Delete goes in
 * the reverse order. The DAOs and the AtoPessoalBO are built lazily from the session id given to
 * the constructor, and most public methods close the Hibernate session in a finally block, while
 * the import methods neither commit nor close it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reintegracaoReadimissao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel.CargoGrupoReferenciaNivelBO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.NonUniqueResultException;

/**
 * Classe que efetua as regras de negocio relativas
 * ao Bean ReintegracaoReadmissao e dependentes.
 * 
 */
public class ReintegracaoReadimissaoBO extends SfingeBusinessBO implements IImportacaoBO {

	/**
	 * Built on first use by getInstanceAtoPessoalBO with the same session id and unidade gestora;
	 * used for the unique-key checks.
	 */
	private AtoPessoalBO instanceAtoPessoalBO;
	/**
	 * Built on first use by getInstanceDAO and reused for every ReintegracaoReadmissao read and
	 * write of this object.
	 */
	private ReintegracaoReadimissaoDAO instanceReintegracaoReadimissaoDAO;
	/**
	 * Built on first use by getInstanceAtoPessoalDAO; writes the parent AtoPessoal row of each
	 * record.
	 */
	private AtoPessoalDAO instanceAtoPessoalDAO;

	/**
	 * Responsavel por iniciar o objeto de controle HibernateSession
	 * da classe base.
	 * 
	 * @param strSessionID
	 * @param identificadorUnidadeGestora
	 */
	public ReintegracaoReadimissaoBO(final String strSessionID, final int identificadorUnidadeGestora) {
		// The session id and unidade gestora stored by the base class scope every DAO and BO this
		// object later creates.
		super(strSessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * Retorna a instancia do objeto ReintegracaoReadimissaoDAO.
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public ReintegracaoReadimissaoDAO getInstanceDAO()	throws SfingeApplicationException, SfingeHibernateException {
		// Created once and reused, so every write made during one call goes through DAOs bound to
		// the same session id.
		if (instanceReintegracaoReadimissaoDAO == null) {
			instanceReintegracaoReadimissaoDAO = new ReintegracaoReadimissaoDAO(super.getSessionID());
		}
		return instanceReintegracaoReadimissaoDAO;
	}	
	
	/**
	 * Retorna a instancia do objeto AtoPessoalDAO.
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public AtoPessoalDAO getInstanceAtoPessoalDAO()	throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalDAO == null) {
			instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
		}
		return instanceAtoPessoalDAO;
	}	
	
	/**
	 * Obtem uma lista de ReintegracaoReadimissao dado o seu tipo.
	 * 
	 * @param tipoReintegracaoReadmissao
	 * @return Lista de ReintegracaoReadimissao.
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public List getListaReintegracaoReadimissao(final long tipoReintegracaoReadmissao)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
            // Filters on the AtoPessoal type id and this object's unidade gestora. Only
            // SfingeApplicationException is rewrapped as 1303; SfingeHibernateException propagates
            // as thrown. The session is closed on success as well as on failure.
            return this.getInstanceDAO().getListaReintegracaoReadimissao(
                    tipoReintegracaoReadmissao,
                    super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Inclui um ReintegracaoReadmissao.
	 * Faz a inclusao de um registro herdado de AtoPessoal.
	 * @param reintegracaoReadmissao
	 * @return reintegracaoReadmissao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public ReintegracaoReadmissao incluirReintegracaoReadmissao(ReintegracaoReadmissao reintegracaoReadmissao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {

			// Runs before any write. The 5011 business exception thrown here is caught by the
			// block below, so callers receive it as application code 1304 wrapping it.
			if (verificaDataPublicacao(reintegracaoReadmissao)) {
				throw new SfingeBusinessException(5011);
			}

			// Unique-key check on the AtoPessoal before the insert; it is called with true here
			// and with false after the writes in alterarReintegracaoReadmissao.
			this.getInstanceAtoPessoalBO().verificarChaveUnica(reintegracaoReadmissao.getAtoPessoal(), true);
			
			// The AtoPessoal must be written first, because the id of the AtoPessoal returned here
			// becomes the id of the ReintegracaoReadmissao row, giving both rows one key.
			reintegracaoReadmissao.
				setAtoPessoal(this.getInstanceAtoPessoalDAO().
						incluirAtoPessoal(reintegracaoReadmissao.getAtoPessoal(), 
								super.getIdentificadorUnidadeGestora()));
			
			reintegracaoReadmissao.setId(reintegracaoReadmissao.getAtoPessoal().getId());
			// Overwrites whatever unidade gestora the bean carried with this object's, so both
			// rows land in the same scope.
			reintegracaoReadmissao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			
			reintegracaoReadmissao = this.getInstanceDAO().incluirReintegracaoReadmissao(reintegracaoReadmissao);
			// A single commit covers both inserts, so a failure in either one is undone by the
			// rollback below and leaves neither row.
			super.commit();
			
		} catch (Exception e) {
			super.rollback();
			// Unique-key failures are mapped by AtoPessoal type id: 8 gives 3511, any other id
			// gives 3516. Every other failure, including the 5011 above, becomes 1304 wrapping the
			// cause.
			if(e instanceof NonUniqueResultException || e instanceof SfingeUniqueKeyException){
				if(reintegracaoReadmissao.getAtoPessoal().getTipoAtoPessoal().getId() == 8){
					throw new SfingeApplicationException(3511);	
				}
				else{
					throw new SfingeApplicationException(3516);	
				}
			}
			else{
				throw new SfingeApplicationException(1304, e);
			}
		} finally {
			// Runs after either the commit or the rollback, so the session never outlives this
			// call.
			closeHibernateSession();
		}
		return reintegracaoReadmissao;
	}
	
	
	/**
	 * Altera um ReintegracaoReadmissao atraves do DAO.
	 * 
	 * @param reintegracaoReadmissao
	 * @return reintegracaoReadmissao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public ReintegracaoReadmissao alterarReintegracaoReadmissao(ReintegracaoReadmissao reintegracaoReadmissao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {		
			// Same missing-date rule as on include. The 5011 ends up wrapped as 1303 by the catch
			// below.
			if(verificaDataPublicacao(reintegracaoReadmissao)){throw new SfingeBusinessException(5011);} 
			// Order is: update the AtoPessoal, update the dependent row, then check the unique key
			// with false. A duplicate is therefore found after the writes and removed by the
			// rollback.
			reintegracaoReadmissao.setAtoPessoal(this.getInstanceAtoPessoalDAO().
					alterarAtoPessoal(reintegracaoReadmissao.getAtoPessoal(),super.getIdentificadorUnidadeGestora()));
			reintegracaoReadmissao = this.getInstanceDAO().alterarReintegracaoReadmissao(reintegracaoReadmissao, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalBO().verificarChaveUnica(reintegracaoReadmissao.getAtoPessoal(),false);
			super.commit();
			
		} catch (Exception e) {
			super.rollback();
			// Only NonUniqueResultException is mapped by type id (8 gives 3511, otherwise 3516);
			// any other exception becomes 1303 wrapping the cause.
			if(e instanceof NonUniqueResultException){
				if(reintegracaoReadmissao.getAtoPessoal().getTipoAtoPessoal().getId() == 8){
					throw new SfingeApplicationException(3511);	
				}
				else{
					throw new SfingeApplicationException(3516);	
				}
			}
			else{
				throw new SfingeApplicationException(1303, e);
			}
		} finally {
			closeHibernateSession();
		}
		return reintegracaoReadmissao;
	}
	
	/**
	 * Exclui um ReintegracaoReadmissao atraves do DAO.
	 * 
	 * @param reintegracaoReadmissao
	 * @return reintegracaoReadmissao
	 * @throws SfingeBusinessException,SfingeApplicationException, SfingeHibernateException
	 */
	public ReintegracaoReadmissao excluirReintegracaoReadmissao(ReintegracaoReadmissao reintegracaoReadmissao, final boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			// Deletes the dependent row before its AtoPessoal, the reverse of the insert order;
			// the AtoPessoal is removed by id within this unidade gestora.
			this.getInstanceDAO().excluirReintegracaoReadmissao(reintegracaoReadmissao, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalDAO().excluirAtoPessoal(reintegracaoReadmissao.getAtoPessoal().getId(),super.getIdentificadorUnidadeGestora());
			// With isCommit false the caller owns the transaction and the session, and nothing is
			// committed, rolled back or closed here. This lets the delete join a larger unit of
			// work.
			if(isCommit){
				super.commit();
			}
		} catch (HibernateException e) {
			if(isCommit){
				super.rollback();
			}
			throw new SfingeApplicationException(1309);
		} finally {
			if(isCommit){
				closeHibernateSession();
			}
		}
		return reintegracaoReadmissao;
	}
	
	/**
	 * Verifica se falta a data de inicio de vigencia do vencimento do cargo.
	 * 
	 * @param reintegracaoReadmissao reintegracao ou readmissao a verificar.
	 * @return true se a data de inicio de vigencia do vencimento nao foi informada.
	 */
	private boolean verificaDataPublicacao(ReintegracaoReadmissao reintegracaoReadmissao){
		// Returns true exactly when the VencimentoCargo or its start-of-validity date is absent.
		// Both dates are reordered to yyyyMMdd strings, e.g. 05/03/2010 gives "2010" + "03" + "05"
		// = 20100305, but only the vencimento date decides the result.
		String dataPublicacao = "";
		String dataInicVigVenc = "";
		SimpleDateFormat formador = new SimpleDateFormat("dd/MM/yyyy");
		
		if(reintegracaoReadmissao.getAtoPessoal() != null &&
				reintegracaoReadmissao.getAtoPessoal().getDataPublicacao() != null){
			dataPublicacao = formador.format(reintegracaoReadmissao.getAtoPessoal().getDataPublicacao());
			dataPublicacao = dataPublicacao.substring(6, 10) + dataPublicacao.substring(3, 5) + dataPublicacao.substring(0, 2);
		}
		
		if(reintegracaoReadmissao.getAtoPessoal().getVencimentoCargo() != null &&
				reintegracaoReadmissao.getAtoPessoal().getVencimentoCargo().getDataInicioVigenciaVencimento() != null){
			dataInicVigVenc = formador.format(reintegracaoReadmissao.getAtoPessoal().getVencimentoCargo().getDataInicioVigenciaVencimento());
			dataInicVigVenc = dataInicVigVenc.substring(6, 10) + dataInicVigVenc.substring(3, 5) + dataInicVigVenc.substring(0, 2);
		}			
			
		// An empty string means the vencimento block above found no date to format.
		if(dataInicVigVenc.equals("")){ 
			return true;
		}
		return false;
	}

	/**
	 * Import path: the same two-row insert as incluirReintegracaoReadmissao, but without the date
	 * check, the unique-key pre-check, a commit or a session close, so the transaction stays open
	 * for whatever drives the import.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ReintegracaoReadmissao reintegracaoReadmissao = (ReintegracaoReadmissao)obj;
		try{
			reintegracaoReadmissao.setAtoPessoal(this.getInstanceAtoPessoalDAO().
					incluirAtoPessoal(reintegracaoReadmissao.getAtoPessoal(), super.getIdentificadorUnidadeGestora()));
			reintegracaoReadmissao.setId(reintegracaoReadmissao.getAtoPessoal().getId());
			reintegracaoReadmissao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			getInstanceDAO().incluirReintegracaoReadmissao(reintegracaoReadmissao);
		}catch (SfingeApplicationException e) {
			// When the base class classifies the error as a unique-key error, type id 8 gives 3511
			// and any other id gives 3516; other application errors are rethrown unchanged.
			if(super.isUniqueError(e)){
				if(reintegracaoReadmissao.getAtoPessoal().getTipoAtoPessoal().getId() == 8){
					throw new SfingeApplicationException(3511);	
				}
				else{
					throw new SfingeApplicationException(3516);	
				}
			}
			else{
				throw e;
			}
		}catch(ClassCastException e){
			throw new SfingeBusinessException(1312, e);
		}
	}

	/**
	 * Looks up by numero do ato and type id within this unidade gestora. Unlike the list methods,
	 * it leaves the session open.
	 */
	public ReintegracaoReadmissao getChaveUnica (String numeroAto,
			long idTipoAtoPessoal) throws SfingeApplicationException, SfingeHibernateException{
		return this.getInstanceDAO().getChaveUnica(numeroAto, idTipoAtoPessoal,super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Uses AtoPessoalBO's JDBC key check. On a duplicate it throws SfingeUniqueKeyException: type
	 * id 9 gives 3516, and every other id gives 3511.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ReintegracaoReadmissao reintegracaoReadmissao = (ReintegracaoReadmissao)obj;
		if(this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(reintegracaoReadmissao.getAtoPessoal())){
			if(reintegracaoReadmissao.getAtoPessoal().getTipoAtoPessoal().getId() == 9){
				throw new SfingeUniqueKeyException(3516);	
			}
			else{
				throw new SfingeUniqueKeyException(3511);
			}
		}
	}
	

	/**
	 * Collects errors into lstErro instead of throwing. It adds 5014 when
	 * Util.isDataMaiorFimPeriodoCompetencia holds for the publication date against the released
	 * competencia. It adds 3404 when no CargoGrupoReferenciaNivel matches the vencimento's grupo,
	 * referencia and nivel for the cargo.
	 */
	public void verificarRegraImportacao(Object bean,List lstErro) {
		ReintegracaoReadmissao reintegracaoReadmissao = (ReintegracaoReadmissao)bean;
		Date anoMes = null;
		CompetenciaBO competenciaBO  = null;
		
        try {

        	// A separate CompetenciaBO on the same session id and unidade gestora supplies the
        	// released competencia.
        	competenciaBO = new CompetenciaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
        	
        	anoMes = reintegracaoReadmissao.getAtoPessoal().getDataPublicacao();
            if (Util.isDataMaiorFimPeriodoCompetencia(competenciaBO.getCompetenciaLiberada(), anoMes)) {
                lstErro.add(new SfingeBusinessException(5014));
            }
            
            Cargo cargo = reintegracaoReadmissao.getAtoPessoal().getCargo();
            VencimentoCargo vencimentoCargo = reintegracaoReadmissao.getAtoPessoal().getVencimentoCargo();
            
            List list = null;
            CargoGrupoReferenciaNivelBO nivelBO = new CargoGrupoReferenciaNivelBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
            	list = nivelBO.getListCargoGrupoReferenciaNivelPorUnique(vencimentoCargo.getCodigoGrupo(), 
            					vencimentoCargo.getCodigoReferencia(), 
            					vencimentoCargo.getCodigoNivel(), 
            					cargo.getId());
            	// Only an empty match list is an error; a list of any other size passes.
            	if (list.size() == 0) {
            		lstErro.add(new SfingeBusinessException(3404));
            	}
            
        } catch (Exception e) {
        	lstErro.add(new SfingeBusinessException(5014));
        }
	}

	/**
	 * The removal-rule hooks of the import interface are empty here, so they never add an error.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {

	}

	public boolean verificarRegraIndividual() {
		return false;
	}

    public void verificarRegraNegocioRem(List lstErro) {
        
    }
    
	/**
	 * Same wrapping and closing as getListaReintegracaoReadimissao, with the competencia matched
	 * on the AtoPessoal row by the DAO.
	 */
	public List getLstReintegracaoReadmissaoPorCompetencia(long competenciaSelecionada) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstReintegracaoReadmissaoPorCompetencia(competenciaSelecionada, getIdentificadorUnidadeGestora() );
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}
    
    /**
     * Created on first use and reused by incluir, alterar and verificarChaveUnica, all with this
     * object's session id and unidade gestora.
     */
    public AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalBO == null) {
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		}
		return instanceAtoPessoalBO;
	}
}
