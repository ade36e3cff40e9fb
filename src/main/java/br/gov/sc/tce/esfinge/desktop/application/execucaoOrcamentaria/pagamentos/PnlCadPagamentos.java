/*
 * Edit panel of a pagamento of an empenho, or of one of its subempenhos, which the list screen
 * chose: the date, value and nota de liquidação (date and nota, with the empenho and subempenho, are
 * the pagamento's key, closed once it is saved), the paying bank account, and below the pagamento's
 * desembolsos. Choosing a desembolso row shows its account in the field beside the open button;
 * the button then opens that desembolso in FrmCadDesembolsoPU, and otherwise (no row, or the field
 * emptied) a new desembolso of the pagamento. The desembolsos open only for a saved pagamento of
 * the released competência (habilitaCampos, desabilitaCampos). An empenho with subempenhos takes
 * its pagamentos by subempenho only.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso.FrmCadDesembolsoPU;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos.model.DesembolsoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlCadPagamentos extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** The date of the pagamento must be informed, in the released competência. */
	private static final long MSG_DATA = 5807L;
	/** The value must be above zero. */
	private static final long MSG_VALOR = 5808L;
	/** The nota de liquidação must be informed. */
	private static final long MSG_NOTA = 5809L;
	/** The empenho has subempenhos: the pagamento must be of one of them. */
	private static final long MSG_SUBEMPENHO = 5810L;

	/** The released competência, e.g. 201503: new pagamentos take it, and only its pagamentos change. */
	public long numCompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
	/** The pagamento saved (the frame replaces it after each action); a new one has id 0. */
	public PagamentoEmpenho pagamentos;
	/** Whether the panel shows a saved pagamento. */
	public boolean isAlteracao;

	private final Empenho empenho;
	private final Subempenho subempenho;
	private final long qtdeSubempenho;

	private JTextField jtxtEmpenho;
	private JTextField jtxtSubempenho;
	private PnlDateChooser pnlDataPagamento;
	private JNumberTextField jtxtValorPagamento;
	private JTextField jtxtNotaLiquidacao;
	private JNumberTextField jtxtCodigoBanco;
	private JNumberTextField jtxtCodigoAgencia;
	private JTextField jtxtContaBancaria;
	private JLabel jlblDataPagamento;
	private JLabel jlblValorPagamento;
	private JLabel jlblNotaLiquidacao;
	private JLabel jlblSubempenho;

	private JTableCompetencia jtblDesembolso;
	private DesembolsoTableModel desembolsoTableModel;
	private JTextField jtxtIdDesembolso;
	private JButton jbtnAbrirDesembolso;

	public PnlCadPagamentos(FrmCadPagamentos frmCadPagamentos, PagamentoEmpenho pagamento, Subempenho subempenho,
		Empenho empenho, Long qtdeSubempenho) {
		super(frmCadPagamentos);
		this.pagamentos = pagamento != null ? pagamento : new PagamentoEmpenho();
		this.subempenho = pagamento != null ? pagamento.getSubempenho() : subempenho;
		this.empenho = pagamento != null ? pagamento.getEmpenho() : empenho;
		this.qtdeSubempenho = qtdeSubempenho == null ? 0 : qtdeSubempenho.longValue();
		setLayout(new BorderLayout());
		add(getPnlCadastro(), BorderLayout.NORTH);
		add(getPnlDesembolso(), BorderLayout.CENTER);
		getJtxtEmpenho().setText(this.empenho.getCodigoUnidadeOrcamentaria() + " / " + this.empenho.getNumeroEmpenho());
		getJtxtSubempenho().setText(this.subempenho == null ? "" : String.valueOf(this.subempenho.getNumeroSubempenho()));
		if (pagamento != null)
			carregarDados();
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void postInitialize() {
		posicionaFocus(0L);
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_PAGAMENTOS", "ALTERAR_PAGAMENTOS", "EXCLUIR_PAGAMENTOS", "CANCELAR_PAGAMENTOS",
			"NOVO_PAGAMENTOS", isAlteracao);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/** The last day of the released competência as yyyy-MM-dd, the form the lists read it in. */
	public String getDataCompetencia() {
		return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia());
	}

	/** Shows the saved pagamento and its desembolsos; the key stays closed. */
	public void carregarDados() {
		isAlteracao = true;
		getPnlDataPagamento().setDate(pagamentos.getDataPagamento());
		getJtxtValorPagamento().setNumber(new Double(pagamentos.getValorPagamento()));
		getJtxtNotaLiquidacao().setText(pagamentos.getNotaLiquidacao());
		getJtxtCodigoBanco().setText(pagamentos.getCodigoBanco() == 0 ? "" : String.valueOf(pagamentos.getCodigoBanco()));
		getJtxtCodigoAgencia().setText(pagamentos.getCodigoAgencia() == 0 ? "" : String.valueOf(pagamentos.getCodigoAgencia()));
		getJtxtContaBancaria().setText(pagamentos.getNumeroContaBancariaPagadora());
		chave(false);
		populaTblDesembolso();
	}

	/** Empties the fields for a new pagamento of the same empenho and subempenho, its key open. */
	public void clearFields() {
		isAlteracao = false;
		getPnlDataPagamento().clearDate();
		getJtxtValorPagamento().setText("");
		getJtxtNotaLiquidacao().setText("");
		getJtxtCodigoBanco().setText("");
		getJtxtCodigoAgencia().setText("");
		getJtxtContaBancaria().setText("");
		chave(true);
		getJtblDesembolso().clearSelection();
		getJtblDesembolso().setModel(new TableSorter(desembolsoTableModel = new DesembolsoTableModel(null, numCompetencia)));
		getJtxtIdDesembolso().setText("");
	}

	/** Opens (true) or closes the pagamento's key: its date and nota de liquidação. */
	public void chave(boolean habilita) {
		getPnlDataPagamento().setEnabled(habilita);
		getJtxtNotaLiquidacao().setEnabled(habilita);
	}

	/** The desembolsos can be opened: the pagamento is saved. */
	public void habilitaCampos() {
		getJtxtIdDesembolso().setEnabled(true);
		getJbtnAbrirDesembolso().setEnabled(true);
	}

	/** The desembolsos cannot be opened: the pagamento is new, removed or of another competência. */
	public void desabilitaCampos() {
		getJtxtIdDesembolso().setEnabled(false);
		getJbtnAbrirDesembolso().setEnabled(false);
	}

	/** Marks the field of the code and puts the focus on it; 0 (or any other code) goes to the date. */
	public void posicionaFocus(long codigoErro) {
		if (codigoErro == MSG_VALOR) {
			setLabelError(jlblValorPagamento);
			getJtxtValorPagamento().requestFocus();
		} else if (codigoErro == MSG_NOTA) {
			setLabelError(jlblNotaLiquidacao);
			getJtxtNotaLiquidacao().requestFocus();
		} else if (codigoErro == MSG_SUBEMPENHO) {
			setLabelError(jlblSubempenho);
		} else {
			if (codigoErro == MSG_DATA)
				setLabelError(jlblDataPagamento);
			getPnlDataPagamento().requestFocusBotao();
		}
	}

	/**
	 * A new bean of the fields, with the saved pagamento's identifier; with consiste, a date out of
	 * the released competência, a value not above zero, no nota de liquidação or no subempenho of an
	 * empenho that has them refuse it.
	 */
	public PagamentoEmpenho getPagamentos(boolean consiste) throws SfingeValidateException {
		PagamentoEmpenho pagamento = new PagamentoEmpenho();
		pagamento.setId(pagamentos.getId());
		pagamento.setIdentificadorUnidadeGestora(super.getUnidadeGestoraIdentificadorLogado());
		pagamento.setCompetencia(isAlteracao ? pagamentos.getCompetencia() : (int) numCompetencia);
		pagamento.setEmpenho(empenho);
		pagamento.setSubempenho(subempenho);
		pagamento.setDataPagamento(getPnlDataPagamento().getDate());
		try {
			pagamento.setValorPagamento(getJtxtValorPagamento().getNumber().doubleValue());
		} catch (Exception e) {
			pagamento.setValorPagamento(0d);
		}
		pagamento.setNotaLiquidacao(getJtxtNotaLiquidacao().getText().trim());
		pagamento.setCodigoBanco((int) numero(getJtxtCodigoBanco()));
		pagamento.setCodigoAgencia((int) numero(getJtxtCodigoAgencia()));
		pagamento.setNumeroContaBancariaPagadora(getJtxtContaBancaria().getText().trim());
		if (consiste) {
			limpaErros();
			if (qtdeSubempenho > 0 && subempenho == null)
				throw new SfingeValidateException(MSG_SUBEMPENHO);
			if (pagamento.getDataPagamento() == null
				|| !Util.verificaPeriodoCompetencia((int) numCompetencia, pagamento.getDataPagamento()))
				throw new SfingeValidateException(MSG_DATA);
			if (pagamento.getValorPagamento() <= 0)
				throw new SfingeValidateException(MSG_VALOR);
			if (pagamento.getNotaLiquidacao().length() == 0)
				throw new SfingeValidateException(MSG_NOTA);
		}
		return pagamento;
	}

	private void limpaErros() {
		jlblDataPagamento.setForeground(Color.BLACK);
		jlblValorPagamento.setForeground(Color.BLACK);
		jlblNotaLiquidacao.setForeground(Color.BLACK);
		jlblSubempenho.setForeground(Color.BLACK);
	}

	private static long numero(JNumberTextField campo) {
		try {
			return campo.getNumber().longValue();
		} catch (Exception e) {
			return 0;
		}
	}

	// ------------------------------------------------------------------ the pagamento's fields

	private JPanel getPnlCadastro() {
		JPanel panel = new JPanel(new GridBagLayout());
		int linha = 0;
		linha(panel, linha++, new JLabel(MessagesApplication.getString("PnlCadPagamentos.0")), getJtxtEmpenho());
		linha(panel, linha++, jlblSubempenho = new JLabel(MessagesApplication.getString("PnlCadPagamentos.1")), getJtxtSubempenho());
		linha(panel, linha++, jlblDataPagamento = obrigatorio("PnlCadPagamentos.2"), getPnlDataPagamento());
		linha(panel, linha++, jlblValorPagamento = obrigatorio("PnlCadPagamentos.3"), getJtxtValorPagamento());
		linha(panel, linha++, jlblNotaLiquidacao = obrigatorio("PnlCadPagamentos.4"), getJtxtNotaLiquidacao());
		linha(panel, linha++, new JLabel(MessagesApplication.getString("PnlCadPagamentos.5")), getJtxtCodigoBanco());
		linha(panel, linha++, new JLabel(MessagesApplication.getString("PnlCadPagamentos.6")), getJtxtCodigoAgencia());
		linha(panel, linha, new JLabel(MessagesApplication.getString("PnlCadPagamentos.7")), getJtxtContaBancaria());
		return panel;
	}

	private JLabel obrigatorio(String chave) {
		JLabel rotulo = new JLabel(MessagesApplication.getString(chave));
		setRequiredLabel(rotulo, true);
		return rotulo;
	}

	private static void linha(JPanel panel, int linha, JLabel rotulo, JComponent campo) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.gridy = linha;
		c.gridx = 0;
		c.anchor = GridBagConstraints.EAST;
		panel.add(rotulo, c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		panel.add(campo, c);
	}

	private JTextField getJtxtEmpenho() {
		if (jtxtEmpenho == null) {
			jtxtEmpenho = new JTextField(20);
			jtxtEmpenho.setEnabled(false);
		}
		return jtxtEmpenho;
	}

	private JTextField getJtxtSubempenho() {
		if (jtxtSubempenho == null) {
			jtxtSubempenho = new JTextField(20);
			jtxtSubempenho.setEnabled(false);
		}
		return jtxtSubempenho;
	}

	private PnlDateChooser getPnlDataPagamento() {
		if (pnlDataPagamento == null)
			pnlDataPagamento = new PnlDateChooser();
		return pnlDataPagamento;
	}

	private JNumberTextField getJtxtValorPagamento() {
		if (jtxtValorPagamento == null) {
			jtxtValorPagamento = new JNumberTextField(4);
			jtxtValorPagamento.setColumns(12);
		}
		return jtxtValorPagamento;
	}

	private JTextField getJtxtNotaLiquidacao() {
		if (jtxtNotaLiquidacao == null) {
			jtxtNotaLiquidacao = new JLengthTextField(20);
			jtxtNotaLiquidacao.setColumns(20);
		}
		return jtxtNotaLiquidacao;
	}

	private JNumberTextField getJtxtCodigoBanco() {
		if (jtxtCodigoBanco == null) {
			jtxtCodigoBanco = new JNumberTextField(6, 4);
			jtxtCodigoBanco.setColumns(6);
		}
		return jtxtCodigoBanco;
	}

	private JNumberTextField getJtxtCodigoAgencia() {
		if (jtxtCodigoAgencia == null) {
			jtxtCodigoAgencia = new JNumberTextField(6, 6);
			jtxtCodigoAgencia.setColumns(6);
		}
		return jtxtCodigoAgencia;
	}

	private JTextField getJtxtContaBancaria() {
		if (jtxtContaBancaria == null) {
			jtxtContaBancaria = new JLengthTextField(10);
			jtxtContaBancaria.setColumns(12);
		}
		return jtxtContaBancaria;
	}

	// ------------------------------------------------------------------ the desembolsos

	private JPanel getPnlDesembolso() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadPagamentos.8"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = 50;
		c.anchor = GridBagConstraints.NORTHWEST;
		panel.add(getJtxtIdDesembolso(), c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		panel.add(getJbtnAbrirDesembolso(), c);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.weightx = 100;
		c.weighty = 80;
		c.fill = GridBagConstraints.BOTH;
		JScrollPane rolagem = new JScrollPane(getJtblDesembolso());
		rolagem.setPreferredSize(new Dimension(520, 100));
		panel.add(rolagem, c);
		return panel;
	}

	/** The pagamento's desembolsos; the rows are read from the model by row number. */
	public JTableCompetencia getJtblDesembolso() {
		if (jtblDesembolso == null) {
			jtblDesembolso = new JTableCompetencia(desembolsoTableModel = new DesembolsoTableModel(null, numCompetencia));
			jtblDesembolso.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblDesembolso.getSelectedRow() >= 0) {
						getJtxtIdDesembolso().setText(
							desembolsoTableModel.getDesembolso(jtblDesembolso.getSelectedRow()).getContaContabilComun().getCodigoFormatado());
						getJtxtIdDesembolso().select(0, 0);
					}
				}
			});
		}
		return jtblDesembolso;
	}

	/** The account of the desembolso chosen; emptying it drops the choice, so the button opens a new one. */
	public JTextField getJtxtIdDesembolso() {
		if (jtxtIdDesembolso == null) {
			jtxtIdDesembolso = new JTextField();
			jtxtIdDesembolso.setPreferredSize(new Dimension(130, 20));
			jtxtIdDesembolso.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (jtxtIdDesembolso.getText().trim().equals(""))
						getJtblDesembolso().clearSelection();
				}
			});
		}
		return jtxtIdDesembolso;
	}

	/** Opens the desembolso chosen, or a new desembolso of the pagamento. */
	public JButton getJbtnAbrirDesembolso() {
		if (jbtnAbrirDesembolso == null) {
			jbtnAbrirDesembolso = new JButton(MessagesApplication.getString("PnlCadPagamentos.9"));
			jbtnAbrirDesembolso.setActionCommand("ABRIR_DESEMBOLSO");
			jbtnAbrirDesembolso.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable parametros = new Hashtable();
					parametros.put("pagamentoEmpenho", pagamentos);
					int linha = getJtblDesembolso().getSelectedRow();
					if (!getJtxtIdDesembolso().getText().trim().equals("") && linha >= 0)
						parametros.put("desembolso", desembolsoTableModel.getDesembolso(linha));
					((FrmCadPagamentos) getFrmGeneric()).mudaTela(new FrmCadDesembolsoPU(parametros));
				}
			});
		}
		return jbtnAbrirDesembolso;
	}

	/** Reloads the saved pagamento's desembolsos, leaving none chosen; none when the manager fails (it shows why). */
	public void populaTblDesembolso() {
		List lista = null;
		if (pagamentos.getId() != 0) {
			try {
				super.addParameter("idPagamentoEmpenho", new Long(pagamentos.getId()));
				lista = ((ListTableRetornoOK) super.executeAction("LIST_DESEMBOLSO_PU")).getListResults();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		getJtblDesembolso().clearSelection();
		getJtblDesembolso().setModel(new TableSorter(desembolsoTableModel = new DesembolsoTableModel(lista, numCompetencia)));
		getJtblDesembolso().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getJtxtIdDesembolso().setText("");
	}
}
