/*
 * The fields of a lançamento contábil of the plano único: the account's name (read only), the
 * número de controle and sequência (its key, locked while a saved lançamento shows), the types of
 * lançamento and of movimento, each a field its list fills, the date (in the competência), the
 * value, the histórico and whether it is an estorno. An account of the mixed system (M) asks for
 * the system the lançamento is in (F or P), which decides its type of conta corrente: the
 * patrimonial one for P. The conta corrente and, on the class accounts 3, 4 and 9, the natureza go
 * through their facades. FrmCadLancamentoContabilPU shows a lançamento with setLancamentoContabil,
 * both after opening and after including one; cancelling shows it again.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.SistemaContas;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa.FacedeManipuladorPnlCodigoContaReceitaDespesa;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa.PnlCadBaseCodigoContaReceitaDespesaView;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.FacedeManipuladorPnlContasCorrentes;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Extends PnlCadBaseCodigoContaReceitaDespesaView. The calls through super here
 * (setPnlCodigoContaReceitaDespesa, setPnlContasCorrentes, getCompetenciaLiberada,
 * getListRequiredActionListener) and clearPanelFields come from that superclass chain.
 */
public class PnlCadLancamentoContabilPU extends PnlCadBaseCodigoContaReceitaDespesaView {

	private static final long serialVersionUID = 1L;

	/**
	 * All rows go into this inner GridBagLayout panel, which is added to the screen once, at the
	 * end of the constructor. Rows 1 to 10 are built by linha, and rows 11 and 12 are the two
	 * facade panels.
	 */
	private final JPanel mainPanel = new JPanel(new GridBagLayout());
	private final JTextArea txtContaContabil = new JLengthTextArea(100);
	private final JTextField txtNumeroControle = new JLengthTextField(16);
	private final JNumberTextField txtNumeroSequencial = new JNumberTextField(6, 8);
	private final JTextField txtTpLancamento = new JTextField();
	private final JTextField txtTpMovimento = new JTextField();
	private final PnlDateChooser pnlDataLancamento = new PnlDateChooser();
	private final JNumberTextField txtValorLancamento = new JNumberTextField(7);
	private final JTextArea txaHistorico = new JLengthTextArea(150);
	private final JCheckBox chkEstorno = new JCheckBox();
	/**
	 * The only items are "F" and "P". The combo is enabled only for an account of the mixed
	 * system. Its selected text is read back in loadFormToObject as the system's code, and each
	 * selection change runs escolheContaCorrente.
	 */
	private final JComboBox cmbSistemaContas = new JComboBox(new String[] { "F", "P" });
	/**
	 * The command strings given to the two list buttons come back in recieveObjectFromTable and
	 * deselectObjectFromTable. They must match the strings compared there, or the choice falls
	 * through to the facades.
	 */
	private final JButtonListSelection btnListTpLancamento = new JButtonListSelection(super.getListRequiredActionListener(
		"LIST_TIPO_LANCAMENTO", new int[] { 200, 800 }), "PnlLancamentoContabilCadastro.list.1.0", "LIST_TIPO_LANCAMENTO");
	private final JButtonListSelection btnListTpMovimento = new JButtonListSelection(super.getListRequiredActionListener(
		"LIST_TIPO_MOVIMENTO_CONTABIL", new int[] { 200, 800 }), "PnlMovimentoContabilCadastro.list.1.0",
		"LIST_TIPO_MOVIMENTO_CONTABIL");

	/**
	 * Both facades take this panel. Every list command this class does not handle itself, and
	 * every message code it does not map to a field, is handed on to them.
	 */
	private final FacedeManipuladorPnlContasCorrentes facedePnlContasCorrentes = new FacedeManipuladorPnlContasCorrentes(this);
	private final FacedeManipuladorPnlCodigoContaReceitaDespesa facedePnlCodigoContaReceitaDespesa = new FacedeManipuladorPnlCodigoContaReceitaDespesa(this);

