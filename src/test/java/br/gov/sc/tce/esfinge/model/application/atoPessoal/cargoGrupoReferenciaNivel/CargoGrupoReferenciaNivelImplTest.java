/*
 * Exercises the group, reference and level entries of a single cargo through their acts. Local
 * helpers build the entries and acts; the test includes two criação acts and one atualização act,
 * checks the per-cargo, global and unique-key lists, then checks rejection of a repeated entry, a
 * change of level and removal. Because inclui asserts code 2044 itself, every include made through
 * it is checked as successful. Later steps reuse the acts returned by earlier includes, so the ids
 * they carry link the calls together.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/** A cargo's groups, references and levels, written through their acts. */
public class CargoGrupoReferenciaNivelImplTest extends ManagerTestSupport {

	/**
	 * Wraps an entry in an act of the given tipo with the legal text and the shared COMPETENCIA;
	 * the callers pass the CargoDados constants CRIACAO or ATUALIZACAO.
	 */
	static AtualizacaoCargoGrupoReferenciaNivel ato(CargoGrupoReferenciaNivel grupo, int tipo, TextoJuridico texto) {
		AtualizacaoCargoGrupoReferenciaNivel ato = new AtualizacaoCargoGrupoReferenciaNivel();
		ato.setCargoGrupoReferenciaNivel(grupo);
		ato.setTipoAtualizacao(tipo(new TipoAtualizacao(), tipo));
		ato.setTextoJuridico(texto);
		ato.setCompetencia(COMPETENCIA);
		return ato;
	}

	/**
	 * Builds an entry that is not yet stored; it only gets an id once it goes through inclui, as
	 * the check on primeiro shows.
	 */
	static CargoGrupoReferenciaNivel grupo(Cargo cargo, String grupo, String referencia, String nivel) {
		CargoGrupoReferenciaNivel cargoGrupo = new CargoGrupoReferenciaNivel();
		cargoGrupo.setCargo(cargo);
		cargoGrupo.setCodigoGrupo(grupo);
		cargoGrupo.setCodigoReferencia(referencia);
		cargoGrupo.setCodigoNivel(nivel);
		cargoGrupo.setCompetencia(COMPETENCIA);
		return cargoGrupo;
	}

	/**
	 * Fails the test unless code 2044 comes back, and returns the stored act, whose entry carries
	 * the id that later change and removal calls need.
	 */
	static AtualizacaoCargoGrupoReferenciaNivel inclui(AtualizacaoCargoGrupoReferenciaNivel ato) throws Exception {
		RetornoOKAtualizacaoCargoGrupoReferenciaNivel retorno = (RetornoOKAtualizacaoCargoGrupoReferenciaNivel) executa(
			"SUB_INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL", "atualizacaoCargoGrupoReferenciaNivel", ato);
		assertEquals(2044L, retorno.getMessageCode());
		return retorno.getAtualizacaoCargoGrupoReferenciaNivel();
	}

	/**
	 * The varargs are handed on to executa as name and value pairs, and the ListTableRetornoOK is
	 * unwrapped.
	 */
	private static List lista(String function, Object... parametros) throws Exception {
		return ((ListTableRetornoOK) executa(function, parametros)).getListResults();
	}

	/**
	 * Only primeiro uses G1 and R1, so this lookup returns its entry when the nível matches and
	 * nothing otherwise.
	 */
	private static List porUnique(Cargo cargo, String nivel) throws Exception {
		return lista("SUB_LIST_CARGO_GRUPO_REFERENCIA_NIVEL_POR_UNIQUE", "codigoGrupo", "G1", "codigoReferencia", "R1",
			"codigoNivel", nivel, "idCargo", new Long(cargo.getId()));
	}

	@Test
	public void incluiListaAlteraERemoveGrupos() throws Exception {
		Cargo cargo = criaCargo("A1", 1).getCargo();
		TextoJuridico lei = texto("200/2015");
		AtualizacaoCargoGrupoReferenciaNivel primeiro = inclui(ato(grupo(cargo, "G1", "R1", "N1"), CRIACAO, lei));
		assertTrue(primeiro.getCargoGrupoReferenciaNivel().getId() > 0);
		AtualizacaoCargoGrupoReferenciaNivel segundo = inclui(ato(grupo(cargo, "G2", "R1", "N1"), CRIACAO, lei));
		// an atualização act on the second entry
		inclui(ato(segundo.getCargoGrupoReferenciaNivel(), ATUALIZACAO, texto("201/2015")));

		// The count is 2 after three includes: the atualização act reuses segundo's entry instead
		// of adding one.
		assertEquals(2, lista("SUB_LIST_CARGO_GRUPO_REFERENCIA_NIVEL", "idCargo", new Long(cargo.getId())).size());
		// The unfiltered list also expects exactly 2, so the store must hold no other entries when
		// this runs.
		assertEquals(2, lista("SUB_LIST_TODOS_CARGO_GRUPO_REFERENCIA_NIVEL").size());
		assertEquals(1, porUnique(cargo, "N1").size());

		// the same codes again on the cargo
		esperaErro(2045L, "SUB_INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL", "atualizacaoCargoGrupoReferenciaNivel",
			ato(grupo(cargo, "G1", "R1", "N1"), CRIACAO, lei));

		// Moving primeiro from N1 to N9 moves it under the unique lookup: afterwards N1 finds
		// nothing and N9 finds one row.
		primeiro.getCargoGrupoReferenciaNivel().setCodigoNivel("N9");
		assertEquals(2050L, executa("SUB_ALTERAR_CARGO_GRUPO_REFERENCIA_NIVEL", "atualizacaoCargoGrupoReferenciaNivel", primeiro)
			.getMessageCode());
		assertEquals(0, porUnique(cargo, "N1").size());
		assertEquals(1, porUnique(cargo, "N9").size());

		// removing the criação removes the entry with its acts
		assertEquals(2051L, executa("SUB_EXCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL", "atualizacaoCargoGrupoReferenciaNivel", segundo)
			.getMessageCode());
		// Removing segundo's criação leaves only primeiro, which must still carry the changed
		// level N9.
		List restantes = lista("SUB_LIST_CARGO_GRUPO_REFERENCIA_NIVEL", "idCargo", new Long(cargo.getId()));
		assertEquals(1, restantes.size());
		assertEquals("N9", ((CargoGrupoReferenciaNivel) restantes.get(0)).getCodigoNivel());
	}
}
