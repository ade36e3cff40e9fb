/*
 * Holds one financial-investment record for a managing unit in a given anoMes and competencia. It
 * stores the contaContabil it posts to and the applied, redeemed and yield amounts, kept as
 * nullable Double so an absent amount stays distinct from zero. It exposes its key two ways: as a
 * long through getId and setId, and as an int through getIdentificador and setIdentificador, with
 * both pairs backed by the single id field. validate is the only rule the bean itself enforces,
 * and it checks just the account reference.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class AplicacaoFinanceira implements Serializable, IListTableObject, IObjectIdentifier {
	private long id;
	
	private int identificadorUnidadeGestora;
	
	private ContaContabil contaContabil;
	
	private int anoMes;

	/**
	 * These three amounts are Double rather than double, so they start as null instead of 0.0, and
	 * callers reading them must handle null before unboxing.
	 */
	private Double valorAplicado;
	
	private Double valorResgatado;
	
	private Double valorRendimento;
	
	private int competencia;

	/**
	 * Retorna o valor do atributo contaContabil
	 * @return O valor do atributo contaContabil
	 */
	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	/**
	 * Ajusta o valor do atributo contaContabil
	 * @param aplicacaoFinanceiraContaContabil O valor do atributo contaContabil a ser ajustado
	 */
	public void setContaContabil(ContaContabil aplicacaoFinanceiraContaContabil) {
		this.contaContabil = aplicacaoFinanceiraContaContabil;
	}

	/**
	 * Retorna o valor do atributo competencia
	 * @return O valor do atributo competencia
	 */
	public int getCompetencia() {
		return competencia;
	}

	/**
	 * Ajusta o valor do atributo competencia
	 * @param aplicacaoFinanceiraCompetencia O valor do atributo competencia a ser ajustado
	 */
	public void setCompetencia(int aplicacaoFinanceiraCompetencia) {
		this.competencia = aplicacaoFinanceiraCompetencia;
	}

	/**
	 * Reads the same id field as getId, narrowed to int by the cast. setIdentificador widens an
	 * int back into that field, so a change through either pair of accessors is seen by the other.
	 */
	public int getIdentificador() {
		return (int)id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public long getId() {
		return id;
	}

	public void setId(long aplicacaoFinanceiraId) {
		this.id = aplicacaoFinanceiraId;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int aplicacaoFinanceiraIdentificadorUG) {
		this.identificadorUnidadeGestora = aplicacaoFinanceiraIdentificadorUG;
	}

	public int getAnoMes() {
		return anoMes;
	}

	public void setAnoMes(int anoMes) {
		this.anoMes = anoMes;
	}

	public Double getValorAplicado() {
		return valorAplicado;
	}

	public void setValorAplicado(Double valorAplicacao) {
		this.valorAplicado = valorAplicacao;
	}

	public Double getValorRendimento() {
		return valorRendimento;
	}

	public void setValorRendimento(Double valorRendimento) {
		this.valorRendimento = valorRendimento;
	}

	public Double getValorResgatado() {
		return valorResgatado;
	}

	public void setValorResgatado(Double valorResgatado) {
		this.valorResgatado = valorResgatado;
	}
	
	@Override
	public String[] getValuesForTable() {
		return null;
	}
	
	@Override
	public String[] getColumnNamesForTable() {
		return null;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// "id" names the field that holds this record's key, the one behind both getId and
		// getIdentificador.
		return "id";
	}

	/**
	 * Fails only when contaContabil is null, raising SfingeValidateException with the fixed code
	 * 51270L. The amounts, period and unit are not checked, so a record with every amount still
	 * null passes.
	 */
	public void validate() throws SfingeValidateException{
		if(contaContabil == null){
			throw new SfingeValidateException(51270L);
		}

	}

}
