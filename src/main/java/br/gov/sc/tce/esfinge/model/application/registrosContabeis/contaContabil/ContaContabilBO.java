/*
 * The contas contábeis of one unidade gestora's own plan as the accounting screens pick them, on
 * ContaContabilDAO: the analytic accounts, the synthetic accounts of a lower level that may be an
 * account's superior, the analytic bank accounts (tipos de conta contábil 1 and 2, those the
 * screen opens the bank fields for), and the elenco de contas padrão. Before a removal it counts
 * what depends on an account. Reads close the Hibernate session afterwards, but the lookups of the
 * text files' lines (an account by its creation year and code), which leave it to the import.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Desembolso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ElencoContaPadrao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.aplicacaoFinanceira.AplicacaoFinanceiraDAO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil.LancamentoContabilDAO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens.MovimentoBensDAO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil.MovimentoContabilDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.sf.hibernate.HibernateException;

public class ContaContabilBO extends SfingeBusinessBO {

	/** The tipos de conta contábil of bank accounts. */
	private static final int[] TIPOS_CONTA_BANCARIA = new int[] {1, 2};
	/** The unit already has the account. */
	private static final long MSG_CONTA_JA_CADASTRADA = 4513L;

	private ContaContabilDAO contaContabilDAO = null;

	public ContaContabilBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ContaContabilDAO getInstanceDAO() throws SfingeHibernateException {
		if (contaContabilDAO == null)
			contaContabilDAO = new ContaContabilDAO(super.getSessionID());
		return contaContabilDAO;
	}

	/** The unit's analytic accounts. */
	public List getListContaContabilIndicativo() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilIndicativo(super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The synthetic accounts of a level below the account's, one of which may be its superior. */
	public List getListContaContabilParent(ContaContabil contacontabil) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilParent(contacontabil, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's analytic bank accounts. */
	public List getListContaContabilTipoContaBancaria() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabil(true, TIPOS_CONTA_BANCARIA, super.getIdentificadorUnidadeGestora());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListElencoContaPadrao() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListElencoContaPadrao();
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * How many lançamentos, movimentos de bens, movimentos contábeis, accounts below it,
	 * desembolsos and aplicações financeiras use the account, keyed by their class.
	 */
	public Map countRelacionamentos(ContaContabil contacontabil) throws SfingeApplicationException, SfingeHibernateException {
		int id = contacontabil.getIdentificador();
		int ug = super.getIdentificadorUnidadeGestora();
		String sessionID = super.getSessionID();
		try {
			Map retorno = new HashMap();
			retorno.put(LancamentoContabil.class, ExclusaoUtil.getTamanhoLista(new LancamentoContabilDAO(sessionID).getLancamentoContabilPorContaContabil(id, ug)));
			retorno.put(MovimentoBens.class, ExclusaoUtil.getTamanhoLista(new MovimentoBensDAO(sessionID).getMovimentoBensPorContaContabil(id, ug)));
			retorno.put(MovimentoContabil.class, ExclusaoUtil.getTamanhoLista(new MovimentoContabilDAO(sessionID).getMovimentoContabilporContaContabil(id, ug)));
			retorno.put(ContaContabil.class, ExclusaoUtil.getTamanhoLista(getInstanceDAO().getContaContabilPorContaSuperior(id, ug)));
			retorno.put(Desembolso.class, ExclusaoUtil.getTamanhoLista(getInstanceDAO().getListDesembolso(contacontabil, ug)));
			retorno.put(AplicacaoFinanceira.class, ExclusaoUtil.getTamanhoLista(new AplicacaoFinanceiraDAO(sessionID).getListAplicacaoFinanceira(contacontabil, ug)));
			return retorno;
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The unit's analytic account created in the year with the code, or null. */
	public ContaContabil getChaveUnica(int anoCriacao, String codigoConta) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(anoCriacao, codigoConta, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's account of the year and code, analytic or not as asked, or null. */
	public ContaContabil getChaveUnicaAnalitica(int anoCriacao, String codigoConta, boolean indicativoContaAnalitica)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnicaAnalitica(anoCriacao, codigoConta, indicativoContaAnalitica, super.getIdentificadorUnidadeGestora());
	}

	/** The tipos de conta contábil in force in the released competência, by code. */
	public TabelaBasicaCacheBO getTipoContaContabilCacheBO()
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return new TabelaBasicaCacheBO(super.getSessionID(), Tipocontacontabil.class, super.getInstanceCompetencia().getCompetenciaLiberada());
	}

	/** Action 2 includes, any other alters; the DAO makes it durable. */
	public void saveProcess(ContaContabil contaContabil, int action) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(contaContabil, action, super.getIdentificadorUnidadeGestora());
	}

	/** The unit's accounts of the competência, by code. */
	public List getListContaContabilPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The elenco de contas padrão's entry with the number, or null. */
	public ElencoContaPadrao getElencoContaPadrao(int numeroSequencial) throws SfingeApplicationException, SfingeHibernateException {
		List elenco = getInstanceDAO().getListElencoContaPadrao();
		for (int i = 0; i < elenco.size(); i++)
			if (((ElencoContaPadrao) elenco.get(i)).getNumerosequencial() == numeroSequencial)
				return (ElencoContaPadrao) elenco.get(i);
		return null;
	}

	/** An account of the text file whose year, code and kind (analytic or not) the unit has is refused (4513). */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		ContaContabil conta = (ContaContabil) bean;
		if (getChaveUnicaAnalitica(conta.getDataanocriacao(), conta.getCodigoconta(), conta.isIndicativocontaanalitica()) != null)
			throw new SfingeUniqueKeyException(MSG_CONTA_JA_CADASTRADA);
	}

	/** Inserts an account of the text file; the DAO makes it durable. */
	public void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException {
		getInstanceDAO().saveData(bean, 2, super.getIdentificadorUnidadeGestora());
	}
}
