/*
 * The edit screen of a desembolso of a pagamento, opened from the pagamento's screen with the
 * parameters "pagamentoEmpenho" and, to alter one, "desembolso". Its panel is PnlCadDesembolsoPU2009
 * from competência 2009 on (the released one) and PnlCadDesembolsoPU before. Include, alter and
 * remove send the panel's desembolso under "desembolso" and change the pagamento screen's table of
 * desembolsos; a validation failure shows its code and puts the focus on its field.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKDesembolso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.pagamentos.FrmCadPagamentos;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadDesembolsoPU extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmCadDesembolsoPU(Hashtable parametros) {
		super(parametros, "CAD_DESEMBOLSO", "FrmCadDesembolsoPU");
	}

	protected PnlInner loadPnlInner() {
		PagamentoEmpenho pagamento = (PagamentoEmpenho) parameters.get("pagamentoEmpenho");
		DesembolsoPlanoUnico desembolso = (DesembolsoPlanoUnico) parameters.get("desembolso");
		if (getCompetenciaLiberada().getNumeroCompetencia() >= 200901)
			return desembolso != null ? new PnlCadDesembolsoPU2009(this, desembolso) : new PnlCadDesembolsoPU2009(this, pagamento);
		return desembolso != null ? new PnlCadDesembolsoPU(this, desembolso) : new PnlCadDesembolsoPU(this, pagamento);
	}

	public void loadAdditionalButtons() {
	}

	public void postInitialize() {
		getPnlDesembolso().pocisionaFocusInicial();
	}

	private IPnlCadDesembolsoPU getPnlDesembolso() {
		return (IPnlCadDesembolsoPU) pnlInner;
	}

	public void actionPerformed(ActionEvent e) {
		String comando = e.getActionCommand();
		IPnlCadDesembolsoPU painel = getPnlDesembolso();
		try {
			if (comando.equals("INCLUIR_DESEMBOLSO_PU") || comando.equals("ALTERAR_DESEMBOLSO_PU")) {
				painel.validateField();
				super.addParameter("desembolso", painel.getDesembolso());
				RetornoOKDesembolso retorno = (RetornoOKDesembolso) super.executeAction(e);
				painel.setDesembolso(retorno.getDesembolso());
				painel.setAlteracao(true);
				FrmCadPagamentos pagamento = getFrmCadPagamentos();
				if (comando.equals("INCLUIR_DESEMBOLSO_PU")) {
					super.buttIncluirClicked();
					if (pagamento != null)
						pagamento.insertObjTableDesembolso(retorno.getDesembolso());
				} else {
					super.buttAlterarClicked();
					if (pagamento != null)
						pagamento.updateObjTableDesembolso(retorno.getDesembolso());
				}
				super.setInformationMessage(super.getMensagem(retorno.getMessageCode()).getMensagem(), "");
			} else if (comando.equals("EXCLUIR_DESEMBOLSO_PU")) {
				super.addParameter("desembolso", painel.getDesembolso());
				RetornoOKDesembolso retorno = (RetornoOKDesembolso) super.executeAction(e);
				novo(painel);
				super.buttRemoverClicked();
				FrmCadPagamentos pagamento = getFrmCadPagamentos();
				if (pagamento != null)
					pagamento.removeObjTableDesembolso();
				super.setInformationMessage(super.getMensagem(retorno.getMessageCode()).getMensagem(), "");
			} else if (comando.equals("NOVO_DESEMBOLSO")) {
				novo(painel);
				super.buttNovaClicked();
			} else if (comando.equals("CANCELAR_DESEMBOLSO")) {
				painel.carregarDados();
				super.buttCancelarClicked();
			}
		} catch (SfingeValidateException e1) {
			super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
			painel.pocisionaFocusPosErro(e1.getErrorCode());
		} catch (SfingeScreenException e1) {
			// executeAction has shown the manager's error.
			e1.printStackTrace();
		}
	}

	/** An empty panel for a new desembolso of the same pagamento. */
	private void novo(IPnlCadDesembolsoPU painel) {
		painel.setDesembolso(null);
		painel.setAlteracao(false);
		painel.carregarDados();
	}

	/** The open pagamento screen whose table of desembolsos follows this one; null when it was closed. */
	private FrmCadPagamentos getFrmCadPagamentos() {
		try {
			return (FrmCadPagamentos) super.getFrameFromDesktop("FrmCadPagamentos");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
