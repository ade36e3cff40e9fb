/*
 * Maps each line of the SUBEMPENHO.TXT layout to a Subempenho and back. iniciar creates the
 * SubempenhoBO that the other methods use and registers the fields in file order: the empenho
 * (unidade orçamentária and number), the subempenho's number, date of issue and value. On import
 * gerarBean finds the empenho in the year of the released competência. Checks, insertion and
 * listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.subempenho.SubempenhoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SubempenhoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String SUBEMPENHO = "SUBEMPENHO.TXT";

	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_DATA_EMISSAO = "dataEmissao";
	private static final String CAMPO_VALOR_SUBEMPENHO = "valorSubempenho";

	/** Created in iniciar, which every other method needs to have run. */
	private SubempenhoBO subempenhoBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public SubempenhoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		subempenhoBO = new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_EMISSAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return SUBEMPENHO;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return subempenhoBO.getLstSubempenhoCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return subempenhoBO.getLstSubempenhoCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Subempenho subempenho = (Subempenho) bean;
		super.criarLinha();
		impExpUnidOrcamentaria.setTamanho(subempenho.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(subempenho.getEmpenho().getCodigoUnidadeOrcamentaria());
		super.addCampo(subempenho.getEmpenho().getNumeroEmpenho());
		super.addCampo(subempenho.getNumeroSubempenho());
		super.addCampo(subempenho.getDataEmissao());
		super.addCampo(subempenho.getValorSubempenho());
		return super.getLinha();
	}

	/** The empenho is looked up in the year of the released competência; a missing one is reported with 1631. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Subempenho subempenho = new Subempenho();
		Empenho empenho = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA), super.getCompetenciaLiberada() / 100);
		super.verificarBean(empenho, 1631L, lstErro);
		Date dataEmissao = super.getValorDate(map, CAMPO_DATA_EMISSAO);
		super.verificarData(dataEmissao, "Subempenho", lstErro);
		subempenho.setEmpenho(empenho);
		subempenho.setNumeroSubempenho(super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO));
		subempenho.setDataEmissao(dataEmissao);
		subempenho.setValorSubempenho(super.getValorDouble(map, CAMPO_VALOR_SUBEMPENHO));
		subempenho.setCompetencia(super.getCompetenciaLiberada());
		return subempenho;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		subempenhoBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		subempenhoBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		subempenhoBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		subempenhoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return subempenhoBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		subempenhoBO.verificarRegraNegocioRem(lstErro);
	}
}
