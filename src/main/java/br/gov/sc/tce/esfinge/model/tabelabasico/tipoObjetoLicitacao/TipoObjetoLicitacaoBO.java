/*
 * The basic table of tipo de objeto de licitação as it stands in the unit's released competência.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoObjetoLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoObjetoLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class TipoObjetoLicitacaoBO extends TabelaBasicaCompetenciaBO {

	public TipoObjetoLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The row with the code, or null when the table has none in force. */
	public TipoObjetoLicitacao getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (TipoObjetoLicitacao) getChaveUnica(TipoObjetoLicitacao.class, (int) codigo);
	}
}
