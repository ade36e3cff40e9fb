/*
 * Holds one convênio record as a serializable bean and validates it. validate checks the required
 * fields, then the executive-authorization rule for esfera 1, then the signature month against the
 * competência. Only when an end of validity is set does it also compare the competência start and
 * the signature with that end. These checks read esferaEnte, dataCompetencia and
 * dataInicioCompetencia, which have setters only, so they must be filled before validate. The
 * competência strings are expected in yyyy-MM-dd form. Each failure throws SfingeValidateException
 * with its own code.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoConvenio;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <B>Objetivo: </B>Entity referente a tabela de Convênios.<BR>
 */
public class Convenio implements Serializable, IListTableObject, IObjectIdentifier, IConvenio, IContratoConvenio{

	private static final long serialVersionUID = 8614842707304659315L;
	
	public static final String SEM_CONVENIO = "Sem Convênio";
	
	/**
	 * Variável que recebe o valor da chave primária do registro de Convenio
	 */
	private long id;
	
	/**
	 * Variável que recebe o valor do atributo 'numeroConvenio' do registro de Convenio 
	 */
	private String numeroConvenio = null;
	
	/**
	 * Variável que recebe o valor do atributo 'descricaoObjeto' do registro de Convenio 
	 */
	private String descricaoObjeto = null;
		
	/**
	 * Variável que recebe o valor do atributo 'nomeResponsavelJuridico' do registro de Convenio 
	 */
	private String nomeResponsavelJuridico = null;	
	
	/**
	 * Variável que recebe o valor do atributo 'dataAssinatura' do registro de Convenio 
	 */
	private Date dataAssinatura = null;
	
	/**
	 * Variável que recebe o valor do atributo 'dataFimVigencia' do registro de Convenio 
	 */
	private Date dataFimVigencia = null;
	
	/**
	 * Variável que recebe o valor do atributo 'valorConvenio' do registro de Convenio 
	 */
	private double valorConvenio;
	
	/**
	 * Variável que recebe o valor do atributo 'dataAutorizacaoExecutivo' do registro de Convenio 
	 */
	private Date dataAutorizacaoExecutivo = null;
	
	/**
	 * Variável que recebe o valor do atributo 'competencia' do registro de Convenio 
	 */
	private int competencia;
	
	/**
	 * Variável que recebe o valor do atributo 'tipoConvenio' do registro de Convenio 
	 */
	private TipoConvenio tipoConvenio;
	
	/**
	 * Variável que recebe o valor do atributo 'textoJuridico' do registro de Convenio 
	 */
	private TextoJuridico textoJuridico;
	
	/**
	 * Variável que recebe o valor do atributo 'convenioSuperior' do registro de Convenio 
	 */
	private Convenio convenioSuperior = null;
	
	/**
	 * Variável que recebe o valor do atributo numeroEmpenho 
	 */
	private String numeroEmpenho = null;
	
	/**
	 * Variavel que recebe a esfera do ente
	 */
	private long esferaEnte;
	
	/**
	 * Variável que recebe o valor do atributo 'dataCompetencia' 
	 */
	private String dataCompetencia;
	
	/**
	 * Variável que recebe o valor do atributo 'dataInicioCompetencia'  
	 */
	private String dataInicioCompetencia;
	
	/**
	 * Variável que identifica a Unidade Gestora do Convenio 
	 */
	private int identificadorUnidadeGestora;


	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Date getDataAssinatura() {
		return dataAssinatura;
	}

	public void setDataAssinatura(Date dataAssinatura) {
		this.dataAssinatura = dataAssinatura;
	}

	public Date getDataAutorizacaoExecutivo() {
		return dataAutorizacaoExecutivo;
	}

	public void setDataAutorizacaoExecutivo(Date dataAutorizacaoExecutivo) {
		this.dataAutorizacaoExecutivo = dataAutorizacaoExecutivo;
	}

	public Date getDataFimVigencia() {
		return dataFimVigencia;
	}

	public void setDataFimVigencia(Date dataFimVigencia) {
		this.dataFimVigencia = dataFimVigencia;
	}

	public String getDescricaoObjeto() {
		return descricaoObjeto;
	}

	public void setDescricaoObjeto(String descricaoObjeto) {
		this.descricaoObjeto = descricaoObjeto;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNomeResponsavelJuridico() {
		return nomeResponsavelJuridico;
	}

	public void setNomeResponsavelJuridico(String nomeResponsavelJuridico) {
		this.nomeResponsavelJuridico = nomeResponsavelJuridico;
	}

	public String getNumeroConvenio() {
		return numeroConvenio;
	}

	public void setNumeroConvenio(String numeroConvenio) {
		this.numeroConvenio = numeroConvenio;
	}

	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}

