/*
 * Checks convênios and their aditivos. A convênio and an aditivo under it are included. A second
 * top-level convênio on the same legal text is refused with 2215, both by inclusion and by an
 * alteration that moves the aditivo onto that text with no superior. With the superior restored,
 * the aditivo is altered and the list functions are counted. A participant and its certidão are
 * stored and the relationship map is read. Removing the convênio empties the list.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.convenio;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoConveniado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKConvenio;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import java.util.Map;

import org.junit.Test;

public class ConvenioImplTest extends AtoJuridicoDados {

	/**
	 * Returns the convênio carried in the inclusion's reply.
	 */
	private static Convenio inclui(Convenio convenio) throws Exception {
		return ((RetornoOKConvenio) executa("SUB_INCLUIR_CONVENIO", "convenio", convenio)).getConvenio();
	}

	/**
	 * Counts the rows of a list function that takes no parameters.
	 */
	private static int lista(String function) throws Exception {
		return ((ListTableRetornoOK) executa(function)).getListResults().size();
	}

	@Test
	public void incluiListaAlteraERemoveComParticipantes() throws Exception {
		TextoJuridico texto = CargoDados.texto("20/2015");
		Convenio convenio = inclui(convenio(texto, null));
		Convenio aditivo = inclui(convenio(CargoDados.texto("20/2015-A1"), convenio));
		// One convênio a legal text under the same superior.
		esperaErro(2215L, "SUB_INCLUIR_CONVENIO", "convenio", convenio(texto, null));
		// With the first convênio's text and no superior, the aditivo matches the top-level
		// convênio, so the alteration clashes.
		aditivo.setTextoJuridico(texto);
		aditivo.setConvenioSuperior(null);
		esperaErro(2215L, "SUB_ALTERAR_CONVENIO", "convenio", aditivo);
		// The superior is restored before the real alteration, while the text stays that of the
		// first convênio.
		aditivo.setConvenioSuperior(convenio);
		aditivo.setDescricaoObjeto("Prorrogação");
		executa("SUB_ALTERAR_CONVENIO", "convenio", aditivo);

		assertEquals(2, ((RetornoOKConvenio) executa("SUB_PRI_LIST_CONVENIO")).getLstConvenio().size());
		// Fetching by the aditivo's id is expected to return just that one.
		assertEquals(1, ((RetornoOKConvenio) executa("SUB_GET_CONVENIO", "idConvenio", new Long(aditivo.getId()))).getLstConvenio().size());
		// The empenho list starts with "Sem Convênio"; the other one does not.
		assertEquals(3, lista("SUB_PRI_LIST_CONVENIO_EMPENHO"));
		assertEquals(2, lista("SUB_PRI_LIST_CONVENIO_OBRIG"));
		assertEquals(1, lista("SUB_LIST_CONVENIO_SUPERIOR"));

		// Stored by participante; the certidão below hangs off it, so the map should count one of
		// each.
		ParticipanteConvenio participante = participante(convenio, 11222333000181L);
		CertidaoConveniado certidao = new CertidaoConveniado();
		certidao.setParticipanteConvenio(participante);
		certidao.setNumeroCertidao("CND-1");
		certidao.setIdentificadorUnidadeGestora(UG);
		grava(certidao);
		Map relacionamentos = ((RetornoOKConvenio) executa("SUB_MAP_RELACIONAMENTO_CONVENIO", "Convenio", convenio)).getRelacionamentoConvenio();
		assertEquals(new Integer(1), relacionamentos.get(ParticipanteConvenio.class));
		assertEquals(new Integer(1), relacionamentos.get(CertidaoConveniado.class));
		// The one Convenio counted is the aditivo, the only other convênio.
		assertEquals(new Integer(1), relacionamentos.get(Convenio.class));

		// Removing the convênio takes its participant, the participant's certidão and the aditivo.
		executa("SUB_EXCLUIR_CONVENIO", "convenio", convenio);
		assertEquals(0, ((RetornoOKConvenio) executa("SUB_PRI_LIST_CONVENIO")).getLstConvenio().size());
	}
}
