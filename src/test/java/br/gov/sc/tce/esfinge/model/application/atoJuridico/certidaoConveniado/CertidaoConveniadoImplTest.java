/*
 * Checks the certidões of a convênio participant. The convênio is signed on 10 May and stored, a
 * participant is stored for it, and two certidões issued on 1 May are included. An issue day of 11
 * May is expected to fail with 2512, and a repeated number with 2506. The second certidão is
 * renumbered and then deleted by id, leaving one. The participant sits in a static field read by
 * certidao and lista, so it is set before either runs.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoConveniado;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoConveniado;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import java.util.List;

import org.junit.Test;

public class CertidaoConveniadoImplTest extends AtoJuridicoDados {

	private static ParticipanteConvenio participante;

	/** A certidão issued on the day and valid to the end of May; the convênio is signed on 10 May. */
	private static CertidaoConveniado certidao(String numero, int diaEmissao) throws Exception {
		CertidaoConveniado certidao = new CertidaoConveniado();
		certidao.setParticipanteConvenio(participante);
		certidao.setTipoCertidao(tipoCertidao());
		certidao.setNumeroCertidao(numero);
		certidao.setDataEmissaoCertidao(data(2015, 5, diaEmissao));
		certidao.setDataValidadeCertidao(data(2015, 5, 31));
		certidao.setCompetencia(COMPETENCIA);
		return certidao;
	}

	private static List lista() throws Exception {
		return ((RetornoOKCertidaoConveniado) executa("SUB_PRI_LIST_CERTIDAO_CONVENIADO", "idParticipante", new Long(participante.getId())))
			.getLstCertidaoConveniados();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Convenio convenio = convenio(CargoDados.texto("40/2015"), null);
		// Day 1 falls before this signature date and day 11 after it.
		convenio.setDataAssinatura(data(2015, 5, 10));
		convenio.setIdentificadorUnidadeGestora(UG);
		grava(convenio);
		// participante stores the participant itself, so certidões can refer to it at once.
		participante = participante(convenio, 11222333000181L);
		executa("SUB_INCLUIR_CERTIDAOCONVENIADO", "certidaoconveniado", certidao("1", 1));
		// The second certidão is taken from the inclusion's reply so that its id is known for the
		// deletion.
		CertidaoConveniado segunda = ((RetornoOKCertidaoConveniado) executa("SUB_INCLUIR_CERTIDAOCONVENIADO", "certidaoconveniado",
			certidao("2", 1))).getCertidaoConveniado();
		// The certidão must be issued by the signature, and is taken once.
		esperaErro(2512L, "SUB_INCLUIR_CERTIDAOCONVENIADO", "certidaoconveniado", certidao("3", 11));
		esperaErro(2506L, "SUB_INCLUIR_CERTIDAOCONVENIADO", "certidaoconveniado", certidao("1", 1));
		// Number 4 is unused, so the alteration is accepted and the count stays at two.
		segunda.setNumeroCertidao("4");
		executa("SUB_ALTERAR_CERTIDAO_CONVENIADO", "certidaoconveniado", segunda);
		assertEquals(2, lista().size());

		// This deletion receives only the id, under idCertidao, rather than the object.
		executa("SUB_EXCLUIR_CERTIDAO_CONVENIADO", "idCertidao", new Long(segunda.getId()));
		assertEquals(1, lista().size());
	}
}
