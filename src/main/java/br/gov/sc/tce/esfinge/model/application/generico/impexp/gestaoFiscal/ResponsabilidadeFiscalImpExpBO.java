/*
 * Converts the persons who answer for the fiscal management report (ResponsabilidadeFiscal) to and
 * from the lines of RESPONSABILIDADEFISCAL.TXT: the CPF, the key within the competência, the name
 * and the post held. Listing, the key check and the insert go to ResponsabilidadeFiscalBO, created
 * in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.gestaoFiscal.beans.ResponsabilidadeFiscal;
import br.gov.sc.tce.esfinge.model.application.generico.gestaoFiscal.ResponsabilidadeFiscalBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * As with the other handlers, iniciar must run first; it creates the ResponsabilidadeFiscalBO used
 * by every delegating method.
 */
public class ResponsabilidadeFiscalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String RESPONSABILIDADEFISCAL = "RESPONSABILIDADEFISCAL.TXT";

	/**
	 * Keys that gerarBean looks up in the map of parsed values; iniciar must register the fields
	 * under these exact names.
	 */
	private static final String CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String CAMPO_NOME_RESPONSAVEL = "nomeResponsavel";
	private static final String CAMPO_DESCRICAO_CARGO = "descricaoCargo";

	/**
	 * Assigned only in iniciar.
	 */
	private ResponsabilidadeFiscalBO responsabilidadeFiscalBO;

	/**
	 * The (String, int) signature is what ImpExpFactoryBO.cria looks up by reflection; if it
	 * changes, cria throws IllegalStateException.
	 */
	public ResponsabilidadeFiscalImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		responsabilidadeFiscalBO = new ResponsabilidadeFiscalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The CPF is registered as an integer of size 11, then the name and the post as text of
		// size 100 each, in the order gerarLinha writes them.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_RESPONSAVEL, ImpExpConfig.TIPO_CARACTER, 100, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the responsible persons for the competência released to the unit.
		return responsabilidadeFiscalBO.getLstResponsabilidadeFiscalCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists them for the competência the caller passes.
		return responsabilidadeFiscalBO.getLstResponsabilidadeFiscalCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ResponsabilidadeFiscal responsabilidadeFiscal = (ResponsabilidadeFiscal) bean;
		// Three fields follow in the order iniciar registered them: CPF, name, post; criarLinha
		// must come before them and getLinha after.
		super.criarLinha();
		super.addCampo(responsabilidadeFiscal.getNumeroCpf());
		super.addCampo(responsabilidadeFiscal.getNomeResponsavel());
		super.addCampo(responsabilidadeFiscal.getDescricaoCargo());
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ResponsabilidadeFiscal responsabilidadeFiscal = new ResponsabilidadeFiscal();
		// The CPF has 11 digits, more than an int holds.
		responsabilidadeFiscal.setNumeroCpf(super.getValorLong(map, CAMPO_NUMERO_CPF));
		// Name and post are read as strings, matching their text type.
		responsabilidadeFiscal.setNomeResponsavel(super.getValorString(map, CAMPO_NOME_RESPONSAVEL));
		responsabilidadeFiscal.setDescricaoCargo(super.getValorString(map, CAMPO_DESCRICAO_CARGO));
		// The released competência is set on each bean, as the line holds none.
		responsabilidadeFiscal.setCompetencia(super.getCompetenciaLiberada());
		// There is no date field here, so unlike the date-bearing handlers there is no
		// verificarData step.
		return responsabilidadeFiscal;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check passed to the BO unchanged.
		responsabilidadeFiscalBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return responsabilidadeFiscalBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// List-wide check, with no record, also passed straight through.
		responsabilidadeFiscalBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// Any SfingeUniqueKeyException the BO raises propagates to the caller.
		responsabilidadeFiscalBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules are the BO's verificarRegraImportacao.
		responsabilidadeFiscalBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		responsabilidadeFiscalBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return RESPONSABILIDADEFISCAL;
	}
}
