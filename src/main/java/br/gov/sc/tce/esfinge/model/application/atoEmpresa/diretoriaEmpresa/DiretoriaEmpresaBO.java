/*
 * Business rules of a public company's boards (diretorias) for one unit. Before a board is saved
 * its dates are checked by the bean's validate(), which reads the public dt* strings, not the
 * dates: this BO fills those strings from the Date fields each time (dd/MM/yyyy, and the end of
 * the released competência as yyyy-MM-dd for dtCompetencia), so the check never depends on what
 * the screen left in them. A term start may be used by one board only in the unit. Deleting a
 * board deletes its members, the rows countRelacionamentos counts. Writes commit or roll back the
 * session's work and close it; deletion can join a caller's transaction.
 */
package br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.MembroDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoEmpresa.membroDiretoriaEmpresa.MembroDiretoriaEmpresaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

public class DiretoriaEmpresaBO extends SfingeBusinessBO {

	private DiretoriaEmpresaDAO instanceDiretoriaEmpresaDAO;
	private MembroDiretoriaEmpresaDAO instanceMembroDiretoriaEmpresaDAO;

	public DiretoriaEmpresaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private DiretoriaEmpresaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceDiretoriaEmpresaDAO == null)
			instanceDiretoriaEmpresaDAO = new DiretoriaEmpresaDAO(super.getSessionID());
		return instanceDiretoriaEmpresaDAO;
	}

	private MembroDiretoriaEmpresaDAO getInstanceMembroDiretoriaEmpresaDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceMembroDiretoriaEmpresaDAO == null)
			instanceMembroDiretoriaEmpresaDAO = new MembroDiretoriaEmpresaDAO(super.getSessionID());
		return instanceMembroDiretoriaEmpresaDAO;
	}

	/** Every board of the unit. */
	public List getListaDiretoriaEmpresa() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListaDiretoriaEmpresa(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The boards reported in the competência (the DIRETORIAEMPRESA.TXT records). */
	public List getLstDiretoriaEmpresaCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstDiretoriaEmpresaCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's board whose term starts on this date, or null. */
	public DiretoriaEmpresa getChaveUnica(Date dataInicioGestao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(dataInicioGestao, super.getIdentificadorUnidadeGestora());
	}

	/** Import of a board line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirDiretoriaEmpresa((DiretoriaEmpresa) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (getChaveUnica(((DiretoriaEmpresa) obj).getDataInicioGestao()) != null)
			throw new SfingeUniqueKeyException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
	}

	/**
	 * Validates the dates, refuses a second board with the same term start and inserts it. A board
	 * without competência takes the released one.
	 */
	public DiretoriaEmpresa incluirDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			valida(diretoriaEmpresa);
			if (getInstanceDAO().getChaveUnica(diretoriaEmpresa.getDataInicioGestao(), super.getIdentificadorUnidadeGestora()) != null)
				throw new SfingeBusinessException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
			diretoriaEmpresa = getInstanceDAO().incluirDiretoriaEmpresa(diretoriaEmpresa, super.getIdentificadorUnidadeGestora());
			super.commit();
			return diretoriaEmpresa;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
			throw new SfingeApplicationException(1304L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Validates the dates and saves the board; the term start of another board refuses it. */
	public DiretoriaEmpresa alterarDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			valida(diretoriaEmpresa);
			DiretoriaEmpresa outra = getInstanceDAO().getChaveUnica(diretoriaEmpresa.getDataInicioGestao(), super.getIdentificadorUnidadeGestora());
			if (outra != null && outra.getId() != diretoriaEmpresa.getId())
				throw new SfingeBusinessException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
			diretoriaEmpresa = getInstanceDAO().alterarDiretoriaEmpresa(diretoriaEmpresa, super.getIdentificadorUnidadeGestora());
			super.commit();
			return diretoriaEmpresa;
		} catch (HibernateException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
			throw new SfingeApplicationException(1310L, e);
		} catch (SfingeApplicationException e) {
			super.rollback();
			if (super.isUniqueError(e))
				throw new SfingeBusinessException(DiretoriaEmpresa.MSG_UNICIDADE_REGISTRO);
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Deletes the board's members, then the board. With isCommit false the caller owns the
	 * transaction: nothing is committed, rolled back or closed here.
	 */
	public DiretoriaEmpresa excluirDiretoriaEmpresa(DiretoriaEmpresa diretoriaEmpresa, boolean isCommit)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceMembroDiretoriaEmpresaDAO().excluirMembroDiretoriaEmpresaPorId(diretoriaEmpresa.getId(), super.getIdentificadorUnidadeGestora());
			getInstanceDAO().excluirDiretoriaEmpresa(diretoriaEmpresa.getId(), super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
			return diretoriaEmpresa;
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

	/** How many members go with the board when it is deleted. */
	public Map countRelacionamentos(DiretoriaEmpresa diretoriaEmpresa) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		List membros = getInstanceMembroDiretoriaEmpresaDAO().getListaMembroDiretoriaEmpresa(diretoriaEmpresa.getId(),
			super.getIdentificadorUnidadeGestora());
		retorno.put(MembroDiretoriaEmpresa.class, ExclusaoUtil.getTamanhoLista(membros));
		return retorno;
	}

	/**
	 * Fills the strings validate() reads from the bean's dates, then runs it. validate() rewrites
	 * the strings it reads, so they are filled anew on every call; a missing date gives an empty
	 * string, which validate() treats as absent. Its errors reach the caller as business errors
	 * with the bean's MSG_* code.
	 */
	private void valida(DiretoriaEmpresa diretoriaEmpresa)
		throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {
		int competencia = super.getInstanceCompetencia().getCompetenciaLiberada();
		if (diretoriaEmpresa.getCompetencia() == 0)
			diretoriaEmpresa.setCompetencia(competencia);

		diretoriaEmpresa.dtInicioGestao = Util.formataDataDDMMAAAA(diretoriaEmpresa.getDataInicioGestao());
		diretoriaEmpresa.dtFimGestao = Util.formataDataDDMMAAAA(diretoriaEmpresa.getDataFimGestao());
		diretoriaEmpresa.dtEleicao = Util.formataDataDDMMAAAA(diretoriaEmpresa.getDataEleicao());
		diretoriaEmpresa.dtPosse = Util.formataDataDDMMAAAA(diretoriaEmpresa.getDataPosse());
		diretoriaEmpresa.dtCompetencia = new SimpleDateFormat("yyyy-MM-dd").format(Util.fimCompetencia(competencia).getTime());
		try {
			diretoriaEmpresa.validate();
		} catch (SfingeValidateException e) {
			throw new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters());
		}
	}
}
