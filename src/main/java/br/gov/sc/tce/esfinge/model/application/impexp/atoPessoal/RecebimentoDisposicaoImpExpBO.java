/*
 * Maps the servidores of other bodies the unit receives at its disposal (RecebimentoDisposicao) to
 * and from RECEBIMENTODISPOSICAO.TXT: the person's CPF and the start of the disposal (the key
 * RecebimentoDisposicaoBO checks), its end and the publication of the act. iniciar creates the
 * RecebimentoDisposicaoBO the other methods delegate to; its import rules check the CPF and the
 * dates.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RecebimentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.recebimentoDisposicao.RecebimentoDisposicaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Import and export both follow the field list that iniciar registers. gerarLinha adds the values
 * in that order (CPF, start, end, publication), and gerarBean reads them back by name from the
 * map. Everything else is passed to the RecebimentoDisposicaoBO.
 */
public class RecebimentoDisposicaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String RECEBIMENTODISPOSICAO = "RECEBIMENTODISPOSICAO.TXT";

	/**
	 * These names are used both to register the fields in iniciar and to read them in gerarBean,
	 * so renaming one here changes both sides at once.
	 */
	private static final String CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String CAMPO_DATA_INICIO_DISPOSICAO = "dataInicioDisposicao";
	private static final String CAMPO_DATA_FIM_DISPOSICAO = "dataFimDisposicao";
	private static final String CAMPO_DATA_PUBLICACAO_ATO = "dataPublicacaoAto";

	/** Assigned in iniciar; every delegating method needs it. */
	private RecebimentoDisposicaoBO recebimentoDisposicaoBO;

	/**
	 * Only hands the session and unit to the base class; iniciar reads them back from there to
	 * build the BO.
	 */
	public RecebimentoDisposicaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		recebimentoDisposicaoBO = new RecebimentoDisposicaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The fourth argument marks a field as required and the fifth as part of the key. The
		// 11-digit CPF and the start date are both, the end date is neither and may be blank, and
		// the publication date is required without being key.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_DISPOSICAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_FIM_DISPOSICAO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO_ATO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Reads the records of the competência the base reports as released, which is the same one
		// gerarBean stamps on imported records; the overload below takes the competência from the
		// caller.
		return recebimentoDisposicaoBO.getRecebimentoDisposicaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return recebimentoDisposicaoBO.getRecebimentoDisposicaoPorCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		recebimentoDisposicaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return recebimentoDisposicaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		recebimentoDisposicaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// A bean of any other class fails here with a ClassCastException, before a line is
		// started.
		RecebimentoDisposicao recebimentoDisposicao = (RecebimentoDisposicao) bean;
		super.criarLinha();
		// The bean's getter is getCodigoCpf while the file field is numeroCpf; both hold the CPF
		// that gerarBean reads back.
		super.addCampo(recebimentoDisposicao.getCodigoCpf());
		super.addCampo(recebimentoDisposicao.getDataInicioDisposicao());
		// The end date may be null and goes to addCampo as it is, the same way
		// ReferenciaConcurso.addCampo passes null for a blank field.
		super.addCampo(recebimentoDisposicao.getDataFimDisposicao());
		super.addCampo(recebimentoDisposicao.getDataPublicacaoAto());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return RECEBIMENTODISPOSICAO;
	}

	/** The record has no reference to resolve: only its dates are checked here. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		RecebimentoDisposicao recebimentoDisposicao = new RecebimentoDisposicao();
		// Read as a long because an 11-digit CPF such as 99999999999 is far above the int limit of
		// 2147483647.
		recebimentoDisposicao.setCodigoCpf(super.getValorLong(map, CAMPO_NUMERO_CPF));
		recebimentoDisposicao.setDataInicioDisposicao(super.getValorDate(map, CAMPO_DATA_INICIO_DISPOSICAO));
		recebimentoDisposicao.setDataFimDisposicao(super.getValorDate(map, CAMPO_DATA_FIM_DISPOSICAO));
		recebimentoDisposicao.setDataPublicacaoAto(super.getValorDate(map, CAMPO_DATA_PUBLICACAO_ATO));
		// Stamped with the released competência, so a record imported now is among those
		// getListaRegistro() returns for export.
		recebimentoDisposicao.setCompetencia(super.getCompetenciaLiberada());
		// The dates are checked after all the setters, on the values stored in the bean. Each
		// failure goes to lstErro under its label, and the bean is returned anyway.
		super.verificarData(recebimentoDisposicao.getDataInicioDisposicao(), "Inicio Disposição", lstErro);
		super.verificarData(recebimentoDisposicao.getDataFimDisposicao(), "Fim Disposição", lstErro);
		super.verificarData(recebimentoDisposicao.getDataPublicacaoAto(), "Publicação", lstErro);
		return recebimentoDisposicao;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		recebimentoDisposicaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import check goes to the BO's verificarRegraImportacao, a different name from the
		// remessa checks above.
		recebimentoDisposicaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		recebimentoDisposicaoBO.insereImportacao(bean);
	}
}
