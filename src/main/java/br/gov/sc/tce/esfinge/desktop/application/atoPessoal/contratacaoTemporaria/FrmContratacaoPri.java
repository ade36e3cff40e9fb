/*
 * List frame of the unit's temporary hirings (contratações), whose content is a PnlContratacaoPri.
 * No edit screen of the program opens from it.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.contratacaoTemporaria;

import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmContratacaoPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmContratacaoPri() {
		super("MENU_CONTRATACAO", "FrmContratacaoPri");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlContratacaoPri(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}
}
