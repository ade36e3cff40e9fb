/*
 * Drives a Swing form for creating and editing a ContaContabil. An existing account enters through
 * setContacontabil, which calls clearFields and then loadObjectToForm, while lookup values picked
 * in list dialogs arrive through recieveObjectFromTable and deselectObjectFromTable and are held
 * in fields. Before a save, validateField stops at the first failing rule by throwing
 * SfingeValidateException with a numeric code, sendCursorToInvalidField maps that code back to a
 * component, and loadFormToObject builds the object to persist. After a save, completeSaveProcess
 * reloads the form, and throughout the radio buttons, the account type and the level field decide
 * which bank and parent-account controls are enabled.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ElencoContaPadrao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.NaturezaSaldo;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 * Classe que instancia o layout da View
 * 
 * @see PnlCadContaContabilView
 * @see PanelObjectSave
 * @see FrmGeneric
 */
public class PnlCadContaContabil extends PnlCadContaContabilView implements PanelObjectSave {

	/**
	 * Account being edited, or null in insert mode; loadFormToObject copies only its identificador
	 * into the object it builds.
	 */
	private ContaContabil contacontabil = null;
	/**
	 * Account that loadOldToForm restores; setContacontabil and completeSaveProcess assign it the
	 * same reference as contacontabil.
	 */
	private ContaContabil oldContacontabil = null;
	/**
	 * Lookup choices held between list dialogs and save; null means nothing chosen, and
	 * validateField and loadFormToObject read these instead of the text fields that display them.
	 */
	private NaturezaSaldo naturezasaldo = null;
	private ContaContabil contasuperior = null;
	private Tipocontacontabil tipocontacontabil = null;
	private ElencoContaPadrao elencocontapadrao = null;
	/**
	 * Set to true once an existing account is loaded and handed to GenericPnlInit; nothing in this
	 * class sets it back to false.
	 */
	private boolean alteracao = false;
	/**
	 * Competence of the loaded account, exposed by getCompetencia; loadFormToObject takes
	 * competence from getCompetenciaLiberada instead.
	 */
	private long competencia = 0;
	/**
	 * Bank values the account had when loaded, sent back in loadFormToObject next to the edited
	 * ones; only loadObjectToForm sets them and clearFields leaves them as they are.
	 */
	private int codigoBancoAnterior;
	private int codigoAgenciaBancariaAnterior;
	private String codigoContaBancariaAnterior;

