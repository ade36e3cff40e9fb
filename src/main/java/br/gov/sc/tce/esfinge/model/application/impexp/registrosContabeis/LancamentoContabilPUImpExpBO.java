/*
 * Handles import and export of single-chart accounting entries (LancamentoContabilPlanoUnico)
 * through a fixed-width intermediate file. iniciar registers the column layout, gerarLinha writes
 * a bean as one line in that column order, and gerarBean turns a parsed field map back into a bean
 * while checking codes, accounts and current accounts. Listing, business rules, unique-key checks
 * and insertion are all passed to one LancamentoContabilPUBO, created on first use. Lookup tables
 * are read through TabelaBasicaCacheBO instances built on first use for the released competence.
 * The reversal flag and system-of-accounts columns exist only when isMaiorIgual("2013") is true,
 * and all three methods test that same condition so that layout, writing and reading stay in step.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.SistemaContas;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipolancamento;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilPUBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil.LancamentoContabilPUBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Line building (criarLinha, addCampo, getLinha) and the map readers (getValorString, getValorInt
 * and the like) come from ImpExpConfigBO. The IRemConfigBO methods here all delegate to
 * LancamentoContabilPUBO.
 */
public class LancamentoContabilPUImpExpBO extends ImpExpConfigBO implements
        IRemConfigBO {

    /**
     * Name returned by getNomeArquivoIntermediario for this record type's intermediate file.
     */
    public static final String LANCAMENTO_CONTABIL_PLANO_UNICO = "LANCAMENTOCONTABILPLANOUNICO.TXT";

    /**
     * These names label the ImpExpConfig columns in iniciar and are also the keys that gerarBean
     * reads from the parsed map, so a change must appear in both places.
     */
    private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
    private static final String CAMPO_CONTA_CORRENTE_CONTABIL = "contaCorrenteContabil";
    private static final String CAMPO_TIPO_MOVIMENTO = "tipoMovimento";
    private static final String CAMPO_NUMERO_CONTROLE = "numeroControle";
    private static final String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";
    private static final String CAMPO_TIPO_LANCAMENTO = "tipoLancamento";
    private static final String CAMPO_DATA_LANCAMENTO = "dataLancamento";
    private static final String CAMPO_VALOR_LANCAMENTO = "valorLancamento";
    private static final String CAMPO_HISTORICO = "historico";
    private static final String CAMPO_INDICATIVO_ESTORNO_LANCAMENTO = "estornoLancamento";
    private static final String CAMPO_SISTEMA_CONTAS = "sistemaContas";

    /**
     * Created once by getLancamentoContabilPUBO and kept for this object's lifetime. finalizar
     * does not clear it.
     */
    private LancamentoContabilPUBO lancamentoContabilPUBO;
    /**
     * Each cache field is null until its getter first runs. After that it is reused, so it keeps
     * the competence that was current when it was built.
     */
    private TabelaBasicaCacheBO instanceTipoMovimentoContabilBO;
    private TabelaBasicaCacheBO instanceTipoContaContabilBO;
    private ContaContabilPUBO instanceContaContabilPUBO = null;
    private TabelaBasicaCacheBO instanceTipoLancamentoBO;

    private TabelaBasicaCacheBO instanceSistemaContasBO;

    /**
     * Passes the session and unit identifiers to ImpExpConfigBO, which the lazy getters read later
     * to build their business objects and caches.
     */
    public LancamentoContabilPUImpExpBO (String sessionID,
            int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Lists entries for the competence that getCompetenciaLiberada returns at call time.
     */
    public List getListaRegistro () throws NumberFormatException,
            SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        return getLancamentoContabilPUBO().listLancamentoContabilPU(
                super.getCompetenciaLiberada());
    }

    /**
     * Checks one bean, adding any problems to lstErro instead of throwing.
     */
    public void verificarRegraNegocioRem ( final Object bean, List lstErro ) {
        getLancamentoContabilPUBO().verificarRegraNegocioRem(bean, lstErro);
    }

    /**
     * Returns the BO's answer unchanged.
     */
    public boolean verificarRegraIndividual () {
        return getLancamentoContabilPUBO().verificarRegraIndividual();
    }

    /**
     * Checks the whole set. Problems go into lstErro, while Hibernate and application failures are
     * thrown.
     */
    public void verificarRegraNegocioRem ( List lstErro )
            throws SfingeHibernateException, SfingeApplicationException {
        getLancamentoContabilPUBO().verificarRegraNegocioRem(lstErro);
    }

    /**
     * Same as the no-argument version, but the competence is given by the caller instead of the
     * released one.
     */
    public List getListaRegistro ( int competencia )
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        return getLancamentoContabilPUBO().listLancamentoContabilPU(
                competencia);
    }

    /**
     * Each addCampo call must follow the column order registered in iniciar: control number,
     * sequence, date, account code, current account, entry type, movement type, history, value,
     * then the two 2013 columns.
     */
    public String gerarLinha ( final Object bean )
            throws SfingeApplicationException, SfingeBusinessException,
            SfingeHibernateException {
        LancamentoContabilPlanoUnico lancamentoContabilPU = (LancamentoContabilPlanoUnico) bean;
        // Starts a new line buffer. getLinha at the end returns what was appended.
        super.criarLinha();
        super.addCampo(lancamentoContabilPU.getNumeroControle());
        super.addCampo(lancamentoContabilPU.getNumeroSequencial());
        super.addCampo(lancamentoContabilPU.getDataLancamento());
        // The account column holds the formatted revenue/expense code when the bean has one, and
        // otherwise the chart account's own formatted code. This mirrors the split done in
        // gerarBean.
        super
                .addCampo(gerarCodigoContaContabilPlanoUnico(
                        lancamentoContabilPU.getContaContabilPlanoUnico(),
                        lancamentoContabilPU.getCodigoContaReceitaDespesa()));
        super.addCampo(lancamentoContabilPU.getContaCorrente());
        // Writes the codes of the entry-type and movement-type beans, so both must be set on the
        // bean.
        super.addCampo(lancamentoContabilPU.getTipoLancamento()
                .getCodigotipolancamento());
        super.addCampo(lancamentoContabilPU.getTipoMovimentoContabil()
                .getCodigotipomovimentocontabil());
        super.addCampo(lancamentoContabilPU.getHistorico());
        super.addCampo(lancamentoContabilPU.getValorLancamento());
        // Must match the condition in iniciar, or the written line would have more or fewer
        // columns than the layout.
        if ( isMaiorIgual("2013") ) {
            super.addCampo(lancamentoContabilPU
                    .getIndicativoEstornoLancamento());
            // An empty string is written when no system of accounts is set, so the column count
            // stays fixed.
            if ( lancamentoContabilPU.getSistemaContas() != null )
                super.addCampo(lancamentoContabilPU.getSistemaContas()
                        .getCodigoSistemaContas() + "");
            else
                super.addCampo("");
        }
        return super.getLinha();
    }

    /**
     * The ternary reads contaContabilPU only when codigoReceitaDespesa is null. In that case the
     * formatting comes from the chart account. Otherwise ContaContabilPlanoUnico.formataCodigo
     * formats the integer code.
     */
    private String gerarCodigoContaContabilPlanoUnico (
            ContaContabilPlanoUnico contaContabilPU, Integer codigoReceitaDespesa ) {
        return ( codigoReceitaDespesa != null ? ContaContabilPlanoUnico
                .formataCodigo(codigoReceitaDespesa
                        .intValue())
                : contaContabilPU.getCodigoFormatado() );
    }

    /**
     * Registration order sets the column order. The widths are 16, 8, 8, 21, 50, 2, 2, 150 and 16,
     * plus 1 and 1 for the 2013 columns.
     */
    public void iniciar () throws ImpExpException {
        super.add(new ImpExpConfig(CAMPO_NUMERO_CONTROLE,
                ImpExpConfig.TIPO_CARACTER, 16, true, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 8, true, true));
        super.add(new ImpExpConfig(CAMPO_DATA_LANCAMENTO,
                ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
        super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL,
                ImpExpConfig.TIPO_CARACTER, 21, true, false));
        super.add(new ImpExpConfig(CAMPO_CONTA_CORRENTE_CONTABIL,
                ImpExpConfig.TIPO_CARACTER, 50, false, false));
        super.add(new ImpExpConfig(CAMPO_TIPO_LANCAMENTO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(new ImpExpConfig(CAMPO_TIPO_MOVIMENTO,
                ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(new ImpExpConfig(CAMPO_HISTORICO, ImpExpConfig.TIPO_CARACTER,
                150, true, false));
        super.add(new ImpExpConfig(CAMPO_VALOR_LANCAMENTO,
                ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
        // The 2013 columns are registered last, so older layouts are a plain prefix of the newer
        // one.
        if ( isMaiorIgual("2013") ) {
            super.add(new ImpExpConfig(CAMPO_INDICATIVO_ESTORNO_LANCAMENTO,
                    ImpExpConfig.TIPO_LOGICO, 1, true, false));
            super.add(new ImpExpConfig(CAMPO_SISTEMA_CONTAS,
                    ImpExpConfig.TIPO_CARACTER, 1, false, false));
        }
    }

    /**
     * Clears only the chart-account BO and the movement-type cache, so they are rebuilt on next
     * use. The entry-type and account-type caches and lancamentoContabilPUBO are kept.
     */
    public void finalizar () throws ImpExpException {
        instanceContaContabilPUBO = null;
        instanceTipoMovimentoContabilBO = null;
    }

    /**
     * Fixed name for every instance.
     */
    public String getNomeArquivoIntermediario () {
        return LANCAMENTO_CONTABIL_PLANO_UNICO;
    }

    /**
     * Built for the competence released at the first call. Later calls return the same cache even
     * if that competence changes.
     */
    public TabelaBasicaCacheBO getTipoMovimentoContabilCacheBO ()
            throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {
        if ( instanceTipoMovimentoContabilBO == null )
            instanceTipoMovimentoContabilBO = new TabelaBasicaCacheBO(super
                    .getSessionID(), Tipomovimentocontabil.class, super
                    .getCompetenciaLiberada());
        return instanceTipoMovimentoContabilBO;
    }

    /**
     * Builds with the inherited sessionID field directly rather than through getSessionID as the
     * other getters do.
     */
    public ContaContabilPUBO getContaContabilPUBO () {
        if ( instanceContaContabilPUBO == null )
            instanceContaContabilPUBO = new ContaContabilPUBO(this.sessionID,
                    super.getIdentificadorUnidadeGestora());
        return instanceContaContabilPUBO;
    }

    /**
     * Same lazy pattern, over Tipocontacontabil.
     */
    public TabelaBasicaCacheBO getTipoContaContabilCacheBO ()
            throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {
        if ( instanceTipoContaContabilBO == null )
            instanceTipoContaContabilBO = new TabelaBasicaCacheBO(super
                    .getSessionID(), Tipocontacontabil.class, super
                    .getCompetenciaLiberada());
        return instanceTipoContaContabilBO;
    }

    /**
     * Validation happens in two ways. Date, bean lookups and sequence number add entries to
     * lstErro and continue. Missing system of accounts or missing current account throws
     * SfingeBusinessException 51315 at once.
     */
    public Object gerarBean ( final Map map, List lstErro )
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        LancamentoContabilPlanoUnico lancamentoContabilPU = new LancamentoContabilPlanoUnico();
        String codigoContaContabilPU = super.getValorString(map,
                CAMPO_CODIGO_CONTA_CONTABIL);
        // Optional elements are filled in before any split, so extraiContaReceitaDespesa sees the
        // completed code.
        codigoContaContabilPU = ContaContabilPUBO
                .colocaElementosOpcionais(codigoContaContabilPU);
        ContaCorrente contaReceitaDespesa = ContaContabilPUBO
                .extraiContaReceitaDespesa(codigoContaContabilPU);
        LancamentoContabilPUBO lcPUBO = getLancamentoContabilPUBO();
        // When the code has a revenue/expense part, that part is verified and then removed. Only
        // the remaining chart-account code is used for the lookup, and the removed part is stored
        // on the bean further down.
        if ( contaReceitaDespesa != null ) {
            lcPUBO.verificaContaCorrente(contaReceitaDespesa);
            codigoContaContabilPU = ContaContabilPUBO
                    .extraiContaContabilPlanoUnico(codigoContaContabilPU);
        }
        // Read with getRawString. It is trimmed only to test for blankness, and the untrimmed text
        // is what goes to extraiContaCorrente.
        String contaCorrenteContabil = super.getRawString(map,
                CAMPO_CONTA_CORRENTE_CONTABIL);
        int tipoMovimento = super.getValorInt(map,
                CAMPO_TIPO_MOVIMENTO);
        int tipoLancamento = super.getValorInt(map,
                CAMPO_TIPO_LANCAMENTO);
        Date dataLancamento = super.getValorDate(map,
                CAMPO_DATA_LANCAMENTO);
        double valorLancamento = super.getValorDouble(map,
                CAMPO_VALOR_LANCAMENTO);
        int numeroSequencial = super.getValorInt(map,
                CAMPO_NUMERO_SEQUENCIAL);
        String historico = super.getValorString(map,
                CAMPO_HISTORICO);
        String numeroControle = super.getValorString(map,
                CAMPO_NUMERO_CONTROLE);
        int competencia = super.getCompetenciaLiberada();
        // Both stay null when the 2013 columns are absent, and are then never set on the bean.
        Boolean indicativoEstornoLancamento = null;
        String sistemaContas = null;
        if ( isMaiorIgual("2013") ) {
            indicativoEstornoLancamento = super
                    .getValorObjetoBoolean(
                            map,
                            CAMPO_INDICATIVO_ESTORNO_LANCAMENTO);
            sistemaContas = super.getValorString(map,
                    CAMPO_SISTEMA_CONTAS);
        }

        // Adds a dated-field problem to lstErro under the given label rather than throwing.
        super.verificarData(dataLancamento,
                "Data do Lan\u00e7amento Cont\u00e1bil", lstErro);
        ContaContabilPlanoUnico contaContabilPU = getLancamentoContabilPUBO()
                .getContaContabilPlanoUnico(codigoContaContabilPU);
        // Message code 1640 gets the label argument. The type lookups below use 1644 and 1641
        // without arguments.
        super.verificarBean(contaContabilPU, 1640L, lstErro,
                new String[]{"Lan\u00e7amento Cont\u00e1bil"});

        // The integer codes read from the map are looked up in the cached tables for the released
        // competence.
        Tipomovimentocontabil tipoMovimentoContabilBean = (Tipomovimentocontabil) getTipoMovimentoContabilCacheBO()
                .get(tipoMovimento);
        Tipolancamento tipoLancamentoBean = (Tipolancamento) getTipoLancamentoCacheBO()
                .get(tipoLancamento);
        super.verificarBean(tipoMovimentoContabilBean, 1644L, lstErro);
        super.verificarBean(tipoLancamentoBean, 1641L, lstErro);
        if ( contaContabilPU == null )
            return lancamentoContabilPU;
        ContaCorrente contaCorrente;

        // Both flags stay false unless their branch sets them. The second pass below relies on
        // these values to decide whether to extract a current account.
        boolean hasContaCorrente = false;
        boolean hasContaCorrentePatrimonial = false;

        // Accounts whose system code is 'M' need a system of accounts in the record, and the
        // current-account requirement depends on it. Example: system "P", hasContaCorrente true,
        // patrimonial false, blank current account: no check fails here, and the second pass
        // stores an empty current account.
        if ( contaContabilPU.getSistemaContas().getCodigoSistemaContas() == 'M' ) {
            // Thrown rather than added to lstErro, which abandons this record.
            if ( sistemaContas == null || sistemaContas.length() < 1 )
                throw new SfingeBusinessException(51315L, new String[]{
                    "classe de contas"});

            hasContaCorrente = ContaContabilPUBO
                    .hasContaCorrente(contaContabilPU);
            if ( hasContaCorrente
                    && sistemaContas.equals("F")
                    && ( contaCorrenteContabil == null || contaCorrenteContabil
                            .trim().compareTo("") == 0 ) )
                throw new SfingeBusinessException(51315L, new String[]{
                    "conta corrente"});
            hasContaCorrentePatrimonial = ContaContabilPUBO
                    .hasContaCorrentePatrimonial(contaContabilPU);
            if ( hasContaCorrentePatrimonial
                    && sistemaContas.equals("P")
                    && ( contaCorrenteContabil == null || contaCorrenteContabil
                            .trim().compareTo("") == 0 ) )
                throw new SfingeBusinessException(51315L, new String[]{
                    "conta corrente"});
        } else {
            // For any other system, a current account is required whenever the account has one.
            hasContaCorrente = ContaContabilPUBO
                    .hasContaCorrente(contaContabilPU);
            if ( hasContaCorrente
                    && ( contaCorrenteContabil == null || contaCorrenteContabil
                            .trim().compareTo("") == 0 ) )
                throw new SfingeBusinessException(51315L, new String[]{
                    "conta corrente"});
        }
        // Zero or negative sequence numbers are reported through lstErro, and the bean is still
        // built.
        if ( numeroSequencial <= 0 )
            lstErro.add(new SfingeBusinessException(51423L));

        if ( contaContabilPU.getSistemaContas().getCodigoSistemaContas() == 'M' ) {
            // The same flag and system pairing as the checks above. Only a matching pair extracts
            // a current account, using the first character of the system code.
            if ( hasContaCorrente && sistemaContas.equals("F")
                    || hasContaCorrentePatrimonial && sistemaContas.equals("P") ) {
                contaCorrente = ContaContabilPUBO.extraiContaCorrente(
                        contaCorrenteContabil, contaContabilPU, competencia,
                        sistemaContas.charAt(0));
                // The extracted current account is verified before its toString form is stored on
                // the bean.
                lcPUBO.verificaContaCorrente(contaCorrente);
                lancamentoContabilPU.setContaCorrente(contaCorrente.toString());
            } else
                lancamentoContabilPU.setContaCorrente("");
        } else {
            // Same extraction without the system character.
            if ( hasContaCorrente ) {
                contaCorrente = ContaContabilPUBO.extraiContaCorrente(
                        contaCorrenteContabil, contaContabilPU, competencia);
                lcPUBO.verificaContaCorrente(contaCorrente);
                lancamentoContabilPU.setContaCorrente(contaCorrente.toString());
            } else
                lancamentoContabilPU.setContaCorrente("");
        }

        // The revenue/expense part removed earlier is stored as an Integer parsed from its
        // toString form. gerarLinha later prefers it over the chart code.
        if ( contaReceitaDespesa != null )
            lancamentoContabilPU.setCodigoContaReceitaDespesa(new Integer(
                    contaReceitaDespesa.toString()));
        lancamentoContabilPU.setContaContabilPlanoUnico(contaContabilPU);
        lancamentoContabilPU
                .setTipoMovimentoContabil(tipoMovimentoContabilBean);
        lancamentoContabilPU.setNumeroSequencial(numeroSequencial);
        lancamentoContabilPU.setTipoLancamento(tipoLancamentoBean);
        lancamentoContabilPU.setDataLancamento(dataLancamento);
        lancamentoContabilPU.setValorLancamento(valorLancamento);
        lancamentoContabilPU.setHistorico(historico);
        lancamentoContabilPU.setNumeroControle(numeroControle);
        lancamentoContabilPU.setCompetencia(competencia);
        // Same 2013 gate as the reading step above, so these setters only receive values that were
        // actually read.
        if ( isMaiorIgual("2013") ) {
            lancamentoContabilPU
                    .setIndicativoEstornoLancamento(indicativoEstornoLancamento);
            if ( contaContabilPU.getSistemaContas().getCodigoSistemaContas() == 'M' ) {
                // For 'M' accounts this point is reached only with a non-empty value, because an
                // empty one already threw above. The bean gets its first character and
                // SistemaContas.getCodInt of the full text.
                if ( sistemaContas != null && !sistemaContas.equals("") ) {
                    lancamentoContabilPU.setSistemaContas(new SistemaContas());
                    lancamentoContabilPU.getSistemaContas()
                            .setCodigoSistemaContas(
                                    new Character(sistemaContas.charAt(0)));
                    lancamentoContabilPU.getSistemaContas().setIdentificador(
                            SistemaContas.getCodInt(sistemaContas));
                }
            } else {
                // Non-'M' accounts never carry a system of accounts, whatever the file column
                // held.
                lancamentoContabilPU.setSistemaContas(null);
            }
        }
        return lancamentoContabilPU;
    }

    /**
     * SfingeUniqueKeyException from the BO passes straight to the caller.
     */
    public void verificarChaveUnica ( final Object bean )
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {
        getLancamentoContabilPUBO().verificarChaveUnica(bean);
    }

    /**
     * Import-time rules, which the BO reports through lstErro.
     */
    public void verificarRegraNegocioImp ( final Object bean, List lstErro )
            throws SfingeHibernateException, SfingeApplicationException {
        getLancamentoContabilPUBO().verificarRegraImportacao(bean, lstErro);
    }

    /**
     * Persists the bean as built by gerarBean.
     */
    public void incluir ( final Object bean )
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        getLancamentoContabilPUBO().insereImportacao(bean);
    }

    /**
     * Built with the inherited session and unit identifiers on first call and then reused. Every
     * delegating method above goes through here.
     */
    private LancamentoContabilPUBO getLancamentoContabilPUBO () {
        if ( lancamentoContabilPUBO == null )
            lancamentoContabilPUBO = new LancamentoContabilPUBO(super
                    .getSessionID(), super.getIdentificadorUnidadeGestora());
        return lancamentoContabilPUBO;
    }

    /**
     * Same lazy pattern, over Tipolancamento, used by gerarBean for entry-type codes.
     */
    public TabelaBasicaCacheBO getTipoLancamentoCacheBO ()
            throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {
        if ( instanceTipoLancamentoBO == null )
            instanceTipoLancamentoBO = new TabelaBasicaCacheBO(super
                    .getSessionID(), Tipolancamento.class, super
                    .getCompetenciaLiberada());
        return instanceTipoLancamentoBO;
    }

    /**
     * Same lazy pattern, with its own field. finalizar does not clear it.
     */
    public TabelaBasicaCacheBO getSistemaContasBO ()
            throws SfingeHibernateException, SfingeApplicationException,
            SfingeBusinessException {
        if ( instanceSistemaContasBO == null )
            instanceSistemaContasBO = new TabelaBasicaCacheBO(super
                    .getSessionID(), SistemaContas.class, super
                    .getCompetenciaLiberada());
        return instanceSistemaContasBO;
    }

}// end LancamentoContabilPUImpExpBO
