/*
 * A party invited to a bidding process (convidado de licitação): the person type and CPF/CNPJ of
 * the invitee, the ProcessoLicitatorio and the competência. Shown in the invitee lists.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Both an identifiable record and a row of a list table: getColumnNamesForTable and
 * getValuesForTable return two entries each, matched by position.
 */
public class ConvidadoLicitacao implements Serializable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	/**
	 * The CPF or CNPJ is held as a bare number, so leading zeros are not kept; the formatters in
	 * Util pad them back to 11 or 14 digits.
	 */
	private long codigoCicConvidado;
	private TipoPessoa tipoPessoa;
	private ProcessoLicitatorio processoLicitatorio;
	private long competencia;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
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
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCodigoCicConvidado() {
		return codigoCicConvidado;
	}

	public void setCodigoCicConvidado(long codigoCicConvidado) {
		this.codigoCicConvidado = codigoCicConvidado;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}

	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	@Override
	public String[] getColumnNamesForTable() {
		// Two column keys, in the order getValuesForTable fills them: person type first, then the
		// CPF/CNPJ.
		return new String[] { "ConvidadoLicitacao.list.1.1", "ConvidadoLicitacao.list.1.2" };
	}

	/**
	 * The CPF/CNPJ is formatted by person type (code 1 CPF, code 2 CNPJ); any other type shows the
	 * plain number.
	 */
	@Override
	public String[] getValuesForTable() {
		// The fallback text keeps no leading zeros: 1234567890 with no type shows as 1234567890,
		// while type code 1 would show it as 012.345.678-90.
		String cic = String.valueOf(codigoCicConvidado);
		// tipoPessoa is tested for null before each call, so a convidado without a type still
		// renders; code 2 with 12345678000195 gives 12.345.678/0001-95.
		if (tipoPessoa != null && tipoPessoa.getCodigoTipoPessoa() == 1)
			cic = Util.formataCPF(codigoCicConvidado);
		else if (tipoPessoa != null && tipoPessoa.getCodigoTipoPessoa() == 2)
			cic = Util.formataCGC(codigoCicConvidado);
		// A null type leaves the first column as empty text instead of failing.
		return new String[] { tipoPessoa == null ? "" : tipoPessoa.getDescricaoTipoPessoa(), cic };
	}
}
