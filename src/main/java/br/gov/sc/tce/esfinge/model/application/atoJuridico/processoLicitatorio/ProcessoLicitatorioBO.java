/*
 * Business rules of the unit's processos licitatórios. A process is keyed by its number in the
 * unit. Deleting a process deletes what hangs on it: its bidders (with their cotações,
 * registrations and certidões), items, convidados, impugnações, budget blocks and contracts (with
 * their certidões); a process that an empenho still names cannot go, the database refuses it and
 * 1309 is returned. The import path (insereImportacao, verificarChaveUnica, getChaveUnica,
 * getCache) works inside the import's transaction and never commits or closes.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.BloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ConvidadoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.bloqueioOrcamentario.BloqueioOrcamentarioDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato.ContratoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.convidadoLicitacao.ConvidadoLicitacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.impugnacaoPregao.ImpugnacaoPregaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao.ItemLicitacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao.ParticipanteLicitacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ProcessoLicitatorioBO extends SfingeBusinessBO {

	/** The unit already has a process with this number. */
	private static final long MSG_PROCESSO_JA_CADASTRADO = 4513L;

	private ProcessoLicitatorioDAO instanceProcessoLicitatorioDAO;

	public ProcessoLicitatorioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Created on first use; ItemLicitacaoBO reaches the process queries through it. */
	public ProcessoLicitatorioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceProcessoLicitatorioDAO == null)
			instanceProcessoLicitatorioDAO = new ProcessoLicitatorioDAO(super.getSessionID());
		return instanceProcessoLicitatorioDAO;
	}

	/** Every process of the unit, for the licitação list screen. */
	public List getLstProcessoLicitatorio() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstProcessoLicitatorio(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The processes reported in the competência; the session is left open for the export. */
	public List getLstProcessoLicitatorioCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstProcessoLicitatorioPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's process with this number, or null. */
	public ProcessoLicitatorio getChaveUnica(String numeroProcessoLicitatorio) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroProcessoLicitatorio, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's processes by number; null on failure. */
	public HashMap getCache() {
		try {
			HashMap cache = new HashMap();
			List lista = getInstanceDAO().getLstProcessoLicitatorio(super.getIdentificadorUnidadeGestora());
			for (int i = 0; i < lista.size(); i++) {
				ProcessoLicitatorio processo = (ProcessoLicitatorio) lista.get(i);
				cache.put(processo.getNumeroProcessoLicitatorio(), processo);
			}
			return cache;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Deletes what hangs on the process, then the process. With isCommit false the caller owns the
	 * transaction: nothing is committed, rolled back or closed here.
	 */
	public void excluirProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			long id = processoLicitatorio.getId();
			int unidade = super.getIdentificadorUnidadeGestora();
			String sessao = super.getSessionID();
			ParticipanteLicitacaoBO participanteLicitacaoBO = new ParticipanteLicitacaoBO(sessao, unidade);
			List participantes = participanteLicitacaoBO.getInstanceDAO().getListaParticipanteLicitacao(id, unidade);
			for (int i = 0; i < participantes.size(); i++)
				participanteLicitacaoBO.excluirParticipanteLicitacao((ParticipanteLicitacao) participantes.get(i), false);
			ContratoBO contratoBO = new ContratoBO(sessao, unidade);
			List contratos = contratoBO.getInstanceDAO().getContratoPorProcesso(id, unidade);
			for (int i = 0; i < contratos.size(); i++)
				contratoBO.excluirContrato((Contrato) contratos.get(i), false);
			new ItemLicitacaoDAO(sessao).excluirItemLicitacaoPorProcesso(id, unidade);
			new ConvidadoLicitacaoDAO(sessao).excluirConvidadoLicitacaoPorProcesso(id, unidade);
			new ImpugnacaoPregaoDAO(sessao).excluirImpugnacaoPregaoPorProcesso(id, unidade);
			new BloqueioOrcamentarioDAO(sessao).excluirBloqueioOrcamentarioPorProcesso(id, unidade);
			getInstanceDAO().excluirProcessoLicitatorio(id, unidade);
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

	/** The records a deletion takes with it directly, by class. */
	public Map countRelacionamentos(ProcessoLicitatorio processoLicitatorio) throws SfingeApplicationException, SfingeHibernateException {
		long id = processoLicitatorio.getId();
		int unidade = super.getIdentificadorUnidadeGestora();
		String sessao = super.getSessionID();
		Map retorno = new HashMap();
		retorno.put(ParticipanteLicitacao.class, ExclusaoUtil.getTamanhoLista(
			new ParticipanteLicitacaoBO(sessao, unidade).getInstanceDAO().getListaParticipanteLicitacao(id, unidade)));
		retorno.put(ItemLicitacao.class, ExclusaoUtil.getTamanhoLista(new ItemLicitacaoDAO(sessao).getListaItemLicitacao(id, unidade)));
		retorno.put(ConvidadoLicitacao.class, ExclusaoUtil.getTamanhoLista(new ConvidadoLicitacaoDAO(sessao).getListConvidadoLicitacao(id, unidade)));
		retorno.put(ImpugnacaoPregao.class, ExclusaoUtil.getTamanhoLista(new ImpugnacaoPregaoDAO(sessao).getLstImpugnacaoPregao(id, unidade)));
		retorno.put(BloqueioOrcamentario.class, ExclusaoUtil.getTamanhoLista(new BloqueioOrcamentarioDAO(sessao).getLstBloqueioOrcamentario(id, unidade)));
		retorno.put(Contrato.class, ExclusaoUtil.getTamanhoLista(new ContratoBO(sessao, unidade).getInstanceDAO().getContratoPorProcesso(id, unidade)));
		return retorno;
	}

	/** Import of a process line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			getInstanceDAO().incluirProcessoLicitatorio((ProcessoLicitatorio) obj, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_PROCESSO_JA_CADASTRADO);
			throw e;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getChaveUnica(((ProcessoLicitatorio) obj).getNumeroProcessoLicitatorio()) != null)
			throw new SfingeUniqueKeyException(MSG_PROCESSO_JA_CADASTRADO);
	}
}
