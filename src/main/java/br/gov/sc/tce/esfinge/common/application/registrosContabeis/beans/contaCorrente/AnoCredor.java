/*
 * Represents a conta corrente made of four components held in a dynamic bean: Ano, Credor, CNPJ
 * and CPF. An instance is built either from a ready HashMap of components or from a string that
 * the shared extractor splits into components. verificaComponentes requires CNPJ or CPF, then ano,
 * then credor, and delegates each check to the component. toString joins ano, credor and the CPF
 * or CNPJ into the formatted account.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrenteCpfCnpj;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Ano;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CPF;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class AnoCredor extends ContaCorrente implements Serializable
{
	// id usado na serialização
	private static final long serialVersionUID = 1L;	
	
	/**
	 * Defines the property names and types of the dynamic bean. Both dynaClass and the extractor
	 * are built from this same array.
	 */
	static private DynaProperty props[] = {	
		new DynaProperty(IConstantes.ANO,Ano.class),
		new DynaProperty(IConstantes.CREDOR, br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Credor.class),
		new DynaProperty(IConstantes.COMPONENTE_CNPJ,CNPJ.class),
		new DynaProperty(IConstantes.COMPONENTE_CPF,CPF.class)
	};
	
	// tamanho máximo da string
	public static final int maxSize = 50;
	// tamanho minimo da string 
	public static final int minSize = 47;
	
	/**
	 * Contrutor usado quando a instância da estrutura é formada a partir de um hash map
	 */
	public AnoCredor(HashMap componentes)
  {
    // The size is the length of the account that toString joins from the components, so it
    // differs between the CPF and CNPJ forms as in the string constructor; a map with neither
    // document fails in toString with NullPointerException.
    super(AnoCredor.props,dynaClass,AnoCredor.extractor,0);
    this.setComponentes(componentes);
    size = toString().length();
  }
	
	/**
	 * Declared after props, so static initialisation in textual order already sees props filled.
	 * Moving it above props would pass null.
	 */
	private static BasicDynaClass dynaClass = new BasicDynaClass(AnoCredor.class.getName(),null,AnoCredor.props);
	/**
	 * The extractor gets 47 and 50 as literals, matching minSize and maxSize. Changing only the
	 * constants does not change parsing.
	 */
	private static ExtratorContaCorrenteCpfCnpj extractor = new ExtratorContaCorrenteCpfCnpj(AnoCredor.props,"Responsável Dano Patrimônio","Responsável pelo Dano ao Patrimônio",47,50);
			
	/**
	 * Contrutor usado quando a instâncis da estrutura é formada a partir de uma string
	 * @param formato
	 * @throws SfingeBusinessException
	 */
	public AnoCredor(String formato) throws SfingeBusinessException
	{
		// Size is computed from the trimmed text, while the check below compares the untrimmed
		// length against this.size.
		super(AnoCredor.props,dynaClass,AnoCredor.extractor,formato.trim().length());
		
		// verifica se o formato passado é válido para a classe instânciada
		if(formato.length() < this.size ) 
		{
			// Error 51316 carries the trimmed input in brackets so the message shows exactly what
			// was parsed.
			throw new SfingeBusinessException(51316L,new String[] {"destinação de credor[" + formato.trim() + "]"});
		}
		// The extractor parses the trimmed text into a map. setComponentes then copies each entry
		// into the bean.
		this.setComponentes(this.extractor.extractComponentes(formato.trim()));
	}
	
	public void verificaComponentes(String sessionID,int competencia,IUnidadeGestora ug) throws SfingeBusinessException 
	{
		IComponente cnpj = null,cpf = null,ano = null,credor =null;
		
		// Short-circuit: CPF is fetched only when CNPJ is null. When a CNPJ is present, cpf stays
		// null and its check below is skipped. Both missing throws 51316.
		if( ((cnpj = (IComponente)bean.get(IConstantes.COMPONENTE_CNPJ)) == null ) && ((cpf = (IComponente)bean.get(IConstantes.COMPONENTE_CPF)) == null ))
			throw new SfingeBusinessException(51316L,new String[] {"CPF ou CNPJ [nulo]"});				 
		
		 if(cnpj != null)cnpj.verificaComponente(sessionID,competencia,ug);
		 if(cpf != null)cpf.verificaComponente(sessionID,competencia,ug);		
			
		 // Ano is checked after CPF/CNPJ, so an invalid document number is reported before a
		 // missing ano.
		 if( (ano = (IComponente)bean.get(IConstantes.ANO)) == null ) throw new SfingeBusinessException(51316L,new String[] {"ano [nulo]"});	
		 ano.verificaComponente(sessionID,competencia,ug);
			
		 if( (credor = (IComponente)bean.get(IConstantes.CREDOR)) == null ) throw new SfingeBusinessException(51316L,new String[] {"credor [nulo]"});	
		 credor.verificaComponente(sessionID,competencia,ug);
	}
	/**
	 * A value that passes validaCGC gets width 14. Anything else, including a bad CNPJ, gets width
	 * 11.
	 */
	public static String colocaZeros(String CFP_CNPJ)
  {
    if(Util.validaCGC(CFP_CNPJ))
    {
      return(Util.formataZeroEsquerda(CFP_CNPJ,14));
    }
    return(Util.formataZeroEsquerda(CFP_CNPJ,11));
  }	
		
	/**
	 * Builds Ano and Credor from raw values and installs empty CNPJ and CPF components. A failing
	 * component constructor stops the rest from being set.
	 */
	public void setComponentes(Object ano,Object credor) throws SfingeBusinessException
	{	
		this.bean.set(IConstantes.ANO,new Ano(ano));
		this.bean.set(IConstantes.CREDOR,new br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Credor(credor));
		this.bean.set(IConstantes.COMPONENTE_CNPJ,new CNPJ());
		this.bean.set(IConstantes.COMPONENTE_CPF,new CPF());
	}
		
	/**
	 * Método para atualizar os valores dos componentes através de um HashMap 
	 */
	public void setComponentes(HashMap componentes)
	{	
		// The parent stores the map first, then the four properties are overwritten. A missing key
		// leaves that property null.
		super.setComponentes(componentes);
		
		this.bean.set(IConstantes.ANO,componentes.get(IConstantes.ANO));
		this.bean.set(IConstantes.CREDOR,componentes.get(IConstantes.CREDOR));	
		this.bean.set(IConstantes.COMPONENTE_CNPJ,componentes.get(IConstantes.COMPONENTE_CNPJ));
		this.bean.set(IConstantes.COMPONENTE_CPF,componentes.get(IConstantes.COMPONENTE_CPF));
	}

	
	public String toString()
	{			
			// The leading "" forces string concatenation, so a null ano or credor appears as the
			// text "null".
			return( "" + bean.get(IConstantes.ANO)+ 
      bean.get(IConstantes.CREDOR)+ 
      this.recuperaCPFouCNPJ());
	}
	
	public String getContaCorrenteFormatada()
	{
		return(this.toString());
	}
	
	
	/**
	 * Returns true when the text passes either the CPF or the CNPJ check.
	 */
	public static boolean validaFormato(String CFP_CNPJ)
  {
    if((!Util.validaCPF(CFP_CNPJ))&&(!Util.validaCGC(CFP_CNPJ)))
    {
      return(false);      
    }
    return(true);
  }
	
	 /**
	  * Prefers CNPJ. The CPF is used only when no CNPJ component is present.
	  */
	 private String recuperaCPFouCNPJ() 
	 { 
	    if (bean.get(IConstantes.COMPONENTE_CNPJ) != null) 
	    { 
	      return(bean.get(IConstantes.COMPONENTE_CNPJ).toString());
	    } 
	    else
	    {
	      return(bean.get(IConstantes.COMPONENTE_CPF).toString());
	    }
	 } 
}
