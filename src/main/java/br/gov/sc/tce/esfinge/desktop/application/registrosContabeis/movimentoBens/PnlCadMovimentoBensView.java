/*
 * Builds a Swing form panel with a read-only account text area, a read-only movement-type field
 * with a list-selection button, two radio buttons and a numeric value field, placed in a
 * GridBagLayout. The constructor runs initialize, which creates the labels, text fields and list
 * button, styles the read-only fields, lays everything out, and then stores the released
 * competence number. The radio buttons and their panel are built lazily on first access, and their
 * captions come from formataCompetencia, which turns a numeric year-month value into a
 * three-letter Portuguese month plus year. Most PnlInner callbacks are empty; enableComponents
 * toggles the list button and the value field but always keeps both radios disabled.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public class PnlCadMovimentoBensView extends PnlInner {

	/**
	 * Stays 0 until the last step of initialize copies in the released competence number.
	 */
	private long competenciaAtual = 0;

	private JPanel mainPanel = null;

	private JPanel cadPanel = null;

	private JPanel pnlTpMovimento = null;

	private JLabel lbl1 = null;

	private JLabel lbl2 = null;

	private JLabel lbl3 = null;

	private JLabel lbl4 = null;

	private JTextArea txaContaContabil = null;

	private JTextField txtTpMovimento = null;

	private JNumberTextField txtValorMovimento = null;

	private JButtonListSelection btnListTpMovimento = null;

	/**
	 * Created on first call to getJrdoTipo: index 0 is labelled with the start of the released
	 * competence, index 1 with its end.
	 */
	private JRadioButton[] jrdoTipo = null;

	private ButtonGroup buttonGroup = null;

	private JPanel jpnlRadio = null;

	private String mesAno = null;

	public PnlCadMovimentoBensView(FrmGeneric frame) {
		super(frame);
		initialize();
	}

	/**
	 * This method is a rule for components of screen;
	 */
	private void componentRule() {

		// The two fields are not editable, so the white background and gray text give them a
		// display-only look without the default look of a disabled field.
		Color colorGray = new Color(102, 102, 102);

		txaContaContabil.setEditable(false);
		txaContaContabil.setBackground(Color.white);
		txaContaContabil.setForeground(colorGray);

		txtTpMovimento.setEditable(false);
		txtTpMovimento.setBackground(Color.white);
		txtTpMovimento.setForeground(colorGray);
	}

	/**
	 * This method is a screen position component;
	 * 
	 * @return the main panel with the positioned components
	 */
	private JPanel componentPosition() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		mainPanel = new JPanel(gridBagLayout);

		// Gives 5 pixels on the left, right and bottom and none on top, so rows stack close
		// together.
		Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 5;
		ins.bottom = 5;
		ins.right = 5;
		ins.top = 0;

		GridBagConstraints c = new GridBagConstraints();
		c.insets = ins;
		c.anchor = GridBagConstraints.LINE_START;

		// Labels go into rows 0, 2, 1, 3 for lbl1, lbl2, lbl3, lbl4, so label numbers do not
		// follow row order: row 1 is the movement type and row 2 is the radio panel.
		c.gridy = 0;
		c.gridx = 0;
		mainPanel.add(lbl1, c);

		c.gridy = 2;
		c.gridx = 0;
		mainPanel.add(lbl2, c);

		c.gridy = 1;
		c.gridx = 0;
		mainPanel.add(lbl3, c);

		c.gridy = 3;
		c.gridx = 0;
		mainPanel.add(lbl4, c);

		c.gridy = 0;
		c.gridx = 1;
		// The text area wraps lines, so only vertical scrolling is needed; the bar is always
		// shown, which keeps the width fixed.
		JScrollPane jscpContaContabil = new JScrollPane(txaContaContabil, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		mainPanel.add(jscpContaContabil, c);

		c.gridy = 2;
		c.gridx = 1;
		// Building the radio panel here calls getCompetenciaLiberada through getJrdoTipo, so the
		// inherited competence must already be available during construction.
		mainPanel.add(getPnlRadio(), c);

		c.gridy = 3;
		c.gridx = 1;
		mainPanel.add(txtValorMovimento, c);
		
		Insets insSec = new Insets(0, 0, 0, 0);
		insSec.left = 0;
		insSec.bottom = 0;
		insSec.right = 5;
		insSec.top = 0;
		
		// cSec keeps the default relative grid position, so the text field and the button are
		// placed left to right in adding order.
		GridBagConstraints cSec = new GridBagConstraints();
		cSec.insets = insSec;

		// The same constraints object c is reused; only gridx and gridy change, so the insets and
		// LINE_START anchor carry over to every cell.
		c.gridy = 1;
		c.gridx = 1;
		pnlTpMovimento.add(txtTpMovimento, cSec);
		pnlTpMovimento.add(btnListTpMovimento, cSec);
		mainPanel.add(pnlTpMovimento, c);

		return mainPanel;
	}

	/**
	 * This method initializes other components;
	 */
	private void initializeOther() {
		pnlTpMovimento = new JPanel(new GridBagLayout());
		// The button takes its listener from the inherited list action for the given key, and the
		// int array holds two column widths for that list.
		btnListTpMovimento = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_MOVIMENTO_BENS", new int[] { 200, 800 }), "PnlMovimentoBensCadastro.list.1.0", "LIST_TIPO_MOVIMENTO_BENS");
	}

	/**
	 * This method initializes text components;
	 */
	private void initializeText() {

		txaContaContabil = new JTextArea();
		txaContaContabil = new JLengthTextArea(100);
		txaContaContabil.setRows(2);
		txaContaContabil.setColumns(45);
		txaContaContabil.setLineWrap(true);

		txtTpMovimento = new JTextField();
		txtTpMovimento.setPreferredSize(new Dimension(310, 20));

		txtValorMovimento = new JNumberTextField(4);
		txtValorMovimento.setPreferredSize(new Dimension(145, 20));

	}

	/**
	 * This method initializes label components;
	 */
	private void initializeLabel() {
		lbl1 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.1"));
		lbl2 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.2"));
		lbl3 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.3"));
		lbl4 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.4"));
	}

	/**
	 * This method initializes the screen;
	 */
	@SuppressWarnings("static-access")
	private void initialize() {
		// initialize methods;
		initializeLabel();
		// Labels, text fields and the type panel must exist before componentRule and
		// componentPosition run, because both use these fields directly and would throw
		// NullPointerException otherwise.
		initializeText();
		initializeOther();
		// rule methods;
		componentRule();
		// layout methods;
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		// This replaces the FlowLayout set just before, so the main panel is always placed with
		// BorderLayout.CENTER.
		this.setLayout(new BorderLayout());
		// position methods;
		this.add(componentPosition(), BorderLayout.CENTER);

		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
	}

	@Override
	public void clearFields() {
	}

	@Override
	public void deselectObjectFromTable(String action) {
	}

	@Override
	public void editableComponents(boolean editProperty) {

	}

	@Override
	public void enableComponents(boolean editable) {
		// Calling getJrdoTipo here creates the radios if they do not exist yet; whatever editable
		// is, both radios are disabled.
		getBtnListTpMovimento().setEnabled(editable);
		getTxtValorMovimento().setEnabled(editable);
		getJrdoTipo()[0].setEnabled(false);
		getJrdoTipo()[1].setEnabled(false);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public void recieveObjectFromTable(IListTableObject selectedObject, String action) {
	}

	// getters;

	public JButtonListSelection getBtnListTpMovimento() {
		return btnListTpMovimento;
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

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public JPanel getPnlTpMovimento() {
		return pnlTpMovimento;
	}

	public JTextArea getTxaContaContabil() {
		return txaContaContabil;
	}

	public JTextField getTxtTpMovimento() {
		return txtTpMovimento;
	}

	public JNumberTextField getTxtValorMovimento() {
		return txtValorMovimento;
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Returns null, so callers get no GenericPnlInit from this panel.
		return null;
	}

	/**
	 * The null check makes creation happen once; later calls return the same two buttons, already
	 * in the button group once getPnlRadio has run.
	 */
	public JRadioButton[] getJrdoTipo() {
		long competenciaAux = 0;
		if (this.jrdoTipo == null) {
			jrdoTipo = new JRadioButton[2];
			jrdoTipo[0] = new JRadioButton(formataCompetencia(Util.getInicioCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia())));
			jrdoTipo[1] = new JRadioButton(formataCompetencia(Util.getFimCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia())));
		}
		return jrdoTipo;
	}

	/**
	 * The value needs at least six digits: characters 0 to 3 are the year and 4 to 5 the month, so
	 * a value of the form yyyy07dd gives Jul/yyyy. A month outside 01 to 12 leaves strMes null and
	 * gives null/yyyy, and fewer than six digits throws StringIndexOutOfBoundsException.
	 */
	public String formataCompetencia(long data) {
		String strMes = null;
		String strData = String.valueOf(data);
		if (strData.substring(4, 6).trim().equals("01")) {
			strMes = "Jan";
		} else if (strData.substring(4, 6).trim().equals("02")) {
			strMes = "Fev";
		} else if (strData.substring(4, 6).trim().equals("03")) {
			strMes = "Mar";
		} else if (strData.substring(4, 6).trim().equals("04")) {
			strMes = "Abr";
		} else if (strData.substring(4, 6).trim().equals("05")) {
			strMes = "Mai";
		} else if (strData.substring(4, 6).trim().equals("06")) {
			strMes = "Jun";
		} else if (strData.substring(4, 6).trim().equals("07")) {
			strMes = "Jul";
		} else if (strData.substring(4, 6).trim().equals("08")) {
			strMes = "Ago";
		} else if (strData.substring(4, 6).trim().equals("09")) {
			strMes = "Set";
		} else if (strData.substring(4, 6).trim().equals("10")) {
			strMes = "Out";
		} else if (strData.substring(4, 6).trim().equals("11")) {
			strMes = "Nov";
		} else if (strData.substring(4, 6).trim().equals("12")) {
			strMes = "Dez";
		}
		return strMes + "/" + strData.substring(0, 4);
	}

	/**
	 * A five-digit value gets a leading zero, and "01" is appended before formataCompetencia reads
	 * it; for example yyyy07 becomes yyyy0701 and gives Jul/yyyy.
	 */
	public String formataMesAno(int mesAno) {
		String strData = String.valueOf(mesAno);
		if (strData.length() == 5) {
			strData = "0" + strData;
		}
		strData = strData + "01";

		return formataCompetencia(Long.parseLong(strData));
	}

	/**
	 * Built once: the ButtonGroup makes the two radios mutually exclusive, and they sit side by
	 * side in row 0, columns 0 and 1, each with weightx 1. getJrdoTipo never returns null, so the
	 * branch always runs.
	 */
	public JPanel getPnlRadio() {

		if (jpnlRadio == null) {

			jpnlRadio = new JPanel(new GridBagLayout());

			buttonGroup = new ButtonGroup();
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.NONE;

			if (getJrdoTipo() != null) {

				constraints.anchor = GridBagConstraints.WEST;
				buttonGroup.add(getJrdoTipo()[0]);
				buildConstraints(constraints, 0, 0, 1, 1, 1, 0);
				// Setting insets after buildConstraints is fine, because buildConstraints never
				// changes insets, anchor or fill.
				constraints.insets = new Insets(5, 5, 5, 5);
				jpnlRadio.add(getJrdoTipo()[0], constraints);

				constraints.anchor = GridBagConstraints.WEST;
				buttonGroup.add(getJrdoTipo()[1]);
				constraints.insets = new Insets(5, 5, 5, 5);
				buildConstraints(constraints, 1, 0, 1, 1, 1, 0);
				jpnlRadio.add(getJrdoTipo()[1], constraints);
			}

		}

		return jpnlRadio;
	}

	/**
	 * Sets only grid position, span and weights on the passed object; the int weights widen to
	 * double, and every other field keeps what the caller set.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;

	}

	/**
	 * Null until getPnlRadio has run; the constructor calls it through componentPosition, so after
	 * construction the group is set.
	 */
	public ButtonGroup getButtonGroup() {
		return buttonGroup;
	}

}
