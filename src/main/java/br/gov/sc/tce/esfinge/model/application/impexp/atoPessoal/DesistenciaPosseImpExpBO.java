/*
 * Maps the desistências of office (DesistenciaPosse) to and from DESISTENCIAPOSSE.TXT: the
 * approved candidate by the concurso's edital, the especialidade's number and the inscription (one
 * desistência a candidate, the key DesistenciaPosseBO checks), then the date. iniciar creates the
 * DesistenciaPosseBO the other methods delegate to; its import rules compare the date with the
 * competência and with the concurso's homologation.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.desistenciaPosse.DesistenciaPosseBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso.ResultadoConcursoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Each ImpExpConfig added in iniciar is one field of the line. gerarLinha writes values by
 * position, so it must add them in that same order, while gerarBean reads them from the map by
 * field name.
 */
public class DesistenciaPosseImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * File name returned by getNomeArquivoIntermediario; public so other code can name the file.
	 */
	public static final String DESISTENCIAPOSSE = "DESISTENCIAPOSSE.TXT";

	/**
	 * Keys of the map gerarBean reads, so each must match the name given to its ImpExpConfig in
	 * iniciar.
	 */
	private static final String CAMPO_NUMERO_ESPECIALIDADE = "numeroEspecialidade";
	private static final String CAMPO_DATA_DESISTENCIA = "dataDesistencia";

	/** Assigned in iniciar; every delegating method needs it. */
	private DesistenciaPosseBO desistenciaPosseBO;

	public DesistenciaPosseImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Created before the fields are declared, so every later call, import or export, finds the
		// BO set; any other method called before iniciar would find it null.
		desistenciaPosseBO = new DesistenciaPosseBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The concurso's edital fields are declared first, so every line begins with them,
		// matching gerarLinha, which also writes them first through ReferenciaConcurso.addCampo.
		ReferenciaConcurso.addCampos(this, true);
		// Four digits, required and part of the key, together with the edital and the inscription.
		super.add(new ImpExpConfig(CAMPO_NUMERO_ESPECIALIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		// Nine digits; the name is shared through ReferenciaConcurso, so gerarBean reads the
		// inscription under that same key.
		super.add(new ImpExpConfig(ReferenciaConcurso.CAMPO_NUMERO_INSCRICAO_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 9, true, true));
		// Required but outside the key, so the date does not tell two desistências of the same
		// candidate apart.
		super.add(new ImpExpConfig(CAMPO_DATA_DESISTENCIA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Exports the competência currently released; the overload below takes any competência.
		return desistenciaPosseBO.getLstDesistenciaPosseCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return desistenciaPosseBO.getLstDesistenciaPosseCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-record remessa check; the overload taking only the list checks the records together.
		desistenciaPosseBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		// The BO's answer is returned unchanged.
		return desistenciaPosseBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		desistenciaPosseBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Export expects every stored desistência to carry its resultado, especialidade and
		// concurso, since each is dereferenced without a null check.
		DesistenciaPosse desistenciaPosse = (DesistenciaPosse) bean;
		ResultadoConcurso resultadoConcurso = desistenciaPosse.getResultadoConcurso();
		// criarLinha starts an empty line, each addCampo appends the next field, and getLinha
		// returns the result.
		super.criarLinha();
		ReferenciaConcurso.addCampo(this, resultadoConcurso.getEspecialidade().getConcurso());
		// Number and inscription follow the edital fields in the order iniciar declared them, and
		// the date comes last.
		super.addCampo(resultadoConcurso.getEspecialidade().getNumeroEspecialidade());
		super.addCampo(resultadoConcurso.getNumeroInscricaoAprovado());
		super.addCampo(desistenciaPosse.getDataDesistencia());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return DESISTENCIAPOSSE;
	}

	/** Resolves the concurso (7010, 3030), the especialidade (3031) and its candidate (3033). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Read first so the same value serves both the candidate lookup and the not-found message.
		long numeroInscricaoAprovado = super.getValorLong(map, ReferenciaConcurso.CAMPO_NUMERO_INSCRICAO_APROVADO);
		// The concurso found from the edital fields goes straight into the especialidade lookup;
		// both lookups report failures into lstErro instead of throwing.
		Especialidade especialidade = ReferenciaConcurso.getEspecialidade(this, ReferenciaConcurso.getConcurso(this, map, lstErro),
			super.getValorLong(map, CAMPO_NUMERO_ESPECIALIDADE), lstErro);
		// Stays null when no especialidade is found, so the bean is still built and the line's
		// other errors, such as the date's, are still collected.
		ResultadoConcurso resultadoConcurso = null;
		if (especialidade != null) {
			// The candidate is keyed by the especialidade's id and the inscription, e.g.
			// especialidade 42 with inscription 1234 matches only that pair.
			resultadoConcurso = new ResultadoConcursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
				especialidade.getId(), numeroInscricaoAprovado);
			// When no candidate matches, the message receives the inscription as its single
			// argument, e.g. "1234".
			super.verificarBean(resultadoConcurso, ReferenciaConcurso.MSG_RESULTADO_CONCURSO_NAO_ENCONTRADO, lstErro,
				new String[] { numeroInscricaoAprovado + "" });
		}
		DesistenciaPosse desistenciaPosse = new DesistenciaPosse();
		desistenciaPosse.setResultadoConcurso(resultadoConcurso);
		desistenciaPosse.setDataDesistencia(super.getValorDate(map, CAMPO_DATA_DESISTENCIA));
		// The competência is the released one, not a field of the line.
		desistenciaPosse.setCompetencia(super.getCompetenciaLiberada());
		// The label names the date in any error verificarData adds.
		super.verificarData(desistenciaPosse.getDataDesistencia(), "Desistência da Posse", lstErro);
		return desistenciaPosse;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A repeated key comes back from the BO as SfingeUniqueKeyException.
		desistenciaPosseBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		desistenciaPosseBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Insertion goes to the BO; this class only builds, checks and writes beans.
		desistenciaPosseBO.insereImportacao(bean);
	}
}
