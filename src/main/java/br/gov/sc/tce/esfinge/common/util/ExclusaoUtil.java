/*
 * Counts of the records that depend on one about to be removed, kept in a Map from the dependent
 * bean's class to its count, and the count as the parameter of the removal warning.
 */
package br.gov.sc.tce.esfinge.common.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExclusaoUtil {

	private ExclusaoUtil() {
	}

	/** The number of records in the list; a null list counts as none. */
	public static Integer getTamanhoLista(List lista) {
		return new Integer(lista == null ? 0 : lista.size());
	}

	/** Adds each count of the second map to the count the first holds for the same class. */
	public static void addMap(Map destino, Map origem) {
		if (origem == null)
			return;
		for (Iterator it = origem.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			int soma = contagem(destino, entry.getKey()) + ((Number) entry.getValue()).intValue();
			destino.put(entry.getKey(), new Integer(soma));
		}
	}

	/** The count for the class as text, "0" when the map holds none. */
	public static String getParametroMensagem(Class classe, Map relacionamentos) {
		return String.valueOf(contagem(relacionamentos, classe));
	}

	private static int contagem(Map map, Object classe) {
		Object valor = map == null ? null : map.get(classe);
		return valor == null ? 0 : ((Number) valor).intValue();
	}
}
