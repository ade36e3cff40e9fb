/*
 * Maps convênio participant records (ParticipanteConvenio) to and from the lines of
 * PARTICIPANTECONVENIO.TXT, using the field layout machinery of ImpExpConfigBO. iniciar creates
 * the domain BO that listing, validation, unique-key and insert calls are forwarded to. It also
 * registers the layouts, adding the superior-convênio column only when isMaiorIgual2009() holds.
 * gerarLinha writes one participant per line in that column order. gerarBean rebuilds a
 * participant from a parsed map by resolving its participation type and its convênio, then checks
 * that the superior convênio named in the line matches the one actually linked. Problems are
 * handed to the caller's lstErro list.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoParticipacaoConvenio;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio.ConvenioBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participantesConvenio.ParticipantesConvenioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoParticipacaoConvenio.TipoParticipacaoConvenioBO;

import java.util.List;
import java.util.Map;

public class ParticipanteConvenioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * File name that getNomeArquivoIntermediario reports for this record type.
	 */
	public static final String PARTICIPANTECONVENIO = "PARTICIPANTECONVENIO.TXT";

	private static final String CAMPO_NUMERO_CONVENIO = "numeroConvenio";
	
	/**
	 * Início campo alterado pela Tabela 2009
	 */
	private static final String CAMPO_NUMERO_CONVENIO_SUPERIOR = "numeroConvenioSupeior";
	
	private static final String CAMPO_CODIGO_CNPJ_PARTICIPANTE = "codigoCnpjParticipante";

	private static final String CAMPO_CODIGO_TIPO_PARTICIPACAO = "codigoTipoParticipacao";

	private static final String CAMPO_NOME_PARTICIPANTE = "nomeParticipante";

	private static final String CAMPO_VALOR_PARTICIPACAO = "valorParticipacao";

	private static final String CAMPO_VALOR_PERCENTUAL_PARTICIPACAO = "valorPercentualParticipacao";
	
	public ParticipanteConvenioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	/**
	 * A single static layout object is shared by all instances, so the object that iniciar adds is
	 * the same one that gerarLinha passes to remove. Like the convênio number, it is 16 characters
	 * wide.
	 */
	private static final ImpExpConfig numeroConvenioSuperior = new ImpExpConfig (CAMPO_NUMERO_CONVENIO_SUPERIOR, ImpExpConfig.TIPO_CARACTER, 16, false, true);
	
	/**
	 * This field is null until iniciar runs, and the delegating methods below rely on it.
	 */
	private ParticipantesConvenioBO participantesConvenioBO;

	public void iniciar() throws ImpExpException {

		participantesConvenioBO = new ParticipantesConvenioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());			

		super.add(new ImpExpConfig(CAMPO_NUMERO_CONVENIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		
		// Because of this, the column order differs by period. From 2009 on there are seven
		// columns, with the superior number second; earlier periods have six.
		if(isMaiorIgual2009())
			super.add(numeroConvenioSuperior);
		
		super.add(new ImpExpConfig(CAMPO_CODIGO_CNPJ_PARTICIPANTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PARTICIPACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_PARTICIPANTE, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_PARTICIPACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_PERCENTUAL_PARTICIPACAO, ImpExpConfig.TIPO_VALOR_PERCENTUAL, 7,
				false, false));

	}

	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		return participantesConvenioBO.getParticipanteConvenioPorCompetencia(super.getCompetenciaLiberada());
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		participantesConvenioBO.verificarRegraNegocioRem(bean, lstErro);
	}

