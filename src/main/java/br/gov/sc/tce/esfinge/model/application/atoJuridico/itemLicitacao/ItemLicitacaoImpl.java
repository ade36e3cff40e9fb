/*
 * Answers remote requests about licitation items. process reads the function name and management
 * unit from the Entrada, builds a new ItemLicitacaoBO for that session and unit, and runs the
 * matching lookup, insert, update, delete or relationship count. Each result goes back in a
 * RetornoOK built with a numeric message code. An unmatched function name ends in
 * SfingeApplicationException 1305.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.itemLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKItemLicitacao;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Implementação da manager da <b>ItemLicitacao</b> da camada Model.
 */
public class ItemLicitacaoImpl extends SfingeManager implements IRemoteManager 
{
	/**
	 * Construtor.
	 * @throws RemoteException
	 */
	public ItemLicitacaoImpl() throws RemoteException
	{
		super("ItemLicitacaoManager");
	}
	
	/**
	 * <p>Este método process ItemLicitacao dependendo da função.
	 * Essa class é Remota, pois implementa a interface <code>IRemoteManager</code>.</p>
	 * @param Entrada o parametro do tipo <code>Entrada</code> que informa a <b>function</b> que deve ser executada.
	 * @return o tipo especifico da function
	 */
	@Override
	public RetornoOK process (Entrada entrada)throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException 
	{
		// The function must not be null, since every branch calls equals on it.
		String function = entrada.getFunction();
		int identificadorUnidadeGestora = entrada.getIdentificadorUnidadeGestora(); 
		
		if(function.equals("SUB_GET_ITEM_LICITACAO")) 
		{
			 ListTableRetornoOK retorno = new ListTableRetornoOK(); 
	         // Returns the item with this id within the unit, as a list; the BO closes the
	         // Hibernate session in its finally block.
	         List convenio = getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getItemLicitacao(entrada.getParameterLong("idItemLicitacao"));
			 retorno.setListResults(convenio);
			 return (retorno);
	    }
		else if (function.equals("SUB_PRI_LIST_ITEM_LICITACAO"))
		{
			// Although the key is idLicitacao, the BO query filters items by their
			// identificadorProcessoLicitatorio column.
			long idLicitacao = entrada.getParameterLong("idLicitacao"); 
	        
			RetornoOKItemLicitacao retorno = new RetornoOKItemLicitacao(5L);
			retorno.setLstItemLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).getListaItemLicitacao(idLicitacao));
			return (retorno);
		}
		else if (function.equals("SUB_INCLUIR_ITEM_LICITACAO"))
		{	
			RetornoOKItemLicitacao retorno = new RetornoOKItemLicitacao(2605L);
			// The BO commits and closes the session; on a Hibernate failure it rolls back and maps
			// a unique violation to 2604 and anything else to 1304.
			retorno.setItemLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).incluirItemLicitacao((ItemLicitacao)entrada.getParameterObject("itemLicitacao")));
			return (retorno);
		}
		else if (function.equals("SUB_ALTERAR_ITEM_LICITACAO"))
		{	
			RetornoOKItemLicitacao retorno = new RetornoOKItemLicitacao(2610L);
			retorno.setItemLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).alterarItemLicitacao((ItemLicitacao)entrada.getParameterObject("itemLicitacao")));
			return (retorno);
		}
		else if(function.equals("SUB_EXCLUIR_ITEM_LICITACAO"))
		{
			RetornoOKItemLicitacao retorno = new RetornoOKItemLicitacao(2611L);
			// Passing true makes the BO commit after it deletes the item's quotations first and
			// then the item itself.
			retorno.setItemLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).excluirItemLicitacao((ItemLicitacao)entrada.getParameterObject("itemLicitacao"),true));
			return (retorno);
		}	
		else if(function.equals("SUB_MAP_RELACIONAMENTO_ITEMLICITACAO"))
		{
			// This key is "ItemLicitacao" with a capital I, unlike the "itemLicitacao" key the
			// other branches read, so callers must send this exact spelling.
			ItemLicitacao itemLicitacao = (ItemLicitacao)entrada.getParameterObject("ItemLicitacao");

			RetornoOKItemLicitacao retorno = new RetornoOKItemLicitacao(5L);
			// The map holds one entry, keyed by Cotacao.class, counting the quotations linked to
			// the item.
			retorno.setRelacionamentoItemLicitacao(getNewInstanceBO(entrada.getSessionID(),identificadorUnidadeGestora).countRelacionamentos(itemLicitacao));
			return (retorno);
		}	
		throw new SfingeApplicationException(1305L);
	}
	
	/**
	 * Retorna um novo objeto ItemLicitacaoBO.
	 * @param sessionID do tipo String 
	 * @param identificadorUnidadeGestora do tipo int
	 * @return um novo ItemLicitacaoBO
	 */
	private ItemLicitacaoBO getNewInstanceBO(String sessionID,int identificadorUnidadeGestora)
	{
		// A fresh BO per request keeps its lazily created DAOs tied to this call's session ID and
		// unit.
		return(new ItemLicitacaoBO(sessionID,identificadorUnidadeGestora));
	}
}
