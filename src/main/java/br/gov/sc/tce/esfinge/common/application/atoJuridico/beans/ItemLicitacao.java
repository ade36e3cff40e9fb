/*
 * One item of a ProcessoLicitatorio: its sequential number, lot, description, quantity, unit of
 * measure, estimated value, homologation date, the micro-enterprise flag and the competência.
 * validate checks the required fields and throws a SfingeValidateException with the code of the
 * first one missing.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Serves list tables through the two table methods and checks itself with validate, which reads
 * only five of its fields.
 */
public class ItemLicitacao implements Serializable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * The one key field: getId reads it as a long and getIdentificador as an int, so the two agree
	 * only while the id fits in an int.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private ProcessoLicitatorio processoLicitatorio;
	private long numeroSequencialItem;
	private int numeroLote;
	private String descricaoItemLicitacao;
	/**
	 * A primitive with default 0.0, so an item whose quantity was never set fails validate with
	 * 2607.
	 */
	private double quantidadeItemLicitado;
	private String descricaoUnidadeMedida;
	/**
	 * A Double, so null can stand for no estimate; validate does not look at it.
	 */
	private Double valorEstimadoPorItem;
	/**
	 * Not checked by validate, so it may stay null.
	 */
	private Date dataHomologacaoItem;
	/**
	 * Boolean, so it has three states: true, false, and null when never set; validate does not
	 * check it.
	 */
	private Boolean indicativoItemME;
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

	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}

	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}

	public long getNumeroSequencialItem() {
		return numeroSequencialItem;
	}

	public void setNumeroSequencialItem(long numeroSequencialItem) {
		this.numeroSequencialItem = numeroSequencialItem;
	}

	public int getNumeroLote() {
		return numeroLote;
	}

	public void setNumeroLote(int numeroLote) {
		this.numeroLote = numeroLote;
	}

	public String getDescricaoItemLicitacao() {
		return descricaoItemLicitacao;
	}

	public void setDescricaoItemLicitacao(String descricaoItemLicitacao) {
		this.descricaoItemLicitacao = descricaoItemLicitacao;
	}

	public double getQuantidadeItemLicitado() {
		return quantidadeItemLicitado;
	}

	public void setQuantidadeItemLicitado(double quantidadeItemLicitado) {
		this.quantidadeItemLicitado = quantidadeItemLicitado;
	}

	public String getDescricaoUnidadeMedida() {
		return descricaoUnidadeMedida;
	}

	public void setDescricaoUnidadeMedida(String descricaoUnidadeMedida) {
		this.descricaoUnidadeMedida = descricaoUnidadeMedida;
	}

	public Double getValorEstimadoPorItem() {
		return valorEstimadoPorItem;
	}

	public void setValorEstimadoPorItem(Double valorEstimadoPorItem) {
		this.valorEstimadoPorItem = valorEstimadoPorItem;
	}

	public Date getDataHomologacaoItem() {
		return dataHomologacaoItem;
	}

	public void setDataHomologacaoItem(Date dataHomologacaoItem) {
		this.dataHomologacaoItem = dataHomologacaoItem;
	}

	public Boolean getIndicativoItemME() {
		return indicativoItemME;
	}

	public void setIndicativoItemME(Boolean indicativoItemME) {
		this.indicativoItemME = indicativoItemME;
	}

	public long getCompetencia() {
		return competencia;
	}

	public void setCompetencia(long competencia) {
		this.competencia = competencia;
	}

	@Override
	public String[] getColumnNamesForTable() {
		// Keys for the item number and description columns, in the order getValuesForTable fills
		// them.
		return new String[] { "ItemLicitacao.list.1.1", "ItemLicitacao.list.1.2" };
	}

	@Override
	public String[] getValuesForTable() {
		// Item 7 with description Cimento gives {"7", "Cimento"}; a null description stays null in
		// the array rather than becoming empty text.
		return new String[] { String.valueOf(numeroSequencialItem), descricaoItemLicitacao };
	}

	/**
	 * The first failure wins: no process 2602, sequential number 0 2603, blank description 2606,
	 * quantity not above zero 2607, blank unit of measure 2608.
	 */
	public void validate() throws SfingeValidateException {
		// The checks run in a fixed order and stop at the first failure, so an item with no
		// process and no description reports only 2602.
		if (processoLicitatorio == null)
			throw new SfingeValidateException(2602L);
		// 0 is the default of the long, so an item whose number was never set stops here.
		if (numeroSequencialItem == 0)
			throw new SfingeValidateException(2603L);
		// trim makes a text of only spaces count as blank.
		if (descricaoItemLicitacao == null || descricaoItemLicitacao.trim().equals(""))
			throw new SfingeValidateException(2606L);
		// A fractional quantity such as 0.5 passes; 0 and any negative quantity fail.
		if (quantidadeItemLicitado <= 0)
			throw new SfingeValidateException(2607L);
		// This is the last check: the lot, estimated value, homologation date and ME flag are not
		// validated.
		if (descricaoUnidadeMedida == null || descricaoUnidadeMedida.trim().equals(""))
			throw new SfingeValidateException(2608L);
	}
}
