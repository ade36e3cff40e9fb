/*
 * The licitação list: above, the unit's processos licitatórios; below, the participants of the
 * process chosen, under a text field and an open button. Choosing a row shows it in its group's
 * field; the button opens the participant chosen in FrmCadastroParticipanteLicitacao, or a new
 * participant of the process chosen when no participant is (or its field was emptied).
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.licitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlGrupoLista;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlListaPri;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.participanteLicitacao.FrmCadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps two grids in step: a change of the chosen process reloads the participants' grid through
 * populaTblParticipantes, and FrmLicitacaoPri reaches the participants' grid and field through the
 * getters at the end.
 */
public class PnlLicitacaoPri extends PnlListaPri {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run after the PnlListaPri constructor returns, so the manager call in
	 * processos() and competenciaAtual see the state that constructor leaves.
	 */
	private final JTableCompetencia jtblProcessos = new JTableCompetencia(processos());
	private final JTextField jtxtIdProcessos = PnlGrupoLista.campoId(jtblProcessos);
	/**
	 * Starts with no list, because no process is chosen yet; the first choice in jtblProcessos
	 * replaces this model.
	 */
	private final JTableCompetencia jtblParticipantes = new JTableCompetencia(participantes(null));
	private final JTextField jtxtIdParticipantes = PnlGrupoLista.campoId(jtblParticipantes);
	private final JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlLicitacaoPri.abrir"));

	public PnlLicitacaoPri(FrmLicitacaoPri frmLicitacaoPri) {
		super(frmLicitacaoPri);
		setLayout(new GridLayout(2, 1));
		add(new PnlGrupoLista("MENU_LICITACAO", jtxtIdProcessos, null, jtblProcessos));
		add(new PnlGrupoLista("PnlLicitacaoPri.participantes", jtxtIdParticipantes, jbtnAbrir, jtblParticipantes));
		jbtnAbrir.setActionCommand("ABRIR_PARTICIPANTE_LICITACAO");
		// Stays off until populaTblParticipantes finds a process chosen, since the button always
		// passes the chosen process to the edit screen.
		jbtnAbrir.setEnabled(false);
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Hashtable parametros = new Hashtable();
				parametros.put("processoLicitatorio", PnlGrupoLista.selecionado(jtblProcessos));
				ParticipanteLicitacao participante = (ParticipanteLicitacao) PnlGrupoLista.selecionado(jtblParticipantes);
				// A participant row that is still chosen but whose field was emptied opens a new
				// participant instead of that one.
				if (participante != null && !jtxtIdParticipantes.getText().trim().equals(""))
					parametros.put("idParticipante", new Long(participante.getId()));
				((FrmLicitacaoPri) getFrmGeneric()).mudaTela(new FrmCadastroParticipanteLicitacao(parametros));
			}
		});
		jtblProcessos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate selection events are skipped, so the participants are reloaded once
				// per change of choice.
				if (e.getValueIsAdjusting())
					return;
				ProcessoLicitatorio processo = (ProcessoLicitatorio) PnlGrupoLista.selecionado(jtblProcessos);
				if (processo != null)
					jtxtIdProcessos.setText(processo.getNumeroProcessoLicitatorio());
				// Runs even when the choice was cleared; the participants then empty and the open
				// button turns off.
				populaTblParticipantes();
			}
		});
		// The participants' field follows the grid's choice through the nomeParticipante property.
		PnlGrupoLista.mostraEscolhido(jtblParticipantes, jtxtIdParticipantes, "nomeParticipante");
	}

	/** The unit's processes; none when the manager fails (it shows why). */
	private PropriedadesTableModel processos() {
		// Stays null when executeAction fails, and the model is built anyway.
		List lista = null;
		try {
			lista = ((ListTableRetornoOK) super.executeAction("PRI_LIST_PROCESSO_LICITATORIO")).getListResults();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return new PropriedadesTableModel(new String[] { "ProcessoLicitatorio.numero", "ProcessoLicitatorio.modalidade",
			"ProcessoLicitatorio.objeto", "ProcessoLicitatorio.abertura" }, new String[] { "numeroProcessoLicitatorio",
			"modalidadeLicitacao.descricao", "descricaoObjetoLicitacao", "dataAberturaCertame" }, lista, competenciaAtual);
	}

	/** The participants of the process; none without one or when the manager fails. */
	private PropriedadesTableModel participantes(ProcessoLicitatorio processo) {
		List lista = null;
		if (processo != null) {
			try {
				// The parameter is added before executeAction so the request carries the chosen
				// process's id.
				super.addParameter("idLicitacao", new Long(processo.getId()));
				lista = ((RetornoOKParticipanteLicitacao) super.executeAction("PRI_LIST_PARTICIPANTE_LICITACAO"))
					.getLstParticipanteLicitacao();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		return new PropriedadesTableModel(new String[] { "ParticipanteLicitacao.cic", "ParticipanteLicitacao.nome" },
			new String[] { "codigoCicParticipante", "nomeParticipante" }, lista, competenciaAtual);
	}

	/** Reloads the participants of the process chosen, leaving none chosen. */
	public void populaTblParticipantes() {
		ProcessoLicitatorio processo = (ProcessoLicitatorio) PnlGrupoLista.selecionado(jtblProcessos);
		// Both the grid's model and its field are reset, so no participant is left chosen after a
		// reload.
		PnlGrupoLista.recarrega(jtblParticipantes, jtxtIdParticipantes, participantes(processo));
		// For example, after a choice is cleared the process is null and the button turns off.
		jbtnAbrir.setEnabled(processo != null);
	}

	/**
	 * FrmLicitacaoPri uses this grid to insert, update or remove a row after the participant's
	 * edit screen saves.
	 */
	public JTableCompetencia getJtblParticipantes() {
		return jtblParticipantes;
	}

	/**
	 * FrmLicitacaoPri empties this field after an insert or removal, so the next open starts a new
	 * participant.
	 */
	public JTextField getJtxtIdParticipantes() {
		return jtxtIdParticipantes;
	}
}
