/*
 * Marks a reversal against a PagamentoEmpenho (EstornoPagamento). It declares no member: nothing
 * in the program reaches the reversal through this type.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

public interface IEstornoPagamento {
}
