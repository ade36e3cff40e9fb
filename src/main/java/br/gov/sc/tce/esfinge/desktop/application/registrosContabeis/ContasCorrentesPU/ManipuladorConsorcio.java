/*
 * Holds the components of a consórcio conta corrente as fields, joins their formatted codes into
 * one account string, and splits such a string back into fields and screen text. getContaCorrente
 * hands the concatenated codes to Consorcio, and setContaCorrente reads them back from a Consorcio
 * by key. setContaCorrente then looks each code up through panel actions and writes "code -
 * description" into the panel's fields. The setters and the table-selection callbacks keep each
 * field and its screen text in step. validateField must pass before getContaCorrente, which
 * dereferences every component except elementoDespesa. clearFields empties the fields only, not
 * the screen.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Consorcio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

/**
 * Manipulador dos campos da conta corrente de consórcio.
 */
public class ManipuladorConsorcio extends ManipuladorBaseContasCorrentes {

    /**
     * Hands the panel and competência to the base class; every method below reaches the screen
     * through the inherited pnlBaseCC.
     */
    public ManipuladorConsorcio(final PnlCadBaseContasCorrentesPUView pnlBaseCntC, final int competencia) {
        super(pnlBaseCntC, competencia);
    }

    /*
     * Atributos relativos à conta corrente de consórcio. Servem apenas para
     * armazenar os dados.
     */
    private Long numeroCnpj;
    /**
     * Each component stays null until it is chosen in a table, set by a setter or loaded by
     * setContaCorrente, and clearFields sets it back to null.
     */
    private Funcao funcao;
    private SubFuncao subFuncao;
    private CategoriaEconomicaDespesa categoria;
    private GrupoNaturezaDespesa grupoNatureza;
    private ModalidadeAplicacao modalidadeAplicacao;
    /**
     * This is the only optional component: getContaCorrente writes two spaces in its place when it
     * is null, and validateField does not check it.
     */
    private ElementoDespesa elementoDespesa;
    private IndicadorUso idUso;
    private EspecificacaoFonteRecurso especificacaoFonteRecurso;
    private GrupoFontesRecursos grupoFontesRecursos;

    /**
     * Builds the account string from the current fields and returns Consorcio's rendering of it,
     * or null when Consorcio rejects the text with SfingeBusinessException. A null component other
     * than elementoDespesa makes the concatenation throw NullPointerException, so run
     * validateField first.
     */
    @Override
    public String getContaCorrente() {
	Consorcio bean = null;
	try {
	    // The concatenation order fixes where each component sits in the text passed to Consorcio,
	    // and setContaCorrente reads the components back by key. Any change to this order must
	    // still agree with Consorcio's layout. A null numeroCnpj is appended as the text "null"
	    // before colocaZeros sees it.
	    bean = new Consorcio(
		    Consorcio.colocaZeros(new StringBuilder().append(this.numeroCnpj).toString())
		    + funcao.getCodigoFormatado()
		    + this.subFuncao.getCodigoFormatado()
		    + this.categoria.getCodigoFormatado()
		    + this.grupoNatureza.getCodigoFormatado()
		    + this.modalidadeAplicacao.getCodigoFormatado()
		    + (this.elementoDespesa != null ? this.elementoDespesa
			    .getCodigoElementoFormatado() : "  ")
		    + this.idUso.getCodigoIndicadorUsoFormatado()
		    + this.grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado() 
		    + this.especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado());
	} catch (SfingeBusinessException e) {
	    // The exception is only printed, so callers receive null instead of an exception and must
	    // check for it.
	    e.printStackTrace();
	    return null;
	}
	return bean.toString();
    }

