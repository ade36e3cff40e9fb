/*
 * Declares the contract for a component of fixed size whose value is set from an Object and
 * rendered as text. verificaComponente receives a layout string, a length and an IUnidadeGestora.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

public interface IComponente {

    public int getSize();

    public void setValue(Object value) throws Exception;

    public Object getValue();

    public String toString();

    public boolean isPresent();
    
    public void verificaComponente(String formato, int tamanho, IUnidadeGestora unidadeGestora) throws SfingeBusinessException ;

}
