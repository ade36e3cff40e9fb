/*
 * The unit's legal texts as the import handlers reach them: the lookup of a text by its number and
 * the code of its type, and the fictitious text a modular state unit gets for a number it imports
 * without having registered it. Both work in the import's session, which stays open.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import net.sf.hibernate.HibernateException;

public class TextoJuridicoBO extends SfingeBusinessBO {

	private TextoJuridicoDAO instanceTextoJuridicoDAO;

	public TextoJuridicoBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private TextoJuridicoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceTextoJuridicoDAO == null)
			instanceTextoJuridicoDAO = new TextoJuridicoDAO(super.getSessionID());
		return instanceTextoJuridicoDAO;
	}

	/** The unit's legal text with this number whose type has this code (4 processo, 6 convênio), or null. */
	public TextoJuridico getChaveUnica(String numeroLegislacao, long codigoTipoTextoJuridico)
		throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroLegislacao, (int) codigoTipoTextoJuridico, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Registers the legal text of this number and type code, the type being the row in force in the
	 * released competência. The first argument (8 at the only caller) names nothing the text
	 * stores, so it is not kept. With isCommit true the insert is committed; the session stays open
	 * for the rest of the import.
	 */
	public TextoJuridico incluirTextoFicticio(int codigo, int codigoTipoTextoJuridico, String numeroLegislacao, boolean isCommit)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TextoJuridico textoJuridico = new TextoJuridico();
		textoJuridico.setNumeroLegislacao(numeroLegislacao);
		textoJuridico.setTipoTextoJuridico((TipoTextoJuridico) new TabelaBasicaCompetenciaBO(super.getSessionID(), 2,
			super.getIdentificadorUnidadeGestora()).getChaveUnica(TipoTextoJuridico.class, codigoTipoTextoJuridico));
		try {
			getInstanceDAO().incluirTextoJuridico(textoJuridico, super.getIdentificadorUnidadeGestora());
			if (isCommit)
				super.commit();
			return textoJuridico;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		}
	}
}
