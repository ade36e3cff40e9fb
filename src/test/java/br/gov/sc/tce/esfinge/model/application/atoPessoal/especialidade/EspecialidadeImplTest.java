/*
 * Includes two especialidades of one concurso, each tied to its own cargo, then checks listing by
 * concurso, a repeated especialidade, a change, the relationship counts and removal. The concurso
 * and both cargos are saved directly with grava, while the especialidades go through the manager
 * functions.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.especialidade;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoEtapa;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKEspecialidade;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.Test;

public class EspecialidadeImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersCountsAndRemovesEspecialidades() throws Exception {
		Concurso concurso = new Concurso();
		concurso.setCompetencia(COMPETENCIA);
		Cargo medico = cargo("10"), professor = cargo("20");
		// The concurso and cargos are saved so the especialidades refer to stored rows.
		grava(concurso, medico, professor);

		Especialidade clinica = ((RetornoOKEspecialidade) executa("SUB_INCLUIR_ESPECIALIDADE", "especialidade",
				especialidade(concurso, 1, medico))).getEspecialidade();
		executa("SUB_INCLUIR_ESPECIALIDADE", "especialidade", especialidade(concurso, 2, professor));
		// The same number 1 and cargo as clinica are sent again, and the call is checked against
		// code 2543.
		esperaErro(2543L, "SUB_INCLUIR_ESPECIALIDADE", "especialidade", especialidade(concurso, 1, medico));

		RetornoOKEspecialidade lista = (RetornoOKEspecialidade) executa("SUB_PRI_LIST_ESPECIALIDADE", "idConcurso", new Long(concurso.getId()));
		assertEquals(2, lista.getLstEspecialidade().size());

		clinica.setDescricaoEspecialidade("Clínica geral");
		assertEquals(2546L, executa("SUB_ALTERAR_ESPECIALIDADE", "especialidade", clinica).getMessageCode());

		// Nothing refers to clinica, so both counts are zero before it is removed.
		Map relacionamentos = ((RetornoOKEspecialidade) executa("SUB_MAP_RELACIONAMENTO_ESPECIALIDADE", "especialidade", clinica))
				.getRelacionamentoEspecialidade();
		assertEquals(new Integer(0), relacionamentos.get(ResultadoConcurso.class));
		assertEquals(new Integer(0), relacionamentos.get(ResultadoEtapa.class));

		assertEquals(2547L, executa("SUB_EXCLUIR_ESPECIALIDADE", "especialidade", clinica).getMessageCode());
		lista = (RetornoOKEspecialidade) executa("SUB_PRI_LIST_ESPECIALIDADE", "idConcurso", new Long(concurso.getId()));
		assertEquals(1, lista.getLstEspecialidade().size());
		// The one that remains is number 2, whose description the helper built as "Especialidade "
		// plus its number.
		assertEquals("Especialidade 2", ((Especialidade) lista.getLstEspecialidade().get(0)).getDescricaoEspecialidade());
	}

	private static Cargo cargo(String codigo) {
		Cargo cargo = new Cargo();
		cargo.setCodigoCargo(codigo);
		cargo.setNomeCargo("Cargo " + codigo);
		cargo.setCompetencia(COMPETENCIA);
		cargo.setIdentificadorUnidadeGestora(UG);
		return cargo;
	}

	/**
	 * The description is built from numero and the vagas quantity is fixed at 3, so especialidades
	 * differ only by concurso, number and cargo.
	 */
	private static Especialidade especialidade(Concurso concurso, long numero, Cargo cargo) {
		Especialidade especialidade = new Especialidade();
		especialidade.setConcurso(concurso);
		especialidade.setNumeroEspecialidade(numero);
		especialidade.setDescricaoEspecialidade("Especialidade " + numero);
		especialidade.setCargo(cargo);
		especialidade.setQuantidadeVagasVencimento(3);
		especialidade.setCompetencia(COMPETENCIA);
		return especialidade;
	}
}
