/*
 * Edit panel for a debt (Divida) that copies a bean into the text fields, checks the fields in a
 * fixed order and builds a new bean from them for saving. validateField throws a
 * SfingeValidateException carrying a code, and sendCursorToInvalidField maps the same codes back
 * to the field to focus. The panel keeps the bean being edited, the last saved copy, the chosen
 * debt type and legal text, and the alteracao flag that the owning FrmCadDivida reads to lock the
 * form. Selections from lookup lists arrive by command name through recieveObjectFromTable.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.divida;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipodivida;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.text.ParseException;
import java.util.Date;

public class PnlCadDivida extends PnlCadDividaView {

	public long getCompetencia() {
		return competencia;
	}

	@Override
	public void setMainObject(final Object object) {
		// A null object leaves the panel in insert mode; a bean switches it to editing, and
		// oldDivida keeps the same reference for loadOldToForm.
		if (object != null) {
			this.divida = (Divida) object;
			this.oldDivida = this.divida;
			this.alteracao = true;
			loadObjectToForm();
		}
	}

	@Override
	public Object getMainObject() {
		return this.divida;
	}

	@Override
	public void completeSaveProcess(final Object object, final long messageCode) {
		this.divida = (Divida) object;
		// The saved bean becomes both the current bean and the restore point; a positive message
		// code is then shown through the owning form.
		this.oldDivida = (Divida) object;

		loadObjectToForm();
		if (messageCode > 0) {
			((FrmCadDivida) super.getFrmGeneric()).exibirMensagem(messageCode);
		}
	}

	@Override
	public void sendCursorToInvalidField(final long messageCode) {

		try {
			// Codes match those thrown by validateField; 20590/20591 and 20600/20601 each share a
			// field. Any other code is reported by printing the exception, and focus does not
			// move.
			switch (new Long(messageCode).intValue()) {
			case 20560:
				getTxtNrContratoDivida().requestFocus();
				break;
			case 20570:
				getBtnListTpDivida().getComponent(0).requestFocus();
				break;
			case 20580:
				getTxtNrNrLeiAtorizat().requestFocus();
				break;
			case 20590:
			case 20591:
				getPnlDataLeiAutorizat().getComponent(0).requestFocus();
				break;
			case 20600:
			case 20601:
				getTxtCNPJ().requestFocus();
				break;
			case 20610:
				getTxtValorAutorizado().requestFocus();
				break;
			case 20620:
				getTxtValorContratado().requestFocus();
				break;
			default:
				throw new SfingeScreenException("Invalid object code to set focus: "
						+ String.valueOf(messageCode) + ". Imposible to set focus.");
			}
		} catch (final SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean validateField() throws SfingeValidateException {
		// Checks run in this order and stop at the first failure, so the thrown code names the
		// field to focus.
		if (getTxtNrContratoDivida().getText().trim().equals("")) {
			throw new SfingeValidateException(20560);
		}

		if (this.tipodivida == null) {
			throw new SfingeValidateException(20570);
		}

		if (getTxtNrNrLeiAtorizat().getText().trim().equals("")) {
			throw new SfingeValidateException(20580);
		}

		// The date must be present, must pass DateUtils.verificarData, and must not fall after the
		// end of the current competência period, which fails with 20591.
		if (this.getPnlDataLeiAutorizat().getDate() == null) {
			throw new SfingeValidateException(20590);
		} else {
			DateUtils.verificarData(getPnlDataLeiAutorizat().getDate(), "Data do Contrato");

			if (Util.isDataMaiorFimPeriodoCompetencia(new Long(getCompetenciaAtual()).intValue(),
					this.getPnlDataLeiAutorizat().getDate())) {
				throw new SfingeValidateException(20591);
			}
		}

		// When isMaiorIgual2011 holds, the number may be a valid CGC or CPF (else 20601);
		// otherwise only a CGC passes (20600). Going through Long.parseLong and String.valueOf
		// drops leading zeros, so "00123" is checked as "123", and input that is not a number
		// throws NumberFormatException.
		if (this.isMaiorIgual2011()) {
			if (!Util.validaCGC(String.valueOf(Long.parseLong(Util.pegaInteiro(getTxtCNPJ()
					.getText()))))
					&& !Util.validaCPF(String.valueOf(Long.parseLong(Util.pegaInteiro(getTxtCNPJ()
							.getText()))))) {
				throw new SfingeValidateException(20601);
			}
		} else if (!Util.validaCGC(String.valueOf(Long.parseLong(Util.pegaInteiro(getTxtCNPJ()
				.getText()))))) {
			throw new SfingeValidateException(20600);
		}

		// After that, a value that is neither a valid CGC nor a valid CPF fails with 20600
		// whatever the period.
		if (!Util.validaCGC(String.valueOf(Long.parseLong(Util.pegaInteiro(getTxtCNPJ().getText()))))
				&& !Util.validaCPF(String.valueOf(Long.parseLong(Util.pegaInteiro(getTxtCNPJ()
						.getText()))))) {
			throw new SfingeValidateException(20600);
		}

		if (!Util.validateStrDouble(getTxtValorAutorizado().getText())) {
			throw new SfingeValidateException(20610);
		}

		if (!Util.validateStrDouble(getTxtValorContratado().getText())) {
			throw new SfingeValidateException(20620);
		}

		return true;
	}

	@Override
	public void loadOldToForm() {
		// Clearing first resets the chosen type, which loadObjectToForm then reads again from the
		// restored bean.
		clearFields();
		if (this.oldDivida != null) {
			this.tipodivida = null;
			this.divida = this.oldDivida;
			loadObjectToForm();
		}
	}

	@Override
	public void clearFields() {
		this.tipodivida = null;

		getTxtNrContratoDivida().setText("");
		getTxtTpDivida().setText("");
		getTxtNrNrLeiAtorizat().setText("");
		getTxtCNPJ().setText("");
		getTxtValorAutorizado().setText("");
		getTxtValorContratado().setText("");
		// Re-enabled here because loadObjectToForm disables the contract number for an existing
		// debt.
		getTxtNrContratoDivida().setEnabled(true);

		final Date dt = null;
		this.getPnlDataLeiAutorizat().setDate(dt);
		// Strips the competência that loadObjectToForm puts into the window title, so it is not
		// added twice.
		super.getFrmGeneric().setTitle(
				Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void loadObjectToForm() {
		clearFields();

		if (this.divida != null) {
			this.tipodivida = this.divida.getTipodivida();
			if (this.tipodivida != null) {
				getTxtTpDivida().setText(
						this.tipodivida.getCodigotipodivida() + " - "
								+ this.tipodivida.getDescricaotipodivida());
				getTxtTpDivida().select(0, 0);
			}

			getTxtNrContratoDivida().setText(this.divida.getNumerocontratodivida());
			getTxtNrContratoDivida().setEnabled(false);
			getTxtNrNrLeiAtorizat().setText(this.divida.getNumeroleiautorizativa());
			getPnlDataLeiAutorizat().setDate(this.divida.getDataleiautorizativa());
			// The CNPJ is held as a long, so String.valueOf shows it without leading zeros.
			getTxtCNPJ().setText(String.valueOf(this.divida.getNumerocnpjcontratado()));
			getTxtValorAutorizado().setText(Util.formataCurrency(this.divida.getValorautorizado()));
			getTxtValorContratado().setText(Util.formataCurrency(this.divida.getValorcontratado()));
			super.getFrmGeneric().setTitle(
					Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), this.divida
							.getCompetencia()));
			// Keeps the bean's competência for getCompetencia, which the owning form compares with
			// the released one.
			this.competencia = this.divida.getCompetencia();
			this.textoJuridico = this.divida.getTextoJuridico();
		}
	}

	@Override
	public Object loadFormToObject() {
		// A fresh bean is built every time; only the identifier comes from the bean being edited,
		// and the rest is read from the fields.
		final Divida tmp = new Divida();

		if (this.divida != null) {
			tmp.setIdentificador(this.divida.getIdentificador());
		}

		tmp.setNumerocontratodivida(getTxtNrContratoDivida().getText());
		tmp.setTipodivida(this.tipodivida);
		tmp.setNumeroleiautorizativa(getTxtNrNrLeiAtorizat().getText());
		// Relies on validateField having already rejected an empty date, because getDate() is
		// dereferenced here.
		tmp.setDataleiautorizativa(new Date(getPnlDataLeiAutorizat().getDate().getTime()));
		tmp.setNumerocnpjcontratado(Long.parseLong(Util.pegaInteiro(getTxtCNPJ().getText())));
		try {
			// An amount the field cannot parse is saved as 0.0.
			tmp.setValorautorizado(getTxtValorAutorizado().getNumber().doubleValue());
		} catch (ParseException e) {
			tmp.setValorautorizado(0.0);
		}
		try {
			tmp.setValorcontratado(getTxtValorContratado().getNumber().doubleValue());
		} catch (ParseException e) {
			tmp.setValorcontratado(0.0);
		}

		// The competência always comes from the released period, not from the loaded bean.
		tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());

		tmp.setTextoJuridico(this.textoJuridico);

		return tmp;
	}

	@Override
	public void recieveObjectFromTable(final IListTableObject listTableObject, final String command) {
		// LIST_TIPO_DIVIDA sets the debt type and shows it as code, " - " and description, so type
		// 3 described as X shows "3 - X"; select(0, 0) puts the caret at the start.
		if (command.equals("LIST_TIPO_DIVIDA"))
		{
			this.tipodivida = ((Tipodivida) listTableObject);
			getTxtTpDivida().setText(
					this.tipodivida.getCodigotipodivida() + " - "
							+ this.tipodivida.getDescricaotipodivida());
			getTxtTpDivida().select(0, 0);
		}

		if (command.equals("LIST_NUMERO_LEI")) {
			// The chosen legal text's legislation number is written into the contract-number
			// field.
			this.textoJuridico = ((TextoJuridico) listTableObject);
			getTxtNrContratoDivida().setText(this.textoJuridico.getNumeroLegislacao());
			getTxtNrContratoDivida().select(0, 0);
		}
	}

	@Override
	public void deselectObjectFromTable(final String cmd) {
		// Deselecting undoes the matching selection by clearing both the kept object and its text
		// field.
		if (cmd.equals("LIST_TIPO_DIVIDA")) {
			this.tipodivida = null;
			getTxtTpDivida().setText("");
		}

		if (cmd.equals("LIST_NUMERO_LEI")) {
			this.textoJuridico = null;
			getTxtNrContratoDivida().setText("");
		}
	}

	private void addEvents() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Uses the same command names as FrmCadDivida, plus the editing flag.
		return new GenericPnlInit("DIVIDA_INCLUIR", "DIVIDA_ALTERAR", "DIVIDA_EXCLUIR",
				"DIVIDA_CANCELAR", "DIVIDA_NOVO", this.alteracao);
	}

	public PnlCadDivida(final FrmGeneric f) {
		super(f);
		addEvents();
	}

	private Divida divida = null;

	private Divida oldDivida = null;


	private Tipodivida tipodivida = null;

	private TextoJuridico textoJuridico = null;



	public boolean alteracao = false;


	private int numCompetencia = 0;

	private int competencia = 0;
}
