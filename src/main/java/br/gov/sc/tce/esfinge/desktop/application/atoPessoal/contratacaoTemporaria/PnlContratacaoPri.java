/*
 * The unit's contratações, as the manager lists them, in one table.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.contratacaoTemporaria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKContratacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.contratacaoTemporaria.model.ContratacaoTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JScrollPane;

/**
 * The rows are read once, when the panel is built, and no method here reloads them.
 */
public class PnlContratacaoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	private final JTableCompetencia jtblContratacao;

	public PnlContratacaoPri(FrmContratacaoPri frm) {
		super(frm);
		List lista = null;
		try {
			// The action runs with no parameter added here, so the list depends only on what the
			// manager sends for the screen.
			lista = ((RetornoOKContratacao) super.executeAction("LIST_CONTRATACAO_PRI")).getLstContratacao();
		} catch (SfingeScreenException e) {
			// On failure the trace is printed and the list stays null, so the table is built
			// empty.
			e.printStackTrace();
		}
		// The released competência goes to the model with the rows.
		jtblContratacao = new JTableCompetencia(new ContratacaoTableModel(lista, getCompetenciaLiberada().getNumeroCompetencia()));
		setLayout(new BorderLayout());
		JScrollPane rolagem = new JScrollPane(jtblContratacao);
		rolagem.setPreferredSize(new Dimension(520, 200));
		rolagem.setBorder(SwingUtils.getDefaultTitledBorder("MENU_CONTRATACAO"));
		add(rolagem, BorderLayout.CENTER);
	}

	public JTableCompetencia getJtblContratacao() {
		return jtblContratacao;
	}

	/**
	 * The panel has no list picker, so no choice ever comes back to this method.
	 */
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
