/*
 * Checks the lookups that serve the accounting screens' basic tables, each called through executa
 * with its function name and, where needed, name-value parameters, with the list results unwrapped
 * from ListTableRetornoOK. The rows the shipped tables lack are saved once for the whole class
 * before any test, so the expected counts include them: second types for several tables, two unit
 * specification types, three despesa details and two bank accounts of the unit.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaBancariaExt.RetornoOKContaBancariaExt;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The basic tables of the accounting screens, through the managers that serve their lookups. */
public class TabelasBasicasContabeisImplTest extends ManagerTestSupport {

	/**
	 * Runs once for the class, so every test sees these rows and the counts below depend on them.
	 */
	@BeforeClass
	public static void criaTabelas() throws Exception {
		// the second tipo de dívida, de movimento de bens and de conta bancária beside the shipped first
		grava(tipo(new Tipodivida(), 2), tipo(new TipoMovimentoBens(), 2), tipo(new TipoContaBancaria(), 2),
			tipo(new TipoEspecificacaoUnidadeGestora(), 1), tipo(new TipoEspecificacaoUnidadeGestora(), 2),
			detalhamento(9101, 1, 2), detalhamento(9102, 2, 2), detalhamento(9103, 1, 1));
		// Bank 1 account 123 and bank 104 account 4567-8 are the two the unit's list counts.
		grava(contaBancaria(1, "123"), contaBancaria(104, "4567-8"));
		CargoDados.texto("10/2015");
		CargoDados.texto("11/2015");
	}

	/** A detail of element 11 (a shipped row) in the esfera. */
	private static DetalhamentoElementoDespesa detalhamento(long id, int codigo, long esfera) {
		// tipo sets the code and the id is then set on its own, so details with equal codes, 9101
		// and 9103, stay separate rows.
		DetalhamentoElementoDespesa detalhamento = tipo(new DetalhamentoElementoDespesa(), codigo);
		detalhamento.setId(id);
		detalhamento.setIdentificadorElementoDespesa(11);
		detalhamento.setIdentificadorTipoEsfera(esfera);
		return detalhamento;
	}

	private static ContaBancariaExt contaBancaria(int banco, String conta) throws Exception {
		// The key packs bank, agency and account into fixed widths: bank 104 and account 4567-8
		// give 0104, 001234 and nine spaces then 4567-8.
		ContaBancariaExt contaBancaria = new ContaBancariaExt(String.format("%04d%06d%15s", banco, 1234, conta));
		contaBancaria.setNomeConta("Conta " + conta);
		contaBancaria.setIdentificadorUnidadeGestora(UG);
		return contaBancaria;
	}

	/** The bank accounts of the unit, and the full record of one known by bank, agency and account. */
	@Test
	public void contasBancariasDaUnidade() throws Exception {
		// Exactly the two accounts saved above come back.
		assertEquals(2, lista("SUB_LIST_CONTA_BANCARIA_EXT_LUPA").size());
		RetornoOKContaBancariaExt retorno = (RetornoOKContaBancariaExt) executa("SUB_LOAD_CONTA_BANCARIA", "ContaBancariaExt",
			contaBancaria(104, "4567-8"));
		assertEquals("Conta 4567-8", retorno.getContaBancariaExt().getNomeConta());
		// An account that was never saved, 99 in bank 104, loads to a result whose account is
		// null.
		assertNull(((RetornoOKContaBancariaExt) executa("SUB_LOAD_CONTA_BANCARIA", "ContaBancariaExt",
			contaBancaria(104, "99"))).getContaBancariaExt());
	}

	private static List lista(String function, Object... parametros) throws Exception {
		return ((ListTableRetornoOK) executa(function, parametros)).getListResults();
	}

	private static int codigo(Object linha) {
		// Each row is cast to TabelaBasica to read its code, so a row of any other class fails
		// here.
		return ((TabelaBasica) linha).getCodigo();
	}

	@Test
	public void listaCadaTabela() throws Exception {
		assertEquals(2, lista("SUB_LIST_TIPO_LANCAMENTO").size());
		assertEquals(3, lista("SUB_LIST_TIPO_MOVIMENTO_CONTABIL").size());
		assertEquals(2, lista("SUB_LIST_TIPO_CONTA_CONTABIL").size());
		assertEquals(2, lista("SUB_LIST_TIPO_DIVIDA").size());
		assertEquals(2, lista("SUB_LIST_NATUREZA_SALDO").size());
		assertEquals(2, lista("SUB_LIST_TIPO_MOVIMENTO_BENS").size());
		// the shipped 1, the stored 2 and the shipped default type (0, in force from 2014)
		assertEquals(3, lista("SUB_LIST_TIPO_CONTA_BANCARIA").size());
		assertEquals(2, lista("SUB_LIST_TIPO_ESPECIFICACAO_UG").size());
		assertEquals(7, lista("SUB_LIST_TIPO_MOVIMENTO_DIVIDA").size());
		assertEquals(2, lista("SUB_LIST_TIPO_PESSOA").size());
		assertEquals(2, lista("SUB_LIST_NUMERO_LEI").size());
	}

	/** A code the table does not hold, or one that is no number, answers a single null. */
	@Test
	public void buscaPeloCodigo() throws Exception {
		// Each lookup answers a list whose first row carries the requested code.
		assertEquals(2, codigo(lista("SUB_GET_TIPO_CONTA_BANCARIA_BY_CODIGO", "codigoTipoContaBancaria", new Integer(2)).get(0)));
		assertEquals(1, codigo(lista("SUB_GET_TIPO_ESPECIFICACAO_UG_BY_CODIGO", "codigoTipoEspecificacaoUG", new Integer(1)).get(0)));
		// The element id is given as the string 41 here and as the Long 91 below, and both find a
		// row.
		assertEquals(41, codigo(lista("SUB_GET_ELEMENTO_DESPESA", "idElementoDespesa", "41").get(0)));
		assertEquals(ElementoDespesa.class, lista("SUB_GET_ELEMENTO_DESPESA", "idElementoDespesa", new Long(91)).get(0).getClass());
		// Id 12 finds no element, and the list holds a single null, as does the non-numeric code x
		// below.
		assertNull(lista("SUB_GET_ELEMENTO_DESPESA", "idElementoDespesa", "12").get(0));
		assertNull(lista("SUB_TIPOTEXTO_CHAVEUNICA", "codigoTipoTextoJuridico", "x").get(0));
	}

	/** The details of an element are those of the unit's esfera (municipal). */
	@Test
	public void detalhamentosDoElementoNaEsferaDaUnidade() throws Exception {
		// Of the details saved, 9101 and 9102 are in esfera 2 and 9103 is in esfera 1; only two
		// are listed, so esfera 2 is the unit's.
		assertEquals(2, lista("SUB_LIST_DETALHE_ELEMENTO_DESPESA", "elementoDespesa", new Long(11)).size());
		// Element 0 has no details and gives an empty list, not a null entry.
		assertEquals(0, lista("SUB_LIST_DETALHE_ELEMENTO_DESPESA", "elementoDespesa", new Integer(0)).size());
		// Codes go in as strings; detail 1 of element 11 exists in both esferas, and 9101, the
		// esfera 2 one, is returned.
		DetalhamentoElementoDespesa detalhamento = (DetalhamentoElementoDespesa) lista("SUB_GET_DETALHAMENTO_ELEMENTO_DESPESA_BY_CODIGO",
			"codigoDetalhamentoElemento", "1", "codigoElementoDespesa", "11").get(0);
		assertEquals(9101, detalhamento.getId());
	}
}
