/*
 * Wraps a single component, the unidade gestora specification type, as a conta corrente held in a
 * commons-beanutils dynamic bean. A string of at least two characters is split by the shared
 * extractor, or a ready map is copied in. toString and getContaCorrenteFormatada return that
 * component's text, and verificaComponentes delegates to it.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class EspecificacaoUnidadeGestora  extends ContaCorrente implements Serializable {
  
  private static DynaProperty[] props =
    { new DynaProperty(IConstantes.TIPO_ESPECIFICACAO_UG, TipoEspecificacaoUnidadeGestora.class)
    };

  private static BasicDynaClass dynaClass = new BasicDynaClass(EspecificacaoUnidadeGestora.class.getName(), null, props);
    
  private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
  
  /**
   * Minimum input length, and the fixed length passed to the base class.
   */
  private static int size = 2;
  
  
  public EspecificacaoUnidadeGestora(String formato)
    throws SfingeBusinessException {
    super(props,dynaClass,extractor,size);
    // Shorter input, such as a one-character string, is rejected with 51316. Longer input goes to
    // the extractor untrimmed.
    if (formato.length() < size)
      throw new SfingeBusinessException(51316,new String[]{"especificação de unidade gestora [" + formato + "]"});
    setComponentes(extractor.extractComponentes(formato));
  }

  public EspecificacaoUnidadeGestora(HashMap componentes) {
    super(props,dynaClass,extractor,size);
    setComponentes(componentes);
  }

  
  /**
   * After the base class takes the map, the single entry is copied by key; a missing key stores
   * null.
   */
  public void setComponentes(HashMap componentes) {
    super.setComponentes(componentes);
    bean.set(IConstantes.TIPO_ESPECIFICACAO_UG,componentes.get(IConstantes.TIPO_ESPECIFICACAO_UG)); 
  }
  
  
  public String toString() {
    return 
      new StringBuilder().
        append(bean.get(IConstantes.TIPO_ESPECIFICACAO_UG)).
        toString();
  }
  
  /**
   * A null component is reported with 51316; otherwise the component's own check decides.
   */
  public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
    IComponente componente;
    if ((componente = (IComponente )bean.get(IConstantes.TIPO_ESPECIFICACAO_UG)) == null)
      throw new SfingeBusinessException(51316,new String[]{"tipo de especificação de unidade gestora [nulo]"});
    componente.verificaComponente(sessionID,competencia,ug);
  }

	/**
	 * Same text as toString.
	 */
	public String getContaCorrenteFormatada() {
		return toString();
	}
  
}
