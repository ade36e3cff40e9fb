/*
 * Edits a single ContaContabil record. Button commands arrive at actionPerformed, which sends them
 * to insert, alter, delete, cancel or newRecord. Insert and alter both go through save: it reads
 * the panel into a ContaContabil, passes it to the framework action under the key "contaContabil",
 * and hands the returned record back to the panel. After insert, alter or delete, the listing
 * frame found on the desktop reloads its table 0, and a message looked up by numeric code is
 * shown. postInitialize must run after construction; it can make the form read-only.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Desembolso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.AplicacaoFinanceira;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.retornoOk.ContacontabilRetornoOk;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.FormObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Map;

public class FrmCadContaContabil extends FrmGeneric implements FormObjectSave{
	
	/**
	 * Filled by getRemoveMessageParameters and replaced with a new array on every call.
	 */
	private String[] parametrosMensagens;

	/**
	 * Clears both the panel's fields and its objects before switching the buttons to the
	 * new-record state.
	 */
	public void newRecord(ActionEvent ev) {
		innerPanel.clearFields();
		innerPanel.limpaObjetos();
		super.buttNovaClicked();
	}

	
	/**
	 * Does nothing when loadFormToObject returns null. insert and alter still reload the table and
	 * show their message in that case.
	 */
	public void save(ActionEvent ev) throws SfingeScreenException {
		ContaContabil contacontabil = (ContaContabil) innerPanel.loadFormToObject();
		
		if (contacontabil != null) {
			super.addParameter("contaContabil", contacontabil);
			ContacontabilRetornoOk r = (ContacontabilRetornoOk) super.executeAction(ev);
			// The record returned by the action replaces the panel's record and this form's field,
			// so later alter and delete calls use the saved version.
			innerPanel.completeSaveProcess(r.getContacontabil(),
					r.getMessageCode());
			this.contacontabil = r.getContacontabil();
			super.buttIncluirClicked();
		}
	}

	/**
	 * loadOldToForm runs first, so the null test below sees the record as restored.
	 */
	public void cancel(ActionEvent ev) {
		// Desfaz o ultimo registro
		innerPanel.loadOldToForm();

		// Se tem registro carregado, ja fez uma inclusao anteriormente ou
		// carregou um registro
		if (innerPanel.getContacontabil() == null) {
			super.buttRemoverClicked();
		} else {
			super.buttIncluirClicked();
		}
	}

	/**
	 * The fields are cleared, the table is reloaded and message 20180 is shown whether or not a
	 * record was loaded.
	 */
	public void delete(ActionEvent ev) throws SfingeScreenException {
		ContaContabil contacontabil = innerPanel.getContacontabil();
		if (contacontabil !=null ) {

			super.addParameter("contaContabil", contacontabil);
			ContacontabilRetornoOk ok = (ContacontabilRetornoOk) super.executeAction(ev);
		}
		// frmParent is null when the constructor could not find FrmContaContabil on the desktop.
		innerPanel.clearFields();
		
		
       
		frmParent.reloadTableData(0);
		
		super.buttRemoverClicked();
		
		MensagemErro msg = super.getMensagem(20180L);
		super.setInformationMessage(msg.getMensagem(), "");
		
	}
	
	/**
	 * Same path as insert, but with the alter button state and message 20170.
	 */
	public void alter(ActionEvent ev) throws SfingeScreenException {

		
		save(ev);
		
		frmParent.reloadTableData(0);
		
		super.buttAlterarClicked();
		
		MensagemErro msg = super.getMensagem(20170L);
		super.setInformationMessage(msg.getMensagem(), "");
		
	}
	
	/**
	 * Shows message 20160 after saving and reloading the parent table.
	 */
	public void insert(ActionEvent ev) throws SfingeScreenException {

		save(ev);
		
		frmParent.reloadTableData(0);
		
		super.buttIncluirClicked();
		
		MensagemErro msg = super.getMensagem(20160L);
		super.setInformationMessage(msg.getMensagem(), "");
		
	}
	
	/**
	 * Only insert and alter are gated by validateField; delete, cancel and new run without it.
	 */
	public void actionPerformed(ActionEvent ev) {
		String actionCmd = ev.getActionCommand();

		try {

			if (actionCmd.equals("CONTA_CONTABIL_INCLUIR")) {
				if (innerPanel.validateField()) {
					insert(ev);
				}

			} else if (actionCmd.equals("CONTA_CONTABIL_ALTERAR")) {
				if (innerPanel.validateField()) {
					alter(ev);
				}
			} else if (actionCmd.equals("CONTA_CONTABIL_EXCLUIR")) {
				delete(ev);
			} else if (actionCmd.equals("CONTA_CONTABIL_CANCELAR")) {
				cancel(ev);
			} else if (actionCmd.equals("CONTA_CONTABIL_NOVO")) {
				newRecord(ev);
			}
		} catch (SfingeValidateException e) {
			// A validation failure shows an error dialog and moves the cursor to the offending
			// field.
			super.showErrorDialog(e.getErrorCode());
			innerPanel.sendCursorToInvalidField(e.getErrorCode());
		} catch (SfingeScreenException e) {
			// Screen failures only move the cursor, using the error code of the wrapped exception.
			innerPanel.sendCursorToInvalidField(e.getSfingeException().getErrorCode());
		}
	}

	protected PnlInner loadPnlInner() {
		return new PnlCadContaContabil(this);

	}
	
		
	/**
	 * A non-null record means an existing one is being edited, so the buttons start in the
	 * after-insert state.
	 */
	public FrmCadContaContabil(ContaContabil contacontabil) {

		super("CAD_CONTA_CONTABIL", "FrmCadContaContabil");
		this.contacontabil = contacontabil;
		// pnlInner is available here because the superclass constructor has already returned.
		innerPanel = (PnlCadContaContabil) pnlInner;
		innerPanel.setContacontabil(this.contacontabil);		
		if (contacontabil != null) {
			super.buttIncluirClicked();
		}
		try {
			frmParent = (FrmContaContabil) super.getFrameFromDesktop("FrmContaContabil");
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * These null initialisers run after the superclass constructor returns, so the fields get
	 * their real values only in the constructor body below.
	 */
	private ContaContabil contacontabil = null;
	private PnlCadContaContabil innerPanel = null;
	private FrmContaContabil frmParent = null;

	@Override
	public void loadAdditionalButtons() {
		
	}
	
	public void postInitialize(){
		// Registro de competencia diferente da liberada fica somente para leitura
		if(contacontabil != null && ((PnlCadContaContabil) pnlInner).getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()){
			setNovaEnable(false);
			setIncluirEnable(false);
			setAlterarEnable(false);
			setRemoverEnable(false);
			setCancelarEnable(false);
			((PnlCadContaContabil) pnlInner).enableComponents(false);
  		}
		
		// Disabled when the logged unit type code is 5 or 14, or when the sphere type is 1.
		if (super.getTipoUnidadeLogado().getCodigoTipoUnidade() == 5 || super.getTipoUnidadeLogado().getCodigoTipoUnidade() == 14
				|| super.getTipoEsferaLogado().getTipoEsfera() == 1L){
			((PnlCadContaContabil) pnlInner).getBtnListEleContaPadrao().setEnabled(false);
		}
		
	}

	/**
	 * Queries the current record's relationships through "MAP_RELACIONAMENTO_CONTACONTABIL" and
	 * turns them into one message parameter per related entity type.
	 */
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
 		parametrosMensagens = new String[6];

		super.addParameter("contaContabil", ((PnlCadContaContabil) super.getPnlInner()).getContacontabil());
		ContacontabilRetornoOk retornoOk = (ContacontabilRetornoOk) super.executeAction("MAP_RELACIONAMENTO_CONTACONTABIL");
		
		Map mapConta = retornoOk.getRelacionamentosContaContabil();
		
		// Index order has to match the keys in getRemoveMessage. For example, index 0 pairs
		// LancamentoContabil with MSG_EXCLUIR_PARAM_LANCAMENTOCONTABIL.
		parametrosMensagens[0] = ExclusaoUtil.getParametroMensagem(LancamentoContabil.class,mapConta);
		parametrosMensagens[1] = ExclusaoUtil.getParametroMensagem(MovimentoBens.class,mapConta);
		parametrosMensagens[2] = ExclusaoUtil.getParametroMensagem(MovimentoContabil.class,mapConta);
		parametrosMensagens[3] = ExclusaoUtil.getParametroMensagem(ContaContabil.class,mapConta);
		parametrosMensagens[4] = ExclusaoUtil.getParametroMensagem(Desembolso.class,mapConta);
		parametrosMensagens[5] = ExclusaoUtil.getParametroMensagem(AplicacaoFinanceira.class,mapConta);
		
		return parametrosMensagens;
	}

	public String[] getRemoveMessage() {
		return new String[] { "MSG_EXCLUIR_PARAM_LANCAMENTOCONTABIL", "MSG_EXCLUIR_PARAM_MOVIMENTOBENS", "MSG_EXCLUIR_PARAM_MOVIMENTOCONTABIL", "MSG_EXCLUIR_PARAM_CONTA_CONTABIL", "MSG_EXCLUIR_PARAM_DESEMBOLSO", "MSG_EXCLUIR_PARAM_APLICACAOFINANCEIRA"};
	}
	
	@Override
	public String[] getRemoveMessageParametersSufixo() {
		// A single suffix key used for every remove message.
		return new String[] { "MSG_EXCLUIR_SUFIXO_CONTACONTABIL" };
	}
}
