package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria;


import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.awt.Component;
import java.awt.Container;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/** What the budget-execution screen tests do on their screens. */
public abstract class ExecucaoTelas extends TelaTestSupport {

	/** Stores data through the registry, as ManagerTestSupport.executa does, with the parameters as key, value... */
	protected static RetornoOK executa(String function, Object... parametros) throws Exception {
		Entrada entrada = new Entrada("preparo", UG, function);
		for (int i = 0; i < parametros.length; i += 2)
			entrada.addParameter((String) parametros[i], parametros[i + 1]);
		return SfingeManager.execute(entrada);
	}

	/** A day of 2015 (month from 1). */
	protected static Date dia(int mes, int dia) {
		return new GregorianCalendar(2015, mes - 1, dia).getTime();
	}

	/** Sets the date of the first date field under the container. */
	protected static void data(Container raiz, final Date data) throws Exception {
		final PnlDateChooser campo = (PnlDateChooser) procura(raiz, PnlDateChooser.class);
		naEdt(new Callable<Object>() {
			public Object call() {
				campo.setDate(data);
				return null;
			}
		});
	}

	/** Opens the list screen of the menu entry and returns it. */
	protected static JInternalFrame abreMenu(String texto, Class tela) throws Exception {
		clicaMenu(texto).terminou();
		return tela(tela);
	}

	/** Types the texts, in order, in the fields of the class under the container (null leaves a field). */
	protected static void digita(Container raiz, Class classe, final String... textos) throws Exception {
		final List<Component> campos = todos(raiz, classe);
		naEdt(new Callable<Object>() {
			public Object call() {
				for (int i = 0; i < textos.length; i++)
					if (textos[i] != null)
						((JTextComponent) campos.get(i)).setText(textos[i]);
				return null;
			}
		});
	}

	/** The table that is the nth (from 0) under the container. */
	protected static JTable tabela(Container raiz, int n) {
		return (JTable) todos(raiz, JTable.class).get(n);
	}
}
