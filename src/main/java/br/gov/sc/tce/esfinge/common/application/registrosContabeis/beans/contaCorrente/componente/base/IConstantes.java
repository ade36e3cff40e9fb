/*
 * Gathers the fully qualified class names of the imported component classes under short constant
 * names, each taken from the class literal with getName. Because the values come from method
 * calls, they are not compile-time constants. They are computed when IConstantes is first
 * initialized and are not copied into the classes that read them. Renaming or moving a component
 * class therefore updates the string with no edit here. Compare the values with equals, since
 * getName does not promise an interned string.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AgenciaBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Ano;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AnoContrato;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AnoLeiAutorizativa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CPF;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CategoriaEconomica;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ComponenteEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ContaBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ContaBanco2009;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Credor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.DetalhamentoElemento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Elemento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Funcao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Iduso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroContrato;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroContratoConvenio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroConvenio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroLeiAutorizativa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroProcesso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ProjetoAtividade;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.SubEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.SubFuncao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoAcao;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoFonteRecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoNaturezaPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoOrigemPrecatorio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.UnidadeOrcamentaria;

/**
 * Declares no methods, so implementing or referencing this interface gives access to the name
 * strings only.
 */
public interface IConstantes {

    /**
     * The first read of any of these fields initializes the interface, and evaluating the class
     * literals then loads every listed class. If one of them is absent at runtime, initialization
     * fails with NoClassDefFoundError.
     */
    public static final String TIPO_DEDUCAO_RECEITA = TipoDeducaoReceita.class.getName();
    
    public static final String ESPECIFICACAO_RECEITA = EspecificacaoReceita.class.getName();
    
    public static final String IDUSO = Iduso.class.getName();
    
    /**
     * The constant name is shorter than the class name; the value is the name of
     * GrupoDestinacaoRecurso.
     */
    public static final String GRUPO_DESTINACAO = GrupoDestinacaoRecurso.class.getName();
    
    public static final String ESPECIFICACAO_FONTE_RECURSO = EspecificacaoFonteRecurso.class.getName();
    
    /**
     * The value is the name of DetalhamentoDestinacaoRecurso, which is a different class from the
     * one behind DETALHAMENTO_ELEMENTO further down.
     */
    public static final String DETALHAMENTO_DESTINACAO = DetalhamentoDestinacaoRecurso.class.getName();
    
    public static final String NUMERO_BANCO = NumeroBanco.class.getName();
    
    public static final String AGENCIA_BANCO = AgenciaBanco.class.getName();
    
    /**
     * CONTA_BANCO and CONTA_BANCO2009 refer to two separate classes, so their strings always
     * differ.
     */
    public static final String CONTA_BANCO = ContaBanco.class.getName();

    public static final String CONTA_BANCO2009 = ContaBanco2009.class.getName();

    public static final String TIPO_CONTA_BANCO = TipoContaBancaria.class.getName();
    
    public static final String UNIDADE_ORCAMENTARIA = UnidadeOrcamentaria.class.getName();
    
    public static final String TIPO_ACAO = TipoAcao.class.getName();
    
    public static final String PROJETO_ATIVIDADE = ProjetoAtividade.class.getName();
    
    public static final String CATEGORIA_ECONOMICA = CategoriaEconomica.class.getName();
    
    /**
     * The value is the name of GrupoNaturezaDespesa, not of a class called GrupoNatureza.
     */
    public static final String GRUPO_NATUREZA = GrupoNaturezaDespesa.class.getName();
    
    public static final String MODALIDADE_APLICACAO = ModalidadeAplicacao.class.getName();
    
    public static final String ELEMENTO = Elemento.class.getName();
    
    public static final String TIPO_FONTE_RECURSO_CREDITO_ADICIONAL = TipoFonteRecursoCreditoAdicional.class.getName();

    /**
     * The COMPONENTE_ prefix belongs only to the constant name; the class itself is CNPJ, and the
     * same holds for CPF below.
     */
    public static final String COMPONENTE_CNPJ = CNPJ.class.getName();

    public static final String COMPONENTE_CPF = CPF.class.getName();

    public static final String ANO = Ano.class.getName();

    /**
     * This maps to the class ComponenteEmpenho, whose name does carry the prefix, unlike the
     * subempenho entry that follows.
     */
    public static final String COMPONENTE_EMPENHO = ComponenteEmpenho.class.getName();

    /**
     * This maps to the class SubEmpenho, not to a class with a Componente prefix.
     */
    public static final String COMPONENTE_SUBEMPENHO = SubEmpenho.class.getName();
    
    /**
     * The value is the name of TipoEspecificacaoUnidadeGestora, so the constant name and the class
     * name differ.
     */
    public static final String TIPO_ESPECIFICACAO_UG = TipoEspecificacaoUnidadeGestora.class.getName();    

    public static final String DETALHAMENTO_ELEMENTO = DetalhamentoElemento.class.getName();
    
    /**
     * This name is written without an underscore, unlike the other multiword constants, so refer
     * to it as NUMEROPRECATORIO.
     */
    public static final String NUMEROPRECATORIO = NumeroPrecatorio.class.getName();
    
    public static final String TIPO_ORIGEM_PRECATORIO = TipoOrigemPrecatorio.class.getName();
    
    public static final String TIPO_NATUREZA_PRECATORIO = TipoNaturezaPrecatorio.class.getName();
    
    public static final String NUMERO_PROCESSO = NumeroProcesso.class.getName();
    
    public static final String ANO_LEI_AUTORIZATIVA = AnoLeiAutorizativa.class.getName();

    public static final String NUMERO_LEI_AUTORIZATIVA = NumeroLeiAutorizativa.class.getName();
    
    public static final String ANO_CONTRATO = AnoContrato.class.getName();

    public static final String NUMERO_CONTRATO = NumeroContrato.class.getName();
    
    public static final String NUMERO_CONVENIO = NumeroConvenio.class.getName();
    
    public static final String NUMERO_CONTRATO_CONVENIO = NumeroContratoConvenio.class.getName();
    
    public static final String TIPO_TEXTO_JURIDICO = TipoTextoJuridico.class.getName();

    /**
     * FUNCAO and SUBFUNCAO below refer to the separate classes Funcao and SubFuncao.
     */
    public static final String FUNCAO = Funcao.class.getName();

    public static final String SUBFUNCAO = SubFuncao.class.getName();
    
    /**
     * Every import names a different simple name in the same package, so no two constants share a
     * value.
     */
    public static final String CREDOR = Credor.class.getName();
    
}
