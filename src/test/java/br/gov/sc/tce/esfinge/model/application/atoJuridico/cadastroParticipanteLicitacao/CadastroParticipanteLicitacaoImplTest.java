/*
 * Checks a bidder's registration records. Two are included with numbers 1 and 2, repeats of number
 * 1 fail on inclusion and alteration, the second moves to 3, and removing the first leaves one.
 * The bidder is kept in a static field that cadastro reads, so it must be set and stored before
 * any registration is built. Counts come from two list functions, one keyed by bidder and one by
 * registration id, both sent the id under idParticipante.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.cadastroParticipanteLicitacao;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCadastroParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;

import org.junit.Test;

public class CadastroParticipanteLicitacaoImplTest extends AtoJuridicoDados {

	/**
	 * Null until the test sets it; cadastro must not run before then.
	 */
	private static ParticipanteLicitacao participante;

	/**
	 * Every registration has the same issuing body, Prefeitura, and the date 4 May 2015, so only
	 * the number tells two apart.
	 */
	private static CadastroParticipanteLicitacao cadastro(String numero) {
		CadastroParticipanteLicitacao cadastro = new CadastroParticipanteLicitacao();
		cadastro.setParticipanteLicitacao(participante);
		cadastro.setNomeOrgaoEmisssor("Prefeitura");
		cadastro.setNumeroCadastro(numero);
		cadastro.setDataCadastro(data(2015, 5, 4));
		cadastro.setCompetencia(COMPETENCIA);
		return cadastro;
	}

	private static CadastroParticipanteLicitacao inclui(String numero) throws Exception {
		return ((RetornoOKCadastroParticipanteLicitacao) executa("SUB_INCLUIR_REGISTRO_CADASTRAL", "cadastroParticipanteLicitacao",
			cadastro(numero))).getCadastroParticipanteLicitacao();
	}

	/**
	 * Both list functions receive the id under idParticipante, and the size of their result is
	 * returned.
	 */
	private static int lista(String function, long id) throws Exception {
		return ((ListTableRetornoOK) executa(function, "idParticipante", new Long(id))).getListResults().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		participante = participante(processo("7/2015"), 11144477735L);
		// The builder leaves the unidade gestora unset, and the bidder is stored before any
		// registration refers to it.
		participante.setIdentificadorUnidadeGestora(UG);
		grava(participante);
		CadastroParticipanteLicitacao primeiro = inclui("1");
		CadastroParticipanteLicitacao segundo = inclui("2");
		// One registration a body and number for the bidder: the database refuses the second.
		esperaErro(3107L, "SUB_INCLUIR_REGISTRO_CADASTRAL", "cadastroParticipanteLicitacao", cadastro("1"));
		segundo.setNumeroCadastro("1");
		esperaErro(3107L, "SUB_ALTERAR_REGISTRO_CADASTRAL", "cadastroParticipanteLicitacao", segundo);
		segundo.setNumeroCadastro("3");
		executa("SUB_ALTERAR_REGISTRO_CADASTRAL", "cadastroParticipanteLicitacao", segundo);
		assertEquals(2, lista("SUB_GET_CADASTRO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE", participante.getId()));
		// Given the registration's own id, this function is expected to return just that one.
		assertEquals(1, lista("SUB_GET_CADASTRO_PARTICIPANTE_LICITACAO", segundo.getId()));

		executa("SUB_REMOVER_REGISTRO_CADASTRAL", "cadastroParticipanteLicitacao", primeiro);
		assertEquals(1, lista("SUB_GET_CADASTRO_PARTICIPANTE_LICITACAO_POR_PARTICIPANTE", participante.getId()));
	}
}
