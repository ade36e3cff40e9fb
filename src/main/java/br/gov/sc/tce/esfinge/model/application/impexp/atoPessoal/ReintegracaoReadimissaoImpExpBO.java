/*
 * Maps the reintegrações and readmissões of the unit's servidores to and from
 * REINTEGRACAOREADMISSAO.TXT. A line is the act (type 8 or 9 as the file gives it), then the cargo
 * the servidor returns to and the vencimento found at the act's start (AbstractAtoPessoalImpExpBO).
 * The demissão, exoneração, dispensa or desligamento it undoes is the servidor's own, found by the
 * matrícula. iniciar creates the ReintegracaoReadimissaoBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.demissaoExoneracao.DemissaoExoneracaoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.reintegracaoReadimissao.ReintegracaoReadimissaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * Built like the reenquadramento handler from the base's act, cargo and vencimento groups.
 * gerarBean also links the undone demissão, which the line does not carry.
 */
public class ReintegracaoReadimissaoImpExpBO extends AbstractAtoPessoalImpExpBO {

	public static final String REINTEGRACAOREADMISSAO = "REINTEGRACAOREADMISSAO.TXT";

	/** The servidor has no demissão, exoneração, dispensa or desligamento ({0} the matrícula). */
	private static final long MSG_DEMISSAO_NAO_ENCONTRADA = 3036L;

	/** Assigned in iniciar; every delegating method needs it. */
	private ReintegracaoReadimissaoBO reintegracaoReadimissaoBO;

	public ReintegracaoReadimissaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		// TIPO_ATO_DO_ARQUIVO comes from the base instead of a fixed code, so the act's type is
		// taken from each line and one file holds both kinds of act.
		super(sessionID, identificadorUnidadeGestora, TIPO_ATO_DO_ARQUIVO);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO comes first, then the three field groups in the order gerarLinha writes them and
		// gerarBean reads them.
		reintegracaoReadimissaoBO = new ReintegracaoReadimissaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		super.addCamposCargo();
		super.addCamposVencimento();
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Uses the released competência; the overload below lets the caller pick another.
		return reintegracaoReadimissaoBO.getLstReintegracaoReadmissaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return reintegracaoReadimissaoBO.getLstReintegracaoReadmissaoPorCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		reintegracaoReadimissaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return reintegracaoReadimissaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		reintegracaoReadimissaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The line carries only the act, its cargo and its vencimento. The linked demissão is not
		// written and is found again by matrícula when the line is imported.
		AtoPessoal atoPessoal = ((ReintegracaoReadmissao) bean).getAtoPessoal();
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
		return REINTEGRACAOREADMISSAO;
	}

	/** The act with its servidor (3020), type (1031), cargo (2079, 3322) and vencimento (4412), and the servidor's demissão (3036). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The matrícula is read straight from the map under the base's CAMPO_NUMERO_MATRICULA. The
		// same text drives the demissão lookup and fills {0} of message 3036.
		String numeroMatricula = super.getValorString(map, CAMPO_NUMERO_MATRICULA);
		// The act comes first because gerarCargo and gerarVencimento fill in the act it returns.
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		super.gerarCargo(atoPessoal, map, lstErro);
		super.gerarVencimento(atoPessoal, map, lstErro);
		// A DemissaoExoneracaoBO is made for each line, on the same session and unit. Only the
		// matrícula is passed, so the act's dates take no part in choosing the demissão.
		DemissaoExoneracao demissaoExoneracao = new DemissaoExoneracaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getDemissaoExoneracaoServidor(numeroMatricula);
		// When the lookup returns null, 3036 is added with the matrícula as its only argument. The
		// bean is still returned, holding a null demissão.
		super.verificarBean(demissaoExoneracao, MSG_DEMISSAO_NAO_ENCONTRADA, lstErro, new String[] { numeroMatricula });
		ReintegracaoReadmissao reintegracaoReadmissao = new ReintegracaoReadmissao();
		reintegracaoReadmissao.setAtoPessoal(atoPessoal);
		reintegracaoReadmissao.setDemissaoExoneracao(demissaoExoneracao);
		return reintegracaoReadmissao;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		reintegracaoReadimissaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao, applied to the bean gerarBean
		// built, with its demissão.
		reintegracaoReadimissaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		reintegracaoReadimissaoBO.insereImportacao(bean);
	}
}
