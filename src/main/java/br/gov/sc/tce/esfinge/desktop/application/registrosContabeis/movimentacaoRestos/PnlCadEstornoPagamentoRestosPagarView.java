/*
 * Builds an abstract Swing form for reversing a payment. It shows read-only identifying fields, an
 * optional nota de liquidação row, a disabled baixa date, and an editable reversal date and value.
 * Subclasses fill and read these through the getters. Construction runs a fixed sequence: create
 * the labels, then the fields, then read the released competence and register its end date as a
 * parameter, then disable the identifying fields. Only after that does the grid get laid out,
 * once, inside a scroll pane.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public abstract class PnlCadEstornoPagamentoRestosPagarView extends AbstractPanelSave{

	/**
	 * Set by obtemCompetencia from the released competence number; it stays 0 until that method
	 * runs.
	 */
	public long numCompetencia = 0;
	
	/**
	 * End of the released competence as a yyyy-MM-dd string; null until obtemCompetencia runs,
	 * which initializeOther does before registering it as a parameter.
	 */
	private String dataCompetencia = null;
	
	private long competenciaAtual = 0;
	
	/**
	 * Created only by componentPosition, which getPnlScrollPane calls a single time.
	 */
	private JPanel mainPanel=null;
	
	private JPanel cadPanel=null;
	
	private JScrollPane pnlScrollPane = null;
	
	/**
	 * Shown disabled by initializeOther, so pnlDataEstorno is the only editable date chooser.
	 */
	private PnlDateChooser pnlDataBaixaPagam = null;
	
	private javax.swing.JLabel lbl1 = null;
	
	private javax.swing.JLabel lbl2 = null;
	
	private javax.swing.JLabel lbl3 = null;
	
	private javax.swing.JLabel lbl4 = null;
	
	private javax.swing.JLabel lbl5 = null;
	
	private javax.swing.JLabel lbl6 = null;
	
	private javax.swing.JLabel lbl7 = null;
	
	private javax.swing.JLabel lbl8 = null;
	
	private javax.swing.JTextField txtOrgaoUnidade = null;
	
	private javax.swing.JTextField txtAnoEmpenho = null;
	
	private javax.swing.JTextField txtNumeroEmpenho = null;
	
	private javax.swing.JTextField txtNumerosubempenho = null;
	
	private javax.swing.JTextField txtNotaLiquidacao = null;

	private PnlDateChooser pnlDataEstorno = null;
	
	private JNumberTextField txtValorEstorno = null;
	
	/**
	 * @return Returns the cadPanel.
	 */
	public JPanel getCadPanel() {
		return cadPanel;
	}

	/**
	 * @return Returns the competenciaAtual.
	 */
	public long getCompetenciaAtual() {
		return competenciaAtual;
	}

	/**
	 * @return Returns the lbl1.
	 */
	public JLabel getLbl1() {
		return lbl1;
	}

	/**
	 * @return Returns the lbl2.
	 */
	public JLabel getLbl2() {
		return lbl2;
	}

	/**
	 * @return Returns the lbl3.
	 */
	public JLabel getLbl3() {
		return lbl3;
	}

	/**
	 * @return Returns the lbl4.
	 */
	public JLabel getLbl4() {
		return lbl4;
	}

	/**
	 * @return Returns the lbl5.
	 */
	public JLabel getLbl5() {
		return lbl5;
	}

	/**
	 * @return Returns the lbl6.
	 */
	public JLabel getLbl6() {
		return lbl6;
	}

	/**
	 * @return Returns the lbl7.
	 */
	public JLabel getLbl7() {
		return lbl7;
	}
	
	
	public JLabel getLbl8() {
		return lbl8;
	}

	/**
	 * @return Returns the mainPanel.
	 */
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * @return Returns the txtOrgaoUnidade.
	 */
	public JTextField getTxtOrgaoUnidade() {
		return txtOrgaoUnidade;
	}

	/**
	 * @return Returns the txtAnoEmpenho.
	 */
	public JTextField getTxtAnoEmpenho() {
		return txtAnoEmpenho;
	}

	/**
	 * @return Returns the txtNumeroEmpenho.
	 */
	public JTextField getTxtNumeroEmpenho() {
		return txtNumeroEmpenho;
	}

	/**
	 * @return Returns the txtNumerosubempenho.
	 */
	public JTextField getTxtNumeroSubempenho() {
		return txtNumerosubempenho;
	}
	
	public JTextField getTxtNotaLiquidacao(){
		return this.txtNotaLiquidacao;
	}

	/**
	 * @return Returns the pnlDataBaixaPagam.
	 */
	public PnlDateChooser getPnlDataBaixaPagam() {
		return pnlDataBaixaPagam;
	}

	/**
	 * @return Returns the pnlDataEstorno.
	 */
	public PnlDateChooser getPnlDataEstorno() {
		return pnlDataEstorno;
	}
	
	/**
	 * @param pnlDataEstorno The pnlDataEstorno to set.
	 */
	public void setPnlDataEstorno(PnlDateChooser pnlDataEstorno) {
		// Replacing the chooser after construction does not change the form, because mainPanel
		// already holds the original component.
		this.pnlDataEstorno = pnlDataEstorno;
	}

	/**
	 * @return Returns the txtValorEstorno.
	 */
	public JNumberTextField getTxtValorEstorno() {
		return txtValorEstorno;
	}
	
	
	/**
	 * @param txtValorEstorno The txtValorEstorno to set.
	 */
	public void setTxtValorEstorno(JNumberTextField txtValorEstorno) {
		// Like setPnlDataEstorno, this only swaps the field reference; the component already
		// placed in mainPanel stays on screen.
		this.txtValorEstorno = txtValorEstorno;
	}

	private void componentRule(){
		
		// Keeps the identifying fields read-only so that only the reversal date and value can be
		// typed; initializeText already disabled them, and initialize calls this right after it.
		txtOrgaoUnidade.setEnabled(false);
		txtAnoEmpenho.setEnabled(false);
		txtNumeroEmpenho.setEnabled(false);
		txtNumerosubempenho.setEnabled(false);
		txtNotaLiquidacao.setEnabled(false);
	}
	
	/**
	 * Monta o painel principal com os rótulos e campos em linhas.
	 * @return
	 */
	private JPanel componentPosition(){
		// Lays out a two-column grid, with the label in column 0 and its field in column 1, one
		// row per pair.
		GridBagLayout gridBagLayout = new GridBagLayout();
		mainPanel = new javax.swing.JPanel(gridBagLayout);

		Insets ins = new Insets(0, 5, 5, 5);

		GridBagConstraints c = new java.awt.GridBagConstraints();
		// One constraints object is reused for every add; GridBagLayout keeps its own copy per
		// component, so later changes to gridx and gridy do not move components already added.
		c.insets = ins;		
		c.anchor = GridBagConstraints.WEST;
	
		int linha = 0;
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl1, c);		
		// Post-increment assigns the current row and only then advances it, so label and field
		// share a row: with linha 0, lbl1 goes to (0,0), txtOrgaoUnidade to (1,0), and linha
		// becomes 1.
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(txtOrgaoUnidade, c);
		
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl2, c);		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(txtAnoEmpenho, c);
		
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl3, c);		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(txtNumeroEmpenho, c);
		
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl4, c);		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(txtNumerosubempenho, c);
		
		// The nota de liquidação row is optional; when it is left out, the rows below move up by
		// one, so lbl5 lands on row 4 instead of 5.
		if (this.mostrarNotaLiquidacao()){
			c.gridy = linha;
			c.gridx = 0;
			mainPanel.add(lbl8, c);		
			c.gridy = linha++;
			c.gridx = 1;
			mainPanel.add(txtNotaLiquidacao, c);
		}
		
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl5, c);		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(pnlDataBaixaPagam, c);
	
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl6, c);		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(pnlDataEstorno, c);
	
		c.gridy = linha;
		c.gridx = 0;
		mainPanel.add(lbl7, c);		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(txtValorEstorno, c);
	
		return mainPanel;
	}

	public String getDataCompetencia() {
		return dataCompetencia;
	}
	
	private void initializeOther() {
        //Salva a compet?ncia liberada no momento
		obtemCompetencia();
        super.addParameter("dataCompetencia", getDataCompetencia());
        
		Insets ins = new Insets(0, 0, 0, 5);
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = ins;
		
		// Both choosers receive the same constraints object, which has a 5-pixel right inset.
		pnlDataBaixaPagam = new PnlDateChooser(c);
		pnlDataEstorno = new PnlDateChooser(c);		
		pnlDataBaixaPagam.setEnabled(false);
	}
	
	private void initializeText() {
		txtOrgaoUnidade = new JTextField();
		txtAnoEmpenho = new JTextField();
		txtNumeroEmpenho = new JTextField();
		txtNumerosubempenho = new JTextField();
		txtNotaLiquidacao = new JTextField();
		txtValorEstorno = new JNumberTextField(4);
		
		txtOrgaoUnidade.setPreferredSize(new Dimension(110, 20));
		txtOrgaoUnidade.setEnabled(false);
		
		txtAnoEmpenho.setPreferredSize(new Dimension(110, 20));
		txtAnoEmpenho.setEnabled(false);
		
		txtNumeroEmpenho.setPreferredSize(new Dimension(110, 20));
		txtNumeroEmpenho.setEnabled(false);
		
		txtNumerosubempenho.setPreferredSize(new Dimension(110, 20));
		txtNumerosubempenho.setEnabled(false);
		
		txtNotaLiquidacao.setPreferredSize(new Dimension(110, 20));
		txtNotaLiquidacao.setEnabled(false);
		
		txtValorEstorno.setPreferredSize(new Dimension(110,20));
		
	}

	
	private void initializeLabel() {
		lbl1 = new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.3.1"));
		lbl2 = new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.3.2"));
		lbl3 = new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.3.3"));
		lbl4 = new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.3.4"));
		lbl5 = new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.3.5"));
		lbl6 = new JLabel(MessagesApplication.getString("PnlCadEstornoPagamentoRestosPagar.1"));
		lbl7 = new JLabel(MessagesApplication.getString("PnlCadEstornoPagamentoRestosPagar.2"));
		lbl8 = new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label.3.9"));
	}


	private void initialize(){
		
		// Order matters: the labels and fields must exist before getPnlScrollPane reaches
		// componentPosition, since adding a null component to a container throws.
		initializeLabel();
		
		initializeText();
		
		initializeOther();
				
		componentRule();
		
		// Triggers the lazy build of mainPanel and wraps it in a scroll pane whose bars appear
		// only when needed.
		add(getPnlScrollPane(), null);	
	}
	
	
	/**
	 * @return Return the pnlScrollPane.
	 */
	private JScrollPane getPnlScrollPane(){
		// Builds the grid only on the first call; later calls return the same scroll pane without
		// laying out again.
		if (pnlScrollPane == null) {
			pnlScrollPane = new JScrollPane(componentPosition(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return pnlScrollPane;
	}
	
	
	/**
	 * This is the default constructor
	 * @param frmGeneric
	 */
	public PnlCadEstornoPagamentoRestosPagarView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		// The whole form is built inside this constructor, before any subclass constructor body
		// runs, so an override of mostrarNotaLiquidacao executes before subclass fields are
		// initialised.
		initialize();
	}

	/**
	 * Indica se o campo de nota de liquidação deve ser exibido
	 * @return
	 */
	protected boolean mostrarNotaLiquidacao(){
		// True only when isMaiorIgual2011() holds and the logged-in sphere type equals 1L;
		// otherwise the nota de liquidação row is not added.
		if (isMaiorIgual2011() && getTipoEsferaLogado().getTipoEsfera() == 1L){
			return true;
		}
		return false;
	}
	
	

	
	
	/**
	 * Left empty: which components are enabled is fixed at construction by initializeText,
	 * initializeOther and componentRule.
	 */
	@Override
	public void editableComponents(boolean blnBool) {
	}


	@Override
	public void enableComponents(boolean blnBool) {
	}

	@Override
	public void postInitialize() {

	}
    
    
	public void obtemCompetencia(){
        // Converts the number through its string form into a long, so this works whatever numeric
        // type getNumeroCompetencia returns.
        numCompetencia = (Long.parseLong(String.valueOf(super.getCompetenciaLiberada().getNumeroCompetencia())));
        // Both values come from the same released competence; this one formats its end date as
        // year-month-day.
        dataCompetencia = (new SimpleDateFormat("yyyy-MM-dd").format(super.getCompetenciaLiberada().getFinalCompetencia()));
	}
}
