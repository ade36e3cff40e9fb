/*
 * Holds the year, creditor and CPF/CNPJ number of an Ano/Credor current-account entry and converts
 * between them and the AnoCredor string form. atualizaInteiros and atualizaStrings copy text from
 * the base class maps returned by getInteiros and getStrings into the three fields. validateField
 * checks those fields, and getContaCorrente joins them into an AnoCredor string. setContaCorrente
 * goes the other way: it parses a string and writes its parts into the panel text fields, without
 * touching the fields. clearFields resets all three to null.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.AnoCredor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

/**
 * Esta Classe gerencia os componentes usados para editar <strong>Ano /
 * Credor</strong> da Conta Corrente
 *
 */
public class ManipuladorAnoCredor extends ManipuladorBaseContasCorrentes {

    /**
     * Null until atualizaInteiros parses a number, and set back to null when parsing fails.
     */
    protected Integer ano;
    protected String credor;
    protected Long numeroCpfCnpj;

    public ManipuladorAnoCredor(PnlCadBaseContasCorrentesPUView pnlBaseCntC,
	    int competencia) {
	super(pnlBaseCntC, competencia);
    }

    /** {@inheritDoc} */
    @Override
    public String getContaCorrente() {
	AnoCredor anoCredor = null;
	try {
	    // The key is the year digits, then credor passed through Util.formataEspacosDireita with
	    // width 32, then the number passed through AnoCredor.colocaZeros; ano must already be
	    // non-null, which validateField checks.
	    anoCredor = new AnoCredor(ano.toString()
		    + Util.formataEspacosDireita(credor, 32) + AnoCredor.colocaZeros(numeroCpfCnpj+""));
	    return anoCredor.toString();
	} catch (SfingeBusinessException e) {
	    // A rejected key is only printed, so callers get null and must handle it.
	    e.printStackTrace();
	}
	return null;
    }

    /** {@inheritDoc} */
    @Override
    public void setContaCorrente(String contaCorrente)
	    throws SfingeApplicationException {
	AnoCredor anoCredor = null;
	try {
	    // If the string is not a valid AnoCredor, the method returns early and the panel keeps its
	    // current text.
	    anoCredor = new AnoCredor(contaCorrente);
	} catch (SfingeBusinessException e) {
	    e.printStackTrace();
	    return;
	}
	pnlBaseCC.setTextoCampoCC("getCct_txtAno", anoCredor
		.get(IConstantes.ANO).toString());
	pnlBaseCC.setTextoCampoCC("getCct_txtCredor", anoCredor.get(
		IConstantes.CREDOR).toString());
	String cpfCnpj = null;

	IComponente cnpj = anoCredor.get(IConstantes.COMPONENTE_CNPJ);
	IComponente cpf = anoCredor.get(IConstantes.COMPONENTE_CPF);

	// When both components are present, the CNPJ wins over the CPF.
	if (cnpj != null) {
	    cpfCnpj = anoCredor.get(IConstantes.COMPONENTE_CNPJ).toString()
		    .trim();
	} else if (cpf != null) {
	    cpfCnpj = anoCredor.get(IConstantes.COMPONENTE_CPF).toString()
		    .trim();

	}
	// Going through Long drops leading zeros, so "01234567890" is shown as "1234567890".
	pnlBaseCC.setTextoCampoCC("getCct_txtNumeroCpfCnpj", new Long(cpfCnpj)
		.toString());
    }

    /** {@inheritDoc} */
    @Override
    public void validateField() throws SfingeValidateException {
	// Checks run in order and report only the first missing field with code 51315; a number in the
	// wrong format uses code 51316.
	if (ano == null)
	    throw new SfingeValidateException(51315, new String[] { "Ano" });
	if (credor == null || credor.trim().length() == 0)
	    throw new SfingeValidateException(51315, new String[] { "Credor" });
	if (numeroCpfCnpj == null)
	    throw new SfingeValidateException(51315,
		    new String[] { "CPF/CNPJ" });
	if (!(AnoCredor.validaFormato(numeroCpfCnpj+"")))
	    throw new SfingeValidateException(51316,
		    new String[] { "CFP/CNPJ" });
    }

    
    /** {@inheritDoc}*/
    @Override
    public void clearFields() {
	ano = null;
	credor = null;
	numeroCpfCnpj = null;
    }

    /**
     * Sets the pnlBaseCC fields Visible
     */
    public void visibleComponents() {
	pnlBaseCC.setVisibleAnoCredor();

    }

    /**
     * {@inheritDoc}
     */
    public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
    }

    /**
     * {@inheritDoc}
     */
    public void deselectObjectFromTable(String command) {
    }
    
    
    /** {@inheritDoc}*/
    protected void atualizaInteiros(){
	if (this.getInteiros() != null) {

	    // A missing key keeps the previous value, while non-numeric text sets ano to null so that
	    // validateField reports it as missing.
	    if (this.getInteiros().get("txtAno") != null) {
		try {
		    this.ano = new Integer((String) this.getInteiros().get("txtAno"));
		} catch (NumberFormatException e) {
		    this.ano = null;
		}
	    }

	    if (this.getInteiros().get("txtNumeroCpfCnpj") != null) {
		try {
		    this.numeroCpfCnpj = new Long((String) this.getInteiros().get("txtNumeroCpfCnpj"));
		} catch (NumberFormatException e) {
		    this.numeroCpfCnpj = null;
		}
	    }

	}		
    }
    
    
    /** {@inheritDoc}*/
    protected void atualizaStrings(){
	// credor is kept untrimmed; validateField trims it only to test for emptiness.
	if ((this.getStrings() != null) && (this.getStrings().get("txtCredor") != null)) {
	    credor = this.getStrings().get("txtCredor").toString();
	}	
    }
}
