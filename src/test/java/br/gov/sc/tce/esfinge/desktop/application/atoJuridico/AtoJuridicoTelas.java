package br.gov.sc.tce.esfinge.desktop.application.atoJuridico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;


/** What the legal-acts screen tests do on their screens: lists picked from, fields typed. */
public abstract class AtoJuridicoTelas extends TelaTestSupport {

	/** Chooses the row as a mouse press does: while the selection adjusts, then once it is done. */
	protected static void clicaLinha(final JTable tabela, final int linha) throws Exception {
		inicia(new Runnable() {
			public void run() {
				ListSelectionModel selecao = tabela.getSelectionModel();
				selecao.setValueIsAdjusting(true);
				tabela.setRowSelectionInterval(linha, linha);
				selecao.setValueIsAdjusting(false);
			}
		}).terminou();
	}

	/** Types the texts in the screen's enabled, editable text fields, in the order they show; null skips one. */
	protected static void digita(Container tela, final String... textos) throws Exception {
		final List<Component> campos = new ArrayList<Component>();
		for (Component campo : todos(tela, JTextField.class))
			if (((JTextField) campo).isEditable() && campo.isEnabled())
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

	/** Clicks the command, which must refuse with the message, answers it and waits. */
	protected static void recusa(Container tela, String command, String mensagem) throws Exception {
		JDialog erro = clica(tela, command).espera();
		assertNotNull("an error dialog", erro);
		assertEquals(mensagem, texto(erro).split("\n")[0]);
		responde(erro, JOptionPane.OK_OPTION);
		esperaFim();
	}

	/** Clicks the remove command and confirms the removal, whose question warns of what goes with it (null: nothing). */
	protected static void remove(Container tela, String command, String aviso) throws Exception {
		JDialog confirmacao = clica(tela, command).espera();
		assertNotNull("a confirmation", confirmacao);
		assertEquals(aviso == null ? "" : aviso + "\n", texto(confirmacao).replaceFirst("^[^:]*: ", "").replace("Confirma a exclusão do registro?", ""));
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
	}

	/** The screen's open frame of that class, found once the click that opens it has ended. */
	protected static JInternalFrame abre(Container lista, String command, Class classe) throws Exception {
		clica(lista, command).terminou();
		return tela(classe);
	}
}
