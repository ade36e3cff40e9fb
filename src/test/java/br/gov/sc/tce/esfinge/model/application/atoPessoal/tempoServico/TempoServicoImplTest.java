/*
 * Runs the service-time functions of a retirement act through the managers, from inclusion and
 * listing to the refusal of a second entry, an update and a removal. criaServidor stores one
 * servidor and builds one origem before any test runs. atoDeAposentadoria creates acts that point
 * at that servidor, and tempo fills beans with that origem. executaTempo and lista send the act's
 * identifier as idAtoPessoal, so each act must be stored and carry its identifier before any
 * service-time call is made for it. The static fields are only set inside criaServidor, so the
 * helpers need that @BeforeClass method to have run first.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKTempoServico;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.tabelabasico.OrigemTempoServico;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TempoServicoImplTest extends ManagerTestSupport {

	private static Servidor servidor;
	/**
	 * The origem comes from CargoDados.tipo with 1 and is put on every bean that tempo builds, so
	 * all service times in this class share one origin.
	 */
	private static OrigemTempoServico origem;

	@BeforeClass
	public static void criaServidor() throws Exception {
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		origem = tipo(new OrigemTempoServico(), 1);
		// The servidor is stored once for the whole class, and both acts in the test reference
		// this same bean.
		grava(servidor);
	}

	/** The service time of a retirement hangs on its act, whose identifier it shares. */
	private static AtoPessoal atoDeAposentadoria(String numero) throws Exception {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(servidor);
		TipoAtoPessoal tipo = new TipoAtoPessoal();
		tipo.setId(6);
		// Only the identifier of the act type is filled; no other TipoAtoPessoal field is set
		// before the act goes into the retirement inclusion.
		ato.setTipoAtoPessoal(tipo);
		// The act is read back from the response's aposentadoria instead of returning the local
		// bean, so callers get the identifier the inclusion left on it, and executaTempo and lista
		// both read that identifier.
		return ((RetornoOKAposentadoria) executa("SUB_INCLUIR_APOSENTADORIA", "aposentadoria", new Aposentadoria(),
			"atoPessoal", ato)).getAposentadoria().getAtoPessoal();
	}

	private static TempoServico tempo(AtoPessoal ato, int dias) {
		TempoServico tempo = new TempoServico();
		tempo.setAtoPessoal(ato);
		tempo.setOrigemTempoServico(origem);
		tempo.setQuantidadeDias(dias);
		tempo.setCompetencia(COMPETENCIA);
		return tempo;
	}

	private static RetornoOKTempoServico executaTempo(String function, TempoServico tempo) throws Exception {
		// The act's identifier is boxed as a Long for idAtoPessoal, so tempo.getAtoPessoal() must
		// be a stored act, as atoDeAposentadoria supplies.
		return (RetornoOKTempoServico) executa(function, "idAtoPessoal", new Long(tempo.getAtoPessoal().getId()), "tempoServico", tempo);
	}

	private static List lista(AtoPessoal ato) throws Exception {
		// Returns the raw list from the response, holding the service times found for the given
		// act's identifier.
		return ((RetornoOKTempoServico) executa("SUB_PRI_LIST_TEMPO_SERVICO", "idAtoPessoal", new Long(ato.getId()))).getLstTempoServico();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		AtoPessoal primeiroAto = atoDeAposentadoria("1/2015");
		AtoPessoal segundoAto = atoDeAposentadoria("2/2015");
		TempoServico primeiro = executaTempo("SUB_INCLUIR_TEMPO_SERVICO", tempo(primeiroAto, 9000)).getTempoServico();
		TempoServico segundo = executaTempo("SUB_INCLUIR_TEMPO_SERVICO", tempo(segundoAto, 10000)).getTempoServico();
		assertEquals(primeiroAto.getId(), primeiro.getId());
		// Each act lists only its own entry, which shows that listing filters by idAtoPessoal
		// rather than returning the table.
		assertEquals(1, lista(primeiroAto).size());
		assertEquals(1, lista(segundoAto).size());
		// an act holds one tempo de serviço
		esperaErro(3804L, "SUB_INCLUIR_TEMPO_SERVICO", "idAtoPessoal", new Long(primeiroAto.getId()), "tempoServico", tempo(primeiroAto, 100));

		segundo.setQuantidadeDias(10950);
		executaTempo("SUB_ALTERAR_TEMPO_SERVICO", segundo);
		// get(0) is safe here because the list for segundoAto was shown to hold exactly one entry,
		// and the read returns the updated 10950 days.
		assertEquals(10950, ((TempoServico) lista(segundoAto).get(0)).getQuantidadeDias());

		executaTempo("SUB_EXCLUIR_TEMPO_SERVICO", primeiro);
		assertEquals(0, lista(primeiroAto).size());
		// After the first act's entry is removed its list is empty, while the second act still
		// lists one, so removal touches only the given act.
		assertEquals(1, lista(segundoAto).size());
	}
}
