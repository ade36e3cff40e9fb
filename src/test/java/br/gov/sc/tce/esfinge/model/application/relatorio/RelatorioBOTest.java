/*
 * Fills reports through their BO classes and checks the texts of the filled JasperReports print:
 * boards of directors, debts and expense by classification. The diretoria and dívida tests also
 * store a row of another competência and assert that its texts are absent. textos flattens every
 * text element of every page into one list in print order. The tests then find a row by the index
 * of its first cell and compare the cells after it as a sublist. Those assertions therefore depend
 * on the column order and row order of each report layout.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

/** Each report filled from the unit's rows of one competência, through its BO as the main window runs it. */
public class RelatorioBOTest extends ManagerTestSupport {

	/**
	 * Checks the report call's message code before extracting texts, so a failed report stops the
	 * test here rather than at a later text lookup.
	 */
	private static List<String> textos(RetornoOKRelatorio retorno) {
		assertEquals(6904L, retorno.getMessageCode());
		return textos(retorno.getJasperPrint());
	}

	/** The texts of the filled report, page after page. */
	public static List<String> textos(JasperPrint relatorio) {
		List<String> textos = new ArrayList<String>();
		// Walks pages in order and, within each, elements in their stored order. Only JRPrintText
		// elements contribute, through getFullText, so non-text elements add nothing.
		for (Iterator p = relatorio.getPages().iterator(); p.hasNext();)
			for (Iterator e = ((JRPrintPage) p.next()).getElements().iterator(); e.hasNext();) {
				JRPrintElement elemento = (JRPrintElement) e.next();
				if (elemento instanceof JRPrintText)
					textos.add(((JRPrintText) elemento).getFullText());
			}
		return textos;
	}

	/**
	 * Every date falls in month mes except the end of management, in 2017. So the boards are told
	 * apart by month: mes 5 gives 02/05/2015, 10/05/2015, 09/05/2017 and 11/05/2015.
	 */
	private static DiretoriaEmpresa diretoria(int mes, int competencia) {
		DiretoriaEmpresa diretoria = new DiretoriaEmpresa();
		diretoria.setDataEleicao(data(2015, mes, 2));
		diretoria.setDataInicioGestao(data(2015, mes, 10));
		diretoria.setDataFimGestao(data(2017, mes, 9));
		diretoria.setDataPosse(data(2015, mes, 11));
		diretoria.setCompetencia(competencia);
		diretoria.setIdentificadorUnidadeGestora(UG);
		return diretoria;
	}

	@Test
	public void diretoriaEmpresaListaAsDiretoriasDaCompetencia() throws Exception {
		// Two boards in COMPETENCIA, for May and June, and one in 201502, for March. The March
		// start date, 10/03/2015, is the marker checked for absence.
		grava(diretoria(5, COMPETENCIA), diretoria(6, COMPETENCIA), diretoria(3, 201502));
		List<String> textos = textos(new RelatorioDiretoriaEmpresaBO(SESSAO, UG).geraRelatorio(COMPETENCIA));
		assertTrue(textos.contains("Diretoria Empresa"));
		// The header formats the competência as month/year.
		assertTrue(textos.contains("Competência: 03/2015"));
		assertTrue(textos.containsAll(List.of("02/05/2015", "10/05/2015", "09/05/2017", "11/05/2015", "10/06/2015", "11/06/2015")));
		// the board of another competência stays out
		assertFalse(textos.contains("10/03/2015"));

		// a competência with no board: the header alone
		textos = textos(new RelatorioDiretoriaEmpresaBO(SESSAO, UG).geraRelatorio(201501));
		// 201501 has no stored board, so neither the March nor the May marker date appears.
		assertTrue(textos.contains("Competência: 01/2015"));
		assertFalse(textos.contains("10/03/2015"));
		assertFalse(textos.contains("10/05/2015"));
	}

	/**
	 * The authorised value is twice the contracted one, so 1500.25 prints as R$ 3.000,50
	 * authorised and R$ 1.500,25 contracted.
	 */
	private static Divida divida(String contrato, Tipodivida tipo, int competencia, double valor) {
		Divida divida = new Divida();
		divida.setNumerocontratodivida(contrato);
		// Stored as a number; the report prints it masked as 11.222.333/0001-81.
		divida.setNumerocnpjcontratado(11222333000181L);
		divida.setTipodivida(tipo);
		divida.setNumeroleiautorizativa("100");
		divida.setDataleiautorizativa(data(2015, 1, 10));
		divida.setValorautorizado(valor * 2);
		divida.setValorcontratado(valor);
		divida.setCompetencia(competencia);
		divida.setIdentificadorUnidadeGestora(UG);
		return divida;
	}

