/*
 * Holds a public servant's personal record: registration, names, birth date, documents and sex,
 * and supplies both a two-column list row and a validate routine. Alongside the private fields it
 * exposes public fields that callers set directly. validate reads idSexo from those rather than
 * the Sexo object, and rewrites dtCompetencia in place. validate stops at the first failing rule,
 * in the order registration, name, sex, birth date, CPF, mother's name. It reformats the
 * competencia date last, so that conversion happens only on a record that passed every check.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Sexo;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe que contém dados pertencentes ao Servidor
 */

public class Servidor implements Serializable, IListTableObject,IObjectIdentifier, IServidor
{

	private long id = 0;
	private String numeroMatricula = null;
	private String nomeServidor = null;
	private Date dataNascimento = null;
	private String nomeMae = null;
	private String nomePai = null;
	private long numeroCpf = 0;
	private String numeroRegistroGeral = null;
	private String numeroTituloEleitoral = null;
	private String numeroCertificadoReservista = null;
	private long numeroPisPasep = 0;
	private int competencia = 0;
	private Sexo identificadorSexo = null;
	/**
	 * validate requires this to be non-zero; setting identificadorSexo alone does not satisfy the
	 * sex check.
	 */
	public long idSexo = 0;
	public String dtNascimento = "";
	/**
	 * When not empty, expected as aaaa-mm-dd text of at least ten characters; validate replaces it
	 * with the dd/mm/aaaa form.
	 */
	public String dtCompetencia = "";
	public String descricaoSexo = "";
	private int identificadorUnidadeGestora = 0; 
	/**
	 * Narrows id to int, so getIdentificador and getId agree only while id fits in an int.
	 */
	@Override public int getIdentificador() { return (int)id; }
	@Override public String getIdentificadorAttributeName() { return "id";  }
	
	@Override public int getIdentificadorUnidadeGestora() { return identificadorUnidadeGestora; }
	@Override public void setIdentificador(int identificador) { id = identificador; }
	@Override public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora; 
	}
	
	
	/* getter */
	@Override public long getId(){ return id; }
	@Override public String getNumeroMatricula(){ return numeroMatricula; }
	@Override public String getNomeServidor(){ return nomeServidor; }
	@Override public Date getDataNascimento(){ return dataNascimento; }
	@Override public String getNomeMae(){ return nomeMae; }
	@Override public String getNomePai(){ return nomePai; }
	@Override public long getNumeroCpf(){ return numeroCpf; }
	@Override public String getNumeroRegistroGeral(){ return numeroRegistroGeral; }
	@Override public String getNumeroTituloEleitoral(){ return numeroTituloEleitoral; }
	@Override public String getNumeroCertificadoReservista(){ return numeroCertificadoReservista; }
	@Override public long getNumeroPisPasep(){ return numeroPisPasep; }
	@Override public Sexo getIdentificadorSexo(){ return identificadorSexo; }
 
	/* setter */
	@Override public void setId(long identificador){ id = identificador; }	
	@Override public void setNumeroMatricula( String numeroMatricula ){ this.numeroMatricula = numeroMatricula; }
	@Override public void setNomeServidor( String nomeServidor ){ this.nomeServidor = nomeServidor; }
	@Override public void setDataNascimento( Date dataNascimento ){ this.dataNascimento = dataNascimento; }
	@Override public void setNomeMae( String nomeMae ){ this.nomeMae = nomeMae; }
	@Override public void setNomePai( String nomePai ){ this.nomePai = nomePai; }
	@Override public void setNumeroCpf( long numeroCpf ){ this.numeroCpf = numeroCpf; }
	@Override public void setNumeroRegistroGeral( String numeroRegistroGeral ){ this.numeroRegistroGeral = numeroRegistroGeral; }
	@Override public void setNumeroTituloEleitoral( String numeroTituloEleitoral ){ this.numeroTituloEleitoral = numeroTituloEleitoral; }
	@Override public void setNumeroCertificadoReservista( String numeroCertificadoReservista ){ this.numeroCertificadoReservista = numeroCertificadoReservista; }
	@Override public void setNumeroPisPasep( long numeroPisPasep ){ this.numeroPisPasep = numeroPisPasep; }
	@Override public void setIdentificadorSexo ( Sexo identificadorSexo ){ this.identificadorSexo = identificadorSexo; }
	
	/**
	 * @return the competencia
	 */
	public int getCompetencia() {
		return competencia;
	}
	
	/**
	 * @param competencia
	 *            the competencia to set
	 */

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Column keys pair by position with getValuesForTable: registration number first, then name.
	 */
	@Override public String[] getColumnNamesForTable() { return new String[] { "Servidor.1", "Servidor.2" }; }
	@Override public String[] getValuesForTable()
	{
		return new String[] {
		getNumeroMatricula(),
		getNomeServidor() };
	}
	
	/**
	 * Efetua a validacao dos dados pertencentes ao servidor. 
	 */	
	@Override
	public void validate() throws SfingeValidateException 
	{
		// Null and empty text are both rejected here, as they are for the name and the mother's
		// name below.
		if (this.numeroMatricula == null || this.numeroMatricula.equals("") ){
			throw new SfingeValidateException(3013L); 
		}
		if (this.nomeServidor == null || this.nomeServidor.equals("") ){
			throw new SfingeValidateException(3021L);
		}
		if (this.idSexo ==0){
			throw new SfingeValidateException(3014L);
		}
		
		if (this.dataNascimento == null ){
			throw new SfingeValidateException(3016L);
		}
		// Runs only once the birth date is known to be non-null.
		DateUtils.verificarData(this.dataNascimento,"Nascimento");
		// CPF presence is judged by whether Util.longToStringWithoutZero returns empty text. A
		// value that gets past this reaches validaCPF only when it is positive.
		if (Util.longToStringWithoutZero(this.numeroCpf).equals("")){
			throw new SfingeValidateException(3023L);
		}
		
		if(this.numeroCpf > 0) {
			if (!Util.validaCPF(String.valueOf(this.numeroCpf)))
				throw new SfingeValidateException(2407L);	      
		}
		if (this.nomeMae == null || this.nomeMae.equals("")){
			throw new SfingeValidateException(3022L);
		}
		
		// converte a data de competencia de aaaa-mm-dd para dd/mm/aaaa
		if (!this.dtCompetencia.equals("")) this.dtCompetencia =  this.dtCompetencia.substring(8, 10 ) + "/" + this.dtCompetencia.substring(5, 7 ) + "/" + this.dtCompetencia.substring( 0, 4 );
	}

}
