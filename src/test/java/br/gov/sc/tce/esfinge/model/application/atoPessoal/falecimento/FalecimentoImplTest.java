/*
 * Covers the death acts of a servidor that is saved once per class and shared by both tests. Each
 * death is included as an empty Falecimento plus its AtoPessoal. The first test checks the two
 * lists, a change, a repeated act number, the pensão count and removal. The second adds a pensão
 * with a beneficiário, checks the servidor's list and the relationship map, then removes the death
 * and checks that no pensão is listed.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.PensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKFalecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKPensaoMorte;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class FalecimentoImplTest extends ManagerTestSupport {

	/** The type of act of the death, as the basic data ships it. */
	private static final long TIPO_FALECIMENTO = 12L;

	/**
	 * Set once in criaServidor and used by every act and by listaDoServidor.
	 */
	private static Servidor servidor;

	@BeforeClass
	public static void criaServidor() throws Exception {
		servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor de teste");
		servidor.setIdentificadorUnidadeGestora(UG);
		grava(servidor);
	}

	/**
	 * Builds an act that is not yet stored, with fixed publication and start dates and its tipo
	 * set by id only.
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

	/**
	 * An empty Falecimento is sent; the one returned carries the id, which the first test checks
	 * equals its act's id.
	 */
	private static Falecimento inclui(String numero) throws Exception {
		return ((RetornoOKFalecimento) executa("SUB_INCLUIR_FALECIMENTO", "falecimento", new Falecimento(), "atoPessoal",
			ato(numero, TIPO_FALECIMENTO))).getFalecimento();
	}

	private static int lista() throws Exception {
		return ((RetornoOKFalecimento) executa("SUB_PRI_LIST_FALECIMENTO")).getLstFalecimento().size();
	}

	/**
	 * Lists by the shared servidor's id, so it sees the deaths of both tests.
	 */
	private static int listaDoServidor() throws Exception {
		return ((ListTableRetornoOK) executa("SUB_LIST_FALECIMENTO", "idServidor", new Long(servidor.getId()))).getListResults().size();
	}

	private static Map relacionamentos(Falecimento falecimento) throws Exception {
		return ((RetornoOKFalecimento) executa("SUB_MAP_RELACIONAMENTO_FALECIMENTO", "Falecimento", falecimento))
			.getRelacionamentoFalecimento();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		Falecimento primeiro = inclui("1/2015");
		Falecimento segundo = inclui("2/2015");
		assertEquals(segundo.getAtoPessoal().getId(), segundo.getId());
		assertEquals(2, lista());
		assertEquals(2, listaDoServidor());

		segundo.getAtoPessoal().setNumeroAto("3/2015");
		executa("SUB_ALTERAR_FALECIMENTO", "falecimento", segundo, "atoPessoal", segundo.getAtoPessoal());
		// 3/2015 now belongs to segundo, so including it again is checked against code 3402.
		esperaErro(3402L, "SUB_INCLUIR_FALECIMENTO", "falecimento", new Falecimento(), "atoPessoal", ato("3/2015", TIPO_FALECIMENTO));
		// No pensão refers to segundo yet.
		assertEquals(new Integer(0), relacionamentos(segundo).get(PensaoMorte.class));

		executa("SUB_EXCLUIR_FALECIMENTO", "falecimento", primeiro, "atoPessoal", primeiro.getAtoPessoal());
		// Removing primeiro leaves one listed.
		assertEquals(1, lista());
	}

	/** A death's pensões, with their beneficiários, are counted and removed with it. */
	@Test
	public void removeComAsPensoes() throws Exception {
		Falecimento falecimento = inclui("10/2015");
		// The count is taken before the pensão is added, so the check below compares against it
		// rather than a fixed number.
		int doServidor = listaDoServidor();
		PensaoMorte pensao = new PensaoMorte();
		pensao.setFalecimento(falecimento);
		// The pensão's own act, with tipo 13, is not saved beforehand; it travels inside the
		// pensão to SUB_INCLUIR_PENSAO_MORTE.
		pensao.setAtoPessoal(ato("11/2015", 13));
		pensao.setCompetencia(COMPETENCIA);
		pensao = ((RetornoOKPensaoMorte) executa("SUB_INCLUIR_PENSAO_MORTE", "pensaoMorte", pensao)).getPensaoMorte();
		BeneficiarioPensao beneficiario = new BeneficiarioPensao();
		beneficiario.setPensaoMorte(pensao);
		beneficiario.setNumeroSequencialCota(1);
		beneficiario.setDataRequerimento(data(2015, 5, 2));
		beneficiario.setIdentificadorUnidadeGestora(UG);
		// The beneficiário is saved directly with grava and points at the pensão returned by the
		// include.
		grava(beneficiario);
		// The servidor's list offers only the deaths no pensão uses yet.
		assertEquals(doServidor - 1, listaDoServidor());

		Map relacionamentos = relacionamentos(falecimento);
		// One pensão and one beneficiário are counted against the death.
		assertEquals(new Integer(1), relacionamentos.get(PensaoMorte.class));
		assertEquals(new Integer(1), relacionamentos.get(BeneficiarioPensao.class));

		executa("SUB_EXCLUIR_FALECIMENTO", "falecimento", falecimento, "atoPessoal", falecimento.getAtoPessoal());
		// No pensão is listed after the death is removed, so its pensão went with it.
		assertEquals(0, ((RetornoOKPensaoMorte) executa("SUB_PRI_LIST_PENSAO_MORTE")).getLstPensaoMorte().size());
	}
}
