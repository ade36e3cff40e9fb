package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso;

import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.empenho;
import static br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.ExecucaoDados.pagamento;
import static br.gov.sc.tce.esfinge.model.application.registrosContabeis.ContabilDados.contaPU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.ExecucaoTelas;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento.FrmLiqPagamentoPri;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos.FrmCadPagamentos;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import net.sf.hibernate.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The desembolsos of a pagamento, opened from the pagamento's screen in 2015: one of an account
 * with no conta corrente (picked after a bank account, whose hidden banco and agência fields the
 * CPF is later typed past) and one of an account whose conta corrente is a credor's CPF, both
 * listed in the pagamento's screen, one altered and one removed.
 */
public class DesembolsoTelaTest extends ExecucaoTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
		Session session = SfingeHibernateSession.getSession("preparo");
		session.save(contaPU(111101000, true, 1, 0));
		session.save(contaPU(111102000, true, 1, 6));
		session.save(contaPU(111103000, true, 1, 5));
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");
		pagamento(empenho(30, 1000), null, "NL-1", 100);
	}

	private static JInternalFrame abreDesembolso(JInternalFrame pagamento) throws Exception {
		clica(pagamento, "ABRIR_DESEMBOLSO").terminou();
		return tela(FrmCadDesembolsoPU.class);
	}

	@Test(timeout = 120000)
	public void incluiListaAlteraERemove() throws Exception {
		JInternalFrame lista = abreMenu("Pagamentos de empenho", FrmLiqPagamentoPri.class);
		selecionaLinha(tabela(lista, 0), 0);
		selecionaLinha(tabela(lista, 3), 0);
		clica(lista, "ABRIR_PAGAMENTO").terminou();
		JInternalFrame pagamento = tela(FrmCadPagamentos.class);
		JTable desembolsos = tabela(pagamento, 0);

		JInternalFrame desembolso = abreDesembolso(pagamento);
		escolheNaLista(desembolso, "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", 2);
		escolheNaLista(desembolso, "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", 0);
		digita(desembolso, JNumberTextField.class, "60,00");
		clica(desembolso, "INCLUIR_DESEMBOLSO_PU").terminou();
		clica(desembolso, "NOVO_DESEMBOLSO").terminou();
		escolheNaLista(desembolso, "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", 1);
		digita(desembolso, JNumberTextField.class, "40,00", null, null, "11144477735");
		clica(desembolso, "INCLUIR_DESEMBOLSO_PU").terminou();
		fecha(desembolso);
		assertEquals("[[1.1.1.1.0.10.00, Conta 111101000, , R$ 60,00], [1.1.1.1.0.20.00, Conta 111102000, 11144477735, R$ 40,00]]",
			linhas(desembolsos));

		selecionaLinha(desembolsos, 0);
		desembolso = abreDesembolso(pagamento);
		digita(desembolso, JNumberTextField.class, "65,00");
		clica(desembolso, "ALTERAR_DESEMBOLSO_PU").terminou();
		assertEquals("[[1.1.1.1.0.10.00, Conta 111101000, , R$ 65,00], [1.1.1.1.0.20.00, Conta 111102000, 11144477735, R$ 40,00]]",
			linhas(desembolsos));

		JDialog confirmacao = clica(desembolso, "EXCLUIR_DESEMBOLSO_PU").espera();
		assertNotNull("a confirmation", confirmacao);
		responde(confirmacao, JOptionPane.YES_OPTION);
		esperaFim();
		assertEquals("[[1.1.1.1.0.20.00, Conta 111102000, 11144477735, R$ 40,00]]", linhas(desembolsos));
	}
}
