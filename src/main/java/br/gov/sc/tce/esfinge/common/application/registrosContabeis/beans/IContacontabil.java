/*
 * Marker interface of the ContaContabil bean (account of the old chart of accounts).
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

public interface IContacontabil {
}
