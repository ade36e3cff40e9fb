/*
 * What the screens see of the conta corrente of a plano único account: the account's conta
 * corrente type and the competência pick the manipulador that edits it in the panel's cells (for
 * the conta bancária, the one of the competência's rules: before 2009, 2009 to 2012, from 2013),
 * and every call goes to that manipulador. An account with no conta corrente type, or a type no
 * manipulador edits, has no conta corrente: no cell shows and its conta corrente is null.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.IContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;

public class FacedeManipuladorPnlContasCorrentes {

	private final PnlCadBaseContasCorrentesPUView pnlBaseCC;
	private ManipuladorBaseContasCorrentes manipulador;

	public FacedeManipuladorPnlContasCorrentes(PnlCadBaseContasCorrentesPUView pnlBaseCC) {
		this.pnlBaseCC = pnlBaseCC;
	}

	/** The competência is the panel's; setCodContaCorrente receives the record's with the type. */
	public FacedeManipuladorPnlContasCorrentes(PnlCadBaseContasCorrentesPUView pnlBaseCC, int competencia) {
		this(pnlBaseCC);
	}

	/** Takes the manipulador of the type in the competência (yyyyBB); a null type takes none. */
	public void setCodContaCorrente(TipoContaCorrente tipo, long competencia) {
		manipulador = tipo == null ? null : manipulador(tipo.getCodigo(), (int) competencia);
	}

	private ManipuladorBaseContasCorrentes manipulador(int tipo, int competencia) {
		switch (tipo) {
		case IContaCorrente.CELULA_RECEITA:
			return new ManipuladorReceita(pnlBaseCC, competencia);
		case IContaCorrente.DESTINACAO_RECURSOS:
			return new ManipuladorCelulaBase(pnlBaseCC, competencia);
		case IContaCorrente.CELULA_DESPESA:
			return new ManipuladorDespesa(pnlBaseCC, competencia);
		case IContaCorrente.FONTE_RECURSO_ABERTURA_CREDITO:
			return new ManipuladorFonteRecursoAbertCredito(pnlBaseCC, competencia);
		case IContaCorrente.CONTA_BANCARIA:
			if (competencia < 200901)
				return new ManipuladorContaBancaria(pnlBaseCC, competencia);
			if (competencia < 201301)
				return new ManipuladorContaBancaria2009(pnlBaseCC, competencia);
			return new ManipuladorContaBancaria2013(pnlBaseCC, competencia);
		case IContaCorrente.CREDOR:
			return new ManipuladorCredor(pnlBaseCC, competencia);
		case IContaCorrente.EMPENHO:
			return new ManipuladorEmpenho(pnlBaseCC, competencia);
		case IContaCorrente.DEDUCAO_RECEITA:
			return new ManipuladorDeducao(pnlBaseCC, competencia);
		case IContaCorrente.ESPECIFICACAO_UG:
			return new ManipuladorEspecifUnidadeGestora(pnlBaseCC, competencia);
		case IContaCorrente.PRECATORIO:
			return new ManipuladorPrecatorio(pnlBaseCC, competencia);
		case IContaCorrente.DIVIDA_FUNDADA:
			return new ManipuladorDividaFundada(pnlBaseCC, competencia);
		case IContaCorrente.RESPONSAVEL_DANO_PATRIMONIO:
			return new ManipuladorResponsavelDanoPatrimonio(pnlBaseCC, competencia);
		case IContaCorrente.CONSORCIO:
			return new ManipuladorConsorcio(pnlBaseCC, competencia);
		case IContaCorrente.CONTRATO_CONVENIO:
			return new ManipuladorContratoConvenio(pnlBaseCC, competencia);
		case IContaCorrente.DIVIDA_MOBILIARIA:
			return new ManipuladorDividaMobiliaria(pnlBaseCC, competencia);
		case IContaCorrente.ANO_CREDOR:
			return new ManipuladorAnoCredor(pnlBaseCC, competencia);
		case IContaCorrente.DESTINACAO_CREDOR:
			return new ManipuladorDestinacaoCredor(pnlBaseCC, competencia);
		default:
			return null;
		}
	}

	/** Shows the cell of the manipulador's type, or none. */
	public void visibleComponents() {
		if (manipulador != null)
			manipulador.visibleComponents();
		else
			pnlBaseCC.setVisibleNenhum();
	}

	/** The conta corrente the cell's fields make up; null when the account has none. */
	public String getContaCorrente() {
		if (manipulador == null)
			return null;
		atualiza();
		return manipulador.getContaCorrente();
	}

	public void setContaCorrente(String contaCorrente) throws SfingeApplicationException {
		if (manipulador != null)
			manipulador.setContaCorrente(contaCorrente);
	}

	public void validateField() throws SfingeValidateException {
		if (manipulador != null) {
			atualiza();
			manipulador.validateField();
		}
	}

	/** The manipulador reads the fields typed in before it builds or checks the conta corrente. */
	private void atualiza() {
		manipulador.atualizaInteiros();
		manipulador.atualizaStrings();
	}

	public void setEnabled(boolean enabled) {
		if (manipulador != null)
			manipulador.setEnabled(enabled);
	}

	public boolean sendCursorToInvalidField(long messageCode) {
		return manipulador != null && manipulador.sendCursorToInvalidField(messageCode);
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (manipulador != null)
			manipulador.recieveObjectFromTable(listTableObject, command);
	}

	public void deselectObjectFromTable(String command) {
		if (manipulador != null)
			manipulador.deselectObjectFromTable(command);
	}

	public void clearFields() {
		if (manipulador != null)
			manipulador.clearFields();
	}
}
