/*
 * Includes two stages of one saved concurso, then checks a repeated stage number, listing, a
 * change, the count of stage results tied to a stage, and removal. Each call passes the concurso
 * id together with the stage.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.etapaConcurso;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEtapaConcurso;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.Test;

public class EtapaConcursoImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersCountsAndRemovesEtapas() throws Exception {
		Concurso concurso = new Concurso();
		concurso.setCompetencia(COMPETENCIA);
		grava(concurso);
		// The boxed id is reused as the idConcurso parameter of every call.
		Long idConcurso = new Long(concurso.getId());

		EtapaConcurso prova = ((RetornoOKEtapaConcurso) executa("SUB_INCLUIR_ETAPA_CONCURSO", "idConcurso", idConcurso,
				"etapaConcurso", etapa(concurso, 1))).getEtapaConcurso();
		executa("SUB_INCLUIR_ETAPA_CONCURSO", "idConcurso", idConcurso, "etapaConcurso", etapa(concurso, 2));
		// Repeating sequence number 2 in the same concurso is checked against code 4712.
		esperaErro(4712L, "SUB_INCLUIR_ETAPA_CONCURSO", "idConcurso", idConcurso, "etapaConcurso", etapa(concurso, 2));

		RetornoOKEtapaConcurso lista = (RetornoOKEtapaConcurso) executa("SUB_PRI_LIST_ETAPA_CONCURSO", "idConcurso", idConcurso);
		assertEquals(2, lista.getLstEtapaConcurso().size());

		prova.setDescricaoEtapa("Prova escrita");
		assertEquals(4710L, executa("SUB_ALTERAR_ETAPA_CONCURSO", "idConcurso", idConcurso, "etapaConcurso", prova).getMessageCode());
		// No stage results refer to the stage, so its count is zero.
		assertEquals(new Integer(0), ((RetornoOKEtapaConcurso) executa("SUB_MAP_RELACIONAMENTO_ETAPACONCURSO", "idConcurso", idConcurso,
				"etapaConcurso", prova)).getRelacionamentoEtapaConcurso().get(ResultadoEtapa.class));

		assertEquals(4711L, executa("SUB_EXCLUIR_ETAPA_CONCURSO", "idConcurso", idConcurso, "etapaConcurso", prova).getMessageCode());
		lista = (RetornoOKEtapaConcurso) executa("SUB_PRI_LIST_ETAPA_CONCURSO", "idConcurso", idConcurso);
		// Only stage 2 remains.
		assertEquals(1, lista.getLstEtapaConcurso().size());
	}

	/**
	 * The description is built from the number and the homologação date is fixed.
	 */
	private static EtapaConcurso etapa(Concurso concurso, int numero) {
		EtapaConcurso etapa = new EtapaConcurso();
		etapa.setConcurso(concurso);
		etapa.setNumeroSequencialEtapa(numero);
		etapa.setDescricaoEtapa("Etapa " + numero);
		etapa.setDataHomologacao(data(2015, 5, 10));
		etapa.setCompetencia(COMPETENCIA);
		return etapa;
	}
}
