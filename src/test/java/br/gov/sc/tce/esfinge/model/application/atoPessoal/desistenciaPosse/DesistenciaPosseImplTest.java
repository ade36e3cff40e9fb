/*
 * Tests withdrawals from posse for two candidates saved under one especialidade of a concurso
 * homologated on 20 April 2015. Each manager call passes the ResultadoConcurso id alongside the
 * withdrawal, and lista filters by that id, so each candidate's withdrawals are checked apart. The
 * test covers inclusion, a date that is not after homologação, a second withdrawal for the same
 * result, a change and a removal.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.desistenciaPosse;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DesistenciaPosse;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKDesistenciaPosse;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class DesistenciaPosseImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersAndRemovesDesistencias() throws Exception {
		ResultadoConcurso ana = new ResultadoConcurso(), bia = new ResultadoConcurso();
		gravaCandidatos(ana, bia);
		// The ids are read only after gravaCandidatos has saved both results.
		Long idAna = new Long(ana.getId()), idBia = new Long(bia.getId());

		DesistenciaPosse primeira = ((RetornoOKDesistenciaPosse) executa("SUB_INCLUIR_DESISTENCIA_POSSE", "idResultadoConcurso", idAna,
				"desistenciaposse", desistencia(ana, data(2015, 5, 6)))).getDesistenciaPosse();
		executa("SUB_INCLUIR_DESISTENCIA_POSSE", "idResultadoConcurso", idBia, "desistenciaposse", desistencia(bia, data(2015, 5, 7)));
		// Not after the concurso's homologação (20 April 2015).
		esperaErro(4204L, "SUB_INCLUIR_DESISTENCIA_POSSE", "idResultadoConcurso", idBia, "desistenciaposse",
				desistencia(bia, data(2015, 4, 20)));
		// One withdrawal a result.
		esperaErro(4201L, "SUB_INCLUIR_DESISTENCIA_POSSE", "idResultadoConcurso", idBia, "desistenciaposse",
				desistencia(bia, data(2015, 5, 8)));
		// Ana has only one, because both rejected calls were made for Bia.
		assertEquals(1, lista(idAna).size());

		primeira.setDataDesistencia(data(2015, 6, 1));
		assertEquals(4205L, executa("SUB_ALTERAR_DESISTENCIA_POSSE", "idResultadoConcurso", idAna, "desistenciaposse", primeira)
				.getMessageCode());
		// Listing again returns the changed date.
		assertEquals(data(2015, 6, 1), ((DesistenciaPosse) lista(idAna).get(0)).getDataDesistencia());

		assertEquals(4206L, executa("SUB_EXCLUIR_DESISTENCIA_POSSE", "idResultadoConcurso", idAna, "desistenciaposse", primeira)
				.getMessageCode());
		// Removing Ana's withdrawal leaves Bia's untouched.
		assertEquals(0, lista(idAna).size());
		assertEquals(1, lista(idBia).size());
	}

	private static List lista(Long idResultadoConcurso) throws Exception {
		return ((RetornoOKDesistenciaPosse) executa("SUB_PRI_LIST_DESISTENCIA_POSSE", "idResultadoConcurso", idResultadoConcurso))
				.getLstDesistenciaPosse();
	}

	/** The candidates of an especialidade of a concurso homologated on 20 April 2015. */
	private static void gravaCandidatos(ResultadoConcurso... candidatos) throws Exception {
		Concurso concurso = new Concurso();
		concurso.setDataHomologacaoResultado(data(2015, 4, 20));
		Especialidade especialidade = new Especialidade();
		especialidade.setConcurso(concurso);
		especialidade.setIdentificadorUnidadeGestora(UG);
		// The concurso and especialidade are saved before the candidates that refer to the
		// especialidade.
		grava(concurso, especialidade);
		for (int i = 0; i < candidatos.length; i++) {
			candidatos[i].setEspecialidade(especialidade);
			// Gives each candidate its own inscription number: with two candidates, i = 0 gives 10
			// and i = 1 gives 20.
			candidatos[i].setNumeroInscricaoAprovado(10 * (i + 1));
			candidatos[i].setIdentificadorUnidadeGestora(UG);
		}
		// The cast passes the array as the varargs array itself, not as a single element.
		grava((Object[]) candidatos);
	}

	private static DesistenciaPosse desistencia(ResultadoConcurso resultado, Date data) {
		DesistenciaPosse desistencia = new DesistenciaPosse();
		desistencia.setResultadoConcurso(resultado);
		desistencia.setDataDesistencia(data);
		desistencia.setCompetencia(COMPETENCIA);
		return desistencia;
	}
}
