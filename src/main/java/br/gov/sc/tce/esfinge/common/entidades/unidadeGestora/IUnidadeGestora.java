/*
 * The unidade gestora (managing unit) whose records the program keeps: its identifier, code,
 * acronym, type and the ente (government body) it belongs to.
 */
package br.gov.sc.tce.esfinge.common.entidades.unidadeGestora;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;

public interface IUnidadeGestora {

	long getId();

	int getCodigoUnidade();

	String getSiglaUnidade();

	TipoUnidade getTipoUnidade();

	Ente getEnte();
}
