/*
 * Business rules of the unit's convênios. A convênio is keyed by its legal text and its superior
 * convênio: a second one with the same pair is refused. Deleting a convênio deletes its
 * participants (with their certidões) and the convênios it is superior of; one that an empenho
 * still names cannot go, the database refuses it and 1309 is returned. Writes commit or roll back
 * the session's work and close it; a deletion can join a caller's transaction. Reads rewrap
 * failures as 1303.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoConvenio;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participantesConvenio.ParticipantesConvenioBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class ConvenioBO extends SfingeBusinessBO {

	/** The unit already has a convênio of this legal text under the same superior. */
	private static final long MSG_CONVENIO_JA_CADASTRADO = 2215L;

	private ConvenioDAO instanceConvenioDAO;
	private ParticipantesConvenioBO instanceParticipantesConvenioBO;

	public ConvenioBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private ConvenioDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceConvenioDAO == null)
			instanceConvenioDAO = new ConvenioDAO(super.getSessionID());
		return instanceConvenioDAO;
	}

	private ParticipantesConvenioBO getInstanceParticipantesConvenioBO() {
		if (instanceParticipantesConvenioBO == null)
			instanceParticipantesConvenioBO = new ParticipantesConvenioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return instanceParticipantesConvenioBO;
	}

	/** Every convênio of the unit. */
	public List getLstConvenio() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstConvenio(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The convênio with this id, as a list (empty when the unit has none). */
	public List getLstConvenio(long idConvenio) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstConvenio(idConvenio, true, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's convênios after the "Sem Convênio" entry. */
	public List getListConvenio() throws SfingeApplicationException, SfingeHibernateException {
		return getListConvenio(true);
	}

	/** The unit's convênios, after the "Sem Convênio" entry when asked for. */
	public List getListConvenio(boolean incluirSemConvenio) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListConvenio(super.getIdentificadorUnidadeGestora(), incluirSemConvenio);
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The tipos de convênio in force in the released competência. */
	public List getLstTipoConvenio() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			return new TabelaBasicaCompetenciaBO(super.getSessionID(), 2, super.getIdentificadorUnidadeGestora())
				.getAvailableValores(TipoConvenio.class);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The convênios that have no superior convênio. */
	public List getLstConvenioSuperior() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstConvenioSuperior(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's convênio of this legal text under this superior (null: a top one), or null. */
	public Convenio getChaveUnica(long idTextoJuridico, Convenio convenioSuperior) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(idTextoJuridico, convenioSuperior, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's convênio with this number under this superior (null: a top one), or null. */
	public Convenio getChaveUnica(String numeroConvenio, Convenio convenioSuperior) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroConvenio, convenioSuperior, super.getIdentificadorUnidadeGestora());
	}

	public Convenio incluirConvenio(Convenio convenio) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(convenio);
			convenio = getInstanceDAO().incluirConvenio(convenio, super.getIdentificadorUnidadeGestora());
			super.commit();
			return convenio;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public Convenio alterarConvenio(Convenio convenio) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			verificaUnicidade(convenio);
			convenio = getInstanceDAO().alterarConvenio(convenio, super.getIdentificadorUnidadeGestora());
			super.commit();
			return convenio;
		} catch (HibernateException | SfingeApplicationException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes its participants, the convênios it is superior of and the convênio. With isCommit
	 * false the caller owns the transaction: nothing is committed, rolled back or closed here.
	 */
	public Convenio excluirConvenio(Convenio convenio, boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			List participantes = getInstanceParticipantesConvenioBO().getInstanceDAO().getParticipanteConvenioPorConvenio(convenio.getId(), false, unidade);
			for (int i = 0; i < participantes.size(); i++)
				getInstanceParticipantesConvenioBO().excluirParticipanteConvenio((ParticipanteConvenio) participantes.get(i), false);
			getInstanceDAO().excluirConvenioPorConvenioSuperior(convenio.getId(), unidade);
			getInstanceDAO().excluirConvenio(convenio.getId(), unidade);
			if (isCommit)
				super.commit();
			return convenio;
		} catch (HibernateException | SfingeApplicationException e) {
			if (isCommit)
				super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			if (isCommit)
				super.closeHibernateSession();
		}
	}

	/** What a deletion takes with it: the participants with their certidões and the convênios below. */
	public Map countRelacionamentos(Convenio convenio) throws SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			List participantes = getInstanceParticipantesConvenioBO().getInstanceDAO().getParticipanteConvenioPorConvenio(convenio.getId(), false, unidade);
			Map retorno = new HashMap();
			retorno.put(ParticipanteConvenio.class, ExclusaoUtil.getTamanhoLista(participantes));
			for (int i = 0; i < participantes.size(); i++)
				ExclusaoUtil.addMap(retorno, getInstanceParticipantesConvenioBO().countRelacionamentos((ParticipanteConvenio) participantes.get(i)));
			retorno.put(Convenio.class, ExclusaoUtil.getTamanhoLista(getInstanceDAO().getConvenioPorConvenioSuperior(convenio.getId(), unidade)));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The convênios reported in the competência (the CONVENIO.TXT records). */
	public List getLstConvenioCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaConvenioPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/** Import of a convênio line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirConvenio((Convenio) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Convenio convenio = (Convenio) obj;
		if (getChaveUnica(convenio.getTextoJuridico().getId(), convenio.getConvenioSuperior()) != null)
			throw new SfingeUniqueKeyException(MSG_CONVENIO_JA_CADASTRADO);
	}

	/** Another convênio with the same legal text and superior refuses the write. */
	private void verificaUnicidade(Convenio convenio) throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		Convenio outro = getChaveUnica(convenio.getTextoJuridico().getId(), convenio.getConvenioSuperior());
		if (outro != null && outro.getId() != convenio.getId())
			throw new SfingeBusinessException(MSG_CONVENIO_JA_CADASTRADO);
	}
}
