/*
 * Runs the admission functions for one servidor and checks the message codes that several steps
 * answer. The steps are an include, a second include, a repeated act number that is refused, a
 * list, an alteration, a clash on alter and a deletion. Each admission carries its own AtoPessoal,
 * passed beside the bean. The acts share type, servidor and date and differ only in their number.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.admissaoNomeacao;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.Test;

public class AdmissaoNomeacaoImplTest extends ManagerTestSupport {

	@Test
	public void includesListsAltersAndRemovesAdmissoes() throws Exception {
		// Identifier and code are both 1, as CargoDados.tipo sets them.
		TipoAtoPessoal admissao = tipo(new TipoAtoPessoal(), 1);
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Ana");
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);

		RetornoOKAdmissaoNomeacao incluida = (RetornoOKAdmissaoNomeacao) executa("SUB_INCLUIR_ADMISSAO_NOMEACAO",
				"admissaoNomeacao", new AdmissaoNomeacao(), "atoPessoal", ato("1/2015", admissao, servidor));
		// 4501 is the code the inclusion answers. The reply also holds the stored admission used
		// below.
		assertEquals(4501L, incluida.getMessageCode());
		executa("SUB_INCLUIR_ADMISSAO_NOMEACAO", "admissaoNomeacao", new AdmissaoNomeacao(), "atoPessoal", ato("2/2015", admissao, servidor));
		// This third inclusion uses "2/2015", the same number as the previous line, so it must be
		// refused.
		esperaErro(4504L, "SUB_INCLUIR_ADMISSAO_NOMEACAO", "admissaoNomeacao", new AdmissaoNomeacao(), "atoPessoal", ato("2/2015", admissao, servidor));

		List admissoes = ((RetornoOKAdmissaoNomeacao) executa("SUB_LIST_ADMISSAO_NOMEACAO")).getLstAdmissaoNomeacao();
		assertEquals(2, admissoes.size());

		AdmissaoNomeacao primeira = incluida.getAdmissaoNomeacao();
		AtoPessoal ato = primeira.getAtoPessoal();
		// The act is taken from the stored admission and renamed to a free number.
		ato.setNumeroAto("3/2015");
		primeira.setIndicativoParecerControleInterno(Boolean.TRUE);
		assertEquals(4502L, executa("SUB_ALTERAR_ADMISSAO_NOMEACAO", "admissaoNomeacao", primeira, "atoPessoal", ato).getMessageCode());
		ato.setNumeroAto("2/2015");
		// "2/2015" belongs to the second admission, so renaming this act to it is refused.
		esperaErro(4504L, "SUB_ALTERAR_ADMISSAO_NOMEACAO", "admissaoNomeacao", primeira, "atoPessoal", ato);

		// The local act still reads "2/2015" after the refusal. The row left afterwards is the
		// second admission.
		assertEquals(4503L, executa("SUB_EXCLUIR_ADMISSAO_NOMEACAO", "admissaoNomeacao", primeira).getMessageCode());
		admissoes = ((RetornoOKAdmissaoNomeacao) executa("SUB_LIST_ADMISSAO_NOMEACAO")).getLstAdmissaoNomeacao();
		assertEquals(1, admissoes.size());
		assertEquals("2/2015", ((AdmissaoNomeacao) admissoes.get(0)).getAtoPessoal().getNumeroAto());
	}

	private static AtoPessoal ato(String numero, TipoAtoPessoal tipo, Servidor servidor) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setTipoAtoPessoal(tipo);
		ato.setServidor(servidor);
		ato.setDataPublicacao(data(2015, 5, 4));
		ato.setCompetencia(COMPETENCIA);
		return ato;
	}
}
