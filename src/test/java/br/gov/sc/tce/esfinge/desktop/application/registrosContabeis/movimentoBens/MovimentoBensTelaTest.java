package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The movimento de bens screens opened from the menu: for an account of the unit, a movement of
 * each month of the competência included (after a first try with no type, refused with its
 * message), both listed, one altered and one removed; for an account of the plano único, one
 * movement included and listed.
 */
public class MovimentoBensTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		grava(conta("1231", true, 1, 0));
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame tela = abreMenu("Movimento de bens", FrmMovimentoBens.class);
		selecionaLinha(lista(tela, 0).getTblDataViewCompetencia(), 0);
		PnlListBtnOpen movimentos = lista(tela, 1);
		JInternalFrame cadastro = abreLinha(movimentos, -1, FrmCadMovimentoBens.class);
		esperaErro(clica(cadastro, "MOVIMENTO_BENS_INCLUIR"), "Erro 20420: O tipo de movimento de bens deve ser informado");

		PnlCadMovimentoBens painel = (PnlCadMovimentoBens) procura(cadastro, PnlCadMovimentoBens.class);
		preenche(cadastro, painel.getJrdoTipo()[0], painel.getTxtValorMovimento(), "100,00");
		clica(cadastro, "MOVIMENTO_BENS_INCLUIR").terminou();
		clica(cadastro, "MOVIMENTO_BENS_NOVO").terminou();
		preenche(cadastro, painel.getJrdoTipo()[1], painel.getTxtValorMovimento(), "200,00");
		clica(cadastro, "MOVIMENTO_BENS_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[Mai/2015, Tipo de movimento de bens 1, R$ 100,00], [Jun/2015, Tipo de movimento de bens 1, R$ 200,00]]",
			linhas(movimentos.getTblDataViewCompetencia()));

		cadastro = abreLinha(movimentos, 1, FrmCadMovimentoBens.class);
		painel = (PnlCadMovimentoBens) procura(cadastro, PnlCadMovimentoBens.class);
		digita(painel.getTxtValorMovimento(), "250,00");
		clica(cadastro, "MOVIMENTO_BENS_ALTERAR").terminou();
		assertEquals("[[Mai/2015, Tipo de movimento de bens 1, R$ 100,00], [Jun/2015, Tipo de movimento de bens 1, R$ 250,00]]",
			linhas(movimentos.getTblDataViewCompetencia()));
		remove(cadastro, "MOVIMENTO_BENS_EXCLUIR");
		assertEquals("[[Mai/2015, Tipo de movimento de bens 1, R$ 100,00]]", linhas(movimentos.getTblDataViewCompetencia()));
	}

	@Test(timeout = 120000)
	public void incluiNoPlanoUnico() throws Exception {
		JInternalFrame tela = abreMenu("Movimento de bens do plano único", FrmMovimentoBensPU.class);
		selecionaLinha(lista(tela, 0).getTblDataViewCompetencia(), 0);
		JInternalFrame cadastro = abreLinha(lista(tela, 1), -1, FrmCadMovimentoBensPU.class);
		PnlCadMovimentoBensPU painel = (PnlCadMovimentoBensPU) procura(cadastro, PnlCadMovimentoBensPU.class);
		preenche(cadastro, painel.getJrdoTipo()[0], painel.getTxtValorMovimento(), "300,00");
		clica(cadastro, "MOVIMENTO_BENS_INCLUIR_PU").terminou();
		assertEquals("[[Mai/2015, Tipo de movimento de bens 1, R$ 300,00]]", linhas(lista(tela, 1).getTblDataViewCompetencia()));
	}

	/** The type picked from its list, the month of the radio button and the value. */
	private static void preenche(JInternalFrame cadastro, javax.swing.AbstractButton mes, Object valor, String texto) throws Exception {
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_BENS", 0);
		clica(mes).terminou();
		digita(valor, texto);
	}
}
