/*
 * Converts the persons responsible for the unit (Responsavel) to and from the lines of
 * RESPONSAVEL.TXT: the CPF, the name, the post held and the start and end of the responsibility;
 * the CPF and the start are the record's key. Listing, the key check and the insert go to
 * ResponsavelBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Responsavel;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.processoFuncional.ResponsavelBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Each instance covers one unit; iniciar has to run before the delegating methods, as it creates
 * the ResponsavelBO they call.
 */
public class ResponsavelImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String RESPONSAVEL = "RESPONSAVEL.TXT";

	/**
	 * Keys that gerarBean reads from the parsed map; iniciar registers the five fields under these
	 * names.
	 */
	private static final String CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String CAMPO_NOME_RESPONSAVEL = "nomeResponsavel";
	private static final String CAMPO_DESCRICAO_CARGO = "descricaoCargo";
	private static final String CAMPO_DATA_INICIO = "dataInicio";
	private static final String CAMPO_DATA_FIM = "dataFim";

	/**
	 * Null until iniciar runs.
	 */
	private ResponsavelBO responsavelBO;

	/**
	 * ImpExpFactoryBO.cria invokes this (String, int) constructor reflectively and wraps any
	 * failure to find or run it in IllegalStateException.
	 */
	public ResponsavelImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		responsavelBO = new ResponsavelBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The five fields are registered in writing order: the CPF as an integer of size 11, the
		// name and post as text of size 100, then the start and end dates of size 8.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		// The end date is the only field registered with both flags false, unlike the start date,
		// which carries true for both.
		super.add(new ImpExpConfig(CAMPO_DATA_FIM, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Records for the competência released to the unit.
		return responsavelBO.getLstResponsavelCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Records for a competência the caller supplies.
		return responsavelBO.getLstResponsavelCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Responsavel responsavel = (Responsavel) bean;
		// criarLinha comes first, then five addCampo calls in the order iniciar registered, then
		// getLinha.
		super.criarLinha();
		super.addCampo(responsavel.getNumeroCpf());
		super.addCampo(responsavel.getNomeResponsavel());
		super.addCampo(responsavel.getDescricaoCargo());
		super.addCampo(responsavel.getDataInicio());
		super.addCampo(responsavel.getDataFim());
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		Responsavel responsavel = new Responsavel();
		// The CPF has 11 digits, more than an int holds.
		responsavel.setNumeroCpf(super.getValorLong(map, CAMPO_NUMERO_CPF));
		responsavel.setNomeResponsavel(super.getValorString(map, CAMPO_NOME_RESPONSAVEL));
		responsavel.setDescricaoCargo(super.getValorString(map, CAMPO_DESCRICAO_CARGO));
		// Both dates come from getValorDate, matching the date type of size 8 registered in
		// iniciar.
		responsavel.setDataInicio(super.getValorDate(map, CAMPO_DATA_INICIO));
		responsavel.setDataFim(super.getValorDate(map, CAMPO_DATA_FIM));
		// The line holds no competência, so the released one is set.
		responsavel.setCompetencia(super.getCompetenciaLiberada());
		// Each date is checked after the bean is complete, with its own label, and both checks
		// report into the same lstErro; the end date is checked whatever getValorDate returned for
		// it.
		super.verificarData(responsavel.getDataInicio(), "Início da responsabilidade ", lstErro);
		super.verificarData(responsavel.getDataFim(), "Fim da responsabilidade ", lstErro);
		// The bean is returned after both checks, so the caller gets it along with whatever
		// lstErro gathered.
		return responsavel;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check passed straight to the BO.
		responsavelBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return responsavelBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		responsavelBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// The unique-key check is left to the BO; its SfingeUniqueKeyException reaches the caller
		// unchanged.
		responsavelBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao.
		responsavelBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The insert goes through the BO's insereImportacao.
		responsavelBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		// A fixed name, the same for every instance.
		return RESPONSAVEL;
	}
}
