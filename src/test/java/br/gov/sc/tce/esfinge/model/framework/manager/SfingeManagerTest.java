/*
 * Checks that SfingeManager.execute, given an Entrada naming a function no manager handles, throws
 * SfingeApplicationException with code 1305 instead of returning.
 */
package br.gov.sc.tce.esfinge.model.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;

import org.junit.Test;

public class SfingeManagerTest {

	@Test
	public void aFunctionNoManagerServesIsError1305() throws Exception {
		try {
			SfingeManager.execute(new Entrada("s", 1, "SUB_NO_MANAGER_SERVES_THIS"));
			fail("an unknown function was dispatched");
		} catch (SfingeApplicationException e) {
			assertEquals(1305L, e.getErrorCode());
		}
	}
}
