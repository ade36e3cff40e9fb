/*
 * The unit's processos de prestação e tomada de contas, as the ProcessoPrestacaoTCE manager lists
 * them, with a button that opens the dados complementares of the process chosen (its record, when
 * it has one) in FrmCadDadosComplementaresPrestacaoTomada.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada.model.ProcessoPrestacaoTCETableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PnlProcessoPrestacaoTCEPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the processes listed when the panel was built; abreDadosComplementares reads the
	 * chosen row through processoTableModel.
	 */
	private final JTableCompetencia jtblProcesso;
	private final ProcessoPrestacaoTCETableModel processoTableModel;

	public PnlProcessoPrestacaoTCEPri(FrmProcessoPrestacaoTCEPri frm) {
		super(frm);
		List lista = null;
		try {
			// When the manager fails, lista stays null and the table model below is built with
			// null.
			lista = ((RetornoOKProcessoPrestacaoTCE) super.executeAction("PRI_LIST_PROCESSO_PRESTACAO_TCE")).getListaProcessoPrestacaoTCE();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		// The released competência's number is what each row's competência is compared with.
		processoTableModel = new ProcessoPrestacaoTCETableModel(lista, getCompetenciaLiberada().getNumeroCompetencia());
		jtblProcesso = new JTableCompetencia(processoTableModel);
		JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlProcessoPrestacaoTCEPri.0"));
		jbtnAbrir.setActionCommand("ABRIR_DADOS_COMPLEMENTARES");
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abreDadosComplementares();
			}
		});
		setLayout(new BorderLayout());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(jbtnAbrir);
		add(botoes, BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(jtblProcesso);
		// The list's preferred size is 520 by 200 pixels inside the titled border.
		rolagem.setPreferredSize(new Dimension(520, 200));
		rolagem.setBorder(SwingUtils.getDefaultTitledBorder("MENU_DADOS_COMPLEMENTARES"));
		add(rolagem, BorderLayout.CENTER);
	}

	/** Opens the chosen process's dados complementares, a new record when it has none; nothing without a process. */
	private void abreDadosComplementares() {
		int linha = jtblProcesso.getSelectedRow();
		// With no row chosen, getSelectedRow gives -1 and the button does nothing.
		if (linha < 0)
			return;
		// The table's selected row number is used as the model's row number.
		ProcessoPrestacaoTCE processo = processoTableModel.getProcesso(linha);
		// Only the process is always put. "dadosComplementares" is added below only when the
		// manager returns a record.
		Hashtable parametros = new Hashtable();
		parametros.put("processo", processo);
		try {
			// The process's identifier goes under "idProcesso" as an Integer before the list
			// command, which is sent with it.
			super.addParameter("idProcesso", new Integer(processo.getIdentificador()));
			List dados = ((ListTableRetornoOK) super.executeAction("LIST_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")).getListResults();
			// Only the first record returned is passed on. An empty list leaves the key out, so
			// the edit screen starts without a record.
			if (!dados.isEmpty())
				parametros.put("dadosComplementares", dados.get(0));
		} catch (SfingeScreenException e) {
			// executeAction has shown why; the screen does not open.
			e.printStackTrace();
			// The frame is not changed when the list command fails.
			return;
		}
		// Hands the new edit frame to changeFrame with true, taking the processes' list as its
		// origin.
		getFrmGeneric().changeFrame(new FrmCadDadosComplementaresPrestacaoTomada(parametros), true);
	}

	public JTableCompetencia getJtblProcesso() {
		return jtblProcesso;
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
}
