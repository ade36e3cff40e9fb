/*
 * Maps the unit's salary table to and from VENCIMENTOCARGO.TXT: one line a vencimento, its group,
 * reference, level and start of validity (the key VencimentoCargoBO checks) and its amount. iniciar
 * creates the VencimentoCargoBO the other methods delegate to and registers the layout; gerarLinha
 * writes a vencimento in that order, gerarBean reads one back stamped with the released
 * competência.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo.VencimentoCargoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;

import java.util.List;
import java.util.Map;

/**
 * A vencimento refers to no other record. Its layout therefore holds only its own fields, and
 * gerarBean makes no lookups.
 */
public class VencimentoCargoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	/**
	 * Returned by getNomeArquivoIntermediario.
	 */
	public static final String VENCIMENTOCARGO = "VENCIMENTOCARGO.TXT";

	/** Layout names in iniciar and keys of the line's map in gerarBean. */
	private static final String CAMPO_CODIGO_GRUPO = "codigoGrupo";
	private static final String CAMPO_CODIGO_REFERENCIA = "codigoReferencia";
	private static final String CAMPO_CODIGO_NIVEL = "codigoNivel";
	private static final String CAMPO_DATA_INICIO_VIGENCIA_VENCIMENTO = "dataInicioVigenciaVencimento";
	private static final String CAMPO_VALOR_VENCIMENTO = "valorVencimento";

	/** Assigned in iniciar; every delegating method needs it. */
	private VencimentoCargoBO vencimentoCargoBO;

	/**
	 * Stores the session and unit in the base class. Nothing can be listed or checked until
	 * iniciar builds the BO from them.
	 */
	public VencimentoCargoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The four key fields, then the amount; gerarLinha writes them in this order. */
	@Override
	public void iniciar() throws ImpExpException {
		vencimentoCargoBO = new VencimentoCargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// Group, reference and level are each text of up to 16 characters.
		super.add(new ImpExpConfig(CAMPO_CODIGO_GRUPO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_REFERENCIA, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_NIVEL, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// The only date field, eight wide; gerarBean checks it with verificarData after reading
		// it.
		super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_VENCIMENTO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		// The amount is the only field whose last flag is false, which keeps it out of the key.
		// gerarBean reads it back with getValorDouble.
		super.add(new ImpExpConfig(CAMPO_VALOR_VENCIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Lists the released competência; getListaRegistro(int) lists whichever competência the
		// caller gives.
		return vencimentoCargoBO.getLstVencimentoCargoCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return vencimentoCargoBO.getLstVencimentoCargoCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// The remessa rules are VencimentoCargoBO's; this method passes the bean and the error
		// list on unchanged.
		vencimentoCargoBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return vencimentoCargoBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		vencimentoCargoBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		VencimentoCargo vencimentoCargo = (VencimentoCargo) bean;
		// The line is built field by field in iniciar's order. Swapping two addCampo calls would
		// shift the columns and break reading the file back.
		super.criarLinha();
		super.addCampo(vencimentoCargo.getCodigoGrupo());
		super.addCampo(vencimentoCargo.getCodigoReferencia());
		super.addCampo(vencimentoCargo.getCodigoNivel());
		// The date goes fourth, where iniciar registered it.
		super.addCampo(vencimentoCargo.getDataInicioVigenciaVencimento());
		super.addCampo(vencimentoCargo.getValorVencimento());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return VENCIMENTOCARGO;
	}

	/** A vencimento has no reference to resolve: only its date is checked. */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// A new bean is made for each line and filled from the map under the names iniciar
		// registered.
		VencimentoCargo vencimentoCargo = new VencimentoCargo();
		vencimentoCargo.setCodigoGrupo(super.getValorString(map, CAMPO_CODIGO_GRUPO));
		vencimentoCargo.setCodigoReferencia(super.getValorString(map, CAMPO_CODIGO_REFERENCIA));
		vencimentoCargo.setCodigoNivel(super.getValorString(map, CAMPO_CODIGO_NIVEL));
		vencimentoCargo.setDataInicioVigenciaVencimento(super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA_VENCIMENTO));
		vencimentoCargo.setValorVencimento(super.getValorDouble(map, CAMPO_VALOR_VENCIMENTO));
		// The competência is not read from the file; each vencimento takes the one released for
		// this object.
		vencimentoCargo.setCompetencia(super.getCompetenciaLiberada());
		// The check runs after the date is set, so verificarData sees the value as parsed. The
		// text is the label that names the field in any error it adds to lstErro.
		super.verificarData(vencimentoCargo.getDataInicioVigenciaVencimento(), "Inicio Vigência Vencimento", lstErro);
		return vencimentoCargo;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// The key is the four fields with the last flag set: group, reference, level and start
		// date.
		vencimentoCargoBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// The import rules for a single bean are the BO's.
		vencimentoCargoBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Stores the bean through VencimentoCargoBO.
		vencimentoCargoBO.insereImportacao(bean);
	}
}
