/*
 * Holds a company board term (start, end, election and office-taking dates) and validates how
 * those dates relate. Dates arrive twice, as Date fields and as public strings. validate compares
 * the strings after turning each into a yyyyMMdd integer, while testing only dataInicioGestao and
 * dataEleicao for null. Callers must therefore fill both forms, with the strings non-null, before
 * calling validate.
 */
package br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class DiretoriaEmpresa implements Serializable, IObjectIdentifier {
	private long id = 0L;
	private Date dataInicioGestao = null;
	private Date dataFimGestao = null;
	private Date dataEleicao = null;
	private Date dataPosse = null;
	private int competencia;
	private int identificadorUnidadeGestora;
	
	/**
	 * Read by character position as dd/MM/yyyy; dtCompetencia is instead read as yyyy?MM?dd with
	 * any separator character.
	 */
	public String dtInicioGestao = null;
	public String dtFimGestao = null;
	public String dtEleicao = null;
	public String dtPosse = null;
	public String dtCompetencia = null;
	
	/**
	 * Message codes passed to SfingeValidateException, one for each rule validate can fail.
	 */
	public static final long MSG_DATA_INICIO_GESTAO_OBRIGATORIO = 2731;
	public static final long MSG_CADASTRADO_SUCESSO = 2732;
	public static final long MSG_UNICIDADE_REGISTRO = 2733;
	public static final long MSG_DATA_FIM_MENOR_INICIO = 2734;
	public static final long MSG_DATA_ELEICAO_MAIOR_INICIO = 2735;
	public static final long MSG_DATA_POSSE_MENOR_INICIO = 2736;
	public static final long MSG_DATA_POSSE_MAIOR_COMPETENCIA = 2737;
	
	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Date getDataEleicao() {
		return dataEleicao;
	}

	public void setDataEleicao(Date dataEleicao) {
		this.dataEleicao = dataEleicao;
	}

	public Date getDataFimGestao() {
		return dataFimGestao;
	}

	public void setDataFimGestao(Date dataFimGestao) {
		this.dataFimGestao = dataFimGestao;
	}

	public Date getDataInicioGestao() {
		return dataInicioGestao;
	}

	public void setDataInicioGestao(Date dataInicioGestao) {
		this.dataInicioGestao = dataInicioGestao;
	}

	public Date getDataPosse() {
		return dataPosse;
	}

	public void setDataPosse(Date dataPosse) {
		this.dataPosse = dataPosse;
	}

	public long getId() {
		return id;
	}

	public int getIdentificador() {
		return (int) id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void validate() throws SfingeValidateException {
		int intDataCompetencia = 0;
		int intDataInicio = 0;
		int intDataFim = 0;
		int intDataPosse = 0;
		int intDataEleicao = 0;
		
	   
	   // Blank strings leave the matching integer at 0, which compares as earlier than any real
	   // date; for example, '2010-03-31' gives 20100331.
	   if ( ! dtCompetencia.equals("")) {
		   dtCompetencia = dtCompetencia.substring(0, 4)+
		   				   dtCompetencia.substring(5, 7)+
		   				   dtCompetencia.substring(8, 10); 
		   intDataCompetencia = Integer.parseInt(dtCompetencia);
	   }
	   
	   // Reorders by character position, so '25/03/2010' becomes '20100325' and then 20100325, and
	   // strings shorter than ten characters throw StringIndexOutOfBoundsException. The field is
	   // overwritten with the reordered text, so each call expects fresh dd/MM/yyyy input.
	   if ( ! dtEleicao.equals("")) {
		   dtEleicao = dtEleicao.substring(6, 10)+
		   				   dtEleicao.substring(3, 5)+
		   				   dtEleicao.substring(0, 2); 
		   intDataEleicao = Integer.parseInt(dtEleicao);
	   }

	   if ( ! dtFimGestao.equals("")) {
		   dtFimGestao = dtFimGestao.substring(6, 10)+
		   				 dtFimGestao.substring(3, 5)+
		   				 dtFimGestao.substring(0, 2); 
		   intDataFim = Integer.parseInt(dtFimGestao);
	   }
	   

	   if ( ! dtInicioGestao.equals("")) {
		   dtInicioGestao = dtInicioGestao.substring(6, 10)+
		   				    dtInicioGestao.substring(3, 5)+
		   				    dtInicioGestao.substring(0, 2); 
		   intDataInicio = Integer.parseInt(dtInicioGestao);
	   }
	   
	   if ( ! dtPosse.equals("")) {
		   dtPosse = dtPosse.substring(6, 10)+
		   			 dtPosse.substring(3, 5)+
		   			 dtPosse.substring(0, 2); 
		   intDataPosse = Integer.parseInt(dtPosse);
	   }


	   if ( this.dataInicioGestao == null )
		   throw new SfingeValidateException(MSG_DATA_INICIO_GESTAO_OBRIGATORIO);
	   
	   if ( intDataFim != 0 && intDataFim < intDataInicio)
		   throw new SfingeValidateException(MSG_DATA_FIM_MENOR_INICIO);

	   // Fails both when the election falls after the start and when no election Date is set.
	   if ( (intDataEleicao > intDataInicio) || ( this.dataEleicao == null))
		   throw new SfingeValidateException(MSG_DATA_ELEICAO_MAIOR_INICIO);
	   
	   if ( intDataPosse < intDataInicio)
		   throw new SfingeValidateException(MSG_DATA_POSSE_MENOR_INICIO);
	   
	   // Office-taking must not fall after the competence date; with dtCompetencia blank the limit
	   // stays 0.
	   if ( intDataPosse > intDataCompetencia)
		   throw new SfingeValidateException(MSG_DATA_POSSE_MAIOR_COMPETENCIA);
	}

}
