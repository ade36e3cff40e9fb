/*
 * Main contract screen, holding PnlContratoPri with a contracts table and a table of contractor
 * certificates. Its own lifecycle hooks and actionPerformed are empty, and its work is done by
 * public methods that other frames call after a save. Each method syncs one table and resets that
 * table's id text field. Insertions clear the row selection, so a later update or removal with
 * nothing selected reloads the whole table instead of touching a row.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmContratoPri extends FrmGeneric {

   private static final long serialVersionUID = 622200735016826327L;

   public FrmContratoPri() {
      // The first argument is the menu key for this screen.
      super("MENU_CONTRATO", "FrmContratoPri"); //$NON-NLS-1$ //$NON-NLS-2$		
   }

   public void loadAdditionalButtons() {
   }

   protected PnlInner loadPnlInner() {
      return new PnlContratoPri(this);
   }

   public void postInitialize() {
   }

   public void actionPerformed(ActionEvent arg0) {

   }

   public void mudaTela(FrmGeneric newFrame) {
      // The true flag is passed on to changeFrame the same way FrmCadastroContrato does when it
      // opens the legal text screen.
      super.changeFrame(newFrame, true);
   }
   
   public void insertObjTableCertidaoContratado(CertidaoContratado certidaoContratado) {
      PnlContratoPri pane = (PnlContratoPri) this.getPnlInner();
      pane.getJtblCertidoesdeContratados().insertObject(certidaoContratado);
      // The same selected-row index is used for both ends, so exactly that one row is deselected.
      pane.getJtblCertidoesdeContratados().removeRowSelectionInterval(pane.getJtblCertidoesdeContratados().getSelectedRow(), pane.getJtblCertidoesdeContratados().getSelectedRow());
      pane.getJtxtIdCertidoesdeContratados().setText("");
   }
   
   public void removeObjTableCertidaoContratado() {
      PnlContratoPri pane = (PnlContratoPri) this.getPnlInner();
      // With no selection the changed row is unknown, so the table is reloaded; otherwise only the
      // selected row is removed.
      if(pane.getJtblCertidoesdeContratados().getSelectionModel().isSelectionEmpty()){
         pane.populaTblCertidoesdeContratados();
      } else{
         pane.getJtblCertidoesdeContratados().removeObjectSelected();
      }
      pane.getJtxtIdCertidoesdeContratados().setText("");
   }
   
   public void updateObjTableCertidaoContratado(CertidaoContratado certidaoContratado) {
      PnlContratoPri pane = (PnlContratoPri) this.getPnlInner();
      if(pane.getJtblCertidoesdeContratados().getSelectionModel().isSelectionEmpty()){
         pane.populaTblCertidoesdeContratados();
         pane.getJtxtIdCertidoesdeContratados().setText("");
      } else{
         pane.getJtblCertidoesdeContratados().updateObjectSelected(certidaoContratado);
         // The id field then shows the certificate number of the updated entry.
         pane.getJtxtIdCertidoesdeContratados().setText(certidaoContratado.getNumeroCertidao());
      }
   }
   
   public void insereObjTableContrato(Contrato contrato) {
      PnlContratoPri pane = (PnlContratoPri) this.getPnlInner();
      pane.getJtblContratos().insertObject(contrato);
      pane.getJtblContratos().removeRowSelectionInterval(pane.getJtblContratos().getSelectedRow(), pane.getJtblContratos().getSelectedRow());
      pane.getJtxtIdContratos().setText(""); //$NON-NLS-1$
      // Also clears the panel's other fields, as do removal here and removeObjTableContrato.
      pane.limpaCampos();
   }

   public void removeObjTableContrato() {
      PnlContratoPri pane = (PnlContratoPri) this.getPnlInner();
      if(pane.getJtblContratos().getSelectionModel().isSelectionEmpty()){
         pane.populaTblContratos();
      } else{
         pane.getJtblContratos().removeObjectSelected();
      }
      pane.getJtxtIdContratos().setText(""); //$NON-NLS-1$
      pane.limpaCampos();
   }

   public void atualizaObjTableContrato(Contrato contrato) {
      PnlContratoPri pane = (PnlContratoPri) this.getPnlInner();

      if(pane.getJtblContratos().getSelectionModel().isSelectionEmpty()){
         pane.populaTblContratos();
         pane.getJtxtIdContratos().setText(""); //$NON-NLS-1$
      } else{
         pane.getJtblContratos().updateObjectSelected(contrato);
         // The id field joins number and description, for example contract number "15" with
         // description "Reforma" shows "15 / Reforma".
         pane.getJtxtIdContratos().setText(contrato.getNumeroContrato() + " / " + contrato.getDescricaoObjetivo());
      }
   }
}
