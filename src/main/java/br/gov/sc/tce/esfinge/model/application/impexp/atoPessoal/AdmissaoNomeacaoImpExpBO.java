/*
 * Maps the admissões and nomeações of the unit's servidores to and from ADMISSAONOMEACAO.TXT, as
 * registered before 2009. A line is the act (its type as the file gives it), the cargo the servidor
 * takes and the vencimento found at the act's start (AbstractAtoPessoalImpExpBO), then the approved
 * candidate it appoints, by the concurso's edital and the inscription, blank for an appointment
 * without concurso. AdmissaoNomeacao2009ImpExpBO adds the columns of 2009 on. iniciar creates the
 * AdmissaoNomeacaoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.admissaoNomeacao.AdmissaoNomeacaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

public class AdmissaoNomeacaoImpExpBO extends AbstractAtoPessoalImpExpBO {

	public static final String ADMISSAONOMEACAO = "ADMISSAONOMEACAO.TXT";

	/** Assigned in iniciar; every delegating method needs it. */
	private AdmissaoNomeacaoBO admissaoNomeacaoBO;

	public AdmissaoNomeacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		admissaoNomeacaoBO = new AdmissaoNomeacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		super.addCamposCargo();
		super.addCamposVencimento();
		ReferenciaConcurso.addCamposResultado(this);
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return admissaoNomeacaoBO.getLstAdmissaoNomeacaoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return admissaoNomeacaoBO.getLstAdmissaoNomeacaoCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		admissaoNomeacaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return admissaoNomeacaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		admissaoNomeacaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		super.criarLinha();
		addCampoAdmissaoNomeacao((AdmissaoNomeacao) bean);
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ADMISSAONOMEACAO;
	}

	/**
	 * The act with its servidor (3020), type (1031), cargo (2079, 3322) and vencimento (4412), and
	 * the candidate when named (7010, 3030, 3033).
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		super.gerarCargo(atoPessoal, map, lstErro);
		super.gerarVencimento(atoPessoal, map, lstErro);
		AdmissaoNomeacao admissaoNomeacao = new AdmissaoNomeacao();
		admissaoNomeacao.setAtoPessoal(atoPessoal);
		admissaoNomeacao.setResultadoConcurso(ReferenciaConcurso.getResultadoConcurso(this, map, lstErro));
		admissaoNomeacao.setCompetencia(super.getCompetenciaLiberada());
		return admissaoNomeacao;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		admissaoNomeacaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		admissaoNomeacaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		admissaoNomeacaoBO.insereImportacao(bean);
	}

	/** The admission's values in iniciar's order; the 2009 handler appends its own after them. */
	protected void addCampoAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao) {
		super.addCampoAto(admissaoNomeacao.getAtoPessoal());
		super.addCampoCargo(admissaoNomeacao.getAtoPessoal());
		super.addCampoVencimento(admissaoNomeacao.getAtoPessoal());
		ReferenciaConcurso.addCampoResultado(this, admissaoNomeacao.getResultadoConcurso());
	}
}
