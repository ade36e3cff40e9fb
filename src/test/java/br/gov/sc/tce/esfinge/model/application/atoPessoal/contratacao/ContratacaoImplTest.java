/*
 * Includes, lists, changes and removes contratações of one stored servidor, checking the message
 * code of each step. Every contratação comes from the contratacao helper with fixed dates and the
 * same tipo, servidor and legal text type, varying only the act number. The check on a repeated
 * number and the check on a missing date both rely on everything else being equal.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.contratacao;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKContratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

public class ContratacaoImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersAndRemovesContratacoes() throws Exception {
		// Only ids are set on the tipo and the legal text type; neither bean is saved here.
		TipoAtoPessoal tipo = tipo(new TipoAtoPessoal(), 2);
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Ana");
		servidor.setIdentificadorUnidadeGestora(UG);
		// The servidor is saved before any act refers to it.
		grava(servidor);
		TipoTextoJuridico contrato = new TipoTextoJuridico();
		contrato.setId(8);

		RetornoOKContratacao incluida = (RetornoOKContratacao) executa("SUB_INCLUIR_CONTRATACAO", "contratacao",
				contratacao("1/2015", tipo, servidor, contrato));
		assertEquals(5001L, incluida.getMessageCode());
		executa("SUB_INCLUIR_CONTRATACAO", "contratacao", contratacao("2/2015", tipo, servidor, contrato));
		// Repeating 2/2015 with the same tipo and servidor is checked against code 5004.
		esperaErro(5004L, "SUB_INCLUIR_CONTRATACAO", "contratacao", contratacao("2/2015", tipo, servidor, contrato));
		Contratacao semData = contratacao("4/2015", tipo, servidor, contrato);
		// Only the act date is cleared, so code 51365 is tied to that one field.
		semData.setDatadoAto(null);
		esperaErro(51365L, "SUB_INCLUIR_CONTRATACAO", "contratacao", semData);

		// Two are listed, because neither rejected call added a row.
		assertEquals(2, ((RetornoOKContratacao) executa("SUB_LIST_CONTRATACAO_PRI")).getLstContratacao().size());

		Contratacao primeira = incluida.getContratacao();
		// The change is made on the bean returned by the include, which carries the stored id.
		primeira.getAtoPessoal().setNumeroAto("3/2015");
		primeira.setValorVencimento(new Double(2500));
		assertEquals(5002L, executa("SUB_ALTERAR_CONTRATACAO", "contratacao", primeira).getMessageCode());

		assertEquals(5003L, executa("SUB_EXCLUIR_CONTRATACAO", "contratacao", primeira).getMessageCode());
		List contratacoes = ((RetornoOKContratacao) executa("SUB_LIST_CONTRATACAO_PRI")).getLstContratacao();
		// After the first one, renumbered 3/2015, is removed, only 2/2015 remains.
		assertEquals(1, contratacoes.size());
		assertEquals("2/2015", ((Contratacao) contratacoes.get(0)).getAtoPessoal().getNumeroAto());
	}

	/**
	 * Builds a contratação that is not yet stored; its date of act and date of health report are
	 * fixed, and the act shares the same COMPETENCIA.
	 */
	private static Contratacao contratacao(String numero, TipoAtoPessoal tipo, Servidor servidor, TipoTextoJuridico texto) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setTipoAtoPessoal(tipo);
		ato.setServidor(servidor);
		ato.setCompetencia(COMPETENCIA);
		Contratacao contratacao = new Contratacao();
		contratacao.setAtoPessoal(ato);
		contratacao.setCompetencia(COMPETENCIA);
		contratacao.setDatadoAto(data(2015, 5, 4));
		contratacao.setDataLaudoSaude(data(2015, 5, 2));
		contratacao.setDescricaoHabilitacaoEscolaridade("Ensino médio");
		contratacao.setTipoTextoJuridico(texto);
		return contratacao;
	}
}
