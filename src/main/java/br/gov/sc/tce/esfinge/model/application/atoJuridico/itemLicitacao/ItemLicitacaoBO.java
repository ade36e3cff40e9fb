package br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Cotacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.cotacao.CotacaoDAO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioBO;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.processoLicitatorio.ProcessoLicitatorioDAO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;

/**
 * Esta classe comanda as regras de negócio referente à ItemLicitacao
 */
public class ItemLicitacaoBO extends SfingeBusinessBO {
	
	private ItemLicitacaoDAO itemLicitacaoDAO;
	private CotacaoDAO cotacaoDAO;

	/**
	 * Constructor 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ItemLicitacaoBO(String sessionID,int identificadorUnidadeGestora)
	{
		super(sessionID,identificadorUnidadeGestora);
	}

	/**
	 * Retorna um objeto do tipo ItemLicitacaoDAO para a conexão com o banco de dados e execução das consultas 
	 * @return ItemLicitacaoDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ItemLicitacaoDAO getInstanceDAO() throws SfingeApplicationException,SfingeHibernateException {
		if( itemLicitacaoDAO == null )
			itemLicitacaoDAO = new ItemLicitacaoDAO(super.getSessionID());
		return itemLicitacaoDAO;
	}

	/**
	 * Retorna um objeto do tipo CotacaoDAO para a conexão com o banco de dados e execução das consultas 
	 * @return CotacaoDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public CotacaoDAO getCotacaoInstanceDAO() throws SfingeApplicationException,SfingeHibernateException {
		if( cotacaoDAO == null )
			cotacaoDAO = new CotacaoDAO(super.getSessionID());
		return cotacaoDAO;
	}

	/**
	 * Faz a inclusão de um objeto do tipo ItemLicitacao
	 * @param ItemLicitacao
	 * @return ItemLicitacao
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ItemLicitacao incluirItemLicitacao(ItemLicitacao itemLicitacao) throws SfingeBusinessException,SfingeApplicationException,SfingeHibernateException 
	{		
		try {
			itemLicitacao = getInstanceDAO().incluirItemLicitacao(itemLicitacao,super.getIdentificadorUnidadeGestora() );
			super.commit();
			return itemLicitacao;
		} catch (HibernateException e) {
			super.rollback();
			if(super.isForeignKeyError(e))
				throw new SfingeApplicationException(1304L);
			else if(super.isUniqueError(e ))
				throw new SfingeApplicationException(2604L);
			else
				throw new SfingeApplicationException(1304L);
		}
		finally
		{
			super.closeHibernateSession();
		}
	}

	/**
	 * Faz a alteração de um objeto do tipo ItemLicitacao
	 * @param ItemLicitacao
	 * @return ItemLicitacao
	 * @throws SfingeBusinessException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ItemLicitacao alterarItemLicitacao(ItemLicitacao itemLicitacao) throws SfingeBusinessException,SfingeApplicationException,SfingeHibernateException 
	{
		try {
			itemLicitacao = getInstanceDAO().alterarItemLicitacao(itemLicitacao,super.getIdentificadorUnidadeGestora() );
			super.commit();
			return itemLicitacao;
		} catch (HibernateException e) {
			super.rollback();
			if(super.isForeignKeyError(e))
				throw new SfingeApplicationException(1310L);
			else if(super.isUniqueError(e ))
				throw new SfingeApplicationException(1310L);
			else
				throw new SfingeApplicationException(1310L);
		}
		finally
		{
			super.closeHibernateSession();
		}
	}

	/**
	 * Faz a exclusão de um objeto do tipo ItemLicitacao
	 * @param ItemLicitacao
	 * @param isCommit
	 * @return ItemLicitacao
	 * @throws SfingeBusinessException
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public ItemLicitacao excluirItemLicitacao(ItemLicitacao itemLicitacao,boolean isCommit) throws SfingeApplicationException,SfingeHibernateException, SfingeBusinessException {
		try {
			try {
				System.out.println("Cotacao ");
				getCotacaoInstanceDAO().excluirCotacaoPorItemLicitacao(itemLicitacao.getId(),super.getIdentificadorUnidadeGestora() );
				
				System.out.println("Item "+itemLicitacao.getId());
				getInstanceDAO().excluirItemLicitacao(itemLicitacao.getId(),super.getIdentificadorUnidadeGestora() );
				
				if(isCommit)
				{	
					super.commit();
				}
				return itemLicitacao;
			} catch (HibernateException e) {
				super.rollback();
				if(super.isForeignKeyError(e))
					throw new SfingeApplicationException(1309L);
				else if(super.isUniqueError(e ))
					throw new SfingeApplicationException(1309L);
				else
					throw new SfingeApplicationException(1309L);
			}
		}
		finally
		{
			super.closeHibernateSession();
		}
	}

	/**
	 * Retorna um objeto do tipo ProcessoLicitatorioDAO para a conexão com o banco de dados e execução das consultas 
	 * @return ProcessoLicitatorioDAO
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	private ProcessoLicitatorioDAO getProcessoLicitatorioDAO() throws SfingeHibernateException, SfingeApplicationException
	{
		return (new ProcessoLicitatorioBO(super.getSessionID(),super.getIdentificadorUnidadeGestora())).getInstanceDAO();	
	}

	/**
	 * Retorna uma lista populada pela classe ItemLicitacaoDAO
	 * @param idItemLicitacao
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getItemLicitacao(long idItemLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getItemLicitacao(idItemLicitacao,super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e){
			throw new SfingeApplicationException(1303L,e);
		}
		finally {
			closeHibernateSession();
		}
	}

	/**
	 * Retorna uma lista populada pela classe ItemLicitacaoDAO
	 * @param idLicitacao
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaItemLicitacao(long idLicitacao) throws SfingeApplicationException, SfingeHibernateException {
		return getInstanceDAO().getListaItemLicitacao(idLicitacao,super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Verifica se a data de homologação do item não é anterior à data de abertura do certame
	 */
	public  void DataHomologacaoMaiorIgualDataAbertura(ItemLicitacao itemLicitacao) throws SfingeBusinessException
	{
		SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");

		long dtHomologacao = itemLicitacao.getDataHomologacaoItem() == null?0:Long.parseLong(formatYyyyMmDd.format(itemLicitacao.getDataHomologacaoItem()));
		long dtAbertCetame = itemLicitacao.getProcessoLicitatorio().getDataAberturaCertame() == null?0:Long.parseLong(formatYyyyMmDd.format(itemLicitacao.getProcessoLicitatorio().getDataAberturaCertame()));

		if (dtHomologacao < dtAbertCetame)
		{
			throw new SfingeBusinessException(2601L);	
		}
	}

