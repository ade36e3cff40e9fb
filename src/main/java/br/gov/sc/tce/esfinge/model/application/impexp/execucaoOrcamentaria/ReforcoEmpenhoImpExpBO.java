/*
 * Maps each line of the REFORCOEMPENHO.TXT layout to a ReforcoEmpenho and back. iniciar creates
 * the ReforcoEmpenhoBO that the other methods use and registers the fields in file order: the
 * empenho (unidade orçamentária and number), the reforço's number, date and value. On import
 * gerarBean finds the empenho in the year of the released competência. Checks, insertion and
 * listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.reforcoEmpenho.ReforcoEmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ReforcoEmpenhoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String REFORCOEMPENHO = "REFORCOEMPENHO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_REFORCO = "numeroReforco";
	private static final String CAMPO_DATA_REFORCO = "dataReforco";
	private static final String CAMPO_VALOR_REFORCO = "valorReforco";

	/** Created in iniciar, which every other method needs to have run. */
	private ReforcoEmpenhoBO reforcoEmpenhoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public ReforcoEmpenhoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		reforcoEmpenhoBO = new ReforcoEmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_REFORCO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_REFORCO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_REFORCO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return REFORCOEMPENHO;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return reforcoEmpenhoBO.getListReforcoEmpenhoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return reforcoEmpenhoBO.getListReforcoEmpenhoPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ReforcoEmpenho reforco = (ReforcoEmpenho) bean;
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(reforco.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(reforco.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(reforco.getEmpenho().getNumeroEmpenho());
		super.addCampo(reforco.getNumeroReforco());
		super.addCampo(reforco.getDataReforco());
		super.addCampo(reforco.getValorReforco());
		return super.getLinha();
	}

	/** The empenho is looked up in the year of the released competência; a missing one is reported with 1631. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ReforcoEmpenho reforco = new ReforcoEmpenho();
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getCompetenciaLiberada() / 100);
		super.verificarBean(empenho, 1631L, lstErro);
		Date dataReforco = super.getValorDate(map, CAMPO_DATA_REFORCO);
		super.verificarData(dataReforco, "Reforço de empenho", lstErro);
		reforco.setEmpenho(empenho);
		reforco.setNumeroReforco(super.getValorLong(map, CAMPO_NUMERO_REFORCO));
		reforco.setDataReforco(dataReforco);
		reforco.setValorReforco(super.getValorDouble(map, CAMPO_VALOR_REFORCO));
		reforco.setCompetencia(super.getCompetenciaLiberada());
		return reforco;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		reforcoEmpenhoBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		reforcoEmpenhoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		reforcoEmpenhoBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		reforcoEmpenhoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return reforcoEmpenhoBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		reforcoEmpenhoBO.verificarRegraNegocioRem(lstErro);
	}
}
