/*
 * The legal-text screen that the screens which name a legal text open to register a new one (the
 * parameter strTela names the opener). It includes the text typed, then can alter or remove it,
 * through TextoJuridicoManager; after each change it tells the opener, when that screen is open and
 * listens (ITextoJuridico), so the opener can take the text at once. The others pick the new text
 * from their legal-text list.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.ITextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.RetornoOKTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class FrmCadTextoJuridico extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmCadTextoJuridico(Hashtable parameters) {
		super(parameters, "CAD_TEXTO_JURIDICO", "FrmCadTextoJuridico");
	}

	protected PnlInner loadPnlInner() {
		return new PnlCadTextoJuridico(this);
	}

	public void loadAdditionalButtons() {
	}

	public void postInitialize() {
		getPnlTexto().posicionaFocus(0L);
	}

	private PnlCadTextoJuridico getPnlTexto() {
		return (PnlCadTextoJuridico) pnlInner;
	}

	public void actionPerformed(ActionEvent e) {
		String comando = e.getActionCommand();
		try {
			if (comando.equals("INCLUIR_TEXTO_JURIDICO") || comando.equals("ALTERAR_TEXTO_JURIDICO")) {
				super.addParameter("textoJuridico", getPnlTexto().getTextoJuridico());
				RetornoOKTextoJuridico retorno = (RetornoOKTextoJuridico) super.executeAction(e);
				getPnlTexto().setTextoJuridico(retorno.getTextoJuridico());
				if (comando.equals("INCLUIR_TEXTO_JURIDICO"))
					super.buttIncluirClicked();
				else
					super.buttAlterarClicked();
				ITextoJuridico tela = getTela();
				if (tela != null && comando.equals("INCLUIR_TEXTO_JURIDICO"))
					tela.setInsereTextoJuridico(retorno.getTextoJuridico());
				else if (tela != null)
					tela.setUpdateTextoJuridico(retorno.getTextoJuridico());
				mostraMensagem(retorno.getMessageCode());
			} else if (comando.equals("EXCLUIR_TEXTO_JURIDICO")) {
				super.addParameter("textoJuridico", getPnlTexto().getTextoSalvo());
				long codigo = super.executeAction(e).getMessageCode();
				super.buttRemoverClicked();
				getPnlTexto().setTextoJuridico(new TextoJuridico());
				if (getTela() != null)
					getTela().setRemoveTextoJuridico();
				mostraMensagem(codigo);
			} else if (comando.equals("NOVO_TEXTO_JURIDICO")) {
				super.buttNovaClicked();
				getPnlTexto().setTextoJuridico(new TextoJuridico());
			} else if (comando.equals("CANCELAR_TEXTO_JURIDICO")) {
				super.buttCancelarClicked();
				getPnlTexto().setTextoJuridico(getPnlTexto().getTextoSalvo());
			}
		} catch (SfingeValidateException e1) {
			super.showErrorDialog(e1.getErrorCode());
			getPnlTexto().posicionaFocus(e1.getErrorCode());
		} catch (SfingeScreenException e1) {
			// executeAction has shown the error; the text stays as typed.
			e1.printStackTrace();
		}
	}

	/** The screen that opened this one, when it is open and takes the legal texts saved here. */
	private ITextoJuridico getTela() {
		try {
			FrmGeneric tela = super.getFrameFromDesktop((String) parameters.get("strTela"));
			return tela instanceof ITextoJuridico ? (ITextoJuridico) tela : null;
		} catch (FrameNotFoundException e) {
			return null;
		}
	}

	private void mostraMensagem(long codigo) {
		MensagemErro mensagem = super.getMensagem(codigo);
		super.setInformationMessage(mensagem.getMensagem(), mensagem.getAcao());
	}
}
