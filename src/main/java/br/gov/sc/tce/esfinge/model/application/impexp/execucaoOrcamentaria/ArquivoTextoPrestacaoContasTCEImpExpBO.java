/*
 * Maps each line of the ARQUIVOTEXTOPRESTACAOCONTASTCE.TXT layout to an
 * ArquivoTextoPrestacaoContasTCE and back. iniciar creates the BO that the other methods use and
 * registers the fields in file order: the process (type and number), the type of the text file
 * and its name, which with the process makes the key. On import gerarBean finds the unit's
 * process, which must exist, and the type by code; the BO's rule then asks for the named file in
 * the unit's folder. Checks, insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ArquivoTextoPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoArquivoTextoPrestacaoTCE;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.arquivoTextoPrestacaoContasTCE.ArquivoTextoPrestacaoContasTCEBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * On import, two lookups (the process and the type of text file) complete the bean. Their message
 * numbers, 6926 and 6928, go to base-class checks together with lstErro.
 */
public class ArquivoTextoPrestacaoContasTCEImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Returned by getNomeArquivoIntermediario.
	 */
	public static final String ARQUIVOTEXTOPRESTACAOCONTASTCE = "ARQUIVOTEXTOPRESTACAOCONTASTCE.TXT";

	private static final String CAMPO_CODIGO_TIPO_PROCESSO = "codigoTipoProcesso";
	private static final String CAMPO_NUMERO_PROCESSO = "numeroProcesso";
	private static final String CAMPO_CODIGO_TIPO_ARQUIVO_TEXTO = "codigoTipoArquivoTexto";
	private static final String CAMPO_NOME_ARQUIVO = "nomeArquivo";

	/** Created in iniciar, which every other method needs to have run. */
	private ArquivoTextoPrestacaoContasTCEBO arquivoTextoPrestacaoContasTCEBO;

	/**
	 * Only stores the session and unit; the BO and the process lookups in gerarBean are built from
	 * them later.
	 */
	public ArquivoTextoPrestacaoContasTCEImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		arquivoTextoPrestacaoContasTCEBO = new ArquivoTextoPrestacaoContasTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The process type is a single digit and the process number is text of up to 16
		// characters.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PROCESSO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The type of text file is the only field whose last flag is false, so it is not part of
		// the key.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_ARQUIVO_TEXTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		// The file's name is text of up to 100 characters and, together with the process, makes
		// the key.
		super.add(new ImpExpConfig(CAMPO_NOME_ARQUIVO, ImpExpConfig.TIPO_CARACTER, 100, true, true));
	}

	/**
	 * There is nothing to release at the end of a run.
	 */
	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return ARQUIVOTEXTOPRESTACAOCONTASTCE;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Unlike the other layouts here, this listing passes the unit to the BO along with the
		// competência.
		return arquivoTextoPrestacaoContasTCEBO.getLstArquivoTextoCompetenciaUG(super.getCompetenciaLiberada(), super.getIdentificadorUnidadeGestora());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return arquivoTextoPrestacaoContasTCEBO.getLstArquivoTextoCompetenciaUG(competencia, super.getIdentificadorUnidadeGestora());
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// A null process, process type or text type in the chain below throws NullPointerException
		// while the line is written.
		ArquivoTextoPrestacaoContasTCE arquivoTexto = (ArquivoTextoPrestacaoContasTCE) bean;
		super.criarLinha();
		// The process is written as its type code and number, the same pair gerarBean uses to find
		// it again.
		super.addCampo(arquivoTexto.getProcesso().getTipoProcesso().getCodigo());
		super.addCampo(arquivoTexto.getProcesso().getNumeroProcesso());
		super.addCampo(arquivoTexto.getTipoArquivoTexto().getCodigo());
		super.addCampo(arquivoTexto.getNomeArquivo());
		return super.getLinha();
	}

	/** A process the unit does not have is reported with 6926 and its number. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ArquivoTextoPrestacaoContasTCE arquivoTexto = new ArquivoTextoPrestacaoContasTCE();
		// Read once so it serves both as a lookup key and as the {0} of message 6926.
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO);
		// A new ProcessoPrestacaoTCEBO is built for each line, for the same session and unit, and
		// the type code is read as an int.
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getProcessoImportacao(
			super.getValorInt(map, CAMPO_CODIGO_TIPO_PROCESSO), numeroProcesso);
		// A null result and one with id 0 both count as missing. verificarBean then gets null and
		// reports 6926 with the number as read, so number ABC1 appears as ABC1.
		super.verificarBean(processo == null || processo.getId() == 0 ? null : processo, 6926L, lstErro, new String[] { numeroProcesso });
		// The process is set as returned even when it is missing, so the bean may carry null or an
		// object with id 0.
		arquivoTexto.setProcesso(processo);
		// The type is read by code from its basic table; 6928 is the message number passed for
		// this lookup.
		arquivoTexto.setTipoArquivoTexto((TipoArquivoTextoPrestacaoTCE) super.getTabelaBasica(TipoArquivoTextoPrestacaoTCE.class, map,
			CAMPO_CODIGO_TIPO_ARQUIVO_TEXTO, 6928L, lstErro));
		arquivoTexto.setNomeArquivo(super.getValorString(map, CAMPO_NOME_ARQUIVO));
		// The competência is not read from the file; it is the one released for this object.
		arquivoTexto.setCompetencia(super.getCompetenciaLiberada());
		return arquivoTexto;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate process and file name comes back from the BO as SfingeUniqueKeyException.
		arquivoTextoPrestacaoContasTCEBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		arquivoTextoPrestacaoContasTCEBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		arquivoTextoPrestacaoContasTCEBO.insereImportacao(bean);
	}

	/**
	 * This method declares no checked exceptions, so it compiles only while the BO's
	 * verificarRegraNegocioRem(Object, List) declares none either.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		arquivoTextoPrestacaoContasTCEBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return arquivoTextoPrestacaoContasTCEBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		arquivoTextoPrestacaoContasTCEBO.verificarRegraNegocioRem(lstErro);
	}
}
