/*
 * Edits a creditor current-account key whose only part is a CPF/CNPJ, kept directly in the panel's
 * CPF/CNPJ text field rather than in fields of this class. getContaCorrente builds a Credor from
 * that text, and setContaCorrente writes a parsed key back into it. validateField and
 * sendCursorToInvalidField share the message codes 51315 and 51316, so a failed check can move
 * focus to the field.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Credor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class ManipuladorCredor extends ManipuladorBaseContasCorrentes 
{
    
    public ManipuladorCredor(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia)
    {
        super(pnlBaseCntC, competencia);
    }

    public String getContaCorrente()
    {
        Credor credor = null;
        try
        {
            // The text goes through Credor.colocaZeros before parsing; if Credor rejects it, null
            // is returned.
            credor = new Credor(Credor.colocaZeros(pnlBaseCC.getCct6_txtCPFCNPJ().getText()));
        }
        catch (SfingeBusinessException e)
        {
            e.printStackTrace();
        }
        return credor != null ? credor.toString() : null;
    }

    public void setContaCorrente(String strContaCorrente)
    {
        Credor credor = null;
        try
        {
            credor = new Credor(strContaCorrente);
        }
        catch (SfingeBusinessException e)
        {
            e.printStackTrace();
        }
        // An unparseable key empties the field rather than leaving old text.
        pnlBaseCC.getCct6_txtCPFCNPJ().setText(credor != null ? credor.toString() : "");
           
    }

    public void validateField() throws SfingeValidateException
    {
        // Empty text gives 51315 before the format check runs, so the format check never sees an
        // empty string.
        if (pnlBaseCC.getCct6_txtCPFCNPJ().getText().equals(""))
            throw new SfingeValidateException(51315, new String[]{"CFP/CNPJ"});
        if (!Credor.validaFormato(pnlBaseCC.getCct6_txtCPFCNPJ().getText()))
            throw new SfingeValidateException(51316, new String[]{"CFP/CNPJ"});
    }

    public void clearFields()
    {
        pnlBaseCC.getCct6_txtCPFCNPJ().setText("");
        // Clearing also re-enables the panel and the field.
        this.setEnabled(true);
    }

    public void visibleComponents() 
    {
        pnlBaseCC.setVisibleCredor();
    }

    public void recieveObjectFromTable(IListTableObject listTableObject, String command)
    {
    }

    public void deselectObjectFromTable(String command)
    {
    }
   

    public void setEnabled(boolean value)
    {
         pnlBaseCC.setEnabled(value);
         pnlBaseCC.getCct6_txtCPFCNPJ().setEnabled(value);
    }

    public boolean sendCursorToInvalidField(long messageCode)
    {
        // Returns true only for the two codes this class raises, both of which focus the same
        // field; other codes are left to the caller.
        switch (new Long(messageCode).intValue())
        {
            case 51315:   // Obrigatoriedade de CPF/CNPJ
                pnlBaseCC.getCct6_txtCPFCNPJ().requestFocus();
                break;
            case 51316:    // Erro de formatação de CPF/CNPJ
                pnlBaseCC.getCct6_txtCPFCNPJ().requestFocus();
                break;
            default:
                // -- mensagem não tratada por este manipulador
                return false;
        }
        return true;        
    }

    protected void atualizaInteiros()
    {
        // método não utilizado
    }

    protected void atualizaStrings()
    {
        // método não utilizado
    }
   
}
