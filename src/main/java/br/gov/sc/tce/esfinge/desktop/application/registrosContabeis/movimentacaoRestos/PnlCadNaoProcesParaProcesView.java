/*
 * The fields of the transferência de não processado para processado screen, one row a field: the
 * restos a pagar's unidade orçamentária, year, empenho and subempenho (shown, not typed), the
 * date of the transferência and its value. PnlCadNaoProcesParaProces fills and reads them through
 * the getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The subclass fills and reads these fields. Every component is created once in the constructor,
 * so each getter returns the same instance for the whole life of the panel.
 */
public abstract class PnlCadNaoProcesParaProcesView extends AbstractPanelSave {

	private static final long serialVersionUID = 1L;

	private JTextField txtOrgaoUnidade = null;
	private JTextField txtAnoEmpenho = null;
	private JTextField txtEmpenho = null;
	private JTextField txtSubEmpenho = null;
	private PnlDateChooser pnlDataTransfer = null;
	private JNumberTextField txtValorTransfer = null;

	public PnlCadNaoProcesParaProcesView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		txtOrgaoUnidade = new JTextField();
		txtAnoEmpenho = new JTextField();
		txtEmpenho = new JTextField();
		txtSubEmpenho = new JTextField();
		// The date chooser is given these constraints, which leave 5 pixels on the right.
		GridBagConstraints cData = new GridBagConstraints();
		cData.insets = new Insets(0, 0, 0, 5);
		pnlDataTransfer = new PnlDateChooser(cData);
		txtValorTransfer = new JNumberTextField(4);
		txtValorTransfer.setPreferredSize(new Dimension(145, 20));

		// The four fields that show the restos a pagar all get a width of 110 and are disabled.
		// The user cannot type in them, but setText from the subclass still changes what they
		// show.
		JTextField[] exibidos = { txtOrgaoUnidade, txtAnoEmpenho, txtEmpenho, txtSubEmpenho };
		for (int i = 0; i < exibidos.length; i++) {
			exibidos[i].setPreferredSize(new Dimension(110, 20));
			exibidos[i].setEnabled(false);
		}
		// The order of this array is the row order, and it also picks each label. Row i takes
		// PnlMovimentacaoRestosCadastro.label.1.(i+1), so the date chooser at index 4 gets
		// label.1.5 and the value field gets label.1.6. Reordering or inserting a field shifts
		// every label after it.
		Component[] linhas = { txtOrgaoUnidade, txtAnoEmpenho, txtEmpenho, txtSubEmpenho, pnlDataTransfer, txtValorTransfer };
		JPanel mainPanel = new JPanel(new GridBagLayout());
		// One constraints object is reused for every add. GridBagLayout copies the constraints
		// when a component is added, so later changes to gridx and gridy do not move components
		// already placed.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 5, 5, 5);
		// WEST keeps labels and fields flush left in cells that are wider than they are.
		c.anchor = GridBagConstraints.WEST;
		for (int i = 0; i < linhas.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			mainPanel.add(new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.1." + (i + 1))), c);
			c.gridx = 1;
			mainPanel.add(linhas[i], c);
		}
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	/** The screen has no list buttons. */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public JTextField getTxtOrgaoUnidade() {
		return txtOrgaoUnidade;
	}

	public JTextField getTxtAnoEmpenho() {
		return txtAnoEmpenho;
	}

	public JTextField getTxtEmpenho() {
		return txtEmpenho;
	}

	public JTextField getTxtSubEmpenho() {
		return txtSubEmpenho;
	}

	public PnlDateChooser getPnlDataTransfer() {
		return pnlDataTransfer;
	}

	public JNumberTextField getTxtValorTransfer() {
		return txtValorTransfer;
	}
}
