/*
 * The basic table of tipo de licitação as it stands in the unit's released competência.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class TipoLicitacaoBO extends TabelaBasicaCompetenciaBO {

	public TipoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The row with the code, or null when the table has none in force. */
	public TipoLicitacao getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (TipoLicitacao) getChaveUnica(TipoLicitacao.class, (int) codigo);
	}
}
