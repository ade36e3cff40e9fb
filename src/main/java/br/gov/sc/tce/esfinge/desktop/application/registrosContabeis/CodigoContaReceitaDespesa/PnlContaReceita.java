/*
 * Revenue account panel that keeps PnlContaBase's layout and then adds the titled border
 * SwingUtils builds from its key.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

public class PnlContaReceita extends PnlContaBase	{

	public PnlContaReceita(PnlInner pnlInner)	{
		super(pnlInner);
	}

	@Override
	public void makeLayout(int linha)	{
		super.makeLayout(linha);
		setBorder(SwingUtils.getDefaultTitledBorder("PnlContaContabilCadastro.border.11"));
	}

}
