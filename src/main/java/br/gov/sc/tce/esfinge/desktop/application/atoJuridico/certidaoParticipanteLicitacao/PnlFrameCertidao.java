/*
 * The certidões of the participant shown on the participant's edit screen, under a text field with
 * the number of the one chosen. The participant's panel hands the participant in with
 * setParticipante, which lists its certidões (none for a participant not saved yet).
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.certidaoParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoParticipanteLicitacao;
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

public class PnlFrameCertidao extends JPanel {

	private static final long serialVersionUID = 1L;

	private final PnlInner pnlInner;
	private ParticipanteLicitacao participante;
	private final JTableCompetencia jtblCertidao;
	private final JTextField jtxtIdCertidao;

	public PnlFrameCertidao(PnlInner pnlInner) {
		super(new BorderLayout());
		this.pnlInner = pnlInner;
		jtblCertidao = new JTableCompetencia(certidoes());
		jtxtIdCertidao = PnlGrupoLista.campoId(jtblCertidao);
		add(new PnlGrupoLista("PnlFrameCertidao.0", jtxtIdCertidao, null, jtblCertidao), BorderLayout.CENTER);
		jtblCertidao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				CertidaoParticipanteLicitacao certidao = (CertidaoParticipanteLicitacao) PnlGrupoLista.selecionado(jtblCertidao);
				if (!e.getValueIsAdjusting() && certidao != null)
					jtxtIdCertidao.setText(certidao.getNumeroCertidao());
			}
		});
	}

	/** Shows the certidões of the participant (null: none). */
	public void setParticipante(ParticipanteLicitacao participante) {
		this.participante = participante;
		populaTblCertidaoParticipanteLicitacao();
	}

	private PropriedadesTableModel certidoes() {
		List lista = null;
		if (participante != null && participante.getId() != 0) {
			try {
				pnlInner.addParameter("idParticipante", new Long(participante.getId()));
				lista = ((RetornoOKCertidaoParticipanteLicitacao) pnlInner
					.executeAction("LIST_CERTIDAO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE")).getLstCertidaoParticipanteLicitacao();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		return PropriedadesTableModel.certidoes(lista, pnlInner.getCompetenciaLiberada().getNumeroCompetencia());
	}

	public void populaTblCertidaoParticipanteLicitacao() {
		PnlGrupoLista.recarrega(jtblCertidao, jtxtIdCertidao, certidoes());
	}

	public JTableCompetencia getJtblCertidao() {
		return jtblCertidao;
	}

	public JTextField getJtxtIdCertidao() {
		return jtxtIdCertidao;
	}
}
