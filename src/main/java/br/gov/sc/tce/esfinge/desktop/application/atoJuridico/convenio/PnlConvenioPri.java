/*
 * The convênio list: the unit's convênios under a text field and an open button; below, the
 * participants of the convênio chosen and, below them, the certidões of the participant chosen.
 * Choosing a row shows it in its group's field and lists what hangs on it; the open button opens
 * the convênio chosen in FrmCadConvenio, or a new one when none is (or its field was emptied).
 * FrmConvenioPri reloads or changes the rows through the getters after the edit screen saves or
 * removes a convênio; limpaCampos(0) drops the participants and certidões shown, limpaCampos(1)
 * the certidões.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.convenio;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKConvenio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlGrupoLista;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlListaPri;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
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
 * Three tables are chained: each choice in the upper table reloads the one below it with what
 * hangs on the row chosen, and the lowest only shows its choice.
 */
public class PnlConvenioPri extends PnlListaPri {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run after super(frmConvenioPri), so executeAction and competenciaAtual
	 * from PnlListaPri are ready here; the lower tables start empty because null skips the
	 * manager.
	 */
	private final JTableCompetencia jtblConvenio = new JTableCompetencia(convenios());
	private final JTextField jtxtIdConvenio = PnlGrupoLista.campoId(jtblConvenio);
	private final JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlConvenioPri.abrir"));
	private final JTableCompetencia jtblParticipantesConvenio = new JTableCompetencia(participantes(null));
	private final JTextField jtxtIdParticipantesConvenio = PnlGrupoLista.campoId(jtblParticipantesConvenio);
	private final JTableCompetencia jtblCertidaoConveniados = new JTableCompetencia(certidoes(null));
	private final JTextField jtxtIdCertidaoConveniados = PnlGrupoLista.campoId(jtblCertidaoConveniados);

