/*
 * Static helpers shared by beans, BOs and screens: CPF and CNPJ check digits, the periods of a
 * competência, and the number, date and document formats the screens and files use.
 *
 * A competência is written yyyyBB, BB the two-month period 01 to 06: 201503 runs from 1 May to
 * 30 June 2015.
 */
package br.gov.sc.tce.esfinge.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Util {

	private static final Locale PT_BR = new Locale("pt", "BR");
	private static final String TITULO_COMPETENCIA = " - Compet\u00eancia ";

	private Util() {
	}

	// ---------------------------------------------------------------- CPF and CNPJ

	/**
	 * Accepts the digits of a CPF with or without its leading zeros (and with or without the mask):
	 * "1234567890" is checked as 01234567890. Eleven equal digits are refused.
	 */
	public static boolean validaCPF(String cpf) {
		String digitos = completaDigitos(cpf, 11);
		if (digitos == null)
			return false;
		return digitoVerificador(digitos, 9, 11) == digitos.charAt(9) - '0'
			&& digitoVerificador(digitos, 10, 12) == digitos.charAt(10) - '0';
	}

	/**
	 * Accepts the digits of a CNPJ with or without its leading zeros, as validaCPF does.
	 */
	public static boolean validaCGC(String cnpj) {
		String digitos = completaDigitos(cnpj, 14);
		if (digitos == null)
			return false;
		return digitoVerificador(digitos, 12, 9) == digitos.charAt(12) - '0'
			&& digitoVerificador(digitos, 13, 9) == digitos.charAt(13) - '0';
	}

	/** Only the digits of the text, left-padded with zeros; null when it cannot be a number of that width. */
	private static String completaDigitos(String texto, int tamanho) {
		if (texto == null)
			return null;
		String digitos = texto.replaceAll("[.\\-/\\s]", "");
		if (digitos.length() == 0 || digitos.length() > tamanho || !digitos.matches("\\d+"))
			return null;
		digitos = formataZeroEsquerda(digitos, tamanho);
		if (digitos.matches("(\\d)\\1*"))
			return null;
		return digitos;
	}

	/**
	 * The check digit at position posicao: a CPF weighs its digits from pesoInicial down to 2; a
	 * CNPJ weighs them 2 to 9 from the right, starting over after 9.
	 */
	private static int digitoVerificador(String digitos, int posicao, int pesoInicial) {
		int soma = 0;
		if (digitos.length() == 11) {
			for (int i = 0; i < posicao; i++)
				soma += (digitos.charAt(i) - '0') * (pesoInicial - 1 - i);
		} else {
			int peso = 2;
			for (int i = posicao - 1; i >= 0; i--) {
				soma += (digitos.charAt(i) - '0') * peso;
				peso = peso == pesoInicial ? 2 : peso + 1;
			}
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}

	public static String pegaValorNumericoCPF(long cpf) {
		return formataZeroEsquerda(String.valueOf(cpf), 11);
	}

	public static String pegaValorNumericoCGC(long cnpj) {
		return formataZeroEsquerda(String.valueOf(cnpj), 14);
	}

	/** 123.456.789-09 */
	public static String formataCPF(long cpf) {
		String s = pegaValorNumericoCPF(cpf);
		return s.substring(0, 3) + "." + s.substring(3, 6) + "." + s.substring(6, 9) + "-" + s.substring(9);
	}

	/** 12.345.678/0001-95 */
	public static String formataCGC(long cnpj) {
		String s = pegaValorNumericoCGC(cnpj);
		return s.substring(0, 2) + "." + s.substring(2, 5) + "." + s.substring(5, 8) + "/" + s.substring(8, 12)
			+ "-" + s.substring(12);
	}

	/** The CNPJ mask when the number is a valid CNPJ, else the CPF mask. */
	public static String formataCGC_CPF(long cic) {
		return validaCGC(String.valueOf(cic)) ? formataCGC(cic) : formataCPF(cic);
	}

	// ---------------------------------------------------------------- competência

	/** First day of the period, as yyyyMMdd: 201503 gives 20150501. */
	public static long getInicioCompetencia(long competencia) {
		return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(inicioCompetencia(competencia).getTime()));
	}

	/** Last day of the period, as yyyyMMdd: 201503 gives 20150630. */
	public static long getFimCompetencia(long competencia) {
		return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(fimCompetencia(competencia).getTime()));
	}

	/** Start of the first day of the period. */
	public static Calendar inicioCompetencia(long competencia) {
		int ano = (int) (competencia / 100);
		int bimestre = (int) (competencia % 100);
		return new GregorianCalendar(ano, (bimestre - 1) * 2, 1);
	}

	/** The last instant of the period's last day. */
	public static Calendar fimCompetencia(long competencia) {
		Calendar fim = inicioCompetencia(competencia);
		fim.add(Calendar.MONTH, 2);
		fim.add(Calendar.MILLISECOND, -1);
		return fim;
	}

	/** Whether the date falls on a day of the period. */
	public static boolean verificaPeriodoCompetencia(int competencia, Date data) {
		if (data == null)
			return false;
		return !data.before(inicioCompetencia(competencia).getTime()) && !isDataMaiorFimPeriodoCompetencia(competencia, data);
	}

	/** Whether the date is later than the period's last day. */
	public static boolean isDataMaiorFimPeriodoCompetencia(int competencia, Date data) {
		if (data == null)
			return false;
		return data.after(fimCompetencia(competencia).getTime());
	}

	/** Whether the two competências belong to different years. */
	public static boolean isCompAnosDiferentes(int competencia, long outraCompetencia) {
		return competencia / 100 != outraCompetencia / 100;
	}

	/** The title with the competência appended; retiraTituloCompetencia takes it off again. */
	public static String formataTituloCompetencia(String titulo, long competencia) {
		return retiraTituloCompetencia(titulo) + TITULO_COMPETENCIA + competencia;
	}

	public static String retiraTituloCompetencia(String titulo) {
		if (titulo == null)
			return null;
		int posicao = titulo.indexOf(TITULO_COMPETENCIA);
		return posicao < 0 ? titulo : titulo.substring(0, posicao);
	}

	// ---------------------------------------------------------------- text and numbers

	public static String formataZeroEsquerda(String texto, int tamanho) {
		return preenche(texto, tamanho, '0', true);
	}

	public static String formataZeroEsquerda(long numero, int tamanho) {
		return formataZeroEsquerda(String.valueOf(numero), tamanho);
	}

	public static String formataEspacosEsquerda(String texto, int tamanho) {
		return preenche(texto, tamanho, ' ', true);
	}

	public static String formataEspacosDireita(String texto, int tamanho) {
		return preenche(texto, tamanho, ' ', false);
	}

	/** Pads up to the width; a longer text comes back as it is. */
	private static String preenche(String texto, int tamanho, char c, boolean esquerda) {
		StringBuffer sb = new StringBuffer(texto == null ? "" : texto);
		while (sb.length() < tamanho) {
			if (esquerda)
				sb.insert(0, c);
			else
				sb.append(c);
		}
		return sb.toString();
	}

	public static String intToStringWithoutZero(int valor) {
		return valor == 0 ? "" : String.valueOf(valor);
	}

	public static String longToStringWithoutZero(long valor) {
		return valor == 0 ? "" : String.valueOf(valor);
	}

	/** Only the digits of the text; "0" when it has none. */
	public static String pegaInteiro(String texto) {
		String digitos = texto == null ? "" : texto.replaceAll("\\D", "");
		return digitos.length() == 0 ? "0" : digitos;
	}

	public static boolean validateStrInteger(String texto) {
		return texto != null && texto.trim().matches("-?\\d+");
	}

	/** The integer in the text, or 0 when the text is not one. */
	public static int isInt(String texto) {
		if (!validateStrInteger(texto))
			return 0;
		try {
			return Integer.parseInt(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean validateStrDouble(String texto) {
		return parseDouble(texto) != null;
	}

	/** The amount in the text (1.300,00 or 1300.00, with or without R$), or 0 when it is not one. */
	public static double isDouble(String texto) {
		Double valor = parseDouble(texto);
		return valor == null ? 0D : valor.doubleValue();
	}

	private static Double parseDouble(String texto) {
		if (texto == null)
			return null;
		String s = texto.trim();
		if (s.toUpperCase().startsWith("R$"))
			s = s.substring(2).trim();
		if (s.length() == 0)
			return null;
		if (s.indexOf(',') < 0 && s.matches("-?\\d+(\\.\\d+)?"))
			return new Double(s);
		ParsePosition pos = new ParsePosition(0);
		Number n = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(PT_BR)).parse(s, pos);
		if (n == null || pos.getIndex() != s.length())
			return null;
		return new Double(n.doubleValue());
	}

	/** 1300.0 gives "R$ 1.300,00". */
	public static String formataCurrency(double valor) {
		return "R$ " + formataDouble(valor);
	}

	/** 1300.0 gives "1.300,00". */
	public static String formataDouble(double valor) {
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(PT_BR)).format(valor);
	}

	/** Debt and accounting totals agree to the cent. */
	public static boolean movimentoBalanceado(double valor, double outroValor) {
		return Math.round(valor * 100) == Math.round(outroValor * 100);
	}

	public static Integer[] toArrayInteger(int[] valores) {
		Integer[] retorno = new Integer[valores.length];
		for (int i = 0; i < valores.length; i++)
			retorno[i] = new Integer(valores[i]);
		return retorno;
	}

	// ---------------------------------------------------------------- dates

	public static String formataDataDDMMAAAA(Date data) {
		return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	/** Year first, yyyy-MM-dd: the text the screens send as a date and the database compares with one. */
	public static String formataDataAAAAMMDD(Date data) {
		return data == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(data);
	}

	/** dd/MM/yyyy HH:mm, sixteen characters. */
	public static String formataDataHora(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(data);
	}

	/** 201507 (yyyyMM) gives "07/2015". */
	public static String formataMesAno(int anoMes) {
		String s = formataZeroEsquerda(String.valueOf(anoMes), 6);
		return s.substring(4, 6) + "/" + s.substring(0, 4);
	}
}
