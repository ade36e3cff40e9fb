/*
 * Checks the certidões of one contract. Two with numbers 1 and 2 are included, and a repeat of
 * number 1 fails on inclusion and on alteration. The second is then renumbered 3 and the first
 * removed. The contract sits in a static field that certidao and lista read, so it is stored
 * first. Rows are read back by index, expecting the listing to keep inclusion order.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoContratado;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoContratado;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import java.util.List;

import org.junit.Test;

public class CertidaoContratadoImplTest extends AtoJuridicoDados {

	private static Contrato contrato;

	/**
	 * Every certidão shares the kind from tipoCertidao and an issue date of 1 May 2015, so the
	 * number alone sets them apart.
	 */
	private static CertidaoContratado certidao(String numero) throws Exception {
		CertidaoContratado certidao = new CertidaoContratado();
		certidao.setContrato(contrato);
		certidao.setTipoCertidao(tipoCertidao());
		certidao.setNumeroCertidao(numero);
		certidao.setDataEmissaoCertidao(data(2015, 5, 1));
		certidao.setCompetencia(COMPETENCIA);
		return certidao;
	}

	private static List lista() throws Exception {
		return ((RetornoOKCertidaoContratado) executa("SUB_PRI_LIST_CERTIDAO_CONTRATADO_P", "idContrato", new Long(contrato.getId())))
			.getLstCertidaoContratado();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		// A top-level contract, given its unidade gestora and stored with grava rather than
		// through the contract function.
		contrato = contrato(CargoDados.texto("30/2015"), null);
		contrato.setIdentificadorUnidadeGestora(UG);
		grava(contrato);
		executa("SUB_INCLUIR_CERTIDAO_CONTRATADO", "certidaoContratado", certidao("1"));
		executa("SUB_INCLUIR_CERTIDAO_CONTRATADO", "certidaoContratado", certidao("2"));
		// One certidão a kind and number for the contract: the database refuses the second.
		esperaErro(2906L, "SUB_INCLUIR_CERTIDAO_CONTRATADO", "certidaoContratado", certidao("1"));
		// The second certidão is read back from the list, since the inclusion replies are not
		// kept.
		CertidaoContratado segunda = (CertidaoContratado) lista().get(1);
		segunda.setNumeroCertidao("1");
		esperaErro(2906L, "SUB_ALTERAR_CERTIDAO_CONTRATADO", "certidaoContratado", segunda);
		segunda.setNumeroCertidao("3");
		executa("SUB_ALTERAR_CERTIDAO_CONTRATADO", "certidaoContratado", segunda);
		assertEquals("3", ((CertidaoContratado) lista().get(1)).getNumeroCertidao());

		// Removing the first listed row leaves only the renumbered certidão.
		executa("SUB_REMOVER_CERTIDAO_CONTRATADO", "certidaoContratado", lista().get(0));
		assertEquals(1, lista().size());
	}
}
