/*
 * Converts retirement-reversal records (ReversaoAposentadoria) between beans and fixed-layout
 * lines of the REVERSAOAPOSENTADORIA.TXT intermediate file, plugging into the generic
 * ImpExpConfigBO import/export machinery and the IRemConfigBO remittance contract. iniciar must
 * run first: it registers the column layout and creates the ReversaoAposentadoriaBO that most
 * other methods simply forward to. For export, getListaRegistro fetches the records of a
 * competence and gerarLinha writes each bean as one line in the registered column order. For
 * import, gerarBean receives one parsed line as a map keyed by the field names. It resolves the
 * referenced servidor, cargo, salary entry and retirement, records every failed lookup in the
 * error list, and builds a bean that verificarChaveUnica, verificarRegraNegocioImp and incluir
 * then pass to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria.AposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.reversaoAposentadoria.ReversaoAposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo.VencimentoCargoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ReversaoAposentadoriaImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {
	/**
	 * File name returned by getNomeArquivoIntermediario.
	 */
	public static final String REVERSAOAPOSENTADORIA = "REVERSAOAPOSENTADORIA.TXT";

	/**
	 * Each name is used twice: as the column name registered in iniciar and as the key read from
	 * the map in gerarBean, so both uses change together.
	 */
	private final static String CAMPO_NUMERO_ATO = "numeroAto";
	private final static String CAMPO_DATA_INICIO_VIGENCIA_ATO = "dataInicioVigencia";
	private final static String CAMPO_DATA_PUBLICACAO = "dataPublicacao";
	private final static String CAMPO_DESCRICAO_FUNDAMENTO_LEGAL = "descricaoFundamentoLegal";
	private final static String CAMPO_NUMERO_ATO_APOSENTADORIA = "numeroAtoAposentadoria";
	private final static String CAMPO_NUMERO_MATRICULA = "numeroMatricula";
	private final static String CAMPO_CODIGO_TIPO_QUADRO = "codigoTipoQuadro";
	private final static String CAMPO_CODIGO_CARGO = "codigoCargo";
	private final static String CAMPO_DATA_INICIO_VIGENCIA_CARGO = "dataInicioVigenciaCargo";
	private final static String CAMPO_CODIGO_GRUPO = "codigoGrupo";
	private final static String CAMPO_CODIGO_REFERENCIA = "codigoReferencia";
	private final static String CAMPO_CODIGO_NIVEL = "codigoNivel";
	private final static String CAMPO_DESCRICAO_HABILITACAO = "descricaoHabilitacao";
	private final static String CAMPO_VALOR_VENCIMENTO = "valorVencimento";

	/**
	 * Assigned only in iniciar; until then it is null and every delegating method would throw
	 * NullPointerException.
	 */
	ReversaoAposentadoriaBO reversaoAposentadoriaBO;

	public ReversaoAposentadoriaImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Lookup caches built lazily by the private getters at the end of the class and reused by
	 * every gerarBean call on this instance.
	 */
	private TabelaBasicaCacheBO tipoAtoPessoalBO = null;
	private TabelaBasicaCacheBO tipoQuadroPessoalBO = null;

	/**
	 * Registration order is the column order of the file, so gerarLinha must add its fourteen
	 * values in exactly this sequence. Dates take 8 positions, codigoTipoQuadro a single integer
	 * position, and the free-text descriptions 255.
	 */
	public void iniciar() throws ImpExpException {
		reversaoAposentadoriaBO = new ReversaoAposentadoriaBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO,
				ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_ATO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_FUNDAMENTO_LEGAL,
				ImpExpConfig.TIPO_CARACTER, 255, false, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO_APOSENTADORIA,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_MATRICULA,
				ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_QUADRO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CARGO,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_CARGO,
				ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REFERENCIA,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_NIVEL,
				ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_HABILITACAO,
				ImpExpConfig.TIPO_CARACTER, 255, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_VENCIMENTO,
				ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
	}

	/**
	 * Uses the competence currently released by the base class; the overload below takes an
	 * explicit competence and queries the same business method.
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return reversaoAposentadoriaBO
				.getReversaoAposentadoriaPorCompetencia(super
						.getCompetenciaLiberada());
	}

	/**
	 * Per-bean and whole-list remittance checks are forwarded unchanged, appending to the caller's
	 * error list.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		reversaoAposentadoriaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return reversaoAposentadoriaBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		reversaoAposentadoriaBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return reversaoAposentadoriaBO
				.getReversaoAposentadoriaPorCompetencia(competencia);
	}

	/**
	 * Expects a ReversaoAposentadoria whose ato, servidor, cargo, tipo quadro, vencimentoCargo and
	 * aposentadoria ato are all non-null, otherwise a NullPointerException is thrown. The ato's
	 * start date is read from the AtoPessoal's dataInicioVigenciaCargo property, because gerarBean
	 * stores it there.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		ReversaoAposentadoria reversaoAposentadoria = (ReversaoAposentadoria) bean;
		// Starts a fresh line in the base class; each following addCampo appends the next
		// registered column.
		super.criarLinha();
		super.addCampo(reversaoAposentadoria.getAtoPessoal().getNumeroAto());
		super.addCampo(reversaoAposentadoria.getAtoPessoal()
				.getDataInicioVigenciaCargo());
		super.addCampo(reversaoAposentadoria.getAtoPessoal()
				.getDataPublicacao());
		super.addCampo(reversaoAposentadoria.getDescricaoFundamentoLegal());
		super.addCampo(reversaoAposentadoria.getAposentadoria().getAtoPessoal()
				.getNumeroAto());
		super.addCampo(reversaoAposentadoria.getAtoPessoal().getServidor()
				.getNumeroMatricula());
		super.addCampo(reversaoAposentadoria.getAtoPessoal().getCargo()
				.getTipoQuadroPessoal().getCodigoTipoQuadro());
		super.addCampo(reversaoAposentadoria.getAtoPessoal().getCargo()
				.getCodigoCargo());
		super.addCampo(reversaoAposentadoria.getAtoPessoal().getCargo()
				.getDataInicioVigenciaCargo());
		super.addCampo(reversaoAposentadoria.getAtoPessoal()
				.getVencimentoCargo().getCodigoGrupo());
		super.addCampo(reversaoAposentadoria.getAtoPessoal()
				.getVencimentoCargo().getCodigoReferencia());
		super.addCampo(reversaoAposentadoria.getAtoPessoal()
				.getVencimentoCargo().getCodigoNivel());
		super.addCampo(reversaoAposentadoria.getDescricaoHabilitacao());
		super.addCampo(reversaoAposentadoria.getValorVencimento());
		return super.getLinha();
	}

	/**
	 * Nothing is held between lines, so there is nothing to release.
	 */
	public void finalizar() throws ImpExpException {

	}

	public String getNomeArquivoIntermediario() {
		return REVERSAOAPOSENTADORIA;
	}

	/**
	 * Collects lookup failures in lstErro instead of throwing, and always returns a bean, possibly
	 * holding null references, for the later checks to act on.
	 */
	@SuppressWarnings("unchecked")
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {

		// Helper business objects are built on every call with the same session and managing unit
		// as this instance.
		VencimentoCargoBO vencimentoCargoBO = new VencimentoCargoBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		ServidorBO servidorBO = new ServidorBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());

		CargoBO cargoBO = new CargoBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		AposentadoriaBO aposentadoriaBO = new AposentadoriaBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		
		ReversaoAposentadoria reversaoAposentadoria = new ReversaoAposentadoria();
		AtoPessoal atoPessoal = new AtoPessoal();
		
		String numeroAto = super.getValorString(map, CAMPO_NUMERO_ATO);
		Date dataInicioVigenciaAto = super.getValorDate(map,
				CAMPO_DATA_INICIO_VIGENCIA_ATO);
		Date dataPublicacao = super.getValorDate(map, CAMPO_DATA_PUBLICACAO);
		String descricaoFundamentoLegal = super.getValorString(map,
				CAMPO_DESCRICAO_FUNDAMENTO_LEGAL);
		String numeroAtoAposentadoria = super.getValorString(map, CAMPO_NUMERO_ATO_APOSENTADORIA);
		String numeroMatricula = super.getValorString(map, CAMPO_NUMERO_MATRICULA);
		// Parsed as a long because it is the key into the tipo quadro cache.
		long codigoTipoQuadro = super.getValorLong(map, CAMPO_CODIGO_TIPO_QUADRO);
		String codigoCargo = super.getValorString(map, CAMPO_CODIGO_CARGO);
		Date dataInicioVigenciaCargo = super.getValorDate(map,	CAMPO_DATA_INICIO_VIGENCIA_CARGO);
		String codigoGrupo = super.getValorString(map, CAMPO_CODIGO_GRUPO);
		String codigoReferencia = super.getValorString(map, CAMPO_CODIGO_REFERENCIA);
		String codigoNivel = super.getValorString(map, CAMPO_CODIGO_NIVEL);
		String descricaoHabilitacao = super.getValorString(map, CAMPO_DESCRICAO_HABILITACAO);
		double valorVencimento = super.getValorDouble(map, CAMPO_VALOR_VENCIMENTO);
		// The released competence is stamped on both the ato and the reversal.
		long competencia = super.getCompetenciaLiberada();
		
		// Invalid dates are appended to lstErro with the given label and processing continues.
		super.verificarData(dataInicioVigenciaAto, "Inicio Vigência Ato",
				lstErro);
		
		super.verificarData(dataPublicacao, "Publicação", lstErro);

		// The ato type is always the cache entry with key 10, whatever the input line contains.
		TipoAtoPessoal tipoAtoPessoalBean = (TipoAtoPessoal) getTipoAtoPessoalCachedBO()
				.get(10);
		
		// A null result is not checked here; verificarBean reports it further down under code
		// 3020.
		Servidor servidorBean = servidorBO.getChaveUnica(numeroMatricula);

		TipoQuadroPessoal tipoQuadroPessoalBean = (TipoQuadroPessoal) 
				getTipoQuadroPessoalCachedBO().get(codigoTipoQuadro);
		// Code 2079 carries the raw code as its argument, e.g. tipo quadro 7 becomes the argument
		// "7".
		super.verificarBean(tipoQuadroPessoalBean,
				2079L, lstErro,
				new String[] { codigoTipoQuadro + "" });
		
		// The cargo lookup needs the tipo quadro id, so it runs only when that resolved. Any
		// exception is printed and leaves cargoBean null, which is then reported under 3322 with
		// an argument such as "101/2 de " plus the cargo start date formatted by
		// Util.formataDataDDMMAAAA.
		Cargo cargoBean = null;
		if (tipoQuadroPessoalBean != null){
			try {
				cargoBean = cargoBO.getChaveUnica(codigoCargo,
						tipoQuadroPessoalBean.getId(), dataInicioVigenciaCargo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The salary entry is matched on group, reference and level at the ato start date, not at
		// the cargo start date.
		VencimentoCargo vencimentoCargoBean = vencimentoCargoBO
				.getVencimentoCargoAtoPessoal(codigoGrupo, codigoReferencia,
						codigoNivel, dataInicioVigenciaAto);
		
		// The retirement is looked up by its own ato number, the fixed value 6L and the same
		// matricula as the servidor.
		Aposentadoria aposentadoriaBean = aposentadoriaBO.getChaveUnica(numeroAtoAposentadoria, 6L, numeroMatricula);
		
		// Every check runs even after an earlier one fails, so a single line can add several
		// errors to lstErro.
		super.verificarBean(aposentadoriaBean, 1034L, lstErro);
		super.verificarBean(tipoAtoPessoalBean,
				1031L, lstErro);
		super.verificarBean(cargoBean,
				3322L, lstErro, new String[] {
						codigoCargo + "/" + codigoTipoQuadro + " de "
								+ Util.formataDataDDMMAAAA(dataInicioVigenciaCargo) });

		super.verificarBean(vencimentoCargoBean,
				4412L, lstErro,
				new String[] { codigoGrupo + "/" + codigoReferencia + "/"
								+ codigoNivel + " de "
								+ Util.formataDataDDMMAAAA(dataInicioVigenciaAto) });

		super.verificarBean(servidorBean,
				3020L, lstErro,
				new String[] { numeroMatricula });
		
		// The ato start date goes into the dataInicioVigenciaCargo property, and gerarLinha reads
		// it back from there. The cargo's own start date stays only on the Cargo bean.
		atoPessoal.setNumeroAto(numeroAto);
		atoPessoal.setDataInicioVigenciaCargo(dataInicioVigenciaAto);
		atoPessoal.setDataPublicacao(dataPublicacao);
		// Competence is kept as a long above and narrowed to int for the beans.
		atoPessoal.setCompetencia((int)competencia);
		atoPessoal.setTipoAtoPessoal(tipoAtoPessoalBean);
		atoPessoal.setVencimentoCargo(vencimentoCargoBean);
		atoPessoal.setServidor(servidorBean);
		atoPessoal.setCargo(cargoBean);
		
		reversaoAposentadoria.setDescricaoFundamentoLegal(descricaoFundamentoLegal);
		reversaoAposentadoria.setAtoPessoal(atoPessoal);
		reversaoAposentadoria.setValorVencimento(valorVencimento);
		reversaoAposentadoria.setDescricaoHabilitacao(descricaoHabilitacao);
		reversaoAposentadoria.setDescricaoFundamentoLegal(descricaoFundamentoLegal);
		reversaoAposentadoria.setAposentadoria(aposentadoriaBean);
		reversaoAposentadoria.setCompetencia((int)competencia);
		
		return reversaoAposentadoria;
	}

	/**
	 * Uniqueness, import rules and insertion are all delegated to the business object; incluir is
	 * reached only after the base class has run the checks.
	 */
	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		reversaoAposentadoriaBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		reversaoAposentadoriaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		reversaoAposentadoriaBO.insereImportacao(bean);
	}

	/**
	 * Built on the first call with the competence released at that moment; later calls return the
	 * same cache without reading the competence again.
	 */
	private TabelaBasicaCacheBO getTipoAtoPessoalCachedBO()
			throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		if (tipoAtoPessoalBO == null)
			tipoAtoPessoalBO = new TabelaBasicaCacheBO(super.getSessionID(),
					TipoAtoPessoal.class, super.getCompetenciaLiberada());
		return tipoAtoPessoalBO;
	}

	/**
	 * Same lazy pattern as above, for the tipo quadro table keyed by codigoTipoQuadro.
	 */
	private TabelaBasicaCacheBO getTipoQuadroPessoalCachedBO()
			throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		if (tipoQuadroPessoalBO == null)
			tipoQuadroPessoalBO = new TabelaBasicaCacheBO(super.getSessionID(),
					TipoQuadroPessoal.class, super.getCompetenciaLiberada());
		return tipoQuadroPessoalBO;
	}
}
