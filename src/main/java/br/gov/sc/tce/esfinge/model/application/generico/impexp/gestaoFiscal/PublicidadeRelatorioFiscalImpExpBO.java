/*
 * Converts the publications of the fiscal management report (PublicidadeRelatorioFiscal) to and
 * from the lines of PUBLICIDADERELATORIOFISCAL.TXT: the date of the publication, the key within
 * the competência, and the medium that published it. Listing, the key check and the insert go to
 * PublicidadeRelatorioFiscalBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.PublicidadeRelatorioFiscal;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.PublicidadeRelatorioFiscalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * One instance serves one unit; iniciar must be called first, since it creates the
 * PublicidadeRelatorioFiscalBO that listing, checks and inserts are passed to.
 */
public class PublicidadeRelatorioFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String PUBLICIDADERELATORIOFISCAL = "PUBLICIDADERELATORIOFISCAL.TXT";

	/**
	 * Map keys read by gerarBean; they must equal the names registered in iniciar.
	 */
	private static final String CAMPO_DATA_PUBLICACAO = "dataPublicacao";
	private static final String CAMPO_NOME_VEICULO_PUBLICACAO = "nomeVeiculoPublicacao";

	/**
	 * Stays null until iniciar, so any delegating call before it fails with NullPointerException.
	 */
	private PublicidadeRelatorioFiscalBO publicidadeRelatorioFiscalBO;

	/**
	 * ImpExpFactoryBO.cria builds handlers through a (String, int) constructor found by
	 * reflection; a different signature makes it throw IllegalStateException.
	 */
	public PublicidadeRelatorioFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		publicidadeRelatorioFiscalBO = new PublicidadeRelatorioFiscalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The date goes first, typed as a date of size 8, then the medium as text of size 100;
		// gerarLinha must add the fields in this same order.
		super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_VEICULO_PUBLICACAO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Exports the records of the competência released to the unit.
		return publicidadeRelatorioFiscalBO.getLstPublicidadeRelatorioFiscalCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Same listing, for a competência chosen by the caller.
		return publicidadeRelatorioFiscalBO.getLstPublicidadeRelatorioFiscalCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = (PublicidadeRelatorioFiscal) bean;
		// A new line is started before the two fields are appended, and the finished line is read
		// back with getLinha.
		super.criarLinha();
		super.addCampo(publicidadeRelatorioFiscal.getDataPublicacao());
		super.addCampo(publicidadeRelatorioFiscal.getNomeVeiculoPublicacao());
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		PublicidadeRelatorioFiscal publicidadeRelatorioFiscal = new PublicidadeRelatorioFiscal();
		// The date comes from getValorDate and the medium from getValorString, matching the date
		// and text types registered in iniciar.
		publicidadeRelatorioFiscal.setDataPublicacao(super.getValorDate(map, CAMPO_DATA_PUBLICACAO));
		publicidadeRelatorioFiscal.setNomeVeiculoPublicacao(super.getValorString(map, CAMPO_NOME_VEICULO_PUBLICACAO));
		// No competência is in the line, so the released one is set on every bean.
		publicidadeRelatorioFiscal.setCompetencia(super.getCompetenciaLiberada());
		// The date check runs only after the bean is filled, reading the date back from it;
		// whatever verificarData records goes into the same lstErro, and the bean is returned
		// afterwards.
		super.verificarData(publicidadeRelatorioFiscal.getDataPublicacao(), "Publicação ", lstErro);
		return publicidadeRelatorioFiscal;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Passed on unchanged, like the list-wide overload.
		publicidadeRelatorioFiscalBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return publicidadeRelatorioFiscalBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		publicidadeRelatorioFiscalBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		publicidadeRelatorioFiscalBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import check maps to the BO's verificarRegraImportacao.
		publicidadeRelatorioFiscalBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		publicidadeRelatorioFiscalBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return PUBLICIDADERELATORIOFISCAL;
	}
}
