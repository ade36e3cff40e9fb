/*
 * Converts the unit's legal texts (TextoJuridico) to and from the lines of TEXTOJURIDICO.TXT: the
 * code of the text's type and its number, together the record's key. It is the first file of the
 * catalogue, because the processes, contracts, convênios and acts of the later files find their
 * texts by that pair. Listing, the key check and the insert go to TextoJuridicoBO, created in
 * iniciar; the types are read once a run into a cache that finalizar drops.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

public class TextoJuridicoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String TEXTOJURIDICO = "TEXTOJURIDICO.TXT";

	private static final String CAMPO_CODIGO_TIPO_TEXTO_JURIDICO = "codigoTipoTextoJuridico";
	private static final String CAMPO_NUMERO_LEGISLACAO = "numeroLegislacao";

	/** No type of legal text has the code read from the line. */
	private static final long MSG_TIPO_TEXTO_JURIDICO_INEXISTENTE = 7011L;

	private TextoJuridicoBO textoJuridicoBO;
	private TabelaBasicaCacheBO tipoTextoJuridicoCacheBO;

	public TextoJuridicoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_LEGISLACAO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return textoJuridicoBO.getLstTextoJuridicoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return textoJuridicoBO.getLstTextoJuridicoCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		TextoJuridico textoJuridico = (TextoJuridico) bean;
		super.criarLinha();
		super.addCampo(textoJuridico.getTipoTextoJuridico().getCodigo());
		super.addCampo(textoJuridico.getNumeroLegislacao());
		return super.getLinha();
	}

	/** An unknown type is reported with 7011; the text is still returned with it unset. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TipoTextoJuridico tipoTextoJuridicoBean = (TipoTextoJuridico) getTipoTextoJuridicoCacheBO().get(
			super.getValorLong(map, CAMPO_CODIGO_TIPO_TEXTO_JURIDICO));
		super.verificarBean(tipoTextoJuridicoBean, MSG_TIPO_TEXTO_JURIDICO_INEXISTENTE, lstErro);

		TextoJuridico textoJuridico = new TextoJuridico();
		textoJuridico.setTipoTextoJuridico(tipoTextoJuridicoBean);
		textoJuridico.setNumeroLegislacao(super.getValorString(map, CAMPO_NUMERO_LEGISLACAO));
		textoJuridico.setCompetencia(super.getCompetenciaLiberada());
		return textoJuridico;
	}

	private TabelaBasicaCacheBO getTipoTextoJuridicoCacheBO() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		if (tipoTextoJuridicoCacheBO == null)
			tipoTextoJuridicoCacheBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoTextoJuridico.class, super.getCompetenciaLiberada());
		return tipoTextoJuridicoCacheBO;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		textoJuridicoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return textoJuridicoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		textoJuridicoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		textoJuridicoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		textoJuridicoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		textoJuridicoBO.insereImportacao(bean);
	}

	/** Drops the types, so the next run reads those of its own competência. */
	@Override
	public void finalizar() throws ImpExpException {
		tipoTextoJuridicoCacheBO = null;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return TEXTOJURIDICO;
	}
}
