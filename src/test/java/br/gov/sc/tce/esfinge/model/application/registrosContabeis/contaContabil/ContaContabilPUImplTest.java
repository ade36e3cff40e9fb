package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Credor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The plano único of accounts as each screen offers it, and the contas correntes its accounts ask for. */
public class ContaContabilPUImplTest extends ManagerTestSupport {

	private static final int FINANCEIRO = 1;
	private static final int PATRIMONIAL = 2;
	private static final int CONTA_BANCARIA = 5;
	private static final int CREDOR = 6;

	private static ContaContabilPlanoUnico banco;
	private static ContaContabilPlanoUnico credor;

	/** Beside the shipped plan, whose bank and credor accounts these are, a deactivated account and two others. */
	@BeforeClass
	public static void criaContas() throws Exception {
		banco = contaPU(111120100, true, FINANCEIRO, CONTA_BANCARIA);
		credor = contaPU(211110100, true, FINANCEIRO, CREDOR);
		ContaContabilPlanoUnico desativada = contaPU(142910100, true, PATRIMONIAL, 0);
		desativada.setDataDesativacao(data(2014, 12, 31));
		grava(desativada, contaPU(115220100, true, PATRIMONIAL, 0), contaPU(142100000, false, PATRIMONIAL, 0));
	}

	private static String codigos(String function) throws Exception {
		StringBuffer codigos = new StringBuffer();
		for (Iterator it = lista(function).iterator(); it.hasNext();) {
			ContaContabilPlanoUnico conta = (ContaContabilPlanoUnico) it.next();
			codigos.append(conta.getCodigo() / 100000).append(conta.getStatus() == ContaContabilPlanoUnico.STATUS_DESATIVA ? "d " : " ");
		}
		return codigos.toString().trim();
	}

	/** Each screen gets the analytic accounts of its groups in force, in code order. */
	@Test
	public void contasDeCadaTela() throws Exception {
		assertEquals("1111 1111 1152", codigos("SUB_LIST_CONTA_CONTABIL_TIPO_APLICACAO_FINANCEIRA_PU"));
		assertEquals("1421", codigos("SUB_LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_BENS_PU"));
		assertEquals("1111 1111 1152 1421 2111 3000 3339 4000 4132 9000 9132", codigos("SUB_LIST_CONTA_CONTABIL_TIPO_MOVIMENTO_CONTABIL_PU"));
		// sistema F only; the receita's (class 4) since 201107
		assertEquals("1111 1111 2111 4132", codigos("SUB_LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU"));
		// the whole plan: those in force, then the deactivated ones
		assertEquals("1111 1111 1152 1421 1421 2111 3000 3339 4000 4132 9000 9132 1429d", codigos("SUB_LIST_CONTA_CONTABIL_PU"));
	}

	/** The conta corrente text is read as the kind the account asks for. */
	@Test
	public void contaCorrenteDoTipoDaConta() throws Exception {
		assertTrue(ContaContabilPUBO.hasContaCorrente(credor));
		assertEquals(Credor.class, ContaContabilPUBO.extraiContaCorrente("11144477735", credor, COMPETENCIA).getClass());
		String contaBancaria = "0001" + "001234" + "          12345";
		// the bank accounts of 2009 to 2012; from 2013 they carry the destinação de recursos too
		assertEquals(ContaBancariaExt.class, ContaContabilPUBO.extraiContaCorrente(contaBancaria, banco, 201201).getClass());
		esperaContaCorrenteInvalida(contaBancaria, banco);
		ContaContabilPlanoUnico semContaCorrente = contaPU(411110100, true, PATRIMONIAL, 0);
		assertFalse(ContaContabilPUBO.hasContaCorrente(semContaCorrente));
		esperaContaCorrenteInvalida("11144477735", semContaCorrente);
	}

	private static void esperaContaCorrenteInvalida(String contaCorrente, ContaContabilPlanoUnico conta) {
		try {
			ContaContabilPUBO.extraiContaCorrente(contaCorrente, conta, COMPETENCIA);
			fail(contaCorrente);
		} catch (SfingeBusinessException e) {
			assertEquals(51488L, e.getErrorCode());
		}
	}
}
