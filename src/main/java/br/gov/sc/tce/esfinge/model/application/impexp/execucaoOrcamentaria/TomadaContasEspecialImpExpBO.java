/*
 * Maps each line of the TOMADACONTASESPECIAL.TXT layout to a TomadaContasEspecial and back.
 * iniciar creates the TomadaContasEspecialBO that the other methods use and registers the one
 * field, the number of the process (of type 2, tomada de contas especial) that the tomada opens.
 * On import gerarBean takes the unit's process with the number or a new one, which the BO saves
 * with the tomada. Checks, insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.TomadaContasEspecial;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.processoPrestacaoContasTCE.ProcessoPrestacaoTCEBO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.tomadaContasEspecial.TomadaContasEspecialBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

public class TomadaContasEspecialImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String TOMADACONTASESPECIAL = "TOMADACONTASESPECIAL.TXT";

	/** The code of the tipo de processo of a tomada de contas especial. */
	private static final int TIPO_PROCESSO_TOMADA_CONTAS = 2;

	private static final String CAMPO_NUMERO_PROCESSO = "numeroProcesso";

	/** Created in iniciar, which every other method needs to have run. */
	private TomadaContasEspecialBO tomadaContasEspecialBO;

	public TomadaContasEspecialImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public void iniciar() throws ImpExpException {
		tomadaContasEspecialBO = new TomadaContasEspecialBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return TOMADACONTASESPECIAL;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return getListaRegistro(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return tomadaContasEspecialBO.getLstTomadaContasCompetenciaUG(competencia, super.getIdentificadorUnidadeGestora());
	}

	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		super.criarLinha();
		super.addCampo(((TomadaContasEspecial) bean).getProcesso().getNumeroProcesso());
		return super.getLinha();
	}

	/** A tipo de processo 2 not in force is reported with 6926 and the number. */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TomadaContasEspecial tomadaContas = new TomadaContasEspecial();
		String numeroProcesso = super.getValorString(map, CAMPO_NUMERO_PROCESSO);
		ProcessoPrestacaoTCE processo = new ProcessoPrestacaoTCEBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getProcessoImportacao(
			TIPO_PROCESSO_TOMADA_CONTAS, numeroProcesso);
		super.verificarBean(processo, 6926L, lstErro, new String[] { numeroProcesso });
		tomadaContas.setProcesso(processo);
		tomadaContas.setCompetencia(super.getCompetenciaLiberada());
		return tomadaContas;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		tomadaContasEspecialBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		tomadaContasEspecialBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		tomadaContasEspecialBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		tomadaContasEspecialBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return tomadaContasEspecialBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		tomadaContasEspecialBO.verificarRegraNegocioRem(lstErro);
	}
}
