/*
 * Business rules of the servidores' deaths. A falecimento shares its identifier with the
 * AtoPessoal that records it, which the manager passes beside it: the act is inserted first and
 * removed last, and its number and type may be used by one falecimento only in the unit. The
 * pensões por morte granted for a death go with it when it is deleted (PensaoMorteBO deletes each
 * with what hangs on it), and countRelacionamentos counts them all beforehand. Writes commit or
 * roll back the session's work and close it, except the import's insert, which the import commits.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte.PensaoMorteBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte.PensaoMorteDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class FalecimentoBO extends SfingeBusinessBO {

	/** The unit already has a falecimento recorded by an act with this number and type. */
	private static final long MSG_FALECIMENTO_JA_CADASTRADO = 3402L;

	private FalecimentoDAO instanceFalecimentoDAO;
	private AtoPessoalDAO instanceAtoPessoalDAO;
	private PensaoMorteDAO instancePensaoMorteDAO;
	private PensaoMorteBO instancePensaoMorteBO;

	public FalecimentoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private FalecimentoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceFalecimentoDAO == null)
			instanceFalecimentoDAO = new FalecimentoDAO(super.getSessionID());
		return instanceFalecimentoDAO;
	}

	private AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalDAO == null)
			instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
		return instanceAtoPessoalDAO;
	}

	private PensaoMorteDAO getInstancePensaoMorteDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instancePensaoMorteDAO == null)
			instancePensaoMorteDAO = new PensaoMorteDAO(super.getSessionID());
		return instancePensaoMorteDAO;
	}

	private PensaoMorteBO getInstancePensaoMorteBO() {
		if (instancePensaoMorteBO == null)
			instancePensaoMorteBO = new PensaoMorteBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instancePensaoMorteBO;
	}

	/** Every falecimento of the unit (ServidorBO lists their servidores from it). */
	public List getLstFalecimento() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstFalecimento(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The servidor's falecimentos that no pensão por morte uses yet. */
	public List getLstFalecimentoServidor(long idServidor) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstFalecimentoServidor(idServidor, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Inserts the act, then the falecimento under the act's identifier. */
	public Falecimento incluirFalecimento(Falecimento falecimento, AtoPessoal atoPessoal)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (buscaChaveUnica(atoPessoal) != null)
				throw new SfingeBusinessException(MSG_FALECIMENTO_JA_CADASTRADO);
			int unidade = super.getIdentificadorUnidadeGestora();
			falecimento.setAtoPessoal(getInstanceAtoPessoalDAO().incluirAtoPessoal(atoPessoal, unidade));
			falecimento.setIdentificadorUnidadeGestora(unidade);
			falecimento = getInstanceDAO().incluirFalecimento(falecimento);
			super.commit();
			return falecimento;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_FALECIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_FALECIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Saves the act and the falecimento; an act number and type of another falecimento refuse it. */
	public Falecimento alterarFalecimento(Falecimento falecimento, AtoPessoal atoPessoal)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			Falecimento outro = buscaChaveUnica(atoPessoal);
			if (outro != null && outro.getId() != falecimento.getId())
				throw new SfingeBusinessException(MSG_FALECIMENTO_JA_CADASTRADO);
			int unidade = super.getIdentificadorUnidadeGestora();
			falecimento.setAtoPessoal(getInstanceAtoPessoalDAO().alterarAtoPessoal(atoPessoal, unidade));
			falecimento = getInstanceDAO().alterarFalecimento(falecimento, unidade);
			super.commit();
			return falecimento;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_FALECIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(MSG_FALECIMENTO_JA_CADASTRADO);
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Deletes the death's pensões (with what hangs on them), the falecimento and last its act. */
	public Falecimento excluirFalecimento(Falecimento falecimento, AtoPessoal atoPessoal)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			List pensoes = getInstancePensaoMorteDAO().getListPensaoMortePorFalecimento(falecimento.getId(), unidade);
			for (int i = 0; i < pensoes.size(); i++)
				getInstancePensaoMorteBO().excluirPensaoMorte((PensaoMorte) pensoes.get(i), false);
			getInstanceDAO().excluirFalecimento(falecimento.getId(), unidade);
			AtoPessoal ato = atoPessoal != null ? atoPessoal : falecimento.getAtoPessoal();
			getInstanceAtoPessoalDAO().excluirAtoPessoal(ato.getId(), unidade);
			super.commit();
			return falecimento;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * How many rows of each class go with the falecimento when it is deleted: its pensões and,
	 * added up, what hangs on each of them.
	 */
	public Map countRelacionamentos(Falecimento falecimento) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		List pensoes = getInstancePensaoMorteDAO().getListPensaoMortePorFalecimento(falecimento.getId(), super.getIdentificadorUnidadeGestora());
		retorno.put(PensaoMorte.class, ExclusaoUtil.getTamanhoLista(pensoes));
		for (int i = 0; i < pensoes.size(); i++)
			ExclusaoUtil.addMap(retorno, getInstancePensaoMorteBO().countRelacionamentos((PensaoMorte) pensoes.get(i)));
		return retorno;
	}

	/** The unit's falecimento recorded by an act with the same number and type, or null. */
	private Falecimento buscaChaveUnica(AtoPessoal atoPessoal) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(atoPessoal.getNumeroAto(), atoPessoal.getTipoAtoPessoal().getId(),
			super.getIdentificadorUnidadeGestora());
	}

	/** The falecimentos of the competência, for FALECIMENTO.TXT; a failed read is 1303 with its cause. */
	public List getLstFalecimentoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstFalecimentoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The falecimento recorded by the act with this number and type on the servidor with this
	 * matrícula, or null: the death a pensão names. The session stays open.
	 */
	public Falecimento getChaveUnica(String numeroAto, long idTipoAtoPessoal, String numeroMatricula)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroAto, idTipoAtoPessoal, numeroMatricula, super.getIdentificadorUnidadeGestora());
	}

	/** An imported falecimento whose act number and type the unit already has is refused with 3402. */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (buscaChaveUnica(((Falecimento) obj).getAtoPessoal()) != null)
			throw new SfingeUniqueKeyException(MSG_FALECIMENTO_JA_CADASTRADO);
	}

	/** Saves the act, then the falecimento under its identifier; the import commits them. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Falecimento falecimento = (Falecimento) obj;
		falecimento.setAtoPessoal(getInstanceAtoPessoalDAO().incluirAtoPessoal(falecimento.getAtoPessoal(),
			super.getIdentificadorUnidadeGestora()));
		falecimento.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		getInstanceDAO().incluirFalecimento(falecimento);
	}
}
