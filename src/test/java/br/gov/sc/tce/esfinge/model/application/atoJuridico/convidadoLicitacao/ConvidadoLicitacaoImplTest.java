/*
 * Checks invitations to a process. Two people are invited. Inviting the first again fails with
 * 3006, and so does changing the second to the first's CPF. The second is then moved to a new CPF
 * and read back by id, and the first listed is removed, leaving one. Rows are taken from the list
 * by index, so the test expects inclusion order.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convidadoLicitacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ConvidadoLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import java.util.List;

import org.junit.Test;

public class ConvidadoLicitacaoImplTest extends AtoJuridicoDados {

	/**
	 * Unsaved invitation to the process of a person typed with PESSOA_FISICA.
	 */
	private static ConvidadoLicitacao convidado(ProcessoLicitatorio processo, long cpf) {
		ConvidadoLicitacao convidado = new ConvidadoLicitacao();
		convidado.setProcessoLicitatorio(processo);
		convidado.setTipoPessoa(CargoDados.tipo(new TipoPessoa(), PESSOA_FISICA));
		convidado.setCodigoCicConvidado(cpf);
		convidado.setCompetencia(COMPETENCIA);
		return convidado;
	}

	/**
	 * Lists the process's invitations, keyed by its id.
	 */
	private static List lista(ProcessoLicitatorio processo) throws Exception {
		return ((ListTableRetornoOK) executa("SUB_LIST_CONVIDADO_LICITACAO", "idProcessoLicitatorio", new Long(processo.getId())))
			.getListResults();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ProcessoLicitatorio processo = processo("8/2015");
		executa("SUB_INCLUIR_CONVIDADO_LICITACAO", "convidadoLicitacao", convidado(processo, 11144477735L));
		executa("SUB_INCLUIR_CONVIDADO_LICITACAO", "convidadoLicitacao", convidado(processo, 22233344405L));
		// One invitation a person in the process: the database refuses the second.
		esperaErro(3006L, "SUB_INCLUIR_CONVIDADO_LICITACAO", "convidadoLicitacao", convidado(processo, 11144477735L));
		// Read from the list, because the inclusion replies are not kept.
		ConvidadoLicitacao segundo = (ConvidadoLicitacao) lista(processo).get(1);
		segundo.setCodigoCicConvidado(11144477735L);
		esperaErro(3006L, "SUB_ALTERAR_CONVIDADO_LICITACAO", "convidadoLicitacao", segundo);
		segundo.setCodigoCicConvidado(33344455506L);
		executa("SUB_ALTERAR_CONVIDADO_LICITACAO", "convidadoLicitacao", segundo);
		// Read back by id under the key idConvidadoLicitatacao to confirm the new CPF was stored.
		assertEquals(33344455506L, ((ConvidadoLicitacao) ((ListTableRetornoOK) executa("SUB_LIST_CONVIDADO_LICITACAO_POR_ID",
			"idConvidadoLicitatacao", new Long(segundo.getId()))).getListResults().get(0)).getCodigoCicConvidado());

		// Removes the first listed invitation, the one still holding the first CPF.
		executa("SUB_REMOVER_CONVIDADO_LICITACAO", "convidadoLicitacao", lista(processo).get(0));
		assertEquals(1, lista(processo).size());
	}
}
