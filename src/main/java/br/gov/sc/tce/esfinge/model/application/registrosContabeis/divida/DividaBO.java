/*
 * Applies the business rules for debt records (Divida) of one management unit, sitting between the
 * remote manager and DividaDAO. Every query and write uses the unit identifier held by the
 * superclass, and DAO and helper instances are created lazily, once per object, with that session
 * ID. Inserts stamp the current competence and reject a repeated contract number, while deletes
 * first remove the debt's movements through MovimentoDividaBO. The validation methods used for
 * submissions and imports never throw; they append SfingeBusinessException entries to the caller's
 * error list. Read methods wrap application errors as code 1303 and close the Hibernate session in
 * a finally block.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida.MovimentoDividaBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida.MovimentoDividaDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem.ValidacaoMensagemDAO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business Object de <code>Divida<code>
 * 
 * 
 */
public class DividaBO extends SfingeBusinessBO {

	/**
	 * Created on first use by getInstanceUnidadeGestoraDAO and read by verificaMovimentoDivida to
	 * get the unit's type.
	 */
	private UnidadeGestoraDAO instanceUnidadeGestoraDAO = null;

	/**
	 * Retorna true se os dados do bean são validos
	 * 
	 * @param object
	 *            - Bean a ser validado
	 * @return - True or false.
	 * @throws SfingeValidateException
	 */
	public boolean businessValidation(Object object) throws SfingeValidateException {

		// No checks are made here, so saveProcess always goes on to the save; the debt rules live
		// in the verificar* methods instead.
		return true;

	}

	/**
	 * Exclui o objeto passado da base de dados
	 * 
	 * @param object
	 *            - Bean a ser excluido
	 * @throws SfingeApplicationException
	 *             - Uma exceção ao tentar excluir o registro
	 * @throws SfingeHibernateException
	 */
	public void deleteProcess(Object object) throws SfingeApplicationException, SfingeHibernateException {

		// A new MovimentoDividaBO is built on each call, because getMovimentoDividaBO does not
		// cache it; it shares this object's session and unit.
		MovimentoDividaBO movimentoDividaBO = getMovimentoDividaBO();

		List list = new ArrayList();

		// Only movements of the debt in the debt's own competence are fetched, so movements
		// recorded under other competences are not deleted here.
		list = movimentoDividaBO.getInstanceDAO().getMovimentoDivida(((Divida) object).getIdentificador(), ((Divida) object).getCompetencia(), super.getIdentificadorUnidadeGestora());

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {

				// Movements are deleted one by one through MovimentoDividaBO before the debt
				// itself, so none of those movements still refers to the removed debt.
				movimentoDividaBO.deleteProcess(list.get(i));

			}

		}

