/*
 * Holds the data of one hiring act: work-card numbers, contract and prior-post dates, the linked
 * ResultadoConcurso, AtoPessoal and CargoGrupoReferenciaNivel, a salary value, act, health and
 * asset dates, and the fields describing an accumulated post. validate makes the required fields
 * depend on the competencia value. Below 200901 nothing is checked; from 200901 a core set is
 * mandatory; below 201101 more fields join it. Each present date is passed to
 * DateUtils.verificarData with a label, and the first failing rule throws SfingeValidateException
 * with its own code.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Bean de Contratacao
 */
public class Contratacao
   implements
      Serializable,
      IObjectIdentifier,
      IContratacao {

   private static final long serialVersionUID = 1L;

   /**
    * getId returns this long as is, while getIdentificador narrows it to int, so an id beyond int
    * range wraps in that view.
    */
   private long id = 0;

   private String numeroCarteiraTrabalho = null;

   private String numeroSerieCarteiraTrabalho = null;

   private Date dataFimContrato = null;

   private Date dataContrato = null;

   private String descricaoHabilitacao = null;

   private String descricaoCargoAnteriorOcupado = null;

   private Date dataDesligamentoCargoAnterior = null;

   private String descricaoFundamentoLegal = null;

   private ResultadoConcurso resultadoConcurso = null;

   /**
    * Starts as a fresh AtoPessoal rather than null, so getAtoPessoal returns an object until
    * setAtoPessoal(null) is called. validate still checks for null before reading its dates.
    */
   private AtoPessoal atoPessoal = new AtoPessoal();

   /**
    * validate compares this as a plain int against 200901 and 201101, and passes it to
    * Util.isDataMaiorFimPeriodoCompetencia with each checked date.
    */
   private int competencia = 0;

   /**
    * Boxed so it can stay null, which is its starting value; unboxing it without a check throws
    * NullPointerException.
    */
   private Double valorVencimento = null;

   /* Identificador da Unidade Gestora */
   private int identificadorUnidadeGestora = 0;

   /**
    * Kept apart from grupo: setGrupo leaves idGrupo unchanged and setIdGrupo leaves grupo
    * unchanged, so the two can disagree unless both are set.
    */
   private long idGrupo = 0;

   private CargoGrupoReferenciaNivel grupo;

   private TipoTextoJuridico tipoTextoJuridico = null;

   private Date datadoAto = null;

   private String descricaoHabilitacaoEscolaridade = null;

   private Date dataLaudoSaude = null;

   /**
    * validate reads neither this flag nor indicativoQuitacaoEleitoral, so their values never cause
    * a rejection.
    */
   private boolean indicativoAptidao = false;

   private boolean indicativoQuitacaoEleitoral = false;

   private Date dataDeclaracaoBens = null;

   /**
    * Turns on the accumulated-post rules in validate. While it is false, nomeCargoAcumulado,
    * tipoEsfera and both workload fields are never examined.
    */
   private boolean indicativoAcumulacaoCargo = false;

   private String nomeCargoAcumulado = null;

   private TipoEsfera tipoEsfera = null;

   private String descricaoCargaHoraria = null;

   private Integer quantidadeCargaHoraria = null;

   /**
    * Boxed Boolean with no default, so isIndicativoParecerControleInterno can return null and a
    * caller that unboxes it must check first.
    */
   private Boolean indicativoParecerControleInterno = null;

   public int getIdentificador() {
      return (int) id;
   }

   public String getIdentificadorAttributeName() {
      return "id";
   }

   public int getIdentificadorUnidadeGestora() {
      return identificadorUnidadeGestora;
   }

   public void setIdentificador(int identificador) {
      this.id = identificador;
   }

   @Override
   public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
      this.identificadorUnidadeGestora = identificadorUnidadeGestora;
   }

   @Override
   public AtoPessoal getAtoPessoal() {
      return atoPessoal;
   }

   @Override
   public void setAtoPessoal(AtoPessoal atoPessoal) {
      this.atoPessoal = atoPessoal;
   }

   @Override
   public java.util.Date getDataContrato() {
      return dataContrato;
   }

   @Override
   public void setDataContrato(java.util.Date data) {
      this.dataContrato = data;
   }

   @Override
   public java.util.Date getDataDesligamentoCargoAnterior() {
      return dataDesligamentoCargoAnterior;
   }

   @Override
   public void setDataDesligamentoCargoAnterior(java.util.Date data) {
      this.dataDesligamentoCargoAnterior = data;
   }

   @Override
   public java.util.Date getDataFimContrato() {
      return dataFimContrato;
   }

   @Override
   public void setDataFimContrato(java.util.Date data) {
      this.dataFimContrato = data;
   }

   @Override
   public String getDescricaoCargoAnteriorOcupado() {
      return descricaoCargoAnteriorOcupado;
   }

   @Override
   public void setDescricaoCargoAnteriorOcupado(String descricaoCargoAnteriorOcupado) {
      this.descricaoCargoAnteriorOcupado = descricaoCargoAnteriorOcupado;
   }

   @Override
   public String getDescricaoFundamentoLegal() {
      return descricaoFundamentoLegal;
   }

   @Override
   public void setDescricaoFundamentoLegal(String descricaoFundamentoLegal) {
      this.descricaoFundamentoLegal = descricaoFundamentoLegal;
   }

   @Override
   public String getDescricaoHabilitacao() {
      return descricaoHabilitacao;
   }

   @Override
   public void setDescricaoHabilitacao(String descricaoHabilitacao) {
      this.descricaoHabilitacao = descricaoHabilitacao;
   }

   @Override
   public long getId() {
      return id;
   }

   @Override
   public void setId(long id) {
      this.id = id;
   }

   @Override
   public String getNumeroCarteiraTrabalho() {
      return numeroCarteiraTrabalho;
   }

   @Override
   public void setNumeroCarteiraTrabalho(String numeroCarteiraTrabalho) {
      this.numeroCarteiraTrabalho = numeroCarteiraTrabalho;
   }

   @Override
   public String getNumeroSerieCarteiraTrabalho() {
      return numeroSerieCarteiraTrabalho;
   }

   @Override
   public void setNumeroSerieCarteiraTrabalho(String numeroSerieCarteiraTrabalho) {
      this.numeroSerieCarteiraTrabalho = numeroSerieCarteiraTrabalho;
   }

   @Override
   public ResultadoConcurso getResultadoConcurso() {
      return resultadoConcurso;
   }

   @Override
   public void setResultadoConcurso(ResultadoConcurso concurso) {
      this.resultadoConcurso = concurso;
   }

   /**
    * For a competencia of 200812, no rule runs and the method returns at once. 201005 runs every
    * rule, including the asset-declaration and workload requirements, while 201203 skips those.
    */
   public void validate() throws SfingeValidateException {
      if (this.getCompetencia() >= 200901) {
         // The order of these required-field tests decides which single code is reported when
         // several fields are missing, because each failure throws at once.
         if ((datadoAto == null) || (datadoAto.equals("")))
            throw new SfingeValidateException(51365L);

         // An empty string fails the same way as null, both with 51366.
         if ((descricaoHabilitacaoEscolaridade == null)
               || (descricaoHabilitacaoEscolaridade.equals("")))
            throw new SfingeValidateException(51366L);

         // A missing health-report date gives 51392. A present one is passed to
         // DateUtils.verificarData here, before the competencia-range checks further down.
         if ((dataLaudoSaude == null) || (dataLaudoSaude.equals(""))) {
            throw new SfingeValidateException(51392L);
         } else {
            DateUtils.verificarData(dataLaudoSaude, "Laudo de Saúde");
         }

         if (tipoTextoJuridico == null)
            throw new SfingeValidateException(51393L);

         // The asset declaration is required only for competencia below 201101 (51394). From
         // 201101 on it may be absent and is checked only when given.
         if (this.getCompetencia() < 201101
               && ((dataDeclaracaoBens == null) || (dataDeclaracaoBens.equals(""))))
            throw new SfingeValidateException(51394L);

         // The asset, act and health dates are each first tested with
         // Util.isDataMaiorFimPeriodoCompetencia against the competencia, rejecting on true with
         // 51369, 51370 and 51368 respectively. Each is then passed to DateUtils.verificarData
         // with its label.
         if (dataDeclaracaoBens != null)
            if (Util.isDataMaiorFimPeriodoCompetencia(this.getCompetencia(),
                  dataDeclaracaoBens))
               throw new SfingeValidateException(51369L);
         if (dataDeclaracaoBens != null) {
            DateUtils.verificarData(dataDeclaracaoBens, "Declaração de Bens");
         }

         if (datadoAto != null)
            if (Util.isDataMaiorFimPeriodoCompetencia(this.getCompetencia(),
                  datadoAto))
               throw new SfingeValidateException(51370L);
         if (datadoAto != null) {
            DateUtils.verificarData(datadoAto, "Data do Ato");
         }

         if (dataLaudoSaude != null)
            if (Util.isDataMaiorFimPeriodoCompetencia(this.getCompetencia(),
                  dataLaudoSaude))
               throw new SfingeValidateException(51368L);
         if (dataLaudoSaude != null) {
            DateUtils.verificarData(dataLaudoSaude, "Laudo de Saúde");
         }

         // The remaining dates are optional. The contract end, and the AtoPessoal publication and
         // start-of-validity dates, reach DateUtils.verificarData only when present. atoPessoal is
         // null-checked because setAtoPessoal stores whatever it is given.
         if (dataFimContrato != null) {
            DateUtils.verificarData(dataFimContrato, "Fim Contrato");
         }
         if (atoPessoal != null && atoPessoal.getDataPublicacao() != null) {
            DateUtils.verificarData(atoPessoal.getDataPublicacao(),
                  "Data Publicação");
         }
         if (atoPessoal != null
               && atoPessoal.getDataInicioVigenciaCargo() != null) {
            DateUtils.verificarData(atoPessoal.getDataInicioVigenciaCargo(),
                  "Início Vigência Ato");
         }

         // When the flag is on, the post name (51395, null or empty) and the TipoEsfera (51396)
         // are always required. The workload description (51397) and quantity (51364) are required
         // only below 201101.
         if (indicativoAcumulacaoCargo) {
            if ((nomeCargoAcumulado == null) || (nomeCargoAcumulado.equals("")))
               throw new SfingeValidateException(51395L);

            if (tipoEsfera == null)
               throw new SfingeValidateException(51396L);
            if (this.getCompetencia() < 201101) {
               if ((descricaoCargaHoraria == null)
                     || (descricaoCargaHoraria.equals("")))
                  throw new SfingeValidateException(51397L);

               if ((quantidadeCargaHoraria == null)
                     || (quantidadeCargaHoraria.equals("")))
                  throw new SfingeValidateException(51364L);
            }
         }
      }
   }

   public int getCompetencia() {
      return competencia;
   }

   public void setCompetencia(int competencia) {
      this.competencia = competencia;
   }

   public long getIdGrupo() {
      return idGrupo;
   }

   public void setIdGrupo(long idGrupo) {
      this.idGrupo = idGrupo;
   }

   public void setGrupo(CargoGrupoReferenciaNivel grupo) {
      this.grupo = grupo;
   }

   public CargoGrupoReferenciaNivel getGrupo() {
      return grupo;
   }

   public Double getValorVencimento() {
      return valorVencimento;
   }

   public void setValorVencimento(Double valorVencimento) {
      this.valorVencimento = valorVencimento;
   }

   public Date getDataDeclaracaoBens() {
      return dataDeclaracaoBens;
   }

   public void setDataDeclaracaoBens(Date dataDeclaracaoBens) {
      this.dataDeclaracaoBens = dataDeclaracaoBens;
   }

   public Date getDatadoAto() {
      return datadoAto;
   }

   public void setDatadoAto(Date datadoAto) {
      this.datadoAto = datadoAto;
   }

   public Date getDataLaudoSaude() {
      return dataLaudoSaude;
   }

   public void setDataLaudoSaude(Date dataLaudoSaude) {
      this.dataLaudoSaude = dataLaudoSaude;
   }

   public String getDescricaoCargaHoraria() {
      return descricaoCargaHoraria;
   }

   public void setDescricaoCargaHoraria(String descricaoCargaHoraria) {
      this.descricaoCargaHoraria = descricaoCargaHoraria;
   }

   public String getDescricaoHabilitacaoEscolaridade() {
      return descricaoHabilitacaoEscolaridade;
   }

   public void setDescricaoHabilitacaoEscolaridade(
         String descricaoHabilitacaoEscolaridade) {
      this.descricaoHabilitacaoEscolaridade = descricaoHabilitacaoEscolaridade;
   }

   public boolean isIndicativoAcumulacaoCargo() {
      return indicativoAcumulacaoCargo;
   }

   public void setIndicativoAcumulacaoCargo(boolean indicativoAcumulacaoCargo) {
      this.indicativoAcumulacaoCargo = indicativoAcumulacaoCargo;
   }

   public boolean isIndicativoAptidao() {
      return indicativoAptidao;
   }

   public void setIndicativoAptidao(boolean indicativoAptidao) {
      this.indicativoAptidao = indicativoAptidao;
   }

   public boolean isIndicativoQuitacaoEleitoral() {
      return indicativoQuitacaoEleitoral;
   }

   public void setIndicativoQuitacaoEleitoral(
         boolean indicativoQuitacaoEleitoral) {
      this.indicativoQuitacaoEleitoral = indicativoQuitacaoEleitoral;
   }

   public String getNomeCargoAcumulado() {
      return nomeCargoAcumulado;
   }

   public void setNomeCargoAcumulado(String nomeCargoAcumulado) {
      this.nomeCargoAcumulado = nomeCargoAcumulado;
   }

   public Integer getQuantidadeCargaHoraria() {
      return quantidadeCargaHoraria;
   }

   public void setQuantidadeCargaHoraria(Integer quantidadeCargaHoraria) {
      this.quantidadeCargaHoraria = quantidadeCargaHoraria;
   }

   public TipoEsfera getTipoEsfera() {
      return tipoEsfera;
   }

   public void setTipoEsfera(TipoEsfera tipoEsfera) {
      this.tipoEsfera = tipoEsfera;
   }

   public TipoTextoJuridico getTipoTextoJuridico() {
      return tipoTextoJuridico;
   }

   public void setTipoTextoJuridico(TipoTextoJuridico tipoTextoJuridico) {
      this.tipoTextoJuridico = tipoTextoJuridico;
   }

   public Boolean isIndicativoParecerControleInterno() {
      return indicativoParecerControleInterno;
   }

   public void setIndicativoParecerControleInterno(
         Boolean indicativoParecerControleInterno) {
      this.indicativoParecerControleInterno = indicativoParecerControleInterno;
   }
}
