/*
 * Adapts the revenue-specification handler to deduction account codes. It keeps the inherited
 * especificacaoReceita field, selection handling, validation and clearing. It changes only the
 * visibility call made on pnlBaseCC and how the full code is built and parsed: ContaDeducaoReceita
 * with a leading 9 instead of ContaReceita with a leading 4.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaDeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorContaDeducao extends ManipuladorContaReceita

{

	public ManipuladorContaDeducao(PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCntC) {
		super(pnlBaseCntC);
	}

	@Override
	public void visibleComponents() {
		pnlBaseCC.setVisible9();
	}

	@Override
	public Integer getCodigoContaReceitaDespesa()
	{
		ContaDeducaoReceita contaDeducao;
		try {
			// The int 9 is joined as text in front of the formatted specification code, so a
			// formatted code of 1234 gives the string 91234. especificacaoReceita must already be
			// set. A ContaDeducaoReceita error prints its trace and null is returned.
			contaDeducao = new ContaDeducaoReceita(9 
		    		+ especificacaoReceita.getCodigoFormatado());
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
		}
		return new Integer(contaDeducao.toString());
	}

	@Override
	public void setCodigoContaReceitaDespesa(Integer codigoContaReceitaDespesa)
	{
		ContaDeducaoReceita contaDeducaoReceita;
		try {
			contaDeducaoReceita = new ContaDeducaoReceita(codigoContaReceitaDespesa.toString());
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}

		// Only the specification part is taken from the parsed deduction code. The lookup,
		// fallback bean and text box write below match ManipuladorContaReceita.
		String codigoEspecifReceita = contaDeducaoReceita.get(IConstantes.ESPECIFICACAO_RECEITA).toString();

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

}
