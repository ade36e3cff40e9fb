/*
 * Models a bank current account as a 22-character string made of four components: bank number,
 * branch, account and account type. There are four ways to build it. The no-argument constructor
 * leaves it empty. The String constructor cuts the text with an extractor built from props. The
 * map constructor copies components already built. The four-Object constructor wraps raw values in
 * the component classes. toString joins the four components with no separators, while
 * getContaCorrenteFormatada separates them with slashes.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AgenciaBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ContaBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Estrutura de conta corrente bancaria.
 **/
public class ContaBancaria extends ContaCorrente implements Serializable {
	
private static DynaProperty[] props = {
	new DynaProperty(IConstantes.NUMERO_BANCO,NumeroBanco.class),
	new DynaProperty(IConstantes.AGENCIA_BANCO,AgenciaBanco.class),
	new DynaProperty(IConstantes.CONTA_BANCO,ContaBanco.class),
	new DynaProperty(IConstantes.TIPO_CONTA_BANCO,TipoContaBancaria.class)
};

private static BasicDynaClass dynaClass = new BasicDynaClass(ContaBancaria.class.getName(),null,props);
private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
/**
 * Fixed width shared by every constructor and returned by length(). It is a non-final static, so
 * any change to it affects every instance.
 */
private static int size = 22;

	public ContaBancaria() {
		super(props,dynaClass,extractor,size);
	}

	public ContaBancaria(Object numeroBanco, Object agenciaBanco, Object contaBanco, Object tipoContaBanco) throws SfingeBusinessException {
		super(props,dynaClass,extractor,size);
		setComponentes(numeroBanco,agenciaBanco,contaBanco,tipoContaBanco);
	}

	public ContaBancaria(HashMap componentes) {
		super(props,dynaClass,extractor,size);
		setComponentes(componentes);
	}

	/**
	 * The text is not trimmed. Anything shorter than 22 characters is rejected with error 51316
	 * and the original text in the message, before extraction runs. Longer text is accepted and
	 * passed whole to the extractor.
	 */
	public ContaBancaria(String formato) throws SfingeBusinessException {
		super(props,dynaClass,extractor,size);
		if (formato.length() < size) {
			throw new SfingeBusinessException(51316,
					new String[]{new StringBuilder("conta bancaria[").append(formato).append("]").toString()});
		}
		setComponentes(extractor.extractComponentes(formato));
	}

	/**
	 * Each raw value goes through its component's constructor, and any of them may throw
	 * SfingeBusinessException. This overload does not call super.setComponentes, unlike the map
	 * overload.
	 */
	public void setComponentes(Object numeroBanco, Object agenciaBanco,
							   Object contaBanco, Object tipoContaBanco) throws SfingeBusinessException {
		bean.set(IConstantes.NUMERO_BANCO,new NumeroBanco(numeroBanco));
		bean.set(IConstantes.AGENCIA_BANCO,new AgenciaBanco(agenciaBanco));
		bean.set(IConstantes.CONTA_BANCO,new ContaBanco(contaBanco));
		bean.set(IConstantes.TIPO_CONTA_BANCO,new TipoContaBancaria(tipoContaBanco));
	}

	public void setComponentes(HashMap componentes) {
		super.setComponentes(componentes);
		bean.set(IConstantes.NUMERO_BANCO,componentes.get(IConstantes.NUMERO_BANCO));
		bean.set(IConstantes.AGENCIA_BANCO,componentes.get(IConstantes.AGENCIA_BANCO));
		bean.set(IConstantes.CONTA_BANCO,componentes.get(IConstantes.CONTA_BANCO));
		bean.set(IConstantes.TIPO_CONTA_BANCO,componentes.get(IConstantes.TIPO_CONTA_BANCO));
	}

	public String toString() {
		return new StringBuilder().append(bean.get(IConstantes.NUMERO_BANCO)).
			append(bean.get(IConstantes.AGENCIA_BANCO)).
			append(bean.get(IConstantes.CONTA_BANCO)).
			append(bean.get(IConstantes.TIPO_CONTA_BANCO)).toString();
	}

	/**
	 * Bank number, branch and account are only checked for null. Only the account type is also
	 * validated through verificaComponente with the session, period and unit.
	 */
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		if (bean.get(IConstantes.NUMERO_BANCO) == null)
			throw new SfingeBusinessException(51316,new String[]{"número de banco [nulo]"});

		if (bean.get(IConstantes.AGENCIA_BANCO) == null)
			throw new SfingeBusinessException(51316,new String[]{"numero de agencia bancária [nulo]"});

		if (bean.get(IConstantes.CONTA_BANCO) == null)
			throw new SfingeBusinessException(51316,new String[]{"conta bancaria [nulo]"});

		IComponente componente;
		if (((componente = (IComponente)bean.get(IConstantes.TIPO_CONTA_BANCO)) == null))
			throw new SfingeBusinessException(51316,new String[]{"tipo de conta bancaria [nulo]"});
		else { componente.verificaComponente(sessionID,competencia,ug); }
	}

	public static int length() {
		return size;
	}

	/**
	 * Joins the four components with slashes and trims only the account part. It calls toString on
	 * every component, so all four must be set, or a NullPointerException follows.
	 */
	public String getContaCorrenteFormatada() {
		return new StringBuilder(get(IConstantes.NUMERO_BANCO).toString()).append("/").
			append(get(IConstantes.AGENCIA_BANCO).toString()).append("/").
			append(get(IConstantes.CONTA_BANCO).toString().trim()).append("/").
			append(get(IConstantes.TIPO_CONTA_BANCO).toString()).toString();
	}
}
