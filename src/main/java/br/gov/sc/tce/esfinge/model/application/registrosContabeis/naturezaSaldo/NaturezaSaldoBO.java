/*
 * Reads NaturezaSaldo records through a NaturezaSaldoDAO that is created on first use. There are
 * three reads: a list filtered by the competence loaded for the session and managing unit, a
 * single record looked up by its code, and the whole table as a map keyed by code. getChaveUnica
 * and getCache both go through getInstanceDAO, so every lookup made by one BO runs on the same DAO
 * and session.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.naturezaSaldo;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.NaturezaSaldo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class NaturezaSaldoBO extends TabelaBasicaBO
{

    public List getListNaturezaSaldo() throws SfingeApplicationException, SfingeHibernateException
    {
    	// The competence is loaded for this session and for the managing unit held by the parent
    	// class, then handed to the inherited filter, so the result depends on that unit's current
    	// competence.
    	return super.getAvailableValores(NaturezaSaldo.class,MainRegistrosContabeis.loadCompetencia(sessionID, super.getIdentificadorUnidadeGestora()));
    }

    /*****************************************
     * Construtor da classe BO
     *****************************************
     */
    public NaturezaSaldoBO(String sessionID)
    {
        super(sessionID, 2);
    }

    /***********************************************
     * Métodos que procuram o bean pela chave única
     ***********************************************
     */
    public NaturezaSaldo getChaveUnica(int codigoNaturezaSaldo) throws SfingeApplicationException,
    SfingeHibernateException
    {
        // Gives null when no record has that code.
        return (NaturezaSaldo)getInstanceDAO().getChaveUnica(codigoNaturezaSaldo);
    }

    public NaturezaSaldoDAO getInstanceDAO() throws SfingeApplicationException,
    SfingeHibernateException
    {
        // Built once with the parent's session ID; later calls return the same DAO.
        if (naturezaSaldo == null)
        {
            naturezaSaldo = new NaturezaSaldoDAO(super.getSessionID());
        }
        return naturezaSaldo;
    }

    private NaturezaSaldoDAO naturezaSaldo = null;

    /***********************************************
     * Pega Cache com todos os dados da tabela NaturezaSaldo
     * @return HashMap com NaturezaSaldo
     ***********************************************
     */
    public HashMap getCache()
    {
    	// Any exception while reading makes the method return null, not an empty map, so callers
    	// must check for null. If two beans share a code, the one read last wins.
    	HashMap hashMap = new HashMap();
        List lista = new ArrayList();
        try{
        	lista = this.getInstanceDAO().getNaturezaSaldo();

	        Iterator iter = lista.iterator();
	        while (iter.hasNext())
	        {
	        	NaturezaSaldo bean = (NaturezaSaldo)iter.next();
	        	hashMap.put(new Integer(bean.getCodigonaturezasaldo()), bean);
	        }
	        return hashMap;
        }catch (Exception e) {
        	return null;
		}

    }
}
