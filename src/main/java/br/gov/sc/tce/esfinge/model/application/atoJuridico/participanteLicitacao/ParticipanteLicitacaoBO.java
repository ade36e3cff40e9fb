/*
 * Business rules of the bidders (participantes) of the unit's processos licitatórios. A bidder is
 * keyed by its CPF/CNPJ, person type and process: a second one with the same key is refused.
 * Deleting a bidder deletes its cotações, registrations (cadastros) and certidões, the rows
 * countRelacionamentos counts. Writes commit or roll back the session's work and close it; a
 * deletion can join a caller's transaction. The import path (insereImportacao,
 * verificarChaveUnica, getCache) works inside the import's transaction and never commits or
 * closes.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.cadastroParticipanteLicitacao.CadastroParticipanteLicitacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoParticipanteLicitacao.CertidaoParticipanteLicitacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao.CotacaoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ParticipanteLicitacaoBO extends SfingeBusinessBO {

	/** The process already has a bidder with this CPF/CNPJ and person type. */
	private static final long MSG_PARTICIPANTE_JA_CADASTRADO = 2811L;

	private ParticipanteLicitacaoDAO instanceParticipanteLicitacaoDAO;

	public ParticipanteLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Created on first use; CotacaoBO reaches the bidder queries through it. */
	public ParticipanteLicitacaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceParticipanteLicitacaoDAO == null)
			instanceParticipanteLicitacaoDAO = new ParticipanteLicitacaoDAO(super.getSessionID());
		return instanceParticipanteLicitacaoDAO;
	}

	/** The bidders of the processo licitatório with this id. */
	public List getListaParticipanteLicitacao(long idLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListaParticipanteLicitacao(idLicitacao, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The bidder with this id, as a list (empty when the unit has none). */
	public List getParticipanteLicitacao(long idParticipanteLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getParticipanteLicitacao(idParticipanteLicitacao, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The bidders reported in the competência; the session is left open for the export. */
	public List getParticipanteLicitacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getParticipanteLicitacaoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public ParticipanteLicitacao incluirParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(participanteLicitacao);
			participanteLicitacao = getInstanceDAO().incluirParticipanteLicitacao(participanteLicitacao, super.getIdentificadorUnidadeGestora());
			super.commit();
			return participanteLicitacao;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public ParticipanteLicitacao alterarParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(participanteLicitacao);
			participanteLicitacao = getInstanceDAO().alterarParticipanteLicitacao(participanteLicitacao, super.getIdentificadorUnidadeGestora());
			super.commit();
			return participanteLicitacao;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes the bidder's cotações, registrations and certidões, then the bidder. With isCommit
	 * false the caller owns the transaction: nothing is committed, rolled back or closed here.
	 */
	public void excluirParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			long id = participanteLicitacao.getId();
			int unidade = super.getIdentificadorUnidadeGestora();
			new CotacaoDAO(super.getSessionID()).excluirCotacaoPorParticipanteLicitacao(id, unidade);
			new CadastroParticipanteLicitacaoDAO(super.getSessionID()).excluirPorParticipanteLicitacao(id, unidade);
			new CertidaoParticipanteLicitacaoDAO(super.getSessionID()).excluirPorParticipanteLicitacao(id, unidade);
			getInstanceDAO().excluirParticipanteLicitacao(id, unidade);
			if (isCommit)
				super.commit();
		} catch (HibernateException | SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** What a deletion takes with it: the cotações, registrations and certidões of the bidder. */
	public Map countRelacionamentos(ParticipanteLicitacao participanteLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			long id = participanteLicitacao.getId();
			int unidade = super.getIdentificadorUnidadeGestora();
			Map retorno = new HashMap();
			retorno.put(Cotacao.class, ExclusaoUtil.getTamanhoLista(
				new CotacaoDAO(super.getSessionID()).getListaCotacaoPorParticipante(id, unidade)));
			retorno.put(CadastroParticipanteLicitacao.class, ExclusaoUtil.getTamanhoLista(
				new CadastroParticipanteLicitacaoDAO(super.getSessionID()).getCadastroParticipanteLicitacaoPorParticipante(id, false, unidade)));
			retorno.put(CertidaoParticipanteLicitacao.class, ExclusaoUtil.getTamanhoLista(
				new CertidaoParticipanteLicitacaoDAO(super.getSessionID()).getListCertidaoParticipanteLicitacao(id, false, unidade)));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's bidders by CPF/CNPJ, process id and person type id, joined by dots; null on failure. */
	public HashMap getCache() {
		try {
			HashMap cache = new HashMap();
			List lista = getInstanceDAO().getParticipanteLicitacaoPorCompetencia(super.getIdentificadorUnidadeGestora());
			for (int i = 0; i < lista.size(); i++) {
				ParticipanteLicitacao participante = (ParticipanteLicitacao) lista.get(i);
				cache.put(participante.getCodigoCicParticipante() + "." + participante.getProcessoLicitatorio().getId() + "."
					+ participante.getTipoPessoa().getId(), participante);
			}
			return cache;
		} catch (Exception e) {
			return null;
		}
	}

	/** Import of a bidder line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirParticipanteLicitacao((ParticipanteLicitacao) obj, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_PARTICIPANTE_JA_CADASTRADO);
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (buscaChaveUnica((ParticipanteLicitacao) obj) != null)
			throw new SfingeUniqueKeyException(MSG_PARTICIPANTE_JA_CADASTRADO);
	}

	/** Another bidder of the process with the same CPF/CNPJ and person type refuses the write. */
	private void verificaUnicidade(ParticipanteLicitacao participanteLicitacao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		ParticipanteLicitacao outro = buscaChaveUnica(participanteLicitacao);
		if (outro != null && outro.getId() != participanteLicitacao.getId())
			throw new SfingeBusinessException(MSG_PARTICIPANTE_JA_CADASTRADO);
	}

	private ParticipanteLicitacao buscaChaveUnica(ParticipanteLicitacao participanteLicitacao)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(participanteLicitacao.getCodigoCicParticipante(),
			participanteLicitacao.getProcessoLicitatorio().getId(), participanteLicitacao.getTipoPessoa().getId(),
			super.getIdentificadorUnidadeGestora());
	}
}
