package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.restos;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

/** The accounting files, each with its own accounts and records. */
public class RegistrosContabeisImpExpTest extends ImpExpTestSupport {

	private static String cancelamento(String empenho) {
		return linha("00003", 5, "2007", 4, empenho, 16, "0000000000000000", 16, "10052015", 8, "Prescrição", 255,
			"0000000000100,00", 16, "0000000000050,00", 16);
	}

	@Test
	public void importaEExportaCancelamentosDeRestosAPagar() throws Exception {
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2007, 12, null));
		executa("SUB_RESTOS_A_PAGAR_INCLUIR", "saveObject", restos(2007, 13, null));
		String primeiro = cancelamento("0000000000000012");
		String segundo = cancelamento("0000000000000013");
		assertEquals(Arrays.asList("2:1629"),
			importa(new CancelamentoRestosAPagarImpExpBO(SESSAO, UG), primeiro, cancelamento("0000000000000099"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new CancelamentoRestosAPagarImpExpBO(SESSAO, UG)));
	}

	private static String movimentoBensPU(String anoMes) {
		return linha("1.4.2.1.1.01.00", 21, "", 50, "01", 2, anoMes, 6, "0000000000100,00", 16);
	}

	@Test
	public void importaEExportaMovimentosDeBensDoPlanoUnico() throws Exception {
		grava(contaPU(142110100, true, 2, 0), tipo(new TipoMovimentoBens(), 1));
		String maio = movimentoBensPU("201505");
		String junho = movimentoBensPU("201506");
		assertEquals(Arrays.asList("2:51097"), importa(new MovimentoBensPUImpExpBO(SESSAO, UG), maio, movimentoBensPU("201513"), junho));
		assertEquals(Arrays.asList(maio, junho), exporta(new MovimentoBensPUImpExpBO(SESSAO, UG)));
	}
}
