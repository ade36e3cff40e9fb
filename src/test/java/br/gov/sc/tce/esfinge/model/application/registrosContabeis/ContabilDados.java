package br.gov.sc.tce.esfinge.model.application.registrosContabeis;

import static br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados.tipo;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.SistemaContas;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

import java.util.List;

/**
 * Beans of the accounting tests, built as the screens send them; the basic-table rows they refer
 * to are the shipped ones, by identifier.
 */
public class ContabilDados extends ManagerTestSupport {

	public static final Tipolancamento CREDITO = tipo(new Tipolancamento(), 1);
	public static final Tipolancamento DEBITO = tipo(new Tipolancamento(), 2);
	public static final Tipomovimentocontabil MOVIMENTO = tipo(new Tipomovimentocontabil(), 2);

	/** An account of the unit's own plan, not saved; a bank account has tipo 1 or 2, 0 is none. */
	public static ContaContabil conta(String codigo, boolean analitica, int nivel, int tipoConta) {
		ContaContabil conta = new ContaContabil();
		conta.setCodigoconta(codigo);
		conta.setNomeconta("Conta " + codigo);
		conta.setIndicativocontaanalitica(analitica);
		conta.setNumeronivel(nivel);
		conta.setDataanocriacao(2015);
		conta.setCompetencia(COMPETENCIA);
		if (tipoConta > 0)
			conta.setTipocontacontabil(tipo(new Tipocontacontabil(), tipoConta));
		conta.setIdentificadorUnidadeGestora(UG);
		return conta;
	}

	/**
	 * An account of the plano único, not saved, of the sistema de contas (1 F ... 5 M); its
	 * identifier is its code, as the shipped accounts' are.
	 */
	public static ContaContabilPlanoUnico contaPU(int codigo, boolean analitica, int sistema, int tipoContaCorrente) {
		ContaContabilPlanoUnico conta = new ContaContabilPlanoUnico();
		conta.setIdentificador(codigo);
		conta.setCodigo(codigo);
		conta.setNomeConta("Conta " + codigo);
		conta.setIndicativoContaAnalitica(analitica);
		conta.setSistemaContas(tipo(new SistemaContas(), sistema));
		if (tipoContaCorrente > 0)
			conta.setTipoContaCorrente(tipo(new TipoContaCorrente(), tipoContaCorrente));
		return conta;
	}

	/** Restos a pagar of an empenho of the year (known by its numbers when empenho is null), not saved. */
	public static RestosAPagar restos(int anoEmpenho, long numeroEmpenho, Empenho empenho) {
		RestosAPagar restos = new RestosAPagar();
		restos.setAnoempenho(anoEmpenho);
		restos.setCodigoUnidadeOrcamentaria(3);
		restos.setNumeroEmpenho(numeroEmpenho);
		restos.setEmpenho(empenho);
		restos.setTipopessoa(tipo(new TipoPessoa(), 2));
		restos.setCodigocic(11222333000181L);
		restos.setNomecredor("Credor de teste");
		restos.setValorprocessado(1000);
		restos.setValornaoprocessado(500);
		restos.setCompetencia(COMPETENCIA);
		return restos;
	}

	public static List lista(String function, Object... parametros) throws Exception {
		return ((ListTableRetornoOK) executa(function, parametros)).getListResults();
	}
}
