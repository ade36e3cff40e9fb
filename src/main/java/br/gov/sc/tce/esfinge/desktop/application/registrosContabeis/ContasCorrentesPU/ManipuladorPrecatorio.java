/*
 * Builds and parses the fixed-layout account string for a precatorio entry. getContaCorrente joins
 * year, precatorio number, origin code, nature code and CPF/CNPJ into a Precatorio and returns its
 * text. setContaCorrente does the reverse: it splits a Precatorio string into the fields, fills
 * the panel text boxes, and looks up the full nature and origin records through panel actions. The
 * nature and origin arrive from list pickers through recieveObjectFromTable. The typed values
 * arrive through atualizaInteiros. validateField must pass before the built string is relied on.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Credor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Precatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNaturezaPrecatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoOrigemPrecatorio;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorPrecatorio extends ManipuladorBaseContasCorrentes {

	/**
	 * These five fields are the whole editable state: getContaCorrente reads all of them and
	 * validateField requires every one, while clearFields nulls them without touching the panel
	 * text.
	 */
	private String numeroPrecatorio;
	private String ano;
	private String cfpCNPJ;
	private TipoOrigemPrecatorio origem;
	private TipoNaturezaPrecatorio natureza;

	public ManipuladorPrecatorio(PnlCadBaseContasCorrentesPUView pnlBaseCntC,int competencia) {
		super(pnlBaseCntC, competencia);
		
	}

	/**
	 * Expects origem and natureza to be set, since their formatted codes are read directly.
	 * Returns null, after printing the trace, when the Precatorio constructor rejects the
	 * assembled string.
	 */
	public String getContaCorrente() {
		Precatorio precatorio;
		try {
			// Order of the parts fixes the layout: ano padded to 4, number padded on the left to
			// 16, origin, nature, then the CPF/CNPJ from Credor.colocaZeros.
			precatorio = new Precatorio(Util.formataZeroEsquerda(ano,4)+Util.formataEspacosEsquerda(numeroPrecatorio, 16)+origem.getCodigoFormatado() + natureza.getCodigoFormatado() + Credor.colocaZeros(cfpCNPJ));
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}
		return precatorio.toString();
	}

	/**
	 * A string that Precatorio rejects leaves every field and panel box unchanged. Otherwise the
	 * plain fields are set before the two code lookups, so they stay filled even if a lookup falls
	 * back.
	 */
	public void setContaCorrente(String strContaCorrente) {
		Precatorio precatorio;
		try {
			precatorio = new Precatorio(strContaCorrente);
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}
		this.numeroPrecatorio = precatorio.get(IConstantes.NUMEROPRECATORIO).toString().trim();
		this.ano = precatorio.get(IConstantes.ANO).toString().trim();
		// The string holds either a CNPJ or a CPF component; CNPJ wins when present, otherwise the
		// CPF component is read.
		if(precatorio.get(IConstantes.COMPONENTE_CNPJ) != null){
			this.cfpCNPJ = precatorio.get(IConstantes.COMPONENTE_CNPJ).toString().trim();
		}
		else {
			this.cfpCNPJ = precatorio.get(IConstantes.COMPONENTE_CPF).toString().trim();
		}
		
		this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroPrecatorio", this.numeroPrecatorio);
		// Parsing and re-printing drops leading zeros, so a stored ano of "0023" shows as "23".
		this.pnlBaseCC.setTextoCampoCC("getCct_txtAno", new Integer(this.ano).toString());
		this.pnlBaseCC.setTextoCampoCC("getCct_txtCPFCNPJ", this.cfpCNPJ);
        String codigoOrigem = precatorio.get(IConstantes.TIPO_ORIGEM_PRECATORIO).toString().trim();
        String codigoNatureza = precatorio.get(IConstantes.TIPO_NATUREZA_PRECATORIO).toString().trim();
        
        try
        {
        	// The parameter must be added before executeAction, because the action reads the code
        	// from it.
        	pnlBaseCC.addParameter("codigoTipoNaturezaPrecatorio", codigoNatureza);
        	ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("TIPO_NATUREZA_PRECATORIO_CHAVEUNICA");	
        	List lst = (List) r.getListResults();
        	// A null first result is turned into SfingeScreenException so that it takes the same
        	// fallback as a failed action.
        	if (lst.get(0) == null)
        		throw new SfingeScreenException("NADA");
        	natureza = (TipoNaturezaPrecatorio) lst.get(0);
        }
        catch (SfingeScreenException e)
        {
        	System.err.println("ERRO de carga do campo Tipo Ação");
        	e.printStackTrace();
        	// Fallback keeps only the numeric code, so the panel shows the code with whatever
        	// description a bare TipoNaturezaPrecatorio gives.
        	natureza = new TipoNaturezaPrecatorio();
        	natureza.setCodigo(Integer.parseInt(codigoNatureza));
        }
		this.pnlBaseCC.setTextoCampoCC("getCct_txtTipoNaturazaPrecatorio", natureza.getCodigoFormatado()+ " - "+natureza.getDescricao());
		
		try
        {
        	// Same lookup-and-fallback sequence as for the nature, keyed by the origin code.
        	pnlBaseCC.addParameter("codigoTipoOrigemPrecatorio", codigoOrigem);
        	ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("TIPO_ORIGEM_PRECATORIO_CHAVEUNICA");	
        	List lst = (List) r.getListResults();
        	if (lst.get(0) == null)
        		throw new SfingeScreenException("NADA");
        	origem = (TipoOrigemPrecatorio) lst.get(0);
        }
        catch (SfingeScreenException e)
        {
        	System.err.println("ERRO de carga do campo Tipo Ação");
        	e.printStackTrace();
        	origem = new TipoOrigemPrecatorio();
        	origem.setCodigo(Integer.parseInt(codigoOrigem));
        }
		this.pnlBaseCC.setTextoCampoCC("getCct_txtTipoOrigemPrecatorio", origem.getCodigoFormatado()+ " - "+origem.getDescricao());
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: 51315 is thrown for a missing
	 * value, 51316 for an out-of-range year or a CPF/CNPJ that fails
	 * Precatorio.validaFormatoCPFCNPJ.
	 */
	public void validateField() throws SfingeValidateException {
		if (this.ano == null)
			throw new SfingeValidateException(51315L, new String[] { "Ano" });
        Integer anoInt= new Integer(this.ano);
		// Upper bound is the year of the panel's released competence, so ano 1899 always fails and
		// a year after that competence fails too.
		if (anoInt.intValue() < 1900 || anoInt.intValue() > pnlBaseCC.getCompetenciaLiberada().getAnoCompetencia())
			throw new SfingeValidateException(51316L, new String[] { "Ano" });
		else if (this.numeroPrecatorio == null || this.numeroPrecatorio.equalsIgnoreCase(""))
			throw new SfingeValidateException(51315L, new String[] { "Número Precatório" });
		else if (this.natureza == null)
			throw new SfingeValidateException(51315L, new String[] { "Natureza Precatório" });
		else if (this.origem == null)
			throw new SfingeValidateException(51315L, new String[] { "Origem do Precatório" });
		else if (this.cfpCNPJ == null || this.cfpCNPJ.equals(""))
			throw new SfingeValidateException(51315L, new String[] { "CFP/CNPJ" });
		else if (!Precatorio.validaFormatoCPFCNPJ(this.cfpCNPJ))
			throw new SfingeValidateException(51316L, new String[] { "CFP/CNPJ" });
	}

	/**
	 * Only the held values are reset; the panel boxes keep their text until the setters or
	 * setContaCorrente overwrite them.
	 */
	public void clearFields() {
		this.ano = null;
		this.numeroPrecatorio = null;
		this.natureza = null;
		this.origem = null;
		this.cfpCNPJ = null;
	}
	
	/**
	 * Passing null clears both the field and the panel box to an empty string;
	 * deselectObjectFromTable relies on this.
	 */
	public void setTipoNaturezaPrecatorio(TipoNaturezaPrecatorio tipoNaturezaPrecatorio) {
		this.natureza = tipoNaturezaPrecatorio;
		String texto = "";
		if(tipoNaturezaPrecatorio != null){
			texto = tipoNaturezaPrecatorio.getCodigoFormatado()+" - "+tipoNaturezaPrecatorio.getDescricao();
		}
		pnlBaseCC.setTextoCampoCC("getCct_txtTipoNaturazaPrecatorio", texto);
	}

	public void setTipoOrigemPrecatorio(TipoOrigemPrecatorio tipoOrigemPrecatorio) {
		this.origem = tipoOrigemPrecatorio;
		String texto = "";
		if(tipoOrigemPrecatorio != null){
			texto = tipoOrigemPrecatorio.getCodigoFormatado()+" - "+tipoOrigemPrecatorio.getDescricao();
		}
		pnlBaseCC.setTextoCampoCC("getCct_txtTipoOrigemPrecatorio", texto);
	}

	public void visibleComponents() {
		this.pnlBaseCC.setVisiblePrecatorio();
	}

	/**
	 * Dispatches on the picker command; any other command is ignored.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_NATUREZA_PRECATORIO"))
			this.setTipoNaturezaPrecatorio((TipoNaturezaPrecatorio) listTableObject);
		if (command.equals("LIST_TIPO_ORIGEM_PRECATORIO"))
			this.setTipoOrigemPrecatorio((TipoOrigemPrecatorio) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_NATUREZA_PRECATORIO"))
			this.setTipoNaturezaPrecatorio(null);
		if (command.equals("LIST_TIPO_ORIGEM_PRECATORIO"))
			this.setTipoOrigemPrecatorio(null);
	}

	/**
	 * Reads the typed text from getInteiros() by box name; a missing key leaves the current value
	 * as it was.
	 */
	protected void atualizaInteiros() {
		if (getInteiros() != null) {
			Object obj = getInteiros().get("txtNumeroPrecatorio");
			if (obj != null)
				try {
					this.numeroPrecatorio = new String((String) obj);
				} catch (NumberFormatException e) {
					this.numeroPrecatorio = null;
				}
			obj = getInteiros().get("txtAno");
			if (obj != null)
				try {
					this.ano = new String((String) obj);
				} catch (NumberFormatException e) {
					this.ano = null;
				}
			obj = getInteiros().get("txtCPF_CNPJ");
			if (obj != null)
				try {
					this.cfpCNPJ = new String((String) obj);
				} catch (NumberFormatException e) {
					this.cfpCNPJ = null;
				}
				
		}
	}

    /**
     * Left empty: every text value of this entry is read in atualizaInteiros.
     */
    @Override
    protected void atualizaStrings() {		
    }
    
}
