/*
 * Models a revenue-deduction current account: a single revenue-specification component behind a
 * leading "9" prefix. The String constructor accepts text only when isContaDeducaoReceita approves
 * it, then strips the prefix and extracts the component. toString puts the prefix back, so a
 * parsed value rebuilds its original 9-character form. verificaComponentes requires the component
 * to be present and lets it validate itself.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Estrutura de fonte conta corrente para deduções de receita.
 **/
public class ContaDeducaoReceita extends ContaCorrente implements Serializable {

	private static DynaProperty[] props = { 
		new DynaProperty(IConstantes.ESPECIFICACAO_RECEITA,EspecificacaoReceita.class)
	};

	private static BasicDynaClass dynaClass = new BasicDynaClass(ContaDeducaoReceita.class.getName(), null, props);

	private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
	
	// o codigo de prefixo é '9'
	private static int prefix_size = "9".length();
	/**
	 * Prefix of 1 plus 8 characters of specification gives 9. That value goes to the base class
	 * even when a 15-character input is accepted.
	 */
	private static int size = prefix_size + 8;

	/**
	 * For example, "912345678" passes the check and "12345678" goes to the extractor. "812345678"
	 * fails with error 51321 and reports the prefix "8". An empty string fails the check, and then
	 * substring(0,1) throws StringIndexOutOfBoundsException.
	 */
	public ContaDeducaoReceita(String formato) throws SfingeBusinessException {
		super(props,dynaClass,extractor,size);
		if (isContaDeducaoReceita(formato))
			setComponentes(extractor.extractComponentes(formato.substring(prefix_size)));
		else throw new SfingeBusinessException(51321,
				new String[] {new StringBuilder("prefixo de conta de deducao de receita [").
						append(formato.substring(0,1)).append("]").toString()});
	}

	public ContaDeducaoReceita(HashMap componentes) {
		super(props,dynaClass,extractor,size);
		setComponentes(componentes);
	}

	public void setComponentes(HashMap componentes) {
		super.setComponentes(componentes);
		bean.set(IConstantes.ESPECIFICACAO_RECEITA,componentes.get(IConstantes.ESPECIFICACAO_RECEITA));
	}

	public static boolean isContaDeducaoReceita(String conta) {
		int len = conta != null ? conta.length() : 0;
		// Only lengths 9 and 15 are accepted, and the text must start with "9". A null value gives
		// len 0 and returns false instead of throwing.
		if (((conta != null) && (len == 9 || len == 15) && conta.startsWith("9")))
			return true;
		
		return false;
	}

	public static boolean isContaDeducaoReceita(Integer conta) {
		// Integer division keeps the ninth digit from the right. For example, 912345678 /
		// 100000000 is 9, so this returns true, while 812345678 gives 8. A negative value gives a
		// negative quotient and returns false. A null Integer throws NullPointerException.
		if((conta.intValue() / 100000000) == 9)
			return true;
		
		return false;
	}

	/**
	 * Puts back the "9" that the String constructor strips. A null specification prints as
	 * "9null".
	 */
	public String toString() {
		return new StringBuilder("9").
			append(bean.get(IConstantes.ESPECIFICACAO_RECEITA)).toString();
	}

	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
		IComponente componente;

		if (((componente = (IComponente)bean.get(IConstantes.ESPECIFICACAO_RECEITA)) == null))
			throw new SfingeBusinessException(51316,new String[]{"especificação da receita [nulo]"});
		else { componente.verificaComponente(sessionID,competencia,ug); }
	}

	public String getContaCorrenteFormatada() {
		return toString();
	}
}
