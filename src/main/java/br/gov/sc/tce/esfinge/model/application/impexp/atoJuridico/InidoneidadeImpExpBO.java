/*
 * Reads and writes ineligibility (Inidoneidade) records in the layout that the inherited
 * ImpExpConfigBO machinery handles, under the file name INIDONEIDADE.TXT. iniciar declares the six
 * fields in order, and gerarLinha writes them in that same order for each record returned by
 * getListaRegistro. On import, gerarBean turns a map of parsed values into a bean. It resolves the
 * person-type and ineligibility-type codes to lookup beans and collects problems in lstErro.
 * verificarChaveUnica and incluir then hand the bean to InidoneidadeBO. All helper BOs are built
 * on first use from this instance's session ID and unidade gestora.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.inidoneidade.InidoneidadeBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoInidoneidade.TipoInidoneidadeBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoPessoa.TipoPessoaBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class InidoneidadeImpExpBO extends ImpExpConfigBO implements
		IRemConfigBO {

	public static final String NOME_ARQUIVO_INTERMEDIARIO = "INIDONEIDADE.TXT";

	private static final String CAMPO_TIPO_PESSOA = "tipoPessoa";

	private static final String CAMPO_CODIGO_CIC_CREDOR = "codigoCicCredor";

	private static final String CAMPO_DATA_PUBLICACAO = "dataPublicacao";

	private static final String CAMPO_NOME = "nome";

	private static final String CAMPO_DATA_FIM_PRAZO_INIDONEIDADE = "dataFimPrazoInidoneidade";

	private static final String CAMPO_TIPO_INIDONEIDADE = "tipoInidoneidade";

	private TipoInidoneidadeBO tipoInidoneidadeBO;

	private InidoneidadeBO inidoneidadeBO;

	private TipoPessoaBO tipoPessoaBO;

	public InidoneidadeImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The order of these add calls defines the field order, and gerarLinha must add values in
		// exactly this sequence or the columns shift.
		super.add(new ImpExpConfig(CAMPO_TIPO_PESSOA, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));

		super.add(new ImpExpConfig(CAMPO_CODIGO_CIC_CREDOR, ImpExpConfig.TIPO_VALOR_INTEIRO, 14, true, true));

		super.add(new ImpExpConfig(CAMPO_DATA_PUBLICACAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));

		super.add(new ImpExpConfig(CAMPO_NOME, ImpExpConfig.TIPO_CARACTER, 100, true, false));

		super.add(new ImpExpConfig(CAMPO_DATA_FIM_PRAZO_INIDONEIDADE, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));

		super.add(new ImpExpConfig(CAMPO_TIPO_INIDONEIDADE, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));

	}

	/**
	 * No import-specific rule is checked here, because gerarBean already runs the bean's validate
	 * through verificarRegraNegocioRem.
	 */
	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeUniqueKeyException {
		getInidoneidadeBO().verificarChaveUnica(bean);

	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		getInidoneidadeBO().insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
	}

	@Override
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Export uses the competência currently released for this instance. The overload taking an
		// int lets the caller choose it.
		return getInidoneidadeBO().getListInidoneidadePorCompetencia(super.getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object obj) throws SfingeApplicationException,
			SfingeBusinessException, SfingeHibernateException {
		// A non-Inidoneidade argument fails with ClassCastException. A bean whose tipoPessoa or
		// tipoInidoneidade is null fails with NullPointerException at the getter chains below.
		Inidoneidade bean = (Inidoneidade) obj;
		super.criarLinha();
		// Lookup types are written as their numeric codes, not as objects, which matches the
		// integer fields declared in iniciar.
		super.addCampo(bean.getTipoPessoa().getCodigoTipoPessoa());
		super.addCampo(bean.getCodigoCicCredor());
		super.addCampo(bean.getDataPublicacao());
		super.addCampo(bean.getNome());
		super.addCampo(bean.getDataFimPrazoInidoneidade());
		super.addCampo(bean.getTipoInidoneidade().getCodigoTipoInidoneidade());

		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		Inidoneidade bean = new Inidoneidade();

		// Any exception in this block is printed and then passed on to the caller, so a bean
		// with only some of its setters run is never returned.
		try {
			// getValorLong's primitive is boxed because the bean's setter is given a Long.
			Long codigoCicCredor = new Long(super.getValorLong(map, CAMPO_CODIGO_CIC_CREDOR));
			Date dataPublicacao = super.getValorDate(map, CAMPO_DATA_PUBLICACAO);
			String nome = super.getValorString(map, CAMPO_NOME);
			Date dataFimPrazoInidoneidade = super.getValorDate(map, CAMPO_DATA_FIM_PRAZO_INIDONEIDADE);
			// Both lookup codes are read as ints before any lookup, so a bad value stops
			// processing here and reaches the catch below.
			int codigoTipoInidoneidade = super.getValorInt(map, CAMPO_TIPO_INIDONEIDADE);
			int codigoTipoPessoa = super.getValorInt(map, CAMPO_TIPO_PESSOA);

			super.verificarData(dataPublicacao, "Publicação da Inidoneidade", lstErro);
			super.verificarData(dataFimPrazoInidoneidade, "Fim Prazo Inidoneidade", lstErro);

			// The code read from the file is resolved through the type's unique key. verificarBean
			// receives the result, an error code and the original code as a one-element string
			// array, so a failed lookup can be reported with the value that caused it.
			TipoInidoneidade tipoInidoneidade = (TipoInidoneidade) getTipoInidoneidadeBO()
					.getChaveUnica(codigoTipoInidoneidade);
			super.verificarBean(tipoInidoneidade, 51452L, lstErro, new String[]{codigoTipoInidoneidade+""});

			TipoPessoa tipoPessoa = (TipoPessoa) getTipoPessoaBO()
					.getChaveUnica(codigoTipoPessoa);
			super.verificarBean(tipoPessoa, 1651L, lstErro, new String[]{codigoTipoPessoa+""});

			// The setters run only after both lookups. Competência and unidade gestora come from
			// this instance, not from the file, so every imported row is tied to the current
			// context.
			bean.setCodigoCicCredor(codigoCicCredor);
			bean.setDataPublicacao(dataPublicacao);
			bean.setNome(nome);
			bean.setDataFimPrazoInidoneidade(dataFimPrazoInidoneidade);
			bean.setTipoInidoneidade(tipoInidoneidade);
			bean.setTipoPessoa(tipoPessoa);
			bean.setCompetencia(super.getCompetenciaLiberada());
			bean.setUnidadeGestora(super.getUnidadeGestora());

			// Running the remessa validation here puts bean-level validation errors into the same
			// lstErro as the parsing errors.
			verificarRegraNegocioRem(bean, lstErro);

		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof SfingeApplicationException) {
				throw (SfingeApplicationException) e;
			}
			if (e instanceof SfingeHibernateException) {
				throw (SfingeHibernateException) e;
			}
			if (e instanceof SfingeBusinessException) {
				throw (SfingeBusinessException) e;
			}
			throw new RuntimeException(e);
		}
		return bean;
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return NOME_ARQUIVO_INTERMEDIARIO;
	}

	/**
	 * A validation failure is never thrown. It becomes a SfingeBusinessException with the
	 * validation error code and the value 1, and is appended to lstErro.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		try {
			((Inidoneidade) bean).validate();
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode(), 1));
		}
	}

	/**
	 * The list-level remessa check has no rule for this record type.
	 */
	@Override
	public void verificarRegraNegocioRem(List lstErro)
			throws SfingeHibernateException, SfingeApplicationException {
	}

	@Override
	public List getListaRegistro(int competencia)
			throws SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		return getInidoneidadeBO().getListInidoneidadePorCompetencia(competencia);
	}

	/**
	 * Created on the first call and reused for the rest of this instance's life, so repeated
	 * gerarBean calls share one lookup BO.
	 */
	private TipoInidoneidadeBO getTipoInidoneidadeBO() {
		if (this.tipoInidoneidadeBO == null) {
			this.tipoInidoneidadeBO = new TipoInidoneidadeBO(
					super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		return this.tipoInidoneidadeBO;
	}

	/**
	 * Shared by export, unique-key checks and inserts, so all of them use the same session and
	 * unidade gestora.
	 */
	private InidoneidadeBO getInidoneidadeBO() {
		if (this.inidoneidadeBO == null) {
			this.inidoneidadeBO = new InidoneidadeBO(super.getSessionID(),
					super.getIdentificadorUnidadeGestora());
		}
		return this.inidoneidadeBO;
	}

	private TipoPessoaBO getTipoPessoaBO() {
		if (this.tipoPessoaBO == null) {
			this.tipoPessoaBO = new TipoPessoaBO(super.getSessionID(), super
					.getIdentificadorUnidadeGestora());
		}
		return this.tipoPessoaBO;
	}

}
