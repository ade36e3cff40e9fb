/*
 * Maps the reenquadramentos of the unit's servidores to and from REENQUADRAMENTO.TXT. A line is the
 * act (type 15, as ReenquadramentoBO gives its acts), then the cargo the servidor is moved to and
 * the vencimento found at the act's start (AbstractAtoPessoalImpExpBO); the cargo is the
 * reenquadramento's too. iniciar creates the ReenquadramentoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Reenquadramento;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.reenquadramento.ReenquadramentoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * The base class owns the act, cargo and vencimento fields: how each is written and how each is
 * resolved on import. This handler only picks the three groups and keeps them in one order when
 * registering, writing and reading.
 */
public class ReenquadramentoImpExpBO extends AbstractAtoPessoalImpExpBO {

	public static final String REENQUADRAMENTO = "REENQUADRAMENTO.TXT";

	/** Code of TipoAtoPessoal for a reenquadramento. */
	private static final long TIPO_REENQUADRAMENTO = 15L;

	/** Assigned in iniciar; every delegating method needs it. */
	private ReenquadramentoBO reenquadramentoBO;

	public ReenquadramentoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		// Passes the fixed type 15 to the base instead of TIPO_ATO_DO_ARQUIVO, which the
		// reintegração handler uses to let each line give the type.
		super(sessionID, identificadorUnidadeGestora, TIPO_REENQUADRAMENTO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO comes first; the field groups then follow in the order gerarLinha and gerarBean
		// use: act, cargo, vencimento.
		reenquadramentoBO = new ReenquadramentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		super.addCamposCargo();
		super.addCamposVencimento();
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Selects by the competência the base reports as released; the overload below lets the
		// caller name another.
		return reenquadramentoBO.getLstReenquadramentoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return reenquadramentoBO.getLstReenquadramentoPorCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		reenquadramentoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return reenquadramentoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		reenquadramentoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Only the act is written: the cargo field is the act's own. The reenquadramento's
		// separate cargo is not written, because gerarBean rebuilds it from the act.
		AtoPessoal atoPessoal = ((Reenquadramento) bean).getAtoPessoal();
		super.criarLinha();
		super.addCampoAto(atoPessoal);
		super.addCampoCargo(atoPessoal);
		super.addCampoVencimento(atoPessoal);
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return REENQUADRAMENTO;
	}

	/** The act with its servidor (3020), type (1031), cargo (2079, 3322) and vencimento (4412). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// gerarCargo and gerarVencimento fill in the act that gerarAtoPessoal returns, so that
		// call must come first.
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		super.gerarCargo(atoPessoal, map, lstErro);
		super.gerarVencimento(atoPessoal, map, lstErro);
		Reenquadramento reenquadramento = new Reenquadramento();
		reenquadramento.setAtoPessoal(atoPessoal);
		// Copies the cargo that gerarCargo set on the act, so on import the act and the
		// reenquadramento name the same cargo.
		reenquadramento.setCargo(atoPessoal.getCargo());
		return reenquadramento;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		reenquadramentoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import check goes to the BO's verificarRegraImportacao, with the references
		// gerarBean resolved already in the bean.
		reenquadramentoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		reenquadramentoBO.insereImportacao(bean);
	}
}
