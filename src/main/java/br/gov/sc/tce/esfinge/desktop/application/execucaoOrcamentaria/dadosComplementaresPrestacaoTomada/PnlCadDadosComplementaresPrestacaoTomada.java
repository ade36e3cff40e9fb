/*
 * A Swing form panel that edits one DadosComplementaresPrestacaoTomada record tied to a
 * ProcessoPrestacaoTCE. It shows the process type and number read-only and lets the user enter
 * financial investment income, a counterpart type, a counterpart value and a counterpart
 * description. The constructor picks insert or edit mode by whether an existing record was passed,
 * and the components are then built lazily. postInitialize must run next: it reads the competence,
 * fills the fields and places focus. Selection callbacks keep tipoContrapartida current, and
 * getDadosComplementares later turns the field contents into a new bean.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DadosComplementaresPrestacaoTomada;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoContrapartida;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextArea;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PnlCadDadosComplementaresPrestacaoTomada extends PnlInner {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by obterCompetencia from the released competence and cast to int when the bean is
	 * built, so it stays 0 until postInitialize has run.
	 */
	public long numcompetencia = 0L;
	/**
	 * True while an existing record is being edited. It decides whether the id is copied, which
	 * branch carregarDados takes, and the last flag passed to GenericPnlInit.
	 */
	public boolean isAlteracao = false;

	private JPanel pnlDadosComplementares = null;

	private JPanel pnlCadastro = null;

	private JTextField jtxtTipoProcesso = null;
	private JButtonListSelection jbtnTipoProcesso = null;

	private JTextField jtxtNumeroProcesso = null;

	private JScrollPane scrollPanel = null;


	private JNumberTextField jtxtRendimentosAplicacoesFinanceiras = null;
	
	// Propriedades relativas a contrapartida
	private JTextField jtxtTipoContrapartida = null;
	private JButtonListSelection jbtnTipoContrapartida = null;
	private JNumberTextField jtxtValorContrapartida = null;
	private JLengthTextArea jtxaDescricaoContrapartida = null;
	private JScrollPane jscpDescricaoContrapartida = null;

	/**
	 * Record shown in edit mode; in insert mode it starts as an empty bean, and clearFields sets
	 * it to null.
	 */
	private DadosComplementaresPrestacaoTomada dadosComplementares = null;
	private ProcessoPrestacaoTCE processo;
	
	/**
	 * The counterpart type actually saved; getDadosComplementares reads this field, never the text
	 * field that displays it.
	 */
	private TipoContrapartida tipoContrapartida;

	public PnlCadDadosComplementaresPrestacaoTomada(
			FrmGeneric frmGeneric, 	ProcessoPrestacaoTCE processo,
			DadosComplementaresPrestacaoTomada dadosComplementares) {

		super(frmGeneric);

		this.processo = processo;

		// A non-null record means edit mode, so its competence is appended to the frame title;
		// carregarDados strips it again.
		if (dadosComplementares != null) {
			this.isAlteracao = true;
			this.dadosComplementares = dadosComplementares;
			this.tipoContrapartida = dadosComplementares.getTipoContrapartida();
			super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(), dadosComplementares.getCompetencia()));
		} else {
			this.isAlteracao = false;
			this.dadosComplementares = new DadosComplementaresPrestacaoTomada();
		}
		// Runs only after the mode fields are set, although none of the built components depend on
		// them.
		this.initialize();
	}
	

	private void initialize() {

		// Must come first: the getters create the input fields disabled, and this call enables
		// only the editable ones.
		habilitaDesabilitaCampos();

		add(getPnlDadosComplementares());
		// The scroll pane is built around the same inner panel, so that panel ends up inside its
		// viewport, with vertical scrolling only.
		add(getJScrollPanel(), null);
	}

	

	public JScrollPane getJScrollPanel() {
		if (scrollPanel == null) {
			scrollPanel = new JScrollPane(getPnlDadosComplementares(),
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return scrollPanel;
	}


	private JPanel getPnlDadosComplementares() {
		if (this.pnlDadosComplementares == null) {

			this.pnlDadosComplementares = new JPanel();
			this.pnlDadosComplementares.setLayout(new GridBagLayout());
			this.pnlDadosComplementares.add(getPnlCadastro());

		}
		return this.pnlDadosComplementares;
	}


	private JPanel getPnlCadastro() {

		if (this.pnlCadastro == null) {

			this.pnlCadastro = new JPanel();
			this.pnlCadastro.setLayout(new GridBagLayout());

			JLabel jlblTipoProcesso = new JLabel(MessagesApplication.getString("Processo.1"));

			JLabel jlblNumeroProcesso = new JLabel(MessagesApplication.getString("Processo.2"));
			
			JLabel jlblRendimentosAplicacoesFinanceiras = new JLabel(MessagesApplication.getString("PnlCadDadosComplementaresPrestacaoContasTCE.0"));  //$NON-NLS-1$
			JLabel jlblTipoContrapartida = new JLabel(MessagesApplication.getString("PnlCadDadosComplementaresPrestacaoContasTCE.1"));  //$NON-NLS-1$
			JLabel jlblValorContrapartida = new JLabel(MessagesApplication.getString("PnlCadDadosComplementaresPrestacaoContasTCE.2"));  //$NON-NLS-1$
			JLabel jlblDescricaoContrapartida = new JLabel(MessagesApplication.getString("PnlCadDadosComplementaresPrestacaoContasTCE.3"));  //$NON-NLS-1$

			// One constraints object is reused for every cell; GridBagLayout keeps its own copy on
			// each add, so changing gridx and gridy afterwards does not move cells already placed.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridwidth = 1;

			// Row counter. The post-increment on the last cell of each row starts the next row: 0
			// process type, 1 process number, 2 income, 3 counterpart type, 4 counterpart value, 5
			// description.
			int linha = 0;
			
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;
			pnlCadastro.add(jlblTipoProcesso, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha;
			pnlCadastro.add(getJtxtTipoProcesso(), gridBagConstraints);

			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = linha++;
			pnlCadastro.add(getJbtnTipoProcesso(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;
			this.pnlCadastro.add(jlblNumeroProcesso, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha++;
			this.pnlCadastro.add(getJtxtNumeroProcesso(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;						
			this.pnlCadastro.add(jlblRendimentosAplicacoesFinanceiras, gridBagConstraints);

			gridBagConstraints.gridx = 1;	
			gridBagConstraints.gridy = linha++;					
			this.pnlCadastro.add(getJtxtRendimentosAplicacoesFinanceiras(),gridBagConstraints);
						
			// Itens de contrapartida
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;
			this.pnlCadastro.add(jlblTipoContrapartida, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha;
			this.pnlCadastro.add(this.getJtxtTipoContrapartida(),gridBagConstraints);
			
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = linha++;
			this.pnlCadastro.add(this.getJbtnTipoContrapartida(),gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;						
			this.pnlCadastro.add(jlblValorContrapartida, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha++;
			this.pnlCadastro.add(this.getJtxtValorContrapartida(),gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;			
			this.pnlCadastro.add(jlblDescricaoContrapartida, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha;
			this.pnlCadastro.add(this.getJscpDescricaoContrapartida(),gridBagConstraints);
		}

		return this.pnlCadastro;
	}


	/**
	 * The mode flag is read at call time, so after habilitaChave or desabilitaChave the returned
	 * setup reflects the current mode.
	 */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit(
				true, 
				true, 
				true,
				false, 
				true, 
				true, 
				"INCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE",
				"ALTERAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE",
				"EXCLUIR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", 
				"",
				"CANCELAR_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE",
				"NOVO_DADOS_COMPLEMENTARES_PRESTACAO_CONTAS_TCE", 
				this.isAlteracao);
	}


	/**
	 * Order matters: the competence is loaded before anything can build a bean from
	 * numcompetencia, and posicionaFocus(0) sends the first focus to the counterpart type button.
	 */
	public void postInitialize() {
		obterCompetencia();
		carregarDados();
		posicionaFocus(0);
	}


	public void obterCompetencia(){
		numcompetencia = super.getCompetenciaLiberada().getNumeroCompetencia();
	}

	/**
	 * Maps a validation error code to the field to focus. Zero, negative values and 51499 go to
	 * the counterpart type button, 51516 to the value and 51517 to the description; any other code
	 * leaves focus where it is.
	 */
	public void posicionaFocus(long codigoErro) {

		if (codigoErro <= 0 || codigoErro == 51499) {
			this.getJbtnTipoContrapartida().requestFocusBotao();
		} else if (codigoErro == 51516) { //Valor Contrapartida
			this.getJtxtValorContrapartida().requestFocus();
		} else if (codigoErro == 51517) { //Descricao Contrapartida
			this.getJtxaDescricaoContrapartida().requestFocus();
		} 
	}
	

	/**
	 * Builds a fresh bean on every call instead of changing the stored record. The id is copied
	 * only in edit mode, so an insert carries no id. When isConsiste is true, validate may throw
	 * SfingeValidateException.
	 */
	public DadosComplementaresPrestacaoTomada getDadosComplementares(boolean isConsiste) throws SfingeValidateException {

		DadosComplementaresPrestacaoTomada dadosComplementares = new DadosComplementaresPrestacaoTomada();
		if (this.isAlteracao) {
			dadosComplementares.setId(this.dadosComplementares.getId());			
		}
		dadosComplementares.setProcesso(this.processo);

		try {
			// If the text cannot be parsed, either exception is caught and the income is stored as
			// 0 rather than stopping the save.
			dadosComplementares.setRendimentosAplicacoesFinanceiras(this.getJtxtRendimentosAplicacoesFinanceiras().getNumber().doubleValue());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			dadosComplementares.setRendimentosAplicacoesFinanceiras(0D);
		} catch (ParseException e) {
			e.printStackTrace();
			dadosComplementares.setRendimentosAplicacoesFinanceiras(0D);
		}
		
		// Informações de contrapartida
		dadosComplementares.setTipoContrapartida(tipoContrapartida);
				
		try {
			// Same fallback as the income: text that cannot be parsed is stored as a value of 0.
			dadosComplementares.setValorContrapartida(this.getJtxtValorContrapartida().getNumber().doubleValue());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			dadosComplementares.setValorContrapartida(0D);
		} catch (ParseException e) {
			e.printStackTrace();
			dadosComplementares.setValorContrapartida(0D);
		}		
		dadosComplementares.setDescricaoContrapartida(this.getJtxaDescricaoContrapartida().getText());
			
		// The long competence number is narrowed to int for the bean.
		dadosComplementares.setCompetencia((int) this.numcompetencia);
		
		if (isConsiste)
			dadosComplementares.validate();

		return dadosComplementares;
	}



	/**
	 * Process fields are filled in both modes. Insert mode then clears the inputs and returns
	 * early; edit mode copies the record into the fields.
	 */
	public void carregarDados() {

		if (this.processo != null) {

			this.getJtxtTipoProcesso().setText(processo.getTipoProcesso().getDescricao());
			this.getJtxtNumeroProcesso().setText(processo.getNumeroProcesso());
		}

		if (this.isAlteracao == false) {

			this.clearFields();
			return;
		}

		if (this.dadosComplementares != null && this.isAlteracao == true) {

			// Removes the competence the constructor appended to the title.
			super.getFrmGeneric().setTitle(
					Util.retiraTituloCompetencia(super.getFrmGeneric()
							.getTitle()));
									
			getJtxtRendimentosAplicacoesFinanceiras().setText(Util.formataCurrency(this.dadosComplementares.getRendimentosAplicacoesFinanceiras()));

			if (this.dadosComplementares.getTipoContrapartida() != null) {
			
				// Displays the type as code and description joined by a dash; with no type the
				// field is left blank.
				getJtxtTipoContrapartida().setText(
						this.dadosComplementares.getTipoContrapartida().getCodigo() + "-"
						+ this.dadosComplementares.getTipoContrapartida().getDescricao());
			} else
				getJtxtTipoContrapartida().setText("");
									
			getJtxtValorContrapartida().setText(Util.formataCurrency(this.dadosComplementares.getValorContrapartida()));
			getJtxaDescricaoContrapartida().setText(this.dadosComplementares.getDescricaoContrapartida());		
			
		} else {

			getJtxtRendimentosAplicacoesFinanceiras().setText("");
			getJtxtTipoContrapartida().setText("");			
			getJtxtValorContrapartida().setText("");
			getJtxaDescricaoContrapartida().setText("");
		}

	}


	/**
	 * Switches the panel to insert mode and removes the competence from the title.
	 */
	public void habilitaChave() {
		super.getFrmGeneric().setTitle(Util.retiraTituloCompetencia(super.getFrmGeneric().getTitle()));
		this.isAlteracao = false;		
	}


	/**
	 * Returns to edit mode and puts the competence back in the title; dadosComplementares must be
	 * non-null here, because its competence is read.
	 */
	public void desabilitaChave() {
		super.getFrmGeneric().setTitle(Util.formataTituloCompetencia(super.getFrmGeneric().getTitle(),
				this.dadosComplementares.getCompetencia()));
		this.isAlteracao = true;
	}


	/**
	 * Empty: enabled state is set once in habilitaDesabilitaCampos and not changed per action.
	 */
	public void enableComponents(boolean enable) {

	}

 
	public void editableComponents(boolean editable) {

	}


	/**
	 * Process data and the type text field stay disabled because they are filled by code only; the
	 * type is chosen through its list button.
	 */
	private void habilitaDesabilitaCampos() {
		
		getJtxtTipoProcesso().setEnabled(false);
		getJbtnTipoProcesso().setEnabled(false);
		getJtxtNumeroProcesso().setEnabled(false);
		getJtxtTipoContrapartida().setEnabled(false);
		
		getJtxtRendimentosAplicacoesFinanceiras().setEnabled(true);
		getJtxtValorContrapartida().setEnabled(true);
		getJtxaDescricaoContrapartida().setEnabled(true);
	}
	

	/**
	 * Callback for list selections. Only LIST_TIPO_CONTRAPARTIDA is handled and any other command
	 * is ignored. The object is cast to TipoContrapartida, and select(0,0) puts the caret at the
	 * start so the start of the text is visible.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		
		if (command.equals("LIST_TIPO_CONTRAPARTIDA")) {			
			this.tipoContrapartida = (TipoContrapartida) listTableObject;
			this.getJtxtTipoContrapartida().setText(this.tipoContrapartida.getId()+"-"+this.tipoContrapartida.getDescricao());
			this.getJtxtTipoContrapartida().select(0,0);
		}
	}
	
	
	/**
	 * Clears the text and the stored type together, so the next bean built carries a null type.
	 */
	public void deselectObjectFromTable(String command) {
		
		if (command.equals("LIST_TIPO_CONTRAPARTIDA")) {	
			this.getJtxtTipoContrapartida().setText("");
			this.tipoContrapartida = null;
					 
		} 
	}
	
	/**
	 * intTipo 0 returns the competence start date; any other value returns the end date. Both are
	 * formatted by Util.formataDataAAAAMMDD.
	 */
	public String getDataCompetencia(int intTipo) throws SfingeValidateException {

		if (intTipo == 0)
			return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada()
					.getInicioCompetencia());

		return Util.formataDataAAAAMMDD(super.getCompetenciaLiberada()
				.getFinalCompetencia());
	}


	/**
	 * Clears only the editable fields, not the process fields, and drops the record and selected
	 * type so stale data is not reused.
	 */
	public void clearFields() {

		getJtxtTipoContrapartida().setText("");
		getJtxtRendimentosAplicacoesFinanceiras().setText("");

		getJtxaDescricaoContrapartida().setText("");
		getJtxtValorContrapartida().setText("");

		this.dadosComplementares = null;
		this.tipoContrapartida = null;
	}


	/**
	 * After the superclass removes the children, listeners and children are also removed from the
	 * nested containers and the scroll pane.
	 */
	public void removeAll() {
		super.removeAll();
		SwingUtils.removeAllListeners(this);
		SwingUtils.removeAllListeners(this.getPnlDadosComplementares());
		SwingUtils.removeAllListeners(this.getJScrollPanel());
		SwingUtils.removeAllListeners(this.getPnlCadastro());
		
		this.getPnlDadosComplementares().removeAll();
		this.getJScrollPanel().removeAll();
		this.getPnlCadastro().removeAll();
	}

	
	

	public JTextField getJtxtTipoProcesso() {
		if (this.jtxtTipoProcesso == null) {
			this.jtxtTipoProcesso = new JTextField();
			this.jtxtTipoProcesso.setEnabled(false);
			this.jtxtTipoProcesso.setPreferredSize(new Dimension(240, 20));
			this.jtxtTipoProcesso.setText(""); //$NON-NLS-1$
		}
		return this.jtxtTipoProcesso;
	}

	
	public JButtonListSelection getJbtnTipoProcesso() {
		if (this.jbtnTipoProcesso == null) {
			// The list action passes two widths, 200 and 800, and the command
			// LIST_TIPO_PROCESSO_PRESTACAO_TCE, which recieveObjectFromTable does not handle.
			this.jbtnTipoProcesso = new JButtonListSelection(super.getListRequiredActionListener("LIST_TIPO_PROCESSO_PRESTACAO_TCE", new int[] {200, 
	                  	800}),"Lista de Tipo Processo","LIST_TIPO_PROCESSO_PRESTACAO_TCE");
		}
		return this.jbtnTipoProcesso;
	}


	public JTextField getJtxtNumeroProcesso() {
		if (this.jtxtNumeroProcesso == null) {
			this.jtxtNumeroProcesso = new JTextField();
			this.jtxtNumeroProcesso.setEnabled(false);
			this.jtxtNumeroProcesso.setPreferredSize(new Dimension(240, 20));
			this.jtxtNumeroProcesso.setText(""); //$NON-NLS-1$
		}
		return this.jtxtNumeroProcesso;
	}


	public JButtonListSelection getJbtnTipoContrapartida() {
		if (this.jbtnTipoContrapartida == null) {
			// The command string must match the one recieveObjectFromTable and
			// deselectObjectFromTable test, or a selection will not reach tipoContrapartida.
			this.jbtnTipoContrapartida = new JButtonListSelection(super
					.getListRequiredActionListener("LIST_TIPO_CONTRAPARTIDA", new int[] { 200, 800 }),
					"Lista de Tipo Contrapartida", "LIST_TIPO_CONTRAPARTIDA");
		}
		return this.jbtnTipoContrapartida;
	} 

	
	public JNumberTextField getJtxtValorContrapartida() {
		if (this.jtxtValorContrapartida == null) {
			// Created disabled; habilitaDesabilitaCampos enables it during initialize.
			this.jtxtValorContrapartida = new JNumberTextField(4);								
			this.jtxtValorContrapartida.setEnabled(false);
			this.jtxtValorContrapartida.setPreferredSize(new Dimension(120, 20));
			this.jtxtValorContrapartida.setText("");
		}
		return this.jtxtValorContrapartida;
	} 

	
	
	public JNumberTextField getJtxtRendimentosAplicacoesFinanceiras() {
		if (this.jtxtRendimentosAplicacoesFinanceiras == null) {
			// Created disabled like the counterpart value, then enabled in
			// habilitaDesabilitaCampos.
			this.jtxtRendimentosAplicacoesFinanceiras = new JNumberTextField(4);								
			this.jtxtRendimentosAplicacoesFinanceiras.setEnabled(false);
			this.jtxtRendimentosAplicacoesFinanceiras.setPreferredSize(new Dimension(120, 20));
			this.jtxtRendimentosAplicacoesFinanceiras.setText("");
		}
		return this.jtxtRendimentosAplicacoesFinanceiras;
	} 

	
	private JScrollPane getJscpDescricaoContrapartida() {
		if (this.jscpDescricaoContrapartida == null) {
			// Makes sure the text area exists before it is wrapped; the vertical scrollbar is
			// always shown, and long lines wrap instead of scrolling sideways.
			this.jtxaDescricaoContrapartida = this.getJtxaDescricaoContrapartida();
			this.jscpDescricaoContrapartida = new JScrollPane(
					this.jtxaDescricaoContrapartida, 
					JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return this.jscpDescricaoContrapartida;
	}

	
	public JLengthTextArea getJtxaDescricaoContrapartida() {
		if (this.jtxaDescricaoContrapartida == null) {
			// Four rows by thirty columns with line wrap, so its preferred size stays fixed while
			// longer text scrolls vertically.
			this.jtxaDescricaoContrapartida = new JLengthTextArea(640);
			this.jtxaDescricaoContrapartida.setRows(4);
			this.jtxaDescricaoContrapartida.setColumns(30);
			this.jtxaDescricaoContrapartida.setLineWrap(true);
			this.jtxaDescricaoContrapartida.setEnabled(false);
			this.jtxaDescricaoContrapartida.setText("");
		}
		return this.jtxaDescricaoContrapartida;
	} 

	public JTextField getJtxtTipoContrapartida() {
		if (this.jtxtTipoContrapartida == null) {
			this.jtxtTipoContrapartida = new JTextField();
			// Disabled for good; its text is set only by the selection callbacks and by
			// carregarDados.
			this.jtxtTipoContrapartida.setEnabled(false);
			this.jtxtTipoContrapartida.setPreferredSize(new Dimension(240, 20));
			this.jtxtTipoContrapartida.setText(""); //$NON-NLS-1$
		}
		return this.jtxtTipoContrapartida;
	} 
	


	/**
	 * Changes only the saved type, not the text shown in the type field.
	 */
	public void setTipoContrapartida(TipoContrapartida tipoContrapartida) {
		this.tipoContrapartida = tipoContrapartida;
	}


	/**
	 * Replaces the record without changing isAlteracao or the displayed fields; carregarDados must
	 * run again for the fields to show it.
	 */
	public void setDadosComplementares(
			DadosComplementaresPrestacaoTomada dadosComplementares) {
		this.dadosComplementares = dadosComplementares;
	}
	
	
	
}
