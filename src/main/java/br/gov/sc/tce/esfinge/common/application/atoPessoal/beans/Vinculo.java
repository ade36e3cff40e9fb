/*
 * A link (vínculo) between a servidor and a cargo.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import java.io.Serializable;

public class Vinculo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
