/*
 * Maps bidding commission records to and from lines of COMISSAOLICITACAO.TXT, using a field layout
 * that varies by release year. iniciar creates the delegate business object and registers the
 * fields. It adds the commission-type code only from 2009 and gives the end-of-term date a
 * different flag from 2006 on. gerarLinha writes a record in that order and decides whether to
 * include the type column from the record's own competencia. gerarBean builds a record from a
 * parsed field map and adds date and commission-type problems to the error list. Listing, rule and
 * key checks, and insertion go to the delegate.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoComissaoEquipeApoio;
import br.gov.sc.tce.esfinge.model.application.atoJuridico.comissaoLicitacao.ComissaoLicitacaoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Contem as definicoes de um ComissaoImpExp.
 */
public class ComissaoLicitacaoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    public final static String COMISSAOLICITACAO = "COMISSAOLICITACAO.TXT";
    private final static String CAMPO_DATA_DESIGNACAO_COMISSAO = "dataDesignacao";
    private final static String CAMPO_NUMERO_SEQUENCIAL = "numeroSequencial";
    private final static String CAMPO_DATA_FIM_PRAZO = "dataFimPrazo";
    private final static String CAMPO_DESCRICAO_FINALIDADE = "descricaoFinalidade";
    private final static String CAMPO_CODIGO_TIPO_COMISSAO_EQUIPE_APOIO = "codigoTipoComissaoEquipeApoio";
    /**
     * A single static config shared by all instances. The same object is added in iniciar and
     * later handed to remove in gerarLinha.
     */
    private final static ImpExpConfig codigoTipoComissao = new ImpExpConfig(CAMPO_CODIGO_TIPO_COMISSAO_EQUIPE_APOIO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false);
    private ComissaoLicitacaoBO comissaoLicitacaoBO;
    private TabelaBasicaCacheBO tipoComissaoEquipeApoioBO;

    /**
     * Contrutor da classe, setando a sessionID.
     * @param sessionID SessionID do Usuario.
     * @param identificadorUnidadeGestora identificadorUnidadeGestora
     */
    public ComissaoLicitacaoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Metodo iniciar.
     */
    public void iniciar() throws ImpExpException {
        // Must run before any method that uses the delegate, which would otherwise still be null.
        comissaoLicitacaoBO = new ComissaoLicitacaoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

        super.add(new ImpExpConfig(CAMPO_DATA_DESIGNACAO_COMISSAO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        // From 2009 the commission-type code sits between the sequential number and the end date.
        if (isMaiorIgual2009()) {
            // numero 2 especifica o tamanho do campo no arquivo de extracao
            super.add(ComissaoLicitacaoImpExpBO.codigoTipoComissao);
        }
        // Only the third argument differs between 2005 and 2006 onward. For years before 2005 no
        // end-date field is registered.
        if (super.is2005()) {
            super.add(new ImpExpConfig(CAMPO_DATA_FIM_PRAZO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
        } else if (super.isMaiorIgual2006()) {
            super.add(new ImpExpConfig(CAMPO_DATA_FIM_PRAZO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
        }
        super.add(new ImpExpConfig(CAMPO_DESCRICAO_FINALIDADE, ImpExpConfig.TIPO_CARACTER, 255, true, false));
    }

    /**
     * Metodo getListaRegistro.
     * @return Lista de ComissaoLicitacao.
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        return comissaoLicitacaoBO.getComissaoLicitacaoPorCompetencia(super.getCompetenciaLiberada());
    }

    public void verificarRegraNegocioRem(Object bean, List lstErro) {
        comissaoLicitacaoBO.verificarRegraNegocioRem(bean, lstErro);
    }

    public boolean verificarRegraIndividual() {
        return comissaoLicitacaoBO.verificarRegraIndividual();
    }

    public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
        comissaoLicitacaoBO.verificarRegraNegocioRem(lstErro);
    }

    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        return comissaoLicitacaoBO.getComissaoLicitacaoPorCompetencia(competencia);
    }

    /**
     * Metodo gerarLinha.
     *
     * @param bean A ComissaoLicitacao.
     * @return Linha do Arquivo
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
        ComissaoLicitacao comissaoLicitacao = (ComissaoLicitacao) bean;
        super.criarLinha();
        super.addCampo(comissaoLicitacao.getDataDesignacaoComissao());
        super.addCampo(comissaoLicitacao.getNumeroSequencial());
        // Decided per record from its own competencia rather than the released one. For example,
        // 200812 is below 200901 and takes the else branch, while 200901 writes the type code.
        if (comissaoLicitacao.getCompetencia() >= 200901) {
            super.addCampo(comissaoLicitacao.getTipoComissaoEquipeApoio().getCodigoTipoComissaoEquipeApoio());
        } else {
            // Removes the shared type field from this object's layout for an older record, so no
            // type column is written for it.
            super.remove(ComissaoLicitacaoImpExpBO.codigoTipoComissao);
        }
        super.addCampo(comissaoLicitacao.getDataFimPrazoDesignacao());
        super.addCampo(comissaoLicitacao.getDescricaoFinalidade());
        return super.getLinha();
    }

    /**
     * Nothing is released here. The commission-type cache is kept for the life of this object.
     */
    public void finalizar() throws ImpExpException {

    }

    /**
     * Metodo getNomeArquivoIntermediario
     *
     * @return Contem o nome do Arquivo.
     */
    public String getNomeArquivoIntermediario() {
        return COMISSAOLICITACAO;
    }

    /**
     * Metodo gerarBean.
     *
     * @param map Eh um Map.
     * @return The ComissaoLicitacao filled.
     */
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        ComissaoLicitacao comissaoLicitacao = new ComissaoLicitacao();

        Date dataDesignacao = super.getValorDate(map, CAMPO_DATA_DESIGNACAO_COMISSAO);
        long numeroSequencial = super.getValorLong(map, CAMPO_NUMERO_SEQUENCIAL);
        // Stays 0 before 2009, because the field is neither registered nor read then, and no type
        // is set on the bean.
        int codigoTipoComissaoEquipeApoio = 0;
        if (isMaiorIgual2009()) {
            codigoTipoComissaoEquipeApoio = super.getValorInt(map, CAMPO_CODIGO_TIPO_COMISSAO_EQUIPE_APOIO);
        }
        // Read on every layout, including years where no end-date field was registered.
        Date dataFimPrazo = super.getValorDate(map, CAMPO_DATA_FIM_PRAZO);
        String descricaoFinalidade = super.getValorString(map, CAMPO_DESCRICAO_FINALIDADE);
        long competencia = super.getCompetenciaLiberada();

        // Date problems go to lstErro instead of being thrown, so a bean is always returned.
        super.verificarData(dataDesignacao, "Designacao Comissão", lstErro);
        super.verificarData(dataFimPrazo, "Fim Prazo Comissão", lstErro);

        comissaoLicitacao.setDataDesignacaoComissao(dataDesignacao);
        comissaoLicitacao.setDataFimPrazoDesignacao(dataFimPrazo);

        if (isMaiorIgual2009()) {
            TipoComissaoEquipeApoio tipoComissaoEquipeApoioBean =
                    (TipoComissaoEquipeApoio) getComissaoEquipeApoioBO().get(codigoTipoComissaoEquipeApoio);
            // A code missing from the cache gives null. It is reported with its own code and still
            // set on the bean.
            super.verificarBean(tipoComissaoEquipeApoioBean, 23201L, lstErro);
            comissaoLicitacao.setTipoComissaoEquipeApoio(tipoComissaoEquipeApoioBean);
        }

        comissaoLicitacao.setDescricaoFinalidade(descricaoFinalidade);
        // Narrowed from long to int. The sequential number has a registered width of 2, and
        // competencia is cast the same way.
        comissaoLicitacao.setNumeroSequencial((int) numeroSequencial);
        comissaoLicitacao.setCompetencia((int) competencia);

        return comissaoLicitacao;
    }

    /**
     * Metodo getComissaoEquipeApoioBO.
     *
     * @return ComissaoEquipeApoioBO.
     */
    public TabelaBasicaCacheBO getComissaoEquipeApoioBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        // Built on first use with the competencia liberada of that moment and reused on later
        // calls.
        if (this.tipoComissaoEquipeApoioBO == null) {
            this.tipoComissaoEquipeApoioBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoComissaoEquipeApoio.class, super.getCompetenciaLiberada());
        }
        return this.tipoComissaoEquipeApoioBO;
    }

    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
        comissaoLicitacaoBO.verificarChaveUnica(bean);
    }

    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
        comissaoLicitacaoBO.verificarRegraImportacao(bean, lstErro);
    }

    /**
     * Only delegates the insert. The unique-key and rule checks are separate calls.
     */
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        comissaoLicitacaoBO.insereImportacao(bean);
    }
}
