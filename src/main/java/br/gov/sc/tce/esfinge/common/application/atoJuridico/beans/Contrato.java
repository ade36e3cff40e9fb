/*
 * Holds one contract record as a serializable bean with plain accessors and validates it before
 * use. validate(long) checks the required fields in a fixed order. It then calls verificaCGCCPF,
 * validateUnidadeOrcamentariaENumeroEdital, the expiry-versus-signature check and, for esfera 1,
 * the state-authorization check. Each failure throws SfingeValidateException with a numeric code,
 * so only the first broken rule is reported. A licitação from another unidade gestora is kept as
 * one string "uorc#edital", which getUnidadeOrcamentariaOutraUG and getNumeroEditalOutraUG split
 * and the static regex masks check. validate can set processoLicitatorio to null as a side effect.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <B>Objetivo: </B>Entity referente a tabela de Contratos.<BR>
 */ 
public class Contrato implements Serializable, IListTableObject, IObjectIdentifier, IContrato, IContratoConvenio{

	private static final long serialVersionUID = 8899023992450320176L;

	public static final String SEM_CONTRATO = "Sem Contrato";
	
	/**
	 * Variável que recebe o valor da chave primária do registro de Contrato
	 */
	private long id;
	
	/**
	 * Variável que recebe o valor do atributo 'numeroContrato' do registro de Contrato 
	 */
	private String numeroContrato = null;

	/**
	 * Variável que recebe o valor do atributo 'contratoSuperior' do registro de Contrato 
	 */
	private Contrato contratoSuperior = null;
	
	/**
	 * Variável que recebe o valor do atributo 'descricaoObjetivo' do registro de Contrato 
	 */
	private String descricaoObjetivo = null;
	
	/**
	 * Variável que recebe o valor do atributo 'nomeResponsavelJuridico' do registro de Contrato
	 */
	private String nomeResponsavelJuridico = null;
	
	/**
	 * Variável que recebe o valor do atributo 'tipoPessoaContratado' do registro de Contrato 
	 */
	private TipoPessoa tipoPessoaContratado;
	
	/**
	 * Variável que recebe o valor do atributo 'codigoCicContratado' do registro de Contrato 
	 */
	private long codigoCicContratado;
	
	/**
	 * Variável que recebe o valor do atributo 'nomeContratado' do registro de Contrato 
	 */
	private String nomeContratado;
	
	/**
	 * Variável que recebe o valor do atributo 'dataAssinatura' do registro de Contrato 
	 */
	private Date dataAssinatura = null;
	
	/**
	 * Variável que recebe o valor do atributo 'dataVencimento' do registro de Contrato 
	 */
	private Date dataVencimento = null;
	
	/**
	 * Variável que recebe o valor do atributo 'valorContrato' do registro de Contrato 
	 */
	private double valorContrato;
	
	/**
	 * Variável que recebe o valor do atributo 'numeroAutorizacaoOrgaoEstadual' do registro de Contrato 
	 */
	private String numeroAutorizacaoOrgaoEstadual = null;
	
	/**
	 * Variável que recebe o valor do atributo 'dataAutorizacaoOrgaoEstadual' do registro de Contrato 
	 */
	private Date dataAutorizacaoOrgaoEstadual = null;
	
	/**
	 * Variável que recebe o valor do atributo 'valorGarantiaExecucao' do registro de Contrato 
	 */
	private double valorGarantiaExecucao;
	
	/**
	 * Variável que recebe o valor do atributo 'competencia' do registro de Contrato 
	 */
	private int competencia;
	
	/**
	 * Variável que recebe o valor do atributo 'textoJuridico' do registro de Contrato 
	 */
	private TextoJuridico textoJuridico;
	
	/**
	 * Variável que recebe o valor do atributo 'processoLicitatorio' do registro de Contrato 
	 */
	private ProcessoLicitatorio processoLicitatorio = null;
	
	/**
	 * String que recebe os valores do processo licitatório quando o mesmo
	 * pertence a outra unidade gestora
	 * UOrc + # + NumeroEdital
	 */
	private String processoLicitatorioOutraUG = null;
		
	
	/**
	 * Variável que recebe o valor do atributo 'numeroEmpenho' do registro de Contrato 
	 */
	private String numeroEmpenho = null;
	
