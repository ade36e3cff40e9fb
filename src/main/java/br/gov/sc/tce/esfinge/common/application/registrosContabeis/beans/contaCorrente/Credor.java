/*
 * Holds a creditor's document number, a CNPJ or a CPF, as a dynamic bean with two possible
 * properties. A value enters either from a string, which is trimmed and split by the shared
 * ExtractorCredor, or from a ready map of components. toString returns whichever document is set,
 * preferring CNPJ, and verificaComponentes checks the one or ones present. All instances share the
 * static props, dynaClass and extractor, so those must stay consistent with each other.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorCredor;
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

public class Credor extends ContaCorrente implements Serializable {

	private static DynaProperty[] props = {
		  new DynaProperty(IConstantes.COMPONENTE_CNPJ, CNPJ.class)
		, new DynaProperty(IConstantes.COMPONENTE_CPF, CPF.class)
	};

	private static BasicDynaClass dynaClass = new BasicDynaClass(Credor.class.getName(), null, props);
	/**
	 * Largest valid length, 14, taken as the larger of the CNPJ length (14) and the CPF length
	 * (11).
	 */
	public static final int maxSize = Math.max(14, 11);

	/**
	 * Tamanho mínimo válido de um credor. Para isso, usa-se o menor tamanho de um CNPJ ou CPF.
	 */
	public static final int minSize = Math.min(14, 11);

	private static ExtratorCredor extractor = new ExtratorCredor(props);

	/**
	 * The trimmed string's length is passed to super as the size, so leading or trailing blanks
	 * never count toward it.
	 */
	public Credor(String formato) throws SfingeBusinessException {
		super(props, dynaClass, extractor, formato.trim().length());
		setComponentes(extractor.extractComponentes(formato.trim()));
	}

	/**
	 * The size is the length of the document that toString returns, 11 for a CPF and 14 for a
	 * CNPJ, as in the string constructor.
	 */
	public Credor(HashMap componentes) {
		super(props, dynaClass, extractor, 0);

		setComponentes(componentes);
		size = toString().length();
	}

	@Override
    public void setComponentes(HashMap componentes) {
        super.setComponentes(componentes);
        // HashMap gives no fixed iteration order, so "first" is a defined entry only when the map
        // holds a single component. The value is then also stored under the property named by its
        // runtime class name.
        Object componente = componentes.get(componentes.keySet().iterator().next()); // pega o primeiro item, CNPJ ou CPF
        bean.set(componente.getClass().getName(),  componente);
    }
	@Override
    public String toString() {
		Object object;
		// CNPJ is checked before CPF, so when both are set the CNPJ text is returned. Null comes
		// back when neither is set.
		if((object = bean.get(IConstantes.COMPONENTE_CNPJ)) != null){
			return ((CNPJ) object).getValue().toString();
		}else if((object = bean.get(IConstantes.COMPONENTE_CPF)) != null) {
			return ((CPF) object).getValue().toString();
		}else{
			return null;
		}
	}

	/**
	 * True when Util.validaCPF or Util.validaCGC accepts the value, so either document kind
	 * passes.
	 */
	public static boolean validaFormato(String CFP_CNPJ){
		if (!Util.validaCPF(CFP_CNPJ) && !Util.validaCGC(CFP_CNPJ))
			return false;
		else
			return true;
	}
	public static String colocaZeros(String CFP_CNPJ){
		// Width 14 is used only when Util.validaCGC accepts the input. Anything else, including an
		// invalid value, goes to width 11.
		if(Util.validaCGC(CFP_CNPJ))
			return Util.formataZeroEsquerda(CFP_CNPJ, 14);
		else
			return Util.formataZeroEsquerda(CFP_CNPJ, 11);
	}

	@Override
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		IComponente cnpj = null;
		IComponente cpf = null;

		// The && short-circuits: when a CNPJ is found, the CPF lookup is skipped and cpf stays
		// null. In that case only the CNPJ is verified below. The exception fires only when both
		// are absent.
		if ( ((cnpj = (IComponente)bean.get(IConstantes.COMPONENTE_CNPJ)) == null) && ((cpf = (IComponente)bean.get(IConstantes.COMPONENTE_CPF)) == null) )
			throw new SfingeBusinessException(51316L, new String[]{"CPF ou CNPJ [nulo]"});

		if (cnpj != null) {
			cnpj.verificaComponente(sessionID, competencia, ug);
		}
		if (cpf != null) {
			cpf.verificaComponente(sessionID, competencia, ug);
		}
	}
	public String getContaCorrenteFormatada(){
		return this.toString();
	}
}
