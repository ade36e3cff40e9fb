/*
 * Small Swing helpers the screens share: the titled border of their groups of fields, a row of a
 * form laid out on a GridBagLayout, and the detaching of every listener from a component that is
 * being thrown away, so that nothing the listeners hold keeps the closed screen alive.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.lang.reflect.Method;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class SwingUtils {

	private SwingUtils() {
	}

	/** An etched border titled with the key's text. */
	public static Border getDefaultTitledBorder(String key) {
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MessagesApplication.getString(key));
	}

	/**
	 * Adds a form row to a container laid out by a GridBagLayout: in the row given, the label with
	 * the key's text (none for a null key) right-aligned, then the field beside it, stretched to the
	 * width of the widest field (a text field of no columns is otherwise a few pixels wide).
	 */
	public static void addLinha(Container container, int linha, String rotuloKey, Component campo) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.gridy = linha;
		c.anchor = GridBagConstraints.EAST;
		if (rotuloKey != null)
			container.add(new JLabel(MessagesApplication.getString(rotuloKey)), c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		container.add(campo, c);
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
