/*
 * Represents an account of the unified chart. Its code is kept as an int in the inherited codigo
 * and shown in the dotted form 6.1.2.1.1.03.01. Text codes come in through extraiCodigo, which
 * checks them with validaFormato and packs the seven segments into one number. formataCodigo turns
 * the number back into text, and getCodigoFormatado, toString and the first table column all go
 * through it. compareTo orders accounts by that packed number.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

import java.io.Serializable;
import java.util.StringTokenizer;

public class ContaContabilPlanoUnico extends TabelaBasica implements Serializable, Comparable, IContaContabilComum, IListTableObject {

	/**
	 * The status values used by this bean. setStatus accepts any int, and no shown code checks it
	 * against these two.
	 */
	public static final int 	STATUS_ATIVA 	= 1;
	public static final int 	STATUS_DESATIVA = 2;
	
	/*
	 * Expressao regular para validar o formato da conta.
	 * 
	 * [0-9].  	A string deve ser composta por valores numericos de [0-9] 
	 * 			seguido de um ponto "."
	 * 
	 * {5}			Repete o padrao anterior (numero + ponto) 5 vezes.
	 * 
	 * [0-9][0-9].	Seguido de um numero de dois digitos entre [0-9] 
	 * 				seguido de um ponto.
	 * 
	 * [0-9][0-9]	Seguido de um numero de dois digitos entre [0-9]
	 */
	public static final String MASCARA = "([0-9]\\.){5}[0-9][0-9]\\.[0-9][0-9]";
	
	private boolean indicativoContaAnalitica;
	
	private NaturezaSaldo naturezaSaldo;
	
	private TipoContaCorrente tipoContaCorrente;
	
	private SistemaContas sistemaContas;
	
	private String nomeConta;
	
	private int status;
	
	private TipoContaCorrente tipoContaCorrentePatrimonial;
	
	/**
	 * Nao possui grande significancia este construtor, 
	 * apenas serve para inicializar o Beans.
	 * 
	 */
	public ContaContabilPlanoUnico(){
		
	}
	
	/**
	 * 
	 * @param conta Valor<p>
	 * Formato do valor no padrao (6.1.2.1.1.03.01)
	 * 
	 * @throws IllegalArgumentException
	 */
	public ContaContabilPlanoUnico(String conta){
		// -1 is what extraiCodigo returns for any string that fails validaFormato, null included.
		// The constructor then throws IllegalArgumentException quoting the raw text, so no object
		// is built with an invalid code.
		int codigo = extraiCodigo(conta);
		if (codigo == -1){
			throw new IllegalArgumentException(
				"formato de conta contabil invalido ["+conta+"]");
		}
		setCodigo(codigo);
	}	
		
	/**
	 * Sets only these three fields. The code, name, sistemaContas and status stay unset, so
	 * calling getCodigoFormatado or getValuesForTable on such an object depends on what is set
	 * afterwards.
	 */
	public ContaContabilPlanoUnico(
			boolean indicativoContaAnalitica,
			NaturezaSaldo naturezaSaldo,
			TipoContaCorrente tipoContaCorrente){
		
		this.indicativoContaAnalitica = indicativoContaAnalitica;
		this.naturezaSaldo = naturezaSaldo;
		this.tipoContaCorrente = tipoContaCorrente;
		
	}
	
	/**
	 * @return the indicativoContaAnalitica
	 */
	public boolean getIndicativoContaAnalitica() {
		return indicativoContaAnalitica;
	}

	/**
	 * @param indicativoContaAnalitica the indicativoContaAnalitica to set
	 */
	public void setIndicativoContaAnalitica(boolean indicativoContaAnalitica) {
		this.indicativoContaAnalitica = indicativoContaAnalitica;
	}

	/**
	 * @return the naturezaSaldo
	 */
	public NaturezaSaldo getNaturezaSaldo() {
		return naturezaSaldo;
	}

	/**
	 * @param naturezaSaldo the naturezaSaldo to set
	 */
	public void setNaturezaSaldo(NaturezaSaldo naturezaSaldo) {
		this.naturezaSaldo = naturezaSaldo;
	}

	/**
	 * @return the tipoContaCorrente
	 */
	public TipoContaCorrente getTipoContaCorrente() {
		return tipoContaCorrente;
	}

	/**
	 * @param tipoContaCorrente the tipoContaCorrente to set
	 */
	public void setTipoContaCorrente(TipoContaCorrente tipoContaCorrente) {
		this.tipoContaCorrente = tipoContaCorrente;
	}

	public String getNomeConta() {
		return nomeConta;
	}

	public void setNomeConta(String nomeConta) {
		this.nomeConta = nomeConta;
	}

	/**
	 * @return the sistemaContas
	 */
	public SistemaContas getSistemaContas() {
		return sistemaContas;
	}

	/**
	 * @param sistemaContas the sistemaContas to set
	 */
	public void setSistemaContas(SistemaContas sistemaContas) {
		this.sistemaContas = sistemaContas;
	}

	public TipoContaCorrente getTipoContaCorrentePatrimonial() {
		return tipoContaCorrentePatrimonial;
	}

	public void setTipoContaCorrentePatrimonial(
			TipoContaCorrente tipoContaCorrentePatrimonial) {
		this.tipoContaCorrentePatrimonial = tipoContaCorrentePatrimonial;
	}	

	/**
	 * Conta contabil formatada no padrao (6.1.2.1.1.03.01)
	 * 
	 * @return String
	 */
	public String getCodigoFormatado(){
		return formataCodigo(getCodigo());
	}
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Casts without a check, so an argument of another type throws ClassCastException. Because
	 * extraiCodigo packs segments by position, numeric order follows segment order: 612110301
	 * sorts before 612110302.
	 */
	public int compareTo(Object arg0) {
		ContaContabilPlanoUnico ccpu = (ContaContabilPlanoUnico)arg0;
		if (this.getCodigo() > ccpu.getCodigo()){
			return 1;
		}else if (this.getCodigo() < ccpu.getCodigo()){
			return -1;
		}else{
			return 0;
		}
	}

	// Multiplicador aplicado ao codigo acumulado antes de somar cada segmento da conta
	public static final int pow[] = new int[]{10,10,10,10,10,100,100}; 
	
	public static boolean validaFormato(String conta){
		
		// Null strings and strings shorter than 15 characters are rejected before the regex runs;
		// 15 is the full width of MASCARA.
		if (conta == null || conta.length() < 15){
			return false;
		}

		/*
		 *  Regex:
		 * [0-9]. = 0-9 seguido de um ponto
		 * {5} = repete o item anterio 5 vezes
		 * 
		 * [0-9][0-9]. = 00-99 seguido de um ponto
		 * [0-9][0-9]  = 00-99
		 */
		return conta.matches(MASCARA);
		
	}
	
	public static int extraiCodigo(String conta){
		
		if (!validaFormato(conta)){
			return -1;
		}
		
		StringTokenizer st = new StringTokenizer(conta,".");
		int i = 0;
		int codigo = 0;

		// Worked example for 6.1.2.1.1.03.01: the total goes 6, 61, 612, 6121, 61211, 6121103,
		// 612110301. The largest accepted code, 9.9.9.9.9.99.99, gives 999999999, which still fits
		// in an int.
		while(st.hasMoreTokens()){
			String s = st.nextToken();
			codigo *= pow[i];
			codigo += Integer.parseInt(s);
			i++;
		}

		return codigo;
	}
	
	/**
	 * Expects the decimal form to have at least nine digits. Digits one to five become single
	 * segments, and digits six-seven and eight-nine become the two-digit segments, so 612110301
	 * gives 6.1.2.1.1.03.01. A shorter value, such as one whose first segment was 0, makes
	 * substring throw StringIndexOutOfBoundsException, and any digits after the ninth are dropped.
	 */
	public static String formataCodigo(int conta){
		String codigo = String.valueOf(conta);
		StringBuilder sb = new StringBuilder();
        sb.append(codigo.substring(0,1)).append('.');            
		sb.append(codigo.substring(1,2)).append('.');
        sb.append(codigo.substring(2,3)).append('.');
        sb.append(codigo.substring(3,4)).append('.');
        sb.append(codigo.substring(4,5)).append('.');
        sb.append(codigo.substring(5,7)).append('.');
        sb.append(codigo.substring(7,9));
        return sb.toString();
	}
	
	/**
	 * Printing or concatenating the object shows the dotted code, and it carries the same
	 * nine-digit requirement as formataCodigo.
	 */
	public String toString(){
		return getCodigoFormatado();
	}	

    /** @see IListTableObject */
	public String[] getValuesForTable( ) {
		
		// getSistemaContas must be non-null here or a NullPointerException is thrown. A missing
		// tipoContaCorrente gives an empty last cell instead.
		return new String[] {
			getCodigoFormatado(),
			getNomeConta(),
			getSistemaContas().getDescricao(),
			getTipoContaCorrente() == null ? "" : String.valueOf(getTipoContaCorrente().getCodigo())};
	}	

	/** @see IListTableObject */
	public String[] getColumnNamesForTable( ) {
		// Four keys in the same order as getValuesForTable: formatted code, name, account system
		// description and current-account type code.
		return new String[] {
                "PnlMovContabilPUPrincipal.table.1",
                "PnlMovContabilPUPrincipal.table.2",
                "PnlMovContabilPUPrincipal.table.3",
                "PnlMovContabilPUPrincipal.table.4"};
	}	
	
}