    /**
     * Parses strContaCorrente and, for each component, looks up the full object by its code,
     * stores it and shows "code - description" on the panel. If Consorcio rejects the string, the
     * method returns before touching any field or screen text.
     */
    @Override
    public void setContaCorrente(final String strContaCorrente) {
	Consorcio bean = null;
	try {
	    bean = new Consorcio(strContaCorrente);
	} catch (SfingeBusinessException e1) {
	    e1.printStackTrace();
	    return;
	}

	// Every key except ELEMENTO is assumed present; a missing one makes toString throw
	// NullPointerException.
	final String cnpj = bean.get(IConstantes.COMPONENTE_CNPJ).toString()
		.trim();
	final String codigoFuncao =
			bean.get(IConstantes.FUNCAO).toString().trim();
		
	final String codigoSubFuncao = bean.get(IConstantes.SUBFUNCAO)
		.toString().trim();
	final String codigoCategoria = bean.get(
		IConstantes.CATEGORIA_ECONOMICA).toString().trim();
	final String codigoGrupoNatureza = bean
		.get(IConstantes.GRUPO_NATUREZA).toString().trim();
	final String codigoModalidadeAplicacao = bean.get(
		IConstantes.MODALIDADE_APLICACAO).toString().trim();
	// An absent ELEMENTO becomes the marker "-1", which the elemento block below tests to leave
	// the screen field blank instead of doing a lookup.
	final String codigoElementoDespesa = bean
		.get(IConstantes.ELEMENTO) != null ? bean.get(IConstantes.ELEMENTO)
		.toString().trim() : "-1";
	final String idUso = bean.get(IConstantes.IDUSO).toString().trim();
	final String codigoGrupoFonte = bean.
		get(IConstantes.GRUPO_DESTINACAO).toString().trim();
	final String codigoEspecFonte = bean.
		get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();

	// new Long drops leading zeros, so "00123" is shown as "123", and non-digit text throws
	// NumberFormatException. numeroCnpj itself is not assigned here; atualizaInteiros fills it
	// from the "txtNumeroCnpj" entry of getInteiros().
	this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroCnpj",
		new Long(cnpj).toString());

	try {
	    // The code is registered as a parameter before executeAction so that the action has it
	    // when it runs.
	    this.pnlBaseCC.addParameter("codigoFuncao", codigoFuncao);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_FUNCAO_BY_CODIGO");
	    final List lst = (List) r.getListResults();
	    // Only a null first element leads to the fallback below. On an empty list, get(0) throws
	    // IndexOutOfBoundsException, which this catch does not cover and which leaves the method.
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.funcao = (Funcao) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo FUNCAO");
	    e.printStackTrace();
	    // Fallback: a bare Funcao that carries only the parsed code. A code of "10" becomes 10,
	    // and a non-numeric code throws NumberFormatException out of the method.
	    this.funcao = new Funcao();
	    this.funcao.setCodigo(Integer.parseInt(codigoFuncao));
	}

	// The text is the formatted code, " - ", and the description, which is whatever a bare
	// fallback object returns when the lookup failed.
	this.pnlBaseCC.setTextoCampoCC("getCct_txtFuncao", this.funcao
		.getCodigoFormatado()
		+ " - "
		+ this.funcao.getDescricao());

	// Same lookup, fallback and display steps as the função block; only the parameter name, the
	// action and the screen field differ.
	try {
	    this.pnlBaseCC.addParameter("codigoSubFuncao", codigoSubFuncao);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_SUB_FUNCAO_BY_CODIGO");
	    final List lst = (List) r.getListResults();
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.subFuncao = (SubFuncao) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo SUBFUNCAO");
	    e.printStackTrace();
	    this.subFuncao = new SubFuncao();
	    this.subFuncao.setCodigo(Integer.parseInt(codigoSubFuncao));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtSubFuncao", this.subFuncao
		.getCodigoFormatado()
		+ " - "
		+ this.subFuncao.getDescricao());

	// Categoria econômica follows the same steps, with "codigoCategoriaEconomica" as the
	// parameter.
	try {
	    this.pnlBaseCC.addParameter("codigoCategoriaEconomica",
		    codigoCategoria);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_CATEGORIA_ECONOMICA_BY_CODIGO");
	    final List lst = (List) r.getListResults();
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.categoria = (CategoriaEconomicaDespesa) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo CATEGORIA ECONOMICA");
	    e.printStackTrace();
	    this.categoria = new CategoriaEconomicaDespesa();
	    this.categoria.setCodigo(Integer.parseInt(codigoCategoria));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtCategoria", this.categoria
		.getCodigoFormatado()
		+ " - " + this.categoria.getDescricao());

