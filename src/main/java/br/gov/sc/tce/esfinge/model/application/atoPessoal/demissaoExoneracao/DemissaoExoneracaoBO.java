/*
 * Business object of the dismissals, exonerations and discharges (demissão, exoneração,
 * dispensa) of one unit. A record shares its identifier with the AtoPessoal that orders it: an
 * insert validates the record, checks the act's unique key, writes the act and then the record;
 * an alteration validates, updates both and checks the key again. A delete also removes the
 * reinstatements and readmissions made on the record (each with its own act) before the record
 * and its act. Every write is one transaction, committed here, rolled back on failure and closed
 * in finally. The import of the two TXT files (demissões and desligamentos) checks the act's key
 * and inserts in the import's transaction, which the import commits.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.demissaoExoneracao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.reintegracaoReadimissao.ReintegracaoReadimissaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class DemissaoExoneracaoBO extends SfingeBusinessBO {

	/** The unit already has a dismissal act with this number and type. */
	private static final long MSG_DEMISSAO_EXONERACAO_DUPLICADA = 2540L;

	/** From this competência on the type of dismissal is required (the bean's validate2006). */
	private static final int COMPETENCIA_2006 = 200601;

	/** Code of TipoAtoPessoal for a desligamento, which DESLIGAMENTO.TXT carries apart. */
	private static final int DESLIGAMENTO = 16;

	private DemissaoExoneracaoDAO instanceDemissaoExoneracaoDAO;
	private AtoPessoalBO instanceAtoPessoalBO;
	private ReintegracaoReadimissaoBO instanceReintegracaoReadimissaoBO;

	public DemissaoExoneracaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public DemissaoExoneracaoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDemissaoExoneracaoDAO == null)
			instanceDemissaoExoneracaoDAO = new DemissaoExoneracaoDAO(super.getSessionID());
		return instanceDemissaoExoneracaoDAO;
	}

	/** Same session and unit as this BO, so the act is written in the record's transaction. */
	private AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalBO == null)
			instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceAtoPessoalBO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceAtoPessoalBO().getInstanceDAO();
	}

	private ReintegracaoReadimissaoBO getInstanceReintegracaoReadimissaoBO() {
		if (instanceReintegracaoReadimissaoBO == null)
			instanceReintegracaoReadimissaoBO = new ReintegracaoReadimissaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceReintegracaoReadimissaoBO;
	}

	/** The unit's records whose act has this type; a failed read is 1303 with its cause. */
	public List getLstDemissaoDispensaExoneracao(long tipoDemissaoDispensaExoneracao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstDemissaoDispensaExoneracao(tipoDemissaoDispensaExoneracao, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The rows the screen picks the motivo or the tipo de desligamento from; a failed read is 1303. */
	public List getLstTabelaDesligamento(Class tabela) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstTabelaDesligamento(tabela);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The servidor's records in the unit; a failed read is 1303 with its cause. */
	public List getLstDemissaoExoneracaoPorTipo(long idServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getLstDemissaoExoneracaoPorTipo(super.getIdentificadorUnidadeGestora(), idServidor);
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * A rule broken by validate comes back as a business error with the bean's code. The act is
	 * saved first and the record takes its identifier. A duplicate act key ends in 2540, any other
	 * failure in 1304.
	 */
	public DemissaoExoneracao incluirDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		validar(demissaoExoneracao);
		try {
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, true);

			atoPessoal = this.getInstanceAtoPessoalDAO().incluirAtoPessoal(atoPessoal, super.getIdentificadorUnidadeGestora());
			demissaoExoneracao.setAtoPessoal(atoPessoal);
			demissaoExoneracao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			demissaoExoneracao = this.getInstanceDAO().incluirDemissaoExoneracao(demissaoExoneracao);

			super.commit();
			return demissaoExoneracao;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_DEMISSAO_EXONERACAO_DUPLICADA, 1304L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The act and the record are updated, then the act's key is checked inside the same
	 * transaction, so a duplicate is rolled back (2540). Any other failure is 1310.
	 */
	public DemissaoExoneracao alterarDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		validar(demissaoExoneracao);
		try {
			atoPessoal = this.getInstanceAtoPessoalDAO().alterarAtoPessoal(atoPessoal, super.getIdentificadorUnidadeGestora());
			demissaoExoneracao.setAtoPessoal(atoPessoal);
			demissaoExoneracao = this.getInstanceDAO().alterarDemissaoExoneracao(demissaoExoneracao, super.getIdentificadorUnidadeGestora());
			this.getInstanceAtoPessoalBO().verificarChaveUnica(atoPessoal, false);

			super.commit();
			return demissaoExoneracao;
		} catch (Exception e) {
			super.rollback();
			throw AtoPessoalBO.traduzirErro(e, MSG_DEMISSAO_EXONERACAO_DUPLICADA, 1310L);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removes, in one transaction, the reinstatements and readmissions made on the record (through
	 * their BO, which leaves the commit to this one), the record and last its act. Any failure
	 * rolls everything back and is 1309.
	 */
	public DemissaoExoneracao excluirDemissaoExoneracao(DemissaoExoneracao demissaoExoneracao, AtoPessoal atoPessoal)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		try {
			long idAtoPessoal = getIdAtoPessoal(demissaoExoneracao, atoPessoal);

			List reintegracoes = this.getInstanceReintegracaoReadimissaoBO().getInstanceDAO()
				.getListaReintegracaoReadimissaoPorDemissaoExoneracao(demissaoExoneracao.getId(), unidade);
			for (int i = 0; i < reintegracoes.size(); i++)
				this.getInstanceReintegracaoReadimissaoBO().excluirReintegracaoReadmissao((ReintegracaoReadmissao) reintegracoes.get(i), false);

			this.getInstanceDAO().excluirDemissaoExoneracao(demissaoExoneracao, unidade);
			this.getInstanceAtoPessoalDAO().excluirAtoPessoal(idAtoPessoal, unidade);

			super.commit();
			return demissaoExoneracao;
		} catch (Exception e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * What a delete would remove, by bean class: the record's act and the reinstatements and
	 * readmissions made on it. The session is left open.
	 */
	public Map countRelacionamentos(DemissaoExoneracao demissaoExoneracao) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		Map retorno = new HashMap();

		List listaAto = new ArrayList();
		AtoPessoal ato = this.getInstanceAtoPessoalDAO().getAtoPessoalPorId(getIdAtoPessoal(demissaoExoneracao, null), unidade);
		if (ato != null)
			listaAto.add(ato);
		retorno.put(AtoPessoal.class, ExclusaoUtil.getTamanhoLista(listaAto));

		List reintegracoes = this.getInstanceReintegracaoReadimissaoBO().getInstanceDAO()
			.getListaReintegracaoReadimissaoPorDemissaoExoneracao(demissaoExoneracao.getId(), unidade);
		retorno.put(ReintegracaoReadmissao.class, ExclusaoUtil.getTamanhoLista(reintegracoes));

		return retorno;
	}

	/**
	 * The bean's own rules, plus the type of dismissal from 2006 on; the first rule broken is
	 * thrown with its code and parameters.
	 */
	private void validar(DemissaoExoneracao demissaoExoneracao) throws SfingeBusinessException {
		try {
			demissaoExoneracao.validate();
			if (demissaoExoneracao.getCompetencia() >= COMPETENCIA_2006)
				demissaoExoneracao.validate2006();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
		}
	}

	/** The act's identifier: the one given, else the record's act, else the shared identifier. */
	private static long getIdAtoPessoal(DemissaoExoneracao demissaoExoneracao, AtoPessoal atoPessoal) {
		if (atoPessoal != null && atoPessoal.getId() != 0)
			return atoPessoal.getId();
		if (demissaoExoneracao.getAtoPessoal() != null && demissaoExoneracao.getAtoPessoal().getId() != 0)
			return demissaoExoneracao.getAtoPessoal().getId();
		return demissaoExoneracao.getId();
	}

	/**
	 * The records of the competência whose act is a desligamento (isDesligamento) or is not one:
	 * DESLIGAMENTO.TXT and DEMISSAOEXONERACAO.TXT. A failed read is 1303 with its cause.
	 */
	public List getLstDemissaoExoneracaoCompetencia(long competencia, boolean isDesligamento)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			List lista = new ArrayList();
			Iterator it = this.getInstanceDAO().getLstDemissaoDispensaExoneracaoPorCompetencia(competencia,
				super.getIdentificadorUnidadeGestora()).iterator();
			while (it.hasNext()) {
				DemissaoExoneracao demissaoExoneracao = (DemissaoExoneracao) it.next();
				if ((demissaoExoneracao.getAtoPessoal().getTipoAtoPessoal().getCodigo() == DESLIGAMENTO) == isDesligamento)
					lista.add(demissaoExoneracao);
			}
			return lista;
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The servidor's demissão, exoneração or dispensa, else its desligamento, or null: the record a
	 * reintegração or readmissão undoes. The session stays open.
	 */
	public DemissaoExoneracao getDemissaoExoneracaoServidor(String numeroMatricula)
		throws SfingeApplicationException, SfingeHibernateException {
		DemissaoExoneracao demissaoExoneracao = this.getInstanceDAO().getDemissaoExoneracaoAtoPessoal(numeroMatricula,
			super.getIdentificadorUnidadeGestora());
		if (demissaoExoneracao != null)
			return demissaoExoneracao;
		return this.getInstanceDAO().getDemissaoExoneracaoAtoPessoalDesligamento(numeroMatricula, super.getIdentificadorUnidadeGestora());
	}

	/** An imported act whose number and type the unit already has is refused with 2540. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((DemissaoExoneracao) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(MSG_DEMISSAO_EXONERACAO_DUPLICADA);
	}

	/** Saves the act, then the record under its identifier; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DemissaoExoneracao demissaoExoneracao = (DemissaoExoneracao) obj;
		demissaoExoneracao.setAtoPessoal(this.getInstanceAtoPessoalDAO().incluirAtoPessoal(demissaoExoneracao.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora()));
		demissaoExoneracao.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		this.getInstanceDAO().incluirDemissaoExoneracao(demissaoExoneracao);
	}
}
