/*
 * Checks the Util helpers against fixed examples: the dates that bound a competência, CPF and CNPJ
 * check digits and their formatting, and reading and writing amounts in Brazilian notation.
 */
package br.gov.sc.tce.esfinge.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilTest {

	/**
	 * Competência 201503 runs from 1 May to 30 June 2015, and 201506 ends on 31 December, so each
	 * competência is a two-month period. GregorianCalendar months are zero-based, so (2015, 4, 1)
	 * is 1 May, and 23:00 on 30 June is still inside.
	 */
	@Test
	public void competenciaIsATwoMonthPeriod() {
		assertEquals(20150501L, Util.getInicioCompetencia(201503));
		assertEquals(20150630L, Util.getFimCompetencia(201503));
		assertEquals(20151231L, Util.getFimCompetencia(201506));
		assertTrue(Util.verificaPeriodoCompetencia(201503, new GregorianCalendar(2015, 4, 1).getTime()));
		assertTrue(Util.verificaPeriodoCompetencia(201503, new GregorianCalendar(2015, 5, 30, 23, 0).getTime()));
		assertFalse(Util.verificaPeriodoCompetencia(201503, new GregorianCalendar(2015, 3, 30).getTime()));
		assertFalse(Util.verificaPeriodoCompetencia(201503, new GregorianCalendar(2015, 6, 1).getTime()));
		// 30 June is the last day of 201503 and does not count as later. 1 July does.
		assertFalse(Util.isDataMaiorFimPeriodoCompetencia(201503, new GregorianCalendar(2015, 5, 30).getTime()));
		assertTrue(Util.isDataMaiorFimPeriodoCompetencia(201503, new GregorianCalendar(2015, 6, 1).getTime()));
	}

	@Test
	public void cpfAndCnpjCheckDigitsWithOrWithoutLeadingZeros() {
		// Ten digits pass, with the leading zero left out, and so does punctuation. A wrong check
		// digit, eleven equal digits and twelve digits all fail.
		assertTrue(Util.validaCPF("52998224725"));
		assertTrue(Util.validaCPF("1234567890"));
		assertTrue(Util.validaCPF("012.345.678-90"));
		assertFalse(Util.validaCPF("52998224726"));
		assertFalse(Util.validaCPF("11111111111"));
		assertFalse(Util.validaCPF("529982247250"));
		assertTrue(Util.validaCGC("11222333000181"));
		// A twelve-digit CNPJ is accepted as the fourteen-digit one with its leading zeros left
		// out.
		assertTrue(Util.validaCGC("191000000035"));
		assertFalse(Util.validaCGC("11222333000182"));
		assertEquals("11.222.333/0001-81", Util.formataCGC_CPF(11222333000181L));
		assertEquals("529.982.247-25", Util.formataCGC_CPF(52998224725L));
	}

	@Test
	public void amountsAreWrittenAndReadInBrazilianFormat() {
		assertEquals("R$ 1.300,00", Util.formataCurrency(1300));
		// Both the comma-decimal text with R$ and thousands dots and a dot-decimal number are
		// read. Text that is not a number gives 0.
		assertEquals(1300.5, Util.isDouble("R$ 1.300,50"), 0.001);
		assertEquals(12.5, Util.isDouble("12.50"), 0.001);
		assertEquals(0D, Util.isDouble("doze"), 0);
		assertFalse(Util.validateStrDouble("1,2,3"));
	}
}
