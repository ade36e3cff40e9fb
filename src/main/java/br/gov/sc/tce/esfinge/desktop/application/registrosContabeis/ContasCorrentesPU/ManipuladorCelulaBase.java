/*
 * Edits the resource-destination part of a current account, made of indicator of use, source
 * group, source specification and destination detail. getContaCorrente joins their formatted codes
 * into a DestinacaoRecursos string. setContaCorrente splits such a string, looks up each code
 * through a named panel action and shows "code - description" in the matching field. Table
 * selection and deselection commands go through the four public setters, which keep the fields and
 * the screen text in step. The competência value decides whether the detail part is used: before
 * 201001 it is required, and from 201001 on it is written as zeros.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DestinacaoRecursos;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

/**
 * Esta Classe gerencia os componentes usados para editar <strong>Identificador 
 * de Uso / Grupo Fonte Recurso / Especificacao Fonte / Detalhe Destinacao</strong>
 * da Conta Corrente
 */
public class ManipuladorCelulaBase extends ManipuladorBaseContasCorrentes {

    /**
     * Each field is null until it is chosen in a table or loaded by setContaCorrente, and is null
     * again after clearFields or a deselection.
     */
    protected IndicadorUso idUso;
    protected EspecificacaoFonteRecurso especificacaoFonteRecurso;
    protected GrupoFontesRecursos grupoFontesRecursos;
    protected DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso;

    public ManipuladorCelulaBase(PnlCadBaseContasCorrentesPUView pnlBaseCntC,
	    int competencia) {
	super(pnlBaseCntC, competencia);
    }

    
    /**
     * {@inheritDoc}
     */
    public String getContaCorrente() {
	try {
	    DestinacaoRecursos destinacao;
	    // From 201001 on, the detail part is the fixed "000000" and detalhamentoDestinacaoRecurso
	    // is not read, so it may be null. For example, competência 200912 takes the detail code,
	    // while 201003 takes zeros.
	    if (this.getCompetencia() >= 201001) {
		destinacao = new DestinacaoRecursos(this.idUso
			.getCodigoIndicadorUsoFormatado()
			+ this.grupoFontesRecursos
				.getCodigoGrupoFontesRecursosFormatado()
			+ this.especificacaoFonteRecurso
				.getCodigoEspecificacaoFonteRecursoFormatado()
			+ "000000");
	    } else {
		destinacao = new DestinacaoRecursos(this.idUso
			.getCodigoIndicadorUsoFormatado()
			+ this.grupoFontesRecursos
				.getCodigoGrupoFontesRecursosFormatado()
			+ this.especificacaoFonteRecurso
				.getCodigoEspecificacaoFonteRecursoFormatado()
			+ this.detalhamentoDestinacaoRecurso
				.getCodigoDetalhamentoDestinacaoRecursoFormatado());
	    }
	    return destinacao.toString();
	} catch (SfingeBusinessException e) {
	    // A key that DestinacaoRecursos rejects is only printed, and the caller receives null.
	    e.printStackTrace();
	}
	return null;
    }

