/*
 * A titled group of the legal-acts list screens: a text field showing the row chosen and, beside
 * it, the group's open button (if any), above the table. Emptying the field drops the choice of the
 * table's row, so the open button then opens a new record.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico;

import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlGrupoLista extends JPanel {

	private static final long serialVersionUID = 1L;

	public PnlGrupoLista(String titulo, JTextField campo, JButton botao, JTable tabela) {
		super(new GridBagLayout());
		setBorder(SwingUtils.getDefaultTitledBorder(titulo));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = 50;
		c.anchor = GridBagConstraints.NORTHWEST;
		add(campo, c);
		if (botao != null) {
			c.gridx = 1;
			c.anchor = GridBagConstraints.NORTHEAST;
			add(botao, c);
		}
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.weightx = 100;
		c.weighty = 80;
		c.fill = GridBagConstraints.BOTH;
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(560, 110));
		add(rolagem, c);
	}

	/** The text field of the table's row chosen. */
	public static JTextField campoId(final JTable tabela) {
		final JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(200, 20));
		campo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (campo.getText().trim().equals(""))
					tabela.clearSelection();
			}
		});
		return campo;
	}

	/** The bean of the row chosen in a table of a PropriedadesTableModel, or null. */
	public static Object selecionado(JTable tabela) {
		int linha = tabela.getSelectedRow();
		return linha < 0 ? null : ((PropriedadesTableModel) tabela.getModel()).getObject(linha);
	}

	/** Puts the model in the table and empties the field of the row chosen: no row is chosen. */
	public static void recarrega(JTable tabela, JTextField campo, PropriedadesTableModel model) {
		tabela.clearSelection();
		tabela.setModel(model);
		campo.setText("");
	}

	/** Shows the property of the row chosen in the field. */
	public static void mostraEscolhido(final JTable tabela, final JTextField campo, final String propriedade) {
		tabela.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int linha = tabela.getSelectedRow();
				if (!e.getValueIsAdjusting() && linha >= 0)
					campo.setText(String.valueOf(((PropriedadesTableModel) tabela.getModel()).getPropriedade(linha, propriedade)));
			}
		});
	}
}
