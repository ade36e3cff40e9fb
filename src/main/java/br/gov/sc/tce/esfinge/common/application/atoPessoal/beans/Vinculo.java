/*
 * A link (vínculo) between a servidor and a cargo.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import java.io.Serializable;

/**
 * Plain Serializable bean with no validation: id defaults to 0, and servidor and cargo default to
 * null until set.
 */
public class Vinculo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Servidor servidor;
	private Cargo cargo;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Servidor getServidor() {
		return servidor;
	}

	/**
	 * The setters keep the given references as they are, so the link shares its Servidor and Cargo
	 * objects with the caller.
	 */
	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}
}
