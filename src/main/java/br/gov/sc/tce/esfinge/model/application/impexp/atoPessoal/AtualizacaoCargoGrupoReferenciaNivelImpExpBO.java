/*
 * Maps the legal acts on a cargo's group, reference and level (AtualizacaoCargoGrupoReferenciaNivel)
 * to and from ATUALIZACAOCARGOGRUPOREFERENCIANIVEL.TXT. A line names the act as the cargo file
 * does (type of update, type and number of the legal text), then the cargo by its key and the
 * group, reference and level. A criação (type 1) brings a new entry for the cargo; any other type
 * acts on an entry the cargo already has. Keys, inserts and lists go to
 * AtualizacaoCargoGrupoReferenciaNivelBO, created in iniciar.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargoGrupoReferenciaNivel.AtualizacaoCargoGrupoReferenciaNivelBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Extends ImpExpConfigBO rather than AbstractAtoPessoalImpExpBO, because a line here is not an act
 * of a servidor. It still uses that class's static getCargo and getCargoGrupoReferenciaNivel to
 * find the cargo and its entry.
 */
public class AtualizacaoCargoGrupoReferenciaNivelImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Name returned by getNomeArquivoIntermediario.
	 */
	public static final String ATUALIZACAOCARGOGRUPOREFERENCIANIVEL = "ATUALIZACAOCARGOGRUPOREFERENCIANIVEL.TXT";

	/** Code of TipoAtualizacao for a criação. */
	private static final int CRIACAO = 1;

	/**
	 * These names are the map keys gerarBean reads. iniciar registers them in file order, and
	 * gerarLinha writes its values in that same order.
	 */
	private static final String CAMPO_TIPO_ATUALIZACAO = "tipoAtualizacao";
	private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";
	private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";
	private static final String CAMPO_TIPO_QUADRO = "tipoQuadro";
	private static final String CAMPO_CODIGO_CARGO = "codigoCargo";
	private static final String CAMPO_DATA_INICIO_VIGENCIA_CARGO = "dataInicioVigenciaCargo";
	private static final String CAMPO_CODIGO_GRUPO = "codigoGrupo";
	private static final String CAMPO_CODIGO_REFERENCIA = "codigoReferencia";
	private static final String CAMPO_CODIGO_NIVEL = "codigoNivel";

	/** Assigned in iniciar; every delegating method needs it. */
	private AtualizacaoCargoGrupoReferenciaNivelBO atualizacaoCargoGrupoReferenciaNivelBO;

	/** Built on first use for the competência released then, and kept. */
	private TabelaBasicaCacheBO tipoAtualizacaoBO = null;

	/**
	 * Only the session and unit are kept here; the BO and columns are set up in iniciar.
	 */
	public AtualizacaoCargoGrupoReferenciaNivelImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** Every field is mandatory and part of the act's key (type, legal text and entry). */
	@Override
	public void iniciar() throws ImpExpException {
		// Uses the same session and unit as this handler, so every delegated call works on the
		// unit being processed.
		atualizacaoCargoGrupoReferenciaNivelBO = new AtualizacaoCargoGrupoReferenciaNivelBO(super.getSessionID(),
			super.getIdentificadorUnidadeGestora());
		// The widths add up to 94: 2 for each of the three integer codes, 16 for each of the five
		// text fields and 8 for the date.
		super.add(new ImpExpConfig(CAMPO_TIPO_ATUALIZACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_TIPO_QUADRO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CARGO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The cargo is known by quadro, code and this start of validity, the three values getCargo
		// receives in gerarBean.
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_CARGO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REFERENCIA, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_NIVEL, ImpExpConfig.TIPO_CARACTER, 16, true, true));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Export list for the released competência.
		return atualizacaoCargoGrupoReferenciaNivelBO.getLstAtualizacaoCargoGrupoReferenciaNivelCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Same list for a competência chosen by the caller.
		return atualizacaoCargoGrupoReferenciaNivelBO.getLstAtualizacaoCargoGrupoReferenciaNivelCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// The BO checks one bean for the remessa and appends errors to lstErro.
		atualizacaoCargoGrupoReferenciaNivelBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		// Answered entirely by the BO.
		return atualizacaoCargoGrupoReferenciaNivelBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Remessa rules over all records together.
		atualizacaoCargoGrupoReferenciaNivelBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// The cast throws ClassCastException for a bean of any other type.
		AtualizacaoCargoGrupoReferenciaNivel atualizacao = (AtualizacaoCargoGrupoReferenciaNivel) bean;
		CargoGrupoReferenciaNivel cargoGrupo = atualizacao.getCargoGrupoReferenciaNivel();
		super.criarLinha();
		// Writes the code that gerarBean later looks up in the TipoAtualizacao cache.
		super.addCampo(atualizacao.getTipoAtualizacao().getCodigo());
		super.addCampo(atualizacao.getTextoJuridico().getTipoTextoJuridico().getCodigo());
		super.addCampo(atualizacao.getTextoJuridico().getNumeroLegislacao());
		// The quadro is not stored on the update; it is read through the entry's cargo.
		super.addCampo(cargoGrupo.getCargo().getTipoQuadroPessoal().getCodigo());
		super.addCampo(cargoGrupo.getCargo().getCodigoCargo());
		// Quadro, code and this date together identify the cargo when the line is read back.
		super.addCampo(cargoGrupo.getCargo().getDataInicioVigenciaCargo());
		super.addCampo(cargoGrupo.getCodigoGrupo());
		super.addCampo(cargoGrupo.getCodigoReferencia());
		super.addCampo(cargoGrupo.getCodigoNivel());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return ATUALIZACAOCARGOGRUPOREFERENCIANIVEL;
	}

	/**
	 * Resolves the legal text (7010), the type of update (26001), the quadro (2079) and the cargo
	 * (3322). A criação builds the new entry on the cargo with the act's legal text; any other
	 * type needs the cargo's entry with these codes (3404 when it has none).
	 */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// All columns are read up front, before any lookup, so each lookup uses the values exactly
		// as the file gives them.
		int tipoAtualizacao = super.getValorInt(map, CAMPO_TIPO_ATUALIZACAO);
		int tipoTextoJuridico = super.getValorInt(map, CAMPO_TIPO_TEXTO_JURIDICO);
		String numeroTextoJuridico = super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
		int tipoQuadro = super.getValorInt(map, CAMPO_TIPO_QUADRO);
		String codigoCargo = super.getValorString(map, CAMPO_CODIGO_CARGO);
		Date dataInicioVigenciaCargo = super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA_CARGO);
		String codigoGrupo = super.getValorString(map, CAMPO_CODIGO_GRUPO);
		String codigoReferencia = super.getValorString(map, CAMPO_CODIGO_REFERENCIA);
		String codigoNivel = super.getValorString(map, CAMPO_CODIGO_NIVEL);
		// Captured once, so a new entry and the update share the same competência.
		int competencia = super.getCompetenciaLiberada();
		// Finds the legal text by its number and type, with a new TextoJuridicoBO for each line.
		TextoJuridico textoJuridico = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getChaveUnica(numeroTextoJuridico, tipoTextoJuridico);
		// The cached table is keyed by the integer code from the file, so the code 1 read here is
		// also what CRIACAO is compared with below.
		TipoAtualizacao tipoAtualizacaoBean = (TipoAtualizacao) getTipoAtualizacaoCacheBO().get(tipoAtualizacao);
		// Missing beans are only recorded in lstErro and the method goes on, so a null legal text
		// or type can still reach the beans built below.
		super.verificarBean(textoJuridico, 7010L, lstErro);
		super.verificarBean(tipoAtualizacaoBean, 26001L, lstErro);
		// Errors found while resolving the cargo go to lstErro, and a null result is possible, as
		// the next check shows.
		Cargo cargo = AbstractAtoPessoalImpExpBO.getCargo(this, tipoQuadro, codigoCargo, dataInicioVigenciaCargo, lstErro);

		CargoGrupoReferenciaNivel cargoGrupo = null;
		// Type 1 with a cargo found builds a new entry. Type 1 with no cargo, or any other type
		// such as 2, takes the lookup branch instead.
		if (cargo != null && tipoAtualizacao == CRIACAO) {
			cargoGrupo = new CargoGrupoReferenciaNivel();
			cargoGrupo.setCargo(cargo);
			cargoGrupo.setCodigoGrupo(codigoGrupo);
			cargoGrupo.setCodigoReferencia(codigoReferencia);
			cargoGrupo.setCodigoNivel(codigoNivel);
			// The entry takes the legal text of the act that creates it.
			cargoGrupo.setTextoJuridico(textoJuridico);
			cargoGrupo.setCompetencia(competencia);
		} else {
			// Passes this handler so that failures are recorded through it, in this line's
			// lstErro.
			cargoGrupo = AbstractAtoPessoalImpExpBO.getCargoGrupoReferenciaNivel(this, codigoGrupo, codigoReferencia, codigoNivel, cargo,
				lstErro);
		}

		// The update links the type, the legal text and the entry, whether that entry is new or
		// found.
		AtualizacaoCargoGrupoReferenciaNivel atualizacao = new AtualizacaoCargoGrupoReferenciaNivel();
		atualizacao.setTipoAtualizacao(tipoAtualizacaoBean);
		atualizacao.setTextoJuridico(textoJuridico);
		atualizacao.setCargoGrupoReferenciaNivel(cargoGrupo);
		// The same released competência as any entry created above.
		atualizacao.setCompetencia(competencia);
		return atualizacao;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A key already taken, as judged by the BO, surfaces as SfingeUniqueKeyException.
		atualizacaoCargoGrupoReferenciaNivelBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules for one bean, run by the BO, with errors in lstErro.
		atualizacaoCargoGrupoReferenciaNivelBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// The BO inserts the update, including any new entry it carries.
		atualizacaoCargoGrupoReferenciaNivelBO.insereImportacao(bean);
	}

	private TabelaBasicaCacheBO getTipoAtualizacaoCacheBO() throws SfingeHibernateException, SfingeApplicationException,
		SfingeBusinessException {
		// Reads the released competência only on this first call, using this handler's session.
		if (tipoAtualizacaoBO == null)
			tipoAtualizacaoBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoAtualizacao.class, super.getCompetenciaLiberada());
		return tipoAtualizacaoBO;
	}
}