	/**
	 * GridLayout(3, 1) gives the three groups equal rows in the order they are added.
	 */
	public PnlConvenioPri(FrmConvenioPri frmConvenioPri) {
		super(frmConvenioPri);
		setLayout(new GridLayout(3, 1));
		add(new PnlGrupoLista("CONVENIO_PRI", jtxtIdConvenio, jbtnAbrir, jtblConvenio));
		add(new PnlGrupoLista("PnlConvenioPri.participantes", jtxtIdParticipantesConvenio, null, jtblParticipantesConvenio));
		add(new PnlGrupoLista("PnlConvenioPri.certidoes", jtxtIdCertidaoConveniados, null, jtblCertidaoConveniados));
		jbtnAbrir.setActionCommand("ABRIR_CONVENIO");
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty table opens FrmCadConvenio for a new convênio; with a row chosen and
				// its field not blank, the row goes under the key "convenio". A chosen row whose
				// field was emptied still opens a new one.
				Hashtable parametros = new Hashtable();
				Convenio convenio = (Convenio) PnlGrupoLista.selecionado(jtblConvenio);
				if (convenio != null && !jtxtIdConvenio.getText().trim().equals(""))
					parametros.put("convenio", convenio);
				((FrmConvenioPri) getFrmGeneric()).mudaTela(new FrmCadConvenio(parametros));
			}
		});
		jtblConvenio.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Events of a selection still adjusting are skipped, so the manager is asked once
				// per settled choice.
				if (e.getValueIsAdjusting())
					return;
				Convenio convenio = (Convenio) PnlGrupoLista.selecionado(jtblConvenio);
				// When the choice is cleared the field keeps its text, but the participants are
				// still reloaded with null and so become empty.
				if (convenio != null)
					jtxtIdConvenio.setText(convenio.getNumeroConvenio() + " / " + convenio.getDescricaoObjeto());
				populaTblParticipantesConvenio();
			}
		});
		jtblParticipantesConvenio.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Same as for the convênios: with no participant chosen, the certidões are
				// reloaded empty.
				if (e.getValueIsAdjusting())
					return;
				ParticipanteConvenio participante = (ParticipanteConvenio) PnlGrupoLista.selecionado(jtblParticipantesConvenio);
				if (participante != null)
					jtxtIdParticipantesConvenio.setText(participante.getNomeParticipante());
				populaTblCertidaoConveniados();
			}
		});
		// The certidões table has nothing below it, so it needs no reloading listener, only its
		// field filled from numeroCertidao.
		PnlGrupoLista.mostraEscolhido(jtblCertidaoConveniados, jtxtIdCertidaoConveniados, "numeroCertidao");
	}

	/** 0: no convênio is chosen any more, so its participants and their certidões go; 1: the certidões go. */
	public void limpaCampos(int grupo) {
		// Any value other than 0 is taken as 1.
		if (grupo == 0)
			populaTblParticipantesConvenio();
		else
			populaTblCertidaoConveniados();
	}

	// ------------------------------------------------------------------ the lists, none when the manager fails (it shows why)

	private PropriedadesTableModel convenios() {
		// Stays null when the manager fails, and the model receives it as it is.
		List lista = null;
		try {
			lista = ((RetornoOKConvenio) super.executeAction("PRI_LIST_CONVENIO")).getLstConvenio();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		// Column keys and property paths pair by position: the second column reads the number of
		// the superior convênio.
		return new PropriedadesTableModel(new String[] { "ConvenioTableModel.0", "ConvenioTableModel.4",
			"ConvenioTableModel.3" }, new String[] { "numeroConvenio", "convenioSuperior.numeroConvenio", "descricaoObjeto" },
			lista, competenciaAtual);
	}

	private PropriedadesTableModel participantes(Convenio convenio) {
		List lista = null;
		if (convenio != null) {
			try {
				// addParameter must come before executeAction, which sends the parameters added so
				// far.
				super.addParameter("idConvenio", new Long(convenio.getId()));
				lista = ((ListTableRetornoOK) super.executeAction("PRI_LIST_PARTICIPANTE_CONVENIO")).getListResults();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		// The participant's CNPJ, name and participation value, in that order.
		return new PropriedadesTableModel(new String[] { "ParticipanteConvenio.cnpj", "ParticipanteConvenio.nome",
			"ParticipanteConvenio.valor" }, new String[] { "codigoCnpjParticipante", "nomeParticipante", "valorParticipacao" },
			lista, competenciaAtual);
	}

	private PropriedadesTableModel certidoes(ParticipanteConvenio participante) {
		List lista = null;
		if (participante != null) {
			try {
				// Each participant is asked for by its own id, so two participants never share
				// certidões here.
				super.addParameter("idParticipante", new Long(participante.getId()));
				lista = ((RetornoOKCertidaoConveniado) super.executeAction("PRI_LIST_CERTIDAO_CONVENIADO")).getLstCertidaoConveniados();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		return PropriedadesTableModel.certidoes(lista, competenciaAtual);
	}

	public void populaTblConvenio() {
		PnlGrupoLista.recarrega(jtblConvenio, jtxtIdConvenio, convenios());
	}

	public void populaTblParticipantesConvenio() {
		// Reads the convênio chosen now; with none, the participants are emptied.
		PnlGrupoLista.recarrega(jtblParticipantesConvenio, jtxtIdParticipantesConvenio, participantes((Convenio) PnlGrupoLista.selecionado(jtblConvenio)));
	}

	public void populaTblCertidaoConveniados() {
		// Reads the participant chosen now; with none, the certidões are emptied.
		PnlGrupoLista.recarrega(jtblCertidaoConveniados, jtxtIdCertidaoConveniados,
			certidoes((ParticipanteConvenio) PnlGrupoLista.selecionado(jtblParticipantesConvenio)));
	}

	/**
	 * FrmConvenioPri reaches the tables and fields through these getters.
	 */
	public JTableCompetencia getJtblConvenio() {
		return jtblConvenio;
	}

	public JTextField getJtxtIdConvenio() {
		return jtxtIdConvenio;
	}

	public JTableCompetencia getJtblParticipantesConvenio() {
		return jtblParticipantesConvenio;
	}

	public JTextField getJtxtIdParticipantesConvenio() {
		return jtxtIdParticipantesConvenio;
	}

	public JTableCompetencia getJtblCertidaoConveniados() {
		return jtblCertidaoConveniados;
	}

	public JTextField getJtxtIdCertidaoConveniados() {
		return jtxtIdCertidaoConveniados;
	}
}
