/*
 * Maps the unit's concursos to and from CONCURSO.TXT. A concurso is known by its edital's legal
 * text, which the line names by type and number (the key ConcursoBO checks); then come the type of
 * edital, the dates of homologation, validity and extension, and the percentage of vacancies for
 * persons with disabilities. iniciar creates the ConcursoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso.ConcursoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * Every public method except the constructor, getNomeArquivoIntermediario and gerarBean goes
 * through concursoBO, so iniciar has to run before the others; otherwise concursoBO is still null
 * when they use it.
 */
public class ConcursoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * getNomeArquivoIntermediario returns this name, and it is public so other code can refer to
	 * the same file name.
	 */
	public static final String CONCURSO = "CONCURSO.TXT";

	/** A type of edital not in the table ({0} its code). */
	private static final long MSG_TIPO_EDITAL_NAO_ENCONTRADO = 3037L;

	/**
	 * Each CAMPO_ string is the key of one column: iniciar registers it, and gerarBean reads it
	 * from the map. Renaming one means changing both uses.
	 */
	private static final String CAMPO_CODIGO_TIPO_EDITAL = "codigoTipoEdital";
	private static final String CAMPO_DATA_HOMOLOGACAO_RESULTADO = "dataHomologacaoResultado";
	private static final String CAMPO_DATA_VALIDADE_CONCURSO = "dataValidadeConcurso";
	private static final String CAMPO_DATA_PRORROGAVEL_CONCURSO = "dataProrrogavelConcurso";
	private static final String CAMPO_PERCENTUAL_VAGAS_PORTADOR_DEFICIENCIA = "valorPercentualVagasPortadorDeficiencia";

	/** Assigned in iniciar; every delegating method needs it. */
	private ConcursoBO concursoBO;

	/** Built on first use for the competência released then, and kept. */
	private TabelaBasicaCacheBO tipoEditalBO = null;

	/**
	 * Only stores the session and the unit in the parent; no column exists until iniciar runs.
	 */
	public ConcursoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The edital's legal text is the key; only the extension date may be blank. */
	@Override
	public void iniciar() throws ImpExpException {
		// The add calls run in the order of the line's columns: the ReferenciaConcurso key columns
		// first, then the five below. gerarLinha writes its values in this same order, so a new
		// column needs a matching addCampo at the same position.
		concursoBO = new ConcursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		ReferenciaConcurso.addCampos(this, true);
		// Widths are 2 for the type code, 8 for each date and 7 for the percentage. The fourth
		// argument is true for every column except the extension date, which matches the existing
		// note that only that date may be blank.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_EDITAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_HOMOLOGACAO_RESULTADO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VALIDADE_CONCURSO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_PRORROGAVEL_CONCURSO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_PERCENTUAL_VAGAS_PORTADOR_DEFICIENCIA, ImpExpConfig.TIPO_VALOR_PERCENTUAL, 7, true, false));
	}

	/**
	 * Returns the concursos of the competência released to this handler, which
	 * getListaRegistro(int) would also return when given that competência explicitly.
	 */
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return concursoBO.getLstConcursoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return concursoBO.getLstConcursoCompetencia(competencia);
	}

	/**
	 * Passes each bean and the shared error list straight to ConcursoBO, so the remessa rules live
	 * in that class.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		concursoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * The answer comes from ConcursoBO unchanged.
	 */
	@Override
	public boolean verificarRegraIndividual() {
		return concursoBO.verificarRegraIndividual();
	}

	/**
	 * This overload gets no bean, only the error list, and ConcursoBO fills it.
	 */
	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		concursoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast throws ClassCastException for anything other than a Concurso.
		Concurso concurso = (Concurso) bean;
		// Starts a new line before any field is added; every addCampo below appends to that line.
		super.criarLinha();
		ReferenciaConcurso.addCampo(this, concurso);
		// Expects the type of edital to be set; a null one throws NullPointerException here.
		super.addCampo(concurso.getTipoEdital().getCodigo());
		super.addCampo(concurso.getDataHomologacaoResultado());
		super.addCampo(concurso.getDataValidadeConcurso());
		super.addCampo(concurso.getDataProrrogavelConcurso());
		super.addCampo(concurso.getValorPercentualVagasPortadorDeficiencia());
		return super.getLinha();
	}

	/**
	 * Has nothing to release; the cached type-of-edital table stays on the instance.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CONCURSO;
	}

	/** Resolves the legal text (7010) and the type of edital (3037); checks the dates and the percentage. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Reads the code once as a long and uses it both for the lookup and as the message
		// parameter.
		long codigoTipoEdital = super.getValorLong(map, CAMPO_CODIGO_TIPO_EDITAL);
		Concurso concurso = new Concurso();
		concurso.setTextoJuridico(ReferenciaConcurso.getTextoJuridico(this, map, lstErro));
		// The cache returns the TipoEdital for the code. verificarBean then receives that value,
		// message 3037 and the code as text: code 7 gives the parameter array {"7"}.
		concurso.setTipoEdital((TipoEdital) getTipoEditalCacheBO().get(codigoTipoEdital));
		super.verificarBean(concurso.getTipoEdital(), MSG_TIPO_EDITAL_NAO_ENCONTRADO, lstErro, new String[] { codigoTipoEdital + "" });
		concurso.setDataHomologacaoResultado(super.getValorDate(map, CAMPO_DATA_HOMOLOGACAO_RESULTADO));
		concurso.setDataValidadeConcurso(super.getValorDate(map, CAMPO_DATA_VALIDADE_CONCURSO));
		concurso.setDataProrrogavelConcurso(super.getValorDate(map, CAMPO_DATA_PRORROGAVEL_CONCURSO));
		concurso.setValorPercentualVagasPortadorDeficiencia(super.getValorDouble(map, CAMPO_PERCENTUAL_VAGAS_PORTADOR_DEFICIENCIA));
		// The competência comes from the released one, not from the file.
		concurso.setCompetencia(super.getCompetenciaLiberada());
		// The checks run only after every value is set. Each one receives lstErro, so one line can
		// collect several date and percentage problems in that list.
		super.verificarData(concurso.getDataHomologacaoResultado(), "Homologação do Resultado", lstErro);
		super.verificarData(concurso.getDataValidadeConcurso(), "Validade do Concurso", lstErro);
		super.verificarData(concurso.getDataProrrogavelConcurso(), "Prorrogação do Concurso", lstErro);
		super.verificaPercentual(concurso.getValorPercentualVagasPortadorDeficiencia(), lstErro);
		return concurso;
	}

	/**
	 * The import path is verificarChaveUnica, then verificarRegraNegocioImp, then incluir, each
	 * passed to ConcursoBO.
	 */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		concursoBO.verificarChaveUnica(bean);
	}

	/**
	 * Forwards to ConcursoBO.verificarRegraImportacao, whose name differs from this method's.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		concursoBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Forwards to ConcursoBO.insereImportacao.
	 */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		concursoBO.insereImportacao(bean);
	}

	/**
	 * Only gerarBean calls this. The null test is the only guard, so the table is loaded once per
	 * instance.
	 */
	private TabelaBasicaCacheBO getTipoEditalCacheBO() throws SfingeHibernateException, SfingeApplicationException,
		SfingeBusinessException {
		if (tipoEditalBO == null)
			tipoEditalBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoEdital.class, super.getCompetenciaLiberada());
		return tipoEditalBO;
	}
}
