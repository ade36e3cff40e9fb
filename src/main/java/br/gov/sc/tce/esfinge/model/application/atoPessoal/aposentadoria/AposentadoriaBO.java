/*
 * Business object of the retirements (aposentadoria) of one unit. A retirement shares its
 * identifier with the AtoPessoal that grants it: an insert checks the act's unique key, writes
 * the act and then the retirement; an alteration updates both and checks the key again. A delete
 * also removes what hangs on the retirement, its alterations and reversals (each with its own
 * act) and the proventos and service time recorded on its act, before the retirement and its act.
 * Every write is one transaction, committed here, rolled back on failure and closed in finally.
 * The lookups serve the lists, the servidor screen and the import, whose own insert is committed
 * by the import.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.alteracaoAposentadoria.AlteracaoAposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos.ProventosDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.reversaoAposentadoria.ReversaoAposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico.TempoServicoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class AposentadoriaBO extends SfingeBusinessBO {

	/** The unit already has a retirement act with this number and type. */
	private static final long MSG_APOSENTADORIA_DUPLICADA = 3417L;

	private AposentadoriaDAO instanceAposentadoriaDAO;
	private AtoPessoalBO instanceAtoPessoalBO;
	private ProventosDAO instanceProventosDAO;
	private TempoServicoDAO instanceTempoServicoDAO;
	private AlteracaoAposentadoriaBO instanceAlteracaoAposentadoriaBO;
	private ReversaoAposentadoriaBO instanceReversaoAposentadoriaBO;

	public AposentadoriaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public AposentadoriaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAposentadoriaDAO == null)
			instanceAposentadoriaDAO = new AposentadoriaDAO(super.getSessionID());
		return instanceAposentadoriaDAO;
	}

	/**
	 * The collaborators below share this BO's session ID (and unit), so everything a delete
	 * removes goes in one transaction.
	 */
	private AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalBO == null)
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAtoPessoalBO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceAtoPessoalBO().getInstanceDAO();
	}

	private ProventosDAO getInstanceProventosDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceProventosDAO == null)
			instanceProventosDAO = new ProventosDAO(super.getSessionID());
		return instanceProventosDAO;
	}

	private TempoServicoDAO getInstanceTempoServicoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceTempoServicoDAO == null)
			instanceTempoServicoDAO = new TempoServicoDAO(super.getSessionID());
		return instanceTempoServicoDAO;
	}

	private AlteracaoAposentadoriaBO getInstanceAlteracaoAposentadoriaBO() {
		if (instanceAlteracaoAposentadoriaBO == null)
			instanceAlteracaoAposentadoriaBO = new AlteracaoAposentadoriaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAlteracaoAposentadoriaBO;
	}

	private ReversaoAposentadoriaBO getInstanceReversaoAposentadoriaBO() {
		if (instanceReversaoAposentadoriaBO == null)
			instanceReversaoAposentadoriaBO = new ReversaoAposentadoriaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceReversaoAposentadoriaBO;
	}

	/** Every retirement of the unit, for the main list. */
	public List getAposentadoriaAll() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getAll(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Every retirement registered in the unit, whatever its competência: ServidorBO draws the
	 * retired servidores from it, and a reversal or alteration may concern a retirement granted
	 * long before.
	 */
	public List getListaAposentadoria() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getAll(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The servidor's retirements that have no reversal yet; a failed read is 1303. */
	public List getLstAposentadoriaServidor(long idServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstAposentadoriaServidor(idServidor, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** All the servidor's retirements, reversed or not; a failed read is 1303. */
	public List getLstAposentadoriaServidorAlt(long idServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstAposentadoriaServidorAlt(idServidor, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The retirement granted by the act with this number and type to the servidor with this
	 * matrícula, or null. Used by the import, whose transaction stays open.
	 */
	public Aposentadoria getChaveUnica(String numeroAto, long idTipoAtoPessoal, String numeroMatricula)
		throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroAto, idTipoAtoPessoal, numeroMatricula, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * The act's key is checked before anything is written; the act is saved first and the
	 * retirement takes its identifier. A duplicate key ends in 3417, any other failure in 1304.
	 */
	public Aposentadoria incluirAposentadoria(Aposentadoria aposentadoria, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, true);

			atoPessoal = this.getInstanceAtoPessoalDAO().incluirAtoPessoal(atoPessoal, super.getIdentificadorUnidadeGestora());
			aposentadoria.setAtoPessoal(atoPessoal);
			aposentadoria.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			aposentadoria = this.getInstanceDAO().incluirAposentadoria(aposentadoria);

			super.commit();
			return aposentadoria;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_APOSENTADORIA_DUPLICADA, 1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The act and the retirement are updated, then the act's key is checked inside the same
	 * transaction, so a duplicate is rolled back (3417). Any other failure is 1310.
	 */
	public Aposentadoria alterarAposentadoria(Aposentadoria aposentadoria, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		try {
			atoPessoal = this.getInstanceAtoPessoalDAO().alterarAtoPessoal(atoPessoal, super.getIdentificadorUnidadeGestora());
			aposentadoria.setAtoPessoal(atoPessoal);
			aposentadoria = this.getInstanceDAO().alterarAposentadoria(aposentadoria, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, false);

			super.commit();
			return aposentadoria;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_APOSENTADORIA_DUPLICADA, 1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes, in one transaction, the retirement's alterations and reversals (through their own
	 * BOs, which leave the commit to this one), the proventos and service time on its act, the
	 * retirement and last its act. Any failure rolls everything back and is 1309.
	 */
	public Aposentadoria excluirAposentadoria(Aposentadoria aposentadoria, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			long idAtoPessoal = getIdAtoPessoal(aposentadoria, atoPessoal);

			List alteracoes = this.getInstanceAlteracaoAposentadoriaBO().getInstanceDAO()
				.getListaAlteracaoAposentadoriaPorAposentadoria(aposentadoria.getId(), unidade);
			for (int i = 0; i < alteracoes.size(); i++)
				this.getInstanceAlteracaoAposentadoriaBO().excluirAlteracaoAposentadoria((AlteracaoAposentadoria) alteracoes.get(i), false);

			List reversoes = this.getInstanceReversaoAposentadoriaBO().getInstanceDAO()
				.getListaReversaoAposentadoriaPorAposentadoria(aposentadoria.getId(), unidade);
			for (int i = 0; i < reversoes.size(); i++)
				this.getInstanceReversaoAposentadoriaBO().excluirReversaoAposentadoria((ReversaoAposentadoria) reversoes.get(i), false);

			List proventos = this.getInstanceProventosDAO().getListaProventos(idAtoPessoal, unidade);
			for (int i = 0; proventos != null && i < proventos.size(); i++)
				this.getInstanceProventosDAO().excluiProventos((Proventos) proventos.get(i), unidade);

			List tempos = this.getInstanceTempoServicoDAO().getListaTempoServico(idAtoPessoal, unidade);
			for (int i = 0; tempos != null && i < tempos.size(); i++)
				this.getInstanceTempoServicoDAO().excluiTempoServico((TempoServico) tempos.get(i), unidade);

			this.getInstanceDAO().excluirAposentadoria(aposentadoria.getId(), unidade);
			this.getInstanceAtoPessoalDAO().excluirAtoPessoal(idAtoPessoal, unidade);

			super.commit();
			return aposentadoria;
		} catch (Exception e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * What a delete would remove, by bean class: the acts (the retirement's own and those of its
	 * alterations and reversals), the proventos and service time on the acts, the alterations and
	 * the reversals. The session is left open.
	 */
	public Map countRelacionamentos(Aposentadoria aposentadoria) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		long idAtoPessoal = getIdAtoPessoal(aposentadoria, null);
		Map retorno = new HashMap();

		List listaAto = new ArrayList();
		AtoPessoal ato = this.getInstanceAtoPessoalDAO().getAtoPessoalPorId(idAtoPessoal, unidade);
		if (ato != null)
			listaAto.add(ato);
		retorno.put(AtoPessoal.class, ExclusaoUtil.getTamanhoLista(listaAto));
		retorno.put(Proventos.class, ExclusaoUtil.getTamanhoLista(this.getInstanceProventosDAO().getListaProventos(idAtoPessoal, unidade)));
		retorno.put(TempoServico.class, ExclusaoUtil.getTamanhoLista(this.getInstanceTempoServicoDAO().getListaTempoServico(idAtoPessoal, unidade)));

		// Each alteration adds its own act, proventos and service time.
		List alteracoes = this.getInstanceAlteracaoAposentadoriaBO().getInstanceDAO()
			.getListaAlteracaoAposentadoriaPorAposentadoria(aposentadoria.getId(), unidade);
		retorno.put(AlteracaoAposentadoria.class, ExclusaoUtil.getTamanhoLista(alteracoes));
		for (int i = 0; i < alteracoes.size(); i++)
			ExclusaoUtil.addMap(retorno, this.getInstanceAlteracaoAposentadoriaBO().countRelacionamentos((AlteracaoAposentadoria) alteracoes.get(i)));

		// Each reversal adds its own act.
		List reversoes = this.getInstanceReversaoAposentadoriaBO().getInstanceDAO()
			.getListaReversaoAposentadoriaPorAposentadoria(aposentadoria.getId(), unidade);
		retorno.put(ReversaoAposentadoria.class, ExclusaoUtil.getTamanhoLista(reversoes));
		Map atosReversoes = new HashMap();
		atosReversoes.put(AtoPessoal.class, ExclusaoUtil.getTamanhoLista(reversoes));
		ExclusaoUtil.addMap(retorno, atosReversoes);

		return retorno;
	}

	/** The act's identifier: the one given, else the retirement's act, else the shared identifier. */
	private static long getIdAtoPessoal(Aposentadoria aposentadoria, AtoPessoal atoPessoal) {
		if (atoPessoal != null && atoPessoal.getId() != 0)
			return atoPessoal.getId();
		if (aposentadoria.getAtoPessoal() != null && aposentadoria.getAtoPessoal().getId() != 0)
			return aposentadoria.getAtoPessoal().getId();
		return aposentadoria.getId();
	}

	/** The retirements of the competência, for APOSENTADORIA.TXT; a failed read is 1303 with its cause. */
	public List getLstAposentadoriaCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListaAposentadoriaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** An imported act whose number and type the unit already has is refused with 3417. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((Aposentadoria) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(MSG_APOSENTADORIA_DUPLICADA);
	}

	/** Saves the act, then the retirement under its identifier; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Aposentadoria aposentadoria = (Aposentadoria) obj;
		aposentadoria.setAtoPessoal(this.getInstanceAtoPessoalDAO().incluirAtoPessoal(aposentadoria.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora()));
		aposentadoria.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		this.getInstanceDAO().incluirAposentadoria(aposentadoria);
	}
}
