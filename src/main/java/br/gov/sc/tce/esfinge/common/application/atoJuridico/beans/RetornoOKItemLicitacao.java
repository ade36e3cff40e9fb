/*
 * A manager's reply for bidding items: the item written, the list read and the count of related
 * records by class.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;

import java.util.List;
import java.util.Map;

/**
 * The constructor forwards only the message code to RetornoOK; the item, the list and the map all
 * start null until their setters run.
 */
public class RetornoOKItemLicitacao extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private ItemLicitacao itemLicitacao;
	/**
	 * Raw List, so elements come back as Object and need a cast; stored by reference.
	 */
	private List lstItemLicitacao;
	/**
	 * Raw Map: keys and values are typed Object, so callers cast both; the setter keeps the given
	 * map itself.
	 */
	private Map relacionamentoItemLicitacao;

	public RetornoOKItemLicitacao(long messageCode) {
		super(messageCode);
	}

	public ItemLicitacao getItemLicitacao() {
		return itemLicitacao;
	}

	public void setItemLicitacao(ItemLicitacao itemLicitacao) {
		this.itemLicitacao = itemLicitacao;
	}

	public List getLstItemLicitacao() {
		return lstItemLicitacao;
	}

	public void setLstItemLicitacao(List lstItemLicitacao) {
		this.lstItemLicitacao = lstItemLicitacao;
	}

	public Map getRelacionamentoItemLicitacao() {
		return relacionamentoItemLicitacao;
	}

	public void setRelacionamentoItemLicitacao(Map relacionamentoItemLicitacao) {
		this.relacionamentoItemLicitacao = relacionamentoItemLicitacao;
	}
}