	public PnlCadContaContabil(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	@Override
	public Object getReferenceObject() {
		return null;
	}

	public void setReferenceObject(Object object) {
	}

	/**
	 * @param contacontabil
	 *            , o qual é manipulado para alteração.
	 * @see ContaContabil
	 */
	public void setContacontabil(ContaContabil contacontabil) {
		// Clearing first means a null argument leaves an empty insert form, while a non-null one
		// switches to edit mode.
		clearFields();
		if (contacontabil != null) {
			this.contacontabil = contacontabil;
			this.oldContacontabil = this.contacontabil;
			this.alteracao = true;
			loadObjectToForm();
			// Account code and creation year are locked while editing; clearFields unlocks them
			// again.
			this.getTxtCodConta().setEnabled(false);
			this.getTxtAnoCriacao().setEnabled(false);
		}

	}

	public ContaContabil getContacontabil() {
		return contacontabil;
	}

	/**
	 * @param object
	 *            , este objeto será armazenado como sendo o valor atualizado
	 *            do banco de dados, por este motivo é atualizado o oldContacontabil
	 * @param messagecode
	 * @see ContaContabil
	 * @see #loadObjectToForm()
	 */
	public void completeSaveProcess(Object object, long messagecode) {
		// The cast throws ClassCastException if the saved object is not a ContaContabil.
		ContaContabil contacontabil = (ContaContabil) object;
		this.contacontabil = contacontabil;
		// Updating both references lets a later loadOldToForm restore the saved state rather than
		// the state before saving.
		this.oldContacontabil = contacontabil;
		loadObjectToForm();
	}

	public void sendCursorToInvalidField(long messagecode) {
		// The code is narrowed to int for the switch; each case focuses the component behind that
		// message code, several codes share one component, and codes with no case leave focus
		// unchanged.
		int cod = new Long(messagecode).intValue();
		switch (cod) {
		case 20010:
			this.getTxtAnoCriacao().requestFocus();
			break;

		case 20015:
			this.getTxtAnoCriacao().requestFocus();
			break;

		case 20020:
			this.getTxtCodConta().requestFocus();
			break;

		case 20030:
			this.getTxaNomeConta().requestFocus();
			break;

		case 20040:
			this.getRdBtnIndiContaSim().requestFocus();
			break;

		case 20045:
			this.getRdBtnIndiContaSim().requestFocus();
			break;

		case 20060:
			this.getTxtNrNivel().requestFocus();
			break;

		case 20070:
			// The list controls are containers, so focus goes to their first child component.
			this.getBtnListNatSaldo().getComponent(0).requestFocus();
			break;

		case 20080:
			this.getBtnListTpCntContabil().getComponent(0).requestFocus();
			break;

		case 20090:
			this.getBtnListEleContaPadrao().getComponent(0).requestFocus();
			break;

		case 20100:
			this.getBtnListCntSuperior().getComponent(0).requestFocus();
			break;

		case 20110:
			this.getBtnListCntSuperior().getComponent(0).requestFocus();
			break;

		case 20120:
			this.getBtnListTpCntContabil().getComponent(0).requestFocus();
			break;
		case 20130:
			this.getTxtCodBanco().requestFocus();
			break;

		case 20140:
			this.getTxtCodAgenciaBancaria().requestFocus();
			break;

		case 20150:
			this.getTxtCodContaBancaria().requestFocus();
			break;
		case 20187:
			this.getBtnListTpCntContabil().getComponent(0).requestFocus();
			break;
		}
	}

	@Override
	protected void txtNrNivelFocusLost(FocusEvent e) {
		// Leaving the level field re-runs the level rule so the parent-account button matches the
		// typed level.
		verificarCampoNumeroNivel();
	}

	@Override
	protected void txtNrNivelKeyListener(KeyEvent e) {

		// Any key in the level field drops the chosen parent account, so a parent picked under an
		// earlier level value never survives an edit of the level.
		this.getTxtCntSuperior().setText("");
		this.contasuperior = null;

		verificarCampoNumeroNivel();

	}

	/**
	 * Checks run in a fixed order and the first failure throws, so the order decides which code
	 * the user sees; true is returned only when every rule passes.
	 */
	public boolean validateField() throws SfingeValidateException {

		if (!Util.validateStrInteger(this.getTxtAnoCriacao().getText())) {
			throw new SfingeValidateException(20010);
		} else if (this.getTxtCodConta().getText().trim().equals("")) {
			throw new SfingeValidateException(20020);
		} else if (this.getTxaNomeConta().getText().trim().equals("")) {
			throw new SfingeValidateException(20030);
		} else if (!this.getRdBtnIndiContaNao().isSelected() && !this.getRdBtnIndiContaSim().isSelected()) {

			throw new SfingeValidateException(20040);

		}

		else if (!Util.validateStrInteger(this.getTxtNrNivel().getText())) {
			throw new SfingeValidateException(20060);
		} else if (Integer.parseInt(this.getTxtNrNivel().getText()) > 1 && this.contasuperior == null) {
			throw new SfingeValidateException(20100);
		} else {

			// From here on, radio choice and level are already known to be filled in.
			if (this.naturezasaldo == null) {
				throw new SfingeValidateException(20070);
			} else if (this.getRdBtnIndiContaSim().isSelected()) {

				// The elenco must be present (20090) and analytic (20185) only when "Sim" is
				// selected, the application type is neither 7 nor 8, and the esfera type is not 1.
				TipoAplicacao ta = new TipoAplicacao(super.getUnidadeGestoraLogado());
			
				if (ta.getTipoAplicacao() != 7 && ta.getTipoAplicacao() != 8 && super.getTipoEsferaLogado().getTipoEsfera() != 1){
					if (this.elencocontapadrao == null) {
						throw new SfingeValidateException(20090);
					} else if (!this.elencocontapadrao.isIndicativocontaanalitica()) {
						throw new SfingeValidateException(20185);
					}	
				}
			}

			if (this.tipocontacontabil == null) {
				throw new SfingeValidateException(20080);
			} else if (!(this.tipocontacontabil.getCodigotipocontacontabil() == 2 || this.tipocontacontabil.getIdentificador() == 1) || !this.getRdBtnIndiContaNao().isSelected()) {

				// Types with identificador 1 or 2 need the three bank fields filled, checked in
				// the order bank, agency, account.
				if (this.tipocontacontabil != null && (this.tipocontacontabil.getIdentificador() == 2 || this.tipocontacontabil.getIdentificador() == 1)) {

					if(this.getTxtCodBanco().getText().trim().equals("")){
						throw new SfingeValidateException(20130);	
					}
					if(this.getTxtCodAgenciaBancaria().getText().trim().equals("")){
						throw new SfingeValidateException(20140);	
					}
					if(this.getTxtCodContaBancaria().getText().trim().equals("")){
						throw new SfingeValidateException(20150);	
					}					
				}
				// This rule keys on codigotipocontacontabil rather than identificador: codes 1 and
				// 2 also need bank and agency to be integers other than zero, so a bank of "0"
				// fails with 20130.
				if(this.tipocontacontabil.getCodigotipocontacontabil()==2 || this.tipocontacontabil.getCodigotipocontacontabil()==1){
					if(!Util.validateStrInteger(this.getTxtCodBanco().getText()) || Integer.parseInt(this.getTxtCodBanco().getText()) == 0){
						throw new SfingeValidateException(20130);
					}
					if(!Util.validateStrInteger(this.getTxtCodAgenciaBancaria().getText()) || Integer.parseInt(this.getTxtCodAgenciaBancaria().getText()) == 0){
						throw new SfingeValidateException(20140);
					}
				}

				return true;
			} else {
				throw new SfingeValidateException(20187);
			}
		}

	}

	/**
	 * Restores the last loaded or saved account; with no such account the form is simply left
	 * cleared.
	 */
	public void loadOldToForm() {

		clearFields();

		if (oldContacontabil != null) {
			this.naturezasaldo = null;
			this.contasuperior = null;
			this.tipocontacontabil = null;
			this.elencocontapadrao = null;
			this.contacontabil = this.oldContacontabil;
			loadObjectToForm();
		}
	}

	/**
	 * Resets the lookup fields and all text, re-enables the key fields, disables the bank and
	 * parent controls and removes the competence from the frame title.
	 */
	public void clearFields() {
		this.naturezasaldo = null;
		this.contasuperior = null;
		this.tipocontacontabil = null;
		this.elencocontapadrao = null;

		this.getTxtAnoCriacao().setText("");
		this.getTxtCodAgenciaBancaria().setText("");
		this.getTxtCodBanco().setText("");
		this.getTxtCodConta().setText("");
		this.getTxtCodContaBancaria().setText("");
		this.getTxaDescricaoConta().setText("");
		this.getTxaNomeConta().setText("");
		this.getTxtNrNivel().setText("");

		this.getTxtCntSuperior().setText("");
		this.getTxtEleContaPadrao().setText("");
		this.getTxtNatSaldo().setText("");
		this.getTxtTpCntContabil().setText("");

		// Retira os botões do grupo para permitir desmarcar ambos
		this.getGrpIndConta().remove(this.getRdBtnIndiContaNao());
		this.getGrpIndConta().remove(this.getRdBtnIndiContaSim());
		this.getRdBtnIndiContaNao().setSelected(false);
		this.getRdBtnIndiContaSim().setSelected(false);
		// Re-adding both buttons restores mutual exclusion for later clicks.
		this.getGrpIndConta().add(this.getRdBtnIndiContaNao());
		this.getGrpIndConta().add(this.getRdBtnIndiContaSim());

		TipoAplicacao ta = new TipoAplicacao(super.getUnidadeGestoraLogado());

		if (ta.getTipoAplicacao() != 7 && ta.getTipoAplicacao() != 8)
			this.getBtnListEleContaPadrao().setEnabled(true);
		else
			this.getBtnListEleContaPadrao().setEnabled(false);

		this.getBtnListCntSuperior().setEnabled(false);

		this.getTxtCodAgenciaBancaria().setEnabled(false);
		this.getTxtCodBanco().setEnabled(false);
		this.getTxtCodContaBancaria().setEnabled(false);

		this.getTxtCodConta().setEnabled(true);
		this.getTxtAnoCriacao().setEnabled(true);
		// Counterpart of the formataTituloCompetencia call in loadObjectToForm.
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));

