/*
 * Parses, holds and validates a four-part conta corrente made of authorizing-law year, contract
 * number, contract year and authorizing-law number. Each part is a typed component stored in a
 * commons-beanutils dynamic bean. A string is trimmed, length-checked and split by the shared
 * static extractor, while a map of ready components goes straight to setComponentes. Both paths
 * fill the bean that toString, the getters and verificaComponentes read, and the typed setters
 * replace single components. The props, dynaClass and extractor statics are shared by every
 * instance.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AnoContrato;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AnoLeiAutorizativa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroContrato;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroLeiAutorizativa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class DividaFundada extends ContaCorrente implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Declares the four components in the same order toString concatenates them. The same array
   * feeds dynaClass, the extractor and the super constructor, so every instance shares this
   * layout.
   */
  private static DynaProperty[] props =
    { new DynaProperty(IConstantes.ANO_LEI_AUTORIZATIVA, AnoLeiAutorizativa.class),
      new DynaProperty(IConstantes.NUMERO_CONTRATO, NumeroContrato.class),
      new DynaProperty(IConstantes.ANO_CONTRATO, AnoContrato.class),
      new DynaProperty(IConstantes.NUMERO_LEI_AUTORIZATIVA, NumeroLeiAutorizativa.class)
    };

  private static BasicDynaClass dynaClass = new BasicDynaClass(DividaFundada.class.getName(), null, props);
    
  /**
   * Upper bound on the trimmed length accepted by the String constructor; a 41-character entry is
   * rejected with code 51488.
   */
  public static final int size = 40;
  
  private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
  
  
  public DividaFundada(String formato) throws SfingeBusinessException {
    // The base class receives the trimmed input length, not size, so a shorter entry declares a
    // shorter length.
    super(props,dynaClass,extractor,formato.trim().length());
    if (formato == null || formato.trim().length() > size)
      throw new SfingeBusinessException(51488,new String[]{"Dívida Fundada[" + formato + "]"});
    try {
      // Parsing runs on the trimmed text, so leading or trailing blanks never reach the extractor.
      setComponentes(extractor.extractComponentes(formato.trim()));
    }
    catch(SfingeBusinessException ex) {
      // A 51315 error whose only parameter names the contract number is replaced by code 51494
      // with no parameters.
      if (ex.getErrorCode() == 51315 &&
            ex.getMessageParameters().length == 1 &&
              ex.getMessageParameters()[0].equalsIgnoreCase("Número do Contrato"))
          throw new SfingeBusinessException(51494, new String[0]);
      // A 51315 error whose only parameter names the authorizing-law number is rethrown as 51315
      // naming the contract number instead.
      if (ex.getErrorCode() == 51315 &&
            ex.getMessageParameters().length == 1 &&
              ex.getMessageParameters()[0].equalsIgnoreCase("Número da Lei Autorizativa")) {
        throw new SfingeBusinessException(51315,new String[]{"Número do Contrato"});
      }
      // Any other extractor error, including a 51315 with other parameters, propagates unchanged.
      throw ex;
    }
  }

  public DividaFundada(HashMap componentes) {
    // The length is the fixed size of this type of current account. A null or empty map is
    // reported by setComponentes.
    super(props,dynaClass,extractor,size);
    setComponentes(componentes);
  }

  
  /**
   * Rejects a null or empty map, lets the base class take it, then copies the four entries into
   * the bean by key. A missing key stores null, which verificaComponentes later reports.
   */
  public void setComponentes(HashMap componentes) {
    if (componentes == null)
      throw new IllegalArgumentException("mapa componentes nulo");
    if (componentes.size() == 0)
      throw new IllegalArgumentException("mapa componentes vazio");
    super.setComponentes(componentes);
    bean.set(IConstantes.ANO_LEI_AUTORIZATIVA,componentes.get(IConstantes.ANO_LEI_AUTORIZATIVA)); 
    bean.set(IConstantes.NUMERO_CONTRATO,componentes.get(IConstantes.NUMERO_CONTRATO)); 
    bean.set(IConstantes.ANO_CONTRATO, componentes.get(IConstantes.ANO_CONTRATO)); 
    bean.set(IConstantes.NUMERO_LEI_AUTORIZATIVA,componentes.get(IConstantes.NUMERO_LEI_AUTORIZATIVA)); 
  }
  
  
  public String toString() {
    // Concatenates the components with no separators, so each component's own text fixes its width
    // in the result.
    String result = 
      new StringBuilder().
        append(bean.get(IConstantes.ANO_LEI_AUTORIZATIVA)).
        append(bean.get(IConstantes.NUMERO_CONTRATO)).
        append(bean.get(IConstantes.ANO_CONTRATO)).
        append(bean.get(IConstantes.NUMERO_LEI_AUTORIZATIVA)).
        toString();
    return result;
  }
  
  /**
   * Checks components one at a time in the order law year, law number, contract year, contract
   * number. It stops at the first null or at the first component whose verificaComponente throws.
   */
  public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
    IComponente componente;
    if ((componente = (IComponente )bean.get(IConstantes.ANO_LEI_AUTORIZATIVA)) == null)
      throw new SfingeBusinessException(51316,new String[]{"Ano Lei Autorizativa [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    if ((componente = (IComponente )bean.get(IConstantes.NUMERO_LEI_AUTORIZATIVA)) == null)
      throw new SfingeBusinessException(51316,new String[]{"Número Contrato [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    if ((componente = (IComponente )bean.get(IConstantes.ANO_CONTRATO)) == null)
      throw new SfingeBusinessException(51316,new String[]{"Ano Contrato [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
    if ((componente = (IComponente )bean.get(IConstantes.NUMERO_CONTRATO)) == null)
      throw new SfingeBusinessException(51316,new String[]{"Número da Dívida [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
  }
  

  
  public int getAnoLeiAutorizativa() {
    // Integer.parseInt on the component's text, so a non-numeric or blank-padded value throws
    // NumberFormatException.
    return Integer.parseInt(get(IConstantes.ANO_LEI_AUTORIZATIVA).toString());
  }

  /**
   * Trims the stored text, so padding added by the setter is not returned.
   */
  public String getNumeroLeiAutorizativa() {
    return get(IConstantes.NUMERO_LEI_AUTORIZATIVA).toString().trim();
  }
  
  /**
   * Trims the argument and passes it with width 16 to Util.formataEspacosEsquerda before wrapping
   * it. A null argument throws at trim.
   */
  public void setNumeroLeiAutorizativa(String numeroLeiAutorizativa) throws SfingeBusinessException {
    bean.set(IConstantes.NUMERO_LEI_AUTORIZATIVA,new NumeroLeiAutorizativa(
      Util.formataEspacosEsquerda(numeroLeiAutorizativa.trim(), 16))); 
  }

  public int getAnoContrato() {
    return Integer.parseInt(get(IConstantes.ANO_CONTRATO).toString());
  }

  /**
   * Converts the int to text and passes it with width 4 to Util.formataZeroEsquerda, so the stored
   * year has the same width as a parsed one.
   */
  public void setAnoContrato(int anoContrato) throws SfingeBusinessException {
    bean.set(IConstantes.ANO_CONTRATO,new AnoContrato(
      Util.formataZeroEsquerda(new Integer(anoContrato).toString(),4)));
  }

  /**
   * Trimmed like getNumeroLeiAutorizativa, mirroring the width-16 formatting in setNumeroContrato.
   */
  public String getNumeroContrato() {
    return get(IConstantes.NUMERO_CONTRATO).toString().trim();
  }

  public void setNumeroContrato(String numeroContrato) throws SfingeBusinessException {
    bean.set(IConstantes.NUMERO_CONTRATO,new NumeroContrato(
      Util.formataEspacosEsquerda(numeroContrato.trim(),16)));
  }

	/**
	 * Returns exactly the unseparated toString form.
	 */
	public String getContaCorrenteFormatada() {
		return toString();
	}

}
