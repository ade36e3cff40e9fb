/*
 * Maps each line of the PRECATORIO.TXT layout, one precatório number, to a Precatorio and back.
 * The file comes before DESPESAESPECIALPESSOAL.TXT, whose lines name the precatórios they pay.
 * iniciar creates the PrecatorioBO that the other methods use. Checks, insertion and listing are
 * delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.precatorio.PrecatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Implements IRemConfigBO alongside the import/export base, so the same object reads the file into
 * beans and also answers the remessa checks, each by delegating to PrecatorioBO.
 */
public class PrecatorioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Returned by getNomeArquivoIntermediario as this layout's file name.
	 */
	public static final String PRECATORIO = "PRECATORIO.TXT";

	/** As wide as the precatório column of DESPESAESPECIALPESSOAL.TXT. */
	private static final String CAMPO_NUMERO_PRECATORIO = "numeroPrecatorio";

	/** Created in iniciar, which every other method needs to have run. */
	private PrecatorioBO precatorioBO;

	/**
	 * The session and unidade gestora go to the base only; iniciar reads them back to build
	 * PrecatorioBO, and no column exists before iniciar runs.
	 */
	public PrecatorioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() throws ImpExpException {
		precatorioBO = new PrecatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The only column, so each line is just this 16-character text field; changing the width
		// changes the file layout.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PRECATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
	}

	/**
	 * Nothing is held open, so there is nothing to release.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return PRECATORIO;
	}

	/**
	 * Lists the records of the competência the base reports as released; the overload below takes
	 * any competência instead.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return precatorioBO.getListPrecatorioPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return precatorioBO.getListPrecatorioPorCompetencia(competencia);
	}

	/**
	 * criarLinha starts an empty line before the number is appended, and getLinha formats it with
	 * the column registered in iniciar.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		super.criarLinha();
		super.addCampo(((Precatorio) bean).getNumeroPrecatorio());
		return super.getLinha();
	}

	/**
	 * No lookup is made, so this method never adds to lstErro; the number is stored as read, and
	 * the competência comes from the released one rather than from the file.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Precatorio precatorio = new Precatorio();
		precatorio.setNumeroPrecatorio(super.getValorString(map, CAMPO_NUMERO_PRECATORIO));
		precatorio.setCompetencia(super.getCompetenciaLiberada());
		return precatorio;
	}

	/**
	 * A number already stored for the unit is rejected by PrecatorioBO through
	 * SfingeUniqueKeyException.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		precatorioBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		precatorioBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		precatorioBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		precatorioBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passes on PrecatorioBO's answer unchanged.
	 */
	public boolean verificarRegraIndividual() {
		return precatorioBO.verificarRegraIndividual();
	}

	/**
	 * The list-only overload runs the remessa checks over the whole set rather than one bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		precatorioBO.verificarRegraNegocioRem(lstErro);
	}
}
