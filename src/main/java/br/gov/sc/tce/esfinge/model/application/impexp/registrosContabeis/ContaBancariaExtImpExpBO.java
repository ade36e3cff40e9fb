/*
 * Exports and imports external bank accounts as fixed-layout text lines. ContaBancariaExtBO and
 * TipoContaBancariaBO are created lazily on first use, so no call order is required beyond iniciar
 * registering the columns. gerarLinha writes five fields in the registered order. gerarBean reads
 * them back, validates the numeric codes and account type, and stamps the bean with the session's
 * competência and UG. Both business-rule hooks are empty.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt.ContaBancariaExtBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaBancaria.TipoContaBancariaBO;

import java.util.List;
import java.util.Map;

public class ContaBancariaExtImpExpBO extends ImpExpConfigBO implements IRemConfigBO {
	public static final String CONTA_BANCARIA_EXT = "CONTABANCARIA.TXT"; //$NON-NLS-1$

	// campos
	private static final String CAMPO_CODIGO_BANCO = "codigoBanco"; //$NON-NLS-1$
	private static final String CAMPO_AGENCIA = "codigoAgenciaBancaria"; //$NON-NLS-1$
	private static final String CAMPO_CONTA_BANCARIA = "codigoContaBancaria"; //$NON-NLS-1$
	private static final String CAMPO_NOME_CONTA = "nomeConta"; //$NON-NLS-1$
	/**
	 * The map key under which the account type column is registered, written and read.
	 */
	private static final String CAMPO_TIPO_CONTA_BANCARIA = "identificadorUnidadeGestora"; //$NON-NLS-1$
	

	/**
	 * Package-visible and null until the getters below create it.
	 */
	ContaBancariaExtBO contaBancariaExtBO = null;		
	TipoContaBancariaBO tipoContaBancariaBO = null;

	/**
	 * Construtor principal.
	 *
	 * @param sessionID
	 *            Sessão do usuário.
	 * @param identificadorUnidadeGestora
	 *            Identificador da unidade gestora.
	 */
	public ContaBancariaExtImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return getContaBancariaExtBO().getListContaBancariaExt(super.getCompetenciaLiberada());
	}

	/**
	 * No per-record or whole-list rules are applied on export.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException {
	}


	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return getContaBancariaExtBO().getListContaBancariaExt(competencia);
	}

	/**
	 * Assumes getTipoContaBancaria is non-null, since its identifier is read directly.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ContaBancariaExt contaBancariaExt = (ContaBancariaExt) bean;
		super.criarLinha();
		super.addCampo(contaBancariaExt.getCodigoBanco());
		super.addCampo(contaBancariaExt.getCodigoAgenciaBancaria());
		super.addCampo(contaBancariaExt.getCodigoContaBancaria());
		super.addCampo(contaBancariaExt.getNomeConta());
		super.addCampo(contaBancariaExt.getTipoContaBancaria().getIdentificador());
		return super.getLinha();
	}

	/**
	 * All five columns are always registered; only gerarBean varies with the year.
	 */
	public void iniciar() throws ImpExpException {
		super.add(new ImpExpConfig(CAMPO_CODIGO_BANCO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_AGENCIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
		super.add(new ImpExpConfig(CAMPO_CONTA_BANCARIA, ImpExpConfig.TIPO_CARACTER, 15, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_CONTA, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_TIPO_CONTA_BANCARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return CONTA_BANCARIA_EXT;
	}

	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ContaBancariaExt contaBancariaExt = new ContaBancariaExt();
		// The bank and agency codes are checked in string form, and failures add errors without
		// stopping. The bean is still filled from getValorInt afterwards.
		if (!Util.validateStrInteger(super.getValorString(map, CAMPO_CODIGO_BANCO))) {
			lstErro.add(new SfingeBusinessException(51347L));
		}
		if (!Util.validateStrInteger(super.getValorString(map, CAMPO_AGENCIA))) {
			lstErro.add(new SfingeBusinessException(51348L));
		}	
		contaBancariaExt.setCodigoBanco(super.getValorInt(map, CAMPO_CODIGO_BANCO));
		contaBancariaExt.setCodigoAgenciaBancaria(super.getValorInt(map, CAMPO_AGENCIA));
		contaBancariaExt.setCodigoContaBancaria(super.getValorString(map, CAMPO_CONTA_BANCARIA));
		contaBancariaExt.setNomeConta(super.getValorString(map, CAMPO_NOME_CONTA));
		TipoContaBancaria tpConta = new TipoContaBancaria();
		// When isMaiorIgual("2014") is false the type column is read; otherwise it is ignored and
		// the identifier is set to 0, so the check below is skipped.
		if (!isMaiorIgual("2014")) {
			tpConta.setIdentificador(super.getValorInt(map, CAMPO_TIPO_CONTA_BANCARIA));
		} else {
			tpConta.setIdentificador(0);
		}
		contaBancariaExt.setTipoContaBancaria(tpConta);
		
		// Competência and UG come from the session, not from the file row.
		contaBancariaExt.setCompetencia(super.getCompetenciaLiberada());
		contaBancariaExt.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
		
		if (!isMaiorIgual("2014")) {
			// A type identifier of 0 adds error 51346; the lookup by identifier then reports 51346
			// again through verificarBean when no type exists.
			if (tpConta.getIdentificador() == 0) {
				lstErro.add(new SfingeBusinessException(51346L));
			}
			super.verificarBean(getTipoContaBancariaBO().get(TipoContaBancaria.class, contaBancariaExt.getTipoContaBancaria().getIdentificador()), 51346L, lstErro);
		}
		
		
		
		return contaBancariaExt;

	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		getContaBancariaExtBO().verificarChaveUnica(bean);
	}

	/**
	 * @param bean
	 * @param lstErro
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getContaBancariaExtBO().incluirContaBancariaExt((ContaBancariaExt) bean);
	}

	/**
	 * Lazily creates the delegate from the inherited sessionID and the UG, and reuses it on later
	 * calls.
	 */
	private ContaBancariaExtBO getContaBancariaExtBO(){
		if (contaBancariaExtBO == null) contaBancariaExtBO = new ContaBancariaExtBO(sessionID, super.getIdentificadorUnidadeGestora());
		return contaBancariaExtBO;
	}
	
	private TipoContaBancariaBO getTipoContaBancariaBO(){
		if (tipoContaBancariaBO == null) tipoContaBancariaBO = new TipoContaBancariaBO(sessionID, super.getIdentificadorUnidadeGestora());
		return tipoContaBancariaBO;
	}
}
