/*
 * Maps the contratações of the unit to and from CONTRATACAO.TXT, as registered before 2009. A line
 * is the act (its type as the file gives it) and the cargo of the hiring
 * (AbstractAtoPessoalImpExpBO), the approved candidate hired, by the concurso's edital and the
 * inscription (blank for none), then the work card, the dates of the contract, the qualification,
 * the post held before, the legal basis and the salary. Contratacao2009ImpExpBO adds the columns of
 * 2009 on, which the hiring's own rules require from then. iniciar creates the ContratacaoBO the
 * other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.contratacao.ContratacaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * A single gerarLinha serves both layouts, because it calls the overridable addCampoContratacao.
 */
public class ContratacaoImpExpBO extends AbstractAtoPessoalImpExpBO {

	/**
	 * getNomeArquivoIntermediario returns this name, which the 2009 handler inherits.
	 */
	public static final String CONTRATACAO = "CONTRATACAO.TXT";

	/**
	 * Column keys registered in iniciar and read in gerarBean; both uses must keep the same
	 * string.
	 */
	private static final String CAMPO_NUMERO_CARTEIRA_TRABALHO = "numeroCarteiraTrabalho";
	private static final String CAMPO_NUMERO_SERIE_CARTEIRA_TRABALHO = "numeroSerieCarteiraTrabalho";
	private static final String CAMPO_DATA_CONTRATO = "dataContrato";
	private static final String CAMPO_DATA_FIM_CONTRATO = "dataFimContrato";
	private static final String CAMPO_DESCRICAO_HABILITACAO = "descricaoHabilitacao";
	private static final String CAMPO_DESCRICAO_CARGO_ANTERIOR = "descricaoCargoAnteriorOcupado";
	private static final String CAMPO_DATA_DESLIGAMENTO_CARGO_ANTERIOR = "dataDesligamentoCargoAnterior";
	private static final String CAMPO_DESCRICAO_FUNDAMENTO_LEGAL = "descricaoFundamentoLegal";
	private static final String CAMPO_VALOR_VENCIMENTO = "valorVencimento";

	/** Assigned in iniciar; every delegating method needs it. */
	private ContratacaoBO contratacaoBO;

