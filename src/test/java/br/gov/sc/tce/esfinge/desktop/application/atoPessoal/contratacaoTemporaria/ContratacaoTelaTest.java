/*
 * Starts the program, stores two contratações temporárias for one servidor through the manager,
 * and checks that the list opened from the menu shows both, each with the act number and the
 * servidor's code and name.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.contratacaoTemporaria;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Contratacao;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.AtoPessoalTelas;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Contratações temporárias list opened from the menu shows the unit's contratações. */
public class ContratacaoTelaTest extends AtoPessoalTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		// The data here is stored after the program starts, and the test only reads it once the
		// list is opened from the menu.
		iniciaPrograma();
		TipoAtoPessoal tipo = new TipoAtoPessoal();
		tipo.setId(2);
		Servidor servidor = gravaServidor("100", "Ana");
		inclui("1/2015", tipo, servidor);
		inclui("2/2015", tipo, servidor);
	}

	/**
	 * Builds an AtoPessoal and the Contratação that wraps it, both in COMPETENCIA, and stores them
	 * with one SUB_INCLUIR_CONTRATACAO call whose only parameter is "contratacao". The two calls
	 * differ only in the act number.
	 */
	private static void inclui(String numero, TipoAtoPessoal tipo, Servidor servidor) throws Exception {
		AtoPessoal ato = new AtoPessoal();
		ato.setNumeroAto(numero);
		ato.setTipoAtoPessoal(tipo);
		ato.setServidor(servidor);
		ato.setCompetencia(COMPETENCIA);
		Contratacao contratacao = new Contratacao();
		contratacao.setAtoPessoal(ato);
		contratacao.setCompetencia(COMPETENCIA);
		// GregorianCalendar months start at 0, so 4 here is May: the act is dated 4 May 2015 and
		// the health report 2 May 2015.
		contratacao.setDatadoAto(new GregorianCalendar(2015, 4, 4).getTime());
		contratacao.setDataLaudoSaude(new GregorianCalendar(2015, 4, 2).getTime());
		contratacao.setDescricaoHabilitacaoEscolaridade("Ensino médio");
		TipoTextoJuridico contrato = new TipoTextoJuridico();
		contrato.setId(8);
		contratacao.setTipoTextoJuridico(contrato);
		Entrada entrada = new Entrada("preparo", UG, "SUB_INCLUIR_CONTRATACAO");
		entrada.addParameter("contratacao", contratacao);
		SfingeManager.execute(entrada);
	}

	@Test(timeout = 120000)
	public void listaAsContratacoes() throws Exception {
		clicaMenu("Contratações temporárias").terminou();
		PnlContratacaoPri lista = (PnlContratacaoPri) procura(tela(FrmContratacaoPri.class), PnlContratacaoPri.class);
		assertEquals("[[1/2015, 100, Ana], [2/2015, 100, Ana]]", linhas(lista.getJtblContratacao()));
	}
}
