/*
 * Runs the movimentação de restos screens for one restos a pagar stored before the start. Once
 * that restos row is selected, the other lists of the same screen work on it. The test adds two
 * baixas and an estorno of the second baixa, alters the first baixa and removes it. It then adds
 * one cancelamento and one transferência from their own lists. Each edit screen is closed before
 * the next one opens.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The movimentação de restos screens opened from the menu, for a restos a pagar of 2014: two
 * baixas por pagamento included (after a first try with no date, refused with its message), both
 * listed, one altered and one removed; an estorno of the other baixa from the baixa's screen; a
 * cancelamento and a transferência de não processado para processado.
 */
public class MovimentacaoRestosTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		// The restos is created with 2014 and empenho 9 and is tied to the unit UG before it is
		// saved. It is stored before the program starts, so the first list shows it.
		RestosAPagar restos = restos(2014, 9, null);
		restos.setIdentificadorUnidadeGestora(UG);
		grava(restos);
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void movimentaORestosAPagar() throws Exception {
		JInternalFrame tela = abreMenu("Movimentação de restos a pagar", FrmMovimentacaoRestos.class);
		// The row reads 2014, empenho 9, and then R$ 1.000,00 and R$ 500,00. Selecting it is what
		// scopes the lists below to this restos.
		assertEquals("[[3, 2014, 9, , R$ 1.000,00, R$ 500,00]]", linhas(lista(tela, 0).getTblDataViewCompetencia()));
		selecionaLinha(lista(tela, 0).getTblDataViewCompetencia(), 0);

		// The list at index 3 opens baixa screens, index 2 cancelamentos and index 1
		// transferências, judging by the screens they bring up.
		PnlListBtnOpen baixas = lista(tela, 3);
		JInternalFrame cadastro = abreLinha(baixas, -1, FrmCadBaixaRestos.class);
		PnlCadBaixaRestos baixa = (PnlCadBaixaRestos) procura(cadastro, PnlCadBaixaRestos.class);
		// The new baixa screen takes the empenho number 9 from the selected restos.
		assertEquals("9", baixa.getTxtNumeroEmpenho().getText());
		// Including with no date must fail with the date message before any baixa is stored.
		esperaErro(clica(cadastro, "BAIXA_RESTOS_INCLUIR"), "Erro 21000: A data da baixa deve ser informada");
		digita(baixa.getPnlDataBaixaPagam().getComponent(0), "10/05/2015", baixa.getTxtVlrBaixaPagam(), "100,00");
		clica(cadastro, "BAIXA_RESTOS_INCLUIR").terminou();
		clica(cadastro, "BAIXA_RESTOS_NOVO").terminou();
		digita(baixa.getPnlDataBaixaPagam().getComponent(0), "11/05/2015", baixa.getTxtVlrBaixaPagam(), "200,00");
		clica(cadastro, "BAIXA_RESTOS_INCLUIR").terminou();
		assertEquals("[[10/05/2015, R$ 100,00], [11/05/2015, R$ 200,00]]", linhas(baixas.getTblDataViewCompetencia()));

		// The baixa screen still holds the 11/05/2015 baixa just included, so the estorno belongs
		// to that baixa.
		clica(baixa.getJbtnAbrirEstornoPagamentoRestosPagar()).terminou();
		JInternalFrame estorno = tela(FrmCadEstornoPagamentoRestosPagar.class);
		PnlCadEstornoPagamentoRestosPagar painel = (PnlCadEstornoPagamentoRestosPagar) procura(estorno, PnlCadEstornoPagamentoRestosPagar.class);
		digita(painel.getPnlDataEstorno().getComponent(0), "12/05/2015", painel.getTxtValorEstorno(), "50,00");
		clica(estorno, "INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR").terminou();
		// The estorno shows in the baixa screen's own table, so the assertion runs while both
		// screens are open.
		assertEquals("[[12/05/2015, R$ 50,00]]", linhas(baixa.getJtblEstornoPagamentoRestosPagar()));
		// The estorno screen is closed before the baixa screen that opened it.
		fecha(estorno);
		fecha(cadastro);

		// Row 0 is the 10/05/2015 baixa, so the estorno made on the other baixa is left untouched.
		cadastro = abreLinha(baixas, 0, FrmCadBaixaRestos.class);
		baixa = (PnlCadBaixaRestos) procura(cadastro, PnlCadBaixaRestos.class);
		digita(baixa.getTxtVlrBaixaPagam(), "150,00");
		clica(cadastro, "BAIXA_RESTOS_ALTERAR").terminou();
		assertEquals("[[10/05/2015, R$ 150,00], [11/05/2015, R$ 200,00]]", linhas(baixas.getTblDataViewCompetencia()));
		// Removing the altered baixa leaves only the 11/05/2015 baixa, the one that has the
		// estorno.
		remove(cadastro, "BAIXA_RESTOS_EXCLUIR");
		fecha(cadastro);
		assertEquals("[[11/05/2015, R$ 200,00]]", linhas(baixas.getTblDataViewCompetencia()));

		// The list is looked up again by its index each time it is used rather than kept in a
		// variable.
		cadastro = abreLinha(lista(tela, 2), -1, FrmCadCancelaRestos.class);
		PnlCadCancelaRestos cancela = (PnlCadCancelaRestos) procura(cadastro, PnlCadCancelaRestos.class);
		digita(cancela.getPnlDataCancel().getComponent(0), "15/05/2015", cancela.getTxtVlrCancelNProc(), "10,00");
		clica(cadastro, "CANCELA_RESTOS_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[15/05/2015, R$ 10,00]]", linhas(lista(tela, 2).getTblDataViewCompetencia()));

		// The transferência of 20,00 is checked on its list while the screen is still open.
		cadastro = abreLinha(lista(tela, 1), -1, FrmCadNaoProcesParaProces.class);
		PnlCadNaoProcesParaProces transferencia = (PnlCadNaoProcesParaProces) procura(cadastro, PnlCadNaoProcesParaProces.class);
		digita(transferencia.getPnlDataTransfer().getComponent(0), "16/05/2015", transferencia.getTxtValorTransfer(), "20,00");
		clica(cadastro, "NAO_PROCES_PARA_PROCES_INCLUIR").terminou();
		assertEquals("[[16/05/2015, R$ 20,00]]", linhas(lista(tela, 1).getTblDataViewCompetencia()));
	}
}
