/*
 * Tests the conta-corrente beans: the account lines that TestContaCorrente prints, the parsing and
 * formatting of a ContaBancaria code, and the check of a DestinacaoRecursos code. For that check,
 * the test first stores basic-table rows in the Hibernate session named contaCorrente.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.sf.hibernate.Session;

import org.junit.Test;

public class ContaCorrenteTest {

	@Test
	public void testContaCorrentePrintsItsThreeAccounts() {
		// System.out is swapped for a buffer and restored in finally, so a main that throws does
		// not leave later tests writing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TestContaCorrente.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Carriage returns are stripped so the text matches under any line separator. Each account
		// is right-aligned in ten places: 12345 and 123456 are padded with spaces, and the
		// ten-digit one keeps its leading zero.
		assertEquals("[     12345]\n[    123456]\n[0123456789]\n", buffer.toString().replace("\r", ""));
	}

	@Test
	public void contaBancariaParsesAndFormatsBack() throws Exception {
		// toString gives back the 22-character code unchanged. The formatted form joins 0001,
		// 000123, 12345 and 01 with slashes and leaves out the five blanks.
		ContaBancaria conta = new ContaBancaria("0001000123     1234501");
		assertEquals("0001000123     1234501", conta.toString());
		assertEquals("0001/000123/12345/01", conta.getContaCorrenteFormatada());
		// Only SUB_LIST_TIPO_INIDONEIDADE is served. The check comes before the BO is built, so a
		// rejected call never reaches the finally block below.
		try {
			// A 15-character code is too short for its components and must fail with business
			// error 51316.
			new ContaBancaria("000100012312345");
			fail("a code shorter than its components was accepted");
		} catch (SfingeBusinessException e) {
			assertEquals(51316L, e.getErrorCode());
		}
	}

	@Test
	public void verificaComponentesLooksEachCodeUpInTheBasicTables() throws Exception {
		// The rows are committed in the session named contaCorrente, which is the name the checks
		// below are given.
		Session session = SfingeHibernateSession.getSession("contaCorrente");
		session.save(linha(new IndicadorUso(), 7));
		session.save(linha(new GrupoFontesRecursos(), 7));
		session.save(linha(new EspecificacaoFonteRecurso(), 77));
		session.save(linha(new DetalhamentoDestinacaoRecurso(), 777777));
		SfingeHibernateSession.commit("contaCorrente");

		// The check receives the unit, so esfera 2 reaches it through the unit's ente.
		TipoEsfera esfera = new TipoEsfera();
		esfera.setCodigo(2);
		Ente ente = new Ente();
		ente.setTipoEsfera(esfera);
		UnidadeGestora ug = new UnidadeGestora();
		ug.setEnte(ente);

		// The code 7777777777 is the four stored codes in order (7, 7, 77, 777777). In the second
		// code, 88 takes the place of 77, which no stored especificação has, giving 51321.
		new DestinacaoRecursos("7777777777").verificaComponentes("contaCorrente", 201503, ug);
		try {
			new DestinacaoRecursos("7788777777").verificaComponentes("contaCorrente", 201503, ug);
			fail("a fonte de recurso absent from its table was accepted");
		} catch (SfingeBusinessException e) {
			assertEquals(51321L, e.getErrorCode());
		}
	}

	private static TabelaBasica linha(TabelaBasica linha, int codigo) {
		// Identifiers are 9000 plus the last three digits of the code: 7 gives 9007, 77 gives 9077
		// and 777777 gives 9777.
		linha.setIdentificador(9000 + codigo % 1000);
		linha.setCodigo(codigo);
		linha.setDescricao("teste " + codigo);
		return linha;
	}
}
