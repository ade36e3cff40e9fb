/*
 * Drives the cargo functions end to end through executa. It includes one cargo with a criação act
 * and another through criaCargo, then checks that five list functions each return both. After that
 * it checks rejection of a repeated cargo, a change of name, an extinção and its removal, and
 * finally removal of the criação. Each step works on the beans returned by earlier steps, so their
 * ids carry the state between calls and the order of the steps matters.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKCargo;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

/** Cargos written through their acts: criação, extinção, change and removal. */
public class CargoImplTest extends ManagerTestSupport {

	/**
	 * Only works for functions whose result is a RetornoOKCargo; the cast fails for the functions
	 * that return a ListTableRetornoOK.
	 */
	private static List lista(String function) throws Exception {
		return ((RetornoOKCargo) executa(function)).getLstCargo();
	}

	/**
	 * Looks the cargo up by id and takes the first row, so assertions see what was stored; an
	 * empty result would throw IndexOutOfBoundsException.
	 */
	private static Cargo porId(Cargo cargo) throws Exception {
		return (Cargo) ((RetornoOKCargo) executa("SUB_LIST_CARGO_POR_ID", "idCargo", new Long(cargo.getId()))).getLstCargo().get(0);
	}

	@Test
	public void incluiListaAlteraExtingueERemoveCargos() throws Exception {
		RetornoOKAtualizacaoCargo incluido = (RetornoOKAtualizacaoCargo) executa("SUB_INCLUIR_CARGO", "atualizacaoCargo",
			ato(cargo("A1", 1), CRIACAO, texto("100/2015")));
		assertEquals(3306L, incluido.getMessageCode());
		AtualizacaoCargo criacaoA = incluido.getAtualizacaoCargo();
		// A positive id shows the include stored the cargo and handed it back with its id set.
		assertTrue(criacaoA.getCargo().getId() > 0);
		// A second cargo is the reason each list below expects 2.
		Cargo b = criaCargo("B2", 4).getCargo();

		assertEquals(2, lista("SUB_LIST_CARGO_PRI").size());
		assertEquals(2, ((ListTableRetornoOK) executa("SUB_LIST_CARGO")).getListResults().size());
		assertEquals(2, ((ListTableRetornoOK) executa("SUB_LIST_CARGO_ANTERIOR")).getListResults().size());
		assertEquals(2, lista("SUB_LIST_CARGO_QUADRO_VAGAS_PRI").size());
		assertEquals(2, ((ListTableRetornoOK) executa("SUB_LIST_CARGO_VAGAS_NAO_CADASTRADAS")).getListResults().size());
		assertEquals("B2", porId(b).getCodigoCargo());

		// the same cargo again
		esperaErro(3307L, "SUB_INCLUIR_CARGO", "atualizacaoCargo", ato(cargo("A1", 1), CRIACAO, texto("102/2015")));

		// The whole criação act goes to SUB_ALTERAR_CARGO, carrying the renamed cargo inside it.
		criacaoA.getCargo().setNomeCargo("Cargo alterado");
		assertEquals(3310L, executa("SUB_ALTERAR_CARGO", "atualizacaoCargo", criacaoA).getMessageCode());
		assertEquals("Cargo alterado", porId(criacaoA.getCargo()).getNomeCargo());

		// an extinção ends the cargo's validity, and removing it makes the cargo valid again
		b.setDataFimVigenciaCargo(data(2015, 6, 1));
		// The end date is set on b before the extinção act is built around it.
		AtualizacaoCargo extincao = ((RetornoOKAtualizacaoCargo) executa("SUB_INCLUIR_CARGO", "atualizacaoCargo",
			ato(b, EXTINCAO, texto("101/2015")))).getAtualizacaoCargo();
		// The quadro de vagas list drops from 2 to 1 once B2 has an end of validity.
		assertEquals(1, lista("SUB_LIST_CARGO_QUADRO_VAGAS_PRI").size());
		assertEquals(3311L, executa("SUB_EXCLUIR_CARGO", "atualizacaoCargo", extincao).getMessageCode());
		assertNull(porId(b).getDataFimVigenciaCargo());

		// removing the criação removes the cargo with its acts
		executa("SUB_EXCLUIR_CARGO", "atualizacaoCargo", criacaoA);
		// Only B2 is left after the criação of A1 is removed.
		assertEquals(1, lista("SUB_LIST_CARGO_PRI").size());
	}
}
