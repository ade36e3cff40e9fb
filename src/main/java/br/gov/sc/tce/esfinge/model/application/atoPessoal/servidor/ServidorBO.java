package br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Falecimento;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria.AposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.falecimento.FalecimentoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Classe de negócio do servidor
 */
public class ServidorBO extends SfingeBusinessBO {

	/*Instancia do DAO*/
	private ServidorDAO instanceServidorDAO;



	/**
	 * Construtor padrão
	 * 
	 * @param sessionID Identificador de sessão do E-SFINGE 
	 * @param identificadorUnidadeGestora Identificador da unidade gestora
	 */
	public ServidorBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Obtem instância para fazer a persistencia no banco
	 * 
	 * @return Instância da classe ServidorDAO
	 * @throws SfingeApplicationException ExceptionGenérica
	 * @throws SfingeHibernateException
	 */
	public ServidorDAO getInstanceDAO() throws SfingeApplicationException,
	SfingeHibernateException {
		if (this.instanceServidorDAO == null) {
			this.instanceServidorDAO = new ServidorDAO(super.getSessionID());
		}
		return this.instanceServidorDAO;
	}

	/**
	 * Obtem lista de servidores cadastrados
	 * 
	 * @return Lista de servidores
	 * @throws SfingeApplicationException		 
	 * @throws SfingeHibernateException
	 */
	public List getListServidor() throws SfingeApplicationException,
	SfingeHibernateException {
		try {
			return this.getInstanceDAO().getListServidor(super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
		finally{
			closeHibernateSession();
		}

	}

	/** 
	 * Insere um servidor.
	 *  
	 * @param servidor Bean do servidor para inserção. 
	 * @return servidor servidor. 
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Servidor incluirServidor(Servidor servidor) 
	throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {

		try {
			servidor = getInstanceDAO().incluirServidor(servidor, super
					.getIdentificadorUnidadeGestora());
			super.commit();			
			return servidor;
		}
		catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(3011L);
			}
			throw new SfingeApplicationException(1304L, e);			
		}
		finally{
			super.closeHibernateSession();
		}

	}

	/** 
	 * Altera um Servidor.
	 *  
	 * @param servidor Bean do Servidor para alterar. 
	 * @return servidor alterado.
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Servidor alterarServidor(Servidor servidor) 
	throws SfingeBusinessException, SfingeApplicationException, SfingeHibernateException {

		try {
			servidor = getInstanceDAO().alterarServidor(servidor, super
					.getIdentificadorUnidadeGestora());
			super.commit();
			return servidor;
		} catch (HibernateException e) {
			super.rollback();
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(3011L);
			}
			throw new SfingeApplicationException(1310L, e);			
		}
		finally{
			super.closeHibernateSession();
		}
	}

	/**
	 * Verifica a unicidade da chave não referente ao ID
	 * 
	 * @param numeroMatricula Matricula 
	 * @return Servidor Servidor
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Servidor getChaveUnica(String numeroMatricula) throws SfingeApplicationException,
	SfingeHibernateException {
		return this.getInstanceDAO().getChaveUnica(numeroMatricula, super
				.getIdentificadorUnidadeGestora());
	}

	/**
	 * Obtem lista de servidores
	 * 
	 * @return Lista de servidores
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getServidor(long competencia) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return this.getInstanceDAO().getServidor(competencia, this.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e) {
			throw new SfingeApplicationException(1303L, e);
		}
		finally {
			super.closeHibernateSession();
		}		
	}


	/**
	 * Verifica regras
	 * 
	 * @param bean Servidor
	 * @param lstErro Lista de erros
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {
	}

	public boolean verificarRegraIndividual() {
		return false;
	}

	public void verificarRegraNegocioRem(List lstLista) {

	}

	public void verificarChaveUnica(Object obj)
	throws SfingeApplicationException, SfingeHibernateException,
	SfingeUniqueKeyException {
		Servidor servidor = (Servidor) obj;

		Servidor server = this.getInstanceDAO().getChaveUnica(servidor
				.getNumeroMatricula(), super.getIdentificadorUnidadeGestora());

		if (server != null)
			throw new SfingeUniqueKeyException(1658L);

	}

	public void verificarRegraImportacao(Object bean, List lstErro,
			long competencia) {
		Servidor servidor = (Servidor) bean;

		if (servidor.getNumeroCpf() > 0 && !Util.validaCPF(String.valueOf(servidor.getNumeroCpf())))
			lstErro.add(new SfingeBusinessException(2407L));

	}

	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException,
	SfingeHibernateException, SfingeBusinessException {
		try {
			Servidor servidor = (Servidor) obj;

			servidor = getInstanceDAO().incluirServidor(servidor, super
					.getIdentificadorUnidadeGestora());

		} catch (SfingeApplicationException e) {
			if (SfingeBusinessDAO.isUniqueError(e)) {
				throw new SfingeBusinessException(1658L);
			}
			throw e;
		}
		//caso não consiga fazer o cast
		catch(ClassCastException e){
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Método que retorna a lista dos servidores dos falecimentos cadastrados
	 * 
	 * @return List Lista de Servidores
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListServidorFalecimento() throws SfingeApplicationException, SfingeHibernateException{
		List retorno = new ArrayList();
		FalecimentoBO falecimentoBO = new FalecimentoBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		List listaFalecimento = falecimentoBO.getLstFalecimento();
		Iterator obj = listaFalecimento.iterator();
		while(obj.hasNext()){
			Falecimento falecimento = (Falecimento)obj.next();			
			retorno.add(falecimento.getAtoPessoal().getServidor());
		}		
		return retorno;
	}
	
	/**
	 * Método que retorna a lista, sem repetição, dos servidores das
	 * aposentadorias cadastradas
	 * 
	 * @return List Lista de Servidores
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * 
	 */
	public List getListServidorAposentadoria() throws SfingeApplicationException, SfingeHibernateException{
		HashMap retorno = new HashMap();
		AposentadoriaBO aposentadoriaBO = new AposentadoriaBO(this.getSessionID(), this.getIdentificadorUnidadeGestora());
		List listaAposentadoria = aposentadoriaBO.getListaAposentadoria();
		Iterator obj = listaAposentadoria.iterator();
		while(obj.hasNext()){
			Aposentadoria aposentadoria = (Aposentadoria)obj.next();	
			Servidor serv = aposentadoria.getAtoPessoal().getServidor();
			retorno.put(new Long(serv.getId()),serv );
		}
		return	Arrays.asList(retorno.values().toArray());
	}
	
	/**
	 * Método para excluir Servidor.
	 * 
	 * @param servidor Servidor para excluir
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
    public void excluir(Servidor servidor) throws SfingeHibernateException,
            SfingeApplicationException {
        try {
        	
        	super.startEsfingeTransaction();
        	this.getInstanceDAO().delete(servidor, this.getIdentificadorUnidadeGestora());        	
        	super.commitEsfingeTransaction();
        } catch (HibernateException e){            
            super.rollback();
            Throwable thr = e.getCause();            
            if(thr instanceof SQLException){                
              SQLException sql = (SQLException)thr;
              if(sql.getErrorCode() == -8){
                  throw new SfingeApplicationException(51254L);                
              }
            }
            throw new SfingeApplicationException(1309L, e);
        } catch (SfingeHibernateException e) {
        	e.printStackTrace();
        	super.rollback();
        	throw e;
        } catch (SfingeApplicationException e) {
        	e.printStackTrace();
        	super.rollback();
        	throw e;
        } finally {
        	// A refused delete must not stay scheduled in the session the next request reuses.
        	super.closeHibernateSession();
        }
    }
    
}
