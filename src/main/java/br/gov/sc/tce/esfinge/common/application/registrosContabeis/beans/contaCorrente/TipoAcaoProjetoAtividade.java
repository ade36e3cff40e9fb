/*
 * Holds a conta corrente made of a TipoAcao followed by a ProjetoAtividade, both stored in the
 * inherited dynamic bean. It can be built from a string that is exactly eight characters after
 * trimming and is split by the shared extractor, from a component map, or from two raw values that
 * are wrapped in their component classes. verificaComponentes checks the action type and then the
 * project/activity, and equals compares instances by those two components alone.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoAcao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class TipoAcaoProjetoAtividade extends ContaCorrente implements Serializable {

    private static final long serialVersionUID = 1L;

    private static DynaProperty[] props =
            new DynaProperty[]{
                    new DynaProperty(IConstantes.TIPO_ACAO, TipoAcao.class),
                    new DynaProperty(IConstantes.PROJETO_ATIVIDADE, ProjetoAtividade.class),
            };

    private static BasicDynaClass dynaClass = new BasicDynaClass(TipoAcaoProjetoAtividade.class.getName(), null, props);
    private static ExtratorContaCorrente extractor = new ExtratorContaCorrente(props);
    /**
     * Fixed account size; the string constructor requires exactly this trimmed length.
     */
    private static final int size = 8;

    public TipoAcaoProjetoAtividade(String formato) throws SfingeBusinessException {
        super(props, dynaClass, extractor, size);

        // The length is checked after trimming, so "  12345678 " passes while "1234567" or
        // "123456789" throws with code 51488.
        if (formato.trim().length() != size) {
            throw new SfingeBusinessException(51488L, new String[] { new StringBuilder().append("Projeto/Atividade").append("[").append(formato.trim()).append("]").toString() });
        }

        setComponentes(extractor.extractComponentes(formato.trim()));
    }

    public TipoAcaoProjetoAtividade(HashMap componentes) {
        super(props, dynaClass, extractor, size);

        setComponentes(componentes);
    }

    public TipoAcaoProjetoAtividade(Object tipoAcao, Object projetoAtividade) throws SfingeBusinessException {
        super(props, dynaClass, extractor, size);

        // The raw values are wrapped by the TipoAcao and ProjetoAtividade constructors, and any
        // exception they throw comes out of this constructor.
        setComponentes(tipoAcao, projetoAtividade);
    }

    public void setComponentes(HashMap componentes) {
        // Null or empty maps are rejected before the superclass sees them; a key missing from a
        // non-empty map still stores null.
        if (componentes == null) {
            throw new IllegalArgumentException("mapa componentes nulo");
        }
        if (componentes.size() == 0) {
            throw new IllegalArgumentException("mapa componentes vazio");
        }
        super.setComponentes(componentes);

        bean.set(IConstantes.TIPO_ACAO, componentes.get(IConstantes.TIPO_ACAO));
        bean.set(IConstantes.PROJETO_ATIVIDADE, componentes.get(IConstantes.PROJETO_ATIVIDADE));
    }

    /**
     * Skips the map and the superclass's setComponentes, setting only the two bean properties.
     */
    public void setComponentes(Object tipoAcao, Object projetoAtividade) throws SfingeBusinessException {
        bean.set(IConstantes.TIPO_ACAO, new TipoAcao(tipoAcao));
        bean.set(IConstantes.PROJETO_ATIVIDADE, new ProjetoAtividade(projetoAtividade));
    }


    public String toString() {
        // An unset component appears as "null" in the joined text.
        return new StringBuilder().append(bean.get(IConstantes.TIPO_ACAO)).append(bean.get(IConstantes.PROJETO_ATIVIDADE)).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when both components are equal by their own equals, with
        // the action type compared first.
        if (obj != null && obj instanceof TipoAcaoProjetoAtividade) {
            TipoAcaoProjetoAtividade cd = (TipoAcaoProjetoAtividade) obj;

            if (this.getBean().get(IConstantes.TIPO_ACAO).equals(cd.getBean().get(IConstantes.TIPO_ACAO))) {
                if (this.getBean().get(IConstantes.PROJETO_ATIVIDADE).equals(cd.getBean().get(IConstantes.PROJETO_ATIVIDADE))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @descrição O procedimento deve ser usado depois de se definir a lista de componentes da formação
     *
     */
    @Override
    public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) throws SfingeBusinessException {
        // Each component is checked for null, failing with code 51316, and then verifies itself:
        // action type first, then project/activity.
        IComponente componente;
        if ((componente = (IComponente) bean.get(IConstantes.TIPO_ACAO)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"tipo de ação" + " [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);

        if ((componente = (IComponente) bean.get(IConstantes.PROJETO_ATIVIDADE)) == null) {
            throw new SfingeBusinessException(51316L, new String[]{"projeto ou atividade" + " [nulo]"});
        }
        componente.verificaComponente(sessionID, competencia, ug);
    }

    @Override
    public String getContaCorrenteFormatada() {
        return toString();
    }
}
