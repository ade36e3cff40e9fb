/*
 * Builds, in its constructor, an abstract Swing form for cancelling a restos record. The form is a
 * two-column grid of eight localized labels beside their inputs: four disabled identification
 * fields, a date chooser, two numeric value fields and a wrapped reason text area, all placed in a
 * scroll pane added to the panel. The constructor calls initialize, which creates every component
 * before getPnlScrollPane lays them out, so componentPosition never receives an unbuilt field. The
 * enable, edit and table-selection hooks inherited from AbstractPanelSave are left empty here, and
 * subclasses reach the components only through the public getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public abstract class PnlCadCancelaRestosView extends AbstractPanelSave {

	/**
	 * Starts at 0, and since the field is private and never assigned in this class,
	 * getCompetenciaAtual always returns 0.
	 */
	private long competenciaAtual = 0;

	/**
	 * This panel holds the form components.
	 */
	private JPanel mainPanel = null;

	private JPanel cadPanel = null;

	/**
	 * Created on the first getPnlScrollPane call and reused afterwards, so the grid is laid out
	 * only once per panel.
	 */
	private javax.swing.JScrollPane pnlScrollPane = null;

	/**
	 * This is the pnlDataCancel PnlDateChooser.
	 */
	private PnlDateChooser pnlDataCancel = null;

	/**
	 * This is the lbl1 JLabel.
	 */
	private JLabel lbl1 = null;

	/**
	 * This is the lbl2 JLabel.
	 */
	private JLabel lbl2 = null;

	/**
	 * This is the lbl3 JLabel.
	 */
	private JLabel lbl3 = null;

	/**
	 * This is the lbl4 JLabel.
	 */
	private JLabel lbl4 = null;

	/**
	 * This is the lbl5 JLabel.
	 */
	private JLabel lbl5 = null;

	/**
	 * This is the lbl6 JLabel.
	 */
	private JLabel lbl6 = null;

	/**
	 * This is the lbl7 JLabel.
	 */
	private JLabel lbl7 = null;

	/**
	 * This is the lbl8 JLabel.
	 */
	private JLabel lbl8 = null;

	/**
	 * This is the txtOrgaoUnidade JTextField.
	 */
	private JTextField txtOrgaoUnidade = null;

	/**
	 * This is the txtAnoEmpenho JTextField.
	 */
	private JTextField txtAnoEmpenho = null;

	/**
	 * This is the txtNumeroEmpenho JTextField.
	 */
	private JTextField txtNumeroEmpenho = null;

	/**
	 * This is the txtNumerosubempenho JTextField.
	 */
	private JTextField txtNumerosubempenho = null;

	/**
	 * This is the txtVlrCancelProc JNumberTextField.
	 */
	private JNumberTextField txtVlrCancelProc = null;

	/**
	 * This is the txtVlrCancelNProc JNumberTextField.
	 */
	private JNumberTextField txtVlrCancelNProc = null;

	/**
	 * This is the txaMotivoCancel JTextArea.
	 */
	private javax.swing.JTextArea txaMotivoCancel = null;

	/**
	 * These two hooks do nothing, so enabled and editable state is set only by initializeText and
	 * componentRule.
	 */
	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void postInitialize() {
	}

	/**
	 * Table selection and deselection have no effect on this form.
	 */
	@Override
	public void recieveObjectFromTable(IListTableObject object, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}

	/**
	 * Disables the read-only identification fields.
	 * 
	 */
	private void componentRule() {

		// initialize runs this after initializeText, so the four identification fields end up
		// disabled regardless of how they were created.
		txtOrgaoUnidade.setEnabled(false);
		txtAnoEmpenho.setEnabled(false);
		txtNumeroEmpenho.setEnabled(false);
		txtNumerosubempenho.setEnabled(false);
	}

	/**
	 * Lays out the labels and fields on the main panel.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel componentPosition() {

		// Each call replaces mainPanel with a new panel, but getPnlScrollPane calls this only
		// while pnlScrollPane is still null.
		GridBagLayout gridBagLayout = new GridBagLayout();
		mainPanel = new JPanel(gridBagLayout);

		// Gives 5 pixels of margin on the left, right and bottom and none on top, so stacked rows
		// sit 5 pixels apart.
		Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 5;
		ins.bottom = 5;
		ins.right = 5;
		ins.top = 0;
		// One constraints object is reused for every add. GridBagLayout keeps its own copy of the
		// constraints on each add, so changing gridx and gridy afterwards does not move components
		// already placed.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = ins;
		// WEST anchoring left-aligns every label and field inside its cell.
		c.anchor = GridBagConstraints.WEST;

		// Column 0 holds lbl1 to lbl8 in rows 0 to 7, and column 1 holds the matching input in the
		// same row, so lblN labels row N-1.
		c.gridy = 0;
		c.gridx = 0;
		mainPanel.add(lbl1, c);

		c.gridy = 1;
		c.gridx = 0;
		mainPanel.add(lbl2, c);

		c.gridy = 2;
		c.gridx = 0;
		mainPanel.add(lbl3, c);

		c.gridy = 3;
		c.gridx = 0;
		mainPanel.add(lbl4, c);

		c.gridy = 4;
		c.gridx = 0;
		mainPanel.add(lbl5, c);

		c.gridy = 5;
		c.gridx = 0;
		mainPanel.add(lbl6, c);

		c.gridy = 6;
		c.gridx = 0;
		mainPanel.add(lbl7, c);

		c.gridy = 7;
		c.gridx = 0;
		mainPanel.add(lbl8, c);

		// Rows 0 to 3 of column 1 hold the identification fields. Row 4, beside lbl5, is filled
		// last by the date chooser.
		c.gridy = 0;
		c.gridx = 1;
		mainPanel.add(txtOrgaoUnidade, c);

		c.gridy = 1;
		c.gridx = 1;
		mainPanel.add(txtAnoEmpenho, c);

		c.gridy = 2;
		c.gridx = 1;
		mainPanel.add(txtNumeroEmpenho, c);

		c.gridy = 3;
		c.gridx = 1;
		mainPanel.add(txtNumerosubempenho, c);

		c.gridy = 5;
		c.gridx = 1;
		mainPanel.add(txtVlrCancelProc, c);

		c.gridy = 6;
		c.gridx = 1;
		mainPanel.add(txtVlrCancelNProc, c);

		// Row 7, beside lbl8, is set before the scroll pane is built and is used by the add below.
		c.gridy = 7;
		c.gridx = 1;

		// The vertical bar is always shown and the horizontal bar never is. Together with line
		// wrapping, long reason text wraps within 46 columns and scrolls down past 4 rows.
		JScrollPane jscpMotivoCancel = new JScrollPane(txaMotivoCancel,
				javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		mainPanel.add(jscpMotivoCancel, c);
		txaMotivoCancel.setLineWrap(true);

		// Every add sets an explicit cell, so adding the date chooser last still places it in row
		// 4.
		c.gridy = 4;
		c.gridx = 1;
		mainPanel.add(pnlDataCancel, c);

		return mainPanel;

	}

	/**
	 * Passes the date chooser its own constraints, with a 5-pixel right margin only, through the
	 * PnlDateChooser constructor.
	 */
	private void initializeOther() {

		Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 0;
		ins.bottom = 0;
		ins.right = 5;
		ins.top = 0;
		GridBagConstraints c = new GridBagConstraints();
		c.insets = ins;
		pnlDataCancel = new PnlDateChooser(c);

	}

	/**
	 * Gives each identification field a preferred size of 110 by 20 pixels and leaves it disabled.
	 */
	private void initializeText() {

		txtOrgaoUnidade = new JTextField();
		txtOrgaoUnidade.setPreferredSize(new Dimension(110, 20));
		txtOrgaoUnidade.setEnabled(false);

		txtAnoEmpenho = new JTextField();
		txtAnoEmpenho.setPreferredSize(new Dimension(110, 20));
		txtAnoEmpenho.setEnabled(false);

		txtNumeroEmpenho = new JTextField();
		txtNumeroEmpenho.setPreferredSize(new Dimension(110, 20));
		txtNumeroEmpenho.setEnabled(false);

		txtNumerosubempenho = new JTextField();
		txtNumerosubempenho.setPreferredSize(new Dimension(110, 20));
		txtNumerosubempenho.setEnabled(false);

		txaMotivoCancel = new JLengthTextArea(255);
		// Four rows and 46 columns set the reason area's preferred size inside its scroll pane.
		txaMotivoCancel.setRows(4);
		txaMotivoCancel.setColumns(46);

		txtVlrCancelProc = new JNumberTextField(4);
		txtVlrCancelProc.setPreferredSize(new Dimension(155, 20));
		txtVlrCancelNProc = new JNumberTextField(4);
		txtVlrCancelNProc.setPreferredSize(new Dimension(155, 20));

	}

	/**
	 * Label texts come from MessagesApplication keys label.2.1 to label.2.8, and each label pairs
	 * with the input one row index below its number.
	 */
	private void initializeLabel() {

		lbl1 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.1"));
		lbl2 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.2"));
		lbl3 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.3"));
		lbl4 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.4"));
		lbl5 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.5"));
		lbl6 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.6"));
		lbl7 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.7"));
		lbl8 = new JLabel(
				MessagesApplication
						.getString("PnlMovimentacaoRestosCadastro.label.2.8"));
	}

	/**
	 * All three initializers must run before getPnlScrollPane, because componentPosition adds
	 * these fields and Container.add throws NullPointerException for a null component.
	 */
	private void initialize() {

		initializeLabel();
		initializeText();
		initializeOther();
		componentRule();

		// Adds the scroll pane with null constraints, so its placement is left to the panel's
		// inherited layout.
		add(getPnlScrollPane(), null);
	}

	/**
	 * This method initializes pnlScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getPnlScrollPane() {
		if (pnlScrollPane == null) {
			pnlScrollPane = new JScrollPane(
					componentPosition(),
					javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return pnlScrollPane;
	}

	/**
	 * Builds the panel for the given frame.
	 */
	public PnlCadCancelaRestosView(FrmGeneric owner) {

		// The superclass constructor runs before initialize, so every component getter returns
		// null until initialize has finished.
		super(owner);
		initialize();
	}

	/**
	 * @return Returns the cadPanel.
	 */
	public JPanel getCadPanel() {
		return cadPanel;
	}

	/**
	 * @return Returns the competenciaAtual.
	 */
	public long getCompetenciaAtual() {
		return competenciaAtual;
	}

	/**
	 * @return the lbl1
	 */
	public JLabel getLbl1() {
		// The label and component getters return the live components, which subclasses fill and
		// read directly.
		return lbl1;
	}

	/**
	 * @return the lbl2
	 */
	public JLabel getLbl2() {
		return lbl2;
	}

	/**
	 * @return the lbl3
	 */
	public JLabel getLbl3() {
		return lbl3;
	}

	/**
	 * @return the lbl4
	 */
	public JLabel getLbl4() {
		return lbl4;
	}

	/**
	 * @return the lbl5
	 */
	public JLabel getLbl5() {
		return lbl5;
	}

	/**
	 * @return the lbl6
	 */
	public JLabel getLbl6() {
		return lbl6;
	}

	/**
	 * @return the lbl7
	 */
	public JLabel getLbl7() {
		return lbl7;
	}

	/**
	 * @return the lbl8
	 */
	public JLabel getLbl8() {
		return lbl8;
	}

	/**
	 * @return the mainPanel
	 */
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * @return the pnlDataCancel
	 */
	public PnlDateChooser getPnlDataCancel() {
		return pnlDataCancel;
	}

	/**
	 * @return the txtOrgaoUnidade
	 */
	public JTextField getTxtOrgaoUnidade() {
		return txtOrgaoUnidade;
	}

	/**
	 * @return the txtAnoEmpenho
	 */
	public JTextField getTxtAnoEmpenho() {
		return txtAnoEmpenho;
	}

	/**
	 * @return the txtNumeroEmpenho
	 */
	public JTextField getTxtNumeroEmpenho() {
		return txtNumeroEmpenho;
	}

	/**
	 * @return the txtNumerosubempenho
	 */
	public JTextField getTxtNumeroSubempenho() {
		// The getter name uses a capital S, unlike the field txtNumerosubempenho it returns.
		return txtNumerosubempenho;
	}

	/**
	 * @return the txaMotivoCancel
	 */
	public JTextArea getTxaMotivoCancel() {
		return txaMotivoCancel;
	}

	/**
	 * @return the txtVlrCancelNProc
	 */
	public JNumberTextField getTxtVlrCancelNProc() {
		return txtVlrCancelNProc;
	}

	/**
	 * @return the txtVlrCancelProc
	 */
	public JNumberTextField getTxtVlrCancelProc() {
		return txtVlrCancelProc;
	}
}
