/*
 * Maps the etapas of the unit's concursos to and from ETAPACONCURSO.TXT: the concurso by its
 * edital and the etapa's sequence number (the key EtapaConcursoBO checks), its description and
 * homologation date. iniciar creates the EtapaConcursoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.etapaConcurso.EtapaConcursoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Fields are declared in iniciar in the order gerarLinha writes them, while gerarBean reads them
 * from the map by name.
 */
public class EtapaConcursoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * File name returned by getNomeArquivoIntermediario.
	 */
	public static final String ETAPACONCURSO = "ETAPACONCURSO.TXT";

	/**
	 * Keys of the map gerarBean reads; each matches the name used in iniciar.
	 */
	private static final String CAMPO_NUMERO_SEQUENCIAL_ETAPA = "numeroSequencialEtapa";
	private static final String CAMPO_DESCRICAO_ETAPA = "descricaoEtapa";
	private static final String CAMPO_DATA_HOMOLOGACAO = "dataHomologacao";

	/** Assigned in iniciar; every delegating method needs it. */
	private EtapaConcursoBO etapaConcursoBO;

	public EtapaConcursoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Created first so each delegating method finds the BO set; the other methods depend on
		// iniciar having run.
		etapaConcursoBO = new EtapaConcursoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The edital fields open the line, ahead of the etapa's own fields.
		ReferenciaConcurso.addCampos(this, true);
		// Two digits, so sequence numbers run from 0 to 99; required and, together with the
		// concurso, the key.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_ETAPA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// Required description of up to 255 characters, outside the key.
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_ETAPA, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		// Optional homologation date of eight characters.
		super.add(new ImpExpConfig(CAMPO_DATA_HOMOLOGACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Exports the released competência; the overload below takes any competência.
		return etapaConcursoBO.getLstEtapaConcursoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return etapaConcursoBO.getLstEtapaConcursoCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-record remessa check; the list overload checks all records together.
		etapaConcursoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return etapaConcursoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		etapaConcursoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Export expects each etapa to carry its concurso, which ReferenciaConcurso.addCampo
		// writes first.
		EtapaConcurso etapaConcurso = (EtapaConcurso) bean;
		super.criarLinha();
		ReferenciaConcurso.addCampo(this, etapaConcurso.getConcurso());
		// Number, description and date follow in iniciar's order.
		super.addCampo(etapaConcurso.getNumeroSequencialEtapa());
		super.addCampo(etapaConcurso.getDescricaoEtapa());
		super.addCampo(etapaConcurso.getDataHomologacao());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ETAPACONCURSO;
	}

	/** Resolves the concurso (7010, 3030) and checks the homologation date. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		EtapaConcurso etapaConcurso = new EtapaConcurso();
		// Concurso errors go into lstErro, and the bean is still built so the date check below
		// also runs.
		etapaConcurso.setConcurso(ReferenciaConcurso.getConcurso(this, map, lstErro));
		// Read as an int; the two-digit field always fits.
		etapaConcurso.setNumeroSequencialEtapa(super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL_ETAPA));
		etapaConcurso.setDescricaoEtapa(super.getValorString(map, CAMPO_DESCRICAO_ETAPA));
		etapaConcurso.setDataHomologacao(super.getValorDate(map, CAMPO_DATA_HOMOLOGACAO));
		// The competência is the released one, not a field of the line.
		etapaConcurso.setCompetencia(super.getCompetenciaLiberada());
		// The label names the date in any error verificarData adds.
		super.verificarData(etapaConcurso.getDataHomologacao(), "Homologação da Etapa", lstErro);
		return etapaConcurso;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A repeated concurso and sequence number come back from the BO as
		// SfingeUniqueKeyException.
		etapaConcursoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules are checked by the BO on the bean gerarBean built.
		etapaConcursoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Inserts through the BO.
		etapaConcursoBO.insereImportacao(bean);
	}
}
