package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.*;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.util.Arrays;

import net.sf.hibernate.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The admissões and contratações as registered before 2009, with 200812 the released competência:
 * servidor 100, cargo C1 and the vencimento A/1/1 from 2008.
 */
public class AtoPessoal2008ImpExpTest extends ImpExpTestSupport {

	/**
	 * The cargo columns are "01", C1 and a date, 26 characters in all.
	 */
	private static final String CARGO = linha("01", 2, "C1", 16, "04052015", 8);

	@BeforeClass
	public static void liberaDezembroDe2008() throws Exception {
		// This session runs before criaCargo and grava, and is committed and closed before they
		// store anything.
		Session session = SfingeHibernateSession.getSession("preparo");
		((Competencia) session.createCriteria(Competencia.class).list().get(0)).setIndicativoLiberada(false);
		Competencia competencia = new Competencia();
		competencia.setNumeroCompetencia(200812);
		competencia.setIndicativoLiberada(true);
		session.save(competencia);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");

		criaCargo("C1", 1);
		Servidor servidor = new Servidor();
		servidor.setNumeroMatricula("100");
		servidor.setNomeServidor("Servidor 100");
		servidor.setIdentificadorUnidadeGestora(UG);
		VencimentoCargo vencimento = new VencimentoCargo();
		vencimento.setCodigoGrupo("A");
		vencimento.setCodigoReferencia("1");
		vencimento.setCodigoNivel("1");
		vencimento.setDataInicioVigenciaVencimento(data(2008, 1, 1));
		vencimento.setIdentificadorUnidadeGestora(UG);
		grava(servidor, vencimento);
	}

	private static String ato(String numero, String tipo, String matricula) {
		// An act is its number, type, publication date 10/12/2008, start date 01/12/2008 and
		// matrícula, 50 characters, followed by the cargo columns.
		return linha(numero, 16, tipo, 2, "10122008", 8, "01122008", 8, matricula, 16) + CARGO;
	}

	@Test
	public void importaEExportaAdmissoes() throws Exception {
		String primeira = ato("A1", "01", "100") + linha("A", 16, "1", 16, "1", 16, "", 27);
		String segunda = ato("A2", "01", "100") + linha("A", 16, "1", 16, "1", 16, "", 27);
		// The refused admissão names matrícula 999, for which no servidor is stored.
		String semServidor = ato("A3", "01", "999") + linha("A", 16, "1", 16, "1", 16, "", 27);
		assertEquals(Arrays.asList("2:3020"), importa(new AdmissaoNomeacaoImpExpBO(SESSAO, UG), primeira, semServidor, segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new AdmissaoNomeacaoImpExpBO(SESSAO, UG)));
	}

	private static String contratacao(String numero, String tipo) {
		return ato(numero, tipo, "100") + linha("", 27, "12345", 16, "001", 8, "01122008", 8, "30112009", 8, "Magistério", 255, "", 100,
			"", 8, "Lei 3/2008", 255, "0000000001800,00", 16);
	}

	@Test
	public void importaEExportaContratacoes() throws Exception {
		String primeira = contratacao("CT1", "02");
		String segunda = contratacao("CT2", "02");
		// The refused contratação has type 99, while the accepted ones have 02.
		assertEquals(Arrays.asList("2:1031"), importa(new ContratacaoImpExpBO(SESSAO, UG), primeira, contratacao("CT3", "99"), segunda));
		assertEquals(Arrays.asList(primeira, segunda), exporta(new ContratacaoImpExpBO(SESSAO, UG)));
	}
}
