/*
 * Keeps the whole bank account as one ContaBancariaExt fetched from the backend, and shows its
 * bank, agency, account and name on the panel. setContaCorrente parses a stored string, replaces
 * the result with the full record from the LOAD_CONTA_BANCARIA action and displays it. A pick from
 * the LIST_CONTA_BANCARIA_EXT_LUPA table swaps the record directly. Every display path goes
 * through setContaBancariaNaTela, which clears the panel when no account is held, and
 * getContaCorrente writes the account back out as its string.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt.RetornoOKContaBancariaExt;

public class ManipuladorContaBancaria2009 extends ManipuladorBaseContasCorrentes {

    /**
     * Null means no account is selected; it is protected and shared with subclasses.
     */
    protected ContaBancariaExt contaBancariaExt = null;

    public ManipuladorContaBancaria2009(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
        super(pnlBaseCntC, competencia);
    }

    @Override
    public String getContaCorrente() {
        // With no account the key is the empty string.
        if (contaBancariaExt != null)
            return (contaBancariaExt.toString());
        else
            return "";
    }

    /*
     * Monta a conta bancaria a partir da string, carrega seus dados completos e os exibe na tela
     */
    @Override
    public void setContaCorrente(String strContaCorrente) throws SfingeApplicationException {
        // A string that fails to parse is only printed, and the previous account stays in place
        // with nothing loaded or shown.
        try {
            this.contaBancariaExt = new ContaBancariaExt(strContaCorrente);

        } catch (SfingeBusinessException e1) {
            e1.printStackTrace();
            return;
        }
        // The load must run before the display, because it replaces the parsed object with the
        // backend record that carries the name.
        loadContaBancaria();
        setContaBancariaNaTela();

    }

    protected void loadContaBancaria() throws SfingeApplicationException {
        // The parsed account is sent as parameter ContaBancariaExt; a failed action and an empty
        // result both raise application error 51350.
        this.pnlBaseCC.addParameter("ContaBancariaExt", this.contaBancariaExt);
        RetornoOKContaBancariaExt r;
        try {
            r = (RetornoOKContaBancariaExt) this.pnlBaseCC.executeAction("LOAD_CONTA_BANCARIA");
        } catch (SfingeScreenException e) {
            throw new SfingeApplicationException(51350L);
        }
        if (r.getContaBancariaExt() == null) {
            throw new SfingeApplicationException(51350L);
        }
        this.contaBancariaExt = r.getContaBancariaExt();
    }

    @Override
    public void validateField() throws SfingeValidateException {
        // Passes only when an account is held and both its bank and agency codes pass
        // Util.validateStrInteger; every failure reports the single label "Conta Bancária".
        if (this.contaBancariaExt == null || !Util.validateStrInteger(new Integer(this.contaBancariaExt.getCodigoBanco()).toString())
                || !Util.validateStrInteger(new Integer(this.contaBancariaExt.getCodigoAgenciaBancaria()).toString()))
            throw new SfingeValidateException(51315L, new String[] { "Conta Bancária" });
    }

    @Override
    public void clearFields() {
        pnlBaseCC.setTextoCampoCC("getCct_txtCodBanco", "");
        pnlBaseCC.setTextoCampoCC("getCct_txtCodAgenciaBancaria", "");
        pnlBaseCC.setTextoCampoCC("getCct_txtCodContaBancaria", "");
        pnlBaseCC.setTextoCampoCC("getCct_txtTipoCodContaBancaria", "");
        pnlBaseCC.setTextoCampoCC("getCct_txtNomeContaBancaria", "");

        setEnabled(true);

        // Dropping the account makes getContaCorrente return "" and validateField fail.
        this.contaBancariaExt = null;
    }

    @Override
    public void visibleComponents() {
        pnlBaseCC.setVisibleSolicitarDadosBanco2009();
    }

    @Override
    protected void atualizaInteiros() {

    }

    @Override
    protected void atualizaStrings() {

    }

    @Override
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
        if (command.equals("LIST_CONTA_BANCARIA_EXT_LUPA")) {
            // The table object is taken as the full record without calling LOAD_CONTA_BANCARIA.
            this.contaBancariaExt = (ContaBancariaExt) listTableObject;
            setContaBancariaNaTela();
        }
    }

    @Override
    public void deselectObjectFromTable(String command) {
        if (command.equals("LIST_CONTA_BANCARIA_EXT_LUPA")) {
            this.contaBancariaExt = null;
            // Showing a null account clears the panel through clearFields.
            setContaBancariaNaTela();
        }
    }

    public void setContaBancariaNaTela() {
        if (this.contaBancariaExt == null) {
            // clearFields dispatches to any override, so in a ManipuladorContaBancaria2013 a
            // cleared account also drops its destination selections.
            clearFields();
        } else {
            // Bank and agency pass through Integer so they show without leading zeros; the account
            // number is trimmed.
            pnlBaseCC.setTextoCampoCC("getCct_txtCodBanco", new Integer(this.contaBancariaExt.getCodigoBanco()).toString());
            pnlBaseCC.setTextoCampoCC("getCct_txtCodAgenciaBancaria", new Integer(this.contaBancariaExt.getCodigoAgenciaBancaria())
                    .toString());
            pnlBaseCC.setTextoCampoCC("getCct_txtCodContaBancaria", this.contaBancariaExt.getCodigoContaBancaria().trim());
            pnlBaseCC.setTextoCampoCC("getCct_txtNomeContaBancaria", this.contaBancariaExt.getNomeConta());
        }
    }

    /**
     * The visible panel is cast to PnlCelulaBanco2009, so this needs that panel on screen; the
     * account, the name and the lookup button are toggled before the base controls.
     */
    @Override
    public void setEnabled(boolean value) {
        ((PnlCelulaBanco2009) pnlBaseCC.getPainelVisivel()).getCct_txtCodContaBancaria().setEnabled(value);
        ((PnlCelulaBanco2009) pnlBaseCC.getPainelVisivel()).getCct_txtNomeContaBancaria().setEnabled(value);
        ((PnlCelulaBanco2009) pnlBaseCC.getPainelVisivel()).getCct_btnContaBancaria().setEnabled(value);
        super.setEnabled(value);
    }

}
