/*
 * The reply of LOAD_CONTA_BANCARIA: the unit's record of the bank account asked for, null when
 * the unit did not register it.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

public class RetornoOKContaBancariaExt extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ContaBancariaExt contaBancariaExt;

	public RetornoOKContaBancariaExt(long messageCode) {
		super(messageCode);
	}

	public ContaBancariaExt getContaBancariaExt() {
		return contaBancariaExt;
	}

	public void setContaBancariaExt(ContaBancariaExt contaBancariaExt) {
		this.contaBancariaExt = contaBancariaExt;
	}
}
