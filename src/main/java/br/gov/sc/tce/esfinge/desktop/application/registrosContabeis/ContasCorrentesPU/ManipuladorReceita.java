/*
 * Builds and parses the account string for a revenue cell. The revenue-specific head is the
 * deduction type and revenue specification. The tail, which is use indicator, resource group,
 * resource specification and destination detail, comes from fields inherited from
 * ManipuladorCelulaBase. setContaCorrente resolves the head codes through panel lookups and hands
 * the tail back to the parent's setContaCorrente. Validation, clearing and picker events all
 * handle the two local fields first and then delegate to the parent for the rest.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.CelulaReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorReceita extends ManipuladorCelulaBase {
	
	/**
	 * Deduction type is optional; revenue specification is required by validateField.
	 */
	private TipoDeducaoReceita tipoDeducaoReceita;
	private EspecificacaoReceita especificacaoReceita;
	
	public ManipuladorReceita(PnlCadBaseContasCorrentesPUView pnlBaseCntC,int competencia) {
		super(pnlBaseCntC, competencia);
	}
        
	/**
	 * Needs especificacaoReceita, idUso, grupoFontesRecursos and especificacaoFonteRecurso set.
	 * Returns null, after printing the trace, when CelulaReceita rejects the string.
	 */
	public String getContaCorrente() {
		CelulaReceita receita;
		try {
			
			// Missing optional parts get fixed fillers so the layout keeps its width: two spaces
			// for no deduction type, "000000" for no destination detail.
			receita = new CelulaReceita(((tipoDeducaoReceita == null ? "  " : tipoDeducaoReceita.getCodigoFormatado()) + 
										(especificacaoReceita.getCodigoFormatado()))+
										(idUso.getCodigoIndicadorUsoFormatado()) +
										(grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado()) +
										(especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado()) +
										(detalhamentoDestinacaoRecurso == null ? "000000" : detalhamentoDestinacaoRecurso.getCodigoDetalhamentoDestinacaoRecursoFormatado()));
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}
		return receita.toString();
	}
    
    /**
     * A string CelulaReceita rejects leaves all state unchanged.
     */
    public void setContaCorrente(String strContaCorrente) {
		CelulaReceita receita;
		try {
			receita = new CelulaReceita(strContaCorrente);
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}
        String codigoDeducaoReceita = receita.get(IConstantes.TIPO_DEDUCAO_RECEITA).toString().trim();
        String codigoEspecifReceita = receita.get(IConstantes.ESPECIFICACAO_RECEITA).toString().trim();
        // A blank deduction code skips the lookup, so tipoDeducaoReceita and its panel box keep
        // whatever they held before.
        if(!codigoDeducaoReceita.trim().equals("")){
	        try
	        {
	           	// Parameter first, then the action that reads it; an empty first result is forced
	           	// into the fallback below.
	           	pnlBaseCC.addParameter("codigoTipoDeducaoReceita", codigoDeducaoReceita);
	           	ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_TIPO_DEDUCAO_RECEITA_BY_CODIGO");
	
	           	List lst = (List) r.getListResults();
	           	if (lst.get(0) == null)
	        		throw new SfingeScreenException("NADA");
	           	
	           	tipoDeducaoReceita = (TipoDeducaoReceita) lst.get(0);
	        }
	        catch (SfingeScreenException e)
	        {
	        	System.err.println("ERRO de carga do campo Tipo Dedução Receita");
	        	e.printStackTrace();
	        	// Fallback builds a record holding only the parsed code; a non-numeric code would
	        	// make Integer.parseInt throw here.
	        	tipoDeducaoReceita = new TipoDeducaoReceita();
	           	tipoDeducaoReceita.setCodigo(Integer.parseInt(codigoDeducaoReceita));           	
	        }
			this.pnlBaseCC.setTextoCampoCC("getCct_txtTipoDeducao", this.tipoDeducaoReceita.getCodigoFormatado()+" - "+this.tipoDeducaoReceita.getDescricao());
        }
		
		try
        {
           	// The specification is always present in the string, so it is looked up
           	// unconditionally with the same fallback pattern.
           	pnlBaseCC.addParameter("codigoEspecificacaoReceita", codigoEspecifReceita);
           	ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_ESPECIFICACAO_RECEITA_BY_CODIGO");

           	List lst = (List) r.getListResults();
           	if (lst.get(0) == null)
        		throw new SfingeScreenException("NADA");
           	
           	especificacaoReceita = (EspecificacaoReceita) lst.get(0);
        }
        catch (SfingeScreenException e)
        {
        	System.err.println("ERRO de carga do campo Tipo Dedução Receita");
        	e.printStackTrace();
        	especificacaoReceita = new EspecificacaoReceita();
    	   	especificacaoReceita.setCodigo(Integer.parseInt(codigoEspecifReceita));
        }
		this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifReceita", this.especificacaoReceita.getCodigoFormatado()+" - "+this.especificacaoReceita.getDescricao());
		
		String idUso = receita.get(IConstantes.IDUSO).toString().trim();
		String codigoGrupoFonte = receita.get(IConstantes.GRUPO_DESTINACAO).toString().trim();
		String codigoEspecFonte = receita.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();
		String codigoDetalheDestinacao = receita.get(IConstantes.DETALHAMENTO_DESTINACAO).toString().trim();
	
		// Re-joins the four tail components in layout order so the parent can parse and fill its
		// own fields.
		super.setContaCorrente(idUso+codigoGrupoFonte+codigoEspecFonte+codigoDetalheDestinacao);
	}
 
	/**
	 * Only the specification is checked here; the deduction type may stay null, matching the
	 * filler used in getContaCorrente.
	 */
	public void validateField() throws SfingeValidateException{
		if (this.especificacaoReceita == null)
			throw new SfingeValidateException(51315L, new String[] { "Especificação das Receitas" });
		
		super.validateField();
	}

	/**
	 * Local fields first, then the parent's, so one call empties the whole cell.
	 */
	public void clearFields() {
		this.especificacaoReceita = null;
		this.tipoDeducaoReceita = null;
		super.clearFields();
	}

	public void setTipoDeducaoReceita(TipoDeducaoReceita tipoDeducaoReceita) {
		this.tipoDeducaoReceita = tipoDeducaoReceita;
		String texto = "";
		if(tipoDeducaoReceita != null){
			texto = tipoDeducaoReceita.getCodigoFormatado()+" - "+tipoDeducaoReceita.getDescricao();
		}
		pnlBaseCC.setTextoCampoCC("getCct_txtTipoDeducao", texto);
	}
	
	public void setEspecificacaoReceita(EspecificacaoReceita especificacaoReceita) {
		this.especificacaoReceita = especificacaoReceita;
		String texto = "";
		if(especificacaoReceita != null){
			texto = especificacaoReceita.getCodigoFormatado()+" - "+especificacaoReceita.getDescricao();
		}
		pnlBaseCC.setTextoCampoCC("getCct_txtEspecifReceita", texto);
	}

	public void visibleComponents() {
		this.pnlBaseCC.setVisibleCelulaReceita();
	}

	/**
	 * Both local commands are tested and the call always reaches the parent, which handles the
	 * tail pickers.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_DEDUCAO_RECEITA"))
			this.setTipoDeducaoReceita((TipoDeducaoReceita) listTableObject);
		if (command.equals("LIST_ESPECIFICACAO_RECEITA"))
			this.setEspecificacaoReceita((EspecificacaoReceita) listTableObject);
		super.recieveObjectFromTable(listTableObject, command);
	}

	/**
	 * Null setters clear the matching box; the parent then handles its own commands.
	 */
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_DEDUCAO_RECEITA"))
			this.setTipoDeducaoReceita(null);
		if (command.equals("LIST_ESPECIFICACAO_RECEITA"))
			this.setEspecificacaoReceita(null);
		super.deselectObjectFromTable(command);
	}
         
              
}
