/*
 * A span of service time in days, with its origin and the AtoPessoal it belongs to.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemTempoServico;

public interface ITempoServico {

	long getId();

	void setId(long id);

	long getCompetencia();

	void setCompetencia(long competencia);

	AtoPessoal getAtoPessoal();

	void setAtoPessoal(AtoPessoal atoPessoal);

	OrigemTempoServico getOrigemTempoServico();

	void setOrigemTempoServico(OrigemTempoServico origemTempoServico);

	int getQuantidadeDias();

	void setQuantidadeDias(int quantidadeDias);

	void validate() throws SfingeValidateException;
}
