/*
 * A stored record: its identifier, the name of the identifier property, and the unit that owns it.
 */
package br.gov.sc.tce.esfinge.generico.application;

public interface IObjectIdentifier {

	int getIdentificador();

	void setIdentificador(int identificador);

	String getIdentificadorAttributeName();

	int getIdentificadorUnidadeGestora();

	void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora);
}
