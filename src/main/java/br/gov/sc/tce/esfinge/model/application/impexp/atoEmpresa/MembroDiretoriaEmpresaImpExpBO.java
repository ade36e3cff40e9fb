/*
 * Converts the members of the company's boards (MembroDiretoriaEmpresa) to and from the lines of
 * MEMBRODIRETORIAEMPRESA.TXT: the board, named by the start of its term as in DIRETORIAEMPRESA.TXT,
 * the member's CPF and the date of taking office, the three the record's key. Listing, the rules (a
 * valid CPF, office taken within the term, members named in January), the key check and the insert
 * go to MembroDiretoriaEmpresaBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoEmpresa;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.MembroDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa.DiretoriaEmpresaBO;
import br.gov.sc.tce.esfinge.model.application.atoEmpresa.membroDiretoriaEmpresa.MembroDiretoriaEmpresaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

public class MembroDiretoriaEmpresaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String MEMBRODIRETORIAEMPRESA = "MEMBRODIRETORIAEMPRESA.TXT";

	private static final String CAMPO_DATA_INICIO_GESTAO = "dataInicioGestao";
	private static final String CAMPO_NUMERO_CPF = "numeroCpf";
	private static final String CAMPO_DATA_POSSE = "dataPosse";

	/** No board of the unit starts its term on the date read from the line. */
	private static final long MSG_DIRETORIA_INEXISTENTE = 7012L;

	private MembroDiretoriaEmpresaBO membroDiretoriaEmpresaBO;

	public MembroDiretoriaEmpresaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		membroDiretoriaEmpresaBO = new MembroDiretoriaEmpresaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_GESTAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CPF, ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_POSSE, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return membroDiretoriaEmpresaBO.getListaMembroDiretoriaEmpresaPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return membroDiretoriaEmpresaBO.getListaMembroDiretoriaEmpresaPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		MembroDiretoriaEmpresa membroDiretoriaEmpresa = (MembroDiretoriaEmpresa) bean;
		super.criarLinha();
		super.addCampo(membroDiretoriaEmpresa.getDiretoriaEmpresa().getDataInicioGestao());
		super.addCampo(membroDiretoriaEmpresa.getNumeroCpf());
		super.addCampo(membroDiretoriaEmpresa.getDataPosse());
		return super.getLinha();
	}

	/** A board not found is reported (7012); the member is still returned. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DiretoriaEmpresa diretoriaEmpresaBean = new DiretoriaEmpresaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorDate(map, CAMPO_DATA_INICIO_GESTAO));
		super.verificarBean(diretoriaEmpresaBean, MSG_DIRETORIA_INEXISTENTE, lstErro);

		MembroDiretoriaEmpresa membroDiretoriaEmpresa = new MembroDiretoriaEmpresa();
		membroDiretoriaEmpresa.setDiretoriaEmpresa(diretoriaEmpresaBean);
		// The CPF has 11 digits, more than an int holds.
		membroDiretoriaEmpresa.setNumeroCpf(super.getValorLong(map, CAMPO_NUMERO_CPF));
		membroDiretoriaEmpresa.setDataPosse(super.getValorDate(map, CAMPO_DATA_POSSE));
		membroDiretoriaEmpresa.setCompetencia(super.getCompetenciaLiberada());
		super.verificarData(membroDiretoriaEmpresa.getDataPosse(), "Posse ", lstErro);
		return membroDiretoriaEmpresa;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		membroDiretoriaEmpresaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return membroDiretoriaEmpresaBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		membroDiretoriaEmpresaBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		membroDiretoriaEmpresaBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		membroDiretoriaEmpresaBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		membroDiretoriaEmpresaBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return MEMBRODIRETORIAEMPRESA;
	}
}
