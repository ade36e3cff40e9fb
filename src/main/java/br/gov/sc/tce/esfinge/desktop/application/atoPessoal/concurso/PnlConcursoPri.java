/*
 * The concursos' list: the concurso is picked from the unit's concursos, then its etapas and
 * especialidades are listed; choosing an especialidade lists its results below a text field and an
 * open button. Choosing a result copies its inscription number into the field; the button then
 * opens that result in FrmCadResultadoConcurso, and otherwise (no row, or the field emptied) opens
 * a new result of the especialidade chosen.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEspecialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKResultadoConcurso;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.especialidade.model.EspecialidadeTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.etapaConcurso.model.EtapaConcursoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.resultadoConcurso.FrmCadResultadoConcurso;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.resultadoConcurso.model.ResultadoConcursoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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

/**
 * Each list the panel shows depends on the choice above it: a concurso fills the etapas and
 * especialidades, and an especialidade fills the results, so a new choice higher up rebuilds every
 * table below it.
 */
public class PnlConcursoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	private static final String LIST_CONCURSO = "LIST_CONCURSO";

	/**
	 * The released competência is read once, when the fields are set up, and every table model
	 * built here gets the same number.
	 */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private Concurso concurso;
	private final PnlGenericListTable pnlConcurso;
	private final JTableCompetencia jtblEtapa = new JTableCompetencia(new EtapaConcursoTableModel(competenciaAtual));
	/**
	 * Not final because populaTblResultadoConcurso and recieveObjectFromTable replace the models;
	 * getEspecialidade and the result listener read these fields, so each must always be the model
	 * currently set on its table.
	 */
	private EspecialidadeTableModel especialidadeTableModel = new EspecialidadeTableModel(competenciaAtual);
	private final JTableCompetencia jtblEspecialidade = new JTableCompetencia(especialidadeTableModel);
	/**
	 * Starts with no data, so the results table is empty until an especialidade is chosen.
	 */
	private ResultadoConcursoTableModel resultadoTableModel = new ResultadoConcursoTableModel(null, competenciaAtual);
	private final JTableCompetencia jtblResultadoConcurso = new JTableCompetencia(resultadoTableModel);
	private final JTextField jtxtResultadoConcurso = new JTextField(12);
	private final JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlAtoPessoalPri.abrir"));

	public PnlConcursoPri(FrmConcursoPri frm) {
		super(frm);
		// The same LIST_CONCURSO string is both the picker's command and its key, and it comes
		// back as the command in recieveObjectFromTable.
		pnlConcurso = new PnlGenericListTable(getListRequiredActionListener(LIST_CONCURSO, new int[] { 100, 150, 100 }),
			"PnlConcursoPri.concurso", LIST_CONCURSO);
		jtblEspecialidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skipping adjusting events reloads the results once per finished selection
				// change, not once for each step of a mouse drag.
				if (!e.getValueIsAdjusting())
					populaTblResultadoConcurso();
			}
		});
		jtblResultadoConcurso.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int linha = jtblResultadoConcurso.getSelectedRow();
				// getSelectedRow is -1 once the selection is cleared (by a reload or by the key
				// listener below), and the guard keeps the field as it is and stops a lookup at
				// row -1.
				if (!e.getValueIsAdjusting() && linha >= 0)
					jtxtResultadoConcurso.setText(String.valueOf(resultadoTableModel.getResultadoConcurso(linha).getNumeroInscricaoAprovado()));
			}
		});
		jtxtResultadoConcurso.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Clearing the selection makes abreCadastro see no row, so after the user erases
				// the number, the button opens a new result instead of the one last chosen.
				if (jtxtResultadoConcurso.getText().trim().equals(""))
					jtblResultadoConcurso.clearSelection();
			}
		});
		jbtnAbrir.setActionCommand("ABRIR_RESULTADO_CONCURSO");
		// Starts disabled; only populaTblResultadoConcurso enables it, and only when an
		// especialidade is chosen.
		jbtnAbrir.setEnabled(false);
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abreCadastro();
			}
		});
		setLayout(new BorderLayout());
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topo.add(pnlConcurso);
		add(topo, BorderLayout.NORTH);
		JPanel resultados = new JPanel(new BorderLayout());
		JPanel abrir = new JPanel(new FlowLayout(FlowLayout.LEFT));
		abrir.add(jtxtResultadoConcurso);
		abrir.add(jbtnAbrir);
		resultados.add(abrir, BorderLayout.NORTH);
		resultados.add(new JScrollPane(jtblResultadoConcurso), BorderLayout.CENTER);
		// A single column of three equal rows gives the etapas, the especialidades and the results
		// block the same height.
		JPanel tabelas = new JPanel(new GridLayout(3, 1));
		tabelas.add(titulo(new JScrollPane(jtblEtapa), "PnlConcursoPri.etapas"));
		tabelas.add(titulo(new JScrollPane(jtblEspecialidade), "PnlConcursoPri.especialidades"));
		tabelas.add(titulo(resultados, "PnlConcursoPri.resultados"));
		tabelas.setPreferredSize(new Dimension(520, 420));
		add(tabelas, BorderLayout.CENTER);
	}

	private static JComponent titulo(JComponent componente, String chave) {
		componente.setBorder(SwingUtils.getDefaultTitledBorder(chave));
		return componente;
	}

	/** The concurso picked: its etapas and especialidades are listed. */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		concurso = (Concurso) listTableObject;
		// Shows the first of the concurso's table values, or blanks the field when the choice is
		// removed.
		pnlConcurso.setValue(concurso == null ? "" : concurso.getValuesForTable()[0]);
		List etapas = null;
		List especialidades = null;
		if (concurso != null) {
			try {
				super.addParameter("idConcurso", new Long(concurso.getId()));
				etapas = ((RetornoOKEtapaConcurso) super.executeAction("PRI_LIST_ETAPA_CONCURSO")).getLstEtapaConcurso();
				super.addParameter("idConcurso", new Long(concurso.getId()));
				especialidades = ((RetornoOKEspecialidade) super.executeAction("PRI_LIST_ESPECIALIDADE")).getLstEspecialidade();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// The models are rebuilt even for a null concurso, so a deselection empties the etapas and
		// the especialidades.
		jtblEtapa.setModel(new EtapaConcursoTableModel(etapas, competenciaAtual));
		especialidadeTableModel = new EspecialidadeTableModel(especialidades, competenciaAtual);
		jtblEspecialidade.setModel(especialidadeTableModel);
		// A table given a fresh model has no row chosen, so this call finds no especialidade,
		// empties the results and disables the button.
		populaTblResultadoConcurso();
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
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

	/** The especialidade chosen, or null. */
	private Especialidade getEspecialidade() {
		int linha = jtblEspecialidade.getSelectedRow();
		// -1 from getSelectedRow means no row is chosen, and the method then returns null.
		return linha < 0 ? null : especialidadeTableModel.getEspecialidade(linha);
	}

	/** Reloads the results of the especialidade chosen, leaving none chosen. */
	public void populaTblResultadoConcurso() {
		Especialidade especialidade = getEspecialidade();
		List lista = null;
		if (especialidade != null) {
			try {
				super.addParameter("idEspecialidade", new Long(especialidade.getId()));
				lista = ((RetornoOKResultadoConcurso) super.executeAction("PRI_LIST_RESULTADO_CONCURSO")).getLstResultadoConcurso();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// A null list, with no especialidade or after a failed action, gives an empty results
		// table.
		resultadoTableModel = new ResultadoConcursoTableModel(lista, competenciaAtual);
		jtblResultadoConcurso.setModel(resultadoTableModel);
		// The old rows are gone, so a number left in the field would name a result that is no
		// longer listed.
		jtxtResultadoConcurso.setText("");
		// Keeping the button off while no especialidade is chosen matters because abreCadastro
		// puts getEspecialidade into a Hashtable, and a Hashtable rejects null values.
		jbtnAbrir.setEnabled(especialidade != null);
	}

	public JTableCompetencia getJtblResultadoConcurso() {
		// FrmConcursoPri uses this table to insert, update or remove rows after the edit screen
		// saves.
		return jtblResultadoConcurso;
	}

	public JTextField getJtxtResultadoConcurso() {
		return jtxtResultadoConcurso;
	}

	/** Opens the result chosen, or a new one of the especialidade chosen. */
	private void abreCadastro() {
		Hashtable parametros = new Hashtable();
		parametros.put("Especialidade", getEspecialidade());
		int linha = jtblResultadoConcurso.getSelectedRow();
		// Both conditions must hold. For example, if FrmConcursoPri clears the field after an
		// insert while a row is still selected, the button opens a new result instead of that row.
		if (!jtxtResultadoConcurso.getText().trim().equals("") && linha >= 0)
			parametros.put("ResultadoConcurso", resultadoTableModel.getResultadoConcurso(linha));
		getFrmGeneric().changeFrame(new FrmCadResultadoConcurso(parametros), true);
	}
}
