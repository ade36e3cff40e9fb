package br.gov.sc.tce.esfinge.desktop.application.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;


import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JTextField;


/** What the personnel-acts screen tests do on their screens: lists picked from, fields typed. */
public abstract class AtoPessoalTelas extends TelaTestSupport {

	protected static Servidor gravaServidor(String matricula, String nome) throws Exception {
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula(matricula);
		servidor.setNomeServidor(nome);
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);
		return servidor;
	}

	/**
	 * Types the texts in the screen's editable text fields (dates included), in the order they
	 * show; a null text leaves its field as it is.
	 */
	protected static void digita(Container tela, final String... textos) throws Exception {
		final List<Component> campos = new ArrayList<Component>();
		for (Component campo : todos(tela, JTextField.class))
			if (((JTextField) campo).isEditable())
				campos.add(campo);
		naEdt(new Callable<Object>() {
			public Object call() {
				for (int i = 0; i < textos.length; i++)
					if (textos[i] != null)
						((JTextField) campos.get(i)).setText(textos[i]);
				return null;
			}
		});
	}
}
