/*
 * Builds and parses the account string for a person responsible for asset damage, made of year,
 * process number and CPF/CNPJ. getContaCorrente assembles the string and setContaCorrente only
 * writes the parsed parts into the panel boxes. The held values are filled from the typed text by
 * atualizaInteiros and atualizaStrings. Nothing is picked from lists, so the table event methods
 * do nothing.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ResponsavelDanoPatrimonio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class ManipuladorResponsavelDanoPatrimonio extends ManipuladorBaseContasCorrentes {

	/**
	 * CPF/CNPJ is held as a Long, so leading zeros are lost and must be restored when building the
	 * string.
	 */
	private Integer ano;
	private String numeroProcesso;
	private Long numeroCpfCnpj;

	public ManipuladorResponsavelDanoPatrimonio(PnlCadBaseContasCorrentesPUView pnlBaseCntC,int competencia) {
		super(pnlBaseCntC, competencia);
	}

	public String getContaCorrente() {
		ResponsavelDanoPatrimonio bean = null;
		try {
			// numeroCpfCnpj + "" gives the decimal digits without leading zeros, which colocaZeros
			// pads back to full width.
			bean = new ResponsavelDanoPatrimonio(ano +
                                                 Util.formataEspacosEsquerda(numeroProcesso, 16) +
                                                 ResponsavelDanoPatrimonio.colocaZeros(numeroCpfCnpj + ""));
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}
		return bean.toString();
	}

	/**
	 * Writes only the panel boxes; the fields take the values when the typed text is read back.
	 */
	public void setContaCorrente(String strContaCorrente) {
		ResponsavelDanoPatrimonio bean = null;
		try {
			bean = new ResponsavelDanoPatrimonio(strContaCorrente);
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}

		String ano = bean.get(IConstantes.ANO).toString().trim();
		String numeroProcesso = bean.get(IConstantes.NUMERO_PROCESSO).toString().trim();
		

		// Parsing drops leading zeros, so an ano of "0023" shows as "23".
		pnlBaseCC.setTextoCampoCC("getCct_txtAno", new Integer(ano).toString());
		pnlBaseCC.setTextoCampoCC("getCct_txtNumeroProcesso", numeroProcesso);

        String cpfCnpj = null;
        IComponente cnpj = bean.get(IConstantes.COMPONENTE_CNPJ);
        IComponente cpf = bean.get(IConstantes.COMPONENTE_CPF);
        
        // A CNPJ component is preferred; a CPF component is read only when no CNPJ is present.
        if(cnpj != null)
        	cpfCnpj = bean.get(IConstantes.COMPONENTE_CNPJ).toString().trim();
        
        else if(cpf != null)
        	cpfCnpj = bean.get(IConstantes.COMPONENTE_CPF).toString().trim();
        
        // Shows the number without leading zeros, matching how atualizaInteiros stores it as a
        // Long.
        pnlBaseCC.setTextoCampoCC("getCct_txtNumeroCpfCnpj", (new Long(cpfCnpj)).toString());
	}

	/**
	 * Stops at the first failure: a year under 1900 gives 6901 with no arguments, missing values
	 * give 51315, and a malformed CPF/CNPJ gives 51316.
	 */
	public void validateField() throws SfingeValidateException {
		if (this.ano == null)
			throw new SfingeValidateException(51315L, new String[] { "Ano" });
		else if (this.ano.intValue() < 1900)
			throw new SfingeValidateException(6901L, new String[] {});
		else if (this.numeroProcesso == null)
			throw new SfingeValidateException(51315L, new String[] { "Número Processo" });
		else if (this.numeroCpfCnpj == null)
			throw new SfingeValidateException(51315L, new String[] { "CPF/CNPJ" });
		else if (! ResponsavelDanoPatrimonio.validaFormatoCpfCnpj(numeroCpfCnpj + ""))
			throw new SfingeValidateException(51316L, new String[] { "CFP/CNPJ" });
	}

	public void clearFields() {
		this.ano = null;
		this.numeroProcesso = null;
		this.numeroCpfCnpj = null;
	}

	public void visibleComponents() {
		this.pnlBaseCC.setVisibleResponsavelDanoPatrimonio();
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {

	}

	public void deselectObjectFromTable(String command) {

	}

	/**
	 * Text that is not a valid number becomes null, so typing "12a" for the year later makes
	 * validateField report "Ano" as missing.
	 */
	protected void atualizaInteiros() {
		if (getInteiros() != null) {
			Object obj = getInteiros().get("txtAno");
			if (obj != null)
				try {
					this.ano = new Integer((String) obj);
				} catch (NumberFormatException e) {
					this.ano = null;
				}

			obj = getInteiros().get("txtNumeroCpfCnpj");
			if (obj != null)
				try {
					this.numeroCpfCnpj = new Long((String) obj);
				} catch (NumberFormatException e) {
					this.numeroCpfCnpj = null;
				}
		}
	}

	/**
	 * Empty text is ignored, so erasing the process number box leaves the previous value in place.
	 */
	protected void atualizaStrings() {
		if (getStrings() != null) {
			String obj = (String) getStrings().get("txtNumeroProcesso");
			if (obj != null && obj.length() > 0)
				this.numeroProcesso = obj;
		}
	}
         
              
}
