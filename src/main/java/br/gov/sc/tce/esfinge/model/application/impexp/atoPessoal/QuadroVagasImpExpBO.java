/*
 * Converts QuadroVagas records to and from the lines of the intermediate file QUADROVAGAS.TXT.
 * iniciar registers five columns. gerarLinha writes a record's cargo key followed by its two
 * quantities. gerarBean rebuilds a QuadroVagas by resolving first the TipoQuadroPessoal and then
 * the Cargo from the row, reporting missing ones through verificarBean. Unique-key checks,
 * inserts, listing and remittance checks are delegated to QuadroVagasBO, which, like the other
 * helper BOs, is created on first use with this instance's session and unit.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.quadroVagas.QuadroVagasBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.tipoQuadroPessoal.TipoQuadroPessoalBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implementação do formato de importação e exportação do Quadro de Vagas.
 *
 */
public class QuadroVagasImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    /** Nome do arquivo intermediario */
    public static final String NOME_ARQUIVO_INTERMEDIARIO = "QUADROVAGAS.TXT";

    /** Nomes das colunas no arquivo texto. */
    
    private static final String CAMPO_TIPO_QUADRO = "tipoQuadro";
    /**
     * These names label the columns in iniciar and are the keys gerarBean reads from the row map.
     */
    private static final String CAMPO_CODIGO_CARGO = "codigoCargo";
    private static final String CAMPO_DATA_INICIO_VIGENCIA_CARGO = "dataInicioVigenciaCargo";
    private static final String CAMPO_QUANTIDADE_FIXADA_LEI = "quantidadeFixadaLei";
    private static final String CAMPO_QUANTIDADE_VAGAS_OCUPADAS = "quantidadeVagasOcupadas";
    
    private TipoQuadroPessoalBO tipoQuadroPessoalBO;
    private QuadroVagasBO quadroVagasBO;
    private CargoBO cargoBO;
	
	public QuadroVagasImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	
	@Override
	public void iniciar() throws ImpExpException {

		this.add(new ImpExpConfig(CAMPO_TIPO_QUADRO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		this.add(new ImpExpConfig(CAMPO_CODIGO_CARGO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
		this.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_CARGO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
		// Vagas ocupadas is registered before fixada lei. gerarLinha writes the two quantities in
		// that same order.
		this.add(new ImpExpConfig(CAMPO_QUANTIDADE_VAGAS_OCUPADAS, ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, false));
		this.add(new ImpExpConfig(CAMPO_QUANTIDADE_FIXADA_LEI, ImpExpConfig.TIPO_VALOR_INTEIRO, 8, false, false));

	}

	@Override
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {

	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		this.getQuadroVagasBO().verificarChaveUnica(bean);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		this.getQuadroVagasBO().insereImportacao(bean);
	}

	@Override
	public void finalizar() throws ImpExpException {
		
	}

	@Override
	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Lists the records of the competence released in the base class. The int overload takes
		// it from the caller.
		return getQuadroVagasBO().getListQuadroVagasPorCompetencia(getCompetenciaLiberada());
	}

	@Override
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		QuadroVagas quadroVagas = (QuadroVagas) bean;
		
		super.criarLinha();
		
		// The first three columns are the cargo's unique key: type code, cargo code and start date
		// of validity.
		super.addCampo(quadroVagas.getCargo().getTipoQuadroPessoal().getCodigoTipoQuadro());
		super.addCampo(quadroVagas.getCargo().getCodigoCargo());
		super.addCampo(quadroVagas.getCargo().getDataInicioVigenciaCargo());
		super.addCampo(quadroVagas.getQuantidadeVagasOcupadas());
		super.addCampo(quadroVagas.getQuantidadeFixadaLei());
		
		return super.getLinha();
	}

	@Override
	public Object gerarBean(Map map, List lstErro)
	throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		QuadroVagas quadroVagas = new QuadroVagas();

		// If any exception is raised in this block, its stack trace is printed and the QuadroVagas
		// is returned with only the fields set before that point.
		try {
			String codigoCargo = super.getValorString(map, CAMPO_CODIGO_CARGO);
			long codigoTipoQuadroPessoal = super.getValorLong(map, CAMPO_TIPO_QUADRO);
			Date dtInicioVigenciaCargo = super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA_CARGO);
			Integer quantidadeFixadaLei = null;
			try {
				// A NumberFormatException from this optional column is turned into 0, so "abc"
				// ends up as 0.
				quantidadeFixadaLei = super.getValorObjetoInteger(map, CAMPO_QUANTIDADE_FIXADA_LEI);
			} catch (NumberFormatException e) {
				quantidadeFixadaLei = new Integer(0);
			}
			
			int quantidadeVagasOcupadas = super.getValorInt(map, CAMPO_QUANTIDADE_VAGAS_OCUPADAS);

			// The type is looked up by its code. The code as text is the message argument if
			// verificarBean gets no bean.
			TipoQuadroPessoal tipoQuadroPessoal = this.getTipoQuadroPessoalBO().getChaveUnica(codigoTipoQuadroPessoal);
			super.verificarBean(tipoQuadroPessoal, 2079L, lstErro, new String[]{codigoTipoQuadroPessoal + ""});
			
			// A Cargo is found by the three-part key of code, type id and start date of validity.
			// The message argument joins them with slashes, the date formatted by
			// Util.formataDataDDMMAAAA.
			Cargo cargo = tipoQuadroPessoal == null ? null : this.getCargoBO().getChaveUnica(codigoCargo, tipoQuadroPessoal.getId(), dtInicioVigenciaCargo);
			super.verificarBean(cargo, 3322L, lstErro, new String[]{codigoCargo + "/" + codigoTipoQuadroPessoal + "/" + Util.formataDataDDMMAAAA(dtInicioVigenciaCargo)});

			// Para cargos de tipo diferente de 4 a quantidade fixada em lei é obrigatória
			if (cargo != null && cargo.getTipoCargo().getCodigoTipoCargo() != 4L) {
				// The raw text is read again so that a blank column can be told apart from a
				// parsed value. Because || stops early, intValue is reached only when the text is
				// present. For example, "0" and "abc" both give 0 and add error 51434.
				String quantidadeFixadaLeiS = super.getValorString(map, CAMPO_QUANTIDADE_FIXADA_LEI);
				if (quantidadeFixadaLeiS == null || quantidadeFixadaLeiS.equalsIgnoreCase("") || quantidadeFixadaLei.intValue() == 0) {
					lstErro.add(new SfingeBusinessException(51434L));
				}
			}

			quadroVagas.setCargo(cargo);
			// Competence and unit come from this instance, not from the file.
			quadroVagas.setCompetencia(super.getCompetenciaLiberada());
			quadroVagas.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			quadroVagas.setQuantidadeFixadaLei(quantidadeFixadaLei);
			quadroVagas.setQuantidadeVagasOcupadas(quantidadeVagasOcupadas);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return quadroVagas;
	}

	/**
	 * @return Nome do arquivo intermediario.
	 */
	@Override
	public String getNomeArquivoIntermediario() {
		return NOME_ARQUIVO_INTERMEDIARIO;
	}

	/**
	 * Método não implementado.
	 */
	@Override
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		// Nada a ser feito aqui
	}
	
	/**
	 * Only this whole-list overload does any checking, through QuadroVagasBO.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.getQuadroVagasBO().verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return this.getQuadroVagasBO().getListQuadroVagasPorCompetencia(competencia);
	}

	/**
	 * @return the tipoQuadroPessoalBO
	 */
	private TipoQuadroPessoalBO getTipoQuadroPessoalBO() {
		// Each getter below creates its BO on first call with the session and unit, then returns
		// the same instance.
		if (tipoQuadroPessoalBO == null) {
			this.tipoQuadroPessoalBO = new TipoQuadroPessoalBO(getSessionID(), getIdentificadorUnidadeGestora());
		}
		return tipoQuadroPessoalBO;
	}

	/**
	 * @return the quadroVagasBO
	 */
	private QuadroVagasBO getQuadroVagasBO() {
		if (quadroVagasBO == null) {
			this.quadroVagasBO = new QuadroVagasBO(getSessionID(), getIdentificadorUnidadeGestora());
		}
		return quadroVagasBO;
	}

	private CargoBO getCargoBO() {
		if (cargoBO == null) {
			this.cargoBO = new CargoBO(getSessionID(), getIdentificadorUnidadeGestora());
		}
		return cargoBO;
	}

}
