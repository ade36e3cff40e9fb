/*
 * The unit's cargos and, for the cargo chosen, the acts on its grupos/referências/níveis. The
 * button opens FrmCadCargoGrupoReferenciaNivel for the criação of a new entry of the cargo.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKCargo;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model.CargoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model.GrupoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargoGrupoReferenciaNivel.FrmCadCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlCargoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/**
	 * Set before the empty tempo table below is built, since field initializers run in declaration
	 * order after super(frm).
	 */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private final CargoTableModel cargoTableModel;
	private final JTableCompetencia jtblCargo;
	private final JTableCompetencia jtblGrupo = new JTableCompetencia(new GrupoTableModel(competenciaAtual));
	private final JButton jbtnNovoGrupo = new JButton(MessagesApplication.getString("PnlCargoPri.novoGrupo"));

	public PnlCargoPri(FrmCargoPri frm) {
		super(frm);
		List cargos = null;
		try {
			// The cargos are loaded once, when the panel is built; on a failed call cargos stays
			// null and the model is built with it.
			cargos = ((RetornoOKCargo) super.executeAction("LIST_CARGO_PRI")).getLstCargo();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		// The cargo model is final and never reloaded; only the table of entries below is rebuilt.
		cargoTableModel = new CargoTableModel(cargos, competenciaAtual);
		jtblCargo = new JTableCompetencia(cargoTableModel);
		jtblCargo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting())
					populaTblGrupo();
			}
		});
		jbtnNovoGrupo.setActionCommand("NOVO_GRUPO_CARGO");
		// Disabled until populaTblGrupo sees a cargo chosen.
		jbtnNovoGrupo.setEnabled(false);
		jbtnNovoGrupo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Hashtable parametros = new Hashtable();
				// getCargo reads the selection at click time, which is the cargo whose entries are
				// on show.
				parametros.put("cargo", getCargo());
				// Code 1 is the criação, so the edit screen opens to type the codes of a new entry
				// of this cargo.
				parametros.put("idTipoAtualizacao", new Long(1L));
				getFrmGeneric().changeFrame(new FrmCadCargoGrupoReferenciaNivel(parametros, "CAD_CARGO_GRUPO_REFERENCIA_NIVEL"), true);
			}
		});
		JScrollPane cargosRolagem = new JScrollPane(jtblCargo);
		cargosRolagem.setBorder(SwingUtils.getDefaultTitledBorder("MENU_CARGO"));
		JPanel grupos = new JPanel(new BorderLayout());
		grupos.setBorder(SwingUtils.getDefaultTitledBorder("PnlCargoPri.grupos"));
		JPanel botao = new JPanel(new FlowLayout(FlowLayout.LEFT));
		botao.add(jbtnNovoGrupo);
		grupos.add(botao, BorderLayout.NORTH);
		grupos.add(new JScrollPane(jtblGrupo), BorderLayout.CENTER);
		// Two rows of equal height: the cargos above, their entries below.
		setLayout(new GridLayout(2, 1));
		add(cargosRolagem);
		add(grupos);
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

	/** The cargo chosen, or null. */
	private Cargo getCargo() {
		int linha = jtblCargo.getSelectedRow();
		// getSelectedRow gives -1 with no cargo chosen, giving null.
		return linha < 0 ? null : cargoTableModel.getCargo(linha);
	}

	public JTableCompetencia getJtblCargo() {
		return jtblCargo;
	}

	public JTableCompetencia getJtblGrupo() {
		return jtblGrupo;
	}

	/** Reloads the acts on the chosen cargo's entries, leaving none chosen. */
	public void populaTblGrupo() {
		Cargo cargo = getCargo();
		List lista = null;
		if (cargo != null) {
			try {
				// The cargo's id goes as a boxed Long before the list action that reads it.
				super.addParameter("idCargo", new Long(cargo.getId()));
				lista = ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) super.executeAction("LIST_GRUPO_PRI"))
					.getLstAtualizacaoCargoGrupoReferenciaNivel();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// A new model each time; with no cargo or a failed call the list is null and the table
		// empties.
		jtblGrupo.setModel(new GrupoTableModel(lista, competenciaAtual));
		// The button follows the cargo: enabled exactly when one is chosen.
		jbtnNovoGrupo.setEnabled(cargo != null);
	}
}
