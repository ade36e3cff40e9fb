/*
 * Maps the falecimentos of the unit's servidores to and from FALECIMENTO.TXT. A line is the act
 * that records a death: its number and type, publication, the date of the death as the act's start
 * of validity, and the servidor's matrícula (AbstractAtoPessoalImpExpBO). iniciar creates the
 * FalecimentoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento.FalecimentoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * Every field comes from AbstractAtoPessoalImpExpBO's act layout. This class adds none of its own,
 * so the line is just the act.
 */
public class FalecimentoImpExpBO extends AbstractAtoPessoalImpExpBO {

	/**
	 * File name returned by getNomeArquivoIntermediario.
	 */
	public static final String FALECIMENTO = "FALECIMENTO.TXT";

	/** Assigned in iniciar; every delegating method needs it. */
	private FalecimentoBO falecimentoBO;

	public FalecimentoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		// TIPO_ATO_DO_ARQUIVO, instead of a fixed code such as 13, leaves the act's type to the
		// line itself.
		super(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Created before the fields are declared, so each delegating method finds the BO set.
		falecimentoBO = new FalecimentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Declares the act's fields, and no others follow.
		super.addCamposAto();
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Exports the released competência; the overload below takes any competência.
		return falecimentoBO.getLstFalecimentoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return falecimentoBO.getLstFalecimentoCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-record remessa check; the list overload checks all records together.
		falecimentoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return falecimentoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		falecimentoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		super.criarLinha();
		// The whole line is the falecimento's act, written through the shared act layout.
		super.addCampoAto(((Falecimento) bean).getAtoPessoal());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return FALECIMENTO;
	}

	/** The act, with its servidor (3020) and type (1031). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		Falecimento falecimento = new Falecimento();
		// gerarAtoPessoal reports the servidor and type errors into lstErro; the falecimento only
		// wraps the act it returns.
		falecimento.setAtoPessoal(super.gerarAtoPessoal(map, lstErro));
		return falecimento;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A repeated key comes back from the BO as SfingeUniqueKeyException.
		falecimentoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules are checked by the BO on the bean gerarBean built.
		falecimentoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Inserts through the BO.
		falecimentoBO.insereImportacao(bean);
	}
}
