/*
 * A date field: its first child is the text field holding the date as dd/MM/yyyy, its second the
 * button that opens a month calendar to pick the day from. Text that is not a valid date reads as
 * no date. Built with GridBagConstraints, the two parts are laid out side by side with a copy of
 * them (insets, anchor and fill), in the constraints' cell and the next.
 */
package br.gov.sc.tce.esfinge.desktop.framework.components.generic;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PnlDateChooser extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String FORMATO = "dd/MM/yyyy";
	private static final Locale PT_BR = new Locale("pt", "BR");

	private final JTextField txtData;
	private final JButton btnCalendario;

	public PnlDateChooser() {
		this(null);
	}

	public PnlDateChooser(GridBagConstraints constraints) {
		txtData = new JLengthTextField(FORMATO.length());
		txtData.setColumns(FORMATO.length());
		btnCalendario = new JButton("...");
		btnCalendario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				escolheNoCalendario();
			}
		});
		if (constraints == null) {
			setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
			add(txtData);
			add(btnCalendario);
		} else {
			setLayout(new GridBagLayout());
			GridBagConstraints c = (GridBagConstraints) constraints.clone();
			add(txtData, c);
			c = (GridBagConstraints) constraints.clone();
			c.gridx = constraints.gridx == GridBagConstraints.RELATIVE ? GridBagConstraints.RELATIVE : constraints.gridx + 1;
			add(btnCalendario, c);
		}
	}

	/** The date typed or picked; null when the text is empty or not a valid dd/MM/yyyy date. */
	public Date getDate() {
		String texto = txtData.getText().trim();
		if (texto.length() == 0)
			return null;
		SimpleDateFormat formato = new SimpleDateFormat(FORMATO);
		formato.setLenient(false);
		try {
			return formato.parse(texto);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Shows the date; null empties the field. */
	public void setDate(Date date) {
		txtData.setText(date == null ? "" : new SimpleDateFormat(FORMATO).format(date));
	}

	public void clearDate() {
		setDate(null);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		txtData.setEnabled(enabled);
		btnCalendario.setEnabled(enabled);
	}

	/** Puts the focus on the calendar button. */
	public void requestFocusBotao() {
		btnCalendario.requestFocus();
	}

	/** A modal month calendar, on the field's month (today's when empty); a day picked fills the field. */
	private void escolheNoCalendario() {
		final Calendar mes = Calendar.getInstance();
		Date atual = getDate();
		if (atual != null)
			mes.setTime(atual);
		mes.set(Calendar.DAY_OF_MONTH, 1);

		Window janela = SwingUtilities.getWindowAncestor(this);
		final JDialog dialogo = new JDialog(janela, JDialog.DEFAULT_MODALITY_TYPE);
		dialogo.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		final JLabel titulo = new JLabel("", SwingConstants.CENTER);
		final JPanel dias = new JPanel(new GridLayout(0, 7, 2, 2));
		final Runnable[] monta = new Runnable[1];
		monta[0] = new Runnable() {
			public void run() {
				titulo.setText(new SimpleDateFormat("MMMM yyyy", PT_BR).format(mes.getTime()));
				dias.removeAll();
				String[] semana = new DateFormatSymbols(PT_BR).getShortWeekdays();
				for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++)
					dias.add(new JLabel(semana[d], SwingConstants.CENTER));
				for (int i = Calendar.SUNDAY; i < mes.get(Calendar.DAY_OF_WEEK); i++)
					dias.add(new JLabel());
				int ultimo = mes.getActualMaximum(Calendar.DAY_OF_MONTH);
				for (int dia = 1; dia <= ultimo; dia++) {
					final int escolhido = dia;
					JButton botao = new JButton(String.valueOf(dia));
					botao.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							Calendar data = (Calendar) mes.clone();
							data.set(Calendar.DAY_OF_MONTH, escolhido);
							setDate(data.getTime());
							dialogo.dispose();
						}
					});
					dias.add(botao);
				}
				dias.revalidate();
				dias.repaint();
				dialogo.pack();
			}
		};
		JButton anterior = new JButton("<");
		anterior.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mes.add(Calendar.MONTH, -1);
				monta[0].run();
			}
		});
		JButton seguinte = new JButton(">");
		seguinte.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mes.add(Calendar.MONTH, 1);
				monta[0].run();
			}
		});
		JPanel topo = new JPanel(new BorderLayout());
		topo.add(anterior, BorderLayout.WEST);
		topo.add(titulo, BorderLayout.CENTER);
		topo.add(seguinte, BorderLayout.EAST);
		dialogo.getContentPane().add(topo, BorderLayout.NORTH);
		dialogo.getContentPane().add(dias, BorderLayout.CENTER);
		monta[0].run();
		dialogo.setLocationRelativeTo(btnCalendario);
		dialogo.setVisible(true);
	}
}
