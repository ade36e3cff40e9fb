/*
 * Maps each line of the ESTORNOEMPENHO.TXT layout to an EstornoEmpenho and back. iniciar creates
 * the EstornoEmpenhoBO that the other methods use and registers the fields in file order: the
 * empenho (unidade orçamentária and number), the estorno's number, date, value and reason. On
 * import gerarBean finds the empenho in the year of the released competência. Checks, insertion
 * and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho.EstornoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EstornoEmpenhoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String ESTORNOEMPENHO = "ESTORNOEMPENHO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_ESTORNO = "numeroEstorno";
	private static final String CAMPO_DATA_ESTORNO = "dataEstorno";
	private static final String CAMPO_VALOR_ESTORNO = "valorEstorno";
	private static final String CAMPO_DESCRICAO_MOTIVO_ESTORNO = "descricaoMotivoEstorno";

	/** Created in iniciar, which every other method needs to have run. */
	private EstornoEmpenhoBO estornoEmpenhoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	/**
	 * The superclass keeps the session and the unidade gestora, and iniciar and gerarBean read
	 * them back through getSessionID and getIdentificadorUnidadeGestora to build their business
	 * objects.
	 */
	public EstornoEmpenhoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		estornoEmpenhoBO = new EstornoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The width is chosen once here from the superclass's isMaiorIgual2008, but this same
		// object is what the superclass holds, so gerarLinha can change it record by record.
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		// The add calls must keep this order, because addCampo in gerarLinha writes the columns in
		// the same sequence and moving one shifts every later column.
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_ESTORNO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_ESTORNO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_ESTORNO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_MOTIVO_ESTORNO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
	}

	/**
	 * Nothing is released here, so the business object and the registered fields stay as iniciar
	 * left them.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return ESTORNOEMPENHO;
	}

	/**
	 * Lists the estornos of the released competência, and the int overload below lets a caller
	 * name any other competência.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoEmpenhoBO.getListEstornoEmpenhoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return estornoEmpenhoBO.getListEstornoEmpenhoPorCompetencia(competencia);
	}

	/**
	 * The cast throws ClassCastException for any bean that is not an EstornoEmpenho, and the
	 * empenho must be set, because its unit code and number are the first two columns.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		EstornoEmpenho estorno = (EstornoEmpenho) bean;
		super.criarLinha();
		// The width follows the record's own competência, not the released one, so 200712 gives 4
		// digits and 200801 or later gives 5. It must be set before the first addCampo, which
		// writes the unit code with this width.
		impExpUnidOrcamentaria.setTamanho(estorno.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(estorno.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(estorno.getEmpenho().getNumeroEmpenho());
		super.addCampo(estorno.getNumeroEstorno());
		super.addCampo(estorno.getDataEstorno());
		super.addCampo(estorno.getValorEstorno());
		super.addCampo(estorno.getDescricaoMotivoEstorno());
		return super.getLinha();
	}

	/** The empenho is looked up in the year of the released competência; a missing one is reported with 1631. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		EstornoEmpenho estorno = new EstornoEmpenho();
		// Integer division turns the competência into its year, so 200803 / 100 = 2008 and the
		// empenho may come from any month of that year. This lookup takes the empenho number
		// before the unit code, unlike the lookups used for the other estornos.
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getCompetenciaLiberada() / 100);
		// The check is given lstErro to record into, and the empenho that is set below is whatever
		// the lookup returned.
		super.verificarBean(empenho, 1631L, lstErro);
		// The date is read once into a local so that the same value is checked and then stored.
		Date dataEstorno = super.getValorDate(map, CAMPO_DATA_ESTORNO);
		super.verificarData(dataEstorno, "Estorno de empenho", lstErro);
		estorno.setEmpenho(empenho);
		// The estorno number is read as a long, which matches the 16-digit integer field
		// registered for it.
		estorno.setNumeroEstorno(super.getValorLong(map, CAMPO_NUMERO_ESTORNO));
		estorno.setDataEstorno(dataEstorno);
		estorno.setValorEstorno(super.getValorDouble(map, CAMPO_VALOR_ESTORNO));
		estorno.setDescricaoMotivoEstorno(super.getValorString(map, CAMPO_DESCRICAO_MOTIVO_ESTORNO));
		// The stored competência is what gerarLinha later uses to choose the unit code's width, so
		// a record imported under 200905 is exported with 5 digits.
		estorno.setCompetencia(super.getCompetenciaLiberada());
		return estorno;
	}

	/**
	 * The unique-key check belongs wholly to the business object, and a duplicate surfaces as its
	 * SfingeUniqueKeyException.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		estornoEmpenhoBO.verificarChaveUnica(bean);
	}

	/**
	 * The import rules live in the business object's verificarRegraImportacao, whose name differs
	 * from this method's.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoEmpenhoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Persisting the bean is left to the business object's insereImportacao.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		estornoEmpenhoBO.insereImportacao(bean);
	}

	/**
	 * Applies the remessa rules to one record, while the List-only overload at the end runs them
	 * with no single bean.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		estornoEmpenhoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * The answer comes straight from the business object, and nothing here changes it.
	 */
	public boolean verificarRegraIndividual() {
		return estornoEmpenhoBO.verificarRegraIndividual();
	}

	/**
	 * Runs the remessa rules with only the error list, leaving it to the business object to decide
	 * what they cover.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		estornoEmpenhoBO.verificarRegraNegocioRem(lstErro);
	}
}
