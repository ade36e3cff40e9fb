/*
 * Tests including, listing, altering and removing stage results of a concurso. A stored concurso
 * with one especialidade and one stage supplies the ids that every call sends as idEspecialidade
 * and idEtapaConcurso, next to the bean itself. Two results are included and a third, which
 * repeats an inscrição, is expected to be refused. The first is renamed and deleted, and Bia is
 * expected to remain.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoEtapa;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKResultadoEtapa;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

public class ResultadoEtapaImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersAndRemovesResultadosDeEtapa() throws Exception {
		Especialidade especialidade = new Especialidade();
		EtapaConcurso etapa = new EtapaConcurso();
		gravaConcurso(especialidade, etapa);
		// The ids are read only after gravaConcurso has stored both beans.
		Long idEspecialidade = new Long(especialidade.getId()), idEtapa = new Long(etapa.getId());

		ResultadoEtapa ana = ((RetornoOKResultadoEtapa) executa("SUB_INCLUIR_RESULTADO_ETAPA", "idEspecialidade", idEspecialidade,
				"idEtapaConcurso", idEtapa, "resultadoEtapa", resultado(especialidade, etapa, 10, "Ana"))).getResultadoEtapa();
		executa("SUB_INCLUIR_RESULTADO_ETAPA", "idEspecialidade", idEspecialidade, "idEtapaConcurso", idEtapa,
				"resultadoEtapa", resultado(especialidade, etapa, 20, "Bia"));
		// Caio repeats Bia's inscrição 20 in the same especialidade and stage, and is expected to
		// be refused with code 5404. Every result here shares one CPF, so a repeated CPF alone is
		// accepted.
		esperaErro(5404L, "SUB_INCLUIR_RESULTADO_ETAPA", "idEspecialidade", idEspecialidade, "idEtapaConcurso", idEtapa,
				"resultadoEtapa", resultado(especialidade, etapa, 20, "Caio"));

		RetornoOKResultadoEtapa lista = (RetornoOKResultadoEtapa) executa("SUB_PRI_LIST_RESULTADO_ETAPA", "idEspecialidade",
				idEspecialidade, "idEtapaConcurso", idEtapa);
		assertEquals(2, lista.getLstResultadoEtapa().size());

		ana.setNomeAprovado("Ana Maria");
		assertEquals(5402L, executa("SUB_ALTERAR_RESULTADO_ETAPA", "idEspecialidade", idEspecialidade, "idEtapaConcurso", idEtapa,
				"resultadoEtapa", ana).getMessageCode());
		// The alter returns code 5402 and the delete returns code 5403, both for Ana's bean.
		assertEquals(5403L, executa("SUB_EXCLUIR_RESULTADO_ETAPA", "idEspecialidade", idEspecialidade, "idEtapaConcurso", idEtapa,
				"resultadoEtapa", ana).getMessageCode());
		lista = (RetornoOKResultadoEtapa) executa("SUB_PRI_LIST_RESULTADO_ETAPA", "idEspecialidade", idEspecialidade,
				"idEtapaConcurso", idEtapa);
		assertEquals(1, lista.getLstResultadoEtapa().size());
		// Only Bia is left in the listing after Ana's delete.
		assertEquals("Bia", ((ResultadoEtapa) lista.getLstResultadoEtapa().get(0)).getNomeAprovado());
	}

	/** A concurso with the especialidade and the stage, stored for the unit. */
	private static void gravaConcurso(Especialidade especialidade, EtapaConcurso etapa) throws Exception {
		// The concurso is passed to grava first, ahead of the two beans that point to it.
		Concurso concurso = new Concurso();
		especialidade.setConcurso(concurso);
		especialidade.setIdentificadorUnidadeGestora(UG);
		etapa.setConcurso(concurso);
		etapa.setIdentificadorUnidadeGestora(UG);
		grava(concurso, especialidade, etapa);
	}

	private static ResultadoEtapa resultado(Especialidade especialidade, EtapaConcurso etapa, int inscricao, String nome) {
		ResultadoEtapa resultado = new ResultadoEtapa();
		resultado.setEspecialidade(especialidade);
		resultado.setEtapaConcurso(etapa);
		resultado.setNumeroInscricaoAprovado(inscricao);
		resultado.setNomeAprovado(nome);
		resultado.setNumeroCpfAprovado(11144477735L);
		// The stage classificação uses integer division: inscrição 10 gives 1 and inscrição 20
		// gives 2.
		resultado.setNumeroClassificacaoAprovadoEtapa(inscricao / 10);
		resultado.setCompetencia(COMPETENCIA);
		return resultado;
	}
}
