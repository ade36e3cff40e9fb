/*
 * Tests including, listing, altering and removing servidores, and checks that a servidor with an
 * act cannot be removed. Two servidores are included, a repeated matrícula is refused, one is
 * renamed and deleted, and an act stored for the other blocks its delete. After that, only Bia
 * remains in the general list, and the falecimento and aposentadoria lists return nothing.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKServidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

public class ServidorImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersAndRemovesServidores() throws Exception {
		Servidor ana = ((RetornoOKServidor) executa("SUB_INCLUIR_SERVIDOR", "servidor", servidor("100", "Ana"))).getServidor();
		Servidor bia = ((RetornoOKServidor) executa("SUB_INCLUIR_SERVIDOR", "servidor", servidor("200", "Bia"))).getServidor();
		// Matrícula 200 is already Bia's, so the include is expected to be refused with code 3011.
		// Ana and Bia share one CPF and were both accepted.
		esperaErro(3011L, "SUB_INCLUIR_SERVIDOR", "servidor", servidor("200", "Outra"));

		RetornoOKServidor lista = (RetornoOKServidor) executa("SUB_PRI_LIST_SERVIDOR");
		// The list returns code 5 along with the two servidores.
		assertEquals(5L, lista.getMessageCode());
		assertEquals(2, lista.getLstServidor().size());

		ana.setNomeServidor("Ana Maria");
		assertEquals(3019L, executa("SUB_ALTERAR_SERVIDOR", "servidor", ana).getMessageCode());

		// Ana has no act, so the delete succeeds with code 3012.
		assertEquals(3012L, executa("SUB_EXCLUIR_SERVIDOR", "servidor", ana).getMessageCode());
		// A servidor with an act is kept, and the refused delete is not left in the session.
		AtoPessoal ato = new AtoPessoal();
		ato.setServidor(bia);
		ato.setIdentificadorUnidadeGestora(UG);
		// The act is stored with only the servidor and the unit, and no type.
		grava(ato);
		esperaErro(51254L, "SUB_EXCLUIR_SERVIDOR", "servidor", bia);
		List restantes = ((ListTableRetornoOK) executa("SUB_LIST_SERVIDOR")).getListResults();
		assertEquals(1, restantes.size());
		assertEquals("Bia", ((Servidor) restantes.get(0)).getNomeServidor());
		assertEquals(0, ((ListTableRetornoOK) executa("SUB_LIST_SERVIDOR_FALECIMENTO")).getListResults().size());
		// Even with Bia's untyped act stored, the death and retirement lists of servidores are
		// both expected to be empty.
		assertEquals(0, ((ListTableRetornoOK) executa("SUB_LIST_SERVIDOR_APOSENTADORIA")).getListResults().size());
	}

	/**
	 * Only the matrícula and the name vary. The mother's name is derived from the name, for
	 * example "Mãe de Ana", and the CPF, birth date and competência are fixed.
	 */
	private static Servidor servidor(String matricula, String nome) {
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula(matricula);
		servidor.setNomeServidor(nome);
		servidor.setNomeMae("Mãe de " + nome);
		servidor.setDataNascimento(data(1980, 3, 2));
		servidor.setNumeroCpf(11144477735L);
		servidor.setCompetencia(COMPETENCIA);
		return servidor;
	}
}
