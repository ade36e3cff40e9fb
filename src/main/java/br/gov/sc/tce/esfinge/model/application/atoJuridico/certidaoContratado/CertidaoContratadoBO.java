/*
 * Handles contract certidões at the business level. It sends persistence to a DAO that is created
 * on demand and shares this object's session ID. Write operations commit after the DAO call, roll
 * back on failure and close the Hibernate session in a finally block. Every DAO call passes the
 * unidade gestora identifier given at construction, so all reads and writes are limited to that
 * unit. Hibernate failures become application or business exceptions with numeric message codes,
 * and unique-key violations always map to business code 2906.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoContratado;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Objeto de negocio com regras de CertidaoContratado<br>
 */
public class CertidaoContratadoBO extends SfingeBusinessBO {
	/** DAO de CertidaoContratado, criado sob demanda */
	private CertidaoContratadoDAO instanceCertidaoContratadoDAO;

	/**
	 * Construtor padrao
	 */
	public CertidaoContratadoBO(String sessionID, int identificadorUnidadeGestora) 
	{
		// The base class keeps the session ID and unit identifier, and every method reads them
		// back through getSessionID and getIdentificadorUnidadeGestora.
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Abre sessao com o .hbm respectivo
	 * 
	 * @return CertidaoContratadoDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public CertidaoContratadoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		
		// The DAO is created on first use and reused by later calls on the same BO instance; it is
		// built from this BO's session ID, so DAO and BO work under the same session identifier.
		if (instanceCertidaoContratadoDAO == null) {
			instanceCertidaoContratadoDAO = new CertidaoContratadoDAO(super.getSessionID());
		}
		return instanceCertidaoContratadoDAO;
	}

