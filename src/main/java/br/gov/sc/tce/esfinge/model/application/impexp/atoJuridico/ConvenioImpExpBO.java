/*
 * Converts the unit's convênios (Convenio) to and from the lines of CONVENIO.TXT: the convênio's
 * number, which names its legal text of type 6 (convênio) in TEXTOJURIDICO.TXT, and the number of its
 * superior convênio, blank for one that has none, together the record's key; then the kind of
 * convênio, the object, the dates and the value. Listing, the key check and the insert go to
 * ConvenioBO, created in iniciar; the kinds of convênio are read once a run into a cache that
 * finalizar drops.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoConvenio;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio.ConvenioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO for the layout and line building, and implements IRemConfigBO by passing
 * the rule checks, the key check and the insert to convenioBO.
 */
public class ConvenioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String CONVENIO = "CONVENIO.TXT";

	/**
	 * These names key both the map that gerarBean reads and the configs that iniciar registers;
	 * each must match in both places.
	 */
	private static final String CAMPO_NUMERO_CONVENIO = "numeroConvenio";
	private static final String CAMPO_NUMERO_CONVENIO_SUPERIOR = "numeroConvenioSuperior";
	private static final String CAMPO_CODIGO_TIPO_CONVENIO = "codigoTipoConvenio";
	private static final String CAMPO_DESCRICAO_OBJETO = "descricaoObjeto";
	private static final String CAMPO_NOME_RESPONSAVEL_JURIDICO = "nomeResponsavelJuridico";
	private static final String CAMPO_DATA_ASSINATURA = "dataAssinatura";
	private static final String CAMPO_DATA_FIM_VIGENCIA = "dataFimVigencia";
	private static final String CAMPO_VALOR_CONVENIO = "valorConvenio";
	private static final String CAMPO_DATA_AUTORIZACAO_EXECUTIVO = "dataAutorizacaoExecutivo";

	/**
	 * Created in iniciar. gerarBean also uses it to find the superior convênio, so both imports
	 * and exports need iniciar to run first.
	 */
	private ConvenioBO convenioBO;
	/** The kinds of convênio in force in the released competência, read on the first line of a run. */
	private TabelaBasicaCacheBO tipoConvenioCacheBO;

	/**
	 * Passes only the session and the unit to the superclass; the BO and the layout wait for
	 * iniciar.
	 */
	public ConvenioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO shares this class's session and unit.
		convenioBO = new ConvenioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Nine fields are registered in line order, matching gerarLinha. The last flag is true
		// only for the convênio's number and its superior's number.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONVENIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// A key field whose fourth flag is false, because a convênio without a superior leaves it
		// blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONVENIO_SUPERIOR, ImpExpConfig.TIPO_CARACTER, 16, false, true));
		// The kind's code takes 2 digits and is resolved through the cache in gerarBean.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_CONVENIO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_OBJETO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL_JURIDICO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_ASSINATURA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_FIM_VIGENCIA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		// The value takes 16 characters and is read back with getValorDouble.
		super.add(new ImpExpConfig(CAMPO_VALOR_CONVENIO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_AUTORIZACAO_EXECUTIVO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the released competência; the overload below takes any other.
		return convenioBO.getLstConvenioCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return convenioBO.getLstConvenioCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Expects tipoConvenio to be set, because its code is read without a null check.
		Convenio convenio = (Convenio) bean;
		super.criarLinha();
		super.addCampo(convenio.getNumeroConvenio());
		// Writes null when there is no superior, the counterpart of the blank field that gerarBean
		// reads as no superior.
		super.addCampo(convenio.getConvenioSuperior() != null ? convenio.getConvenioSuperior().getNumeroConvenio() : null);
		// This kind's code is read with getCodigo.
		super.addCampo(convenio.getTipoConvenio().getCodigo());
		super.addCampo(convenio.getDescricaoObjeto());
		super.addCampo(convenio.getNomeResponsavelJuridico());
		super.addCampo(convenio.getDataAssinatura());
		super.addCampo(convenio.getDataFimVigencia());
		super.addCampo(convenio.getValorConvenio());
		super.addCampo(convenio.getDataAutorizacaoExecutivo());
		return super.getLinha();
	}

	/**
	 * A legal text, superior convênio or kind of convênio not found is reported (7010, 1029, 2209); the
	 * convênio is still returned.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// One TextoJuridicoBO serves both the lookup of the convênio's legal text and the lookup
		// of the superior's.
		TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		String numeroConvenio = super.getValorString(map, CAMPO_NUMERO_CONVENIO);
		// Looks for a legal text of type 6 with the convênio's number. If none exists, the text is
		// null and error 7010 is recorded, but the convênio keeps its number.
		TextoJuridico textoJuridicoBean = textoJuridicoBO.getChaveUnica(numeroConvenio, 6L);
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);
		// The superior is a convênio without superior, found through its own legal text.
		String numeroConvenioSuperior = super.getValorString(map, CAMPO_NUMERO_CONVENIO_SUPERIOR);
		Convenio convenioSuperiorBean = null;
		// A blank superior number skips both the lookup and error 1029, leaving the superior null.
		if (numeroConvenioSuperior.length() > 0) {
			TextoJuridico textoJuridicoSuperiorBean = textoJuridicoBO.getChaveUnica(numeroConvenioSuperior, 6L);
			// A missing legal text for the superior leaves convenioSuperiorBean null, and that is
			// reported as 1029, not as 7010.
			if (textoJuridicoSuperiorBean != null)
				convenioSuperiorBean = convenioBO.getChaveUnica(textoJuridicoSuperiorBean.getId(), null);
			super.verificarBean(convenioSuperiorBean, 1029L, lstErro);
		}
		// The code is read as a long and looked up in the cache; an unknown code gives null and
		// error 2209. This runs whatever the outcome of the earlier lookups.
		TipoConvenio tipoConvenioBean = (TipoConvenio) getTipoConvenioCacheBO().get(super.getValorLong(map, CAMPO_CODIGO_TIPO_CONVENIO));
		super.verificarBean(tipoConvenioBean, 2209L, lstErro);

		// The bean is built even with null references, so the caller gets it back together with
		// every error in lstErro.
		Convenio convenio = new Convenio();
		convenio.setNumeroConvenio(numeroConvenio);
		convenio.setTextoJuridico(textoJuridicoBean);
		convenio.setConvenioSuperior(convenioSuperiorBean);
		convenio.setTipoConvenio(tipoConvenioBean);
		convenio.setDescricaoObjeto(super.getValorString(map, CAMPO_DESCRICAO_OBJETO));
		convenio.setNomeResponsavelJuridico(super.getValorString(map, CAMPO_NOME_RESPONSAVEL_JURIDICO));
		convenio.setDataAssinatura(super.getValorDate(map, CAMPO_DATA_ASSINATURA));
		convenio.setDataFimVigencia(super.getValorDate(map, CAMPO_DATA_FIM_VIGENCIA));
		convenio.setValorConvenio(super.getValorDouble(map, CAMPO_VALOR_CONVENIO));
		convenio.setDataAutorizacaoExecutivo(super.getValorDate(map, CAMPO_DATA_AUTORIZACAO_EXECUTIVO));
		// Stamps the released competência, the default for getListaRegistro().
		convenio.setCompetencia(super.getCompetenciaLiberada());
		// The three dates are checked after the bean is filled in, and their errors join lstErro
		// without stopping the return.
		super.verificarData(convenio.getDataAssinatura(), "Assinatura do convênio ", lstErro);
		super.verificarData(convenio.getDataFimVigencia(), "Fim da vigência do convênio ", lstErro);
		super.verificarData(convenio.getDataAutorizacaoExecutivo(), "Autorização do executivo ", lstErro);
		return convenio;
	}

	private TabelaBasicaCacheBO getTipoConvenioCacheBO() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Only gerarBean calls this private getter, so exports never read the kinds. The
		// competência in force at the first imported line is the one used for the rest of the run.
		if (tipoConvenioCacheBO == null)
			tipoConvenioCacheBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoConvenio.class, super.getCompetenciaLiberada());
		return tipoConvenioCacheBO;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check for the remessa, decided entirely by the BO.
		convenioBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return convenioBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Whole-set check, given only the error list.
		convenioBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate key comes back from the BO as SfingeUniqueKeyException and is passed on
		// unchanged.
		convenioBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao.
		convenioBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Writes the bean through the BO's insereImportacao.
		convenioBO.insereImportacao(bean);
	}

	/** Drops the kinds of convênio, so the next run reads those of its own competência. */
	@Override
	public void finalizar() throws ImpExpException {
		tipoConvenioCacheBO = null;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CONVENIO;
	}
}
