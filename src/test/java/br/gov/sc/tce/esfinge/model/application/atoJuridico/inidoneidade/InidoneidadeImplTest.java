/*
 * Runs the inidoneidade functions for one CPF. Two declarations are included, on days 4 and 5, and
 * a clash on the publication date is checked on include and on alter. The second declaration is
 * then given an end date and removed. The static tipo is shared by every bean the inidoneidade
 * helper builds, so it must be set before the helper's first call. The list function is called
 * with no filter.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.inidoneidade;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKInidoneidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

import java.util.List;

import org.junit.Test;

public class InidoneidadeImplTest extends AtoJuridicoDados {

	/**
	 * Assigned at the start of the test; until then it is null, and any bean built before that
	 * point carries null here.
	 */
	private static TipoInidoneidade tipo;

	private static Inidoneidade inidoneidade(long cpf, int dia) {
		Inidoneidade inidoneidade = new Inidoneidade();
		inidoneidade.setTipoPessoa(CargoDados.tipo(new TipoPessoa(), PESSOA_FISICA));
		inidoneidade.setCodigoCicCredor(new Long(cpf));
		inidoneidade.setNome("Credor " + cpf);
		inidoneidade.setDataPublicacao(data(2015, 5, dia));
		inidoneidade.setTipoInidoneidade(tipo);
		inidoneidade.setCompetencia(COMPETENCIA);
		return inidoneidade;
	}

	private static List lista() throws Exception {
		return ((RetornoOKInidoneidade) executa("SUB_LIST_INIDONEIDADE_PRI")).getLstInidoneidade();
	}

	@Test
	public void incluiListaAlteraERemoveComOsTiposDaTela() throws Exception {
		// CargoDados.tipo sets both identifier and code to 1. The type list is expected to hold
		// exactly that one row, and the person-type list two.
		tipo = CargoDados.tipo(new TipoInidoneidade(), 1);
		assertEquals(1, ((ListTableRetornoOK) executa("SUB_LIST_TIPO_INIDONEIDADE")).getListResults().size());
		assertEquals(2, ((ListTableRetornoOK) executa("SUB_LIST_TIPO_PESSOA_EMPENHO")).getListResults().size());

		executa("SUB_INCLUIR_INIDONEIDADE", "inidoneidade", inidoneidade(11144477735L, 4));
		Inidoneidade segunda = ((RetornoOKInidoneidade) executa("SUB_INCLUIR_INIDONEIDADE", "inidoneidade",
			inidoneidade(11144477735L, 5))).getInidoneidade();
		// One declaration a person and publication date.
		esperaErro(4513L, "SUB_INCLUIR_INIDONEIDADE", "inidoneidade", inidoneidade(11144477735L, 4));
		segunda.setDataPublicacao(data(2015, 5, 4));
		esperaErro(4513L, "SUB_ALTERAR_INIDONEIDADE", "inidoneidade", segunda);
		// Day 5 is the second declaration's own date again, so only the end date changes and the
		// alteration goes through.
		segunda.setDataPublicacao(data(2015, 5, 5));
		segunda.setDataFimPrazoInidoneidade(data(2017, 5, 5));
		executa("SUB_ALTERAR_INIDONEIDADE", "inidoneidade", segunda);
		// The latest publication first.
		assertEquals(data(2017, 5, 5), ((Inidoneidade) lista().get(0)).getDataFimPrazoInidoneidade());

		executa("SUB_REMOVER_INIDONEIDADE", "inidoneidade", segunda);
		// Of the two declarations included, the one published on day 4 is the one left.
		assertEquals(1, lista().size());
	}
}
