/*
 * Tests the dívida and movimento de dívida functions and the check that reconciles a competência's
 * movements with the plano único accounts. Dívidas are added through a helper that asserts 20530,
 * and movements through one that asserts 20630. Both helpers return the objects from the return,
 * which are later altered and removed. The first test follows a dívida through its movements to
 * its removal. The second saves an account movement and runs MovimentoDividaBO directly,
 * collecting its errors in a list.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.MOVIMENTO;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentodivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.DividaRetornoOk;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.MovimentodividaRetornoOk;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoDivida.MovimentoDividaBO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Dívidas, their movements, and the reconciliation of the movements with the plano único accounts. */
public class DividaImplTest extends ManagerTestSupport {

	/**
	 * Built once per class and shared by every dívida the helper creates.
	 */
	private static final Tipodivida TIPO = tipo(new Tipodivida(), 1);

	/**
	 * Creates a dívida with a fixed lei autorizativa, CNPJ and contracted value of 5000; only the
	 * contract number varies, and no competência is set here.
	 */
	private static Divida inclui(String contrato) throws Exception {
		Divida divida = new Divida();
		divida.setNumerocontratodivida(contrato);
		divida.setNumeroleiautorizativa("100");
		divida.setDataleiautorizativa(data(2015, 1, 10));
		divida.setNumerocnpjcontratado(11222333000181L);
		divida.setTipodivida(TIPO);
		divida.setValorcontratado(5000);
		// The dívida taken from the return is used afterwards, so later alterations act on what
		// was saved.
		DividaRetornoOk retorno = (DividaRetornoOk) executa("SUB_DIVIDA_INCLUIR", "saveObject", divida);
		assertEquals(20530L, retorno.getMessageCode());
		return retorno.getObject();
	}

	/**
	 * Adds a movement of the given type dated 2015-05-(type): type 1 falls on 1 May and type 4 on
	 * 4 May, so each type gets its own date.
	 */
	private static MovimentoDivida movimenta(Divida divida, int tipo, double valor) throws Exception {
		MovimentoDivida movimento = new MovimentoDivida();
		movimento.setDivida(divida);
		movimento.setDataMovimento(data(2015, 5, tipo));
		movimento.setTipomovimentodivida(tipo(new Tipomovimentodivida(), tipo));
		movimento.setValorMovimentacao(valor);
		MovimentodividaRetornoOk retorno = (MovimentodividaRetornoOk) executa("SUB_MOVIMENTO_DIVIDA_INCLUIR", "saveObject", movimento);
		assertEquals(20630L, retorno.getMessageCode());
		return retorno.getObject();
	}

	@Test
	public void incluiListaAlteraERemoveComOsMovimentos() throws Exception {
		int dividas = lista("SUB_LIST_DIVIDA").size();
		Divida primeira = inclui("CT-1");
		inclui("CT-2");
		// The helper set no competência, yet the returned dívida must carry COMPETENCIA.
		assertEquals(COMPETENCIA, primeira.getCompetencia());
		assertEquals(dividas + 2, lista("SUB_LIST_DIVIDA").size());
		// Including the already saved dívida again must fail with 1636.
		esperaErro(1636L, "SUB_DIVIDA_INCLUIR", "saveObject", primeira);

		MovimentoDivida movimento = movimenta(primeira, 1, 1000);
		movimenta(primeira, 4, 300);
		// Including the already saved movement again must fail with 1649.
		esperaErro(1649L, "SUB_MOVIMENTO_DIVIDA_INCLUIR", "saveObject", movimento);
		movimento.setValorMovimentacao(1200);
		assertEquals(20640L, executa("SUB_MOVIMENTO_DIVIDA_ALTERAR", "saveObject", movimento).getMessageCode());
		// The alteration to 1200 changes only the value, so the dívida still has 2 movements.
		assertEquals(2, lista("SUB_LIST_MOVIMENTO_DIVIDA", "divida", primeira).size());
		assertEquals(20650L, executa("SUB_MOVIMENTO_DIVIDA_EXCLUIR", "saveObject", movimento).getMessageCode());
		// After the type 1 movement is removed, the relationship map counts the one type 4
		// movement left.
		assertEquals(new Integer(1), ((DividaRetornoOk) executa("SUB_MAP_RELACIONAMENTO_DIVIDA", "divida", primeira)).getRelacionamento()
			.get(MovimentoDivida.class));

		primeira.setValorautorizado(6000);
		assertEquals(20540L, executa("SUB_DIVIDA_ALTERAR", "saveObject", primeira).getMessageCode());
		// the dívida goes with its movements
		assertEquals(20550L, executa("SUB_DIVIDA_EXCLUIR", "saveObject", primeira).getMessageCode());
		// Of the two dívidas added, only CT-2 remains, so the list stands at the baseline plus 1.
		assertEquals(dividas + 1, lista("SUB_LIST_DIVIDA").size());
	}

	/**
	 * The movements of the competência (types 1, 2, 3 and 8 add, 4, 5 and 9 subtract) must match
	 * the credits less the debits of the dívida accounts of the sistema patrimonial.
	 */
	@Test
	public void movimentosConferemComAsContasDaDivida() throws Exception {
		// Movements: type 2 adds 1000 and type 5 subtracts 300, a net of 700.
		Divida divida = inclui("CT-9");
		movimenta(divida, 2, 1000);
		movimenta(divida, 5, 300);
		ContaContabilPlanoUnico conta = contaPU(222110100, true, 2, 0);
		MovimentoContabilPlanoUnico movimento = new MovimentoContabilPlanoUnico();
		movimento.setContaContabilPlanoUnico(conta);
		movimento.setTipoMovimentoContabil(MOVIMENTO);
		// Credit 750 less debit 50 is also 700, so the check finds nothing.
		movimento.setValorCredito(750);
		movimento.setValorDebito(50);
		movimento.setCompetencia(COMPETENCIA);
		movimento.setIdentificadorUnidadeGestora(UG);
		grava(conta, movimento);
		assertEquals(0, verifica().size());

		// A type 8 movement adds 200, making 900 against the accounts' 700, and the first error
		// collected carries code 51324.
		movimenta(divida, 8, 200);
		List erros = verifica();
		assertEquals(51324L, ((SfingeBusinessException) erros.get(0)).getErrorCode());
	}

	/**
	 * Runs the reconciliation for SESSAO and UG, which adds its errors to the list passed in; the
	 * list is returned empty when everything matches.
	 */
	private static List verifica() throws Exception {
		List erros = new ArrayList();
		new MovimentoDividaBO(SESSAO, UG).verificarMovimentacaoDividaMunicipio2008(erros);
		return erros;
	}
}
