/*
 * A manager's reply: the message code of what was done (5 for a read, an entity code for a
 * write). Subclasses carry the records.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import java.io.Serializable;

public class RetornoOK implements Serializable {

	private static final long serialVersionUID = 1L;

	private long messageCode;

	public RetornoOK() {
	}

	public RetornoOK(long messageCode) {
		this.messageCode = messageCode;
	}

	public long getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(long messageCode) {
		this.messageCode = messageCode;
	}
}
