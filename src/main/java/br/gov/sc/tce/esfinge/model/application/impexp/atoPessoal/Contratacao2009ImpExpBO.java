/*
 * Maps the contratações to and from CONTRATACAO.TXT from 2009 on: the layout of
 * ContratacaoImpExpBO with, at its end, what the hiring's rules require from 2009 (Contratacao's
 * validate, checked on import): the date of the act and the type of its legal text, the schooling,
 * the health report and fitness, the electoral clearance, the declaration of assets (required
 * before 2011), whether another post is held (its name, esfera and workload), and the internal
 * control's opinion. A type of legal text or esfera not found is left out, for those rules to
 * report.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;
import java.util.Map;

/**
 * Changes only iniciar, addCampoContratacao and gerarBean. Each calls the parent first and then
 * appends, so the 2009 columns always come after the earlier layout.
 */
public class Contratacao2009ImpExpBO extends ContratacaoImpExpBO {

	/**
	 * Column keys shared by iniciar and gerarBean; a rename must change both.
	 */
	private static final String CAMPO_DATA_ATO = "datadoAto";
	private static final String CAMPO_CODIGO_TIPO_TEXTO_JURIDICO = "codigoTipoTextoJuridico";
	private static final String CAMPO_DESCRICAO_HABILITACAO_ESCOLARIDADE = "descricaoHabilitacaoEscolaridade";
	private static final String CAMPO_DATA_LAUDO_SAUDE = "dataLaudoSaude";
	private static final String CAMPO_INDICATIVO_APTIDAO = "indicativoAptidao";
	private static final String CAMPO_INDICATIVO_QUITACAO_ELEITORAL = "indicativoQuitacaoEleitoral";
	private static final String CAMPO_DATA_DECLARACAO_BENS = "dataDeclaracaoBens";
	private static final String CAMPO_INDICATIVO_ACUMULACAO_CARGO = "indicativoAcumulacaoCargo";
	private static final String CAMPO_NOME_CARGO_ACUMULADO = "nomeCargoAcumulado";
	private static final String CAMPO_CODIGO_TIPO_ESFERA = "codigoTipoEsfera";
	private static final String CAMPO_DESCRICAO_CARGA_HORARIA = "descricaoCargaHoraria";
	private static final String CAMPO_QUANTIDADE_CARGA_HORARIA = "quantidadeCargaHoraria";
	private static final String CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO = "indicativoParecerControleInterno";