	//Constantes que definem as máscaras dos campos 
	public static final String MASCARA_PROCESSO_LICITATORIO_OUTRA_UG = "[0-9]{1,5}[#][A-Za-z0-9 /\\-_\\\\]{1,10}";
	
	/**
	 * The main mask above accepts 1 to 5 digits, then '#', then 1 to 10 letters, digits, spaces,
	 * '/', '-', '_' or backslashes, e.g. "42#12/2020". This error mask matches exactly five zeros,
	 * then '#', then up to ten such characters, e.g. "00000#AB" or "00000#". String.matches needs
	 * the whole string to fit.
	 */
	public static final String MASCARA_PROCESSO_LICITATORIO_ERRO_OUTRA_UG = "[0]{5,5}[#][A-Za-z0-9 /\\-_\\\\]{0,10}";
	
	/**
	 * Matches any string with a '#' anywhere; the .* on both sides are needed because
	 * String.matches tests the whole string.
	 */
	public static final String MASCARA_JOGO_VELHA = ".*[#].*";
	
	/**
	 * Variável que identifica a Unidade Gestora do Contrato
	 */
	private int identificadorUnidadeGestora;
	
	public long getCodigoCicContratado() {
		return codigoCicContratado;
	}

	public void setCodigoCicContratado(long codigoCicContratado) {
		this.codigoCicContratado = codigoCicContratado;
	}
	
