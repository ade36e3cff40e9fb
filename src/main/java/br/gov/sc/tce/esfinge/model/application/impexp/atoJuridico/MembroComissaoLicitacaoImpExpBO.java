/*
 * Maps commission-member records (MembroComissaoLicitacao) to and from the lines of the
 * MEMBROCOMISSAOLICITACAO.TXT intermediate file, using the field layout and value helpers
 * inherited from ImpExpConfigBO. iniciar must run first. It creates the domain BO that every
 * listing, validation, unique-key and insert call is forwarded to, and it registers the nine field
 * layouts in the order gerarLinha writes them. On export, records are listed by competence and
 * each one becomes a line. On import, gerarBean turns a parsed field map into a member bean and
 * resolves its parent commission before the later checks and incluir persist it.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.MembroComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.comissaoLicitacao.ComissaoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.membroComissaoLicitacao.MembroComissaoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MembroComissaoLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO{

	/**
	 * File name that getNomeArquivoIntermediario reports for this record type.
	 */
	public static final String MEMBROCOMISSAOLICITACAO  = "MEMBROCOMISSAOLICITACAO.TXT" ;
	
	/**
	 * These keys are used both to register the layouts in iniciar and to read values from the
	 * parsed map in gerarBean, so each key must match in both places.
	 */
	private static final String CAMPO_DATA_DESIGNACAO_COMISSAO="dataDesignacaoComissao";
	
	private static final String CAMPO_NUMERO_SEQUENCIAL_COMISSAO="numeroSequencialComissao";
	
	private static final String CAMPO_NUMERO_CPF_MEMBRO="numeroCpfMembro";
	
	private static final String CAMPO_DATA_INICIO_DESIGNACAO="dataInicioDesignacao";
	
	private static final String CAMPO_NOME_MEMBRO="nomeMembro";
	
	private static final String CAMPO_NUMERO_PORTARIA_DESIGNACAO="numeroPortariaDesignacao";
	
	private static final String CAMPO_DATA_FIM_DESIGNACAO="dataFimDesignacao";
	
	private static final String CAMPO_DATA_HOMOLOGACAO="dataHomologacao";
	
	private static final String CAMPO_INDICATIVO_PRESIDENCIA="indicativoPresidencia";
	
	/**
	 * This field is null until iniciar runs, and every delegating method below dereferences it, so
	 * calling any of them earlier throws a NullPointerException.
	 */
	MembroComissaoLicitacaoBO membroComissaoLicitacaoBO ;

	public MembroComissaoLicitacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() throws ImpExpException {
		membroComissaoLicitacaoBO = new MembroComissaoLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Each layout gives a key, a value type, a width and two flags, and the order of
		// registration is the column order that gerarLinha must follow.
		super.add(new ImpExpConfig (CAMPO_DATA_DESIGNACAO_COMISSAO, ImpExpConfig.TIPO_VALOR_DATA,8,true,true));
		super.add(new ImpExpConfig (CAMPO_NUMERO_SEQUENCIAL_COMISSAO, ImpExpConfig.TIPO_VALOR_INTEIRO,2,true,true));
		super.add(new ImpExpConfig (CAMPO_NUMERO_CPF_MEMBRO, ImpExpConfig.TIPO_VALOR_INTEIRO,11,true,true));
		super.add(new ImpExpConfig (CAMPO_DATA_INICIO_DESIGNACAO, ImpExpConfig.TIPO_VALOR_DATA,8,true,true));
		super.add(new ImpExpConfig (CAMPO_NOME_MEMBRO, ImpExpConfig.TIPO_CARACTER,100,true,false));
		super.add(new ImpExpConfig (CAMPO_NUMERO_PORTARIA_DESIGNACAO, ImpExpConfig.TIPO_CARACTER,16,false,false));
		// The end-of-designation and homologation columns are registered for every competence,
		// because gerarLinha blanks them rather than dropping them.
		super.add(new ImpExpConfig (CAMPO_DATA_FIM_DESIGNACAO, ImpExpConfig.TIPO_VALOR_DATA,8,false,false));
		super.add(new ImpExpConfig (CAMPO_DATA_HOMOLOGACAO, ImpExpConfig.TIPO_VALOR_DATA,8,false,false));
		super.add(new ImpExpConfig (CAMPO_INDICATIVO_PRESIDENCIA, ImpExpConfig.TIPO_LOGICO,1,true,false));
	}

	/**
	 * Uses the base class's released competence, while the overload below takes an explicit one.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return membroComissaoLicitacaoBO.getMembroComissaoLicitacaoPorCompetencia(super.getCompetenciaLiberada());
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		membroComissaoLicitacaoBO.verificarRegraNegocioRem(bean,lstErro);
	}

	public boolean verificarRegraIndividual(){
		return membroComissaoLicitacaoBO.verificarRegraIndividual();
	}
	
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		membroComissaoLicitacaoBO.verificarRegraNegocioRem(lstErro);
				
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return membroComissaoLicitacaoBO.getMembroComissaoLicitacaoPorCompetencia(competencia);
		
	}

	/**
	 * Fields are added in exactly the order registered in iniciar, so reordering one side without
	 * the other shifts every later column. The first two values come from the linked
	 * ComissaoLicitacao, so a member without a commission cannot be written.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,SfingeBusinessException, SfingeHibernateException {

		MembroComissaoLicitacao membroComissaoLicitacao = (MembroComissaoLicitacao) bean;
		super.criarLinha();
		super.addCampo(membroComissaoLicitacao.getComissaoLicitacao().getDataDesignacaoComissao());
		super.addCampo(membroComissaoLicitacao.getComissaoLicitacao().getNumeroSequencial());
		super.addCampo(membroComissaoLicitacao.getNumeroCpfMembro());
		super.addCampo(membroComissaoLicitacao.getDataInicioDesignacao());
		super.addCampo(membroComissaoLicitacao.getNomeMembro());
		super.addCampo(membroComissaoLicitacao.getNumeroPortariaDesignacao());	
		
		// This is a plain numeric comparison on the bean's own competence. A member with 200812
		// writes both dates. One with 200901 or later writes two null fields in their place, so
		// the presidency indicator still lands in the ninth column.
		if(membroComissaoLicitacao.getCompetencia() >= 200901){
			super.addCampo(null);
			super.addCampo(null);
		}else{
			super.addCampo(membroComissaoLicitacao.getDataFimDesignacao());
			super.addCampo(membroComissaoLicitacao.getDataHomologacaoPregoeiroOrgaoEstadual());
		}

		super.addCampo(membroComissaoLicitacao.isIndicativoPresidencia());

		return super.getLinha();
	}

	public void finalizar() throws ImpExpException {
		// não precisa implementar

	}

	public String getNomeArquivoIntermediario() {
		return MEMBROCOMISSAOLICITACAO;
	}

	/**
	 * Builds an unsaved member bean from one parsed line, passing lstErro to the inherited verify
	 * helpers. The returned bean then goes through the unique-key, business-rule and incluir
	 * steps.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// A new commission BO is created on each call and used only for the parent lookup.
		ComissaoLicitacaoBO comissaoLicitacaoBO = new ComissaoLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		MembroComissaoLicitacao membroComissaoLicitacao = new MembroComissaoLicitacao();	

		Date dataDesignacao = super.getValorDate(map, CAMPO_DATA_DESIGNACAO_COMISSAO);
		long numeroSequencial = super.getValorLong(map, CAMPO_NUMERO_SEQUENCIAL_COMISSAO);
		long numeroCpfMembro = super.getValorLong(map, CAMPO_NUMERO_CPF_MEMBRO);
		Date dataInicioDesiganacao = super.getValorDate(map, CAMPO_DATA_INICIO_DESIGNACAO);
		String nomeMembro = super.getValorString(map, CAMPO_NOME_MEMBRO);
		String numeroPortaria = super.getValorString(map, CAMPO_NUMERO_PORTARIA_DESIGNACAO);
		Date dataFimDesiganacao = super.getValorDate(map, CAMPO_DATA_FIM_DESIGNACAO);
		Date dataHomologacao = super.getValorDate(map, CAMPO_DATA_HOMOLOGACAO);
		boolean indicativoPresidencia = super.getValorBoolean(map,CAMPO_INDICATIVO_PRESIDENCIA);
		// The competence comes from the base class, not from the file line, and is narrowed to int
		// when it is stored on the bean.
		long competencia = super.getCompetenciaLiberada();
		
		super.verificarData(dataInicioDesiganacao, "Inicio Designação do participante", lstErro);
		
		// The parent commission is found by its designation date and sequential number, the same
		// two columns gerarLinha writes first. The long read from the map is narrowed to int for
		// this lookup.
		ComissaoLicitacao comissaoLicitacaoBean = comissaoLicitacaoBO.getChaveUnica(dataDesignacao, (int) numeroSequencial);

		// Whatever this lookup returned is what setComissaoLicitacao stores further down.
		super.verificarBean(comissaoLicitacaoBean, 1017L, lstErro);	

		membroComissaoLicitacao.setDataInicioDesignacao(dataInicioDesiganacao);
		
		// Mirrors the export rule. The end and homologation dates from the line are kept only when
		// isMaiorIgual2009() is false; otherwise they are left unset on the bean even if the file
		// supplied them.
		if(!isMaiorIgual2009()){
			membroComissaoLicitacao.setDataFimDesignacao(dataFimDesiganacao);
			membroComissaoLicitacao.setDataHomologacaoPregoeiroOrgaoEstadual(dataHomologacao);
		}
			
			
		membroComissaoLicitacao.setIndicativoPresidencia(indicativoPresidencia);
		membroComissaoLicitacao.setNomeMembro(nomeMembro);
		membroComissaoLicitacao.setNumeroCpfMembro(numeroCpfMembro);
		membroComissaoLicitacao.setNumeroPortariaDesignacao(numeroPortaria);
		membroComissaoLicitacao.setComissaoLicitacao(comissaoLicitacaoBean);
		membroComissaoLicitacao.setCompetencia((int) competencia);
		return membroComissaoLicitacao;
	}

	/**
	 * This check, the import business rules and the insert are all forwarded unchanged to the
	 * domain BO created in iniciar.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {

		membroComissaoLicitacaoBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException{
		membroComissaoLicitacaoBO.verificarRegraImportacao(bean,lstErro);		
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		membroComissaoLicitacaoBO.insereImportacao(bean);
	}

}
