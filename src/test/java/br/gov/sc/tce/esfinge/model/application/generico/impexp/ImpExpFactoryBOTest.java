/*
 * Registers four handler entries in an anonymous catalogue and checks which of them getListaImpExp
 * returns for three competências. The filters are set per entry by addAno, addBimestre and
 * addTipoAplicacao, and the expected lists come out in ascending order of each entry's first
 * argument (15, 20, 30), not in the order of registration.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ProventosImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.QuadroVagasImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ServidorImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.TempoServicoImpExpBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The catalogue's filters, for the test's municipal unit of tipo de aplicação 1. */
public class ImpExpFactoryBOTest extends ManagerTestSupport {

	/**
	 * Turns the catalogue's handlers into their classes, keeping their order, so the lists can be
	 * compared with equals.
	 */
	private static List<Class<?>> handlers(ImpExpFactoryBO catalogo, int competencia) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Object handler : catalogo.getListaImpExp(competencia))
			classes.add(handler.getClass());
		return classes;
	}

	@Test
	public void listaOsArquivosDaUnidadeNaCompetencia() throws Exception {
		ImpExpFactoryBO catalogo = new ImpExpFactoryBO(SESSAO, UG) {
			{
				// The tipo de aplicação list "2, 1 " with its blanks still matches unit type 1,
				// since this entry appears for every competência; the QUADROVAGAS entry, limited
				// to 7 and 8, never does.
				add(20, "SERVIDOR.TXT", ServidorImpExpBO.class, addBimestre(true), addTipoAplicacao("2, 1 "));
				add(10, "QUADROVAGAS.TXT", QuadroVagasImpExpBO.class, addBimestre(true), addTipoAplicacao("7, 8"));
				// Only the sixth bimestre flag is set, and this entry appears for 201506 but not
				// for 201503.
				add(30, "TEMPOSERVICO.TXT", TempoServicoImpExpBO.class, addBimestre(false, false, false, false, false, true),
					addTipoAplicacao("1"));
				// Limited to 2016, this entry appears only for 201603, ahead of SERVIDOR because
				// of its lower first argument.
				add(15, "PROVENTOS.TXT", ProventosImpExpBO.class, addAno("2016"), addBimestre(true), addTipoAplicacao("1"));
			}
		};
		assertTrue(catalogo.isUGMunicipal());
		assertFalse(catalogo.isUGEstadualModular() || catalogo.isUGEmpresa() || catalogo.isUGEmpresaDependente());
		assertEquals(Arrays.asList(ServidorImpExpBO.class), handlers(catalogo, 201503));
		assertEquals(Arrays.asList(ServidorImpExpBO.class, TempoServicoImpExpBO.class), handlers(catalogo, 201506));
		assertEquals(Arrays.asList(ProventosImpExpBO.class, ServidorImpExpBO.class), handlers(catalogo, 201603));
	}
}
