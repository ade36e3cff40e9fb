/*
 * A manager's reply for retirement changes: the record written, the list read and the count of
 * related records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * All three payload fields stay null until set; only the message code reaches RetornoOK through
 * the constructor.
 */
public class RetornoOKAlteracaoAposentadoria extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private AlteracaoAposentadoria alteracaoAposentadoria;
	/**
	 * A raw List, so its elements are not type-checked and readers must cast them.
	 */
	private List lstAlteracaoAposentadoria;
	/**
	 * A raw Map, so neither key nor value type is enforced; callers must agree on what is stored
	 * and cast on reading.
	 */
	private Map relacionamentoAlteracaoAposentadoria;

	/**
	 * The code is handed unchanged to RetornoOK.
	 */
	public RetornoOKAlteracaoAposentadoria(long messageCode) {
		super(messageCode);
	}

	public AlteracaoAposentadoria getAlteracaoAposentadoria() {
		return alteracaoAposentadoria;
	}

	public void setAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) {
		this.alteracaoAposentadoria = alteracaoAposentadoria;
	}

	public List getLstAlteracaoAposentadoria() {
		return lstAlteracaoAposentadoria;
	}

	public void setLstAlteracaoAposentadoria(List lstAlteracaoAposentadoria) {
		this.lstAlteracaoAposentadoria = lstAlteracaoAposentadoria;
	}

	public Map getRelacionamentoAlteracaoAposentadoria() {
		return relacionamentoAlteracaoAposentadoria;
	}

	public void setRelacionamentoAlteracaoAposentadoria(Map relacionamentoAlteracaoAposentadoria) {
		this.relacionamentoAlteracaoAposentadoria = relacionamentoAlteracaoAposentadoria;
	}
}
