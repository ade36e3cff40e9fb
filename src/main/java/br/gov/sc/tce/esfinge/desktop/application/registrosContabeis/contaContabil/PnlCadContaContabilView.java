/*
 * The fields of the conta contábil screen, laid out one row a field: year of creation, code, name,
 * description, whether analytic (Sim/Não), level, superior account, natureza do saldo, tipo de
 * conta contábil, elenco de contas padrão and the bank, agency and bank account. The looked-up
 * values (superior account, natureza, tipo, elenco) show read only beside their list buttons, the
 * superior account and the elenco with a button that clears them. PnlCadContaContabil reads and
 * fills the fields through the getters and answers the level field's and the buttons' events
 * through the protected hooks.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Builds every component first and lays them out last, because componentPosition only places
 * fields that initializeText and initializeOther have already created. The text fields and buttons
 * live in private fields that the getters expose, so a subclass reads and writes the form through
 * them. User actions reach the subclass only through the six abstract hooks that addEvents wires.
 * No hook runs during construction, so a subclass's own fields are set by the time one fires.
 * Layout is a single GridBagLayout panel placed in the centre of a BorderLayout.
 */
public abstract class PnlCadContaContabilView extends PnlInner {

	private static final long serialVersionUID = 1L;

	private JTextField txtAnoCriacao = null;
	private JTextField txtCodConta = null;
	private JTextArea txaNomeConta = null;
	private JTextArea txaDescricaoConta = null;
	private JRadioButton rdBtnIndiContaSim = null;
	private JRadioButton rdBtnIndiContaNao = null;
	private ButtonGroup grpIndConta = null;
	private JTextField txtNrNivel = null;
	private JTextField txtCntSuperior = null;
	private JTextField txtNatSaldo = null;
	private JTextField txtTpCntContabil = null;
	private JTextField txtEleContaPadrao = null;
	private JTextField txtCodBanco = null;
	private JTextField txtCodAgenciaBancaria = null;
	private JTextField txtCodContaBancaria = null;
	private JButtonListSelection btnListCntSuperior = null;
	private JButtonListSelection btnListNatSaldo = null;
	private JButtonListSelection btnListTpCntContabil = null;
	private JButtonListSelection btnListEleContaPadrao = null;
	private JButton btnClearCntSuperior = null;
	private JButton btnClearEleContaPadrao = null;

