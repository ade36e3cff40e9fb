/*
 * Holds only the base panel's rows, starting at row 0, under a titled border, and supplies neither
 * map of its own.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagLayout;
import java.util.Map;

public class PnlCelulaDestinacao extends PnlCelulaBase {

    public PnlCelulaDestinacao(PnlInner pnlInner) {
        super(pnlInner);
    }    
    
    @Override
    public void makeLayout(int linha) {
        setLayout(new GridBagLayout());
        // Row 0 is used because no rows of this panel come before the base content, and the linha
        // argument is ignored.
        super.makeLayout(0);
        setBorder(SwingUtils.getDefaultTitledBorder("PnlContaContabilCadastro.border.2"));
    }

	@Override
	public Map getInteiros() {
		return null;
	}

	@Override
	public Map getStrings() {
		return null;
	}
}