	/**
	 * Inclui um certidaoContratado apos verificar a data de assinatura do contrato
	 * 
	 * @param certidaoContratado
	 *            enviado pela camada de apresentacao
	 * @throws SfingeApplicationException -
	 *             erro na aplicacao
	 * @throws SfingeBusinessException -
	 *             erro de negocio
	 * @throws SfingeHibernateException -
	 *             erro no hibernate
	 */
	public void incluirCertidaoContratado(CertidaoContratado certidaoContratado) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// Verifica a data da assinatura
		verificaDataAssinaturaContrato(certidaoContratado);
		// The verification call above runs before this try block, so a business exception it
		// throws reaches the caller before any DAO work, commit or rollback.
		try {
			CertidaoContratadoDAO instanceCertidaoContratadoDAO = this.getInstanceDAO();
			instanceCertidaoContratadoDAO.incluirCertidaoContratado(certidaoContratado, super.getIdentificadorUnidadeGestora());
			// Commit happens only after the DAO insert returns normally, so a failed insert never
			// reaches it.
			super.commit();
		} catch (SfingeApplicationException e) {
			// The DAO wraps its own HibernateException from salvar as an
			// SfingeApplicationException, so insert failures usually land here: roll back, then
			// rethrow unchanged.
			super.rollback();
			throw e;
		} catch (HibernateException e) {
			super.rollback();

			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(2906L);
			}
			throw new SfingeApplicationException(1304L, e);
		} finally {
			// Runs on success and on every failure path, so the session is closed whether the
			// insert committed or rolled back.
			this.closeHibernateSession();
		}
	}

	/**
	 * Retorna Lista de Certidao Contratado
	 * 
	 * @param idContrato ID do contrato
	 * @return List Lista de Certidao Contratado
	 * @throws SfingeApplicationException erro na aplicacao
	 * @throws SfingeHibernateException
	 */
	public List getLstCertidaoContratado(long idContrato) throws SfingeApplicationException, SfingeHibernateException 
	{
		// This is a read only, with no commit or rollback; the DAO reports query failures as 1303,
		// and they are rewrapped here with the same code, and the finally block closes the session
		// even after the return value is computed.
		try 
		{
			CertidaoContratadoDAO instanceCertidaoContratadoDAO = getInstanceDAO();
			return instanceCertidaoContratadoDAO.getLstCertidaoContratado(idContrato, super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
		finally 
		{
			this.closeHibernateSession();
		}
	}
	/**
	 * Remove a certidao
	 * 
	 * @param certidaoContratado - certidao a ser removida
	 * @throws SfingeApplicationException - erro quando nao foi possivel remover o certidaoContratado
	 * @throws SfingeHibernateException
	 */
	public void removeCertidaoContratado(CertidaoContratado certidaoContratado) throws SfingeHibernateException, SfingeApplicationException 
	{
		try 
		{
			CertidaoContratadoDAO instanceCertidaoContratadoDAO = getInstanceDAO();
			// Only the certidão's id is used, together with this BO's unit identifier, so an id
			// that belongs to another unit matches nothing.
			instanceCertidaoContratadoDAO.removeCertidaoContratado(certidaoContratado.getId(), super.getIdentificadorUnidadeGestora());
			super.commit();
		} 
		catch (HibernateException e) 
		{
			// The rollback runs before the exception, so a partially applied delete is not left
			// pending on the session.
			super.rollback();
			throw new SfingeApplicationException(1309L);
		} 
		finally 
		{
			super.closeHibernateSession();
		}
	}
	/**
	 * Responsavel pela chamada para alterar um certidaoContratado.
	 * 
	 * @param certidaoContratado
	 *            - objeto do tipo CertidaoContratado
	 * @throws SfingeHibernateException
	 *             - erro no hibernate
	 * @throws SfingeApplicationException
	 *             - erro na aplicacao
	 * @throws SfingeBusinessException
	 *             - erro de negocio
	 */
	public void alteraCertidaoContratado(CertidaoContratado certidaoContratado) throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException 
	{
		// Verifica a data da assinatura
		verificaDataAssinaturaContrato(certidaoContratado);
		try 
		{
			CertidaoContratadoDAO instanceCertidaoContratadoDAO = getInstanceDAO();
			// The DAO's update lets HibernateException escape unwrapped, which is what allows the
			// unique-key check in the catch below.
			instanceCertidaoContratadoDAO.alteraCertidaoContratado(certidaoContratado, super.getIdentificadorUnidadeGestora());
			super.commit();
		} 
		catch (HibernateException e) 
		{
			super.rollback();
			// This uses the same mapping as incluirCertidaoContratado: a duplicate key gives
			// business code 2906, and other failures give 1310.
			if (SfingeBusinessDAO.isUniqueError(e)) 
			{
				throw new SfingeBusinessException(2906L);
			} 
			else 
			{
				throw new SfingeApplicationException(1310L);
			}
		} 
		finally 
		{
			super.closeHibernateSession();
		}
	}

	/**
	 * Ponto de verificacao da data de assinatura do contrato; atualmente nao aplica nenhuma regra
	 * 
	 * @param certidaoContratado
	 * @throws SfingeBusinessException -
	 *             erro de negocio
	 */
	public void verificaDataAssinaturaContrato(CertidaoContratado certidaoContratado) throws SfingeBusinessException {
	}

	/**
	 * Regras de negocio de um CertidaoContratado; nenhuma regra e aplicada
	 * 
	 * @param bean -
	 *            CertidaoContratado a ser verificado
	 * @param lstErro -
	 *            Lista de erros de negocio
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {

	}

	/**
	 * Comportamento individual desta rotina
	 * 
	 * @return boolean - valor sobre operacao individual
	 */
	public boolean verificarRegraIndividual() 
	{
		return false;
	}

	/**
	 * Nenhuma regra de negocio e aplicada
	 */
	public void verificarRegraNegocioRem(List lstErro) 
	{
	}

	/**
	 * Nenhuma regra de importacao e aplicada
	 */
	public void verificarRegraImportacao(Object bean, List lstErro) 
	{
	}

	/**
	 * Lista de Certidao Contratada por Competencia
	 * 
	 * @param competencia
	 * @return List - lista
	 * @throws SfingeApplicationException - erro quando nao foi possivel acessar os dados dos certidaoContratado
	 * @throws SfingeHibernateException
	 */
	public List getCertidaoContratadoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException 
	{
		try 
		{
			// The filter is by competence and unit only, so certidões of every contract in the
			// unit with that competence are returned.
			CertidaoContratadoDAO instanceCertidaoContratadoDAO = getInstanceDAO();
			return instanceCertidaoContratadoDAO.getLstCertidaoContratadoPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		} 
		catch (SfingeApplicationException e) 
		{
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Insere um CertidaoContratado vindo da importacao
	 */
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException 
	{
		try {
			// An object of any other type fails this cast, and the ClassCastException is reported
			// as business code 1312.
			CertidaoContratado certidaoContratado = (CertidaoContratado) obj;
			//Verifica a data da assinatura
			verificaDataAssinaturaContrato(certidaoContratado);
			CertidaoContratadoDAO instanceCertidaoContratadoDAO = getInstanceDAO();
			// Unlike incluirCertidaoContratado, this path performs no commit, rollback or session
			// close.
			instanceCertidaoContratadoDAO.incluirCertidaoContratado(certidaoContratado, super.getIdentificadorUnidadeGestora());
		} 
		catch (SfingeApplicationException e) 
		{
			// A unique-key failure here is reported with the same business code 2906 as the
			// interactive insert.
			if (SfingeBusinessDAO.isUniqueError(e)) 
			{
				throw new SfingeBusinessException(2906L);
			} 
			else 
			{
				throw e;
			}
		} 
		catch (ClassCastException e) 
		{
			throw new SfingeBusinessException(1312L, e);
		}
	}
	/**
	 * Obtem o Certidao Contratado pela chave unica
	 * 
	 * @param numeroCertidao
	 * @param idTipoCertidao
	 * @param idContrato
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @return CertidaoContratado - instancia obtida
	 */
	public CertidaoContratado getChaveUnica(String numeroCertidao, long idTipoCertidao, long idContrato) throws SfingeApplicationException, SfingeHibernateException 
	{
		// There is no try block here, so query failures arrive already wrapped by the DAO as code
		// 1303, and the session is not closed by this method.
		CertidaoContratadoDAO instanceCertidaoContratadoDAO = getInstanceDAO();
		return instanceCertidaoContratadoDAO.getChaveUnica(numeroCertidao, idTipoCertidao, idContrato, super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Lanca SfingeUniqueKeyException se ja existir certidao com a mesma chave unica
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		CertidaoContratado certidaoContratado = (CertidaoContratado) obj;
		// The unique key is certidão number plus certidão type id plus contract id within this
		// unit; getTipoCertidao() and getContrato() must be non-null for the ids to be read. For
		// example, number "A1", type 2 and contract 10 in unit 3 throws SfingeUniqueKeyException
		// with code 2906 if a row with those four values already exists.
		if (this.getChaveUnica(certidaoContratado.getNumeroCertidao(), certidaoContratado.getTipoCertidao().getId(), certidaoContratado.getContrato().getId()) != null) {
			throw new SfingeUniqueKeyException(2906L);
		}
	}
}
