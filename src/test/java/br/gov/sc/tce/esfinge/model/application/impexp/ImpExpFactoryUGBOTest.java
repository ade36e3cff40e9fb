/*
 * Builds the file catalogue with ImpExpFactoryUGBO for a given unit and competência and checks it
 * for the municipal unit 1 and for an estadual modular unit created once for the class. arquivos
 * turns each handler into a FILE:Handler string, so the municipal list for 201503 is compared
 * entry by entry and in order, while the other cases check membership and relative positions.
 */
package br.gov.sc.tce.esfinge.model.application.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.hibernate.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/** The catalogue of the files of a municipal unit (the tests' unit 1) and of an estadual modular one, on two competências. */
public class ImpExpFactoryUGBOTest extends ManagerTestSupport {

	/**
	 * Id and code of the second unit, created by criaUnidadeEstadual beside the tests' unit 1.
	 */
	private static final int UG_ESTADUAL = 2;

	@BeforeClass
	public static void criaUnidadeEstadual() throws Exception {
		// Runs once before both tests; the ente and the unidade gestora are saved together, with
		// the unit pointing to the ente, and the esfera and unit types are loaded by their ids
		// from the preparo session.
		Session session = SfingeHibernateSession.getSession("preparo");
		Ente ente = new Ente();
		ente.setIdentificador(UG_ESTADUAL);
		ente.setNomeEnte("Estado de teste");
		ente.setTipoEsfera((TipoEsfera) session.load(TipoEsfera.class, new Long(1)));
		UnidadeGestora ug = new UnidadeGestora();
		ug.setId(UG_ESTADUAL);
		ug.setCodigoUnidade(UG_ESTADUAL);
		ug.setSiglaUnidade("SET");
		ug.setNomeUnidade("Secretaria de teste");
		ug.setTipoUnidade((TipoUnidade) session.load(TipoUnidade.class, new Integer(1)));
		ug.setEnte(ente);
		grava(ente, ug);
	}

	/** The catalogue's files of the unit in the competência, in order, each as FILE:Handler. */
	private static List<String> arquivos(int ug, int competencia) throws Exception {
		List<String> nomes = new ArrayList<String>();
		// The competência is passed both to the constructor and to getListaImpExp; for example
		// SERVIDOR.TXT with ServidorImpExpBO becomes SERVIDOR:ServidorImpExpBO.
		for (Object handler : new ImpExpFactoryUGBO(SESSAO, ug, competencia).getListaImpExp(competencia))
			nomes.add(((ImpExpConfigBO) handler).getNomeArquivoIntermediario().replace(".TXT", ":") + handler.getClass().getSimpleName());
		return nomes;
	}

	/** From 2015 a municipal unit sends no budget-execution or accounting file; in 2009 it sent those of the plano único. */
	@Test
	public void listaOsArquivosDeUmaUnidadeMunicipal() throws Exception {
		// Equality on the whole list fixes both the 27 files and their order for 201503.
		assertEquals(Arrays.asList("TEXTOJURIDICO:TextoJuridicoImpExpBO", "ARQUIVOTEXTO:ArquivoTextoImpExpBO", "PUBLICIDADE:PublicidadeImpExpBO",
			"COMISSAOLICITACAO:ComissaoLicitacaoImpExpBO", "MEMBROCOMISSAOLICITACAO:MembroComissaoLicitacaoImpExpBO", "RESPONSAVEL:ResponsavelImpExpBO",
			"PROCESSOLICITATORIO:ProcessoLicitatorio2009ImpExpBO", "CONVIDADOLICITACAO:ConvidadoLicitacaoImpExpBO", "ITEMLICITACAO:ItemLicitacaoImpExpBO",
			"PARTICIPANTELICITACAO:ParticipanteLicitacaoImpExpBO", "COTACAO:CotacaoImpExpBO", "BLOQUEIOORCAMENTARIO:BloqueioOrcamentarioImpExpBO",
			"CONTRATO:ContratoImpExpBO", "CONVENIO:ConvenioImpExpBO", "PARTICIPANTECONVENIO:ParticipanteConvenioImpExpBO",
			"ATUALIZACAOCARGO:AtualizacaoCargoImpExpBO", "CONCURSO:ConcursoImpExpBO", "ESPECIALIDADE:EspecialidadeImpExpBO",
			"RESULTADOCONCURSO:ResultadoConcursoImpExpBO", "DESISTENCIAPOSSE:DesistenciaPosseImpExpBO", "SERVIDOR:ServidorImpExpBO",
			"ADMISSAONOMEACAO:AdmissaoNomeacao2009ImpExpBO", "CONTRATACAO:Contratacao2009ImpExpBO", "DEMISSAOEXONERACAO:DemissaoExoneracaoImpExpBO",
			"REENQUADRAMENTO:ReenquadramentoImpExpBO", "QUADROVAGAS:QuadroVagasImpExpBO", "INIDONEIDADE:InidoneidadeImpExpBO"), arquivos(UG, 201503));
		List<String> em2009 = arquivos(UG, 200905);
		// For 2009 only membership is checked: the three plano único files must be there and the
		// two files named below must not.
		assertTrue(em2009.containsAll(Arrays.asList("MOVIMENTOCONTABILPLANOUNICO:MovimentoContabilPUImpExpBO", "RESTOSPAGAR:RestosAPagarOutraUGImpExpBO",
			"DESEMBOLSOPLANOUNICO:DesembolsoPUImpExpBO")));
		assertFalse(em2009.contains("CONTACONTABIL:ContaContabilImpExpBO") || em2009.contains("REFORCOEMPENHO:ReforcoEmpenhoImpExpBO"));
	}

	/** An estadual modular unit sends its own plan's files, and from 2015 the empenhos but no desembolsos. */
	@Test
	public void listaOsArquivosDeUmaUnidadeEstadualModular() throws Exception {
		// The 2015 list must hold these four files and leave DESEMBOLSO out.
		List<String> em2015 = arquivos(UG_ESTADUAL, 201503);
		assertTrue(em2015.containsAll(Arrays.asList("EMPENHO:EmpenhoImpExpBO", "RESTOSPAGAR:RestosAPagarImpExpBO", "REFORCOEMPENHO:ReforcoEmpenhoImpExpBO",
			"DOCUMENTOCOMPROBATORIO:DocumentoComprobatorioImpExpBO")));
		assertFalse(em2015.contains("DESEMBOLSO:DesembolsoImpExpBO"));
		List<String> em2009 = arquivos(UG_ESTADUAL, 200905);
		// In 2009 the position checks require CONTACONTABIL before MOVIMENTOCONTABIL and
		// PAGAMENTOEMPENHO before DESEMBOLSO, so any change to the catalogue must keep those pairs
		// in that order.
		assertTrue(em2009.indexOf("CONTACONTABIL:ContaContabilImpExpBO") < em2009.indexOf("MOVIMENTOCONTABIL:MovimentoContabilImpExpBO"));
		assertTrue(em2009.indexOf("PAGAMENTOEMPENHO:PagamentoEmpenhoImpExpBO") < em2009.indexOf("DESEMBOLSO:DesembolsoImpExpBO"));
		assertFalse(em2009.contains("TOMADACONTASESPECIAL:TomadaContasEspecialImpExpBO"));
	}
}
