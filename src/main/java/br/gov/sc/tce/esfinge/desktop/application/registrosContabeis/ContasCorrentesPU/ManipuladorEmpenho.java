/*
 * Builds and parses the empenho current-account string from four numbers: budget unit, year,
 * empenho and sub-empenho. atualizaInteiros is the only shown code that fills the four fields,
 * parsing text from the getInteiros() map. validateField then checks those fields, and
 * getContaCorrente joins them into an Empenho. setContaCorrente goes the other way: it splits an
 * account string and writes each part into a panel field looked up by name. clearFields resets the
 * fields to null so the next read starts empty.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Empenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class ManipuladorEmpenho extends ManipuladorBaseContasCorrentes {
 
    /**
     * Parsed input for the account; null means the text was absent, unparsable or cleared.
     */
    private Integer unidOrcamentaria;
    private Integer ano;
    private Long empenho;
    private Long subEmpenho;

    public ManipuladorEmpenho (PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
        super (pnlBaseCntC, competencia);
    }    
 
    /**
     * Each part goes through Util.formataZeroEsquerda with widths 5, 4, 16 and 16, in that order,
     * and the results are concatenated into one string. A null sub-empenho is sent as "0", so it
     * is optional here while the other three parts are not. If the Empenho constructor rejects the
     * string, the stack trace is printed and null is returned.
     */
    public String getContaCorrente() {
        Empenho empenho;
        try {
            empenho = new Empenho( 
                Util.formataZeroEsquerda(unidOrcamentaria.toString(),5) +
                Util.formataZeroEsquerda(ano.toString(),4) +
                Util.formataZeroEsquerda(this.empenho.toString(),16) + 
                Util.formataZeroEsquerda((subEmpenho!=null?subEmpenho.toString():"0"),16)
            );
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return null;
        }
        return empenho.toString();
    }
    
    /**
     * If the string does not parse, the method returns before any panel field changes.
     */
    public void setContaCorrente(String strContaCorrente) {
        
        Empenho emp;
        try {
            emp = new Empenho(strContaCorrente );
        } catch (SfingeBusinessException e) {
            e.printStackTrace();
            return;
        }
        String codigoUnidOrca = emp.get(IConstantes.UNIDADE_ORCAMENTARIA).toString().trim();
        String codigoAno = emp.get(IConstantes.ANO).toString().trim();
        String codigoEmpenho = emp.get(IConstantes.COMPONENTE_EMPENHO).toString().trim();
        String codigoSubEmpenho = emp.get(IConstantes.COMPONENTE_SUBEMPENHO).toString().trim();
        
        // Converting through Integer and Long strips leading zeros, so a unit component "00123" is
        // shown as "123".
        pnlBaseCC.setTextoCampoCC("getCct_txtUnidOrcamentaria", new Integer(codigoUnidOrca).toString());
        pnlBaseCC.setTextoCampoCC("getCct_txtAno", new Integer(codigoAno).toString());
        pnlBaseCC.setTextoCampoCC("getCct_txtEmpenho", new Long(codigoEmpenho).toString());
        // A blank or zero sub-empenho is not written, so the sub-empenho field keeps whatever text
        // it already had.
        if (! codigoSubEmpenho.equals("") && Long.parseLong(codigoSubEmpenho)!=0)
        pnlBaseCC.setTextoCampoCC("getCct_txtSubEmpenho", new Long(codigoSubEmpenho).toString());
    }

    /**
     * Checks run in order, and only the first failure is reported. The year must lie between 1900
     * and the released competence year, inclusive; with competence year 2023, a year of 2024 fails
     * with 51315. An empenho of 0 passes the null check but fails with 6705. The sub-empenho is
     * not checked.
     */
    public void validateField() throws SfingeValidateException {
        if (unidOrcamentaria==null) throw new SfingeValidateException(51315, new String[]{"Unidade Orçamentária"});
        
        if (ano==null || ano.intValue()<1900 || ano.intValue()>pnlBaseCC.getCompetenciaLiberada().getAnoCompetencia())
            throw new SfingeValidateException(51315, new String[]{"Ano"});
        
        if (empenho==null) throw new SfingeValidateException(51315, new String[]{"Empenho"});
        if (empenho<=0) throw new SfingeValidateException(6705);
        
        
    }
    
    /**
     * Resets only the parsed fields; the panel's text is not touched here.
     */
    public void clearFields() {
        ano = null;
        unidOrcamentaria = null;
        empenho = null;
        subEmpenho = null;
    }
    
    public void visibleComponents() {
        pnlBaseCC.setVisibleCelulaEmpenho();
    }
    
    public void recieveObjectFromTable(IListTableObject iListTableObject, String command) { }
    
    public void deselectObjectFromTable(String command) { }
    
    /**
     * A key missing from the map leaves the previous value in place. Text that does not parse sets
     * the field to null, which validateField then reports as missing. Each value is cast to
     * String.
     */
    protected void atualizaInteiros() {
        if (getInteiros()!=null) {
            Object obj = getInteiros().get("txtUnidOrcamentaria");
            if (obj!=null){ 
                try { unidOrcamentaria = new Integer((String)obj); }
                catch (NumberFormatException e) { unidOrcamentaria=null; }
            }
            obj = getInteiros().get("txtAno");
            if (obj!=null) {
                try { ano = new Integer((String)obj); }
                catch (NumberFormatException e) { ano=null; }
            }
            obj = getInteiros().get("txtEmpenho");
            if (obj!=null) {
                try { empenho = new Long((String)obj); }
                catch (NumberFormatException e) { empenho=null; }
            }
            obj = getInteiros().get("txtSubEmpenho");
            if (obj!=null){ 
                try { subEmpenho = new Long((String)obj); }
                catch (NumberFormatException e) { subEmpenho=null; }
            }
        }
        
    }
    
    protected void atualizaStrings() { }
    
}
