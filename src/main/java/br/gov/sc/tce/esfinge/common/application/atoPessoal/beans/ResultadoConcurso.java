/*
 * Holds one approved candidate of a public competition, linked to an Especialidade, and checks its
 * own fields before use. Callers fill it through setters, then call validate, which throws
 * SfingeValidateException with a numeric code at the first rule broken, so a record that passes
 * has met every earlier check. For list display, getColumnNamesForTable and getValuesForTable
 * return parallel arrays. getValuesForTable reaches through especialidade to its Concurso, so
 * especialidade and that chain must be set before the row is rendered.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe que armazena os resultados do concurso público realizado pela entidade
 */
public class ResultadoConcurso implements Serializable, IListTableObject, IObjectIdentifier, IResultadoConcurso {
	/**
	 * Backs both getId and getIdentificador. The int accessors narrow it, keeping only the low 32
	 * bits, so the two views agree only while the value fits in an int.
	 */
	private long id = 0;
	private long numeroInscricaoAprovado = 0;
	private long numeroCpfAprovado = 0;
	private String nomeAprovado = null;
	private long numeroClassificacaoAprovado = 0;
	/**
	 * Optional: when null, validate skips all date checks.
	 */
	private Date dataDesabilitacao = null;
	private boolean indicativoPortadorDeficiencia;
	/**
	 * Read by validate only when dataDesabilitacao is set, and it must fit in an int there.
	 */
	private long competencia = 0;
	private Especialidade especialidade;
	private int identificadorUnidadeGestora = 0;
	private Double notaFinal;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public String getIdentificadorAttributeName() {
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	@Override
	public long getCompetencia() {
		return this.competencia;
	}

	@Override
	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	@Override
	public Date getDataDesabilitacao() {
		return this.dataDesabilitacao;
	}

	@Override
	public void setDataDesabilitacao(Date dataDesabilitacao) {
		this.dataDesabilitacao = dataDesabilitacao;
	}

	@Override
	public Especialidade getEspecialidade() {
		return this.especialidade;
	}

	@Override
	public void setEspecialidade(Especialidade especialidade) {
		this.especialidade = especialidade;
	}

	@Override
	public long getId() {
		return this.id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public boolean isIndicativoPortadorDeficiencia() {
		return this.indicativoPortadorDeficiencia;
	}

	@Override
	public void setIndicativoPortadorDeficiencia(boolean indicativoPortadorDeficiencia) {
		this.indicativoPortadorDeficiencia = indicativoPortadorDeficiencia;
	}

	@Override
	public String getNomeAprovado() {
		return this.nomeAprovado;
	}

	@Override
	public void setNomeAprovado(String nomeAprovado) {
		this.nomeAprovado = nomeAprovado;
	}

	@Override
	public long getNumeroClassificacaoAprovado() {
		return this.numeroClassificacaoAprovado;
	}

	@Override
	public void setNumeroClassificacaoAprovado(long numeroClassificacaoAprovado) {
		this.numeroClassificacaoAprovado = numeroClassificacaoAprovado;
	}

	@Override
	public long getNumeroCpfAprovado() {
		return this.numeroCpfAprovado;
	}

	@Override
	public void setNumeroCpfAprovado(long numeroCpfAprovado) {
		this.numeroCpfAprovado = numeroCpfAprovado;
	}

	@Override
	public long getNumeroInscricaoAprovado() {
		return this.numeroInscricaoAprovado;
	}

	@Override
	public void setNumeroInscricaoAprovado(long numeroInscricaoAprovado) {
		this.numeroInscricaoAprovado = numeroInscricaoAprovado;
	}

	@Override
	public String[] getColumnNamesForTable() {
		// Pairs with getValuesForTable by position: inscription number, law number, notice type,
		// then name. Reordering one array means reordering the other the same way.
		return new String[] { "ResultadoConcurso.2", "ResultadoConcurso.3", "ResultadoConcurso.4", "ResultadoConcurso.1" };
	}

	@Override
	public String[] getValuesForTable() {
		return new String[] { Long.toString(getNumeroInscricaoAprovado()), getEspecialidade().getConcurso().getTextoJuridico().getNumeroLegislacao(), getEspecialidade().getConcurso().getTipoEdital().getDescricaoTipoEdital(),
		        getNomeAprovado() };
	}

	@Override
	public void validate(boolean isAlteracao) throws SfingeValidateException {
		// The inscription number is required only when isAlteracao is false; on an alteration a
		// zero number passes.
		if (!isAlteracao && this.numeroInscricaoAprovado == 0) {
			throw new SfingeValidateException(4705L);
		}

		if (this.numeroCpfAprovado == 0)
			throw new SfingeValidateException(4714L);

		// Reached only with a non-zero CPF, which is handed to Util.validaCPF as its decimal text.
		if (!Util.validaCPF(String.valueOf(this.numeroCpfAprovado))) {
			throw new SfingeValidateException(4706L);
		}

		if (this.nomeAprovado.trim().equals("")) {
			throw new SfingeValidateException(4715L);
		}
		if (this.numeroClassificacaoAprovado == 0) {
			throw new SfingeValidateException(4716L);
		}
		// A disability date, when present, must be a valid date and must not fall after the end of
		// the competencia period.
		if (this.dataDesabilitacao != null) {
			DateUtils.verificarData(this.dataDesabilitacao, "Desabilitação do participante");
			// Narrows the long competencia through its decimal text. A value outside int range
			// makes parseInt throw NumberFormatException instead of a validation code.
			int dataCompetencia = Integer.parseInt(String.valueOf(this.competencia));
			if (Util.isDataMaiorFimPeriodoCompetencia(dataCompetencia, this.dataDesabilitacao)) {
				throw new SfingeValidateException(4719L);
			}
		}
	}

	@Override
	public Double getNotaFinal() {
		return notaFinal;
	}

	@Override
	public void setNotaFinal(Double notaFinal) {
		this.notaFinal = notaFinal;
	}

}
