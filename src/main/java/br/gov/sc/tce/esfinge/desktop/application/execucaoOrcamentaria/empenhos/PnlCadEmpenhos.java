/*
 * Edit panel of an empenho: its unidade orçamentária, number and date (the key, closed once the
 * empenho is saved), value, kind of empenho (from LIST_TIPO_EMPENHO), the budget classification
 * picked from its lists, the credor (PnlCredor) and whether the creditor must account for the
 * payment (prestação de contas). A new empenho starts empty; an existing one shows its fields.
 * getEmpenho builds a new bean of the fields, with the saved empenho's identifier and competência
 * (a new one takes the released competência), and refuses it with the code of the first field
 * missing, which setFocusErro marks.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

public class PnlCadEmpenhos extends PnlInner implements PegaButtonList {

	private static final long serialVersionUID = 1L;

	/** The number of the empenho must be above zero. */
	private static final long MSG_NUMERO = 6705L;
	private static final long MSG_UNIDADE_ORCAMENTARIA = 6706L;
	private static final long MSG_DATA = 6707L;
	private static final long MSG_VALOR = 6708L;
	private static final long MSG_TIPO_EMPENHO = 6709L;
	private static final long MSG_CREDOR = 6710L;

	/** The released competência, which a new empenho takes. */
	private final int numcompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
	/** The empenho saved, or null for a new one. */
	private Empenho empenho;
	private boolean isAlteracao;

	private final JNumberTextField txtUnidadeOrcamentaria = new JNumberTextField(6, 5);
	private final JNumberTextField txtNumeroEmpenho = new JNumberTextField(6, 16);
	private final PnlDateChooser pnlDataEmpenho = new PnlDateChooser();
	private final JNumberTextField txtValorEmpenho = new JNumberTextField(4);
	private final JComboBox cmbTipoEmpenho = new JComboBox();
	private final JCheckBox chkPrestacaoContas = new JCheckBox(MessagesApplication.getString("PnlCadEmpenhos.7"));
	private final PnlCredor pnlCredor = new PnlCredor(this);
	private final JLabel[] rotulos = new JLabel[6];
	private PnlGenericListTable pnlCategoria;
	private PnlGenericListTable pnlGrupoNatureza;
	private PnlGenericListTable pnlModalidade;
	private PnlGenericListTable pnlElemento;
	private CategoriaEconomicaDespesa categoria;
	private GrupoNaturezaDespesa grupoNatureza;
	private ModalidadeAplicacao modalidade;
	private ElementoDespesa elemento;

	public PnlCadEmpenhos(FrmCadEmpenhos frmCadEmpenhos) {
		this(frmCadEmpenhos, null);
	}

	/** With an empenho, the panel shows it with its key closed. */
	public PnlCadEmpenhos(FrmCadEmpenhos frmCadEmpenhos, Empenho empenho) {
		super(frmCadEmpenhos);
		this.empenho = empenho;
		this.isAlteracao = empenho != null;
		// The GridBagLayout must be in place before the linha calls below add rows by gridy.
		setLayout(new GridBagLayout());
		// These column counts replace whatever width the JNumberTextField constructors set.
		txtUnidadeOrcamentaria.setColumns(6);
		txtNumeroEmpenho.setColumns(12);
		txtValorEmpenho.setColumns(12);
		// The kinds of empenho must be loaded before carregaDados, because carregaDados looks for
		// the saved kind among the combo's items.
		carregaTiposEmpenho();
		// Each list panel's command is the string that recieveObjectFromTable and
		// deselectObjectFromTable compare, so a row picked in a panel comes back under that same
		// command.
		pnlCategoria = lista("LIST_CATEGORIA_ECONOMICA", "PnlCadEmpenhos.11");
		pnlGrupoNatureza = lista("LIST_GRUPO_NATUREZA", "PnlCadEmpenhos.12");
		pnlModalidade = lista("LIST_MODALIDADE", "PnlCadEmpenhos.13");
		pnlElemento = lista("LIST_ELEMENTO_DESPESA_EMPENHO", "PnlCadEmpenhos.14");
		// Rows are numbered from 0 down the grid: five required fields, four classification lists,
		// the credor and the check box.
		int linha = 0;
		linha(linha++, rotulo(0, "PnlCadEmpenhos.0", true), txtUnidadeOrcamentaria);
		linha(linha++, rotulo(1, "PnlCadEmpenhos.1", true), txtNumeroEmpenho);
		linha(linha++, rotulo(2, "PnlCadEmpenhos.2", true), pnlDataEmpenho);
		linha(linha++, rotulo(3, "PnlCadEmpenhos.3", true), txtValorEmpenho);
		linha(linha++, rotulo(4, "PnlCadEmpenhos.4", true), cmbTipoEmpenho);
		linha(linha++, new JLabel(MessagesApplication.getString("PnlCadEmpenhos.11")), pnlCategoria);
		linha(linha++, new JLabel(MessagesApplication.getString("PnlCadEmpenhos.12")), pnlGrupoNatureza);
		linha(linha++, new JLabel(MessagesApplication.getString("PnlCadEmpenhos.13")), pnlModalidade);
		linha(linha++, new JLabel(MessagesApplication.getString("PnlCadEmpenhos.14")), pnlElemento);
		// Slot 5 of rotulos is the credor's name label, not one made by rotulo, so getEmpenho
		// recolours it and setFocusErro marks it for MSG_CREDOR.
		rotulos[5] = pnlCredor.getLblNomeCredor();
		setRequiredLabel(rotulos[5], true);
		// The credor panel spans both grid columns, because it carries its own labels and fields.
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = linha++;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.WEST;
		add(pnlCredor, c);
		// The check box sits in column 1 with an empty label in column 0, so it lines up under the
		// fields.
		linha(linha, new JLabel(""), chkPrestacaoContas);
		// carregaDados runs last, once every field, list and label exists.
		carregaDados();
	}

	/**
	 * The label is stored at its index so that getEmpenho can reset its colour and setFocusErro
	 * can mark it for the matching message code.
	 */
	private JLabel rotulo(int indice, String chave, boolean obrigatorio) {
		rotulos[indice] = new JLabel(MessagesApplication.getString(chave));
		setRequiredLabel(rotulos[indice], obrigatorio);
		return rotulos[indice];
	}

	/**
	 * The label goes right-aligned in column 0 and the field left-aligned in column 1 of the same
	 * grid row, with 2-pixel insets.
	 */
	private void linha(int linha, JLabel rotulo, JComponent campo) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.gridy = linha;
		c.gridx = 0;
		c.anchor = GridBagConstraints.EAST;
		add(rotulo, c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		add(campo, c);
	}

	/**
	 * The listener is tied to the command, and its dialog has two columns 100 and 400 wide; the
	 * same command is the panel's name for the row that comes back.
	 */
	private PnlGenericListTable lista(String comando, String titulo) {
		return new PnlGenericListTable(super.getListRequiredActionListener(comando, new int[] { 100, 400 }), titulo, comando);
	}

	/** The kinds of empenho in force, shown by their description; none when the manager fails (it shows why). */
	private void carregaTiposEmpenho() {
		try {
			// The kinds go into the combo in the order the manager returns them.
			List tipos = ((ListTableRetornoOK) super.executeAction("LIST_TIPO_EMPENHO")).getListResults();
			for (int i = 0; i < tipos.size(); i++)
				cmbTipoEmpenho.addItem(tipos.get(i));
		} catch (SfingeScreenException e) {
			// If loading fails, the combo stays empty, so no kind can be chosen and getEmpenho
			// refuses with MSG_TIPO_EMPENHO.
			e.printStackTrace();
		}
		// The combo holds TipoEmpenho beans, so the renderer shows each bean's description and
		// shows "" when nothing is selected.
		cmbTipoEmpenho.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
				return super.getListCellRendererComponent(list, value == null ? "" : ((TipoEmpenho) value).getDescricao(), index,
					isSelected, cellHasFocus);
			}
		});
	}

	/**
	 * The command says which list the row came from. The person type comes from pnlCredor's
	 * button, and the other four are the classification lists. Any other command is ignored.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_PESSOA_EMPENHO"))
			pnlCredor.setTipoPessoa((TipoPessoa) listTableObject);
		else if (command.equals("LIST_CATEGORIA_ECONOMICA"))
			categoria = (CategoriaEconomicaDespesa) mostra(pnlCategoria, (TabelaBasica) listTableObject);
		else if (command.equals("LIST_GRUPO_NATUREZA"))
			grupoNatureza = (GrupoNaturezaDespesa) mostra(pnlGrupoNatureza, (TabelaBasica) listTableObject);
		else if (command.equals("LIST_MODALIDADE"))
			modalidade = (ModalidadeAplicacao) mostra(pnlModalidade, (TabelaBasica) listTableObject);
		else if (command.equals("LIST_ELEMENTO_DESPESA_EMPENHO"))
			elemento = (ElementoDespesa) mostra(pnlElemento, (TabelaBasica) listTableObject);
	}

	/**
	 * Only the field of the list named is set to null. mostraClassificacao then redraws all four
	 * classification fields, which empties the one just cleared.
	 */
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_PESSOA_EMPENHO"))
			pnlCredor.setTipoPessoa(null);
		else if (command.equals("LIST_CATEGORIA_ECONOMICA"))
			categoria = null;
		else if (command.equals("LIST_GRUPO_NATUREZA"))
			grupoNatureza = null;
		else if (command.equals("LIST_MODALIDADE"))
			modalidade = null;
		else if (command.equals("LIST_ELEMENTO_DESPESA_EMPENHO"))
			elemento = null;
		mostraClassificacao();
	}

	/** Shows the code and description of the row in the field ("" for none) and returns it. */
	private static TabelaBasica mostra(PnlGenericListTable campo, TabelaBasica tabela) {
		// For example, a row with code 3 and description D shows "3 - D".
		campo.setValue(tabela == null ? "" : tabela.getCodigo() + " - " + tabela.getDescricao());
		return tabela;
	}

	/**
	 * The four fields are redrawn from the stored rows; a null row shows as empty.
	 */
	private void mostraClassificacao() {
		mostra(pnlCategoria, categoria);
		mostra(pnlGrupoNatureza, grupoNatureza);
		mostra(pnlModalidade, modalidade);
		mostra(pnlElemento, elemento);
	}

	public void postInitialize() {
	}

	public GenericPnlInit getPnlInnerInit() {
		// isAlteracao is read on each call, so a setAlteracao made before this call changes what
		// it gets.
		return new GenericPnlInit("INCLUIR_EMPENHO", "ALTERAR_EMPENHO", "EXCLUIR_EMPENHO", "CANCELA", "NOVO", isAlteracao);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/** The last day of the released competência as yyyy-MM-dd. */
	public String getDataCompetencia() throws SfingeValidateException {
		// The final date of the released competência is formatted by Util.formataDataAAAAMMDD.
		return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia());
	}

	public boolean isAlteracao() {
		return isAlteracao;
	}

	public void setAlteracao(boolean isAlteracao) {
		// This changes only the flag; it does not close the key fields the way carregaDados does.
		this.isAlteracao = isAlteracao;
	}

	/** The released competência. */
	public int getNumcompetencia() {
		return numcompetencia;
	}

	/** The empenho saved, or null for a new one. */
	public void setEmpenho(Empenho empenho) {
		// Only the reference changes; call carregaDados to show it. getEmpenho and getId read it
		// on their next call.
		this.empenho = empenho;
	}

	/** The saved empenho's identifier, for its removal; 0 for a new one. */
	public long getId() throws SfingeValidateException {
		return empenho == null ? 0 : empenho.getId();
	}

	/** Shows the saved empenho, its key closed; empties the fields of a new one. */
	public void carregaDados() {
		// With no empenho the fields are emptied, and fields that were closed stay closed, since
		// clearFields does not enable them.
		if (empenho == null) {
			clearFields();
			return;
		}
		txtUnidadeOrcamentaria.setNumber(new Integer(empenho.getCodigoUnidadeOrcamentaria()));
		txtNumeroEmpenho.setNumber(new Long(empenho.getNumeroEmpenho()));
		pnlDataEmpenho.setDate(empenho.getDataEmpenho());
		txtValorEmpenho.setNumber(new Double(empenho.getValorEmpenho()));
		// Clearing the selection first means that a saved kind not found among the items, or no
		// saved kind, leaves the combo with no selection.
		cmbTipoEmpenho.setSelectedIndex(-1);
		// Kinds are matched by identificador, not by object; if several items match, the last one
		// stays selected.
		for (int i = 0; empenho.getTipoEmpenho() != null && i < cmbTipoEmpenho.getItemCount(); i++)
			if (((TipoEmpenho) cmbTipoEmpenho.getItemAt(i)).getIdentificador() == empenho.getTipoEmpenho().getIdentificador())
				cmbTipoEmpenho.setSelectedIndex(i);
		// The saved classification is kept as the current rows, so getEmpenho sends it back unless
		// the user picks others.
		categoria = empenho.getCategoriaEconomicaDespesa();
		grupoNatureza = empenho.getGrupoNaturezaDespesa();
		modalidade = empenho.getModalidadeAplicacao();
		elemento = empenho.getElementoDespesa();
		mostraClassificacao();
		pnlCredor.getTxtNomeCredor().setText(empenho.getNomeCredor());
		// A non-null person type also enables the CPF or CNPJ field in PnlCredor.
		pnlCredor.setTipoPessoa(empenho.getTipoPessoa());
		// A stored 0 shows as an empty field; any other number goes through Util.formataCGC_CPF.
		pnlCredor.getTxtCicCredor().setText(empenho.getCodigoCicCredor() == 0 ? "" : Util.formataCGC_CPF(empenho.getCodigoCicCredor()));
		chkPrestacaoContas.setSelected(empenho.isIndicativoPrestacaoContas());
		// The unidade orçamentária, number and date form the key, so they are closed for a saved
		// empenho.
		txtNumeroEmpenho.setEnabled(false);
		pnlDataEmpenho.setEnabled(false);
		txtUnidadeOrcamentaria.setEnabled(false);
	}

	/**
	 * This empties the values only; it neither reopens the key fields nor changes isAlteracao.
	 */
	public void clearFields() {
		txtUnidadeOrcamentaria.setText("");
		txtNumeroEmpenho.setText("");
		pnlDataEmpenho.clearDate();
		txtValorEmpenho.setText("");
		cmbTipoEmpenho.setSelectedIndex(-1);
		categoria = null;
		grupoNatureza = null;
		modalidade = null;
		elemento = null;
		mostraClassificacao();
		pnlCredor.clearFields();
		chkPrestacaoContas.setSelected(false);
	}

	/**
	 * A new bean of the fields; no unidade orçamentária, a number not above zero, no date, a value
	 * not above zero, no kind of empenho or no credor refuse it, in that order.
	 */
	public Empenho getEmpenho() throws SfingeValidateException {
		// Every label goes back to black first, so a field marked by an earlier setFocusErro loses
		// its mark; every slot of rotulos must be filled by then.
		for (int i = 0; i < rotulos.length; i++)
			rotulos[i].setForeground(Color.BLACK);
		// A new bean is built on each call, so a refused attempt leaves the saved empenho
		// untouched.
		Empenho bean = new Empenho();
		bean.setId(empenho == null ? 0 : empenho.getId());
		bean.setCompetencia(empenho == null ? numcompetencia : empenho.getCompetencia());
		bean.setIdentificadorUnidadeGestora(super.getUnidadeGestoraIdentificadorLogado());
		// An empty or unreadable field gives 0 through numero, and the long is narrowed to int.
		bean.setCodigoUnidadeOrcamentaria((int) numero(txtUnidadeOrcamentaria));
		bean.setNumeroEmpenho(numero(txtNumeroEmpenho));
		bean.setDataEmpenho(pnlDataEmpenho.getDate());
		// An unreadable or empty value becomes 0, which the check below refuses with MSG_VALOR.
		try {
			bean.setValorEmpenho(txtValorEmpenho.getNumber().doubleValue());
		} catch (Exception e) {
			bean.setValorEmpenho(0d);
		}
		// This is null when no kind is selected, for example after clearFields.
		bean.setTipoEmpenho((TipoEmpenho) cmbTipoEmpenho.getSelectedItem());
		bean.setCategoriaEconomicaDespesa(categoria);
		bean.setGrupoNaturezaDespesa(grupoNatureza);
		bean.setModalidadeAplicacao(modalidade);
		bean.setElementoDespesa(elemento);
		// The name is trimmed, so a name of spaces only counts as empty and is refused with
		// MSG_CREDOR.
		bean.setNomeCredor(pnlCredor.getTxtNomeCredor().getText().trim());
		bean.setTipoPessoa(pnlCredor.getTipoPessoa());
		// Only digits are kept, so "1.234-5" gives 12345, and an empty field gives 0.
		bean.setCodigoCicCredor(pnlCredor.getLongCicCredor());
		bean.setIndicativoPrestacaoContas(chkPrestacaoContas.isSelected());
		// The checks run after the bean is filled, in field order, and the first failure wins. The
		// unidade orçamentária is checked by its text, so a typed 0 passes here.
		if (txtUnidadeOrcamentaria.getText().trim().length() == 0)
			throw new SfingeValidateException(MSG_UNIDADE_ORCAMENTARIA);
		// For example, an empty number field gives 0 through numero and is refused here.
		if (bean.getNumeroEmpenho() <= 0)
			throw new SfingeValidateException(MSG_NUMERO);
		if (bean.getDataEmpenho() == null)
			throw new SfingeValidateException(MSG_DATA);
		if (bean.getValorEmpenho() <= 0)
			throw new SfingeValidateException(MSG_VALOR);
		if (bean.getTipoEmpenho() == null)
			throw new SfingeValidateException(MSG_TIPO_EMPENHO);
		if (bean.getNomeCredor().length() == 0)
			throw new SfingeValidateException(MSG_CREDOR);
		return bean;
	}

	/**
	 * Any exception from getNumber, such as one for an empty or unreadable field, gives 0.
	 */
	private static long numero(JNumberTextField campo) {
		try {
			return campo.getNumber().longValue();
		} catch (Exception e) {
			return 0;
		}
	}

	/** Marks the label of the code's field and puts the focus on the field; other codes change nothing. */
	public void setFocusErro(long codigo) {
		// The two arrays run in the same order as the labels in rotulos: index i holds the code,
		// the field and rotulos[i] of the same entry.
		long[] codigos = { MSG_UNIDADE_ORCAMENTARIA, MSG_NUMERO, MSG_DATA, MSG_VALOR, MSG_TIPO_EMPENHO, MSG_CREDOR };
		JComponent[] campos = { txtUnidadeOrcamentaria, txtNumeroEmpenho, pnlDataEmpenho, txtValorEmpenho, cmbTipoEmpenho,
			pnlCredor.getTxtNomeCredor() };
		for (int i = 0; i < codigos.length; i++) {
			if (codigos[i] == codigo) {
				setLabelError(rotulos[i]);
				// For MSG_CREDOR the focus goes to the credor's name field inside pnlCredor.
				campos[i].requestFocus();
			}
		}
	}

	public JTextField getTxtNumeroEmpenho() {
		return txtNumeroEmpenho;
	}

	public PnlDateChooser getPnlDataEmpenho() {
		return pnlDataEmpenho;
	}

	public JTextField getTxtUnidadeOrcamentaria() {
		return txtUnidadeOrcamentaria;
	}

	public ListRequiredActionListener getButtonList() {
		// PnlCredor uses the other overload; this one keeps the listener's own command.
		return super.getListRequiredActionListener();
	}

	public ListRequiredActionListener getButtonList(String action, int[] columnSize) {
		// PnlCredor calls this while it is being built, to get the person-type button's listener
		// with columns 100 and 300 wide.
		return super.getListRequiredActionListener(action, columnSize);
	}
}
