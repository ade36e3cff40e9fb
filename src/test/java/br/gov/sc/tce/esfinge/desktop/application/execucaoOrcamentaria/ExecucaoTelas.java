package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria;

import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/** What the budget-execution screen tests do on their screens. */
public abstract class ExecucaoTelas extends TelaTestSupport {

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

	/** Presses the list button of the command and picks the row of the list dialog. */
	protected static void escolheNaLista(Container raiz, String comando, int linha) throws Exception {
		JDialog lista = clica(raiz, comando).espera();
		assertNotNull("the list " + comando, lista);
		selecionaLinha((JTable) procura(lista, JTable.class), linha);
		clica(lista, "SELECIONAR").terminou();
	}

	/** The table that is the nth (from 0) under the container. */
	protected static JTable tabela(Container raiz, int n) {
		return (JTable) todos(raiz, JTable.class).get(n);
	}
}
