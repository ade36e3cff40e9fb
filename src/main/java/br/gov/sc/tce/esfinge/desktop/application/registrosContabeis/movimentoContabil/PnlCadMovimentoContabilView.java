/*
 * Builds the same accounting-movement form as PnlCadMovimentoContabilPUView, but directly on
 * PnlInner. Its rows hold only its own fields, with no extra base panels, and the form is added
 * without a scroll pane. The constructor runs initialize, which creates labels, then text
 * components (including the month buttons named after the released period), then the list button,
 * and then styles and positions them. Each step depends on fields set by the ones before it.
 * postInitialize does nothing here, and callers reach every component through the getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PnlCadMovimentoContabilView extends PnlInner {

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
	 * This button is grouped with the two months but never shown. Selecting it clears the visible
	 * choice, because the group allows at most one selected button.
	 */
	private JRadioButton rbMesHidden = null;
	private ButtonGroup btngMesAno = null;

	private JButtonListSelection btnListTpMovContabil = null;

	private void componentRule() {

		// The two fields are filled only through code paths outside this class's input. They stay
		// non-editable, with a white background and gray text set explicitly.
		Color colorGray = new Color(0x666666);

		txtContaContabil.setEditable(false);
		txtContaContabil.setBackground(Color.white);
		txtContaContabil.setForeground(colorGray);

		txtTpMovContabil.setEditable(false);
		txtTpMovContabil.setBackground(Color.white);
		txtTpMovContabil.setForeground(colorGray);

	}

	private JPanel componentPosition() {

		GridBagLayout gridBagLayout = new GridBagLayout();
		mainPanel = new JPanel(gridBagLayout);

		// padrões para os componentes
		Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 5;
		ins.bottom = 5;
		ins.right = 5;
		ins.top = 0;

		GridBagConstraints c = new GridBagConstraints();
		c.insets = ins;
		// The value 21 is GridBagConstraints.LINE_START, which aligns to the left edge in a
		// left-to-right orientation.
		c.anchor = 21; // WEST

		// The month buttons must already exist here, because verificaMes creates them inside
		// initializeText.
		btngMesAno.add(rbMes1);
		btngMesAno.add(rbMes2);

		btngMesAno.add(rbMesHidden);

		// Labels sit in column 0 at rows 0, 1, 2, 4 and 5. Row 3 holds the second month button,
		// which shares the label of row 2.
		c.gridy = 0;
		c.gridx = 0;
		mainPanel.add(lbl1, c);

		c.gridy = 1;
		c.gridx = 0;
		mainPanel.add(lbl2, c);

		c.gridy = 2;
		c.gridx = 0;
		mainPanel.add(lbl3, c);

		c.gridy = 4;
		c.gridx = 0;
		mainPanel.add(lbl4, c);

		c.gridy = 5;
		c.gridx = 0;
		mainPanel.add(lbl5, c);

		c.gridy = 0;
		c.gridx = 1;

		mainPanel.add(jscpNomeConta, c);

		c.gridy = 2;
		c.gridx = 1;

		mainPanel.add(rbMes1, c);

		c.gridy = 3;
		c.gridx = 1;

		mainPanel.add(rbMes2, c);

		c.gridy = 4;
		c.gridx = 1;

		mainPanel.add(txtValorDebito, c);

		c.gridy = 5;
		c.gridx = 1;

		mainPanel.add(txtValorCredito, c);

		final Insets insSec = new Insets(0, 0, 0, 0);
		insSec.left = 0;
		insSec.bottom = 0;
		insSec.right = 5;
		insSec.top = 0;

		// With default relative positions, the text field and its button are laid out side by side
		// in add order, with only a 5-pixel right inset.
		final GridBagConstraints cSec = new GridBagConstraints();
		cSec.insets = insSec;

		// The movement-type panel goes in row 1 even though it is added last. GridBagLayout places
		// by gridy, not by add order.
		c.gridy = 1;
		c.gridx = 1;

		pnlTpMovContabil.add(txtTpMovContabil, cSec);
		pnlTpMovContabil.add(btnListTpMovContabil, cSec);

		mainPanel.add(pnlTpMovContabil, c);

		return mainPanel;

	}

	private void initializeOther() {
		pnlTpMovContabil = new JPanel(new GridBagLayout());
		// The same command string names both the list action and the button command.
		btnListTpMovContabil = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_MOVIMENTO_CONTABIL", new int[] { 200, 800 }),
				MessagesApplication.getString("PnlMovimentoContabilCadastro.list.1.0"), "LIST_TIPO_MOVIMENTO_CONTABIL");
	}

	private void initializeText() {
		txtContaContabil = new JLengthTextArea(100);
		txtContaContabil.setRows(2);
		txtContaContabil.setColumns(46);
		txtContaContabil.setLineWrap(true);
		// The vertical scrollbar is always shown and the horizontal one never is, so the wrapped
		// account name scrolls only vertically.
		jscpNomeConta = new JScrollPane(txtContaContabil, 22, 31);

		txtTpMovContabil = new JTextField();
		txtTpMovContabil.setPreferredSize(new Dimension(310, 20));

		// Creates rbMes1 and rbMes2 and labels them from the released period. It must precede
		// componentPosition, which adds them to the group.
		verificaMes();

		rbMesHidden = new JRadioButton();

		btngMesAno = new ButtonGroup();

		txtValorDebito = new JNumberTextField(7);
		txtValorDebito.setPreferredSize(new Dimension(145, 20));

		txtValorCredito = new JNumberTextField(7);
		txtValorCredito.setPreferredSize(new Dimension(145, 20));

		// The explicit preferred size set above still decides the laid-out size of 145 by 20.
		txtValorDebito.setColumns(20);
		txtValorCredito.setColumns(20);
	}

	private void initializeLabel() {
		lbl1 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.1"));
		lbl2 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.2"));
		lbl3 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.3"));
		lbl4 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.4"));
		lbl5 = new JLabel(MessagesApplication.getString("PnlMovimentoContabilCadastro.label.5"));
	}

	private void initialize() {
		// componentRule and componentPosition dereference fields that these three calls create, so
		// the order cannot change.
		initializeLabel();
		initializeText();
		initializeOther();
		componentRule();
		// The form is added with null constraints, so how it is placed depends on the layout
		// PnlInner uses.
		add(componentPosition(), null);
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
	 * Period codes "01" to "06" each name two consecutive months. For example, "05" with "2023"
	 * gives "Set / 2023" and "Out / 2023". Other codes leave both labels empty.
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
		// The number is read as a string whose first four characters are the year and next two the
		// period code; for example, 202401 gives "2024" and "01". Fewer than six digits makes
		// substring throw.
		anoCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(0, 4);
		mesCompetencia = Integer.toString(getCompetenciaLiberada().getNumeroCompetencia()).substring(4, 6);

		rbMes1 = new JRadioButton("");
		rbMes2 = new JRadioButton("");

		addMesAno(mesCompetencia, anoCompetencia);
	}

	public PnlCadMovimentoContabilView(final FrmGeneric frm) {
		super(frm);
		initialize();
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void enableComponents(boolean enable) {
		// The account area is left out because it is never editable.
		txtTpMovContabil.setEnabled(enable);
		txtValorDebito.setEnabled(enable);
		txtValorCredito.setEnabled(enable);
		rbMes1.setEnabled(enable);
		rbMes2.setEnabled(enable);
		btnListTpMovContabil.setEnabled(enable);
	}

	@Override
	public void postInitialize() {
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
