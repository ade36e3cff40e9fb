/*
 * Edits a revenue-deduction current-account key: a deduction type held here, followed by the use
 * indicator, resource group, source specification and destination detail inherited from
 * ManipuladorCelulaBase. Each method handles the deduction-type part and then delegates to the
 * superclass, so the remaining parts stay the superclass's concern. setContaCorrente strips the
 * type from a parsed key and hands the rest to the superclass as one string.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorDeducao extends ManipuladorCelulaBase 
{
    /**
     * The chosen deduction type; null until it is picked or loaded from a key.
     */
    private TipoDeducaoReceita tipoDeducaoReceita;

    public ManipuladorDeducao(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia)
    {
        super(pnlBaseCntC, competencia);
    }

    public String getContaCorrente()
    {
        try
        {
            // The key is the formatted type code followed by the inherited parts in fixed order; a
            // missing destination detail is written as "000000".
            DeducaoReceita deducao = new DeducaoReceita(tipoDeducaoReceita.getCodigoFormatado() + idUso.getCodigoIndicadorUsoFormatado() +
                    grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado() + especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado()
                    + ((detalhamentoDestinacaoRecurso == null) ? "000000" : detalhamentoDestinacaoRecurso.getCodigoDetalhamentoDestinacaoRecursoFormatado()));
            return deducao.toString();
        }
        catch (SfingeBusinessException e)
        {
            // A key the bean rejects yields null.
            e.printStackTrace();
            return null;
        }
    }

    public void setContaCorrente(String strContaCorrente)
    {
        DeducaoReceita receita;
        try
        {
            receita = new DeducaoReceita (strContaCorrente);
        }
        catch (SfingeBusinessException e1)
        {
            e1.printStackTrace();
            // An unparseable key leaves the type and the inherited parts unchanged.
            return;
        }

        String codigoDeducaoReceita = receita.get(IConstantes.TIPO_DEDUCAO_RECEITA).toString().trim();

        try {
            // Looks up the full type by its code for its description; if the lookup fails or the
            // first result is null, a type holding only the code is used instead.
            pnlBaseCC.addParameter("codigoTipoDeducaoReceita", codigoDeducaoReceita);
            ListTableRetornoOK r = (ListTableRetornoOK)pnlBaseCC.executeAction("GET_TIPO_DEDUCAO_RECEITA_BY_CODIGO");
            List lst =(List)r.getListResults();
            if (lst.get(0) == null) throw new SfingeScreenException("NADA");
            tipoDeducaoReceita =(TipoDeducaoReceita)lst.get(0);
        } catch (SfingeScreenException e) {
            System.err.println("ERRO de carga do campo Tipo Dedução Receita");
            e.printStackTrace();
            tipoDeducaoReceita = new TipoDeducaoReceita();
            tipoDeducaoReceita.setCodigo(Integer.parseInt(codigoDeducaoReceita));
        }

        pnlBaseCC.setTextoCampoCC("getCct_txtTipoDeducao", tipoDeducaoReceita.getCodigoFormatado() + " - " + tipoDeducaoReceita.getDescricao());     

        String idUso = receita.get(IConstantes.IDUSO).toString().trim();
        String codigoGrupoFonte = receita.get(IConstantes.GRUPO_DESTINACAO).toString().trim();
        String codigoEspecFonte = receita.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();
        String codigoDetalheDestinacao = receita.get(IConstantes.DETALHAMENTO_DESTINACAO).toString().trim();

        // The remaining four parts are trimmed and joined again without the type, so the
        // superclass parses only its own segment.
        super.setContaCorrente(idUso + codigoGrupoFonte + codigoEspecFonte + codigoDetalheDestinacao );
    }

    public void validateField() throws SfingeValidateException
    {
        // The type is checked first, so a missing type is reported before any inherited part.
        if (tipoDeducaoReceita == null)
            throw new SfingeValidateException(51315, new String[]{"Tipo de dedução"});
        super.validateField();    
    }

    public void clearFields()
    {
        // Only the type field is reset here; the panel text for the type is not touched, and the
        // rest is left to super.clearFields.
        tipoDeducaoReceita = null;
        super.clearFields();
    }
   
    public void setTipoDeducaoReceita(TipoDeducaoReceita tipoDeducaoReceita)
    {
        this.tipoDeducaoReceita = tipoDeducaoReceita;
        String texto = "";
        if (tipoDeducaoReceita != null)
            texto = tipoDeducaoReceita.getCodigoFormatado() + " - " + tipoDeducaoReceita.getDescricao();    
        
        pnlBaseCC.setTextoCampoCC("getCct_txtTipoDeducao", texto);
    }

    public void visibleComponents() 
    {
        pnlBaseCC.setVisibleDeducaoReceita();
    }

    public void recieveObjectFromTable(IListTableObject listTableObject, String command)
    {
        // The deduction-type command is handled here, and every command is still passed on so the
        // superclass can handle its own lists.
        if (command.equals("LIST_TIPO_DEDUCAO_RECEITA"))
            setTipoDeducaoReceita((TipoDeducaoReceita)listTableObject);

        super.recieveObjectFromTable(listTableObject, command);
    }

    public void deselectObjectFromTable(String command)
    {
        // Mirrors recieveObjectFromTable: clears the type, then lets the superclass handle the
        // same command.
        if (command.equals("LIST_TIPO_DEDUCAO_RECEITA"))
            setTipoDeducaoReceita(null);

        super.deselectObjectFromTable(command);
    }

}
