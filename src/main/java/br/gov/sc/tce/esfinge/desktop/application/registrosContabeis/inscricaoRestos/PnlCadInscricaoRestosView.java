/*
 * The fields of the inscrição de restos a pagar screen, one row a field: unidade orçamentária,
 * year of the empenho (a choice of years; the text field beside it stays hidden), empenho and
 * subempenho (shown beside their list buttons), whether it calls for a prestação de contas
 * (Sim/Não), the credor's name, tipo de pessoa (shown beside its list button), CPF/CNPJ and the
 * processed and unprocessed values. The CPF/CNPJ field takes the mask of the tipo de pessoa:
 * CPF, CNPJ or digits only. PnlCadInscricaoRestos fills and reads the fields through the getters;
 * while it refills the year choice it turns its events off (setEventoHabilitado).
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.MaskFormatter;

/**
 * Abstract: it builds and hands out the components, and leaves enabling, editing and reference
 * handling to subclasses. PnlCadInscricaoRestosAnteriores, for example, shows the year text field
 * and hides the year choice and the empenho and subempenho buttons.
 */
public abstract class PnlCadInscricaoRestosView extends AbstractPanelSave {

	private static final long serialVersionUID = 1L;

	private JTextField txtOrgaoUnidade = null;
	private JTextField txtAnoEmpenho = null;
	private JComboBox jcmbAnoEmpenho = null;
	private JTextField txtEmpenho = null;
	private JTextField txtSubEmpenho = null;
	private JRadioButton rdBtnIndiContaSim = null;
	private JRadioButton rdBtnIndiContaNao = null;
	private ButtonGroup grpIndConta = null;
	private JTextField txtNomeCredor = null;
	private JTextField txtTpPessoa = null;
	private JFormattedTextField txtCIC = null;
	private JNumberTextField txtValorProc = null;
	private JNumberTextField txtValorNaoProc = null;
	private JButtonListSelection btnListEmpenho = null;
	private JButtonListSelection btnListSubEmpenho = null;
	private JButtonListSelection btnListTpPessoa = null;
	private MaskFormatter mascaraCPF = null;
	private MaskFormatter mascaraCGC = null;
	private MaskFormatter mascaraOutros = null;
	/** Whether the year choice's events are heard; off while the choice is refilled. */
	private boolean eventoHabilitado = true;

