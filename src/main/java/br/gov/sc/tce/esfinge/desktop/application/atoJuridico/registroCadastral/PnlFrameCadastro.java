/*
 * The registros cadastrais of the participant shown on the participant's edit screen, under a text
 * field with the number of the one chosen. The participant's panel hands the participant in with
 * setParticipante, which lists its registrations (none for a participant not saved yet).
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.registroCadastral;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlGrupoLista;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlFrameCadastro extends JPanel {

	private static final long serialVersionUID = 1L;

	private final PnlInner pnlInner;
	private ParticipanteLicitacao participante;
	private final JTableCompetencia jtblCadastro;
	private final JTextField jtxtIdCadastro;

	public PnlFrameCadastro(PnlInner pnlInner) {
		super(new BorderLayout());
		this.pnlInner = pnlInner;
		jtblCadastro = new JTableCompetencia(cadastros());
		jtxtIdCadastro = PnlGrupoLista.campoId(jtblCadastro);
		add(new PnlGrupoLista("PnlFrameCadastro.0", jtxtIdCadastro, null, jtblCadastro), BorderLayout.CENTER);
		jtblCadastro.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				CadastroParticipanteLicitacao cadastro = (CadastroParticipanteLicitacao) PnlGrupoLista.selecionado(jtblCadastro);
				if (!e.getValueIsAdjusting() && cadastro != null)
					jtxtIdCadastro.setText(cadastro.getNumeroCadastro());
			}
		});
	}

	/** Shows the registrations of the participant (null: none). */
	public void setParticipante(ParticipanteLicitacao participante) {
		this.participante = participante;
		populaTblCadastroParticipanteLicitacao();
	}

	private PropriedadesTableModel cadastros() {
		List lista = null;
		if (participante != null && participante.getId() != 0) {
			try {
				pnlInner.addParameter("idParticipante", new Long(participante.getId()));
				lista = ((ListTableRetornoOK) pnlInner.executeAction("GET_CADASTRO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE"))
					.getListResults();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		return new PropriedadesTableModel(new String[] { "CadastroParticipanteLicitacao.numero",
			"CadastroParticipanteLicitacao.orgao", "CadastroParticipanteLicitacao.data", "CadastroParticipanteLicitacao.validade" },
			new String[] { "numeroCadastro", "nomeOrgaoEmisssor", "dataCadastro", "dataValidade" }, lista,
			pnlInner.getCompetenciaLiberada().getNumeroCompetencia());
	}

	public void populaTblCadastroParticipanteLicitacao() {
		PnlGrupoLista.recarrega(jtblCadastro, jtxtIdCadastro, cadastros());
	}

	public JTableCompetencia getJtblCadastro() {
		return jtblCadastro;
	}

	public JTextField getJtxtIdCadastro() {
		return jtxtIdCadastro;
	}
}
