/*
 * Represents an empenho conta corrente made of budget unit, year, empenho and sub-empenho
 * components held in a commons-beanutils dynamic bean. Instances come from four raw values wrapped
 * in their component classes, from a map of ready components, or from a string of at least 41
 * characters split by the shared extractor. toString gives the unseparated form and toStringCON118
 * a slash-separated one. verificaComponentes validates each part in turn, treating sub-empenho as
 * optional.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Ano;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ComponenteEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.SubEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.UnidadeOrcamentaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class Empenho extends ContaCorrente implements Serializable {

  /**
   * Declaration order matches the concatenation order in toString and toStringCON118.
   */
  private static DynaProperty[] props =
  {
    new DynaProperty(IConstantes.UNIDADE_ORCAMENTARIA, UnidadeOrcamentaria.class),
    new DynaProperty(IConstantes.ANO, Ano.class),
    new DynaProperty(IConstantes.COMPONENTE_EMPENHO, ComponenteEmpenho.class),
    new DynaProperty(IConstantes.COMPONENTE_SUBEMPENHO, SubEmpenho.class)
  };
      
  private static BasicDynaClass dynaClass = new BasicDynaClass(Empenho.class.getName(), null, props);
  private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
  /**
   * Minimum accepted string length, and the length always given to the base class whatever the
   * input.
   */
  private static int size = 41;
  
  
  public Empenho(Object unidadeOrcamentaria, Object ano, Object empenho, Object subEmpenho)
    throws SfingeBusinessException {
    super(props,dynaClass,extractor,size);
    setComponentes(unidadeOrcamentaria,ano,empenho,subEmpenho);
  }

  public Empenho(HashMap componentes) {
    super(props,dynaClass,extractor,size);
    setComponentes(componentes);
  }

  public Empenho(String formato) throws SfingeBusinessException {
    super(props,dynaClass,extractor,size);
    // Only input that is too short is rejected, so a 40-character string throws 51316. Longer text
    // is passed on untrimmed.
    if (formato.length() < size)
      throw new SfingeBusinessException(51316,new String[]{"empenho[" + formato + "]"});
    setComponentes(extractor.extractComponentes(formato));
  }

  
  /**
   * Each raw value goes through its component constructor, which can throw
   * SfingeBusinessException. Unlike the map overload, this path does not call the base
   * setComponentes.
   */
  public void setComponentes(Object unidadeOrcamentaria, Object ano, Object empenho, Object subEmpenho) throws SfingeBusinessException {
    bean.set(IConstantes.UNIDADE_ORCAMENTARIA,new UnidadeOrcamentaria(unidadeOrcamentaria));
    bean.set(IConstantes.ANO,new Ano(ano));
    bean.set(IConstantes.COMPONENTE_EMPENHO,new ComponenteEmpenho(empenho));
    bean.set(IConstantes.COMPONENTE_SUBEMPENHO,new SubEmpenho(subEmpenho));
  }
  
  /**
   * Lets the base class take the map, then copies the four entries by key; a missing key stores
   * null.
   */
  public void setComponentes(HashMap componentes) {
    super.setComponentes(componentes);
    bean.set(IConstantes.UNIDADE_ORCAMENTARIA,componentes.get(IConstantes.UNIDADE_ORCAMENTARIA)); 
    bean.set(IConstantes.ANO,componentes.get(IConstantes.ANO)); 
    bean.set(IConstantes.COMPONENTE_EMPENHO,componentes.get(IConstantes.COMPONENTE_EMPENHO)); 
    bean.set(IConstantes.COMPONENTE_SUBEMPENHO,componentes.get(IConstantes.COMPONENTE_SUBEMPENHO)); 
  }
  
  
  /**
   * Concatenates the four components with no separators.
   */
  public String toString() {
    return 
      new StringBuilder().
      append(bean.get(IConstantes.UNIDADE_ORCAMENTARIA)).
      append(bean.get(IConstantes.ANO)).
      append(bean.get(IConstantes.COMPONENTE_EMPENHO)).
      append(bean.get(IConstantes.COMPONENTE_SUBEMPENHO)).
      toString();
  }

  /**
   * Joins budget unit, year and empenho with slashes, so the result has three segments, or four
   * when a sub-empenho is present.
   */
  public String toStringCON118() {
    StringBuffer sb = new StringBuffer();
    sb.append(bean.get(IConstantes.UNIDADE_ORCAMENTARIA) + "/");
    sb.append(bean.get(IConstantes.ANO) + "/");
    sb.append(bean.get(IConstantes.COMPONENTE_EMPENHO));
    // The bean may hold no SubEmpenho. Otherwise isPresent decides whether the fourth segment and
    // its slash are added.
    SubEmpenho se = (SubEmpenho )bean.get(IConstantes.COMPONENTE_SUBEMPENHO);
    if (se != null && se.isPresent())
      sb.append("/" + se);    
    return sb.toString();
  }
  
  /**
   * The first three components are mandatory and checked in order, and the first null or failing
   * component stops the check.
   */
  public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
    IComponente componente;
    if ((componente = (IComponente )bean.get(IConstantes.UNIDADE_ORCAMENTARIA)) == null)
      throw new SfingeBusinessException(51316,new String[]{"unidade orçamentária [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    if ((componente = (IComponente )bean.get(IConstantes.ANO)) == null)
      throw new SfingeBusinessException(51316,new String[]{"ano [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    if ((componente = (IComponente )bean.get(IConstantes.COMPONENTE_EMPENHO)) == null)
      throw new SfingeBusinessException(51316,new String[]{"empenho [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    // A null sub-empenho is skipped rather than reported.
    if ((componente = (IComponente )bean.get(IConstantes.COMPONENTE_SUBEMPENHO)) != null)
      componente.verificaComponente(sessionID,competencia,ug);
  }

	/**
	 * Same unseparated text as toString.
	 */
	public String getContaCorrenteFormatada() {
		return toString();
	}

}
