/*
 * Runs the include, change and remove form for QuadroVagas records, building a PnlCadQuadroVagas
 * from whichever cargo or quadroVagas parameter was passed. For include, change and remove it
 * stores the panel's validated bean under the "quadroVagas" parameter, runs the action through
 * executeAction, then refreshes the list on the FrmQuadroVagasPri frame fetched from the desktop.
 * Validation failures show the error code and mark the matching field on the panel, while other
 * failures are only printed. After loading, postInitialize asks the panel to set the buttons
 * according to the record's competencia.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.QuadroVagas;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKQuadroVagas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadQuadroVagas extends FrmGeneric {

    private static final long serialVersionUID = 1L;

    public FrmCadQuadroVagas(Hashtable parametros, String titulo) {
        super(parametros, titulo, "FrmCadQuadroVagas");
    }
    
	/**
	 * Delegates to the panel, which enables or disables include, change and remove depending on
	 * whether an existing record belongs to the released competencia.
	 */
	public void postInitialize() {
		PnlCadQuadroVagas pnlq = (PnlCadQuadroVagas) pnlInner;
		pnlq.validarCompetencia();
	}

    @Override
    public void loadAdditionalButtons() {
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("INCLUIR_QUADRO_VAGAS")) {
            try {
                // getQuadroVagas copies the field values into the bean and validates it, so a
                // SfingeValidateException stops the action here before executeAction runs.
                super.addParameter("quadroVagas", ((PnlCadQuadroVagas) pnlInner).getQuadroVagas());
                	                               
                // The result is cast to RetornoOKQuadroVagas, and the QuadroVagas it returns, not
                // the one sent, is checked and pushed to the list frame.
                QuadroVagas quadroVagas = ((RetornoOKQuadroVagas) super.executeAction(e)).getQuadroVagas();
                // Only shows a message, so a vacancy count above the legal quantity still leaves
                // the list updated and the include completed.
                validateFields(quadroVagas);
                ((FrmQuadroVagasPri) super.getFrameFromDesktop("FrmQuadroVagasPri")).updateObjTableQuadroVagas(quadroVagas);
                // The base-class include handling runs last, only when every earlier step
                // succeeded.
                super.buttIncluirClicked();
            } catch (SfingeValidateException e1) {
                // The same error code picks both the dialog message and, through setFieldError,
                // the field that is highlighted.
                super.showErrorDialog(e1.getErrorCode());
                ((PnlCadQuadroVagas) pnlInner).setFieldError(e1.getErrorCode());
            } catch (SfingeScreenException e1) {
                e1.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (e.getActionCommand().equals("ALTERAR_QUADRO_VAGAS")) {
            try {
                super.addParameter("quadroVagas", ((PnlCadQuadroVagas) pnlInner).getQuadroVagas());
                
                QuadroVagas quadroVagas = ((RetornoOKQuadroVagas) super.executeAction(e)).getQuadroVagas();
                validateFields(quadroVagas);
                ((FrmQuadroVagasPri) super.getFrameFromDesktop("FrmQuadroVagasPri")).updateObjTableQuadroVagas(quadroVagas);
                super.buttAlterarClicked();
            } catch (SfingeValidateException e1) {
                super.showErrorDialog(e1.getErrorCode());
                ((PnlCadQuadroVagas) pnlInner).setFieldError(e1.getErrorCode());
            } catch (SfingeScreenException e1) {
                e1.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (e.getActionCommand().equals("REMOVER_QUADRO_VAGAS")) {
            try {            	
                super.addParameter("quadroVagas", ((PnlCadQuadroVagas) pnlInner).getQuadroVagas());                
                // The result of the removal is not read; on success the list frame drops its
                // selected row or reloads, and the form is cleared.
                super.executeAction(e);
                ((FrmQuadroVagasPri) super.getFrameFromDesktop("FrmQuadroVagasPri")).removerObjTableQuadroVagas();
                ((PnlCadQuadroVagas) pnlInner).clearFields();
                super.buttRemoverClicked();
            } catch (SfingeValidateException e1) {
                super.showErrorDialog(e1.getErrorCode());
                ((PnlCadQuadroVagas) pnlInner).setFieldError(e1.getErrorCode());
            } catch (SfingeScreenException e1) {
                e1.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (e.getActionCommand().equals("CANCELAR_QUADRO_VAGAS")) {
            ((PnlCadQuadroVagas) pnlInner).configureFormForEditionOrNot();
        } else if (e.getActionCommand().equals("NOVO_QUADRO_VAGAS")) {
            ((PnlCadQuadroVagas) pnlInner).clearFields();
            ((PnlCadQuadroVagas) pnlInner).enableCargoSelectionBtns();
            ((PnlCadQuadroVagas) pnlInner).makeFieldsEditable();
            // New clears the panel, turns on the cargo search buttons and makes the fields
            // editable before the base-class new-button handling.
            super.buttNovaClicked();
        }
    }

    protected PnlInner loadPnlInner() {
        // cargo takes precedence, so when both parameters are present the panel starts a new
        // record for that cargo instead of editing the given quadroVagas.
        if (super.parameters.get("cargo") != null) {
            return new PnlCadQuadroVagas(this, (Cargo) super.parameters.get("cargo"));
        } else if (super.parameters.get("quadroVagas") != null) {
            return new PnlCadQuadroVagas(this, (QuadroVagas) super.parameters.get("quadroVagas"));
        } else {
            // With neither parameter the panel is built with no bean and no form.
            return new PnlCadQuadroVagas(this);
        }
    }

    
    /**
     * Temporary-hiring records skip the check. Otherwise message 51436 is shown when occupied
     * vacancies exceed the quantity fixed by law, e.g. 12 occupied against 10 fixed, and
     * getQuantidadeFixadaLei must be non-null for intValue.
     */
    private void validateFields(QuadroVagas quadroVagas) {
        if (quadroVagas.isContratacaoTemporaria()) {
        } else {
            if (quadroVagas.getQuantidadeVagasOcupadas() > quadroVagas.getQuantidadeFixadaLei().intValue()) {
                super.showMessage(51436L);
            }
        }

    }
}
