/*
 * Maps each line of the DOCUMENTOCOMPROBATORIO.TXT layout to a DocumentoComprobatorio and back.
 * iniciar creates the DocumentoComprobatorioBO that the other methods use and registers the fields
 * in file order: the process (type and number), the document's number, date and value. On import
 * gerarBean finds the unit's process, which must exist. Checks, insertion and listing are
 * delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DocumentoComprobatorio;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.documentoComprobatorio.DocumentoComprobatorioBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds no line data of its own; the line lives in the base class between criarLinha and getLinha.
 */
public class DocumentoComprobatorioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Public constant that getNomeArquivoIntermediario returns as the name of the intermediate
	 * file.
	 */
	public static final String DOCUMENTOCOMPROBATORIO = "DOCUMENTOCOMPROBATORIO.TXT";

	/**
	 * Map keys that gerarBean reads and iniciar registers; one constant names both the layout
	 * entry and the lookup.
	 */
	private static final String CAMPO_CODIGO_TIPO_PROCESSO = "codigoTipoProcesso";
	private static final String CAMPO_NUMERO_PROCESSO = "numeroProcesso";
	private static final String CAMPO_NUMERO_DOCUMENTO = "numeroDocumento";
	private static final String CAMPO_DATA_DOCUMENTO = "dataDocumento";
	private static final String CAMPO_VALOR_DOCUMENTO = "valorDocumento";

	/** Created in iniciar, which every other method needs to have run. */
	private DocumentoComprobatorioBO documentoComprobatorioBO;

	/**
	 * Only hands the session and unit to the base; the BO and the layout exist only after iniciar.
	 */
	public DocumentoComprobatorioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit that were given to this object.
		documentoComprobatorioBO = new DocumentoComprobatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The process type is a one-digit integer code and the process number is 16 characters, as
		// in the damages layout, so the same lookup works for both.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PROCESSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The document number is character data, up to 20 wide, and is stored as read.
		super.add(new ImpExpConfig(CAMPO_NUMERO_DOCUMENTO, ImpExpConfig.TIPO_CARACTER, 20, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_DOCUMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		// The value is financial, 16 wide, and the last column of the line.
		super.add(new ImpExpConfig(CAMPO_VALOR_DOCUMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	/**
	 * Has no work to do for this layout.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return DOCUMENTOCOMPROBATORIO;
	}

	/**
	 * Lists by the released competência, the same value gerarBean stores on each bean.
	 */
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return documentoComprobatorioBO.getListDocumentoComprobatorioPorCompetencia(super.getCompetenciaLiberada());
	}

	/**
	 * Same query, for a competência the caller chooses.
	 */
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return documentoComprobatorioBO.getListDocumentoComprobatorioPorCompetencia(competencia);
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast is unchecked, so a bean of another type fails with ClassCastException.
		DocumentoComprobatorio documento = (DocumentoComprobatorio) bean;
		// Each addCampo after criarLinha fills the next column, so the calls must follow the add
		// order in iniciar.
		super.criarLinha();
		// The process and its type are dereferenced, so the bean must carry both.
		super.addCampo(documento.getProcesso().getTipoProcesso().getCodigo());
		super.addCampo(documento.getProcesso().getNumeroProcesso());
		super.addCampo(documento.getNumeroDocumento());
		super.addCampo(documento.getDataDocumento());
		super.addCampo(documento.getValorDocumento());
		return super.getLinha();
	}

	/** A process the unit does not have is reported with 6926 and its number. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		DocumentoComprobatorio documento = new DocumentoComprobatorio();
		// Read once and kept, because the number is both a lookup argument and the parameter of
		// error 6926.
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO);
		// A new ProcessoPrestacaoTCEBO is built on each call, with this object's session and unit,
		// and is asked for the process by type code and number.
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getProcessoImportacao(
			super.getValorInt(map, CAMPO_CODIGO_TIPO_PROCESSO), numeroProcesso);
		// A process with id 0 is passed as null, so it is reported the same way as one not found;
		// the bean is still built and returned, with the error left in lstErro.
		super.verificarBean(processo == null || processo.getId() == 0 ? null : processo, 6926L, lstErro, new String[] { numeroProcesso });
		Date dataDocumento = super.getValorDate(map, CAMPO_DATA_DOCUMENTO);
		// The label names the date in any message that verificarData adds to lstErro.
		super.verificarData(dataDocumento, "Documento comprobatório", lstErro);
		// Whatever the lookup returned is set, even when it was reported above.
		documento.setProcesso(processo);
		documento.setNumeroDocumento(super.getValorString(map, CAMPO_NUMERO_DOCUMENTO));
		documento.setDataDocumento(dataDocumento);
		documento.setValorDocumento(super.getValorDouble(map, CAMPO_VALOR_DOCUMENTO));
		// Stamped with the released competência, not with a value from the file.
		documento.setCompetencia(super.getCompetenciaLiberada());
		return documento;
	}

	/**
	 * Any SfingeUniqueKeyException comes from the BO's check of this bean.
	 */
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		documentoComprobatorioBO.verificarChaveUnica(bean);
	}

	/**
	 * Import rules are the BO's; the errors they find go into lstErro.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		documentoComprobatorioBO.verificarRegraImportacao(bean, lstErro);
	}

	/**
	 * Inserts through the BO; the bean should first pass the key and rule checks.
	 */
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		documentoComprobatorioBO.insereImportacao(bean);
	}

	/**
	 * Per-bean rules for the remessa, applied by the BO.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		documentoComprobatorioBO.verificarRegraNegocioRem(bean, lstErro);
	}

	/**
	 * Passes on the BO's answer unchanged.
	 */
	public boolean verificarRegraIndividual() {
		return documentoComprobatorioBO.verificarRegraIndividual();
	}

	/**
	 * Rules over the whole set, with no single bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		documentoComprobatorioBO.verificarRegraNegocioRem(lstErro);
	}
}
