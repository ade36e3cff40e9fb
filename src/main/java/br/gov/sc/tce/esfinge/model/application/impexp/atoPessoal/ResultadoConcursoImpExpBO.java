/*
 * Maps the approved candidates of the unit's concursos (ResultadoConcurso) to and from
 * RESULTADOCONCURSO.TXT: the concurso by its edital, the especialidade's number and the
 * candidate's inscription (the key ResultadoConcursoBO checks), then the candidate's CPF, name,
 * rank, disability, date of disqualification and final mark. iniciar creates the
 * ResultadoConcursoBO the other methods delegate to; its insert applies the candidate's own rules.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso.ResultadoConcursoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO directly and leaves the edital's two fields to ReferenciaConcurso,
 * passing itself as the handler. The edital is thus registered, written and resolved the same way
 * as in the other files that hang on a concurso.
 */
public class ResultadoConcursoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String RESULTADOCONCURSO = "RESULTADOCONCURSO.TXT";

	/**
	 * Each name is used both to register the field in iniciar and to read it in gerarBean; the
	 * edital's own names live in ReferenciaConcurso.
	 */
	private static final String CAMPO_NUMERO_ESPECIALIDADE = "numeroEspecialidade";
	private static final String CAMPO_NUMERO_INSCRICAO_APROVADO = "numeroInscricaoAprovado";
	private static final String CAMPO_NUMERO_CPF_APROVADO = "numeroCpfAprovado";
	private static final String CAMPO_NOME_APROVADO = "nomeAprovado";
	private static final String CAMPO_NUMERO_CLASSIFICACAO_APROVADO = "numeroClassificacaoAprovado";
	private static final String CAMPO_INDICATIVO_PORTADOR_DEFICIENCIA = "indicativoPortadorDeficiencia";
	private static final String CAMPO_DATA_DESABILITACAO = "dataDesabilitacao";
	private static final String CAMPO_NOTA_FINAL = "notaFinal";

	/** Assigned in iniciar; every delegating method needs it. */
	private ResultadoConcursoBO resultadoConcursoBO;

	public ResultadoConcursoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		resultadoConcursoBO = new ResultadoConcursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// With true, both edital fields are required. The fourth and fifth arguments of
		// ImpExpConfig mark a field required and part of the key, so the key is the edital's type
		// and number, the 4-digit especialidade and the 9-digit inscription.
		ReferenciaConcurso.addCampos(this, true);
		super.add(new ImpExpConfig(CAMPO_NUMERO_ESPECIALIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_INSCRICAO_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 9, true, true));
		// The CPF, name, rank and disability flag are required but not key; the disqualification
		// date and the final mark may be blank.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_APROVADO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CLASSIFICACAO_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PORTADOR_DEFICIENCIA, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_DESABILITACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_NOTA_FINAL, ImpExpConfig.TIPO_VALOR_QUANTIDADE, 16, false, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Selects by the released competência, the one gerarBean stamps on imported results; the
		// overload below takes any other.
		return resultadoConcursoBO.getLstResultadoConcursoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return resultadoConcursoBO.getLstResultadoConcursoCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		resultadoConcursoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return resultadoConcursoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		resultadoConcursoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ResultadoConcurso resultadoConcurso = (ResultadoConcurso) bean;
		super.criarLinha();
		// The edital is reached through the result's especialidade, and the especialidade's number
		// comes from the same object, so both match what gerarBean resolves.
		ReferenciaConcurso.addCampo(this, resultadoConcurso.getEspecialidade().getConcurso());
		super.addCampo(resultadoConcurso.getEspecialidade().getNumeroEspecialidade());
		super.addCampo(resultadoConcurso.getNumeroInscricaoAprovado());
		super.addCampo(resultadoConcurso.getNumeroCpfAprovado());
		super.addCampo(resultadoConcurso.getNomeAprovado());
		super.addCampo(resultadoConcurso.getNumeroClassificacaoAprovado());
		super.addCampo(resultadoConcurso.isIndicativoPortadorDeficiencia());
		super.addCampo(resultadoConcurso.getDataDesabilitacao());
		// A null final mark goes to addCampo as it is; gerarBean leaves the mark null when the
		// field was blank.
		super.addCampo(resultadoConcurso.getNotaFinal());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return RESULTADOCONCURSO;
	}

	/** Resolves the concurso (7010, 3030) and its especialidade (3031); a blank final mark stays null. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// getConcurso returns null with nothing reported only when both edital fields are blank.
		// Otherwise a missing legal text adds 7010, and a missing concurso adds 3030 with {0} as
		// type, slash and number: type 2 and number 15 give "2/15".
		Concurso concurso = ReferenciaConcurso.getConcurso(this, map, lstErro);
		ResultadoConcurso resultadoConcurso = new ResultadoConcurso();
		// With a null concurso, getEspecialidade returns null without adding 3031, so a missing
		// edital yields one error instead of two. Only a concurso that exists but has no
		// especialidade with that number adds 3031.
		resultadoConcurso.setEspecialidade(ReferenciaConcurso.getEspecialidade(this, concurso,
			super.getValorLong(map, CAMPO_NUMERO_ESPECIALIDADE), lstErro));
		// Stored as given, not looked up. It is the number that
		// ReferenciaConcurso.getResultadoConcurso passes, together with the concurso, to find a
		// candidate named by other files.
		resultadoConcurso.setNumeroInscricaoAprovado(super.getValorLong(map, CAMPO_NUMERO_INSCRICAO_APROVADO));
		resultadoConcurso.setNumeroCpfAprovado(super.getValorLong(map, CAMPO_NUMERO_CPF_APROVADO));
		resultadoConcurso.setNomeAprovado(super.getValorString(map, CAMPO_NOME_APROVADO));
		resultadoConcurso.setNumeroClassificacaoAprovado(super.getValorLong(map, CAMPO_NUMERO_CLASSIFICACAO_APROVADO));
		resultadoConcurso.setIndicativoPortadorDeficiencia(super.getValorBoolean(map, CAMPO_INDICATIVO_PORTADOR_DEFICIENCIA));
		resultadoConcurso.setDataDesabilitacao(super.getValorDate(map, CAMPO_DATA_DESABILITACAO));
		// The raw text is tested first, so getValorDouble runs only for a mark that is present.
		// The Double wrapper then lets null mean "no mark" while 0.0 remains a real mark.
		if (super.getValorString(map, CAMPO_NOTA_FINAL).length() > 0)
			resultadoConcurso.setNotaFinal(new Double(super.getValorDouble(map, CAMPO_NOTA_FINAL)));
		// Stamped with the released competência, matching what getListaRegistro() reads back.
		resultadoConcurso.setCompetencia(super.getCompetenciaLiberada());
		// Only the disqualification date is checked here; its error goes to lstErro and the result
		// is returned regardless.
		super.verificarData(resultadoConcurso.getDataDesabilitacao(), "Desabilitação do participante", lstErro);
		return resultadoConcurso;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		resultadoConcursoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules beyond the references are the BO's verificarRegraImportacao; the
		// candidate's own rules run in incluir.
		resultadoConcursoBO.verificarRegraImportacao(bean, lstErro);
	}

	/** The candidate's rules (4706 for an invalid CPF, and the others of ResultadoConcurso) and the insert. */
	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		resultadoConcursoBO.insereImportacao(bean);
	}
}
