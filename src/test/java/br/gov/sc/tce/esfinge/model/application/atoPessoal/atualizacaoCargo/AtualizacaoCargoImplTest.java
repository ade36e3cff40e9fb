/*
 * Creates two cargos through CargoDados.criaCargo and adds an atualização act, with a new legal
 * text, to the first. It then checks that the same text on that cargo is refused. The two list
 * functions are read with the same key, idAtualizacaoCargo: once with the cargo's id and once with
 * the act's id.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargo;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/** The acts of the unit's cargos, listed by cargo and by act. */
public class AtualizacaoCargoImplTest extends ManagerTestSupport {

	private static List lista(String function, long id) throws Exception {
		return ((RetornoOKAtualizacaoCargo) executa(function, "idAtualizacaoCargo", new Long(id))).getLstAtualizacaoCargo();
	}

	@Test
	public void listaOsAtosPorCargoEPorId() throws Exception {
		Cargo cargo = criaCargo("A1", 1).getCargo();
		criaCargo("B1", 1);
		AtualizacaoCargo atualizacao = ((RetornoOKAtualizacaoCargo) executa("SUB_INCLUIR_CARGO", "atualizacaoCargo",
			ato(cargo, ATUALIZACAO, texto("400/2015")))).getAtualizacaoCargo();
		// the same act on the cargo again
		esperaErro(3317L, "SUB_INCLUIR_CARGO", "atualizacaoCargo", ato(cargo, ATUALIZACAO, atualizacao.getTextoJuridico()));

		// Counts the criação and the atualização of A1; B1's criação is not counted.
		assertEquals(2, lista("SUB_LIST_PRI_ATUALIZACAO_CARGO", cargo.getId()).size());
		List porId = lista("SUB_LIST_ATUALIZACAO_CARGO", atualizacao.getId());
		assertEquals(1, porId.size());
		// ATUALIZACAO is 2, the code given when the act was built.
		assertEquals(ATUALIZACAO, ((AtualizacaoCargo) porId.get(0)).getTipoAtualizacao().getCodigo());
	}
}
