/*
 * Builds a Swing form for an accounting movement: a read-only account text area, a read-only
 * movement-type field with a list-selection button, two radio buttons naming two months of the
 * released period, and debit and credit number fields. It places these around two panels that the
 * base class inserts into the same grid. The constructor runs initialize, which creates labels,
 * then text components (including the month buttons), then the list button, then styles and
 * positions them. Each step reads fields set by the steps before it. postInitialize then hands the
 * end date of the released period to the base class as a parameter, and callers reach every
 * component through the getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa.PnlCadBaseCodigoContaReceitaDespesaView;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PnlCadMovimentoContabilPUView extends PnlCadBaseCodigoContaReceitaDespesaView {

	private long competenciaAtual = 0;

	private JPanel mainPanel = null;

	private JPanel cadPanel = null;

	private JPanel pnlTpMovContabil = null;

	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;

	public JTextArea txtContaContabil = null;
	private JScrollPane jscpNomeConta = null;

	private JTextField txtTpMovContabil = null;

	private JNumberTextField txtValorDebito = null;
	private JNumberTextField txtValorCredito = null;

	private JRadioButton rbMes1 = null;
	private JRadioButton rbMes2 = null;
	/**
	 * This button joins the month group but is never placed on the panel. Selecting it is a way to
	 * leave both visible months unselected, because a ButtonGroup keeps at most one member
	 * selected.
	 */
	private JRadioButton rbMesHidden = null;
	private ButtonGroup btngMesAno = null;

	private JButtonListSelection btnListTpMovContabil = null;

	@Override
	public void postInitialize() {
		// The final date of the released period is sent as text in year-month-day form with a
		// four-digit year, for example 2024-06-30.
		this.addParameter("dataCompetencia", new SimpleDateFormat("yyyy-MM-dd").format(super.getCompetenciaLiberada().getFinalCompetencia()));
	}

	@Override
	public void enableComponents(boolean enable) {
		// The account text area is not toggled here; componentRule keeps it non-editable in every
		// state.
		txtTpMovContabil.setEnabled(enable);
		txtValorDebito.setEnabled(enable);
		txtValorCredito.setEnabled(enable);
		rbMes1.setEnabled(enable);
		rbMes2.setEnabled(enable);
		btnListTpMovContabil.setEnabled(enable);
	}

	@Override
	public void editableComponents(boolean editable) {
	}
	
	@Override
	protected void componentRule() {

		// The base rule runs first, then the two fields below are made non-editable, with a white
		// background and gray text set explicitly.
		super.componentRule();
		final Color colorGray = new Color(0x666666);

		txtContaContabil.setEditable(false);
		txtContaContabil.setBackground(Color.white);
		txtContaContabil.setForeground(colorGray);

		txtTpMovContabil.setEditable(false);
		txtTpMovContabil.setBackground(Color.white);
		txtTpMovContabil.setForeground(colorGray);

	}

	private JPanel componentPosition() {

		final GridBagLayout gridBagLayout = new GridBagLayout();
		mainPanel = new JPanel(gridBagLayout);

		// padrões para os componentes
		final Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 5;
		ins.bottom = 5;
		ins.right = 5;
		ins.top = 0;

		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = ins;
		// The value 21 is GridBagConstraints.LINE_START, which aligns to the left edge in a
		// left-to-right orientation.
		gridBagConstraints.anchor = 21; // WEST

		// Both month buttons must already exist here, because verificaMes creates them during
		// initializeText.
		btngMesAno.add(rbMes1);
		btngMesAno.add(rbMes2);

		btngMesAno.add(rbMesHidden);

		// Labels fill column 0 at rows 0, 2, 3, 5 and 6. Row 1 is left to the base class panel,
		// and row 4 holds the second month button under the same label as the first.
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		mainPanel.add(lbl1, gridBagConstraints);

		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridx = 0;
		mainPanel.add(lbl2, gridBagConstraints);

		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridx = 0;
		mainPanel.add(lbl3, gridBagConstraints);

		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridx = 0;
		mainPanel.add(lbl4, gridBagConstraints);

		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridx = 0;
		mainPanel.add(lbl5, gridBagConstraints);

		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 1;

		mainPanel.add(jscpNomeConta, gridBagConstraints);

		final Insets insSec = new Insets(0, 0, 0, 0);
		insSec.left = 0;
		insSec.bottom = 0;
		insSec.right = 5;
		insSec.top = 0;

		// With the default relative grid positions, the movement-type field and its button sit
		// side by side in add order, with 5 pixels of space on the right of each.
		final GridBagConstraints cSec = new GridBagConstraints();
		cSec.insets = insSec;

		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridx = 1;

		pnlTpMovContabil.add(txtTpMovContabil, cSec);
		pnlTpMovContabil.add(btnListTpMovContabil, cSec);

		mainPanel.add(pnlTpMovContabil, gridBagConstraints);

		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridx = 1;

		mainPanel.add(rbMes1, gridBagConstraints);

		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridx = 1;

		mainPanel.add(rbMes2, gridBagConstraints);

		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridx = 1;

		mainPanel.add(txtValorDebito, gridBagConstraints);

		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridx = 1;

		mainPanel.add(txtValorCredito, gridBagConstraints);

		// gridwidth is widened to 5 only after every single-cell component is added. GridBagLayout
		// copies the constraints on each add, so setting the width earlier would make those
		// components span five columns too.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 5;
		super.setPnlCodigoContaReceitaDespesa(mainPanel, gridBagConstraints); 	
		
		// gridwidth is still 5 from the step above, so the base class panel for current accounts
		// gets the full width on the last row.
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 5;
		super.setPnlContasCorrentes(mainPanel, gridBagConstraints);

		return mainPanel;

	}

	private void initializeOther() {
		pnlTpMovContabil = new JPanel(new GridBagLayout());
		// The same command string is used for the listener and for the button, so both refer to
		// one list.
		btnListTpMovContabil = new JButtonListSelection(
				super.getListRequiredActionListener("LIST_TIPO_MOVIMENTO_CONTABIL", new int[] { 200, 800 }),
				MessagesApplication.getString("PnlMovimentoContabilCadastro.list.1.0"), "LIST_TIPO_MOVIMENTO_CONTABIL");
	}

	@Override
	protected void initializeText() {
		super.initializeText();
		txtContaContabil = new JLengthTextArea(100);
		txtContaContabil.setRows(2);
		txtContaContabil.setColumns(46);
		txtContaContabil.setLineWrap(true);
		// 22 and 31 keep the vertical scrollbar always shown and never show a horizontal one. Long
		// account names therefore wrap onto the two visible rows.
		jscpNomeConta = new JScrollPane(txtContaContabil, 22, 31);

		txtTpMovContabil = new JTextField();
		txtTpMovContabil.setPreferredSize(new Dimension(310, 20));

		// This must run before btngMesAno is built or used, because it creates rbMes1 and rbMes2
		// and reads the released period from the base class.
		verificaMes();

		rbMesHidden = new JRadioButton();

		btngMesAno = new ButtonGroup();

		txtValorDebito = new JNumberTextField(7);
		txtValorDebito.setPreferredSize(new Dimension(145, 20));

		txtValorCredito = new JNumberTextField(7);
		txtValorCredito.setPreferredSize(new Dimension(145, 20));
		
		// A preferred size was already set explicitly, so the layout keeps using 145 by 20
		// whatever the column count is.
		txtValorDebito.setColumns(20);
		txtValorCredito.setColumns(20);
	}

	@Override
	protected void initializeLabel() {
		super.initializeLabel();
		lbl1 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.1"));
		lbl2 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.2"));
		lbl3 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.3"));
		lbl4 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.4"));
		lbl5 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.5"));
	}

	private void initialize() {
		// The order matters: componentRule and componentPosition dereference fields that the three
		// initialize calls create.
		initializeLabel();
		initializeText();
		initializeOther();
		componentRule();
		// 20 shows the vertical scrollbar only when needed, and 31 never shows a horizontal one.
		add(new JScrollPane(componentPosition(), 20, 31), "Center");
	}

	@Override
	public void clearFields() {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	/**
	 * A period code from "01" to "06" names a pair of months. Code n labels months 2n-1 and 2n, so
	 * "03" with "2024" gives "Mai / 2024" and "Jun / 2024". Any other code leaves both buttons
	 * with empty text.
	 */
	public void addMesAno(String mesCompetencia, String anoCompetencia) {
		if (mesCompetencia.equals("01")) {
			rbMes1.setText(new StringBuilder("Jan").append(" / ").append(anoCompetencia).toString());
			rbMes2.setText(new StringBuilder("Fev").append(" / ").append(anoCompetencia).toString());

		}
		if (mesCompetencia.equals("02")) {
			rbMes1.setText(new StringBuilder("Mar").append(" / ").append(anoCompetencia).toString());
			rbMes2.setText(new StringBuilder("Abr").append(" / ").append(anoCompetencia).toString());
		}
		if (mesCompetencia.equals("03")) {
			rbMes1.setText(new StringBuilder("Mai").append(" / ").append(anoCompetencia).toString());
			rbMes2.setText(new StringBuilder("Jun").append(" / ").append(anoCompetencia).toString());

		}
		if (mesCompetencia.equals("04")) {
			rbMes1.setText(new StringBuilder("Jul").append(" / ").append(anoCompetencia).toString());
			rbMes2.setText(new StringBuilder("Ago").append(" / ").append(anoCompetencia).toString());

		}
		if (mesCompetencia.equals("05")) {
			rbMes1.setText(new StringBuilder("Set").append(" / ").append(anoCompetencia).toString());
			rbMes2.setText(new StringBuilder("Out").append(" / ").append(anoCompetencia).toString());

		}
		if (mesCompetencia.equals("06")) {
			rbMes1.setText(new StringBuilder("Nov").append(" / ").append(anoCompetencia).toString());
			rbMes2.setText(new StringBuilder("Dez").append(" / ").append(anoCompetencia).toString());

		}
	}

	public void verificaMes() {
		String anoCompetencia;
		String mesCompetencia;
		// The period number must have at least six digits, read as four for the year and two for
		// the period code; for example, 202403 gives "2024" and "03". A shorter number makes
		// substring throw StringIndexOutOfBoundsException.
		anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
		mesCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);

		rbMes1 = new JRadioButton("");
		rbMes2 = new JRadioButton("");

		addMesAno(mesCompetencia, anoCompetencia);
	}

	public PnlCadMovimentoContabilPUView(FrmGeneric frm) {
		super(frm);
		initialize();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	public JButtonListSelection getBtnListTpMovContabil() {
		return btnListTpMovContabil;
	}

	public JPanel getCadPanel() {
		return cadPanel;
	}

	public long getCompetenciaAtual() {
		return competenciaAtual;
	}

	public JLabel getLbl1() {
		return lbl1;
	}

	public JLabel getLbl2() {
		return lbl2;
	}

	public JLabel getLbl3() {
		return lbl3;
	}

	public JLabel getLbl4() {
		return lbl4;
	}

	public JLabel getLbl5() {
		return lbl5;
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public JPanel getPnlTpMovContabil() {
		return pnlTpMovContabil;
	}

	public JTextArea getTxtContaContabil() {
		return txtContaContabil;
	}

	public ButtonGroup getBtngMesAno() {
		return btngMesAno;
	}

	public JRadioButton getRbMes1() {
		return rbMes1;
	}

	public JRadioButton getRbMesHidden() {
		return rbMesHidden;
	}

	public JRadioButton getRbMes2() {
		return rbMes2;
	}

	public JTextField getTxtTpMovContabil() {
		return txtTpMovContabil;
	}

	public JNumberTextField getTxtValorCredito() {
		return txtValorCredito;
	}

	public JNumberTextField getTxtValorDebito() {
		return txtValorDebito;
	}
	
	
}