	public PnlCadInscricaoRestosView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// campo gives a field its width at a height of 20 and returns the same field, so each
		// field is built and sized in one step.
		txtOrgaoUnidade = campo(new JNumberTextField(6, 6), 80);
		txtAnoEmpenho = campo(new JLengthTextField(4), 60);
		// It starts hidden because the year is picked in jcmbAnoEmpenho. A subclass that wants the
		// year typed must show it and hide the choice.
		txtAnoEmpenho.setVisible(false);
		jcmbAnoEmpenho = new JComboBox();
		txtEmpenho = campo(new JNumberTextField(6, 10), 110);
		txtSubEmpenho = campo(new JNumberTextField(6, 10), 110);
		rdBtnIndiContaSim = new JRadioButton(MessagesApplication.getString("PnlInscricaoRestosCadastro.label.11"));
		rdBtnIndiContaNao = new JRadioButton(MessagesApplication.getString("PnlInscricaoRestosCadastro.label.12"));
		// The group makes Sim and Não exclusive. Neither starts chosen, so an unanswered field can
		// be told apart from Não.
		grpIndConta = new ButtonGroup();
		grpIndConta.add(rdBtnIndiContaSim);
		grpIndConta.add(rdBtnIndiContaNao);
		txtNomeCredor = campo(new JLengthTextField(100), 310);
		txtTpPessoa = campo(new JTextField(), 200);
		txtTpPessoa.setEditable(false);
		// txtCIC is made first and campo's result is dropped, so the field keeps its
		// JFormattedTextField type without a cast.
		txtCIC = new JFormattedTextField();
		campo(txtCIC, 150);
		// The cast always holds, since campo returns the very field it was given.
		txtValorProc = (JNumberTextField) campo(new JNumberTextField(4), 145);
		txtValorNaoProc = (JNumberTextField) campo(new JNumberTextField(4), 145);
		btnListEmpenho = new JButtonListSelection(super.getListRequiredActionListener("LIST_EMPENHO_UNIDADE_ORCAMENTARIA",
			new int[] { 100, 200, 150, 150 }), "PnlInscricaoRestosCadastro.list.1.0", "LIST_EMPENHO_UNIDADE_ORCAMENTARIA");
		btnListSubEmpenho = new JButtonListSelection(super.getListRequiredActionListener("LIST_SUBEMPENHO_UG",
			new int[] { 100, 200, 150 }), "PnlInscricaoRestosCadastro.list.2.0", "LIST_SUBEMPENHO_UG");
		btnListTpPessoa = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_PESSOA",
			new int[] { 100, 400 }), "PnlInscricaoRestosCadastro.list.3.0", "LIST_TIPO_PESSOA");
		// The MaskFormatter constructor declares ParseException. Each '#' takes one digit: 11 for
		// the CPF mask, 14 for the CNPJ mask and 14 for the digits-only mask.
		try {
			mascaraCPF = new MaskFormatter("###.###.###-##");
			mascaraCGC = new MaskFormatter("##.###.###/####-##");
			mascaraOutros = new MaskFormatter("##############");
		} catch (ParseException e) {
			// The masks are fixed and valid.
			throw new IllegalStateException(e);
		}

		// Ten rows. Row i is labelled by key "PnlInscricaoRestosCadastro.label." + (i + 1), from
		// .1 for the unidade orçamentária to .10 for the unprocessed value. The radio buttons use
		// .11 and .12, so adding a row means moving those keys.
		Component[] linhas = { txtOrgaoUnidade, linha(new Component[] { jcmbAnoEmpenho, txtAnoEmpenho }),
			linha(new Component[] { txtEmpenho, btnListEmpenho }), linha(new Component[] { txtSubEmpenho, btnListSubEmpenho }),
			linha(new Component[] { rdBtnIndiContaSim, rdBtnIndiContaNao }), txtNomeCredor,
			linha(new Component[] { txtTpPessoa, btnListTpPessoa }), txtCIC, txtValorProc, txtValorNaoProc };
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 5, 5, 5);
		c.anchor = GridBagConstraints.LINE_START;
		// Labels go in column 0 and fields in column 1, anchored to the line start. Reusing c is
		// fine because GridBagLayout copies it on each add.
		for (int i = 0; i < linhas.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			mainPanel.add(new JLabel(MessagesApplication.getString("PnlInscricaoRestosCadastro.label." + (i + 1))), c);
			c.gridx = 1;
			mainPanel.add(linhas[i], c);
		}
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
	}

	private static JTextField campo(JTextField campo, int largura) {
		campo.setPreferredSize(new Dimension(largura, 20));
		return campo;
	}

	/**
	 * The parts of a row sit left to right, 5 pixels apart with no vertical gap, so the row is no
	 * taller than its tallest part.
	 */
	private static JPanel linha(Component[] partes) {
		JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		for (int i = 0; i < partes.length; i++)
			linha.add(partes[i]);
		return linha;
	}

	/** A restos a pagar belongs to no other record. */
	public Object getReferenceObject() {
		// With a null reference there is no owning record to pass along.
		return null;
	}

	public void setReferenceObject(Object referenceObject) {
	}

	/**
	 * Left empty here. PnlCadInscricaoRestosAnteriores turns fields off itself in
	 * verificaCompetencia.
	 */
	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	/**
	 * Year-choice listeners are meant to check this before acting, so that refilling the choice
	 * does not look like a user's pick.
	 */
	public boolean isEventoHabilitado() {
		return eventoHabilitado;
	}

	public void setEventoHabilitado(boolean eventoHabilitado) {
		this.eventoHabilitado = eventoHabilitado;
	}

	public JTextField getTxtOrgaoUnidade() {
		return txtOrgaoUnidade;
	}

	public JTextField getTxtAnoEmpenho() {
		return txtAnoEmpenho;
	}

	public JComboBox getJcmbAnoEmpenho() {
		return jcmbAnoEmpenho;
	}

	public JTextField getTxtEmpenho() {
		return txtEmpenho;
	}

	public JTextField getTxtSubEmpenho() {
		return txtSubEmpenho;
	}

	public JRadioButton getRdBtnIndiContaSim() {
		return rdBtnIndiContaSim;
	}

	public JRadioButton getRdBtnIndiContaNao() {
		return rdBtnIndiContaNao;
	}

	public ButtonGroup getGrpIndConta() {
		return grpIndConta;
	}

	public JTextField getTxtNomeCredor() {
		return txtNomeCredor;
	}

	public JTextField getTxtTpPessoa() {
		return txtTpPessoa;
	}

	public JFormattedTextField getTxtCIC() {
		return txtCIC;
	}

	public JNumberTextField getTxtValorProc() {
		return txtValorProc;
	}

	public JNumberTextField getTxtValorNaoProc() {
		return txtValorNaoProc;
	}

	public JButtonListSelection getBtnListEmpenho() {
		return btnListEmpenho;
	}

	public JButtonListSelection getBtnListSubEmpenho() {
		return btnListSubEmpenho;
	}

	public JButtonListSelection getBtnListTpPessoa() {
		return btnListTpPessoa;
	}

	/**
	 * The three masks are shared by every user of this panel. A caller installs one at a time on
	 * txtCIC; PnlCadInscricaoRestosAnteriores uninstalls all three before installing the one for
	 * the tipo de pessoa.
	 */
	public MaskFormatter getMascaraCPF() {
		return mascaraCPF;
	}

	public MaskFormatter getMascaraCGC() {
		return mascaraCGC;
	}

	public MaskFormatter getMascaraOutros() {
		return mascaraOutros;
	}
}
