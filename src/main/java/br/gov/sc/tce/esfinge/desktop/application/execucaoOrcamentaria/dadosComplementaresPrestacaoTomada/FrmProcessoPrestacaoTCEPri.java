/*
 * List frame of the processos de prestação e tomada de contas, built with the
 * MENU_DADOS_COMPLEMENTARES key, whose content is a PnlProcessoPrestacaoTCEPri: the dados
 * complementares of the process chosen open from it.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmProcessoPrestacaoTCEPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmProcessoPrestacaoTCEPri() {
		super("MENU_DADOS_COMPLEMENTARES", "FrmProcessoPrestacaoTCEPri");
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlProcessoPrestacaoTCEPri(this);
	}

	public void postInitialize() {
	}
}
