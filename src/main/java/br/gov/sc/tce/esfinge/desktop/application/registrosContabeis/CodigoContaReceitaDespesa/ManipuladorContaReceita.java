/*
 * Backs the revenue part of the account-code panel around a single especificacaoReceita field, set
 * either by a list-table selection or by parsing a full code. getCodigoContaReceitaDespesa puts 4
 * in front of the formatted specification and parses it through ContaReceita.
 * setCodigoContaReceitaDespesa splits a code, looks the specification up through a panel action
 * and shows it as code - description. ManipuladorContaDeducao extends this class and reuses the
 * field, validation and selection handling.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorContaReceita  extends ManipuladorBaseCodigoContaReceitaDespesa

{
	/**
	 * Protected so the deduction subclass can build and parse its own code from the same
	 * specification.
	 */
	protected EspecificacaoReceita especificacaoReceita;

	public ManipuladorContaReceita(PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCntC) {
		super(pnlBaseCntC);
	}

	@Override
	public void setCodigoContaReceitaDespesa(Integer codigoContaReceitaDespesa)
	{
		ContaReceita contaReceita;
		try {
			contaReceita = new ContaReceita(codigoContaReceitaDespesa.toString());
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}

		String codigoEspecifReceita = contaReceita.get(IConstantes.ESPECIFICACAO_RECEITA).toString();

		// The specification code is staged as a parameter and the action's first result is taken.
		// A null entry is routed to the catch, which keeps a bare bean with just the parsed code
		// so the text box still shows it.
		try {
			pnlBaseCC.addParameter("codigoEspecificacaoReceita", codigoEspecifReceita);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_ESPECIFICACAO_RECEITA_BY_CODIGO");
			List lst = (List) (r.getListResults());
			if (lst.get(0)==null ) {
				throw new SfingeScreenException("NADA");
			}
			especificacaoReceita = (EspecificacaoReceita) lst.get(0);
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Tipo Dedução Receita");
			e.printStackTrace();
			especificacaoReceita = new EspecificacaoReceita();
			especificacaoReceita.setCodigo(Integer.parseInt(codigoEspecifReceita));
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtEspecifReceita", especificacaoReceita.getCodigoFormatado() + " - " + especificacaoReceita
				.getDescricao());

	}

	@Override
	public	void	validateField	()	throws	SfingeValidateException
	{
		// A code cannot be built without a specification, so validation rejects that state with
		// code 51315L and the field label as its argument.
		if (especificacaoReceita == null)
			throw	new	SfingeValidateException(51315L	,	new	String[]	{
					"Especificação das Receitas"});
	}

	@Override
	public void clearFields()
	{
		especificacaoReceita = null;
	}
	
	public void setEspecificacaoReceita(EspecificacaoReceita especificacaoReceita)
	{
		this.especificacaoReceita = especificacaoReceita;
		String texto = "";
		if (especificacaoReceita != null)
		{
			texto = especificacaoReceita.getCodigoFormatado() + " - " + especificacaoReceita.getDescricao();
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtEspecifReceita", texto);
	}
	
	
	@Override
	public void visibleComponents() {
		pnlBaseCC.setVisible4();	
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command)
	{
		if (command.equals("LIST_ESPECIFICACAO_RECEITA")) {
			setEspecificacaoReceita((EspecificacaoReceita)listTableObject);
		}
	}

	@Override
	public void deselectObjectFromTable(String command)
	{
		if (command.equals("LIST_ESPECIFICACAO_RECEITA")) {
			setEspecificacaoReceita(null);
		}
	}

	/**
	 * The 4 is joined as text, so a formatted specification of 1234 gives 41234. ContaReceita
	 * parses that string before it becomes the returned Integer; a parse failure prints a trace
	 * and returns null.
	 */
	@Override
	public Integer getCodigoContaReceitaDespesa()
	{
		ContaReceita contaReceita;
		try {
			contaReceita = new ContaReceita(4 
		    		+ especificacaoReceita.getCodigoFormatado());
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}
		return new Integer(contaReceita.toString());
	}
}
