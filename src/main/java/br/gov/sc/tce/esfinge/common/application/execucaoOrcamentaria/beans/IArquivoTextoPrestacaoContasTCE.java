/*
 * Contract of a text file of an accounts process (ArquivoTextoPrestacaoContasTCE): the record checks its own fields and throws a SfingeValidateException
 * with the code of the first failed check.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

public interface IArquivoTextoPrestacaoContasTCE {

	void validate() throws SfingeValidateException;
}
