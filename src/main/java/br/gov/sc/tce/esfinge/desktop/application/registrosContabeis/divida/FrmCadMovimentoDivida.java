/*
 * Save form for a debt movement that names the MOVIMENTO_DIVIDA_* commands the inherited save
 * framework sends and builds a PnlCadMovimentoDivida as its inner panel. It receives the movement
 * together with a Hashtable of parameters. After initialisation it disables every action and field
 * when an existing movement's competência is not the released one, and it shows backend messages
 * by code.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.util.Hashtable;

public class FrmCadMovimentoDivida extends AbstractFormSave {
	@Override
	public String getParentFormName() {
		return "FrmDivida";
	}

	@Override
	public String getInsertCommand() {
		return "MOVIMENTO_DIVIDA_INCLUIR";
	}

	@Override
	public String getUpdateCommand() {
		return "MOVIMENTO_DIVIDA_ALTERAR";
	}

	@Override
	public String getNewCommand() {
		return "MOVIMENTO_DIVIDA_NOVO";
	}

	@Override
	public String getDeleteCommand() {
		return "MOVIMENTO_DIVIDA_EXCLUIR";
	}

	@Override
	public String getCancelCommand() {
		return "MOVIMENTO_DIVIDA_CANCELAR";
	}

	@Override
	public int getTableNumber() {
		// Table index 1 of FrmDivida, next to the debt form's 0.
		return 1;
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadMovimentoDivida(this);
	}


	public FrmCadMovimentoDivida(final MovimentoDivida movimentodivida,
			final Hashtable parameters) {
		super("CAD_MOVIMENTO_DIVIDA", "FrmCadMovimentoDivida", movimentodivida,
				parameters);
	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	public void postInitialize() {
		// Same lock as the debt form: editing a movement from another competência leaves it
		// view-only.
		if (((PnlCadMovimentoDivida) super.getPnlInner()).alteracao &&
				((PnlCadMovimentoDivida) super.getPnlInner()).getCompetencia() !=
				super.getCompetenciaLiberada().getNumeroCompetencia()) {
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.setNovaEnable(false);
			((PnlCadMovimentoDivida) super.getPnlInner()).enableComponents(false);
		}

	}

	public void exibirMensagem(final long codigoMensagem) {
		// Looks up the message by code and shows its text and its action as information.
		MensagemErro msg = super.getMensagem(codigoMensagem);
		super.setInformationMessage(msg.getMensagem(), msg.getAcao());
	}
}
