/*
 * The basic table of tipo de certidão as it stands in the unit's released competência.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoCertidao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class TipoCertidaoBO extends TabelaBasicaCompetenciaBO {

	public TipoCertidaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The row with the code, or null when the table has none in force. */
	public TipoCertidao getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (TipoCertidao) getChaveUnica(TipoCertidao.class, (int) codigo);
	}
}
