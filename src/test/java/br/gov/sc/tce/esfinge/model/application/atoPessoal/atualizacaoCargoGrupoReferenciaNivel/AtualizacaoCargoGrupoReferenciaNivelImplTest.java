/*
 * Builds acts on cargo groups through one include function and reads them back three ways. Cargo
 * A1 gets group G1 created and then updated, and G2 created; cargo B1 gets its own G1. The lists
 * by cargo, by group and by act id must keep these apart. inclui stores a new legal text for each
 * act and returns the stored act, whose group later calls reuse.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargoGrupoReferenciaNivel;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.CargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargoGrupoReferenciaNivel;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/** The acts of a cargo's groups, listed by cargo, by entry and by act. */
public class AtualizacaoCargoGrupoReferenciaNivelImplTest extends ManagerTestSupport {

	private static AtualizacaoCargoGrupoReferenciaNivel inclui(CargoGrupoReferenciaNivel grupo, int tipo, String lei) throws Exception {
		AtualizacaoCargoGrupoReferenciaNivel ato = new AtualizacaoCargoGrupoReferenciaNivel();
		ato.setCargoGrupoReferenciaNivel(grupo);
		// Identifier and code both equal the given tipo, as CargoDados.tipo sets them.
		ato.setTipoAtualizacao(tipo(new TipoAtualizacao(), tipo));
		ato.setTextoJuridico(texto(lei));
		ato.setCompetencia(COMPETENCIA);
		return ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) executa("SUB_INCLUIR_CARGO_GRUPO_REFERENCIA_NIVEL",
			"atualizacaoCargoGrupoReferenciaNivel", ato)).getAtualizacaoCargoGrupoReferenciaNivel();
	}

	private static CargoGrupoReferenciaNivel grupo(Cargo cargo, String codigoGrupo) {
		CargoGrupoReferenciaNivel grupo = new CargoGrupoReferenciaNivel();
		grupo.setCargo(cargo);
		// Reference and level are the same for every group; cargo and group code tell the groups
		// apart.
		grupo.setCodigoGrupo(codigoGrupo);
		grupo.setCodigoReferencia("R1");
		grupo.setCodigoNivel("N1");
		grupo.setCompetencia(COMPETENCIA);
		return grupo;
	}

	private static List lista(String function, String chave, Object valor) throws Exception {
		return ((RetornoOKAtualizacaoCargoGrupoReferenciaNivel) executa(function, chave, valor)).getLstAtualizacaoCargoGrupoReferenciaNivel();
	}

	@Test
	public void listaOsAtosPorCargoPorGrupoEPorId() throws Exception {
		Cargo cargo = criaCargo("A1", 1).getCargo();
		Cargo outro = criaCargo("B1", 1).getCargo();
		AtualizacaoCargoGrupoReferenciaNivel criacao = inclui(grupo(cargo, "G1"), CRIACAO, "300/2015");
		// The group is taken from the stored criação, so this act is given the stored G1 entry
		// rather than a fresh unsaved bean.
		AtualizacaoCargoGrupoReferenciaNivel atualizacao = inclui(criacao.getCargoGrupoReferenciaNivel(), ATUALIZACAO, "301/2015");
		inclui(grupo(cargo, "G2"), CRIACAO, "302/2015");
		inclui(grupo(outro, "G1"), CRIACAO, "303/2015");

		// Counts A1's three acts, 300 to 302. B1's act 303 stays out, even though its group code
		// is also G1.
		assertEquals(3, lista("SUB_LIST_GRUPO_PRI", "idCargo", new Long(cargo.getId())).size());
		// Counts only the criação and the atualização of A1's G1.
		assertEquals(2, lista("SUB_LIST_PRI_ATUALIZAR_GRUPO_REFERENCIA_NIVEL", "cargoGrupoReferenciaNivel",
			criacao.getCargoGrupoReferenciaNivel()).size());
		List porId = lista("SUB_LIST_ATUALIZACAO_CARGO_GRUPO_REFERENCIA_NIVEL", "idAtualizacaoCargoGrupo", new Long(atualizacao.getId()));
		assertEquals(1, porId.size());
		// ATUALIZACAO is 2, the code the act was built with.
		assertEquals(ATUALIZACAO, ((AtualizacaoCargoGrupoReferenciaNivel) porId.get(0)).getTipoAtualizacao().getCodigo());
	}
}
