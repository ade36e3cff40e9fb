/*
 * Maps the alterações of aposentadoria to and from ALTERACAOAPOSENTADORIA.TXT from 2009 until 2010:
 * the layout and rules of AlteracaoAposentadoriaImpExpBO, except that the alteration's act is
 * unique for its servidor (number, type and matrícula, through getInstanceAtoPessoalBO), as the
 * proventos and tempo de serviço files name the acts, so one act may alter the aposentadorias of
 * several servidores.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;

public class AlteracaoAposentadoria2009ImpExpBO extends AlteracaoAposentadoriaImpExpBO {

	/** The servidor already has an alteration act with this number: AlteracaoAposentadoriaBO's code. */
	private static final long MSG_ALTERACAO_APOSENTADORIA_DUPLICADA = 4602L;

	public AlteracaoAposentadoria2009ImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		AtoPessoal atoPessoal = ((AlteracaoAposentadoria) bean).getAtoPessoal();
		if (getInstanceAtoPessoalBO().getChaveUnica(atoPessoal.getNumeroAto(), atoPessoal.getServidor().getNumeroMatricula(),
			atoPessoal.getTipoAtoPessoal().getId()) != null)
			throw new SfingeUniqueKeyException(MSG_ALTERACAO_APOSENTADORIA_DUPLICADA);
	}
}
