/*
 * Converts the registrations (registro cadastral) of the bidders (CadastroParticipanteLicitacao) to
 * and from the lines of CADASTROPARTICIPANTELICITACAO.TXT: the bidder, named by the process number,
 * the person type and the CPF/CNPJ as in PARTICIPANTELICITACAO.TXT, the issuing body and the number
 * of the registration, the key with the bidder, and its dates. Listing, the key check and the insert
 * go to CadastroParticipanteLicitacaoBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.cadastroParticipanteLicitacao.CadastroParticipanteLicitacaoBO;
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
 * iniciar must run first, since it creates cadastroParticipanteLicitacaoBO and registers the seven
 * fields that gerarLinha and gerarBean rely on.
 */
public class CadastroParticipanteLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String CADASTROPARTICIPANTELICITACAO = "CADASTROPARTICIPANTELICITACAO.TXT";

	/**
	 * Each name is both the field registered in iniciar and the key read from the line's map in
	 * gerarBean; the first three together identify the bidder, the rest belong to the registration
	 * itself.
	 */
	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private static final String CAMPO_CODIGO_TIPO_PESSOA = "codigoTipoPessoa";
	private static final String CAMPO_CODIGO_CIC_PARTICIPANTE = "codigoCicParticipante";
	private static final String CAMPO_NOME_ORGAO_EMISSOR = "nomeOrgaoEmissor";
	private static final String CAMPO_NUMERO_CADASTRO = "numeroCadastro";
	private static final String CAMPO_DATA_CADASTRO = "dataCadastro";
	private static final String CAMPO_DATA_VALIDADE = "dataValidade";

	/**
	 * Created in iniciar and used by every delegating method, so all listing, checking and
	 * inserting goes through one session and unit.
	 */
	private CadastroParticipanteLicitacaoBO cadastroParticipanteLicitacaoBO;

	public CadastroParticipanteLicitacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		cadastroParticipanteLicitacaoBO = new CadastroParticipanteLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Width 2 limits the person type code to 99; gerarBean reads it as a long for
		// TipoPessoaBO.getChaveUnica.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// Width 14 holds a 14-digit CNPJ; such a number, for example 12345678000195, is far above
		// the int limit of 2147483647, which is why gerarBean reads it with getValorLong.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_PARTICIPANTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_ORGAO_EMISSOR, ImpExpConfig.TIPO_CARACTER, 100, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CADASTRO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Only the two dates pass false as the last ImpExpConfig flag; every other field of this
		// file passes true.
		super.add(new ImpExpConfig(CAMPO_DATA_CADASTRO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VALIDADE, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// With no argument the released competência is used; the overload below takes any
		// competência given.
		return cadastroParticipanteLicitacaoBO.getListaCadastroParticipanteLicitacaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return cadastroParticipanteLicitacaoBO.getListaCadastroParticipanteLicitacaoPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		CadastroParticipanteLicitacao cadastroParticipanteLicitacao = (CadastroParticipanteLicitacao) bean;
		super.criarLinha();
		// The bidder is written as its three identifying values rather than an id, so the
		// registration, its bidder, the bidder's process and person type must all be set or this
		// line fails.
		super.addCampo(cadastroParticipanteLicitacao.getParticipanteLicitacao().getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(cadastroParticipanteLicitacao.getParticipanteLicitacao().getTipoPessoa().getCodigoTipoPessoa());
		super.addCampo(cadastroParticipanteLicitacao.getParticipanteLicitacao().getCodigoCicParticipante());
		super.addCampo(cadastroParticipanteLicitacao.getNomeOrgaoEmisssor());
		super.addCampo(cadastroParticipanteLicitacao.getNumeroCadastro());
		super.addCampo(cadastroParticipanteLicitacao.getDataCadastro());
		super.addCampo(cadastroParticipanteLicitacao.getDataValidade());
		return super.getLinha();
	}

	/**
	 * A process, person type or bidder not found is reported (1021, 1651, 1023); the registration is
	 * still returned.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The process number is resolved within the session's unit; a miss records 1021 and leaves
		// processoLicitatorioBean null.
		ProcessoLicitatorio processoLicitatorioBean = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO));
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);
		// The person type code is looked up next; a miss records 1651 and leaves tipoPessoaBean
		// null.
		TipoPessoa tipoPessoaBean = new TipoPessoaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_TIPO_PESSOA));
		super.verificarBean(tipoPessoaBean, 1651L, lstErro);
		// The bidder stays null unless both lookups above succeeded.
		ParticipanteLicitacao participanteLicitacaoBean = null;
		// The bidder's key needs the ids of both the process and the person type, so with either
		// one missing no bidder lookup happens and no 1023 is added; for example, an unknown
		// process yields only 1021 and a registration with a null bidder.
		if (processoLicitatorioBean != null && tipoPessoaBean != null) {
			// The search goes through the DAO with CPF/CNPJ, process id, person type id and unit,
			// the four values that pin down one bidder.
			participanteLicitacaoBean = new ParticipanteLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getInstanceDAO()
				.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_CIC_PARTICIPANTE), processoLicitatorioBean.getId(), tipoPessoaBean.getId(),
					super.getIdentificadorUnidadeGestora());
			// A bidder absent under an existing process and type records 1023, and the
			// registration still gets a null bidder.
			super.verificarBean(participanteLicitacaoBean, 1023L, lstErro);
		}

		CadastroParticipanteLicitacao cadastroParticipanteLicitacao = new CadastroParticipanteLicitacao();
		// May be null after any of the three failed lookups; the errors already in lstErro tell
		// which.
		cadastroParticipanteLicitacao.setParticipanteLicitacao(participanteLicitacaoBean);
		cadastroParticipanteLicitacao.setNomeOrgaoEmisssor(super.getValorString(map, CAMPO_NOME_ORGAO_EMISSOR));
		cadastroParticipanteLicitacao.setNumeroCadastro(super.getValorString(map, CAMPO_NUMERO_CADASTRO));
		cadastroParticipanteLicitacao.setDataCadastro(super.getValorDate(map, CAMPO_DATA_CADASTRO));
		cadastroParticipanteLicitacao.setDataValidade(super.getValorDate(map, CAMPO_DATA_VALIDADE));
		// The competência is the released one, not a value from the line.
		cadastroParticipanteLicitacao.setCompetencia(super.getCompetenciaLiberada());
		// Each date gets its own label so that whatever verificarData adds to lstErro can be told
		// apart.
		super.verificarData(cadastroParticipanteLicitacao.getDataCadastro(), "Data do cadastro ", lstErro);
		super.verificarData(cadastroParticipanteLicitacao.getDataValidade(), "Validade do cadastro ", lstErro);
		return cadastroParticipanteLicitacao;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		cadastroParticipanteLicitacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return cadastroParticipanteLicitacaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		cadastroParticipanteLicitacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		cadastroParticipanteLicitacaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import rules run under the BO's verificarRegraImportacao.
		cadastroParticipanteLicitacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The insert does not check the key; verificarChaveUnica is a separate call.
		cadastroParticipanteLicitacaoBO.insereImportacao(bean);
	}

	/**
	 * Nothing is cached in this class between lines, so the end of a run has nothing to release.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CADASTROPARTICIPANTELICITACAO;
	}
}
