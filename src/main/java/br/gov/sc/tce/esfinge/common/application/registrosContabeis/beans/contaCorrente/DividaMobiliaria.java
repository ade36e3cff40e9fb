/*
 * Holds a two-part conta corrente, authorizing-law year and authorizing-law number, in a
 * commons-beanutils dynamic bean. It is built either by parsing a trimmed string with the shared
 * static extractor or from a map of prepared components. Both constructors end in setComponentes,
 * which fills the bean that toString and verificaComponentes read.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AnoLeiAutorizativa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroLeiAutorizativa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class DividaMobiliaria extends ContaCorrente implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Component order here matches the concatenation order in toString.
   */
  private static DynaProperty[] props =
    { new DynaProperty(IConstantes.ANO_LEI_AUTORIZATIVA, AnoLeiAutorizativa.class),
      new DynaProperty(IConstantes.NUMERO_LEI_AUTORIZATIVA, NumeroLeiAutorizativa.class)
    };

  private static BasicDynaClass dynaClass = new BasicDynaClass(DividaMobiliaria.class.getName(), null, props);
    
  public static final int size = 20;
  
  private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
  
  
  public DividaMobiliaria(String formato) throws SfingeBusinessException {
    // The base class gets the trimmed input length, and any extractor error propagates unchanged.
    super(props,dynaClass,extractor,formato.trim().length());
    setComponentes(extractor.extractComponentes(formato.trim()));
  }

  public DividaMobiliaria(HashMap componentes) {
    // The length is the fixed size of this type of current account. A null or empty map is
    // reported by setComponentes.
    super(props,dynaClass,extractor,size);
    setComponentes(componentes);
  }
  
  
  /**
   * Rejects a null or empty map, hands it to the base class, then copies both entries by key. A
   * missing key leaves null for verificaComponentes to report.
   */
  public void setComponentes(HashMap componentes) {
    if (componentes == null)
      throw new IllegalArgumentException("mapa componentes nulo");
    if (componentes.size() == 0)
      throw new IllegalArgumentException("mapa componentes vazio");
    super.setComponentes(componentes);
    bean.set(IConstantes.ANO_LEI_AUTORIZATIVA,componentes.get(IConstantes.ANO_LEI_AUTORIZATIVA)); 
    bean.set(IConstantes.NUMERO_LEI_AUTORIZATIVA,componentes.get(IConstantes.NUMERO_LEI_AUTORIZATIVA)); 
  }
  
  
  /**
   * Year followed by number, with no separator.
   */
  public String toString() {
    String result = 
      new StringBuilder().
        append(bean.get(IConstantes.ANO_LEI_AUTORIZATIVA)).
        append(bean.get(IConstantes.NUMERO_LEI_AUTORIZATIVA)).
        toString();
    return result;
  }
  
  /**
   * The year is checked before the number, and the first null or failing component stops the
   * check.
   */
  public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
    IComponente componente;
    if ((componente = (IComponente )bean.get(IConstantes.ANO_LEI_AUTORIZATIVA)) == null)
      throw new SfingeBusinessException(51316,new String[]{"Ano Lei Autorizativa [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    if ((componente = (IComponente )bean.get(IConstantes.NUMERO_LEI_AUTORIZATIVA)) == null)
      throw new SfingeBusinessException(51316,new String[]{"Número da Lei Autorizativa [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
  }
  
	/**
	 * Same text as toString.
	 */
	public String getContaCorrenteFormatada() {
		return toString();
	}

}
