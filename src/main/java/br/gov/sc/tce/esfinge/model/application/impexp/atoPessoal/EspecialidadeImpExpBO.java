/*
 * Maps the especialidades of the unit's concursos to and from ESPECIALIDADE.TXT. A line names the
 * concurso by its edital, the especialidade's number, its cargo by key and, before 2015 (when the
 * key of an especialidade was the cargo's group), the group, reference and level; then its
 * description, vacancies, homologation date, expected salary and required qualification. Keys,
 * the vacancies rule, inserts and lists go to EspecialidadeBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.especialidade.EspecialidadeBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Fields are declared in iniciar in the order gerarLinha writes them. gerarBean reads them by
 * name, and reads the group's three codes first because they decide whether a group is looked up.
 */
public class EspecialidadeImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * File name returned by getNomeArquivoIntermediario.
	 */
	public static final String ESPECIALIDADE = "ESPECIALIDADE.TXT";

	/**
	 * Keys of the map gerarBean reads; each matches the name used in iniciar.
	 */
	private static final String CAMPO_NUMERO_ESPECIALIDADE = "numeroEspecialidade";
	private static final String CAMPO_TIPO_QUADRO = "tipoQuadro";
	private static final String CAMPO_CODIGO_CARGO = "codigoCargo";
	private static final String CAMPO_DATA_INICIO_VIGENCIA_CARGO = "dataInicioVigenciaCargo";
	private static final String CAMPO_CODIGO_GRUPO = "codigoGrupo";
	private static final String CAMPO_CODIGO_REFERENCIA = "codigoReferencia";
	private static final String CAMPO_CODIGO_NIVEL = "codigoNivel";
	private static final String CAMPO_DESCRICAO_ESPECIALIDADE = "descricaoEspecialidade";
	private static final String CAMPO_QUANTIDADE_VAGAS = "quantidadeVagasVencimento";
	private static final String CAMPO_DATA_HOMOLOGACAO = "dataHomologacao";
	private static final String CAMPO_VALOR_PREVISAO_VENCIMENTO = "valorPrevisaoVencimento";
	private static final String CAMPO_DESCRICAO_HABILITACAO_EXIGIDA = "descricaoHabilitacaoExigida";

	/** Assigned in iniciar; every delegating method needs it. */
	private EspecialidadeBO especialidadeBO;

	public EspecialidadeImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Concurso, number and cargo are the key; the group's codes too when given (optional from 2015). */
	@Override
	public void iniciar() throws ImpExpException {
		// Created first so every delegating method, import or export, finds the BO set.
		especialidadeBO = new EspecialidadeBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The edital fields open the line, before the especialidade's own fields.
		ReferenciaConcurso.addCampos(this, true);
		super.add(new ImpExpConfig(CAMPO_NUMERO_ESPECIALIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		// Two-digit code of the cargo's tipo de quadro, written on export from
		// cargo.getTipoQuadroPessoal().
		super.add(new ImpExpConfig(CAMPO_TIPO_QUADRO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// Tipo de quadro, code and start of validity together identify the cargo passed to
		// AbstractAtoPessoalImpExpBO.getCargo.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CARGO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_CARGO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		// Not required but still key fields: a line may leave the group blank, and from 2015
		// gerarBean then skips the group lookup.
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO, ImpExpConfig.TIPO_CARACTER, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REFERENCIA, ImpExpConfig.TIPO_CARACTER, 16, false, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_NIVEL, ImpExpConfig.TIPO_CARACTER, 16, false, true));
		// Up to 255 characters; this field and the ones after it are data, not key.
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_ESPECIALIDADE, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_QUANTIDADE_VAGAS, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, false));
		// Optional, yet gerarBean still passes the homologation date to verificarData.
		super.add(new ImpExpConfig(CAMPO_DATA_HOMOLOGACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		// Financial value of 16 characters, read back with getValorDouble.
		super.add(new ImpExpConfig(CAMPO_VALOR_PREVISAO_VENCIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_HABILITACAO_EXIGIDA, ImpExpConfig.TIPO_CARACTER, 255, false, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Exports the released competência; the overload below takes any competência.
		return especialidadeBO.getLstEspecialidadeCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return especialidadeBO.getLstEspecialidadeCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-record remessa check; the overload taking only the list checks the records together.
		especialidadeBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return especialidadeBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		especialidadeBO.verificarRegraNegocioRem(lstErro);
	}

	/** The cargo is the especialidade's own, else its group's; a missing group leaves three blanks. */
	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Especialidade especialidade = (Especialidade) bean;
		CargoGrupoReferenciaNivel cargoGrupo = especialidade.getCargoGrupoReferenciaNivel();
		// The especialidade's own cargo wins, and the group's cargo is used only when none is set,
		// so one of the two must be present or the export fails on a null.
		Cargo cargo = especialidade.getCargo() != null ? especialidade.getCargo() : cargoGrupo.getCargo();
		super.criarLinha();
		ReferenciaConcurso.addCampo(this, especialidade.getConcurso());
		super.addCampo(especialidade.getNumeroEspecialidade());
		// The cargo's fields follow the number in iniciar's order: tipo de quadro, code, start of
		// validity.
		super.addCampo(cargo.getTipoQuadroPessoal().getCodigo());
		super.addCampo(cargo.getCodigoCargo());
		super.addCampo(cargo.getDataInicioVigenciaCargo());
		// Each of the three codes is guarded on its own, and null fills each place so the
		// description still follows all three group fields.
		super.addCampo(cargoGrupo == null ? null : cargoGrupo.getCodigoGrupo());
		super.addCampo(cargoGrupo == null ? null : cargoGrupo.getCodigoReferencia());
		super.addCampo(cargoGrupo == null ? null : cargoGrupo.getCodigoNivel());
		// The data fields close the line in the order iniciar declared them.
		super.addCampo(especialidade.getDescricaoEspecialidade());
		super.addCampo(especialidade.getQuantidadeVagasVencimento());
		super.addCampo(especialidade.getDataHomologacao());
		super.addCampo(especialidade.getValorPrevisaoVencimento());
		super.addCampo(especialidade.getDescricaoHabilitacaoExigida());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ESPECIALIDADE;
	}

	/**
	 * Resolves the concurso (7010, 3030), the cargo (2079, 3322) and, when its codes are given or
	 * before 2015, the cargo's group (3404).
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Read before anything else because, from 2015, their joined value decides whether the
		// group lookup runs.
		String codigoGrupo = super.getValorString(map, CAMPO_CODIGO_GRUPO);
		String codigoReferencia = super.getValorString(map, CAMPO_CODIGO_REFERENCIA);
		String codigoNivel = super.getValorString(map, CAMPO_CODIGO_NIVEL);
		Especialidade especialidade = new Especialidade();
		// Concurso errors go into lstErro, and the bean is still built so the line's other errors
		// are collected.
		especialidade.setConcurso(ReferenciaConcurso.getConcurso(this, map, lstErro));
		especialidade.setNumeroEspecialidade(super.getValorLong(map, CAMPO_NUMERO_ESPECIALIDADE));
		// The cargo is found by tipo de quadro, code and start date, and it is set before the
		// group lookup, which needs it.
		especialidade.setCargo(AbstractAtoPessoalImpExpBO.getCargo(this, super.getValorLong(map, CAMPO_TIPO_QUADRO),
			super.getValorString(map, CAMPO_CODIGO_CARGO), super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA_CARGO), lstErro));
		// Before 2015 the group is always looked up, as it was then the key. From 2015 the lookup
		// runs only when the joined codes are not empty, e.g. a 2016 line with all three blank
		// keeps no group.
		if (!super.isMaiorIgual2015() || (codigoGrupo + codigoReferencia + codigoNivel).length() > 0)
			especialidade.setCargoGrupoReferenciaNivel(AbstractAtoPessoalImpExpBO.getCargoGrupoReferenciaNivel(this, codigoGrupo,
				codigoReferencia, codigoNivel, especialidade.getCargo(), lstErro));
		especialidade.setDescricaoEspecialidade(super.getValorString(map, CAMPO_DESCRICAO_ESPECIALIDADE));
		// Vacancies are read as a long from the six-digit field.
		especialidade.setQuantidadeVagasVencimento(super.getValorLong(map, CAMPO_QUANTIDADE_VAGAS));
		especialidade.setDataHomologacao(super.getValorDate(map, CAMPO_DATA_HOMOLOGACAO));
		especialidade.setValorPrevisaoVencimento(super.getValorDouble(map, CAMPO_VALOR_PREVISAO_VENCIMENTO));
		especialidade.setDescricaoHabilitacaoExigida(super.getValorString(map, CAMPO_DESCRICAO_HABILITACAO_EXIGIDA));
		// The competência is the released one, not a field of the line.
		especialidade.setCompetencia(super.getCompetenciaLiberada());
		// The label names the date in any error verificarData adds.
		super.verificarData(especialidade.getDataHomologacao(), "Homologação da especialidade", lstErro);
		return especialidade;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A repeated key comes back from the BO as SfingeUniqueKeyException.
		especialidadeBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules, such as the vacancies rule, are checked by the BO on the bean gerarBean
		// built.
		especialidadeBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Inserts through the BO.
		especialidadeBO.insereImportacao(bean);
	}
}
