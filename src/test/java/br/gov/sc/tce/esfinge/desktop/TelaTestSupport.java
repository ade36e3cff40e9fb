package br.gov.sc.tce.esfinge.desktop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCargo;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import net.sf.hibernate.Session;

/**
 * Base of the screen tests, run under Xvfb: the program started as its main method starts it (unit
 * 1 and competência 201503, from the default settings), and the screens driven through the menu
 * and the action commands of their buttons. A click runs on the event thread; when it opens a
 * modal dialog, the test gets the dialog, answers it and waits for the click to end.
 */
public abstract class TelaTestSupport {

	protected static final int UG = 1;
	protected static final int COMPETENCIA = 201503;

	protected static void iniciaPrograma() throws Exception {
		assertFalse("the screen tests need a display: run them as xvfb-run -a mvn -B -q test",
			GraphicsEnvironment.isHeadless());
		MainClass.main(new String[0]);
	}

	/** Stores rows no screen under test writes, and commits them. */
	protected static void grava(Object... beans) throws Exception {
		Session session = SfingeHibernateSession.getSession("preparo");
		for (Object bean : beans)
			session.save(bean);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	/** Presses the list button of the command and picks the row of the list dialog. */
	protected static void escolheNaLista(Container raiz, String comando, int linha) throws Exception {
		JDialog lista = clica(raiz, comando).espera();
		assertNotNull("the list " + comando, lista);
		selecionaLinha((JTable) procura(lista, JTable.class), linha);
		clica(lista, "SELECIONAR").terminou();
	}

	/** A valid cargo of the unit, of type 1, created in the released competência. */
	protected static Cargo gravaCargo(String codigo, String nome) throws Exception {
		Session session = SfingeHibernateSession.getSession("preparo");
		Cargo cargo = new Cargo();
		cargo.setCodigoCargo(codigo);
		cargo.setNomeCargo(nome);
		cargo.setTipoCargo((TipoCargo) session.load(TipoCargo.class, new Long(1)));
		cargo.setIdentificadorUnidadeGestora(UG);
		cargo.setCompetencia(COMPETENCIA);
		cargo.setDataInicioVigenciaCargo(new GregorianCalendar(2015, 4, 1).getTime());
		session.save(cargo);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
		return cargo;
	}

	/** Runs the code on the event thread and returns its result. */
	protected static <T> T naEdt(final Callable<T> codigo) throws Exception {
		final List<Object> resultado = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					resultado.add(codigo.call());
				} catch (Exception e) {
					resultado.add(e);
				}
			}
		});
		if (resultado.get(0) instanceof Exception)
			throw (Exception) resultado.get(0);
		@SuppressWarnings("unchecked")
		T t = (T) resultado.get(0);
		return t;
	}

	/** An action running on the event thread, which may stop on a modal dialog. */
	protected static class Acao {
		private volatile boolean feita;
		/** The dialogs already showing when the action started, e.g. the one whose button it clicks. */
		private final List<JDialog> antes = dialogosAbertos();

		/** Waits until the action ends (null) or a dialog shows (the dialog). */
		public JDialog espera() throws Exception {
			long limite = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < limite) {
				List<JDialog> abertos = dialogosAbertos();
				abertos.removeAll(antes);
				if (!abertos.isEmpty())
					return abertos.get(0);
				if (feita) {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
						}
					});
					return null;
				}
				Thread.sleep(20);
			}
			fail("the action neither ended nor opened a dialog");
			return null;
		}

		/** Waits for the end of the action, failing if a dialog shows. */
		public void terminou() throws Exception {
			JDialog dialogo = espera();
			assertNull(dialogo == null ? null : "unexpected dialog: " + texto(dialogo), dialogo);
		}
	}

	/** Starts the code on the event thread. */
	protected static Acao inicia(final Runnable codigo) {
		final Acao acao = new Acao();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					codigo.run();
				} finally {
					acao.feita = true;
				}
			}
		});
		return acao;
	}

	/** Clicks the (enabled) button of that action command inside the container. */
	protected static Acao clica(Container raiz, String actionCommand) throws Exception {
		final AbstractButton botao = botao(raiz, actionCommand);
		assertTrue(actionCommand + " is enabled", naEdt(new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(botao.isEnabled());
			}
		}).booleanValue());
		return inicia(new Runnable() {
			public void run() {
				botao.doClick(0);
			}
		});
	}

	/** Clicks the main window's menu entry of that text, in whichever of its menus. */
	protected static Acao clicaMenu(String texto) throws Exception {
		JMenuBar barra = MainClass.appMain.getFrame().getJMenuBar();
		for (int m = 0; m < barra.getMenuCount(); m++) {
			JMenu menu = barra.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				final JMenuItem item = menu.getItem(i);
				if (item != null && texto.equals(item.getText()))
					return inicia(new Runnable() {
						public void run() {
							item.doClick(0);
						}
					});
			}
		}
		fail("no menu entry " + texto);
		return null;
	}

	/** The action shows the error dialog whose text starts so; it is closed. */
	protected static void esperaErro(Acao acao, String inicio) throws Exception {
		JDialog erro = acao.espera();
		assertNotNull("an error dialog", erro);
		assertTrue(texto(erro), texto(erro).startsWith(inicio));
		responde(erro, JOptionPane.OK_OPTION);
		esperaFim();
	}

	/** Waits until no dialog shows and the event thread is idle. */
	protected static void esperaFim() throws Exception {
		inicia(new Runnable() {
			public void run() {
			}
		}).terminou();
	}

	protected static void selecionaLinha(final JTable tabela, final int linha) throws Exception {
		inicia(new Runnable() {
			public void run() {
				tabela.setRowSelectionInterval(linha, linha);
			}
		}).terminou();
	}

	protected static void fecha(final JInternalFrame frame) throws Exception {
		inicia(new Runnable() {
			public void run() {
				frame.dispose();
			}
		}).terminou();
	}

	/** The table's cells, row by row, e.g. [[201503, 10, 8]]. */
	protected static String linhas(final JTable tabela) throws Exception {
		return naEdt(new Callable<String>() {
			public String call() {
				List<List<Object>> linhas = new ArrayList<List<Object>>();
				for (int i = 0; i < tabela.getRowCount(); i++) {
					List<Object> linha = new ArrayList<Object>();
					for (int j = 0; j < tabela.getColumnCount(); j++)
						linha.add(tabela.getValueAt(i, j));
					linhas.add(linha);
				}
				return linhas.toString();
			}
		});
	}

	/** The dialogs showing. */
	protected static List<JDialog> dialogosAbertos() {
		List<JDialog> abertos = new ArrayList<JDialog>();
		Window[] janelas = Window.getWindows();
		for (int i = 0; i < janelas.length; i++)
			if (janelas[i] instanceof JDialog && janelas[i].isShowing())
				abertos.add((JDialog) janelas[i]);
		return abertos;
	}

	/** The text of the option pane in the dialog. */
	protected static String texto(JDialog dialogo) {
		JOptionPane pane = (JOptionPane) procura(dialogo, JOptionPane.class);
		return pane == null ? dialogo.getTitle() : dialogo.getTitle() + ": " + pane.getMessage();
	}

	/** Answers the option pane in the dialog (JOptionPane.YES_OPTION, OK_OPTION...) and waits for it to close. */
	protected static void responde(JDialog dialogo, final int opcao) throws Exception {
		final JOptionPane pane = (JOptionPane) procura(dialogo, JOptionPane.class);
		assertNotNull("an option pane", pane);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pane.setValue(new Integer(opcao));
			}
		});
		long limite = System.currentTimeMillis() + 10000;
		while (dialogo.isShowing() && System.currentTimeMillis() < limite)
			Thread.sleep(20);
		assertTrue("the dialog closed", !dialogo.isShowing());
	}

	/** The open frame of that class on the desktop. */
	protected static JInternalFrame tela(Class classe) {
		JInternalFrame[] frames = MainClass.appMain.getDesktop().getAllFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].getClass() == classe && !frames[i].isClosed())
				return frames[i];
		fail("no open " + classe.getSimpleName());
		return null;
	}

	protected static AbstractButton botao(Container raiz, String actionCommand) {
		List<Component> botoes = todos(raiz, AbstractButton.class);
		for (int i = 0; i < botoes.size(); i++)
			if (actionCommand.equals(((AbstractButton) botoes.get(i)).getActionCommand()))
				return (AbstractButton) botoes.get(i);
		fail("no button " + actionCommand);
		return null;
	}

	/** The first component of the class under the container. */
	protected static Component procura(Container raiz, Class classe) {
		List<Component> achados = todos(raiz, classe);
		return achados.isEmpty() ? null : achados.get(0);
	}

	/** Every component of the class under the container, in the order they were added. */
	protected static List<Component> todos(Container raiz, Class classe) {
		List<Component> achados = new ArrayList<Component>();
		junta(raiz, classe, achados);
		return achados;
	}

	private static void junta(Container raiz, Class classe, List<Component> achados) {
		Component[] filhos = raiz instanceof JMenu ? ((JMenu) raiz).getMenuComponents() : raiz.getComponents();
		for (int i = 0; i < filhos.length; i++) {
			if (classe.isInstance(filhos[i]))
				achados.add(filhos[i]);
			if (filhos[i] instanceof Container)
				junta((Container) filhos[i], classe, achados);
		}
	}
}
