/*
 * Represents a destination-of-resources account tied to a creditor: four resource components
 * (iduso, group, specification, detail) plus a CNPJ or CPF, all held in a dynamic bean. A string
 * input is trimmed and split by an ExtratorContaCorrenteCpfCnpj configured with the 21–24 length
 * range. A map or explicit values can also fill the bean. verificaComponentes checks the four
 * resource components in fixed order, stopping at the first missing one, then the document.
 * toString concatenates the same fields, with the CNPJ preferred over the CPF.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrenteCpfCnpj;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CPF;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Iduso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class DestinacaoCredor extends ContaCorrente implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public so other code can read the property order. The four resource components come first
	 * and the two document kinds last, matching the order toString writes them.
	 */
	public static final DynaProperty[] props = {
		  new DynaProperty(IConstantes.IDUSO, Iduso.class)
		, new DynaProperty(IConstantes.GRUPO_DESTINACAO, GrupoDestinacaoRecurso.class)
		, new DynaProperty(IConstantes.ESPECIFICACAO_FONTE_RECURSO, EspecificacaoFonteRecurso.class)
		, new DynaProperty(IConstantes.DETALHAMENTO_DESTINACAO, DetalhamentoDestinacaoRecurso.class)
		, new DynaProperty(IConstantes.COMPONENTE_CNPJ, CNPJ.class)
		, new DynaProperty(IConstantes.COMPONENTE_CPF, CPF.class)
	};

	private static BasicDynaClass dynaClass = new BasicDynaClass(DestinacaoCredor.class.getName(), null, props);
	public static final int maxSize = 24;
	/**
	 * The 3-character gap between min (21) and max (24) equals the gap between CPF length 11 and
	 * CNPJ length 14 in Credor.
	 */
	public static final int minSize = 21;
	/**
	 * The label strings and the length bounds are handed to the extractor, which applies them when
	 * parsing the string form.
	 */
	private static ExtratorContaCorrenteCpfCnpj extractor = new ExtratorContaCorrenteCpfCnpj(props, "Destinação Credor", "Destinação de Recursos do Credor", minSize, maxSize);

	public DestinacaoCredor(String formato) throws SfingeBusinessException {
		// super receives the trimmed length, and the extractor is likewise given the trimmed text.
		super(props, dynaClass, extractor, formato.trim().length());
		if(formato.length() < size)
			throw new SfingeBusinessException(51316L, new String[]{"destinação de credor[" + formato.trim() + "]"});
		setComponentes(extractor.extractComponentes(formato.trim()));
	}

	public DestinacaoCredor(HashMap componentes) {
		// The size is the length of the account that toString joins from the components, 21 with a
		// CPF and 24 with a CNPJ, as in the string constructor; a map with neither document fails
		// in toString with NullPointerException.
		super(props, dynaClass, extractor, 0);

		setComponentes(componentes);
		size = toString().length();
	}

	public void setComponentes(Object iduso, Object grupoDestinacao, Object especificacao, Object detalhamento, Object cpfCnpj, String formato)
		throws SfingeBusinessException {

		// Each raw value is wrapped in its component type. A constructor that rejects its input
		// throws SfingeBusinessException and leaves the later properties unchanged.
		bean.set(IConstantes.IDUSO, new Iduso(iduso));
		bean.set(IConstantes.GRUPO_DESTINACAO, new GrupoDestinacaoRecurso(grupoDestinacao));
		bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO, new EspecificacaoFonteRecurso(especificacao));
		bean.set(IConstantes.DETALHAMENTO_DESTINACAO, new DetalhamentoDestinacaoRecurso(detalhamento));
		
		// The cpfCnpj value becomes a CNPJ when Util.validaCGC accepts it, otherwise a CPF; the
		// other document is cleared.
		if (Util.validaCGC(String.valueOf(cpfCnpj).trim())) {
			bean.set(IConstantes.COMPONENTE_CNPJ, new CNPJ(cpfCnpj));
			bean.set(IConstantes.COMPONENTE_CPF, null);
		} else {
			bean.set(IConstantes.COMPONENTE_CNPJ, null);
			bean.set(IConstantes.COMPONENTE_CPF, new CPF(cpfCnpj));
		}
	}


	@Override
    public void setComponentes(HashMap componentes) {
        // super runs first, and then each of the six properties is copied from the map. A key
        // absent from the map sets that property to null.
        super.setComponentes(componentes);
        bean.set(IConstantes.IDUSO, componentes.get(IConstantes.IDUSO));
        bean.set(IConstantes.GRUPO_DESTINACAO, componentes.get(IConstantes.GRUPO_DESTINACAO));
        bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO, componentes.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO));
        bean.set(IConstantes.DETALHAMENTO_DESTINACAO, componentes.get(IConstantes.DETALHAMENTO_DESTINACAO));
        bean.set(IConstantes.COMPONENTE_CNPJ, componentes.get(IConstantes.COMPONENTE_CNPJ));
        bean.set(IConstantes.COMPONENTE_CPF, componentes.get(IConstantes.COMPONENTE_CPF));
    }
	@Override
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {

		IComponente componente;

		// Checks run in declaration order, and each missing component throws 51316 with its own
		// label. For example, a null iduso fails before the group is even looked up.
		if ((componente = (IComponente)bean.get(IConstantes.IDUSO)) == null)
			throw new SfingeBusinessException(51316L, new String[]{"identificador de uso [nulo]"});
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente = (IComponente)bean.get(IConstantes.GRUPO_DESTINACAO)) == null)
			throw new SfingeBusinessException(51316L, new String[]{"tipo de grupo destinação recursos [nulo]"});
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente = (IComponente)bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO)) == null)
			throw new SfingeBusinessException(51316L, new String[]{"especificação destinação de recurso [nulo]"});
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente = (IComponente)bean.get(IConstantes.DETALHAMENTO_DESTINACAO)) == null)
			throw new SfingeBusinessException(51316L, new String[]{"detalhamento destinação de recurso [nulo]"});
		componente.verificaComponente(sessionID, competencia, ug);

		IComponente cnpj = null;
		IComponente cpf = null;

		// The short-circuit means a present CNPJ leaves cpf null, so only one document is verified
		// in that case.
		if ( ((cnpj = (IComponente)bean.get(IConstantes.COMPONENTE_CNPJ)) == null) && ((cpf = (IComponente)bean.get(IConstantes.COMPONENTE_CPF)) == null) )
			throw new SfingeBusinessException(51316L, new String[]{"CPF ou CNPJ [nulo]"});

		if (cnpj != null) {
			cnpj.verificaComponente(sessionID, competencia, ug);
		}
		if (cpf != null) {
			cpf.verificaComponente(sessionID, competencia, ug);
		}
	}

	/**
	 * Concatenação de todos os campos para getValue() deste objeto.
	 *
	 * @return Conteúdo da conta corrente
	 */
	@Override
	public String toString() {
		// The CPF or CNPJ text is trimmed before it is appended, while the four resource
		// components are appended as their toString values.
		return new StringBuilder().append(bean.get(IConstantes.IDUSO))
				.append(bean.get(IConstantes.GRUPO_DESTINACAO))
				.append(bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO))
				.append(bean.get(IConstantes.DETALHAMENTO_DESTINACAO))
				.append(recuperaCPFouCNPJ().trim()).toString();
	}

	private String recuperaCPFouCNPJ(){
		// Prefers the CNPJ, and falls back to the CPF only when no CNPJ is set.
		if(bean.get(IConstantes.COMPONENTE_CNPJ) != null) {
			return bean.get(IConstantes.COMPONENTE_CNPJ).toString();
		} else {
			return bean.get(IConstantes.COMPONENTE_CPF).toString();
		}
	}

	/**
	 * Apenas complementa com zeros de modo a alcançar o tamanho máximo necessário
	 */
	public static String colocaZeros(String CFP_CNPJ){
		// Width 14 applies only when Util.validaCGC accepts the value, otherwise 11.
		if(Util.validaCGC(CFP_CNPJ))
			return Util.formataZeroEsquerda(CFP_CNPJ, 14);
		else
			return Util.formataZeroEsquerda(CFP_CNPJ, 11);
	}
	/**
	 * Retorna a conta corrente formatada, igual a toString().
	 */
	public String getContaCorrenteFormatada(){
		return this.toString();
	}
	/**Verifica se o formato é valido permitindo tanto CPF quando CNPJ
	 *@param CFP_CNPJ CPF ou CNPJ
	 *@return boolean (isRightFormat)
	*/
	public static boolean validaFormato(String CFP_CNPJ){
		// Accepts the value when it is valid as either a CPF or a CNPJ.
		if (!Util.validaCPF(CFP_CNPJ) && !Util.validaCGC(CFP_CNPJ))
			return false;
		else
			return true;
	}
}
