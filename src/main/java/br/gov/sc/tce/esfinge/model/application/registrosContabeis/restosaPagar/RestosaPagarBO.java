/*
 * Manages the restos a pagar inscribed by one unidade gestora, on RestosaPagarDAO. A restos a
 * pagar is identified by the year and unidade orçamentária of its empenho, the empenho and
 * subempenho (or their numbers, for empenhos of years the program does not hold). Baixas,
 * cancelamentos and transferências of não processado to processado depend on it: they are counted
 * before a removal, and deleteProcessA removes them with it while deleteProcess removes the restos
 * a pagar alone. Reads close the Hibernate session; writes are made durable by the DAOs.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos.BaixaRestosBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.cancelaRestos.CancelaRestosDAO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.naoProcesParaProces.NaoProcesParaProcesDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RestosaPagarBO extends SfingeBusinessBO {

	/** The unit already inscribed that empenho and subempenho. */
	public static final long MSG_CHAVE_UNICA = 1650L;

	private RestosaPagarDAO restosaPagarDAO = null;
	private BaixaRestosBO baixaRestosBO = null;
	private CancelaRestosDAO cancelaRestosDAO = null;
	private NaoProcesParaProcesDAO naoProcesParaProcesDAO = null;

	public RestosaPagarBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public RestosaPagarDAO getInstanceDAO() throws SfingeHibernateException {
		if (restosaPagarDAO == null)
			restosaPagarDAO = new RestosaPagarDAO(super.getSessionID());
		return restosaPagarDAO;
	}

	private BaixaRestosBO getBaixaRestosBO() {
		if (baixaRestosBO == null)
			baixaRestosBO = new BaixaRestosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		return baixaRestosBO;
	}

	private CancelaRestosDAO getCancelaRestosDAO() throws SfingeHibernateException {
		if (cancelaRestosDAO == null)
			cancelaRestosDAO = new CancelaRestosDAO(super.getSessionID());
		return cancelaRestosDAO;
	}

	private NaoProcesParaProcesDAO getNaoProcesParaProcesDAO() throws SfingeHibernateException {
		if (naoProcesParaProcesDAO == null)
			naoProcesParaProcesDAO = new NaoProcesParaProcesDAO(super.getSessionID());
		return naoProcesParaProcesDAO;
	}

	/** Accepts every record; the screens check the fields. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/** Action 2 (inclusion) refuses a restos a pagar the unit already inscribed (1650). */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2) {
				RestosAPagar restos = (RestosAPagar) businessBean;
				if (getChaveUnica(restos.getAnoempenho(), restos.getCodigoUnidadeOrcamentaria(), restos.getEmpenho(),
					restos.getSubempenho(), restos.getNumeroEmpenho(), restos.getNumeroSubempenho()) != null)
					throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
			}
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	/** Removes the restos a pagar alone. */
	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Removes the baixas (with what depends on them), cancelamentos and transferências of the
	 * restos a pagar, then the restos a pagar.
	 */
	public void deleteProcessA(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		RestosAPagar restos = (RestosAPagar) businessBean;
		for (Iterator it = getBaixas(restos).iterator(); it.hasNext();)
			getBaixaRestosBO().deleteProcess(it.next());
		for (Iterator it = getCancelamentos(restos).iterator(); it.hasNext();)
			getInstanceDAO().deleteData(it.next(), super.getIdentificadorUnidadeGestora());
		for (Iterator it = getTransferencias(restos).iterator(); it.hasNext();)
			getInstanceDAO().deleteData(it.next(), super.getIdentificadorUnidadeGestora());
		deleteProcess(businessBean);
	}

	/** Every restos a pagar of the unit. */
	public List getListRestosapagar() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListRestosapagar(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The restos a pagar of empenhos the program holds. */
	public List getListRestosapagarA() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListRestosapagarA(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The restos a pagar of empenhos of earlier years, known by their numbers only. */
	public List getListRestosapagarB() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListRestosapagarB(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's restos a pagar of that empenho and subempenho, or null. */
	public RestosAPagar getChaveUnica(int anoEmpenho, int codigoUnidadeOrcamentaria, Empenho empenho, Subempenho subempenho,
		long numeroEmpenho, long numeroSubempenho) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(anoEmpenho, codigoUnidadeOrcamentaria, empenho, numeroEmpenho, subempenho,
			numeroSubempenho, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's empenhos of the unidade orçamentária issued in the year, which may be inscribed. */
	public List getListEmpenho(int unidadeOrcamentaria, int anoEmpenho) throws SfingeApplicationException, SfingeHibernateException {
		try {
			List empenhos = new ArrayList();
			Calendar data = Calendar.getInstance();
			Iterator it = new EmpenhoDAO(super.getSessionID()).getLstEmpenhoPorUnidadeOrcamentaria(unidadeOrcamentaria,
				super.getIdentificadorUnidadeGestora()).iterator();
			while (it.hasNext()) {
				Empenho empenho = (Empenho) it.next();
				data.setTime(empenho.getDataEmpenho());
				if (data.get(Calendar.YEAR) == anoEmpenho)
					empenhos.add(empenho);
			}
			return empenhos;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** How many baixas, cancelamentos and transferências depend on it, keyed by their class. */
	public Map countRelacionamentos(RestosAPagar restos) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		retorno.put(BaixaPagamentoRestosAPagar.class, ExclusaoUtil.getTamanhoLista(getBaixas(restos)));
		retorno.put(CancelamentoRestosAPagar.class, ExclusaoUtil.getTamanhoLista(getCancelamentos(restos)));
		retorno.put(TransferenciaNaoProcessadoProcessado.class, ExclusaoUtil.getTamanhoLista(getTransferencias(restos)));
		return retorno;
	}

	private List getBaixas(RestosAPagar restos) throws SfingeApplicationException, SfingeHibernateException {
		return getBaixaRestosBO().getInstanceDAO().getBaixaPagamentoPorRestosaPagar(restos.getIdentificador(), super.getIdentificadorUnidadeGestora());
	}

	private List getCancelamentos(RestosAPagar restos) throws SfingeApplicationException, SfingeHibernateException {
		return getCancelaRestosDAO().getCancRestosPagarPorRestosaPagar(restos.getIdentificador(), super.getIdentificadorUnidadeGestora());
	}

	private List getTransferencias(RestosAPagar restos) throws SfingeApplicationException, SfingeHibernateException {
		return getNaoProcesParaProcesDAO().getTransfNaoProcessadoPorRestosaPagar(restos.getIdentificador(), super.getIdentificadorUnidadeGestora());
	}

	/** The unit's restos a pagar of the competência. */
	public List getListRestosapagarPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getRestosapagar(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * The unit's restos a pagar that a line of a text file names: of the empenho (and subempenho)
	 * of the year the program holds, else the one known by their numbers; null when none.
	 */
	public RestosAPagar getRestosAPagar(int anoEmpenho, int codigoUnidadeOrcamentaria, long numeroEmpenho, long numeroSubempenho)
		throws SfingeApplicationException, SfingeHibernateException {
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, anoEmpenho);
		Subempenho subempenho = empenho == null || numeroSubempenho == 0 ? null
			: new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroSubempenho, empenho.getId());
		RestosAPagar restos = empenho == null ? null
			: getChaveUnica(anoEmpenho, codigoUnidadeOrcamentaria, empenho, subempenho, numeroEmpenho, numeroSubempenho);
		return restos != null ? restos : getChaveUnica(anoEmpenho, codigoUnidadeOrcamentaria, null, null, numeroEmpenho, numeroSubempenho);
	}

	/** A restos a pagar of the text file that the unit inscribed is refused (1650). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		RestosAPagar restos = (RestosAPagar) bean;
		if (getChaveUnica(restos.getAnoempenho(), restos.getCodigoUnidadeOrcamentaria(), restos.getEmpenho(), restos.getSubempenho(),
			restos.getNumeroEmpenho(), restos.getNumeroSubempenho()) != null)
			throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
	}

	/** Inserts a restos a pagar of the text file; the DAO makes it durable. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(bean, 2, super.getIdentificadorUnidadeGestora());
	}
}
