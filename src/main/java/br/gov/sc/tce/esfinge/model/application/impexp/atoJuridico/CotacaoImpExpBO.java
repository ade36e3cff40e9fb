/*
 * Converts the quotations (Cotacao) of the bidders for the items of a process to and from the lines
 * of COTACAO.TXT: the bidder, named by the process number, the person type and the CPF/CNPJ, and the
 * item's number, the key, then the bidder's place in the classification. Listing, the key check and
 * the insert go to CotacaoBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao.CotacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao.ItemLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participanteLicitacao.ParticipanteLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa.TipoPessoaBO;

import java.util.List;
import java.util.Map;

/**
 * Gets the field layout, line building and value reading from ImpExpConfigBO, and answers each
 * IRemConfigBO check by passing it on to cotacaoBO.
 */
public class CotacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String COTACAO = "COTACAO.TXT";

	/**
	 * Column names shared by iniciar, which registers them, and gerarBean, which reads each value
	 * back from the map by the same name.
	 */
	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private static final String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private static final String CAMPO_CODIGO_CIC_PARTICIPANTE = "codigoCicParticipante";
	private static final String CAMPO_NUMERO_SEQUENCIAL_ITEM = "numeroSequencialItem";
	private static final String CAMPO_NUMERO_ORDEM_CLASSIFICACAO = "numeroOrdemClassificacao";

	/**
	 * Null until iniciar runs, so iniciar must come before any listing, check or insert through
	 * this class.
	 */
	private CotacaoBO cotacaoBO;

	public CotacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		cotacaoBO = new CotacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Registration order is the column order of the line: process number in 16 characters,
		// person type in 2 digits, CPF/CNPJ in 14 digits (wide enough for a CNPJ), item number in
		// 5 digits; these four carry true as their last flag, the key flag.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_PARTICIPANTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_ITEM, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
		// The classification, 5 digits, is the only column with a false last flag, so it stays out
		// of the key.
		super.add(new ImpExpConfig(CAMPO_NUMERO_ORDEM_CLASSIFICACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Quotations of the released competência.
		return cotacaoBO.getCotacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The same list for a competência the caller names instead of the released one.
		return cotacaoBO.getCotacaoPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Cotacao cotacao = (Cotacao) bean;
		// Starts a fresh line; each addCampo below fills the next registered column, so these
		// calls must keep iniciar's order.
		super.criarLinha();
		// Needs a quotation whose participant, that participant's process and person type, and
		// item are all set, since each is read without a null check.
		super.addCampo(cotacao.getParticipanteLicitacao().getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(cotacao.getParticipanteLicitacao().getTipoPessoa().getCodigoTipoPessoa());
		super.addCampo(cotacao.getParticipanteLicitacao().getCodigoCicParticipante());
		super.addCampo(cotacao.getItemLicitacao().getNumeroSequencialItem());
		super.addCampo(cotacao.getNumeroOrdemClassificacao());
		return super.getLinha();
	}

	/**
	 * A process, person type, bidder or item not found is reported (1021, 1651, 1023, 1024); the
	 * quotation is still returned.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Finds the process by its number; every later lookup in this method depends on its id.
		ProcessoLicitatorio processoLicitatorioBean = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO));
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);
		TipoPessoa tipoPessoaBean = new TipoPessoaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_TIPO_PESSOA));
		super.verificarBean(tipoPessoaBean, 1651L, lstErro);
		ParticipanteLicitacao participanteLicitacaoBean = null;
		// The participant's key needs the process and person type ids, so it is looked up only
		// when both were found; otherwise it stays null and no 1023 is added. For example, an
		// unknown person type code gives 1651 alone, while the item lookup still runs.
		if (processoLicitatorioBean != null && tipoPessoaBean != null) {
			// Goes to the DAO's four-part key: the CPF/CNPJ as a number, the process id, the
			// person type id and the unit.
			participanteLicitacaoBean = new ParticipanteLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO()
				.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_CIC_PARTICIPANTE), processoLicitatorioBean.getId(), tipoPessoaBean.getId(),
					super.getIdentificadorUnidadeGestora());
			super.verificarBean(participanteLicitacaoBean, 1023L, lstErro);
		}
		ItemLicitacao itemLicitacaoBean = null;
		// The item is found by its number within the process, so it needs the process id; when the
		// process is missing, the item stays null without a 1024.
		if (processoLicitatorioBean != null) {
			itemLicitacaoBean = new ItemLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
				.getChaveUnica(super.getValorLong(map, CAMPO_NUMERO_SEQUENCIAL_ITEM), processoLicitatorioBean.getId());
			super.verificarBean(itemLicitacaoBean, 1024L, lstErro);
		}

		// The quotation is built even with null links, so the errors in lstErro, not the return
		// value, tell whether the line was valid.
		Cotacao cotacao = new Cotacao();
		cotacao.setParticipanteLicitacao(participanteLicitacaoBean);
		cotacao.setItemLicitacao(itemLicitacaoBean);
		cotacao.setNumeroOrdemClassificacao(super.getValorLong(map, CAMPO_NUMERO_ORDEM_CLASSIFICACAO));
		// Every imported quotation is stamped with the released competência, since the line
		// carries none.
		cotacao.setCompetencia(super.getCompetenciaLiberada());
		return cotacao;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		cotacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return cotacaoBO.verificarRegraIndividual();
	}

	/**
	 * The check over the whole set, with no bean, is also left to cotacaoBO.
	 */
	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		cotacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		cotacaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Imported lines go to verificarRegraImportacao, the import rules, not to the remessa
		// checks above.
		cotacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		cotacaoBO.insereImportacao(bean);
	}

	/**
	 * Left empty: iniciar opens nothing that needs closing.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return COTACAO;
	}
}