	// The parameter name and action differ from the "_BY_CODIGO" lookups, but the fallback still
	// parses the same trimmed code.
	try {
	    this.pnlBaseCC.addParameter("idGrupoNaturezaDespesa",
		    codigoGrupoNatureza);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_GRUPO_NATUREZA");
	    final List lst = (List) r.getListResults();
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.grupoNatureza = (GrupoNaturezaDespesa) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo GRUPO NATUREZA");
	    e.printStackTrace();
	    this.grupoNatureza = new GrupoNaturezaDespesa();
	    this.grupoNatureza.setCodigo(Integer
		    .parseInt(codigoGrupoNatureza));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoNatureza",
		this.grupoNatureza.getCodigoFormatado() + " - "
			+ this.grupoNatureza.getDescricao());

	// Modalidade de aplicação follows the same lookup and fallback steps.
	try {
	    this.pnlBaseCC.addParameter("idModalidadeAplicacao",
		    codigoModalidadeAplicacao);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_MODALIDADE_APLICACAO");
	    final List lst = (List) r.getListResults();
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.modalidadeAplicacao = (ModalidadeAplicacao) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo MODALIDADE APLICACAO");
	    e.printStackTrace();
	    this.modalidadeAplicacao = new ModalidadeAplicacao();
	    this.modalidadeAplicacao.setCodigo(Integer
		    .parseInt(codigoModalidadeAplicacao));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtModalidadeAplicacao",
		this.modalidadeAplicacao.getCodigoFormatado() + " - "
			+ this.modalidadeAplicacao.getDescricao());

	// On the "-1" marker only the screen text is cleared. The elementoDespesa field keeps whatever
	// value it held before this call.
	if (codigoElementoDespesa.equals("-1")) {
	    this.pnlBaseCC.setTextoCampoCC("getCct_txtElementoDespesa", "");
	} else {
	    try {
		this.pnlBaseCC
			.addParameter("idElementoDespesa", codigoElementoDespesa);
		final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
			.executeAction("GET_ELEMENTO_DESPESA");
		final List lst = (List) r.getListResults();
		if (lst.get(0) == null) {
		    throw new SfingeScreenException("NADA");
		} else {
		    this.elementoDespesa = (ElementoDespesa) lst.get(0);
		}
	    } catch (final SfingeScreenException e) {
		System.err.println("ERRO de carga do campo ELEMENTO DESPESA");
		e.printStackTrace();
		this.elementoDespesa = new ElementoDespesa();
		this.elementoDespesa.setCodigo(Integer
			.parseInt(codigoElementoDespesa));
	    }
	    this.pnlBaseCC.setTextoCampoCC("getCct_txtElementoDespesa",
		    this.elementoDespesa.getCodigoElementoFormatado() + " - "
			    + this.elementoDespesa.getDescricao());
	}

	// The fallback parses the local String idUso, which shadows the field of the same name; the
	// field receives the object.
	try {
	    this.pnlBaseCC.addParameter("codigoIdUso", idUso);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_INDICADOR_USO_BY_CODIGO");
	    final List lst = (List) r.getListResults();
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.idUso = (IndicadorUso) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo IDUSO");
	    e.printStackTrace();
	    this.idUso = new IndicadorUso();
	    this.idUso.setCodigo(Integer.parseInt(idUso));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", this.idUso
		.getCodigoIndicadorUsoFormatado()
		+ " - "
		+ this.idUso.getDescricao());

