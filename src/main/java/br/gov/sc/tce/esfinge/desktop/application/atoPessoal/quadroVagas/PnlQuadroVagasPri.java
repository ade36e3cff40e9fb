/*
 * The Quadro de vagas list: above, the unit's cargos that take a quadro de vagas (valid cargos of
 * types 1 to 4); below, the quadros of the cargo chosen, one row a competência, under a text field
 * and an open button. Choosing a quadro row copies its competência into the field; the button then
 * opens that quadro in FrmCadQuadroVagas, and otherwise (no row, or the field emptied) opens a new
 * quadro for the chosen cargo. populaTblGrupo reloads the chosen cargo's quadros from the manager;
 * FrmQuadroVagasPri calls it, or changes the selected row through getJtblGrupo, after the edit
 * screen saves or removes a quadro.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKQuadroVagas;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model.CargoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model.QuadroVagasTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlQuadroVagasPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** Read while the fields below are built, so it comes first. */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private JTableCompetencia jtblCargo = null;
	private CargoTableModel cargoTableModel = null;
	private JTableCompetencia jtblGrupo = null;
	private QuadroVagasTableModel quadroVagasTableModel = null;
	private JTextField jtxtGrupo = null;
	private JButton jbtnAbrir = null;

	public PnlQuadroVagasPri(FrmQuadroVagasPri frmQuadroVagasPri) {
		super(frmQuadroVagasPri);
		setLayout(new BorderLayout());
		add(getPnlCargo(), BorderLayout.NORTH);
		add(getPnlQuadroVagas(), BorderLayout.CENTER);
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

	// ------------------------------------------------------------------ cargos

	private JPanel getPnlCargo() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(SwingUtils.getDefaultTitledBorder("PnlQuadroVagasPri.0"));
		JScrollPane rolagem = new JScrollPane(getJtblCargo());
		rolagem.setPreferredSize(new Dimension(520, 130));
		panel.add(rolagem, BorderLayout.CENTER);
		return panel;
	}

	/** The cargos; choosing one lists its quadros. */
	public JTableCompetencia getJtblCargo() {
		if (jtblCargo == null) {
			jtblCargo = new JTableCompetencia(getCargoTableModel());
			jtblCargo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting())
						populaTblGrupo();
				}
			});
		}
		return jtblCargo;
	}

	/** The cargos that take a quadro de vagas; none when the manager fails (it shows why). */
	private CargoTableModel getCargoTableModel() {
		if (cargoTableModel == null) {
			try {
				List lista = ((RetornoOKCargo) super.executeAction("LIST_CARGO_QUADRO_VAGAS_PRI")).getLstCargo();
				cargoTableModel = new CargoTableModel(lista, competenciaAtual);
			} catch (SfingeScreenException e) {
				e.printStackTrace();
				cargoTableModel = new CargoTableModel(competenciaAtual);
			}
		}
		return cargoTableModel;
	}

	/** The chosen cargo, or null. */
	private Cargo getCargoSelecionado() {
		int linha = getJtblCargo().getSelectedRow();
		return linha < 0 ? null : getCargoTableModel().getCargo(linha);
	}

	// ------------------------------------------------------------------ quadros of the cargo

	private JPanel getPnlQuadroVagas() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(SwingUtils.getDefaultTitledBorder("MENU_QUADRO_VAGAS"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 50;
		c.anchor = GridBagConstraints.NORTHWEST;
		panel.add(getJtxtGrupo(), c);
		c.gridx = 1;
		c.anchor = GridBagConstraints.NORTHEAST;
		panel.add(getJbtnAbrir(), c);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.weightx = 100;
		c.weighty = 80;
		c.fill = GridBagConstraints.BOTH;
		JScrollPane rolagem = new JScrollPane(getJtblGrupo());
		rolagem.setPreferredSize(new Dimension(520, 120));
		panel.add(rolagem, c);
		return panel;
	}

	/** The competência of the quadro chosen; emptying it drops the choice, so the button opens a new quadro. */
	public JTextField getJtxtGrupo() {
		if (jtxtGrupo == null) {
			jtxtGrupo = new JTextField();
			jtxtGrupo.setPreferredSize(new Dimension(130, 20));
			jtxtGrupo.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (jtxtGrupo.getText().trim().equals(""))
						getJtblGrupo().clearSelection();
				}
			});
		}
		return jtxtGrupo;
	}

	/** Opens the quadro chosen, or a new quadro for the cargo chosen. */
	public JButton getJbtnAbrir() {
		if (jbtnAbrir == null) {
			jbtnAbrir = new JButton(MessagesApplication.getString("PnlQuadroVagasPri.1"));
			jbtnAbrir.setActionCommand("ABRIR_QUADRO_VAGAS");
			jbtnAbrir.setEnabled(false);
			jbtnAbrir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable parametros = new Hashtable();
					int linha = getJtblGrupo().getSelectedRow();
					if (!getJtxtGrupo().getText().trim().equals("") && linha >= 0) {
						parametros.put("quadroVagas", getQuadroVagasTableModel().getQuadroVagas(linha));
					} else if (getCargoSelecionado() != null) {
						parametros.put("cargo", getCargoSelecionado());
					} else {
						return;
					}
					((FrmQuadroVagasPri) getFrmGeneric()).mudaTela(new FrmCadQuadroVagas(parametros, "CAD_QUADRO_VAGAS"));
				}
			});
		}
		return jbtnAbrir;
	}

	/** The chosen cargo's quadros; the table's rows are read from its model by row number. */
	public JTableCompetencia getJtblGrupo() {
		if (jtblGrupo == null) {
			jtblGrupo = new JTableCompetencia(getQuadroVagasTableModel());
			jtblGrupo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting() && jtblGrupo.getSelectedRow() >= 0) {
						getJtxtGrupo().setText(String.valueOf(
							getQuadroVagasTableModel().getQuadroVagas(jtblGrupo.getSelectedRow()).getCompetencia()));
						getJtxtGrupo().select(0, 0);
					}
				}
			});
		}
		return jtblGrupo;
	}

	/** The quadros of the chosen cargo; none without a cargo or when the manager fails (it shows why). */
	private QuadroVagasTableModel getQuadroVagasTableModel() {
		if (quadroVagasTableModel == null) {
			Cargo cargo = getCargoSelecionado();
			quadroVagasTableModel = new QuadroVagasTableModel(competenciaAtual);
			if (cargo != null) {
				try {
					super.addParameter("cargo", cargo);
					List lista = ((RetornoOKQuadroVagas) super.executeAction("LIST_QUADRO_VAGAS_PRI")).getLstQuadroVagas();
					quadroVagasTableModel = new QuadroVagasTableModel(lista, competenciaAtual);
				} catch (SfingeScreenException e) {
					e.printStackTrace();
				}
			}
		}
		return quadroVagasTableModel;
	}

	/** Reloads the chosen cargo's quadros, leaving none chosen. */
	public void populaTblGrupo() {
		quadroVagasTableModel = null;
		getJtblGrupo().clearSelection();
		getJtblGrupo().setModel(new TableSorter(getQuadroVagasTableModel()));
		getJtblGrupo().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getJtxtGrupo().setText("");
		getJbtnAbrir().setEnabled(getCargoSelecionado() != null);
	}
}
