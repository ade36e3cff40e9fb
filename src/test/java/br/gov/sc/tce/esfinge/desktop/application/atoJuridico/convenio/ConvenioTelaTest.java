/*
 * Drives the Convênios screens through one JUnit test: two convênios are included on the two legal
 * texts stored in setup, one after a refusal. A certidão is saved directly for a participant of
 * the first convênio, then selecting the convênio and the participant in turn fills the
 * participants table and then the certidões table. The test then alters that convênio and removes
 * it. Each step relies on the tables and selections left by the one before, so the order cannot
 * change.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.convenio;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.AtoJuridicoTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Convênios screens opened from the menu: two convênios included on the unit's legal texts
 * (one refused first for want of its legal text), listed with the participants of the one chosen
 * and their certidões, one altered and removed with its participant.
 */
public class ConvenioTelaTest extends AtoJuridicoTelas {

	/**
	 * Stores "20/2015" and "21/2015" in that order; the inclusions pick law indexes 0 and 1 and
	 * expect these numbers in the list.
	 */
	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		CargoDados.texto("20/2015");
		CargoDados.texto("21/2015");
	}

	/**
	 * The seven values fill the enabled, editable fields in screen order; the two nulls leave the
	 * fifth and sixth fields as the screen set them.
	 */
	private static void inclui(JInternalFrame cadastro, int texto, String numero, String objeto) throws Exception {
		escolheNaLista(cadastro, "LIST_NUMERO_LEI", texto);
		escolheNaLista(cadastro, "LIST_TIPO_CONVENIO", 0);
		digita(cadastro, numero, objeto, "Ana Jurista", "04/05/2015", null, null, "10.000,00");
		clica(cadastro, "INCLUIR_CONVENIO").terminou();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Convênios").terminou();
		JInternalFrame lista = tela(FrmConvenioPri.class);
		PnlConvenioPri pnl = (PnlConvenioPri) procura(lista, PnlConvenioPri.class);
		JTable convenios = pnl.getJtblConvenio();
		JInternalFrame cadastro = abre(lista, "ABRIR_CONVENIO", FrmCadConvenio.class);
		// Refused before any law is picked; only the first line of the error message is compared.
		recusa(cadastro, "INCLUIR_CONVENIO", "Erro 2210: O texto jurídico do convênio deve ser informado.");
		inclui(cadastro, 0, "20/2015", "Transporte escolar");
		clica(cadastro, "NOVO_CONVENIO").terminou();
		inclui(cadastro, 1, "21/2015", "Merenda escolar");
		fecha(cadastro);
		// Each row has three columns and the middle one is empty for both convênios.
		assertEquals("[[20/2015, , Transporte escolar], [21/2015, , Merenda escolar]]", linhas(convenios));

		// The participant comes from AtoJuridicoDados.participante, built on the convênio in row 0
		// with the given number, and the certidão is saved through grava rather than a screen.
		CertidaoConveniado certidao = new CertidaoConveniado();
		certidao.setParticipanteConvenio(AtoJuridicoDados.participante(
			(Convenio) ((PropriedadesTableModel) convenios.getModel()).getObject(0), 11222333000181L));
		certidao.setNumeroCertidao("CND-1");
		certidao.setTipoCertidao(AtoJuridicoDados.tipoCertidao());
		certidao.setIdentificadorUnidadeGestora(UG);
		grava(certidao);
		// Selecting the convênio fills the participants table, and selecting that participant on
		// the next lines fills the certidões table.
		clicaLinha(convenios, 0);
		assertEquals("[[11222333000181, Participante 11222333000181, 0.0]]", linhas(pnl.getJtblParticipantesConvenio()));
		clicaLinha(pnl.getJtblParticipantesConvenio(), 0);
		assertEquals("[[CND-1, Tipo de certidão 1, , ]]", linhas(pnl.getJtblCertidaoConveniados()));
		cadastro = abre(lista, "ABRIR_CONVENIO", FrmCadConvenio.class);
		digita(cadastro, null, "Transporte escolar rural");
		clica(cadastro, "ALTERAR_CONVENIO").terminou();
		// Column 2 holds the object, so the new text shows there in row 0.
		assertEquals("Transporte escolar rural", convenios.getValueAt(0, 2));

		// The warning is the confirmation text left after the prefix up to the first ": " and the
		// standard question are cut off; the confirmation is answered yes.
		remove(cadastro, "EXCLUIR_CONVENIO", "1 participante(s) do convênio serão excluídos junto, com suas certidões.\n"
			+ "A exclusão do convênio remove também esses registros e os convênios aditivos dele.");
		assertEquals("[[21/2015, , Merenda escolar]]", linhas(convenios));
		// With the chosen convênio gone, its participants table is empty as well.
		assertEquals(0, pnl.getJtblParticipantesConvenio().getRowCount());
		pnl.populaTblConvenio();
		assertEquals(1, convenios.getRowCount());
	}
}
