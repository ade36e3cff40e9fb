/*
 * Maps the results of the etapas of the unit's concursos to and from RESULTADOETAPA.TXT: the
 * concurso by its edital, the etapa's sequence number, the especialidade's number and the
 * candidate's inscription (the key ResultadoEtapaBO checks), then the candidate's CPF, name and
 * rank in the etapa. iniciar creates the ResultadoEtapaBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.etapaConcurso.EtapaConcursoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa.ResultadoEtapaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * The fields registered in iniciar and the BO it creates are shared by every other method, so
 * iniciar has to run first. gerarLinha walks that field order to write a line, and gerarBean reads
 * the same names back.
 */
public class ResultadoEtapaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Returned by getNomeArquivoIntermediario as the name of the intermediate file this layout
	 * writes and reads.
	 */
	public static final String RESULTADOETAPA = "RESULTADOETAPA.TXT";

	/** An etapa not found in the concurso ({0} its sequence number). */
	private static final long MSG_ETAPA_NAO_ENCONTRADA = 3032L;

	/**
	 * Each name is used twice: once as the field's name when iniciar registers it, and once as the
	 * key gerarBean reads from the line's map. Renaming only one of the two uses breaks import.
	 */
	private static final String CAMPO_NUMERO_SEQUENCIAL_ETAPA = "numeroSequencialEtapa";
	private static final String CAMPO_NUMERO_ESPECIALIDADE = "numeroEspecialidade";
	private static final String CAMPO_NUMERO_INSCRICAO_APROVADO = "numeroInscricaoAprovado";
	private static final String CAMPO_NUMERO_CPF_APROVADO = "numeroCpfAprovado";
	private static final String CAMPO_NOME_APROVADO = "nomeAprovado";
	private static final String CAMPO_NUMERO_CLASSIFICACAO_APROVADO_ETAPA = "numeroClassificacaoAprovadoEtapa";

	/** Assigned in iniciar; every delegating method needs it. */
	private ResultadoEtapaBO resultadoEtapaBO;

	/**
	 * Only stores the session and unit in the base class. iniciar reads them back to build the BO,
	 * so no delegating method works before iniciar.
	 */
	public ResultadoEtapaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit as this object, so both act for the same unit.
		resultadoEtapaBO = new ResultadoEtapaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The concurso's reference fields come first, ahead of the etapa's sequence number.
		// gerarLinha writes the concurso first for the same reason.
		ReferenciaConcurso.addCampos(this, true);
		// The sizes match the values: two digits of sequence, four of especialidade, nine of
		// inscription and eleven for a CPF. The last flag is true only on the fields of the key.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_ETAPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_ESPECIALIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_INSCRICAO_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 9, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF_APROVADO, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, false));
		super.add(new ImpExpConfig(CAMPO_NOME_APROVADO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		// The rank in the etapa takes up to six digits and is outside the key.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CLASSIFICACAO_APROVADO_ETAPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// With no argument the list is for the competência released for this object. The overload
		// below takes the competência as a parameter.
		return resultadoEtapaBO.getLstResultadoEtapaCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return resultadoEtapaBO.getLstResultadoEtapaCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		resultadoEtapaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return resultadoEtapaBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		resultadoEtapaBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Any other type of bean fails here with ClassCastException. The getters below also need
		// the etapa, its concurso and the especialidade to be set, or they throw
		// NullPointerException.
		ResultadoEtapa resultadoEtapa = (ResultadoEtapa) bean;
		// criarLinha starts an empty line. Each addCampo appends one field in the order iniciar
		// registered them, and getLinha returns the finished text.
		super.criarLinha();
		ReferenciaConcurso.addCampo(this, resultadoEtapa.getEtapaConcurso().getConcurso());
		// The sequence number comes from the result's etapa, not from the result itself.
		super.addCampo(resultadoEtapa.getEtapaConcurso().getNumeroSequencialEtapa());
		super.addCampo(resultadoEtapa.getEspecialidade().getNumeroEspecialidade());
		super.addCampo(resultadoEtapa.getNumeroInscricaoAprovado());
		super.addCampo(resultadoEtapa.getNumeroCpfAprovado());
		super.addCampo(resultadoEtapa.getNomeAprovado());
		super.addCampo(resultadoEtapa.getNumeroClassificacaoAprovadoEtapa());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return RESULTADOETAPA;
	}

	/** Resolves the concurso (7010, 3030), its etapa (3032) and its especialidade (3031). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Read before the concurso lookup because it serves twice: as the etapa's lookup key and
		// as the {0} of message 3032.
		int numeroSequencialEtapa = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL_ETAPA);
		Concurso concurso = ReferenciaConcurso.getConcurso(this, map, lstErro);
		EtapaConcurso etapaConcurso = null;
		// The etapa is looked up only when a concurso was found. Otherwise it stays null and no
		// 3032 is added, so the concurso's own error is the one left for the line.
		if (concurso != null) {
			// The etapa is found by its sequence number within the concurso's id, using a new
			// EtapaConcursoBO for each line.
			etapaConcurso = new EtapaConcursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
				numeroSequencialEtapa, concurso.getId());
			// The int is turned into text for the message, so sequence 3 appears as 3.
			super.verificarBean(etapaConcurso, MSG_ETAPA_NAO_ENCONTRADA, lstErro, new String[] { numeroSequencialEtapa + "" });
		}
		ResultadoEtapa resultadoEtapa = new ResultadoEtapa();
		resultadoEtapa.setEtapaConcurso(etapaConcurso);
		// The concurso is passed as found, which may be null, together with the especialidade
		// number read as a long.
		resultadoEtapa.setEspecialidade(ReferenciaConcurso.getEspecialidade(this, concurso,
			super.getValorLong(map, CAMPO_NUMERO_ESPECIALIDADE), lstErro));
		resultadoEtapa.setNumeroInscricaoAprovado(super.getValorInt(map, CAMPO_NUMERO_INSCRICAO_APROVADO));
		resultadoEtapa.setNumeroCpfAprovado(super.getValorLong(map, CAMPO_NUMERO_CPF_APROVADO));
		resultadoEtapa.setNomeAprovado(super.getValorString(map, CAMPO_NOME_APROVADO));
		resultadoEtapa.setNumeroClassificacaoAprovadoEtapa(super.getValorInt(map, CAMPO_NUMERO_CLASSIFICACAO_APROVADO_ETAPA));
		// The competência is not read from the file; each imported result takes the one released
		// for this object.
		resultadoEtapa.setCompetencia(super.getCompetenciaLiberada());
		return resultadoEtapa;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate key comes back from the BO as SfingeUniqueKeyException, as this method
		// declares.
		resultadoEtapaBO.verificarChaveUnica(bean);
	}

	/** The CPF rule of ResultadoEtapaBO (5407). */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		resultadoEtapaBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		resultadoEtapaBO.insereImportacao(bean);
	}
}
