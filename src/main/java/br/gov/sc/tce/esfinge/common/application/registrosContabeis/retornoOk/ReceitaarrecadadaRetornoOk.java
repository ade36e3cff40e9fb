/*
 * Result of the receita arrecadada manager: the message code and the saved revenue.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

/**
 * The constructor forwards only the code to RetornoOK, so the revenue field stays null until
 * setReceitaarrecadada is called; the getter then returns the stored object itself.
 */
public class ReceitaarrecadadaRetornoOk extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ReceitaArrecadada receitaarrecadada;

	public ReceitaarrecadadaRetornoOk(long messageCode) {
		super(messageCode);
	}

	public ReceitaArrecadada getReceitaarrecadada() {
		return receitaarrecadada;
	}

	/**
	 * No check here: null or a second call simply replaces the value.
	 */
	public void setReceitaarrecadada(ReceitaArrecadada receitaarrecadada) {
		this.receitaarrecadada = receitaarrecadada;
	}
}
