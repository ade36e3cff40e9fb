/*
 * Drives the prestação de contas de recurso antecipado screens for a single baixa of restos a
 * pagar. Setup builds a restos of 2014 marked for prestação de contas and a baixa of 100 in the
 * released competência, stores both and then starts the program. The test checks that the baixa is
 * listed and selects it. It tries an inclusion with no date, includes two dated prestações,
 * changes the second date and removes that prestação.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import java.util.GregorianCalendar;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The prestação de contas de recurso antecipado screens opened from the menu, for a baixa of a
 * restos a pagar that calls for one: two prestações included (after a first try with no date,
 * refused with its message), both listed, one altered and one removed.
 */
public class PrestacaoContasAntecipadoTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		RestosAPagar restos = restos(2014, 9, null);
		restos.setIndicativoprestacaocontas(true);
		restos.setIdentificadorUnidadeGestora(UG);
		BaixaPagamentoRestosAPagar baixa = new BaixaPagamentoRestosAPagar();
		baixa.setRestosapagar(restos);
		// GregorianCalendar counts months from zero, so month 4 gives 10/05/2015, the date the
		// baixa list shows.
		baixa.setDatabaixa(new GregorianCalendar(2015, 4, 10).getTime());
		baixa.setValorbaixa(100);
		baixa.setCompetencia(COMPETENCIA);
		baixa.setIdentificadorUnidadeGestora(UG);
		// The restos is passed before the baixa that points to it.
		grava(restos, baixa);
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame tela = abreMenu("Prestação de contas de recurso antecipado", FrmPrestacaoContasAntecipado.class);
		// The baixa table must hold exactly this one row before row 0 is selected.
		assertEquals("[[3, 2014, 9, , 10/05/2015]]", linhas(lista(tela, 0).getTblDataViewCompetencia()));
		selecionaLinha(lista(tela, 0).getTblDataViewCompetencia(), 0);
		PnlListBtnOpen prestacoes = lista(tela, 1);
		JInternalFrame cadastro = abreLinha(prestacoes, -1, FrmCadPrestacaoContasAntecipado.class);
		esperaErro(clica(cadastro, "PRESTACAO_CONTAS_ANTECIPADO_INCLUIR"), "Erro 21080: A data da prestação de contas deve ser informada");

		PnlCadPrestacaoContasAntecipado painel = (PnlCadPrestacaoContasAntecipado) procura(cadastro, PnlCadPrestacaoContasAntecipado.class);
		// The date is typed into the first component of the date panel.
		digita(painel.getPnlDataPrestConta().getComponent(0), "20/05/2015");
		clica(cadastro, "PRESTACAO_CONTAS_ANTECIPADO_INCLUIR").terminou();
		// NOVO between the two inclusions makes the second date a new prestação, listed as a
		// second row.
		clica(cadastro, "PRESTACAO_CONTAS_ANTECIPADO_NOVO").terminou();
		digita(painel.getPnlDataPrestConta().getComponent(0), "25/05/2015");
		clica(cadastro, "PRESTACAO_CONTAS_ANTECIPADO_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[20/05/2015], [25/05/2015]]", linhas(prestacoes.getTblDataViewCompetencia()));

		// Row 1 is the 25/05/2015 prestação. Its date becomes 26/05/2015, and this is the
		// prestação removed afterwards.
		cadastro = abreLinha(prestacoes, 1, FrmCadPrestacaoContasAntecipado.class);
		painel = (PnlCadPrestacaoContasAntecipado) procura(cadastro, PnlCadPrestacaoContasAntecipado.class);
		digita(painel.getPnlDataPrestConta().getComponent(0), "26/05/2015");
		clica(cadastro, "PRESTACAO_CONTAS_ANTECIPADO_ALTERAR").terminou();
		assertEquals("[[20/05/2015], [26/05/2015]]", linhas(prestacoes.getTblDataViewCompetencia()));
		remove(cadastro, "PRESTACAO_CONTAS_ANTECIPADO_EXCLUIR");
		assertEquals("[[20/05/2015]]", linhas(prestacoes.getTblDataViewCompetencia()));
	}
}
