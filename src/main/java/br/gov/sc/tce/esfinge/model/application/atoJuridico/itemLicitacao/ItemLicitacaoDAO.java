package br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Esta classe comanda a conexão com o banco de dados através do Hibernate fazendo a consulta, remoção, atualização e busca na tabela itemLicitacao
 */
public class ItemLicitacaoDAO extends SfingeBusinessDAO {

	/**
	 * Método construtor
	 * @param sessionID (Tipo String)
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ItemLicitacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/**
	 * Faz a inclusão de um registro na tabela ITEMLICITACAO através do bean ItemLicitacao
	 * @param itemLicitacao ( Tipo ItemLicitacao )
	 * @return itemLicitacao ( Tipo ItemLicitacao )
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public ItemLicitacao incluirItemLicitacao(ItemLicitacao itemLicitacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		try {
			super.salvar(itemLicitacao,identificadorUnidadeGestora);
			return itemLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L,e);
		} 
	}

	/**
	 * Faz a alteração de um registro na tabela ITEMLICITACAO através do bean ItemLicitacao
	 * @param itemLicitacao ( Tipo ItemLicitacao )
	 * @return itemLicitacao ( Tipo ItemLicitacao )
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public ItemLicitacao alterarItemLicitacao(ItemLicitacao itemLicitacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		try {
			super.update(itemLicitacao,identificadorUnidadeGestora);
			return itemLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L,e);
		} 
	}

	/**
	 * Faz a exclusão de um registro na tabela ITEMLICITACAO através do identificador do ItemLicitacao
	 * @param idItemLicitacao
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirItemLicitacao(long idItemLicitacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		try {
			String sql = "select itemLicitacao from ItemLicitacao itemLicitacao where Identificador = "+idItemLicitacao+" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;
		
			super.getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		} 
	}

	/**
	 * Retorna uma lista com os registros retornados de acordo com o identificador do ITEMLICITACAO
	 * @param idItemLicitacao (Tipo long)
	 * @return list
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getItemLicitacao(long idItemLicitacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List listItemLicitacao = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT i FROM ItemLicitacao i ");
			sql.append("WHERE i.id = "+idItemLicitacao);
			sql.append(" and i.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			
			while (it.hasNext())
				listItemLicitacao.add(it.next());
			
			return listItemLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		} 
	} 

	/**
	 * Recupera uma lista de ItemLicitacao.
	 * @param identificadorUnidadeGestora (Tipo int) identificacao da unidade gestora
	 * @return List
	 */
	public List getLstItemLicitacao(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List listItemLicitacao = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT i FROM ItemLicitacao i ");
			sql.append(" where i.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			
			Iterator it = super.getHibernateSession().iterate(sql.toString());
			
			while (it.hasNext())
				listItemLicitacao.add(it.next());
			
			return listItemLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		} 
	}
	
	/**
	 * Retorna uma lista com os registros retornados de acordo com o identificador da LICITACAO
	 * @param idLicitacao ( Tipo long )
	 * @return list
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaItemLicitacao(long idLicitacao, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {itemLicitacao.*} FROM ItemLicitacao {itemLicitacao} ");
			sql.append(" WHERE itemLicitacao.identificadorProcessoLicitatorio = "+idLicitacao);
			sql.append(" and itemLicitacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "itemLicitacao", ItemLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		} 
	}

	/**
	 * Retorna uma lista com os registros da unidade gestora
	 * @param int identificadorUnidadeGestora (Tipo int) identificacao da unidade gestora
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaItemLicitacao(int identificadorUnidadeGestora) throws SfingeApplicationException,
					SfingeHibernateException {
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {itemLicitacao.*} FROM ItemLicitacao {itemLicitacao} ");
			sql.append(" WHERE itemLicitacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
							"itemLicitacao", ItemLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}	
	
	/**
	 * Faz a exclusão dos registros na tabela ITEMLICITACAO através do identificador do ProcessoLicitatorio
	 * @param long identificador (Tipo identificadorProcessoLicitatorio)
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public void excluirItemLicitacaoPorProcesso(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
	{
		try {
			String sql = "select itemLicitacao from ItemLicitacao itemLicitacao where IdentificadorProcessoLicitatorio = "+identificador+" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;
			getHibernateSession().delete(sql);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L,e);
		} 
	}

	/**
	 * Retorna uma lista com os registros retornados de acordo com a competência do processo licitatório
	 * @param competencia (Tipo long)
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaItemLicitacaoProcessoLicPorCompetencia(long competencia,int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {iL.*} FROM ItemLicitacao iL, ProcessoLicitatorio pL ");
			sql.append(" WHERE iL.identificadorProcessoLicitatorio = pL.identificador");
			sql.append(" AND   pL.competencia = "+competencia);
			sql.append(" and pL.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" and iL.identificadorUnidadeGestora = "+identificadorUnidadeGestora);		

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "iL", ItemLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		} 
	}

	/**
	 * Retorna uma lista com os registros retornados de acordo com a competência
	 * @param competencia (Tipo long)
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaItemLicitacaoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {iL.*} FROM ItemLicitacao iL");
			sql.append(" where iL.competencia = "+competencia);
			sql.append(" and iL.identificadorUnidadeGestora = "+identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "iL", ItemLicitacao.class);

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L,e);
		} 
	}

	/**
	 * Retorna o iténsLicitação através de uma combinação única (numeroSequencialItem e identificadorProcessoLicitatorio)
	 */
	public ItemLicitacao getChaveUnica(long numeroSequencialItem, long idProcessoLicitatorio, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException	{
		try {	
			ItemLicitacao itemLicitacao = null;
			itemLicitacao = (ItemLicitacao)super.getHibernateSession().createCriteria(ItemLicitacao.class)					  								
									.add(Expression.eq("numeroSequencialItem", new Long(numeroSequencialItem)))
									.add(Expression.eq("processoLicitatorio.id", new Long(idProcessoLicitatorio)))
									.add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))									
									.uniqueResult();
			return itemLicitacao;
		} catch (HibernateException e){
			throw new SfingeApplicationException(1303L,e);
		}	
	}

	/**
	 * Retorna o iténsLicitação através de uma combinação única (numeroSequencialItem e identificadorProcessoLicitatorio)
	 */
	public ItemLicitacao get(long numeroSequencialItem, long idProcessoLicitatorio, int identificadorUnidadeGestora) 
	throws SfingeApplicationException, SfingeHibernateException	{
		try {	
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {iL.*} FROM ItemLicitacao iL");
			sql.append(" where iL.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
			sql.append(" and iL.identificadorProcessoLicitatorio = "+idProcessoLicitatorio);
			sql.append(" and iL.numeroSequencialItem = '"+numeroSequencialItem+"'");
			
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "iL", ItemLicitacao.class);
			
			return (ItemLicitacao)sqlQuery.uniqueResult();
			
		} catch (HibernateException e){
			throw new SfingeApplicationException(1303L,e);
		}	
	}
}
