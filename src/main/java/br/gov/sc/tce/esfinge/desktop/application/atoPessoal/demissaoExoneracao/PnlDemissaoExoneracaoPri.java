/*
 * The list of the unit's exonerações (tipo 3), demissões (4) or dispensas (5): the records whose act
 * has the tipo the frame gives, under a text field and an open button. Choosing a row copies its
 * act number into the field; the button then opens that record in FrmCadExoneracao, and otherwise
 * (no row, or the field emptied) opens a new record of the tipo. populaTblDemissaoDispensaExoneracao
 * reloads the rows from the manager; the frame calls it, or changes the selected row through
 * getJtblExoneracao, after the edit screen saves or removes a record.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKDemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.demissaoExoneracao.model.DemissaoExoneracaoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.exoneracao.FrmCadExoneracao;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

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

public class PnlDemissaoExoneracaoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	private long competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();

	/** The act type listed: 3 exoneração, 4 demissão, 5 dispensa. */
	private final long tipo;
	private JTableCompetencia jtblExoneracao = null;
	private DemissaoExoneracaoTableModel tableModel = null;
	private JTextField jtxtDispensaExoneracao = null;

	public PnlDemissaoExoneracaoPri(FrmGeneric frmGeneric, long tipo) {
		super(frmGeneric);
		this.tipo = tipo;
		setLayout(new BorderLayout());
		setBorder(SwingUtils.getDefaultTitledBorder(frmGeneric.getTitle()));
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT));
		topo.add(getJtxtDispensaExoneracao());
		JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlAtoPessoalPri.abrir"));
		jbtnAbrir.setActionCommand("ABRIR_DEMISSAO_EXONERACAO");
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abreCadastro();
			}
		});
		topo.add(jbtnAbrir);
		add(topo, BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(getJtblExoneracao());
		rolagem.setPreferredSize(new Dimension(520, 200));
		add(rolagem, BorderLayout.CENTER);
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

	/** The act number of the record chosen; emptying it drops the choice, so the button opens a new record. */
	public JTextField getJtxtDispensaExoneracao() {
		if (jtxtDispensaExoneracao == null) {
			jtxtDispensaExoneracao = new JTextField(12);
			jtxtDispensaExoneracao.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (jtxtDispensaExoneracao.getText().trim().equals(""))
						getJtblExoneracao().clearSelection();
				}
			});
		}
		return jtxtDispensaExoneracao;
	}

	public JTableCompetencia getJtblExoneracao() {
		if (jtblExoneracao == null) {
			jtblExoneracao = new JTableCompetencia(getTableModel());
			jtblExoneracao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					int linha = jtblExoneracao.getSelectedRow();
					if (!e.getValueIsAdjusting() && linha >= 0)
						getJtxtDispensaExoneracao().setText(
							tableModel.getDemissaoExoneracao(linha).getAtoPessoal().getNumeroAto());
				}
			});
		}
		return jtblExoneracao;
	}

	/** The unit's records of the tipo; none when the manager fails (it shows why). */
	private DemissaoExoneracaoTableModel getTableModel() {
		if (tableModel == null) {
			List lista = null;
			try {
				super.addParameter("tipoDemissaoDispensaExoneracao", new Long(tipo));
				lista = ((RetornoOKDemissaoExoneracao) super.executeAction("PRI_LIST_DEMISSAO_EXONERACAO")).getLstExoneracao();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
			tableModel = new DemissaoExoneracaoTableModel(lista, competenciaAtual);
		}
		return tableModel;
	}

	/** Reloads the records, leaving none chosen. */
	public void populaTblDemissaoDispensaExoneracao() {
		tableModel = null;
		getJtblExoneracao().clearSelection();
		getJtblExoneracao().setModel(getTableModel());
		getJtxtDispensaExoneracao().setText("");
	}

	/** Opens the record chosen, or a new record of the tipo, in the edit screen. */
	private void abreCadastro() {
		Hashtable parametros = new Hashtable();
		int linha = getJtblExoneracao().getSelectedRow();
		parametros.put("demissaoExoneracao", !getJtxtDispensaExoneracao().getText().trim().equals("") && linha >= 0
			? tableModel.getDemissaoExoneracao(linha) : new DemissaoExoneracao());
		parametros.put("tipoDemissaoExoneracao", new Long(tipo));
		String titulo = tipo == 4 ? "CAD_DEMISSAO" : tipo == 5 ? "CAD_DISPENSA" : "CAD_EXONERACAO";
		getFrmGeneric().changeFrame(new FrmCadExoneracao(parametros, titulo), true);
	}
}
