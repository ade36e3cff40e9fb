package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The receita arrecadada screens opened from the menu: a receita of each month of the competência
 * included (after a first try with no month, refused with its message), both listed, one given a
 * dedução and the other removed.
 */
public class ReceitaArrecadadaTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		PnlListBtnOpen lista = lista(abreMenu("Receita arrecadada", FrmReceitaArrecadada.class), 0);
		JInternalFrame cadastro = abreLinha(lista, -1, FrmCadReceitaArrecadada.class);
		esperaErro(clica(cadastro, "RECEITA_ARRECADADA_INCLUIR"), "Erro 20470: O mês da arrecadação deve ser informado");

		preenche(cadastro, 0);
		clica(cadastro, "RECEITA_ARRECADADA_INCLUIR").terminou();
		clica(cadastro, "RECEITA_ARRECADADA_NOVO").terminou();
		preenche(cadastro, 1);
		clica(cadastro, "RECEITA_ARRECADADA_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[Mai/2015, , 13250000, 1/1/01/000001], [Jun/2015, , 13250000, 1/1/01/000001]]", linhas(lista.getTblDataViewCompetencia()));

		cadastro = abreLinha(lista, 0, FrmCadReceitaArrecadada.class);
		escolheNaLista(cadastro, "LIST_TIPO_DEDUCAO_RECEITA", 0);
		clica(cadastro, "RECEITA_ARRECADADA_ALTERAR").terminou();
		fecha(cadastro);
		cadastro = abreLinha(lista, 1, FrmCadReceitaArrecadada.class);
		remove(cadastro, "RECEITA_ARRECADADA_EXCLUIR");
		assertEquals("[[Mai/2015, 01, 13250000, 1/1/01/000001]]", linhas(lista.getTblDataViewCompetencia()));
	}

	/** The month of the radio button and each coded value picked from its list. */
	private static void preenche(JInternalFrame cadastro, int mes) throws Exception {
		clica((JRadioButton) todos(cadastro, JRadioButton.class).get(mes)).terminou();
		escolheNaLista(cadastro, "LIST_ESPECIFICACAO_RECEITA", 0);
		escolheNaLista(cadastro, "LIST_INDICADOR_USO", 0);
		escolheNaLista(cadastro, "LIST_GRUPO_FONTE_RECURSO", 0);
		escolheNaLista(cadastro, "LIST_ESPECIFICACAO_FONTE_RECURSO", 0);
		escolheNaLista(cadastro, "LIST_DETALHAMENTO_DESTINACAO_RECURSO", 0);
	}
}
