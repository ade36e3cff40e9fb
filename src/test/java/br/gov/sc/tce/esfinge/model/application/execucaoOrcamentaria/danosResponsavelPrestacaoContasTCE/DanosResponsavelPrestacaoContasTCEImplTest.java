/*
 * Runs the functions for the damage responsibles of a process: two persons are included, a
 * repeated CPF is refused, and then an entry is updated and removed. The process is built with
 * type 2 through ExecucaoDados.processo, and lista counts entries by process identifier.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.danosResponsavelPrestacaoContasTCE;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DanosResponsavelPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDanosResponsavelPrestacaoContasTCE;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados;

import org.junit.Test;

public class DanosResponsavelPrestacaoContasTCEImplTest extends ExecucaoDados {

	private static DanosResponsavelPrestacaoContasTCE danos(ProcessoPrestacaoTCE processo, long cpf) {
		// Builds a natural person (TipoPessoa identificador 1) whose name comes from the CPF;
		// 11111111111, for example, gives "Responsável 11111111111".
		DanosResponsavelPrestacaoContasTCE danos = new DanosResponsavelPrestacaoContasTCE();
		danos.setProcesso(processo);
		TipoPessoa fisica = new TipoPessoa();
		fisica.setIdentificador(1);
		danos.setTipoPessoaResponsavel(fisica);
		danos.setCodigoCicResponsavel(cpf);
		danos.setNomeResponsavel("Responsável " + cpf);
		danos.setValorDanoIndividual(100);
		// The damage value and its date are fixed, so two beans differ only in CPF and name.
		danos.setDataValorDanoApurado(data(2015, 5, 20));
		danos.setCompetencia(COMPETENCIA);
		return danos;
	}

	private static int lista(ProcessoPrestacaoTCE processo) throws Exception {
		return ((ListTableRetornoOK) executa("SUB_LIST_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE", "idProcesso", new Integer((int) processo.getId())))
			.getListResults().size();
	}

	/** A person is held responsible once in a process. */
	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoPrestacaoTCE processo = processo("1/2015", 2);
		DanosResponsavelPrestacaoContasTCE primeiro = ((RetornoOKDanosResponsavelPrestacaoContasTCE) executa(
			"SUB_INCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE", "danosResponsavelPrestacaoContasTCE", danos(processo, 11111111111L)))
			.getDanosResponsavel();
		executa("SUB_INCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE", "danosResponsavelPrestacaoContasTCE", danos(processo, 22222222222L));
		// Two different CPFs on the same process are both accepted.
		assertEquals(2, lista(processo));
		// The same CPF again on the same process is refused with 51535, even though the bean is a
		// new one.
		esperaErro(51535L, "SUB_INCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE", "danosResponsavelPrestacaoContasTCE", danos(processo, 11111111111L));

		primeiro.setValorDanoSolidario(50);
		executa("SUB_ALTERAR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE", "danosResponsavelPrestacaoContasTCE", primeiro);
		executa("SUB_EXCLUIR_DANOS_RESPONSAVEL_PRESTACAO_CONTAS_TCE", "danosResponsavelPrestacaoContasTCE", primeiro);
		// The joint damage of 50 is saved and the entry is then removed, leaving the entry for the
		// other CPF.
		assertEquals(1, lista(processo));
	}
}
