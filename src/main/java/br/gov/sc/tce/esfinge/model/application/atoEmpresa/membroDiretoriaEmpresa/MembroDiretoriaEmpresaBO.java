/*
 * Validates and persists members of a company board, and checks remessa and import rules for them.
 * Reads and writes go through a MembroDiretoriaEmpresaDAO created on first use and kept for the
 * life of this object, alongside lazily created CompetenciaBO, UnidadeGestoraDAO and
 * ValidacaoMensagemDAO instances. The interactive include, alter and delete methods commit or roll
 * back the Hibernate session inherited from SfingeBusinessBO and always close it in finally. The
 * import path insereImportacao only writes, and neither commits nor closes the session itself.
 * Include, alter and import all reject a posse date earlier than the board's management start
 * date.
 */
package br.gov.sc.tce.esfinge.model.application.atoEmpresa.membroDiretoriaEmpresa;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.MembroDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem.ValidacaoMensagemDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;

public class MembroDiretoriaEmpresaBO extends SfingeBusinessBO {
	private MembroDiretoriaEmpresaDAO instanceMembroDiretoriaEmpresaDAO;
	private DiretoriaEmpresa diretoriaEmpresa;
	private CompetenciaBO instanceCompetenciaBO;
	private UnidadeGestoraDAO instanceUnidadeGestoraDAO;
	private ValidacaoMensagemDAO instanceValidacaoMensagemDAO;

	/**
	 * Construtor
	 */
	public MembroDiretoriaEmpresaBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Instancia ValidacaoMensagemDAO
	 * 
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ValidacaoMensagemDAO getInstanceValidacaoMensagemDAO()
			throws SfingeApplicationException, SfingeHibernateException {

		// Created once with this BO's session ID and then reused, so every call on this object
		// shares the same DAO.
		if (this.instanceValidacaoMensagemDAO == null) {
			this.instanceValidacaoMensagemDAO = new ValidacaoMensagemDAO(
					super.getSessionID());
		}

		return this.instanceValidacaoMensagemDAO;
	}

