/*
 * Maps each line of the MOVIMENTODIVIDA.TXT layout to a MovimentoDivida and back. iniciar creates
 * the MovimentoDividaBO that the other methods use and registers the fields in file order: the
 * number of the debt's contract, the tipo de movimento and the date, which make the key, and the
 * value. On import gerarBean finds the unit's debt by its contract and the tipo de movimento by
 * code. Checks, insertion and listing are delegated to the business object, whose remessa rule
 * reconciles the debts with the accounts.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentodivida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida.DividaBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida.MovimentoDividaBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MovimentoDividaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String MOVIMENTODIVIDA = "MOVIMENTODIVIDA.TXT";

	private static final String CAMPO_NUMERO_CONTRATO = "numeroContrato";
	private static final String CAMPO_CODIGO_TIPO_MOVIMENTO = "codigoTipoMovimento";
	private static final String CAMPO_DATA_MOVIMENTO = "dataMovimento";
	private static final String CAMPO_VALOR_MOVIMENTACAO = "valorMovimentacao";

	/** Created in iniciar, which every other method needs to have run. */
	private MovimentoDividaBO movimentoDividaBO;

	public MovimentoDividaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		movimentoDividaBO = new MovimentoDividaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONTRATO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_MOVIMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_MOVIMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_VALOR_MOVIMENTACAO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return MOVIMENTODIVIDA;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return movimentoDividaBO.getMovimentoDividaCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return movimentoDividaBO.getMovimentoDividaCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		MovimentoDivida movimento = (MovimentoDivida) bean;
		super.criarLinha();
		super.addCampo(movimento.getDivida().getNumerocontratodivida());
		super.addCampo(movimento.getTipomovimentodivida().getCodigo());
		super.addCampo(movimento.getDataMovimento());
		super.addCampo(movimento.getValorMovimentacao());
		return super.getLinha();
	}

	/** A debt not found is reported with 6931, a tipo de movimento missing from its table with 6932. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		MovimentoDivida movimento = new MovimentoDivida();
		String numeroContrato = super.getValorString(map, CAMPO_NUMERO_CONTRATO);
		Divida divida = new DividaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroContrato);
		super.verificarBean(divida, 6931L, lstErro, new String[] { numeroContrato });
		Date dataMovimento = super.getValorDate(map, CAMPO_DATA_MOVIMENTO);
		super.verificarData(dataMovimento, "Movimento de dívida", lstErro);
		movimento.setDivida(divida);
		movimento.setTipomovimentodivida((Tipomovimentodivida) super.getTabelaBasica(Tipomovimentodivida.class, map, CAMPO_CODIGO_TIPO_MOVIMENTO, 6932L,
			lstErro));
		movimento.setDataMovimento(dataMovimento);
		movimento.setValorMovimentacao(super.getValorDouble(map, CAMPO_VALOR_MOVIMENTACAO));
		movimento.setCompetencia(super.getCompetenciaLiberada());
		return movimento;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		movimentoDividaBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		movimentoDividaBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		movimentoDividaBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		movimentoDividaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return movimentoDividaBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		movimentoDividaBO.verificarRegraNegocioRem(lstErro);
	}
}
