/*
 * Carries a Concurso record: its legal text, edital type, three dates, a percentage value, the
 * competencia and the unit identifier. validate(String) checks these in a fixed order and throws
 * at the first broken rule. It turns each present date into a yyyyMMdd number so that dates
 * compare as plain longs. The table methods expose three of the fields as parallel arrays, reading
 * through the legal text and edital type, so they rely on both being set, which validate enforces.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEdital;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bean de Concurso
 */
public class Concurso
   implements
      Serializable,
      IObjectIdentifier,
      IConcurso,
      IListTableObject {

   /**
    * Exposed as long by getId and, narrowed to int, by getIdentificador; an id outside int range
    * wraps in the narrowed view.
    */
   private long id = 0;

   private Date dataHomologacaoResultado = null;

   private Date dataValidadeConcurso = null;

   private Date dataProrrogavelConcurso = null;

   /**
    * validate accepts this only within 0 to 100, with both ends included.
    */
   private double valorPercentualVagasPortadorDeficiencia = 0;

   /**
    * Held as long here, but validate converts it to int through its decimal string, so a value
    * beyond int range throws NumberFormatException there.
    */
   private long competencia = 0;

   private TipoEdital tipoEdital;

   private TextoJuridico textoJuridico;

   /* Identificador da Unidade Gestora */
   private int identificadorUnidadeGestora = 0;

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
   public long getCompetencia() {
      return competencia;
   }

   @Override
   public void setCompetencia(long competencia) {
      this.competencia = competencia;
   }

   @Override
   public java.util.Date getDataHomologacaoResultado() {
      return dataHomologacaoResultado;
   }

   @Override
   public void setDataHomologacaoResultado(java.util.Date data) {
      this.dataHomologacaoResultado = data;
   }

   @Override
   public java.util.Date getDataProrrogavelConcurso() {
      return dataProrrogavelConcurso;
   }

   @Override
   public void setDataProrrogavelConcurso(java.util.Date data) {
      this.dataProrrogavelConcurso = data;
   }

   @Override
   public java.util.Date getDataValidadeConcurso() {
      return dataValidadeConcurso;
   }

   @Override
   public void setDataValidadeConcurso(java.util.Date data) {
      this.dataValidadeConcurso = data;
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
   public TextoJuridico getTextoJuridico() {
      return textoJuridico;
   }

   @Override
   public void setTextoJuridico(TextoJuridico textoJuridico) {
      this.textoJuridico = textoJuridico;
   }

   @Override
   public TipoEdital getTipoEdital() {
      return tipoEdital;
   }

   @Override
   public void setTipoEdital(TipoEdital tipoEdital) {
      this.tipoEdital = tipoEdital;
   }

   @Override
   public double getValorPercentualVagasPortadorDeficiencia() {
      return valorPercentualVagasPortadorDeficiencia;
   }

   @Override
   public void setValorPercentualVagasPortadorDeficiencia(double valorPercentualVagasPortadorDeficiencia) {
      this.valorPercentualVagasPortadorDeficiencia = valorPercentualVagasPortadorDeficiencia;
   }

   /**
    * Expects dataCompetencia to have at least ten characters, with digits at positions 0-3, 5-6
    * and 8-9 and one separator after the year and one after the month. A shorter or non-numeric
    * string throws StringIndexOutOfBoundsException or NumberFormatException before any date rule
    * runs.
    */
   @Override
   public void validate(String dataCompetencia) throws SfingeValidateException {
      // This pattern writes a date as eight digits (year, month, day), so a later date always
      // yields a larger number and the ordering checks below can compare longs.
      SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
      // The legal text and edital type are tested before anything else, so a missing one is
      // reported (4801, then 4811) ahead of any date problem.
      if (this.textoJuridico == null)
         throw new SfingeValidateException(4801L);
      if (this.tipoEdital == null)
         throw new SfingeValidateException(4811L);
      // Valor nao utilizado; apenas confere o formato da data de competencia
      long dtCompetencia =
            Long.parseLong(dataCompetencia.substring(0, 4)
                  + dataCompetencia.substring(5, 7)
                  + dataCompetencia.substring(8, 10));
      // Preparando Data Homologacao para a comparassao abaixo
      long dtHomologacao = 0;
      // Each present date goes to DateUtils.verificarData with its label before it is converted.
      // An absent date leaves its number at 0, which the later rules read as "not given".
      if (this.dataHomologacaoResultado != null) {
         DateUtils
               .verificarData(this.dataHomologacaoResultado, "Homologação do Resultado");
         dtHomologacao =
               Long.parseLong(formatYyyyMmDd.format(this.dataHomologacaoResultado));
      }
      long dtValidade = 0;
      if (this.dataValidadeConcurso != null) {
         DateUtils.verificarData(this.dataValidadeConcurso, "Validade do Concurso");
         dtValidade =
               Long.parseLong(formatYyyyMmDd.format(this.dataValidadeConcurso));
      }
      long dtProrrogavel = 0;
      if (this.dataProrrogavelConcurso != null) {
         DateUtils.verificarData(this.dataProrrogavelConcurso,
               "Prorrogação do Concurso");
         dtProrrogavel =
               Long.parseLong(formatYyyyMmDd.format(this.dataProrrogavelConcurso));
      }
      // Testing the derived number works here because a present date never formats to 0, since the
      // month alone contributes at least 01.
      if (dtHomologacao == 0)
         throw new SfingeValidateException(4812L);
      // Validar a competencia de acordo com a Data de Homologacao
      if (this.dataHomologacaoResultado != null) {
         // Round-trips the long competencia through its decimal string to get an int, then rejects
         // with 2573 when Util.isDataMaiorFimPeriodoCompetencia returns true for it and the
         // homologation date.
         int datacompetencia = Integer.parseInt(String.valueOf(this.competencia));
         if (Util.isDataMaiorFimPeriodoCompetencia(datacompetencia,
               this.dataHomologacaoResultado))
            throw new SfingeValidateException(2573L);
      }
      // The validity date is tested only after the competencia rule, so a homologation problem is
      // reported first even when both dates have problems.
      if (dtValidade == 0)
         throw new SfingeValidateException(4813L);
      // A validity number smaller than the homologation number rejects with 4802; equal dates
      // pass.
      if (dtValidade > 0 && dtValidade < dtHomologacao)
         throw new SfingeValidateException(4802L);
      // The extension date is optional: 0 skips this test, and otherwise it may not fall before
      // the validity date (4803). Equal dates pass.
      if (dtProrrogavel > 0 && dtProrrogavel < dtValidade)
         throw new SfingeValidateException(4803L);
      // Both bounds share code 4805, so the caller cannot tell a negative value from one above
      // 100.
      if (this.valorPercentualVagasPortadorDeficiencia < 0)
         throw new SfingeValidateException(4805L);
      if (this.valorPercentualVagasPortadorDeficiencia > 100)
         throw new SfingeValidateException(4805L);
   }

   /**
    * Positions match getColumnNamesForTable: the legal text number, the edital type description,
    * then the homologation date as formatted by Util.formataDataDDMMAAAA.
    */
   @Override
   public String[] getValuesForTable() {
      String[] rows = new String[3];
      rows[0] = this.getTextoJuridico().getNumeroLegislacao();
      rows[1] = this.getTipoEdital().getDescricaoTipoEdital();
      rows[2] = Util.formataDataDDMMAAAA(this.getDataHomologacaoResultado());
      return rows;
   }

   @Override
   public String[] getColumnNamesForTable() {
      String[] rows = new String[3];
      rows[0] = "ConcursoTableModel.0";
      rows[1] = "ConcursoTableModel.2";
      rows[2] = "ConcursoTableModel.1";
      return rows;
   }

}
