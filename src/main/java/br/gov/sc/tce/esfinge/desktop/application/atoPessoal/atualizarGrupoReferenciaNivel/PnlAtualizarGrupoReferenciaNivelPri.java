/*
 * The acts on one grupo/referência/nível, picked from the unit's entries, under a text field and
 * two buttons. Choosing an act copies its legal text's number into the field; the open button then
 * opens that act in FrmCadCargoGrupoReferenciaNivel, and otherwise (no row, or the field emptied)
 * a new atualização of the entry; the other button opens a new extinção of the entry.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.atualizarGrupoReferenciaNivel;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargo.model.GrupoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.cargoGrupoReferenciaNivel.FrmCadCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlAtualizarGrupoReferenciaNivelPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/**
	 * The same name serves as the list action for the entry picker and as the command that
	 * recieveObjectFromTable and deselectObjectFromTable receive.
	 */
	private static final String LIST_GRUPO = "LIST_TODOS_CARGO_GRUPO_REFERENCIA_NIVEL";
	/** Codes of the tipos de atualização opened from here. */
	private static final long ATUALIZACAO = 2L;
	private static final long EXTINCAO = 3L;

	/**
	 * Declaration order matters: the competência is set before the model, the model before the
	 * table built on it, and both before the buttons.
	 */
	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	private CargoGrupoReferenciaNivel cargoGrupo;
	private final PnlGenericListTable pnlGrupo;
	/**
	 * The model is replaced on each reload and the selection listener reads this field, so
	 * populaTblAtualizacao sets both this field and the table's model together.
	 */
	private GrupoTableModel tableModel = new GrupoTableModel(competenciaAtual);
	private final JTableCompetencia jtblAtualizacao = new JTableCompetencia(tableModel);
	private final JTextField jtxtAtualizacao = new JTextField(12);
	private final JButton jbtnAbrir = botao("PnlAtoPessoalPri.abrir", "ABRIR_ATUALIZACAO_GRUPO", ATUALIZACAO);
	private final JButton jbtnExtinguir = botao("PnlAtualizarGrupoReferenciaNivelPri.extinguir", "EXTINGUIR_GRUPO", EXTINCAO);

	public PnlAtualizarGrupoReferenciaNivelPri(FrmAtualizarGrupoReferenciaNivelPri frm) {
		super(frm);
		// The three widths, 100 each, size the picker's columns; the entry picked comes back
		// through recieveObjectFromTable.
		pnlGrupo = new PnlGenericListTable(getListRequiredActionListener(LIST_GRUPO, new int[] { 100, 100, 100 }),
			"PnlAtualizarGrupoReferenciaNivelPri.grupo", LIST_GRUPO);
		jtblAtualizacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int linha = jtblAtualizacao.getSelectedRow();
				// Adjusting events and an empty selection (-1 after a reload or an emptied field)
				// leave the field as it is.
				if (!e.getValueIsAdjusting() && linha >= 0)
					jtxtAtualizacao.setText(tableModel.getGrupo(linha).getTextoJuridico().getNumeroLegislacao());
			}
		});
		jtxtAtualizacao.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Emptying the field drops the chosen act, so the open button then starts a new
				// atualização instead.
				if (jtxtAtualizacao.getText().trim().equals(""))
					jtblAtualizacao.clearSelection();
			}
		});
		setLayout(new BorderLayout());
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topo.add(pnlGrupo);
		topo.add(jtxtAtualizacao);
		topo.add(jbtnAbrir);
		topo.add(jbtnExtinguir);
		add(topo, BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(jtblAtualizacao);
		rolagem.setPreferredSize(new Dimension(520, 200));
		add(rolagem, BorderLayout.CENTER);
	}

	/** A button, off until an entry is picked, that opens an act of the tipo on it. */
	private JButton botao(String chave, String command, final long tipo) {
		JButton botao = new JButton(MessagesApplication.getString(chave));
		botao.setActionCommand(command);
		// The buttons stay disabled until populaTblAtualizacao sees an entry picked.
		botao.setEnabled(false);
		botao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// tipo is captured per button: 2 for the open button, 3 for the other.
				abreCadastro(tipo);
			}
		});
		return botao;
	}

	/** The entry picked: its acts are listed. */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// On deselect the object is null, which clears the label and, through the reload, disables
		// both buttons.
		cargoGrupo = (CargoGrupoReferenciaNivel) listTableObject;
		// The label orders the codes grupo, nível, referência: cargo 10 with grupo A, nível 3 and
		// referência II shows "10 - A / 3 / II".
		pnlGrupo.setValue(cargoGrupo == null ? "" : cargoGrupo.getCargo().getCodigoCargo() + " - " + cargoGrupo.getCodigoGrupo()
			+ " / " + cargoGrupo.getCodigoNivel() + " / " + cargoGrupo.getCodigoReferencia());
		// The reload also runs with no entry, emptying the table and the field.
		populaTblAtualizacao();
	}

	public void deselectObjectFromTable(String command) {
		// Deselecting is the same as picking nothing.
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

	public JTableCompetencia getJtblAtualizacao() {
		return jtblAtualizacao;
	}

	public JTextField getJtxtAtualizacao() {
		return jtxtAtualizacao;
	}

	/** Reloads the acts on the entry picked, leaving none chosen. */
	public void populaTblAtualizacao() {
		List lista = null;
		// With no entry, or when the call fails, lista stays null and the table gets an empty
		// model.
		if (cargoGrupo != null) {
			try {
				super.addParameter("cargoGrupoReferenciaNivel", cargoGrupo);
				lista = ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) super.executeAction("LIST_PRI_ATUALIZAR_GRUPO_REFERENCIA_NIVEL"))
					.getLstAtualizacaoCargoGrupoReferenciaNivel();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		tableModel = new GrupoTableModel(lista, competenciaAtual);
		jtblAtualizacao.setModel(tableModel);
		// The new model has no selection, so the field is cleared to match.
		jtxtAtualizacao.setText("");
		jbtnAbrir.setEnabled(cargoGrupo != null);
		jbtnExtinguir.setEnabled(cargoGrupo != null);
	}

	/** Opens the act chosen (open button only), or a new act of the tipo on the entry. */
	private void abreCadastro(long tipo) {
		Hashtable parametros = new Hashtable();
		int linha = jtblAtualizacao.getSelectedRow();
		// Only the open button can reopen an existing act: the other button, even with a row
		// chosen, always starts a new extinção on the entry.
		if (tipo == ATUALIZACAO && !jtxtAtualizacao.getText().trim().equals("") && linha >= 0) {
			AtualizacaoCargoGrupoReferenciaNivel atualizacao = tableModel.getGrupo(linha);
			parametros.put("atualizacaoCargoGrupoReferenciaNivel", atualizacao);
			// The act's own tipo code replaces 2, so reopening an extinção row sends 3, not 2.
			tipo = atualizacao.getTipoAtualizacao().getCodigo();
		} else {
			// A new act gets the entry instead of an act; the entry is always set here, since the
			// buttons are enabled only once one is picked.
			parametros.put("cargoGrupoReferenciaNivel", cargoGrupo);
		}
		parametros.put("idTipoAtualizacao", new Long(tipo));
		getFrmGeneric().changeFrame(new FrmCadCargoGrupoReferenciaNivel(parametros, "CAD_CARGO_GRUPO_REFERENCIA_NIVEL"), true);
	}
}
