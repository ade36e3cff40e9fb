/*
 * Runs the conta contábil functions of the unit's own plan through executa and checks their
 * message codes and lists. Accounts are added through a helper that asserts code 20160. The lists
 * are then narrowed to the test's own codes by a prefix helper that yields a sorted string. One
 * test follows an account from inclusion to renaming and removal, another checks which accounts
 * may be superior, and a third counts what refers to an account and to its superior.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.conta;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.lista;
import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ContacontabilRetornoOk;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/** The unit's own plan of accounts: the conta contábil screen and the lists it and others pick from. */
public class ContaContabilImplTest extends ManagerTestSupport {

	/**
	 * Asserts the inclusion code 20160 and returns the account from the return object, which is
	 * the instance later altered, removed or linked.
	 */
	private static ContaContabil inclui(ContaContabil conta) throws Exception {
		ContacontabilRetornoOk retorno = (ContacontabilRetornoOk) executa("SUB_CONTA_CONTABIL_INCLUIR", "contaContabil", conta);
		assertEquals(20160L, retorno.getMessageCode());
		return retorno.getContacontabil();
	}

	@Test
	public void incluiListaAlteraERemove() throws Exception {
		// The list may already hold accounts, so counts are taken against this baseline; of the
		// three inclusions only 2 are listed, because the account created with false is not.
		int analiticas = lista("SUB_LIST_CONTA_CONTABIL").size();
		inclui(conta("1111", true, 3, 1));
		ContaContabil outra = inclui(conta("1112", true, 3, 0));
		inclui(conta("11", false, 2, 0));
		assertEquals(analiticas + 2, lista("SUB_LIST_CONTA_CONTABIL").size());

		// After the renaming, 1112 is found in the indicativo list by the name prefix Outra.
		outra.setNomeconta("Outra conta");
		assertEquals(20170L, executa("SUB_CONTA_CONTABIL_ALTERAR", "contaContabil", outra).getMessageCode());
		assertEquals("[1112]", codigos(lista("SUB_LIST_CONTA_CONTABIL_INDICATIVO"), "Outra"));
		// of the analytic accounts, only those of a bank type
		assertEquals("[1111]", codigos(lista("SUB_LIST_CONTA_CONTABIL_TIPO_CONTA_BANCARIA"), "11"));

		// Removing 1112 leaves the baseline plus 1, that is, 1111.
		assertEquals(20180L, executa("SUB_CONTA_CONTABIL_EXCLUIR", "contaContabil", outra).getMessageCode());
		assertEquals(analiticas + 1, lista("SUB_LIST_CONTA_CONTABIL").size());
	}

	/** Only synthetic accounts of a lower level may be an account's superior. */
	@Test
	public void contasSuperioresPossiveis() throws Exception {
		inclui(conta("2", false, 1, 0));
		inclui(conta("21", false, 2, 0));
		inclui(conta("211", true, 2, 0));
		// For 2111 at level 3, both 2 (level 1) and 21 (level 2) qualify, while 211 is left out by
		// its true flag; for 22 at level 2, 21 is not of a lower level, so only 2 remains.
		assertEquals("[2, 21]", codigos(lista("SUB_LIST_CONTA_CONTABIL_PARENT", "contaContabil", conta("2111", true, 3, 0)), "2"));
		assertEquals("[2]", codigos(lista("SUB_LIST_CONTA_CONTABIL_PARENT", "contaContabil", conta("22", false, 2, 0)), "2"));
	}

	/** The codes, in order, of the accounts whose code or name starts with the prefix. */
	private static String codigos(List contas, String prefixo) {
		// A TreeSet sorts the codes as strings and drops duplicates, so the text, such as [2, 21],
		// does not depend on the order the list comes back in.
		Set codigos = new TreeSet();
		for (Iterator it = contas.iterator(); it.hasNext();) {
			ContaContabil conta = (ContaContabil) it.next();
			// A match on either code or name counts, so a renamed account is found by its new
			// name.
			if (conta.getCodigoconta().startsWith(prefixo) || conta.getNomeconta().startsWith(prefixo))
				codigos.add(conta.getCodigoconta());
		}
		return codigos.toString();
	}

	/** What uses an account is counted before its removal. */
	@Test
	public void contaOQueUsaAConta() throws Exception {
		ContaContabil superior = inclui(conta("3", false, 1, 0));
		ContaContabil conta = conta("31", true, 2, 1);
		// The superior is linked before the inclusion, so the saved child refers to it.
		conta.setContasuperior(superior);
		conta = inclui(conta);
		LancamentoContabil lancamento = new LancamentoContabil();
		lancamento.setContacontabil(conta);
		lancamento.setNumeroslip("1");
		lancamento.setIdentificadorUnidadeGestora(UG);
		AplicacaoFinanceira aplicacao = new AplicacaoFinanceira();
		aplicacao.setContaContabil(conta);
		aplicacao.setIdentificadorUnidadeGestora(UG);
		// The lançamento and the aplicação both point at the child account and are saved in one
		// call.
		grava(lancamento, aplicacao);

		// The map is keyed by bean class with Integer counts; the superior is used by one account,
		// its child, and by no lançamento, since the lançamento on the child is not counted for
		// it.
		Map superiorUsa = relacionamentos(superior);
		assertEquals(new Integer(1), superiorUsa.get(ContaContabil.class));
		assertEquals(new Integer(0), superiorUsa.get(LancamentoContabil.class));
		// The child counts one lançamento and one aplicação, the two beans saved above.
		Map contaUsa = relacionamentos(conta);
		assertEquals(new Integer(1), contaUsa.get(LancamentoContabil.class));
		assertEquals(new Integer(1), contaUsa.get(AplicacaoFinanceira.class));
		// the shipped entry of the elenco de contas padrão
		assertEquals(1, lista("SUB_LIST_ELENCO_CONTA_PADRAO").size());
	}

	private static Map relacionamentos(ContaContabil conta) throws Exception {
		return ((ContacontabilRetornoOk) executa("SUB_MAP_RELACIONAMENTO_CONTACONTABIL", "contaContabil", conta)).getRelacionamentosContaContabil();
	}
}
