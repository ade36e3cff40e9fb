/*
 * The empenhos list: the unit's empenhos of the released competência's year under a text field
 * and an open button; choosing one copies its unidade orçamentária and number into the field and
 * lists its subempenhos, estornos and reforços, and choosing a subempenho lists its estornos. The
 * button opens the empenho chosen in FrmCadEmpenhos, and otherwise (no row, or the field emptied)
 * a new empenho. FrmEmpenhoSubempenhoPri changes the empenhos' rows through getJtblEmpenho, or
 * reloads them with populaTblEmpenho, after the edit screen saves or removes an empenho.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEstornoSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.EmpenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.EstornoEmpenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.EstornoSubempenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.ReforcoEmpenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.model.SubempenhoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.FrmCadEmpenhos;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlEmpenhoSubempenhoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Read while the tables below are built, so it comes first. */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	/**
	 * Set by each populaTblEmpenho, which runs at the end of the constructor. It stays null before
	 * that, and getEmpenhoSelecionado checks for this.
	 */
	private EmpenhoTableModel empenhoTableModel;
	/**
	 * Replaced on each populaTblDoEmpenho; the subempenho selection listener reads the chosen
	 * subempenho from it.
	 */
	private SubempenhoTableModel subempenhoTableModel;
	/**
	 * The tables start with models built from competenciaAtual alone. populaTblEmpenho and
	 * populaTblDoEmpenho later swap in models that hold the manager's lists.
	 */
	private final JTableCompetencia jtblEmpenho = new JTableCompetencia(new EmpenhoTableModel(competenciaAtual));
	private final JTableCompetencia jtblSubempenho = new JTableCompetencia(new SubempenhoTableModel(competenciaAtual));
	private final JTableCompetencia jtblEstornoEmpenho = new JTableCompetencia(new EstornoEmpenhoTableModel(competenciaAtual));
	private final JTableCompetencia jtblReforcoEmpenho = new JTableCompetencia(new ReforcoEmpenhoTableModel(competenciaAtual));
	private final JTableCompetencia jtblEstornoSubempenho = new JTableCompetencia(new EstornoSubempenhoTableModel(competenciaAtual));
	private final JTextField jtxtEmpenho = new JTextField();
	private final JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlEmpenhoSubempenhoPri.0"));

	public PnlEmpenhoSubempenhoPri(FrmEmpenhoSubempenhoPri frmEmpenhoSubempenhoPri) {
		super(frmEmpenhoSubempenhoPri);
		setLayout(new GridBagLayout());
		JPanel pnlEmpenho = new JPanel(new GridBagLayout());
		pnlEmpenho.setBorder(SwingUtils.getDefaultTitledBorder("MENU_EMPENHO"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.weightx = 50;
		c.anchor = GridBagConstraints.NORTHWEST;
		jtxtEmpenho.setPreferredSize(new Dimension(130, 20));
		pnlEmpenho.add(jtxtEmpenho, c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		pnlEmpenho.add(jbtnAbrir, c);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 100;
		pnlEmpenho.add(rolagem(jtblEmpenho, 130), c);
		adiciona(pnlEmpenho, 0, 0, 2);
		adiciona(titulado(jtblSubempenho, "PnlEmpenhoSubempenhoPri.1"), 0, 1, 1);
		adiciona(titulado(jtblEstornoSubempenho, "PnlEmpenhoSubempenhoPri.2"), 1, 1, 1);
		adiciona(titulado(jtblEstornoEmpenho, "PnlEmpenhoSubempenhoPri.3"), 0, 2, 1);
		adiciona(titulado(jtblReforcoEmpenho, "PnlEmpenhoSubempenhoPri.4"), 1, 2, 1);

		// Emptying the field, even down to blanks, clears the empenho selection, so the selection
		// listener runs with no row chosen.
		jtxtEmpenho.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (jtxtEmpenho.getText().trim().equals(""))
					jtblEmpenho.clearSelection();
			}
		});
		jbtnAbrir.setActionCommand("ABRIR_EMPENHO");
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Empenho empenho = getEmpenhoSelecionado();
				FrmCadEmpenhos frmCadEmpenhos;
				// An empenho is opened only when a row is chosen and the field is not blank. A row
				// chosen with the field erased, or no row at all, opens FrmCadEmpenhos for a new
				// empenho.
				if (empenho != null && !jtxtEmpenho.getText().trim().equals("")) {
					Hashtable parametros = new Hashtable();
					// The chosen empenho goes under the key "Empenho", with a capital E.
					parametros.put("Empenho", empenho);
					frmCadEmpenhos = new FrmCadEmpenhos(parametros);
				} else {
					frmCadEmpenhos = new FrmCadEmpenhos();
				}
				((FrmEmpenhoSubempenhoPri) getFrmGeneric()).mudaTela(frmCadEmpenhos);
			}
		});
		jtblEmpenho.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Events sent while the selection is still adjusting are skipped, so the manager
				// is called once per finished choice.
				if (e.getValueIsAdjusting())
					return;
				Empenho empenho = getEmpenhoSelecionado();
				if (empenho != null) {
					// The field shows the unidade orçamentária, a slash and the number: unidade
					// 2001 with empenho 15 gives "2001 / 15". select(0, 0) then leaves the caret
					// at the start with nothing selected.
					jtxtEmpenho.setText(empenho.getCodigoUnidadeOrcamentaria() + " / " + empenho.getNumeroEmpenho());
					jtxtEmpenho.select(0, 0);
				}
				// Runs on every finished change, including one that leaves no row chosen. In that
				// case the empenho is null and the three tables below are emptied.
				populaTblDoEmpenho(empenho);
			}
		});
		jtblSubempenho.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				int linha = jtblSubempenho.getSelectedRow();
				// A -1 row, with no subempenho chosen, gives null, and the estornos table is then
				// reloaded empty.
				Subempenho subempenho = linha < 0 ? null : subempenhoTableModel.getSubempenho(linha);
				List estornos = null;
				if (subempenho != null) {
					try {
						// The subempenho's id is added under "idSubempenho" just before the list
						// command, which is sent with it.
						addParameter("idSubempenho", new Long(subempenho.getId()));
						estornos = ((RetornoOKEstornoSubempenho) executeAction("PRI_LIST_ESTORNO_SUBEMPENHO")).getLstEstornoSubempenho();
					} catch (SfingeScreenException ex) {
						ex.printStackTrace();
					}
				}
				// A new model is built every time, holding the estornos found, or null when none
				// was chosen or the manager failed.
				recarrega(jtblEstornoSubempenho, new EstornoSubempenhoTableModel(estornos, competenciaAtual));
			}
		});
		// Runs last, after the listeners are added, so the first load of the empenhos goes through
		// the same path as later reloads.
		populaTblEmpenho();
	}

	/**
	 * Places a component in the panel's grid at column x and row y, spanning largura columns and
	 * filling its cell.
	 */
	private void adiciona(JComponent componente, int x, int y, int largura) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = largura;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 100;
		// Row 0 has weight 100 and rows 1 and 2 have 50 each. The empenhos panel therefore gets
		// half of any extra height and each lower row a quarter.
		c.weighty = y == 0 ? 100 : 50;
		add(componente, c);
	}

	/**
	 * Every table gets a preferred width of 260. The height is 130 for the empenhos and 80 for the
	 * tables made by titulado.
	 */
	private static JScrollPane rolagem(JTableCompetencia tabela, int altura) {
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(260, altura));
		return rolagem;
	}

	private static JPanel titulado(JTableCompetencia tabela, String titulo) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(SwingUtils.getDefaultTitledBorder(titulo));
		panel.add(rolagem(tabela, 80));
		return panel;
	}

	/**
	 * Used for every reload. The selection is cleared before the new model is set, so no row
	 * number from the old list stays chosen.
	 */
	private static void recarrega(JTableCompetencia tabela, AbstractListTableModelCompetencia model) {
		tabela.clearSelection();
		// The model is wrapped in a TableSorter before it is set on the table.
		tabela.setModel(new TableSorter(model));
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void postInitialize() {
	}

	/** A list screen: no edit buttons. */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit();
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void clearFields() {
	}

	/** The empenhos; their rows are read from the model by row number. */
	public JTableCompetencia getJtblEmpenho() {
		return jtblEmpenho;
	}

	public JTextField getJtxtEmpenho() {
		return jtxtEmpenho;
	}

	/** The chosen empenho, or null. */
	private Empenho getEmpenhoSelecionado() {
		return empenhoTableModel == null ? null : empenhoTableModel.getEmpenho(jtblEmpenho.getSelectedRow());
	}

	/** Reloads the empenhos, leaving none chosen; none when the manager fails (it shows why). */
	public void populaTblEmpenho() {
		List lista = null;
		try {
			// With a failed call, lista stays null and the new model is built with null.
			lista = ((ListTableRetornoOK) super.executeAction("PRI_LIST_EMPENHO")).getListResults();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		// The field is emptied because the reload leaves no empenho chosen.
		jtxtEmpenho.setText("");
		// The assignment happens before recarrega runs, so a selection event fired by
		// clearSelection already reads the new model.
		recarrega(jtblEmpenho, empenhoTableModel = new EmpenhoTableModel(lista, competenciaAtual));
		// Empties the tables that depend on the empenho, to match the cleared selection.
		populaTblDoEmpenho(null);
	}

	/** Lists the subempenhos, estornos and reforços of the empenho; none for null. */
	private void populaTblDoEmpenho(Empenho empenho) {
		List subempenhos = null;
		List estornos = null;
		List reforcos = null;
		if (empenho != null) {
			try {
				// The same id is added again before each of the three commands, so every request
				// goes out with "idEmpenho" set.
				Long id = new Long(empenho.getId());
				super.addParameter("idEmpenho", id);
				subempenhos = ((RetornoOKSubempenho) super.executeAction("PRI_LIST_SUBEMPENHO")).getLstSubempenho();
				super.addParameter("idEmpenho", id);
				estornos = ((RetornoOKEstornoEmpenho) super.executeAction("PRI_LIST_ESTORNO_EMPENHO")).getLstEstornoEmpenho();
				super.addParameter("idEmpenho", id);
				reforcos = ((ListTableRetornoOK) super.executeAction("PRI_LIST_REFORCO_EMPENHO")).getListResults();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// subempenhoTableModel is replaced together with the table, because the subempenho
		// listener reads rows from this field.
		recarrega(jtblSubempenho, subempenhoTableModel = new SubempenhoTableModel(subempenhos, competenciaAtual));
		recarrega(jtblEstornoEmpenho, new EstornoEmpenhoTableModel(estornos, competenciaAtual));
		recarrega(jtblReforcoEmpenho, new ReforcoEmpenhoTableModel(reforcos, competenciaAtual));
		// The subempenhos were just replaced and none is chosen, so their estornos table is always
		// reloaded empty.
		recarrega(jtblEstornoSubempenho, new EstornoSubempenhoTableModel(null, competenciaAtual));
	}
}
