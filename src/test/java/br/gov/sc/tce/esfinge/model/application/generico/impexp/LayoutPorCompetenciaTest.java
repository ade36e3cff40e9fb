/*
 * Round-trips one line through a handler after fixing which competência is released, to show the
 * layout follows the released one. libera rewrites the Competencia rows in its own session, the
 * record a line refers to is stored first with grava, and importa must then report no errors while
 * exporta gives back the very same line.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.atoJuridico.AtoJuridicoDados.convenio;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ParticipanteConvenioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DespesaEspecialPessoalImpExpBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.util.Arrays;
import java.util.Iterator;

import net.sf.hibernate.Session;

import org.junit.Test;

/** The layout follows the released competência, and a record's own competência may leave a field out. */
public class LayoutPorCompetenciaTest extends ImpExpTestSupport {

	/** Makes the competência the released one. */
	private static void libera(int numero) throws Exception {
		// Every Competencia found is marked unreleased, and these loaded objects are written at
		// the commit, so the new row saved below is the only released one among them.
		Session session = SfingeHibernateSession.getSession("preparo");
		for (Iterator it = session.find("from Competencia").iterator(); it.hasNext();)
			((Competencia) it.next()).setIndicativoLiberada(false);
		Competencia competencia = new Competencia();
		competencia.setNumeroCompetencia(numero);
		competencia.setIndicativoLiberada(true);
		session.save(competencia);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
	}

	/** Before 2008 the unidade orçamentária is 4 digits wide. */
	@Test
	public void usaOLayoutDaCompetenciaLiberada() throws Exception {
		// The empenho numbered 7 under unidade orçamentária 1 is stored first, matching the values
		// the despesa line carries.
		libera(200712);
		Empenho empenho = new Empenho();
		empenho.setNumeroEmpenho(7);
		empenho.setCodigoUnidadeOrcamentaria(1);
		empenho.setDataEmpenho(data(2007, 11, 5));
		empenho.setIdentificadorUnidadeGestora(UG);
		grava(empenho);
		// The unidade orçamentária takes 4 characters, 0001, and the last 16-wide field is blank.
		String despesa = linha("0001", 4, "0000000000000007", 16, "Dezembro de 2007", 100, "0000000000100,00", 16, "", 16);
		assertEquals(Arrays.asList(), importa(new DespesaEspecialPessoalImpExpBO(SESSAO, UG), despesa));
		assertEquals(Arrays.asList(despesa), exporta(new DespesaEspecialPessoalImpExpBO(SESSAO, UG)));
	}

	/** A participant of a convênio of 2008 is written with a blank superior convênio, a column of the released competência's layout. */
	@Test
	public void deixaEmBrancoOCampoQueORegistroNaoTem() throws Exception {
		libera(201503);
		TextoJuridico texto = new TextoJuridico();
		texto.setNumeroLegislacao("CV8");
		texto.setTipoTextoJuridico(tipo(new TipoTextoJuridico(), 6));
		texto.setIdentificadorUnidadeGestora(UG);
		Convenio convenio = convenio(texto, null);
		// The convênio's competência, 200812, differs from the released 201503; the exported line
		// must still carry the 16-wide column, left blank.
		convenio.setCompetencia(200812);
		convenio.setIdentificadorUnidadeGestora(UG);
		grava(texto, convenio);
		// The fields after the convênio number and the blank column, each followed by its width;
		// the same string is expected back on export.
		String resto = linha("11222333000181", 14, "01", 2, "Participante", 100, "0000000000500,00", 16, "0050,00", 7);
		assertEquals(Arrays.asList(), importa(new ParticipanteConvenioImpExpBO(SESSAO, UG), linha("CV8", 16, "", 16) + resto));
		assertEquals(Arrays.asList(linha("CV8", 16, "", 16) + resto), exporta(new ParticipanteConvenioImpExpBO(SESSAO, UG)));
	}
}