	/**
	 * Instancia UnidadeGestoraDAO
	 * 
	 * @return UnidadeGestoraDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public UnidadeGestoraDAO getInstanceUnidadeGestoraDAO()
			throws SfingeApplicationException, SfingeHibernateException {

		if (this.instanceUnidadeGestoraDAO == null) {
			this.instanceUnidadeGestoraDAO = new UnidadeGestoraDAO(super
					.getSessionID());
		}

		return this.instanceUnidadeGestoraDAO;
	}

	/**
	 * Instancia CompetenciaBO
	 * 
	 * @return CompetenciaBO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public CompetenciaBO getInstanceCompetenciaBO()
			throws SfingeApplicationException, SfingeHibernateException {
		if (this.instanceCompetenciaBO == null) {
			// Unlike the DAOs, the competencia BO also receives the unidade gestora identifier.
			this.instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return this.instanceCompetenciaBO;
	}

	/**
	 * Instancia MembroDiretoriaEmpresaDAO
	 * 
	 * @return MembroDiretoriaEmpresaDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public MembroDiretoriaEmpresaDAO getInstanceDAO()
			throws SfingeApplicationException, SfingeHibernateException {

		if (this.instanceMembroDiretoriaEmpresaDAO == null) {
			this.instanceMembroDiretoriaEmpresaDAO = new MembroDiretoriaEmpresaDAO(
					super.getSessionID());
		}
		return this.instanceMembroDiretoriaEmpresaDAO;
	}

	/**
	 * Lists the members of one board within this BO's unidade gestora; a DAO failure is rewrapped
	 * with code 1303, and the Hibernate session is closed on success and failure alike.
	 */
	public List getListaMembroDiretoriaEmpresa(long idDiretoria)
			throws SfingeApplicationException, SfingeHibernateException {

		try {
			return getInstanceDAO().getListaMembroDiretoriaEmpresa(
					idDiretoria, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			closeHibernateSession();
		}

	}

	/**
	 * Inclui o membro de diretoria de empresa pública. A data de posse não
	 * pode ser inferior a data de início da gestão.
	 * 
	 * @param membroDiretoriaEmpresa
	 *            MembroDiretoriaEmpresa
	 * @return MembroDiretoriaEmpresa
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public MembroDiretoriaEmpresa incluirMembroDiretoriaEmpresa(
			MembroDiretoriaEmpresa membroDiretoriaEmpresa,
			DiretoriaEmpresa diretoriaEmpresa)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		try {
			this.diretoriaEmpresa = diretoriaEmpresa;
			// Both dates are rendered as yyyyMMdd and parsed to long. Because year, month and day
			// appear in falling order of weight, numeric order equals calendar order and the time
			// of day is dropped, so a posse on the same day as the start passes at any hour. A
			// null date makes format throw NullPointerException.
			SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
			long dtPosse = Long.parseLong(formatador
					.format(membroDiretoriaEmpresa.getDataPosse()));
			long dtInicioGestao = Long.parseLong(formatador
					.format(diretoriaEmpresa.getDataInicioGestao()));

			// This business exception is not caught below, so it leaves the method unchanged;
			// finally still closes the session, and no rollback is made because nothing was
			// written yet.
			if (dtPosse < dtInicioGestao) {
				throw new SfingeBusinessException(2523);
			}

			membroDiretoriaEmpresa = getInstanceDAO()
					.incluirMembroDiretoriaEmpresa(membroDiretoriaEmpresa,
							super.getIdentificadorUnidadeGestora());

			super.commit();

		} catch (HibernateException e) {
			super.rollback();

			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1304);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(2518);
			} else {
				throw new SfingeApplicationException(1304);
			}
		} finally {
			super.closeHibernateSession();
		}

		// Returns the object handed back by the DAO, which is the same instance it received.
		return membroDiretoriaEmpresa;
	}

	/**
	 * Altera o membro de diretoria de empresa pública. A data de posse não pode
	 * ser inferior a data de início da gestão.
	 * 
	 * @param membroDiretoriaEmpresa
	 *            MembroDiretoriaEmpresa
	 * @return MembroDiretoriaEmpresa
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException 
	 */
	public MembroDiretoriaEmpresa alterarMembroDiretoriaEmpresa(
			MembroDiretoriaEmpresa membroDiretoriaEmpresa,
			DiretoriaEmpresa diretoriaEmpresa)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {

			// Same date rule as incluirMembroDiretoriaEmpresa; only the DAO call and the failure
			// codes differ.
			this.diretoriaEmpresa = diretoriaEmpresa;
			SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
			long dtPosse = Long.parseLong(formatador
					.format(membroDiretoriaEmpresa.getDataPosse()));
			long dtInicioGestao = Long.parseLong(formatador
					.format(diretoriaEmpresa.getDataInicioGestao()));

			if (dtPosse < dtInicioGestao) {
				throw new SfingeBusinessException(2523);
			}
			
			membroDiretoriaEmpresa = getInstanceDAO()
					.alterarMembroDiretoriaEmpresa(membroDiretoriaEmpresa,
							super.getIdentificadorUnidadeGestora());

			super.commit();
		} catch (HibernateException e) {
			super.rollback();

			// Foreign-key and other failures map to 1310, while unique-key violations map to 2518
			// as on include.
			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1310);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(2518);
			} else {
				throw new SfingeApplicationException(1310);
			}
		} finally {
			super.closeHibernateSession();
		}

		return membroDiretoriaEmpresa;
	}

	/**
	 * Exclui o membro de diretoria de empresa pública
	 * 
	 * @param membroDiretoriaEmpresa
	 *            MembroDiretoriaEmpresa
	 * @return MembroDiretoriaEmpresa
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException 
	 */
	public MembroDiretoriaEmpresa excluirMembroDiretoriaEmpresa(
			MembroDiretoriaEmpresa membroDiretoriaEmpresa)
			throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Deletion skips the date check, and every failure kind after rollback becomes code 1309.
		try {
			membroDiretoriaEmpresa = getInstanceDAO()
					.excluirMembroDiretoriaEmpresa(membroDiretoriaEmpresa,
							super.getIdentificadorUnidadeGestora());

			super.commit();

		} catch (HibernateException e) {
			super.rollback();

			if (super.isForeignKeyError(e)) {
				throw new SfingeApplicationException(1309);
			} else if (super.isUniqueError(e)) {
				throw new SfingeApplicationException(1309);
			} else {
				throw new SfingeApplicationException(1309);
			}
		} finally {
			super.closeHibernateSession();
		}

		return membroDiretoriaEmpresa;
	}

	/**
	 * Appends errors to lstErro instead of throwing. An empty member list adds 51203, and any
	 * exception raised on the way, including a null competencia or unidade gestora, is collapsed
	 * into a single 51210.
	 */
	public void verificaExistenciaNomeadosDiretoriaEmpresa(List lstErro) {
		/*
		 * na competencia de janeiro, verifica se a unidade gestora de tipo 5
		 * ou 14 possui membros de diretoria cadastrados.
		 */

		ICompetencia competencia = null;

		try {

			competencia = getInstanceCompetenciaBO().getCompetenciaLiberado();

			String strCompetencia = Long.toString(competencia
					.getNumeroCompetencia());

			// Takes the characters at positions 4 and 5 of the competencia number as the month for
			// the rule above. A number shorter than six digits throws
			// StringIndexOutOfBoundsException, which the catch turns into 51210.
			if (strCompetencia.substring(4, 6).equals("01")) {
				IUnidadeGestora unidadeGestora = null;
				unidadeGestora = getInstanceUnidadeGestoraDAO().get(
						super.getIdentificadorUnidadeGestora());

				if (unidadeGestora.getTipoUnidade().getIdentificador() == 5
						|| unidadeGestora.getTipoUnidade().getIdentificador() == 14) {
					// Counts members across all boards of the unidade gestora, not those of a
					// single board.
					List list = getInstanceDAO().getListMembroDiretoria(
							super.getIdentificadorUnidadeGestora());

					if (list.size() == 0) {
						lstErro.add(new SfingeBusinessException(51203));
					}
				}
			}
		} catch (Exception e) {
			lstErro.add(new SfingeBusinessException(51210));
		}
	}

	/**
	 * Método responsavel em buscar a lista de MembroDiretoriaEmpresa associadas a uma Competencia.
	 * @param competencia
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaMembroDiretoriaEmpresaPorCompetencia(long competencia)
	throws SfingeApplicationException, SfingeHibernateException {

		// Same wrapping and session closing as getListaMembroDiretoriaEmpresa, but filtered by
		// competencia instead of by board.
		try {
			return getInstanceDAO().getListaMembroDiretoriaEmpresaPorCompetencia( competencia,
					getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Nenhuma regra a verificar.
	}
	
	public boolean verificarRegraIndividual() {
		return false;
	}
	
	/**
	 * The remessa-level check consists only of the January membership test.
	 */
	public void verificarRegraNegocioRem(List lstErro) {
		verificaExistenciaNomeadosDiretoriaEmpresa(lstErro);
	}
	
	/**
	 * The unique key is CPF, posse date and board id within this unidade gestora, and any existing
	 * match throws 1661. The object must be a MembroDiretoriaEmpresa with a board set; otherwise a
	 * ClassCastException or NullPointerException escapes.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException,
	SfingeHibernateException, SfingeUniqueKeyException {
		MembroDiretoriaEmpresa membroDiretoriaEmpresa = (MembroDiretoriaEmpresa) obj;
		if (this.getChaveUnica(membroDiretoriaEmpresa.getNumeroCpf(), membroDiretoriaEmpresa.getDataPosse(),
				membroDiretoriaEmpresa.getDiretoriaEmpresa().getId()) != null) {
			throw new SfingeUniqueKeyException(1661);
		}
	}
	
	public void verificarRegraImportacao(Object bean, List lstErro) {
		MembroDiretoriaEmpresa membroDiretoriaEmpresa = (MembroDiretoriaEmpresa) bean;
		// Only a positive CPF is validated, so zero or a negative value passes without error; a
		// failed check appends 2525 rather than throwing.
		if( (membroDiretoriaEmpresa.getNumeroCpf()>0) && ( !Util.validaCPF( String.valueOf( membroDiretoriaEmpresa.getNumeroCpf() ) ) ) ) {
			lstErro.add(new SfingeBusinessException(2525));
		}
	}
	
	public MembroDiretoriaEmpresa getChaveUnica(long numeroCpf, Date dataPosse, long IdentificadorDiretoriaEmpresa)
	throws SfingeApplicationException, SfingeHibernateException {
		// Adds this BO's unidade gestora to the lookup, so duplicates are detected only within it.
		return getInstanceDAO().getChaveUnica(numeroCpf, dataPosse, IdentificadorDiretoriaEmpresa, super.getIdentificadorUnidadeGestora());
	}
	
	public void insereImportacao(Object obj) throws SfingeApplicationException,
	SfingeHibernateException, SfingeBusinessException {
		// Applies the include date rule using the board attached to the bean itself, then writes
		// without commit, rollback or closing the session.
		try {
			MembroDiretoriaEmpresa membroDiretoriaEmpresa = (MembroDiretoriaEmpresa)obj;
			SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
			long dtPosse = Long.parseLong(formatador
					.format(membroDiretoriaEmpresa.getDataPosse()));
			long dtInicioGestao = Long.parseLong(formatador
					.format(membroDiretoriaEmpresa.getDiretoriaEmpresa().getDataInicioGestao()));

			if (dtPosse < dtInicioGestao) {
				throw new SfingeBusinessException(2523);
			}
			
			getInstanceDAO().incluirMembroDiretoriaEmpresa((MembroDiretoriaEmpresa)obj, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			// A unique-key failure becomes business error 1661, the same code verificarChaveUnica
			// uses, so both paths report a duplicate alike; other application errors are re-thrown
			// as they are.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1661);
			} else {
				throw e; 
			}
		}catch (ClassCastException e) {
			// A bean of the wrong type is reported as business error 1312, carrying the cast
			// failure.
			throw new SfingeBusinessException(1312,e);
		}
	}
}
