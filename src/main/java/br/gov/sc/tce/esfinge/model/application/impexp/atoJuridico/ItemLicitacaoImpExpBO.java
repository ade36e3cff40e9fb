/*
 * Reads and writes bid-item (ItemLicitacao) records under the file name ITEMLICITACAO.TXT. The
 * column set depends on the competência. iniciar must run first: it creates the ItemLicitacaoBO
 * that every delegating method uses, and it adds the estimated-value and ME-indicator columns only
 * when the inherited isMaiorIgual checks allow. gerarLinha writes each record by its own
 * competência. It emits null placeholders for columns kept but no longer filled, and removes the
 * shared optional configs for older records. gerarBean reads the same columns back, links the item
 * to its ProcessoLicitatorio by number, and accumulates errors in lstErro.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao.ItemLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ItemLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {
	public static final String ITEMLICITACAO = "ITEMLICITACAO.TXT";

	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";

	private static final String CAMPO_NUMERO_SEQUENCIAL_ITEM = "numeroSequencialItem";

	private static final String CAMPO_DESCRICAO_ITEM_LICITACAO = "descricaoItemLicitacao";

	private static final String CAMPO_DATA_HOMOLOGACAO = "dataHomologacaoItem";

	private static final String CAMPO_QUANTIDADE_ITEM_LICITACAO = "quantidadeItemLicitacao";

	private static final String CAMPO_NUMERO_LOTE = "numeroLote";

	private static final String CAMPO_DESCRICAO_UNIDADE_MEDIDA = "descricaoUnidadeMedida";

	private static final String CAMPO_VALOR_ESTIMADO_POR_ITEM = "valorEstimadoPorItem";

	private static final String CAMPO_INDICATIVO_ITEM_ME = "indicativoItemME";

	public ItemLicitacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * These configs are static and shared by all instances, so the same object added in iniciar
	 * can later be removed by reference in gerarLinha.
	 */
	private static final ImpExpConfig valorEstimadoPorItemImpExp = new ImpExpConfig(CAMPO_VALOR_ESTIMADO_POR_ITEM, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false);
	static final ImpExpConfig indicativoItemMEImpExp = new ImpExpConfig(CAMPO_INDICATIVO_ITEM_ME, ImpExpConfig.TIPO_LOGICO, 1, true, false);

	private ItemLicitacaoBO itemLicitacaoBO;

	@Override
	public void iniciar() throws ImpExpException {
		// Built eagerly here rather than lazily, so any delegating method called before iniciar
		// throws NullPointerException.
		itemLicitacaoBO = new ItemLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));

		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_ITEM, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));

		super.add(new ImpExpConfig(CAMPO_DESCRICAO_ITEM_LICITACAO, ImpExpConfig.TIPO_CARACTER, 100, true, false));

		super.add(new ImpExpConfig(CAMPO_DATA_HOMOLOGACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));

		super.add(new ImpExpConfig(CAMPO_QUANTIDADE_ITEM_LICITACAO, ImpExpConfig.TIPO_VALOR_QUANTIDADE, 16, true, false));

		super.add(new ImpExpConfig(CAMPO_NUMERO_LOTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, false, false));

		super.add(new ImpExpConfig(CAMPO_DESCRICAO_UNIDADE_MEDIDA, ImpExpConfig.TIPO_CARACTER, 50, false, false));

		// Optional columns are appended only at the end, after the fixed ones, so their presence
		// never shifts the earlier positions.
		if(isMaiorIgual2011())
			super.add(valorEstimadoPorItemImpExp);

		if(isMaiorIgual2017())
			super.add(indicativoItemMEImpExp);
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		return itemLicitacaoBO.getListaItemLicitacaoPorCompetencia(super
				.getCompetenciaLiberada());
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		itemLicitacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Whether rules are checked per record is decided entirely by ItemLicitacaoBO.
	 */
	@Override
	public boolean verificarRegraIndividual() {
		return itemLicitacaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		itemLicitacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return itemLicitacaoBO.getListaItemLicitacaoPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		// The item's ProcessoLicitatorio must be set, or the next call throws
		// NullPointerException.
		ItemLicitacao itemLicitacao = (ItemLicitacao) bean;
		super.criarLinha();
		super.addCampo(itemLicitacao.getProcessoLicitatorio()
				.getNumeroProcessoLicitatorio());
		super.addCampo(itemLicitacao.getNumeroSequencialItem());
		super.addCampo(itemLicitacao.getDescricaoItemLicitacao());

		// The homologation-date column keeps its position but is left empty for records from
		// 201201 on. For example, competência 201305 writes null, while 201107 writes the stored
		// date.
		if(itemLicitacao.getCompetencia() >= 201201L)
			super.addCampo(null);
		else
			super.addCampo(itemLicitacao.getDataHomologacaoItem());

		super.addCampo(itemLicitacao.getQuantidadeItemLicitado());
		super.addCampo(itemLicitacao.getNumeroLote());
		super.addCampo(itemLicitacao.getDescricaoUnidadeMedida());

		// Three cases apply. From 201201 a null placeholder is written. From 201101 through 201112
		// the stored estimated value is written. Below 201101 the column's config is removed
		// instead. For example, 201006 removes the column, 201108 writes the value and 201203
		// writes null.
		if(itemLicitacao.getCompetencia() >= 201201L)
			super.addCampo(null);
		else if(itemLicitacao.getCompetencia() >= 201101L)
			super.addCampo(itemLicitacao.getValorEstimadoPorItem());
		else
			super.remove(valorEstimadoPorItemImpExp);
		
		// From 201701 the ME indicator is written. For older records its config is removed, so the
		// line carries no such column.
		if(itemLicitacao.getCompetencia() >= 201701L) {
			addCampo(itemLicitacao.getIndicativoItemME());
		} else {
			super.remove(indicativoItemMEImpExp);
		}

		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ITEMLICITACAO;
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// A new ProcessoLicitatorioBO is created on every call and is used only for the lookup
		// below.
		ProcessoLicitatorioBO processoLicitatorioBO = new ProcessoLicitatorioBO(
				super.getSessionID(), super.getIdentificadorUnidadeGestora());

		ItemLicitacao itemLicitacao = new ItemLicitacao();

		String numeroProcessoLicitatorio = super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO);
		long numeroSequencialItem = super.getValorLong(map, CAMPO_NUMERO_SEQUENCIAL_ITEM);
		String descricaoItemLicitacao = super.getValorString(map, CAMPO_DESCRICAO_ITEM_LICITACAO);
		double quantidadeItemLicitado = super.getValorDouble(map, CAMPO_QUANTIDADE_ITEM_LICITACAO);
		int numeroLote = super.getValorInt(map, CAMPO_NUMERO_LOTE);
		String descricaoUnidadeMedida = super.getValorString(map, CAMPO_DESCRICAO_UNIDADE_MEDIDA);
		long competencia = super.getCompetenciaLiberada();
		// These defaults, 0 and null, stay in place whenever the competência checks below skip
		// reading the column.
		double valorEstimadoPorItem = 0;
		Boolean indicativoItemME = null;
		
		if(isMaiorIgual2017()){
			indicativoItemME = super.getValorObjetoBoolean(map, CAMPO_INDICATIVO_ITEM_ME);
		}

		// The estimated value is read only when isMaiorIgual2011 is true and isMaiorIgual2012 is
		// false. In that window a value of exactly 0 adds error 51462L but does not stop the
		// import.
		if(!isMaiorIgual2012() && isMaiorIgual2011()){
			valorEstimadoPorItem = super.getValorDouble(map, CAMPO_VALOR_ESTIMADO_POR_ITEM);
			if(valorEstimadoPorItem == 0) {
				lstErro.add(new SfingeBusinessException(51462L));
			}
		}

		Date dataHomologacaoItem;

		// The date is read and checked only when isMaiorIgual2012 is false. Otherwise it is stored
		// as null, which mirrors the null placeholder that gerarLinha writes.
		if(!isMaiorIgual2012()) {
			dataHomologacaoItem = super.getValorDate(map, CAMPO_DATA_HOMOLOGACAO);
			super.verificarData(dataHomologacaoItem, "Homologação do item ", lstErro);
		}
		else
			dataHomologacaoItem = null;

		// The process is found by its number. verificarBean receives the result with error code
		// 1021L, and the item is linked to whatever the lookup returned.
		ProcessoLicitatorio processoLicitatorioBean = (ProcessoLicitatorio) processoLicitatorioBO.getChaveUnica(numeroProcessoLicitatorio);
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);

		itemLicitacao.setProcessoLicitatorio(processoLicitatorioBean);
		itemLicitacao.setNumeroSequencialItem(numeroSequencialItem);
		itemLicitacao.setDescricaoItemLicitacao(descricaoItemLicitacao);
		itemLicitacao.setDataHomologacaoItem(dataHomologacaoItem);
		itemLicitacao.setQuantidadeItemLicitado(quantidadeItemLicitado);
		itemLicitacao.setNumeroLote(numeroLote);
		// Competência comes from the released competência of this instance, not from the file.
		itemLicitacao.setCompetencia(competencia);
		itemLicitacao.setDescricaoUnidadeMedida(descricaoUnidadeMedida);

		// This runs whenever isMaiorIgual2011 is true. If isMaiorIgual2012 is also true nothing
		// was read, so 0.0 is stored.
		if(isMaiorIgual2011())
			itemLicitacao.setValorEstimadoPorItem(new Double(valorEstimadoPorItem));
		
		if(isMaiorIgual2017()){
			itemLicitacao.setIndicativoItemME(indicativoItemME);
		}

		// A validation failure is recorded with only its error code and the item is still
		// returned. Callers must inspect lstErro before using the result.
		try {
			itemLicitacao.validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode()));
		}
		return itemLicitacao;

	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeUniqueKeyException {
		itemLicitacaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		// The import-rule hook maps to ItemLicitacaoBO.verificarRegraImportacao, unlike the
		// remessa checks, which use verificarRegraNegocioRem.
		itemLicitacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		itemLicitacaoBO.insereImportacao(bean);
	}

}