	public TipoConvenio getTipoConvenio() {
		return tipoConvenio;
	}

	public void setTipoConvenio(TipoConvenio tipoConvenio) {
		this.tipoConvenio = tipoConvenio;
	}

	public double getValorConvenio() {
		return valorConvenio;
	}

	public void setValorConvenio(double valorConvenio) {
		this.valorConvenio = valorConvenio;
	}
		
	/**
	 * Read only by verificaEsferaEnte; if it is left at its default 0, the esfera-1 authorization
	 * rule is skipped.
	 */
	public void setEsferaEnte(long esferaEnte){
		this.esferaEnte = esferaEnte;
	}
	
	/**
	 * Must be set in yyyy-MM-dd form before validate, because
	 * DtAssinaturaMenorIgualMesAnoCompetencia takes fixed substrings from it and fails on null or
	 * shorter text.
	 */
	public void setDataCompetencia(String dataCompetencia){
		this.dataCompetencia = dataCompetencia;
	}
	
	public String getDataInicioCompetencia(){
		return this.dataInicioCompetencia;
	}
	
	/**
	 * Must be set before validate whenever dataFimVigencia is set;
	 * DtCompetenciaMenorIgualDtFimVigencia reads it in yyyy-MM-dd form.
	 */
	public void setDataInicioCompetencia(String dataInicioCompetencia){
		this.dataInicioCompetencia = dataInicioCompetencia;
	}
	
	/**
	 * Narrows the long id to int for IObjectIdentifier; setIdentificador writes the same field.
	 */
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
	
	/**
	 * <B>Método: </B>
	 * Método set do atributo identificadorUnidadeGestora
	 * 
	 * @param identificadorUnidadeGestora Variável que identifica a Unidade Gestora
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
	
	/**
	 * <B>Método: </B>
	 * Valida os campos obrigatórios e as datas do convênio.
	 * 
	 * @throws SfingeValidateException
	 */
	public void validate() throws SfingeValidateException{
		if(textoJuridico == null){
			throw new SfingeValidateException(2210L);
		}
		
		if(tipoConvenio == null){
			throw new SfingeValidateException(2209L);
		}
		
		// Unlike Contrato, text fields are trimmed here, so a whitespace-only description or
		// responsible name is rejected. numeroConvenio is not checked.
		if(descricaoObjeto == null || descricaoObjeto.trim().equals("")){
			throw new SfingeValidateException(2202L);
		}
		
		if(nomeResponsavelJuridico == null || nomeResponsavelJuridico.trim().equals("")){
			throw new SfingeValidateException(2203L);
		}
	
		if(dataAssinatura == null){
			throw new SfingeValidateException(2204L);
		}
		
		if(dataAssinatura != null){
			DateUtils.verificarData(dataAssinatura, "Assinatura do convênio");
		}

		// Both calls follow the signature null check because they format dataAssinatura directly;
		// the competência check always runs, so dataCompetencia is always required.
		this.verificaEsferaEnte();
		this.DtAssinaturaMenorIgualMesAnoCompetencia();
		
		// The end of validity is optional; without it, neither the competência start nor the
		// signature is compared with it.
		if(this.dataFimVigencia != null){
			DateUtils.verificarData(this.dataFimVigencia, "Fim Vigência do convênio");
			this.DtCompetenciaMenorIgualDtFimVigencia();
			
			// Date.after compares to the millisecond, unlike the day-level integer checks. A
			// signature and end on the same day pass only if the signature time is not later.
			if(this.dataAssinatura != null && this.dataAssinatura.after(this.dataFimVigencia)){
				throw new SfingeValidateException(51475L);
			}
		}
	}
	
	/**
	 * <B>Método: </B>
	 * Para a esfera do ente 1, exige a data de autorização do executivo e
	 * verifica que ela não é posterior à data de assinatura.
	 * 
	 * @throws SfingeValidateException
	 */
	public void verificaEsferaEnte() throws SfingeValidateException{
		SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
		
		// Any esferaEnte other than 1 skips this whole rule.
		if(this.esferaEnte == 1L){
			if(this.dataAutorizacaoExecutivo == null){
				throw new SfingeValidateException(2208L);
			}
			if(this.dataAutorizacaoExecutivo != null) {
				DateUtils.verificarData(this.dataAutorizacaoExecutivo, "Autorização Executivo");
			}

			long dtAssinatura = Long.parseLong(formatYyyyMmDd.format(this.dataAssinatura));
			long dtAutorizacaoExec = Long.parseLong(formatYyyyMmDd.format(this.dataAutorizacaoExecutivo));

			// The yyyyMMdd values are compared as numbers. Authorization 20240310 with signature
			// 20240312 passes, and the same day passes; a later authorization day gives 2211.
			if(dtAutorizacaoExec > dtAssinatura){
				throw new SfingeValidateException(2211L);
			}
		}		
	}
	
