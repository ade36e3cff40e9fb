/*
 * Stores one concurso with its edital, one etapa and one especialidade of a stored cargo before
 * the program starts, then drives the screens as a user would: the concurso list, the result
 * screen opened from the especialidade, and the result table kept on the list panel. Each step of
 * the single test acts on the state the step before left behind, so the included, altered and
 * removed results are all checked against the same list panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.concurso;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Concurso;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.EtapaConcurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.AtoPessoalTelas;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.resultadoConcurso.FrmCadResultadoConcurso;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Concursos screen opened from the menu: a concurso picked shows its etapas and especialidades,
 * and two results of the especialidade are included, listed, one altered and one removed.
 */
public class ResultadoConcursoTelaTest extends AtoPessoalTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		TextoJuridico edital = new TextoJuridico();
		edital.setNumeroLegislacao("Edital 1/2015");
		edital.setIdentificadorUnidadeGestora(UG);
		Concurso concurso = new Concurso();
		concurso.setTextoJuridico(edital);
		concurso.setTipoEdital(tipo(new TipoEdital(), 1));
		concurso.setIdentificadorUnidadeGestora(UG);
		EtapaConcurso etapa = new EtapaConcurso();
		etapa.setConcurso(concurso);
		etapa.setNumeroSequencialEtapa(1);
		etapa.setDescricaoEtapa("Prova escrita");
		etapa.setIdentificadorUnidadeGestora(UG);
		Especialidade especialidade = new Especialidade();
		especialidade.setConcurso(concurso);
		especialidade.setCargo(gravaCargo("10", "Professor"));
		especialidade.setNumeroEspecialidade(1);
		especialidade.setCompetencia(COMPETENCIA);
		especialidade.setIdentificadorUnidadeGestora(UG);
		// The four objects are passed so that each comes after the ones it references: the edital,
		// then the concurso, then the etapa and especialidade that point to the concurso.
		grava(edital, concurso, etapa, especialidade);
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		clicaMenu("Concursos").terminou();
		JInternalFrame lista = tela(FrmConcursoPri.class);
		PnlConcursoPri pnlLista = (PnlConcursoPri) procura(lista, PnlConcursoPri.class);
		escolheNaLista(lista, "LIST_CONCURSO", 0);
		// The panel's tables are taken in the order found; the assertions below expect the etapas
		// in the first and the especialidades in the second.
		JTable[] tabelas = todos(pnlLista, JTable.class).toArray(new JTable[0]);
		assertEquals("[[1, Prova escrita]]", linhas(tabelas[0]));
		assertEquals("[[1, 10,  - ]]", linhas(tabelas[1]));
		selecionaLinha(tabelas[1], 0);
		clica(lista, "ABRIR_RESULTADO_CONCURSO").terminou();
		JInternalFrame cadastro = tela(FrmCadResultadoConcurso.class);

		// The list row shows the fourth, first and third values typed, in that order: "1", "10"
		// and "Ana" give [1, 10, Ana], as the assertion after the second include checks.
		digita(cadastro, "10", "11144477735", "Ana", "1");
		clica(cadastro, "INCLUIR_RESULTADO_CONCURSO").terminou();
		clica(cadastro, "NOVO_RESULTADO_CONCURSO").terminou();
		digita(cadastro, "20", "52998224725", "Bia", "2");
		clica(cadastro, "INCLUIR_RESULTADO_CONCURSO").terminou();
		assertEquals("[[1, 10, Ana], [2, 20, Bia]]", linhas(pnlLista.getJtblResultadoConcurso()));

		// Only the third field changes. The record on screen is the last one included, so Bia
		// becomes Bia Souza while Ana stays.
		digita(cadastro, null, null, "Bia Souza");
		clica(cadastro, "ALTERAR_RESULTADO_CONCURSO").terminou();
		assertEquals("[[1, 10, Ana], [2, 20, Bia Souza]]", linhas(pnlLista.getJtblResultadoConcurso()));

		// Removal acts on the record still on screen, Bia Souza, and waits for the confirmation
		// dialog, which must appear before it can be answered.
		JDialog confirmacao = clica(cadastro, "EXCLUIR_RESULTADO_CONCURSO").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[1, 10, Ana]]", linhas(pnlLista.getJtblResultadoConcurso()));
	}
}
