/*
 * The fields of a lançamento contábil of the unit's own plan: the account's name (read only), the
 * slip and sequence numbers, the types of lançamento and of movimento, each a field its list fills,
 * the date, the value and the histórico, one row each. PnlCadLancamentoContabil reads and fills
 * them through the getters.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Abstract; the shared label keys and two-column rows match those of the plano único screen, but
 * the rows go straight onto this panel's own GridBagLayout.
 */
public abstract class PnlCadLancamentoContabilView extends PnlInner {

	private static final long serialVersionUID = 1L;

	/**
	 * Read-only text; enableComponents leaves it out, so it is never disabled here.
	 */
	private final JTextArea jtxtContaContabil = new JLengthTextArea(100);
	private final JTextField txtNrSlip = new JLengthTextField(16);
	private final JNumberTextField txtNrSequencial = new JNumberTextField(6, 8);
	private final JTextField txtTpLancamento = new JTextField();
	private final JTextField txtTpMovimento = new JTextField();
	private final PnlDateChooser pnlDataLancamento = new PnlDateChooser();
	private final JNumberTextField txtValorLancamento = new JNumberTextField(7);
	private final JTextArea jtxaHistorico = new JLengthTextArea(150);
	private final JButtonListSelection btnListTpLancamento = new JButtonListSelection(super.getListRequiredActionListener(
		"LIST_TIPO_LANCAMENTO", new int[] { 200, 800 }), "PnlLancamentoContabilCadastro.list.1.0", "LIST_TIPO_LANCAMENTO");
	private final JButtonListSelection btnListTpMovimento = new JButtonListSelection(super.getListRequiredActionListener(
		"LIST_TIPO_MOVIMENTO_CONTABIL", new int[] { 200, 800 }), "PnlMovimentoContabilCadastro.list.1.0",
		"LIST_TIPO_MOVIMENTO_CONTABIL");

	public PnlCadLancamentoContabilView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// The layout must be set before linha adds rows, since every row uses GridBagConstraints.
		setLayout(new GridBagLayout());
		jtxtContaContabil.setRows(2);
		jtxtContaContabil.setColumns(46);
		jtxtContaContabil.setLineWrap(true);
		jtxtContaContabil.setEditable(false);
		jtxaHistorico.setRows(4);
		jtxaHistorico.setColumns(46);
		jtxaHistorico.setLineWrap(true);
		txtNrSlip.setPreferredSize(new Dimension(145, 20));
		txtNrSequencial.setPreferredSize(new Dimension(145, 20));
		txtValorLancamento.setPreferredSize(new Dimension(145, 20));
		txtTpLancamento.setPreferredSize(new Dimension(310, 20));
		txtTpMovimento.setPreferredSize(new Dimension(310, 20));
		// Only the list buttons, not typing, fill the two type fields.
		txtTpLancamento.setEditable(false);
		txtTpMovimento.setEditable(false);
		// Rows 1 to 8 use label keys 1 to 8; the plano único screen adds rows 9 and 10 on the same
		// keys.
		linha(1, new JScrollPane(jtxtContaContabil));
		linha(2, txtNrSlip);
		linha(3, txtNrSequencial);
		linha(4, comLista(txtTpLancamento, btnListTpLancamento));
		linha(5, comLista(txtTpMovimento, btnListTpMovimento));
		linha(6, pnlDataLancamento);
		linha(7, txtValorLancamento);
		linha(8, new JScrollPane(jtxaHistorico));
	}

	/** The row n: the label of the key PnlLancamentoContabilCadastro.label.n, then the component. */
	private void linha(int n, JComponent componente) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 5, 5, 5);
		c.gridy = n;
		// Label and component share row n and take consecutive columns, the label first.
		add(new JLabel(MessagesApplication.getString("PnlLancamentoContabilCadastro.label." + n)), c);
		add(componente, c);
	}

	private static JPanel comLista(JTextField campo, JButtonListSelection lista) {
		JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		painel.add(campo);
		painel.add(lista);
		return painel;
	}

	/**
	 * Here the flag enables, the reverse of the plano único screen's flag. False disables the key
	 * fields, the type buttons, the date, the value and the histórico together, while the type
	 * text fields keep their state.
	 */
	public void enableComponents(boolean enable) {
		txtNrSlip.setEnabled(enable);
		txtNrSequencial.setEnabled(enable);
		btnListTpLancamento.setEnabled(enable);
		btnListTpMovimento.setEnabled(enable);
		pnlDataLancamento.setEnabled(enable);
		txtValorLancamento.setEnabled(enable);
		jtxaHistorico.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	/**
	 * The getters hand out the components themselves, so the subclass reads and fills the fields
	 * directly through them.
	 */
	public JTextArea getJtxtContaContabil() {
		return jtxtContaContabil;
	}

	public JTextField getTxtNrSlip() {
		return txtNrSlip;
	}

	public JNumberTextField getTxtNrSequencial() {
		return txtNrSequencial;
	}

	public JTextField getTxtTpLancamento() {
		return txtTpLancamento;
	}

	public JTextField getTxtTpMovimento() {
		return txtTpMovimento;
	}

	public PnlDateChooser getPnlDataLancamento() {
		return pnlDataLancamento;
	}

	public JNumberTextField getTxtValorLancamento() {
		return txtValorLancamento;
	}

	public JTextArea getJtxaHistorico() {
		return jtxaHistorico;
	}

	public JButtonListSelection getBtnListTpLancamento() {
		return btnListTpLancamento;
	}

	public JButtonListSelection getBtnListTpMovimento() {
		return btnListTpMovimento;
	}
}
