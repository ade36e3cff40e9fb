/*
 * Maps each line of the TRANSFERENCIANAOPROCESSADOPROCESSADO.TXT layout to a
 * TransferenciaNaoProcessadoProcessado and back. iniciar creates the NaoProcesParaProcesBO that the
 * other methods use and registers the fields in file order: the restos a pagar (unidade
 * orçamentária, year, empenho and subempenho numbers), the date of the transfer, which with it
 * makes the key, and the value. On import gerarBean finds the unit's restos a pagar. Checks,
 * insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TransferenciaNaoProcessadoProcessado;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.naoProcesParaProces.NaoProcesParaProcesBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar.RestosaPagarBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Layout, BO setup and line building come from the inherited ImpExpConfigBO through add,
 * criarLinha, addCampo and getLinha; every other step hands the bean on to naoProcesParaProcesBO.
 */
public class TransferenciaNaoProcessadoProcessadoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String TRANSFERENCIANAOPROCESSADOPROCESSADO = "TRANSFERENCIANAOPROCESSADOPROCESSADO.TXT";

	/**
	 * gerarBean reads values from the parsed map by these names, so each must match the name that
	 * iniciar gives its ImpExpConfig.
	 */
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria";
	private static final String CAMPO_ANO_EMPENHO = "anoEmpenho";
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho";
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho";
	private static final String CAMPO_DATA_TRANSFERENCIA = "dataTransferencia";
	private static final String CAMPO_VALOR_TRANSFERENCIA = "valorTransferencia";

	/** Created in iniciar, which every other method needs to have run. */
	private NaoProcesParaProcesBO naoProcesParaProcesBO;

	/** Kept so that gerarLinha can give it each record's width. */
	private ImpExpConfig impExpUnidOrcamentaria;

	public TransferenciaNaoProcessadoProcessadoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The unit code is 5 digits wide from 2008 on and 4 before; the add order is the column order. */
	public void iniciar() throws ImpExpException {
		// Created before the fields are added and replaced on each call, so every delegating
		// method below depends on iniciar having run first.
		naoProcesParaProcesBO = new NaoProcesParaProcesBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// At setup the width follows the program's released competência; gerarLinha resets it for
		// each record it writes.
		impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, super.isMaiorIgual2008() ? 5 : 4, true, true);
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_ANO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		// The only key field whose fourth argument is false, so a restos a pagar without a
		// subempenho can leave it blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_TRANSFERENCIA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		// Required but outside the key, like the other values of this layout.
		super.add(new ImpExpConfig(CAMPO_VALOR_TRANSFERENCIA, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	/**
	 * The class holds only the BO and the configs, so there is nothing to release here.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return TRANSFERENCIANAOPROCESSADOPROCESSADO;
	}

	/**
	 * Lists the released competência; the overload below takes any competência, for example to
	 * export an earlier one.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return naoProcesParaProcesBO.getListTransferenciaNaoProcessadoProcessadoPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return naoProcesParaProcesBO.getListTransferenciaNaoProcessadoProcessadoPorCompetencia(competencia);
	}

	/**
	 * Fields are positional, so the addCampo order must match the add order in iniciar; the key
	 * columns come from the linked restos a pagar, which must be present.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		TransferenciaNaoProcessadoProcessado transferencia = (TransferenciaNaoProcessadoProcessado) bean;
		RestosAPagar restos = transferencia.getRestosapagar();
		super.criarLinha();
		// The shared config is changed for each record before the unit code is added: competência
		// 200712 gives 4 digits, 200801 gives 5.
		impExpUnidOrcamentaria.setTamanho(transferencia.getCompetencia() >= 200801 ? 5 : 4);
		super.addCampo(restos.getCodigoUnidadeOrcamentaria());
		super.addCampo(restos.getAnoempenho());
		super.addCampo(restos.getNumeroEmpenho());
		// Subempenho 0 means none and goes out as an empty field, the same form gerarBean reads
		// back as 0; 37 is written as 37.
		super.addCampo(restos.getNumeroSubempenho() == 0 ? null : new Long(restos.getNumeroSubempenho()));
		super.addCampo(transferencia.getDatatransferencia());
		super.addCampo(transferencia.getValortransferencia());
		return super.getLinha();
	}

	/** A restos a pagar not found is reported with 1629. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TransferenciaNaoProcessadoProcessado transferencia = new TransferenciaNaoProcessadoProcessado();
		// A new RestosaPagarBO is built for each line; its lookup takes the year before the unit
		// code, unlike the file, which puts the unit first.
		RestosAPagar restos = new RestosaPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getRestosAPagar(
			super.getValorInt(map, CAMPO_ANO_EMPENHO), super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA),
			super.getValorLong(map, CAMPO_NUMERO_EMPENHO), super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO));
		super.verificarBean(restos, 1629L, lstErro);
		Date dataTransferencia = super.getValorDate(map, CAMPO_DATA_TRANSFERENCIA);
		// The text names the record in any error this date check adds to lstErro.
		super.verificarData(dataTransferencia, "Transferência de restos a pagar", lstErro);
		transferencia.setRestosapagar(restos);
		transferencia.setDatatransferencia(dataTransferencia);
		transferencia.setValortransferencia(super.getValorDouble(map, CAMPO_VALOR_TRANSFERENCIA));
		// The competência comes from the program, not the file, so imported lines belong to the
		// released competência that getListaRegistro() lists.
		transferencia.setCompetencia(super.getCompetenciaLiberada());
		return transferencia;
	}

	/**
	 * Key, import-rule and insert steps pass the bean as it is to the business object, which owns
	 * the checks.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		naoProcesParaProcesBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		naoProcesParaProcesBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		naoProcesParaProcesBO.insereImportacao(bean);
	}

	/**
	 * The per-record form of the remessa check; the overload below checks the whole list.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		naoProcesParaProcesBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * The BO decides whether the remessa rules run per record, and this method only reports its
	 * answer.
	 */
	public boolean verificarRegraIndividual() {
		return naoProcesParaProcesBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		naoProcesParaProcesBO.verificarRegraNegocioRem(lstErro);
	}
}
