/*
 * The esfera (sphere of government) of the logged-in unit's ente, as the screens test it:
 * getTipoEsfera() is the esfera's code, 1 for estadual and 2 for municipal.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames.objects;

public class TipoEsferaLogado {

	private final long tipoEsfera;

	public TipoEsferaLogado(long tipoEsfera) {
		this.tipoEsfera = tipoEsfera;
	}

	public long getTipoEsfera() {
		return tipoEsfera;
	}
}
