/*
 * Business helper for the personnel act (AtoPessoal) that every act-based record (admission,
 * hiring, retirement, dismissal, reversal, reinstatement, reclassification...) is built on. It
 * hands out its DAO to the BOs that write the act, looks an act up by number, matrícula and type
 * for the import, and checks the act's unique key: number, type and unit. It never commits,
 * rolls back or closes the session: it always works inside the transaction of the BO that calls
 * it.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import net.sf.hibernate.NonUniqueResultException;

public class AtoPessoalBO extends SfingeBusinessBO {

	/**
	 * Code of the act's unique key (the unit already has an act with this number and type). The
	 * BOs that call verificarChaveUnica translate it into the code of their own record.
	 */
	private static final long MSG_ATO_PESSOAL_DUPLICADO = 1046L;

	private AtoPessoalDAO instanceAtoPessoalDAO;

	public AtoPessoalBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Built on first use with this BO's session ID, so the act is written in the same Hibernate
	 * session as the record that calls it.
	 */
	public AtoPessoalDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		if (instanceAtoPessoalDAO == null)
			instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
		return instanceAtoPessoalDAO;
	}

	/**
	 * The unit's act with this number and type whose servidor has this matrícula, or null. The
	 * type is the act type's identifier (6, 10, 13, 14... in the import). The session stays open.
	 */
	public AtoPessoal getChaveUnica(String numeroAto, String numeroMatricula, long idTipoAtoPessoal)
		throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroAto, idTipoAtoPessoal, numeroMatricula,
				super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Checks the act's unique key (number, type, unit). On an insert (isInclusao true) it runs
	 * before the act is written, and any act already holding the key throws
	 * SfingeUniqueKeyException. On an alteration it runs after the act was updated in the same
	 * session: the query flushes the update first, and a second act with the key throws
	 * NonUniqueResultException, which is what the calling BOs test for after an alteration.
	 */
	public void verificarChaveUnica(AtoPessoal atoPessoal, boolean isInclusao)
		throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException, NonUniqueResultException {
		AtoPessoal existente = null;
		try {
			existente = this.getInstanceDAO().getChaveUnica(atoPessoal.getNumeroAto(), getIdTipoAtoPessoal(atoPessoal),
					super.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			// The DAO wraps the query's failure; more than one act with the key is a duplicate too.
			if (!(e.getCause() instanceof NonUniqueResultException))
				throw e;
			if (isInclusao)
				throw new SfingeUniqueKeyException(MSG_ATO_PESSOAL_DUPLICADO);
			throw (NonUniqueResultException) e.getCause();
		}
		if (existente == null)
			return;
		if (isInclusao)
			throw new SfingeUniqueKeyException(MSG_ATO_PESSOAL_DUPLICADO);
		// On an alteration the act itself holds the key; only another act is a duplicate.
		if (existente.getId() != atoPessoal.getId())
			throw new NonUniqueResultException(2);
	}

	/**
	 * Import variant of the unique-key check: true when the unit already has an act with this
	 * number and type. It reads through JDBC on the session's connection, so it sees the rows the
	 * import has already written in its transaction.
	 */
	public boolean verificarChaveUnicaComJDBC(AtoPessoal atoPessoal) throws SfingeApplicationException, SfingeHibernateException {
		return this.getInstanceDAO().findJDBC(atoPessoal.getNumeroAto(), getIdTipoAtoPessoal(atoPessoal),
				super.getIdentificadorUnidadeGestora());
	}

	/** The act type's identifier, 0 when the act has no type. */
	private static long getIdTipoAtoPessoal(AtoPessoal atoPessoal) {
		return atoPessoal.getTipoAtoPessoal() == null ? 0L : atoPessoal.getTipoAtoPessoal().getId();
	}

	/**
	 * Translates the failure of a write of an act and its record: a duplicate act key, whether
	 * found by verificarChaveUnica or by the database, becomes the record's duplicate code; anything
	 * else becomes the operation's code with the cause attached.
	 */
	public static SfingeApplicationException traduzirErro(Exception e, long codigoDuplicado, long codigo) {
		if (e instanceof SfingeUniqueKeyException || e instanceof NonUniqueResultException || SfingeBusinessDAO.isUniqueError(e))
			return new SfingeApplicationException(codigoDuplicado);
		return new SfingeApplicationException(codigo, e);
	}
}
