/*
 * Converts the components of the fiscal management report (ComponenteFiscal) to and from the lines
 * of COMPONENTEFISCAL.TXT: the code of the component, the key within the competência, and its
 * value. Listing, the key check and the insert go to ComponenteFiscalBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ComponenteFiscal;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.ComponenteFiscalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * One instance serves one unit, whose session and identifier go to super; iniciar must run before
 * any method that delegates, because it creates the ComponenteFiscalBO those methods call.
 */
public class ComponenteFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String COMPONENTEFISCAL = "COMPONENTEFISCAL.TXT";

	/**
	 * Keys under which gerarBean reads the parsed values from the map; iniciar registers the
	 * fields under these same names, so renaming one side alone breaks the lookup.
	 */
	private static final String CAMPO_CODIGO_COMPONENTE = "codigoComponente";
	private static final String CAMPO_VALOR_COMPONENTE = "valorComponente";

	/**
	 * Null from construction until iniciar, so a delegating call made earlier throws
	 * NullPointerException.
	 */
	private ComponenteFiscalBO componenteFiscalBO;

	/**
	 * ImpExpFactoryBO.cria finds this constructor by reflection with parameter types (String, int)
	 * and wraps any failure in IllegalStateException, so this signature has to stay as it is.
	 */
	public ComponenteFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		componenteFiscalBO = new ComponenteFiscalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Fields are registered in the order gerarLinha adds them: the code, an integer of size 4,
		// and then the value, a financial figure of size 16; the two lists must stay in the same
		// order.
		super.add(new ImpExpConfig(CAMPO_CODIGO_COMPONENTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_COMPONENTE, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// With no competência given, the list is the one for the competência released to the unit;
		// the overload below uses the caller's competência instead.
		return componenteFiscalBO.getLstComponenteFiscalCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return componenteFiscalBO.getLstComponenteFiscalCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ComponenteFiscal componenteFiscal = (ComponenteFiscal) bean;
		// criarLinha begins a new line, each addCampo appends one field, and getLinha returns the
		// result, so this order of calls must be kept.
		super.criarLinha();
		super.addCampo(componenteFiscal.getCodigoComponente());
		super.addCampo(componenteFiscal.getValorComponente());
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ComponenteFiscal componenteFiscal = new ComponenteFiscal();
		// The code is read as an int and the value as a double, matching the integer and financial
		// types registered in iniciar.
		componenteFiscal.setCodigoComponente(super.getValorInt(map, CAMPO_CODIGO_COMPONENTE));
		componenteFiscal.setValorComponente(super.getValorDouble(map, CAMPO_VALOR_COMPONENTE));
		// The line holds no competência, so every imported component is given the one currently
		// released.
		componenteFiscal.setCompetencia(super.getCompetenciaLiberada());
		return componenteFiscal;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check passed to the BO unchanged; the overload that takes only lstErro is
		// passed on the same way.
		componenteFiscalBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return componenteFiscalBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		componenteFiscalBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		componenteFiscalBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao, not to a method of the same name.
		componenteFiscalBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		componenteFiscalBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return COMPONENTEFISCAL;
	}
}
