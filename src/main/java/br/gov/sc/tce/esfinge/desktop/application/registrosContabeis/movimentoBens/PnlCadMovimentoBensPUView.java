/*
 * Builds the Swing widgets and layout for the asset movement form; behaviour comes from a subclass
 * that overrides the empty PnlInner methods here. The constructor runs initialize, which creates
 * the labels, text fields and type list button and makes the account and type fields read-only. It
 * then lays everything out in a GridBagLayout panel, places that panel in the centre of a
 * BorderLayout and reads the released competencia. getJrdoTipo creates the two period radio
 * buttons lazily, labelled with the start and end of the released competencia, and getPnlRadio
 * joins them into a ButtonGroup. formataCompetencia and formataMesAno turn numeric periods into
 * the Mon/year text that those labels and later comparisons use.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.movimentoBens;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PnlCadMovimentoBensPUView extends PnlInner{
	public JButtonListSelection getBtnListTpMovimento() {
		return btnListTpMovimento;
	}

	public JPanel getCadPanel() {
		return cadPanel;
	}

	/**
	 * Holds the released competencia number read at the end of initialize; it is 0 before that.
	 */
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

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public JPanel getPnlTpMovimento() {
		return pnlTpMovimento;
	}

	public JTextArea getTxaContaContabil() {
		return txaContaContabil;
	}

	public JTextField getTxtTpMovimento() {
		return txtTpMovimento;
	}

	public JNumberTextField getTxtValorMovimento() {
		return txtValorMovimento;
	}

	/**
	 * The account and type fields are filled by code, not typed into, and are shown in gray on
	 * white.
	 */
	private void componentRule() {
		Color colorGray = new Color(102, 102, 102);
		
		txaContaContabil.setEditable(false);
		txaContaContabil.setBackground(Color.white);
		txaContaContabil.setForeground(colorGray);
		txtTpMovimento.setEditable(false);
		txtTpMovimento.setBackground(Color.white);
		txtTpMovimento.setForeground(colorGray);
	}

	/**
	 * Metodo para posicionar todos os componentes da tela
	 */
	private JPanel componentPosition(){
		//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		//CAMPOS DE CADASTRO
		//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		//Guardar componentes
		GridBagLayout gridBagLayout = new GridBagLayout();		
		//em cada posicao continua do cadastro
		mainPanel = new JPanel(gridBagLayout);

		//Espaco entre os componentes
		Insets ins = new Insets(0, 0, 0, 0);
		// Each cell gets 5 pixels of space on the left, right and bottom, and none on top.
		ins.left = 5; ins.bottom = 5; ins.right = 5; ins.top = 0;

		//campos normais
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell and only gridx and gridy change, so the
		// insets and anchor set here apply to all cells.
		c.insets = ins;
		c.anchor = GridBagConstraints.LINE_START;

		//Label 1
		c.gridy = 0; c.gridx = 0;
		// Rows do not follow label numbers: label 1 pairs with the account (row 0), label 3 with
		// the type (row 1), label 2 with the period radios (row 2) and label 4 with the value (row
		// 3).
		mainPanel.add(lbl1, c);

		//Label 2
		c.gridy = 2; c.gridx = 0;
		mainPanel.add(lbl2, c);

		//Label 3
		c.gridy = 1; c.gridx = 0;
		mainPanel.add(lbl3, c);

		//Label 4
		c.gridy = 3; c.gridx = 0;
		mainPanel.add(lbl4, c);

		//Campo 1
		c.gridy = 0; c.gridx = 1;
		// The wrapped text area sits in a scroll pane that always shows a vertical bar and never a
		// horizontal one, so long account names wrap and scroll down instead of widening the form.
		JScrollPane jscpContaContabil = new JScrollPane(txaContaContabil, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		mainPanel.add(jscpContaContabil, c);

		//Campo 2
		c.gridy = 2; c.gridx = 1;
		mainPanel.add(this.getPnlRadio(), c);
		
		//Campo 3
		c.gridy = 3; c.gridx = 1;
		mainPanel.add(txtValorMovimento, c);

		//Espaco entre o campo do tipo de movimento e o botao
		Insets insSec = new Insets(0, 0, 0, 0);
		insSec.left = 0; insSec.bottom = 0; insSec.right = 5; insSec.top = 0;

		// Default constraints keep relative grid positions, so the type field and its list button
		// sit side by side, each followed by 5 pixels of space.
		GridBagConstraints cSec = new GridBagConstraints();
		cSec.insets = insSec;	

		//Posicao do tipo de movimento e botao
		c.gridy = 1; c.gridx = 1;
		// pnlTpMovimento must already exist; initializeOther ensures this by running earlier in
		// initialize.
		this.pnlTpMovimento.add(txtTpMovimento, cSec);
		this.pnlTpMovimento.add(btnListTpMovimento, cSec);
		mainPanel.add(pnlTpMovimento, c);

		return mainPanel;
	}
	/**
	 * Metodo para criar os outros componentes dessa tela
	 *
	 * @see initialize
	 */
	private void initializeOther(){
		pnlTpMovimento = new JPanel(new GridBagLayout());

		// This command string must equal the one the subclass checks in recieveObjectFromTable and
		// deselectObjectFromTable, or a selection from the list has no effect.
		btnListTpMovimento = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_MOVIMENTO_BENS", new int[]{200, 800}), "PnlMovimentoBensCadastro.list.1.0", "LIST_TIPO_MOVIMENTO_BENS");
	}
	
	/**
	 * Metodo para iniciar os campos de texto da tela
	 *
	 * @see initialize
	 */
	private void initializeText(){
		txaContaContabil = new JTextArea();
		txaContaContabil = new JLengthTextArea(100);
		// Two rows of 45 columns with line wrap fix the size of the account area.
		txaContaContabil.setRows(2);
		txaContaContabil.setColumns(45);
		txaContaContabil.setLineWrap(true);
		txtTpMovimento = new JTextField();
		// Fixed preferred sizes set the pixel widths GridBagLayout gives these fields; the type
		// field is wider because it shows both code and description.
		txtTpMovimento.setPreferredSize(new Dimension(310, 20));
		txtValorMovimento = new JNumberTextField(4);
		txtValorMovimento.setPreferredSize(new Dimension(145, 20));
	}
	/**
	 * Metodo para iniciar os labels da tela
	 *
	 * @see initialize
	 */
	private void initializeLabel(){
		// The label texts are looked up by key in MessagesApplication.
		lbl1 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.1"));
		lbl2 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.2"));
		lbl3 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.3"));
		lbl4 = new JLabel(MessagesApplication.getString("PnlMovimentoBensCadastro.label.4"));
	}
	/**
	 * Inicializar todos os componentes da tela
	 */
	private void initialize(){
		// Order matters here: componentRule and componentPosition use the fields and panels that
		// these three calls create, so these calls must run first.
		initializeLabel();
		initializeText();
		initializeOther();
		componentRule();
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.setLayout(new BorderLayout());
		// The finished grid panel fills the centre of this panel's BorderLayout.
		this.add(componentPosition(), BorderLayout.CENTER);
		// Reads the released competencia from the superclass after the widgets exist.
		competenciaAtual = super.getCompetenciaLiberada().getNumeroCompetencia();
	}
	/////////////////////////////////////////////////////////////////////
	// METODOS SOBRESCRITOS DE PnlInner
	/////////////////////////////////////////////////////////////////////
	/**
	 * Setar o valor recebido da listagem na variavel.
	 */
	
	public void recieveObjectFromTable(IListTableObject listTableObject, String command){

	}
	/**
	 * Descelecionar o objeto atualmente selecionado. Dependendo do
	 * parametro, e necessario verificar esta opcao para nao haver
	 * inconsistencia com o objeto selecionado.
	 */
	public void deselectObjectFromTable(String command){

	}
	/**
	 * Metodo para limpar todos os campos de texto da tela
	 */
	public void clearFields(){

	}
	/**
	 * Retorna as acoes que existirao no panel que encapsulara este panel
	 * que sera mostrado
	 */
	public GenericPnlInit getPnlInnerInit(){
		// The base class returns null; the subclass supplies the real GenericPnlInit.
		return null;
	}
	public PnlCadMovimentoBensPUView(FrmGeneric frmGeneric){
		// Java runs this class's field initializers after super returns and before initialize, so
		// the widgets that initialize creates are kept.
		super(frmGeneric);

		this.initialize();
	}
	//competencia atual liberada
	private long competenciaAtual = 0;
	//panel principal
	private JPanel mainPanel = null;
	//campos
	private JPanel cadPanel = null;
	private JPanel pnlTpMovimento = null;
	//labels
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	//campos
	private JTextArea txaContaContabil = null;
	private JTextField txtTpMovimento = null;
	private JNumberTextField txtValorMovimento = null;
	//botoes
	private JButtonListSelection btnListTpMovimento = null;

	/**
	 * Metodo nao usado
	 */
	public void editableComponents(boolean editable){

	}
	/**
	 * Habilita o botao de listagem e o valor; as opcoes de periodo ficam sempre desabilitadas.
	 */
	public void enableComponents(boolean enable){
		// Only the list button and the value field follow enable. The period radios are always
		// disabled here, and the type field stays non-editable because of componentRule.
		this.getBtnListTpMovimento().setEnabled(enable);
		this.getTxtValorMovimento().setEnabled(enable);
		this.getJrdoTipo()[0].setEnabled(false);
		this.getJrdoTipo()[1].setEnabled(false);
	}
	public void postInitialize(){
		
	}
	/*ATRIBUTOS*/
	private JRadioButton[] jrdoTipo = null;
	/**
	 * Stays null until getPnlRadio first runs during componentPosition; the subclass clearFields
	 * relies on it being set by then.
	 */
	private ButtonGroup buttonGroup = null;
	private JPanel jpnlRadio = null;
	private String mesAno = null;
	/**
	 * Creates the two radios on the first call and returns the same array afterwards, so every
	 * caller shares these buttons. Index 0 is labelled with the start of the released competencia
	 * and index 1 with its end; the subclass relabels them from a loaded record.
	 */
	public JRadioButton[] getJrdoTipo(){
		long competenciaAux = 0;
		if (null == jrdoTipo){
			jrdoTipo = new JRadioButton[2];
			jrdoTipo[0] = new JRadioButton(this.formataCompetencia(Util.getInicioCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia())));
			jrdoTipo[1] = new JRadioButton(this.formataCompetencia(Util.getFimCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia())));
		
		}
		return jrdoTipo;
	}
	/**
	 * Expects a number of at least six digits: the first four are the year and the next two the
	 * month, and fewer digits make substring throw StringIndexOutOfBoundsException. Months 01 to
	 * 12 map to Portuguese three-letter names, so a value whose digits begin 123407 gives
	 * Jul/1234; digits after the sixth are ignored.
	 */
	public String formataCompetencia(long data){
    	String strMes = null;
    	String strData = String.valueOf(data);
    	if (strData.substring(4,6).trim().equals("01")){
    		strMes = "Jan";
    	}else if (strData.substring(4,6).trim().equals("02")){
    		strMes = "Fev";
    	}else if (strData.substring(4,6).trim().equals("03")){
    		strMes = "Mar";
    	}else if (strData.substring(4,6).trim().equals("04")){
    		strMes = "Abr";
    	}else if (strData.substring(4,6).trim().equals("05")){
    		strMes = "Mai";
    	}else if (strData.substring(4,6).trim().equals("06")){
    		strMes = "Jun";
    	}else if (strData.substring(4,6).trim().equals("07")){
    		strMes = "Jul";
    	}else if (strData.substring(4,6).trim().equals("08")){
    		strMes = "Ago";
    	}else if (strData.substring(4,6).trim().equals("09")){
    		strMes = "Set";
    	}else if (strData.substring(4,6).trim().equals("10")){
    		strMes = "Out";
    	}else if (strData.substring(4,6).trim().equals("11")){
    		strMes = "Nov";
    	}else if (strData.substring(4,6).trim().equals("12")){
    		strMes = "Dez";
    	}
    	return strMes+"/"+strData.substring(0, 4);
	}
	/**
	 * Turns a yyyyMM int into label text by appending day 01 and calling formataCompetencia. A
	 * five-digit value first gets a leading zero. For example, 123407 becomes 12340701 and formats
	 * as Jul/1234.
	 */
	public String formataMesAno(int mesAno){
		String strData = String.valueOf(mesAno);
		if (strData.length() == 5){
			strData = "0" + strData;
		}
		strData = strData + ("01"); 
		return formataCompetencia(Long.parseLong(strData));
	}
    public JPanel getPnlRadio() {
        // Built once: the first call creates the group and the panel, and both radios join the
        // group. They sit in row 0, columns 0 and 1, each with horizontal weight 1 and 5 pixel
        // insets.
        if (jpnlRadio == null) {
                jpnlRadio = new JPanel(new GridBagLayout());
                buttonGroup = new ButtonGroup();
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.fill = GridBagConstraints.NONE;
                if (this.getJrdoTipo() != null){
                	constraints.anchor = GridBagConstraints.WEST;
                	buttonGroup.add(this.getJrdoTipo()[0]);
                	this.buildConstraints(constraints, 0, 0, 1, 1, 1, 0);
                	constraints.insets = new Insets(5, 5, 5, 5);
                    jpnlRadio.add(this.getJrdoTipo()[0], constraints);
                    constraints.anchor = GridBagConstraints.WEST;
                    buttonGroup.add(this.getJrdoTipo()[1]);
                    constraints.insets = new Insets(5, 5, 5, 5);
                    this.buildConstraints(constraints, 1, 0, 1, 1, 1, 0);
                    jpnlRadio.add(this.getJrdoTipo()[1], constraints);
                }
        }
        return jpnlRadio;
    }

    /**
     * Writes position, span and weights into the given constraints object in place, so later adds
     * that reuse it see these values too.
     */
    void buildConstraints(GridBagConstraints gbc,int gx, int gy, int gw, int gh, int wx, int wy){
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }
    public ButtonGroup getButtonGroup(){
    	return this.buttonGroup;
    }
}
