package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis;

import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;


/** What the accounting screen tests do besides the budget-execution ones: rows stored before the start, fields typed, records opened from their lists. */
public abstract class ContabilTelas extends ExecucaoTelas {

	/** The n-th list (table under a text field and an open button) of the screen. */
	protected static PnlListBtnOpen lista(Container tela, int n) {
		return (PnlListBtnOpen) todos(tela, PnlListBtnOpen.class).get(n);
	}

	/** Chooses the row of the list, then opens the edit screen with its open button. */
	protected static JInternalFrame abreLinha(PnlListBtnOpen lista, int linha, Class classe) throws Exception {
		if (linha >= 0)
			selecionaLinha(lista.getTblDataViewCompetencia(), linha);
		clica(lista.getOpenButton()).terminou();
		return tela(classe);
	}

	protected static Acao clica(final AbstractButton botao) {
		return inicia(new Runnable() {
			public void run() {
				botao.doClick(0);
			}
		});
	}

	/** Types the texts into the fields, in pairs: field, text, field, text... */
	protected static void digita(final Object... camposETextos) throws Exception {
		naEdt(new Callable<Object>() {
			public Object call() {
				for (int i = 0; i < camposETextos.length; i += 2)
					((JTextComponent) camposETextos[i]).setText((String) camposETextos[i + 1]);
				return null;
			}
		});
	}

	/** Removes the record of the screen, once the removal is confirmed. */
	protected static void remove(Container tela, String comando) throws Exception {
		JDialog confirmacao = clica(tela, comando).espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
	}
}
