/*
 * Holds a five-digit budget-unit code as one part of a current-account key. Unlike the
 * table-backed components, its verification consults no table and only requires the code to be
 * positive. The constructor stores the value through setValue and turns any failure into business
 * error 51316. Equality compares the wrapped values.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UnidadeOrcamentaria implements Serializable, IComponente
{
  public static final String NAME = "unidade orçamentária";
  public static final int SIZE = 5;
  /**
   * Pads to five digits: 42 formats as "00042".
   */
  public static final NumberFormat FORMATTER = new DecimalFormat("00000");

  private BaseInt value;

  public UnidadeOrcamentaria()
  {
  }

  /**
   * Cria componente unidade orçamentária
   *
   * @param unidade unidade orçamentária
   * @throws SfingeBusinessException se houver alguma problema ao criar o
   *                                 componente
   */
  public UnidadeOrcamentaria(Object unidade) throws SfingeBusinessException
  {
    try
    {
      setValue(unidade);
    }
    catch (Exception e)
    {
      // The message argument joins the name and input, e.g. "unidade orçamentária [x1]".
      throw new SfingeBusinessException(51316L, new String[]
      { NAME + " [" + unidade.toString() + "]" });
    }
  }

  @Override
  public int getSize()
  {
    return SIZE;
  }

  @Override
  public void setValue(Object value) throws Exception
  {
    // A new BaseInt of width SIZE with the five-digit pattern replaces the old value; exceptions
    // reach the caller.
    this.value = new BaseInt(SIZE, FORMATTER, value);
  }

  @Override
  public Object getValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return value.toString();
  }

  @Override
  public void verificaComponente(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException
  {
    // Session, competencia and ug go unused here; only the stored number is checked, so a value
    // must already be set.
    int codigo = (int) ((BaseInt) getValue()).getValue();
    // Zero or negative codes, e.g. 0, raise 51321, and no upper bound is checked here, so 1 and
    // 99999 both pass.
    if( codigo <= 0 )
    {
      throw new SfingeBusinessException(51321L, new String[]
      { NAME + " [" + codigo + "]" });
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equal only to another UnidadeOrcamentaria with an equal BaseInt; null or other types give
    // false.
    if( obj != null && obj instanceof UnidadeOrcamentaria )
    {
      return this.getValue().equals(((UnidadeOrcamentaria) obj).getValue());
    }
    return false;
  }

  @Override
  public boolean isPresent()
  {
    return true;
  }

}
