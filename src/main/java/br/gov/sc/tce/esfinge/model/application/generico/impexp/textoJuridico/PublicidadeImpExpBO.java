/*
 * Converts the publications of the unit's legal texts (Publicidade) to and from the lines of
 * PUBLICIDADE.TXT: the text, named by the code of its type and its number as in TEXTOJURIDICO.TXT,
 * the date of the publication, the key with the text, and the medium that published it. Listing,
 * the key check and the insert go to PublicidadeBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.Publicidade;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.PublicidadeBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;

import java.util.List;
import java.util.Map;

/**
 * Every method after iniciar reads publicidadeBO, so iniciar must run first; before it the field
 * is null. Rules, the key check and the insert pass unchanged to that one PublicidadeBO, with
 * verificarRegraNegocioImp going to verificarRegraImportacao. Only gerarBean reaches another
 * business object, a TextoJuridicoBO created on each call to find the linked text.
 */
public class PublicidadeImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String PUBLICIDADE = "PUBLICIDADE.TXT";

	/**
	 * Field names shared by the configurations in iniciar and the map lookups in gerarBean.
	 */
	private static final String CAMPO_CODIGO_TIPO_TEXTO_JURIDICO = "codigoTipoTextoJuridico";
	private static final String CAMPO_NUMERO_LEGISLACAO = "numeroLegislacao";
	private static final String CAMPO_DATA_PUBLICACAO = "dataPublicacao";
	private static final String CAMPO_NOME_VEICULO_PUBLICACAO = "nomeVeiculoPublicacao";

	/**
	 * Set in iniciar with this object's session and unit; null before that.
	 */
	private PublicidadeBO publicidadeBO;

	public PublicidadeImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		publicidadeBO = new PublicidadeBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Widths are 2 digits for the type code, 16 characters for the number, 8 for the date and
		// 100 for the medium. The last argument is true for the code, the number and the date,
		// which make up the key (the text plus the date), and false for the medium. The code and
		// number match the configuration of TEXTOJURIDICO.TXT.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_LEGISLACAO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_VEICULO_PUBLICACAO, ImpExpConfig.TIPO_CARACTER, 100, true, false));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The competência comes from getCompetenciaLiberada; the overload below takes it from its
		// caller.
		return publicidadeBO.getLstPublicidadeCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return publicidadeBO.getLstPublicidadeCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Publicidade publicidade = (Publicidade) bean;
		// The first two values come through the linked text, so a publication whose text, or whose
		// text's type, is null raises NullPointerException here. The four addCampo calls keep the
		// order of the configurations in iniciar, since they pass no field names.
		super.criarLinha();
		super.addCampo(publicidade.getTextoJuridico().getTipoTextoJuridico().getCodigo());
		super.addCampo(publicidade.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(publicidade.getDataPublicacao());
		super.addCampo(publicidade.getNomeVeiculoPublicacao());
		return super.getLinha();
	}

	/** A text the unit does not have is reported with 7010; the publication is still returned without it. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// getChaveUnica takes the number before the code, the reverse of the line's order, and the
		// code is read as a long although it is configured as TIPO_VALOR_INTEIRO. For a line with
		// code 3 and number "45", the call is getChaveUnica("45", 3L).
		TextoJuridico textoJuridicoBean = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorString(map, CAMPO_NUMERO_LEGISLACAO), super.getValorLong(map, CAMPO_CODIGO_TIPO_TEXTO_JURIDICO));
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);

		Publicidade publicidade = new Publicidade();
		// Whatever the lookup returned is set here, including null. A publication built from an
		// unknown text therefore has no text, and gerarLinha would fail on it at
		// getTextoJuridico().
		publicidade.setTextoJuridico(textoJuridicoBean);
		publicidade.setDataPublicacao(super.getValorDate(map, CAMPO_DATA_PUBLICACAO));
		publicidade.setNomeVeiculoPublicacao(super.getValorString(map, CAMPO_NOME_VEICULO_PUBLICACAO));
		// The date is checked after the setter, so the check reads the value already converted
		// from the map. What it finds is added to the caller's lstErro, next to any 7010 error
		// from the lookup.
		super.verificarData(publicidade.getDataPublicacao(), "Publicação ", lstErro);
		// The line carries no competência, so the publication gets the released one, the same
		// value getListaRegistro() exports by.
		publicidade.setCompetencia(super.getCompetenciaLiberada());
		return publicidade;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		publicidadeBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return publicidadeBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		publicidadeBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		publicidadeBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import-time rules go to verificarRegraImportacao, while the two verificarRegraNegocioRem
		// methods serve the submission rules.
		publicidadeBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		publicidadeBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return PUBLICIDADE;
	}
}
