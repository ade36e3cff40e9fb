/*
 * Business layer for the text files of the TCE accounts submission: it wraps a lazily created
 * ArquivoTextoPrestacaoContasTCEDAO, scopes calls to the unidade gestora held by SfingeBusinessBO,
 * and owns the transaction and session around each DAO call. Listing methods close the session
 * when done; insert and update check or map the unique key and commit, rolling back on Hibernate
 * failure. Deletion can join a caller's transaction, and import validation collects errors into a
 * list rather than throwing.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.arquivoTextoPrestacaoContasTCE;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ArquivoTextoPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.io.File;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class ArquivoTextoPrestacaoContasTCEBO extends SfingeBusinessBO {

	/**
	 * Created on first use by getInstanceDAO and reused for the life of this object, so every call
	 * goes through the same DAO and its session.
	 */
	private ArquivoTextoPrestacaoContasTCEDAO arquivoTextoDAO = null;
	
	public ArquivoTextoPrestacaoContasTCEBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ArquivoTextoPrestacaoContasTCEDAO getInstanceDAO()
			throws SfingeApplicationException, SfingeHibernateException {
		
		// The DAO is built only when first needed, with this object's session ID.
		if (this.arquivoTextoDAO == null) {
			this.arquivoTextoDAO = new ArquivoTextoPrestacaoContasTCEDAO(super
					.getSessionID());
		}
		return this.arquivoTextoDAO;
	}

	public List getLstArquivoTexto() throws SfingeApplicationException, SfingeHibernateException {
		List lstArquivoTexto = null;
		try {
			lstArquivoTexto = this.getInstanceDAO().getLstArquivoTexto();
		}
		catch (SfingeApplicationException e) {
			// A failure from the DAO is rewrapped with code 1303, keeping the original as cause.
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			// Closing runs on both paths and ends the session; the DAO has already copied the rows
			// into the list by then.
			this.closeHibernateSession();
		}
		return lstArquivoTexto;
	}
	
	public List getLstArquivoTexto(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		List lstArquivoTexto = null;
		try {
			// Unlike getLstArquivoTextoCompetenciaUG, the unit here comes from this object, not
			// from the caller.
			lstArquivoTexto = this.getInstanceDAO().getLstArquivoTextoCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			this.closeHibernateSession();
		}
		return lstArquivoTexto;
	}
	
	public List getLstArquivoTextoCompetenciaUG(int competencia, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException
	{
		List lstArquivoTexto = null;
		try {
			lstArquivoTexto = this.getInstanceDAO().getLstArquivoTextoCompetenciaUG(competencia, identificadorUG);
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			this.closeHibernateSession();
		}
		return lstArquivoTexto;		
	}
	
	public List getLstArquivoTextoProcesso(int idProcesso, int identificadorUG) throws SfingeApplicationException, SfingeHibernateException {
		List lstArquivoTexto = null;
		try {
			lstArquivoTexto = this.getInstanceDAO().getLstArquivoTextoProcesso(idProcesso, identificadorUG);
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			this.closeHibernateSession();
		}
		return lstArquivoTexto;		
	}

	public ArquivoTextoPrestacaoContasTCE incluirArquivoTexto(
			ArquivoTextoPrestacaoContasTCE arquivoTexto)
			throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		try {
			// The key is this object's unit plus the process type id, process number and file name
			// of the bean; a match means the file is already recorded, and the insert stops with
			// 51532 before anything is written.
			if (this.getChaveUnica(super.getIdentificadorUnidadeGestora(), arquivoTexto.getProcesso().getTipoProcesso().getIdentificador(), arquivoTexto.getProcesso().getNumeroProcesso(), arquivoTexto.getNomeArquivo()) != null) {
				throw new SfingeUniqueKeyException(51532L);
			}
			arquivoTexto = this.getInstanceDAO().incluirArquivoTexto(
					arquivoTexto, super.getIdentificadorUnidadeGestora());
			// Commit comes after the DAO save, so the new row is persisted only once the key check
			// has passed.
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			// A unique-constraint error from the database covers a duplicate the pre-check did not
			// see and is reported with the same code 51532.
			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(51532L);
			}
			throw new SfingeApplicationException(1303L, e);
		} finally {
			this.closeHibernateSession();
		}
		return arquivoTexto;
	}

	public ArquivoTextoPrestacaoContasTCE alterarArquivoTexto(
			ArquivoTextoPrestacaoContasTCE arquivoTexto)
			throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		try{
			arquivoTexto = this.getInstanceDAO().alterarArquivoTexto(
					arquivoTexto, super.getIdentificadorUnidadeGestora());
			super.commit();
		}catch(HibernateException e){
			super.rollback();
			if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(51532L);
			}
			throw new SfingeApplicationException(1303L, e);
		} finally {
			this.closeHibernateSession();
		}

		return arquivoTexto;

	}

	public void excluirArquivoTexto(ArquivoTextoPrestacaoContasTCE arquivoTexto)
			throws SfingeHibernateException, SfingeApplicationException {
		
		// Standalone delete: with isCommit true this call commits, rolls back on failure and
		// closes the session itself.
		this.excluirArquivoTextoPrestacao(arquivoTexto, true);
	}

	public void excluirArquivoTextoPrestacao(
			ArquivoTextoPrestacaoContasTCE arquivoTexto, boolean isCommit)
			throws SfingeHibernateException, SfingeApplicationException {
		try {
			this.getInstanceDAO().excluirArquivoTexto(arquivoTexto.getId(),
					super.getIdentificadorUnidadeGestora());
			// With isCommit false the caller owns the transaction: no commit, rollback or close
			// happens here, so several deletions can be grouped and committed together.
			if(isCommit){
				super.commit();
			}
		} catch (HibernateException e) {
			if(isCommit){
				super.rollback();
			}
			// Failure is rethrown with code 1309 whatever the value of isCommit.
			throw new SfingeApplicationException(1309L);
		} finally {
			if(isCommit){
				this.closeHibernateSession();
			}
		}
	}

	public ArquivoTextoPrestacaoContasTCE getChaveUnica(int identificadorUG, int idTipoProcesso, String numeroProcesso, String nomeArquivo)
			throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(identificadorUG, idTipoProcesso, numeroProcesso, nomeArquivo);
	}

	public void verificarChaveUnica(Object obj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		ArquivoTextoPrestacaoContasTCE bean = (ArquivoTextoPrestacaoContasTCE) obj;
		// Same key as incluirArquivoTexto, taken from the bean and this object's unit; obj must be
		// an ArquivoTextoPrestacaoContasTCE or the cast above fails.
		if (this.getChaveUnica(super.getIdentificadorUnidadeGestora(), bean.getProcesso().getTipoProcesso().getIdentificador(), bean.getProcesso().getNumeroProcesso(), bean.getNomeArquivo()) != null) {
			throw new SfingeUniqueKeyException(51532L);
		}
	}
	
	/**
	 * Import rule: problems are appended to lstErro instead of thrown, so one pass can gather
	 * errors for many beans; lookup failures become business error 4907, the same code as a
	 * missing file, with the cause wrapped.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
		ArquivoTextoPrestacaoContasTCE arquivoTexto = (ArquivoTextoPrestacaoContasTCE) bean;
		try {
			this.verificarExistenciaArquivo(arquivoTexto);
		}
        catch (SfingeApplicationException e) {
            lstErro.add(new SfingeBusinessException(4907L, e));
        } 
		catch (SfingeHibernateException e) {
            lstErro.add(new SfingeBusinessException(4907L, e));
        }
		catch (SfingeBusinessException e) {
            lstErro.add(e);
		}
	}
	
	private void verificarExistenciaArquivo(ArquivoTextoPrestacaoContasTCE arquivoTexto) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
		
		// The directory comes from Constants.getPathTextos for the sigla of this object's unidade
		// gestora, looked up through UnidadeGestoraBO on the same session ID; the file name then
		// follows Constants.SEP, so directory D and name a.txt give D, SEP, a.txt.
		String textosPath = Constants.getPathTextos(new UnidadeGestoraBO(super.getSessionID()).get(super.getIdentificadorUnidadeGestora()).getSiglaUnidade());
		textosPath = new StringBuilder(String.valueOf(textosPath)).append(Constants.SEP).append(arquivoTexto.getNomeArquivo()).toString();
		
		File arquivo = new File(textosPath);
		
		// Only existence is checked; a missing file raises 4907, which verificarRegraImportacao
		// adds to its list as is.
		if(!arquivo.exists()){
			throw new SfingeBusinessException(4907L);
		}
	}

	/** Schedules the insert of a record of the text file; the import commits it. */
	@Override
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		this.getInstanceDAO().incluirArquivoTexto((ArquivoTextoPrestacaoContasTCE) bean, super.getIdentificadorUnidadeGestora());
	}
}
