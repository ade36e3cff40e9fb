/*
 * Edits a contract/convênio current-account key in a screen panel. The year, legal-text type,
 * contract or convênio number and CPF/CNPJ are held in fields. getContaCorrente joins them into a
 * ContratoConvenio string, and setContaCorrente splits such a string back into panel text. The
 * fields are filled from typed panel values through atualizaInteiros and atualizaStrings, and from
 * list picks through recieveObjectFromTable. A type pick always clears the year and number, so the
 * type must be chosen before the contract or convênio is picked. validateField checks the fields
 * in a fixed order and throws on the first failure.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.IContratoConvenio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContratoConvenio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorContratoConvenio extends ManipuladorBaseContasCorrentes 
{
    /**
     * Year of the key, set from the year text field or a picked contract/convênio; null when
     * missing or not numeric.
     */
    private Integer ano;
    private TipoTextoJuridico tipoTextoJuridico;
    /**
     * A list pick sets only one of numeroContrato and numeroConvenio, matching type 8 or 6;
     * getContaCorrente uses numeroContrato whenever it is non-null.
     */
    private String numeroContrato;
    private String numeroConvenio;
    /**
     * CPF/CNPJ is kept as a Long, so leading zeros of the typed text are not kept.
     */
    private Long   numeroCpfCnpj;


    public ManipuladorContratoConvenio(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia)
    {
        super(pnlBaseCntC, competencia);
    }

    public String getContaCorrente()
    {
        ContratoConvenio bean;
        String numContratoConvenio = null;
        int sizeContratoConvenio = 0;

        // The contract number wins when both are set; either way the number is formatted to width
        // 16.
        if (numeroContrato != null)
        {
            numContratoConvenio = numeroContrato;
            sizeContratoConvenio = 16;
        }
        else
        {
            numContratoConvenio = numeroConvenio;
            sizeContratoConvenio = 16;
        }

        try
        {
            // Example: ano 2010 gives "2010", then the formatted type code, then the number run
            // through Util.formataEspacosEsquerda with width 16, then numeroCpfCnpj as decimal
            // digits passed to ContratoConvenio.colocaZeros; the Integer and Long become text
            // through string concatenation.
            bean = new ContratoConvenio(ano + tipoTextoJuridico.getCodigoFormatado() + Util.formataEspacosEsquerda(numContratoConvenio, sizeContratoConvenio) + ContratoConvenio.colocaZeros(numeroCpfCnpj + ""));
        }
        catch (SfingeBusinessException e)
        {
            // A key the bean rejects yields null rather than an exception, so callers must handle
            // null.
            e.printStackTrace();
            return null;
        }
        return bean.toString();
    }

    public void setContaCorrente(String strContaCorrente)
    {
        ContratoConvenio bean = null;

        try
        {
            // An unparseable string leaves every panel field untouched.
            bean = new ContratoConvenio(strContaCorrente);
        }
        catch (SfingeBusinessException e1)
        {
            e1.printStackTrace();
            return;
        }

        String ano                      = bean.get(IConstantes.ANO).toString().trim();
        String codigoTipoTextoJuridico  = bean.get(IConstantes.TIPO_TEXTO_JURIDICO).toString().trim();

        // Parsing and printing the year normalises it, e.g. "02010" is shown as "2010".
        pnlBaseCC.setTextoCampoCC("getCct_txtAnoContratoConvenio", new Integer(ano).toString());

        // The same number component goes to the contract field for type 8 and to the convênio
        // field for type 6; other codes fill neither.
        if (Integer.parseInt(codigoTipoTextoJuridico) == 8)
            pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato",      bean.get(IConstantes.NUMERO_CONTRATO_CONVENIO).toString().trim());
        else if (Integer.parseInt(codigoTipoTextoJuridico) == 6)
            pnlBaseCC.setTextoCampoCC("getCct_txtNumeroConvenio",      bean.get(IConstantes.NUMERO_CONTRATO_CONVENIO).toString().trim());

        try {
            // Looks up the full type by its code so the panel can show its description; if the
            // lookup fails or the first result is null, a type holding only the code is used
            // instead.
            pnlBaseCC.addParameter("codigoTipoTextoJuridico", codigoTipoTextoJuridico);
            ListTableRetornoOK r = (ListTableRetornoOK)pnlBaseCC.executeAction("TIPOTEXTO_CHAVEUNICA");
            List lst =(List)r.getListResults();
            if (lst.get(0) == null) throw new SfingeScreenException("NADA");
            tipoTextoJuridico =(TipoTextoJuridico)lst.get(0);
        } catch (SfingeScreenException e) {
            System.err.println("ERRO de carga do campo Tipo Texto Jurídico");
            e.printStackTrace();
            tipoTextoJuridico = new TipoTextoJuridico();
            tipoTextoJuridico.setCodigo(Integer.parseInt(codigoTipoTextoJuridico));
        }


        pnlBaseCC.setTextoCampoCC("getCct_txtTipoTextoJuridico", tipoTextoJuridico.getCodigoFormatado() + " - " + tipoTextoJuridico.getDescricao());     

        String cpfCnpj = null;
        IComponente cnpj = bean.get(IConstantes.COMPONENTE_CNPJ);
        IComponente cpf  = bean.get(IConstantes.COMPONENTE_CPF);

        // The CNPJ component is preferred over CPF; new Long drops leading zeros from the
        // displayed digits.
        if (cnpj != null)
            cpfCnpj = bean.get(IConstantes.COMPONENTE_CNPJ).toString().trim();
        else if (cpf != null)
            cpfCnpj = bean.get(IConstantes.COMPONENTE_CPF).toString().trim();

        pnlBaseCC.setTextoCampoCC("getCct_txtNumeroCpfCnpj", new Long(cpfCnpj).toString());
    }

    public void validateField() throws SfingeValidateException
    {
        // Checks run in this order and the first failure is thrown; 51315 marks a missing value
        // and 51316 a bad format.
        if (ano == null )
            throw new SfingeValidateException(51315, new String[]{"Ano"});
        if (numeroContrato == null && numeroConvenio == null)
            throw new SfingeValidateException(51315, new String[]{"Número Contrato/Convênio"});
        if (tipoTextoJuridico == null )
            throw new SfingeValidateException(51315, new String[]{"Tipo Texto Jurídico"});
        // Only types 8 (contract) and 6 (convênio) are accepted.
        if (tipoTextoJuridico.getCodigo() != 8 && tipoTextoJuridico.getCodigo() != 6 )
            throw new SfingeValidateException(51315, new String[]{"Tipo Texto Jurídico"});
        if (numeroCpfCnpj == null )
            throw new SfingeValidateException(51315, new String[]{"CPF/CNPJ"});
        // The Long is turned back into digits for the format check, so leading zeros are not part
        // of what is checked.
        if (!ContratoConvenio.validaFormatoCpfCnpj(numeroCpfCnpj + ""))
            throw new SfingeValidateException(51316, new String[]{"CFP/CNPJ"});
    }

    public void clearFields()
    {
        // Only the fields are cleared; the panel text is left as it is.
        ano                 = null;
        numeroContrato      = null;
        numeroConvenio      = null;
        tipoTextoJuridico   = null;
        numeroCpfCnpj       = null;
    }
    
    public void setTipoTextoJuridico(TipoTextoJuridico tipoTextoJuridico)
    {
        this.tipoTextoJuridico = tipoTextoJuridico;
        String texto = "";
        if (tipoTextoJuridico != null)
        {
            texto = tipoTextoJuridico.getCodigoFormatado() + " - " + tipoTextoJuridico.getDescricao();    
            // Type 8 enables the contract picker and type 6 the convênio picker; any other code
            // leaves the buttons as they were.
            if (tipoTextoJuridico.getCodigo() == 8)   // 8 = Contrato 
                setEnabledBtnContratoConvenio(true);
            else if (tipoTextoJuridico.getCodigo() == 6)    // 6 = Convênio
                setEnabledBtnContratoConvenio(false);
        }
        
        // A null type clears the displayed text.
        pnlBaseCC.setTextoCampoCC("getCct_txtTipoTextoJuridico", texto);
    }
    
    
    public void setAnoNumContratoConvenio(IContratoConvenio contratoConvenio)
    {
        // tipoTextoJuridico must already be set when a non-null pick arrives, because its code
        // decides which number field gets the value.
        if (contratoConvenio != null)
        {
            ano = contratoConvenio.getAnoAssinatura(); 
            if (tipoTextoJuridico.getCodigo() == 8)   // 8 - Contrato 
            {
                numeroContrato = contratoConvenio.getNumeroContratoConvenio();
                // The other number is cleared so getContaCorrente does not pick up a stale one.
                numeroConvenio = null;
            }
            else if (tipoTextoJuridico.getCodigo() == 6) // 6 = Convênio
            {
                numeroConvenio = contratoConvenio.getNumeroContratoConvenio();
                numeroContrato = null;
            }
            else
            {
                numeroContrato = null;
                numeroConvenio = null;                
            }
                
            pnlBaseCC.setTextoCampoCC("getCct_txtAnoContratoConvenio", "" + ano);
            pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato", numeroContrato);
            pnlBaseCC.setTextoCampoCC("getCct_txtNumeroConvenio", numeroConvenio);        
        }
        else
        {
            ano = null;
            numeroContrato = null;
            numeroConvenio = null;
            pnlBaseCC.setTextoCampoCC("getCct_txtAnoContratoConvenio", "");
            pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato", "");
            pnlBaseCC.setTextoCampoCC("getCct_txtNumeroConvenio", "");
        }
    }

    /**
     * Same clearing as the null branch of setAnoNumContratoConvenio; used after a type change so a
     * year and number picked under the old type do not carry over.
     */
    private void anulaAnoNumContratoConvenio()
    {
        ano = null;
        numeroContrato = null;
        numeroConvenio = null;
        pnlBaseCC.setTextoCampoCC("getCct_txtAnoContratoConvenio", "");
        pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato", "");
        pnlBaseCC.setTextoCampoCC("getCct_txtNumeroConvenio", "");
    }

    
    /**
     * Exactly one of the two picker buttons is enabled at a time.
     */
    public void setEnabledBtnContratoConvenio(boolean enabledContrato)
    {
        pnlBaseCC.setEnabledBtn("getCct_btnContrato", enabledContrato);
        pnlBaseCC.setEnabledBtn("getCct_btnConvenio", !enabledContrato);
    }

    public void visibleComponents() 
    {
        pnlBaseCC.setVisibleContratoConvenio();
    }

    /**
     * Copies year and CPF/CNPJ from the integer-field map. An absent key keeps the current value,
     * while non-numeric text sets it to null so validateField reports it as missing.
     */
    protected void atualizaInteiros()
        {
            if (getInteiros() != null)
            {
                Object obj = getInteiros().get("txtAnoContratoConvenio");
                if (obj != null)
                {
                    try
                    {
                        ano = new Integer((String)obj);
                    }
                    catch (NumberFormatException e)
                    {
                        ano = null;
                    }
                }
                obj = getInteiros().get("txtNumeroCpfCnpj");
                if (obj != null)
                {
                    try
                    {
                        numeroCpfCnpj = new Long((String)obj);
                    }
                    catch (NumberFormatException e)
                    {
                        numeroCpfCnpj = null;
                    }
                }
            }
        }

        /**
         * Copies the typed numbers; absent or empty entries leave the current value unchanged.
         */
        protected void atualizaStrings()
        {
            if (getStrings() != null)
            {
                String obj = (String)getStrings().get("txtNumeroContrato");
                if (obj != null && obj.length() > 0)
                    numeroContrato = obj;
                obj = (String)getStrings().get("txtNumeroConvenio");
                if (obj != null && obj.length() > 0)
                    numeroConvenio = obj;
            }
        }

    public void recieveObjectFromTable(IListTableObject listTableObject, String command)
    {
        // Picking a type resets the year and number, since they depend on the type.
        if (command.equals("LIST_TIPO_TEXTO") || command.equals("LIST_TIPO_TEXTO_CONTRATOCONVENIO" ))
        {
            setTipoTextoJuridico((TipoTextoJuridico)listTableObject);
            anulaAnoNumContratoConvenio();
        }
        else if (command.equals("LIST_CONTRATO") || command.equals("PRI_LIST_CONVENIO_OBRIG"))
        {
            setAnoNumContratoConvenio((IContratoConvenio)listTableObject);
        }
    }

    public void deselectObjectFromTable(String command)
    {
        if (command.equals("LIST_TIPO_TEXTO") || command.equals("LIST_TIPO_TEXTO_CONTRATOCONVENIO"))
        {
            setTipoTextoJuridico(null);
            anulaAnoNumContratoConvenio();
        }
        else if (command.equals("LIST_CONTRATO") || command.equals("PRI_LIST_CONVENIO_OBRIG"))
        {
            setAnoNumContratoConvenio(null);
        }
    }
   

}
