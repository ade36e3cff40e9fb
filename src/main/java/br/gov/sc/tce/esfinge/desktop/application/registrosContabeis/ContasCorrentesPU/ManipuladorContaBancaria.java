/*
 * Edits a bank-account key made of bank, agency, account number and account type, moving it
 * between one composite string and the panel's text fields. setContaCorrente splits a stored
 * string into the text fields and looks up the account type through a panel action.
 * atualizaInteiros copies the typed values from getInteiros into the fields, and getContaCorrente
 * joins them back into a string. The four fields are shared state: clearFields and deselection
 * null them, and validateField fails until each is set again. A table pick with the
 * LIST_TIPO_CONTA_BANCARIA command fills the type.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorContaBancaria extends ManipuladorBaseContasCorrentes {
    
    /**
     * Chosen account type; it is set by setContaCorrente or by a table pick through
     * setTipoContaBancaria, and nulled by clearFields.
     */
    private TipoContaBancaria tipoContaBancaria = null;
    /**
     * Bank, agency and account as last read by atualizaInteiros; all three start as null and
     * setContaCorrente does not change them.
     */
    private Integer codBanco;
    private Integer agencia;
    private String conta;

    public ManipuladorContaBancaria(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
        super(pnlBaseCntC, competencia);
    }

    @Override
    public String getContaCorrente() {
       ContaBancaria contaBancaria = new ContaBancaria();
        
        try{
            // Widths 4, 6 and 10 go to the Util formatters for bank, agency and account. A null in
            // any of the four fields throws while the arguments are built, the exception is only
            // printed, and the string of a bean whose components were never set is returned.
            contaBancaria.setComponentes(Util.formataZeroEsquerda(codBanco.toString(), 4),
                                                            Util.formataZeroEsquerda(agencia.toString(), 6),
                                                            Util.formataEspacosEsquerda(conta, 10),
                                                            tipoContaBancaria.toString());
            
        }catch(Exception e){
            e.printStackTrace();
        }
        return contaBancaria.toString();
    }

    @Override
    public void setContaCorrente(String strContaCorrente) {
        
        ContaBancaria contaBancaria;
        try {
            contaBancaria = new ContaBancaria(strContaCorrente);
        } catch (SfingeBusinessException e1) {
            e1.printStackTrace();
            return;
        }
        
        // The account component is trimmed; bank and agency are kept as stored until they are
        // shown below.
        String codBanco = contaBancaria.get(IConstantes.NUMERO_BANCO).toString();
        String agencia = contaBancaria.get(IConstantes.AGENCIA_BANCO).toString();
        String conta = contaBancaria.get(IConstantes.CONTA_BANCO).toString().trim();
        
        // Passing through Integer drops leading zeros, so a stored bank "0001" is shown as "1"; a
        // component that is not a whole number makes this throw NumberFormatException out of the
        // method.
        pnlBaseCC.setTextoCampoCC("getCct_txtCodBanco",new Integer(codBanco).toString());
        pnlBaseCC.setTextoCampoCC("getCct_txtCodAgenciaBancaria",new Integer(agencia).toString() );
        pnlBaseCC.setTextoCampoCC("getCct_txtCodContaBancaria", conta);
        
//      busca na base os dados do tipo de conta
        try {
            // The parsed type code is sent as parameter codigoTipoContaBancaria to the
            // GET_TIPO_CONTA_BANCARIA_BY_CODIGO action, and only the first row of the result is
            // used.
            Integer codigoTipoContaBancaria = new Integer(((TipoContaBancaria)contaBancaria.get(IConstantes.TIPO_CONTA_BANCO)).getCodigo());
            pnlBaseCC.addParameter("codigoTipoContaBancaria", codigoTipoContaBancaria);
            ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_TIPO_CONTA_BANCARIA_BY_CODIGO");
            List lst = (List) r.getListResults();
            // A null first row is turned into SfingeScreenException so it takes the same fallback
            // as a failed action.
            if (lst.get(0) == null) {
                throw new SfingeScreenException("NADA");
            }
            tipoContaBancaria = (TipoContaBancaria) lst.get(0);
        } catch (SfingeScreenException e) {
            System.err.println("ERRO de carga do campo Conta Bancaria");
            e.printStackTrace();
            // On failure, the type parsed from the string is kept, so the type field still shows
            // what that parsed type formats to.
            tipoContaBancaria = (TipoContaBancaria) contaBancaria.get(IConstantes.TIPO_CONTA_BANCO);
        }
        pnlBaseCC.setTextoCampoCC("getCct_txtTipoCodContaBancaria", tipoContaBancaria.getCodigoDescricaoFormatado());
    }

    @Override
    public void validateField() throws SfingeValidateException {
        // Checks run in field order, so only the first missing value is reported; each uses
        // message 51315 with that field's label.
        if(codBanco == null)
            throw new SfingeValidateException(51315L,new String[]{"Banco"});            
        if(agencia == null)
            throw new SfingeValidateException(51315L, new String[]{"Agência Bancária"});           
        if(conta == null)
            throw new SfingeValidateException(51315L, new String[]{"Conta Corrente"});
        if(tipoContaBancaria == null)
            throw new SfingeValidateException(51315L, new String[]{"Tipo Conta Bancária"});
    }

    /**
     * The visible panel is cast to PnlCelulaBanco, so this needs that panel on screen; only the
     * agency, bank and account fields are blanked.
     */
    @Override
    public void clearFields() {
        ((PnlCelulaBanco) pnlBaseCC.getPainelVisivel()).getCct_txtCodContaBancaria().setEnabled(true);
        ((PnlCelulaBanco) pnlBaseCC.getPainelVisivel()).getCct_txtCodAgenciaBancaria().setText("");;
        ((PnlCelulaBanco) pnlBaseCC.getPainelVisivel()).getCct_txtCodBanco().setText("");
        ((PnlCelulaBanco) pnlBaseCC.getPainelVisivel()).getCct_txtCodContaBancaria().setText("");
        setEnabled(true);
        
        // Nulling the values makes validateField fail until they are read in again.
        agencia = null;
        codBanco = null;
        conta = null;
        tipoContaBancaria = null;
    }

    @Override
    public void visibleComponents() {
        pnlBaseCC.setVisibleSolicitarDadosBanco();
    }

    @Override
    protected void atualizaInteiros() {
        // A value is read only when its key is present, so an absent key keeps the old value. Text
        // that is not a whole number sets bank or agency to null, e.g. "12a" gives null. The
        // account is kept as text, so leading zeros and letters stay.
        if (this.getInteiros() != null) {
                Object obj = this.getInteiros().get("txtCodBanco");
                if (obj != null) {
                    try {
                        codBanco = new Integer((String) obj);
                    } catch (NumberFormatException e) {
                        codBanco = null;
                    }
                }
                obj = this.getInteiros().get("txtCodAgenciaBancaria");
                if (obj != null) {
                    try {
                        agencia = new Integer((String) obj);
                    } catch (NumberFormatException e) {
                        agencia = null;
                    }
                }

                obj = this.getInteiros().get("txtCodContaBancaria");
                if (obj != null) {
                    try {
                        conta = (String) obj;
                    } catch (NumberFormatException e) {
                        conta = null;
                    }
                }

            obj = this.getInteiros().get("txtTipoCodContaBancaria");

        }

    }

    @Override
    protected void atualizaStrings() { 

    }

    /**
     * Only LIST_TIPO_CONTA_BANCARIA is handled; any other command is ignored.
     */
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
        if (command.equals("LIST_TIPO_CONTA_BANCARIA")) {
            this.setTipoContaBancaria((TipoContaBancaria) listTableObject);
        }
    }

    public void deselectObjectFromTable(String command) {
        if (command.equals("LIST_TIPO_CONTA_BANCARIA")) {
            this.setTipoContaBancaria(null);
        }
    }

    /**
     * Stores the type and mirrors it into the type text field, blanking that field when the type
     * is null.
     */
    public void setTipoContaBancaria(TipoContaBancaria tipoContaBancaria) {
        this.tipoContaBancaria = tipoContaBancaria;
        String texto = "";
        if (tipoContaBancaria != null) {
            texto = tipoContaBancaria.getCodigoDescricaoFormatado();
        }
        pnlBaseCC.setTextoCampoCC("getCct_txtTipoCodContaBancaria", texto);
    }

    @Override
    public void setEnabled(boolean value){
        ((PnlCelulaBanco) pnlBaseCC.getPainelVisivel()).getCct_txtCodContaBancaria().setEnabled(value);
        // The account field is toggled first, then the base class handles its own controls.
        super.setEnabled(value);
    }
    
}
