/*
 * Manages the baixas (payments) of restos a pagar of one unidade gestora, between the remote
 * manager and BaixaRestosDAO. A baixa may have prestações de contas of the advanced resource and
 * estornos of its payment; they are counted before a removal and removed with the baixa. Reads
 * close the Hibernate session; saves and deletes are made durable by the DAO.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PrestacaoContasRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.estornoPagamentoRestosPagar.EstornoPagamentoRestosPagarDAO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.prestacaoContasAntecipado.PrestacaoContasAntecipadoDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaixaRestosBO extends SfingeBusinessBO {

	/** A baixa of the same restos a pagar, date and nota de liquidação already exists. */
	public static final long MSG_CHAVE_UNICA = 1638L;

	private BaixaRestosDAO baixaRestosDAO = null;
	private PrestacaoContasAntecipadoDAO prestacaoContasAntecipadoDAO = null;
	private EstornoPagamentoRestosPagarDAO estornoPagamentoRestosPagarDAO = null;

	public BaixaRestosBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public BaixaRestosDAO getInstanceDAO() throws SfingeHibernateException {
		if (baixaRestosDAO == null)
			baixaRestosDAO = new BaixaRestosDAO(super.getSessionID());
		return baixaRestosDAO;
	}

	private PrestacaoContasAntecipadoDAO getPrestacaoContasAntecipadoDAO() throws SfingeHibernateException {
		if (prestacaoContasAntecipadoDAO == null)
			prestacaoContasAntecipadoDAO = new PrestacaoContasAntecipadoDAO(super.getSessionID());
		return prestacaoContasAntecipadoDAO;
	}

	private EstornoPagamentoRestosPagarDAO getEstornoPagamentoRestosPagarDAO() throws SfingeHibernateException {
		if (estornoPagamentoRestosPagarDAO == null)
			estornoPagamentoRestosPagarDAO = new EstornoPagamentoRestosPagarDAO(super.getSessionID());
		return estornoPagamentoRestosPagarDAO;
	}

	/** Accepts every baixa; the date and value checks are made by the screen. */
	public boolean businessValidation(Object businessBean) throws SfingeValidateException {
		return true;
	}

	/**
	 * Action 2 (inclusion) first refuses a baixa whose restos a pagar, date and nota de liquidação
	 * are taken (1638); any other action saves as given.
	 */
	public void saveProcess(Object businessBean, int action)
		throws SfingeValidateException, SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		if (businessValidation(businessBean)) {
			if (action == 2) {
				BaixaPagamentoRestosAPagar baixa = (BaixaPagamentoRestosAPagar) businessBean;
				if (getInstanceDAO().getChaveUnica(baixa.getDatabaixa(), baixa.getNotaLiquidacao(),
					baixa.getRestosapagar().getIdentificador(), super.getIdentificadorUnidadeGestora()) != null)
					throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
			}
			getInstanceDAO().saveData(businessBean, action, super.getIdentificadorUnidadeGestora());
		}
	}

	/** Removes the baixa's prestações de contas and estornos, then the baixa itself. */
	public void deleteProcess(Object businessBean) throws SfingeApplicationException, SfingeHibernateException {
		BaixaPagamentoRestosAPagar baixa = (BaixaPagamentoRestosAPagar) businessBean;
		for (Iterator it = getPrestacoes(baixa).iterator(); it.hasNext();)
			getInstanceDAO().deleteData(it.next(), super.getIdentificadorUnidadeGestora());
		for (Iterator it = getEstornos(baixa).iterator(); it.hasNext();)
			getInstanceDAO().deleteData(it.next(), super.getIdentificadorUnidadeGestora());
		getInstanceDAO().deleteData(businessBean, super.getIdentificadorUnidadeGestora());
	}

	/** The baixas of the restos a pagar; with null, every baixa of the unit. */
	public List getListBaixaRestos(RestosAPagar restosapagar) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListBaixaRestos(restosapagar, super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The baixas of restos a pagar that call for a prestação de contas. */
	public List getLstBaixaRestosPagar() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getLstBaixaRestosPagar(super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** How many prestações de contas and estornos depend on the baixa, keyed by their class. */
	public Map countRelacionamentos(BaixaPagamentoRestosAPagar baixa) throws SfingeApplicationException, SfingeHibernateException {
		Map retorno = new HashMap();
		retorno.put(PrestacaoContasRecursoAntecipado.class, ExclusaoUtil.getTamanhoLista(getPrestacoes(baixa)));
		retorno.put(EstornoPagamentoRestosPagar.class, ExclusaoUtil.getTamanhoLista(getEstornos(baixa)));
		return retorno;
	}

	private List getPrestacoes(BaixaPagamentoRestosAPagar baixa) throws SfingeApplicationException, SfingeHibernateException {
		return getPrestacaoContasAntecipadoDAO().getPrestacaoContasPorBaixaRestos(baixa.getIdentificador(), super.getIdentificadorUnidadeGestora());
	}

	private List getEstornos(BaixaPagamentoRestosAPagar baixa) throws SfingeApplicationException, SfingeHibernateException {
		return getEstornoPagamentoRestosPagarDAO().getListEstornoPagamentoRestosPagar(baixa, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's baixas of the competência. */
	public List getListBaixaRestosPorCompetencia(int competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getBaixaPagamento(competencia, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's baixa of the restos a pagar on the date with the nota de liquidação (null for none), or null. */
	public BaixaPagamentoRestosAPagar getChaveUnica(Date dataBaixa, String notaLiquidacao, RestosAPagar restosapagar)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(dataBaixa, notaLiquidacao, restosapagar.getIdentificador(), super.getIdentificadorUnidadeGestora());
	}

	/** A baixa of the text file that the unit has is refused (1638). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		BaixaPagamentoRestosAPagar baixa = (BaixaPagamentoRestosAPagar) bean;
		if (getChaveUnica(baixa.getDatabaixa(), baixa.getNotaLiquidacao(), baixa.getRestosapagar()) != null)
			throw new SfingeUniqueKeyException(MSG_CHAVE_UNICA);
	}

	/** Inserts a baixa of the text file; the DAO makes it durable. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(bean, 2, super.getIdentificadorUnidadeGestora());
	}
}
