/*
 * Maps the pensões por morte to and from PENSAOMORTE.TXT. A line is the act that grants one (type
 * 13) on the deceased servidor's matrícula, then the falecimento it follows, by the number and type
 * of the act that records the death on the same servidor (one pensão a falecimento, the key
 * PensaoMorteBO checks), and the internal control's opinion when given. iniciar creates the
 * PensaoMorteBO the other methods delegate to.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento.FalecimentoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.pensaoMorte.PensaoMorteBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

/**
 * The act's fields come first from AbstractAtoPessoalImpExpBO, then the two falecimento fields and
 * the opinion added in iniciar, in the same order gerarLinha writes them.
 */
public class PensaoMorteImpExpBO extends AbstractAtoPessoalImpExpBO {

	/**
	 * File name returned by getNomeArquivoIntermediario.
	 */
	public static final String PENSAOMORTE = "PENSAOMORTE.TXT";

	/** Code of TipoAtoPessoal for a pensão por morte. */
	private static final long TIPO_PENSAO_MORTE = 13L;

	/** No falecimento recorded by the act on the servidor ({0} the act's number). */
	private static final long MSG_FALECIMENTO_NAO_ENCONTRADO = 3034L;

	/**
	 * Keys of the map gerarBean reads; each matches the name used in iniciar.
	 */
	private static final String CAMPO_NUMERO_ATO_FALECIMENTO = "numeroAtoFalecimento";
	private static final String CAMPO_CODIGO_TIPO_ATO_FALECIMENTO = "codigoTipoAtoFalecimento";
	private static final String CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO = "indicativoParecerControleInterno";

	/** Assigned in iniciar; every delegating method needs it. */
	private PensaoMorteBO pensaoMorteBO;

	public PensaoMorteImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		// Passes the fixed type 13 to the parent instead of TIPO_ATO_DO_ARQUIVO.
		super(sessionID, identificadorUnidadeGestora, TIPO_PENSAO_MORTE);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// Created before the fields are declared, so each delegating method finds the BO set.
		pensaoMorteBO = new PensaoMorteBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.addCamposAto();
		// The falecimento act's number, text of up to 16 characters, is part of the key together
		// with its type.
		super.add(new ImpExpConfig(CAMPO_NUMERO_ATO_FALECIMENTO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		// Two-digit code of the falecimento act's type, turned into a TipoAtoPessoal in gerarBean.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_ATO_FALECIMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		// One-character logical field, optional and outside the key.
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO, ImpExpConfig.TIPO_LOGICO, 1, false, false));
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Exports the released competência; the overload below takes any competência.
		return pensaoMorteBO.getLstPensaoMorteCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		return pensaoMorteBO.getLstPensaoMorteCompetencia(competencia);
	}

	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		// Per-record remessa check; the list overload checks all records together.
		pensaoMorteBO.verificarRegraNegocioRem(bean, lstErro);
	}

	@Override
	public boolean verificarRegraIndividual() {
		return pensaoMorteBO.verificarRegraIndividual();
	}

	@Override
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		pensaoMorteBO.verificarRegraNegocioRem(lstErro);
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		// Export expects each pensão to carry its falecimento and that act's type, as both are
		// dereferenced without a null check.
		PensaoMorte pensaoMorte = (PensaoMorte) bean;
		super.criarLinha();
		// The pension's own act comes first, then the falecimento's number and type code, then the
		// opinion.
		super.addCampoAto(pensaoMorte.getAtoPessoal());
		super.addCampo(pensaoMorte.getFalecimento().getAtoPessoal().getNumeroAto());
		super.addCampo(pensaoMorte.getFalecimento().getAtoPessoal().getTipoAtoPessoal().getCodigo());
		super.addCampo(pensaoMorte.getIndicativoParecerControleInterno());
		return super.getLinha();
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return PENSAOMORTE;
	}

	/** The act (3020, 1031) and the falecimento's type (1031) and record on the same servidor (3034). */
	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// Read as a string because the act number field is text.
		String numeroAtoFalecimento = super.getValorString(map, CAMPO_NUMERO_ATO_FALECIMENTO);
		// The pension's own act, with its servidor and type errors reported into lstErro.
		AtoPessoal atoPessoal = super.gerarAtoPessoal(map, lstErro);
		// The falecimento's type code becomes a TipoAtoPessoal, and an unknown code leaves it null
		// for verificarBean to report.
		TipoAtoPessoal tipoAtoFalecimento = super.getTipoAtoPessoal(super.getValorLong(map, CAMPO_CODIGO_TIPO_ATO_FALECIMENTO));
		super.verificarBean(tipoAtoFalecimento, 1031L, lstErro);
		Falecimento falecimento = null;
		// Without a type the falecimento cannot be searched, so it stays null and only the type
		// error is reported for it.
		if (tipoAtoFalecimento != null) {
			// The falecimento is keyed by act number, type id and the pension line's own
			// matrícula, so a death recorded with the same number and type on another servidor is
			// not found.
			falecimento = new FalecimentoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getChaveUnica(numeroAtoFalecimento,
				tipoAtoFalecimento.getId(), super.getValorString(map, CAMPO_NUMERO_MATRICULA));
			// The message receives the falecimento act's number as its single argument.
			super.verificarBean(falecimento, MSG_FALECIMENTO_NAO_ENCONTRADO, lstErro, new String[] { numeroAtoFalecimento });
		}
		PensaoMorte pensaoMorte = new PensaoMorte();
		pensaoMorte.setAtoPessoal(atoPessoal);
		pensaoMorte.setFalecimento(falecimento);
		// The opinion is optional, and its value is stored as read.
		pensaoMorte.setIndicativoParecerControleInterno(super.getValorObjetoBoolean(map, CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO));
		// The competência is the released one, not a field of the line.
		pensaoMorte.setCompetencia(super.getCompetenciaLiberada());
		return pensaoMorte;
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		// A repeated key comes back from the BO as SfingeUniqueKeyException.
		pensaoMorteBO.verificarChaveUnica(bean);
	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		// Import rules are checked by the BO on the bean gerarBean built.
		pensaoMorteBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Inserts through the BO.
		pensaoMorteBO.insereImportacao(bean);
	}
}
