/*
 * Runs the form that creates, changes and removes an ineligibility record, and keeps the list in
 * FrmInidoneidadePri in step with it. The action command picks the operation. For the three saving
 * commands, the panel's getInidoneidade builds and validates a record, it goes into the shared
 * "inidoneidade" parameter, and executeAction runs it. The result is then pushed to the list frame
 * and back into the panel. The "inidoneidade" parameter is also what loadPnlInner reads to decide
 * whether the panel opens an existing record or an empty form.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKInidoneidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadInidoneidade extends FrmGeneric {

	private static final long	serialVersionUID	= -2276835885380955858L;

	public FrmCadInidoneidade() {
		super("CAD_INIDONEIDADE");
	}

	public FrmCadInidoneidade(Hashtable parametros) {
		super(parametros, "CAD_INIDONEIDADE");
	}

	@Override
	public void postInitialize() {
		((PnlCadInidoneidade) pnlInner).validarCompetencia();
		// validarCompetencia runs first, so a record from another competence has its buttons
		// locked before the frame is used. The final date of the released competence is then added
		// as the "dataCompetencia" parameter, formatted by Util.formataDataAAAAMMDD.
		super.addParameter("dataCompetencia", Util.formataDataAAAAMMDD(super.getCompetenciaLiberada().getFinalCompetencia()));

	}

	@Override
	public void loadAdditionalButtons() {

	}

	@Override
	protected PnlInner loadPnlInner() {
		// When a record was passed in, the panel's two-argument constructor sets alteracao to true
		// and fills the fields. Without one, the panel starts as an empty new-record form.
		if (parameters.get("inidoneidade") != null) {
			return new PnlCadInidoneidade(this, (Inidoneidade) parameters.get("inidoneidade"));
		} else {
			return new PnlCadInidoneidade(this);
		}
	}

	public void actionPerformed(ActionEvent e) {
		RetornoOKInidoneidade retornoOKInidoneidade;
		Inidoneidade inidoneidade;

		PnlCadInidoneidade pnlCadInidoneidade = (PnlCadInidoneidade) this.getPnlInner();

		// getInidoneidade can throw SfingeValidateException before executeAction runs, and
		// executeAction can throw it too. Either way the error dialog shows the code, and
		// setFieldError marks and focuses the matching field.
		if (e.getActionCommand().equals("INCLUIR_INIDONEIDADE")) {
			try {
				super.addParameter("inidoneidade", pnlCadInidoneidade.getInidoneidade());
				retornoOKInidoneidade = (RetornoOKInidoneidade) super.executeAction(e);
				inidoneidade = retornoOKInidoneidade.getInidoneidade();
				((FrmInidoneidadePri) super.getFrameFromDesktop("FrmInidoneidadePri")).updateObjTableInidoneidade(inidoneidade);
				pnlCadInidoneidade.setInidoneidade(inidoneidade);
				// Switching to edit mode must come before protegeCamposChave, which reads
				// alteracao to lock the person-type button and the publication date.
				pnlCadInidoneidade.setAlteracao(true);
				pnlCadInidoneidade.protegeCamposChave();
				super.buttIncluirClicked();
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				pnlCadInidoneidade.setFieldError(e1.getErrorCode());
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (e.getActionCommand().equals("ALTERAR_INIDONEIDADE")) {
			try {
				super.addParameter("inidoneidade", pnlCadInidoneidade.getInidoneidade());
				retornoOKInidoneidade = (RetornoOKInidoneidade) super.executeAction(e);
				inidoneidade = retornoOKInidoneidade.getInidoneidade();
				((FrmInidoneidadePri) super.getFrameFromDesktop("FrmInidoneidadePri")).updateObjTableInidoneidade(inidoneidade);
				pnlCadInidoneidade.setInidoneidade(inidoneidade);
				super.buttAlterarClicked();
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode(), e1.getMessageParameters());
				pnlCadInidoneidade.setFieldError(e1.getErrorCode());
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (e.getActionCommand().equals("REMOVER_INIDONEIDADE")) {
			try {
				super.addParameter("inidoneidade", pnlCadInidoneidade.getInidoneidade());
				super.executeAction(e);
				((FrmInidoneidadePri) super.getFrameFromDesktop("FrmInidoneidadePri")).removerObjTableInidoneidade();
				pnlCadInidoneidade.setAlteracao(false);
				pnlCadInidoneidade.setForm();
				super.buttRemoverClicked();
			} catch (SfingeValidateException e1) {
				super.showErrorDialog(e1.getErrorCode());
				pnlCadInidoneidade.setFieldError(e1.getErrorCode());
			} catch (SfingeScreenException e1) {
				e1.printStackTrace();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (e.getActionCommand().equals("CANCELAR_INIDONEIDADE")) {
			pnlCadInidoneidade.setForm();
			super.buttCancelarClicked();
		} else if (e.getActionCommand().equals("NOVA_INIDONEIDADE")) {
			pnlCadInidoneidade.setAlteracao(false);
			pnlCadInidoneidade.setForm();
			super.buttNovaClicked();
		}

	}

}
