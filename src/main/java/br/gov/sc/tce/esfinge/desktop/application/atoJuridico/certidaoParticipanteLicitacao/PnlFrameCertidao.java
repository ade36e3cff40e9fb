/*
 * The certidões of the participant shown on the participant's edit screen, under a text field with
 * the number of the one chosen.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.certidaoParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlFrameParticipante;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.List;

import javax.swing.JTextField;

public class PnlFrameCertidao extends PnlFrameParticipante {

	private static final long serialVersionUID = 1L;

	public PnlFrameCertidao(PnlInner pnlInner) {
		super(pnlInner, "PnlFrameCertidao.0", "numeroCertidao");
	}

	protected List lista(ParticipanteLicitacao participante) throws SfingeScreenException {
		// The base class calls this only for a saved participant (nonzero id), so the id passed as
		// idParticipante is a real one; a SfingeScreenException from the action leaves the list
		// empty there.
		pnlInner.addParameter("idParticipante", new Long(participante.getId()));
		return ((RetornoOKCertidaoParticipanteLicitacao) pnlInner.executeAction("LIST_CERTIDAO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE"))
			.getLstCertidaoParticipanteLicitacao();
	}

	protected PropriedadesTableModel model(List lista) {
		// Also called from the base constructor, after pnlInner is set and before any participant
		// is known, so the model must accept a null list; rows are shown against the released
		// competência.
		return PropriedadesTableModel.certidoes(lista, pnlInner.getCompetenciaLiberada().getNumeroCompetencia());
	}

	public void populaTblCertidaoParticipanteLicitacao() {
		// Reloads the certidões and empties the number field, so no row stays chosen.
		popula();
	}

	public JTableCompetencia getJtblCertidao() {
		// The same table the base class reloads; callers should not replace its model themselves.
		return tabela;
	}

	public JTextField getJtxtIdCertidao() {
		return campo;
	}
}
