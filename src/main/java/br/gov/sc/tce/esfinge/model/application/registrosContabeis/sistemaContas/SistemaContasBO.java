/*
 * Business object for the SistemaContas table. listSistemaContas hands SistemaContas.class and the
 * competence loaded for this session and management unit to the inherited getAvailableValores.
 * getChaveUnica passes the code lookup to a SistemaContasDAO, which is created on first use and
 * reused after that.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.sistemaContas;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.SistemaContas;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.tabelabasico.TabelaBasicaBO;

import java.util.List;

/**
 * <p>
 * <b>Model:</b> Business Object que acessa o banco para a tabela de sistemacontas
 * </p>
 * <p>
 * 
 */
public class SistemaContasBO extends TabelaBasicaBO {

    public List listSistemaContas() throws SfingeApplicationException, SfingeHibernateException {
    	// Filtra os valores disponíveis pela competência da unidade gestora.
    	return getAvailableValores(SistemaContas.class, MainRegistrosContabeis.loadCompetencia(super.getSessionID(), super.getIdentificadorUnidadeGestora()));
    }

    public SistemaContasBO(String sessionID) { 
        super(sessionID, 2);
    }

    public SistemaContas getChaveUnica(int codigoSistemaContas) throws SfingeApplicationException, SfingeHibernateException {
        // Returns what the DAO finds, so null when no row has the code. A query failure reaches
        // the caller as SfingeApplicationException 1303, raised by the DAO.
        return getInstanceDAO().getChaveUnica(codigoSistemaContas);
    }

    /** @return instancia acessor do banco para o objeto especifico da tabela base
     * @throws SfingeHibernateException 
     * @throws SfingeApplicationException */
    public SistemaContasDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
        // The DAO is built once, with the session ID current at that moment. Every later call on
        // this BO reuses that same DAO.
        if (sistemaContasDAO == null) {
            sistemaContasDAO = new SistemaContasDAO(super.getSessionID());
        }
        return sistemaContasDAO;
    }

    /** Variavel de DAO */
    private SistemaContasDAO sistemaContasDAO = null;
}
