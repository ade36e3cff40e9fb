/*
 * Converts bidding-participant records between the remittance file and ParticipanteLicitacao
 * beans, handing listing, rule checks, unique-key checks and inserts to a ParticipanteLicitacaoBO.
 * iniciar must run first: it creates that delegate and registers seven field layouts in a fixed
 * order. On export, gerarLinha adds values in that same order. On import, gerarBean reads values
 * from a map by field name and resolves person type, bidding process and participation type
 * through their own BOs. The proposal-validity date is only used for periods before 2012.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoParticipacaoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao.ParticipanteLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoLicitacao.TipoParticipacaoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa.TipoPessoaBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ParticipanteLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	
	/**
	 * Name returned by getNomeArquivoIntermediario for this record type.
	 */
	public static final String PARTICIPANTELICITACAO = "PARTICIPANTELICITACAO.TXT";

	/**
	 * Field keys shared by the layouts registered in iniciar and the map lookups in gerarBean, so
	 * a key must change in both places together.
	 */
	private final static String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private final static String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private final static String CAMPO_CODIGO_CIC_PARTICIPANTE = "codigoCicParticipante";
	private final static String CAMPO_CODIGO_TIPO_PARTICIPACAO = "codigoTipoParticipante";
	private final static String CAMPO_NOME_PARTICIPANTE = "nomeParticipante";
	private final static String CAMPO_CODIGO_CNPJ_CONSORCIO = "codigoCnpjConsorcio";
	private final static String CAMPO_DATA_VALIDADE_PROPOSTA = "dataValidadeProposta";
	
	/**
	 * Delegate created in iniciar; every method that uses it throws NullPointerException if called
	 * before iniciar.
	 */
	ParticipanteLicitacaoBO participanteLicitacaoBO;

	
	public ParticipanteLicitacaoImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Creates the delegate and registers the seven fields with their type and length, and the
	 * order of these add calls must match the order of the addCampo calls in gerarLinha.
	 */
	@Override
	public void iniciar() throws ImpExpException {
		this.participanteLicitacaoBO = new ParticipanteLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_PARTICIPANTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PARTICIPACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_PARTICIPANTE, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CNPJ_CONSORCIO, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VALIDADE_PROPOSTA, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));

	}

	/**
	 * Lists the records of the period returned by getCompetenciaLiberada; the overload below takes
	 * the period as an argument.
	 */
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return this.participanteLicitacaoBO.getParticipanteLicitacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		this.participanteLicitacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return this.participanteLicitacaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.participanteLicitacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return this.participanteLicitacaoBO.getParticipanteLicitacaoPorCompetencia(competencia);
	}

	/**
	 * Casts the bean and writes the seven values between criarLinha and getLinha, in layout order.
	 * The getter chains throw NullPointerException if the process, person type or participation
	 * type is null.
	 */
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ParticipanteLicitacao participanteLicitacao = (ParticipanteLicitacao)bean;
		
		super.criarLinha();
		super.addCampo(participanteLicitacao.getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(participanteLicitacao.getTipoPessoa().getCodigoTipoPessoa());
		super.addCampo(participanteLicitacao.getCodigoCicParticipante());
		super.addCampo(participanteLicitacao.getTipoParticipacaoLicitacao().getCodigoTipoParticipacao());
		super.addCampo(participanteLicitacao.getNomeParticipante());
		super.addCampo(participanteLicitacao.getCodigoCnpjConsorcio());
		
		// A period such as 201112 is below 201201 and exports the stored date, while 201201 or
		// later takes the else branch.
		if(participanteLicitacao.getCompetencia() < 201201){
			super.addCampo(participanteLicitacao.getDataValidadeProposta());
		}else{
			// A null is still added here so the line keeps one value for each of the seven
			// registered fields.
			super.addCampo(null);
		}
		
		return super.getLinha();
	}

	/**
	 * Has no work of its own at the end of a run, since the delegate needs no closing here.
	 */
	@Override
	public void finalizar() throws ImpExpException {
				
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return PARTICIPANTELICITACAO;
	}

	/**
	 * Builds a bean from one parsed record. Lookup BOs are created on every call with the same
	 * session and unit. The date is read and checked only when isMaiorIgual2012 is false, and
	 * otherwise stays null. Each reference that getChaveUnica does not find adds error 1651, 1021
	 * or 1022 to lstErro rather than throwing, so one record can report all three at once. The
	 * bean is still returned, possibly holding null references, so callers must check lstErro
	 * before using it.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,SfingeHibernateException,SfingeBusinessException {
		
		TipoPessoaBO tipoPessoaBO = new TipoPessoaBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		ProcessoLicitatorioBO processoLicitatorioBO = new ProcessoLicitatorioBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TipoParticipacaoLicitacaoBO tipoParticipacaoLicitacaoBO = new TipoParticipacaoLicitacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		
		ParticipanteLicitacao participanteLicitacao = new ParticipanteLicitacao();
		
		String numeroProcessoLicitatorio = super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO);
		long codigoTipoPessoa = super.getValorLong(map, CAMPO_CODIGO_TIPO_PESSOA);
		long codigoCicParticipante = super.getValorLong(map, CAMPO_CODIGO_CIC_PARTICIPANTE);
		long codigoTipoParticipacao = super.getValorLong(map, CAMPO_CODIGO_TIPO_PARTICIPACAO);
		String nomeParticipante = super.getValorString(map,	CAMPO_NOME_PARTICIPANTE);
		long codigoCnpjConsorcio = super.getValorLong(map, CAMPO_CODIGO_CNPJ_CONSORCIO);
		// The period comes from the released competence, not from the file, and is narrowed to int
		// when stored on the bean.
		long competencia = super.getCompetenciaLiberada();
		Date dataValidadeProposta = null;
		
		// Only the date is checked here, and any failure is added to lstErro.
		if(!isMaiorIgual2012()){
			dataValidadeProposta = super.getValorDate(map, CAMPO_DATA_VALIDADE_PROPOSTA);
			super.verificarData(dataValidadeProposta, "Validade da proposta ", lstErro);
		
		}
		
		TipoPessoa tipoPessoaBean = tipoPessoaBO.getChaveUnica(codigoTipoPessoa);
		ProcessoLicitatorio processoLicitatorioBean = processoLicitatorioBO.getChaveUnica(numeroProcessoLicitatorio);
		TipoParticipacaoLicitacao tipoParticipacaoLicitacaoBean = tipoParticipacaoLicitacaoBO.getChaveUnica((int)codigoTipoParticipacao);
		
		super.verificarBean(tipoPessoaBean,1651,lstErro);
		super.verificarBean(processoLicitatorioBean,1021,lstErro);
		super.verificarBean(tipoParticipacaoLicitacaoBean,1022,lstErro);
		
		participanteLicitacao.setProcessoLicitatorio(processoLicitatorioBean);
		participanteLicitacao.setTipoPessoa(tipoPessoaBean);
		participanteLicitacao.setCodigoCicParticipante(codigoCicParticipante);
		participanteLicitacao.setTipoParticipacaoLicitacao(tipoParticipacaoLicitacaoBean);
		participanteLicitacao.setNomeParticipante(nomeParticipante);
		participanteLicitacao.setCodigoCnpjConsorcio(codigoCnpjConsorcio);
		participanteLicitacao.setDataValidadeProposta(dataValidadeProposta);
		participanteLicitacao.setCompetencia((int)competencia);		
		
		return participanteLicitacao;
	}

	/**
	 * Uniqueness is decided by the delegate, which reports a clash through
	 * SfingeUniqueKeyException.
	 */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException,SfingeHibernateException,SfingeUniqueKeyException {
		this.participanteLicitacaoBO.verificarChaveUnica(bean);
	}

	/**
	 * Import checks go to verificarRegraImportacao, a different delegate method from the
	 * remittance checks above.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.participanteLicitacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Inserts through the import-specific path of the delegate.
	 */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException,SfingeHibernateException,SfingeBusinessException {
		this.participanteLicitacaoBO.insereImportacao(bean);
	}

}
