/*
 * Extends the 2009 bank-account key with a resource destination made of use indicator, source
 * group and source specification, appended after the account's first 25 characters.
 * setContaCorrente splits a stored key at position 25 and resolves each destination code through
 * its own panel lookup action, falling back to a bean with only the code. It fills the destination
 * text fields and then passes the first 25 characters to the 2009 logic. Table picks fill the
 * three parts through their setters, and getContaCorrente rebuilds the key from them with a zero
 * detail part. validateField and clearFields extend the parent's checks and reset to the three
 * extra fields.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DestinacaoRecursos;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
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

public class ManipuladorContaBancaria2013 extends ManipuladorContaBancaria2009 {

    /**
     * The three destination parts must all be non-null for getContaCorrente and validateField to
     * succeed; setContaCorrente or a table pick sets them, and clearFields or deselection nulls
     * them.
     */
    private IndicadorUso idUso;
    private EspecificacaoFonteRecurso especificacaoFonteRecurso;
    private GrupoFontesRecursos grupoFontesRecursos;

    public ManipuladorContaBancaria2013(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
        super(pnlBaseCntC, competencia);
    }

    @Override
    public String getContaCorrente() {

        try {
            // The formatted codes are joined as use indicator, group, then specification, and six
            // zeros fill the detail part. The detail chosen through
            // LIST_DETALHAMENTO_DESTINACAO_RECURSO is never stored, so it is always written as
            // 000000. A null part throws NullPointerException, which is not caught here.
            DestinacaoRecursos destinacao = new DestinacaoRecursos(this.idUso.getCodigoIndicadorUsoFormatado()
                    + this.grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado()
                    + this.especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado() + "000000");
            // The result is the 2009 account string, or "" when no account is held, followed by
            // the destination string; a destination that fails to parse returns null instead.
            String result = super.getContaCorrente() + destinacao.toString();
            return result;
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setContaCorrente(String strContaCorrente) throws SfingeApplicationException {

        DestinacaoRecursos destinacao;
        try {
            // The key must be at least 25 characters long or substring throws. For a 40-character
            // key, positions 25 to 39 form the destination. If that part fails to parse, the
            // method returns before anything is changed.
            destinacao = new DestinacaoRecursos(strContaCorrente.substring(25));
        } catch (SfingeBusinessException e1) {
            e1.printStackTrace();
            return;
        }

        // Each code is trimmed before it is used as a lookup parameter and as the fallback code.
        String idUso = destinacao.get(IConstantes.IDUSO).toString().trim();
        String codigoGrupoFonte = destinacao.get(IConstantes.GRUPO_DESTINACAO).toString().trim();
        String codigoEspecFonte = destinacao.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();

        // busca na base os dados do idUso
        try {
            // As in the two lookups below, only the first row of the result is used, and a null
            // first row is turned into SfingeScreenException so it reaches the fallback.
            this.pnlBaseCC.addParameter("codigoIdUso", idUso);
            ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_INDICADOR_USO_BY_CODIGO");
            List lst = (List) r.getListResults();
            if (lst.get(0) == null) {
                throw new SfingeScreenException("NADA");
            }
            this.idUso = (IndicadorUso) lst.get(0);
        } catch (SfingeScreenException e) {
            System.err.println("ERRO de carga do campo IDUSO");
            e.printStackTrace();
            // The fallback bean carries only the parsed code; a code that is not a whole number
            // makes parseInt throw NumberFormatException out of the method.
            this.idUso = new IndicadorUso();
            this.idUso.setCodigo(Integer.parseInt(idUso));
        }
        // The field shows the code and description joined by " - "; the other two parts follow the
        // same format.
        this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", this.idUso.getCodigoIndicadorUsoFormatado() + " - " + this.idUso.getDescricao());

        // busca na base os dados do codigoGrupoFonte
        try {
            this.pnlBaseCC.addParameter("codigoGrupoFonte", codigoGrupoFonte);
            ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_GRUPO_FONTE_RECURSO_BY_CODIGO");
            List lst = (List) r.getListResults();
            if (lst.get(0) == null) {
                throw new SfingeScreenException("NADA");
            }
            this.grupoFontesRecursos = (GrupoFontesRecursos) lst.get(0);
        } catch (SfingeScreenException e) {
            System.err.println("ERRO de carga do campo GRUPO FONTE RECURSO");
            e.printStackTrace();
            // Same fallback for the source group: a bean holding only the parsed code.
            this.grupoFontesRecursos = new GrupoFontesRecursos();
            this.grupoFontesRecursos.setCodigo(Integer.parseInt(codigoGrupoFonte));
        }
        this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", this.grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado() + " - "
                + this.grupoFontesRecursos.getDescricao());

        // busca na base os dados de codigoEspecFonte
        try {
            this.pnlBaseCC.addParameter("codigoEspecFonte", codigoEspecFonte);
            ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_ESPECIFICACAO_FONTE_RECURSO_BY_CODIGO");
            List lst = (List) r.getListResults();
            if (lst.get(0) == null) {
                throw new SfingeScreenException("NADA");
            }
            this.especificacaoFonteRecurso = (EspecificacaoFonteRecurso) lst.get(0); // pega o primeiro do conjunto de
            // retornados
        } catch (SfingeScreenException e) {
            System.err.println("ERRO de carga do campo ESPECIFICACAO FONTE RECURSO");
            e.printStackTrace();
            this.especificacaoFonteRecurso = new EspecificacaoFonteRecurso();
            this.especificacaoFonteRecurso.setCodigo(Integer.parseInt(codigoEspecFonte));
        }
        this.pnlBaseCC.setTextoCampoCC(
                "getCct_txtEspecifFonte",
                this.especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado() + " - "
                        + this.especificacaoFonteRecurso.getDescricao());

        // The destination is resolved first, so if loading the account fails after this point, the
        // destination fields are already filled. The parent parses, loads and shows only the first
        // 25 characters.
        super.setContaCorrente(strContaCorrente.substring(0, 25));
        super.loadContaBancaria();
        super.setContaBancariaNaTela();

    }

    @Override
    public void validateField() throws SfingeValidateException {
        // The parent's account check runs first, so a missing account is reported before any
        // destination part.
        super.validateField();

        if (this.idUso == null) {
            throw new SfingeValidateException(51315L, new String[] { "Identificador de Uso" });
        }

        if (this.grupoFontesRecursos == null) {
            throw new SfingeValidateException(51315L, new String[] { "Grupo Destinação Recursos" });
        }

        if (this.especificacaoFonteRecurso == null) {
            throw new SfingeValidateException(51315L, new String[] { "Especificação das Destinação de Recursos" });
        }
    }

    @Override
    public void clearFields() {
        // The parent blanks the account text fields; the three destination text fields keep their
        // text while their values become null.
        super.clearFields();

        this.idUso = null;
        this.grupoFontesRecursos = null;
        this.especificacaoFonteRecurso = null;
    }

    @Override
    public void visibleComponents() {
        pnlBaseCC.setVisibleSolicitarDadosBanco2013();
    }

    @Override
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
        // The parent handles its bank-account lookup command first; each command matches at most
        // one branch.
        super.recieveObjectFromTable(listTableObject, command);

        if (command.equals("LIST_INDICADOR_USO")) {
            this.setIndicadorUso((IndicadorUso) listTableObject);
        }

        if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
            this.setGrupoFontesRecursos((GrupoFontesRecursos) listTableObject);
        }

        if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
            this.setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) listTableObject);
        }

        if (command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")) {
            this.setDetalhamentoDestinacaoRecurso((DetalhamentoDestinacaoRecurso) listTableObject);
        }

    }

    @Override
    public void deselectObjectFromTable(String command) {
        super.deselectObjectFromTable(command);

        // Deselecting clears both the value and its text field through the setters below.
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

    /**
     * Each setter stores the value and shows the code and description joined by " - ", or blanks
     * the field when given null.
     */
    public void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso especificacaoFonteRecurso) {
        this.especificacaoFonteRecurso = especificacaoFonteRecurso;
        String texto = "";
        if (especificacaoFonteRecurso != null) {
            texto = especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado() + " - " + especificacaoFonteRecurso.getDescricao();
        }
        pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte", texto);
    }

    public void setIndicadorUso(IndicadorUso idUso) {
        this.idUso = idUso;
        String texto = "";
        if (idUso != null) {
            texto = idUso.getCodigoIndicadorUsoFormatado() + " - " + idUso.getDescricao();
        }
        pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", texto);
    }

    public void setGrupoFontesRecursos(GrupoFontesRecursos grupoFonte) {
        this.grupoFontesRecursos = grupoFonte;
        String texto = "";
        if (grupoFonte != null) {
            texto = grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado() + " - " + grupoFonte.getDescricao();
        }
        pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", texto);
    }

    /**
     * Only the text field is updated; the detail is not stored, so getContaCorrente does not read
     * it.
     */
    public void setDetalhamentoDestinacaoRecurso(DetalhamentoDestinacaoRecurso detalheDestinacao) {
        String texto = "";
        if (detalheDestinacao != null) {
            texto = detalheDestinacao.getCodigoDetalhamentoDestinacaoRecursoFormatado() + " - " + detalheDestinacao.getDescricao();
        }
        pnlBaseCC.setTextoCampoCC("getCct_txtDetalheDestinacao", texto);
    }

    @Override
    public void setEnabled(boolean value) {
        // Adds nothing to the parent, which toggles the account field, the name field and the
        // lookup button.
        super.setEnabled(value);
    }
}
