/*
 * The basic table of tipo de cotação as it stands in the unit's released competência.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCotacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCotacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class TipoCotacaoBO extends TabelaBasicaCompetenciaBO {

	public TipoCotacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The row with the code, or null when the table has none in force. */
	public TipoCotacao getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (TipoCotacao) getChaveUnica(TipoCotacao.class, (int) codigo);
	}
}
