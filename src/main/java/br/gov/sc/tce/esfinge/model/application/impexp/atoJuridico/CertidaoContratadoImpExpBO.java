/*
 * Converts the certidões of the contractors (CertidaoContratado) to and from the lines of
 * CERTIDAOCONTRATADO.TXT: the number of the contract, a contract without superior found through its
 * legal text of type 8, the kind and the number of the certidão, the three the record's key, and its
 * dates. Listing, the key check and the insert go to CertidaoContratadoBO, created in iniciar; the
 * kinds of certidão are read once a run into a cache that finalizar drops.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoContratado.CertidaoContratadoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato.ContratoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * iniciar must run first to create certidaoContratadoBO and register the five fields; the kinds of
 * certidão come later, on demand, through getTipoCertidaoCacheBO.
 */
public class CertidaoContratadoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String CERTIDAOCONTRATADO = "CERTIDAOCONTRATADO.TXT";

	/**
	 * Each name is both the field registered in iniciar and the key read from the line's map in
	 * gerarBean.
	 */
	private static final String CAMPO_NUMERO_CONTRATO = "numeroContrato";
	private static final String CAMPO_CODIGO_TIPO_CERTIDAO = "codigoTipoCertidao";
	private static final String CAMPO_NUMERO_CERTIDAO = "numeroCertidao";
	private static final String CAMPO_DATA_EMISSAO_CERTIDAO = "dataEmissaoCertidao";
	private static final String CAMPO_DATA_VALIDADE_CERTIDAO = "dataValidadeCertidao";

	/**
	 * Created in iniciar and used by each delegating method, so listing, checks and insert share
	 * one session and unit.
	 */
	private CertidaoContratadoBO certidaoContratadoBO;
	/** The kinds of certidão in force in the released competência, read on the first line of a run. */
	private TabelaBasicaCacheBO tipoCertidaoCacheBO;

	public CertidaoContratadoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		certidaoContratadoBO = new CertidaoContratadoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONTRATO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Width 2 caps the kind code at 99; gerarBean reads it as a long, the key type of the
		// cache lookup.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_CERTIDAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// The certidão number is text of up to 25 characters, so leading zeros and letters survive
		// the round trip.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CERTIDAO, ImpExpConfig.TIPO_CARACTER, 25, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_EMISSAO_CERTIDAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VALIDADE_CERTIDAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// With no argument the released competência is used; the overload below takes any
		// competência given.
		return certidaoContratadoBO.getCertidaoContratadoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return certidaoContratadoBO.getCertidaoContratadoPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		CertidaoContratado certidaoContratado = (CertidaoContratado) bean;
		super.criarLinha();
		// The contract is written as its number, and the kind as its code; the bean must have both
		// set or this line fails.
		super.addCampo(certidaoContratado.getContrato().getNumeroContrato());
		super.addCampo(certidaoContratado.getTipoCertidao().getCodigoTipoCertidao());
		super.addCampo(certidaoContratado.getNumeroCertidao());
		super.addCampo(certidaoContratado.getDataEmissaoCertidao());
		super.addCampo(certidaoContratado.getDataValidadeCertidao());
		return super.getLinha();
	}

	/** A contract or kind of certidão not found is reported (1025, 1026); the certidão is still returned. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The contract is not searched by number directly: first its legal text is found from the
		// line's number together with the code 8L, and the text's id then leads to the contract.
		TextoJuridico textoJuridicoBean = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_CONTRATO), 8L);
		// Stays null when no legal text matches, which skips the contract lookup entirely.
		Contrato contratoBean = null;
		if (textoJuridicoBean != null)
			contratoBean = new ContratoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(textoJuridicoBean.getId(), null);
		// Whether the text or the contract was missing, the one message 1025 is recorded and the
		// certidão is built with a null contract.
		super.verificarBean(contratoBean, 1025L, lstErro);
		// The kind is taken from the cache by its numeric code; the first line of a run builds
		// that cache, and an unknown code yields null and message 1026.
		TipoCertidao tipoCertidaoBean = (TipoCertidao) getTipoCertidaoCacheBO().get(super.getValorLong(map, CAMPO_CODIGO_TIPO_CERTIDAO));
		super.verificarBean(tipoCertidaoBean, 1026L, lstErro);

		CertidaoContratado certidaoContratado = new CertidaoContratado();
		certidaoContratado.setContrato(contratoBean);
		certidaoContratado.setTipoCertidao(tipoCertidaoBean);
		certidaoContratado.setNumeroCertidao(super.getValorString(map, CAMPO_NUMERO_CERTIDAO));
		certidaoContratado.setDataEmissaoCertidao(super.getValorDate(map, CAMPO_DATA_EMISSAO_CERTIDAO));
		certidaoContratado.setDataValidadeCertidao(super.getValorDate(map, CAMPO_DATA_VALIDADE_CERTIDAO));
		// The competência is the released one, not a value from the line.
		certidaoContratado.setCompetencia(super.getCompetenciaLiberada());
		// Each date carries its own label so that whatever verificarData adds to lstErro can be
		// told apart.
		super.verificarData(certidaoContratado.getDataEmissaoCertidao(), "Emissão da certidão ", lstErro);
		super.verificarData(certidaoContratado.getDataValidadeCertidao(), "Validade da certidão ", lstErro);
		return certidaoContratado;
	}

	/**
	 * The cache is built once, with the competência released at its first use; a change of
	 * competência later in the same run is not seen until finalizar clears it.
	 */
	private TabelaBasicaCacheBO getTipoCertidaoCacheBO() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		if (tipoCertidaoCacheBO == null)
			tipoCertidaoCacheBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoCertidao.class, super.getCompetenciaLiberada());
		return tipoCertidaoCacheBO;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		certidaoContratadoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return certidaoContratadoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		certidaoContratadoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		certidaoContratadoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import rules run under the BO's verificarRegraImportacao.
		certidaoContratadoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The insert does not check the key; verificarChaveUnica is a separate call.
		certidaoContratadoBO.insereImportacao(bean);
	}

	/** Drops the kinds of certidão, so the next run reads those of its own competência. */
	@Override
	public void finalizar() throws ImpExpException {
		// Without this reset, the next run on the same instance would look up kinds from the
		// competência of this one.
		tipoCertidaoCacheBO = null;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CERTIDAOCONTRATADO;
	}
}
