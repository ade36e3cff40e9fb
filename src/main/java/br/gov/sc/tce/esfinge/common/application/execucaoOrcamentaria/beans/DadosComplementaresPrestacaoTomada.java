/*
 * Records complementary data for an accounts process: financial-investment income and a
 * counterpart with a type, a value and a description, plus the shared id, competencia and
 * management-unit fields. validate enforces which counterpart fields each type code requires.
 * getDescricaoParaGrid builds a display label from the type.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContrapartida;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class DadosComplementaresPrestacaoTomada implements Serializable, IListTableObject, IObjectIdentifier, IDadosComplementaresPrestacaoTomada {

	private static final long serialVersionUID = 1L;
	private long id = 0;
	private int identificadorUnidadeGestora;
	private int competencia = 0;

	private ProcessoPrestacaoTCE processo;
	private double rendimentosAplicacoesFinanceiras;
	private TipoContrapartida tipoContrapartida;
	/**
	 * Defaults to 0.0, so type codes 1 and 2 fail validation until a value is set.
	 */
	private double valorContrapartida;
	private String descricaoContrapartida;

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificador() {
		return (int) id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {

		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public ProcessoPrestacaoTCE getProcesso() {
		return processo;
	}

	public void setProcesso(ProcessoPrestacaoTCE processo) {
		this.processo = processo;
	}

	public TipoContrapartida getTipoContrapartida() {
		return tipoContrapartida;
	}

	public void setTipoContrapartida(TipoContrapartida tipoContrapartida) {
		this.tipoContrapartida = tipoContrapartida;
	}

	public double getRendimentosAplicacoesFinanceiras() {
		return rendimentosAplicacoesFinanceiras;
	}

	public void setRendimentosAplicacoesFinanceiras(double rendimentosAplicacoesFinanceiras) {
		this.rendimentosAplicacoesFinanceiras = rendimentosAplicacoesFinanceiras;
	}

	public double getValorContrapartida() {
		return valorContrapartida;
	}

	public void setValorContrapartida(double valorContrapartida) {
		this.valorContrapartida = valorContrapartida;
	}

	public String getDescricaoContrapartida() {
		return descricaoContrapartida;
	}

	public void setDescricaoContrapartida(String descricaoContrapartida) {
		this.descricaoContrapartida = descricaoContrapartida;
	}

	public String getDescricaoParaGrid() {
		// Joins the code and the description with a hyphen; code 2 gives "2-" followed by the
		// description. With no type it returns an empty string instead of failing.
		return tipoContrapartida != null ? (this.tipoContrapartida.getCodigo() + "-" + this.tipoContrapartida.getDescricao()) : "";
	}

	public String[] getValuesForTable() {
		return null;
	}

	public String[] getColumnNamesForTable() {
		return null;
	}

	@Override
	public void validate() throws SfingeValidateException {

		if (this.processo != null) {

			// The process must have a type whose isPrestacaoContas() is true, otherwise the error
			// is 51504. This is checked before the process's own validate runs.
			if (processo.getTipoProcesso() == null || !processo.getTipoProcesso().isPrestacaoContas()) {
				throw new SfingeValidateException(51504L);
			}
			this.processo.validate();
		} else {
			throw new SfingeValidateException(51551L);
		}

		if (this.tipoContrapartida == null) {

			throw new SfingeValidateException(51499L);
		}

		// Type codes 1 and 2 require a value of at least 0.01, so 0.005 or 0 gives 51516. Code 3
		// and all other codes skip this check.
		if (this.tipoContrapartida.getCodigo() == 1 || this.tipoContrapartida.getCodigo() == 2) {
			if (this.valorContrapartida < .01) {
				throw new SfingeValidateException(51516L);
			}
		}

		// Codes 2 and 3 require a description that is not blank after trimming. Code 2 must pass
		// both checks: with a value of 10.0 and a description of spaces it fails here with 51517.
		if (this.tipoContrapartida.getCodigo() == 2 || this.tipoContrapartida.getCodigo() == 3) {

			if (this.descricaoContrapartida == null || this.descricaoContrapartida.trim().length() < 1) {

				throw new SfingeValidateException(51517L);
			}
		}

	}

}
