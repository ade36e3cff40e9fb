/*
 * Holds one group, reference and level code triple tied to a Cargo, a TextoJuridico and a
 * VencimentoCargo, together with its competencia and unit identifier. A single long id is exposed
 * two ways: as long through getId/setId, and as int through the IObjectIdentifier accessors. The
 * list-table methods give a table the three codes as parallel key and value arrays, and validate
 * only requires that some code was filled.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;

public class CargoGrupoReferenciaNivel
   implements
      Serializable,
      IListTableObject,
      IObjectIdentifier,
      ICargoGrupoReferenciaNivel {

   private long id = 0;

   private String codigoGrupo = null;

   private String codigoReferencia = null;

   private String codigoNivel = null;

   private Cargo cargo = null;

   private TextoJuridico textoJuridico = null;

   private VencimentoCargo vencimentoCargo = null;

   private int competencia = 0;

   public int getCompetencia() {
      return competencia;
   }

   public void setCompetencia(int competencia) {
      this.competencia = competencia;
   }

   private int identificadorUnidadeGestora = 0;

   /**
    * Narrows the long id to int, so an id above Integer.MAX_VALUE comes back wrapped;
    * setIdentificador writes the int back into the same long field that getId reads.
    */
   public int getIdentificador() {
      return (int) id;
   }

   /**
    * Names the field that sits behind both identifier views.
    */
   public String getIdentificadorAttributeName() {
      return "id";
   }

   public int getIdentificadorUnidadeGestora() {
      return identificadorUnidadeGestora;
   }

   public void setIdentificador(int identificador) {
      id = identificador;
   }

   public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
      this.identificadorUnidadeGestora = identificadorUnidadeGestora;
   }

   public Cargo getCargo() {
      return cargo;
   }

   public void setCargo(Cargo cargo) {
      this.cargo = cargo;
   }

   public TextoJuridico getTextoJuridico() {
      return textoJuridico;
   }

   public void setTextoJuridico(TextoJuridico textoJuridico) {
      this.textoJuridico = textoJuridico;
   }

   public VencimentoCargo getVencimentoCargo() {
      return vencimentoCargo;
   }

   public void setVencimentoCargo(VencimentoCargo vencimentoCargo) {
      this.vencimentoCargo = vencimentoCargo;
   }

   public String getCodigoGrupo() {
      return this.codigoGrupo;
   }

   public void setCodigoGrupo(String codigoGrupo) {
      this.codigoGrupo = codigoGrupo;
   }

   public String getCodigoNivel() {
      return this.codigoNivel;
   }

   public void setCodigoNivel(String codigoNivel) {
      this.codigoNivel = codigoNivel;
   }

   public String getCodigoReferencia() {
      return this.codigoReferencia;
   }

   public void setCodigoReferencia(String codigoReferencia) {
      this.codigoReferencia = codigoReferencia;
   }

   public long getId() {
      return id;
   }

   public void setId(long id) {
      this.id = id;
   }

   /**
    * Each key pairs by position with getValuesForTable: the first with the group code, the second
    * with the level code and the third with the reference code.
    */
   public String[] getColumnNamesForTable() {
      return new String[] {"CargoGrupoReferenciaNivel.1",
            "CargoGrupoReferenciaNivel.3", "CargoGrupoReferenciaNivel.2"};
   }

   public String[] getValuesForTable() {
      return new String[] {getCodigoGrupo(), getCodigoNivel(),
            getCodigoReferencia()};
   }

   /**
    * Rejects with 2042 only when all three codes are null. One non-null code is enough, and an
    * empty string counts as filled because only null is tested.
    */
   public void validate() throws SfingeValidateException {
      if (this.codigoGrupo == null && this.codigoReferencia == null
            && this.codigoNivel == null)
         throw new SfingeValidateException(2042L);
   }
}
