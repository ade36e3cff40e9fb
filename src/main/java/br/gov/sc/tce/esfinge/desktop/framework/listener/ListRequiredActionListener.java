/*
 * The listener of a list button ("lupa"). When the button is pressed it asks the managers for the
 * rows of its command through the panel's executeAction (a ListTableRetornoOK, filtered by any
 * parameter the panel added first), shows them in a modal dialog, its columns titled by the texts
 * of the rows' IListTableObject column keys and filled with their values, and hands the row the
 * user picks back to the panel through recieveObjectFromTable(row, command), or tells the panel
 * through deselectObjectFromTable(command) that the user cleared the pick. The command is the one
 * given, or else the action command of the button pressed; the same string comes back to the panel.
 */
package br.gov.sc.tce.esfinge.desktop.framework.listener;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class ListRequiredActionListener implements ActionListener {

	private final PnlInner pnlInner;
	private final String command;
	private final int[] columnWidths;

	/** The command null means the action command of the button pressed; the widths may be null. */
	public ListRequiredActionListener(PnlInner pnlInner, String command, int[] columnWidths) {
		this.pnlInner = pnlInner;
		this.command = command;
		this.columnWidths = columnWidths;
	}

	public void actionPerformed(ActionEvent e) {
		String comando = command != null ? command : e.getActionCommand();
		List linhas;
		try {
			RetornoOK retorno = pnlInner.executeAction(comando);
			linhas = retorno instanceof ListTableRetornoOK ? ((ListTableRetornoOK) retorno).getListResults() : null;
		} catch (SfingeScreenException ex) {
			// executeAction has shown the error; no list opens.
			return;
		}
		String titulo = e.getSource() instanceof JComponent ? ((JComponent) e.getSource()).getToolTipText() : null;
		Dialogo dialogo = new Dialogo(titulo != null ? titulo : comando, linhas == null ? new ArrayList() : linhas);
		dialogo.setVisible(true);
		if (dialogo.limpo)
			pnlInner.deselectObjectFromTable(comando);
		else if (dialogo.escolhido != null)
			pnlInner.recieveObjectFromTable(dialogo.escolhido, comando);
	}

	/** The rows in a table, with Selecionar (or a double click), Limpar and Cancelar. */
	private class Dialogo extends JDialog {

		private static final long serialVersionUID = 1L;

		private IListTableObject escolhido;
		private boolean limpo;

		Dialogo(String titulo, final List linhas) {
			super(SwingUtilities.getWindowAncestor(pnlInner), MessagesApplication.getString(titulo),
				DEFAULT_MODALITY_TYPE);
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			final String[] colunas = linhas.isEmpty() ? new String[0]
				: ((IListTableObject) linhas.get(0)).getColumnNamesForTable();
			final JTable tabela = new JTable(new AbstractTableModel() {
				private static final long serialVersionUID = 1L;

				public int getRowCount() {
					return linhas.size();
				}

				public int getColumnCount() {
					return colunas.length;
				}

				public String getColumnName(int column) {
					return MessagesApplication.getString(colunas[column]);
				}

				public Object getValueAt(int row, int column) {
					return ((IListTableObject) linhas.get(row)).getValuesForTable()[column];
				}
			});
			tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			for (int i = 0; columnWidths != null && i < columnWidths.length && i < colunas.length; i++)
				tabela.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
			if (!linhas.isEmpty())
				tabela.setRowSelectionInterval(0, 0);

			final ActionListener seleciona = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int linha = tabela.getSelectedRow();
					if (linha >= 0) {
						escolhido = (IListTableObject) linhas.get(linha);
						dispose();
					}
				}
			};
			tabela.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2)
						seleciona.actionPerformed(null);
				}
			});
			JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			botoes.add(botao("BTN_SELECIONAR", "SELECIONAR", seleciona));
			botoes.add(botao("BTN_LIMPAR", "LIMPAR", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					limpo = true;
					dispose();
				}
			}));
			botoes.add(botao("BTN_CANCELAR", "CANCELAR", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			}));
			JScrollPane rolagem = new JScrollPane(tabela);
			rolagem.setPreferredSize(new Dimension(500, 250));
			getContentPane().add(rolagem, BorderLayout.CENTER);
			getContentPane().add(botoes, BorderLayout.SOUTH);
			pack();
			setLocationRelativeTo(pnlInner);
		}

		private JButton botao(String key, String actionCommand, ActionListener listener) {
			JButton botao = new JButton(MessagesApplication.getString(key));
			botao.setActionCommand(actionCommand);
			botao.addActionListener(listener);
			return botao;
		}
	}
}
