/*
 * Business rules of the câmara's councillors, as the import and export of VEREADOR.TXT
 * reach them: the records of a competência, the key (the CPF and the start of the mandate) that a
 * second record may not repeat, and the insert, left in the import's transaction.
 */
package br.gov.sc.tce.esfinge.model.application.generico.processoFuncional;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.generico.application.processoFuncional.beans.Vereador;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.util.Date;
import java.util.List;

public class VereadorBO extends SfingeBusinessBO {

	/** The unit already has a record with this key. */
	private static final long MSG_REGISTRO_JA_CADASTRADO = 4513L;

	private VereadorDAO instanceVereadorDAO;

	public VereadorBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	private VereadorDAO getInstanceDAO() {
		if (instanceVereadorDAO == null)
			instanceVereadorDAO = new VereadorDAO(super.getSessionID());
		return instanceVereadorDAO;
	}

	public List getLstVereadorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getLstVereadorPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
	}

	public Vereador getChaveUnica(long numeroCpf, Date dataInicioMandato) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getChaveUnica(numeroCpf, dataInicioMandato, super.getIdentificadorUnidadeGestora());
	}

	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		getInstanceDAO().incluirVereador((Vereador) obj, super.getIdentificadorUnidadeGestora());
	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		Vereador vereador = (Vereador) obj;
		if (getChaveUnica(vereador.getNumeroCpf(), vereador.getDataInicioMandato()) != null)
			throw new SfingeUniqueKeyException(MSG_REGISTRO_JA_CADASTRADO);
	}
}
