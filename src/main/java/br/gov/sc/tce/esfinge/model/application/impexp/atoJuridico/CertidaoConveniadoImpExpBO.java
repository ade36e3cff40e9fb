/*
 * Converts the certidões of the convênio's participants (CertidaoConveniado) to and from the lines of
 * CERTIDAOCONVENIADO.TXT: the participant, named by the number of a convênio without superior and its
 * CNPJ as in PARTICIPANTECONVENIO.TXT, the kind and the number of the certidão, together the record's
 * key, and its dates, which the insert checks against the convênio's signature. Listing, the key
 * check and the insert go to CertidaoConveniadoBO, created in iniciar; the kinds of certidão are read
 * once a run into a cache that finalizar drops.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado.CertidaoConveniadoBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio.ConvenioBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.participantesConvenio.ParticipantesConvenioBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO for the field layout and line building, and implements IRemConfigBO by
 * passing each rule check, the key check and the insert straight to certidaoConveniadoBO.
 */
public class CertidaoConveniadoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String CERTIDAOCONVENIADO = "CERTIDAOCONVENIADO.TXT";

	/**
	 * These names key both the map that gerarBean reads and the configs that iniciar registers, so
	 * a name must stay the same in both places.
	 */
	private static final String CAMPO_NUMERO_CONVENIO = "numeroConvenio";
	private static final String CAMPO_CODIGO_CNPJ_PARTICIPANTE = "codigoCnpjParticipante";
	private static final String CAMPO_CODIGO_TIPO_CERTIDAO = "codigoTipoCertidao";
	private static final String CAMPO_NUMERO_CERTIDAO = "numeroCertidao";
	private static final String CAMPO_DATA_EMISSAO_CERTIDAO = "dataEmissaoCertidao";
	private static final String CAMPO_DATA_VALIDADE_CERTIDAO = "dataValidadeCertidao";

	/**
	 * Created in iniciar. The listings, rule checks, key check and insert all dereference it, so
	 * calling any of them before iniciar throws NullPointerException.
	 */
	private CertidaoConveniadoBO certidaoConveniadoBO;
	/** The kinds of certidão in force in the released competência, read on the first line of a run. */
	private TabelaBasicaCacheBO tipoCertidaoCacheBO;

	/**
	 * Passes only the session and the unit to the superclass; the BO and the field layout are set
	 * up later, in iniciar.
	 */
	public CertidaoConveniadoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The BO gets the same session and unit as this class, so its listings and inserts concern
		// the same unit.
		certidaoConveniadoBO = new CertidaoConveniadoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Fields are registered in line order, and gerarLinha adds its values in that same order.
		// The last flag is true only for the four fields that make up the key; both dates carry
		// false.
		super.add(new ImpExpConfig(CAMPO_NUMERO_CONVENIO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The CNPJ is 14 digits and is read as a long, which holds it with room to spare: the
		// largest value, 99999999999999, is far below Long.MAX_VALUE.
		super.add(new ImpExpConfig(CAMPO_CODIGO_CNPJ_PARTICIPANTE, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_CERTIDAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_CERTIDAO, ImpExpConfig.TIPO_CARACTER, 25, true, true));
		// Both dates take 8 characters and are read back with getValorDate.
		super.add(new ImpExpConfig(CAMPO_DATA_EMISSAO_CERTIDAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_VALIDADE_CERTIDAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the released competência; the overload below lists any competência the caller
		// passes.
		return certidaoConveniadoBO.getConvenioPorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return certidaoConveniadoBO.getConvenioPorCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Expects a certidão whose participant, that participant's convênio, and kind are all set,
		// because the getter chains dereference each of them without a null check.
		CertidaoConveniado certidaoConveniado = (CertidaoConveniado) bean;
		super.criarLinha();
		// addCampo takes a value but no field name, so the position of each call must match the
		// config order in iniciar; swapping two calls would shift the fields on the line.
		super.addCampo(certidaoConveniado.getParticipanteConvenio().getConvenio().getNumeroConvenio());
		super.addCampo(certidaoConveniado.getParticipanteConvenio().getCodigoCnpjParticipante());
		super.addCampo(certidaoConveniado.getTipoCertidao().getCodigoTipoCertidao());
		super.addCampo(certidaoConveniado.getNumeroCertidao());
		super.addCampo(certidaoConveniado.getDataEmissaoCertidao());
		super.addCampo(certidaoConveniado.getDataValidadeCertidao());
		return super.getLinha();
	}

	/**
	 * A convênio, participant or kind of certidão not found is reported (1029, 1027, 1026); the certidão
	 * is still returned.
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Uses a new ConvenioBO for each line, with the number from the line and a null second
		// argument. If the number is unknown, convenioBean is null and error 1029 is recorded.
		Convenio convenioBean = new ConvenioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(super.getValorString(map, CAMPO_NUMERO_CONVENIO), null);
		super.verificarBean(convenioBean, 1029L, lstErro);
		ParticipanteConvenio participanteConvenioBean = null;
		// The participant is looked up only after the convênio is found, because its key needs the
		// convênio's id. With an unknown convênio, 1027 is not added on top of 1029, and the
		// certidão leaves with a null participant.
		if (convenioBean != null) {
			// The key is the CNPJ within the id of this convênio, so one CNPJ in two convênios
			// gives two different participants.
			participanteConvenioBean = new ParticipantesConvenioBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
				.getChaveUnica(super.getValorLong(map, CAMPO_CODIGO_CNPJ_PARTICIPANTE), convenioBean.getId());
			super.verificarBean(participanteConvenioBean, 1027L, lstErro);
		}
		// The code is read as a long and looked up in the cache; an unknown code gives null and
		// error 1026. This runs whether or not the convênio was found, so a single line can report
		// both 1029 and 1026.
		TipoCertidao tipoCertidaoBean = (TipoCertidao) getTipoCertidaoCacheBO().get(super.getValorLong(map, CAMPO_CODIGO_TIPO_CERTIDAO));
		super.verificarBean(tipoCertidaoBean, 1026L, lstErro);

		// The bean is built even when a lookup failed, and the failed reference is left null. The
		// caller receives the bean together with every error in lstErro.
		CertidaoConveniado certidaoConveniado = new CertidaoConveniado();
		certidaoConveniado.setParticipanteConvenio(participanteConvenioBean);
		certidaoConveniado.setTipoCertidao(tipoCertidaoBean);
		certidaoConveniado.setNumeroCertidao(super.getValorString(map, CAMPO_NUMERO_CERTIDAO));
		certidaoConveniado.setDataEmissaoCertidao(super.getValorDate(map, CAMPO_DATA_EMISSAO_CERTIDAO));
		certidaoConveniado.setDataValidadeCertidao(super.getValorDate(map, CAMPO_DATA_VALIDADE_CERTIDAO));
		// Stamps the released competência, which is the same one getListaRegistro() lists by
		// default.
		certidaoConveniado.setCompetencia(super.getCompetenciaLiberada());
		// Dates are checked after the bean is filled in; their errors join lstErro and do not stop
		// the bean from being returned.
		super.verificarData(certidaoConveniado.getDataEmissaoCertidao(), "Emissão da certidão ", lstErro);
		super.verificarData(certidaoConveniado.getDataValidadeCertidao(), "Validade da certidão ", lstErro);
		return certidaoConveniado;
	}

	private TabelaBasicaCacheBO getTipoCertidaoCacheBO() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Only gerarBean calls this private getter, so a run that only exports never reads the
		// kinds. The competência in force at the first imported line is the one used for the rest
		// of the run.
		if (tipoCertidaoCacheBO == null)
			tipoCertidaoCacheBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoCertidao.class, super.getCompetenciaLiberada());
		return tipoCertidaoCacheBO;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Per-record check for the remessa. It adds no rule of its own; the BO decides everything.
		certidaoConveniadoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return certidaoConveniadoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Check over the whole set, given only the error list and no single bean.
		certidaoConveniadoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A duplicate key comes back from the BO as SfingeUniqueKeyException, and this method
		// passes it on as is.
		certidaoConveniadoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules go to the BO's verificarRegraImportacao, with the same error list.
		certidaoConveniadoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Writes the bean through the BO's insereImportacao.
		certidaoConveniadoBO.insereImportacao(bean);
	}

	/** Drops the kinds of certidão, so the next run reads those of its own competência. */
	@Override
	public void finalizar() throws ImpExpException {
		tipoCertidaoCacheBO = null;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return CERTIDAOCONVENIADO;
	}
}
