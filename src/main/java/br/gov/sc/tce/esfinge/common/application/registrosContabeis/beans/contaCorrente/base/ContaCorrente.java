/*
 * Subclasses create their component bean through init, fill it via setComponentes, check it with
 * verificaComponentes and render it with getContaCorrenteFormatada. Two static maps, filled lazily
 * from the no-arg constructor, link the integer type codes of IContaCorrente to the classes that
 * implement them. The static getContaCorrenteFormatada turns a raw code of a given type into
 * display text; for CONTA_BANCARIA it builds an account through crieContaBancaria.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.AnoCredor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.CelulaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.CelulaReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Consorcio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContratoConvenio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Credor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DestinacaoCredor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DestinacaoRecursos;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DividaFundada;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DividaMobiliaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Empenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.EspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.FonteRecursoAberturaCredito;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.Precatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ResponsavelDanoPatrimonio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoAcaoProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Classe base das contas correntes.
 * Os componentes da conta corrente ficam guardados
 * em um DynaBean, um por propriedade.
 */

public abstract class ContaCorrente implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Suffix appended to a component description when verificaComponentes finds that component
	 * missing.
	 */
	public static final String NULO = " [nulo]";
	
	protected DynaProperty props[];
	protected BasicDynaClass dynaClass;
	/**
	 * Holds the component values; it is null until init runs, so a constructor that does not call
	 * init leaves it unset.
	 */
	protected DynaBean bean;
	protected ExtratorContaCorrente extrator;
	protected int size;

	/**
	 * Maps a type code (boxed Integer) to its implementing class, for all eighteen types. Both
	 * maps are filled when the class is loaded.
	 */
	public static HashMap CONTA_CORRENTE = initContaCorrente();

	/**
	 * Same kind of map, but holding only the CELULA_RECEITA entry.
	 */
	public static HashMap CONTA_MOVIMENTO_CONTABIL = initContaMovimentoContabil();
	
	
	/**
	 * Builds a static map again only if a caller has set it to null.
	 */
	protected ContaCorrente()
	{
		if (CONTA_CORRENTE == null)
			CONTA_CORRENTE = initContaCorrente();
		if (CONTA_MOVIMENTO_CONTABIL == null)
			CONTA_MOVIMENTO_CONTABIL = initContaMovimentoContabil();			
	}	
	
	protected ContaCorrente(DynaProperty props[], BasicDynaClass dynaClass, ExtratorContaCorrente extrator, int size) 
	{
		init(props, dynaClass, extrator, size); 
	}
	
	protected ContaCorrente(String formato) 
	{

	}

	/**
	 * Must run before the bean is used. A failure in BasicDynaClass.newInstance is rethrown as
	 * IllegalArgumentException carrying only the original message.
	 */
	public void init(DynaProperty props[], BasicDynaClass dynaClass, ExtratorContaCorrente extrator, int size) 
	{
		this.props = props; 
		this.dynaClass = dynaClass;
		this.extrator = extrator;
		
		this.size = size;		
		
		try {
			bean = this.dynaClass.newInstance();
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}	
	
	/**
	 * Precondition check only: rejects a null or empty map. Subclasses call this first and then
	 * copy their own entries.
	 */
	public void setComponentes(HashMap componentes) 
	{
		if (componentes == null)
			throw new IllegalArgumentException("mapa componentes nulo");
		if (componentes.size() == 0)
			throw new IllegalArgumentException("mapa componentes vazio");
	}
	
	public DynaBean getBean()
	{
		return bean;	
	}

	public int getSize()
	{
		return size;
	}

	/**
	 * Looks up a component by property name. A null name returns null, and a stored value that is
	 * not an IComponente fails the cast.
	 */
	public IComponente get(String componente)
	{
		if (componente == null)
			return null;
		return (IComponente) bean.get(componente);
	}
	
	public abstract void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) 
	throws SfingeBusinessException;
	
	public abstract String getContaCorrenteFormatada();

	/**
	 * Only CONTA_BANCARIA codes are formatted. Any other type comes back unchanged, as does a code
	 * whose length matches neither bank-account form. Null or empty input returns the empty
	 * string.
	 */
	public static String getContaCorrenteFormatada(String codigoCC, int tipoContaCorrente)
	{
    	if ( codigoCC == null || codigoCC.equalsIgnoreCase("") ) {
    		return "";
    	}    		
    	
    	switch (tipoContaCorrente)
		{
			case IContaCorrente.CONTA_BANCARIA:
				try
				{
					ContaCorrente contaBancaria = crieContaBancaria(codigoCC);
					if(contaBancaria==null)
						return codigoCC;
					return contaBancaria.getContaCorrenteFormatada();
				}
				catch (Exception e)
				{
					// The failure is only printed. Control then falls through into default and
					// leaves the switch, so the raw code is returned.
					e.printStackTrace();
				}
			default:
		}
		return codigoCC;
	}
	

	/**
	 * Cria uma ContaBancaria ou uma ContaBancariaExt conforme o
	 * tamanho do código informado.
	 * 
	 * @param codigoCC código da conta corrente
	 * @return a conta criada, ou null se o tamanho não corresponder a nenhuma
	 * @throws SfingeBusinessException
	 */
	public static ContaCorrente crieContaBancaria(String codigoCC) 
		throws SfingeBusinessException
	{
		// Trimming first means surrounding spaces do not change the length test. ContaBancaria's
		// length is tested before ContaBancariaExt's. A null code fails here, which the static
		// formatter avoids by checking for null first.
		codigoCC = codigoCC.trim();
		
		if (codigoCC.length() == ContaBancaria.length())
			return new ContaBancaria(codigoCC);
		else if (codigoCC.length() == ContaBancariaExt.length())
			return new ContaBancariaExt(codigoCC);
		
		return null;
	}
	

    /**
     * Keys are boxed Integer values, so a lookup must use an Integer of the same value; for
     * example, 5 (CONTA_BANCARIA) maps to ContaBancaria.class.
     */
    private static HashMap initContaCorrente()
    {
		HashMap hm = new HashMap();

		hm.put(new Integer(IContaCorrente.CELULA_RECEITA), CelulaReceita.class);
		hm.put(new Integer(IContaCorrente.DESTINACAO_RECURSOS), DestinacaoRecursos.class);
		hm.put(new Integer(IContaCorrente.CELULA_DESPESA), CelulaDespesa.class);
		hm.put(new Integer(IContaCorrente.FONTE_RECURSO_ABERTURA_CREDITO), FonteRecursoAberturaCredito.class);
		hm.put(new Integer(IContaCorrente.CONTA_BANCARIA), ContaBancaria.class);
		hm.put(new Integer(IContaCorrente.CREDOR), Credor.class);
		hm.put(new Integer(IContaCorrente.EMPENHO), Empenho.class);						
		hm.put(new Integer(IContaCorrente.DEDUCAO_RECEITA), DeducaoReceita.class);						
		hm.put(new Integer(IContaCorrente.ESPECIFICACAO_UG), EspecificacaoUnidadeGestora.class);
		hm.put(new Integer(IContaCorrente.PRECATORIO), Precatorio.class);
	    hm.put(new Integer(IContaCorrente.DIVIDA_FUNDADA), DividaFundada.class);
	    hm.put(new Integer(IContaCorrente.DIVIDA_MOBILIARIA), DividaMobiliaria.class);
		hm.put(new Integer(IContaCorrente.CONTRATO_CONVENIO), ContratoConvenio.class);	
		hm.put(new Integer(IContaCorrente.RESPONSAVEL_DANO_PATRIMONIO), ResponsavelDanoPatrimonio.class);
		hm.put(new Integer(IContaCorrente.TIPO_ACAO_PROJETO_ATIVIDADE), TipoAcaoProjetoAtividade.class);
		hm.put(new Integer(IContaCorrente.CONSORCIO), Consorcio.class);
		hm.put(new Integer(IContaCorrente.ANO_CREDOR), AnoCredor.class);
		hm.put(new Integer(IContaCorrente.DESTINACAO_CREDOR), DestinacaoCredor.class);

		return hm;
	}

    private static HashMap initContaMovimentoContabil()
	{
		HashMap hm = new HashMap();
		hm.put(new Integer(IContaCorrente.CELULA_RECEITA), CelulaReceita.class);
		return hm;
	}
}
