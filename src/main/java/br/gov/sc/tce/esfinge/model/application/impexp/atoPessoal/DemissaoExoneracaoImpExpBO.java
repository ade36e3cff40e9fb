/*
 * Maps the demissões, exonerações and dispensas of the unit's servidores to and from
 * DEMISSAOEXONERACAO.TXT. A line is the act (type 3, 4 or 5 as the file gives it) and the cargo the
 * servidor leaves (AbstractAtoPessoalImpExpBO), then the reason for leaving, the type of leaving
 * (mandatory from 2006, as the record's own rule), and whether the servidor owes the administration
 * or answers an administrative process. DesligamentoImpExpBO carries the desligamentos (type 16) in
 * the same layout. iniciar creates the DemissaoExoneracaoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDesligamento;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.demissaoExoneracao.DemissaoExoneracaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * Serves DEMISSAOEXONERACAO.TXT directly and, through its protected constructor,
 * DesligamentoImpExpBO. The desligamento flag tells the two apart when listing records.
 */
public class DemissaoExoneracaoImpExpBO extends AbstractAtoPessoalImpExpBO {

	/**
	 * Returned by getNomeArquivoIntermediario.
	 */
	public static final String DEMISSAOEXONERACAO = "DEMISSAOEXONERACAO.TXT";

	/** A reason (3039) or a type (3038) of leaving not in its table ({0} the code). */
	private static final long MSG_MOTIVO_DESLIGAMENTO_NAO_ENCONTRADO = 3039L;
	private static final long MSG_TIPO_DESLIGAMENTO_NAO_ENCONTRADO = 3038L;

	/**
	 * Column keys shared by iniciar and gerarBean; a rename must change both.
	 */
	private static final String CAMPO_CODIGO_MOTIVO_DESLIGAMENTO = "codigoMotivoDesligamento";
	private static final String CAMPO_CODIGO_TIPO_DESLIGAMENTO = "codigoTipoDesligamento";
	private static final String CAMPO_INDICATIVO_DEBITO = "indicativoDebitoAdministracaoPublica";
	private static final String CAMPO_INDICATIVO_PROCESSO = "indicativoRespondendoProcessoAdministrativo";

	/** Assigned in iniciar; every delegating method needs it. */
	private DemissaoExoneracaoBO demissaoExoneracaoBO;

	/** Whether the file is DESLIGAMENTO.TXT, whose acts are all desligamentos. */
	private final boolean desligamento;

	/** Built on first use for the competência released then, and kept. */
	private TabelaBasicaCacheBO motivoDesligamentoBO = null;
	private TabelaBasicaCacheBO tipoDesligamentoBO = null;

