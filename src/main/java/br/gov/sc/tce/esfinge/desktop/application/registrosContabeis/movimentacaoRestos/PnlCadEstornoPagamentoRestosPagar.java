/*
 * Implements the form for recording an estorno (reversal) of a restos a pagar payment baixa.
 * setReferenceObject takes the baixa, fills the read-only identification fields from its restos a
 * pagar, and keeps it for linking into saved beans. setMainObject loads an existing estorno and
 * switches the panel into alteration mode. Before saving, validateField checks the date, the
 * value, the ordering against the baixa date and the released competence, and only then does
 * loadFormToObject build the bean. completeSaveProcess reloads the form from the saved object,
 * refreshes the estorno table in FrmCadBaixaRestos and shows the result message.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;

import java.text.ParseException;
import java.util.Date;

public class PnlCadEstornoPagamentoRestosPagar extends
		PnlCadEstornoPagamentoRestosPagarView {

	/**
	 * Holds the estorno currently shown; loadFormToObject copies its identifier into its bean.
	 */
	private EstornoPagamentoRestosPagar estornoPagamentoRestosPagar = null;

	/**
	 * Holds the estorno that loadOldToForm restores after a cancel.
	 */
	private EstornoPagamentoRestosPagar oldEstornoPagamentoRestosPagar = null;

	private RestosAPagar restosAPagar = null;

	/**
	 * Set only by setReferenceObject and linked into every bean that loadFormToObject builds, so
	 * the reference object must arrive before a save.
	 */
	private BaixaPagamentoRestosAPagar baixaPagamentoRestosAPagar = null;

	/**
	 * Becomes true once setMainObject receives a non-null estorno, and is passed on to
	 * GenericPnlInit.
	 */
	private boolean alteracao = false;

	@Override
	public Object getReferenceObject() {
		// Returns the restos a pagar, not the baixa that setReferenceObject received.
		return restosAPagar;
	}

	@Override
	public void setReferenceObject(Object object) {

		// The object must be a BaixaPagamentoRestosAPagar. A null argument fails on the following
		// getRestosapagar call.
		baixaPagamentoRestosAPagar = (BaixaPagamentoRestosAPagar) object;
		restosAPagar = baixaPagamentoRestosAPagar.getRestosapagar();

		if (restosAPagar != null) {

			this.getTxtOrgaoUnidade().setText(
					String.valueOf(restosAPagar.getCodigoUnidadeOrcamentaria()));
			this.getTxtAnoEmpenho().setText(
					String.valueOf(restosAPagar.getAnoempenho()));
			// Uses the number from the linked empenho when there is one, and otherwise the restos
			// record's own stored number.
			if (restosAPagar.getEmpenho() != null) {
				this.getTxtNumeroEmpenho().setText(
						String.valueOf(restosAPagar.getEmpenho()
								.getNumeroEmpenho()));
			} else {
				this.getTxtNumeroEmpenho().setText(
						String.valueOf(restosAPagar.getNumeroEmpenho()));
			}
			// Uses the linked subempenho's number when present, otherwise a non-zero stored
			// number. With no linked subempenho and a stored 0, the field is left empty.
			if (restosAPagar.getSubempenho() != null) {
				this.getTxtNumeroSubempenho().setText(
						String.valueOf(restosAPagar.getSubempenho()
								.getNumeroSubempenho()));
			} else if (restosAPagar.getNumeroSubempenho() != 0) {
				this.getTxtNumeroSubempenho().setText(
						String.valueOf(restosAPagar.getNumeroSubempenho()));
			} else {
				this.getTxtNumeroSubempenho().setText("");
			}

			// The nota liquidação field is filled only when mostrarNotaLiquidacao returns true.
			if (mostrarNotaLiquidacao()) {
				this.getTxtNotaLiquidacao().setText(
						baixaPagamentoRestosAPagar.getNotaLiquidacao());
			}
			this.getPnlDataBaixaPagam().setDate(
					baixaPagamentoRestosAPagar.getDatabaixa());
		}
	}

	@Override
	public void setMainObject(Object object) {

		// A null argument is ignored, leaving the current estorno and alteracao unchanged.
		if (object != null) {
			this.estornoPagamentoRestosPagar = (EstornoPagamentoRestosPagar) object;
			this.oldEstornoPagamentoRestosPagar = estornoPagamentoRestosPagar;
			alteracao = true;
			loadObjectToForm();
		}
	}

	@Override
	public Object getMainObject() {

		return estornoPagamentoRestosPagar;
	}

	@Override
	public void completeSaveProcess(Object object, long messageCode) {

		// The saved object returned by the save becomes both the current estorno and the one
		// loadOldToForm restores.
		this.estornoPagamentoRestosPagar = (EstornoPagamentoRestosPagar) object;
		this.oldEstornoPagamentoRestosPagar = (EstornoPagamentoRestosPagar) object;

		loadObjectToForm();

		// If FrmCadBaixaRestos is not open, the stack trace is printed and the rest of the save
		// completion still runs.
		try {
			FrmCadBaixaRestos frmCadBaixaRestos = (FrmCadBaixaRestos) super
					.getFrameFromDesktop("FrmCadBaixaRestos");
			frmCadBaixaRestos.populaTblEstornoPagamentoRestosPagar();
		} catch (FrameNotFoundException e) {
			e.printStackTrace();
		}

		// A message is shown only for positive codes.
		if (messageCode > 0) {
			((FrmCadEstornoPagamentoRestosPagar) super.getFrmGeneric())
					.exibirMensagem(messageCode);
		}
	}

	@Override
	public void sendCursorToInvalidField(long messageCode) {

		try {
			// Codes 51276 and 51277 are the ones validateField throws for a missing date and a
			// missing value. Focus for the date goes to child component 0 of the date chooser. Any
			// other code throws, and the exception is caught and printed right here.
			switch (new Long(messageCode).intValue()) {
			case 51276:
				this.getPnlDataEstorno().getComponent(0).requestFocus();
				break;
			case 51277:
				this.getTxtValorEstorno().requestFocus();
				break;

			default:
				throw new SfingeScreenException(
						"Invalid object code to set focus: "
								+ String.valueOf(messageCode)
								+ ". Imposible to set focus.");
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean validateField() throws SfingeValidateException {

		// The null-date check comes first so the later compareTo cannot fail on a null date. An
		// estorno dated before the baixa is rejected with 51283, while the same date passes
		// because compareTo returns 0.
		if (this.getPnlDataEstorno().getDate() == null) {
			throw new SfingeValidateException(51276);
		} else if (this.getTxtValorEstorno().getText().equals("")) {
			throw new SfingeValidateException(51277);
		} else if (this.getPnlDataEstorno().getDate().compareTo(
				this.getPnlDataBaixaPagam().getDate()) < 0) {
			// Erro: A data do estorno não pode ser menor que a data da baixa do
			// pagamento.
			throw new SfingeValidateException(51283);
		}

		// The estorno date must fall within the released competence, or the save is rejected with
		// 51284.
		if (!Util.verificaPeriodoCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia(), this
				.getPnlDataEstorno().getDate())) {
			throw new SfingeValidateException(51284);
		}

		return true;
	}

	@Override
	public void loadOldToForm() {

		clearFields();

		if (oldEstornoPagamentoRestosPagar != null) {
			estornoPagamentoRestosPagar = oldEstornoPagamentoRestosPagar;
			loadObjectToForm();
		}
	}

	@Override
	public void clearFields() {

		// Clears the estorno date and re-enables it for typing. The baixa date keeps whatever
		// loadObjectToForm disabled.
		Date dt = null;
		this.getPnlDataEstorno().setDate(dt);
		this.getPnlDataEstorno().setEnabled(true);
		this.getTxtValorEstorno().setText("");

		// Strips the competence suffix from the frame title, so loadObjectToForm can append the
		// record's competence without stacking suffixes.
		super.getFrmGeneric().setTitle(
				Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	@Override
	public void loadObjectToForm() {

		clearFields();

		if (estornoPagamentoRestosPagar != null) {

			this.getPnlDataBaixaPagam().setDate(
					estornoPagamentoRestosPagar
							.getBaixaPagamentoRestosAPagar().getDatabaixa());
			// Shows both dates read-only for an existing record. clearFields re-enables only the
			// estorno date.
			this.getPnlDataBaixaPagam().setEnabled(false);
			this.getPnlDataEstorno().setDate(
					estornoPagamentoRestosPagar.getDataEstorno());
			this.getPnlDataEstorno().setEnabled(false);
			this.getTxtValorEstorno().setText(
					Util.formataCurrency(estornoPagamentoRestosPagar
							.getValorEstornoPagamentoRestosPagar()));

			super
					.getFrmGeneric()
					.setTitle(
							Util.formataTituloCompetencia(
									super.getFrmGeneric().getTitle(),
									estornoPagamentoRestosPagar
											.getCompetencia()));
		}
	}

	@Override
	public Object loadFormToObject() {

		// When an estorno is loaded, the fresh bean takes its identifier, and the loaded estorno
		// stays as it was for loadOldToForm.
		EstornoPagamentoRestosPagar bean = new EstornoPagamentoRestosPagar();

		if (estornoPagamentoRestosPagar != null) {
			bean.setIdentificador(estornoPagamentoRestosPagar.getIdentificador());
		}
		bean.setBaixaPagamentoRestosAPagar(baixaPagamentoRestosAPagar);
		// Copies the chooser's date into a new Date. This depends on validateField having rejected
		// a null date.
		bean.setDataEstorno(new Date((this.getPnlDataEstorno()
				.getDate()).getTime()));
		// Always stamps the released competence, not the record's earlier one.
		bean.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());
		try {

			bean
					.setValorEstornoPagamentoRestosPagar(this
							.getTxtValorEstorno().getNumber().doubleValue());

		} catch (ParseException p) {
			// An unparsable value is stored as 0.0 instead of failing the save.
			bean.setValorEstornoPagamentoRestosPagar(0.0);
		}

		return bean;
	}

	private void addEvents() {

	}

	/**
	 * Disables the actions when the record belongs to a competence other
	 * than the released one.
	 */
	public void verificaCompetencia() {

		// For a record from a competence other than the released one, all five actions are
		// disabled. A null record or a matching competence leaves the actions as they are.
		if (this.estornoPagamentoRestosPagar != null
				&& this.estornoPagamentoRestosPagar.getCompetencia() != super
						.getCompetenciaLiberada().getNumeroCompetencia()) {
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
		}
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {

		// Passes the permission keys for include, alter, delete, cancel and new, plus alteracao,
		// which is true after an existing estorno was loaded.
		return new GenericPnlInit(
				"INCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR",
				"ALTERAR_ESTORNO_PAGAMENTO_RESTOS_PAGAR",
				"EXCLUIR_ESTORNO_PAGAMENTO_RESTOS_PAGAR",
				"CANCELAR_ESTORNO_PAGAMENTO_RESTOS_PAGAR",
				"NOVO_ESTORNO_PAGAMENTO_RESTOS_PAGAR", alteracao);
	}

	/**
	 * Builds the panel for the given frame.
	 */
	public PnlCadEstornoPagamentoRestosPagar(FrmGeneric owner) {

		super(owner);
		addEvents();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject object, String command) {

	}

	@Override
	public void deselectObjectFromTable(String command) {

	}

}
