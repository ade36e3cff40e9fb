/*
 * Exports and imports cancellations of restos a pagar as fixed-layout text lines, handing storage
 * and rule checks to CancelaRestosBO. iniciar must run first: it creates that delegate and
 * registers the column layout, and every other method relies on both. On export, getListaRegistro
 * fetches a competência's cancellations and gerarLinha turns each into a line. On import,
 * gerarBean resolves the empenho, subempenho and RestosAPagar behind a row and builds a new
 * cancellation or merges into one already stored. The remaining import methods then pass that bean
 * to the delegate for checks and insertion.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.CancelamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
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
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.cancelaRestos.CancelaRestosBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.restosaPagar.RestosaPagarBO;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class CancelamentoRestosAPagarImpExpBO extends ImpExpConfigBO implements IRemConfigBO {
	/**
	 * Name of the intermediate text file, returned by getNomeArquivoIntermediario.
	 */
	public static final String CANCELAMENTORESTOSAPAGAR = "CANCELAMENTORESTOSPAGAR.TXT"; //$NON-NLS-1$

	//campos
	private static final String CAMPO_CODIGO_UNIDADE_ORCAMENTARIA = "codigoUnidadeOrcamentaria"; //$NON-NLS-1$
	private static final String CAMPO_ANO_EMPENHO = "anoEmpenho"; //$NON-NLS-1$
	private static final String CAMPO_NUMERO_EMPENHO = "numeroEmpenho"; //$NON-NLS-1$
	private static final String CAMPO_NUMERO_SUBEMPENHO = "numeroSubempenho"; //$NON-NLS-1$
	private static final String CAMPO_DATA_CANCELAMENTO = "dataCancelamento"; //$NON-NLS-1$
	private static final String CAMPO_DESCRICAO_MOTIVO_CANCELAMENTO = "descricaoMotivoCancelamento"; //$NON-NLS-1$
	private static final String CAMPO_VALOR_PROCESSADO = "valorProcessado"; //$NON-NLS-1$
	private static final String CAMPO_VALOR_NAO_PROCESSADO = "valorNaoProcessado"; //$NON-NLS-1$

	/**
	 * Created in iniciar and null before it, so every delegating method needs iniciar to have run
	 * first.
	 */
	private CancelaRestosBO cancelaRestosBO;
	/**
	 * Kept as a field so gerarLinha can change this column's width per record after iniciar has
	 * registered it.
	 */
	private ImpExpConfig impExpUnidOrcamentaria;
	/**
	 * Construtor principal.
	 *
	 * @param sessionID Sessão do usuário.
	 * @param identificadorUnidadeGestora Identificador da unidade gestora.
	 */
	public CancelamentoRestosAPagarImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Uses the base class's released competência; the overload below takes the competência
	 * explicitly.
	 */
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return cancelaRestosBO.getLstCancelamentoPorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * @param bean
	 * @param lstErro
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		cancelaRestosBO.verificarRegraNegocioRem(bean,lstErro);
	}

	public boolean verificarRegraIndividual(){
		return cancelaRestosBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException{
		cancelaRestosBO.verificarRegraNegocioRem(lstErro);
	}


	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return cancelaRestosBO.getLstCancelamentoPorCompetencia(competencia);
	}

	/**
	 * Appends the fields in the same order iniciar registered them, into the buffer that
	 * criarLinha starts and getLinha returns.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		CancelamentoRestosAPagar CancelamentoRestosAPagar = (CancelamentoRestosAPagar) bean;
		super.criarLinha();
		// Width follows the record's own competência rather than the session's, e.g. 200712 gives
		// 4 and 200801 gives 5. The shared config object keeps that width until the next call.
		if (CancelamentoRestosAPagar.getCompetencia() >= 200801) {
			this.impExpUnidOrcamentaria.setTamanho(5);
		} else {
			this.impExpUnidOrcamentaria.setTamanho(4);
		}

		/*
		 * campo codigoUnidadeOrcamentaria
		 */
		if (CancelamentoRestosAPagar.getRestosapagar().getEmpenho() != null) {
			super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getEmpenho().getCodigoUnidadeOrcamentaria());
		} else {
			super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getCodigoUnidadeOrcamentaria());
		}
		super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getAnoempenho());
		if (CancelamentoRestosAPagar.getRestosapagar().getEmpenho() != null) {
			super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getEmpenho().getNumeroEmpenho());
		} else {
			super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getNumeroEmpenho());
		}

		// Same fallback for the subempenho number.
		if (CancelamentoRestosAPagar.getRestosapagar().getSubempenho() != null) {
			super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getSubempenho().getNumeroSubempenho());
		} else {
			super.addCampo(CancelamentoRestosAPagar.getRestosapagar().getNumeroSubempenho());
		}

		super.addCampo(CancelamentoRestosAPagar.getDatacancelamento());

		super.addCampo(CancelamentoRestosAPagar.getDescricaomotivocancelamento());

		super.addCampo(CancelamentoRestosAPagar.getValorprocessado());
		
		super.addCampo(CancelamentoRestosAPagar.getValornaoprocessado());

		return super.getLinha();
	}

	/**
	 * The add order fixes the column order, which gerarLinha must follow. The unit-code width
	 * starts from the base class's isMaiorIgual2008 and is overridden per record in gerarLinha.
	 */
	public void iniciar() throws ImpExpException {
		cancelaRestosBO = new CancelaRestosBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		if (super.isMaiorIgual2008()) {
			impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true);
		} else {
			impExpUnidOrcamentaria = new ImpExpConfig(CAMPO_CODIGO_UNIDADE_ORCAMENTARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true);
		}
		super.add(impExpUnidOrcamentaria);
		super.add(new ImpExpConfig(CAMPO_ANO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_EMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SUBEMPENHO, ImpExpConfig.TIPO_VALOR_INTEIRO, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_DATA_CANCELAMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_MOTIVO_CANCELAMENTO, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_PROCESSADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_VALOR_NAO_PROCESSADO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return CANCELAMENTORESTOSAPAGAR;
	}

	/**
	 * Problems are appended to lstErro instead of thrown, and a bean is always returned, so its
	 * restosapagar may be null when lookups fail.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		RestosaPagarBO restosaPagarBO = new RestosaPagarBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		EmpenhoBO empenhoBO = new EmpenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		SubempenhoBO subempenhoBO = new SubempenhoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		CancelamentoRestosAPagar cancelamentoJaRegistrado = null;

		CancelamentoRestosAPagar cancelarestos = new CancelamentoRestosAPagar();

		// Each value is read by the field name registered in iniciar.
		int codigoUnidadeOrcamentaria = super.getValorInt(map, CAMPO_CODIGO_UNIDADE_ORCAMENTARIA);
		int anoEmpenho = super.getValorInt(map, CAMPO_ANO_EMPENHO);
		long numeroEmpenho = super.getValorLong(map, CAMPO_NUMERO_EMPENHO);
		long numeroSubempenho = super.getValorLong(map, CAMPO_NUMERO_SUBEMPENHO);
		Date dataCancelamento = super.getValorDate(map, CAMPO_DATA_CANCELAMENTO);
		String descricaoMotivoCancelamento = super.getValorString(map, CAMPO_DESCRICAO_MOTIVO_CANCELAMENTO);
		double valorProcessado = super.getValorDouble(map, CAMPO_VALOR_PROCESSADO);
		double valorNaoProcessado = super.getValorDouble(map, CAMPO_VALOR_NAO_PROCESSADO);

		long competencia = super.getCompetenciaLiberada();

		// Takes the first four digits of the competência, e.g. 201305 gives 2013.
		int anoCompetencia = Integer.parseInt((String.valueOf(super.getCompetenciaLiberada())).substring(0, 4));
		GregorianCalendar gc = new GregorianCalendar(anoCompetencia, 1, 1);

		super.verificarData(dataCancelamento, "Cancelamento Restos a Pagar", lstErro); //$NON-NLS-1$

		Empenho empenhoBean = null;
		Subempenho subempenhoBean = null;
		RestosAPagar restosapagarBean = null;

		/*
		 * Nas ugs estadual modular, empenho e subempenho só são buscados e validados a partir do ano de início do sistema
		 */
		if (this.isUGEstadualModular()) {
			// Rows whose anoEmpenho is below this year skip the empenho and subempenho lookups, so
			// both beans stay null.
			int anoInicioSistema = 2009;
			if (anoEmpenho >= anoInicioSistema) {
				empenhoBean = empenhoBO.getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, anoEmpenho);
				super.verificarBean(empenhoBean, 1631L, lstErro);
				// Number 0 means no subempenho. The lookup needs the found empenho's id, so it
				// runs only when both are present.
				if (empenhoBean != null && numeroSubempenho != 0) {
					subempenhoBean = subempenhoBO.getChaveUnica(numeroSubempenho, empenhoBean.getId());
					super.verificarBean(subempenhoBean, 1632L, lstErro);
				}
			}


			if (anoEmpenho >= anoInicioSistema) {
				// From the start year on, the numbers passed come from the found beans, or 0 when
				// they were not found, not from the file. Before it, the raw file numbers are
				// used.
				restosapagarBean = restosaPagarBO.getChaveUnica(anoEmpenho, codigoUnidadeOrcamentaria, empenhoBean, subempenhoBean, (empenhoBean == null ? 0 : empenhoBean.getNumeroEmpenho()), (subempenhoBean == null ? 0 : subempenhoBean.getNumeroSubempenho()));
			} else {
				restosapagarBean = restosaPagarBO.getChaveUnica(anoEmpenho, codigoUnidadeOrcamentaria, empenhoBean, subempenhoBean, numeroEmpenho, numeroSubempenho);
			}

			/*
			 * Nas ugs estadual normal e municipal, a parte de empenho devera continuar a mesma feita normalmente
			 */
		} else {

			// Unlike the modular branch, a missing empenho or subempenho gets no error of its own
			// here; it shows up only through the RestosAPagar check below.
			empenhoBean = empenhoBO.getChaveUnica(numeroEmpenho, codigoUnidadeOrcamentaria, anoEmpenho);

			if (empenhoBean != null && numeroSubempenho != 0) {
				subempenhoBean = subempenhoBO.getChaveUnica(numeroSubempenho, empenhoBean.getId());
			}

			if (empenhoBean != null) {
				// With an empenho found, the unit code and number come from it rather than from
				// the file row.
				restosapagarBean = restosaPagarBO.getChaveUnica(anoEmpenho, empenhoBean.getCodigoUnidadeOrcamentaria(), empenhoBean, subempenhoBean,  empenhoBean.getNumeroEmpenho(), (subempenhoBean == null ? 0 : subempenhoBean.getNumeroSubempenho()));
			} else {
				restosapagarBean = restosaPagarBO.getChaveUnica(anoEmpenho, codigoUnidadeOrcamentaria, empenhoBean, subempenhoBean, numeroEmpenho, numeroSubempenho);		
			}

		}

		// Records error 1629 in lstErro when no RestosAPagar matched.
		super.verificarBean(restosapagarBean, 1629L, lstErro);
		
		// Nas ugs estadual modular, um cancelamento já registrado para o mesmo restos a pagar e data tem os valores somados
		if(this.isUGEstadualModular() && restosapagarBean != null){
			// An existing cancellation is matched by the RestosAPagar identifier together with the
			// cancellation date.
			cancelamentoJaRegistrado = cancelaRestosBO.getChaveUnica(restosapagarBean.getIdentificador(), dataCancelamento);
		}

		// A match gets the row's amounts added to its stored ones and is returned itself, e.g.
		// stored processed 100.00 plus row 50.00 gives 150.00. Its description and competência
		// stay unchanged.
		if (cancelamentoJaRegistrado != null && this.isUGEstadualModular()) {
			cancelamentoJaRegistrado.setValornaoprocessado(cancelamentoJaRegistrado.getValornaoprocessado() + valorNaoProcessado);
			cancelamentoJaRegistrado.setValorprocessado(cancelamentoJaRegistrado.getValorprocessado() + valorProcessado);
			cancelarestos = cancelamentoJaRegistrado;
		} else {
			cancelarestos.setRestosapagar(restosapagarBean);
			cancelarestos.setDatacancelamento(dataCancelamento);
			cancelarestos.setDescricaomotivocancelamento(descricaoMotivoCancelamento);
			cancelarestos.setValorprocessado(valorProcessado);
			cancelarestos.setValornaoprocessado(valorNaoProcessado);
			cancelarestos.setCompetencia((int) competencia);
		}
		return cancelarestos;
	}

	/**
	 * Modular UGs swallow the unique-key violation, because gerarBean merges duplicates into the
	 * stored record. Other UGs get it rethrown.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		try{
			cancelaRestosBO.verificarChaveUnica(bean);
		}catch(SfingeUniqueKeyException e){
			if(!this.isUGEstadualModular()){
				throw e;
			}
		}
	}

	/**
	 * @param bean
	 * @param lstErro
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		cancelaRestosBO.verificarRegraImportacao(bean,lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		cancelaRestosBO.insereImportacao(bean);
	}
}
