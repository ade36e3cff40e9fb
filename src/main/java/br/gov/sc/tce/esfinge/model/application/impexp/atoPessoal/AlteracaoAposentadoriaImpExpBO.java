/*
 * Maps retirement-alteration records to and from the intermediate file ALTERACAOAPOSENTADORIA.TXT,
 * which has eight fields. iniciar must run first: it creates the AlteracaoAposentadoriaBO that
 * almost every other method delegates to, and it registers the field layout with the parent class.
 * On export, getListaRegistro loads the records of a competence and gerarLinha turns each one into
 * a line. On import, gerarBean builds an AlteracaoAposentadoria from the parsed tokens by
 * resolving the server, the original retirement and the act type. Rule checks, unique-key checks
 * and inserts are then handed to the shared business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Aposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.alteracaoAposentadoria.AlteracaoAposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.aposentadoria.AposentadoriaBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AlteracaoAposentadoriaImpExpBO extends ImpExpConfigBO implements
        IRemConfigBO {

    /**
     * Stays null until the first call to getInstanceAtoPessoalBO, which creates it with the same
     * session and management unit as this object.
     */
    private AtoPessoalBO instanceAtoPessoalBO;

    public static final String ALTERACAOAPOSENTADORIA = "ALTERACAOAPOSENTADORIA.TXT";

    private static final String CAMPO_NUMERO_ATO = "numeroAto";

    private static final String CAMPO_DATA_INICIO_VIGENCIA = "dataInicioVigencia";

    private static final String CAMPO_DATA_PUBLICACAO = "dataPublicacao";

    private static final String CAMPO_DESCRICAO_FUNDAMENTO_LEGAL = "descricaoFundamentoLegal";

    private static final String CAMPO_DESCRICAO_MOTIVO_ALTERACAO = "motivoAlteracao";

    private static final String CAMPO_NUMERO_ATO_APOSENTADORIA = "numeroAtoAposentadoria";

    private static final String CAMPO_NUMERO_MATRICULA = "numeroMatricula";

    private static final String CAMPO_DATA_REGISTRO_APOSENTADORIA = "dataRegistroAposentadoria";

    /**
     * Assigned only in iniciar. Every delegating method dereferences it, so calling any of them
     * before iniciar throws a NullPointerException.
     */
    private AlteracaoAposentadoriaBO alteracaoAposentadoriaBO;

    public AlteracaoAposentadoriaImpExpBO(String sessionID,
            int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Lazily built cache of TipoAtoPessoal rows. It is bound to the competence that was released
     * when it was first requested, and it is never rebuilt after that.
     */
    private TabelaBasicaCacheBO tipoAtoPessoalBO = null;
    

    @Override
    public void iniciar() throws ImpExpException {
        // The business object is created before the layout is registered. The parent's import and
        // export steps call back into methods that depend on it.
        this.alteracaoAposentadoriaBO = new AlteracaoAposentadoriaBO(super
                .getSessionID(), super.getIdentificadorUnidadeGestora());
        
        
        // Registration order defines the field sequence, and gerarLinha writes values in exactly
        // this order. If you add, remove or reorder a field here, change gerarLinha the same way.
        // Each entry gives the name, type, size and two flags.
        super.add(new ImpExpConfig(
                AlteracaoAposentadoriaImpExpBO.CAMPO_NUMERO_ATO,
                ImpExpConfig.TIPO_CARACTER, 16, true, true));
        super
                .add(new ImpExpConfig(
                        AlteracaoAposentadoriaImpExpBO.CAMPO_DATA_INICIO_VIGENCIA,
                        ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
        super.add(new ImpExpConfig(
                AlteracaoAposentadoriaImpExpBO.CAMPO_DATA_PUBLICACAO,
                ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
        super
                .add(new ImpExpConfig(
                        AlteracaoAposentadoriaImpExpBO.CAMPO_DESCRICAO_FUNDAMENTO_LEGAL,
                        ImpExpConfig.TIPO_CARACTER, 255, false, false));
        super
                .add(new ImpExpConfig(
                        AlteracaoAposentadoriaImpExpBO.CAMPO_DESCRICAO_MOTIVO_ALTERACAO,
                        ImpExpConfig.TIPO_CARACTER, 255, false, false));
        super
                .add(new ImpExpConfig(
                        AlteracaoAposentadoriaImpExpBO.CAMPO_NUMERO_ATO_APOSENTADORIA,
                        ImpExpConfig.TIPO_CARACTER, 16, true, false));

        // The matrícula is taken as the server's number from the new act, not from the original
        // retirement's act. gerarBean uses it both to find the server and as part of the
        // retirement key.
        super.add(new ImpExpConfig(
                AlteracaoAposentadoriaImpExpBO.CAMPO_NUMERO_MATRICULA,
                ImpExpConfig.TIPO_CARACTER, 16, true, true));

        super
                .add(new ImpExpConfig(
                        AlteracaoAposentadoriaImpExpBO.CAMPO_DATA_REGISTRO_APOSENTADORIA,
                        ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
    }

    @Override
    public List getListaRegistro() throws NumberFormatException,
            SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        // Uses the competence currently released by the parent. The overload below takes an
        // explicit competence instead.
        return this.alteracaoAposentadoriaBO
                .getAlteracaoAposentadoriaPorCompetencia(this
                        .getCompetenciaLiberada());
    }

    @Override
    public void verificarRegraNegocioRem(Object bean, List listaErros)
            throws SfingeApplicationException, SfingeHibernateException {

        this.alteracaoAposentadoriaBO.verificarRegraNegocioRem(bean,
                listaErros);
    }

    @Override
    public boolean verificarRegraIndividual() {

        return this.alteracaoAposentadoriaBO.verificarRegraIndividual();
    }

    @Override
    public void verificarRegraNegocioRem(List lstErros)
            throws SfingeApplicationException, SfingeHibernateException {

        this.alteracaoAposentadoriaBO.verificarRegraNegocioRem(lstErros);
    }

    @Override
    public List getListaRegistro(int iCompetencia)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {

        return this.alteracaoAposentadoriaBO
                .getAlteracaoAposentadoriaPorCompetencia(iCompetencia);
    }

    @Override
    public String gerarLinha(Object bean) throws SfingeApplicationException,
            SfingeBusinessException, SfingeHibernateException {
        // The cast throws ClassCastException for any other bean type.
        AlteracaoAposentadoria alteracaoAposentadoria = (AlteracaoAposentadoria) bean;
        super.criarLinha();
        // Values go in the same order the fields were registered in iniciar. The getter chains
        // assume the bean has an AtoPessoal with a Servidor, and an Aposentadoria with its own
        // AtoPessoal. A bean missing any of these throws a NullPointerException.
        super
                .addCampo(alteracaoAposentadoria.getAtoPessoal().getNumeroAto());
        // The dataInicioVigencia field is filled from the act's cargo start date.
        super.addCampo(alteracaoAposentadoria.getAtoPessoal()
                .getDataInicioVigenciaCargo());
        super.addCampo(alteracaoAposentadoria.getAtoPessoal()
                .getDataPublicacao());
        super
                .addCampo(alteracaoAposentadoria
                        .getDescricaoFundamentoLegal());
        super.addCampo(alteracaoAposentadoria.getDescricaoMotivoAlteracao());
        // This is the number of the original retirement act, read through the linked Aposentadoria
        // rather than from the alteration's own act.
        super.addCampo(alteracaoAposentadoria.getAposentadoria()
                .getAtoPessoal().getNumeroAto());
        super.addCampo(alteracaoAposentadoria.getAtoPessoal()
                .getServidor().getNumeroMatricula());
        super.addCampo(alteracaoAposentadoria
                .getDataRegistroAposentadoriaTce());

        return super.getLinha();
    }

    @Override
    public void finalizar() throws ImpExpException {

        /* Procedimentos ao finalizar a importacao */
    }

    @Override
    public String getNomeArquivoIntermediario() {

        return ALTERACAOAPOSENTADORIA;
    }

    @Override
    public Object gerarBean(Map tokens, List errorList)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeBusinessException {
        // New lookup objects are created on every call, one per imported line. They are not cached
        // like the AtoPessoal and TipoAtoPessoal helpers.
        ServidorBO servidorBO = new ServidorBO(super.getSessionID(),
                super.getIdentificadorUnidadeGestora());
        AposentadoriaBO aposentadoriaBO = new AposentadoriaBO(super
                .getSessionID(), super.getIdentificadorUnidadeGestora());

        AlteracaoAposentadoria alteracaoAposentadoria = new AlteracaoAposentadoria();
        AtoPessoal atoPessoal = new AtoPessoal();

        String numeroAto = super.getValorString(tokens, CAMPO_NUMERO_ATO);
        Date dataInicioVigenciaAto = super.getValorDate(tokens,
                CAMPO_DATA_INICIO_VIGENCIA);
        Date dataPublicacao = super.getValorDate(tokens, CAMPO_DATA_PUBLICACAO);
        String descricaoFundamentoLegal = super.getValorString(tokens,
                CAMPO_DESCRICAO_FUNDAMENTO_LEGAL);
        String descricaoMotivoAlteracao = super.getValorString(tokens,
                CAMPO_DESCRICAO_MOTIVO_ALTERACAO);
        String numeroAtoAposentadoria = super.getValorString(tokens,
                CAMPO_NUMERO_ATO_APOSENTADORIA);
        String numeroMatricula = super.getValorString(tokens,
                CAMPO_NUMERO_MATRICULA);
        Date dataRegistroAposentadoriaTce = super.getValorDate(tokens,
                CAMPO_DATA_REGISTRO_APOSENTADORIA);

        // Read once so that the act and the alteration both get the same competence. Both narrow
        // it to int with a cast.
        long competencia = super.getCompetenciaLiberada();

        // Each date check gets a readable label and the shared errorList. The three dates are
        // checked before any lookup happens.
        super.verificarData(dataInicioVigenciaAto,
                "Inicio Vigência Ato", errorList);
        super.verificarData(dataPublicacao, "Publicação", errorList);
        super
                .verificarData(dataRegistroAposentadoriaTce,
                        "Registro da Aposentadoria no TCE", errorList);

        // Lookups run even when earlier checks have already added errors. A missing record comes
        // back as a bean that verificarBean then reports.
        Servidor servidorBean = servidorBO.getChaveUnica(numeroMatricula);
        // Entry 14 is always requested from the cached act-type table, whatever the line contains.
        TipoAtoPessoal tipoAtoPessoalBean = (TipoAtoPessoal) this.getTipoAtoPessoalCachedBO()
                .get(14);

        // The retirement is looked up by the original act number, the constant 6L and the
        // matrícula. If the line's matrícula points to a different server, no retirement is found.
        Aposentadoria aposentadoriaBean = aposentadoriaBO.getChaveUnica(
                numeroAtoAposentadoria, 6L, numeroMatricula);

        // Each missing bean is reported under its own code: 3020 for the server, 1031 for the act
        // type and 1034 for the retirement. Only the server message gets an argument, which is the
        // matrícula.
        super
                .verificarBean(servidorBean,
                        3020L, errorList,
                        new String[]{numeroMatricula});

        super
                .verificarBean(
                        tipoAtoPessoalBean,
                        1031L,
                        errorList);

        
        super
        .verificarBean(
                aposentadoriaBean,
                1034L,
                errorList);
        

        atoPessoal.setNumeroAto(numeroAto);
        atoPessoal.setDataInicioVigenciaCargo(dataInicioVigenciaAto);
        atoPessoal.setDataPublicacao(dataPublicacao);
        // Casting the long competence to int would silently truncate any value outside the int
        // range.
        atoPessoal.setCompetencia((int) competencia);

        atoPessoal.setTipoAtoPessoal(tipoAtoPessoalBean);

        // Copies the salary and cargo from the original retirement's act into the new act. If the
        // retirement was not found, these stay unset, and the missing retirement is already in
        // errorList.
        AtoPessoal atoPessoalAlterado = aposentadoriaBean != null ? aposentadoriaBean
                .getAtoPessoal()
                : null;

        if (atoPessoalAlterado != null) {
            atoPessoal.setVencimentoCargo(atoPessoalAlterado
                    .getVencimentoCargo());

            atoPessoal.setCargo(atoPessoalAlterado.getCargo());
        }

        // The server may be null here when the matrícula was not found. The bean is still built
        // and returned, so errors are reported through errorList and not by an exception.
        atoPessoal.setServidor(servidorBean);

        alteracaoAposentadoria.setDescricaoFundamentoLegal(
                descricaoFundamentoLegal);
        alteracaoAposentadoria.setDescricaoMotivoAlteracao(
                descricaoMotivoAlteracao);
        alteracaoAposentadoria.setDataRegistroAposentadoriaTce(
                dataRegistroAposentadoriaTce);
        

        alteracaoAposentadoria.setAtoPessoal(atoPessoal);
        // The alteration keeps a reference to the original retirement, and gerarLinha later reads
        // it to write numeroAtoAposentadoria.
        alteracaoAposentadoria.setAposentadoria(aposentadoriaBean);
        alteracaoAposentadoria.setCompetencia((int) competencia);

        return alteracaoAposentadoria;
    }

    @Override
    public void verificarChaveUnica(Object bean)
            throws SfingeApplicationException, SfingeHibernateException,
            SfingeUniqueKeyException {

        // Uniqueness is checked by the shared business object, which signals a conflict with
        // SfingeUniqueKeyException.
        this.alteracaoAposentadoriaBO.verificarChaveUnica(bean);
    }

    @Override
    public void verificarRegraNegocioImp(Object bean, List listaErros)
            throws SfingeHibernateException, SfingeApplicationException {
        this.alteracaoAposentadoriaBO.verificarRegraImportacao(
                bean, listaErros);
    }

    @Override
    public void incluir(Object bean) throws SfingeApplicationException,
            SfingeHibernateException, SfingeBusinessException {
        // Persistence is left entirely to insereImportacao, which is called after the checks
        // above.
        this.alteracaoAposentadoriaBO.insereImportacao(bean);
    }

    public AtoPessoalBO getInstanceAtoPessoalBO()
            throws SfingeApplicationException, SfingeHibernateException {
        // Lazy creation without synchronization. Two threads calling this at the same time could
        // each create an instance, unlike the synchronized cache getter below.
        if (this.instanceAtoPessoalBO == null) {
            this.instanceAtoPessoalBO = new AtoPessoalBO(super
                    .getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return this.instanceAtoPessoalBO;
    }
    
    /**
     * Synchronized so that only one cache is ever built per object. The competence is captured on
     * the first call only, so a later change of competence keeps the old table.
     */
    private synchronized TabelaBasicaCacheBO getTipoAtoPessoalCachedBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        if (this.tipoAtoPessoalBO == null) 
        	this.tipoAtoPessoalBO = new TabelaBasicaCacheBO(this.getSessionID(),TipoAtoPessoal.class, this
                    .getCompetenciaLiberada());
        
        return this.tipoAtoPessoalBO;
   }
}
