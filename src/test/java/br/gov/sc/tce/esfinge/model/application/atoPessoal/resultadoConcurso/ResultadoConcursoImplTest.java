/*
 * Tests including, listing, altering and removing approved candidates of a concurso. The test
 * stores a concurso and one especialidade, then includes two candidates and expects a third to be
 * refused. It then reads them back through four list functions, renames one, checks its
 * relationship map and deletes it. Most functions take the bean under the key "resultadoconcurso",
 * while the relationship map takes it under "resultadoConcurso".
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.resultadoConcurso;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKResultadoConcurso;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ResultadoConcursoImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersAndRemovesCandidatos() throws Exception {
		Concurso concurso = new Concurso();
		Especialidade especialidade = new Especialidade();
		especialidade.setConcurso(concurso);
		especialidade.setIdentificadorUnidadeGestora(UG);
		// The concurso is stored together with the especialidade that points to it, and the
		// especialidade id is read only afterwards.
		grava(concurso, especialidade);
		Long idEspecialidade = new Long(especialidade.getId());

		ResultadoConcurso ana = ((RetornoOKResultadoConcurso) executa("SUB_INCLUIR_RESULTADO_CONCURSO", "resultadoconcurso",
				candidato(especialidade, 10, 11144477735L, "Ana"))).getResultadoConcurso();
		executa("SUB_INCLUIR_RESULTADO_CONCURSO", "resultadoconcurso", candidato(especialidade, 20, 52998224725L, "Bia"));
		// Caio repeats Bia's inscrição 20 and Ana's CPF within the same especialidade, and is
		// expected to be refused with code 4701.
		esperaErro(4701L, "SUB_INCLUIR_RESULTADO_CONCURSO", "resultadoconcurso", candidato(especialidade, 20, 11144477735L, "Caio"));

		RetornoOKResultadoConcurso lista = (RetornoOKResultadoConcurso) executa("SUB_PRI_LIST_RESULTADO_CONCURSO", "idEspecialidade", idEspecialidade);
		assertEquals(2, lista.getLstResultadoConcurso().size());
		// Without arguments, the general list also returns the two stored candidates.
		assertEquals(2, ((ListTableRetornoOK) executa("SUB_LIST_RESULTADO_CONCURSO")).getListResults().size());
		assertEquals(1, ((ListTableRetornoOK) executa("SUB_LIST_RESULTADO_CONCURSO_ID", "idResultadoConcurso", new Long(ana.getId()))).getListResults().size());
		// The lookup takes the concurso id narrowed to an Integer and the CPF as a Long, and finds
		// only Bia.
		List lupa = ((ListTableRetornoOK) executa("SUB_LIST_RESULTADO_CONCURSO_LUPA", "idConcurso", new Integer((int) concurso.getId()),
				"cpfServidor", new Long(52998224725L))).getListResults();
		assertEquals(1, lupa.size());
		assertEquals("Bia", ((ResultadoConcurso) lupa.get(0)).getNomeAprovado());

		ana.setNomeAprovado("Ana Maria");
		assertEquals(4703L, executa("SUB_ALTERAR_RESULTADO_CONCURSO", "resultadoconcurso", ana).getMessageCode());
		Map relacionamentos = ((RetornoOKResultadoConcurso) executa("SUB_MAP_RELACIONAMENTO_RESULTADOCONCURSO", "resultadoConcurso", ana))
				.getRelacionamentoResultadoConcurso();
		// Ana has no contratação tied to her, so the count is 0 before she is deleted.
		assertEquals(new Integer(0), relacionamentos.get(Contratacao.class));

		assertEquals(4704L, executa("SUB_EXCLUIR_RESULTADO_CONCURSO", "resultadoconcurso", ana).getMessageCode());
		lista = (RetornoOKResultadoConcurso) executa("SUB_PRI_LIST_RESULTADO_CONCURSO", "idEspecialidade", idEspecialidade);
		// After the delete, only Bia is left in the especialidade.
		assertEquals(1, lista.getLstResultadoConcurso().size());
	}

	/**
	 * The classificação is the inscrição divided by 10 using long division: inscrição 10 gives 1
	 * and inscrição 20 gives 2.
	 */
	private static ResultadoConcurso candidato(Especialidade especialidade, long inscricao, long cpf, String nome) {
		ResultadoConcurso candidato = new ResultadoConcurso();
		candidato.setEspecialidade(especialidade);
		candidato.setNumeroInscricaoAprovado(inscricao);
		candidato.setNumeroCpfAprovado(cpf);
		candidato.setNomeAprovado(nome);
		candidato.setNumeroClassificacaoAprovado(inscricao / 10);
		candidato.setCompetencia(COMPETENCIA);
		return candidato;
	}
}
