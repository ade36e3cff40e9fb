/*
 * Tests including, listing, altering and removing reenquadramentos. Each one is built with its own
 * act, and the same cargo is set on both the reenquadramento and its act. Two cargos are created
 * first and a fresh servidor is stored for each inclusion. The test checks the success codes for
 * include, alter and remove, and checks that an act number already used by another reenquadramento
 * is refused on both include and alter.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reenquadramento;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.criaCargo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Reenquadramento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKReenquadramento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/** Reenquadramentos: each one an act of type 15 moving a servidor to a cargo. */
public class ReenquadramentoImplTest extends ManagerTestSupport {

	/**
	 * Stores a new servidor on every call, so each reenquadramento here gets its own servidor. The
	 * name is derived from the matrícula, for example "Servidor 100".
	 */
	private static Servidor servidor(String matricula) throws Exception {
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula(matricula);
		servidor.setNomeServidor("Servidor " + matricula);
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);
		return servidor;
	}

	/**
	 * The act is built without a type; the test asserts that the included act comes back with
	 * codigo 15. The cargo is set on both the act and the reenquadramento, and the alter below
	 * changes both together.
	 */
	private static Reenquadramento reenquadramento(String numeroAto, Servidor servidor, Cargo cargo) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numeroAto);
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setDataInicioVigenciaCargo(data(2015, 5, 11));
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(servidor);
		ato.setCargo(cargo);
		Reenquadramento reenquadramento = new Reenquadramento();
		reenquadramento.setAtoPessoal(ato);
		reenquadramento.setCargo(cargo);
		return reenquadramento;
	}

	/**
	 * Checks the success code 1566 on every include and returns the bean from the result.
	 */
	private static Reenquadramento inclui(Reenquadramento reenquadramento) throws Exception {
		RetornoOKReenquadramento retorno = (RetornoOKReenquadramento) executa("SUB_INCLUIR_REENQUADRAMENTO", "reenquadramento", reenquadramento);
		assertEquals(1566L, retorno.getMessageCode());
		return retorno.getReenquadramento();
	}

	private static List lista() throws Exception {
		return ((RetornoOKReenquadramento) executa("SUB_LIST_PRI_REENQUADRAMENTO")).getLstReenquadramento();
	}

	@Test
	public void incluiListaAlteraERemoveReenquadramentos() throws Exception {
		Cargo cargo = criaCargo("A1", 1).getCargo();
		Cargo outro = criaCargo("B1", 1).getCargo();
		Reenquadramento primeiro = inclui(reenquadramento("10/2015", servidor("100"), cargo));
		// The reenquadramento shares its act's id.
		assertEquals(primeiro.getAtoPessoal().getId(), primeiro.getId());
		assertEquals(15, primeiro.getAtoPessoal().getTipoAtoPessoal().getCodigo());
		Reenquadramento segundo = inclui(reenquadramento("11/2015", servidor("101"), cargo));
		assertEquals(2, lista().size());

		// an act number already used by a reenquadramento
		esperaErro(1045L, "SUB_INCLUIR_REENQUADRAMENTO", "reenquadramento", reenquadramento("10/2015", segundo.getAtoPessoal().getServidor(), cargo));

		primeiro.setCargo(outro);
		primeiro.getAtoPessoal().setCargo(outro);
		assertEquals(1593L, executa("SUB_ALTERAR_REENQUADRAMENTO", "reenquadramento", primeiro).getMessageCode());
		// The order of the list is not relied on: the first entry is taken, and the second is used
		// if the first is not primeiro.
		Reenquadramento listado = (Reenquadramento) lista().get(0);
		if (listado.getId() != primeiro.getId())
			listado = (Reenquadramento) lista().get(1);
		assertEquals(outro.getId(), listado.getCargo().getId());
		// Both cargo references now point to the other cargo.
		assertEquals(outro.getId(), listado.getAtoPessoal().getCargo().getId());

		// a change to the number of another reenquadramento's act is refused
		segundo.getAtoPessoal().setNumeroAto("10/2015");
		// The refused change leaves segundo's in-memory act numbered 10/2015; segundo is not used
		// again after this.
		esperaErro(1045L, "SUB_ALTERAR_REENQUADRAMENTO", "reenquadramento", segundo);

		assertEquals(1594L, executa("SUB_REMOVER_REENQUADRAMENTO", "reenquadramento", primeiro).getMessageCode());
		// Removing primeiro returns code 1594 and leaves only segundo in the list.
		assertEquals(1, lista().size());
	}
}
