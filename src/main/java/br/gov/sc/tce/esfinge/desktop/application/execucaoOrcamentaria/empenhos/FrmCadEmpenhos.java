/*
 * Drives the empenho registration form. loadPnlInner builds a PnlCadEmpenhos, either blank or
 * filled from the "Empenho" parameter, and postInitialize records the competencia date and may
 * lock the buttons. actionPerformed dispatches the INCLUIR_EMPENHO, ALTERAR_EMPENHO,
 * EXCLUIR_EMPENHO, NOVO and CANCELA commands; each save command puts the "empenho" parameter
 * before calling executeAction, then updates the panel, the buttons through the inherited
 * butt*Clicked calls, and the table in the FrmEmpenhoSubempenhoPri frame. The getRemoveMessage
 * methods supply index-aligned message keys and parameters for an exclusion.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.EstornoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Liquidacao;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.RetornoOKEmpenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Subempenho;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhoSubempenhoPri.FrmEmpenhoSubempenhoPri;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Map;

public class FrmCadEmpenhos extends FrmGeneric {

	/**
	 * Set in loadPnlInner from the "Empenho" parameter and to the empenho an include saved;
	 * getRemoveMessageParameters queries relationships for this bean, while the save commands work
	 * on the panel's empenho.
	 */
	private Empenho empenho;
	/**
	 * Rebuilt as six slots on each getRemoveMessageParameters call; slot i pairs with key i of
	 * getRemoveMessage.
	 */
	private String[] parametrosMensagens = null;

	public FrmCadEmpenhos() {
		super("CAD_EMPENHOS");
	}

	public FrmCadEmpenhos(Hashtable parameters) {
		super(parameters,"CAD_EMPENHOS");
	}
	
	
	
	@Override
	public void postInitialize() {
		// If the panel cannot yield a competencia date, the form shows an error and disables every
		// button.
		try {
			super.addParameter("dataCompetencia", ((PnlCadEmpenhos) pnlInner).getDataCompetencia());
		} catch (SfingeValidateException e) {
			e.printStackTrace();
			super.showErrorDialog(1303L);
			desabilitaTodosBotoes();
		}
		
		// When editing, a mismatch between the panel's competencia number and the empenho's own
		// competencia disables Alterar, Incluir, Remover and Cancelar but leaves Nova enabled; a
		// validation failure during the comparison leaves the buttons unchanged.
		if(((PnlCadEmpenhos) pnlInner).isAlteracao()){
			try {
				if(((PnlCadEmpenhos) pnlInner).getNumcompetencia() != ((PnlCadEmpenhos) pnlInner).getEmpenho().getCompetencia()){
					super.setAlterarEnable(false);
					super.setIncluirEnable(false);
					super.setRemoverEnable(false);
					super.setCancelarEnable(false);
				}
			} catch (SfingeValidateException e) {
				
			}	
		}	
	}
	
	@Override
	public void loadAdditionalButtons() {		
	}

	@Override
	protected PnlInner loadPnlInner() {
		
		// A non-null "Empenho" parameter opens the form on that record; otherwise the panel starts
		// blank.
		empenho = (Empenho) parameters.get("Empenho");

		if (empenho != null) {
			return new PnlCadEmpenhos(this, empenho);
		} else {
			return new PnlCadEmpenhos(this);
		}

	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Empenho retorno;
		String actionCmd = e.getActionCommand();

		if (actionCmd.equals("INCLUIR_EMPENHO")) {

			try {
				// Places the panel's empenho under "empenho" before executeAction(e), whose result
				// must be a RetornoOKEmpenho carrying the stored bean.
				super.addParameter("empenho", (Empenho)((PnlCadEmpenhos) pnlInner).getEmpenho());
				retorno = ((RetornoOKEmpenho)super.executeAction(e)).getEmpenho();
				empenho = retorno;
				
				((PnlCadEmpenhos) pnlInner).setAlteracao(true);
				((PnlCadEmpenhos) pnlInner).setEmpenho((Empenho)retorno.clone());
				// After the insert, the panel switches to edit mode and holds a clone of the
				// stored bean, while retorno itself goes to the list frame; the number, date and
				// unidade orcamentaria fields are then disabled.
				super.buttIncluirClicked();
				
				//desabilitando campos
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().setEnabled(false);
				((PnlCadEmpenhos) pnlInner).getPnlDataEmpenho().setEnabled(false);
				((PnlCadEmpenhos) pnlInner).getTxtUnidadeOrcamentaria().setEnabled(false);
				
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();
				
				// A missing FrmEmpenhoSubempenhoPri frame is only logged, because the insert has
				// already succeeded and the success message still shows.
				try {
					FrmEmpenhoSubempenhoPri frmEmpenhoSubempenhoPri = (FrmEmpenhoSubempenhoPri) super.getFrameFromDesktop("FrmEmpenhoSubempenhoPri");
					frmEmpenhoSubempenhoPri.insereObjTableEmpenho(retorno);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}	
				
				MensagemErro msg = super.getMensagem(6701L);
				super.setInformationMessage(msg.getMensagem(), "");					
				
			} catch (SfingeValidateException e1) {
				// A validation error shows its code, restores the buttons and lets the panel focus
				// the field tied to that code; screen errors only log and refocus the number
				// field.
				super.showErrorDialog(e1.getErrorCode());
				super.resetButtons();
				((PnlCadEmpenhos) pnlInner).setFocusErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				
				e2.printStackTrace();
				
				super.resetButtons();
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();
			}

		} else if (actionCmd.equals("ALTERAR_EMPENHO")) {

			try {
				super.addParameter("empenho", ((PnlCadEmpenhos) pnlInner).getEmpenho());
				retorno = ((RetornoOKEmpenho)super.executeAction(e)).getEmpenho();	
								
				// Unlike insertion, this leaves the key fields as they are and replaces the list
				// frame's row through alteraObjTableEmpenho.
				super.buttAlterarClicked();	
				((PnlCadEmpenhos) pnlInner).setEmpenho((Empenho)retorno.clone());
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();

				try {
					FrmEmpenhoSubempenhoPri frmEmpenhoSubempenhoPri = (FrmEmpenhoSubempenhoPri) super.getFrameFromDesktop("FrmEmpenhoSubempenhoPri");
					frmEmpenhoSubempenhoPri.alteraObjTableEmpenho(retorno);
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}	

				MensagemErro msg = super.getMensagem(6702L);
				super.setInformationMessage(msg.getMensagem(), "");

			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				super.resetButtons();
				((PnlCadEmpenhos) pnlInner).setFocusErro(e1.getErrorCode());
			} catch (SfingeScreenException e2) {
				e2.printStackTrace();
				super.resetButtons();
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();
			}

		} else if (actionCmd.equals("EXCLUIR_EMPENHO")) {

			try {
				// Exclusion sends only the panel's id under "empenho" and discards the returned
				// bean.
				super.addParameter("empenho", ((PnlCadEmpenhos) pnlInner).getId());
				((RetornoOKEmpenho)super.executeAction(e)).getEmpenho();
				
				((PnlCadEmpenhos) pnlInner).setEmpenho(null);
				((PnlCadEmpenhos) pnlInner).clearFields();
				
				//habilitar campos				
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().setEnabled(true);
				((PnlCadEmpenhos) pnlInner).getPnlDataEmpenho().setEnabled(true);
				((PnlCadEmpenhos) pnlInner).getTxtUnidadeOrcamentaria().setEnabled(true);
				
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();
				
				// On success, the panel is cleared and its key fields re-enabled before the list
				// frame drops its row.
				super.buttRemoverClicked();
				
				try {
					FrmEmpenhoSubempenhoPri frmEmpenhoSubempenhoPri = (FrmEmpenhoSubempenhoPri) super.getFrameFromDesktop("FrmEmpenhoSubempenhoPri");
					frmEmpenhoSubempenhoPri.removeObjTableEmpenho();
				} catch (FrameNotFoundException e3) {
					e3.printStackTrace();
				}	
				
				MensagemErro msg = super.getMensagem(6703L);
				super.setInformationMessage(msg.getMensagem(), "");
			} catch (SfingeScreenException e1) {
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();
				e1.printStackTrace();

			} catch (SfingeValidateException e2) {
				super.showErrorDialog(e2.getErrorCode());
				((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().requestFocus();
			}

		} else if (actionCmd.equals("NOVO")) {
			((PnlCadEmpenhos) pnlInner).clearFields();
			((PnlCadEmpenhos) pnlInner).setAlteracao(false);
			((PnlCadEmpenhos) pnlInner).setEmpenho(null);	
			
			((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().setEnabled(false);
			((PnlCadEmpenhos) pnlInner).getPnlDataEmpenho().setEnabled(false);
			((PnlCadEmpenhos) pnlInner).getTxtUnidadeOrcamentaria().setEnabled(false);
			
			((PnlCadEmpenhos) pnlInner).getTxtNumeroEmpenho().setEnabled(true);
			((PnlCadEmpenhos) pnlInner).getPnlDataEmpenho().setEnabled(true);
			((PnlCadEmpenhos) pnlInner).getTxtUnidadeOrcamentaria().setEnabled(true);
			
			// NOVO clears the record, leaves the key fields enabled for a new empenho and puts
			// focus on the unidade orcamentaria field.
			super.buttNovaClicked();
			
			((PnlCadEmpenhos) pnlInner).getTxtUnidadeOrcamentaria().requestFocus();

		} else if (actionCmd.equals("CANCELA")) {
			((PnlCadEmpenhos) pnlInner).carregaDados();
			// Reloads the panel through carregaDados before the base frame handles the cancel.
			super.buttCancelarClicked();
		}
	}
	
	private void desabilitaTodosBotoes() {
		// Turns off all five buttons through the PnlGeneric; postInitialize uses this when no
		// competencia date could be read.
		super.getPnlGeneric().setIncluirEnable(false);
		super.getPnlGeneric().setAlterarEnable(false);
		super.getPnlGeneric().setRemoverEnable(false);
		super.getPnlGeneric().setNovaEnable(false);
		super.getPnlGeneric().setCancelarEnable(false);
		
	}

	
	public Empenho getEmpenho(){
		return empenho;
	}
	
	@Override
	public String[] getRemoveMessageParameters() {
		
		try {
			// Allocated before the action runs, so a SfingeScreenException returns six nulls
			// rather than null.
			parametrosMensagens =  new String[6];
			
			super.addParameter("empenho", empenho);			
			// Runs MAP_RELACIONAMENTO_EMPENHO for the field's empenho and turns the returned map
			// into one parameter per related bean class, in the order of getRemoveMessage.
			RetornoOKEmpenho retornoOk = (RetornoOKEmpenho) super.executeAction("MAP_RELACIONAMENTO_EMPENHO");
			Map mapEmpenho = retornoOk.getRelacionamentoEmpenho();
			
			parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(Subempenho.class, mapEmpenho);
			parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(PagamentoEmpenho.class, mapEmpenho);
			parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(Liquidacao.class, mapEmpenho);
			parametrosMensagens[3] = ExclusaoUtil.getParametroMensagem(EstornoEmpenho.class, mapEmpenho);
			parametrosMensagens[4] = ExclusaoUtil.getParametroMensagem(DespesaEspecialPessoal.class, mapEmpenho);
			parametrosMensagens[5] = ExclusaoUtil.getParametroMensagem(Empenho.class, mapEmpenho);
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
		return parametrosMensagens;
	}

	
	@Override
	public String[] getRemoveMessage() {		
		// Six keys, index-aligned with getRemoveMessageParameters, ending with the empenho itself.
		return new String[] { "MSG_EXCLUIR_PARAM_SUBEMPENHO", "MSG_EXCLUIR_PARAM_PAGAMENTOEMPENHO", "MSG_EXCLUIR_PARAM_LIQUIDACAO", 
				"MSG_EXCLUIR_PARAM_ESTORNOEMPENHO", "MSG_EXCLUIR_PARAM_DESPESAESPECIALPESSOAL", "MSG_EXCLUIR_PARAM_EMPENHO" };
	}
	
	
	@Override
	public String[] getRemoveMessageParametersSufixo() {
		// A single suffix key for the exclusion message.
		return new String[] { "MSG_EXCLUIR_SUFIXO_EMPENHO" };
	}
}
