/*
 * What FrmCadDesembolsoPU uses of its panel, the same for the panel before 2009 (PnlCadDesembolsoPU,
 * its bank typed in) and the one from 2009 on (PnlCadDesembolsoPU2009, with the conta corrente of
 * the account's type): the desembolso read off the fields, its pagamento, the record's mode and the
 * focus after an error.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import javax.swing.JTextField;

public interface IPnlCadDesembolsoPU {

	/** Shows the desembolso being altered, or empties the fields of a new one. */
	void carregarDados();

	boolean isAlteracao();

	void setAlteracao(boolean isAlteracao);

	JTextField getJtxtCodigoContaContabil();

	JNumberTextField getJtxtValorDesembolso();

	JButtonListSelection getBtnListContaContabil();

	boolean validateField() throws SfingeValidateException;

	void setDesembolso(DesembolsoPlanoUnico desembolso);

	/** A new bean of the fields; validateField must have passed. */
	DesembolsoPlanoUnico getDesembolso() throws SfingeValidateException;

	PagamentoEmpenho getPagamentoEmpenho();

	void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho);

	void pocisionaFocusPosErro(long codigoErro);

	void pocisionaFocusInicial();
}