	/**
	 * TIPO_ATO_DO_ARQUIVO makes each line's own type column give the act's type, whereas the
	 * demissão handler can fix the type through its protected constructor.
	 */
	public ContratacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The service object is created before the columns. Columns go in the order act, cargo,
		// concurso result, then the nine below, which is the order addCampoContratacao writes.
		contratacaoBO = new ContratacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		super.addCamposCargo();
		ReferenciaConcurso.addCamposResultado(this);
		super.add(new ImpExpConfig(CAMPO_NUMERO_CARTEIRA_TRABALHO, ImpExpConfig.TIPO_CARACTER, 16, false, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_SERIE_CARTEIRA_TRABALHO, ImpExpConfig.TIPO_CARACTER, 8, false, false));
		// Of the hiring's own nine columns, only the contract date is required.
		super.add(new ImpExpConfig(CAMPO_DATA_CONTRATO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_FIM_CONTRATO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_HABILITACAO, ImpExpConfig.TIPO_CARACTER, 255, false, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGO_ANTERIOR, ImpExpConfig.TIPO_CARACTER, 100, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_DESLIGAMENTO_CARGO_ANTERIOR, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_FUNDAMENTO_LEGAL, ImpExpConfig.TIPO_CARACTER, 255, false, false));
		// The salary is a 16-wide financial value and may be blank.
		super.add(new ImpExpConfig(CAMPO_VALOR_VENCIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, false, false));
	}

	/**
	 * Lists the contratações of the released competência through ContratacaoBO.
	 */
	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return contratacaoBO.getLstContratacaoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return contratacaoBO.getLstContratacaoCompetencia(competencia);
	}

	/**
	 * The remessa checks, both per bean and for the whole list, are done by ContratacaoBO.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		contratacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * The answer comes from ContratacaoBO unchanged.
	 */
	@Override
	public boolean verificarRegraIndividual() {
		return contratacaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		contratacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast throws ClassCastException for a bean that is not a Contratacao. On a
		// Contratacao2009ImpExpBO the override runs here and appends the 2009 values.
		super.criarLinha();
		addCampoContratacao((Contratacao) bean);
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CONTRATACAO;
	}

	/**
	 * The act with its servidor (3020), type (1031) and cargo (2079, 3322), the candidate when named
	 * (7010, 3030, 3033), and the dates checked.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The act is built first, and the cargo is then read onto that same act. Both record their
		// problems in lstErro.
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		super.gerarCargo(atoPessoal, map, lstErro);
		Contratacao contratacao = new Contratacao();
		contratacao.setAtoPessoal(atoPessoal);
		// Leaves the result empty when the line names no candidate.
		contratacao.setResultadoConcurso(ReferenciaConcurso.getResultadoConcurso(this, map, lstErro));
		contratacao.setNumeroCarteiraTrabalho(super.getValorString(map, CAMPO_NUMERO_CARTEIRA_TRABALHO));
		contratacao.setNumeroSerieCarteiraTrabalho(super.getValorString(map, CAMPO_NUMERO_SERIE_CARTEIRA_TRABALHO));
		contratacao.setDataContrato(super.getValorDate(map, CAMPO_DATA_CONTRATO));
		contratacao.setDataFimContrato(super.getValorDate(map, CAMPO_DATA_FIM_CONTRATO));
		contratacao.setDescricaoHabilitacao(super.getValorString(map, CAMPO_DESCRICAO_HABILITACAO));
		contratacao.setDescricaoCargoAnteriorOcupado(super.getValorString(map, CAMPO_DESCRICAO_CARGO_ANTERIOR));
		contratacao.setDataDesligamentoCargoAnterior(super.getValorDate(map, CAMPO_DATA_DESLIGAMENTO_CARGO_ANTERIOR));
		contratacao.setDescricaoFundamentoLegal(super.getValorString(map, CAMPO_DESCRICAO_FUNDAMENTO_LEGAL));
		// The salary is converted only when its column is non-blank; a blank leaves
		// valorVencimento unset instead of passing it to getValorDouble.
		if (super.getValorString(map, CAMPO_VALOR_VENCIMENTO).length() > 0)
			contratacao.setValorVencimento(new Double(super.getValorDouble(map, CAMPO_VALOR_VENCIMENTO)));
		// The competência is the released one, not a file value.
		contratacao.setCompetencia(super.getCompetenciaLiberada());
		// The end of contract and the leaving of the previous post are optional, so these checks
		// may receive a null date.
		super.verificarData(contratacao.getDataContrato(), "Contrato", lstErro);
		super.verificarData(contratacao.getDataFimContrato(), "Fim Contrato", lstErro);
		super.verificarData(contratacao.getDataDesligamentoCargoAnterior(), "Desligamento do Cargo Anterior", lstErro);
		return contratacao;
	}

	/**
	 * The import path is verificarChaveUnica, then verificarRegraImportacao, then insereImportacao
	 * on ContratacaoBO.
	 */
	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		contratacaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		contratacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		contratacaoBO.insereImportacao(bean);
	}

	/** The hiring's values in iniciar's order; the 2009 handler appends its own after them. */
	protected void addCampoContratacao(Contratacao contratacao) {
		// The act and the cargo both come from the same AtoPessoal.
		super.addCampoAto(contratacao.getAtoPessoal());
		super.addCampoCargo(contratacao.getAtoPessoal());
		// Writes the candidate's columns through ReferenciaConcurso, in the place iniciar gave
		// them.
		ReferenciaConcurso.addCampoResultado(this, contratacao.getResultadoConcurso());
		super.addCampo(contratacao.getNumeroCarteiraTrabalho());
		super.addCampo(contratacao.getNumeroSerieCarteiraTrabalho());
		super.addCampo(contratacao.getDataContrato());
		super.addCampo(contratacao.getDataFimContrato());
		super.addCampo(contratacao.getDescricaoHabilitacao());
		super.addCampo(contratacao.getDescricaoCargoAnteriorOcupado());
		super.addCampo(contratacao.getDataDesligamentoCargoAnterior());
		super.addCampo(contratacao.getDescricaoFundamentoLegal());
		// Writes the salary as stored, which is unset when the imported column was blank.
		super.addCampo(contratacao.getValorVencimento());
	}
}
