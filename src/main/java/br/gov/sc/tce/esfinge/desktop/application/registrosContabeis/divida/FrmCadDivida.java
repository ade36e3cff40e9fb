/*
 * Save form for a debt record that supplies the command names the inherited save framework sends
 * for insert, update, new, delete and cancel, and hosts a PnlCadDivida as its inner panel. After
 * initialisation it locks every action when an existing record belongs to a competência other than
 * the released one. Before a removal it asks the backend for the records linked to the debt and
 * builds the message parameter from them. It also receives legal-text events, where an inserted
 * text re-enables the include action.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoDivida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.DividaRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractFormSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.util.Map;

public class FrmCadDivida extends AbstractFormSave implements ITextoJuridico {

	private String[] parametrosMensagens;

	@Override
	public String getParentFormName() {
		return "FrmDivida";
	}

	@Override
	public String getInsertCommand() {
		return "DIVIDA_INCLUIR";
	}

	@Override
	public String getUpdateCommand() {
		return "DIVIDA_ALTERAR";
	}

	@Override
	public String getNewCommand() {
		return "DIVIDA_NOVO";
	}

	@Override
	public String getDeleteCommand() {
		return "DIVIDA_EXCLUIR";
	}

	@Override
	public String getCancelCommand() {
		return "DIVIDA_CANCELAR";
	}

	@Override
	public int getTableNumber() {
		// Table 0 of the parent FrmDivida; the movement form uses table 1.
		return 0;
	}

	@Override
	protected PnlInner loadPnlInner() {
		return new PnlCadDivida(this);
	}


	public FrmCadDivida(final Object object) {
		super("CAD_DIVIDA", "FrmCadDivida", object);
	}

	@Override
	public void loadAdditionalButtons() {
		// Adds one extra button bound to the INC_TEXTO_JURIDICO command.
		super.includeButton("PnlDividaCadastro.label.1.8", "", "INC_TEXTO_JURIDICO", "Inclui Novo Texto Jurídico",
				'C', false);
	}

	@Override
	public void postInitialize() {
		// Applies only when editing a debt whose competência differs from the released one: every
		// button and panel field is disabled, so the record can be viewed but not changed.
		if (((PnlCadDivida) super.getPnlInner()).alteracao
				&& ((PnlCadDivida) super.getPnlInner()).getCompetencia() != super.getCompetenciaLiberada()
						.getNumeroCompetencia()) {
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			super.setNovaEnable(false);
			((PnlCadDivida) super.getPnlInner()).enableComponents(false);
		}
	}

	@Override
	public String[] getRemoveMessageParameters() {
		try {
			// A fresh one-slot array is made on each call; if the action below fails, the
			// exception is printed and the slot stays null.
			parametrosMensagens = new String[1];

			// The debt in the panel is passed as the divida parameter of
			// MAP_RELACIONAMENTO_DIVIDA, whose result maps the related records; ExclusaoUtil turns
			// that map into the message text for MovimentoDivida.
			super.addParameter("divida", ((PnlCadDivida) super.getPnlInner()).getMainObject());

			final DividaRetornoOk retornoOk = (DividaRetornoOk) super.executeAction("MAP_RELACIONAMENTO_DIVIDA");
			final Map mapDivida = retornoOk.getRelacionamento();

			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(MovimentoDivida.class, mapDivida);

		} catch (final SfingeScreenException e) {
			e.printStackTrace();
		}
		return parametrosMensagens;
	}


	@Override
	public String[] getRemoveMessage() {
		return new String[] { "MSG_EXCLUIR_PARAM_MOVIMENTODIVIDA" };
	}

	@Override
	public String[] getRemoveMessageParametersSufixo() {
		return new String[] { "MSG_EXCLUIR_SUFIXO_DIVIDA" };
	}

	public void exibirMensagem(final long codigoMensagem) {
		MensagemErro msg = super.getMensagem(codigoMensagem);
		super.setInformationMessage(msg.getMensagem(), msg.getAcao());

	}

	@Override
	public void setInsereTextoJuridico(TextoJuridico textoJuridico) {
		// A newly inserted legal text only re-enables the include action; update and remove events
		// do nothing here.
		super.setIncluirEnable(true);
	}

	@Override
	public void setUpdateTextoJuridico(TextoJuridico textoJuridico) {

	}

	@Override
	public void setRemoveTextoJuridico() {

	}
}
