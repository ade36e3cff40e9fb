/*
 * Keeps the authorizing-law year and number for a securities-debt current account.
 * getContaCorrente joins them into a DividaMobiliaria code, and setContaCorrente splits such a
 * code back into panel fields. The year comes from the integer map in atualizaInteiros and the
 * number from the string map in atualizaStrings. Both table callbacks do nothing, since no value
 * here is picked from a list.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DividaMobiliaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class ManipuladorDividaMobiliaria extends ManipuladorBaseContasCorrentes {

	private Integer anoLeiAutorizativa;
	private String numeroLeiAutorizativa;

	public ManipuladorDividaMobiliaria(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
		super(pnlBaseCntC, competencia);
	}

	public String getContaCorrente() {
		DividaMobiliaria bean = null;
		try {
			// The year is followed by the law number, padded with spaces to 16 characters by
			// Util.formataEspacosEsquerda; a rejected code yields null.
			bean = new DividaMobiliaria(anoLeiAutorizativa + Util.formataEspacosEsquerda(numeroLeiAutorizativa, 16));
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}
		return bean.toString();
	}

	public void setContaCorrente(String strContaCorrente) {
		DividaMobiliaria bean = null;
		try {
			bean = new DividaMobiliaria(strContaCorrente);
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}
		String anoLeiAutorizativa = bean.get(IConstantes.ANO_LEI_AUTORIZATIVA).toString().trim();

		String numeroLeiAutorizativa = bean.get(IConstantes.NUMERO_LEI_AUTORIZATIVA).toString().trim();

		// The Integer round trip drops any leading zeros from the year before it is shown.
		this.pnlBaseCC.setTextoCampoCC("getCct_txtAnoLeiAutorizativa", new Integer(anoLeiAutorizativa).toString());
		this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroLeiAutorizativa", numeroLeiAutorizativa);

	}

	public void validateField() throws SfingeValidateException {
		if (anoLeiAutorizativa == null) {
			throw new SfingeValidateException(51315L, new String[] { "Ano Lei Autorizativa" });
		}
		// Runs after the null check, so unboxing cannot fail; years below 1900 get their own code
		// with no arguments.
		if(anoLeiAutorizativa < 1900){
		    throw new SfingeValidateException(6901L, new String[0]);
		}
		if (numeroLeiAutorizativa == null) {
			throw new SfingeValidateException(51315L, new String[] { "Número Lei Autorizativa" });
		}
	}

	public void clearFields() {
		this.anoLeiAutorizativa = null;
		this.numeroLeiAutorizativa = null;
	}

	public void visibleComponents() {
		this.pnlBaseCC.setVisibleDividaMobiliaria();
	}

	@Override
	protected void atualizaInteiros() {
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
		if (getStrings() != null) {
			// numeroLeiAutorizativa
			String obj = (String) getStrings().get("txtNumeroLeiAutorizativa");
			// An empty or missing entry keeps the previous number instead of clearing it; only
			// clearFields resets it to null.
			if (obj != null && obj.length() > 0) {
				numeroLeiAutorizativa = obj;
			}
		}
	}

	/**
	 * No list selection feeds this account type, so both callbacks are empty.
	 */
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}
}
