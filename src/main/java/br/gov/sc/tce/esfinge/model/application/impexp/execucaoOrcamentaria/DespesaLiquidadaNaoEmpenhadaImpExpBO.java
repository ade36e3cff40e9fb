/*
 * Maps each line of the DESPESALIQUIDADANAOEMPENHADA.TXT layout to a DespesaLiquidadaNaoEmpenhada
 * and back: the month (yyyyMM) and a sequence number, which make the key. The file is sent in the
 * last bimestre of the year. iniciar creates the BO that the other methods use. Checks, insertion
 * and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaLiquidadaNaoEmpenhada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaLiquidadaNaoEmpenhada.DespesaLiquidadaNaoEmpenhadaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Holds no line data of its own; the line lives in the base class between criarLinha and getLinha.
 */
public class DespesaLiquidadaNaoEmpenhadaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Public constant that getNomeArquivoIntermediario returns as the name of the intermediate
	 * file.
	 */
	public static final String DESPESALIQUIDADANAOEMPENHADA = "DESPESALIQUIDADANAOEMPENHADA.TXT";

	/**
	 * Map keys that gerarBean reads and iniciar registers; the two columns are the whole layout.
	 */
	private static final String CAMPO_ANO_MES = "anoMes";
	private static final String CAMPO_SEQUENCIAL = "sequencial";

	/** Created in iniciar, which every other method needs to have run. */
	private DespesaLiquidadaNaoEmpenhadaBO despesaLiquidadaNaoEmpenhadaBO;

	/**
	 * Only hands the session and unit to the base; nothing is usable before iniciar.
	 */
	public DespesaLiquidadaNaoEmpenhadaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit that were given to this object.
		despesaLiquidadaNaoEmpenhadaBO = new DespesaLiquidadaNaoEmpenhadaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Six digits of year and month, yyyyMM, read as an integer.
		super.add(new ImpExpConfig(CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
		// Eight digits at most, 99999999, which fits in the int that gerarBean reads.
		super.add(new ImpExpConfig(CAMPO_SEQUENCIAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, true));
	}

	/**
	 * Has no work to do for this layout.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return DESPESALIQUIDADANAOEMPENHADA;
	}

	/**
	 * Lists by the released competência, the same value gerarBean stores on each bean.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return despesaLiquidadaNaoEmpenhadaBO.getListDespesaLiquidadaNaoEmpenhadaPorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Same query, for a competência the caller chooses.
	 */
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return despesaLiquidadaNaoEmpenhadaBO.getListDespesaLiquidadaNaoEmpenhadaPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast is unchecked, so a bean of another type fails with ClassCastException.
		DespesaLiquidadaNaoEmpenhada despesa = (DespesaLiquidadaNaoEmpenhada) bean;
		// The two addCampo calls must stay in the order of iniciar's add calls.
		super.criarLinha();
		super.addCampo(despesa.getDataAnoMes());
		super.addCampo(despesa.getSequencial());
		return super.getLinha();
	}

	/**
	 * Makes no lookups, so nothing is added to lstErro here; any fault in the numbers is left to
	 * the BO's checks.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DespesaLiquidadaNaoEmpenhada despesa = new DespesaLiquidadaNaoEmpenhada();
		despesa.setDataAnoMes(super.getValorInt(map, CAMPO_ANO_MES));
		despesa.setSequencial(super.getValorInt(map, CAMPO_SEQUENCIAL));
		// Stamped with the released competência, not with the anoMes read from the file.
		despesa.setCompetencia(super.getCompetenciaLiberada());
		return despesa;
	}

	/**
	 * Any SfingeUniqueKeyException comes from the BO's check.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		despesaLiquidadaNaoEmpenhadaBO.verificarChaveUnica(bean);
	}

	/**
	 * Import rules are the BO's; the errors they find go into lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		despesaLiquidadaNaoEmpenhadaBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Inserts through the BO; the bean should first pass the checks above.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		despesaLiquidadaNaoEmpenhadaBO.insereImportacao(bean);
	}

	/**
	 * Per-bean rules for the remessa, applied by the BO.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		despesaLiquidadaNaoEmpenhadaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passes on the BO's answer unchanged.
	 */
	public boolean verificarRegraIndividual() {
		return despesaLiquidadaNaoEmpenhadaBO.verificarRegraIndividual();
	}

	/**
	 * Rules over the whole set, with no single bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		despesaLiquidadaNaoEmpenhadaBO.verificarRegraNegocioRem(lstErro);
	}
}
