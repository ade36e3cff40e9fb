/*
 * The basic table of modalidade de licitação as it stands in the unit's released competência.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico.modalidadeLicitacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeLicitacao;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

public class ModalidadeLicitacaoBO extends TabelaBasicaCompetenciaBO {

	public ModalidadeLicitacaoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The row with the code, or null when the table has none in force. */
	public ModalidadeLicitacao getChaveUnica(long codigo) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return (ModalidadeLicitacao) getChaveUnica(ModalidadeLicitacao.class, (int) codigo);
	}
}
