/*
 * Drives a Swing panel for recording a payment write-off (BaixaPagamentoRestosAPagar) against a
 * RestosAPagar record, with a table of the reversals tied to that write-off. setReferenceObject
 * fills the read-only header from the parent record, and setMainObject loads an existing write-off
 * into the form. validateField checks the inputs in a fixed order and throws numbered codes, which
 * sendCursorToInvalidField maps back to a field. loadFormToObject then builds the bean, and
 * completeSaveProcess reloads it after saving. The current bean, its snapshot and the chosen
 * resource type are shared by every method, and the reversal table model is cached until
 * populaTblEstornoPagamentoRestosPagar drops it.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.BaixaPagamentoRestosAPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.EstornoPagamentoRestosPagar;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.RestosAPagar;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos.model.EstornoPagamentoRestosPagarTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.model.TableSorter;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;

public class PnlCadBaixaRestos extends PnlCadBaixaRestosView {

	/**
	 * Write-off being edited; null means a new record, and loadFormToObject writes into this same
	 * object when it is non-null.
	 */
	private BaixaPagamentoRestosAPagar baixapagamentorestosapagar = null;
	/**
	 * Snapshot restored by loadOldToForm; setMainObject assigns it the same reference as the main
	 * bean, not a copy, so changes loadFormToObject makes to that bean also appear here.
	 */
	private BaixaPagamentoRestosAPagar oldBaixapagamentorestosapagar = null;
	/**
	 * Parent record: validateField rejects a null one with code 20990, and its accountability
	 * indicator decides whether the advance-resource type and limit date apply.
	 */
	private RestosAPagar restosapagar = null;
	/**
	 * Only ever set to true, by setMainObject, and handed to GenericPnlInit by getPnlInnerInit.
	 */
	private boolean alteracao = false;
	/**
	 * Set by the list picker or by loading a bean; cleared by clearFields and
	 * deselectObjectFromTable, and validated only when the parent requires accountability.
	 */
	private TipoRecursoAntecipado tipoRecursoAntecipado = null;

	public boolean isAlteracao() {
		return alteracao;
	}

	public Object getReferenceObject() {
		return restosapagar;
	}

	public void setReferenceObject(Object object) {
		restosapagar = (RestosAPagar) object;

		// A null reference only stores null and leaves the header fields showing their previous
		// values.
		if (restosapagar != null) {
			this.getTxtOrgaoUnidade().setText(String.valueOf(restosapagar.getCodigoUnidadeOrcamentaria()));
			this.getTxtAnoEmpenho().setText(String.valueOf(restosapagar.getAnoempenho()));
			// Prefers the number from the linked commitment object and falls back to the number
			// stored on the record itself.
			if (restosapagar.getEmpenho() != null)
				this.getTxtNumeroEmpenho().setText(String.valueOf(restosapagar.getEmpenho().getNumeroEmpenho()));
			else
				this.getTxtNumeroEmpenho().setText(String.valueOf(restosapagar.getNumeroEmpenho()));
			// Three cases: linked sub-commitment number, stored number, or blank text when the
			// stored number is 0 and no object is linked.
			if (restosapagar.getSubempenho() != null)
				this.getTxtNumeroSubempenho().setText(String.valueOf(restosapagar.getSubempenho().getNumeroSubempenho()));
			else if (restosapagar.getNumeroSubempenho() != 0)
				this.getTxtNumeroSubempenho().setText(String.valueOf(restosapagar.getNumeroSubempenho()));
			else
				this.getTxtNumeroSubempenho().setText("");

			// The picker and limit-date panel are usable only for records flagged for
			// accountability.
			if (!restosapagar.isIndicativoprestacaocontas()) {
				this.getBtnListTpRecAntecip().setEnabled(false);
				this.getPnlDataLimitePCont().setEnabled(false);
			} else {
				this.getBtnListTpRecAntecip().setEnabled(true);
				this.getPnlDataLimitePCont().setEnabled(true);
			}
		}
	}

	public void setMainObject(Object object) {
		// A null argument is ignored, so the form and the alteracao flag stay unchanged.
		if (object != null) {
			baixapagamentorestosapagar = (BaixaPagamentoRestosAPagar) object;
			oldBaixapagamentorestosapagar = baixapagamentorestosapagar;
			alteracao = true;
			loadObjectToForm();
		}
	}

	public Object getMainObject() {
		return baixapagamentorestosapagar;
	}

	/**
	 * After a save, both current and snapshot point to the returned object, so a later cancel
	 * restores the saved state; a message is shown only for a positive code.
	 */
	public void completeSaveProcess(Object object, long messageCode) {
		baixapagamentorestosapagar = (BaixaPagamentoRestosAPagar) object;
		oldBaixapagamentorestosapagar = (BaixaPagamentoRestosAPagar) object;
		loadObjectToForm();
		if (messageCode > 0)
			((FrmCadBaixaRestos)super.getFrmGeneric()).exibirMensagem(messageCode);
	}

	/**
	 * Maps a code thrown by validateField to the field to focus; any other code, including 20990,
	 * reaches the default branch, whose exception is caught below and printed with no focus
	 * change.
	 */
	public void sendCursorToInvalidField(long messageCode) {
		try {
			switch (new Long(messageCode).intValue()) {
			case 21000:
			case 21032:
				// Focus goes to the first child component of the date panel, its date text.
				this.getPnlDataBaixaPagam().getComponent(0).requestFocus();
				break;
			case 21010:
				this.getTxtVlrBaixaPagam().requestFocus();
				break;
			case 21020:
				this.getPnlDataLimitePCont().getComponent(0).requestFocus();
				break;
			case 21030:
				// Focus goes to the first child component of the picker button.
				this.getBtnListTpRecAntecip().getComponent(0).requestFocus();
				break;
			case 51463:
				this.getTxtNotaLiquidacao().requestFocus();
				break;			
			default:
				throw new SfingeScreenException("Invalid object code to set focus: " + String.valueOf(messageCode) + ". Imposible to set focus.");
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks stop at the first failure, so the order decides the code: with an empty write-off
	 * date and an empty value, 21000 is thrown, never 21010.
	 */
	public boolean validateField() throws SfingeValidateException {
		if (restosapagar == null)
			throw new SfingeValidateException(20990L);

		if (this.getPnlDataBaixaPagam().getDate() == null)
			throw new SfingeValidateException(21000L);

		// Runs only after the null check, so it never receives a null date.
		DateUtils.verificarData(this.getPnlDataBaixaPagam().getDate(), "Data da Baixa por pagamento restos a pagar");
		
		// The settlement note is required only when mostrarNotaLiquidacao returns true, and
		// whitespace alone counts as empty.
		if (mostrarNotaLiquidacao() && this.getTxtNotaLiquidacao().getText().trim().equals(""))
			throw new SfingeValidateException(51463L);

		// The write-off date must fall within the currently released competency period, as judged
		// by Util.verificaPeriodoCompetencia.
		if (!br.gov.sc.tce.esfinge.common.Util.verificaPeriodoCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia(), this.getPnlDataBaixaPagam().getDate()))
			throw new SfingeValidateException(21032L);

		if (restosapagar.isIndicativoprestacaocontas() && (tipoRecursoAntecipado == null))
			throw new SfingeValidateException(21030L);

		// The limit date is required and checked only for records flagged for accountability.
		if (restosapagar.isIndicativoprestacaocontas()) {
			if (this.getPnlDataLimitePCont().getDate() == null)
				throw new SfingeValidateException(21020L);

			DateUtils.verificarData(this.getPnlDataLimitePCont().getDate(), "Data Limite prestação de contas");
		}

		// The value is validated as text, last of all the checks.
		if (!Util.validateStrDouble(this.getTxtVlrBaixaPagam().getText()))
			throw new SfingeValidateException(21010L);

		return true;
	}

	/**
	 * Cancel path: with no snapshot the form is just left cleared, and the resource type is reset
	 * before loadObjectToForm reloads it from the bean.
	 */
	public void loadOldToForm() {
		this.clearFields();
		if (oldBaixapagamentorestosapagar != null) {
			tipoRecursoAntecipado = null;
			baixapagamentorestosapagar = oldBaixapagamentorestosapagar;
			loadObjectToForm();
		}
	}

	/**
	 * Returns the form to the new-record state: it re-enables the date and note fields that
	 * loadObjectToForm locks, and strips the competency suffix from the window title.
	 */
	public void clearFields() {
		tipoRecursoAntecipado = null;
		this.getTxtTpRecAntecip().setText("");
		this.getTxtVlrBaixaPagam().setText("");	
		Date dt = null;
		this.getPnlDataBaixaPagam().setDate(dt);
		this.getPnlDataBaixaPagam().setEnabled(true);		
		this.getPnlDataLimitePCont().setDate(dt);
		if (mostrarNotaLiquidacao()) {
			this.getTxtNotaLiquidacao().setText("");
			this.getTxtNotaLiquidacao().setEnabled(true);
		}
		super.getFrmGeneric().setTitle(br.gov.sc.tce.esfinge.common.Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
	}

	/**
	 * Only the resource-type picker command is handled, and any other command is ignored.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_RECURSO_ANTECIPADO")) {
			tipoRecursoAntecipado = (TipoRecursoAntecipado) listTableObject;
			this.getTxtTpRecAntecip().setText(tipoRecursoAntecipado.getCodigo() + " - " + tipoRecursoAntecipado.getDescricaoTipoRecursoAntecipado());
		}
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_RECURSO_ANTECIPADO")) {
			tipoRecursoAntecipado = null;
			this.getTxtTpRecAntecip().setText("");
		}
	}

	/**
	 * Clears the form first, then fills it from the current bean; an existing write-off keeps its
	 * date and note locked.
	 */
	public void loadObjectToForm() {
		this.clearFields();
		if (baixapagamentorestosapagar != null) {
			tipoRecursoAntecipado = baixapagamentorestosapagar.getTiporecursoantecipado();
			if (tipoRecursoAntecipado != null)
				this.getTxtTpRecAntecip().setText(tipoRecursoAntecipado.getCodigo() + " - " + tipoRecursoAntecipado.getDescricaoTipoRecursoAntecipado());

			this.getPnlDataBaixaPagam().setDate(baixapagamentorestosapagar.getDatabaixa());
			// The write-off date cannot be edited once a bean is loaded.
			this.getPnlDataBaixaPagam().setEnabled(false);
			this.getPnlDataLimitePCont().setDate(baixapagamentorestosapagar.getDatalimiteprestacaocontas());
			this.getTxtVlrBaixaPagam().setText(Util.formataCurrency(baixapagamentorestosapagar.getValorbaixa()));
			// Appends the bean's competency to the window title, and clearFields removes it again.
			super.getFrmGeneric().setTitle(br.gov.sc.tce.esfinge.common.Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),baixapagamentorestosapagar.getCompetencia()));

			getJbtnAbrirEstornoPagamentoRestosPagar().setEnabled(true);			
			if (mostrarNotaLiquidacao()) {
				this.getTxtNotaLiquidacao().setText(baixapagamentorestosapagar.getNotaLiquidacao());
				this.getTxtNotaLiquidacao().setEnabled(false);
			}
		}
		else{
			// This runs only when no bean is loaded, and it dereferences the table, text field and
			// button fields, so those must already be built, for example by
			// initializeEstornoPagamentoRestosPagar.
			populaTblEstornoPagamentoRestosPagar();
			// Comes after the reload on purpose, because populaTblEstornoPagamentoRestosPagar
			// enables this button and a new record must end with it disabled.
			getJbtnAbrirEstornoPagamentoRestosPagar().setEnabled(false);
		}
	}

	/**
	 * Reuses the current bean when editing, otherwise creates a new one. It relies on
	 * validateField having passed, because a null write-off date makes getTime throw.
	 */
	public Object loadFormToObject() {
		BaixaPagamentoRestosAPagar tmp = new BaixaPagamentoRestosAPagar();

		if (baixapagamentorestosapagar != null)
			tmp = baixapagamentorestosapagar;

		tmp.setRestosapagar(restosapagar);
		tmp.setTiporecursoantecipado(tipoRecursoAntecipado);
		// Copies the date into a new Date instance rather than storing the panel's own object.
		tmp.setDatabaixa(new Date(this.getPnlDataBaixaPagam().getDate().getTime()));
		
		if (mostrarNotaLiquidacao())
			tmp.setNotaLiquidacao(this.getTxtNotaLiquidacao().getText().trim());
		
		// The limit date is written only for accountability records; otherwise a reused bean keeps
		// whatever limit date it already had.
		if (restosapagar.isIndicativoprestacaocontas()) {
			if (this.getPnlDataLimitePCont().getDate() != null)
				tmp.setDatalimiteprestacaocontas(new Date(this.getPnlDataLimitePCont().getDate().getTime()));
			else
				tmp.setDatalimiteprestacaocontas(null);
		}

		// If the value cannot be parsed, an empty String is returned instead of the bean, after
		// the earlier fields have already been set on it.
		try {
			tmp.setValorbaixa(Double.parseDouble(this.getTxtVlrBaixaPagam().getNumber().toString().trim()));
		} catch (Exception e) {
			return "";
		}

		// Always stamps the currently released competency, replacing any competency the reused
		// bean carried.
		tmp.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());

		return tmp;
	}

	private void addEvents() {

	}
	
	/**
	 * Locks the form when the loaded write-off belongs to another competency: a bean with
	 * competency 3 while 4 is released disables every action button and the editable fields, while
	 * a new record (null bean) is never locked.
	 */
	public void verificaCompetencia(){
		if(baixapagamentorestosapagar != null && baixapagamentorestosapagar.getCompetencia() != super.getCompetenciaLiberada().getNumeroCompetencia()){			
			super.setNovaEnable(false);
			super.setIncluirEnable(false);
			super.setAlterarEnable(false);
			super.setRemoverEnable(false);
			super.setCancelarEnable(false);
			this.getBtnListTpRecAntecip().setEnabled(false);
			this.getPnlDataLimitePCont().setEnabled(false);
			this.getTxtVlrBaixaPagam().setEnabled(false);
		}
	}

	public GenericPnlInit getPnlInnerInit() {
		// Permission keys for include, alter, remove, cancel and new, plus whether an existing
		// record is loaded.
		return new GenericPnlInit("BAIXA_RESTOS_INCLUIR", "BAIXA_RESTOS_ALTERAR", "BAIXA_RESTOS_EXCLUIR", "BAIXA_RESTOS_CANCELAR", "BAIXA_RESTOS_NOVO", alteracao);
	}

	public PnlCadBaixaRestos(FrmGeneric frmGeneric) {
		super(frmGeneric);
		addEvents();
	}
	
	/**
	 * Holds only the current write-off, under the key objectReference, for the reversal screen.
	 */
	private Hashtable generateHash() {
		Hashtable param = new Hashtable();
		param.put("objectReference", baixapagamentorestosapagar);
		return param;
	}
	
	/**
	 * Built lazily. The click handler opens the reversal screen with the selected reversal only
	 * when a row is selected and the date text is not blank; otherwise it passes null, and the new
	 * screen still gets the current write-off through generateHash.
	 */
	public JButton getJbtnAbrirEstornoPagamentoRestosPagar() {
		if(jbtnAbrirEstornoPagamentoRestosPagar == null){
			jbtnAbrirEstornoPagamentoRestosPagar = new javax.swing.JButton(MessagesApplication.getString("PnlCadTextoJuridico.19"));
			jbtnAbrirEstornoPagamentoRestosPagar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Hashtable parameters = new Hashtable();
					EstornoPagamentoRestosPagar estornoPagamentoRestosPagar = null;
					if(!jtblEstornoPagamentoRestosPagar.getSelectionModel().isSelectionEmpty() && !jtxtIdEstornoPagamentoRestosPagar.getText().trim().equals("")){
						estornoPagamentoRestosPagar = ((EstornoPagamentoRestosPagarTableModel)estornoPagamentoRestosPagarTableModelTableModel).getEstornoPagamentoRestosPagar(jtblEstornoPagamentoRestosPagar.getSelectedRow()); 
						parameters.put("estornoPagamentoRestosPagar", ((EstornoPagamentoRestosPagarTableModel)estornoPagamentoRestosPagarTableModelTableModel).getEstornoPagamentoRestosPagar(jtblEstornoPagamentoRestosPagar.getSelectedRow()));
					}else{
						parameters.put("baixaPagamentoRestosAPagar", baixapagamentorestosapagar);
					}
					
					((FrmCadBaixaRestos)PnlCadBaixaRestos.super.getFrmGeneric()).mudaTela(new FrmCadEstornoPagamentoRestosPagar(estornoPagamentoRestosPagar, generateHash()));
				}
			});
		}
		return jbtnAbrirEstornoPagamentoRestosPagar;
	}
	
	/**
	 * Retorna a tabela model contendo os estornos de pagamentos feitos em restos a pagar.
	 * @return EstornoPagamentoRestosPagarTableModel
	 */
	private EstornoPagamentoRestosPagarTableModel getEstornoPagamentoRestosPagarTableModel() {
		List list = new ArrayList();
		if (estornoPagamentoRestosPagarTableModelTableModel == null) {
			try {
				super.addParameter("baixaPagamentoRestosAPagar", baixapagamentorestosapagar == null ? new BaixaPagamentoRestosAPagar() : baixapagamentorestosapagar);
				ListTableRetornoOK retorno = (ListTableRetornoOK) super.executeAction("LIST_ESTORNO_PAGAMENTO_RESTOS_PAGAR");
				Iterator it = retorno.getListResults().iterator();
				// Copies the results into a local list before handing them to the model.
				while (it.hasNext())
					list.add(it.next());
				estornoPagamentoRestosPagarTableModelTableModel = new EstornoPagamentoRestosPagarTableModel(list, getCompetenciaLiberada().getNumeroCompetencia());
			} 
			catch (SfingeScreenException e) {
				estornoPagamentoRestosPagarTableModelTableModel = new EstornoPagamentoRestosPagarTableModel(getCompetenciaLiberada().getNumeroCompetencia());
			}
		}
		return (EstornoPagamentoRestosPagarTableModel)estornoPagamentoRestosPagarTableModelTableModel;
	} 
	
	//------- elementos da tabela de Estornos de Pagamento de Restos a Pagar -----

		/**
		 * Retorna a Tabela de Estornos preenchida através de uma 
		 * lista contendo os estornos de pagamento de restos a pagar.
		 * @return JTableCompetencia
		 */
		public JTableCompetencia getJtblEstornoPagamentoRestosPagar() {
			if (jtblEstornoPagamentoRestosPagar == null) {
				jtblEstornoPagamentoRestosPagar = new JTableCompetencia(getEstornoPagamentoRestosPagarTableModel());
				DefaultTableCellRenderer rendere = new DefaultTableCellRenderer();
				rendere.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
				jtblEstornoPagamentoRestosPagar.getColumnModel().getColumn(0).setCellRenderer(rendere);
				jtblEstornoPagamentoRestosPagar.getColumnModel().getColumn(0).setPreferredWidth(200); 
				rendere = new DefaultTableCellRenderer();
				rendere.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
				jtblEstornoPagamentoRestosPagar.getColumnModel().getColumn(1).setCellRenderer(rendere);
				jtblEstornoPagamentoRestosPagar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				jtblEstornoPagamentoRestosPagar.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener (){
					public void valueChanged(ListSelectionEvent e) {					
						// Skips intermediate adjusting events and the -1 row reported when the
						// selection is cleared.
						if (!e.getValueIsAdjusting() && jtblEstornoPagamentoRestosPagar.getSelectedRow() >= 0) {
							try {
								SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); 
								// Writes the selected reversal's date as day/month/year into the
								// text field; any exception is swallowed and the text keeps its
								// previous value.
								jtxtIdEstornoPagamentoRestosPagar.setText(sdf.format(((EstornoPagamentoRestosPagarTableModel)estornoPagamentoRestosPagarTableModelTableModel).getEstornoPagamentoRestosPagar(jtblEstornoPagamentoRestosPagar.getSelectedRow()).getDataEstorno()));						
							} catch (Exception e1) {}
						}
					}
				});
			}
			return jtblEstornoPagamentoRestosPagar;
		}
		
		/**
		 * Popula a tabela de Estornos de Pagamento de Restos a Pagar 
		 * com os dados contidos na lista de estornos de pagamento 
		 * de restos a pagar.
		 */
		public void populaTblEstornoPagamentoRestosPagar() {
			// Must be nulled before getEstornoPagamentoRestosPagarTableModel runs, otherwise the
			// cached list is returned and nothing is reloaded.
			estornoPagamentoRestosPagarTableModelTableModel = null;
			// Clears the selection before the model swap, so the listener is not left pointing at
			// a row of the old list.
			jtblEstornoPagamentoRestosPagar.clearSelection();
			TableSorter sorter = new TableSorter(getEstornoPagamentoRestosPagarTableModel());
			jtxtIdEstornoPagamentoRestosPagar.setText("");
			jtxtIdEstornoPagamentoRestosPagar.setEnabled(true);
			jtblEstornoPagamentoRestosPagar.setEnabled(true);
			jbtnAbrirEstornoPagamentoRestosPagar.setEnabled(true);
			jtblEstornoPagamentoRestosPagar.setModel(sorter);
			// Renderer and width for column 0 are applied again after the new sorter model is set.
			DefaultTableCellRenderer rendere = new DefaultTableCellRenderer();
			rendere.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
			jtblEstornoPagamentoRestosPagar.getColumnModel().getColumn(0).setCellRenderer(rendere);
			jtblEstornoPagamentoRestosPagar.getColumnModel().getColumn(0).setPreferredWidth(200);
			jtblEstornoPagamentoRestosPagar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jtblEstornoPagamentoRestosPagar.repaint();
		}

		/**
		 * Built lazily. Releasing a key while the field is empty reloads the table, which clears
		 * its selection and the chosen reversal.
		 */
		public JTextField getjtxtIdEstornoPagamentoRestosPagar() {
			if (jtxtIdEstornoPagamentoRestosPagar == null){
				jtxtIdEstornoPagamentoRestosPagar = new JTextField();
				jtxtIdEstornoPagamentoRestosPagar.setPreferredSize(new java.awt.Dimension(200, 20));
				jtxtIdEstornoPagamentoRestosPagar.setEditable(true);
				jtxtIdEstornoPagamentoRestosPagar.addKeyListener(new java.awt.event.KeyListener(){
					public void keyPressed(KeyEvent k) {
					}
					public void keyReleased(KeyEvent k) {
						if (jtxtIdEstornoPagamentoRestosPagar.getText().equals("") || jtxtIdEstornoPagamentoRestosPagar.getText() == null) {
							populaTblEstornoPagamentoRestosPagar();							
						}	
					}
					public void keyTyped(KeyEvent k) {
					}
				});
			}
			return jtxtIdEstornoPagamentoRestosPagar;
		}
		
		/**
		 * Row 0 holds the text field (weight 97) beside the open button (weight 3), and row 1
		 * holds the table's scroll pane spanning both columns.
		 */
		public JPanel getPnlEstornoPagamentoRestosPagar() {
			GridBagConstraints gbConstraints = new GridBagConstraints();	
			if (pnlEstornoPagamentoRestosPagar == null) {
				pnlEstornoPagamentoRestosPagar = new JPanel();
				pnlEstornoPagamentoRestosPagar.setLayout(new GridBagLayout());
				pnlEstornoPagamentoRestosPagar.setBorder(SwingUtils.getDefaultTitledBorder("PnlCadEstornoPagamentoRestosPagar.model.3"));
				
				// The same constraints object is reused, so anchor WEST set here carries over to
				// the button and the scroll pane, and the horizontal fill carries over to the
				// scroll pane.
				buildConstraints( gbConstraints, 0, 0, 1, 1, 97, 20);
				gbConstraints.fill = GridBagConstraints.HORIZONTAL;
				gbConstraints.insets = new Insets( 5, 5, 5, 5 );
				gbConstraints.anchor = GridBagConstraints.WEST;	
				pnlEstornoPagamentoRestosPagar.add(getjtxtIdEstornoPagamentoRestosPagar(),gbConstraints);
				
				buildConstraints( gbConstraints, 1, 0, 1, 1,  3, 0);
				gbConstraints.fill = GridBagConstraints.HORIZONTAL;
				gbConstraints.insets = new Insets(5, 5, 5, 5 );
				pnlEstornoPagamentoRestosPagar.add(getJbtnAbrirEstornoPagamentoRestosPagar(),gbConstraints);
				
				buildConstraints( gbConstraints, 0, 1, 2, 1, 400,80);
				gbConstraints.insets = new Insets(5, 5, 5, 5 );				
				pnlEstornoPagamentoRestosPagar.add( getscrlPneTblEstornoPagamentoRestosPagar() ,gbConstraints);
			}
			return pnlEstornoPagamentoRestosPagar;
		}
		
		 /**
		  * Sets only position, span and weights; fill, insets and anchor keep whatever the
		  * previous component set.
		  */
		 void buildConstraints( GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy ) {
			 gbc.gridx = gx;
			 gbc.gridy = gy;
			 gbc.gridwidth = gw;
			 gbc.gridheight = gh;
			 gbc.weightx = wx;
			 gbc.weighty = wy;
		 } 
		 
		//------- SCROLL -----------
		
		private JScrollPane getscrlPneTblEstornoPagamentoRestosPagar() {
			if (scrlPneTblEstornoPagamentoRestosPagar == null) {
				// Scrolls vertically only when needed, never horizontally, with a preferred size
				// of 540 by 80.
				scrlPneTblEstornoPagamentoRestosPagar = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				scrlPneTblEstornoPagamentoRestosPagar.setViewportView(getJtblEstornoPagamentoRestosPagar());
				scrlPneTblEstornoPagamentoRestosPagar.setPreferredSize(new java.awt.Dimension(540,80));				
			}
			return scrlPneTblEstornoPagamentoRestosPagar;
		}
		
		/**
		 * Builds the panel and everything inside it, including the table and text field, which
		 * populaTblEstornoPagamentoRestosPagar needs to exist.
		 */
		protected void initializeEstornoPagamentoRestosPagar() {
			pnlEstornoPagamentoRestosPagar = getPnlEstornoPagamentoRestosPagar();
		} 
		
		//------- FIM DA TABELA DE ESTORNO DE PAGAMENTOS DE RESTOS -----
}
