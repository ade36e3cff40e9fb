package br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Realiza a manipulação de dados no banco
 */
public class ServidorDAO extends SfingeBusinessDAO{

	/**
	 * Construtor padrão.
	 * Instancia a sessão atual para usar na persistencia.
	 * 
	 * @param sessionID Controle de sessão do E-SFINGE
	 * @throws SfingeApplicationException ExceptionGenérica
	 * @throws SfingeHibernateException ExceptionGenérica
	 */
	public ServidorDAO(String sessionID)throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Obtém Servidor a partir do Id.
	 * 
	 * @param idServidor Campo Unico 
	 * @param identificadorUnidadeGestora Identificação da unidade gestora
	 * @return objeto do tipo Servidor
	 * @throws SfingeApplicationException Exception genérica
	 */	
	public Servidor getServidorPorId(long idServidor, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try{	        		
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT {servidor.*} FROM Servidor servidor where Identificador = " + idServidor);
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "servidor", Servidor.class );  													        	
			sqlQuery.setMaxResults(1);
			return (Servidor) sqlQuery.uniqueResult();

		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}			
	}		

	
	/**
	 * Método que seleciona todos servidores do banco
	 * 
	 * @param identificadorUnidadeGestora Identificador da unidade gestora
	 * @return listServidor Lista de servidores
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListServidor(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List listServidor = new ArrayList();
		try{	        		
			StringBuffer sql = new StringBuffer();			
			sql.append("SELECT {servidor.*} FROM Servidor servidor ");

			sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "servidor", Servidor.class );
			listServidor = sqlQuery.list();
			return listServidor;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
	}	
	

	/**
	 * Obtém os servidores que possuem ato de pessoal na competência informada.
	 * 
	 * @param competencia
	 * @param identificadorUnidadeGestora
	 * @return
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaServidor(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List listServidor = new ArrayList();
		try{	        		
			StringBuffer sql = new StringBuffer();			
			sql.append("SELECT {servidor.*} FROM Servidor servidor, (");
			sql.append("select atoPessoal.identificadorServidor, serv.identificador from AtoPessoal atoPessoal, Servidor serv ");
			sql.append(" where serv.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			sql.append(" and atoPessoal.identificadorServidor = serv.identificador and atoPessoal.competencia = " + competencia);			
			sql.append(" group by atoPessoal.identificadorServidor, serv.identificador) serv2  ");
			sql.append(" where servidor.identificador = serv2.identificador ");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "servidor", Servidor.class );
			listServidor = sqlQuery.list();
			return listServidor;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
	}	

	/**
	 * Insere um Servidor
	 * 
	 * @param servidor Bean Servidor
	 * @param identificadorUnidadeGestora Identificação da unidade gestora
	 * @return objeto do tipo Servidor com o id
	 * @throws SfingeHibernateException Exception genérica
	 * @throws SfingeApplicationException Exception genérica
	 */
	public Servidor incluirServidor(Servidor servidor, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try {
			servidor.setIdentificadorUnidadeGestora(identificadorUnidadeGestora);
			super.getHibernateSession().save(servidor);        
			return servidor;	
		} catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeApplicationException(1304L, e);
		}		    
	}	

	/**
	 * Altera um servidor
	 * 
	 * @param servidor servidor
	 * @param identificadorUnidadeGestora Identificação da unidade gestora
	 * @return objeto do tipo Servidor com o id
     * @throws SfingeHibernateException Exception genérica
     * @throws SfingeApplicationException Exception genérica
	 */
	public Servidor alterarServidor(Servidor servidor, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException{
		try {
		    super.update(servidor, identificadorUnidadeGestora);        
		    return servidor;	
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}		    
	}

	/**
	 * Exclui um Servidor a partir do Id.
	 * 
	 * @param idServidor Campo Unico 
	 * @param identificadorUnidadeGestora Identificação da unidade gestora
	 * @throws SfingeApplicationException Exception genérica
	 */	
	public void excluirServidor(long idServidor, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
		try {
			String sql = ("SELECT servidor FROM Servidor servidor WHERE Identificador = " + idServidor + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			super.getHibernateSession().delete(sql);

		}catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}					
	}	

	/**
	 * Verifica a unicidade da chave não referente ao ID
	 * 
	 * @param numeroMatricula Matricula 
	 * @return Servidor Servidor
	 * @throws SfingeApplicationException
     * @throws SfingeHibernateException Exception genérica
	 */
	public Servidor getChaveUnica(String numeroMatricula, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try{	        		
			Servidor servidor = null;
			servidor = (Servidor) super.getHibernateSession().createCriteria(Servidor.class).
			add(Expression.eq("numeroMatricula", numeroMatricula)).
			add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();        	

			return servidor;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Método que seleciona os servidores da competência informada
	 * 
	 * @return listServidor Lista de servidores
	 * @throws SfingeApplicationException
     * @throws SfingeHibernateException 
	 */
	public List getServidor(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List listServidor = new ArrayList();
		try{	        		
			StringBuffer sql = new StringBuffer();			
			sql.append("SELECT {servidor.*} FROM Servidor servidor ");
			sql.append(" where competencia = " + competencia );
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "servidor", Servidor.class );
			listServidor = sqlQuery.list();
			return listServidor;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		
	}	

	/**
	 * Método que verifica se existe um Servidor com a matricula informada.
	 * 
	 * @param numeroMatricula matricula de um servidor
	 * @param identificadorUnidadeGestora Identificação da unidade gestora
	 * @return existe Se a consulta trouxe servidor
     * @throws SfingeHibernateException 
	 */
	public boolean existe(String numeroMatricula, int identificadorUnidadeGestora) throws SfingeHibernateException{
		Servidor retorno= null;
		Connection conn= null;
		PreparedStatement stmt = null;
		StringBuffer sql = new StringBuffer();


		try{
			conn = super.getHibernateSession().connection();      

			sql.append("select * from servidor where ");
			sql.append(" numeroMatricula = ?");
			sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);						

			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, numeroMatricula);
			ResultSet rs = stmt.executeQuery();
			return rs.next();
		}
		catch (SQLException e) {
			e.printStackTrace();
			throw new SfingeHibernateException(1303L, e);
		}
		catch (HibernateException e) {
			e.printStackTrace();
			throw new SfingeHibernateException(1303L, e);
		}

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	} 
	

}
