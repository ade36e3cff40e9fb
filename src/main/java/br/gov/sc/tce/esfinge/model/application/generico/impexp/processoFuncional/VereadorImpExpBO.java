/*
 * Converts the councillors of the câmara (Vereador) to and from the lines of VEREADOR.TXT: the CPF,
 * the name and the start and end of the mandate; the CPF and the start are the record's key.
 * Listing, the key check and the insert go to VereadorBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.VereadorBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Every method after iniciar reads vereadorBO, so iniciar must run before any listing, line, bean
 * or check; until then the field is null and those calls raise NullPointerException. The rules,
 * the key check and the insert are passed unchanged to that one VereadorBO, and
 * verificarRegraNegocioImp reaches it under the other name verificarRegraImportacao.
 */
public class VereadorImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String VEREADOR = "VEREADOR.TXT";

	/**
	 * Field names shared by the configurations in iniciar and the lookups in gerarBean, so a
	 * rename has to be made in both places.
	 */
	private static final String CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String CAMPO_NOME_VEREADOR = "nomeVereador";
	private static final String CAMPO_DATA_INICIO_MANDATO = "dataInicioMandato";
	private static final String CAMPO_DATA_FIM_MANDATO = "dataFimMandato";

	/**
	 * Set in iniciar with this object's session and unit; null before that.
	 */
	private VereadorBO vereadorBO;

	public VereadorImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		vereadorBO = new VereadorBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Each configuration gives a field its type and width: 11 digits for the CPF, 100
		// characters for the name and 8 for each date. The last argument is true only for the CPF
		// and the start of the mandate, the two fields of the key. This order is also the order in
		// which gerarLinha writes the values.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_VEREADOR, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_MANDATO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_FIM_MANDATO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The competência comes from getCompetenciaLiberada; the overload below takes it from its
		// caller instead.
		return vereadorBO.getLstVereadorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return vereadorBO.getLstVereadorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Vereador vereador = (Vereador) bean;
		// criarLinha starts a new line before the fields are added. addCampo is given only a
		// value, with no field name, so these four calls must keep the order the configurations
		// have in iniciar.
		super.criarLinha();
		super.addCampo(vereador.getNumeroCpf());
		super.addCampo(vereador.getNomeVereador());
		super.addCampo(vereador.getDataInicioMandato());
		super.addCampo(vereador.getDataFimMandato());
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Vereador vereador = new Vereador();
		// The CPF has 11 digits, more than an int holds.
		vereador.setNumeroCpf(super.getValorLong(map, CAMPO_NUMERO_CPF));
		vereador.setNomeVereador(super.getValorString(map, CAMPO_NOME_VEREADOR));
		vereador.setDataInicioMandato(super.getValorDate(map, CAMPO_DATA_INICIO_MANDATO));
		vereador.setDataFimMandato(super.getValorDate(map, CAMPO_DATA_FIM_MANDATO));
		// The line carries no competência, so each imported councillor gets the released one, the
		// same value that getListaRegistro() exports by.
		vereador.setCompetencia(super.getCompetenciaLiberada());
		// Both dates are checked after the setters, so the checks read the values already
		// converted from the map, and what they find is added to the caller's lstErro.
		super.verificarData(vereador.getDataInicioMandato(), "Início do mandato ", lstErro);
		super.verificarData(vereador.getDataFimMandato(), "Fim do mandato ", lstErro);
		return vereador;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		vereadorBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return vereadorBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		vereadorBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		vereadorBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import-time rules go to verificarRegraImportacao, while the two verificarRegraNegocioRem
		// methods above serve the submission rules.
		vereadorBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		vereadorBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return VEREADOR;
	}
}
