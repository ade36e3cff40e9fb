/*
 * Checks contracts and their aditivos. A contract and an aditivo pointing to it as superior are
 * included. A second contract on the same legal text with no superior is refused. Lists are then
 * counted overall, by competência, for superiors and for empenho. The aditivo is altered, a
 * certidão is stored for the contract and the relationship map is read. Removing the contract
 * leaves the contract list empty.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.contrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKContrato;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import java.util.Map;

import org.junit.Test;

public class ContratoImplTest extends AtoJuridicoDados {

	/**
	 * Returns the whole reply, not just the contract, so a refused inclusion can be checked for
	 * its code and its missing contract.
	 */
	private static RetornoOKContrato inclui(Contrato contrato) throws Exception {
		return (RetornoOKContrato) executa("SUB_INCLUIR_CONTRATO", "contrato", contrato);
	}

	/**
	 * Counts the rows a list function returns for its key-value parameters.
	 */
	private static int lista(String function, Object... parametros) throws Exception {
		return ((ListTableRetornoOK) executa(function, parametros)).getListResults().size();
	}

	@Test
	public void incluiListaAlteraERemoveComAditivos() throws Exception {
		TextoJuridico texto = CargoDados.texto("10/2015");
		Contrato contrato = inclui(contrato(texto, null)).getContratocomissaoLicitacao();
		// An aditivo with its own text, 10/2015-A1, and the first contract as superior.
		Contrato aditivo = inclui(contrato(CargoDados.texto("10/2015-A1"), contrato)).getContratocomissaoLicitacao();
		// The legal text of a contract is taken once under the same superior: 1559 and nothing saved.
		RetornoOKContrato repetido = inclui(contrato(texto, null));
		assertEquals(1559L, repetido.getMessageCode());
		assertNull(repetido.getContratocomissaoLicitacao());

		assertEquals(2, lista("SUB_LIST_CONTRATO"));
		assertEquals(2, ((RetornoOKContrato) executa("SUB_PRI_LIST_CONTRATO_P", "competencia", new Integer(COMPETENCIA)))
			.getLstContrato().size());
		assertEquals(1, lista("SUB_LIST_CONTRATO_SUPERIOR"));
		// The contracts without a process, after the "Sem Contrato" entry.
		assertEquals(3, lista("SUB_LIST_CONTRATO_EMPENHO", "idProcessoLicitatorio", new Long(0)));

		// Only the aditivo's object text changes.
		aditivo.setDescricaoObjetivo("Prorrogação");
		executa("SUB_ALTERAR_CONTRATO", "contrato", aditivo);
		// Stored directly with grava, so the map counts one certidão; the one Contrato it counts
		// is the aditivo, the only other contract.
		CertidaoContratado certidao = new CertidaoContratado();
		certidao.setContrato(contrato);
		certidao.setNumeroCertidao("C-1");
		certidao.setIdentificadorUnidadeGestora(UG);
		grava(certidao);
		Map relacionamentos = ((RetornoOKContrato) executa("SUB_MAP_RELACIONAMENTO_CONTRATO", "Contrato", contrato)).getRelacionamentoContrato();
		assertEquals(new Integer(1), relacionamentos.get(CertidaoContratado.class));
		assertEquals(new Integer(1), relacionamentos.get(Contrato.class));

		// Removing the contract takes its certidão and its aditivo with it.
		executa("SUB_EXCLUIR_CONTRATO", "contrato", contrato);
		// SUB_LIST_CONTRATO counted two before the removal.
		assertEquals(0, lista("SUB_LIST_CONTRATO"));
	}
}
