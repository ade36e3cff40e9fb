/*
 * Maps the aposentadorias of the unit's servidores to and from APOSENTADORIA.TXT. A line is the act
 * that grants one (type 6, the type the alteração and the reversão look an aposentadoria up by),
 * then the cargo the servidor retires from and the vencimento of the retirement, found at the act's
 * start (AbstractAtoPessoalImpExpBO). iniciar creates the AposentadoriaBO the other methods delegate
 * to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria.AposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

public class AposentadoriaImpExpBO extends AbstractAtoPessoalImpExpBO {

	public static final String APOSENTADORIA = "APOSENTADORIA.TXT";

	/** Code of TipoAtoPessoal for an aposentadoria. */
	private static final long TIPO_APOSENTADORIA = 6L;

	/** Assigned in iniciar; every delegating method needs it. */
	private AposentadoriaBO aposentadoriaBO;

	public AposentadoriaImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora, TIPO_APOSENTADORIA);
	}

	@Override
	public void iniciar() throws ImpExpException {
		aposentadoriaBO = new AposentadoriaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		super.addCamposCargo();
		super.addCamposVencimento();
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return aposentadoriaBO.getLstAposentadoriaCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return aposentadoriaBO.getLstAposentadoriaCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		aposentadoriaBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return aposentadoriaBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		aposentadoriaBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		AtoPessoal atoPessoal = ((Aposentadoria) bean).getAtoPessoal();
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
		return APOSENTADORIA;
	}

	/** The act with its servidor (3020), type (1031), cargo (2079, 3322) and vencimento (4412). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		super.gerarCargo(atoPessoal, map, lstErro);
		super.gerarVencimento(atoPessoal, map, lstErro);
		Aposentadoria aposentadoria = new Aposentadoria();
		aposentadoria.setAtoPessoal(atoPessoal);
		aposentadoria.setCompetencia(super.getCompetenciaLiberada());
		return aposentadoria;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		aposentadoriaBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		aposentadoriaBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		aposentadoriaBO.insereImportacao(bean);
	}
}
