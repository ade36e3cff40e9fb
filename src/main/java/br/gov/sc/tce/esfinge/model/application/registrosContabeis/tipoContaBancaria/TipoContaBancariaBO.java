/*
 * Business object for TipoContaBancaria, built on TabelaBasicaCompetenciaBO with the management
 * unit given at construction. The list and the single-code lookup both call generic superclass
 * methods with TipoContaBancaria.class. A TipoContaBancariaDAO is also available through
 * getInstanceDAO; it is created on the first call and kept for this instance.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoContaBancaria;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.List;

/**
 * <p>
 * <b>Model:</b> Business Object
 * </p>
 */
public class TipoContaBancariaBO extends TabelaBasicaCompetenciaBO {
	
	/**
	 * método responsável por chamar o método da superclasse passando a classe 
	 * TipoContaBancaria, resultando na lista de todos os TipoContaBancaria
	 * 
	 * @return List.
	 * @throws SfingeBusinessException 
	 * @throws SfingeApplicationException 
	 * @throws SfingeHibernateException
	 */
	public List getListTipoContaBancaria() throws SfingeApplicationException,SfingeHibernateException,SfingeBusinessException {
		return super.getAvailableValores(TipoContaBancaria.class);
	}
	
	/** Retorna o TipoContaBancaria pelo código, ou null em caso de erro */
    public TipoContaBancaria getChaveUnica(int codigoTipoContaBancaria) throws SfingeApplicationException,SfingeHibernateException {
        try {
            // Every exception is caught here, including the declared SfingeApplicationException
            // and SfingeHibernateException. A missing code and a failed query therefore both
            // return null, and the stack trace goes only to standard error.
            return (TipoContaBancaria) super.getChaveUnica(TipoContaBancaria.class, codigoTipoContaBancaria);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	/** Construtor com id do hibernateSession */
	public TipoContaBancariaBO(String sessionID,int identificadorUnidadeGestora) { 
		// The management unit goes to the superclass, so the inherited list and lookup can use it.
		// The 2 is passed on unchanged.
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** @return instancia acessor do banco para o objeto especifico da tabela base
     * @throws SfingeHibernateException 
     * @throws SfingeApplicationException */
	public TipoContaBancariaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Despite its name, this field holds the DAO. It is created once per BO, with the session
		// ID current at that moment.
		if (tipoContaBancaria == null) {
            tipoContaBancaria = new TipoContaBancariaDAO(super.getSessionID());
		}
		return tipoContaBancaria;
	}

    /** Variavel de DAO */
	private TipoContaBancariaDAO tipoContaBancaria = null;
}
