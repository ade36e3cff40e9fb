/*
 * Shows the unfitness (inidoneidade) records as a selectable table under a code field and an open
 * button, and opens the edit frame either for the chosen record or for a blank one. Each widget is
 * built lazily by its getter and kept in a field, so the constructor's call to getPnlContent
 * builds the whole tree once, including loading the table model through executeAction. Choosing a
 * row copies its creditor code into the text field. The button passes that row to
 * FrmCadInidoneidade through the owning FrmInidoneidadePri. populaTblGrupo reloads the list from
 * the backend, and removeAll detaches listeners and children.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKInidoneidade;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade.model.InidoneidadeTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class PnlInidoneidadePri extends PnlInner {

	private static final long serialVersionUID = 8931866137519431219L;

	public PnlInidoneidadePri(FrmGeneric frmGeneric) {
		super(frmGeneric);
		add(getPnlContent(), null);
	}

	private JPanel pnlContent = null;
	private JPanel pnlInidoneidade = null;

	private JTextField jtxtGrupo = null;
	private JButton jbtnAbrir = null;
	private JTableCompetencia tblInidoneidade = null;
	private JScrollPane scrlPneTblGrupo = null;
	private InidoneidadeTableModel inidoneidadeTableModel = null;
	/**
	 * Field initializers run after the PnlInner constructor returns but before the constructor
	 * body, so this value is already set when getPnlContent builds the table model that needs it.
	 */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	@Override
	public void deselectObjectFromTable(String command) {
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		return null;
	}

	@Override
	public void enableComponents(boolean enable) {
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
	}

	/**
	 * Montagem do content
	 */

	private JPanel getPnlContent() {
		if (pnlContent == null) {
			pnlContent = new JPanel();
			pnlContent.setLayout(new BorderLayout());
			pnlContent.add(getPnlInidoneidade(), java.awt.BorderLayout.CENTER);
		}
		return pnlContent;
	}

	public JPanel getPnlInidoneidade() {
		// A new constraints object is made on every call, even when the panel already exists and
		// the object goes unused. It is shared by the three add calls, so anchor and fill set for
		// one cell carry over to the next unless they are reset.
		GridBagConstraints gbConstraints = new GridBagConstraints();

		if (pnlInidoneidade == null) {
			pnlInidoneidade = new JPanel();
			pnlInidoneidade.setLayout(new GridBagLayout());
			pnlInidoneidade.setBorder(SwingUtils.getDefaultTitledBorder("MENU_INIDONEIDADE"));

			// Field and button share the top row at weightx 50 each with no vertical weight. The
			// scroll pane below spans both columns and takes all the extra height through weighty
			// 80.
			buildConstraints(gbConstraints, 0, 0, 1, 1, 50, 0);
			gbConstraints.fill = GridBagConstraints.NONE;
			gbConstraints.anchor = GridBagConstraints.NORTHWEST;
			pnlInidoneidade.add(getJtxtGrupo(), gbConstraints);

			buildConstraints(gbConstraints, 1, 0, 1, 1, 50, 0);
			gbConstraints.anchor = GridBagConstraints.NORTHEAST;
			// fill is still NONE from the text field, so the button keeps its preferred size at
			// the right edge.
			pnlInidoneidade.add(getJbtnAbrirGrupo(), gbConstraints);

			buildConstraints(gbConstraints, 0, 1, 2, 1, 100, 80);
			gbConstraints.anchor = GridBagConstraints.NORTH;
			gbConstraints.fill = GridBagConstraints.BOTH;
			pnlInidoneidade.add(getScrlPneTblGrupo(), gbConstraints);
		}

		return pnlInidoneidade;
	}

	public JTextField getJtxtGrupo() {
		if (jtxtGrupo == null) {
			jtxtGrupo = new JTextField();
			jtxtGrupo.setPreferredSize(new Dimension(130, 20));
			jtxtGrupo.setEditable(true);
			jtxtGrupo.addKeyListener(new KeyListener() {
				@Override
				public void keyPressed(KeyEvent keyEvent) {
				}

				// Emptying the field re-enables the input controls, moves focus to the button and
				// drops any table selection. With nothing selected, the next click on the button
				// opens a blank form.
				@Override
				public void keyReleased(KeyEvent keyEvent) {
					if (jtxtGrupo.getText().equals("")) {
						jtxtGrupo.setEnabled(true);
						jbtnAbrir.setEnabled(true);
						jbtnAbrir.requestFocus();
						if (tblInidoneidade.getSelectedRow() >= 0) {
							// Single selection mode means the selected row alone forms the
							// interval, so this clears the whole selection.
							tblInidoneidade.removeRowSelectionInterval(tblInidoneidade.getSelectedRow(), tblInidoneidade.getSelectedRow());
						}
					}
				}

				@Override
				public void keyTyped(KeyEvent keyEvent) {
				}
			});
		}
		return jtxtGrupo;
	}

	public JButton getJbtnAbrirGrupo() {
		if (jbtnAbrir == null) {
			jbtnAbrir = new JButton(MessagesApplication.getString("PnlCargoPri.0"));
			jbtnAbrir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Both a non-blank code and a selected row are needed to edit an existing
					// record. If either is missing, the else branch opens the form with no
					// parameters.
					if (!jtxtGrupo.getText().trim().equals("") && !tblInidoneidade.getSelectionModel().isSelectionEmpty()) {
						Hashtable params = new Hashtable();
						// The row index comes from the table view and is passed to the underlying
						// model under the key "inidoneidade".
						params.put("inidoneidade", inidoneidadeTableModel.getInidoneidade(tblInidoneidade.getSelectedRow()));
						((FrmInidoneidadePri) getFrmGeneric()).mudaTela(new FrmCadInidoneidade(params));
					} else {

						((FrmInidoneidadePri) getFrmGeneric()).mudaTela(new FrmCadInidoneidade());
					}
				}
			});
			jbtnAbrir.setEnabled(true);
		}
		return jbtnAbrir;
	}

	private JScrollPane getScrlPneTblGrupo() {
		if (scrlPneTblGrupo == null) {
			scrlPneTblGrupo = new JScrollPane();
			scrlPneTblGrupo.setViewportView(getTblInidoneidade());
			scrlPneTblGrupo.setPreferredSize(new Dimension(367, 100));
		}
		return scrlPneTblGrupo;
	}

	private InidoneidadeTableModel getInidoneidadeTableModel() {
		if (inidoneidadeTableModel == null) {
			try {
				// The result is cast to RetornoOKInidoneidade, so any other return type would
				// raise ClassCastException, which is not caught here.
				List list = ((RetornoOKInidoneidade) super.executeAction("LIST_INIDONEIDADE_PRI")).getLstInidoneidade();
				if (list.isEmpty()) {
					// An empty list and a backend failure both end in a model built with null
					// data.
					inidoneidadeTableModel = new InidoneidadeTableModel(null,competenciaAtual);
				} else {
					inidoneidadeTableModel = new InidoneidadeTableModel(list,competenciaAtual);
				}
			} catch (SfingeScreenException e) {
				// When the action throws SfingeScreenException the screen still opens, with an
				// empty model.
				inidoneidadeTableModel = new InidoneidadeTableModel(competenciaAtual);
			}
		}
		return inidoneidadeTableModel;
	}

	public JTableCompetencia getTblInidoneidade() {
		if (tblInidoneidade == null) {
			tblInidoneidade = new JTableCompetencia(getInidoneidadeTableModel());
			
			// Alignment follows InidoneidadeTableModel's columns: document number right,
			// publication date centred, name left, end date centred, type description left.
			DefaultTableCellRenderer rendere0 = new DefaultTableCellRenderer();
			rendere0.setHorizontalAlignment(SwingConstants.RIGHT);
			tblInidoneidade.getColumnModel().getColumn(0).setCellRenderer(rendere0);

			DefaultTableCellRenderer rendere1 = new DefaultTableCellRenderer();
			rendere1.setHorizontalAlignment(SwingConstants.CENTER);
			tblInidoneidade.getColumnModel().getColumn(1).setCellRenderer(rendere1);

			DefaultTableCellRenderer rendere2 = new DefaultTableCellRenderer();
			rendere2.setHorizontalAlignment(SwingConstants.LEFT);
			tblInidoneidade.getColumnModel().getColumn(2).setCellRenderer(rendere2);
			
			DefaultTableCellRenderer rendere3 = new DefaultTableCellRenderer();
			rendere3.setHorizontalAlignment(SwingConstants.CENTER);
			tblInidoneidade.getColumnModel().getColumn(3).setCellRenderer(rendere3);

			DefaultTableCellRenderer rendere4 = new DefaultTableCellRenderer();
			rendere4.setHorizontalAlignment(SwingConstants.LEFT);
			tblInidoneidade.getColumnModel().getColumn(4).setCellRenderer(rendere4);



			tblInidoneidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			tblInidoneidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// The listener acts only once getValueIsAdjusting is false, that is when a
					// mouse or keyboard selection settles. It copies the raw unformatted creditor
					// code into the field and puts the caret at position 0.
					if (!e.getValueIsAdjusting() && !tblInidoneidade.getSelectionModel().isSelectionEmpty()) {
						jtxtGrupo.setText(inidoneidadeTableModel.getInidoneidade(tblInidoneidade.getSelectedRow()).getCodigoCicCredor() + "");
						jtxtGrupo.select(0, 0);
						jbtnAbrir.setEnabled(true);
					}
				}
			});
		}
		return tblInidoneidade;
	}

	public void populaTblGrupo() {
		// Nulling the field makes getInidoneidadeTableModel fetch the list again. The getter also
		// stores the new model back in the field, so the local variable below refers to the same
		// object.
		inidoneidadeTableModel = null;
		// tblInidoneidade and jtxtGrupo must already exist, and the constructor guarantees this.
		// Otherwise this line throws NullPointerException.
		tblInidoneidade.clearSelection();
		InidoneidadeTableModel inidoneidadeTableModel = getInidoneidadeTableModel();
		TableSorter sorter = new TableSorter(inidoneidadeTableModel);
		jtxtGrupo.setText("");
		jtxtGrupo.setEnabled(true);
		tblInidoneidade.setEnabled(true);
		// After a reload the button is enabled only when there are no rows, for example 0 rows
		// enables it and 3 rows disables it until a row is selected.
		if (inidoneidadeTableModel.getRowCount() == 0)
			jbtnAbrir.setEnabled(true);
		else
			jbtnAbrir.setEnabled(false);
		// The table now shows the TableSorter wrapper, while the selection and button handlers
		// read rows from the unwrapped model in inidoneidadeTableModel.
		tblInidoneidade.setAutoCreateColumnsFromModel(false);
		tblInidoneidade.setModel(sorter);
		tblInidoneidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblInidoneidade.repaint();
	}

	/**
	 * UTIL
	 */

	@Override
	public void removeAll() {
		super.removeAll();
		// Every widget field is already set by now, so these getters return the existing
		// components and build nothing new.
		SwingUtils.removeAllListeners(getPnlContent());
		SwingUtils.removeAllListeners(getPnlInidoneidade());
		getPnlContent().removeAll();
		getPnlInidoneidade().removeAll();
		SwingUtils.removeAllListeners(getJtxtGrupo());
		getJtxtGrupo().removeAll();
		SwingUtils.removeAllListeners(getJbtnAbrirGrupo());
		getJbtnAbrirGrupo().removeAll();
		SwingUtils.removeAllListeners(getTblInidoneidade());
		getTblInidoneidade().removeAll();
		SwingUtils.removeAllListeners(getScrlPneTblGrupo());
		getScrlPneTblGrupo().removeAll();
		getScrlPneTblGrupo().getViewport().removeAll();
	}

	/**
	 * Only position, span and weights are set here. fill and anchor are left to the caller, and
	 * the int weights are widened to double.
	 */
	private void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}
	
	public void desativaCampos() {
		// Enables both the field and the button.
		jtxtGrupo.setEnabled(true);
		jbtnAbrir.setEnabled(true);
	}

}
