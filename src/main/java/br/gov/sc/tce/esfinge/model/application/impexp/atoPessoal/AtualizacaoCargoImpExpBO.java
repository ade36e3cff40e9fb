/*
 * Defines the fixed-width layout of the cargo-update intermediate file (ATUALIZACAOCARGO.TXT) and
 * converts between its lines and AtualizacaoCargo beans in both directions. On import, gerarBean
 * turns a map of raw field values into a bean, resolves its references and collects problems in
 * lstErro; the key check, business rules and insertion are then handed to CargoBO and
 * AtualizacaoCargoBO. On export, getListaRegistro loads the records of a competência and
 * gerarLinha writes each one as a line. iniciar must register the fields before any line is read
 * or written, and gerarLinha must write them in that same order. The helper BOs and lookup caches
 * are created lazily from the session ID and unidade gestora and then reused for the life of this
 * object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo.AtualizacaoCargoBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.textoJuridico.TextoJuridicoBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * BO de Configuração da Importação e exportação de atualização de cargo
 *
 */
public class AtualizacaoCargoImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

    /**
     * Nome do intermediário
     */
    public static final String ATUALIZACAOCARGO = "ATUALIZACAOCARGO.TXT";

    /**
     * The CAMPO_ constants serve both as layout field names in iniciar and as keys for reading the
     * parsed map in gerarBean, so a renamed constant changes both sides at once.
     */
    private static final String CAMPO_TIPO_ATUALIZACAO = "tipoAtualizacao";

    private static final String CAMPO_TIPO_TEXTO_JURIDICO = "tipoTextoJuridico";

    private static final String CAMPO_NUMERO_TEXTO_JURIDICO = "numeroTextoJuridico";

    private static final String CAMPO_TIPO_QUADRO = "tipoQuadro";

    private static final String CAMPO_CODIGO_CARGO = "codigoCargo";

    private static final String CAMPO_DATA_INICIO_VIGENCIA_CARGO = "dataInicioVigenciaCargo";

    private static final String CAMPO_NOME_CARGO = "nomeCargo";

    private static final String CAMPO_DATA_FIM_VIGENCIA_CARGO = "dataFimVigenciaCargo";

    private static final String CAMPO_TIPO_CARGO = "tipoCargo";

    private static final String CAMPO_QUANTIDADE_FIXADA_LEI = "quantidadeFixadaLei";

    private static final String CAMPO_AUMENTO_VAGAS_FIXADAS_LEI = "aumentoVagasFixadasLei";

    private static final String CAMPO_REDUCAO_VAGAS_FIXADAS_LEI = "reducaoVagasFixadasLei";

    private static final String CAMPO_QUANTIDADE_VAGAS_OCUPADAS = "quantidadeVagasOcupadas";

    private static final String CAMPO_AUMENTO_VAGAS_OCUPADAS = "aumentoVagasOcupadas";

    private static final String CAMPO_REDUCAO_VAGAS_OCUPADAS = "reducaoVagasOcupadas";

    private static final String CAMPO_DESCRICAO_CARGA_HORARIA = "descricaoCargaHoraria";

    private static final String CAMPO_QUANTIDADE_CARGA_HORARIA = "quantidadeCargaHoraria";

    /**
     * Null until the first call to its getter, which creates it; the same holds for the other BO
     * and cache fields below.
     */
    private AtualizacaoCargoBO atualizacaoCargoBO = null;

    private CargoBO cargoBO = null;

    /**
     * Filled by getTipoAtualizacaoCacheBO with a cache built for the competência liberada read at
     * that first access, then reused for every later line.
     */
    private TabelaBasicaCacheBO tipoAtualizacaoBO = null;

    private TabelaBasicaCacheBO tipoCargoBO = null;

    private TabelaBasicaCacheBO tipoQuadroPessoalBO = null;

    /**
     * Default constructor
     *
     * @param sessionID - Session ID
     * @param identificadorUnidadeGestora - Identificador unidade gestora
     */
    public AtualizacaoCargoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * Inicializando configurações do layout de Atualização de Cargo
     */
    public void iniciar() throws ImpExpException {
        // The order of these add calls is the column order of the file: gerarLinha writes exactly
        // these 17 fields in the same sequence, so adding, removing or moving one here needs the
        // matching change there and in gerarBean.
        super.add(new ImpExpConfig(CAMPO_TIPO_ATUALIZACAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_TIPO_TEXTO_JURIDICO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_NUMERO_TEXTO_JURIDICO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
        super.add(new ImpExpConfig(CAMPO_TIPO_QUADRO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
        super.add(new ImpExpConfig(CAMPO_CODIGO_CARGO, ImpExpConfig.TIPO_CARACTER, 16, true, true));
        super.add(new ImpExpConfig(CAMPO_DATA_INICIO_VIGENCIA_CARGO, ImpExpConfig.TIPO_VALOR_DATA, 8, true, true));

        // The first six fields carry the last constructor flag as true and these carry it as
        // false; the meaning of the flags comes from ImpExpConfig.
        super.add(new ImpExpConfig(CAMPO_NOME_CARGO, ImpExpConfig.TIPO_CARACTER, 100, false, false));
        super.add(new ImpExpConfig(CAMPO_DATA_FIM_VIGENCIA_CARGO, ImpExpConfig.TIPO_VALOR_DATA, 8, false, false));
        super.add(new ImpExpConfig(CAMPO_TIPO_CARGO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
        super.add(new ImpExpConfig(CAMPO_QUANTIDADE_FIXADA_LEI, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
        super.add(new ImpExpConfig(CAMPO_AUMENTO_VAGAS_FIXADAS_LEI, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
        super.add(new ImpExpConfig(CAMPO_REDUCAO_VAGAS_FIXADAS_LEI, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
        super.add(new ImpExpConfig(CAMPO_QUANTIDADE_VAGAS_OCUPADAS, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
        super.add(new ImpExpConfig(CAMPO_AUMENTO_VAGAS_OCUPADAS, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
        super.add(new ImpExpConfig(CAMPO_REDUCAO_VAGAS_OCUPADAS, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
        super.add(new ImpExpConfig(CAMPO_DESCRICAO_CARGA_HORARIA, ImpExpConfig.TIPO_CARACTER, 20, false, false));
        super.add(new ImpExpConfig(CAMPO_QUANTIDADE_CARGA_HORARIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 7, false, false));
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#verificarRegraNegocioImp(java.lang.Object,
     *      java.util.List)
     */
    public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {

        // Business rules for import are applied by AtualizacaoCargoBO, which adds its findings to
        // the same lstErro used by gerarBean.
        getAtualizacaoCargoBO().verificarRegraImportacao(bean, lstErro);
    }

    /**
     * Verifica se a chave única do bean já esta gravada no BD.
     *
     * @param bean - dados a serem importados.
     * @exception SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
     */
    public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {

        // The Cargo key is checked before the AtualizacaoCargo key; a duplicate in either one ends
        // the check with SfingeUniqueKeyException.
        getCargoBO().verificarChaveUnica(bean);

        getAtualizacaoCargoBO().verificarChaveUnica(bean);
    }

    /**
     * Realiza a inclusão do objeto
     *
     * @param bean - dados a serem importados.
     * @exception SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
     */
    public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        // Inclusion is delegated to AtualizacaoCargoBO.insereImportacao.
        getAtualizacaoCargoBO().insereImportacao(bean);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO#finalizar()
     */
    public void finalizar() throws ImpExpException {
        
    }

    /**
     * Obtem a lista de Atualização de Cargo para Exportação
     *
     * @return Lista de Atualização de Cargo exportada
     */
    public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Export reads the records of the competência liberada; getListaRegistro(int) below does
        // the same for a competência given by the caller.
        return getAtualizacaoCargoBO().getLstAtualizacaoCargoCompetencia(super.getCompetenciaLiberada());
    }

    /**
     * Bean para Texto
     *
     * @param bean
     *                Bean
     * @return Texto gerado
     */
    public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {

        // The bean is dereferenced without null checks, so tipoAtualizacao, textoJuridico, cargo
        // and the cargo's tipoQuadroPessoal and tipoCargo must all be set, as gerarBean sets them
        // for lines without errors.
        AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) bean;
        // criarLinha starts a new line that the addCampo calls fill and getLinha returns, so it
        // must come before the first addCampo.
        super.criarLinha();

        super.addCampo(atualizacaoCargo.getTipoAtualizacao().getCodigo());
        super.addCampo(atualizacaoCargo.getTextoJuridico().getTipoTextoJuridico().getTipoTextoJuridico());
        super.addCampo(atualizacaoCargo.getTextoJuridico().getNumeroLegislacao());
        super.addCampo(atualizacaoCargo.getCargo().getTipoQuadroPessoal().getCodigo());
        super.addCampo(atualizacaoCargo.getCargo().getCodigoCargo());
        super.addCampo(atualizacaoCargo.getCargo().getDataInicioVigenciaCargo());

        super.addCampo(atualizacaoCargo.getCargo().getNomeCargo());

        // The end date is written only for tipo 3 (extinção); for any other type a null
        // placeholder keeps the following columns in place.
        if (atualizacaoCargo.getTipoAtualizacao().getCodigo() == 3) {
            super.addCampo(atualizacaoCargo.getCargo().getDataFimVigenciaCargo());

        } else {
            super.addCampo(null);
        }

        super.addCampo(atualizacaoCargo.getCargo().getTipoCargo().getCodigo());

        // When isMaiorIgual2015 returns true, the three fixed-by-law columns are written as empty
        // strings while still taking their slots.
        if (!isMaiorIgual2015()) {
            // The fixed-by-law quantity is exported only for tipo 1 (criação), where gerarBean
            // stores it on the Cargo; updates carry only the increase and decrease columns.
            if (atualizacaoCargo.getTipoAtualizacao().getCodigo() == 1) {
                super.addCampo(atualizacaoCargo.getCargo().getQuantidadeFixadaLei());
            } else {
                super.addCampo("");
            }

            super.addCampo(atualizacaoCargo.getQuantidadeAumentoFixadaLei());
            super.addCampo(atualizacaoCargo.getQuantidadeReducaoFixadaLei());
        } else {
            super.addCampo("");
            super.addCampo("");
            super.addCampo("");
        }

        // TRATAMENTO PARA REMOVER COLUNA DE QUANTIDADE VAGAS OCUPADAS A
        // PARTIR DE 2011

        if (atualizacaoCargo.getCompetencia() >= 201101) {
            // Competência is compared as a year-month number, so 201101 and later (for example
            // 201305) get three null placeholders for the occupied-vacancy columns.
            super.addCampo(null);
            super.addCampo(null);
            super.addCampo(null);
        } else {
            // Before 201101 (for example 201012) the occupied-vacancy columns follow the same rule
            // as the fixed-by-law ones: the total only for tipo 1, the increase and decrease
            // always.
            if (atualizacaoCargo.getTipoAtualizacao().getCodigo() == 1) {
                super.addCampo(atualizacaoCargo.getCargo().getQuantidadeVagasOcupadas());
            } else {
                super.addCampo("");
            }

            super.addCampo(atualizacaoCargo.getQuantidadeAumentoVagasOcupadas());
            super.addCampo(atualizacaoCargo.getQuantidadeReducaoVagasOcupadas());
        }

        // The last two columns are always written, whatever the type or competência.
        super.addCampo(atualizacaoCargo.getDescricaoCargaHoraria());
        super.addCampo(atualizacaoCargo.getQuantidadeCargaHoraria());

        // The returned text holds all 17 fields in iniciar's order.
        return super.getLinha();
    }

    /**
     * Builds an AtualizacaoCargo from one parsed line: reads every field, checks the dates,
     * resolves the legal text and the three lookup types, then builds a new Cargo for tipo 1 or
     * loads the existing one for the other types, adding any problem to lstErro.
     */
    public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {

        // VERIFICAÇÃO DO BEAN
        TextoJuridicoBO textoJuridicoBO = new TextoJuridicoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        // Created up front so that a bean is returned even when errors are found below.
        AtualizacaoCargo atualizacaoCargo = new AtualizacaoCargo();

        int tipoAtualizacao = super.getValorInt(map, CAMPO_TIPO_ATUALIZACAO);
        int tipoTextoJuridico = super.getValorInt(map, CAMPO_TIPO_TEXTO_JURIDICO);
        String numeroTextoJuridico = super.getValorString(map, CAMPO_NUMERO_TEXTO_JURIDICO);
        int tipoQuadro = super.getValorInt(map, CAMPO_TIPO_QUADRO);
        String codigoCargo = super.getValorString(map, CAMPO_CODIGO_CARGO);
        Date dataInicioVigenciaCargo = super.getValorDate(map, CAMPO_DATA_INICIO_VIGENCIA_CARGO);

        String nomeCargo = super.getValorString(map, CAMPO_NOME_CARGO);
        Date dataFimVigenciaCargo = super.getValorDate(map, CAMPO_DATA_FIM_VIGENCIA_CARGO);
        int tipoCargo = super.getValorInt(map, CAMPO_TIPO_CARGO);

        // These stay 0 when isMaiorIgual2015 returns true, since those columns are not read then.
        int quantidadeFixadaLei = 0;
        long aumentoVagasFixadasLei = 0;
        long reducaoVagasFixadasLei = 0;

        if (!isMaiorIgual2015()) {
            try {
                // Any failure reading this field becomes 0 here, while a failure reading the
                // increase or decrease fields below is not caught and leaves the method.
                quantidadeFixadaLei = super.getValorInt(map, CAMPO_QUANTIDADE_FIXADA_LEI);
            } catch (Exception e) {
                quantidadeFixadaLei = 0;
            }
            aumentoVagasFixadasLei = super.getValorLong(map, CAMPO_AUMENTO_VAGAS_FIXADAS_LEI);
            reducaoVagasFixadasLei = super.getValorLong(map, CAMPO_REDUCAO_VAGAS_FIXADAS_LEI);

        }

        // The occupied-vacancy fields are read for every competência, even though gerarLinha
        // writes them as null from 201101 on.
        int quantidadeVagasOcupadas = super.getValorInt(map, CAMPO_QUANTIDADE_VAGAS_OCUPADAS);
        long aumentoVagasOcupadas = super.getValorLong(map, CAMPO_AUMENTO_VAGAS_OCUPADAS);
        long reducaoVagasOcupadas = super.getValorLong(map, CAMPO_REDUCAO_VAGAS_OCUPADAS);
        String descricaoCargaHoraria = super.getValorString(map, CAMPO_DESCRICAO_CARGA_HORARIA);
        long quantidadeCargaHoraria = super.getValorLong(map, CAMPO_QUANTIDADE_CARGA_HORARIA);

        // Read as a long and cast to int when stored on the Cargo and on the bean.
        long competencia = super.getCompetenciaLiberada();

        // Verifica se as datas atribuídas são coerentes
        super.verificarData(dataInicioVigenciaCargo, "Inicio Vigência Cargo", lstErro);
        // The end date is checked even for types other than 3, where gerarBean does not use it.
        super.verificarData(dataFimVigenciaCargo, "Fim Vigência Cargo", lstErro);

        // VERIFICAÇÃO DA EXISTÊNCIA DA CHAVE ÚNICA
        TextoJuridico textoJuridicoBean = textoJuridicoBO.getChaveUnica(numeroTextoJuridico, tipoTextoJuridico);
        // Codes are resolved through the lazily created caches; a code with no match leaves its
        // bean null, and verificarBean then reports it.
        TipoAtualizacao tipoAtualizacaoBean = (TipoAtualizacao) getTipoAtualizacaoCacheBO().get(tipoAtualizacao);
        TipoCargo tipoCargoBean = (TipoCargo) getTipoCargoCacheBO().get(tipoCargo);
        TipoQuadroPessoal tipoQuadroPessoalBean = (TipoQuadroPessoal) getTipoQuadroPessoalCacheBO().get(tipoQuadro);

        // Inclusão do texto juridico fictício, caso tenha sido importado um numero não cadastrado - Esfinge Modular
        if (isUGEstadualModular() && textoJuridicoBean == null) {
            // For a modular state unit an unknown legal text is created on the spot, so no 7010
            // error is raised for it; this happens before the other checks, so it takes place even
            // if the line ends with errors.
            textoJuridicoBean = textoJuridicoBO.incluirTextoFicticio(8, tipoTextoJuridico, numeroTextoJuridico, true);
        }

        // Each missing reference is reported with its own message code; the quadro check also
        // passes the raw code as a message parameter.
        super.verificarBean(textoJuridicoBean, 7010L, lstErro);
        super.verificarBean(tipoAtualizacaoBean, 26001L, lstErro);
        super.verificarBean(tipoCargoBean, 1015L, lstErro);
        super.verificarBean(tipoQuadroPessoalBean, 2079L, lstErro, new String[] { tipoQuadro + "" });

        // Stays null when the update type was not found, since no cargo branch runs then.
        Cargo cargo = null;
        if (tipoAtualizacaoBean != null) {
            // Tipo 1 builds a new Cargo from the line's values; every other type must refer to a
            // Cargo that already exists.
            if (tipoAtualizacao == 1) {
                cargo = new Cargo(); // se for uma criação deverá armazenar os objetos
                cargo.setCompetencia((int) competencia);
                cargo.setCodigoCargo(codigoCargo);
                cargo.setDataInicioVigenciaCargo(dataInicioVigenciaCargo);
                cargo.setNomeCargo(nomeCargo);
                cargo.setQuantidadeFixadaLei(quantidadeFixadaLei);
                cargo.setQuantidadeVagasOcupadas(quantidadeVagasOcupadas);
                cargo.setCargaHoraria((int) quantidadeCargaHoraria);
                cargo.setPeriodoCargaHoraria(descricaoCargaHoraria);
                cargo.setTipoCargo(tipoCargoBean);
                cargo.setTipoQuadroPessoal(tipoQuadroPessoalBean);

                // The hours are stored on both the Cargo and the update record.
                atualizacaoCargo.setQuantidadeCargaHoraria(quantidadeCargaHoraria);
                atualizacaoCargo.setDescricaoCargaHoraria(descricaoCargaHoraria);

            } else {
                // The lookup needs the quadro's id, so it is skipped when the quadro was not
                // found, which leaves cargo null.
                if (tipoQuadroPessoalBean != null) {
                    try {
                        // The existing Cargo is found by code, quadro id and start date; any
                        // exception is only printed, leaving cargo null so that it is reported
                        // through 3322 below instead of being thrown.
                        cargo = getCargoBO().getChaveUnica(codigoCargo, tipoQuadroPessoalBean.getId(), dataInicioVigenciaCargo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The message parameter joins the line's identifiers as code/quadro followed by "
                // de " and the formatted start date, so the error points to the cargo that was not
                // found.
                super.verificarBean(cargo, 3322L, lstErro, new String[] { codigoCargo + "/" + tipoQuadro + " de " + Util.formataDataDDMMAAAA(dataInicioVigenciaCargo) });

                if (cargo != null) {
                    if (tipoAtualizacao == 2) // atualização
                    {
                        // For tipo 2 the increases and decreases are kept on the AtualizacaoCargo;
                        // the loaded Cargo itself is not changed.
                        atualizacaoCargo.setQuantidadeAumentoFixadaLei(aumentoVagasFixadasLei);
                        atualizacaoCargo.setQuantidadeReducaoFixadaLei(reducaoVagasFixadasLei);
                        atualizacaoCargo.setQuantidadeAumentoVagasOcupadas(aumentoVagasOcupadas);
                        atualizacaoCargo.setQuantidadeReducaoVagasOcupadas(reducaoVagasOcupadas);
                        atualizacaoCargo.setQuantidadeCargaHoraria(quantidadeCargaHoraria);
                        atualizacaoCargo.setDescricaoCargaHoraria(descricaoCargaHoraria);

                    } else if (tipoAtualizacao == 3) // extinção
                    {
                        // An extinção without an end date is an error; with one, the date is set
                        // on the loaded Cargo, which is then attached to the bean.
                        if (dataFimVigenciaCargo == null) {
                            lstErro.add(new SfingeBusinessException(51252L));
                        } else {
                            cargo.setDataFimVigenciaCargo(dataFimVigenciaCargo);
                        }
                    }
                }
            }
        }

        // With any error in lstErro the bean comes back without cargo, legal text, type or
        // competência; this also counts errors added to lstErro before this call.
        if (lstErro.size() > 0) {
            return atualizacaoCargo;
        }

        // Reached only when lstErro is empty, so every reference checked above is present.
        atualizacaoCargo.setCargo(cargo);
        atualizacaoCargo.setTextoJuridico(textoJuridicoBean);
        atualizacaoCargo.setTipoAtualizacao(tipoAtualizacaoBean);
        // The competência always comes from the competência liberada, never from the file.
        atualizacaoCargo.setCompetencia((int) competencia); // inserido automático a partir da competência liberada

        return atualizacaoCargo;
    }

    /**
     * Obtem o nome padrão para o arquivo intermediário gerado
     *
     * @return Nome do arquivo intermediário
     */
    public String getNomeArquivoIntermediario() {

        // The same constant names the file for both import and export.
        return ATUALIZACAOCARGO;
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.lang.Object,
     *      java.util.List)
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro) {
        // Per-record remessa rules are checked by AtualizacaoCargoBO.
        getAtualizacaoCargoBO().verificarRegraNegocioRem(bean, lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraIndividual()
     */
    public boolean verificarRegraIndividual() {
        // The answer comes straight from AtualizacaoCargoBO.
        return getAtualizacaoCargoBO().verificarRegraIndividual();

    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#verificarRegraNegocioRem(java.util.List)
     */
    public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
        // The list-level remessa rules are also handled by AtualizacaoCargoBO.
        getAtualizacaoCargoBO().verificarRegraNegocioRem(lstErro);
    }

    /**
     * @see br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO#getListaRegistro(int)
     */
    public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
        // Unlike getListaRegistro(), this uses the competência passed in rather than the
        // competência liberada.
        return getAtualizacaoCargoBO().getLstAtualizacaoCargoCompetencia(competencia);

    }

    /**
     * Retorna a BO de CargoBO.
     *
     * @return br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO
     */
    private CargoBO getCargoBO() {
        // Created on first use with this object's session and unidade gestora, then reused.
        if (cargoBO == null) {
            cargoBO = new CargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return cargoBO;
    }

    /**
     * Retorna a BO de Atualização de Cargo.
     *
     * @return br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo.AtualizacaoCargoBO
     */
    private AtualizacaoCargoBO getAtualizacaoCargoBO() {
        // Shared by import, export and remessa calls, all of which go through this getter.
        if (atualizacaoCargoBO == null) {
            atualizacaoCargoBO = new AtualizacaoCargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return atualizacaoCargoBO;
    }

    /**
     * Retorna o cache da tabela básica de TipoAtualizacao.
     *
     * @return br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO
     */
    public TabelaBasicaCacheBO getTipoAtualizacaoCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        if (tipoAtualizacaoBO == null) {
            // getCompetenciaLiberada is read only when the cache is first built.
            tipoAtualizacaoBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoAtualizacao.class, super.getCompetenciaLiberada());
        }
        return tipoAtualizacaoBO;
    }

    /**
     * Retorna o cache da tabela básica de TipoCargo
     *
     * @return br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO
     */
    public TabelaBasicaCacheBO getTipoCargoCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        if (tipoCargoBO == null) {
            // Created once with the competência liberada, like the other caches.
            tipoCargoBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoCargo.class, super.getCompetenciaLiberada());
        }
        return tipoCargoBO;
    }

    /**
     * Retorna o cache da tabela básica de TipoQuadroPessoal
     *
     * @return br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO
     */
    public TabelaBasicaCacheBO getTipoQuadroPessoalCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
        if (tipoQuadroPessoalBO == null) {
            // Created once with the competência liberada, like the other caches.
            tipoQuadroPessoalBO = new TabelaBasicaCacheBO(super.getSessionID(), TipoQuadroPessoal.class, super.getCompetenciaLiberada());
        }
        return tipoQuadroPessoalBO;
    }

}
