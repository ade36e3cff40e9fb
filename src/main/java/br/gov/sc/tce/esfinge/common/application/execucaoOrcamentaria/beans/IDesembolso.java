/*
 * What Desembolso and DesembolsoPlanoUnico share for the payment screens: the disbursed account
 * seen as IContaContabilComum, whichever chart of accounts it belongs to, and its conta corrente.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.IContaContabilComum;

public interface IDesembolso {

	IContaContabilComum getContaContabilComun();

	String getContaCorrente();
}
