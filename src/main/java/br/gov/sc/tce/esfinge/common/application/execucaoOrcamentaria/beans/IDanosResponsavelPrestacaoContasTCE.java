/*
 * Contract of a person held responsible for damages in an accounts process (DanosResponsavelPrestacaoContasTCE): the record checks its own fields and throws a SfingeValidateException
 * with the code of the first failed check.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

public interface IDanosResponsavelPrestacaoContasTCE {

	void validate() throws SfingeValidateException;
}
