/*
 * Builds the Swing view: labels, read-only text fields and two date choosers placed in a
 * two-column GridBagLayout inside a scroll pane. The constructor creates the labels, then the text
 * fields, then the date choosers, applies the enable rules and finally adds the scroll pane, which
 * triggers the layout. The nota de liquidação field and its row appear only when
 * mostrarNotaLiquidacao returns true. The data hooks are left empty here, and
 * PnlCadPrestacaoContasAntecipado overrides the reference-object pair.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.prestacaoContasAntecipado;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public abstract class PnlCadPrestacaoContasAntecipadoView extends AbstractPanelSave {
	
	public JPanel getCadPanel()  {
		return cadPanel;
	}	

	public long getCompetenciaAtual() {
		return competenciaAtual;
	}

	public JLabel getLbl1() {
		return lbl1;
	}

	public JLabel getLbl2() {
		return lbl2;
	}

	public JLabel getLbl3() {
		return lbl3;
	}

	public JLabel getLbl4() {
		return lbl4;
	}

	public JLabel getLbl5() {
		return lbl5;
	}

	public JLabel getLbl6() {
		return lbl6;
	}
	
	public JLabel getLbl7() {
		return lbl7;
	}	

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public PnlDateChooser getPnlDataPrestConta() {
		return pnlDataPrestConta;
	}
	
	public PnlDateChooser getPnlDataBaixaPagamento() {
		return pnlDataBaixaPagamento;
	}

	public JTextField getTxtOrgaoUnidade() {
		return txtOrgaoUnidade;
	}
	
	public JTextField getTxtAnoEmpenho() {
		return txtAnoEmpenho;
	}
	
	public JTextField getTxtNumeroEmpenho() {
		return txtNumeroEmpenho;
	}
	
	public JTextField getTxtNumeroSubempenho() {
		return txtNumerosubempenho;
	}
	
	public JTextField getTxtNotaLiquidacao() {
		return txtNotaLiquidacao;
	}
	
	/**
	 * Empty default hooks; the reference-object pair below is replaced by the subclass.
	 */
	public void postInitialize() {

	}
	
	public void enableComponents(boolean b) {

	}
	
	public void editableComponents(boolean b) {

	}
	
	public Object getReferenceObject() {
		return null;
	}
	
	public void setReferenceObject(Object obj) {

	}

	/**
	 * Runs after initializeText; the guard is needed because txtNotaLiquidacao is null when
	 * mostrarNotaLiquidacao is false.
	 */
	private void componentRule()
	{
		txtOrgaoUnidade.setEnabled(false);
		txtAnoEmpenho.setEnabled(false);
		txtNumeroEmpenho.setEnabled(false);
		txtNumerosubempenho.setEnabled(false);
		if (mostrarNotaLiquidacao())
			txtNotaLiquidacao.setEnabled(false);
	}

	/**
	 * Labels go in column 1 and fields in column 2, one row each, anchored west. Each column
	 * counts its rows with linha, so skipping the nota row shifts the later rows up in both
	 * columns and they stay aligned. With the nota row, lbl5 and pnlDataPrestConta sit on row 6;
	 * without it, row 5. lbl6 pairs with pnlDataBaixaPagamento and lbl7 with txtNotaLiquidacao.
	 */
	private JPanel componentPosition()
	{
		GridBagLayout gridBagLayout = new GridBagLayout();
		mainPanel = new JPanel(gridBagLayout);
		// Componentes do lado esquerdo
		Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 5;
		ins.bottom = 5;
		ins.right = 5;
		ins.top = 0;
		// Cria constraints com as insets ja definidas
		GridBagConstraints c = new java.awt.GridBagConstraints();
		
		c.insets = ins;
		c.anchor = GridBagConstraints.WEST;
		
		// The post-increment uses the current row and then advances, so the first row is 0.
		int linha = 0;
		c.gridy = linha++;
		c.gridx = 1;		
		mainPanel.add(lbl1, c);
		
		c.gridy = linha++;
		c.gridx = 1;				
		mainPanel.add(lbl2, c);
		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(lbl3, c);
		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(lbl4, c);
				
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(lbl6, c);
		
		if (mostrarNotaLiquidacao()) {
			c.gridy = linha++;
			c.gridx = 1;
			mainPanel.add(lbl7, c);
		}
		
		c.gridy = linha++;
		c.gridx = 1;
		mainPanel.add(lbl5, c);
		
		// Componentes do lado direito
		Insets insSec = new Insets(0, 0, 0, 0);
		insSec.left = 0;
		insSec.bottom = 0;
		insSec.right = 5;
		insSec.top = 0;

		GridBagConstraints cSec = new java.awt.GridBagConstraints();
		cSec.insets = insSec;

		// The right column restarts at row 0 and keeps placing with c, so its fields get the same
		// insets and west anchor as the labels.
		linha = 0;
		c.gridy = linha++;
		c.gridx = 2;
		mainPanel.add(txtOrgaoUnidade, c);			
		
		c.gridy = linha++;		
		c.gridx = 2;
		mainPanel.add(txtAnoEmpenho, c);
		
		c.gridy = linha++;
		c.gridx = 2;
		mainPanel.add(txtNumeroEmpenho, c);
		
		c.gridy = linha++;
		c.gridx = 2;
		mainPanel.add(txtNumerosubempenho, c);	
		
		c.gridy = linha++;
		c.gridx = 2;
		mainPanel.add(pnlDataBaixaPagamento, c);
		
		if (mostrarNotaLiquidacao()) {
			c.gridy = linha++;
			c.gridx = 2;
			mainPanel.add(txtNotaLiquidacao, c);
		}
		
		c.gridy = linha++;
		c.gridx = 2;
		mainPanel.add(pnlDataPrestConta, c);

		return mainPanel;
	}

	/**
	 * Both choosers get the same constraints. The baixa date only shows the value from the
	 * reference object, so it is disabled, and pnlDataPrestConta is the only field the user can
	 * edit.
	 */
	private void initializeOther() {
		// Predefine Insets
		Insets ins = new Insets(0, 0, 0, 0);
		ins.left = 0;
		ins.bottom = 0;
		ins.right = 5;
		ins.top = 0;
		GridBagConstraints c = new java.awt.GridBagConstraints();
		c.insets = ins;	
		pnlDataPrestConta = new PnlDateChooser(c);
		c.insets = ins;		
		pnlDataBaixaPagamento = new PnlDateChooser(c);	
		pnlDataBaixaPagamento.setEnabled(false);
		
	}

	/**
	 * Every text field is 110 by 20 and disabled. txtNotaLiquidacao stays null unless
	 * mostrarNotaLiquidacao is true, so every use of it must check that same condition.
	 */
	private void initializeText() {
		txtOrgaoUnidade = new JTextField();
		txtOrgaoUnidade.setPreferredSize(new java.awt.Dimension(110, 20));
		txtOrgaoUnidade.setEnabled(false);
		
		txtAnoEmpenho = new JTextField();
		txtAnoEmpenho.setPreferredSize(new java.awt.Dimension(110, 20));
		txtAnoEmpenho.setEnabled(false);
		
		txtNumeroEmpenho = new JTextField();
		txtNumeroEmpenho.setPreferredSize(new java.awt.Dimension(110, 20));
		txtNumeroEmpenho.setEnabled(false);
		
		txtNumerosubempenho = new JTextField();
		txtNumerosubempenho.setPreferredSize(new java.awt.Dimension(110, 20));
		txtNumerosubempenho.setEnabled(false);
		
		if (mostrarNotaLiquidacao()) {
			txtNotaLiquidacao = new JTextField();
			txtNotaLiquidacao.setPreferredSize(new java.awt.Dimension(110, 20));
			txtNotaLiquidacao.setEnabled(false);
		}
		
	}

	/**
	 * All seven labels are created, but lbl7 is added to the layout only when the nota row is
	 * shown.
	 */
	private void initializeLabel() {
		lbl1 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.1"));		
		lbl2 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.2"));
		lbl3 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.3"));
		lbl4 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.4"));
		lbl5 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.5"));
		lbl6 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.6"));
		lbl7 = new JLabel(MessagesApplication.getString("PnlPrestacaoContasAntecipadoCadastro.label.7"));
	}
	
	/**
	 * Order matters: componentRule and componentPosition use the components created by the three
	 * calls before them, and getPnlScrollPane is what calls componentPosition.
	 */
	private void initialize() {
		initializeLabel();
		initializeText();		
		initializeOther();		
		componentRule();
		add(getPnlScrollPane(), null);
	}
	
	/**
	 * Created once; later calls return the same pane without running the layout again.
	 */
	private JScrollPane getPnlScrollPane () {
		if (pnlScrollPane == null) {
			pnlScrollPane = new JScrollPane (componentPosition(),
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return pnlScrollPane;
	}

	/**
	 * initialize runs before the subclass constructor body and its field initializers, so every
	 * component already exists when the subclass runs.
	 */
	public PnlCadPrestacaoContasAntecipadoView(FrmGeneric frame) {
		super(frame);
		initialize();
	}
	
	/**
	 * True only when isMaiorIgual2011 holds and the logged-in tipo esfera equals 1. It is
	 * evaluated again at each guard, so it must give the same answer every time, or a guard could
	 * reach txtNotaLiquidacao when it was never created.
	 */
	protected boolean mostrarNotaLiquidacao() {

		if (isMaiorIgual2011() && getTipoEsferaLogado().getTipoEsfera() == 1)
			return true;
			
		return false;
	}

	private long competenciaAtual = 0;
	private javax.swing.JPanel mainPanel = null;
	private JPanel cadPanel = null;
	private JScrollPane pnlScrollPane = null;
	private PnlDateChooser pnlDataPrestConta = null;
	private PnlDateChooser pnlDataBaixaPagamento = null;

	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	private JLabel lbl7 = null;
	
	private JTextField txtOrgaoUnidade = null;
	private JTextField txtAnoEmpenho = null;
	private JTextField txtNumeroEmpenho = null;
	private JTextField txtNumerosubempenho = null;
	private JTextField txtNotaLiquidacao = null;
}
