/*
 * Converts time-of-service records to and from lines of TEMPOSERVICO.TXT. iniciar creates the
 * TempoServicoBO used by the delegating methods and registers four fields, whose order gerarLinha
 * follows. On import, gerarBean resolves the act by number and matrícula across four act types,
 * then resolves the server and the origin code. It records mismatches and missing references in
 * lstErro and returns a bean linked to whatever was found. Key checks, rule checks and insertion
 * go straight to TempoServicoBO, with no special case for modular units.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemTempoServico;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico.TempoServicoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

public class TempoServicoImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {
	public static final String TEMPOSERVICO = "TEMPOSERVICO.TXT";

	private static final String CAMPO_NUMERO_ATO = "numeroAto";

	private static final String CAMPO_NUMERO_MATRICULA = "numeroMatricula";

	private static final String CAMPO_CODIGO_ORIGEM_TEMPO_SERVICO = "codigoOrigemTempoServico";

	private static final String CAMPO_QUANTIDADADE_DIAS = "quantidadeDias";

	/**
	 * Assigned only in iniciar; delegating methods called before that throw NullPointerException.
	 */
	private TempoServicoBO tempoServicoBO;

	public TempoServicoImpExpBO(String sessionID, int iUnidadeGestora) {
		super(sessionID, iUnidadeGestora);
	}

	/**
	 * Cache of the origin table, created on first use by getOrigemTempoServicoCachedBO and kept
	 * for this object's lifetime.
	 */
	private TabelaBasicaCacheBO origemTempoServicoBO = null;

	@Override
    public void iniciar() throws ImpExpException {
		this.tempoServicoBO = new TempoServicoBO(super.getSessionID(), super
				.getIdentificadorUnidadeGestora());

		// Act number, matrícula and origin code carry the last flag, and the day count alone does
		// not. The origin code is 2 wide and the day count 5.
		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO,
				ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_MATRICULA,
				ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_ORIGEM_TEMPO_SERVICO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_QUANTIDADADE_DIAS,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, false));
	}

	@Override
    public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return tempoServicoBO.getLstTempoServicoCompetencia(super
				.getCompetenciaLiberada());
	}

	@Override
    public void verificarRegraNegocioRem(Object oObj, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		this.tempoServicoBO.verificarRegraNegocioRem(oObj, lstErro);
	}

	@Override
    public boolean verificarRegraIndividual() {
		return tempoServicoBO.verificarRegraIndividual();
	}

	@Override
    public void verificarRegraNegocioRem(List lstErro)
			throws SfingeApplicationException, SfingeHibernateException {
		tempoServicoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
    public List getListaRegistro(int iCompetencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return tempoServicoBO.getLstTempoServicoCompetencia(iCompetencia);
	}

	@Override
    public String gerarLinha(Object oObj) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		// Columns follow iniciar: act number, then the matrícula of the act's server, then the
		// origin code, then days. Every link in the getAtoPessoal().getServidor() chain and the
		// origin must be non-null, or this throws NullPointerException.
		TempoServico tempoServico = (TempoServico) oObj;
		super.criarLinha();
		super
				.addCampo(tempoServico.getAtoPessoal().getNumeroAto());
		super
				.addCampo(tempoServico.getAtoPessoal().getServidor()
						.getNumeroMatricula());
		super.addCampo(tempoServico.getOrigemTempoServico()
				.getCodigoOrigemTempoServico());
		super.addCampo(tempoServico.getQuantidadeDias());

		return super.getLinha();
	}

	@Override
    public void finalizar() throws ImpExpException {
	}

	@Override
    public String getNomeArquivoIntermediario() {
		return TEMPOSERVICO;
	}

	@Override
    public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// These BOs are constructed anew for every imported row instead of being kept in fields.
		AtoPessoalBO atoPessoalBO = new AtoPessoalBO(super.getSessionID(),
				super.getIdentificadorUnidadeGestora());
		ServidorBO servidorBO = new ServidorBO(super
				.getSessionID(), super.getIdentificadorUnidadeGestora());
		TempoServico tempoServico = new TempoServico();
		String numeroAto = super.getValorString(map, CAMPO_NUMERO_ATO);
		String numeroMatricula = super.getValorString(map,
				CAMPO_NUMERO_MATRICULA);
		// Read as a long, then narrowed to int for the cache lookup below.
		long codigoOrigemTempoServico = super.getValorLong(map,
				CAMPO_CODIGO_ORIGEM_TEMPO_SERVICO);
		int quantidadeDias = super.getValorInt(map,
				CAMPO_QUANTIDADADE_DIAS);
		long competencia = super.getCompetenciaLiberada();

		OrigemTempoServico origemTempoServicoBean = (OrigemTempoServico) this
				.getOrigemTempoServicoCachedBO().get(
						(int) codigoOrigemTempoServico);
		AtoPessoal atoPessoalBean = null;
		Servidor servidorBean = null;

		// The server is looked up on its own so it can be compared with the act's server below.
		// Act types are tried in the order 6, 10, 14, 13, and the first match wins.
		atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
				numeroMatricula, 6L);
		servidorBean = servidorBO.getChaveUnica(numeroMatricula);

		// falls back to the other act types in turn
		if (atoPessoalBean == null) {
			atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
					numeroMatricula, 10L);
			if (atoPessoalBean == null) {
				atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
						numeroMatricula, 14L);
				if (atoPessoalBean == null) {
					atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
							numeroMatricula, 13L);
				}
			}
		}

		// Reports an error when both act and server were found but the act's server has a
		// different matrícula. The ternary copes with a null matrícula on the act side: act null
		// and server "123" counts as a mismatch, while both null does not.
		if ((atoPessoalBean != null)
				&& (servidorBean != null)
				&& (atoPessoalBean.getServidor() != null)
				&& (atoPessoalBean.getServidor().getNumeroMatricula() == null
						? servidorBean.getNumeroMatricula() != null
						: !atoPessoalBean.getServidor().getNumeroMatricula()
								.equals(servidorBean.getNumeroMatricula()))) {
			String[] parametro = new String[2];
			// Type 13 fills the message with "pensão"; any other type, or a null type, gets
			// "aposentadoria". The second parameter is the act number.
			if ((atoPessoalBean.getTipoAtoPessoal() != null)
					&& (atoPessoalBean.getTipoAtoPessoal().getCodigo() == 13L)) {
				parametro[0] = "pens\u00e3o";
			} else {
				parametro[0] = "aposentadoria";
			}
			parametro[1] = numeroAto;
			
			lstErro.add(new SfingeBusinessException(
					51234L,
					parametro));
		}

		// Each missing reference appends its own error to lstErro. The server check also passes
		// the matrícula as a message parameter.
		super.verificarBean(origemTempoServicoBean,
				1043L,
				lstErro);
		super.verificarBean(atoPessoalBean, 1042L,
				lstErro);
		super.verificarBean(servidorBean, 3020L,
				lstErro, new String[] { numeroMatricula });
		
		// The bean is filled even when lookups failed, so it may carry a null origin or act;
		// lstErro is the only sign of that.
		tempoServico.setQuantidadeDias(quantidadeDias);
		tempoServico.setOrigemTempoServico(origemTempoServicoBean);
		tempoServico.setAtoPessoal(atoPessoalBean);
		tempoServico.setCompetencia(competencia);

		return tempoServico;
	}

	@Override
    public void verificarChaveUnica(Object oObj)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeUniqueKeyException {
		this.tempoServicoBO.verificarChaveUnica(oObj);
	}

	@Override
    public void verificarRegraNegocioImp(Object oObj, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
		this.tempoServicoBO.verificarRegraImportacao(oObj, lstErro);
	}

	@Override
    public void incluir(Object oObj) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// Inserts without checking the key here, unlike the server import's incluir.
		this.tempoServicoBO.insereImportacao(oObj);
	}

	/**
	 * Built once with the released competence and reused for all rows handled by this object.
	 */
	private TabelaBasicaCacheBO getOrigemTempoServicoCachedBO()
			throws SfingeHibernateException, SfingeApplicationException,
			SfingeBusinessException {
		if (origemTempoServicoBO == null) {
			origemTempoServicoBO = new TabelaBasicaCacheBO(super.getSessionID(),
					OrigemTempoServico.class, super.getCompetenciaLiberada());
		}
		return origemTempoServicoBO;
	}

}
