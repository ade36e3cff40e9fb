/*
 * Converts the boards of a public company (DiretoriaEmpresa) to and from the lines of
 * DIRETORIAEMPRESA.TXT: the start of the board's term, the record's key, its end, and the dates of
 * the election and of the taking of office. Listing, the key check and the insert go to
 * DiretoriaEmpresaBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoEmpresa;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa.DiretoriaEmpresaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Both the import side (gerarBean, the key check, incluir) and the export side (gerarLinha, the
 * submission rules) delegate their business rules to diretoriaEmpresaBO. That field is set only in
 * iniciar, so iniciar must run before any other method here, or those calls fail with a
 * NullPointerException.
 */
public class DiretoriaEmpresaImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String DIRETORIAEMPRESA = "DIRETORIAEMPRESA.TXT";

	/**
	 * These keys both name the field configs added in iniciar and are the keys gerarBean reads
	 * from the parsed line's map, so a key changed in one place must be changed in the other.
	 */
	private static final String CAMPO_DATA_INICIO_GESTAO = "dataInicioGestao";
	private static final String CAMPO_DATA_FIM_GESTAO = "dataFimGestao";
	private static final String CAMPO_DATA_ELEICAO = "dataEleicao";
	private static final String CAMPO_DATA_POSSE = "dataPosse";

	private DiretoriaEmpresaBO diretoriaEmpresaBO;

	public DiretoriaEmpresaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		diretoriaEmpresaBO = new DiretoriaEmpresaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The fields are registered in the order gerarLinha writes them, each a date eight
		// characters wide. Only the start of the term has both flags true, and only the end of the
		// term has both flags false.
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_GESTAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_FIM_GESTAO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
		super.add(new ImpExpConfig(CAMPO_DATA_ELEICAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_POSSE, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The export with no argument lists the boards of the released competência, the same
		// competência that gerarBean stamps on imported records.
		return diretoriaEmpresaBO.getLstDiretoriaEmpresaCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return diretoriaEmpresaBO.getLstDiretoriaEmpresaCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		DiretoriaEmpresa diretoriaEmpresa = (DiretoriaEmpresa) bean;
		// The field order must match the order registered in iniciar, or a file exported here
		// would be read back with its dates in the wrong fields.
		super.criarLinha();
		super.addCampo(diretoriaEmpresa.getDataInicioGestao());
		super.addCampo(diretoriaEmpresa.getDataFimGestao());
		super.addCampo(diretoriaEmpresa.getDataEleicao());
		super.addCampo(diretoriaEmpresa.getDataPosse());
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DiretoriaEmpresa diretoriaEmpresa = new DiretoriaEmpresa();
		diretoriaEmpresa.setDataInicioGestao(super.getValorDate(map, CAMPO_DATA_INICIO_GESTAO));
		diretoriaEmpresa.setDataFimGestao(super.getValorDate(map, CAMPO_DATA_FIM_GESTAO));
		diretoriaEmpresa.setDataEleicao(super.getValorDate(map, CAMPO_DATA_ELEICAO));
		diretoriaEmpresa.setDataPosse(super.getValorDate(map, CAMPO_DATA_POSSE));
		// The competência comes from the released competência, not from the file, so a board
		// imported now is listed by getListaRegistro for that competência.
		diretoriaEmpresa.setCompetencia(super.getCompetenciaLiberada());
		// Each date is checked with lstErro passed in, and the bean is returned even when a check
		// reports a problem. The label names the field for that report.
		super.verificarData(diretoriaEmpresa.getDataInicioGestao(), "Início da gestão ", lstErro);
		super.verificarData(diretoriaEmpresa.getDataFimGestao(), "Fim da gestão ", lstErro);
		super.verificarData(diretoriaEmpresa.getDataEleicao(), "Eleição ", lstErro);
		super.verificarData(diretoriaEmpresa.getDataPosse(), "Posse ", lstErro);
		return diretoriaEmpresa;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		diretoriaEmpresaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return diretoriaEmpresaBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		diretoriaEmpresaBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		diretoriaEmpresaBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		diretoriaEmpresaBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		diretoriaEmpresaBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return DIRETORIAEMPRESA;
	}
}
