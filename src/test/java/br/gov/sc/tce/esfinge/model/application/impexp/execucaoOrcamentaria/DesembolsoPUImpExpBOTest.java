/*
 * Stores an empenho with a pagamento of 1000 and two PU accounts, then imports desembolso lines
 * that name accounts in dotted form. Only the line with an unstored account should be refused, and
 * export must return the other two in order.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.pagamento;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class DesembolsoPUImpExpBOTest extends ImpExpTestSupport {

	private static String desembolso(String conta) {
		// Each line pays 500 on empenho 1 of unit 00001, so the two accepted lines add up to the
		// 1000 paid.
		return linha("00001", 5, "0000000000000001", 16, "", 16, "07052015", 8, conta, 21, "", 50, "0000000000500,00", 16);
	}

	/** A pagamento of 1000 paid from two accounts. */
	@Test
	public void importaEExportaDesembolsos() throws Exception {
		Empenho empenho = empenho(1, 1000);
		pagamento(empenho, null, "NL1", 1000);
		// 111130100 and 111140100 hold the digits of the dotted codes used below;
		// "1.1.1.1.3.99.00" matches neither.
		grava(contaPU(111130100, true, 1, 0), contaPU(111140100, true, 1, 0));
		String primeiro = desembolso("1.1.1.1.3.01.00");
		String segundo = desembolso("1.1.1.1.4.01.00");
		assertEquals(Arrays.asList("2:1640"), importa(new DesembolsoPUImpExpBO(SESSAO, UG), primeiro, desembolso("1.1.1.1.3.99.00"), segundo));
		assertEquals(Arrays.asList(primeiro, segundo), exporta(new DesembolsoPUImpExpBO(SESSAO, UG)));
	}
}
