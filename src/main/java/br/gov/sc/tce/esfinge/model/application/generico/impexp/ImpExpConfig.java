/*
 * One field of a handler's fixed-width line: its name (the key of the field map that gerarBean
 * reads), its type, its width in characters, whether it is mandatory and whether it is part of the
 * record's unique key. The handlers register them in file order; static ones are shared by every
 * instance, so the engine keeps no state of a line in them.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

public class ImpExpConfig {

	public static final int TIPO_CARACTER = 1;
	public static final int TIPO_VALOR_INTEIRO = 2;
	public static final int TIPO_VALOR_DATA = 3;
	public static final int TIPO_VALOR_FINACEIRO = 4;
	/** A money value that may not be negative. */
	public static final int TIPO_VALOR_FINACEIRO_POSITIVO = 5;
	public static final int TIPO_VALOR_QUANTIDADE = 6;
	public static final int TIPO_VALOR_PERCENTUAL = 7;
	public static final int TIPO_LOGICO = 8;

	private final String nome;
	private final int tipo;
	private int tamanho;
	private final boolean obrigatorio;
	private final boolean chave;

	public ImpExpConfig(String nome, int tipo, int tamanho, boolean obrigatorio, boolean chave) {
		this.nome = nome;
		this.tipo = tipo;
		this.tamanho = tamanho;
		this.obrigatorio = obrigatorio;
		this.chave = chave;
	}

	public String getNome() {
		return nome;
	}

	public int getTipo() {
		return tipo;
	}

	public int getTamanho() {
		return tamanho;
	}

	/** Changes the width for the lines written from now on. */
	public void setTamanho(int tamanho) {
		this.tamanho = tamanho;
	}

	public boolean isObrigatorio() {
		return obrigatorio;
	}

	/** A key field's text, when present, must be valid for its type even if the field is optional. */
	public boolean isChave() {
		return chave;
	}
}
