package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestosAnteriores;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inscrição of restos a pagar of earlier exercícios opened from the menu: two empenhos typed
 * by their numbers inscribed (after a first try with a CNPJ that is not one, refused with its
 * message), both listed, one altered and one removed.
 */
public class InscricaoRestosAnterioresTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame tela = abreMenu("Inscrição de restos a pagar de exercícios anteriores", FrmInscricaoRestosAnteriores.class);
		assertEquals("Inscrição de restos a pagar de empenhos de outra unidade gestora", tela.getTitle());
		PnlListBtnOpen lista = lista(tela, 0);
		JInternalFrame cadastro = abreLinha(lista, -1, FrmCadInscricaoRestosAnteriores.class);
		PnlCadInscricaoRestosAnteriores painel = (PnlCadInscricaoRestosAnteriores) procura(cadastro, PnlCadInscricaoRestosAnteriores.class);
		preenche(cadastro, "7", "11222333000180");
		esperaErro(clica(cadastro, "RESTOS_A_PAGAR_INCLUIR"), "Erro 1663: O CPF ou CNPJ do credor não é válido");

		digita(painel.getTxtCIC(), "11222333000181");
		clica(cadastro, "RESTOS_A_PAGAR_INCLUIR").terminou();
		clica(cadastro, "RESTOS_A_PAGAR_NOVO").terminou();
		// a CNPJ starting with 0
		preenche(cadastro, "8", "00000000000191");
		clica(cadastro, "RESTOS_A_PAGAR_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[2, 2010, 7, R$ 500,00, R$ 0,00], [2, 2010, 8, R$ 500,00, R$ 0,00]]", linhas(lista.getTblDataViewCompetencia()));

		cadastro = abreLinha(lista, 1, FrmCadInscricaoRestosAnteriores.class);
		painel = (PnlCadInscricaoRestosAnteriores) procura(cadastro, PnlCadInscricaoRestosAnteriores.class);
		assertEquals("00.000.000/0001-91", painel.getTxtCIC().getText());
		digita(painel.getTxtValorNaoProc(), "50,00");
		clica(cadastro, "RESTOS_A_PAGAR_ALTERAR").terminou();
		assertEquals("[[2, 2010, 7, R$ 500,00, R$ 0,00], [2, 2010, 8, R$ 500,00, R$ 50,00]]", linhas(lista.getTblDataViewCompetencia()));
		remove(cadastro, "RESTOS_A_PAGAR_EXCLUIR");
		assertEquals("[[2, 2010, 7, R$ 500,00, R$ 0,00]]", linhas(lista.getTblDataViewCompetencia()));
	}

	/** An empenho of 2010 of the unidade orçamentária 2, owed to a company (tipo de pessoa 2). */
	private static void preenche(JInternalFrame cadastro, String empenho, String cnpj) throws Exception {
		PnlCadInscricaoRestosAnteriores painel = (PnlCadInscricaoRestosAnteriores) procura(cadastro, PnlCadInscricaoRestosAnteriores.class);
		digita(painel.getTxtOrgaoUnidade(), "2", painel.getTxtAnoEmpenho(), "2010", painel.getTxtEmpenho(), empenho,
			painel.getTxtNomeCredor(), "Fornecedor antigo");
		clica(painel.getRdBtnIndiContaNao()).terminou();
		escolheNaLista(cadastro, "LIST_TIPO_PESSOA", 1);
		digita(painel.getTxtCIC(), cnpj, painel.getTxtValorProc(), "500,00");
	}
}
