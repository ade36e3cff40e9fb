/*
 * The kind of use the program is put to by a unit, which follows the unit's type (the screens
 * test it against the type codes 7 and 8).
 */
package br.gov.sc.tce.esfinge.common.config;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;

public class TipoAplicacao {

	private final int tipoAplicacao;

	public TipoAplicacao(IUnidadeGestora unidadeGestora) {
		this.tipoAplicacao = unidadeGestora.getTipoUnidade().getCodigoTipoUnidade();
	}

	public int getTipoAplicacao() {
		return tipoAplicacao;
	}
}
