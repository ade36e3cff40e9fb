/*
 * Holds the Responsável Dano Patrimônio conta corrente: a year, a process number and a CNPJ or a
 * CPF, all stored in the inherited dynamic bean. Text input is trimmed and split by
 * ExtratorContaCorrenteCpfCnpj, which receives the descriptive labels and the length bounds
 * declared here; a ready map can also be passed in. Both constructors end in setComponentes, which
 * rejects null or empty maps, forwards the map to ContaCorrente and copies the four entries.
 * verificaComponentes then checks each part in order, and toString joins them.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrenteCpfCnpj;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Ano;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CPF;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroProcesso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class ResponsavelDanoPatrimonio extends ContaCorrente implements Serializable {

    private static final long serialVersionUID = 1L;

    private static DynaProperty[] props =
            new DynaProperty[]{
                    new DynaProperty(IConstantes.ANO, Ano.class),
                    new DynaProperty(IConstantes.NUMERO_PROCESSO, NumeroProcesso.class),
                    new DynaProperty(IConstantes.COMPONENTE_CNPJ, CNPJ.class),
                    new DynaProperty(IConstantes.COMPONENTE_CPF, CPF.class)
            };

    private static BasicDynaClass dynaClass = new BasicDynaClass(ResponsavelDanoPatrimonio.class.getName(), null, props);
    /**
     * The longer document plus the other parts gives 14 + 4 + 16 = 34, the longest accepted
     * account.
     */
    public static final int maxSize = Math.max(14, 11) + 4 + 16;
    /**
     * 11 + 4 + 16 = 31, the shortest; both bounds go to the extractor below.
     */
    public static final int minSize = Math.min(14, 11) + 4 + 16;
    private static ExtratorContaCorrenteCpfCnpj extractor =
            new ExtratorContaCorrenteCpfCnpj(props, "Responsável Dano Patrimônio",
                    "Responsável pelo Dano ao Patrimônio", minSize, maxSize);

    public ResponsavelDanoPatrimonio(String formato) throws SfingeBusinessException {
        // The size is the trimmed input length, so it differs between the CPF and CNPJ forms.
        super(props, dynaClass, extractor, formato.trim().length());
        setComponentes(extractor.extractComponentes(formato.trim()));
    }

    public ResponsavelDanoPatrimonio(HashMap componentes) {
        // The size is the length of the account that toString joins from the components, so it
        // differs between the CPF and CNPJ forms as in the string constructor.
        super(props, dynaClass, extractor, 0);
        setComponentes(componentes);
        size = toString().length();
    }

    public void setComponentes(HashMap componentes) {
        // These checks cover direct calls and the string constructor, whose extractor result
        // reaches this method with no other check.
        if (componentes == null) {
            throw new IllegalArgumentException("mapa componentes nulo");
        }
        if (componentes.size() == 0) {
            throw new IllegalArgumentException("mapa componentes vazio");
        }
        super.setComponentes(componentes);

        bean.set(IConstantes.ANO, componentes.get(IConstantes.ANO));
        bean.set(IConstantes.NUMERO_PROCESSO, componentes.get(IConstantes.NUMERO_PROCESSO));

        bean.set(IConstantes.COMPONENTE_CNPJ, componentes.get(IConstantes.COMPONENTE_CNPJ));
        bean.set(IConstantes.COMPONENTE_CPF, componentes.get(IConstantes.COMPONENTE_CPF));
    }

    public String toString() {
        String result = new StringBuilder().append(
                bean.get(IConstantes.ANO)).append(bean.get(IConstantes.NUMERO_PROCESSO)).toString();
        // The components are appended through their own toString, unlike Precatorio's use of
        // getValue(); the CNPJ takes precedence and the CPF is used only when the CNPJ is null.
        Object object = bean.get(IConstantes.COMPONENTE_CNPJ);
        if (object != null) {
            result = new StringBuilder(result).append(bean.get(IConstantes.COMPONENTE_CNPJ)).toString();
        }
        else {
            result = new StringBuilder(result).append(bean.get(IConstantes.COMPONENTE_CPF)).toString();
        }
        return result;
    }


    public static boolean validaFormatoCpfCnpj(String cpfCnpj) {
        // Returns true if either the CPF check or the CNPJ check accepts the input.
        if (Util.validaCPF(cpfCnpj) || Util.validaCGC(cpfCnpj)) {
            return(true);
        } else {
            return false;
        }
    }

    /**
     * Metodo usado para colocar os zeros a esquerda do cpf/cnpj de acordo com o formato do mesmo para compor a conta dano ao patrimônio.
     * 
     * @param cpfCnpj CPF/CNPJ, usado para compor a Conta dano ao patrimônio.
     * @return String, com o CPF_CNPJ ja formatado, para fazer parte da conta dano ao patrimônio, o tamanho do char usado para preencher com zeros
     * foi definido de 14 para CNPJ e para 11 para CPF.
     *
     **/
      public static String colocaZeros(String cpfCnpj) {
        String result = null;
        // Accepted CNPJs are padded to 14 characters; anything else falls to the CPF width of 11.
        if(Util.validaCGC(cpfCnpj)){
           result = Util.formataZeroEsquerda(cpfCnpj, 14);
        }
        else result = Util.formataZeroEsquerda(cpfCnpj, 11);
        return(result);
    }

    public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        IComponente componente;
        IComponente cnpj = null;
        IComponente cpf = null;

        // The year and the process number are verified before the document, so a missing year is
        // reported even when the document is also missing.
        if ((componente = (IComponente) bean.get(IConstantes.ANO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"ano [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);

        if ((componente = (IComponente) bean.get(IConstantes.NUMERO_PROCESSO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"Numero Processo [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);

        // The short-circuit && means that when a CNPJ is present the CPF is never read, so only
        // the CNPJ is verified in that case.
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

    }
    @Override
    public String getContaCorrenteFormatada() {
        return toString();
    }
}