	@Test
	public void dividaListaAsDividasDaCompetencia() throws Exception {
		// The debt type has code 2, which the report prints in the third cell of each row.
		Tipodivida tipo = tipo(new Tipodivida(), 2);
		grava(tipo, divida("C-1", tipo, COMPETENCIA, 1500.25), divida("C-2", tipo, COMPETENCIA, 300), divida("C-3", tipo, 201502, 70));
		List<String> textos = textos(new RelatorioDividaBO(SESSAO, UG).geraRelatorio(COMPETENCIA));
		assertTrue(textos.contains("Dívida"));
		// C-1 anchors the row; the seven cells from it must match in column order, and C-2 must
		// follow at once, so the report lists C-1 before C-2.
		int linha = textos.indexOf("C-1");
		assertEquals(List.of("C-1", "11.222.333/0001-81", "2", "100", "10/01/2015", "R$ 3.000,50", "R$ 1.500,25"), textos.subList(linha, linha + 7));
		assertEquals(List.of("C-2", "11.222.333/0001-81", "2", "100", "10/01/2015", "R$ 600,00", "R$ 300,00"), textos.subList(linha + 7, linha + 14));
		// C-3 belongs to 201502 and must stay out.
		assertFalse(textos.contains("C-3"));
	}

	/** An empenho of the competência classified 3.3.71.elemento (shipped rows). */
	private static Empenho empenho(long numero, int elemento, double valor) {
		// Categoria 3, grupo 3, modalidade 71 and the given elemento make up the code
		// 3.3.71.elemento that the report prints; only the ids are set on these table beans.
		Empenho empenho = new Empenho();
		empenho.setNumeroEmpenho(numero);
		empenho.setDataEmpenho(data(2015, 5, 4));
		empenho.setValorEmpenho(valor);
		empenho.setCompetencia(COMPETENCIA);
		empenho.setIdentificadorUnidadeGestora(UG);
		CategoriaEconomicaDespesa categoria = new CategoriaEconomicaDespesa();
		categoria.setId(3);
		empenho.setCategoriaEconomicaDespesa(categoria);
		GrupoNaturezaDespesa grupo = new GrupoNaturezaDespesa();
		grupo.setId(3);
		empenho.setGrupoNaturezaDespesa(grupo);
		ModalidadeAplicacao modalidade = new ModalidadeAplicacao();
		modalidade.setId(71);
		empenho.setModalidadeAplicacao(modalidade);
		ElementoDespesa elementoDespesa = new ElementoDespesa();
		elementoDespesa.setId(elemento);
		empenho.setElementoDespesa(elementoDespesa);
		return empenho;
	}

	/** One line a classification code, with the empenhos of the competência and of its year, less their estornos. */
	@Test
	public void despesaPorNaturezaSomaOsEmpenhosDeCadaCodigo() throws Exception {
		Empenho empenho = empenho(1, 41, 1000);
		EstornoEmpenho estorno = new EstornoEmpenho();
		estorno.setEmpenho(empenho);
		estorno.setNumeroEstorno(1);
		estorno.setValorEstorno(200);
		estorno.setCompetencia(COMPETENCIA);
		estorno.setIdentificadorUnidadeGestora(UG);
		grava(empenho, empenho(2, 42, 500), estorno);

		List<String> textos = textos(new RelatorioDespesaPorNaturezaBO(SESSAO, UG).geraRelatorio(COMPETENCIA));
		int linha = textos.indexOf("3.3.71.41");
		// Both value cells hold the same sum because the empenhos and the estorno all fall in
		// COMPETENCIA, which also lies in its year.
		assertEquals(List.of("3.3.71.41", "Elemento 41, sujeito a prestação de contas", "R$ 800,00", "R$ 800,00"), textos.subList(linha, linha + 4));
		assertEquals(List.of("3.3.71.42", "Elemento 42, sujeito a prestação de contas", "R$ 500,00", "R$ 500,00"), textos.subList(linha + 4, linha + 8));
	}
}
