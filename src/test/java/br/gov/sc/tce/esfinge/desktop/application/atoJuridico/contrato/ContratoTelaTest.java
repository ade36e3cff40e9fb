/*
 * Drives the Contratos screens through one JUnit test in a fixed order: a class-wide setup starts
 * the program and stores "10/2015", then the test opens the list frame and includes two contracts
 * from one registration frame, the second on a legal text it registers itself. It saves a certidão
 * for the first contract directly, then checks the certidões table, alters that contract and
 * removes it. The list's JTable and panel are read throughout while the registration frame changes
 * the records, so each assertion depends on every step before it.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.AtoJuridicoTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato.model.ContratoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Contratos screens opened from the menu: two contracts included on the unit's legal texts, the
 * second one registered from the contract's screen (one contract refused first for want of its
 * number), listed with the certidões of the one chosen, one altered and removed with its certidão.
 */
public class ContratoTelaTest extends AtoJuridicoTelas {

	/**
	 * Runs once before the test; the first inclusion later picks index 0 of the law list, while
	 * index 1 exists only after the test registers its second text.
	 */
	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		CargoDados.texto("10/2015");
	}

	/**
	 * digita collects only fields that are enabled and editable when it runs, so both lists are
	 * picked before typing; the eight values then fill those fields in screen order, numero and
	 * objeto first.
	 */
	private static void inclui(JInternalFrame cadastro, int texto, String numero, String objeto) throws Exception {
		escolheNaLista(cadastro, "LIST_NUMERO_LEI", texto);
		escolheNaLista(cadastro, "LIST_TIPO_PESSOA_EMPENHO", 0);
		digita(cadastro, numero, objeto, "Ana Jurista", "Construtora", "111.444.777-35", "04/05/2015", "04/05/2016", "1.000,00");
		// terminou lets the inclusion's click end before the caller checks anything.
		clica(cadastro, "INCLUIR_CONTRATO").terminou();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Contratos").terminou();
		JInternalFrame lista = tela(FrmContratoPri.class);
		PnlContratoPri pnl = (PnlContratoPri) procura(lista, PnlContratoPri.class);
		JTable contratos = pnl.getJtblContratos();
		JInternalFrame cadastro = abre(lista, "ABRIR_CONTRATO", FrmCadastroContrato.class);
		// With nothing filled in, only the first line of the error dialog must equal this text;
		// recusa answers it with OK and waits for the click to finish.
		recusa(cadastro, "INCLUIR_CONTRATO", "Erro 1548: O número do contrato deve ser informado.");
		inclui(cadastro, 0, "10/2015", "Reforma da escola");
		// the second legal text, a contract (type 8), registered from the contract's screen
		clica(cadastro, "INC_TEXTO_JURIDICO").terminou();
		JInternalFrame texto = tela(FrmCadTextoJuridico.class);
		digita(texto, "11/2015");
		escolheNaLista(texto, "LIST_TIPO_TEXTO", 3);
		clica(texto, "INCLUIR_TEXTO_JURIDICO").terminou();
		fecha(texto);
		// After NOVO_CONTRATO the second inclusion picks law index 1, the text registered just
		// above.
		clica(cadastro, "NOVO_CONTRATO").terminou();
		inclui(cadastro, 1, "11/2015", "Merenda escolar");
		fecha(cadastro);
		assertEquals("[[10/2015, Reforma da escola], [11/2015, Merenda escolar]]", linhas(contratos));

		// The certidão is saved straight through grava for the contract in row 0 of the table
		// model, not through a screen.
		CertidaoContratado certidao = new CertidaoContratado();
		certidao.setContrato(((ContratoTableModel) contratos.getModel()).getContrato(0));
		certidao.setNumeroCertidao("CND-1");
		certidao.setTipoCertidao(AtoJuridicoDados.tipoCertidao());
		certidao.setIdentificadorUnidadeGestora(UG);
		grava(certidao);
		// clicaLinha selects the row with the adjusting flag set and then cleared, so listeners
		// that act only on a settled selection fill the certidões table.
		clicaLinha(contratos, 0);
		assertEquals("[[CND-1, Tipo de certidão 1, , ]]", linhas(pnl.getJtblCertidoesdeContratados()));
		cadastro = abre(lista, "ABRIR_CONTRATO", FrmCadastroContrato.class);
		// The null keeps the first field, the number, and only the object is retyped.
		digita(cadastro, null, "Reforma e ampliação da escola");
		clica(cadastro, "ALTERAR_CONTRATO").terminou();
		assertEquals("Reforma e ampliação da escola", contratos.getValueAt(0, 1));

		// remove strips everything up to the first ": " and the standard question from the
		// confirmation, then expects exactly this warning plus a newline before answering yes.
		remove(cadastro, "EXCLUIR_CONTRATO", "1 certidão(ões) do contratado serão excluídas junto.\n"
			+ "A exclusão do contrato remove também esses registros e os contratos aditivos dele.");
		assertEquals("[[11/2015, Merenda escolar]]", linhas(contratos));
		// Filling the table again and still counting one row shows the removal is not just a row
		// dropped from the model on screen.
		pnl.populaTblContratos();
		assertEquals(1, contratos.getRowCount());
	}
}
