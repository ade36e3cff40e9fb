/*
 * Holds a precatório conta corrente: year, precatório number, origin type and nature type,
 * followed by a CNPJ or a CPF, each stored in the inherited dynamic bean under its IConstantes
 * key. The caller passes either a string, which ExtratorPrecatorio turns into a component map, or
 * a ready map. Either way setComponentes first hands the map to ContaCorrente and then copies the
 * six entries into the bean. verificaComponentes checks that each part is present and then lets
 * each part validate itself, and toString joins the fixed parts with whichever document is set.
 * The static helpers validate a CPF/CNPJ string and pad it with zeros, independently of any
 * instance.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Ano;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CPF;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoNaturezaPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoOrigemPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class Precatorio extends ContaCorrente implements Serializable {

    /**
     * The order here sets the property order the extractor and the bean class see; CNPJ and CPF
     * are both declared, but toString and verificaComponentes treat them as alternatives.
     */
    private static DynaProperty[] props =
            new DynaProperty[]{
                    new DynaProperty(IConstantes.ANO, Ano.class),
                    new DynaProperty(IConstantes.NUMEROPRECATORIO, NumeroPrecatorio.class),
                    new DynaProperty(IConstantes.TIPO_ORIGEM_PRECATORIO, TipoOrigemPrecatorio.class),
                    new DynaProperty(IConstantes.TIPO_NATUREZA_PRECATORIO, TipoNaturezaPrecatorio.class),

                    new DynaProperty(IConstantes.COMPONENTE_CNPJ, CNPJ.class),
                    new DynaProperty(IConstantes.COMPONENTE_CPF, CPF.class)
            };

    private static BasicDynaClass dynaClass = new BasicDynaClass(Credor.class.getName(), null, props);
    /**
     * 24 characters for the fixed parts plus the longer document gives 24 + 14 = 38.
     */
    public static final int maxSize = 24 + Math.max(14, 11);
    /**
     * 24 plus the shorter document gives 24 + 11 = 35.
     */
    public static final int minSize = 24 + Math.min(14, 11);
    private static ExtratorPrecatorio extractor = new ExtratorPrecatorio(props);

    public Precatorio(String formato) throws SfingeBusinessException {
        // The account size is the trimmed input length, so a CNPJ-based string gives a different
        // size than a CPF-based one; the extractor also receives the trimmed text.
        super(props, dynaClass, extractor, formato.trim().length());
        setComponentes(extractor.extractComponentes(formato.trim()));
    }

    public Precatorio(HashMap componentes) {
        // The size is the length of the account that toString joins from the components, 35 with
        // a CPF and 38 with a CNPJ, as in the string constructor.
        super(props, dynaClass, extractor, 0);
        setComponentes(componentes);
        size = toString().length();
    }

    public void setComponentes(HashMap componentes) {
        // The superclass receives the whole map before the single entries are copied into the
        // bean.
        super.setComponentes(componentes);
        bean.set(IConstantes.ANO, componentes.get(IConstantes.ANO));
        bean.set(IConstantes.NUMEROPRECATORIO, componentes.get(IConstantes.NUMEROPRECATORIO));
        bean.set(IConstantes.TIPO_ORIGEM_PRECATORIO, componentes.get(IConstantes.TIPO_ORIGEM_PRECATORIO));
        bean.set(IConstantes.TIPO_NATUREZA_PRECATORIO, componentes.get(IConstantes.TIPO_NATUREZA_PRECATORIO));

        bean.set(IConstantes.COMPONENTE_CNPJ, componentes.get(IConstantes.COMPONENTE_CNPJ));
        bean.set(IConstantes.COMPONENTE_CPF, componentes.get(IConstantes.COMPONENTE_CPF));
    }

    public String toString() {
        String ret = new StringBuilder().append(bean.get(IConstantes.ANO))
                .append(bean.get(IConstantes.NUMEROPRECATORIO)).append(
                        bean.get(IConstantes.TIPO_ORIGEM_PRECATORIO))
                .append(bean.get(IConstantes.TIPO_NATUREZA_PRECATORIO)).toString();

        // CNPJ wins when both are set; the CPF is appended only when the CNPJ is absent, and in
        // both cases through getValue() rather than the component's own toString.
        Object object = bean.get(IConstantes.COMPONENTE_CNPJ);
        if (object != null) {
            return new StringBuilder(ret).append(((CNPJ) object).getValue().toString())
                    .toString();
        }
        object = bean.get(IConstantes.COMPONENTE_CPF);
        if (object == null) {
            return ret;
        }
        return new StringBuilder(ret).append(((CPF) object).getValue().toString()).toString();
    }

    public static boolean validaFormatoCPFCNPJ(String CFP_CNPJ) {
        // Returns true if either the CPF check or the CNPJ check accepts the string.
        if (Util.validaCPF(CFP_CNPJ) || Util.validaCGC(CFP_CNPJ)) {
            return(true);
        } else {
            return false;
        }
    }
/**
     * Metodo usado para colocar os zeros a esquerda do cpf/cnpj de acordo com o formato do mesmo para compor a conta precatorio.
     * 
     * @param CFP_CNPJ CPF/CNPJ, usado para compor a Conta precatorio.
     * @return String, com o CPF_CNPJ ja formatado, para fazer parte da conta precatorio.
     */
      public static String colocaZeros(String CFP_CNPJ) {
        // A string accepted as a CNPJ is padded to 14 characters; everything else, including an
        // invalid CNPJ, is padded to the CPF width of 11.
        String result = null;
        if(Util.validaCGC(CFP_CNPJ)){
           result = Util.formataZeroEsquerda(CFP_CNPJ, 14);
        }
        else result = Util.formataZeroEsquerda(CFP_CNPJ, 11);
        return(result);
    }

    public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        IComponente cnpj = null;
        IComponente cpf = null;
        IComponente componente;
        // Because of the short-circuit &&, the CPF is read only when the CNPJ is null, so when a
        // CNPJ is present only the CNPJ is verified and the CPF is never looked at.
        if (((cnpj = (IComponente) bean.get(IConstantes.COMPONENTE_CNPJ)) == null)
                && (cpf = (IComponente) bean.get(IConstantes.COMPONENTE_CPF)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"CPF ou CNPJ [nulo]"});
        } else {
            if (cnpj != null) {
                cnpj.verificaComponente(sessionID, competencia, ug);
            }
            if (cpf != null) {
                cpf.verificaComponente(sessionID, competencia, ug);
            }
        }

        // The remaining parts are checked in a fixed order; each one fails with the same code
        // 51316 and a label naming the missing part before its own verificaComponente runs.
        if ((componente = (IComponente) bean.get(IConstantes.ANO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"ano [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);

        if ((componente = (IComponente) bean.get(IConstantes.NUMEROPRECATORIO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"Numero Precatorio [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);

        if ((componente = (IComponente) bean.get(IConstantes.TIPO_ORIGEM_PRECATORIO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"tipo de origem precatório" + " [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);

        if ((componente = (IComponente) bean.get(IConstantes.TIPO_NATUREZA_PRECATORIO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"tipo de natureza precatório" + " [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);
    }

    public String getContaCorrenteFormatada() {
        return toString();
    }
}
