/*
 * Base of the handlers whose file records an act on one of the unit's servidores (an AtoPessoal):
 * admissão, contratação, the afastamentos, aposentadoria, demissão, desligamento, falecimento,
 * pensão, reintegração and reenquadramento. Each of their lines begins with the act: its number,
 * the code of its type when the file gives it, its publication date, the start of its validity and
 * the servidor's matrícula, as the present act handlers (ReversaoAposentadoriaImpExpBO) lay them
 * out. The acts that place the servidor in a cargo go on with the cargo (quadro, code and start of
 * validity), and those that set a salary with the vencimento's group, reference and level, found
 * at the act's start date. A handler registers these fields in iniciar, writes them in gerarLinha
 * and reads them in gerarBean through the methods below, in that order, and then its own fields.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel.CargoGrupoReferenciaNivelBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo.VencimentoCargoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoQuadroPessoal.TipoQuadroPessoalBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class AbstractAtoPessoalImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/** Given to the constructor by the handlers whose file carries the act's type. */
	protected static final long TIPO_ATO_DO_ARQUIVO = 0L;

	/** The act's fields; a handler's own CAMPO_ names must differ from these. */
	protected static final String CAMPO_NUMERO_ATO = "numeroAto";
	protected static final String CAMPO_CODIGO_TIPO_ATO_PESSOAL = "codigoTipoAtoPessoal";
	protected static final String CAMPO_DATA_PUBLICACAO = "dataPublicacao";
	protected static final String CAMPO_DATA_INICIO_VIGENCIA = "dataInicioVigencia";
	protected static final String CAMPO_NUMERO_MATRICULA = "numeroMatricula";
	protected static final String CAMPO_CODIGO_TIPO_QUADRO = "codigoTipoQuadro";
	protected static final String CAMPO_CODIGO_CARGO = "codigoCargo";
	protected static final String CAMPO_DATA_INICIO_VIGENCIA_CARGO = "dataInicioVigenciaCargo";
	protected static final String CAMPO_CODIGO_GRUPO = "codigoGrupo";
	protected static final String CAMPO_CODIGO_REFERENCIA = "codigoReferencia";
	protected static final String CAMPO_CODIGO_NIVEL = "codigoNivel";

	/**
	 * The code of the type every act of the file has (6 aposentadoria, 13 pensão...), or
	 * TIPO_ATO_DO_ARQUIVO when each line gives its own in codigoTipoAtoPessoal.
	 */
	private final long codigoTipoAtoPessoal;

	/** Built on first use for the competência released then, and kept, as the present handlers keep theirs. */
	private TabelaBasicaCacheBO tipoAtoPessoalBO = null;

	protected AbstractAtoPessoalImpExpBO(String sessionID, int identificadorUnidadeGestora, long codigoTipoAtoPessoal) {
		super(sessionID, identificadorUnidadeGestora);
		this.codigoTipoAtoPessoal = codigoTipoAtoPessoal;
	}

	/** The act: number and matrícula are its key, the type too when the file gives it. */
	protected void addCamposAto() {
		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		if (codigoTipoAtoPessoal == TIPO_ATO_DO_ARQUIVO)
			super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_ATO_PESSOAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_MATRICULA, ImpExpConfig.TIPO_CARACTER, 16, true, true));
	}

	/** The cargo the act places the servidor in, by its key (CargoBO.getChaveUnica). */
	protected void addCamposCargo() {
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_QUADRO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CARGO, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_CARGO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
	}

	/** The vencimento the act sets, by group, reference and level. */
	protected void addCamposVencimento() {
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REFERENCIA, ImpExpConfig.TIPO_CARACTER, 16, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_NIVEL, ImpExpConfig.TIPO_CARACTER, 16, true, false));
	}

	/** The act's values in addCamposAto's order; the start of validity is kept in dataInicioVigenciaCargo. */
	protected void addCampoAto(AtoPessoal atoPessoal) {
		super.addCampo(atoPessoal.getNumeroAto());
		if (codigoTipoAtoPessoal == TIPO_ATO_DO_ARQUIVO)
			super.addCampo(atoPessoal.getTipoAtoPessoal().getCodigo());
		super.addCampo(atoPessoal.getDataPublicacao());
		super.addCampo(atoPessoal.getDataInicioVigenciaCargo());
		super.addCampo(atoPessoal.getServidor().getNumeroMatricula());
	}

	protected void addCampoCargo(AtoPessoal atoPessoal) {
		super.addCampo(atoPessoal.getCargo().getTipoQuadroPessoal().getCodigo());
		super.addCampo(atoPessoal.getCargo().getCodigoCargo());
		super.addCampo(atoPessoal.getCargo().getDataInicioVigenciaCargo());
	}

	protected void addCampoVencimento(AtoPessoal atoPessoal) {
		super.addCampo(atoPessoal.getVencimentoCargo().getCodigoGrupo());
		super.addCampo(atoPessoal.getVencimentoCargo().getCodigoReferencia());
		super.addCampo(atoPessoal.getVencimentoCargo().getCodigoNivel());
	}

	/**
	 * The act of the line, stamped with the released competência. A servidor or type that is not
	 * found is reported (3020 with the matrícula, 1031) and left null on the act.
	 */
	protected AtoPessoal gerarAtoPessoal(Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		String numeroMatricula = super.getValorString(map, CAMPO_NUMERO_MATRICULA);
		long codigoTipo = codigoTipoAtoPessoal == TIPO_ATO_DO_ARQUIVO ? super.getValorLong(map, CAMPO_CODIGO_TIPO_ATO_PESSOAL)
			: codigoTipoAtoPessoal;
		AtoPessoal atoPessoal = new AtoPessoal();
		atoPessoal.setNumeroAto(super.getValorString(map, CAMPO_NUMERO_ATO));
		atoPessoal.setDataPublicacao(super.getValorDate(map, CAMPO_DATA_PUBLICACAO));
		atoPessoal.setDataInicioVigenciaCargo(super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA));
		atoPessoal.setCompetencia(super.getCompetenciaLiberada());
		super.verificarData(atoPessoal.getDataPublicacao(), "Publicação", lstErro);
		super.verificarData(atoPessoal.getDataInicioVigenciaCargo(), "Inicio Vigência Ato", lstErro);

		Servidor servidor = new ServidorBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroMatricula);
		TipoAtoPessoal tipoAtoPessoal = getTipoAtoPessoal(codigoTipo);
		super.verificarBean(servidor, 3020L, lstErro, new String[] { numeroMatricula });
		super.verificarBean(tipoAtoPessoal, 1031L, lstErro);
		atoPessoal.setServidor(servidor);
		atoPessoal.setTipoAtoPessoal(tipoAtoPessoal);
		return atoPessoal;
	}

	/** Sets the act's cargo (see getCargo). */
	protected void gerarCargo(AtoPessoal atoPessoal, Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		atoPessoal.setCargo(getCargo(this, super.getValorLong(map, CAMPO_CODIGO_TIPO_QUADRO), super.getValorString(map, CAMPO_CODIGO_CARGO),
			super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA_CARGO), lstErro));
	}

	/**
	 * The unit's cargo with this key, as the reversão finds it: a quadro (2079) or cargo (3322)
	 * not found is reported and gives null. The handlers that name a cargo outside an act use it
	 * too.
	 */
	static Cargo getCargo(ImpExpConfigBO handler, long codigoTipoQuadro, String codigoCargo, Date dataInicioVigenciaCargo, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		handler.verificarData(dataInicioVigenciaCargo, "Inicio Vigência Cargo", lstErro);
		TipoQuadroPessoal tipoQuadroPessoal = new TipoQuadroPessoalBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora())
			.getChaveUnica(codigoTipoQuadro);
		handler.verificarBean(tipoQuadroPessoal, 2079L, lstErro, new String[] { codigoTipoQuadro + "" });
		if (tipoQuadroPessoal == null)
			return null;
		Cargo cargo = new CargoBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora()).getChaveUnica(codigoCargo,
			tipoQuadroPessoal.getId(), dataInicioVigenciaCargo);
		handler.verificarBean(cargo, 3322L, lstErro,
			new String[] { codigoCargo + "/" + codigoTipoQuadro + " de " + Util.formataDataDDMMAAAA(dataInicioVigenciaCargo) });
		return cargo;
	}

	/** The cargo's entry with these group, reference and level codes (3404 when it has none); null for no cargo. */
	static CargoGrupoReferenciaNivel getCargoGrupoReferenciaNivel(ImpExpConfigBO handler, String codigoGrupo, String codigoReferencia,
		String codigoNivel, Cargo cargo, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		if (cargo == null)
			return null;
		List entradas = new CargoGrupoReferenciaNivelBO(handler.getSessionID(), handler.getIdentificadorUnidadeGestora())
			.getListCargoGrupoReferenciaNivelPorUnique(codigoGrupo, codigoReferencia, codigoNivel, cargo.getId());
		CargoGrupoReferenciaNivel cargoGrupo = entradas.isEmpty() ? null : (CargoGrupoReferenciaNivel) entradas.get(0);
		handler.verificarBean(cargoGrupo, 3404L, lstErro);
		return cargoGrupo;
	}

	/** Sets the vencimento in force at the act's start (4412 when there is none). */
	protected void gerarVencimento(AtoPessoal atoPessoal, Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException {
		String codigoGrupo = super.getValorString(map, CAMPO_CODIGO_GRUPO);
		String codigoReferencia = super.getValorString(map, CAMPO_CODIGO_REFERENCIA);
		String codigoNivel = super.getValorString(map, CAMPO_CODIGO_NIVEL);
		Date dataInicioVigenciaAto = atoPessoal.getDataInicioVigenciaCargo();
		VencimentoCargo vencimentoCargo = new VencimentoCargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora())
			.getVencimentoCargoAtoPessoal(codigoGrupo, codigoReferencia, codigoNivel, dataInicioVigenciaAto);
		super.verificarBean(vencimentoCargo, 4412L, lstErro, new String[] {
			codigoGrupo + "/" + codigoReferencia + "/" + codigoNivel + " de " + Util.formataDataDDMMAAAA(dataInicioVigenciaAto) });
		atoPessoal.setVencimentoCargo(vencimentoCargo);
	}

	/** The type of act with this code in the released competência, or null. */
	protected TipoAtoPessoal getTipoAtoPessoal(long codigo) throws SfingeHibernateException, SfingeApplicationException,
		SfingeBusinessException {
		return (TipoAtoPessoal) getTipoAtoPessoalCacheBO().get(codigo);
	}

	private TabelaBasicaCacheBO getTipoAtoPessoalCacheBO()
		throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		if (tipoAtoPessoalBO == null)
			tipoAtoPessoalBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoAtoPessoal.class, super.getCompetenciaLiberada());
		return tipoAtoPessoalBO;
	}
}
