/*
 * A report's reply: the filled JasperPrint, which may be null, with its status code.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import net.sf.jasperreports.engine.JasperPrint;

public class RetornoOKRelatorio extends RetornoOK {

	private static final long serialVersionUID = 1L;

	private final JasperPrint jasperPrint;

	public RetornoOKRelatorio(long messageCode, JasperPrint jasperPrint) {
		super(messageCode);
		this.jasperPrint = jasperPrint;
	}

	public JasperPrint getJasperPrint() {
		return jasperPrint;
	}
}
