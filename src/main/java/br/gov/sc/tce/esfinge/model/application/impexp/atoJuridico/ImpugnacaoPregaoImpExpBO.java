/*
 * Converts the challenges (impugnações) of a pregão (ImpugnacaoPregao) to and from the lines of
 * IMPUGNACAOPREGAO.TXT: the process number and the date of the challenge, together the record's key.
 * Listing, the key check and the insert go to ImpugnacaoPregaoBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ImpugnacaoPregao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.impugnacaoPregao.ImpugnacaoPregaoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * The parent supplies the layout, line building and value reading, and each IRemConfigBO check is
 * passed on to impugnacaoPregaoBO.
 */
public class ImpugnacaoPregaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String IMPUGNACAOPREGAO = "IMPUGNACAOPREGAO.TXT";

	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	/**
	 * Names shared by iniciar's registration and gerarBean's read from the map.
	 */
	private static final String CAMPO_DATA_IMPUGNACAO = "dataImpugnacao";

	/**
	 * Null until iniciar runs, and iniciar must run before any listing, check or insert.
	 */
	private ImpugnacaoPregaoBO impugnacaoPregaoBO;

	public ImpugnacaoPregaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		impugnacaoPregaoBO = new ImpugnacaoPregaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Column order: process number in 16 characters, then the date in 8; both carry the key
		// flag.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_IMPUGNACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return impugnacaoPregaoBO.getImpugnacaoPregaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Challenges of a competência the caller names, instead of the released one.
		return impugnacaoPregaoBO.getImpugnacaoPregaoPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ImpugnacaoPregao impugnacaoPregao = (ImpugnacaoPregao) bean;
		// Fields go in iniciar's order; the challenge must have its process set, as it is read
		// without a null check.
		super.criarLinha();
		super.addCampo(impugnacaoPregao.getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(impugnacaoPregao.getDataImpugnacao());
		return super.getLinha();
	}

	/** A process not found is reported (1021); the challenge is still returned. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Finds the process by its number; when it is missing, 1021 is added and the challenge
		// keeps a null process.
		ProcessoLicitatorio processoLicitatorioBean = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO));
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);

		ImpugnacaoPregao impugnacaoPregao = new ImpugnacaoPregao();
		impugnacaoPregao.setProcessoLicitatorio(processoLicitatorioBean);
		// verificarData below checks the stored date and reports any problem under the label
		// given; either way, the challenge is returned.
		impugnacaoPregao.setDataImpugnacao(super.getValorDate(map, CAMPO_DATA_IMPUGNACAO));
		// Stamped with the released competência, not with a value from the line.
		impugnacaoPregao.setCompetencia(super.getCompetenciaLiberada());
		super.verificarData(impugnacaoPregao.getDataImpugnacao(), "Data da impugnação ", lstErro);
		return impugnacaoPregao;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		impugnacaoPregaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return impugnacaoPregaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The check over the whole set, with no bean, is also passed on.
		impugnacaoPregaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// Whether a process and date are already taken is decided by impugnacaoPregaoBO, not here.
		impugnacaoPregaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to verificarRegraImportacao, apart from the remessa checks above.
		impugnacaoPregaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		impugnacaoPregaoBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return IMPUGNACAOPREGAO;
	}
}
