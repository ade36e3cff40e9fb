/*
 * Business rules of the unit's cargos. A cargo is written through an AtualizacaoCargo, the legal
 * act that changes it: type 1 (criação) creates the cargo, type 2 (atualização) only records the
 * act, type 3 (extinção) sets the cargo's end of validity. Each operation saves the cargo and the
 * act in one transaction of the session: the DAOs only schedule the writes, this BO commits, rolls
 * back and closes. Reads rewrap failures as 1303. The import path (insereImportacao,
 * verificarChaveUnica, getChaveUnica) works inside the import's transaction and never commits or
 * closes.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo.AtualizacaoCargoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class CargoBO extends SfingeBusinessBO {

	/** The unit already has a cargo with this code, staff table and start of validity. */
	private static final long MSG_CARGO_JA_CADASTRADO = 3307L;

	/** The act (type, cargo and legal text) is already registered: AtualizacaoCargoBO's code. */
	private static final long MSG_ATUALIZACAO_JA_CADASTRADA = 3317L;

	/** Codes of TipoAtualizacao. */
	private static final int CRIACAO = 1;
	private static final int EXTINCAO = 3;

	private CargoDAO instanceCargoDAO;
	private AtualizacaoCargoDAO instanceAtualizacaoCargoDAO;

	public CargoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Created on first use; ReenquadramentoBO reaches the cargo queries through it. */
	public CargoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceCargoDAO == null)
			instanceCargoDAO = new CargoDAO(super.getSessionID());
		return instanceCargoDAO;
	}

	private AtualizacaoCargoDAO getInstanceAtualizacaoCargoDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtualizacaoCargoDAO == null)
			instanceAtualizacaoCargoDAO = new AtualizacaoCargoDAO(super.getSessionID());
		return instanceAtualizacaoCargoDAO;
	}

	/** Every cargo of the unit. */
	public List getLstCargo() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstCargo(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The cargo with this id, as a list (empty when the unit has none). */
	public List getCargoPorId(long idCargo) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getCargoPorId(idCargo, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The valid cargos of types 1 to 4, which take a quadro de vagas. */
	public List getLstCargoQuadroVagas() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstCargoQuadroVagas(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The same cargos, less those that already have a quadro de vagas in the released competência. */
	public List getLstCargoQuadroVagasNaoCadastradas()
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			int competencia = super.getInstanceCompetencia().getCompetenciaLiberada();
			return getInstanceDAO().getLstCargoQuadroVagasNaoCadastradas(super.getIdentificadorUnidadeGestora(), competencia);
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The unit's cargo with this code, staff table and start of validity, or null. The session is
	 * left open: the import calls it line by line.
	 */
	public Cargo getChaveUnica(String codigoCargo, long idTipoQuadroPessoal, Date dataInicioVigenciaCargo)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(codigoCargo, idTipoQuadroPessoal, dataInicioVigenciaCargo, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Registers the act: a criação first checks that the cargo is new and inserts it, an extinção
	 * stores the cargo's end date, and every type then inserts the act itself.
	 */
	public AtualizacaoCargo incluirCargo(AtualizacaoCargo atualizacaoCargo)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			if (isCriacao(atualizacaoCargo)) {
				if (buscaCargo(atualizacaoCargo.getCargo()) != null)
					throw new SfingeBusinessException(MSG_CARGO_JA_CADASTRADO);
			} else if (buscaAtualizacao(atualizacaoCargo) != null) {
				throw new SfingeBusinessException(MSG_ATUALIZACAO_JA_CADASTRADA);
			}
			gravaInclusao(atualizacaoCargo);
			super.commit();
			return atualizacaoCargo;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacaoCargo));
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacaoCargo));
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Saves the changed act, and the cargo it creates or extinguishes. Another cargo with the same
	 * key, or another act with the same type, cargo and legal text, refuses the change.
	 */
	public AtualizacaoCargo alterarCargo(AtualizacaoCargo atualizacaoCargo)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			Cargo cargo = atualizacaoCargo.getCargo();
			if (isCriacao(atualizacaoCargo)) {
				Cargo outro = buscaCargo(cargo);
				if (outro != null && outro.getId() != cargo.getId())
					throw new SfingeBusinessException(MSG_CARGO_JA_CADASTRADO);
			}
			AtualizacaoCargo outra = buscaAtualizacao(atualizacaoCargo);
			if (outra != null && outra.getId() != atualizacaoCargo.getId())
				throw new SfingeBusinessException(MSG_ATUALIZACAO_JA_CADASTRADA);

			if (isCriacao(atualizacaoCargo) || isExtincao(atualizacaoCargo))
				getInstanceDAO().alterarCargo(cargo, super.getIdentificadorUnidadeGestora());
			getInstanceAtualizacaoCargoDAO().alterarAtualizacaoCargo(atualizacaoCargo, super.getIdentificadorUnidadeGestora());
			super.commit();
			return atualizacaoCargo;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacaoCargo));
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacaoCargo));
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Undoes the act. Removing a criação removes the cargo with all its acts; removing an extinção
	 * makes the cargo valid again; any other act is removed alone. A cargo still used elsewhere
	 * (groups, quadro de vagas, personnel acts) cannot go: the database refuses it and 1309 is
	 * returned. With isCommit false the caller owns the transaction: nothing is committed, rolled
	 * back or closed here.
	 */
	public AtualizacaoCargo excluirCargo(AtualizacaoCargo atualizacaoCargo, boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			int unidade = super.getIdentificadorUnidadeGestora();
			Cargo cargo = atualizacaoCargo.getCargo();
			if (isCriacao(atualizacaoCargo)) {
				List atualizacoes = getInstanceAtualizacaoCargoDAO().getLstAtualizacaoCargo(cargo.getId(), unidade);
				for (int i = 0; i < atualizacoes.size(); i++)
					getInstanceAtualizacaoCargoDAO().excluirAtualizacaoCargo(((AtualizacaoCargo) atualizacoes.get(i)).getId(), unidade);
				getInstanceDAO().excluirCargo(cargo.getId(), unidade);
			} else {
				getInstanceAtualizacaoCargoDAO().excluirAtualizacaoCargo(atualizacaoCargo.getId(), unidade);
				if (isExtincao(atualizacaoCargo)) {
					cargo.setDataFimVigenciaCargo(null);
					getInstanceDAO().alterarCargo(cargo, unidade);
				}
			}
			if (isCommit)
				super.commit();
			return atualizacaoCargo;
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
	 * Import check of an AtualizacaoCargo line: a criação must not repeat a cargo of the unit. The
	 * act's own key is checked by AtualizacaoCargoBO.
	 */
	public void verificarChaveUnica(Object obj)
		throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) obj;
		if (isCriacao(atualizacaoCargo) && buscaCargo(atualizacaoCargo.getCargo()) != null)
			throw new SfingeUniqueKeyException(MSG_CARGO_JA_CADASTRADO);
	}

	/**
	 * Import of an AtualizacaoCargo line (AtualizacaoCargoBO hands it here): the same writes as
	 * incluirCargo, left in the import's transaction.
	 */
	public void insereImportacao(Object obj)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		AtualizacaoCargo atualizacaoCargo;
		try {
			atualizacaoCargo = (AtualizacaoCargo) obj;
		} catch (ClassCastException e) {
			throw new SfingeBusinessException(1312L, e);
		}
		try {
			gravaInclusao(atualizacaoCargo);
		} catch (SfingeApplicationException e) {
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(codigoUnicidade(atualizacaoCargo));
			throw e;
		}
	}

	/** Schedules the cargo's and the act's inserts; the act keeps the saved cargo. */
	private void gravaInclusao(AtualizacaoCargo atualizacaoCargo) throws SfingeApplicationException, SfingeHibernateException {
		int unidade = super.getIdentificadorUnidadeGestora();
		if (isCriacao(atualizacaoCargo))
			atualizacaoCargo.setCargo(getInstanceDAO().incluirCargo(atualizacaoCargo.getCargo(), unidade));
		else if (isExtincao(atualizacaoCargo))
			getInstanceDAO().alterarCargo(atualizacaoCargo.getCargo(), unidade);
		getInstanceAtualizacaoCargoDAO().incluirAtualizacaoCargo(atualizacaoCargo, unidade);
	}

	private Cargo buscaCargo(Cargo cargo) throws SfingeApplicationException, SfingeHibernateException {
		return getChaveUnica(cargo.getCodigoCargo(), cargo.getTipoQuadroPessoal().getId(), cargo.getDataInicioVigenciaCargo());
	}

	private AtualizacaoCargo buscaAtualizacao(AtualizacaoCargo atualizacaoCargo) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceAtualizacaoCargoDAO().getChaveUnica(atualizacaoCargo.getTipoAtualizacao().getId(),
			atualizacaoCargo.getCargo().getId(), atualizacaoCargo.getTextoJuridico().getId(), super.getIdentificadorUnidadeGestora());
	}

	private static boolean isCriacao(AtualizacaoCargo atualizacaoCargo) {
		return atualizacaoCargo.getTipoAtualizacao().getCodigo() == CRIACAO;
	}

	private static boolean isExtincao(AtualizacaoCargo atualizacaoCargo) {
		return atualizacaoCargo.getTipoAtualizacao().getCodigo() == EXTINCAO;
	}

	/** The message for a duplicate key the database found: the cargo's on a criação, else the act's. */
	private static long codigoUnicidade(AtualizacaoCargo atualizacaoCargo) {
		return isCriacao(atualizacaoCargo) ? MSG_CARGO_JA_CADASTRADO : MSG_ATUALIZACAO_JA_CADASTRADA;
	}
}
