/*
 * Exercises the salary-table functions on rows of group G1, reference R1 and level N1. It includes
 * two rows with different starts of validity and values. It then checks the full listing, the
 * listing of the earliest start, a lookup by date, a read by identifier, the refusal of a repeated
 * start, an update and a removal. inclui asserts 4402 on each inclusion, and the update and
 * removal assert 4403 and 4404, so a change in these message codes fails the test at the call that
 * returns it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.vencimentoCargo;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKVencimentoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The salary table: two starts of validity of one group, reference and level. */
public class VencimentoCargoImplTest extends ManagerTestSupport {

	/**
	 * Only the start of validity and the value vary; group, reference and level are fixed, so
	 * every row built here belongs to the same key.
	 */
	private static VencimentoCargo vencimento(Date inicio, double valor) {
		VencimentoCargo vencimento = new VencimentoCargo();
		vencimento.setCodigoGrupo("G1");
		vencimento.setCodigoReferencia("R1");
		vencimento.setCodigoNivel("N1");
		vencimento.setDataInicioVigenciaVencimento(inicio);
		vencimento.setValorVencimento(valor);
		vencimento.setCompetencia(COMPETENCIA);
		return vencimento;
	}

	private static VencimentoCargo inclui(VencimentoCargo vencimento) throws Exception {
		// Every inclusion through this helper must return message code 4402, or the test stops
		// before any listing.
		RetornoOKVencimentoCargo retorno = (RetornoOKVencimentoCargo) executa("SUB_INCLUIR_VENCIMENTO_CARGO", "vencimentocargo", vencimento);
		assertEquals(4402L, retorno.getMessageCode());
		return retorno.getVencimentoCargo();
	}

	private static VencimentoCargo porId(VencimentoCargo vencimento) throws Exception {
		// The read uses getIdentificador boxed as an Integer, a different accessor from the getId
		// that the listings compare.
		return ((RetornoOKVencimentoCargo) executa("SUB_LIST_VENCIMENTO_CARGO_POR_ID", "identificador",
			new Integer(vencimento.getIdentificador()))).getVencimentoCargo();
	}

	private static List lista(String function, Object... parametros) throws Exception {
		// The parameters go straight to executa as alternating names and values, and the response
		// is taken as a plain table listing.
		return ((ListTableRetornoOK) executa(function, parametros)).getListResults();
	}

	@Test
	public void incluiListaAlteraERemoveVencimentos() throws Exception {
		VencimentoCargo janeiro = inclui(vencimento(data(2015, 1, 1), 1000.0));
		VencimentoCargo maio = inclui(vencimento(data(2015, 5, 1), 1100.0));

		assertEquals(2, ((RetornoOKVencimentoCargo) executa("SUB_PRI_LIST_VENCIMENTO_CARGO")).getLstVencimentoCargo().size());
		// With no parameters this listing returns one row, the earliest start (janeiro); after
		// janeiro is removed it returns maio, so it follows the earliest remaining row.
		List menorData = lista("SUB_LIST_VENCIMENTO");
		assertEquals(1, menorData.size());
		assertEquals(janeiro.getId(), ((VencimentoCargo) menorData.get(0)).getId());
		List emMarco = lista("SUB_LIST_VENCIMENTO_CARGO", "codigoGrupo", "G1", "codigoReferencia", "R1", "codigoNivel", "N1",
			"dtPublicacao", "2015-03-01");
		// A publication date between the two starts of validity matches exactly one of the two
		// rows.
		assertEquals(1, emMarco.size());
		assertEquals(1100.0, porId(maio).getValorVencimento(), 0.001);

		// the same start of validity again
		esperaErro(4401L, "SUB_INCLUIR_VENCIMENTO_CARGO", "vencimentocargo", vencimento(data(2015, 5, 1), 1200.0));

		maio.setValorVencimento(1150.0);
		assertEquals(4403L, executa("SUB_ALTERAR_VENCIMENTO_CARGO", "vencimentocargo", maio).getMessageCode());
		// The changed value of 1150 is read back by identifier, which confirms the update reached
		// storage and not just the local bean.
		assertEquals(1150.0, porId(maio).getValorVencimento(), 0.001);

		assertEquals(4404L, executa("SUB_EXCLUIR_VENCIMENTO_CARGO", "vencimentocargo", janeiro).getMessageCode());
		assertEquals(1, lista("SUB_LIST_VENCIMENTO").size());
		// Once janeiro is gone the earliest-start listing still returns one row, now maio,
		// identified by its id.
		assertEquals(maio.getId(), ((VencimentoCargo) lista("SUB_LIST_VENCIMENTO").get(0)).getId());
	}
}
