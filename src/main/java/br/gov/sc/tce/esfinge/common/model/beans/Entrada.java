/*
 * One request to a manager: the session that owns the Hibernate work, the logged-in unit, the
 * function name ("SUB_" and the screen's action) and the named parameters the screen added.
 */
package br.gov.sc.tce.esfinge.common.model.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Entrada implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String sessionID;
	private final int identificadorUnidadeGestora;
	private final String function;
	private final Map parameters = new HashMap();

	public Entrada(String sessionID, int identificadorUnidadeGestora, String function) {
		this.sessionID = sessionID;
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
		this.function = function;
	}

	public String getSessionID() {
		return sessionID;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public String getFunction() {
		return function;
	}

	public void addParameter(String key, Object value) {
		parameters.put(key, value);
	}

	public Object getParameterObject(String key) {
		return parameters.get(key);
	}

	/**
	 * Numeric parameters may arrive as any Number; a missing one throws NullPointerException.
	 */
	public long getParameterLong(String key) {
		return ((Number) parameters.get(key)).longValue();
	}

	public int getParameterInt(String key) {
		return ((Number) parameters.get(key)).intValue();
	}

	public String getParameterString(String key) {
		return (String) parameters.get(key);
	}
}
