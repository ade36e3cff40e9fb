/*
 * Small Swing helpers the screens share: the titled border of their groups of fields, and the
 * detaching of every listener from a component that is being thrown away, so that nothing the
 * listeners hold keeps the closed screen alive.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class SwingUtils {

	private SwingUtils() {
	}

	/** An etched border titled with the key's text. */
	public static Border getDefaultTitledBorder(String key) {
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MessagesApplication.getString(key));
	}

	/**
	 * Removes every listener the component holds: for each getXxxListeners() it offers, each
	 * listener returned is passed to its removeXxxListener.
	 */
	public static void removeAllListeners(Component component) {
		if (component == null)
			return;
		Method[] metodos = component.getClass().getMethods();
		for (int i = 0; i < metodos.length; i++) {
			Method get = metodos[i];
			String nome = get.getName();
			if (!nome.startsWith("get") || !nome.endsWith("Listeners") || get.getParameterTypes().length != 0
					|| !get.getReturnType().isArray()
					|| !EventListener.class.isAssignableFrom(get.getReturnType().getComponentType()))
				continue;
			Class tipo = get.getReturnType().getComponentType();
			try {
				Method remove = component.getClass().getMethod(
					"remove" + nome.substring(3, nome.length() - 1), new Class[] { tipo });
				Object[] listeners = (Object[]) get.invoke(component, new Object[0]);
				for (int j = 0; j < listeners.length; j++)
					remove.invoke(component, new Object[] { listeners[j] });
			} catch (NoSuchMethodException e) {
				// A getter without its remover: nothing to detach through it.
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
