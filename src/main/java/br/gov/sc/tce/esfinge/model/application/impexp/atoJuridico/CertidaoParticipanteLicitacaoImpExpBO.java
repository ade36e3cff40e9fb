/*
 * Maps certificate records of bidding participants to and from lines of
 * CERTIDAOPARTICIPANTELICITACAO.TXT for one session and gestora unit. iniciar must run first,
 * because it creates the delegate business object and registers the seven fields, and gerarLinha
 * writes a record's values in that same order. On import, gerarBean reads the parsed field map and
 * resolves the process, person type, participant and certificate type through lookup maps and
 * caches that are built the first time they are needed. Any reference it cannot find is reported
 * to the error list. Listing, rule checks, unique-key checks and insertion go straight to the
 * delegate, and finalizar drops the process and participant maps.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoParticipanteLicitacao.CertidaoParticipanteLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao.ParticipanteLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao.TipoCertidaoBO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contem as definicoes de um CertidaoParticipanteLicitacaoImpExp.
 */
public class CertidaoParticipanteLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Person-type cache, built the first time getTipoPessoaCacheBO is called. finalizar never
	 * resets it, so it lasts as long as this object.
	 */
	private TabelaBasicaCacheBO tipoPessoaBO = null;
	private TabelaBasicaCacheBO tipoCertidaoBO = null;
	/**
	 * Process lookup map, filled from the process business object's getCache on first use and set
	 * back to null in finalizar. gerarBean looks it up by raw process number.
	 */
	private HashMap instanceProcessoLicitatorioBO;
	/**
	 * Participant lookup map, filled and cleared the same way as the process map. gerarBean reads
	 * it with a key of the form cic.processId.personTypeId.
	 */
	private HashMap instanceParticipanteLicitacaoBO;

	public final static String CERTIDAOPARTICIPANTELICITACAO = "CERTIDAOPARTICIPANTELICITACAO.TXT";
	private final static String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private final static String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private final static String CAMPO_CODIGO_CIC_PARTICIPANTE = "codigoCicParticipante";
	private final static String CAMPO_CODIGO_TIPO_CERTIDAO = "codigoTipoCertidao";
	private final static String CAMPO_NUMERO_CERTIDAO = "NumeroCertidao";
	private final static String CAMPO_DATA_EMISSAO_CERTIDAO = "dataEmissaoCertidao";
	private final static String CAMPO_DATA_VALIDADE_CERTIDAO = "dataValidadeCertidao";

	/**
	 * Delegate created in iniciar. Every listing, rule, key and insert method calls it, so those
	 * calls throw NullPointerException if iniciar has not run.
	 */
	private CertidaoParticipanteLicitacaoBO certidaoParticipanteLicitacaoBO;

	/**
	 * Contrutor da classe, setando a sessionID e a identificadorUnidadeGestora.
	 * @param sessionID SessionID do Usuario
	 * @param identificadorUnidadeGestora identificadorUnidadeGestora
	 */
	public CertidaoParticipanteLicitacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Metodo iniciar.
	 * @throws ImpExpException
	 */
	public void iniciar() throws ImpExpException {
		certidaoParticipanteLicitacaoBO = new CertidaoParticipanteLicitacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());

		// The certificate-number width depends on the release year: 16 for 2005 and 25 from 2006
		// on. It stays 0 when neither test holds.
		int pos = 0;
		if (super.is2005()) {
			pos = 16;
		} else if (super.isMaiorIgual2006()) {
			pos = 25;
		}
		
		// Registration order fixes the field order. gerarLinha adds values in exactly this order,
		// so the two lists must be changed together.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));		
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_PARTICIPANTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));		
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_CERTIDAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CERTIDAO, ImpExpConfig.TIPO_CARACTER, pos, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_EMISSAO_CERTIDAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));		
		super.add(new ImpExpConfig(CAMPO_DATA_VALIDADE_CERTIDAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		
	}

	/**
	 * Metodo getListaRegistro.
	 * @return Lista de CertidaoParticipanteLicitacaos.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Uses the released competencia held by the base class. The overload below takes the
		// competencia as an argument instead.
		return certidaoParticipanteLicitacaoBO.getListCertidaoParticipanteLicitacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		certidaoParticipanteLicitacaoBO.verificarRegraNegocioRem(bean,lstErro);
	}

	public boolean verificarRegraIndividual() {
		return certidaoParticipanteLicitacaoBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		certidaoParticipanteLicitacaoBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return certidaoParticipanteLicitacaoBO.getListCertidaoParticipanteLicitacaoPorCompetencia(competencia);
	}

	/**
	 * Metodo gerarLinha.
	 * @param bean A CertidaoParticipanteLicitacao.
	 * @return Linha do Arquivo
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		CertidaoParticipanteLicitacao certidaoParticipanteLicitacao = (CertidaoParticipanteLicitacao) bean;
		super.criarLinha();
		// Walks from the participant to its process to get the number. A certificate with no
		// participant, process or person type throws NullPointerException here.
		super.addCampo(certidaoParticipanteLicitacao.getParticipanteLicitacao().getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(certidaoParticipanteLicitacao.getParticipanteLicitacao().getTipoPessoa().getCodigoTipoPessoa());
		super.addCampo(certidaoParticipanteLicitacao.getParticipanteLicitacao().getCodigoCicParticipante());	
		super.addCampo(certidaoParticipanteLicitacao.getTipoCertidao().getCodigoTipoCertidao());
		super.addCampo(certidaoParticipanteLicitacao.getNumeroCertidao());
		super.addCampo(certidaoParticipanteLicitacao.getDataEmissaoCertidao());		
		super.addCampo(certidaoParticipanteLicitacao.getDataValidadeCertidao());
		return super.getLinha();
	}

	public void finalizar() throws ImpExpException {
		// Dropping both maps makes the next run rebuild them from current data. The two type
		// caches are kept.
		instanceProcessoLicitatorioBO = null;
		instanceParticipanteLicitacaoBO = null;
	}

	/**
	 * Metodo getNomeArquivoIntermediario
	 * @return Contem o nome do Arquivo.
	 */
	public String getNomeArquivoIntermediario() {
		return CERTIDAOPARTICIPANTELICITACAO;
	}

	/**
	 * Metodo gerarBean.
	 * @param map Eh um Map.
	 * @param lstErro
	 * @return The CertidaoParticipanteLicitacao filled.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TipoCertidaoBO tipoCertidaoBO = new TipoCertidaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		ParticipanteLicitacaoBO participanteLicitacaoBO = new ParticipanteLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		ProcessoLicitatorioBO processoLicitatorioBO = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
				
		CertidaoParticipanteLicitacao certidaoParticipanteLicitacao = new CertidaoParticipanteLicitacao();
		
		// Values are read under the same names that iniciar registered, so renaming a constant
		// changes both sides at once.
		String numeroProcessoLicitatorio = super.getValorString(map,CAMPO_NUMERO_PROCESSO_LICITATORIO);
		long codigoTipoPessoa = super.getValorLong(map,CAMPO_CODIGO_TIPO_PESSOA);		
		long codigoCicParticipante = super.getValorLong(map,CAMPO_CODIGO_CIC_PARTICIPANTE);
		long codigoTipoCertidao = super.getValorLong(map,CAMPO_CODIGO_TIPO_CERTIDAO);
		String numeroCertidao = super.getValorString(map,CAMPO_NUMERO_CERTIDAO);
		Date dataEmissaoCertidao = super.getValorDate(map,CAMPO_DATA_EMISSAO_CERTIDAO);
		Date dataValidadeCertidao = super.getValorDate(map,CAMPO_DATA_VALIDADE_CERTIDAO);		
		// The competencia stored on the bean comes from the base class, not from the file.
		long competencia = super.getCompetenciaLiberada();

		// Bad dates are added to lstErro rather than thrown, so the method still goes on to build
		// and return a bean.
		super.verificarData(dataEmissaoCertidao,"Emissão da certidão ", lstErro);
		super.verificarData(dataValidadeCertidao,"Validade da certidão ", lstErro);
		
		TipoCertidao tipoCertidaoBean = (TipoCertidao) getTipoCertidaoCacheBO().get(codigoTipoCertidao);				
		TipoPessoa tipoPessoaBean = (TipoPessoa) getTipoPessoaCacheBO().get(codigoTipoPessoa);		
		// A process number that is absent from the map gives null. That case is reported below
		// with its own code.
		ProcessoLicitatorio processoLicitatorioBean = (ProcessoLicitatorio) getProcessoLicitatorioBO().get(numeroProcessoLicitatorio);
		
		ParticipanteLicitacao participanteLicitacaoBean = null;		
		// The key joins the CIC with the ids of the resolved process and person type. For example,
		// CIC 12345678901, process id 7 and person type id 2 give "12345678901.7.2". If either
		// lookup returned null, getId throws, the message is printed to standard error, and the
		// participant stays null.
		try {			
			participanteLicitacaoBean = (ParticipanteLicitacao) getParticipanteLicitacaoBO().get(
			codigoCicParticipante + "." + processoLicitatorioBean.getId() + "." + tipoPessoaBean.getId());
		} catch (Exception e) {
			System.err.print(e.toString());
		}
		
		// Each missing reference adds its own code to lstErro. The bean is still filled with
		// whatever was found, including nulls.
		super.verificarBean(tipoPessoaBean, 1651L, lstErro);
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);
		super.verificarBean(participanteLicitacaoBean, 1023L, lstErro);
		super.verificarBean(tipoCertidaoBean, 1026L, lstErro);
		
		certidaoParticipanteLicitacao.setParticipanteLicitacao(participanteLicitacaoBean);
		certidaoParticipanteLicitacao.setTipoCertidao(tipoCertidaoBean);
		certidaoParticipanteLicitacao.setNumeroCertidao(numeroCertidao);
		certidaoParticipanteLicitacao.setDataEmissaoCertidao(dataEmissaoCertidao);
		certidaoParticipanteLicitacao.setDataValidadeCertidao(dataValidadeCertidao);
		certidaoParticipanteLicitacao.setCompetencia(competencia);
		
		return certidaoParticipanteLicitacao;
	}

	/**
	 * Metodo getTipoPessoaCacheBO.
	 * @return TipoPessoaCacheBO.
	 */
	public TabelaBasicaCacheBO getTipoPessoaCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		// Created on first call using the competencia liberada current at that moment. Later calls
		// reuse it even if that value has changed.
		if (tipoPessoaBO == null) {			
			tipoPessoaBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoPessoa.class, super.getCompetenciaLiberada());
		}
		return tipoPessoaBO;
	}

	/**
	 * Metodo getTipoCertidaoCacheBO.
	 * @return TipoCertidaoCacheBO.
	 */
	public TabelaBasicaCacheBO getTipoCertidaoCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		if (tipoCertidaoBO == null) {			
			tipoCertidaoBO = new TabelaBasicaCacheBO(super.getSessionID(),TipoCertidao.class, super.getCompetenciaLiberada());
		}
		return tipoCertidaoBO;
	}
	
	public HashMap getProcessoLicitatorioBO() {
		if (instanceProcessoLicitatorioBO == null) {
			// Built once from the business object's getCache result and reused until finalizar
			// sets it back to null.
			instanceProcessoLicitatorioBO = new ProcessoLicitatorioBO(this.sessionID, super.getIdentificadorUnidadeGestora()).getCache();
		}
		return instanceProcessoLicitatorioBO;
	}

	public HashMap getParticipanteLicitacaoBO() throws SfingeApplicationException {
		if (instanceParticipanteLicitacaoBO == null) {
			instanceParticipanteLicitacaoBO = new ParticipanteLicitacaoBO(this.sessionID, super.getIdentificadorUnidadeGestora()).getCache();
		}
		return instanceParticipanteLicitacaoBO;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		certidaoParticipanteLicitacaoBO.verificarChaveUnica(bean);
	}

	/**
	 * Import checks go to verificarRegraImportacao, separate from the remessa checks in
	 * verificarRegraNegocioRem above.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		certidaoParticipanteLicitacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Only delegates the insert. The unique-key and rule checks are separate calls and are not run
	 * from here.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		certidaoParticipanteLicitacaoBO.insereImportacao(bean);
	}
}
