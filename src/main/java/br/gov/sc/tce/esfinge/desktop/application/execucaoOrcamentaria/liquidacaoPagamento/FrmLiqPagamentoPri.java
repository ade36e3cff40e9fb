/*
 * List frame of the pagamentos de empenho, built with the MENU_PAGAMENTO_EMPENHO key, whose content
 * is a PnlLiqPagamentoPri. FrmCadPagamentos calls insereObjTablePagamentoEmpenho,
 * updateObjTablePagamentoEmpenho and removeObjTablePagamentoEmpenho on it after a pagamento is
 * saved or removed, keeping the list in step.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.liquidacaoPagamento;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmLiqPagamentoPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmLiqPagamentoPri() {
		super("MENU_PAGAMENTO_EMPENHO", "FrmLiqPagamentoPri");
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlLiqPagamentoPri(this);
	}

	public void postInitialize() {
	}

	public void mudaTela(FrmGeneric frmGeneric) {
		super.changeFrame(frmGeneric, true);
	}

	private PnlLiqPagamentoPri getPnlPagamento() {
		return (PnlLiqPagamentoPri) getPnlInner();
	}

	/** Reloads the chosen empenho's pagamentos, which now hold the one included. */
	public void insereObjTablePagamentoEmpenho(PagamentoEmpenho pagamento) {
		getPnlPagamento().populaTblPagamento();
	}

	/** Replaces the selected row with the pagamento altered; with no row selected the list is reloaded. */
	public void updateObjTablePagamentoEmpenho(PagamentoEmpenho pagamento) {
		if (getPnlPagamento().getJtblPagamento().getSelectionModel().isSelectionEmpty())
			getPnlPagamento().populaTblPagamento();
		else
			getPnlPagamento().getJtblPagamento().updateObjectSelected(pagamento);
	}

	/** Drops the selected row; with no row selected the list is reloaded. */
	public void removeObjTablePagamentoEmpenho() {
		if (getPnlPagamento().getJtblPagamento().getSelectionModel().isSelectionEmpty())
			getPnlPagamento().populaTblPagamento();
		else
			getPnlPagamento().getJtblPagamento().removeObjectSelected();
		getPnlPagamento().getJtxtPagamento().setText("");
	}
}