	/**
	 * Relies on the parent constructor, which reads each act's type from the file.
	 */
	public Contratacao2009ImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The parent registers its columns first, and the thirteen below follow in this order.
		// addCampoContratacao appends its values in the same sequence.
		super.iniciar();
		super.add(new ImpExpConfig(CAMPO_DATA_ATO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_HABILITACAO_ESCOLARIDADE, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_DATA_LAUDO_SAUDE, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_APTIDAO, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_QUITACAO_ELEITORAL, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		// Required only while isMaiorIgual2011() is false: a 2010 competência must fill the date,
		// while 2011 on may leave it blank.
		super.add(new ImpExpConfig(CAMPO_DATA_DECLARACAO_BENS, ImpExpConfig.TIPO_VALOR_DATA, 8, !super.isMaiorIgual2011(), false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_ACUMULACAO_CARGO, ImpExpConfig.TIPO_LOGICO, 1, true, false));
		// The name, esfera, workload and opinion columns are all optional, because the hiring may
		// hold no other post.
		super.add(new ImpExpConfig(CAMPO_NOME_CARGO_ACUMULADO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
		// The esfera code is one digit wide, the hours seven.
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_ESFERA, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, false, false));
		super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGA_HORARIA, ImpExpConfig.TIPO_CARACTER, 20, false, false));
		super.add(new ImpExpConfig(CAMPO_QUANTIDADE_CARGA_HORARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 7, false, false));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO, ImpExpConfig.TIPO_LOGICO, 1, false, false));
	}

	@Override
	protected void addCampoContratacao(Contratacao contratacao) {
		// Writes the parent's values first so the columns keep the order iniciar registered.
		super.addCampoContratacao(contratacao);
		super.addCampo(contratacao.getDatadoAto());
		// Expects a type of legal text on the contratação; a null one throws NullPointerException
		// here, unlike the esfera below.
		super.addCampo(contratacao.getTipoTextoJuridico().getCodigo());
		super.addCampo(contratacao.getDescricaoHabilitacaoEscolaridade());
		super.addCampo(contratacao.getDataLaudoSaude());
		super.addCampo(contratacao.isIndicativoAptidao());
		super.addCampo(contratacao.isIndicativoQuitacaoEleitoral());
		super.addCampo(contratacao.getDataDeclaracaoBens());
		super.addCampo(contratacao.isIndicativoAcumulacaoCargo());
		super.addCampo(contratacao.getNomeCargoAcumulado());
		// Passes null when there is no esfera; otherwise the code is boxed as an Integer.
		super.addCampo(contratacao.getTipoEsfera() == null ? null : new Integer(contratacao.getTipoEsfera().getCodigo()));
		super.addCampo(contratacao.getDescricaoCargaHoraria());
		super.addCampo(contratacao.getQuantidadeCargaHoraria());
		super.addCampo(contratacao.isIndicativoParecerControleInterno());
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The parent builds the act, the cargo, the candidate and the earlier columns, and this
		// method fills the 2009 fields on that same object.
		Contratacao contratacao = (Contratacao) super.gerarBean(map, lstErro);
		// A new lookup object is built on each call, unlike the cached tables of the other
		// handlers.
		TabelaBasicaCompetenciaBO tabelaBasicaBO = new TabelaBasicaCompetenciaBO(super.getSessionID(), 2,
			super.getIdentificadorUnidadeGestora());
		contratacao.setDatadoAto(super.getValorDate(map, CAMPO_DATA_ATO));
		// Adds no message to lstErro when the code is not found; the contratação's rules report
		// that case.
		contratacao.setTipoTextoJuridico((TipoTextoJuridico) tabelaBasicaBO.getChaveUnica(TipoTextoJuridico.class,
			super.getValorInt(map, CAMPO_CODIGO_TIPO_TEXTO_JURIDICO)));
		contratacao.setDescricaoHabilitacaoEscolaridade(super.getValorString(map, CAMPO_DESCRICAO_HABILITACAO_ESCOLARIDADE));
		contratacao.setDataLaudoSaude(super.getValorDate(map, CAMPO_DATA_LAUDO_SAUDE));
		contratacao.setIndicativoAptidao(super.getValorBoolean(map, CAMPO_INDICATIVO_APTIDAO));
		contratacao.setIndicativoQuitacaoEleitoral(super.getValorBoolean(map, CAMPO_INDICATIVO_QUITACAO_ELEITORAL));
		contratacao.setDataDeclaracaoBens(super.getValorDate(map, CAMPO_DATA_DECLARACAO_BENS));
		contratacao.setIndicativoAcumulacaoCargo(super.getValorBoolean(map, CAMPO_INDICATIVO_ACUMULACAO_CARGO));
		contratacao.setNomeCargoAcumulado(super.getValorString(map, CAMPO_NOME_CARGO_ACUMULADO));
		// The esfera is looked up only when its column is non-blank, so a blank keeps it null, and
		// gerarLinha then writes null for it.
		if (super.getValorString(map, CAMPO_CODIGO_TIPO_ESFERA).length() > 0)
			contratacao.setTipoEsfera((TipoEsfera) tabelaBasicaBO.get(TipoEsfera.class, super.getValorInt(map, CAMPO_CODIGO_TIPO_ESFERA)));
		contratacao.setDescricaoCargaHoraria(super.getValorString(map, CAMPO_DESCRICAO_CARGA_HORARIA));
		// The optional workload and opinion use the object getters, while the required flags above
		// use getValorBoolean.
		contratacao.setQuantidadeCargaHoraria(super.getValorObjetoInteger(map, CAMPO_QUANTIDADE_CARGA_HORARIA));
		contratacao.setIndicativoParecerControleInterno(super.getValorObjetoBoolean(map, CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO));
		return contratacao;
	}
}
