/*
 * Converts procurement process records (ProcessoLicitatorio) to and from lines of the
 * PROCESSOLICITATORIO.TXT intermediate file. iniciar registers twenty field layouts, each with a
 * type and size, in a fixed order with the base class. gerarLinha writes a bean's values in that
 * same order, and gerarBean reads them back from a map keyed by field name, resolving the related
 * lookup beans and reporting missing ones through lstErro. Listing, rule checks, unique-key checks
 * and insertion are all handed to a ProcessoLicitatorioBO created in the constructor for the same
 * session and management unit.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCotacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoObjetoLicitacao;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.comissaoLicitacao.ComissaoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeLicitacao.ModalidadeLicitacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoCotacao.TipoCotacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoLicitacao.TipoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao.TipoObjetoLicitacaoBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProcessoLicitatorioImpExpBO extends ImpExpConfigBO implements IRemConfigBO { 		

	/**
	 * Name of the intermediate file, returned by getNomeArquivoIntermediario.
	 */
	public static final String PROCESSOLICITATORIO = "PROCESSOLICITATORIO.TXT";
	
	public ProcessoLicitatorioImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
		// The delegate is built here, so every delegating method below can rely on it being set
		// once the object exists. Instance field initializers such as
		// CAMPO_NUMERO_PROCESSO_LICITATORIO have already run at this point, because they run right
		// after super(...).
		this.processoLicitatorioBO = new ProcessoLicitatorioBO(super.getSessionID(),identificadorUnidadeGestora);
	}
	
	/**
	 * Unlike the constants below, this key is neither static nor final. It is read both when the
	 * layout is registered and when the map is read in gerarBean, so any change must happen before
	 * iniciar to keep the two consistent.
	 */
	protected String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	protected static final String CAMPO_NUMERO_EDITAL = 					"numeroEdital";
	protected static final String CAMPO_CODIGO_TIPO_COTACAO =				"codigoTipoCotacao";
	protected static final String CAMPO_NUMERO_SEQUENCIAL_COMISSAO = 		"numeroSequencialComissao";
	protected static final String CAMPO_DATA_DESIGNACAO_COMISSAO = 			"dataDesignacaoComissao";
	protected static final String CAMPO_TIPO_OBJETO =						"codigoTipoObjeto";
	protected static final String CAMPO_CODIGO_MODALIDADE =					"codigoModalidade";
	protected static final String CAMPO_TIPO_LICITACAO =					"codigoTipoLicitacao";
	protected static final String CAMPO_DATA_LIMITE_ENTREGA_PROPOSTAS =		"dataLimiteEntregaPropostas";
	protected static final String CAMPO_NOME_RESPONSAVEL_JURIDICO =			"nomeResponsavelJuridico";
	protected static final String CAMPO_DATA_APROVACAO = 					"dataAprovacao";
	/**
	 * This key's text differs from the bean property it feeds. gerarBean stores its value through
	 * setDescricaoObjetoLicitacao, and gerarLinha writes getDescricaoObjetoLicitacao into this
	 * column.
	 */
	protected static final String CAMPO_DESCRICAO_OBJETO_LICITACAO =		"descricaoTipoObjetoLicitacao";
	protected static final String CAMPO_VALOR_TOTAL_PREVISTO =				"valorTotalPrevisto";
	protected static final String CAMPO_DATA_ABERTURA_CERTAME =				"dataAberturaCertame";
	protected static final String CAMPO_DATA_PLANILHA_CUSTOS =	      		"dataPlanilhaCustos";
	protected static final String CAMPO_DATA_PESQUISA =						"dataPesquisa";
	protected static final String CAMPO_DESCRICAO_ORGAO_REFERENCIA_PRECO = 	"descricaoOrgaoReferenciaPreco";
	protected static final String CAMPO_DATA_HOMOLOGACAO = 					"dataHomologacao";
	protected static final String CAMPO_VALOR_GARANTIA_PROPOSTA =			"valorGarantiaProposta";
	/**
	 * This key is static but not final, so reassigning it changes the key for every instance at
	 * once, including layouts registered afterwards and map lookups in gerarBean.
	 */
	protected static String CAMPO_NUMERO_CPF_PREGOEIRO = "numeroCpfPregoeiro";
		
	private ProcessoLicitatorioBO processoLicitatorioBO;

	/**
	 * Registration order defines column order. gerarLinha appends values without naming them, so
	 * its addCampo sequence must match these twenty entries one to one. Inserting, removing or
	 * reordering a field here requires the same change there.
	 */
	public void iniciar() throws ImpExpException
	{
		// Only the process number has its second flag set. All other fields pass false for it.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO,     	ImpExpConfig.TIPO_CARACTER, 		16, true, true )	);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EDITAL,						ImpExpConfig.TIPO_CARACTER, 		16, true, false )	);		
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_COTACAO,				ImpExpConfig.TIPO_VALOR_INTEIRO,	2, 	true, false ) 	);
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_COMISSAO,		ImpExpConfig.TIPO_VALOR_INTEIRO,	2, 	true, false ) 	);
		super.add(new ImpExpConfig(CAMPO_DATA_DESIGNACAO_COMISSAO,			ImpExpConfig.TIPO_VALOR_DATA,		8,	true, false )	);
		super.add(new ImpExpConfig(CAMPO_TIPO_OBJETO,						ImpExpConfig.TIPO_VALOR_INTEIRO,	2, 	true, false )	);
		super.add(new ImpExpConfig(CAMPO_CODIGO_MODALIDADE,					ImpExpConfig.TIPO_VALOR_INTEIRO,	2, 	true, false )	);
		super.add(new ImpExpConfig(CAMPO_TIPO_LICITACAO,					ImpExpConfig.TIPO_VALOR_INTEIRO,	2, 	true, false )	);
		super.add(new ImpExpConfig(CAMPO_DATA_LIMITE_ENTREGA_PROPOSTAS,		ImpExpConfig.TIPO_VALOR_DATA,		8, 	false, false )	);		
		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL_JURIDICO,			ImpExpConfig.TIPO_CARACTER,			100,true, false )	);
		super.add(new ImpExpConfig(CAMPO_DATA_APROVACAO,					ImpExpConfig.TIPO_VALOR_DATA,		8, 	true, false )	);
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_OBJETO_LICITACAO,		ImpExpConfig.TIPO_CARACTER,			255,true, false )	);
		super.add(new ImpExpConfig(CAMPO_VALOR_TOTAL_PREVISTO,				ImpExpConfig.TIPO_VALOR_FINACEIRO,	16,	false, false )	);
		super.add(new ImpExpConfig(CAMPO_DATA_ABERTURA_CERTAME,				ImpExpConfig.TIPO_VALOR_DATA,		8, 	false, false )	);
		super.add(new ImpExpConfig(CAMPO_DATA_PLANILHA_CUSTOS,				ImpExpConfig.TIPO_VALOR_DATA,		8, 	false, false )	);
		super.add(new ImpExpConfig(CAMPO_DATA_PESQUISA,						ImpExpConfig.TIPO_VALOR_DATA,		8, 	false, false )	);
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_ORGAO_REFERENCIA_PRECO,	ImpExpConfig.TIPO_CARACTER,			100, false ,false)	);
		super.add(new ImpExpConfig(CAMPO_DATA_HOMOLOGACAO,					ImpExpConfig.TIPO_VALOR_DATA,		8, 	true, false )	);
		super.add(new ImpExpConfig(CAMPO_VALOR_GARANTIA_PROPOSTA,			ImpExpConfig.TIPO_VALOR_FINACEIRO,	16,	false, false )	);
		// The CPF column is 11 digits long, which can exceed the int maximum of 2,147,483,647 (10
		// digits). For that reason gerarBean reads it with getValorLong, not getValorInt.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_PREGOEIRO,     			ImpExpConfig.TIPO_VALOR_INTEIRO,	11, false, false )	);
	}	
	
	/**
	 * Lists the processes of the competence currently released in the base class. The overload
	 * below does the same for a competence given by the caller.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return processoLicitatorioBO.getLstProcessoLicitatorioCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Leaves lstErro untouched. The remittance rules are applied by the list overload below, which
	 * delegates to processoLicitatorioBO.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	/**
	 * Returns whatever the delegate reports about individual rule checking.
	 */
	public boolean verificarRegraIndividual() {
		return processoLicitatorioBO.verificarRegraIndividual();		
	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		processoLicitatorioBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return processoLicitatorioBO.getLstProcessoLicitatorioCompetencia(competencia);
	}

	/**
	 * bean must be a ProcessoLicitatorio, or the cast throws ClassCastException. Its tipo de
	 * cotação, comissão, tipo de objeto, modalidade and tipo de licitação are dereferenced
	 * directly, so any null association raises a NullPointerException before a line is produced.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		ProcessoLicitatorio processoLicitatorio = (ProcessoLicitatorio)bean;
		// Starts a new line in the base class. Each addCampo appends to it, and getLinha returns
		// the result, so this call must come first.
		super.criarLinha();
		super.addCampo(processoLicitatorio.getNumeroProcessoLicitatorio());
		super.addCampo(processoLicitatorio.getNumeroEdital());
		super.addCampo(processoLicitatorio.getTipoCotacao().getCodigoTipoCotacao());
		// The commission fills two columns, its sequence number and its designation date.
		// gerarBean uses that same pair to find the commission again.
		super.addCampo(processoLicitatorio.getComissaoLicitacao().getNumeroSequencial());
		super.addCampo(processoLicitatorio.getComissaoLicitacao().getDataDesignacaoComissao());
		super.addCampo(processoLicitatorio.getTipoObjetoLicitacao().getCodigoTipoObjetoLicitacao());
		super.addCampo(processoLicitatorio.getModalidadeLicitacao().getCodigoModalidade());
		super.addCampo(processoLicitatorio.getTipoLicitacao().getCodigoTipoLicitacao());
		super.addCampo(processoLicitatorio.getDataLimiteEntregaPropostas());
		super.addCampo(processoLicitatorio.getNomeResponsavelJuridico());
		// The approval date from legal advisory fills the dataAprovacao column.
		super.addCampo(processoLicitatorio.getDataAprovacaoAcessoriaJuridica());
		super.addCampo(processoLicitatorio.getDescricaoObjetoLicitacao());		
		super.addCampo(processoLicitatorio.getValorTotalPrevisto());
		super.addCampo(processoLicitatorio.getDataAberturaCertame());
		super.addCampo(processoLicitatorio.getDataPlanilhaCustos());
		super.addCampo(processoLicitatorio.getDataPesquisa());
		super.addCampo(processoLicitatorio.getDescricaoOrgaoReferenciaPreco());
		super.addCampo(processoLicitatorio.getDataHomologacao());
		super.addCampo(processoLicitatorio.getValorGarantiaProposta());		
		super.addCampo(processoLicitatorio.getNumeroCpfPregoeiro());
		
		return super.getLinha();
	}

	/**
	 * There is nothing to release or flush after the last line.
	 */
	public void finalizar() throws ImpExpException {
		//do nothing
	}

	public String getNomeArquivoIntermediario() {
		return PROCESSOLICITATORIO;
	}

	/**
	 * Builds a ProcessoLicitatorio from one parsed record. Every lookup is attempted and each
	 * result goes to verificarBean with its own code and lstErro. The bean is always returned,
	 * even when a lookup found nothing, so callers must check lstErro before using it.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		
		// Fresh lookup BOs are created on every call, each bound to the same session and
		// management unit as this object.
		TipoCotacaoBO 			tipoCotacaoBO 			  		= new TipoCotacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		ComissaoLicitacaoBO 	comissaoLicitacaoBO			 	= new ComissaoLicitacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TipoObjetoLicitacaoBO 	tipoObjetoLicitacaoBO			= new TipoObjetoLicitacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		ModalidadeLicitacaoBO 	modalidadeLicitacaoBO			= new ModalidadeLicitacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TipoLicitacaoBO 		tipoLicitacaoBO					= new TipoLicitacaoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		TextoJuridicoBO 		textoJuridicoBO					= new TextoJuridicoBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
		ProcessoLicitatorio 	processoLicitatorio 			= new ProcessoLicitatorio();
		
		String 	numeroProcessoLicitatorio 	 	= 	super.getValorString(map,CAMPO_NUMERO_PROCESSO_LICITATORIO);
		String 	numeroEdital	 	 	 	 	= 	super.getValorString(map,CAMPO_NUMERO_EDITAL);
		// Integer fields come back from getValorInt and are widened to long. The (int) casts in
		// the lookups below narrow them back, and no value is lost because each value started as
		// an int.
		long 	codigoTipoCotacao 		 	 	=	super.getValorInt(map,CAMPO_CODIGO_TIPO_COTACAO);			
		long 	numeroSequencialComissao 	 	=	super.getValorInt(map,CAMPO_NUMERO_SEQUENCIAL_COMISSAO);
		Date 	dataDesignacaoComissao 		 	=	super.getValorDate(map,CAMPO_DATA_DESIGNACAO_COMISSAO);
		long 	codigoTipoObjeto 			 	=	super.getValorInt(map,CAMPO_TIPO_OBJETO);
		long 	codigoTipoModalidade 		 	=	super.getValorInt(map,CAMPO_CODIGO_MODALIDADE);
		long 	codigoTipoLicitacao 		 	=	super.getValorInt(map,CAMPO_TIPO_LICITACAO);
		Date 	dataLimiteEntregaPropostas	 	= 	super.getValorDate(map,CAMPO_DATA_LIMITE_ENTREGA_PROPOSTAS);
		String 	nomeResponsavel 	 		 	=	super.getValorString(map,CAMPO_NOME_RESPONSAVEL_JURIDICO);
		Date 	dataAprovacao 	 			 	=	super.getValorDate(map,CAMPO_DATA_APROVACAO);
		String 	descricaoObjetoLicitacao 	 	=	super.getValorString(map,CAMPO_DESCRICAO_OBJETO_LICITACAO);
		double 	valorTotalPrevisto 	 		 	= 	super.getValorDouble(map,CAMPO_VALOR_TOTAL_PREVISTO);
		Date 	dataAberturaCertame 	 	 	= 	super.getValorDate(map,CAMPO_DATA_ABERTURA_CERTAME);
		Date 	dataPlanilhaCustos 	 	 	 	= 	super.getValorDate(map,CAMPO_DATA_PLANILHA_CUSTOS);
		Date 	dataPesquisa 	 	 	 	 	=	super.getValorDate(map,CAMPO_DATA_PESQUISA);
		String	descricaoOrgaoReferenciaPreco 	=	super.getValorString(map,CAMPO_DESCRICAO_ORGAO_REFERENCIA_PRECO);
		Date 	dataHomologacao 	 	 	 	=	super.getValorDate(map,CAMPO_DATA_HOMOLOGACAO);
		double 	valorGarantiaProposto 	 	 	= 	super.getValorDouble(map,CAMPO_VALOR_GARANTIA_PROPOSTA);
		// Read as long because an 11-digit CPF does not fit in an int.
		long    numeroCpfPregoeiro  			= 	super.getValorLong(map, CAMPO_NUMERO_CPF_PREGOEIRO);
		// The competence comes from the currently released competence, not from the record, so
		// every bean imported in one run gets the same value.
		long	competencia						=	super.getCompetenciaLiberada();
		
		TipoCotacao             tipoCotacaoBean          = tipoCotacaoBO.getChaveUnica((int)codigoTipoCotacao);
		// The commission is identified by the pair of designation date and sequence number, the
		// same two columns written by gerarLinha.
		ComissaoLicitacao       comissaoLicitacaoBean    = comissaoLicitacaoBO.getChaveUnica(dataDesignacaoComissao,(int) numeroSequencialComissao);
		TipoObjetoLicitacao     tipoObjetoLicitacaoBean  = tipoObjetoLicitacaoBO.getChaveUnica((int)codigoTipoObjeto);		
		ModalidadeLicitacao     modalidadeLicitacaoBean  = modalidadeLicitacaoBO.getChaveUnica((int)codigoTipoModalidade);
		TipoLicitacao           tipoLicitacaoBean        = tipoLicitacaoBO.getChaveUnica((int)codigoTipoLicitacao);
		// The legal text is looked up by process number with the fixed second argument 4L.
		TextoJuridico 			textoJuridicoBean 		 = textoJuridicoBO.getChaveUnica(numeroProcessoLicitatorio,4L);
		
		// Each lookup has its own error code, from 1016 for tipo de cotação through 1020 for tipo
		// de licitação, plus 7010 for the legal text. This lets an error in lstErro point to the
		// reference that was missing.
		super.verificarBean(tipoCotacaoBean,			1016L, lstErro);
		super.verificarBean(comissaoLicitacaoBean,		1017L, lstErro);
		super.verificarBean(tipoObjetoLicitacaoBean,	1018L, lstErro);
		super.verificarBean(modalidadeLicitacaoBean,	1019L, lstErro);
		super.verificarBean(tipoLicitacaoBean,			1020L, lstErro);
		super.verificarBean(textoJuridicoBean,			7010L, lstErro);
		
		
		processoLicitatorio.setNumeroProcessoLicitatorio(numeroProcessoLicitatorio);
		processoLicitatorio.setNumeroEdital(numeroEdital);
		// The resolved lookup beans are stored as returned, so a failed lookup leaves the
		// corresponding association as whatever getChaveUnica produced.
		processoLicitatorio.setTipoCotacao(tipoCotacaoBean);
		processoLicitatorio.setComissaoLicitacao(comissaoLicitacaoBean);
		processoLicitatorio.setTipoObjetoLicitacao(tipoObjetoLicitacaoBean);
		processoLicitatorio.setModalidadeLicitacao(modalidadeLicitacaoBean);
		processoLicitatorio.setTipoLicitacao(tipoLicitacaoBean);
		processoLicitatorio.setDataLimiteEntregaPropostas(dataLimiteEntregaPropostas);
		processoLicitatorio.setNomeResponsavelJuridico(nomeResponsavel);
		processoLicitatorio.setDataAprovacaoAcessoriaJuridica(dataAprovacao);
		processoLicitatorio.setDescricaoObjetoLicitacao(descricaoObjetoLicitacao);
		processoLicitatorio.setValorTotalPrevisto(valorTotalPrevisto);
		processoLicitatorio.setDataAberturaCertame(dataAberturaCertame);
		processoLicitatorio.setDataPlanilhaCustos(dataPlanilhaCustos);
		processoLicitatorio.setDataPesquisa(dataPesquisa);
		processoLicitatorio.setDescricaoOrgaoReferenciaPreco(descricaoOrgaoReferenciaPreco);
		processoLicitatorio.setDataHomologacao(dataHomologacao);
		processoLicitatorio.setValorGarantiaProposta(valorGarantiaProposto);		
		processoLicitatorio.setNumeroCpfPregoeiro(numeroCpfPregoeiro);
		processoLicitatorio.setTextoJuridico(textoJuridicoBean);
		// Narrowed back to int. The value came from getCompetenciaLiberada and was only widened to
		// long for the local variable.
		processoLicitatorio.setCompetencia((int)competencia);
				
		return processoLicitatorio;
	}

	/**
	 * Any uniqueness violation is raised by the delegate as SfingeUniqueKeyException and passes
	 * straight through to the caller.
	 */
	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		processoLicitatorioBO.verificarChaveUnica(bean);
		
	}

	/**
	 * Import-time rules are checked by the delegate, which may add entries to lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		processoLicitatorioBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Persists the imported bean through the delegate's import insertion.
	 */
	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		processoLicitatorioBO.insereImportacao(bean);
	}
}
