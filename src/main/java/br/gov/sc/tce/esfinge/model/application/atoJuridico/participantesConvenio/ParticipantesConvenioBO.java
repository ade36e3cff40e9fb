/*
 * Business layer for the participants of a convênio. It keeps the summed participation values of a
 * convênio within that convênio's value, wraps the DAO calls in commit, rollback and session
 * closing, and turns failures into numbered SfingeApplicationException or SfingeBusinessException
 * codes. The two DAOs and the certidão BO are created lazily from the session id held by
 * SfingeBusinessBO. Interactive writes call the DAO, then super.commit(); a HibernateException
 * leads to super.rollback() and a coded exception, and finally blocks close the Hibernate session.
 * The import path (verificarRegraImportacao, verificarChaveUnica, insereImportacao) checks the
 * CNPJ and the unique key and inserts without committing or closing anything, so the caller owns
 * that transaction.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participantesConvenio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado.CertidaoConveniadoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado.CertidaoConveniadoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ParticipantesConvenioBO extends SfingeBusinessBO {
	
	/**
	 * Each collaborator field stays null until its getInstance method first runs, then is reused
	 * for the life of this BO.
	 */
	private ParticipantesConvenioDAO participantesConvenioDAO;
	private CertidaoConveniadoDAO instanceCertidaoConveniadoDAO;
	private CertidaoConveniadoBO instanceCertidaoConveniadoBO;
	
	public ParticipantesConvenioBO ( String sessionID, int identificadorUnidadeGestora ) {
		super ( sessionID, identificadorUnidadeGestora );
	}

	/**
	 * Lazily builds the DAO from the session id kept by the base class, so all later calls on this
	 * BO reuse one DAO instance.
	 */
	public ParticipantesConvenioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
	
		if (participantesConvenioDAO == null)
			participantesConvenioDAO = new ParticipantesConvenioDAO(super.getSessionID());
		return participantesConvenioDAO;
	}
		
	/**
	 * Recupera os Tipos de Participacao disponiveis
	 * @return List
	 */
	public List getTipoParticipacaoConvenio() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getTipoParticipacaoConvenio();
		}
		catch (SfingeApplicationException e) {
			// Read failures are rewrapped as code 1303 with the cause kept; the finally block
			// closes the session whether or not the read succeeded.
			throw new SfingeApplicationException(1303, e);
		}
		finally {
			super.closeHibernateSession();
		}
	}
	
	/**
	 * @param participantesConvenio
	 * @return
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	
	public ParticipanteConvenio incluirParticipantesConvenio ( ParticipanteConvenio participantesConvenio, double valorConvenio, double valorParticipacao, long idConvenio ) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		// The current total of participation values for the convênio is read and the session is
		// closed at once. The bean's own value is then added, and the insert goes ahead only if
		// the total stays within valorConvenio. Example: the stored sum is 600 and valorConvenio
		// is 1000; a new value of 400 gives 1000, which is accepted, while 401 gives 1001, which
		// is rejected with 2023.
		double somaValorParticipacao = 0;
		
		try {			
			somaValorParticipacao = getInstanceDAO().getValorParticipacao(participantesConvenio.getConvenio().getId(), super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e );
		} finally { super.closeHibernateSession(); }
		
		somaValorParticipacao = somaValorParticipacao + participantesConvenio.getValorParticipacao();
		
		// The comparison uses <=, so filling the convênio value exactly is allowed.
		if (somaValorParticipacao <= valorConvenio) {
			try {
				participantesConvenio = getInstanceDAO().incluirParticipantesConvenio(participantesConvenio, super.getIdentificadorUnidadeGestora());
				// A commit is needed here because the DAO only saves. On a HibernateException the
				// transaction is rolled back, a unique-key violation maps to 2012 and every other
				// error maps to 1304.
				super.commit();
				return participantesConvenio;
			}
			catch (HibernateException e) {
				super.rollback();
				if (super.isForeignKeyError(e))
					throw new SfingeApplicationException(1304);
				else if (super.isUniqueError(e))
					throw new SfingeApplicationException(2012);
				else
					throw new SfingeApplicationException(1304);
			} finally {super.closeHibernateSession();} 
		}
		else {
			// Over the limit nothing is written, and code 2023 reports the excess.
			throw new SfingeApplicationException(2023);
		}
	}
	
	/**
	 * @param participantesConvenio
	 * @return Participantes Convenio alterado
	 * @throws SfingeBusinessException
	 */	
	public ParticipanteConvenio alterarParticipantesConvenio( ParticipanteConvenio participantesConvenio, double valorConvenio, double valorParticipacao, long idConvenio, double valorObjeto ) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		// The total is recomputed as if the edited participant already had its new value:
		// valorObjeto, the amount being replaced, is subtracted and the bean's new value is added.
		// Example: the stored sum is 1000, valorObjeto is 300 and the new value is 250, giving 950
		// <= 1000, so the edit is allowed.
		double somaValorParticipacao = 0;
		
		try {
			somaValorParticipacao = getInstanceDAO().getValorParticipacao(participantesConvenio.getConvenio().getId(), super.getIdentificadorUnidadeGestora());
		} finally { super.closeHibernateSession(); }
		somaValorParticipacao = somaValorParticipacao - valorObjeto;
		somaValorParticipacao = somaValorParticipacao + participantesConvenio.getValorParticipacao();
		
		if (somaValorParticipacao <= valorConvenio) {
			try {
				participantesConvenio = getInstanceDAO().alterarParticipantesConvenio(participantesConvenio, super.getIdentificadorUnidadeGestora());
				super.commit();
				return participantesConvenio;
			}
			catch (HibernateException e) {
				// Every HibernateException on update is rolled back and reported as 1310, whatever
				// its kind.
				super.rollback();
				if (super.isForeignKeyError(e))
					throw new SfingeApplicationException(1310);
				else if (super.isUniqueError(e))
					throw new SfingeApplicationException(1310);
				else
					throw new SfingeApplicationException(1310);
			} finally {super.closeHibernateSession();} 
		}
		else {
			throw new SfingeApplicationException(2023);
		}
	}
		
	/**
	 * @param participantesConvenio
	 * @return ParticipanteConvenio excluido
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public ParticipanteConvenio excluirParticipanteConvenioObjeto( ParticipanteConvenio participantesConvenio ) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			
			// Exclui os certidões conveniadas para este participante.
			getInstanceCertidaoConveniadoDAO().excluirCertidaoConveniadoPorParticipante(participantesConvenio.getId(), super.getIdentificadorUnidadeGestora()); 
	
			// Exclui o participante do convênio.
			getInstanceDAO().excluirParticipanteConvenio(participantesConvenio.getId(), super.getIdentificadorUnidadeGestora());
			
			super.commit();
			return participantesConvenio;
		}
		catch (HibernateException e) {
			super.rollback();
			if (super.isForeignKeyError(e))
				throw new SfingeApplicationException(1309);
			else if (super.isUniqueError(e))
				throw new SfingeApplicationException(1309);
			else
				throw new SfingeApplicationException(1309);
		} finally {super.closeHibernateSession();} 
		
	}
	
	/**
	 * Recupera uma lista de ParticipantesConvenio disponiveis para um Convenio
	 * @return List
	 */
	public List getLstParticipantesConvenio ( long idConvenio ) throws SfingeApplicationException, SfingeHibernateException {
		// The list is filtered by the convênio id and by this BO's unidade gestora. The session is
		// closed after the read.
		try {
			return getInstanceDAO().getLstParticipantesConvenio( idConvenio, super.getIdentificadorUnidadeGestora() );
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e );
		} finally {
			closeHibernateSession();
		}
	}
	
	/**
	 * Recupera um participante Convenio
	 * @return List
	 */
	public List getParticipanteConvenio ( long id ) throws SfingeApplicationException, SfingeHibernateException {
		// Returns the raw query list, which is empty when nothing matches, rather than a single
		// bean. On failure the code 1303 is thrown without the cause.
		try {
			return getInstanceDAO().getParticipanteConvenio( id, super.getIdentificadorUnidadeGestora() );
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303);
		} finally {
			closeHibernateSession();
		}
	}
	
	/**
	 * Exclui participante do convenio e as certidões conveniadas para este participante
	 * @param participanteConvenio
	 * @param isCommit
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public void excluirParticipanteConvenio ( ParticipanteConvenio participanteConvenio, boolean isCommit ) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Certidões are deleted one by one through CertidaoConveniadoBO, passing false for its
		// second argument, before the participant row is removed. When isCommit is false this
		// method neither commits, rolls back nor closes the session, so a caller can fold the
		// deletion into its own transaction.
		List lstCertidaoConveniado = null;
		
		try {
	
			// Exclui os certidões conveniadas para este participante.
			lstCertidaoConveniado = getInstanceCertidaoConveniadoDAO().getListaCertidaoConveniado(participanteConvenio.getId(), super.getIdentificadorUnidadeGestora());
			
			// A null list skips the loop, and the participant is still deleted.
			if (lstCertidaoConveniado != null) {
				for (int i = 0; i < lstCertidaoConveniado.size(); i ++) {
					getInstanceCertidaoConveniadoBO().excluirCertidaoConveniado(((CertidaoConveniado)lstCertidaoConveniado.get(i)).getId(), false);
				}
			}			
			
			getInstanceDAO().excluirParticipanteConvenio(participanteConvenio.getId(), super.getIdentificadorUnidadeGestora());
			
			if (isCommit)
				super.commit();
		}
		catch(HibernateException e) {
			// Rollback happens only when this call owns the transaction. In both modes the error
			// surfaces as 1309.
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException( 1309);
		}
		finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}	
	
	/**
	 * Created lazily from the same session id as the participant DAO.
	 */
	public CertidaoConveniadoDAO getInstanceCertidaoConveniadoDAO() throws SfingeApplicationException, SfingeHibernateException {

		if (instanceCertidaoConveniadoDAO == null)
			instanceCertidaoConveniadoDAO = new CertidaoConveniadoDAO(super.getSessionID());
		return instanceCertidaoConveniadoDAO;
	} 
	
	/**
	 * Created lazily with this BO's session id and unidade gestora, so certidão deletions are
	 * scoped to the same unit.
	 */
	public CertidaoConveniadoBO getInstanceCertidaoConveniadoBO() throws SfingeApplicationException, SfingeHibernateException {

		if (instanceCertidaoConveniadoBO == null)
			instanceCertidaoConveniadoBO = new CertidaoConveniadoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceCertidaoConveniadoBO;
	} 
	
	public void verificarRegraNegocioRem( Object bean, List lstErro ) {
	}

	/**
	 * Always returns false.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstErro) {
	}

	/**
	 * Import rule: the CNPJ is validated only when it is greater than zero, so zero or negative
	 * codes pass without a check. A failure is added to lstErro rather than thrown, which lets the
	 * caller collect several errors in one pass.
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) {
	    ParticipanteConvenio participanteConvenio = (ParticipanteConvenio) bean;

	    if ( (participanteConvenio.getCodigoCnpjParticipante() > 0) &&
				(!Util.validaCGC(String.valueOf(participanteConvenio.getCodigoCnpjParticipante()))))
			lstErro.add(new SfingeBusinessException(2016));
	}

	/**
	 * Unlike the other getters, this one has no finally block, so the session stays open after the
	 * read.
	 */
	public List getParticipanteConvenioPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException{
		try {
			return getInstanceDAO().getListParticipantesConvenio(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}
	
	 /**
	  * Import insert: the same cap as incluirParticipantesConvenio, but the limit comes from the
	  * bean's own convênio value instead of a parameter. It never commits, rolls back or closes
	  * the session.
	  */
	 @Override
	 public void insereImportacao( Object obj ) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		double somaValorParticipacao = 0;
		
		ParticipanteConvenio participantesConvenio = null;
		
		try {
			participantesConvenio = (ParticipanteConvenio)obj;
		} catch( ClassCastException e ) {
			// A bean of the wrong type becomes business error 1312, with the cast failure kept as
			// its cause.
			throw new SfingeBusinessException(1312, e);
		}

		try {			
			somaValorParticipacao = getInstanceDAO().getValorParticipacao(participantesConvenio.getConvenio().getId(), super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e );
		}
		
		somaValorParticipacao = somaValorParticipacao + participantesConvenio.getValorParticipacao();
		
		if (somaValorParticipacao <= participantesConvenio.getConvenio().getValorConvenio()) {
			try {
				participantesConvenio = getInstanceDAO().incluirParticipantesConvenio(participantesConvenio, super.getIdentificadorUnidadeGestora());
			}
			catch (SfingeApplicationException e) {
				// A unique-key violation becomes business error 2035, the same code
				// verificarChaveUnica uses. Any other failure is rethrown unchanged.
				if ( SfingeBusinessDAO.isUniqueError( e ) )
					throw new SfingeBusinessException(2035);
				throw e;
			} 
		}
		else {
			// An over-limit import is rejected with 2023 before any write.
			throw new SfingeApplicationException(2023);
		}
	}
	 
	 /**
	    * Consulta a chave única e retorna o valor encontro do bean.
	    * @param codigoCnpjParticipante
	    * @param idConvenio
	    * @return participanteConvenio
	    * @throws SfingeApplicationException
	    * @throws SfingeHibernateException
	    */
	   public ParticipanteConvenio getChaveUnica( long codigoCnpjParticipante, long idConvenio ) throws SfingeApplicationException, SfingeHibernateException {
	      // Looks up by CNPJ, convênio id and this BO's unidade gestora. The result is null when
	      // no row matches.
	      return getInstanceDAO().getChaveUnica(codigoCnpjParticipante, idConvenio, super.getIdentificadorUnidadeGestora());
	   }
	   
	   /**
	    * Valida se a chave unica é unica, se não for única, lançara uma exceção.
	    * @param obj
	    * @throws SfingeApplicationException
	    * @throws SfingeHibernateException
	    * @throws SfingeUniqueKeyException
	    */
	   public void verificarChaveUnica( Object obj ) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		   ParticipanteConvenio participanteConvenio = (ParticipanteConvenio) obj;
		   

	      // Any stored row with the same CNPJ and convênio triggers 2035, including the row for
	      // this same participant if it is already saved.
	      if ( getChaveUnica(participanteConvenio.getCodigoCnpjParticipante(),
					participanteConvenio.getConvenio().getId()) != null )
	         throw new SfingeUniqueKeyException(2035);
	   }
	   
	   
		/**
		 * Retorna a quantidade de registros nas tabela de relacionamento P x One
		 * de acordo com o id_participante passado
		 * @param participanteConvenio Objeto da classe ParticipanteConvenio
		 * @throws SfingeApplicationException 
		 * @throws SfingeHibernateException 
		 */ 
	   public Map countRelacionamentos( ParticipanteConvenio participanteConvenio ) throws SfingeApplicationException, SfingeHibernateException {
			// Builds a map from the class CertidaoConveniado to the number of certidões linked to
			// this participant, sized by ExclusaoUtil.getTamanhoLista.
			Map retorno = new HashMap();
			List listaCertidaoConveniado = null;
			
			listaCertidaoConveniado = getInstanceCertidaoConveniadoDAO().getLstCertidaoConveniado( participanteConvenio.getId(), super.getIdentificadorUnidadeGestora() );   
			retorno.put( CertidaoConveniado.class, new Integer(ExclusaoUtil.getTamanhoLista( listaCertidaoConveniado ) ) );
			
			return retorno;
		}
}
