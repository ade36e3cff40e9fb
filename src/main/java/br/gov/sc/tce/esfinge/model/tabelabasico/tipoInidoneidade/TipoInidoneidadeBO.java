/*
 * The basic table of tipo de inidoneidade as it stands in the unit's released competência.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.tipoInidoneidade;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class TipoInidoneidadeBO extends TabelaBasicaCompetenciaBO {

	public TipoInidoneidadeBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The row with the code, or null when the table has none in force. */
	public TipoInidoneidade getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (TipoInidoneidade) getChaveUnica(TipoInidoneidade.class, (int) codigo);
	}
}
