/*
 * The fields of the baixa por pagamento de restos a pagar screen, one row a field: the restos a
 * pagar's unidade orçamentária, year, empenho and subempenho (shown, not typed), the nota de
 * liquidação (a row only for the units that give it, see mostrarNotaLiquidacao), the date of the
 * baixa, the tipo de recurso antecipado (shown beside its list button), the date limit of the
 * prestação de contas and the value. Below them, the estornos of the baixa: the subclass builds
 * that box (initializeEstornoPagamentoRestosPagar) in the protected fields, while this panel is
 * being built, and the box is placed under the fields.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentacaoRestos;

import br.gov.sc.tce.esfinge.desktop.application.swingDefault.AbstractPanelSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public abstract class PnlCadBaixaRestosView extends AbstractPanelSave {

	private static final long serialVersionUID = 1L;

	private JTextField txtOrgaoUnidade = null;
	private JTextField txtAnoEmpenho = null;
	private JTextField txtNumeroEmpenho = null;
	private JTextField txtNumeroSubempenho = null;
	private JTextField txtNotaLiquidacao = null;
	private PnlDateChooser pnlDataBaixaPagam = null;
	private JTextField txtTpRecAntecip = null;
	private JButtonListSelection btnListTpRecAntecip = null;
	private PnlDateChooser pnlDataLimitePCont = null;
	private JNumberTextField txtVlrBaixaPagam = null;

	/** The box of the baixa's estornos and its parts, built by the subclass. */
	protected JPanel pnlEstornoPagamentoRestosPagar = null;
	protected JTableCompetencia jtblEstornoPagamentoRestosPagar = null;
	protected AbstractListTableModelCompetencia estornoPagamentoRestosPagarTableModelTableModel = null;
	protected JTextField jtxtIdEstornoPagamentoRestosPagar = null;
	protected JButton jbtnAbrirEstornoPagamentoRestosPagar = null;
	protected JScrollPane scrlPneTblEstornoPagamentoRestosPagar = null;

	public PnlCadBaixaRestosView(FrmGeneric frmGeneric) {
		super(frmGeneric);
		txtOrgaoUnidade = exibido();
		txtAnoEmpenho = exibido();
		txtNumeroEmpenho = exibido();
		txtNumeroSubempenho = exibido();
		txtNotaLiquidacao = new JLengthTextField(20);
		txtNotaLiquidacao.setPreferredSize(new Dimension(110, 20));
		GridBagConstraints cData = new GridBagConstraints();
		cData.insets = new Insets(0, 0, 0, 5);
		pnlDataBaixaPagam = new PnlDateChooser(cData);
		txtTpRecAntecip = new JTextField();
		txtTpRecAntecip.setPreferredSize(new Dimension(310, 20));
		txtTpRecAntecip.setEditable(false);
		btnListTpRecAntecip = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_RECURSO_ANTECIPADO",
			new int[] { 100, 400 }), "PnlMovimentacaoRestosCadastro.list.3.0", "LIST_TIPO_RECURSO_ANTECIPADO");
		pnlDataLimitePCont = new PnlDateChooser(cData);
		txtVlrBaixaPagam = new JNumberTextField(4);
		txtVlrBaixaPagam.setPreferredSize(new Dimension(145, 20));

		JPanel mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 5, 5, 5);
		c.anchor = GridBagConstraints.WEST;
		int linha = 0;
		linha = adiciona(mainPanel, c, linha, "3.1", txtOrgaoUnidade);
		linha = adiciona(mainPanel, c, linha, "3.2", txtAnoEmpenho);
		linha = adiciona(mainPanel, c, linha, "3.3", txtNumeroEmpenho);
		linha = adiciona(mainPanel, c, linha, "3.4", txtNumeroSubempenho);
		if (mostrarNotaLiquidacao())
			linha = adiciona(mainPanel, c, linha, "3.9", txtNotaLiquidacao);
		linha = adiciona(mainPanel, c, linha, "3.5", pnlDataBaixaPagam);
		JPanel pnlTpRecAntecip = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		pnlTpRecAntecip.add(txtTpRecAntecip);
		pnlTpRecAntecip.add(btnListTpRecAntecip);
		linha = adiciona(mainPanel, c, linha, "3.6", pnlTpRecAntecip);
		linha = adiciona(mainPanel, c, linha, "3.7", pnlDataLimitePCont);
		adiciona(mainPanel, c, linha, "3.8", txtVlrBaixaPagam);

		initializeEstornoPagamentoRestosPagar();
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		add(pnlEstornoPagamentoRestosPagar, BorderLayout.SOUTH);
	}

	/** Builds the box of the baixa's estornos in pnlEstornoPagamentoRestosPagar. */
	protected abstract void initializeEstornoPagamentoRestosPagar();

	/** A field that shows the restos a pagar, not typed. */
	private static JTextField exibido() {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(110, 20));
		campo.setEnabled(false);
		return campo;
	}

	/** The label PnlMovimentacaoRestosCadastro.label.N and its field on the row; the next row. */
	private static int adiciona(JPanel painel, GridBagConstraints c, int linha, String rotulo, Component campo) {
		c.gridy = linha;
		c.gridx = 0;
		painel.add(new JLabel(MessagesApplication.getString("PnlMovimentacaoRestosCadastro.label." + rotulo)), c);
		c.gridx = 1;
		painel.add(campo, c);
		return linha + 1;
	}

	/** Whether the nota de liquidação is given: by the estadual units from 2011 on. */
	protected boolean mostrarNotaLiquidacao() {
		return isMaiorIgual2011() && getTipoEsferaLogado().getTipoEsfera() == 1L;
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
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
		return txtNumeroSubempenho;
	}

	public JTextField getTxtNotaLiquidacao() {
		return txtNotaLiquidacao;
	}

	public PnlDateChooser getPnlDataBaixaPagam() {
		return pnlDataBaixaPagam;
	}

	public JTextField getTxtTpRecAntecip() {
		return txtTpRecAntecip;
	}

	public JButtonListSelection getBtnListTpRecAntecip() {
		return btnListTpRecAntecip;
	}

	public PnlDateChooser getPnlDataLimitePCont() {
		return pnlDataLimitePCont;
	}

	public JNumberTextField getTxtVlrBaixaPagam() {
		return txtVlrBaixaPagam;
	}
}