		this.getTxtNrNivel().setEnabled(true);
		this.getRdBtnIndiContaNao().setEnabled(true);
		this.getRdBtnIndiContaSim().setEnabled(true);

		// This call overrides the choice made above, so the elenco button always ends disabled
		// after clearFields; loadObjectToForm and rdBtnIndiContaSimPerformed can enable it again.
		this.getBtnListEleContaPadrao().setEnabled(false);
	}

	/**
	 * Always starts from clearFields, so a null contacontabil leaves an empty form and no lookup
	 * from a previous account stays behind.
	 */
	public void loadObjectToForm() {

		clearFields();

		if (contacontabil != null) {

			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), contacontabil.getCompetencia()));
			competencia = contacontabil.getCompetencia();

			this.getTxtNrNivel().setText(Util.intToStringWithoutZero(contacontabil.getNumeronivel()));
			this.naturezasaldo = contacontabil.getNaturezasaldo();

			if (naturezasaldo != null) {
				this.getTxtNatSaldo().setText(
						String.valueOf(naturezasaldo.getCodigonaturezasaldo()) + " - " + naturezasaldo.getDescricaonaturezasaldo());
				// select(0, 0) moves the caret to the start and leaves no text selected.
				this.getTxtNatSaldo().select(0, 0);
			}

			// Both radios are set from the same flag, so exactly one of them ends selected.
			this.getRdBtnIndiContaSim().setSelected(contacontabil.isIndicativocontaanalitica());
			this.getRdBtnIndiContaNao().setSelected(!contacontabil.isIndicativocontaanalitica());

			// For analytic accounts the elenco button depends only on the application type here;
			// rdBtnIndiContaSimPerformed also checks the esfera type.
			if (this.getRdBtnIndiContaNao().isSelected()) {
				this.getBtnListEleContaPadrao().setEnabled(false);
			} else {

				TipoAplicacao ta = new TipoAplicacao(super.getUnidadeGestoraLogado());

				if (ta.getTipoAplicacao() != 7 && ta.getTipoAplicacao() != 8)
					this.getBtnListEleContaPadrao().setEnabled(true);
				else
					this.getBtnListEleContaPadrao().setEnabled(false);

			}

			this.elencocontapadrao = contacontabil.getElencocontapadrao();

			if (elencocontapadrao != null) {
				this.getTxtEleContaPadrao().setText(elencocontapadrao.getNomeconta());
				this.getTxtEleContaPadrao().select(0, 0);
			}

			this.getTxtAnoCriacao().setText(Util.intToStringWithoutZero(contacontabil.getDataanocriacao()));
			this.getTxtCodConta().setText(contacontabil.getCodigoconta());
			this.getTxaNomeConta().setText(contacontabil.getNomeconta());
			this.getTxaDescricaoConta().setText(contacontabil.getDescricaoconta());

			this.tipocontacontabil = contacontabil.getTipocontacontabil();

			if (tipocontacontabil != null) {
				this.getTxtTpCntContabil().setText(
						String.valueOf(tipocontacontabil.getCodigotipocontacontabil()) + " - "
								+ tipocontacontabil.getDescricaotipocontacontabil());
				this.getTxtTpCntContabil().select(0, 0);

				// Bank fields are enabled here by the type's identificador, while the radio
				// handlers and recieveObjectFromTable use codigotipocontacontabil.
				if(tipocontacontabil.getIdentificador()==1 || tipocontacontabil.getIdentificador()==2){
					this.getTxtCodBanco().setEnabled(true);
					this.getTxtCodAgenciaBancaria().setEnabled(true);
					this.getTxtCodContaBancaria().setEnabled(true);
				}else{
					this.getTxtCodBanco().setEnabled(false);
					this.getTxtCodAgenciaBancaria().setEnabled(false);
					this.getTxtCodContaBancaria().setEnabled(false);
				}
			}

			// Bank values are written whether or not the bank fields were enabled above.
			this.getTxtCodBanco().setText(Util.intToStringWithoutZero(contacontabil.getCodigobanco()));
			this.getTxtCodAgenciaBancaria().setText(Util.intToStringWithoutZero(contacontabil.getCodigoagenciabancaria()));
			this.getTxtCodContaBancaria().setText(contacontabil.getCodigocontabancaria());

			this.contasuperior = contacontabil.getContasuperior();

			if (contasuperior != null) {
				this.getTxtCntSuperior().setText(contasuperior.getNomeconta());
				this.getTxtCntSuperior().select(0, 0);
			}
			
			this.codigoBancoAnterior = contacontabil.getCodigobanco();
			this.codigoAgenciaBancariaAnterior = contacontabil.getCodigoagenciabancaria();
			this.codigoContaBancariaAnterior = contacontabil.getCodigocontabancaria();

			// Sets the parent-account button from the loaded level and publishes the form, after
			// which level and radios are locked for editing.
			this.verificarCampoNumeroNivel();
			this.getTxtNrNivel().setEnabled(false);
			this.getRdBtnIndiContaNao().setEnabled(false);
			this.getRdBtnIndiContaSim().setEnabled(false);
		}
	}

	/**
	 * Builds a new ContaContabil from the form on every call and never modifies contacontabil;
	 * copying the identificador ties an edit to the stored record.
	 */
	public Object loadFormToObject() {

		ContaContabil cntTmp = new ContaContabil();

		if (contacontabil != null) {
			cntTmp.setIdentificador(this.contacontabil.getIdentificador());
		}
		// Numeric fields pass through Util.isInt, the same conversion verificarCampoNumeroNivel
		// compares against 0 and 1.
		cntTmp.setNumeronivel(Util.isInt(this.getTxtNrNivel().getText()));
		cntTmp.setNaturezasaldo(this.naturezasaldo);
		cntTmp.setIndicativocontaanalitica(this.getRdBtnIndiContaSim().isSelected());
		cntTmp.setElencocontapadrao(this.elencocontapadrao);
		cntTmp.setDataanocriacao(Util.isInt(this.getTxtAnoCriacao().getText()));
		cntTmp.setCodigoconta(this.getTxtCodConta().getText());
		cntTmp.setNomeconta(this.getTxaNomeConta().getText());
		cntTmp.setDescricaoconta(this.getTxaDescricaoConta().getText());
		cntTmp.setTipocontacontabil(this.tipocontacontabil);
		cntTmp.setCodigobanco(Util.isInt(this.getTxtCodBanco().getText()));
		cntTmp.setCodigoagenciabancaria(Util.isInt(this.getTxtCodAgenciaBancaria().getText()));
		cntTmp.setCodigocontabancaria(this.getTxtCodContaBancaria().getText());
		cntTmp.setContasuperior(this.contasuperior);
		cntTmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		
		cntTmp.setCodigoBancoAnterior(this.codigoBancoAnterior);
		cntTmp.setCodigoAgenciaBancariaAnterior(this.codigoAgenciaBancariaAnterior);
		// The values recorded at load time travel with the new bank values.
		cntTmp.setCodigoContaBancariaAnterior(this.codigoContaBancariaAnterior);

		return cntTmp;
	}

	@Override
	protected void btnClearCntSuperiorPerformed(ActionEvent e) {

		// Dropping the field as well as the text keeps validateField and loadFormToObject from
		// seeing the old parent.
		this.getTxtCntSuperior().setText("");
		this.contasuperior = null;

	}

	@Override
	protected void btnClearEleContaPadraoPerformed(ActionEvent e) {

		this.getTxtEleContaPadrao().setText("");
		this.elencocontapadrao = null;

	}

	/**
	 * Choosing "Não" drops the elenco; since both buttons share a group, "Sim" is then normally
	 * deselected and the else branch wipes and disables the bank fields.
	 */
	@Override
	protected void rdBtnIndiContaNaoPerformed(ActionEvent e) {

		if (this.getRdBtnIndiContaNao().isSelected()) {
			this.getBtnListEleContaPadrao().setEnabled(false);
			this.getTxtEleContaPadrao().setText("");
			this.elencocontapadrao = null;
		}
		if (tipocontacontabil != null && (tipocontacontabil.getCodigotipocontacontabil() == 2 || tipocontacontabil.getCodigotipocontacontabil() == 1) && this.getRdBtnIndiContaSim().isSelected()) {
			this.getTxtCodBanco().setEnabled(true);
			this.getTxtCodAgenciaBancaria().setEnabled(true);
			this.getTxtCodContaBancaria().setEnabled(true);
		}else{
			this.getTxtCodBanco().setText("");
			this.getTxtCodAgenciaBancaria().setText("");
			this.getTxtCodContaBancaria().setText("");
			this.getTxtCodBanco().setEnabled(false);
			this.getTxtCodAgenciaBancaria().setEnabled(false);
			this.getTxtCodContaBancaria().setEnabled(false);
		}

	}

	/**
	 * The elenco button is enabled under the same application-type and esfera conditions that make
	 * validateField demand an elenco.
	 */
	@Override
	protected void rdBtnIndiContaSimPerformed(ActionEvent e) {

		if (this.getRdBtnIndiContaSim().isSelected()) {

			TipoAplicacao ta = new TipoAplicacao(super.getUnidadeGestoraLogado());
			if (ta.getTipoAplicacao() != 7 && ta.getTipoAplicacao() != 8 && super.getTipoEsferaLogado().getTipoEsfera() != 1)
				this.getBtnListEleContaPadrao().setEnabled(true);

		}
		// Bank fields stay open only for type codes 1 or 2 with "Sim" selected; otherwise any
		// typed bank data is discarded.
		if (tipocontacontabil != null && (tipocontacontabil.getCodigotipocontacontabil() == 2 ||  tipocontacontabil.getCodigotipocontacontabil() == 1) && this.getRdBtnIndiContaSim().isSelected()) {
			this.getTxtCodBanco().setEnabled(true);
			this.getTxtCodAgenciaBancaria().setEnabled(true);
			this.getTxtCodContaBancaria().setEnabled(true);
		}else{
			this.getTxtCodBanco().setText("");
			this.getTxtCodAgenciaBancaria().setText("");
			this.getTxtCodContaBancaria().setText("");
			this.getTxtCodBanco().setEnabled(false);
			this.getTxtCodAgenciaBancaria().setEnabled(false);
			this.getTxtCodContaBancaria().setEnabled(false);
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		// The alteracao flag travels with the command keys for insert, change, delete, cancel and
		// new.
		return new GenericPnlInit("CONTA_CONTABIL_INCLUIR", "CONTA_CONTABIL_ALTERAR", "CONTA_CONTABIL_EXCLUIR",
				"CONTA_CONTABIL_CANCELAR", "CONTA_CONTABIL_NOVO", this.alteracao);
	}

	public void setMainObject(Object mainObj) {
	}

	public Object getMainObject() {
		return null;
	}

	/**
	 * The command decides which lookup the selected row fills, and the row must be of the matching
	 * type or the cast fails; unknown commands are ignored.
	 */
	public void recieveObjectFromTable(IListTableObject list, String command) {
		if (command.equals("LIST_NATUREZA_SALDO")) {
			this.naturezasaldo = (NaturezaSaldo) list;
			this.getTxtNatSaldo().setText(
					String.valueOf(naturezasaldo.getCodigonaturezasaldo()) + " - " + naturezasaldo.getDescricaonaturezasaldo());
			this.getTxtNatSaldo().select(0, 0);
		} else if (command.equals("LIST_ELENCO_CONTA_PADRAO")) {
			this.elencocontapadrao = (ElencoContaPadrao) list;
			this.getTxtEleContaPadrao().setText(elencocontapadrao.getNomeconta());
			this.getTxtEleContaPadrao().select(0, 0);
		} else if (command.equals("LIST_TIPO_CONTA_CONTABIL")) {
			this.tipocontacontabil = (Tipocontacontabil) list;
			this.getTxtTpCntContabil().setText(
					String.valueOf(tipocontacontabil.getCodigotipocontacontabil()) + " - "
							+ tipocontacontabil.getDescricaotipocontacontabil());
			this.getTxtTpCntContabil().select(0, 0);
			// Picking a type re-applies the bank-field rule of the radio handlers, so choosing a
			// type other than code 1 or 2 erases typed bank data.
			if((this.tipocontacontabil.getCodigotipocontacontabil() == 2 || this.tipocontacontabil.getCodigotipocontacontabil()==1) && this.getRdBtnIndiContaSim().isSelected()){
				this.getTxtCodBanco().setEnabled(true);
				this.getTxtCodAgenciaBancaria().setEnabled(true);
				this.getTxtCodContaBancaria().setEnabled(true);
			}else{
				this.getTxtCodBanco().setText("");
				this.getTxtCodAgenciaBancaria().setText("");
				this.getTxtCodContaBancaria().setText("");
				this.getTxtCodBanco().setEnabled(false);
				this.getTxtCodAgenciaBancaria().setEnabled(false);
				this.getTxtCodContaBancaria().setEnabled(false);
			}
		} else if (command.equals("LIST_CONTA_CONTABIL_PARENT")) {
			this.contasuperior = (ContaContabil) list;
			this.getTxtCntSuperior().setText(this.contasuperior.getNomeconta());
			this.getTxtCntSuperior().select(0, 0);
		}
	}

	/**
	 * Mirrors recieveObjectFromTable; removing the type always clears and disables the bank
	 * fields.
	 */
	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_NATUREZA_SALDO")) {
			this.naturezasaldo = null;
			this.getTxtNatSaldo().setText("");
		} else if (command.equals("LIST_ELENCO_CONTA_PADRAO")) {
			this.elencocontapadrao = null;
			this.getTxtEleContaPadrao().setText("");
		} else if (command.equals("LIST_TIPO_CONTA_CONTABIL")) {
			this.tipocontacontabil = null;
			this.getTxtTpCntContabil().setText("");
			this.getTxtCodBanco().setText("");
			this.getTxtCodAgenciaBancaria().setText("");
			this.getTxtCodContaBancaria().setText("");
			this.getTxtCodBanco().setEnabled(false);
			this.getTxtCodAgenciaBancaria().setEnabled(false);
			this.getTxtCodContaBancaria().setEnabled(false);
		} else if (command.equals("LIST_CONTA_CONTABIL_PARENT")) {
			this.contasuperior = null;
			this.getTxtCntSuperior().setText("");
		}
	}

	public long getCompetencia() {
		return competencia;
	}

	/**
	 * Leaves the form fields as they are, but afterwards loadOldToForm has nothing to restore and
	 * loadFormToObject copies no identificador.
	 */
	public void limpaObjetos() {
		this.contacontabil = null;
		this.oldContacontabil = null;
	}

	/**
	 * The form snapshot is published as the "contaContabil" parameter before the level rule runs,
	 * so it still carries any parent this call then clears.
	 */
	private void verificarCampoNumeroNivel() {
		super.addParameter("contaContabil", loadFormToObject());
		// Level 0 or 1 cannot have a parent, so the parent is dropped and its button disabled;
		// level "2" enables the button.
		if (Util.isInt(this.getTxtNrNivel().getText()) == 0 || Util.isInt(this.getTxtNrNivel().getText()) == 1) {

			this.contasuperior = null;

			this.getTxtCntSuperior().setText("");
			this.getBtnListCntSuperior().setEnabled(false);

		} else {
			this.getBtnListCntSuperior().setEnabled(true);
		}
	}
}
