/*
 * Business rules of a cargo's group/reference/level entries. An entry is written through an
 * AtualizacaoCargoGrupoReferenciaNivel, the legal act that changes it: type 1 (criação) creates
 * the entry, the other types only record the act on an existing entry. The two DAOs' inserts
 * commit and close the session themselves, so an insert of a new entry and of its act are two
 * units of work: when the act cannot be saved, the entry just created is removed again. Changes
 * and deletions are scheduled and committed here in one transaction. List reads rewrap failures
 * as 1303.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargoGrupoReferenciaNivel.AtualizacaoCargoGrupoReferenciaNivelDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class CargoGrupoReferenciaNivelBO extends SfingeBusinessBO {

	/** The cargo already has this group, reference and level (the DAO's code for the same case). */
	private static final long MSG_GRUPO_JA_CADASTRADO = 2045L;

	/** The act (type, legal text and entry) is already registered (its BO's and DAO's code). */
	private static final long MSG_ATUALIZACAO_JA_CADASTRADA = 2083L;

	/** Code of TipoAtualizacao for a criação. */
	private static final int CRIACAO = 1;

	private CargoGrupoReferenciaNivelDAO instanceCargoGrupoReferenciaNivelDAO;
	private AtualizacaoCargoGrupoReferenciaNivelDAO instanceAtualizacaoDAO;

	public CargoGrupoReferenciaNivelBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private CargoGrupoReferenciaNivelDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceCargoGrupoReferenciaNivelDAO == null)
			instanceCargoGrupoReferenciaNivelDAO = new CargoGrupoReferenciaNivelDAO(super.getSessionID());
		return instanceCargoGrupoReferenciaNivelDAO;
	}

	private AtualizacaoCargoGrupoReferenciaNivelDAO getInstanceAtualizacaoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtualizacaoDAO == null)
			instanceAtualizacaoDAO = new AtualizacaoCargoGrupoReferenciaNivelDAO(super.getSessionID());
		return instanceAtualizacaoDAO;
	}

	/** The entries of one cargo. */
	public List getListCargoGrupoReferencia(long idCargo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListCargoGrupoReferencia(idCargo, true, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The entries of every cargo of the unit. */
	public List getListCargoGrupoReferencia() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListCargoGrupoReferencia(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The cargo's entries with these codes (empty when there is none). The session is left open:
	 * the import rules of other acts call it while checking a line.
	 */
	public List getListCargoGrupoReferenciaNivelPorUnique(String codigoGrupo, String codigoReferencia, String codigoNivel,
		long idCargo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListCargoGrupoReferenciaNivelPorUnique(codigoGrupo, codigoReferencia, codigoNivel, idCargo,
				super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * A criação validates the new entry, checks that the cargo does not have it yet and inserts it;
	 * any other act must not repeat an act of the same type and legal text on the entry. Then the
	 * act is inserted; if that fails the new entry is deleted again.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel incluirCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		CargoGrupoReferenciaNivel cargoGrupo = atualizacao.getCargoGrupoReferenciaNivel();
		boolean isCriacao = isCriacao(atualizacao);
		try {
			if (isCriacao) {
				valida(cargoGrupo);
				if (buscaChaveUnica(cargoGrupo) != null)
					throw new SfingeBusinessException(MSG_GRUPO_JA_CADASTRADO);
			} else if (buscaAtualizacao(atualizacao) != null) {
				throw new SfingeBusinessException(MSG_ATUALIZACAO_JA_CADASTRADA);
			}
		} finally {
			super.closeHibernateSession();
		}

		if (isCriacao)
			atualizacao.setCargoGrupoReferenciaNivel(getInstanceDAO().incluirCargoGrupoReferenciaNivel(cargoGrupo,
				super.getIdentificadorUnidadeGestora()));
		try {
			return getInstanceAtualizacaoDAO().incluirAtualizacaoCargoGrupoReferenciaNivel(atualizacao, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			if (isCriacao)
				desfazInclusao(atualizacao.getCargoGrupoReferenciaNivel());
			throw e;
		}
	}

	/**
	 * Saves the changed act, and the entry too when the act is its criação. Another entry of the
	 * cargo with the same codes, or another act of the same type and legal text on the entry,
	 * refuses the change.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel alterarCargoGrupoReferenciaNivel(AtualizacaoCargoGrupoReferenciaNivel atualizacao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		CargoGrupoReferenciaNivel cargoGrupo = atualizacao.getCargoGrupoReferenciaNivel();
		try {
			if (isCriacao(atualizacao)) {
				valida(cargoGrupo);
				CargoGrupoReferenciaNivel outro = buscaChaveUnica(cargoGrupo);
				if (outro != null && outro.getId() != cargoGrupo.getId())
					throw new SfingeBusinessException(MSG_GRUPO_JA_CADASTRADO);
			}
			AtualizacaoCargoGrupoReferenciaNivel outra = buscaAtualizacao(atualizacao);
			if (outra != null && outra.getId() != atualizacao.getId())
				throw new SfingeBusinessException(MSG_ATUALIZACAO_JA_CADASTRADA);

			int unidade = super.getIdentificadorUnidadeGestora();
			if (isCriacao(atualizacao))
				getInstanceDAO().alterarCargoGrupoReferenciaNivel(cargoGrupo, unidade);
			atualizacao = getInstanceAtualizacaoDAO().alterarAtualizacaoCargoGrupoReferenciaNivel(atualizacao, unidade);
			super.commit();
			return atualizacao;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacao));
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacao));
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Removing a criação removes the entry with all its acts; any other act is removed alone. An
	 * entry still used elsewhere (especialidades, personnel acts) cannot go: the database refuses
	 * it and 1309 is returned.
	 */
	public AtualizacaoCargoGrupoReferenciaNivel excluirCargoGrupoReferencia(AtualizacaoCargoGrupoReferenciaNivel atualizacao)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			if (isCriacao(atualizacao)) {
				CargoGrupoReferenciaNivel cargoGrupo = atualizacao.getCargoGrupoReferenciaNivel();
				List atualizacoes = getInstanceAtualizacaoDAO().getLstAtualizacaoCargoGrupoReferenciaNivel(cargoGrupo, unidade);
				for (int i = 0; i < atualizacoes.size(); i++)
					getInstanceAtualizacaoDAO().excluirAtualizacaoCargoGrupoReferenciaNivel(
						((AtualizacaoCargoGrupoReferenciaNivel) atualizacoes.get(i)).getId(), unidade);
				getInstanceDAO().excluirCargoGrupoReferenciaNivel(cargoGrupo.getId(), unidade);
			} else {
				getInstanceAtualizacaoDAO().excluirAtualizacaoCargoGrupoReferenciaNivel(atualizacao.getId(), unidade);
			}
			super.commit();
			return atualizacao;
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
	 * Import of an AtualizacaoCargoGrupoReferenciaNivel line (AtualizacaoCargoGrupoReferenciaNivelBO
	 * hands it here): the same inserts as incluirCargoGrupoReferenciaNivel, whose DAOs commit each
	 * one. The key checks were made by verificarChaveUnica before.
	 */
	public void insereImportacao(Object obj)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		AtualizacaoCargoGrupoReferenciaNivel atualizacao;
		try {
			atualizacao = (AtualizacaoCargoGrupoReferenciaNivel) obj;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
		boolean isCriacao = isCriacao(atualizacao);
		try {
			if (isCriacao)
				atualizacao.setCargoGrupoReferenciaNivel(getInstanceDAO().incluirCargoGrupoReferenciaNivel(
					atualizacao.getCargoGrupoReferenciaNivel(), super.getIdentificadorUnidadeGestora()));
		} catch (SfingeApplicationException e) {
			if (e.getErrorCode() == MSG_GRUPO_JA_CADASTRADO)
				throw new SfingeBusinessException(MSG_GRUPO_JA_CADASTRADO);
			throw e;
		}
		try {
			getInstanceAtualizacaoDAO().incluirAtualizacaoCargoGrupoReferenciaNivel(atualizacao, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			if (isCriacao)
				desfazInclusao(atualizacao.getCargoGrupoReferenciaNivel());
			if (e.getErrorCode() == MSG_ATUALIZACAO_JA_CADASTRADA)
				throw new SfingeBusinessException(MSG_ATUALIZACAO_JA_CADASTRADA);
			throw e;
		}
	}

	/**
	 * Removes an entry whose act could not be saved. A failure here is only printed: the caller
	 * reports the act's error.
	 */
	private void desfazInclusao(CargoGrupoReferenciaNivel cargoGrupo) throws SfingeHibernateException {
		try {
			getInstanceDAO().excluirCargoGrupoReferenciaNivel(cargoGrupo.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (Exception e) {
			e.printStackTrace();
			super.rollback();
		} finally {
			super.closeHibernateSession();
		}
	}

	private CargoGrupoReferenciaNivel buscaChaveUnica(CargoGrupoReferenciaNivel cargoGrupo)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(cargoGrupo.getCodigoGrupo(), cargoGrupo.getCodigoNivel(), cargoGrupo.getCodigoReferencia(),
			cargoGrupo.getCargo().getId(), super.getIdentificadorUnidadeGestora());
	}

	private AtualizacaoCargoGrupoReferenciaNivel buscaAtualizacao(AtualizacaoCargoGrupoReferenciaNivel atualizacao)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceAtualizacaoDAO().getChaveUnica(atualizacao.getTipoAtualizacao().getId(), atualizacao.getTextoJuridico().getId(),
			atualizacao.getCargoGrupoReferenciaNivel().getId(), super.getIdentificadorUnidadeGestora());
	}

	private static boolean isCriacao(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		return atualizacao.getTipoAtualizacao().getCodigo() == CRIACAO;
	}

	/** The message for a duplicate key the database found: the entry's on a criação, else the act's. */
	private static long codigoUnicidade(AtualizacaoCargoGrupoReferenciaNivel atualizacao) {
		return isCriacao(atualizacao) ? MSG_GRUPO_JA_CADASTRADO : MSG_ATUALIZACAO_JA_CADASTRADA;
	}

	/** The entry's rule (some code filled), reported as a business error with the same code. */
	private static void valida(CargoGrupoReferenciaNivel cargoGrupo) throws SfingeBusinessException {
		try {
			cargoGrupo.validate();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
		}
	}
}
