package br.gov.sc.tce.esfinge.model.application.atoPessoal.quadroVagas;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.criaCargo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKQuadroVagas;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/**
 * The quadro de vagas as FrmCadQuadroVagas sends it: a bean holding the cargo picked from the
 * cargos still without one, the released competência, the unit and the two quantities.
 */
public class QuadroVagasImplTest extends ManagerTestSupport {

	private static QuadroVagas quadro(Cargo cargo, Integer fixadaLei, int ocupadas) {
		QuadroVagas quadroVagas = new QuadroVagas();
		quadroVagas.setCargo(cargo);
		quadroVagas.setCompetencia(COMPETENCIA);
		quadroVagas.setIdentificadorUnidadeGestora(UG);
		quadroVagas.setQuantidadeFixadaLei(fixadaLei);
		quadroVagas.setQuantidadeVagasOcupadas(ocupadas);
		return quadroVagas;
	}

	private static QuadroVagas inclui(QuadroVagas quadroVagas) throws Exception {
		RetornoOKQuadroVagas retorno = (RetornoOKQuadroVagas) executa("SUB_INCLUIR_QUADRO_VAGAS", "quadroVagas", quadroVagas);
		assertEquals(5L, retorno.getMessageCode());
		return retorno.getQuadroVagas();
	}

	private static List doCargo(Cargo cargo) throws Exception {
		return ((RetornoOKQuadroVagas) executa("SUB_LIST_QUADRO_VAGAS_PRI", "cargo", cargo)).getLstQuadroVagas();
	}

	private static List semQuadro() throws Exception {
		return ((ListTableRetornoOK) executa("SUB_LIST_CARGO_VAGAS_NAO_CADASTRADAS")).getListResults();
	}

	@Test
	public void incluiListaAlteraERemoveQuadros() throws Exception {
		Cargo efetivo = criaCargo("A1", 1).getCargo();
		Cargo temporario = criaCargo("T4", 4).getCargo();
		assertEquals(2, semQuadro().size());

		QuadroVagas quadroEfetivo = inclui(quadro(efetivo, new Integer(10), 3));
		assertTrue(quadroEfetivo.getId() > 0);
		inclui(quadro(temporario, null, 2));
		assertEquals(0, semQuadro().size());

		List lista = doCargo(efetivo);
		assertEquals(1, lista.size());
		// what the edit panel reads from a listed bean
		QuadroVagas listado = (QuadroVagas) lista.get(0);
		assertEquals(1, listado.getCargo().getTipoCargo().getCodigoTipoCargo());
		assertEquals(10, listado.getQuantidadeFixadaLei().intValue());
		assertNull(((QuadroVagas) doCargo(temporario).get(0)).getQuantidadeFixadaLei());

		// a second quadro of the cargo in the competência is refused and nothing is written
		esperaErro(1304L, "SUB_INCLUIR_QUADRO_VAGAS", "quadroVagas", quadro(efetivo, new Integer(10), 4));
		assertEquals(1, doCargo(efetivo).size());

		// the edit form changes and removes the bean it was opened with, the listed one
		listado.setQuantidadeVagasOcupadas(5);
		assertEquals(4502L, executa("SUB_ALTERAR_QUADRO_VAGAS", "quadroVagas", listado).getMessageCode());
		assertEquals(5, ((QuadroVagas) doCargo(efetivo).get(0)).getQuantidadeVagasOcupadas());

		assertEquals(51472L, executa("SUB_REMOVER_QUADRO_VAGAS", "quadroVagas", listado).getMessageCode());
		assertEquals(0, doCargo(efetivo).size());
		assertEquals(1, semQuadro().size());
	}
}
