/*
 * Maps the afastamentos of the unit's servidores put at the disposal of another body to and from
 * AFASTAMENTODISPOSICAO.TXT. A line is the act that grants one: its number and type, publication,
 * start of validity and the servidor's matrícula (AbstractAtoPessoalImpExpBO). iniciar creates the
 * AfastamentoDisposicaoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AfastamentoDisposicao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.afastamentoDisposicao.AfastamentoDisposicaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * Only the act's columns make up a line. iniciar registers them, gerarLinha writes them and
 * gerarBean reads them back, all through the base class, and everything else is passed on to
 * AfastamentoDisposicaoBO.
 */
public class AfastamentoDisposicaoImpExpBO extends AbstractAtoPessoalImpExpBO {

	/**
	 * getNomeArquivoIntermediario returns this as the name of the file this handler reads and
	 * writes.
	 */
	public static final String AFASTAMENTODISPOSICAO = "AFASTAMENTODISPOSICAO.TXT";

	/** Assigned in iniciar; every delegating method needs it. */
	private AfastamentoDisposicaoBO afastamentoDisposicaoBO;

	/**
	 * Passes TIPO_ATO_DO_ARQUIVO rather than a fixed code such as AposentadoriaImpExpBO's 6, so
	 * the act's type comes from the line. No BO exists yet, so iniciar must run before any other
	 * method.
	 */
	public AfastamentoDisposicaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit as this handler, so lists, checks and inserts all
		// work on the unit being imported or exported.
		afastamentoDisposicaoBO = new AfastamentoDisposicaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Registers the act's columns. gerarLinha must add its values in this same order, and
		// addCampoAto is the only call there that adds them.
		super.addCamposAto();
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Export reads the records of the competência currently released.
		return afastamentoDisposicaoBO.getLstAfastamentoDisposicaoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Same list, for a competência the caller names.
		return afastamentoDisposicaoBO.getLstAfastamentoDisposicaoCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Any remessa error the BO finds for this one bean is appended to lstErro.
		afastamentoDisposicaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		// The answer comes wholly from the BO.
		return afastamentoDisposicaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Checks the remessa as a whole rather than one bean, with errors going to lstErro.
		afastamentoDisposicaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Starts a new line before any value is added.
		super.criarLinha();
		// The cast throws ClassCastException for any bean that is not an AfastamentoDisposicao.
		super.addCampoAto(((AfastamentoDisposicao) bean).getAtoPessoal());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return AFASTAMENTODISPOSICAO;
	}

	/** The act (3020 for the servidor, 1031 for the type), stamped with the released competência. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// gerarAtoPessoal reports its problems in lstErro. This method does not inspect the list
		// and returns the bean either way.
		AfastamentoDisposicao afastamentoDisposicao = new AfastamentoDisposicao();
		afastamentoDisposicao.setAtoPessoal(super.gerarAtoPessoal(map, lstErro));
		// The competência always comes from the released one, never from the file.
		afastamentoDisposicao.setCompetencia(super.getCompetenciaLiberada());
		return afastamentoDisposicao;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// The BO decides whether the key is taken, and a duplicate surfaces as the declared
		// SfingeUniqueKeyException.
		afastamentoDisposicaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The single-bean import rules run in the BO's verificarRegraImportacao, with errors
		// landing in lstErro.
		afastamentoDisposicaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Stores the bean through the BO's import insert.
		afastamentoDisposicaoBO.insereImportacao(bean);
	}
}
