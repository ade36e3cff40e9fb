/*
 * Drives the company-board functions through executa by their function names, and checks message
 * codes and list sizes. Boards are built with the posse date equal to the term start and an
 * election date fixed at 20 April 2015. Each inclusion must answer 2732. The single test includes
 * two boards and repeats a term start. It then alters the second board's term end, attaches two
 * members to the first, reads its relationship counts, deletes it, and includes a board with no
 * end date. Each step reads the rows the earlier steps left, so their order matters.
 */
package br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.MembroDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.RetornoOKDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A company's boards: one a term start, deleted with their members. */
public class DiretoriaEmpresaImplTest extends ManagerTestSupport {

	/**
	 * Posse is set to the term start, so a member built by membro takes that same date.
	 */
	private static DiretoriaEmpresa diretoria(Date inicio, Date fim) {
		DiretoriaEmpresa diretoria = new DiretoriaEmpresa();
		diretoria.setDataEleicao(data(2015, 4, 20));
		diretoria.setDataInicioGestao(inicio);
		diretoria.setDataFimGestao(fim);
		diretoria.setDataPosse(inicio);
		return diretoria;
	}

	/**
	 * Fails the test unless the inclusion answers 2732, then returns the board carried in the
	 * reply rather than the one passed in.
	 */
	private static DiretoriaEmpresa inclui(DiretoriaEmpresa diretoria) throws Exception {
		RetornoOKDiretoriaEmpresa retorno = (RetornoOKDiretoriaEmpresa) executa("SUB_INCLUIR_DIRETORIA_EMPRESA", "diretoriaEmpresa", diretoria);
		assertEquals(2732L, retorno.getMessageCode());
		return retorno.getDiretoriaEmpresa();
	}

	/**
	 * Raw list of the boards the listing returns; the test reads it by position.
	 */
	private static List lista() throws Exception {
		return ((RetornoOKDiretoriaEmpresa) executa("SUB_PRI_LIST_DIRETORIA_EMPRESA")).getLstDiretoriaEmpresa();
	}

	/**
	 * Member tied to the given board, with the board's posse date and the shared competencia and
	 * unidade gestora.
	 */
	private static MembroDiretoriaEmpresa membro(DiretoriaEmpresa diretoria, long cpf) {
		MembroDiretoriaEmpresa membro = new MembroDiretoriaEmpresa();
		membro.setDiretoriaEmpresa(diretoria);
		membro.setNumeroCpf(cpf);
		membro.setDataPosse(diretoria.getDataPosse());
		membro.setCompetencia(COMPETENCIA);
		membro.setIdentificadorUnidadeGestora(UG);
		return membro;
	}

	@Test
	public void incluiListaAlteraERemoveDiretorias() throws Exception {
		DiretoriaEmpresa primeira = inclui(diretoria(data(2015, 5, 1), data(2017, 4, 30)));
		// diretoria never sets competencia, so this checks the value carried back by the
		// inclusion's reply.
		assertEquals(COMPETENCIA, primeira.getCompetencia());
		DiretoriaEmpresa segunda = inclui(diretoria(data(2015, 6, 1), data(2017, 4, 30)));
		assertEquals(2, lista().size());

		// the same term start again
		esperaErro(2733L, "SUB_INCLUIR_DIRETORIA_EMPRESA", "diretoriaEmpresa", diretoria(data(2015, 5, 1), data(2016, 4, 30)));

		// Only the term end changes, from 30 April to 31 May 2017; the altered board is then
		// expected at index 1 of the listing.
		segunda.setDataFimGestao(data(2017, 5, 31));
		assertEquals(2740L, executa("SUB_ALTERAR_DIRETORIA_EMPRESA", "diretoriaEmpresa", segunda).getMessageCode());
		assertEquals(data(2017, 5, 31), ((DiretoriaEmpresa) lista().get(1)).getDataFimGestao());

		// Members are stored directly with grava rather than through a board function, so the
		// relationship map below should count two members for the first board.
		grava(membro(primeira, 11144477735L), membro(primeira, 22233344405L));
		Map relacionamentos = ((RetornoOKDiretoriaEmpresa) executa("SUB_MAP_RELACIONAMENTO_DIRETORIAEMPRESA", "DiretoriaEmpresa", primeira))
			.getRelacionamentoDiretoriaEmpresa();
		assertEquals(new Integer(2), relacionamentos.get(MembroDiretoriaEmpresa.class));

		// the board goes with its members
		assertEquals(2741L, executa("SUB_EXCLUIR_DIRETORIA_EMPRESA", "diretoriaEmpresa", primeira).getMessageCode());
		// After the deletion only the second board should remain, matched by id.
		List restantes = lista();
		assertEquals(1, restantes.size());
		assertEquals(segunda.getId(), ((DiretoriaEmpresa) restantes.get(0)).getId());

		// a board whose term has no end yet
		DiretoriaEmpresa semFim = inclui(diretoria(data(2015, 6, 15), null));
		restantes = lista();
		assertEquals(2, restantes.size());
		// The board with a null term end, started 15 June, is expected after the one started 1
		// June.
		assertEquals(semFim.getId(), ((DiretoriaEmpresa) restantes.get(1)).getId());
	}
}
