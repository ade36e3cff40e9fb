/*
 * Entry of the basic table of systems of accounts (sistema de contas) of the unified chart. The
 * code is one letter: 'F' financeiro, 'P' patrimonial, 'O' orcamentario, 'C' controle and 'M' for
 * mixed accounts, whose entries name the system ('F' or 'P') they are posted to. Identifier,
 * description and dates live in TabelaBasica. getCodInt gives the identifier of the row of a code.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;

import java.io.Serializable;

public class SistemaContas extends TabelaBasica implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The codes in identifier order: the row of CODIGOS.charAt(i) has identifier i + 1.
	 */
	private static final String CODIGOS = "FPOCM";

	private char codigoSistemaContas;

	public SistemaContas() {
		super();
	}

	public char getCodigoSistemaContas() {
		return codigoSistemaContas;
	}

	public void setCodigoSistemaContas(char codigoSistemaContas) {
		this.codigoSistemaContas = codigoSistemaContas;
	}

	/**
	 * Identifier of the row whose code is the first letter of the text ("F" gives 1, "P" 2, "O" 3,
	 * "C" 4, "M" 5); 0 for null, empty or an unknown letter.
	 */
	public static int getCodInt(String codigo) {
		if (codigo == null || codigo.length() == 0)
			return 0;
		return CODIGOS.indexOf(Character.toUpperCase(codigo.charAt(0))) + 1;
	}
}
