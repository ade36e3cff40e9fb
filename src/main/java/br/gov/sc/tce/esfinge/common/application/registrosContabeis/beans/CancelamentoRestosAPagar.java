/*
 * Records the cancellation of a RestosAPagar entry: when it happened, why, and how much of the
 * processed and unprocessed balances was cancelled, together with the competencia and the owning
 * unit. Both constructors take the date as java.sql.Date, while the field and getter use
 * java.util.Date, and setDatacancelamento is overloaded for both types. The two overloads store
 * into the same field, so getDatacancelamento may hand back a java.sql.Date instance. The unit id
 * is never set by a constructor and stays 0 until setIdentificadorUnidadeGestora is called.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class CancelamentoRestosAPagar implements Serializable, IObjectIdentifier, ICancelamentoRestosAPagar {

	private int identificador;
	
	private Date datacancelamento;
	
	private String descricaomotivocancelamento;
	
	/**
	 * Both cancelled amounts are primitives, so an amount that was never set reads as 0.0 rather
	 * than null, unlike the Double amounts in AplicacaoFinanceira.
	 */
	private double valorprocessado;
	
	private double valornaoprocessado;
	
	private int competencia;
	
	/**
	 * Starts null with the no-argument constructor; the two other constructors set it from their
	 * last argument.
	 */
	private RestosAPagar restosapagar = null;
	
	private int identificadorUnidadeGestora = 0;

	public CancelamentoRestosAPagar() { 	
	}
	
	/**
	 * Leaves competencia at 0. The constructor below is identical except that it also takes
	 * competencia before restosapagar.
	 */
	public CancelamentoRestosAPagar(int identificador, java.sql.Date datacancelamento, String descricaomotivocancelamento,
			double valorprocessado, double valornaoprocessado, RestosAPagar restosapagar) {
		this.setIdentificador(identificador);
		// The argument is statically a java.sql.Date, so this call resolves at compile time to the
		// java.sql.Date overload of setDatacancelamento, the more specific of the two.
		this.setDatacancelamento(datacancelamento);
		this.setDescricaomotivocancelamento(descricaomotivocancelamento);
		this.setValorprocessado(valorprocessado);
		this.setValornaoprocessado(valornaoprocessado);
		this.setRestosapagar(restosapagar);
	}
	
	public CancelamentoRestosAPagar(int identificador, java.sql.Date datacancelamento, String descricaomotivocancelamento,
			double valorprocessado, double valornaoprocessado, int competencia, RestosAPagar restosapagar) {
		this.setIdentificador(identificador);
		this.setDatacancelamento(datacancelamento);
		this.setDescricaomotivocancelamento(descricaomotivocancelamento);
		this.setValorprocessado(valorprocessado);
		this.setValornaoprocessado(valornaoprocessado);
		this.setCompetencia(competencia);
		this.setRestosapagar(restosapagar);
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
	 * @param competencia O valor do atributo competencia a ser ajustado
	 */
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Retorna o valor do atributo datacancelamento
	 * @return O valor do atributo datacancelamento
	 */
	public Date getDatacancelamento() {
		return datacancelamento;
	}

	/**
	 * Retorna o valor do atributo descricaomotivocancelamento
	 * @return O valor do atributo descricaomotivocancelamento
	 */
	public String getDescricaomotivocancelamento() {
		return descricaomotivocancelamento;
	}

	/**
	 * Ajusta o valor do atributo descricaomotivocancelamento
	 * @param descricaomotivocancelamento O valor do atributo descricaomotivocancelamento a ser ajustado
	 */
	public void setDescricaomotivocancelamento(String descricaomotivocancelamento) {
		this.descricaomotivocancelamento = descricaomotivocancelamento;
	}

	/**
	 * Retorna o valor do atributo identificador
	 * @return O valor do atributo identificador
	 */
	public int getIdentificador() {
		return identificador;
	}

	/**
	 * Ajusta o valor do atributo identificador
	 * @param identificador O valor do atributo identificador a ser ajustado
	 */
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	/**
	 * Retorna o valor do atributo restosapagar
	 * @return O valor do atributo restosapagar
	 */
	public RestosAPagar getRestosapagar() {
		return restosapagar;
	}

	/**
	 * Ajusta o valor do atributo restosapagar
	 * @param restosapagar O valor do atributo restosapagar a ser ajustado
	 */
	public void setRestosapagar(RestosAPagar restosapagar) {
		this.restosapagar = restosapagar;
	}

	/**
	 * Retorna o valor do atributo valornaoprocessado
	 * @return O valor do atributo valornaoprocessado
	 */
	public double getValornaoprocessado() {
		return valornaoprocessado;
	}

	/**
	 * Ajusta o valor do atributo valornaoprocessado
	 * @param valornaoprocessado O valor do atributo valornaoprocessado a ser ajustado
	 */
	public void setValornaoprocessado(double valornaoprocessado) {
		this.valornaoprocessado = valornaoprocessado;
	}

	/**
	 * Retorna o valor do atributo valorprocessado
	 * @return O valor do atributo valorprocessado
	 */
	public double getValorprocessado() {
		return valorprocessado;
	}

	/**
	 * Ajusta o valor do atributo valorprocessado
	 * @param valorprocessado O valor do atributo valorprocessado a ser ajustado
	 */
	public void setValorprocessado(double valorprocessado) {
		this.valorprocessado = valorprocessado;
	}

	public String getIdentificadorAttributeName() {
		// Names identificador as the field holding this record's key.
		return "identificador";
	}

	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;

	}

	/**
	 * Chosen whenever the argument's static type is java.sql.Date, including a bare null literal,
	 * since java.sql.Date is the more specific type. It just stores the reference.
	 */
	public void setDatacancelamento(	java.sql.Date datacancelamento	) {
		this.datacancelamento = datacancelamento;
	}

	/**
	 * Taken for any other java.util.Date. It stores into the same field as the java.sql.Date
	 * overload, so which overload runs has no effect on the stored value.
	 */
	public void setDatacancelamento( Date datacancelamento2 ) {
		this.datacancelamento = datacancelamento2;
	}
}