	/**
	 * Retorna uma lista populada pela classe ItemLicitacao populada pela classe ItemLicitacaoDAO
	 * @param competencia
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public List getListaItemLicitacaoPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException 
	{
		return getInstanceDAO().getListaItemLicitacaoPorCompetencia(competencia,super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Aplica as regras de negócios para o bean específico 
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) {}

	/**
	 * Aplica as regras de negócios para o bean específico 
	 */
	public void verificarRegraNegocioRem(List lstErro) {}

	/**
	 * Aplica as regras de negócios do bean de acordo com as regras do sistema 
	 */
	public boolean verificarRegraIndividual() {return false;}

	public void verificarRegraImportacao(Object bean,List lstErro){}

	/**
	 * Insere o bean importado
	 * @param Object obj
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @exception SfingeBusinessException
	 */
	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException 
	{
		try {
			getInstanceDAO().incluirItemLicitacao((ItemLicitacao)obj,super.getIdentificadorUnidadeGestora());
		}catch (SfingeApplicationException sfe){
			if (SfingeBusinessDAO.isUniqueError(sfe))
				throw new SfingeBusinessException(2604L);
			else
				throw sfe;
		}
		catch (ClassCastException sfe)
		{
			throw new SfingeBusinessException(1312L,sfe);
		}
	}

	/**
	 * Faz a verificação da chave para um objeto do tipo ItemLicitacao 
	 * @param obj
	 * @return void
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeUniqueKeyException
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,SfingeUniqueKeyException {
		ItemLicitacao itemLicitacao = (ItemLicitacao)obj;
		if( getChaveUnica(itemLicitacao.getNumeroSequencialItem(),itemLicitacao.getProcessoLicitatorio().getId()) != null )
			throw new SfingeUniqueKeyException(2604L);
	}

	/**
	 * Retorna um bean do tipo ItemLicitacao populado a partir da classe ItemLicitacaoDAO
	 * @param numeroSequencialItem
	 * @param idProcessoLicitatorio
	 * @return ItemLicitacao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ItemLicitacao getChaveUnica(long numeroSequencialItem,long idProcessoLicitatorio) throws SfingeApplicationException, SfingeHibernateException{
		return getInstanceDAO().getChaveUnica(numeroSequencialItem,idProcessoLicitatorio,super.getIdentificadorUnidadeGestora());		
	}

	/**
	 * Retorna um bean do tipo ItemLicitacao populado a partir da classe ItemLicitacaoDAO
	 * @param numeroSequencialItem
	 * @param idProcessoLicitatorio
	 * @return ItemLicitacao
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public ItemLicitacao get(long numeroSequencialItem,long idProcessoLicitatorio) throws SfingeApplicationException, SfingeHibernateException{
		return getInstanceDAO().get(numeroSequencialItem,idProcessoLicitatorio,super.getIdentificadorUnidadeGestora());		
	}

	/**
	 * Conta os registros relacionados a um bean do tipo ItemLicitacao
	 * @param itemLicitacao
	 * @return Map
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 */
	public Map countRelacionamentos(ItemLicitacao itemLicitacao) throws SfingeApplicationException,SfingeHibernateException {	{
		Map retorno = new HashMap();

		List listaCotacaoItem = null;

		listaCotacaoItem = getCotacaoInstanceDAO().getListaCotacaoPorItem(itemLicitacao.getId(),super.getIdentificadorUnidadeGestora());
		retorno.put(Cotacao.class, ExclusaoUtil.getTamanhoLista(listaCotacaoItem));
		return retorno;
	}

	}

	public HashMap getCache() {
		HashMap hashMap = new HashMap();
		List lista = new ArrayList();
		try {
			lista = getInstanceDAO().getListaItemLicitacao(getIdentificadorUnidadeGestora());
			Iterator iter = lista.iterator();
			while (iter.hasNext()) {
				ItemLicitacao itemLicitacao = (ItemLicitacao)iter.next();
				hashMap.put(itemLicitacao.getNumeroSequencialItem()+"."+itemLicitacao.getProcessoLicitatorio().getId(),itemLicitacao);				
			}
			return hashMap;
		} catch (Exception e) {
			return null;
		}
	}
}
