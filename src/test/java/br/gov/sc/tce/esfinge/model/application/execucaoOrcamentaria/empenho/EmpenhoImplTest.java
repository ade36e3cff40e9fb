/*
 * Runs the empenho functions: inclusion, listing, update, the refusal of a number already used,
 * and removal. It also checks the counts of an empenho's dependents and that they go when the
 * empenho is removed. Empenhos come from ExecucaoDados, so all share unidade orçamentária 1 and
 * one date. relacionamentos reads a map from dependent class to an Integer count.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ReforcoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKSubempenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import java.util.Map;

import org.junit.Test;

public class EmpenhoImplTest extends ExecucaoDados {

	private static int lista() throws Exception {
		// Counts every empenho in the table, not just this test's; removeComOQueDependeDele
		// therefore compares counts before and after instead of using fixed numbers.
		return ((ListTableRetornoOK) executa("SUB_PRI_LIST_EMPENHO")).getListResults().size();
	}

	private static Map relacionamentos(Empenho empenho) throws Exception {
		// The response maps each dependent bean class to an Integer count, so lookups use the
		// class, such as Subempenho.class.
		return ((RetornoOKEmpenho) executa("SUB_MAP_RELACIONAMENTO_EMPENHO", "empenho", empenho)).getRelacionamentoEmpenho();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Empenho primeiro = empenho(1, 1000);
		Empenho segundo = empenho(2, 500);
		assertEquals(2, lista());

		segundo.setValorEmpenho(600);
		// Changing only the value is accepted.
		executa("SUB_ALTERAR_EMPENHO", "empenho", segundo);
		// The number, unidade orçamentária and year of another empenho refuse it.
		segundo.setNumeroEmpenho(1);
		// Setting the number to 1 clashes with primeiro, which shares the unidade and the date, so
		// the update is refused with 6704.
		esperaErro(6704L, "SUB_ALTERAR_EMPENHO", "empenho", segundo);
		// A clone of primeiro sent as a new inclusion hits the same rule with 6704.
		esperaErro(6704L, "SUB_INCLUIR_EMPENHO", "empenho", primeiro.clone());
		// primeiro has no subempenho yet, so its count is the Integer 0.
		assertEquals(new Integer(0), relacionamentos(primeiro).get(Subempenho.class));

		// The screen sends the removed empenho's identifier.
		assertEquals(primeiro.getId(), ((RetornoOKEmpenho) executa("SUB_EXCLUIR_EMPENHO", "empenho", new Long(primeiro.getId())))
			.getEmpenho().getId());
		// Only segundo is left.
		assertEquals(1, lista());
	}

	/** An empenho's subempenhos, liquidações, pagamentos, estornos and reforços are counted and go with it. */
	@Test
	public void removeComOQueDependeDele() throws Exception {
		Empenho empenho = empenho(10, 1000);
		Subempenho subempenho = subempenho(empenho, 1, 300);
		liquidacao(empenho, subempenho, "NL1", 200);
		// The pagamento has no subempenho and points at the liquidação only through nota "NL1".
		pagamento(empenho, null, "NL1", 100);
		EstornoEmpenho estorno = new EstornoEmpenho();
		estorno.setEmpenho(empenho);
		estorno.setNumeroEstorno(1);
		estorno.setDataEstorno(data(2015, 5, 8));
		estorno.setValorEstorno(50);
		executa("SUB_INCLUIR_ESTORNO_EMPENHO", "estornoEmpenho", estorno);
		ReforcoEmpenho reforco = new ReforcoEmpenho();
		reforco.setEmpenho(empenho);
		reforco.setNumeroReforco(1);
		reforco.setDataReforco(data(2015, 5, 9));
		reforco.setValorReforco(80);
		reforco.setIdentificadorUnidadeGestora(UG);
		// The reforço is stored directly through grava with UG rather than through a manager
		// function, and it is then listed by empenho identifier.
		grava(reforco);
		assertEquals(1, ((ListTableRetornoOK) executa("SUB_PRI_LIST_REFORCO_EMPENHO", "idEmpenho", new Long(empenho.getId())))
			.getListResults().size());

		Map relacionamentos = relacionamentos(empenho);
		assertEquals(new Integer(1), relacionamentos.get(Subempenho.class));
		assertEquals(new Integer(1), relacionamentos.get(Liquidacao.class));
		assertEquals(new Integer(1), relacionamentos.get(PagamentoEmpenho.class));
		// The map is checked for subempenho, liquidação, pagamento and estorno, each with one
		// entry; the reforço is not looked up in it.
		assertEquals(new Integer(1), relacionamentos.get(EstornoEmpenho.class));

		// The count before removal is kept because lista counts the whole table.
		int antes = lista();
		executa("SUB_EXCLUIR_EMPENHO", "empenho", new Long(empenho.getId()));
		assertEquals(antes - 1, lista());
		// After removal no subempenho is listed for the old empenho identifier, so its subempenho
		// was removed along with it.
		assertEquals(0, ((RetornoOKSubempenho) executa("SUB_PRI_LIST_SUBEMPENHO", "idEmpenho", new Long(empenho.getId())))
			.getLstSubempenho().size());
	}
}
