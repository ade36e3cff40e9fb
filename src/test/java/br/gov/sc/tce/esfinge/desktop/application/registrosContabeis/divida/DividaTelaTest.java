/*
 * Runs the dívida screens through the menu. Two legal texts are stored before the program starts,
 * and each new dívida picks one of them by its row. Two dívidas are included after a refused first
 * try, and the legal-text button is shown to open its own screen. The second dívida is altered and
 * removed. A movement is then added to the dívida that is left, from the second list of the same
 * screen.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico.FrmCadTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dívida screens opened from the menu: two dívidas included (after a first try with no
 * contract, refused with its message, and its legal-text button opening that screen), both
 * listed, one altered and one removed, and a movement of the one left.
 */
public class DividaTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		// Creating these texts before iniciaPrograma puts them in the LIST_NUMERO_LEI list. Row 0
		// is 10/2015 and row 1 is 11/2015, and the dívida list shows the same labels.
		CargoDados.texto("10/2015");
		CargoDados.texto("11/2015");
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame tela = abreMenu("Dívidas", FrmDivida.class);
		PnlListBtnOpen dividas = lista(tela, 0);
		// A row of -1 opens an empty screen for a new dívida.
		JInternalFrame cadastro = abreLinha(dividas, -1, FrmCadDivida.class);
		esperaErro(clica(cadastro, "DIVIDA_INCLUIR"), "Erro 20560: O número do contrato da dívida deve ser informado");
		// The legal-text screen only has to open. It is closed at once, and the dívida screen
		// stays open for the inclusions.
		clica(cadastro, "INC_TEXTO_JURIDICO").terminou();
		fecha(tela(FrmCadTextoJuridico.class));

		// Text row 0 and then row 1 give the list rows 10/2015 and 11/2015. The CNPJ typed as
		// 11222333000181 is listed as 11.222.333/0001-81.
		preenche(cadastro, 0, "1.000,00");
		clica(cadastro, "DIVIDA_INCLUIR").terminou();
		clica(cadastro, "DIVIDA_NOVO").terminou();
		preenche(cadastro, 1, "2.000,00");
		clica(cadastro, "DIVIDA_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[10/2015, 11.222.333/0001-81], [11/2015, 11.222.333/0001-81]]", linhas(dividas.getTblDataViewCompetencia()));

		// Row 1 is the 11/2015 dívida. Its value typed as 1.500,00 reads back formatted as R$
		// 1.500,00 after the change is saved.
		cadastro = abreLinha(dividas, 1, FrmCadDivida.class);
		PnlCadDivida painel = (PnlCadDivida) procura(cadastro, PnlCadDivida.class);
		digita(painel.getTxtValorContratado(), "1.500,00");
		clica(cadastro, "DIVIDA_ALTERAR").terminou();
		assertEquals("R$ 1.500,00", painel.getTxtValorContratado().getText());
		remove(cadastro, "DIVIDA_EXCLUIR");
		fecha(cadastro);
		assertEquals("[[10/2015, 11.222.333/0001-81]]", linhas(dividas.getTblDataViewCompetencia()));

		// The dívida must be selected first, so that the movement screen opens tied to it and
		// shows 10/2015 in its dívida field.
		PnlListBtnOpen movimentos = lista(tela, 1);
		selecionaLinha(dividas.getTblDataViewCompetencia(), 0);
		cadastro = abreLinha(movimentos, -1, FrmCadMovimentoDivida.class);
		PnlCadMovimentoDivida movimento = (PnlCadMovimentoDivida) procura(cadastro, PnlCadMovimentoDivida.class);
		assertEquals("10/2015", movimento.getTxtDivida().getText());
		escolheNaLista(cadastro, "LIST_TIPO_MOVIMENTO_DIVIDA", 0);
		// The date panel's first component is the field that takes the typed date.
		digita(movimento.getPnlDataMovimento().getComponent(0), "10/05/2015", movimento.getTxtValorMovimento(), "100,00");
		clica(cadastro, "MOVIMENTO_DIVIDA_INCLUIR").terminou();
		assertEquals("[[Movimento de dívida 1, acréscimo, 10/05/2015, R$ 100,00]]", linhas(movimentos.getTblDataViewCompetencia()));
	}

	/** A dívida of the legal text of the row, its tipo picked from the list, of the value contracted. */
	private static void preenche(JInternalFrame cadastro, int texto, String valor) throws Exception {
		PnlCadDivida painel = (PnlCadDivida) procura(cadastro, PnlCadDivida.class);
		// The texto argument is the row picked in the legal-text list. The other fields are the
		// same for both dívidas.
		escolheNaLista(cadastro, "LIST_NUMERO_LEI", texto);
		escolheNaLista(cadastro, "LIST_TIPO_DIVIDA", 0);
		digita(painel.getTxtNrNrLeiAtorizat(), "123", painel.getPnlDataLeiAutorizat().getComponent(0), "01/03/2015",
			painel.getTxtCNPJ(), "11222333000181", painel.getTxtValorAutorizado(), "5.000,00", painel.getTxtValorContratado(), valor);
	}
}
