package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.inscricaoRestos;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContabilTelas;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PnlListBtnOpen;

import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inscrição de restos a pagar screens opened from the menu: two empenhos of 2014 inscribed
 * (after a first try with no unidade orçamentária, refused with its message), the credor taken
 * from the empenho, both listed, one altered and one removed.
 */
public class InscricaoRestosTelaTest extends ContabilTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		grava(empenho(55), empenho(56));
		iniciaPrograma();
	}

	/** An empenho of May 2014 of the unidade orçamentária 1, its credor a person (CPF). */
	private static Empenho empenho(long numero) {
		Empenho empenho = new Empenho();
		empenho.setNumeroEmpenho(numero);
		empenho.setCodigoUnidadeOrcamentaria(1);
		empenho.setDataEmpenho(new GregorianCalendar(2014, 4, 4).getTime());
		empenho.setNomeCredor("Credor " + numero);
		empenho.setTipoPessoa(tipo(new TipoPessoa(), 1));
		empenho.setCodigoCicCredor(52998224725L);
		empenho.setCompetencia(201403);
		empenho.setIdentificadorUnidadeGestora(UG);
		return empenho;
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		PnlListBtnOpen lista = lista(abreMenu("Inscrição de restos a pagar", FrmInscricaoRestos.class), 0);
		JInternalFrame cadastro = abreLinha(lista, -1, FrmCadInscricaoRestos.class);
		esperaErro(clica(cadastro, "RESTOS_A_PAGAR_INCLUIR"), "Erro 1662: A unidade orçamentária deve ser informada");

		preenche(cadastro, 0, "1.000,00");
		clica(cadastro, "RESTOS_A_PAGAR_INCLUIR").terminou();
		clica(cadastro, "RESTOS_A_PAGAR_NOVO").terminou();
		preenche(cadastro, 1, "2.000,00");
		clica(cadastro, "RESTOS_A_PAGAR_INCLUIR").terminou();
		fecha(cadastro);
		assertEquals("[[1, 55, R$ 1.000,00, R$ 0,00], [1, 56, R$ 2.000,00, R$ 0,00]]", linhas(lista.getTblDataViewCompetencia()));

		cadastro = abreLinha(lista, 0, FrmCadInscricaoRestos.class);
		PnlCadInscricaoRestos painel = (PnlCadInscricaoRestos) procura(cadastro, PnlCadInscricaoRestos.class);
		assertEquals("529.982.247-25", painel.getTxtCIC().getText());
		digita(painel.getTxtValorNaoProc(), "300,00");
		clica(cadastro, "RESTOS_A_PAGAR_ALTERAR").terminou();
		assertEquals("[[1, 55, R$ 1.000,00, R$ 300,00], [1, 56, R$ 2.000,00, R$ 0,00]]", linhas(lista.getTblDataViewCompetencia()));
		remove(cadastro, "RESTOS_A_PAGAR_EXCLUIR_A");
		assertEquals("[[1, 56, R$ 2.000,00, R$ 0,00]]", linhas(lista.getTblDataViewCompetencia()));
	}

	/** The unidade orçamentária 1 and the year 2014, the empenho of the row, the processed value. */
	private static void preenche(JInternalFrame cadastro, int empenho, String valor) throws Exception {
		final PnlCadInscricaoRestos painel = (PnlCadInscricaoRestos) procura(cadastro, PnlCadInscricaoRestos.class);
		digita(painel.getTxtOrgaoUnidade(), "1");
		naEdt(new Callable<Object>() {
			public Object call() {
				painel.getJcmbAnoEmpenho().setSelectedItem("2014");
				return null;
			}
		});
		escolheNaLista(cadastro, "LIST_EMPENHO_UNIDADE_ORCAMENTARIA", empenho);
		digita(painel.getTxtValorProc(), valor);
	}
}