	public int getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}
	
	public Contrato getContratoSuperior() {
		return contratoSuperior;
	}
	
	public void setContratoSuperior(Contrato contratoSuperior) {
		this.contratoSuperior = contratoSuperior;
	}

	public Date getDataAssinatura() {
		return dataAssinatura;
	}
	
	public void setDataAssinatura(Date dataAssinatura) {
		this.dataAssinatura = dataAssinatura;
	}
	
	public Date getDataAutorizacaoOrgaoEstadual() {
		return dataAutorizacaoOrgaoEstadual;
	}
	
	public void setDataAutorizacaoOrgaoEstadual(Date dataAutorizacaoOrgaoEstadual) {
		this.dataAutorizacaoOrgaoEstadual = dataAutorizacaoOrgaoEstadual;
	}
	
	public Date getDataVencimento() {
		return dataVencimento;
	}
	
	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}
	
	public String getDescricaoObjetivo() {
		return descricaoObjetivo;
	}
	
	public void setDescricaoObjetivo(String descricaoObjetivo) {
		this.descricaoObjetivo = descricaoObjetivo;
	}
	
	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public String getNomeContratado() {
		return nomeContratado;
	}
	
	public void setNomeContratado(String nomeContratado) {
		this.nomeContratado = nomeContratado;
	}
	
	public String getNomeResponsavelJuridico() {
		return nomeResponsavelJuridico;
	}
	
	public void setNomeResponsavelJuridico(String nomeResponsavelJuridico) {
		this.nomeResponsavelJuridico = nomeResponsavelJuridico;
	}
 
	public String getNumeroAutorizacaoOrgaoEstadual() {
		return numeroAutorizacaoOrgaoEstadual;
	}
	
	public void setNumeroAutorizacaoOrgaoEstadual(
			String numeroAutorizacaoOrgaoEstadual) {
		this.numeroAutorizacaoOrgaoEstadual = numeroAutorizacaoOrgaoEstadual;
	}
		
	public String getNumeroContrato() {
		return numeroContrato;
	}

	public void setNumeroContrato(String numeroContrato) {
		this.numeroContrato = numeroContrato;
	}
	
	public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}
	
	public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}
	
	public TipoPessoa getTipoPessoaContratado() {
		return tipoPessoaContratado;
	}
	
	public void setTipoPessoaContratado(TipoPessoa tipoPessoaContratado) {
		this.tipoPessoaContratado = tipoPessoaContratado;
	}
	
	public double getValorContrato() {
		return valorContrato;
	}
	
	public void setValorContrato(double valorContrato) {
		this.valorContrato = valorContrato;
	}
	
	public double getValorGarantiaExecucao() {
		return valorGarantiaExecucao;
	}
	
	public void setValorGarantiaExecucao(double valorGarantiaExecucao) {
		this.valorGarantiaExecucao = valorGarantiaExecucao;
	}
	
	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}
	
	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}
	
	/**
	 * Exposes id to IObjectIdentifier as an int by a narrowing cast; setIdentificador writes the
	 * same id field, so both accessor pairs share one value.
	 */
	public int getIdentificador() { 
		return (int) id;
	}
	
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}
	
	/**
	 * Returns the name of the field that getIdentificador and setIdentificador read and write.
	 */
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
	 * Two column keys paired by position with getValuesForTable: number first, then description;
	 * keep both arrays the same length and order.
	 */
	public String[] getColumnNamesForTable() {
		return new String[]{"ContratoTableModel.2", "ContratoTableModel.1"};
	}
	
	public String[] getValuesForTable() {
		return new String[]{this.getNumeroContrato(), this.getDescricaoObjetivo()};
	}
	
	/**
	 * <B>Método:</B>
	 * Valida os campos obrigatórios e as datas do contrato.
	 * 
	 * @param tipoEsfera esfera do ente; com valor 1 valida também a data de autorização
	 * @throws SfingeValidateException
	 */
	public void validate(long tipoEsfera) throws SfingeValidateException{ 
		// Required-field checks stop at the first failure. Only null and "" count as missing; no
		// trim is done, so a whitespace-only value passes.
		if(numeroContrato == null || numeroContrato.equals("")){
			throw new SfingeValidateException(1548L);
		}
		if(textoJuridico == null){
			throw new SfingeValidateException(1549L);
		}
		if(descricaoObjetivo == null || descricaoObjetivo.equals("")){
			throw new SfingeValidateException(6801L);
		}
		if(nomeResponsavelJuridico == null || nomeResponsavelJuridico.equals("")){
			throw new SfingeValidateException(6800L);
		}
		if(nomeContratado == null || nomeContratado.equals("")){
			throw new SfingeValidateException(1553L);
		}
		if(tipoPessoaContratado == null){
			throw new SfingeValidateException(1554L);
		}
		// Must come after the tipoPessoaContratado null check, because verificaCGCCPF calls getId
		// on it.
		this.verificaCGCCPF();
		if(dataAssinatura == null){
			throw new SfingeValidateException(1550L);
		}
		if(dataAssinatura != null){
			DateUtils.verificarData(dataAssinatura, "Assinatura do contrato");
		}
		if(dataAssinatura != null){
			// Code 51461 when Util.isDataMaiorFimPeriodoCompetencia returns true for this
			// competencia and signature date, so competencia must be set before validate.
			if(Util.isDataMaiorFimPeriodoCompetencia(this.competencia, this.dataAssinatura)) {
				throw new SfingeValidateException(51461L);
			}	
		}
		if(dataVencimento == null){
			throw new SfingeValidateException(1551L);
		}
		if(dataVencimento != null){
			DateUtils.verificarData(dataVencimento, "Vencimento do contrato");
		}

		// Both dates are known non-null by here, which the date comparison needs because it
		// formats them without null checks. The edital check may also clear processoLicitatorio.
		this.validateUnidadeOrcamentariaENumeroEdital();
		this.verificaDataVencimentoContratoDataAssinaturaContrato();

		// Only esfera 1 checks the state authorization date; any other value skips it.
		if(tipoEsfera == 1L){     
			this.verificaEnteDataAutorizacaoContrato();
		}
		
	
	}
		
	/**
	 * <B>Método:</B>
	 * Método que valida a unidade orçamentária e o número do edital do processo licitatório
	 * 
	 * @throws SfingeValidateException
	 */
	private void validateUnidadeOrcamentariaENumeroEdital() throws SfingeValidateException{
		//No outra UG deve ser informado o Uorc e o numero do Edital.
		if(this.getProcessoLicitatorio() != null && this.getProcessoLicitatorio().getId() == -1 && ("".equals(this.getUnidadeOrcamentariaOutraUG()) || "".equals(this.getNumeroEditalOutraUG()))){
			// Id -1 marks a licitação from another unidade gestora. Both halves of
			// processoLicitatorioOutraUG must then be non-empty, so "42#", "#ED1" or a string
			// without '#' gives code 51470.
			throw new SfingeValidateException(51470L);
		}
		
		//Processo licitatório com id menor ou igual a zero é tratado como ausente
		if(this.getProcessoLicitatorio() != null && this.getProcessoLicitatorio().getId() <= 0){
			// This changes the bean during validation: the -1 marker is gone afterwards, so a
			// second validate call skips the other-UG check above.
			this.setProcessoLicitatorio(null);
		}
		
		
	}
	
	/**
	 * <B>Método:</B>
	 * Método para verificar se a String de processo licitatorio outra UG é um id de processo licitatorio valido.
	 * Ou seja, deve ser um Uorc e um numero de edital. 
	 *
	 * @param processoLicitatorioOutraUG
	 * @return
	 */
	public static boolean validaProcessoLicitatorioOutraUG(String processoLicitatorioOutraUG){
		// The argument must be non-null. It is valid when the whole string fits the main mask and
		// is not the five-zero form. For example, "42#ED1" is true, "00000#ED1" is false, and
		// "123456#A" is false because it has six digits.
		if(processoLicitatorioOutraUG.matches(MASCARA_PROCESSO_LICITATORIO_OUTRA_UG) && !UGinvalidaParaProcessoLicitatorioOutraUG(processoLicitatorioOutraUG)){
			return true;
		}
		return false;
	}
	
	/**
	 * <B>Método:</B>
	 * Método que verifica se a UG é invalida para cadastro de Processo Licitatório Outra UG
	 *
	 * @param processoLicitatorioOutraUG
	 * @return
	 */
	public static boolean UGinvalidaParaProcessoLicitatorioOutraUG(String processoLicitatorioOutraUG){
		// True only for exactly five zeros before '#'; "0#X" or "000#X" are not rejected here.
		if(processoLicitatorioOutraUG.matches(MASCARA_PROCESSO_LICITATORIO_ERRO_OUTRA_UG)){
			return true;
		}
		return false;
	}
	
	public String getProcessoLicitatorioOutraUG() {
		return processoLicitatorioOutraUG;
	}
	
	public void setProcessoLicitatorioOutraUG(String processoLicitatorioOutraUG) {
		this.processoLicitatorioOutraUG = processoLicitatorioOutraUG;
	}
	
	/**
	 * <B>Método:</B>
	 * Método que verifica se a String do processo licitatório outra UG possui o caractere '#'.
	 *
	 * @param processoLicitatorioOutraUG
	 * @return
	 */
	public static boolean verificaSePossuiJogoVelhaProcessoLicitatorioOutraUG(
			String processoLicitatorioOutraUG) {
		// Only tests for a '#' anywhere and checks neither half; the argument must be non-null.
		if(processoLicitatorioOutraUG.matches(MASCARA_JOGO_VELHA)){
			return true;
		}
		return false;
	}
	
	/**
	 * <B>Método:</B>
	 * Verifica se a data de vencimento não é anterior à data de assinatura.
	 * 
	 * @throws SfingeValidateException
	 */
	public void verificaDataVencimentoContratoDataAssinaturaContrato() throws SfingeValidateException{
		// Both dates become yyyyMMdd integers in the default time zone, so the time of day is
		// ignored. A signature at 2024-03-15 10:00 and a due date at 2024-03-15 08:00 both give
		// 20240315, which passes. Both dates must be non-null.
		SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
		
		int dtAssinatura = Integer.parseInt(formatador.format(this.dataAssinatura)); 
		int dtVencimento = Integer.parseInt(formatador.format(this.dataVencimento)); 
		
		if(dtVencimento < dtAssinatura){
			throw new SfingeValidateException(1555L);
		}
	}
	
	/**
	 * <B>Método:</B>
	 * Verifica se a data de autorização do órgão estadual, quando informada, não é posterior à data de assinatura.
	 * 
	 * @throws SfingeValidateException
	 */
	public void verificaEnteDataAutorizacaoContrato() throws SfingeValidateException{
		SimpleDateFormat formatador = new SimpleDateFormat("yyyyMMdd");
		
		// An absent authorization date passes. dataAssinatura must be non-null, which validate
		// makes sure of before calling this.
		if(this.dataAutorizacaoOrgaoEstadual != null){			
			DateUtils.verificarData(this.dataAutorizacaoOrgaoEstadual, "Autorizacao do Órgão Estadual");

			int dtAutorizacao = Integer.parseInt(formatador.format(this.dataAutorizacaoOrgaoEstadual));
			int dtAssinatura  = Integer.parseInt(formatador.format(this.dataAssinatura));

			// Authorization on the same day as the signature passes; only a later calendar day
			// gives 1565.
			if(dtAutorizacao > dtAssinatura){
				throw new SfingeValidateException(1565L);
			}
		}
	} 
	
	/**
	 * <B>Método:</B>
	 * Valida o CPF (tipo de pessoa 1) ou o CGC (tipo de pessoa 2) do contratado.
	 * 
	 * @throws SfingeValidateException
	 */
	public void verificaCGCCPF() throws SfingeValidateException{
		// Zero is the default of the long field and is reported as 6803 before any digit check.
		if(this.codigoCicContratado == 0){
			throw new SfingeValidateException(6803L);
		}
		// Type id 1 is checked with validaCPF and type id 2 with validaCGC. The number is passed
		// through Long.toString, so it has no leading zeros. Other type ids skip the digit check.
		// tipoPessoaContratado must be non-null.
		if((this.tipoPessoaContratado.getId() == 1L) && !Util.validaCPF(Long.toString(this.codigoCicContratado))){
			throw new SfingeValidateException(1556L);
		}
		if((this.tipoPessoaContratado.getId() == 2L) && !Util.validaCGC(Long.toString(this.codigoCicContratado))){
			throw new SfingeValidateException(1556L);
		}
	}
	
	
	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}
	
	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}
	
	/**
	 * <B>Método:</B>
	 * Retorna a unidade orçamentária (parte anterior ao '#') do processo licitatório
	 * de outra Unidade Gestora, ou vazio quando não houver.
	 *
	 * @return
	 */
	public String getUnidadeOrcamentariaOutraUG(){
		// Returns the text before the first '#': "123#ED-01" gives "123". A null string or one
		// without '#' gives "", which validateUnidadeOrcamentariaENumeroEdital treats as missing.
		String unidadeOrcamentaria = "";
		if(this.processoLicitatorioOutraUG != null && this.processoLicitatorioOutraUG.indexOf("#") != -1){
			int indexSustenido = this.processoLicitatorioOutraUG.indexOf("#");
			unidadeOrcamentaria = this.processoLicitatorioOutraUG.substring(0, indexSustenido);
		}
		return unidadeOrcamentaria;		
	}
	

	/**
	 * <B>Método:</B>
	 * Retorna o número do edital (parte posterior ao '#') do processo licitatório
	 * de outra Unidade Gestora, ou vazio quando não houver.
	 *
	 * @return
	 */
	public String getNumeroEditalOutraUG(){
		// Returns everything after the first '#', so any later '#' stays in the edital: "1#A#B"
		// gives "A#B", and "42#" gives "".
		String numeroEdital = "";
		if(this.processoLicitatorioOutraUG != null && this.processoLicitatorioOutraUG.indexOf("#") != -1){
			int indexSustenido = this.processoLicitatorioOutraUG.indexOf("#");
			numeroEdital = this.processoLicitatorioOutraUG.substring(indexSustenido+1);
		}
		return numeroEdital;		
	}

	/**
	 * Returns the signature year in the default Calendar time zone, or null instead of an
	 * exception when no date is set.
	 */
	public Integer getAnoAssinatura() {
		if (this.dataAssinatura == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(this.dataAssinatura);
		return new Integer(cal.get(Calendar.YEAR));
	}

	/**
	 * Implements the IContratoConvenio view shared with Convenio by returning the contract number.
	 */
	public String getNumeroContratoConvenio() {
		return this.getNumeroContrato();
	}


}
