/*
 * The unit's legal texts as the import handlers reach them: the lookup of a text by its number and
 * the code of its type, the fictitious text a modular state unit gets for a number it imports
 * without having registered it, and the import and export of TEXTOJURIDICO.TXT, where a number is
 * used once a type. All work in the import's session, which stays open. The legal-text screen's
 * include, alteration and removal each commit and close their own work.
 */
package br.gov.sc.tce.esfinge.model.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

import net.sf.hibernate.HibernateException;

public class TextoJuridicoBO extends SfingeBusinessBO {

	/** The unit already has a text of this type with this number. */
	private static final long MSG_TEXTO_JA_CADASTRADO = 4513L;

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

	/** The texts reported in the competência (the TEXTOJURIDICO.TXT records). */
	public List getLstTextoJuridicoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstTextoJuridicoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	/** Import of a text line: the insert, left in the import's transaction. */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirTextoJuridico((TextoJuridico) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		TextoJuridico textoJuridico = (TextoJuridico) obj;
		if (getChaveUnica(textoJuridico.getNumeroLegislacao(), textoJuridico.getTipoTextoJuridico().getCodigo()) != null)
			throw new SfingeUniqueKeyException(MSG_TEXTO_JA_CADASTRADO);
	}

	/** The text typed on the screen, in its unit: a number used by another text of its type is 4513. */
	public TextoJuridico incluirTextoJuridico(TextoJuridico textoJuridico)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			verificaNumero(textoJuridico);
			getInstanceDAO().incluirTextoJuridico(textoJuridico, super.getIdentificadorUnidadeGestora());
			super.commit();
			return textoJuridico;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1304L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** The text changed on the screen; the same rule as the include, a failed write is 1310. */
	public TextoJuridico alterarTextoJuridico(TextoJuridico textoJuridico)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try {
			verificaNumero(textoJuridico);
			getInstanceDAO().update(textoJuridico, super.getIdentificadorUnidadeGestora());
			super.commit();
			return textoJuridico;
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1310L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Removes the text; one that a record still names is refused by the database, 1309. */
	public void excluirTextoJuridico(TextoJuridico textoJuridico) throws SfingeApplicationException, SfingeHibernateException {
		try {
			getInstanceDAO().delete(textoJuridico, super.getIdentificadorUnidadeGestora());
			super.commit();
		} catch (HibernateException e) {
			super.rollback();
			throw new SfingeApplicationException(1309L, e);
		} finally {
			super.closeHibernateSession();
		}
	}

	/** Another text of the unit with the same number and type is 4513. */
	private void verificaNumero(TextoJuridico textoJuridico)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		TextoJuridico outro = getChaveUnica(textoJuridico.getNumeroLegislacao(), textoJuridico.getTipoTextoJuridico().getCodigo());
		if (outro != null && outro.getId() != textoJuridico.getId())
			throw new SfingeBusinessException(MSG_TEXTO_JA_CADASTRADO);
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