	/**
	 * Null until setLancamentoContabil runs. isMisto, escolheContaCorrente and therefore
	 * clearFields read it without a null check, so they rely on that call having come first.
	 */
	private ContaContabilPlanoUnico contacontabil = null;
	/** The saved lançamento shown, or null for a new one. */
	private LancamentoContabilPlanoUnico lancamentoContabil = null;
	/**
	 * The two types are set only through recieveObjectFromTable and reset by clearFields;
	 * validateField rejects the form while either is null.
	 */
	private Tipolancamento tipoLancamento = null;
	private Tipomovimentocontabil tipoMovimento = null;
	/** The lançamento's competência; the released one for a new lançamento. */
	private int competencia = 0;

	public PnlCadLancamentoContabilPU(FrmCadLancamentoContabilPU frmCadLancamentoContabilPU) {
		super(frmCadLancamentoContabilPU);
		// The account's name wraps over two read-only rows; the screen only shows it.
		txtContaContabil.setRows(2);
		txtContaContabil.setColumns(46);
		txtContaContabil.setLineWrap(true);
		txtContaContabil.setEditable(false);
		txaHistorico.setRows(4);
		txaHistorico.setColumns(46);
		txaHistorico.setLineWrap(true);
		txtNumeroControle.setPreferredSize(new Dimension(145, 20));
		txtNumeroSequencial.setPreferredSize(new Dimension(145, 20));
		txtValorLancamento.setPreferredSize(new Dimension(145, 20));
		txtTpLancamento.setPreferredSize(new Dimension(310, 20));
		txtTpMovimento.setPreferredSize(new Dimension(310, 20));
		// The type fields cannot be typed into; only a choice from their list buttons, through
		// recieveObjectFromTable, fills them.
		txtTpLancamento.setEditable(false);
		txtTpMovimento.setEditable(false);
		// The row numbers also pick the label keys, so row 4, for example, is labelled by
		// PnlLancamentoContabilCadastro.label.4.
		linha(1, new JScrollPane(txtContaContabil));
		linha(2, txtNumeroControle);
		linha(3, txtNumeroSequencial);
		linha(4, comLista(txtTpLancamento, btnListTpLancamento));
		linha(5, comLista(txtTpMovimento, btnListTpMovimento));
		linha(6, pnlDataLancamento);
		linha(7, txtValorLancamento);
		linha(8, new JScrollPane(txaHistorico));
		linha(9, chkEstorno);
		linha(10, cmbSistemaContas);
		// The facade panels sit in column 1, under the components, with no label of their own: the
		// receita/despesa code at row 11 and the conta corrente at row 12.
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		c.gridy = 11;
		super.setPnlCodigoContaReceitaDespesa(mainPanel, c);
		c.gridy = 12;
		super.setPnlContasCorrentes(mainPanel, c);
		add(mainPanel);
		// setSelectedItem and setSelectedIndex on a JComboBox also fire its action listeners. The
		// conta corrente's type is therefore re-picked when clearFields and loadOldToForm set the
		// combo, not only when the user chooses.
		cmbSistemaContas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				escolheContaCorrente();
			}
		});
	}

	/** The row n: the label of the key PnlLancamentoContabilCadastro.label.n, then the component. */
	private void linha(int n, JComponent componente) {
		// With gridx left at its default, the label and then the component fall in consecutive
		// columns of row n. For example, linha(2, txtNumeroControle) puts label 2 in column 0 and
		// the field in column 1.
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 5, 5, 5);
		c.gridy = n;
		mainPanel.add(new JLabel(MessagesApplication.getString("PnlLancamentoContabilCadastro.label." + n)), c);
		mainPanel.add(componente, c);
	}

	private static JPanel comLista(JTextField campo, JButtonListSelection lista) {
		// Left aligned, with 5 pixels between the field and its button and no vertical gap.
		JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		painel.add(campo);
		painel.add(lista);
		return painel;
	}

	/** Shows the account and the lançamento (null: empty fields, for a new lançamento of the account). */
	public void setLancamentoContabil(ContaContabilPlanoUnico contacontabil, LancamentoContabilPlanoUnico lancamentoContabil) {
		this.contacontabil = contacontabil;
		this.lancamentoContabil = lancamentoContabil;
		// A saved lançamento keeps its own competência. A new one takes the released competência,
		// and the conta corrente and validateField then work in that competência.
		competencia = lancamentoContabil != null ? lancamentoContabil.getCompetencia() : getCompetenciaLiberada().getNumeroCompetencia();
		txtContaContabil.setText(contacontabil.getNomeConta());
		// Only a mixed-system account lets the user pick F or P; for any other account the combo
		// stays disabled.
		cmbSistemaContas.setEnabled(isMisto());
		facedePnlCodigoContaReceitaDespesa.setCodContaContabilPlanoUnico(contacontabil);
		facedePnlCodigoContaReceitaDespesa.visibleComponents();
		// This must come after the fields above are set, because it clears the form and re-picks
		// the conta corrente from contacontabil and competencia.
		loadOldToForm();
	}

	private boolean isMisto() {
		// An account with no sistemaContas counts as not mixed.
		return contacontabil.getSistemaContas() != null && contacontabil.getSistemaContas().getCodigoSistemaContas() == 'M';
	}

	/** The account's type of conta corrente in the system chosen picks the conta corrente's cell. */
	private void escolheContaCorrente() {
		TipoContaCorrente tipo = contacontabil.getTipoContaCorrente();
		// Only a mixed account with "P" selected uses the patrimonial type. "F", no selection (as
		// after clearFields) and every non-mixed account keep the account's default type.
		if (isMisto() && "P".equals(cmbSistemaContas.getSelectedItem()))
			tipo = contacontabil.getTipoContaCorrentePatrimonial();
		// The competência goes with the type so the facade works with the conta corrente of that
		// period.
		facedePnlContasCorrentes.setCodContaCorrente(tipo, competencia);
		facedePnlContasCorrentes.visibleComponents();
	}

	/** The saved lançamento shown, or null. */
	public LancamentoContabilPlanoUnico getLancamentoContabil() {
		return lancamentoContabil;
	}

	/** Shows the saved lançamento again, or empty fields when there is none. */
	public void loadOldToForm() {
		// Clearing first removes whatever an earlier lançamento left in the fields and strips the
		// competência from the title before it is added again below.
		clearFields();
		if (lancamentoContabil == null)
			return;
		LancamentoContabilPlanoUnico lancamento = lancamentoContabil;
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), lancamento.getCompetencia()));
		txtNumeroControle.setText(lancamento.getNumeroControle());
		txtNumeroSequencial.setText(String.valueOf(lancamento.getNumeroSequencial()));
		// Reusing recieveObjectFromTable sets both the typed fields that validateField and
		// loadFormToObject read and the code-plus-description text shown.
		recieveObjectFromTable(lancamento.getTipoLancamento(), "LIST_TIPO_LANCAMENTO");
		recieveObjectFromTable(lancamento.getTipoMovimentoContabil(), "LIST_TIPO_MOVIMENTO_CONTABIL");
		pnlDataLancamento.setDate(lancamento.getDataLancamento());
		txtValorLancamento.setText(Util.formataDouble(lancamento.getValorLancamento()));
		txaHistorico.setText(lancamento.getHistorico());
		// A null indicator leaves the box unchecked.
		chkEstorno.setSelected(Boolean.TRUE.equals(lancamento.getIndicativoEstornoLancamento()));
		// Selecting the saved system fires the combo's listener, which picks the conta corrente
		// type before the saved conta corrente is set just below. That order is needed for a P
		// lançamento to show in the patrimonial type.
		if (lancamento.getSistemaContas() != null)
			cmbSistemaContas.setSelectedItem(String.valueOf(lancamento.getSistemaContas().getCodigoSistemaContas()));
		// If the conta corrente cannot be set, the error's code is shown in a dialog and the
		// receita/despesa code is still loaded.
		try {
			facedePnlContasCorrentes.setContaCorrente(lancamento.getContaCorrente());
		} catch (SfingeApplicationException e) {
			super.showErrorDialog(e.getErrorCode());
		}
		facedePnlCodigoContaReceitaDespesa.setCodigoContaReceitaDespesa(lancamento.getCodigoContaReceitaDespesa());
	}

	/** A new lançamento of the fields, with the identifier of the one shown. */
	public LancamentoContabilPlanoUnico loadFormToObject() {
		LancamentoContabilPlanoUnico lancamento = new LancamentoContabilPlanoUnico();
		if (lancamentoContabil != null)
			lancamento.setIdentificador(lancamentoContabil.getIdentificador());
		lancamento.setContaContabilPlanoUnico(contacontabil);
		lancamento.setNumeroControle(txtNumeroControle.getText().trim());
		lancamento.setNumeroSequencial(Util.isInt(txtNumeroSequencial.getText()));
		lancamento.setTipoLancamento(tipoLancamento);
		lancamento.setTipoMovimentoContabil(tipoMovimento);
		lancamento.setDataLancamento(pnlDataLancamento.getDate());
		lancamento.setValorLancamento(Util.isDouble(txtValorLancamento.getText()));
		lancamento.setHistorico(txaHistorico.getText());
		lancamento.setIndicativoEstornoLancamento(Boolean.valueOf(chkEstorno.isSelected()));
		// Non-mixed accounts leave sistemaContas unset. The cast and charAt assume an item is
		// selected, which validateField checks beforehand. For "P", the code is the char 'P' and
		// the identifier is whatever SistemaContas.getCodInt gives for "P".
		if (isMisto()) {
			String codigo = (String) cmbSistemaContas.getSelectedItem();
			SistemaContas sistema = new SistemaContas();
			sistema.setCodigoSistemaContas(codigo.charAt(0));
			sistema.setIdentificador(SistemaContas.getCodInt(codigo));
			lancamento.setSistemaContas(sistema);
		}
		lancamento.setContaCorrente(facedePnlContasCorrentes.getContaCorrente());
		lancamento.setCodigoContaReceitaDespesa(facedePnlCodigoContaReceitaDespesa.getCodigoContaReceitaDespesa());
		// The competência comes from the field kept since setLancamentoContabil, not from the date
		// typed.
		lancamento.setCompetencia(competencia);
		return lancamento;
	}

	/** The fields in order; the first one wrong throws the code of its message. */
	public boolean validateField() throws SfingeValidateException {
		// Checks run in screen order, and the first failure stops the rest.
		// sendCursorToInvalidField maps each code back to its field.
		if (txtNumeroControle.getText().trim().equals(""))
			throw new SfingeValidateException(20310);
		if (!Util.validateStrInteger(txtNumeroSequencial.getText()))
			throw new SfingeValidateException(20320);
		if (tipoLancamento == null)
			throw new SfingeValidateException(20330);
		if (tipoMovimento == null)
			throw new SfingeValidateException(20340);
		Date data = pnlDataLancamento.getDate();
		if (data == null)
			throw new SfingeValidateException(20350);
		// A date outside the lançamento's competência is rejected with its own code, 20351.
		if (!Util.verificaPeriodoCompetencia(competencia, data))
			throw new SfingeValidateException(20351);
		if (Util.isDouble(txtValorLancamento.getText()) == 0.0)
			throw new SfingeValidateException(20360);
		// Code 51315 carries the text "classe de contas" as its message parameter.
		if (isMisto() && cmbSistemaContas.getSelectedItem() == null)
			throw new SfingeValidateException(51315, new String[] { "classe de contas" });
		// The conta corrente is checked before the receita/despesa code; each facade throws its
		// own codes.
		facedePnlContasCorrentes.validateField();
		facedePnlCodigoContaReceitaDespesa.validateField();
		return true;
	}

	public void sendCursorToInvalidField(long messageCode) {
		// The codes match those thrown by validateField, and 20350 and 20351 both focus the date
		// chooser's first component.
		if (messageCode == 20310)
			txtNumeroControle.requestFocus();
		else if (messageCode == 20320)
			txtNumeroSequencial.requestFocus();
		else if (messageCode == 20330)
			btnListTpLancamento.requestFocusBotao();
		else if (messageCode == 20340)
			btnListTpMovimento.requestFocusBotao();
		else if (messageCode == 20350 || messageCode == 20351)
			pnlDataLancamento.getComponent(0).requestFocus();
		else if (messageCode == 20360)
			txtValorLancamento.requestFocus();
		else if (!facedePnlCodigoContaReceitaDespesa.sendCursorToInvalidField(messageCode)
			&& !facedePnlContasCorrentes.sendCursorToInvalidField(messageCode))
			cmbSistemaContas.requestFocus();
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// A null object empties the matching field and type, which is how deselection and clearing
		// reuse this method.
		if (command.equals("LIST_TIPO_LANCAMENTO")) {
			tipoLancamento = (Tipolancamento) listTableObject;
			txtTpLancamento.setText(tipoLancamento == null ? ""
				: tipoLancamento.getCodigotipolancamento() + " - " + tipoLancamento.getDescricaotipolancamento());
		} else if (command.equals("LIST_TIPO_MOVIMENTO_CONTABIL")) {
			tipoMovimento = (Tipomovimentocontabil) listTableObject;
			txtTpMovimento.setText(tipoMovimento == null ? ""
				: tipoMovimento.getCodigotipomovimentocontabil() + " - " + tipoMovimento.getDescricaotipomovimentocontabil());
		} else {
			// Commands not of this screen's two lists go to both facades in turn.
			facedePnlContasCorrentes.recieveObjectFromTable(listTableObject, command);
			facedePnlCodigoContaReceitaDespesa.recieveObjectFromTable(listTableObject, command);
		}
	}

	public void deselectObjectFromTable(String command) {
		// Deselecting either type list is the same as receiving null for it.
		if (command.equals("LIST_TIPO_LANCAMENTO") || command.equals("LIST_TIPO_MOVIMENTO_CONTABIL"))
			recieveObjectFromTable(null, command);
		else {
			facedePnlContasCorrentes.deselectObjectFromTable(command);
			facedePnlCodigoContaReceitaDespesa.deselectObjectFromTable(command);
		}
	}

	/** Empties the fields, the conta corrente's included; the lançamento shown stays, for cancelling. */
	public void clearFields() {
		tipoLancamento = null;
		tipoMovimento = null;
		txtNumeroControle.setText("");
		txtNumeroSequencial.setText("");
		txtTpLancamento.setText("");
		txtTpMovimento.setText("");
		pnlDataLancamento.setDate(null);
		txtValorLancamento.setText("");
		txaHistorico.setText("");
		chkEstorno.setSelected(false);
		// Index -1 leaves no system selected and fires the combo listener. The explicit call that
		// follows also covers a combo that was already empty.
		cmbSistemaContas.setSelectedIndex(-1);
		escolheContaCorrente();
		// The conta corrente's fields are cleared after its type has been chosen again above.
		facedePnlContasCorrentes.clearFields();
		clearPanelFields();
		// The title loses the competência that loadOldToForm adds for a saved lançamento.
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	/**
	 * The frame passes whether a saved lançamento shows: its key, the número de controle and
	 * sequência, is then locked, as the unit's own plan's screen locks the slip and sequence.
	 */
	public void enableComponents(boolean alteracao) {
		// Only the key fields follow the flag; every other field stays as it is.
		txtNumeroControle.setEnabled(!alteracao);
		txtNumeroSequencial.setEnabled(!alteracao);
	}

	public GenericPnlInit getPnlInnerInit() {
		// The last argument is true when a saved lançamento is shown.
		return new GenericPnlInit("LANCAMENTO_CONTABIL_INCLUIR_PU", "LANCAMENTO_CONTABIL_ALTERAR_PU", "LANCAMENTO_CONTABIL_EXCLUIR_PU",
			"LANCAMENTO_CONTABIL_CANCELAR_PU", "LANCAMENTO_CONTABIL_NOVO_PU", lancamentoContabil != null);
	}

	public void postInitialize() {
	}

	public void editableComponents(boolean editable) {
	}
}
