/*
 * Tests including, listing, altering and removing reversals of retirement. The class setup stores
 * a servidor and a vencimento of cargo, then includes two retirements for that servidor, one for
 * each reversal. The helpers share the static servidor and vencimento through ato. The test also
 * checks the servidor's retirement list: it is empty while both retirements are reversed and shows
 * one retirement once a reversal is deleted.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reversaoAposentadoria;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReversaoAposentadoriaImplTest extends ManagerTestSupport {

	/**
	 * Read by ato, together with vencimento, so both are stored before any retirement is included.
	 */
	private static Servidor servidor;
	private static VencimentoCargo vencimento;
	private static Aposentadoria aposentadoria;
	/**
	 * A second retirement, so that the second reversal does not reuse the first one.
	 */
	private static Aposentadoria outraAposentadoria;

	@BeforeClass
	public static void criaAposentadorias() throws Exception {
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		vencimento = new VencimentoCargo();
		vencimento.setCodigoGrupo("A");
		vencimento.setCodigoReferencia("1");
		vencimento.setCodigoNivel("1");
		vencimento.setDataInicioVigenciaVencimento(data(2015, 1, 1));
		vencimento.setValorVencimento(2500.0);
		vencimento.setCompetencia(COMPETENCIA);
		vencimento.setIdentificadorUnidadeGestora(UG);
		grava(servidor, vencimento);
		// Both retirements are included with act type id 6; the reversals use type id 10.
		aposentadoria = incluiAposentadoria("1/2015");
		outraAposentadoria = incluiAposentadoria("2/2015");
	}

	/**
	 * Returns the retirement from the include result, so the reversals point to the stored bean.
	 */
	private static Aposentadoria incluiAposentadoria(String numero) throws Exception {
		return ((RetornoOKAposentadoria) executa("SUB_INCLUIR_APOSENTADORIA", "aposentadoria", new Aposentadoria(),
			"atoPessoal", ato(numero, 6))).getAposentadoria();
	}

	private static AtoPessoal ato(String numero, long tipo) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setDataInicioVigenciaCargo(data(2015, 5, 1));
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(servidor);
		ato.setVencimentoCargo(vencimento);
		TipoAtoPessoal tipoAto = new TipoAtoPessoal();
		tipoAto.setId(tipo);
		ato.setTipoAtoPessoal(tipoAto);
		return ato;
	}

	/**
	 * Every reversal carries the value 2500.0 and the same legal basis; only the number and the
	 * retirement vary.
	 */
	private static ReversaoAposentadoria reversao(String numero, Aposentadoria revertida) {
		ReversaoAposentadoria reversao = new ReversaoAposentadoria();
		reversao.setAposentadoria(revertida);
		reversao.setAtoPessoal(ato(numero, 10));
		reversao.setValorVencimento(2500.0);
		reversao.setDescricaoFundamentoLegal("Lei 1/2015");
		reversao.setCompetencia(COMPETENCIA);
		return reversao;
	}

	private static ReversaoAposentadoria inclui(String numero, Aposentadoria revertida) throws Exception {
		return ((RetornoOKReversaoAposentadoria) executa("SUB_INCLUIR_REVERSAO_APOSENTADORIA", "reversaoAposentadoria",
			reversao(numero, revertida))).getReversaoAposentadoria();
	}

	private static int lista() throws Exception {
		return ((RetornoOKReversaoAposentadoria) executa("SUB_LIST_PRI_REVERSAO_APOSENTADORIA")).getLstReversaoAposentadoria().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		ReversaoAposentadoria primeira = inclui("10/2015", aposentadoria);
		ReversaoAposentadoria segunda = inclui("11/2015", outraAposentadoria);
		// The reversal shares its act's id.
		assertEquals(segunda.getAtoPessoal().getId(), segunda.getId());
		assertEquals(2, lista());
		// A reversed retirement leaves the servidor's list of retirements still open to reversal.
		assertEquals(0, ((ListTableRetornoOK) executa("SUB_LIST_APOSENTADORIA", "idServidor", new Long(servidor.getId())))
			.getListResults().size());

		segunda.getAtoPessoal().setNumeroAto("12/2015");
		segunda.setDescricaoHabilitacao("Habilitado");
		// After this alter the second reversal holds act 12/2015 and a habilitação description.
		executa("SUB_ALTERAR_REVERSAO_APOSENTADORIA", "reversaoAposentadoria", segunda);
		// This reuses both a retirement already reversed by the first reversal and the number
		// 12/2015 now held by the second, and is expected to be refused with code 4102.
		esperaErro(4102L, "SUB_INCLUIR_REVERSAO_APOSENTADORIA", "reversaoAposentadoria", reversao("12/2015", aposentadoria));

		executa("SUB_EXCLUIR_REVERSAO_APOSENTADORIA", "reversaoAposentadoria", primeira);
		assertEquals(1, lista());
		// With the first reversal deleted, its retirement shows again in the servidor's list, so
		// the count goes from 0 to 1.
		assertEquals(1, ((ListTableRetornoOK) executa("SUB_LIST_APOSENTADORIA", "idServidor", new Long(servidor.getId())))
			.getListResults().size());
	}
}