    /**
     * {@inheritDoc}
     */
    public void setContaCorrente(String strContaCorrente) {
	DestinacaoRecursos destinacao;
	try {
	    // An invalid string returns early, leaving both the fields and the panel unchanged.
	    destinacao = new DestinacaoRecursos(strContaCorrente);
	} catch (SfingeBusinessException e1) {
	    e1.printStackTrace();
	    return;
	}

	// The trimmed codes serve as lookup parameters and, when a lookup fails, are parsed with
	// Integer.parseInt to build a bare object.
	String idUso = destinacao.get(IConstantes.IDUSO).toString().trim();
	String codigoGrupoFonte = destinacao.get(IConstantes.GRUPO_DESTINACAO)
		.toString().trim();
	String codigoEspecFonte = destinacao.get(
		IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();
	String codigoDetalheDestinacao = destinacao.get(
		IConstantes.DETALHAMENTO_DESTINACAO).toString().trim();

	// Carregando ID DE USO
	try {
	    // Each lookup follows the same steps: set a parameter on the panel, run the named action
	    // and take the first result. A null first element is turned into SfingeScreenException so
	    // that it reaches the same fallback, which keeps only the code in a new empty object.
	    this.pnlBaseCC.addParameter("codigoIdUso", idUso);
	    ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_INDICADOR_USO_BY_CODIGO");
	    List lst = (List) r.getListResults();
	    if (lst.get(0) == null)
		throw new SfingeScreenException("NADA");
	    this.idUso = (IndicadorUso) lst.get(0);
	} catch (SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo IDUSO");
	    e.printStackTrace();
	    this.idUso = new IndicadorUso();
	    this.idUso.setCodigo(Integer.parseInt(idUso));
	}
	// The screen text is the formatted code, " - ", and the description, whether it came from the
	// lookup or from the bare fallback object.
	this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", this.idUso
		.getCodigoIndicadorUsoFormatado()
		+ " - " + this.idUso.getDescricao());

	// Carregando GRUPO FONTE RECURSO
	try {
	    this.pnlBaseCC.addParameter("codigoGrupoFonte", codigoGrupoFonte);
	    ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_GRUPO_FONTE_RECURSO_BY_CODIGO");
	    List lst = (List) r.getListResults();
	    if (lst.get(0) == null)
		throw new SfingeScreenException("NADA");
	    this.grupoFontesRecursos = (GrupoFontesRecursos) lst.get(0);
	} catch (SfingeScreenException e) {
	    System.err.println("ERRO de carga do campo GRUPO FONTE RECURSO");
	    e.printStackTrace();
	    this.grupoFontesRecursos = new GrupoFontesRecursos();
	    this.grupoFontesRecursos.setCodigo(Integer.parseInt(codigoGrupoFonte));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte",
		this.grupoFontesRecursos
			.getCodigoGrupoFontesRecursosFormatado()
			+ " - "
			+ this.grupoFontesRecursos.getDescricao());

	// Carregando ESPECIFICACAO FONTE RECURSO
	try {
	    this.pnlBaseCC
		    .addParameter("codigoEspecFonte", codigoEspecFonte);
	    ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
		    .executeAction("GET_ESPECIFICACAO_FONTE_RECURSO_BY_CODIGO");
	    List lst = (List) r.getListResults();
	    if (lst.get(0) == null)
		throw new SfingeScreenException("NADA");
	    this.especificacaoFonteRecurso = (EspecificacaoFonteRecurso) lst
		    .get(0);
	} catch (SfingeScreenException e) {
	    System.err
		    .println("ERRO de carga do campo ESPECIFICACAO FONTE RECURSO");
	    e.printStackTrace();
	    this.especificacaoFonteRecurso = new EspecificacaoFonteRecurso();
	    this.especificacaoFonteRecurso.setCodigo(Integer
		    .parseInt(codigoEspecFonte));
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte",
		this.especificacaoFonteRecurso
			.getCodigoEspecificacaoFonteRecursoFormatado()
			+ " - "
			+ this.especificacaoFonteRecurso.getDescricao());

	// DETALHAMENTO DESTINACAO SO VAI PARA A TELA ATE A COMPETENCIA
	// 201001
	if (this.getCompetencia() < 201001) {
	    // Carregando DETALHAMENTO DESTINACAO RECURSO
	    try {
		// This block runs only for competência below 201001, the same range in which
		// getContaCorrente reads the detail instead of writing zeros.
		this.pnlBaseCC.addParameter("codigoDetalheDestinacao",
			codigoDetalheDestinacao);
		ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC
			.executeAction("GET_DETALHAMENTO_DESTINACAO_RECURSO_BY_CODIGO");
		List lst = (List) r.getListResults();
		if (lst.get(0) == null)
		    throw new SfingeScreenException("NADA");
		this.detalhamentoDestinacaoRecurso = (DetalhamentoDestinacaoRecurso) lst
			.get(0);
	    } catch (SfingeScreenException e) {
		System.err
			.println("ERRO de carga do campo DETALHAMENTO DESTINACAO RECURSO");
		e.printStackTrace();
		this.detalhamentoDestinacaoRecurso = new DetalhamentoDestinacaoRecurso();
		this.detalhamentoDestinacaoRecurso
			.setCodigo(Integer
				.parseInt(codigoDetalheDestinacao));
	    }
	    this.pnlBaseCC.setTextoCampoCC("getCct_txtDetalheDestinacao",
		    this.detalhamentoDestinacaoRecurso
			    .getCodigoDetalhamentoDestinacaoRecursoFormatado()
			    + " - "
			    + this.detalhamentoDestinacaoRecurso.getDescricao());
	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateField() throws SfingeValidateException {
	// Fields are checked in this order and only the first missing one is reported. The detail is
	// required only below 201001, which matches the case where getContaCorrente reads it.
	if (this.idUso == null)
	    throw new SfingeValidateException(51315,
		    new String[] { "Identificador de Uso" });
	if (this.grupoFontesRecursos == null)
	    throw new SfingeValidateException(51315,
		    new String[] { "Grupo Destina\u00e7\u00e3o Recursos" });
	if (this.especificacaoFonteRecurso == null)
	    throw new SfingeValidateException(51315,
		    new String[] { "Especifica\u00e7\u00e3o das Destina\u00e7\u00e3o de Recursos" });

	if ((this.detalhamentoDestinacaoRecurso == null)
		&& (this.getCompetencia() < 201001))
	    throw new SfingeValidateException(51315,
		    new String[] { "Detalhamento das Destina\u00e7\u00e3o de Recursos" });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearFields() {
	this.detalhamentoDestinacaoRecurso = null;
	this.especificacaoFonteRecurso = null;
	this.grupoFontesRecursos = null;
	this.idUso = null;
    }

    
    
    /**
     * Define a especificacao da fonte de recurso e atualiza o campo da tela
     */
    public void setEspecificacaoFonteRecurso(
	    EspecificacaoFonteRecurso especificacaoFonteRecurso) {
	// Like the other three setters, this stores the value and refreshes its screen field, and a
	// null value clears the field to an empty string.
	this.especificacaoFonteRecurso = especificacaoFonteRecurso;
	String texto = "";
	if (especificacaoFonteRecurso != null) {
	    texto = especificacaoFonteRecurso
		    .getCodigoEspecificacaoFonteRecursoFormatado()
		    + " - " + especificacaoFonteRecurso.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte", texto);
    }

    /**
     * Define o indicador de uso e atualiza o campo da tela
     */
    public void setIndicadorUso(IndicadorUso idUso) {
	this.idUso = idUso;
	String texto = "";
	if (idUso != null) {
	    texto = idUso.getCodigoIndicadorUsoFormatado() + " - "
		    + idUso.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", texto);
    }

    /**
     * Define o grupo de fontes de recursos e atualiza o campo da tela
     */
    public void setGrupoFontesRecursos(GrupoFontesRecursos grupoFonte) {
	this.grupoFontesRecursos = grupoFonte;
	String texto = "";
	if (grupoFonte != null) {
	    // Reads the field just assigned, which is the same object as grupoFonte.
	    texto = grupoFontesRecursos
		    .getCodigoGrupoFontesRecursosFormatado()
		    + " - " + grupoFonte.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", texto);
    }

    /**
     * Define o detalhamento da destinacao de recurso e atualiza o campo da tela
     */
    public void setDetalhamentoDestinacaoRecurso(
	    DetalhamentoDestinacaoRecurso detalheDestinacao) {
	this.detalhamentoDestinacaoRecurso = detalheDestinacao;
	String texto = "";
	if (detalheDestinacao != null) {
	    texto = detalheDestinacao
		    .getCodigoDetalhamentoDestinacaoRecursoFormatado()
		    + " - " + detalheDestinacao.getDescricao();
	}
	this.pnlBaseCC.setTextoCampoCC("getCct_txtDetalheDestinacao", texto);
    }

    /**
     * Sets the pnlBaseCC fields Visible
     */
    public void visibleComponents() {
	this.pnlBaseCC.setVisibleDestinacaoRecusos();

    }

    /**
     * {@inheritDoc}
     */
    public void recieveObjectFromTable(IListTableObject listTableObject,
	    String command) {
	// The command picks which setter receives the selected row, and the cast must match that
	// command. Unknown commands change nothing.
	if (command.equals("LIST_INDICADOR_USO")) {
	    this.setIndicadorUso((IndicadorUso) listTableObject);
	}
	if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
	    this.setGrupoFontesRecursos((GrupoFontesRecursos) listTableObject);
	}
	if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
	    this
		    .setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) listTableObject);
	}
	if (command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")) {
	    this
		    .setDetalhamentoDestinacaoRecurso((DetalhamentoDestinacaoRecurso) listTableObject);
	}
    }

    /**
     * {@inheritDoc}
     */
    public void deselectObjectFromTable(String command) {
	// Clearing through the setters empties both the field and its text, so a later validateField
	// reports the item as missing.
	if (command.equals("LIST_INDICADOR_USO")) {
	    this.setIndicadorUso(null);
	}
	if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
	    this.setGrupoFontesRecursos(null);
	}
	if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
	    this.setEspecificacaoFonteRecurso(null);
	}
	if (command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")) {
	    this.setDetalhamentoDestinacaoRecurso(null);
	}
    }
    
    
    /** {@inheritDoc}*/
    protected void atualizaInteiros(){}
    
    /** {@inheritDoc}*/
    protected void atualizaStrings(){}
}
