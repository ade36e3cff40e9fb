/*
 * Business rules of the pensões por morte. A pensão shares its identifier with the AtoPessoal that
 * grants it, so the act is inserted first and removed last. A falecimento gives one pensão, and
 * the act's number and type may be used by one pensão only in the unit. Deleting a pensão also deletes what hangs on it (proventos,
 * tempo de serviço and beneficiários, the rows countRelacionamentos counts). Writes commit or roll
 * back the session's work and close it; deletion can join a caller's transaction, and the import's
 * insert is committed by the import.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.beneficiarioPensao.BeneficiarioPensaoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos.ProventosBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico.TempoServicoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class PensaoMorteBO extends SfingeBusinessBO {

	/** The unit already has a pensão for this falecimento, or granted by an act with this number and type. */
	private static final long MSG_PENSAO_JA_CADASTRADA = 3702L;

	private PensaoMorteDAO instancePensaoMorteDAO;
	private AtoPessoalDAO instanceAtoPessoalDAO;
	private ProventosBO instanceProventosBO;
	private TempoServicoBO instanceTempoServicoBO;
	private BeneficiarioPensaoBO instanceBeneficiarioPensaoBO;

	public PensaoMorteBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private PensaoMorteDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePensaoMorteDAO == null)
			instancePensaoMorteDAO = new PensaoMorteDAO(super.getSessionID());
		return instancePensaoMorteDAO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalDAO == null)
			instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
		return instanceAtoPessoalDAO;
	}

	private ProventosBO getInstanceProventosBO() {
		if (instanceProventosBO == null)
			instanceProventosBO = new ProventosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceProventosBO;
	}

	private TempoServicoBO getInstanceTempoServicoBO() {
		if (instanceTempoServicoBO == null)
			instanceTempoServicoBO = new TempoServicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceTempoServicoBO;
	}

	private BeneficiarioPensaoBO getInstanceBeneficiarioPensaoBO() {
		if (instanceBeneficiarioPensaoBO == null)
			instanceBeneficiarioPensaoBO = new BeneficiarioPensaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceBeneficiarioPensaoBO;
	}

	/** Every pensão of the unit, whatever its competência. */
	public List getListaPensaoMorteTodasCompetencias() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListaPensaoMorte(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Inserts the act, then the pensão under the act's identifier. */
	public PensaoMorte incluirPensaoMorte(PensaoMorte pensaoMorte)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (buscaChaveUnica(pensaoMorte) != null || buscaPorAto(pensaoMorte.getAtoPessoal()) != null)
				throw new SfingeBusinessException(MSG_PENSAO_JA_CADASTRADA);
			int unidade = super.getIdentificadorUnidadeGestora();
			pensaoMorte.setAtoPessoal(getInstanceAtoPessoalDAO().incluirAtoPessoal(pensaoMorte.getAtoPessoal(), unidade));
			pensaoMorte.setIdentificadorUnidadeGestora(unidade);
			pensaoMorte = getInstanceDAO().incluirPensaoMorte(pensaoMorte);
			super.commit();
			return pensaoMorte;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_PENSAO_JA_CADASTRADA);
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_PENSAO_JA_CADASTRADA);
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Saves the act and the pensão; the falecimento or act number and type of another pensão refuse it. */
	public PensaoMorte alterarPensaoMorte(PensaoMorte pensaoMorte)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			PensaoMorte outra = buscaChaveUnica(pensaoMorte);
			if (outra == null || outra.getId() == pensaoMorte.getId())
				outra = buscaPorAto(pensaoMorte.getAtoPessoal());
			if (outra != null && outra.getId() != pensaoMorte.getId())
				throw new SfingeBusinessException(MSG_PENSAO_JA_CADASTRADA);
			int unidade = super.getIdentificadorUnidadeGestora();
			pensaoMorte.setAtoPessoal(getInstanceAtoPessoalDAO().alterarAtoPessoal(pensaoMorte.getAtoPessoal(), unidade));
			pensaoMorte = getInstanceDAO().alterarPensaoMorte(pensaoMorte, unidade);
			super.commit();
			return pensaoMorte;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_PENSAO_JA_CADASTRADA);
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_PENSAO_JA_CADASTRADA);
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes the pensão's proventos, tempo de serviço and beneficiários, the pensão and last its
	 * act. With isCommit false (FalecimentoBO deleting a death's pensões) nothing is committed,
	 * rolled back or closed here.
	 */
	public void excluirPensaoMorte(PensaoMorte pensaoMorte, boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			long idAto = pensaoMorte.getAtoPessoal().getId();

			List proventos = getInstanceProventosBO().getInstanceDAO().getListaProventos(idAto, unidade);
			for (int i = 0; i < proventos.size(); i++)
				getInstanceProventosBO().getInstanceDAO().excluiProventos((Proventos) proventos.get(i), unidade);

			List tempos = getInstanceTempoServicoBO().getInstanceDAO().getListaTempoServico(idAto, unidade);
			for (int i = 0; i < tempos.size(); i++)
				getInstanceTempoServicoBO().getInstanceDAO().excluiTempoServico((TempoServico) tempos.get(i), unidade);

			List beneficiarios = getInstanceBeneficiarioPensaoBO().getInstanceDAO().getListaBeneficiarioPensao(pensaoMorte.getId(), unidade);
			for (int i = 0; i < beneficiarios.size(); i++)
				getInstanceBeneficiarioPensaoBO().excluirBeneficiarioPensao((BeneficiarioPensao) beneficiarios.get(i), false);

			getInstanceDAO().excluirPensaoMorte(pensaoMorte, unidade);
			getInstanceAtoPessoalDAO().excluirAtoPessoal(idAto, unidade);
			if (isCommit)
				super.commit();
		} catch (HibernateException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} catch (SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/**
	 * How many rows of each class go with the pensão when it is deleted: its proventos, tempo de
	 * serviço and beneficiários.
	 */
	public Map countRelacionamentos(PensaoMorte pensaoMorte) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		ExclusaoUtil.addMap(retorno, getInstanceProventosBO().countRelacionamentos(pensaoMorte));
		ExclusaoUtil.addMap(retorno, getInstanceTempoServicoBO().countRelacionamentos(pensaoMorte));
		ExclusaoUtil.addMap(retorno, getInstanceBeneficiarioPensaoBO().countRelacionamentos(pensaoMorte));
		return retorno;
	}

	/** The unit's pensão for the same falecimento (its unique key), or null; none without a falecimento. */
	private PensaoMorte buscaChaveUnica(PensaoMorte pensaoMorte) throws SfingeApplicationException, SfingeHibernateException {
		if (pensaoMorte.getFalecimento() == null)
			return null;
		return getInstanceDAO().getChaveUnica(pensaoMorte.getFalecimento().getId(), super.getIdentificadorUnidadeGestora());
	}

	/** The unit's pensão granted by an act with the same number and type, or null. */
	private PensaoMorte buscaPorAto(AtoPessoal atoPessoal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getPensaoMortePorAtoPessoal(atoPessoal.getNumeroAto(), atoPessoal.getTipoAtoPessoal().getId(),
			super.getIdentificadorUnidadeGestora());
	}

	/** The pensões of the competência, for PENSAOMORTE.TXT; a failed read is 1303 with its cause. */
	public List getLstPensaoMorteCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListaPensaoMortePorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The pensão granted by the act with this number and type, or null: the one a beneficiário names. */
	public PensaoMorte getChaveUnica(String numeroAto, long idTipoAtoPessoal)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getPensaoMortePorAtoPessoal(numeroAto, idTipoAtoPessoal, super.getIdentificadorUnidadeGestora());
	}

	/** An imported pensão for a falecimento that has one, or by an act already used, is refused with 3702. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		PensaoMorte pensaoMorte = (PensaoMorte) obj;
		if (buscaChaveUnica(pensaoMorte) != null || buscaPorAto(pensaoMorte.getAtoPessoal()) != null)
			throw new SfingeUniqueKeyException(MSG_PENSAO_JA_CADASTRADA);
	}

	/** Saves the act, then the pensão under its identifier; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		PensaoMorte pensaoMorte = (PensaoMorte) obj;
		pensaoMorte.setAtoPessoal(getInstanceAtoPessoalDAO().incluirAtoPessoal(pensaoMorte.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora()));
		pensaoMorte.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		getInstanceDAO().incluirPensaoMorte(pensaoMorte);
	}
}
