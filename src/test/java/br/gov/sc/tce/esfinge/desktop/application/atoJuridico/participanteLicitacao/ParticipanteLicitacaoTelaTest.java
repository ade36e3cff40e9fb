/*
 * Drives the participants of a licitação through one JUnit test: setup stores process "1/2015",
 * and the test selects it in the licitações list and includes two participants from one
 * registration frame, after a refusal. It saves a certidão for the first participant directly and
 * reopens that participant, so the certidão shows inside the registration panel. It then alters
 * that participant and removes it. The list frame's participants table tracks every change, so the
 * assertions depend on this order.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.participanteLicitacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.AtoJuridicoTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.licitacao.FrmLicitacaoPri;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.licitacao.PnlLicitacaoPri;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Licitações screen opened from the menu: two participants of a process included (one refused
 * first for want of its person type), listed, one altered and removed with its certidão.
 */
public class ParticipanteLicitacaoTelaTest extends AtoJuridicoTelas {

	/**
	 * The process stored here is the row the test later selects at index 0 in the first table of
	 * the licitações frame.
	 */
	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		AtoJuridicoDados.processo("1/2015");
	}

	/**
	 * The person type is picked before digita so the name and the CIC land in the first two
	 * enabled, editable fields.
	 */
	private static void inclui(JInternalFrame cadastro, String nome, String cic) throws Exception {
		escolheNaLista(cadastro, "LIST_TIPO_PESSOA_EMPENHO", 0);
		digita(cadastro, nome, cic);
		clica(cadastro, "INCLUIR_PARTICIPANTE_LICITACAO").terminou();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Licitações").terminou();
		JInternalFrame lista = tela(FrmLicitacaoPri.class);
		PnlLicitacaoPri pnl = (PnlLicitacaoPri) procura(lista, PnlLicitacaoPri.class);
		// procura returns the first JTable found in the list frame; selecting its row 0 makes that
		// process the one whose participants are handled.
		clicaLinha((JTable) procura(lista, JTable.class), 0);
		JTable participantes = pnl.getJtblParticipantes();
		JInternalFrame cadastro = abre(lista, "ABRIR_PARTICIPANTE_LICITACAO", FrmCadastroParticipanteLicitacao.class);
		// Refused before a person type is picked; only the first line of the error dialog is
		// compared.
		recusa(cadastro, "INCLUIR_PARTICIPANTE_LICITACAO", "Erro 3001: O tipo de pessoa deve ser informado.");
		inclui(cadastro, "Participante A", "111.444.777-35");
		clica(cadastro, "NOVO_PARTICIPANTE_LICITACAO").terminou();
		inclui(cadastro, "Participante B", "22233344405");
		fecha(cadastro);
		// The CIC typed with a mask, "111.444.777-35", is listed as digits only, like the one
		// typed without it.
		assertEquals("[[11144477735, Participante A], [22233344405, Participante B]]", linhas(participantes));

		// The certidão goes to the participant in row 0 of the table model and is saved with
		// grava, not through a screen.
		CertidaoParticipanteLicitacao certidao = new CertidaoParticipanteLicitacao();
		certidao.setParticipanteLicitacao((ParticipanteLicitacao) ((PropriedadesTableModel) participantes.getModel()).getObject(0));
		certidao.setNumeroCertidao("CND-1");
		certidao.setTipoCertidao(AtoJuridicoDados.tipoCertidao());
		certidao.setIdentificadorUnidadeGestora(UG);
		grava(certidao);
		clicaLinha(participantes, 0);
		// Reopening after selecting row 0 brings that participant's record, whose certidão table
		// is checked inside the registration panel below.
		cadastro = abre(lista, "ABRIR_PARTICIPANTE_LICITACAO", FrmCadastroParticipanteLicitacao.class);
		PnlCadastroParticipanteLicitacao pnlCadastro = (PnlCadastroParticipanteLicitacao) procura(cadastro,
			PnlCadastroParticipanteLicitacao.class);
		assertEquals("[[CND-1, Tipo de certidão 1, , ]]", linhas(pnlCadastro.getPnlFrameCertidao().getJtblCertidao()));
		// Only the first field, the name, is retyped; the CIC field keeps its value.
		digita(cadastro, "Participante A Ltda");
		clica(cadastro, "ALTERAR_PARTICIPANTE_LICITACAO").terminou();
		assertEquals("Participante A Ltda", participantes.getValueAt(0, 1));

		// The warning must equal the confirmation text with everything up to the first ": " and
		// the standard question removed; the confirmation is answered yes.
		remove(cadastro, "EXCLUIR_PARTICIPANTE_LICITACAO", "1 certidão(ões) do participante serão excluídas junto.\n"
			+ "A exclusão do participante remove também esses registros.");
		assertEquals("[[22233344405, Participante B]]", linhas(participantes));
		// Filling the table again and still counting one row shows the removal is not just a row
		// dropped from the model on screen.
		pnl.populaTblParticipantes();
		assertEquals(1, participantes.getRowCount());
	}
}
