/*
 * Maps each line of the BAIXAPAGAMENTORESTOSPAGAR.TXT layout to a BaixaPagamentoRestosAPagar and
 * back. iniciar creates the BaixaRestosBO that the other methods use and registers the fields in
 * file order: the restos a pagar (unidade orçamentária, year, empenho and subempenho numbers), the
 * nota de liquidação and date of the payment, which with it make the key, the value and, for an
 * advanced resource, its type and the deadline of its prestação de contas. On import gerarBean
 * finds the unit's restos a pagar. Checks, insertion and listing are delegated to the business
 * object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRecursoAntecipado;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.baixaRestos.BaixaRestosBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar.RestosaPagarBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An instance keeps the BaixaRestosBO and the column layout that iniciar builds, and gerarLinha
 * changes one of those columns for each record, so lines from one instance are produced one after
 * another.
 */
public class BaixaPagamentoRestosAPagarImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * getNomeArquivoIntermediario returns this name, so the intermediate file is read and written
	 * under it exactly as spelled.
	 */
	public static final String BAIXAPAGAMENTORESTOSAPAGAR = "BAIXAPAGAMENTORESTOSPAGAR.TXT";

	/**
	 * These keys name the columns in iniciar and read the parsed values in gerarBean, so each pair
	 * has to match.
	 */
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_ANO_EMPENHO = "anoEmpenho";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_NOTA_LIQUIDACAO = "notaLiquidacao";
	private static final String CAMPO_DATA_BAIXA = "dataBaixa";
	private static final String CAMPO_VALOR_BAIXA = "valorBaixa";
	private static final String CAMPO_CODIGO_TIPO_RECURSO_ANTECIPADO = "codigoTipoRecursoAntecipado";
	private static final String CAMPO_DATA_LIMITE_PRESTACAO_CONTAS = "dataLimitePrestacaoContas";

	/** Created in iniciar, which every other method needs to have run. */
	private BaixaRestosBO baixaRestosBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public BaixaPagamentoRestosAPagarImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		baixaRestosBO = new BaixaRestosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The width set here, from isMaiorIgual2008, is used for reading an import. gerarLinha
		// later resets the same object from each record's own competência.
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		// The year comes from the file rather than from the competência, so a restos a pagar from
		// any earlier year can be reached.
		super.add(new ImpExpConfig(CAMPO_ANO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		// The subempenho and the nota are part of the key but are not required, so a payment on a
		// whole empenho leaves them blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_NOTA_LIQUIDACAO, ImpExpConfig.TIPO_CARACTER, 20, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_BAIXA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_BAIXA, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		// The type and the deadline are optional. The type is only looked up in gerarBean when its
		// column is not blank.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_RECURSO_ANTECIPADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_LIMITE_PRESTACAO_CONTAS, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return BAIXAPAGAMENTORESTOSAPAGAR;
	}

	/**
	 * With no competência given, the listing uses the one released in the session.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return baixaRestosBO.getListBaixaRestosPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return baixaRestosBO.getListBaixaRestosPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		BaixaPagamentoRestosAPagar baixa = (BaixaPagamentoRestosAPagar) bean;
		RestosAPagar restos = baixa.getRestosapagar();
		super.criarLinha();
		// This sets the width per record. For example, competência 200712 writes the unit code in
		// 4 digits and 200801 writes it in 5, whatever width iniciar chose.
		impExpUnidOrcamentaria.setTamanho(baixa.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(restos.getCodigoUnidadeOrcamentaria());
		super.addCampo(restos.getAnoempenho());
		super.addCampo(restos.getNumeroEmpenho());
		// A subempenho number of 0 means there is none, so the column is written empty instead of
		// as 0.
		super.addCampo(restos.getNumeroSubempenho() == 0 ? null : new Long(restos.getNumeroSubempenho()));
		super.addCampo(baixa.getNotaLiquidacao());
		super.addCampo(baixa.getDatabaixa());
		super.addCampo(baixa.getValorbaixa());
		// A payment with no type of advanced resource writes an empty column; otherwise the column
		// holds the type's code.
		super.addCampo(baixa.getTiporecursoantecipado() == null ? null : new Integer(baixa.getTiporecursoantecipado().getCodigo()));
		super.addCampo(baixa.getDatalimiteprestacaocontas());
		return super.getLinha();
	}

	/** A restos a pagar not found is reported with 1629, a type of advanced resource with 6929; a blank nota stands for none. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		BaixaPagamentoRestosAPagar baixa = new BaixaPagamentoRestosAPagar();
		// The restos a pagar is found by year, unit, empenho and subempenho, all read from this
		// line. The empenho and subempenho importers instead search in the released competência's
		// year.
		RestosAPagar restos = new RestosaPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getRestosAPagar(
			super.getValorInt(map, CAMPO_ANO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA),
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO));
		// A null result records error 1629 in lstErro. The later fields are still read and checked
		// here, and baixa keeps the null restos.
		super.verificarBean(restos, 1629L, lstErro);
		String notaLiquidacao = super.getValorString(map, CAMPO_NOTA_LIQUIDACAO);
		Date dataBaixa = super.getValorDate(map, CAMPO_DATA_BAIXA);
		Date dataLimite = super.getValorDate(map, CAMPO_DATA_LIMITE_PRESTACAO_CONTAS);
		// Each date is checked under its own label, so a message names which date was wrong.
		super.verificarData(dataBaixa, "Baixa de restos a pagar", lstErro);
		super.verificarData(dataLimite, "Limite da prestação de contas", lstErro);
		// This tests the raw string because a blank code has to leave the type null rather than
		// look up some default. A code the table lacks is reported with 6929.
		if (super.getValorString(map, CAMPO_CODIGO_TIPO_RECURSO_ANTECIPADO).length() > 0)
			baixa.setTiporecursoantecipado((TipoRecursoAntecipado) super.getTabelaBasica(TipoRecursoAntecipado.class, map,
				CAMPO_CODIGO_TIPO_RECURSO_ANTECIPADO, 6929L, lstErro));
		baixa.setRestosapagar(restos);
		// Storing null rather than an empty string keeps a blank nota the same as none when it is
		// written back out.
		baixa.setNotaLiquidacao(notaLiquidacao.length() == 0 ? null : notaLiquidacao);
		baixa.setDatabaixa(dataBaixa);
		baixa.setValorbaixa(super.getValorDouble(map, CAMPO_VALOR_BAIXA));
		baixa.setDatalimiteprestacaocontas(dataLimite);
		// The released competência stored here is what gerarLinha later uses to choose the unit
		// code's width when exporting this record.
		baixa.setCompetencia(super.getCompetenciaLiberada());
		return baixa;
	}

	/**
	 * The uniqueness test on the key columns (restos a pagar, nota and date) is done entirely by
	 * BaixaRestosBO.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		baixaRestosBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		baixaRestosBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Saving is left to BaixaRestosBO, which receives the bean that gerarBean built.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		baixaRestosBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		baixaRestosBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Whether per-record remessa checks apply is decided by BaixaRestosBO, not by the layout.
	 */
	public boolean verificarRegraIndividual() {
		return baixaRestosBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		baixaRestosBO.verificarRegraNegocioRem(lstErro);
	}
}