	/**
	 * Type from the file, so desligamento is false.
	 */
	public DemissaoExoneracaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		this(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	/** For DesligamentoImpExpBO: every act of its file has this type. */
	protected DemissaoExoneracaoImpExpBO(String sessionID, int identificadorUnidadeGestora, long codigoTipoAtoPessoal) {
		// The flag is derived from the type: any fixed type makes it true. DesligamentoImpExpBO
		// passes 16 and gets true, while TIPO_ATO_DO_ARQUIVO gives false.
		super(sessionID, identificadorUnidadeGestora, codigoTipoAtoPessoal);
		desligamento = codigoTipoAtoPessoal != TIPO_ATO_DO_ARQUIVO;
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Columns go in the order act, cargo, then the four below, which gerarLinha writes in the
		// same sequence.
		demissaoExoneracaoBO = new DemissaoExoneracaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		super.addCamposCargo();
		super.add(new ImpExpConfig(CAMPO_CODIGO_MOTIVO_DESLIGAMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		// The type is required only when isMaiorIgual2006() holds. Earlier competências may leave
		// it blank, and gerarBean then skips the lookup.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_DESLIGAMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, super.isMaiorIgual2006(), false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_DEBITO, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PROCESSO, ImpExpConfig.TIPO_LOGICO, 1, true, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The flag fixed at construction goes with every list request, so the two files' handlers
		// ask ContratacaoBO's counterpart for their records with different values.
		return demissaoExoneracaoBO.getLstDemissaoExoneracaoCompetencia(super.getCompetenciaLiberada(), desligamento);
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return demissaoExoneracaoBO.getLstDemissaoExoneracaoCompetencia(competencia, desligamento);
	}

	/**
	 * The remessa checks are done by DemissaoExoneracaoBO.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		demissaoExoneracaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return demissaoExoneracaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		demissaoExoneracaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast throws ClassCastException for other beans.
		DemissaoExoneracao demissaoExoneracao = (DemissaoExoneracao) bean;
		super.criarLinha();
		super.addCampoAto(demissaoExoneracao.getAtoPessoal());
		super.addCampoCargo(demissaoExoneracao.getAtoPessoal());
		// Expects a reason to be set; a null one throws NullPointerException. The type is guarded
		// because it may be blank before 2006.
		super.addCampo(demissaoExoneracao.getMotivoDesligamento().getCodigo());
		super.addCampo(demissaoExoneracao.getTipoDesligamento() == null ? null : demissaoExoneracao.getTipoDesligamento().getCodigo());
		super.addCampo(demissaoExoneracao.isIndicativoDebitoAdministracaoPublica());
		super.addCampo(demissaoExoneracao.isIndicativoRespondendoProcessoAdministrativo());
		return super.getLinha();
	}

	/**
	 * Has nothing to release; both cached tables stay on the instance.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return DEMISSAOEXONERACAO;
	}

	/** The act with its servidor (3020), type (1031) and cargo (2079, 3322), the reason (3039) and the type (3038) of leaving. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The reason is read as a long. The type is read as text so that a blank can be told
		// apart.
		long codigoMotivo = super.getValorLong(map, CAMPO_CODIGO_MOTIVO_DESLIGAMENTO);
		String codigoTipo = super.getValorString(map, CAMPO_CODIGO_TIPO_DESLIGAMENTO);
		// The act and its cargo are built before the leaving fields, and their problems go to
		// lstErro.
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		super.gerarCargo(atoPessoal, map, lstErro);
		DemissaoExoneracao demissaoExoneracao = new DemissaoExoneracao();
		demissaoExoneracao.setAtoPessoal(atoPessoal);
		// A code not found gives message 3039 with the long's text, so code 5 gives {"5"}.
		demissaoExoneracao.setMotivoDesligamento((MotivoDesligamento) getMotivoDesligamentoCacheBO().get(codigoMotivo));
		super.verificarBean(demissaoExoneracao.getMotivoDesligamento(), MSG_MOTIVO_DESLIGAMENTO_NAO_ENCONTRADO, lstErro,
			new String[] { codigoMotivo + "" });
		// Long.parseLong throws NumberFormatException for non-numeric text. The message receives
		// the text as read, so "05" is looked up as 5 but reported as {"05"}.
		if (codigoTipo.length() > 0) {
			TipoDesligamento tipoDesligamento = (TipoDesligamento) getTipoDesligamentoCacheBO().get(Long.parseLong(codigoTipo));
			super.verificarBean(tipoDesligamento, MSG_TIPO_DESLIGAMENTO_NAO_ENCONTRADO, lstErro, new String[] { codigoTipo });
			// The type is set even when the lookup found nothing, after verificarBean has been
			// given it.
			demissaoExoneracao.setTipoDesligamento(tipoDesligamento);
		}
		demissaoExoneracao.setIndicativoDebitoAdministracaoPublica(super.getValorBoolean(map, CAMPO_INDICATIVO_DEBITO));
		demissaoExoneracao.setIndicativoRespondendoProcessoAdministrativo(super.getValorBoolean(map, CAMPO_INDICATIVO_PROCESSO));
		// The competência is the released one, not a file value.
		demissaoExoneracao.setCompetencia(super.getCompetenciaLiberada());
		return demissaoExoneracao;
	}

	/**
	 * The import path is verificarChaveUnica, then verificarRegraImportacao, then insereImportacao
	 * on DemissaoExoneracaoBO.
	 */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		demissaoExoneracaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		demissaoExoneracaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		demissaoExoneracaoBO.insereImportacao(bean);
	}

	/**
	 * The two tables are cached separately, each loaded only when gerarBean first needs it.
	 */
	private TabelaBasicaCacheBO getMotivoDesligamentoCacheBO() throws SfingeHibernateException, SfingeApplicationException,
		SfingeBusinessException {
		if (motivoDesligamentoBO == null)
			motivoDesligamentoBO = new TabelaBasicaCacheBO(super.getSessionID(), MotivoDesligamento.class, super.getCompetenciaLiberada());
		return motivoDesligamentoBO;
	}

	private TabelaBasicaCacheBO getTipoDesligamentoCacheBO() throws SfingeHibernateException, SfingeApplicationException,
		SfingeBusinessException {
		if (tipoDesligamentoBO == null)
			tipoDesligamentoBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoDesligamento.class, super.getCompetenciaLiberada());
		return tipoDesligamentoBO;
	}
}
