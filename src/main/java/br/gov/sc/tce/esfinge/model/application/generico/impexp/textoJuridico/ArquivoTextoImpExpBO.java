/*
 * Converts the files of the unit's legal texts (ArquivoTexto) to and from the lines of
 * ARQUIVOTEXTO.TXT: the text, named by the code of its type and its number as in TEXTOJURIDICO.TXT,
 * and the name of the file, the three the record's key. Listing, the key check and the insert go to
 * ArquivoTextoBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ArquivoTexto;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.ArquivoTextoBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;

import java.util.List;
import java.util.Map;

/**
 * Every method after iniciar reads arquivoTextoBO, so iniciar has to run first; before it the
 * field is null. Rules, the key check and the insert pass unchanged to that one ArquivoTextoBO,
 * with verificarRegraNegocioImp going to verificarRegraImportacao. The text lookup in gerarBean is
 * the one call that uses another business object, a TextoJuridicoBO made anew on each call.
 */
public class ArquivoTextoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Name of the intermediate file, returned by getNomeArquivoIntermediario. */
	public static final String ARQUIVOTEXTO = "ARQUIVOTEXTO.TXT";

	/**
	 * Field names shared by the configurations in iniciar and the map lookups in gerarBean.
	 */
	private static final String CAMPO_CODIGO_TIPO_TEXTO_JURIDICO = "codigoTipoTextoJuridico";
	private static final String CAMPO_NUMERO_LEGISLACAO = "numeroLegislacao";
	private static final String CAMPO_NOME_ARQUIVO = "nomeArquivo";

	/**
	 * Set in iniciar with this object's session and unit; null before that.
	 */
	private ArquivoTextoBO arquivoTextoBO;

	public ArquivoTextoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		arquivoTextoBO = new ArquivoTextoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Widths are 2 digits for the type code, 16 characters for the number and 100 for the file
		// name. The last argument is true for all three, the three parts of the key. The code and
		// number have the same type and width as in TextoJuridicoImpExpBO, so a pair written there
		// can be matched here.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_LEGISLACAO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_ARQUIVO, ImpExpConfig.TIPO_CARACTER, 100, true, true));
	}

	@Override
	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The competência comes from getCompetenciaLiberada; the overload below takes it from its
		// caller.
		return arquivoTextoBO.getLstArquivoTextoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return arquivoTextoBO.getLstArquivoTextoCompetencia(competencia);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ArquivoTexto arquivoTexto = (ArquivoTexto) bean;
		// The code and the number are reached through the linked text. A bean whose text, or whose
		// text's type, is null raises NullPointerException at this point. The three addCampo calls
		// follow the order of the configurations in iniciar.
		super.criarLinha();
		super.addCampo(arquivoTexto.getTextoJuridico().getTipoTextoJuridico().getCodigo());
		super.addCampo(arquivoTexto.getTextoJuridico().getNumeroLegislacao());
		super.addCampo(arquivoTexto.getNomeArquivo());
		return super.getLinha();
	}

	/** A text the unit does not have is reported with 7010; the file is still returned without it. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// getChaveUnica takes the number first and the code second, the reverse of the order in
		// the line. The code is read with getValorLong although it is configured as
		// TIPO_VALOR_INTEIRO. For a line with code 3 and number "45" the call is
		// getChaveUnica("45", 3L).
		TextoJuridico textoJuridicoBean = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(
			super.getValorString(map, CAMPO_NUMERO_LEGISLACAO), super.getValorLong(map, CAMPO_CODIGO_TIPO_TEXTO_JURIDICO));
		super.verificarBean(textoJuridicoBean, 7010L, lstErro);

		ArquivoTexto arquivoTexto = new ArquivoTexto();
		// The lookup result is set as it is, so when no text was found the file carries a null
		// text, and gerarLinha on that bean would fail at getTextoJuridico().
		arquivoTexto.setTextoJuridico(textoJuridicoBean);
		arquivoTexto.setNomeArquivo(super.getValorString(map, CAMPO_NOME_ARQUIVO));
		// The line carries no competência, so the file takes the released one, the same value
		// getListaRegistro() exports by.
		arquivoTexto.setCompetencia(super.getCompetenciaLiberada());
		return arquivoTexto;
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		arquivoTextoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return arquivoTextoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		arquivoTextoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		arquivoTextoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import-time rules go to verificarRegraImportacao, while the two verificarRegraNegocioRem
		// methods serve the submission rules.
		arquivoTextoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		arquivoTextoBO.insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ARQUIVOTEXTO;
	}
}
