/*
 * Builds and parses funded-debt current-account codes from two sources: the authorizing-law year
 * typed by the user, read in atualizaInteiros, and a Divida picked from a table through
 * recieveObjectFromTable and setDadosDivida. getContaCorrente concatenates them into a
 * DividaFundada code. setContaCorrente splits such a code and writes the parts into panel fields.
 * getContaCorrente dereferences divida without a null check, so validateField has to run first.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DividaFundada;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class ManipuladorDividaFundada extends ManipuladorBaseContasCorrentes {

	/**
	 * Parsed from "txtAnoLeiAutorizativa"; null when the text does not parse.
	 */
	private Integer anoLeiAutorizativa;
	private Divida divida;

	public ManipuladorDividaFundada(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
		super(pnlBaseCntC, competencia);
	}

	public String getContaCorrente() {
		DividaFundada bean = null;
		try {
			// Layout: typed year, contract number padded with spaces to 16 by
			// Util.formataEspacosEsquerda, the Divida's year, then its law number padded to 16. A
			// null year would be concatenated as the text "null", which validateField rejects.
			bean = new DividaFundada(anoLeiAutorizativa + Util.formataEspacosEsquerda(this.divida.getNumerocontratodivida(), 16)
					+ this.divida.getAnoLeiAutorizativa()+ Util.formataEspacosEsquerda(divida.getNumeroleiautorizativa(), 16));
		} catch (SfingeBusinessException e) {
			// A rejected code is printed and null is returned.
			e.printStackTrace();
			return null;
		}
		return bean.toString();
	}

	public void setContaCorrente(String strContaCorrente) {
		DividaFundada bean = null;
		try {
			bean = new DividaFundada(strContaCorrente);
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}
		
		// Segments are read by IConstantes key and trimmed; the years pass through Integer, which
		// drops any leading zeros before display.
		String anoLeiAutorizativa = bean.get(IConstantes.ANO_LEI_AUTORIZATIVA).toString().trim();
		String numeroLeiAutorizativa = bean.get(IConstantes.NUMERO_CONTRATO).toString().trim();

		this.pnlBaseCC.setTextoCampoCC("getCct_txtAnoLeiAutorizativa", new Integer(anoLeiAutorizativa).toString());
		this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroLeiAutorizativa", numeroLeiAutorizativa);
		
		String anoContrato = bean.get(IConstantes.ANO_CONTRATO).toString().trim();
		String numeroContrato = bean.get(IConstantes.NUMERO_LEI_AUTORIZATIVA).toString().trim();
		
		this.pnlBaseCC.setTextoCampoCC("getCct_txtAnoContrato", new Integer(anoContrato).toString());
		this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato", numeroContrato);

	}

	public void validateField() throws SfingeValidateException {
		
		// Checks stop at the first failure; a null divida is caught before its getters are called.
		if (this.anoLeiAutorizativa == null) {
			throw new SfingeValidateException(51315L, new String[] { "Ano Lei Autorizativa" });
		}	
		if(this.divida == null){
			throw new SfingeValidateException(51315L, new String[] { "Número Lei Autorizativa" });
		}
		if(this.divida.getNumeroleiautorizativa() == null)
			throw new SfingeValidateException(51315L, new String[] { "Número Lei Autorizativa" });
		if(this.divida.getAnoLeiAutorizativa() == null)
			throw new SfingeValidateException(51315L, new String[] { "Ano Contrato" });
		if(this.divida.getNumerocontratodivida() == null)
			throw new SfingeValidateException(51315L, new String[] { "Número Contrato" });
	}

	public void clearFields() {
		this.anoLeiAutorizativa = null;
		this.divida = null;
	}

	/**
	 * Fills the three contract-related panel fields from the picked Divida, and clears them on
	 * null; the typed year field is never touched here.
	 */
	public void setDadosDivida(Divida divida) {
		this.divida = divida;
		if(divida != null){
		    this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroLeiAutorizativa", divida.getNumerocontratodivida());
		    this.pnlBaseCC.setTextoCampoCC("getCct_txtAnoContrato", divida.getAnoLeiAutorizativa()+"");
		    this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato", divida.getNumeroleiautorizativa());
		}else{
		    this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroLeiAutorizativa", "");			
		    this.pnlBaseCC.setTextoCampoCC("getCct_txtAnoContrato", "");			
		    this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroContrato", "");	
		}
	}

	public void visibleComponents() {
		this.pnlBaseCC.setVisibleDividaFundada();
	}

	@Override
	protected void atualizaInteiros() {
		// A null map or missing key keeps the previous year; non-numeric text sets it to null.
		if (getInteiros() != null) {
			// Ano Lei Autorizativa
			Object obj = getInteiros().get("txtAnoLeiAutorizativa");
			if (obj != null) {
				try {
					anoLeiAutorizativa= new Integer((String) obj);
				} catch (NumberFormatException e) {
					anoLeiAutorizativa= null;
				}
			}
		}
	}

	@Override
	protected void atualizaStrings() {
		
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_DIVIDA")) {
			setDadosDivida((Divida) listTableObject);
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_DIVIDA")) {
			setDadosDivida(null);
		}
	}
}
