/*
 * Covers demissão and exoneração acts. A servidor and the desligamento motivo and tipo are set up
 * once per class and shared by both tests. Each include sends the demissão and its AtoPessoal
 * under two parameter names. The first test checks the lists, a change, a repeated act number and
 * an empty number; the second links a saved reintegração to a demissão and checks that the
 * relationship map counts it before removal and counts zero after it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.demissaoExoneracao;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.DemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReintegracaoReadmissao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKDemissaoExoneracao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDesligamento;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class DemissaoExoneracaoImplTest extends ManagerTestSupport {

	/**
	 * Set once in criaServidorEMotivos and reused by every demissão, so the acts of both tests
	 * belong to the same servidor.
	 */
	private static Servidor servidor;
	private static MotivoDesligamento motivo;
	private static TipoDesligamento tipoDesligamento;

	@BeforeClass
	public static void criaServidorEMotivos() throws Exception {
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		motivo = tipo(new MotivoDesligamento(), 1);
		tipoDesligamento = tipo(new TipoDesligamento(), 1);
		grava(servidor);
	}

	/**
	 * Builds an act that is not yet stored, with fixed publication and start dates; its tipo is
	 * set by id only: the demissões use 3 and the reintegração uses 8.
	 */
	private static AtoPessoal ato(String numero, long tipo) {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setDataPublicacao(data(2015, 5, 10));
		ato.setDataInicioVigenciaCargo(data(2015, 5, 1));
		ato.setCompetencia(COMPETENCIA);
		ato.setServidor(servidor);
		TipoAtoPessoal tipoAto = new TipoAtoPessoal();
		tipoAto.setId(tipo);
		ato.setTipoAtoPessoal(tipoAto);
		return ato;
	}

	/** The screen fills the public fields validate reads beside the objects they stand for. */
	private static DemissaoExoneracao demissao(String numero) {
		DemissaoExoneracao demissao = new DemissaoExoneracao();
		demissao.setAtoPessoal(ato(numero, 3));
		demissao.setMotivoDesligamento(motivo);
		demissao.setTipoDesligamento(tipoDesligamento);
		demissao.setCompetencia(COMPETENCIA);
		// These public fields repeat values the beans already hold; the test later changes
		// numeroAto on its own to keep it in step with the act or to blank it.
		demissao.idServidor = servidor.getId();
		demissao.idCargo = 1;
		demissao.idMotivoDesligamento = motivo.getId();
		demissao.numeroAto = numero;
		return demissao;
	}

	/**
	 * Returns the stored demissão taken from the result, which later calls reuse.
	 */
	private static DemissaoExoneracao inclui(DemissaoExoneracao demissao) throws Exception {
		return ((RetornoOKDemissaoExoneracao) executa("SUB_INCLUIR_DEMISSAO_EXONERACAO", "demissaoExoneracao", demissao,
			"atoPessoal", demissao.getAtoPessoal())).getExoneracao();
	}

	/**
	 * Counts the demissões listed for tipo 3, the same tipo the demissao helper gives their acts.
	 */
	private static int lista() throws Exception {
		return ((RetornoOKDemissaoExoneracao) executa("SUB_PRI_LIST_DEMISSAO_EXONERACAO", "tipoDemissaoDispensaExoneracao",
			new Long(3))).getLstExoneracao().size();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		DemissaoExoneracao primeira = inclui(demissao("1/2015"));
		DemissaoExoneracao segunda = inclui(demissao("2/2015"));
		// The stored demissão shares its id with its AtoPessoal.
		assertEquals(segunda.getAtoPessoal().getId(), segunda.getId());
		assertEquals(2, lista());
		assertEquals(2, ((ListTableRetornoOK) executa("SUB_LIST_DEMISSAO_EXONERACAO", "servidor", servidor)).getListResults().size());

		// The act's number and the public numeroAto are changed together, keeping both copies in
		// step.
		segunda.getAtoPessoal().setNumeroAto("3/2015");
		segunda.numeroAto = "3/2015";
		segunda.setIndicativoDebitoAdministracaoPublica(true);
		executa("SUB_ALTERAR_DEMISSAO_EXONERACAO", "demissaoExoneracao", segunda, "atoPessoal", segunda.getAtoPessoal());
		// After the change, a new 3/2015 collides with segunda and is checked against code 2540; a
		// fresh act with the same number is passed alongside it.
		esperaErro(2540L, "SUB_INCLUIR_DEMISSAO_EXONERACAO", "demissaoExoneracao", demissao("3/2015"), "atoPessoal",
			ato("3/2015", 3));
		DemissaoExoneracao semNumero = demissao("4/2015");
		// Only the public field is blanked while the act keeps 4/2015, so the rejection checked
		// with code 2530 follows from that field alone.
		semNumero.numeroAto = "";
		esperaErro(2530L, "SUB_INCLUIR_DEMISSAO_EXONERACAO", "demissaoExoneracao", semNumero, "atoPessoal", semNumero.getAtoPessoal());

		executa("SUB_EXCLUIR_DEMISSAO_EXONERACAO", "demissaoExoneracao", primeira, "atoPessoal", primeira.getAtoPessoal());
		// Removing primeira leaves only segunda listed.
		assertEquals(1, lista());
	}

	@Test
	public void removeComAsReintegracoes() throws Exception {
		// Uses act numbers that the other test does not, since both tests share the servidor.
		DemissaoExoneracao demissao = inclui(demissao("20/2015"));
		AtoPessoal atoReintegracao = ato("21/2015", 8);
		atoReintegracao.setIdentificadorUnidadeGestora(UG);
		// The reintegração act is saved directly with grava, not through a manager function, and
		// its id then becomes the reintegração's id.
		grava(atoReintegracao);
		ReintegracaoReadmissao reintegracao = new ReintegracaoReadmissao();
		reintegracao.setId(atoReintegracao.getId());
		reintegracao.setAtoPessoal(atoReintegracao);
		reintegracao.setDemissaoExoneracao(demissao);
		reintegracao.setIdentificadorUnidadeGestora(UG);
		grava(reintegracao);

		// Before removal, the map counts one linked AtoPessoal and one ReintegracaoReadmissao.
		Map relacionamentos = ((RetornoOKDemissaoExoneracao) executa("SUB_MAP_RELACIONAMENTO_DEMISSAOEXONERACAO",
			"DemissaoExoneracao", demissao)).getRelacionamentoDemissaoExoneracao();
		assertEquals(new Integer(1), relacionamentos.get(AtoPessoal.class));
		assertEquals(new Integer(1), relacionamentos.get(ReintegracaoReadmissao.class));

		executa("SUB_EXCLUIR_DEMISSAO_EXONERACAO", "demissaoExoneracao", demissao, "atoPessoal", demissao.getAtoPessoal());
		relacionamentos = ((RetornoOKDemissaoExoneracao) executa("SUB_MAP_RELACIONAMENTO_DEMISSAOEXONERACAO",
			"DemissaoExoneracao", demissao)).getRelacionamentoDemissaoExoneracao();
		// After the demissão is removed, both counts are zero, so what was linked to it went with
		// it.
		assertEquals(new Integer(0), relacionamentos.get(AtoPessoal.class));
		assertEquals(new Integer(0), relacionamentos.get(ReintegracaoReadmissao.class));
	}
}
