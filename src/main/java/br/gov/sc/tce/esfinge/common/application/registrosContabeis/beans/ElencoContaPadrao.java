/*
 * Standard account (elenco de contas padrao) that an analytic account of the old chart may be
 * linked to: code, name, sequence number and whether it is analytic. Shown in the list dialog of
 * the account form.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;

public class ElencoContaPadrao implements Serializable, IListTableObject {

	private static final long serialVersionUID = 1L;

	private int identificador;

	private int numerosequencial;

	private String codigoconta;

	private String nomeconta;

	private boolean indicativocontaanalitica;

	public ElencoContaPadrao() {
	}

	public int getIdentificador() {
		return identificador;
	}

	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	public int getNumerosequencial() {
		return numerosequencial;
	}

	public void setNumerosequencial(int numerosequencial) {
		this.numerosequencial = numerosequencial;
	}

	public String getCodigoconta() {
		return codigoconta;
	}

	public void setCodigoconta(String codigoconta) {
		this.codigoconta = codigoconta;
	}

	public String getNomeconta() {
		return nomeconta;
	}

	public void setNomeconta(String nomeconta) {
		this.nomeconta = nomeconta;
	}

	public boolean isIndicativocontaanalitica() {
		return indicativocontaanalitica;
	}

	public void setIndicativocontaanalitica(boolean indicativocontaanalitica) {
		this.indicativocontaanalitica = indicativocontaanalitica;
	}

	public String[] getColumnNamesForTable() {
		// Same order as getValuesForTable: account code, account name.
		return new String[] {"PnlContaContabilCadastro.list.2.1", "PnlContaContabilCadastro.list.2.2"};
	}

	public String[] getValuesForTable() {
		return new String[] {getCodigoconta(), getNomeconta()};
	}
}