public boolean verificarRegraIndividual(){
		
		return participantesConvenioBO.verificarRegraIndividual();		
		
	}
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		participantesConvenioBO.verificarRegraNegocioRem(lstErro);
	
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return participantesConvenioBO.getParticipanteConvenioPorCompetencia(competencia);
	}

	/**
	 * Requires a participant with a convênio and a participation type, since both are dereferenced
	 * without null checks.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException,
			SfingeHibernateException {
		ParticipanteConvenio participanteConvenio = (ParticipanteConvenio) bean;

		super.criarLinha();
		Convenio convenio = participanteConvenio.getConvenio();
	
		super.addCampo(convenio.getNumeroConvenio());
		
		// This branch tests isMaiorIgual2009(), matching the layout registered in iniciar.
		// A convênio with no superior writes an empty string, keeping seven columns.
		// Earlier periods have no superior column in the layout, so the line has six.
		if(isMaiorIgual2009()){
			Convenio convenioSuperior = convenio.getConvenioSuperior(); 
			
			super.addCampo(convenioSuperior != null ? convenioSuperior.getNumeroConvenio() : "");
		}else{
			super.remove(numeroConvenioSuperior);
		}
		
		super.addCampo(participanteConvenio.getCodigoCnpjParticipante());
		super.addCampo(participanteConvenio.getTipoParticipacaoConvenio().getCodigoTipoParticipacaoConvenio());
		super.addCampo(participanteConvenio.getNomeParticipante());
		super.addCampo(participanteConvenio.getValorParticipacao());
		super.addCampo(participanteConvenio.getValorPercentualParticipacao());

		return super.getLinha();

	}

	public void finalizar() throws ImpExpException {
		// não precisa fazer nada.

	}

	public String getNomeArquivoIntermediario() {
		return PARTICIPANTECONVENIO;
	}

	/**
	 * Builds an unsaved participant from one parsed line. Lookups resolve the type and the
	 * convênio, and each failed or inconsistent resolution is reported into lstErro with its own
	 * code.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		// New lookup BOs are created on each call.
		TipoParticipacaoConvenioBO tipoParticipacaoConvenioBO = new TipoParticipacaoConvenioBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());
		ConvenioBO convenioBO = new ConvenioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		ParticipanteConvenio participanteConvenio = new ParticipanteConvenio();

		String numeroConvenio = super.getValorString(map, CAMPO_NUMERO_CONVENIO);
		// Stays null before 2009, and the later blank checks treat null as meaning there is no
		// superior.
		String numeroConvenioSuperior = null; 
		if(isMaiorIgual2009())
			numeroConvenioSuperior = super.getValorString(map, CAMPO_NUMERO_CONVENIO_SUPERIOR);
		
		long codigoCnpjParticipante = super.getValorLong(map, CAMPO_CODIGO_CNPJ_PARTICIPANTE);
		String nomeParticipante = super.getValorString(map, CAMPO_NOME_PARTICIPANTE);
		double valorParticipacao = super.getValorDouble(map, CAMPO_VALOR_PARTICIPACAO);
		double valorPercentualParticipacao = super.getValorDouble(map, CAMPO_VALOR_PERCENTUAL_PARTICIPACAO);
		int codigoTipoParticipacaoConvenio = super.getValorInt(map, CAMPO_CODIGO_TIPO_PARTICIPACAO);
		long competencia = super.getCompetenciaLiberada();

		// Resolved by numeric code; the result is checked with code 1028 further down.
		TipoParticipacaoConvenio tipoParticipacaoConvenioBean = tipoParticipacaoConvenioBO.getChaveUnica(
				codigoTipoParticipacaoConvenio);
		
		Convenio convenioBean = null;
		Convenio convenioSuperiorBean = null;
		
		if(isMaiorIgual2009()){
			
			// Both numbers are resolved to TextoJuridico records with the same 6L argument. The
			// superior lookup runs even when the superior number is blank.
			TextoJuridico textoJuridicoSuperiorBean = textoJuridicoBO.getChaveUnica(numeroConvenioSuperior, 6L);
			TextoJuridico textoJuridicoBean = textoJuridicoBO.getChaveUnica(numeroConvenio, 6L);
						
			// A missing main text is reported as 7010. A missing superior text is reported as
			// 1676, but only when a non-blank superior number was given.
			super.verificarBean(textoJuridicoBean, 7010L, lstErro);
			
			
			if(numeroConvenioSuperior != null && !numeroConvenioSuperior.trim().equals("")){
				super.verificarBean(textoJuridicoSuperiorBean, 1676L, lstErro);
			}	
			
			// With a blank superior, the convênio is found by its text id alone. Otherwise the
			// superior convênio is resolved first, and the main one is then looked up within it.
			// Any exception inside this block, such as one raised by calling getId on a null text
			// bean, is printed, and both beans keep whatever was assigned before it.
			try {
				if(numeroConvenioSuperior.equals("")){
					convenioBean = convenioBO.getChaveUnica(textoJuridicoBean.getId(), null);
				} else {
					convenioSuperiorBean = convenioBO.getChaveUnica(textoJuridicoSuperiorBean.getId(), null);
					convenioBean = convenioBO.getChaveUnica(textoJuridicoBean.getId(), convenioSuperiorBean);					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}	
		} else {
			// Before 2009 the convênio is looked up directly by its number string, and no superior
			// is involved.
			convenioBean = convenioBO.getChaveUnica(numeroConvenio, null);
		}
		

		// Missing convênio and missing superior convênio share code 1029. The superior is checked
		// only when a non-blank number was supplied.
		super.verificarBean(tipoParticipacaoConvenioBean, 1028L, lstErro);
		super.verificarBean(convenioBean, 1029L, lstErro);
		
		if(numeroConvenioSuperior != null && !numeroConvenioSuperior.trim().equals("")){
			super.verificarBean(convenioSuperiorBean, 1029L, lstErro);				
		}
				
		// Consistency check: when both beans resolved, the superior linked to the found convênio
		// must have the same id as the one named in the line. A mismatch adds 1676, the same code
		// used for a missing superior text.
		if(convenioBean != null && convenioSuperiorBean != null ){
			
			if(convenioBean.getConvenioSuperior().getId() != convenioSuperiorBean.getId())
				lstErro.add(new SfingeBusinessException(1676L));
		}			
		
		// The percentage read from the line is validated into the same error list.
		super.verificaPercentual(valorPercentualParticipacao, lstErro);

		// The superior convênio is not stored on the participant; it is reachable only through the
		// convênio set here.
		participanteConvenio.setCodigoCnpjParticipante(codigoCnpjParticipante);
		participanteConvenio.setConvenio(convenioBean);
		participanteConvenio.setNomeParticipante(nomeParticipante);
		participanteConvenio.setTipoParticipacaoConvenio(tipoParticipacaoConvenioBean);
		participanteConvenio.setValorParticipacao(valorParticipacao);
		participanteConvenio.setValorPercentualParticipacao(valorPercentualParticipacao);
		participanteConvenio.setCompetencia((int) competencia);

		return participanteConvenio;
	}

	/**
	 * This check, the import business rules and the insert are all forwarded unchanged to the
	 * domain BO created in iniciar.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		participantesConvenioBO.verificarChaveUnica(bean);

	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException,
			SfingeApplicationException {
		participantesConvenioBO.verificarRegraImportacao(bean, lstErro);

	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		participantesConvenioBO.insereImportacao(bean);

	}	

}
