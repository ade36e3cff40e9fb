/*
 * The concurso a line of the personnel files names: the type and number of its edital's legal
 * text, one concurso a text (ConcursoBO.getChaveUnica), and within it an especialidade by its
 * number, and an approved candidate by the concurso and the inscription. The handlers of
 * CONCURSO.TXT and of the files that hang on a concurso (especialidades, etapas, results,
 * desistências, admissões and contratações) register, write and read these fields through the
 * methods below, on the handler they are given.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.concurso.ConcursoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.especialidade.EspecialidadeBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso.ResultadoConcursoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;

import java.util.List;
import java.util.Map;

final class ReferenciaConcurso {

	static final String CAMPO_TIPO_TEXTO_JURIDICO_EDITAL = "tipoTextoJuridicoEdital";
	static final String CAMPO_NUMERO_TEXTO_JURIDICO_EDITAL = "numeroTextoJuridicoEdital";
	static final String CAMPO_NUMERO_INSCRICAO_APROVADO = "numeroInscricaoAprovado";

	/** A concurso not found for the edital ({0} the text's type and number). */
	private static final long MSG_CONCURSO_NAO_ENCONTRADO = 3030L;
	/** An especialidade not found in the concurso ({0} its number). */
	private static final long MSG_ESPECIALIDADE_NAO_ENCONTRADA = 3031L;
	/** No approved candidate with the inscription ({0} the inscription). */
	static final long MSG_RESULTADO_CONCURSO_NAO_ENCONTRADO = 3033L;

	private ReferenciaConcurso() {
	}

	/** The edital's type and number, part of the line's key; optional where the concurso is. */
	static void addCampos(ImpExpConfigBO handler, boolean obrigatorio) {
		handler.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO_EDITAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, obrigatorio, true));
		handler.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO_EDITAL, ImpExpConfig.TIPO_CARACTER, 16, obrigatorio, true));
	}

	/** The concurso's edital, or two blank fields for none. */
	static void addCampo(ImpExpConfigBO handler, Concurso concurso) {
		if (concurso == null) {
			handler.addCampo(null);
			handler.addCampo(null);
		} else {
			handler.addCampo(concurso.getTextoJuridico().getTipoTextoJuridico().getCodigo());
			handler.addCampo(concurso.getTextoJuridico().getNumeroLegislacao());
		}
	}

	/** The edital's legal text; 7010 when the unit has none of this type and number. */
	static TextoJuridico getTextoJuridico(ImpExpConfigBO handler, Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException {
		TextoJuridico textoJuridico = new TextoJuridicoBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora())
			.getChaveUnica(handler.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO_EDITAL),
				handler.getValorLong(map, CAMPO_TIPO_TEXTO_JURIDICO_EDITAL));
		handler.verificarBean(textoJuridico, 7010L, lstErro);
		return textoJuridico;
	}

	/**
	 * The concurso of the line's edital (7010 or 3030 when missing); null with nothing reported
	 * when both fields are blank, which only an optional reference allows.
	 */
	static Concurso getConcurso(ImpExpConfigBO handler, Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException {
		String numero = handler.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO_EDITAL);
		if (numero.length() == 0 && handler.getValorString(map, CAMPO_TIPO_TEXTO_JURIDICO_EDITAL).length() == 0)
			return null;
		TextoJuridico textoJuridico = getTextoJuridico(handler, map, lstErro);
		if (textoJuridico == null)
			return null;
		Concurso concurso = new ConcursoBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora())
			.getChaveUnica(textoJuridico.getId());
		handler.verificarBean(concurso, MSG_CONCURSO_NAO_ENCONTRADO, lstErro,
			new String[] { handler.getValorString(map, CAMPO_TIPO_TEXTO_JURIDICO_EDITAL) + "/" + numero });
		return concurso;
	}

	/** The concurso's especialidade with this number (3031 when missing); null for no concurso. */
	static Especialidade getEspecialidade(ImpExpConfigBO handler, Concurso concurso, long numeroEspecialidade, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException {
		if (concurso == null)
			return null;
		Especialidade especialidade = new EspecialidadeBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora())
			.getEspecialidadePorNumero(concurso.getId(), numeroEspecialidade);
		handler.verificarBean(especialidade, MSG_ESPECIALIDADE_NAO_ENCONTRADA, lstErro, new String[] { numeroEspecialidade + "" });
		return especialidade;
	}

	/** The approved candidate an act names: the concurso's edital and the inscription, all optional. */
	static void addCamposResultado(ImpExpConfigBO handler) {
		addCampos(handler, false);
		handler.add(new ImpExpConfig(CAMPO_NUMERO_INSCRICAO_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 9, false, false));
	}

	/** The candidate's edital and inscription, or three blank fields for none. */
	static void addCampoResultado(ImpExpConfigBO handler, ResultadoConcurso resultadoConcurso) {
		addCampo(handler, resultadoConcurso == null ? null : resultadoConcurso.getEspecialidade().getConcurso());
		handler.addCampo(resultadoConcurso == null ? null : new Long(resultadoConcurso.getNumeroInscricaoAprovado()));
	}

	/**
	 * The concurso's candidate with the line's inscription, whatever the especialidade (3033 when
	 * missing, ResultadoConcursoBO.getResultadoConcursoAdmissaoNomeacao); null for no concurso.
	 */
	static ResultadoConcurso getResultadoConcurso(ImpExpConfigBO handler, Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException {
		Concurso concurso = getConcurso(handler, map, lstErro);
		if (concurso == null)
			return null;
		long numeroInscricaoAprovado = handler.getValorLong(map, CAMPO_NUMERO_INSCRICAO_APROVADO);
		ResultadoConcurso resultadoConcurso = new ResultadoConcursoBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora())
			.getResultadoConcursoAdmissaoNomeacao(numeroInscricaoAprovado, concurso.getId());
		handler.verificarBean(resultadoConcurso, MSG_RESULTADO_CONCURSO_NAO_ENCONTRADO, lstErro,
			new String[] { numeroInscricaoAprovado + "" });
		return resultadoConcurso;
	}
}
