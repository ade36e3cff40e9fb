/*
 * Contract of the complementary data of an accounts process (DadosComplementaresPrestacaoTomada): the record checks its own fields and throws a SfingeValidateException
 * with the code of the first failed check.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

public interface IDadosComplementaresPrestacaoTomada {

	void validate() throws SfingeValidateException;
}
