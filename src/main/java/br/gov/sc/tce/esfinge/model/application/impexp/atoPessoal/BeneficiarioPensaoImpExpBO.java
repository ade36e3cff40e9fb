/*
 * Maps the beneficiários of the pensões por morte to and from BENEFICIARIOPENSAO.TXT: the pensão by
 * the number of the act that grants it (type 13) and the beneficiário's quota number (the key
 * BeneficiarioPensaoBO checks), then the date of the request. iniciar creates the
 * BeneficiarioPensaoBO the other methods delegate to; its import rules require the request date
 * from 2009.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.beneficiarioPensao.BeneficiarioPensaoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte.PensaoMorteBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO directly, because a line has no act columns of its own. It points to the
 * pensão's act by number only, and the pensão is resolved through PensaoMorteBO.
 */
public class BeneficiarioPensaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Name returned by getNomeArquivoIntermediario.
	 */
	public static final String BENEFICIARIOPENSAO = "BENEFICIARIOPENSAO.TXT";

	/** Code of TipoAtoPessoal for a pensão por morte. */
	private static final long TIPO_PENSAO_MORTE = 13L;

	/** No pensão granted by the act ({0} its number). */
	private static final long MSG_PENSAO_NAO_ENCONTRADA = 3035L;

	/**
	 * These are the map keys gerarBean reads, in the order iniciar registers them and gerarLinha
	 * writes them.
	 */
	private static final String CAMPO_NUMERO_ATO_PENSAO = "numeroAtoPensao";
	private static final String CAMPO_NUMERO_SEQUENCIAL_COTA = "numeroSequencialCota";
	private static final String CAMPO_DATA_REQUERIMENTO = "dataRequerimento";

	/** Assigned in iniciar; every delegating method needs it. */
	private BeneficiarioPensaoBO beneficiarioPensaoBO;

	/**
	 * Keeps the session and unit only; iniciar creates the BO and the columns.
	 */
	public BeneficiarioPensaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Created with this handler's session and unit, so each delegated call acts on the same
		// unit.
		beneficiarioPensaoBO = new BeneficiarioPensaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The act's number is text up to 16 characters, because act numbers are matched as
		// strings.
		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO_PENSAO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Three digits allow quota numbers from 0 to 999.
		super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_COTA, ImpExpConfig.TIPO_VALOR_INTEIRO, 3, true, true));
		// The date passes false for both flags, where the two key columns pass true.
		super.add(new ImpExpConfig(CAMPO_DATA_REQUERIMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Beneficiários of the released competência, for export.
		return beneficiarioPensaoBO.getBeneficiarioPensaoPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The same query for a competência the caller names.
		return beneficiarioPensaoBO.getBeneficiarioPensaoPorCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// One bean's remessa rules, run by the BO, with errors appended to lstErro.
		beneficiarioPensaoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		// Answered wholly by the BO.
		return beneficiarioPensaoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Remessa rules over every record at once.
		beneficiarioPensaoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Any other bean type fails this cast with ClassCastException.
		BeneficiarioPensao beneficiarioPensao = (BeneficiarioPensao) bean;
		super.criarLinha();
		// Writes the number of the pensão's act, the same number gerarBean uses later to look the
		// pensão up with type 13.
		super.addCampo(beneficiarioPensao.getPensaoMorte().getAtoPessoal().getNumeroAto());
		super.addCampo(beneficiarioPensao.getNumeroSequencialCota());
		// The request date goes out as stored, and may be absent before 2009.
		super.addCampo(beneficiarioPensao.getDataRequerimento());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return BENEFICIARIOPENSAO;
	}

	/** Resolves the pensão (3035) and checks the request date. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The act's number is kept in a variable because it is used twice: once as the lookup key
		// and once as the message parameter.
		String numeroAtoPensao = super.getValorString(map, CAMPO_NUMERO_ATO_PENSAO);
		// Looks up only acts of type 13, so a number that belongs to an act of another type finds
		// no pensão.
		PensaoMorte pensaoMorte = new PensaoMorteBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(numeroAtoPensao, TIPO_PENSAO_MORTE);
		// For example, with act number 45 the message is 3035 with 45 as its {0}. The error only
		// goes to lstErro, and the method goes on building the bean.
		super.verificarBean(pensaoMorte, MSG_PENSAO_NAO_ENCONTRADA, lstErro, new String[] { numeroAtoPensao });
		BeneficiarioPensao beneficiarioPensao = new BeneficiarioPensao();
		// Can be null when the lookup failed.
		beneficiarioPensao.setPensaoMorte(pensaoMorte);
		beneficiarioPensao.setNumeroSequencialCota(super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL_COTA));
		beneficiarioPensao.setDataRequerimento(super.getValorDate(map, CAMPO_DATA_REQUERIMENTO));
		// Checks the value already set on the bean, so what is checked is exactly what will be
		// stored.
		super.verificarData(beneficiarioPensao.getDataRequerimento(), "Requerimento", lstErro);
		return beneficiarioPensao;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// The BO checks the key of pensão and quota number, and a duplicate comes back as
		// SfingeUniqueKeyException.
		beneficiarioPensaoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The BO's import rules, including the request date required from 2009, with errors added
		// to lstErro.
		beneficiarioPensaoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The BO inserts the imported beneficiário.
		beneficiarioPensaoBO.insereImportacao(bean);
	}
}
