/*
 * The edit screen of the dados complementares of a processo de prestação ou tomada de contas,
 * opened from the processes' list with the parameters "processo" and, when the process has them,
 * "dadosComplementares". Include, alter and remove send the panel's record under
 * "dadosComplementaresPrestacaoTomada" and show the manager's message; a validation failure shows
 * its code and puts the focus on its field.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadDadosComplementaresPrestacaoTomada extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmCadDadosComplementaresPrestacaoTomada(Hashtable parametros) {
		super(parametros, "CAD_DADOS_COMPLEMENTARES", "FrmCadDadosComplementaresPrestacaoTomada");
	}

	protected PnlInner loadPnlInner() {
		return new PnlCadDadosComplementaresPrestacaoTomada(this, (ProcessoPrestacaoTCE) parameters.get("processo"),
			(DadosComplementaresPrestacaoTomada) parameters.get("dadosComplementares"));
	}

	public void loadAdditionalButtons() {
	}

	public void postInitialize() {
	}

	/**
	 * Each branch runs executeAction on the same event, and then the matching framework button
	 * handler. The branches send the record under the key the manager reads, put the returned
	 * record back in the panel and show the returned message. Validation errors stop the branch at
	 * the step that threw, so the button handler and the message after that step do not run.
	 */
	public void actionPerformed(ActionEvent e) {
		String comando = e.getActionCommand();
		PnlCadDadosComplementaresPrestacaoTomada painel = (PnlCadDadosComplementaresPrestacaoTomada) pnlInner;
		try {
			if (comando.equals("INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")
				|| comando.equals("ALTERAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")) {
				// Include and alter read the panel with getDadosComplementares(true), remove reads
				// it with false. The record must be added before executeAction, which sends the
				// command with the parameters added so far.
				super.addParameter("dadosComplementaresPrestacaoTomada", painel.getDadosComplementares(true));
				RetornoOKDadosComplementaresPrestacaoTomada retorno = (RetornoOKDadosComplementaresPrestacaoTomada) super.executeAction(e);
				// The saved record returned by the manager replaces the panel's, so a later alter
				// or remove sends what was stored.
				painel.setDadosComplementares(retorno.getDadosComplementares());
				// desabilitaChave is called only when the panel was not already in alteracao mode,
				// so it runs after the first include.
				if (!painel.isAlteracao)
					painel.desabilitaChave();
				// The two commands of this branch differ only in their prefix: INCLUIR goes to
				// buttIncluirClicked and ALTERAR to buttAlterarClicked.
				if (comando.startsWith("INCLUIR"))
					super.buttIncluirClicked();
				else
					super.buttAlterarClicked();
				super.setInformationMessage(super.getMensagem(retorno.getMessageCode()).getMensagem(), "");
			} else if (comando.equals("EXCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")) {
				super.addParameter("dadosComplementaresPrestacaoTomada", painel.getDadosComplementares(false));
				RetornoOKDadosComplementaresPrestacaoTomada retorno = (RetornoOKDadosComplementaresPrestacaoTomada) super.executeAction(e);
				// After the removal the panel is emptied and habilitaChave is called, which leaves
				// it ready for a new record, as the NOVO branch does.
				painel.clearFields();
				painel.habilitaChave();
				super.buttRemoverClicked();
				super.setInformationMessage(super.getMensagem(retorno.getMessageCode()).getMensagem(), "");
			} else if (comando.equals("NOVO_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")) {
				painel.clearFields();
				painel.habilitaChave();
				super.buttNovaClicked();
			} else if (comando.equals("CANCELAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE")) {
				// Cancel reloads the panel with carregarDados before buttCancelarClicked.
				painel.carregarDados();
				super.buttCancelarClicked();
			}
			// Runs after every command that did not throw, including one that matched no branch,
			// with focus code 0.
			painel.posicionaFocus(0);
		} catch (SfingeValidateException e1) {
			super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
			// The error code that picked the message also picks the field that gets the focus.
			painel.posicionaFocus(e1.getErrorCode());
		} catch (SfingeScreenException e1) {
			// executeAction has shown the manager's error.
			e1.printStackTrace();
		}
	}
}