	// Grupo de fontes is read from the GRUPO_DESTINACAO key and looked up by "codigoGrupoFonte".
	try {
	    this.pnlBaseCC.addParameter("codigoGrupoFonte", codigoGrupoFonte);
	    final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_GRUPO_FONTE_RECURSO_BY_CODIGO");
	    final List lst = (List) r.getListResults();
	    if (lst.get(0) == null) {
		throw new SfingeScreenException("NADA");
	    } else {
		this.grupoFontesRecursos = (GrupoFontesRecursos) lst.get(0);
	    }
	} catch (final SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo GRUPO FONTE RECURSO");
	    e.printStackTrace();
	    this.grupoFontesRecursos = new GrupoFontesRecursos();
	    this.grupoFontesRecursos.setCodigo(Integer.parseInt(codigoGrupoFonte));
	}

	this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", this.grupoFontesRecursos
			.getCodigoGrupoFontesRecursosFormatado() + " - "
			+ this.grupoFontesRecursos.getDescricao());

	// Especificação da fonte is the last component, with the same lookup and fallback steps as the
	// others.
	try {
		this.pnlBaseCC.addParameter("codigoEspecFonte", codigoEspecFonte);
		final ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
			.executeAction("GET_ESPECIFICACAO_FONTE_RECURSO_BY_CODIGO");
		final List lst = (List) r.getListResults();
		if (lst.get(0) == null) {
		    throw new SfingeScreenException("NADA");
		} else {
		    this.especificacaoFonteRecurso = (EspecificacaoFonteRecurso) lst.get(0);
		}
	    } catch (final SfingeScreenException e) {
		System.err.println("ERRO de carga do campo ESPECIFICACAO FONTE RECURSO");
		e.printStackTrace();
		this.especificacaoFonteRecurso = new EspecificacaoFonteRecurso();
		this.especificacaoFonteRecurso.setCodigo(Integer.parseInt(codigoEspecFonte));
	    }

    // Both fonte fields are filled last, matching their position at the end of the string built by
    // getContaCorrente.
    this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte", this.especificacaoFonteRecurso
			.getCodigoEspecificacaoFonteRecursoFormatado() + " - "
			+ this.especificacaoFonteRecurso.getDescricao());
	
		
    }

    /**
     * Checks the components in a fixed order and throws on the first problem, so only one message
     * is reported at a time. Code 51315 with the field's label marks a missing value, and 51316
     * marks a CNPJ whose format Consorcio rejects.
     */
    @Override
    public void validateField() throws SfingeValidateException {
	// Valida campo numeroCnpj
	if (this.numeroCnpj == null) {
	    throw new SfingeValidateException(51315L, new String[] { "CNPJ" });
	} else if (!Consorcio.validaFormatoCnpj(new StringBuilder().append(
		this.numeroCnpj).toString())) {
	    throw new SfingeValidateException(51316L, new String[] { "CNPJ" });
	}
	// Valida campo funcao
	if (this.funcao == null) {
	    throw new SfingeValidateException(51315L, new String[] { "função" });
	}
	// Valida campo subFuncao
	if (this.subFuncao == null) {
	    throw new SfingeValidateException(51315L,
		    new String[] { "subfunção" });
	}
	// Valida campo categoria
	if (this.categoria == null) {
	    throw new SfingeValidateException(51315L, new String[] {
		    "categoria econômica de despesa", });
	}
	// Valida campo grupoNatureza
	if (this.grupoNatureza == null) {
	    throw new SfingeValidateException(51315L, new String[] {
		    "grupo de natureza da despesa", });
	}
	// Valida campo modalidadeAplicacao
	if (this.modalidadeAplicacao == null) {
	    throw new SfingeValidateException(51315L, new String[] {
		    "modalidade de aplicação", });
	}
	// elementoDespesa = null - Pode ser vazio.
	// Valida campo idUso
	if (this.idUso == null) {
	    throw new SfingeValidateException(51315L,
		    new String[] { "Identificador de Uso" });
	}

	// Valida campo IdGrupoFonte
	if (this.grupoFontesRecursos == null) {
	    throw new SfingeValidateException(
		    51315L,
		    new String[] { "Grupo Destinação Recursos" });
	}

	// Valida campo Especifica Fonte
	if (this.especificacaoFonteRecurso == null) {
	    throw new SfingeValidateException(
		    51315L,
		    new String[] { "Especificação das Destinação de Recursos" });
	}
    }

    /**
     * Resets state only; the panel text set by setContaCorrente or the setters remains until the
     * screen clears it.
     */
    @Override
    public void clearFields() {
	this.numeroCnpj = null;
	this.funcao = null;
	this.subFuncao = null;
	this.categoria = null;
	this.grupoNatureza = null;
	this.modalidadeAplicacao = null;
	this.elementoDespesa = null;
	this.idUso = null;
	this.especificacaoFonteRecurso = null;
	this.grupoFontesRecursos = null;
    }

    /**
     * Switches the shared panel to show the consórcio fields.
     */
    @Override
    public void visibleComponents() {
	this.pnlBaseCC.setVisibleConsorcio();
    }

    /**
     * Copies the CNPJ from the "txtNumeroCnpj" entry of getInteiros(). A value that does not
     * parse, such as "" or "12a", becomes null, so validateField reports it as missing (51315)
     * rather than badly formatted. When the map or the entry is null, numeroCnpj keeps its
     * previous value.
     */
    @Override
    protected void atualizaInteiros() {
	if (this.getInteiros() != null) {
	    Object obj;
	    if ((obj = this.getInteiros().get("txtNumeroCnpj")) != null) {
		try {
		    this.numeroCnpj = new Long((String) obj);
		} catch (final NumberFormatException e) {
		    this.numeroCnpj = null;
		}

	    }
	}
    }

    /**
     * Left empty; every component other than numeroCnpj arrives as an object through the setters.
     */
    @Override
    protected void atualizaStrings() {

    }

    /**
     * @param funcao
     *            the funcao to set
     */
    public void setFuncao(final Funcao funcao) {
	// Each setter stores the object and rewrites its screen field together, so the field and the
	// text never drift apart. Passing null clears both, which is how deselectObjectFromTable
	// empties a component.
	this.funcao = funcao;
	String texto = "";
	if (funcao != null) {
	    texto = funcao.getCodigoFormatado() + " - " + funcao.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtFuncao", texto);
    }

    /**
     * @param subFuncao
     *            the subFuncao to set
     */
    public void setSubFuncao(final SubFuncao subFuncao) {
	// Same pattern for subfunção.
	this.subFuncao = subFuncao;
	String texto = "";
	if (subFuncao != null) {
	    texto = subFuncao.getCodigoFormatado() + " - "
		    + subFuncao.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtSubFuncao", texto);
    }

    /**
     * @param categoria
     *            the categoria to set
     */
    public void setCategoria(final CategoriaEconomicaDespesa categoria) {
	// Same pattern for categoria econômica.
	this.categoria = categoria;
	String texto = "";
	if (categoria != null) {
	    texto = categoria.getCodigoFormatado() + " - "
		    + categoria.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtCategoria", texto);
    }

    /**
     * @param grupoNatureza
     *            the grupoNatureza to set
     */
    public void setGrupoNatureza(final GrupoNaturezaDespesa grupoNatureza) {
	// Same pattern for grupo de natureza.
	this.grupoNatureza = grupoNatureza;
	String texto = "";
	if (grupoNatureza != null) {
	    texto = grupoNatureza.getCodigoFormatado() + " - "
		    + grupoNatureza.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoNatureza", texto);
    }

    /**
     * @param modalidadeAplicacao
     *            the modalidadeAplicacao to set
     */
    public void setModalidade(final ModalidadeAplicacao modalidadeAplicacao) {
	// Same pattern for modalidade; the method name drops "Aplicacao" and is called by that name
	// below.
	this.modalidadeAplicacao = modalidadeAplicacao;
	String texto = "";
	if (modalidadeAplicacao != null) {
	    texto = modalidadeAplicacao.getCodigoFormatado() + " - "
		    + modalidadeAplicacao.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtModalidadeAplicacao", texto);
    }

    /**
     * @param elementoDespesa
     *            the elementoDespesa to set
     */
    public void setElementoDespesa(final ElementoDespesa elementoDespesa) {
	// Uses getCodigoElementoFormatado, the same formatter as getContaCorrente and
	// setContaCorrente.
	this.elementoDespesa = elementoDespesa;
	String texto = "";
	if (elementoDespesa != null) {
	    texto = elementoDespesa.getCodigoElementoFormatado() + " - "
		    + elementoDespesa.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtElementoDespesa", texto);
    }

    /**
     * @param idUso
     *            the idUso to set
     */
    public void setIndicadorUso(final IndicadorUso idUso) {
	// Same pattern for the indicador de uso.
	this.idUso = idUso;
	String texto = "";
	if (idUso != null) {
	    texto = idUso.getCodigoIndicadorUsoFormatado() + " - "
		    + idUso.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", texto);
    }

    /**
     * @param grupoFonte
     *            the grupoFontesRecursos to set
     */
    public void setGrupoFontesRecursos(GrupoFontesRecursos grupoFonte) {
	this.grupoFontesRecursos = grupoFonte;
	String texto = "";
	if (grupoFonte != null) {
	    // this.grupoFontesRecursos was just assigned grupoFonte, so both names refer to the same
	    // object here.
	    texto = this.grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado() + " - "
		    + grupoFonte.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", texto);
    }

    public void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso especificacaoFonteRecurso) {
	// Same store-and-display pattern for the especificação da fonte.
	this.especificacaoFonteRecurso = especificacaoFonteRecurso;
	String texto = "";
	if (especificacaoFonteRecurso != null) {
	    texto = this.especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado() + " - "
		    + especificacaoFonteRecurso.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte", texto);
    }

    

    /**
     * Routes a row picked in a lookup table to the setter for its command. An unknown command is
     * ignored, a mismatched object type throws ClassCastException, and a null command throws
     * NullPointerException.
     */
    @Override
    public void recieveObjectFromTable(IListTableObject listTableObject,
	    String command) {
	if (command.equals("LIST_FUNCAO")) {
	    this.setFuncao((Funcao) listTableObject);
	} else if (command.equals("LIST_SUB_FUNCAO")) {
	    this.setSubFuncao((SubFuncao) listTableObject);
	} else if (command.equals("LIST_CATEGORIA_ECONOMICA")) {
	    this.setCategoria((CategoriaEconomicaDespesa) listTableObject);
	} else if (command.equals("LIST_GRUPO_NATUREZA")) {
	    this.setGrupoNatureza((GrupoNaturezaDespesa) listTableObject);
	} else if (command.equals("LIST_MODALIDADE")) {
	    this.setModalidade((ModalidadeAplicacao) listTableObject);
	} else if (command.equals("LIST_ELEMENTO_DESPESA")) {
	    this.setElementoDespesa((ElementoDespesa) listTableObject);
	} else if (command.equals("LIST_INDICADOR_USO")) {
	    this.setIndicadorUso((IndicadorUso) listTableObject);
	} else if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
	this.setGrupoFontesRecursos((GrupoFontesRecursos) listTableObject);
	} else if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
		this.setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) listTableObject);
		}
    }

    /**
     * Uses the same command names as recieveObjectFromTable and clears the matching component and
     * its screen text through the setters with null.
     */
    @Override
    public void deselectObjectFromTable(String command) {
	if (command.equals("LIST_FUNCAO")) {
	    this.setFuncao(null);
	} else if (command.equals("LIST_SUB_FUNCAO")) {
	    this.setSubFuncao(null);
	} else if (command.equals("LIST_CATEGORIA_ECONOMICA")) {
	    this.setCategoria(null);
	} else if (command.equals("LIST_GRUPO_NATUREZA")) {
	    this.setGrupoNatureza(null);
	} else if (command.equals("LIST_MODALIDADE")) {
	    this.setModalidade(null);
	} else if (command.equals("LIST_ELEMENTO_DESPESA")) {
	    this.setElementoDespesa(null);
	} else if (command.equals("LIST_INDICADOR_USO")) {
	    this.setIndicadorUso(null);
	} else if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
	    this.setGrupoFontesRecursos(null);
	}else if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
	    this.setEspecificacaoFonteRecurso(null);
	}
    }

}
