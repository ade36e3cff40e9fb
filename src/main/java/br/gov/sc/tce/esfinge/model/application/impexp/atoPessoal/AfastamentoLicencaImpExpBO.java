/*
 * Maps the afastamentos and licenças of the unit's servidores to and from AFASTAMENTOLICENCA.TXT.
 * A line is the act that grants one: its number and type, publication, start of validity and the
 * servidor's matrícula (AbstractAtoPessoalImpExpBO). iniciar creates the AfastamentoLicencaBO the
 * other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AfastamentoLicenca;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.afastamentoLicenca.AfastamentoLicencaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * Has the same shape as the disposição handler, with a line made of the act's columns alone. The
 * base class maps those columns, and AfastamentoLicencaBO does the listing, checking and storing.
 */
public class AfastamentoLicencaImpExpBO extends AbstractAtoPessoalImpExpBO {

	/**
	 * Name of the file, as returned by getNomeArquivoIntermediario.
	 */
	public static final String AFASTAMENTOLICENCA = "AFASTAMENTOLICENCA.TXT";

	/** Assigned in iniciar; every delegating method needs it. */
	private AfastamentoLicencaBO afastamentoLicencaBO;

	/**
	 * TIPO_ATO_DO_ARQUIVO makes the act's type a column read from the file, not a code fixed by
	 * this class. The BO is created only later, in iniciar.
	 */
	public AfastamentoLicencaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Built with this handler's session and unit, so every delegated call acts on the same
		// unit.
		afastamentoLicencaBO = new AfastamentoLicencaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// These are the only columns, so their order here is the order gerarLinha writes and
		// gerarBean reads.
		super.addCamposAto();
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Records of the released competência, for export.
		return afastamentoLicencaBO.getLstAfastamentoLicencaCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The same query for an explicit competência.
		return afastamentoLicencaBO.getLstAfastamentoLicencaCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Remessa rules for one bean; the BO appends failures to lstErro.
		afastamentoLicencaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		// Decided entirely by the BO.
		return afastamentoLicencaBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Remessa rules over all records at once.
		afastamentoLicencaBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// A fresh line is opened before the act's values are added.
		super.criarLinha();
		// Any bean other than an AfastamentoLicenca fails the cast with ClassCastException.
		super.addCampoAto(((AfastamentoLicenca) bean).getAtoPessoal());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return AFASTAMENTOLICENCA;
	}

	/** The act (3020 for the servidor, 1031 for the type), stamped with the released competência. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		AfastamentoLicenca afastamentoLicenca = new AfastamentoLicenca();
		// Problems found while resolving the act go to lstErro. The bean is still built and
		// returned, so callers must look at lstErro.
		afastamentoLicenca.setAtoPessoal(super.gerarAtoPessoal(map, lstErro));
		// The file carries no competência; the released one is stamped on.
		afastamentoLicenca.setCompetencia(super.getCompetenciaLiberada());
		return afastamentoLicenca;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate key found by the BO comes back as SfingeUniqueKeyException.
		afastamentoLicencaBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The BO's import rules for one bean, with errors added to lstErro.
		afastamentoLicencaBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The BO inserts the imported bean.
		afastamentoLicencaBO.insereImportacao(bean);
	}
}
