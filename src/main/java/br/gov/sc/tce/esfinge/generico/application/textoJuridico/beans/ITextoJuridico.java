/*
 * A screen told when a legal text (TextoJuridico) is inserted, updated or removed elsewhere.
 */
package br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans;

public interface ITextoJuridico {

	void setInsereTextoJuridico(TextoJuridico textoJuridico);

	void setUpdateTextoJuridico(TextoJuridico textoJuridico);

	void setRemoveTextoJuridico();
}