	/**
	 * <B>Método: </B>
	 * Verifica se o mês/ano da assinatura não é posterior ao mês/ano da competência
	 * (dataCompetencia no formato yyyy-MM-dd).
	 * 
	 * @throws SfingeValidateException
	 */
	public void DtAssinaturaMenorIgualMesAnoCompetencia() throws SfingeValidateException{
		SimpleDateFormat formatYyyyMm = new SimpleDateFormat("yyyyMM");
		// Rebuilds yyyy-MM-dd as yyyyMMdd by fixed positions, but only the first six digits (year
		// and month) are compared. For competência "2024-03-31" that is 202403, so a signature in
		// 2024-04 throws 2212, while any day of 2024-03 passes.
		String dtCompetencia = new StringBuilder(String.valueOf(this.dataCompetencia.substring(0,4))).append((String)this.dataCompetencia.subSequence(5,7)).append((String)this.dataCompetencia.subSequence(8,10)).toString();
		long dtAssinatura = Long.parseLong(formatYyyyMm.format(this.dataAssinatura));
		
		if(dtAssinatura > Long.parseLong(dtCompetencia.substring(0,6))){
			throw new SfingeValidateException(2212L);
		}
	}
	
	/**
	 * <B>Método: </B>
	 * Verifica se o início da competência (formato yyyy-MM-dd) não é posterior ao fim da vigência.
	 * 
	 * @throws SfingeValidateException
	 */
	public void DtCompetenciaMenorIgualDtFimVigencia() throws SfingeValidateException{
		SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
		// Uses the same fixed-position conversion. "2024-03-01" becomes 20240301; against an end
		// of validity of 2024-02-28 (20240228) the start is later and 2213 is thrown. Equal days
		// pass.
		String dtInicioCompetencia = new StringBuilder(String.valueOf(this.dataInicioCompetencia.substring(0,4))).append((String)this.dataInicioCompetencia.subSequence(5,7)).append((String)this.dataInicioCompetencia.subSequence(8,10)).toString();
		long dtFimVigencia = Long.parseLong(formatYyyyMmDd.format(this.dataFimVigencia));
		
		if(Long.parseLong(dtInicioCompetencia) > dtFimVigencia){
			throw new SfingeValidateException(2213L);
		}
	}	

	/**
	 * Three column keys matched by position with getValuesForTable: number, superior number,
	 * description.
	 */
	public String[] getColumnNamesForTable() {
		return new String[]{"ConvenioTableModel.0", "ConvenioTableModel.4", "ConvenioTableModel.3"};
	}
	
	public String[] getValuesForTable() {
		// An absent superior convênio shows as an empty string rather than null.
		Convenio convenioSuperior = this.getConvenioSuperior();
		return new String[]{this.getNumeroConvenio(), 
							(convenioSuperior != null ? convenioSuperior.getNumeroConvenio() : ""), 
							this.getDescricaoObjeto()};
	}

	/**
	 * <B>Método: </B>
	 * Método get do atributo convenioSuperior
	 * 
	 * @return Retorna o objeto convenio superior.
	 */
	public Convenio getConvenioSuperior() {
		return convenioSuperior;
	}

	/**
	 * <B>Método: </B>
	 * Método set do atributo convenioSuperior
	 * 
	 * @param convenioSuperior Variável que recebe um objeto convenio como convênio superior.
	 */
	public void setConvenioSuperior(Convenio convenioSuperior) {
		this.convenioSuperior = convenioSuperior;
	}
	
	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	/**
	 * Returns the signature year in the default Calendar time zone, or null when no date is set.
	 */
	public Integer getAnoAssinatura() {
		if (this.dataAssinatura == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(this.dataAssinatura);
		return new Integer(cal.get(Calendar.YEAR));
	}

	/**
	 * Implements the IContratoConvenio view shared with Contrato by returning the convênio number.
	 */
	public String getNumeroContratoConvenio() {
		return this.getNumeroConvenio();
	}



}
