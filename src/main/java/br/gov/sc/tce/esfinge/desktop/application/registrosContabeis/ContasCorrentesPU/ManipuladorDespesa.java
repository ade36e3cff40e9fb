/*
 * Translates a despesa conta corrente between its packed string and the panel's screen fields,
 * keeping the parsed parts in fields that are shared across methods. setContaCorrente splits the
 * string, writes each part to the screen, and tries to resolve each code through a panel action.
 * When a lookup fails, it falls back to an object that holds only the code. The table-selection
 * callbacks and setters keep the fields and the displayed text in step, and atualizaInteiros reads
 * the two numeric fields back from the panel. getContaCorrente rebuilds the string from the fields
 * and the inherited fonte/destinação fields, so validateField should pass before it is called.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.CelulaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorDespesa extends ManipuladorCelulaBase {

	// Variáveis que serão formatadas na celula
	private TipoAcao tipoAcao;
	/**
	 * Unlike the object fields below, these two integers are never set by a setter or by
	 * setContaCorrente; only atualizaInteiros assigns them, from the panel's text values, and
	 * clearFields resets them.
	 */
	private Integer unidOrcamentaria;
	private Integer projetoAtividade;
	private CategoriaEconomicaDespesa categoriaEconomica;
	private GrupoNaturezaDespesa grupoNatureza;
	private ModalidadeAplicacao modalidade;
	private ElementoDespesa elementoDespesa;

	/**
	 * Construtor Default
	 * 
	 * @param pnlBaseCntC
	 * @param competencia
	 */
	public ManipuladorDespesa(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
		super(pnlBaseCntC, competencia);
	}

	/**
	 * Retorna a representação String da Conta Corrente formatada
	 * 
	 * @return String
	 */
	public String getContaCorrente() {
		// Concatenates every segment in a fixed order and lets CelulaDespesa parse the result.
		// Unidade is padded to width 5 and projeto/atividade to width 6 by
		// Util.formataZeroEsquerda. idUso, the grupo and especificação de fonte, and the
		// detalhamento are inherited fields. Only the detalhamento may be null, in which case it
		// becomes "000000"; any other null field raises NullPointerException here.
		CelulaDespesa contaCorrenteDeDespesa = null;
		try {
			contaCorrenteDeDespesa = new CelulaDespesa(Util.formataZeroEsquerda(unidOrcamentaria.toString(), 5)
					+ tipoAcao.getCodigoFormatado() + Util.formataZeroEsquerda(projetoAtividade.toString(), 6)
					+ categoriaEconomica.getCodigoFormatado() + grupoNatureza.getCodigoGrupoNatureza()
					+ modalidade.getCodigoFormatado() + elementoDespesa.getCodigoElementoFormatado()
					+ idUso.getCodigoIndicadorUsoFormatado()
					+ grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado()
					+ especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado()
					+ (detalhamentoDestinacaoRecurso == null ? "000000" : detalhamentoDestinacaoRecurso
							.getCodigoDetalhamentoDestinacaoRecursoFormatado()));
		}
		catch (SfingeBusinessException e) {
			// A string that CelulaDespesa rejects yields null instead of an exception, so callers
			// must check for null.
			e.printStackTrace();
			return null;
		}
		return contaCorrenteDeDespesa.toString();
	}

	/**
	 * Seta os valores de tal forma que nos campos visuais aparecerão os valores
	 * formatados
	 * 
	 * @param strContaCorrente
	 */
	public void setContaCorrente(String strContaCorrente) {
		// If the string cannot be parsed, the method returns before touching any field or screen
		// text.
		CelulaDespesa cbde = null;
		try {
			cbde = new CelulaDespesa(strContaCorrente);
		}
		catch (SfingeBusinessException e) {
			e.printStackTrace();
			return;
		}

		String codigoTipoAcao = cbde.get(IConstantes.TIPO_ACAO).toString().trim();
		String codigoCategoriaEconomica = cbde.get(IConstantes.CATEGORIA_ECONOMICA).toString().trim();
		String codigoGrupoNatureza = cbde.get(IConstantes.GRUPO_NATUREZA).toString().trim();
		String codigoModalidade = cbde.get(IConstantes.MODALIDADE_APLICACAO).toString().trim();
		String codigoElemento = cbde.get(IConstantes.ELEMENTO).toString().trim();
		// These locals shadow the fields of the same name, so nothing below assigns the
		// unidOrcamentaria or projetoAtividade fields.
		String unidOrcamentaria = cbde.get(IConstantes.UNIDADE_ORCAMENTARIA).toString().trim();
		String projetoAtividade = cbde.get(IConstantes.PROJETO_ATIVIDADE).toString().trim();

		// Vamos setar inicialmente a unidade orçamentária e projeto atividade
		pnlBaseCC.setTextoCampoCC("getCct_txtUnidOrcamentaria", new Integer(unidOrcamentaria).toString());
		pnlBaseCC.setTextoCampoCC("getCct_txtProjetoAtividade", new Integer(projetoAtividade).toString());

		// Este trecho de código tenta carregar o código da tabela de TipoAcao
		// Caso ocorra erro, cria um objeto TipoAcao e seta o código trazido
		// na String
		try {
			// Each lookup below follows the same pattern: it sets a named parameter, runs a panel
			// action, and takes the first element of the returned list. An empty list raises
			// IndexOutOfBoundsException, which the catch does not cover.
			pnlBaseCC.addParameter("codigoTipoAcao", codigoTipoAcao);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("TIPOACAO_CHAVEUNICA");
			List lst = (List) r.getListResults();
			if (lst.get(0) == null) {
				// A null first element is turned into SfingeScreenException so that the same catch
				// block builds the fallback object.
				throw new SfingeScreenException("NADA");
			}
			tipoAcao = (TipoAcao) lst.get(0);
		}
		catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Tipo A\u00e7\u00e3o");
			e.printStackTrace();
			// The fallback carries only the numeric code parsed from the string, so its
			// description is whatever a new TipoAcao holds. Integer.parseInt throws
			// NumberFormatException if the code is not numeric.
			tipoAcao = new TipoAcao();
			tipoAcao.setCodigo(Integer.parseInt(codigoTipoAcao));
		}

		// Exibe o código e a descrição no campo da interface
		pnlBaseCC.setTextoCampoCC("getCct_txtTipoAcao", tipoAcao.getCodigoFormatado() + " - " + tipoAcao.getDescricao());

		// Este trecho de código tenta carregar o código da tabela de Categorias
		// Economicas
		// Caso ocorra erro, cria um objeto CategoriaEconomicaDespesa e seta o código
		// trazido na String

		try {
			// Same lookup-with-fallback pattern as TipoAcao, using the
			// GET_CATEGORIA_ECONOMICA_BY_CODIGO action.
			pnlBaseCC.addParameter("codigoCategoriaEconomica", codigoCategoriaEconomica);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_CATEGORIA_ECONOMICA_BY_CODIGO");
			List lst = (List) r.getListResults();
			if (lst.get(0) == null) {
				throw new SfingeScreenException("NADA");
			}
			categoriaEconomica = (CategoriaEconomicaDespesa) lst.get(0);
		}
		catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Categoria Econ\u00f4mica");
			e.printStackTrace();
			categoriaEconomica = new CategoriaEconomicaDespesa();
			categoriaEconomica.setCodigo(Integer.parseInt(codigoCategoriaEconomica));
		}

		// Exibe o código e a descrição no campo da interface
		pnlBaseCC.setTextoCampoCC("getCct_txtCategoriaEconom", categoriaEconomica.getCodigoFormatado() + " - "
				+ categoriaEconomica.getDescricao());

		// Este trecho de código tenta carregar o código da tabela de GrupoNatureza
		// Caso ocorra erro, cria um objeto GrupoNaturezaDespesa e seta o código
		// trazido na String
		try {
			// Same pattern for grupo natureza. Note that the parameter key is
			// idGrupoNaturezaDespesa, even though the value is the code taken from the string.
			pnlBaseCC.addParameter("idGrupoNaturezaDespesa", codigoGrupoNatureza);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_GRUPO_NATUREZA");
			List lst = (List) r.getListResults();
			if (lst.get(0) == null) {
				throw new SfingeScreenException("NADA");
			}
			grupoNatureza = (GrupoNaturezaDespesa) lst.get(0);
		}
		catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Grupo Natureza");
			e.printStackTrace();
			grupoNatureza = new GrupoNaturezaDespesa();
			grupoNatureza.setCodigo(Integer.parseInt(codigoGrupoNatureza));
		}

		// Exibe o código e a descrição no campo da interface
		pnlBaseCC.setTextoCampoCC("getCct_txtGrupoNatureza", grupoNatureza.getCodigo() + " - "
				+ grupoNatureza.getDescricao());

		// Este trecho de código tenta carregar o código da tabela de ModalidadeAplicacao
		// Caso ocorra erro, cria um objeto ModalidadeAplicacao e seta o código
		// trazido na String
		try {
			// Same lookup-with-fallback pattern, using the GET_MODALIDADE_APLICACAO action.
			pnlBaseCC.addParameter("idModalidadeAplicacao", codigoModalidade);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_MODALIDADE_APLICACAO");
			List lst = (List) r.getListResults();
			if (lst.get(0) == null) {
				throw new SfingeScreenException("NADA");
			}
			modalidade = (ModalidadeAplicacao) lst.get(0);
		}
		catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Modalidade Aplica\u00e7\u00e3o");
			e.printStackTrace();
			modalidade = new ModalidadeAplicacao();
			modalidade.setCodigo(Integer.parseInt(codigoModalidade));
		}

		// Exibe o código e a descrição no campo da interface
		pnlBaseCC.setTextoCampoCC("getCct_txtModalidade", modalidade.getCodigoFormatado() + " - "
				+ modalidade.getDescricao());

		// Elemento Despesa pode ser vazio, portanto não deve ser tentado buscar o
		// código
		// caso seja String vazio
		if (!codigoElemento.trim().equals("")) {
			// Este trecho de código tenta carregar o código da tabela de Elemento
			// Despesa
			// Caso ocorra erro, cria um objeto ElementoDespesa e seta o código
			// trazido na String
			try {
				// Runs only for a non-blank code. With a blank elemento, the elementoDespesa field
				// and its screen text keep their previous values.
				pnlBaseCC.addParameter("idElementoDespesa", codigoElemento);
				ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_ELEMENTO_DESPESA");
				List lst = (List) r.getListResults();
				if (lst.get(0) == null) {
					throw new SfingeScreenException("NADA");
				}
				elementoDespesa = (ElementoDespesa) lst.get(0);
			}
			catch (SfingeScreenException e) {
				System.err.println("ERRO de carga do campo ElementoDespesa");
				e.printStackTrace();
				elementoDespesa = new ElementoDespesa();
				elementoDespesa.setCodigo(Integer.parseInt(codigoElemento));
			}

			// Exibe o código e a descrição no campo da interface
			pnlBaseCC.setTextoCampoCC("getCct_txtElementoDespesa", elementoDespesa.getCodigoElementoFormatado() + " - "
					+ elementoDespesa.getDescricao());
		}

		// The remaining four segments are rejoined in their original order and handed to the
		// superclass, which handles indicador de uso and the fonte/destinação parts.
		String idUso = cbde.get(IConstantes.IDUSO).toString().trim();
		String codigoGrupoFonte = cbde.get(IConstantes.GRUPO_DESTINACAO).toString().trim();
		String codigoEspecFonte = cbde.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();
		String codigoDetalheDestinacao = cbde.get(IConstantes.DETALHAMENTO_DESTINACAO).toString().trim();

		super.setContaCorrente(idUso + codigoGrupoFonte + codigoEspecFonte + codigoDetalheDestinacao);
	}

	@Override
	public void validateField() throws SfingeValidateException {
		// Checks run in this order and stop at the first missing value, so only that value's label
		// is reported under message code 51315. The superclass checks run only when every field
		// here is set.
		if (this.tipoAcao == null) {
			throw new SfingeValidateException(51315L, new String[] { "Tipo a\u00e7\u00e3o" });
		}
		if (this.categoriaEconomica == null) {
			throw new SfingeValidateException(51315L, new String[] { "Categoria Economica" });
		}
		if (this.grupoNatureza == null) {
			throw new SfingeValidateException(51315L, new String[] { "Grupo Natureza" });
		}
		if (this.modalidade == null) {
			throw new SfingeValidateException(51315L, new String[] { "Modalidade Aplica\u00e7\u00e3o" });
		}
		if (this.elementoDespesa == null) {
			throw new SfingeValidateException(51315L, new String[] { "Elemento Despesa" });
		}
		if (this.unidOrcamentaria == null) {
			throw new SfingeValidateException(51315L, new String[] { "Unidade Or\u00e7ament\u00e1ria" });
		}
		if (this.projetoAtividade == null) {
			throw new SfingeValidateException(51315L, new String[] { "Projeto/Atividade" });
		}
		super.validateField();
	}

	public void clearFields() {
		// Clears only this class's fields, not the screen text; the superclass then clears its own
		// state.
		this.tipoAcao = null;
		this.categoriaEconomica = null;
		this.elementoDespesa = null;
		this.grupoNatureza = null;
		this.modalidade = null;
		this.projetoAtividade = null;
		this.unidOrcamentaria = null;
		super.clearFields();
	}

	// -----------------------------------------
	// Setters
	// -----------------------------------------
	/**
	 * Supondo que seja passado um objeto não null, o método deve atualizar o campo
	 * da interface com o objeto em questao
	 * 
	 * @param tipoAcao
	 */
	public void setTipoAcao(TipoAcao tipoAcao) {
		// Stores the object first, then refreshes the screen. A null argument stores null and
		// blanks the field text, which is how deselectObjectFromTable clears the selection.
		this.tipoAcao = tipoAcao;
		String texto = "";
		// Se o objeto foi passado, monta o texto com código e descrição
		if (tipoAcao != null) {
			texto = tipoAcao.getCodigoFormatado() + " - " + tipoAcao.getDescricao();
		}
		// Faz a atribuicao da String
		pnlBaseCC.setTextoCampoCC("getCct_txtTipoAcao", texto);
	}

	/**
	 * Supondo que seja passado um objeto não null, o método deve atualizar o campo
	 * da interface com o objeto em questao
	 * 
	 * @param cat
	 */
	public void setCategoriaEconomicaDespesa(CategoriaEconomicaDespesa cat) {
		// Same store-then-display pattern as setTipoAcao, targeting the categoria económica text
		// field.
		this.categoriaEconomica = cat;
		String texto = "";
		// Se o objeto foi passado, monta o texto com código e descrição
		if (cat != null) {
			texto = cat.getCodigoFormatado() + " - " + cat.getDescricao();
		}
		// Faz a atribuicao da String
		pnlBaseCC.setTextoCampoCC("getCct_txtCategoriaEconom", texto);
	}

	/**
	 * Supondo que seja passado um objeto não null, o método deve atualizar o campo
	 * da interface com o objeto em questao
	 * 
	 * @param grupo
	 */
	public void setGrupoNatureza(GrupoNaturezaDespesa grupo) {
		// Same pattern, except the text uses the unformatted getCodigo(), matching
		// setContaCorrente.
		this.grupoNatureza = grupo;
		String texto = "";
		// Se o objeto foi passado, monta o texto com código e descrição
		if (grupo != null) {
			texto = grupo.getCodigo() + " - " + grupo.getDescricao();
		}
		// Faz a atribuicao da String
		pnlBaseCC.setTextoCampoCC("getCct_txtGrupoNatureza", texto);
	}

	/**
	 * Supondo que seja passado um objeto não null, o método deve atualizar o campo
	 * da interface com o objeto em questao
	 * 
	 * @param modalidade
	 */
	public void setModalidadeAplicacao(ModalidadeAplicacao modalidade) {
		// Same store-then-display pattern, targeting the modalidade text field.
		this.modalidade = modalidade;
		String texto = "";
		// Se o objeto foi passado, monta o texto com código e descrição
		if (modalidade != null) {
			texto = modalidade.getCodigoFormatado() + " - " + modalidade.getDescricao();
		}
		// Faz a atribuicao da String
		pnlBaseCC.setTextoCampoCC("getCct_txtModalidade", texto);
	}

	/**
	 * Supondo que seja passado um objeto não null, o método deve atualizar o campo
	 * da interface com o objeto em questao
	 * 
	 * @param elemento
	 */
	public void setElementoDespesa(ElementoDespesa elemento) {
		// Same pattern, using the formatted elemento code; a null argument clears both the field
		// and its text.
		this.elementoDespesa = elemento;
		String texto = "";
		// Se o objeto foi passado, monta o texto com código e descrição
		if (elemento != null) {
			texto = elemento.getCodigoElementoFormatado() + " - " + elemento.getDescricao();
		}
		// Faz a atribuicao da String
		pnlBaseCC.setTextoCampoCC("getCct_txtElementoDespesa", texto);
	}

	/**
	 * Torna visíveis os componentes da célula de despesa
	 */
	public void visibleComponents() {
		// Delegates entirely to the panel, which decides which components belong to the despesa
		// cell.
		pnlBaseCC.setVisibleCelulaDespesa();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// Each command string selects one setter, and the cast assumes the object matches that
		// command. The checks are independent ifs, and the superclass always receives the object
		// afterwards, whether or not one of them matched.
		if (command.equals("LIST_TIPO_ACAO")) {
			setTipoAcao((TipoAcao) listTableObject);
		}
		if (command.equals("LIST_CATEGORIA_ECONOMICA_LC")) {
			setCategoriaEconomicaDespesa((CategoriaEconomicaDespesa) listTableObject);
		}
		if (command.equals("LIST_GRUPO_NATUREZA_LC")) {
			setGrupoNatureza((GrupoNaturezaDespesa) listTableObject);
		}
		if (command.equals("LIST_MODALIDADE_LC")) {
			setModalidadeAplicacao((ModalidadeAplicacao) listTableObject);
		}
		if (command.equals("LIST_ELEMENTO_DESPESA_LC")) {
			setElementoDespesa((ElementoDespesa) listTableObject);
		}
		// Faz o super, padrão para todo manipulador
		super.recieveObjectFromTable(listTableObject, command);
	}

	@Override
	public void deselectObjectFromTable(String command) {
		// Mirror of recieveObjectFromTable: each command clears its own field through the setter
		// with null, and the superclass is always called as well.
		if (command.equals("LIST_TIPO_ACAO")) {
			setTipoAcao(null);
		}
		if (command.equals("LIST_CATEGORIA_ECONOMICA_LC")) {
			setCategoriaEconomicaDespesa(null);
		}
		if (command.equals("LIST_GRUPO_NATUREZA_LC")) {
			setGrupoNatureza(null);
		}
		if (command.equals("LIST_MODALIDADE_LC")) {
			setModalidadeAplicacao(null);
		}
		if (command.equals("LIST_ELEMENTO_DESPESA_LC")) {
			setElementoDespesa(null);
		}
		// Faz o super, padrão para todo manipulador
		super.deselectObjectFromTable(command);
	}

	@Override
	protected void atualizaInteiros() {
		// Pensando em erros no método setContaCorrente, não espera que os campos de inteiros venham preenchidos
		if (getInteiros() != null){
			Object obj = getInteiros().get("txtUnidOrcamentaria");
			if (obj != null) {
				try {
					// "00042" becomes 42. A key that is absent leaves the field unchanged, while a
					// non-numeric value such as "abc" sets it to null, and validateField then
					// reports it as missing.
					this.unidOrcamentaria = new Integer((String) obj);
				}
				catch (NumberFormatException e) {
					this.unidOrcamentaria = null;
				}
			}
			obj = getInteiros().get("txtProjetoAtividade");
			if (obj != null) {
				try {
					// Same parsing rules as the unidade orçamentária above, applied to the
					// projeto/atividade value.
					this.projetoAtividade = new Integer((String) obj);
				}
				catch (NumberFormatException e) {
					this.projetoAtividade = null;
				}
			}
		}
	}

	
}
