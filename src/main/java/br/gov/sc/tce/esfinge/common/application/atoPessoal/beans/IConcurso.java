/*
 * A public contest (concurso): its legal text, notice type, validity dates, share of posts for
 * people with disabilities and competência.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.util.Date;

/**
 * Contract for a public contest. Unlike the beans in this package, it declares competência as a
 * long.
 */
public interface IConcurso {

	long getId();

	void setId(long id);

	long getCompetencia();

	void setCompetencia(long competencia);

	TextoJuridico getTextoJuridico();

	void setTextoJuridico(TextoJuridico textoJuridico);

	TipoEdital getTipoEdital();

	void setTipoEdital(TipoEdital tipoEdital);

	/**
	 * The result approval date and the validity dates are independent accessors, and the interface
	 * sets no order among them.
	 */
	Date getDataHomologacaoResultado();

	void setDataHomologacaoResultado(Date dataHomologacaoResultado);

	Date getDataValidadeConcurso();

	void setDataValidadeConcurso(Date dataValidadeConcurso);

	Date getDataProrrogavelConcurso();

	void setDataProrrogavelConcurso(Date dataProrrogavelConcurso);

	/**
	 * A double, with no range stated by the interface.
	 */
	double getValorPercentualVagasPortadorDeficiencia();

	void setValorPercentualVagasPortadorDeficiencia(double valorPercentualVagasPortadorDeficiencia);

	/**
	 * Receives the competência as a String rather than the long held by the object, and reports
	 * failure through SfingeValidateException.
	 */
	void validate(String dataCompetencia) throws SfingeValidateException;
}
