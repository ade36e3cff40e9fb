/*
 * Converts the budget blocks of a process (BloqueioOrcamentario) to and from the lines of
 * BLOQUEIOORCAMENTARIO.TXT: the process number and the block's sequential number, together the
 * record's key. Listing, the key check and the insert go to BloqueioOrcamentarioBO, created in
 * iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.BloqueioOrcamentario;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.bloqueioOrcamentario.BloqueioOrcamentarioBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * iniciar must run before any other method, because it both creates bloqueioOrcamentarioBO and
 * registers the two fields; every delegating method below would dereference a null BO without it.
 */
public class BloqueioOrcamentarioImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String BLOQUEIOORCAMENTARIO = "BLOQUEIOORCAMENTARIO.TXT";

	/**
	 * These names serve twice: as field names handed to ImpExpConfig in iniciar, and as keys for
	 * reading the parsed line's map in gerarBean, so a rename must keep both uses equal.
	 */
	private static final String CAMPO_NUMERO_PROCESSO_LICITATORIO = "numeroProcessoLicitatorio";
	private static final String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";

	/**
	 * Set only in iniciar and shared by listing, rule checks, key check and insert, so all of them
	 * work through the same session and unit.
	 */
	private BloqueioOrcamentarioBO bloqueioOrcamentarioBO;

	public BloqueioOrcamentarioImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		bloqueioOrcamentarioBO = new BloqueioOrcamentarioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The process travels as its number, up to 16 characters, not as its database id;
		// gerarBean turns it back into the ProcessoLicitatorio.
		super.add(new ImpExpConfig(CAMPO_NUMERO_PROCESSO_LICITATORIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Width 5 caps the sequential number at 99999, which fits the int that gerarBean reads
		// with getValorInt.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 5, true, true));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// With no argument the released competência is used; the overload below takes any
		// competência given.
		return bloqueioOrcamentarioBO.getLstBloqueioOrcamentarioCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return bloqueioOrcamentarioBO.getLstBloqueioOrcamentarioCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		BloqueioOrcamentario bloqueioOrcamentario = (BloqueioOrcamentario) bean;
		super.criarLinha();
		// The fields are added in the same order as registered in iniciar; the bean must carry its
		// process, whose number is written in place of the link.
		super.addCampo(bloqueioOrcamentario.getProcessoLicitatorio().getNumeroProcessoLicitatorio());
		super.addCampo(bloqueioOrcamentario.getNumeroSequencial());
		return super.getLinha();
	}

	/** A process not found is reported (1021); the block is still returned. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The process is looked up by its number within the session's unit, so a process of
		// another unit is not found here.
		ProcessoLicitatorio processoLicitatorioBean = new ProcessoLicitatorioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_PROCESSO_LICITATORIO));
		// On a missing process this only records message 1021 in lstErro; the block below is still
		// built, with a null process.
		super.verificarBean(processoLicitatorioBean, 1021L, lstErro);

		BloqueioOrcamentario bloqueioOrcamentario = new BloqueioOrcamentario();
		bloqueioOrcamentario.setProcessoLicitatorio(processoLicitatorioBean);
		bloqueioOrcamentario.setNumeroSequencial(super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL));
		// The competência comes from the released one, not from the line, so every imported block
		// lands in the competência being received.
		bloqueioOrcamentario.setCompetencia(super.getCompetenciaLiberada());
		return bloqueioOrcamentario;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		bloqueioOrcamentarioBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return bloqueioOrcamentarioBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		bloqueioOrcamentarioBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		bloqueioOrcamentarioBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import rules run under BloqueioOrcamentarioBO's verificarRegraImportacao, not under
		// a method named like this one.
		bloqueioOrcamentarioBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Inserting here does not check the key; that is verificarChaveUnica's separate call.
		bloqueioOrcamentarioBO.insereImportacao(bean);
	}

	/**
	 * Nothing is cached between lines, so there is nothing to release at the end of a run.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return BLOQUEIOORCAMENTARIO;
	}
}
