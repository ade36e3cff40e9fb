/*
 * The registros cadastrais of the participant shown on the participant's edit screen, under a text
 * field with the number of the one chosen.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.registroCadastral;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlFrameParticipante;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.List;

import javax.swing.JTextField;

/**
 * The base class holds the table and field; this class supplies only how the list is fetched and
 * which columns show.
 */
public class PnlFrameCadastro extends PnlFrameParticipante {

	private static final long serialVersionUID = 1L;

	public PnlFrameCadastro(PnlInner pnlInner) {
		// numeroCadastro is the property handed to the base class for the chosen row.
		super(pnlInner, "PnlFrameCadastro.0", "numeroCadastro");
	}

	/**
	 * Needs a participant: its id is read with no null check.
	 */
	protected List lista(ParticipanteLicitacao participante) throws SfingeScreenException {
		pnlInner.addParameter("idParticipante", new Long(participante.getId()));
		// idParticipante is added before executeAction so the request carries this participant's
		// id.
		return ((ListTableRetornoOK) pnlInner.executeAction("GET_CADASTRO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE"))
			.getListResults();
	}

	protected PropriedadesTableModel model(List lista) {
		// Rows are judged against the released competência of the edit screen.
		return new PropriedadesTableModel(new String[] { "CadastroParticipanteLicitacao.numero",
			"CadastroParticipanteLicitacao.orgao", "CadastroParticipanteLicitacao.data", "CadastroParticipanteLicitacao.validade" },
			new String[] { "numeroCadastro", "nomeOrgaoEmisssor", "dataCadastro", "dataValidade" }, lista,
			pnlInner.getCompetenciaLiberada().getNumeroCompetencia());
	}

	/**
	 * Reloads through the base class's popula.
	 */
	public void populaTblCadastroParticipanteLicitacao() {
		popula();
	}

	/**
	 * The table and field are the base class's tabela and campo.
	 */
	public JTableCompetencia getJtblCadastro() {
		return tabela;
	}

	public JTextField getJtxtIdCadastro() {
		return campo;
	}
}