		// If any movement delete throws, execution never reaches this line and the debt stays in
		// place.
		getInstanceDAO().deleteData(object, super.getIdentificadorUnidadeGestora());

	}

	/**
	 * Inclui ou altera o objeto passado na base de dados
	 * 
	 * @param object
	 *            - Bean com os dados novos
	 * @param action
	 *            - 2 para inclusão
	 * @throws SfingeValidateException
	 * @throws SfingeApplicationException
	 *             - Uma exceção ao tentar salvar o registro
	 * @throws SfingeHibernateException
	 * @throws SfingeUniqueKeyException
	 */
	public void saveProcess(Object object, int action) throws SfingeValidateException, SfingeApplicationException,
			SfingeHibernateException, SfingeUniqueKeyException {

		if (businessValidation(object)) {

			// Action 2 is an insert: the competence is taken from the current session and unit
			// rather than from the bean, and the contract number must be new for the unit. Other
			// actions, such as 0 used for updates, keep the bean's competence and skip the
			// uniqueness check.
			if (action == 2) {

				((Divida) object).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(), super.getIdentificadorUnidadeGestora()));
				Divida divida = (Divida) object;
				// A non-null result means the unit already has a debt with this contract number,
				// so the insert is refused with 1636 before the DAO is called.
				if (getChaveUnica(divida.getNumerocontratodivida()) != null)
					throw new SfingeUniqueKeyException(1636L);
			}

			// The action code and the unit are passed straight to the DAO, which performs the
			// insert or update.
			getInstanceDAO().saveData(object, action, super.getIdentificadorUnidadeGestora());

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDivida() throws SfingeApplicationException, SfingeHibernateException {

		try {

			// The finally block closes the Hibernate session after both success and failure, so
			// the caller receives the list after the session is gone.
			return getInstanceDAO().getListDivida(super.getIdentificadorUnidadeGestora());

		} catch (SfingeApplicationException e) {

			// Application errors are rewrapped as code 1303 with the cause kept, while
			// SfingeHibernateException passes through unchanged.
			throw new SfingeApplicationException(1303L, e);

		} finally {

			super.closeHibernateSession();

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code> pelo Texto Juridico
	 * 
	 * @param identificadorTextoJuridico
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPorTextoJuridico(long identificadorTextoJuridico, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			// Unlike getListDivida, the unit comes from the argument rather than from this
			// object's state.
			return getInstanceDAO().getListDividaPorTextoJuridico(identificadorTextoJuridico,
					identificadorUnidadeGestora);

		} catch (SfingeApplicationException e) {

			throw new SfingeApplicationException(1303L, e);

		} finally {

			super.closeHibernateSession();

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @param numLeiAutorizativa
	 * @param ano
	 * @param numContrato
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPor(String numLeiAutorizativa, int ano, String numContrato,
			int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		// Builds a half-open calendar-year range for the law date. For ano = N, the lower bound is
		// midnight on January 1 of N and the upper bound is midnight on January 1 of N+1. The DAO
		// applies >= and <, so a law dated on the last day of N is included and one dated January
		// 1 of N+1 is not.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(ano, 0, 1, 0, 0, 0);
		Date dataInferior = cal.getTime();
		cal.set((ano + 1), 0, 1, 0, 0, 0);
		Date dataSuperior = cal.getTime();

		try {

			return getInstanceDAO().getListDividaPor(numLeiAutorizativa, dataInferior, dataSuperior, numContrato,
					identificadorUnidadeGestora);

		} catch (SfingeApplicationException e) {

			throw new SfingeApplicationException(1303L, e);

		} finally {

			super.closeHibernateSession();

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @param numLeiAutorizativa
	 * @param dataLeiAutInferior
	 * @param dataLeiAutSuperior
	 * @param numContrato
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPor(String numLeiAutorizativa, Date dataLeiAutInferior, Date dataLeiAutSuperior,
			String numContrato, int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		try {

			// The bounds are passed unchanged, and the DAO treats the lower one as inclusive and
			// the upper one as exclusive.
			return getInstanceDAO().getListDividaPor(numLeiAutorizativa, dataLeiAutInferior, dataLeiAutSuperior,
					numContrato, identificadorUnidadeGestora);

		} catch (SfingeApplicationException e) {

			throw new SfingeApplicationException(1303L, e);

		} finally {

			super.closeHibernateSession();

		}

	}

	/**
	 * Retorna a lista de objetos de <code>Divida</code>
	 * 
	 * @param numContrato
	 * @return A lista de objetos
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListDividaPor(String numContrato, int identificadorUnidadeGestora)
			throws SfingeApplicationException, SfingeHibernateException {

		try {

			// Matches the contract number exactly within the given unit; this query enforces no
			// uniqueness, so several rows can come back.
			return getInstanceDAO().getListDividaPor(numContrato, identificadorUnidadeGestora);

		} catch (SfingeApplicationException e) {

			throw new SfingeApplicationException(1303L, e);

		} finally {

			super.closeHibernateSession();

		}

	}

	/**
	 * This DAO is shared by every method of this object and is created on the first getInstanceDAO
	 * call with the session ID.
	 */
	private DividaDAO dividaDAO = null;

	public DividaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {

		if (dividaDAO == null) {

			dividaDAO = new DividaDAO(super.getSessionID());

		}

		return dividaDAO;

	}

	private CompetenciaBO instanceCompetenciaBO = null;

	public CompetenciaBO getInstanceCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException {

		if (instanceCompetenciaBO == null) {

			// Built with both the session and the unit, unlike the DAOs, which take only the
			// session. verificaMovimentoDivida and verificarRegraImportacao read the released
			// competence from it.
			instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		}

		return instanceCompetenciaBO;

	}

	private MovimentoDividaDAO instanceMovimentoDividaDAO = null;

	public MovimentoDividaDAO getInstanceMovimentoDividaDAO() throws SfingeApplicationException,
			SfingeHibernateException {

		if (instanceMovimentoDividaDAO == null) {

			instanceMovimentoDividaDAO = new MovimentoDividaDAO(super.getSessionID());

		}

		return instanceMovimentoDividaDAO;

	}

	private ValidacaoMensagemDAO instanceValidacaoMensagemDAO = null;

	public ValidacaoMensagemDAO getInstanceValidacaoMensagemDAO() throws SfingeApplicationException,
			SfingeHibernateException {

		if (instanceValidacaoMensagemDAO == null) {

			instanceValidacaoMensagemDAO = new ValidacaoMensagemDAO(super.getSessionID());

		}

		return instanceValidacaoMensagemDAO;

	}

	/**
	 * The superclass stores the session ID and unit identifier, and every method here reads them
	 * back through getSessionID and getIdentificadorUnidadeGestora.
	 */
	public DividaBO(String sessionID, int identificadorUnidadeGestora) {

		super(sessionID, identificadorUnidadeGestora);

	}

	/**
	 * Instância do DAO de Unidade Gestora
	 * 
	 * @return DAO de Unidade Gestora
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public UnidadeGestoraDAO getInstanceUnidadeGestoraDAO() throws SfingeApplicationException,
			SfingeHibernateException {
		if (instanceUnidadeGestoraDAO == null)
			instanceUnidadeGestoraDAO = new UnidadeGestoraDAO(super.getSessionID());
		return instanceUnidadeGestoraDAO;
	}

	/**
	 * Garante que toda a divida possui um movimento de divida na respectiva
	 * competência
	 * 
	 * Nível: Remessa
	 * 
	 * @param lstErro
	 *            lista de erros da sub-remessa.
	 * 
	 */
	public void verificaMovimentoDivida(List lstErro) {

		// Every failure inside this block, whether a missing competence, a null list or a DAO
		// error, lands in the outer catch and is reported as one 51141 entry instead of being
		// thrown.
		try {

			List listDivida = null;
			List listMovimento = null;
			ICompetencia competencia = null;

			try {

				competencia = getInstanceCompetenciaBO().getCompetenciaLiberado();

			} catch (SfingeBusinessException e) {

				// A business error from the competence lookup becomes an application error with
				// the same code, and the outer catch then reports it as 51141.
				throw new SfingeApplicationException(e.getErrorCode());

			}

			IUnidadeGestora unidadeGestora = getInstanceUnidadeGestoraDAO().get(super.getIdentificadorUnidadeGestora());
			// Unidades do tipo 5 não passam por esta verificação
			if (unidadeGestora.getTipoUnidade().getIdentificador() == 5) {
				return;
			}

			// Debts and movements are matched on the same released competence, so only a movement
			// in that competence counts as covering a debt.
			long numeroCompetencia = competencia.getNumeroCompetencia();

			listDivida = getInstanceDAO().getDivida(numeroCompetencia, super.getIdentificadorUnidadeGestora());

			for (int i = 0; i < listDivida.size(); i++) {

				listMovimento = getInstanceMovimentoDividaDAO().getMovimentoDivida(
						((Divida) listDivida.get(i)).getIdentificador(), numeroCompetencia,
						super.getIdentificadorUnidadeGestora());

				// Example: with two debts in the competence, one with movements and one without,
				// exactly one 51140 entry is added, carrying the second debt's contract number as
				// its message argument.
				if (listMovimento.size() == 0) {

					lstErro.add(new SfingeBusinessException(51140L, new String[] { ((Divida) listDivida.get(i)).getNumerocontratodivida() },
							1));

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
			lstErro.add(new SfingeBusinessException(51141L, 1));

		}

	}

	/**
	 * Returns a fresh MovimentoDividaBO on every call instead of caching it as the DAOs are
	 * cached.
	 */
	private MovimentoDividaBO getMovimentoDividaBO() {
		return new MovimentoDividaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Runs the same DAO query as the unit's per-competence check, wrapped like the list methods:
	 * 1303 on application errors, and the session closed in finally.
	 */
	public List getDivida(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {

			return getInstanceDAO().getDivida(competencia, getIdentificadorUnidadeGestora());

		} catch (SfingeApplicationException e) {

			throw new SfingeApplicationException(1303L, e);

		} finally {

			super.closeHibernateSession();

		}
	}

	/**
	 * Debts have no per-bean submission rule, so nothing is added to the list.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {

	}

	/**
	 * Returns false; the only submission rule here is the list-level overload below.
	 */
	public boolean verificarRegraIndividual() {
		return false;
	}

	/**
	 * Delegates to verificaMovimentoDivida, so any problems go into lstErro rather than being
	 * thrown.
	 */
	public void verificarRegraNegocioRem(List lstErro) {
		verificaMovimentoDivida(lstErro);

	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		// This is the same contract-number check that saveProcess makes on insert, exposed on its
		// own; it throws 1636 when the unit already has that number.
		Divida divida = (Divida) obj;
		if (getChaveUnica(divida.getNumerocontratodivida()) != null)
			throw new SfingeUniqueKeyException(1636L);
	}

	public void verificarRegraImportacao(Object bean, List lstErro) {

		// Collects import errors into lstErro instead of throwing; a bean that is not a Divida
		// fails right here with a ClassCastException.
		Divida divida = (Divida) bean;

		ICompetencia competencia = null;
		long numeroCompetencia = 0;
		try {
			// If the competence lookup fails, an error is added and numeroCompetencia stays 0, so
			// the checks below still run and take the branch for competences before 201101.
			competencia = getInstanceCompetenciaBO().getCompetenciaLiberado();
			numeroCompetencia = competencia.getNumeroCompetencia();
		} catch (SfingeBusinessException e) {
			lstErro.add(new SfingeBusinessException(0L));
		} catch (SfingeApplicationException e) {
			lstErro.add(new SfingeBusinessException(0L));
		} catch (SfingeHibernateException e) {
			lstErro.add(new SfingeBusinessException(0L));
		}

		// From competence 201101 onward, the contracted party's number may be a CNPJ or a CPF, and
		// 20601 is added only when it is neither. Earlier competences accept only a CNPJ and add
		// 20600. Example: a number that passes validaCPF but not validaCGC gives no error at
		// 201101 but gives 20600 at 201012.
		if (numeroCompetencia >= 201101) {
			//Se nem CNPJ nem CPF válidos
			if (													
				(!Util.validaCGC(String.valueOf(divida.getNumerocnpjcontratado()))) && 
				(!Util.validaCPF(String.valueOf(divida.getNumerocnpjcontratado())))
				){
				lstErro.add(new SfingeBusinessException(20601L));
			}
		}else{
			if (!Util.validaCGC(String.valueOf(divida.getNumerocnpjcontratado()))) {
				lstErro.add(new SfingeBusinessException(20600L));
			}
		}

		// 1426 is added when Util reports the law date as past the end of the competence period;
		// the long competence is narrowed to int for this call.
		if (Util.isDataMaiorFimPeriodoCompetencia((int) numeroCompetencia, divida.getDataleiautorizativa())) {

			lstErro.add(new SfingeBusinessException(1426L));

		}

	}

	/**
	 * Returns the unit's debt with this contract number, or null when there is none; both
	 * saveProcess and verificarChaveUnica rely on this.
	 */
	public Divida getChaveUnica(String numeroContrato) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroContrato, super.getIdentificadorUnidadeGestora());
	}

	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Import always inserts with action 2 and the current competence, without the
		// getChaveUnica pre-check; a duplicate is detected only from the save's failure below.
		try {
			((Divida) obj).setCompetencia(MainRegistrosContabeis.loadCompetencia(super.getSessionID(),
					super.getIdentificadorUnidadeGestora()));
			getInstanceDAO().saveData(obj, 2, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {

			// A uniqueness failure from the save is raised as a business exception with 1636, the
			// same code the pre-checks use; other application errors propagate unchanged.
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1636L);
			} else {
				throw e;
			}

		} catch (ClassCastException e) {
			// A bean that is not a Divida fails the cast and becomes business error 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Counts the dependents of a debt before deletion. The map has a single entry keyed by
	 * MovimentoDivida.class, whose value is the movement count, and it serves the
	 * SUB_MAP_RELACIONAMENTO_DIVIDA request in DividaImpl.
	 */
	public Map countRelacionamentos(Divida divida) throws SfingeHibernateException, SfingeApplicationException {
		Map retorno = new HashMap();
		List lista = null;
		
		lista = getInstanceMovimentoDividaDAO().getListMovimentoDivida(divida, super.getIdentificadorUnidadeGestora());
		retorno.put(MovimentoDivida.class, ExclusaoUtil.getTamanhoLista(lista));

		return retorno;
	}
}