	/**
	 * The call order is a precondition: componentRule, addEvents and componentPosition all
	 * dereference fields that start as null, so moving them above initializeText or
	 * initializeOther would throw a NullPointerException.
	 */
	public PnlCadContaContabilView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		initializeText();
		initializeOther();
		componentRule();
		addEvents();
		setLayout(new BorderLayout());
		add(componentPosition(), BorderLayout.CENTER);
	}

	/** Leaving the level field. */
	protected abstract void txtNrNivelFocusLost(FocusEvent e);

	/** A key released in the level field. */
	protected abstract void txtNrNivelKeyListener(KeyEvent e);

	/**
	 * txtCntSuperior is set not editable in componentRule, so the user cannot empty it by typing;
	 * this hook runs on each click of the clear button beside it.
	 */
	protected abstract void btnClearCntSuperiorPerformed(ActionEvent e);

	protected abstract void btnClearEleContaPadraoPerformed(ActionEvent e);

	/**
	 * grpIndConta makes the two radio buttons exclusive, so when this fires, Não is already
	 * selected and Sim is not.
	 */
	protected abstract void rdBtnIndiContaNaoPerformed(ActionEvent e);

	protected abstract void rdBtnIndiContaSimPerformed(ActionEvent e);

	/**
	 * Each JLengthTextField gets its length cap and pixel width through campo. For example, the
	 * year takes 4 characters in a 60-pixel field, and the bank account takes 20 in 160. The text
	 * areas wrap at 40 columns, with caps of 100 for the name and 255 for the description.
	 */
	private void initializeText() {
		txtAnoCriacao = campo(4, 60);
		txtCodConta = campo(30, 200);
		txaNomeConta = new JLengthTextArea(100);
		txaNomeConta.setRows(2);
		txaNomeConta.setColumns(40);
		txaNomeConta.setLineWrap(true);
		txaDescricaoConta = new JLengthTextArea(255);
		txaDescricaoConta.setRows(3);
		txaDescricaoConta.setColumns(40);
		txaDescricaoConta.setLineWrap(true);
		txtNrNivel = campo(2, 60);
		txtCntSuperior = campo(100, 310);
		txtNatSaldo = campo(100, 310);
		txtTpCntContabil = campo(100, 310);
		txtEleContaPadrao = campo(100, 310);
		txtCodBanco = campo(4, 60);
		txtCodAgenciaBancaria = campo(6, 80);
		txtCodContaBancaria = campo(20, 160);
	}

	/**
	 * tamanho goes to JLengthTextField as its length; largura is only the preferred width in
	 * pixels, with the height fixed at 20.
	 */
	private static JTextField campo(int tamanho, int largura) {
		JTextField campo = new JLengthTextField(tamanho);
		campo.setPreferredSize(new Dimension(largura, 20));
		return campo;
	}

	/**
	 * Each list button is built from the PnlInner listener for its command, and the same command
	 * string is passed to the button too. The natureza and tipo lists use column widths {100,
	 * 400}, while the elenco and superior-account lists use {200, 800}.
	 */
	private void initializeOther() {
		rdBtnIndiContaSim = new JRadioButton(MessagesApplication.getString("PnlContaContabilCadastro.label.14"));
		rdBtnIndiContaNao = new JRadioButton(MessagesApplication.getString("PnlContaContabilCadastro.label.15"));
		grpIndConta = new ButtonGroup();
		grpIndConta.add(rdBtnIndiContaSim);
		grpIndConta.add(rdBtnIndiContaNao);
		btnListNatSaldo = new JButtonListSelection(super.getListRequiredActionListener("LIST_NATUREZA_SALDO",
			new int[] { 100, 400 }), "PnlContaContabilCadastro.list.1.0", "LIST_NATUREZA_SALDO");
		btnListEleContaPadrao = new JButtonListSelection(super.getListRequiredActionListener("LIST_ELENCO_CONTA_PADRAO",
			new int[] { 200, 800 }), "PnlContaContabilCadastro.list.2.0", "LIST_ELENCO_CONTA_PADRAO");
		btnListTpCntContabil = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_CONTA_CONTABIL",
			new int[] { 100, 400 }), "PnlContaContabilCadastro.list.3.0", "LIST_TIPO_CONTA_CONTABIL");
		btnListCntSuperior = new JButtonListSelection(super.getListRequiredActionListener("LIST_CONTA_CONTABIL_PARENT",
			new int[] { 200, 800 }), "PnlContaContabilCadastro.label.7", "LIST_CONTA_CONTABIL_PARENT");
		// Both clear buttons show the same BTN_LIMPAR text and differ only in the listener
		// addEvents attaches.
		btnClearCntSuperior = new JButton(MessagesApplication.getString("BTN_LIMPAR"));
		btnClearEleContaPadrao = new JButton(MessagesApplication.getString("BTN_LIMPAR"));
	}

	/** The looked-up values are shown, not typed. */
	private void componentRule() {
		// setEditable(false) rather than setEnabled(false) keeps the text selectable, and the
		// white background with grey text keeps these fields looking like data, not like disabled
		// controls.
		Color colorGray = new Color(102, 102, 102);
		JTextField[] exibidos = { txtCntSuperior, txtNatSaldo, txtTpCntContabil, txtEleContaPadrao };
		for (int i = 0; i < exibidos.length; i++) {
			exibidos[i].setEditable(false);
			exibidos[i].setBackground(Color.white);
			exibidos[i].setForeground(colorGray);
		}
	}

	private void addEvents() {
		txtNrNivel.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtNrNivelFocusLost(e);
			}
		});
		// keyReleased fires after the key has changed the field's text, so the hook sees the new
		// level.
		txtNrNivel.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				txtNrNivelKeyListener(e);
			}
		});
		btnClearCntSuperior.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnClearCntSuperiorPerformed(e);
			}
		});
		btnClearEleContaPadrao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnClearEleContaPadraoPerformed(e);
			}
		});
		rdBtnIndiContaSim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rdBtnIndiContaSimPerformed(e);
			}
		});
		rdBtnIndiContaNao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rdBtnIndiContaNaoPerformed(e);
			}
		});
	}

	/** Labels PnlContaContabilCadastro.label.1 to .13 in column 0, each field beside its label. */
	private JPanel componentPosition() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		// An entry's index fixes its label: index i gets PnlContaContabilCadastro.label.(i+1). For
		// example, txtNrNivel at index 5 gets label.6 and txtCodContaBancaria at index 12 gets
		// label.13. Inserting an entry shifts every label after it.
		Component[] linhas = {
			txtAnoCriacao, txtCodConta,
			new JScrollPane(txaNomeConta, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
			new JScrollPane(txaDescricaoConta, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
			linha(new Component[] { rdBtnIndiContaSim, rdBtnIndiContaNao }), txtNrNivel,
			linha(new Component[] { txtCntSuperior, btnListCntSuperior, btnClearCntSuperior }),
			linha(new Component[] { txtNatSaldo, btnListNatSaldo }),
			linha(new Component[] { txtTpCntContabil, btnListTpCntContabil }),
			linha(new Component[] { txtEleContaPadrao, btnListEleContaPadrao, btnClearEleContaPadrao }),
			txtCodBanco, txtCodAgenciaBancaria, txtCodContaBancaria };
		GridBagConstraints c = new GridBagConstraints();
		// Insets leave no space above a row and 5 pixels to the left, below and to the right, so
		// the rows stack with a 5-pixel gap.
		c.insets = new Insets(0, 5, 5, 5);
		c.anchor = GridBagConstraints.LINE_START;
		for (int i = 0; i < linhas.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			mainPanel.add(new JLabel(MessagesApplication.getString("PnlContaContabilCadastro.label." + (i + 1))), c);
			c.gridx = 1;
			mainPanel.add(linhas[i], c);
		}
		return mainPanel;
	}

	/**
	 * The components in one grid cell sit left to right with a 5-pixel gap and no vertical gap, so
	 * the cell is only as tall as its tallest part.
	 */
	private static JPanel linha(Component[] partes) {
		JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		for (int i = 0; i < partes.length; i++)
			linha.add(partes[i]);
		return linha;
	}

	/** Turns every field and button on or off (off for an account of another competência). */
	public void enableComponents(boolean enable) {
		// The four looked-up fields are left out of this list, so they stay not editable whatever
		// the flag. They still change through the list and clear buttons, which are in the list.
		Component[] todos = { txtAnoCriacao, txtCodConta, txaNomeConta, txaDescricaoConta, rdBtnIndiContaSim,
			rdBtnIndiContaNao, txtNrNivel, txtCodBanco, txtCodAgenciaBancaria, txtCodContaBancaria, btnListCntSuperior,
			btnListNatSaldo, btnListTpCntContabil, btnListEleContaPadrao, btnClearCntSuperior, btnClearEleContaPadrao };
		for (int i = 0; i < todos.length; i++)
			todos[i].setEnabled(enable);
	}

	/**
	 * Empty, so calling it changes no component; enableComponents is what turns the form's fields
	 * and buttons on or off.
	 */
	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	public JTextField getTxtAnoCriacao() {
		return txtAnoCriacao;
	}

	public JTextField getTxtCodConta() {
		return txtCodConta;
	}

	public JTextArea getTxaNomeConta() {
		return txaNomeConta;
	}

	public JTextArea getTxaDescricaoConta() {
		return txaDescricaoConta;
	}

	public JRadioButton getRdBtnIndiContaSim() {
		return rdBtnIndiContaSim;
	}

	public JRadioButton getRdBtnIndiContaNao() {
		return rdBtnIndiContaNao;
	}

	/**
	 * Through the group a caller can find which radio button is selected, or clear both with
	 * ButtonGroup.clearSelection. Calling setSelected(false) on a single grouped button does not
	 * do that.
	 */
	public ButtonGroup getGrpIndConta() {
		return grpIndConta;
	}

	public JTextField getTxtNrNivel() {
		return txtNrNivel;
	}

	public JTextField getTxtCntSuperior() {
		return txtCntSuperior;
	}

	public JTextField getTxtNatSaldo() {
		return txtNatSaldo;
	}

	public JTextField getTxtTpCntContabil() {
		return txtTpCntContabil;
	}

	public JTextField getTxtEleContaPadrao() {
		return txtEleContaPadrao;
	}

	public JTextField getTxtCodBanco() {
		return txtCodBanco;
	}

	public JTextField getTxtCodAgenciaBancaria() {
		return txtCodAgenciaBancaria;
	}

	public JTextField getTxtCodContaBancaria() {
		return txtCodContaBancaria;
	}

	/**
	 * Exposed so the subclass can reach the button that opens the superior-account list; the other
	 * list buttons have getters below for the same use.
	 */
	public JButtonListSelection getBtnListCntSuperior() {
		return btnListCntSuperior;
	}

	public JButtonListSelection getBtnListNatSaldo() {
		return btnListNatSaldo;
	}

	public JButtonListSelection getBtnListTpCntContabil() {
		return btnListTpCntContabil;
	}

	public JButtonListSelection getBtnListEleContaPadrao() {
		return btnListEleContaPadrao;
	}
}
