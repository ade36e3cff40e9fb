/*
 * Maps the admissões and nomeações to and from ADMISSAONOMEACAO.TXT from 2009 on: the layout of
 * AdmissaoNomeacaoImpExpBO with, at its end, the internal control's opinion on the admission
 * (indicativoParecerControleInterno, blank when there is none yet).
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AdmissaoNomeacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;

import java.util.List;
import java.util.Map;

public class AdmissaoNomeacao2009ImpExpBO extends AdmissaoNomeacaoImpExpBO {

	private static final String CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO = "indicativoParecerControleInterno";

	public AdmissaoNomeacao2009ImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	@Override
	public void iniciar() throws ImpExpException {
		// The parent's columns are registered first, so the opinion lands at the end of the line,
		// after all of them.
		super.iniciar();
		// One character; both flags are false, so it is outside the key.
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO, ImpExpConfig.TIPO_LOGICO, 1, false, false));
	}

	@Override
	protected void addCampoAdmissaoNomeacao(AdmissaoNomeacao admissaoNomeacao) {
		// The parent's values come first, keeping the value order equal to iniciar's column order.
		super.addCampoAdmissaoNomeacao(admissaoNomeacao);
		super.addCampo(admissaoNomeacao.getIndicativoParecerControleInterno());
	}

	@Override
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException,
		SfingeBusinessException {
		// The parent reads its own columns and does its lookups; the cast relies on it returning
		// an AdmissaoNomeacao.
		AdmissaoNomeacao admissaoNomeacao = (AdmissaoNomeacao) super.gerarBean(map, lstErro);
		// The opinion is read by name from the map and set on the parent's result, as an object
		// Boolean rather than a primitive.
		admissaoNomeacao.setIndicativoParecerControleInterno(super.getValorObjetoBoolean(map, CAMPO_INDICATIVO_PARECER_CONTROLE_INTERNO));
		return admissaoNomeacao;
	}
}
