/*
 * Tests including, listing, altering and removing proventos that hang on one retirement act. The
 * class setup stores a servidor, includes a retirement through SUB_INCLUIR_APOSENTADORIA and keeps
 * that retirement's act in a static field. Every later call sends the act id as idAtoPessoal next
 * to the bean. The proventos helper varies only the sequential number and the value, so a repeated
 * sequential within the same act and month can be checked.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKProventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProventosDesconto;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProventosImplTest extends ManagerTestSupport {

	/**
	 * The act of the retirement included in setup; both the proventos beans and the idAtoPessoal
	 * argument come from it.
	 */
	private static AtoPessoal ato;
	/**
	 * Shared by every provento built by the proventos helper.
	 */
	private static TipoProventosDesconto provento;

	/** The proventos of a retirement hang on its act. */
	@BeforeClass
	public static void criaAposentadoria() throws Exception {
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		provento = tipo(new TipoProventosDesconto(), 1);
		grava(servidor);
		AtoPessoal novo = new AtoPessoal();
		novo.setNumeroAto("1/2015");
		novo.setDataPublicacao(data(2015, 5, 10));
		novo.setCompetencia(COMPETENCIA);
		novo.setServidor(servidor);
		TipoAtoPessoal tipo = new TipoAtoPessoal();
		tipo.setId(6);
		novo.setTipoAtoPessoal(tipo);
		// The act is read back from the returned retirement, so it carries whatever id the include
		// assigned.
		ato = ((RetornoOKAposentadoria) executa("SUB_INCLUIR_APOSENTADORIA", "aposentadoria", new Aposentadoria(),
			"atoPessoal", novo)).getAposentadoria().getAtoPessoal();
	}

	/**
	 * The value scales with the sequential number: 1 gives 1000.0 and 2 gives 2000.0. The month
	 * 201505 is the same for every provento.
	 */
	private static Proventos proventos(int sequencial) {
		Proventos proventos = new Proventos();
		proventos.setAtoPessoal(ato);
		proventos.setTipoProventosDesconto(provento);
		proventos.setAnoMesReferencia(201505);
		proventos.setSequencialProventoDesconto(sequencial);
		proventos.setNomeProventoDesconto("Vencimento");
		proventos.setValorProventoDesconto(1000.0 * sequencial);
		proventos.setCompetencia(COMPETENCIA);
		return proventos;
	}

	/**
	 * Wraps the act id in a Long and sends it alongside the bean under the keys the functions
	 * read.
	 */
	private static RetornoOKProventos executaProventos(String function, Proventos proventos) throws Exception {
		return (RetornoOKProventos) executa(function, "idAtoPessoal", new Long(ato.getId()), "proventos", proventos);
	}

	private static List lista() throws Exception {
		// Lists only the proventos of the setup act, through the same idAtoPessoal key.
		return ((RetornoOKProventos) executa("SUB_PRI_LIST_PROVENTOS", "idAtoPessoal", new Long(ato.getId()))).getLstProventos();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Proventos primeiro = executaProventos("SUB_INCLUIR_PROVENTOS", proventos(1)).getProventos();
		Proventos segundo = executaProventos("SUB_INCLUIR_PROVENTOS", proventos(2)).getProventos();
		assertEquals(2, lista().size());

		segundo.setValorProventoDesconto(2500.0);
		// The second provento now holds 2500.0 instead of the 2000.0 it was built with.
		executaProventos("SUB_ALTERAR_PROVENTOS", segundo);
		// A new provento with sequential 2 for the same act and month is expected to be refused
		// with code 4004.
		esperaErro(4004L, "SUB_INCLUIR_PROVENTOS", "idAtoPessoal", new Long(ato.getId()), "proventos", proventos(2));

		executaProventos("SUB_EXCLUIR_PROVENTOS", primeiro);
		List restantes = lista();
		assertEquals(1, restantes.size());
		// The one remaining entry shows 2500.0 rather than 2000.0, which proves that the alter was
		// written and that the first provento was the one removed.
		assertEquals(2500.0, ((Proventos) restantes.get(0)).getValorProventoDesconto(), 0.0);
	}
}
