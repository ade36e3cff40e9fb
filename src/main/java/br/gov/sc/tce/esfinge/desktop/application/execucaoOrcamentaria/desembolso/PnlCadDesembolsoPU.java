/*
 * Swing form for entering or editing a disbursement (DesembolsoPlanoUnico) tied to a
 * PagamentoEmpenho. The user picks a ledger account through a list button and types a value. When
 * the chosen account's current-account type has code 5, a hidden bank panel is shown and bank,
 * agency, account and account type become required. The edit constructor copies the existing
 * record into the fields. validateField parses the bank text fields into fields that getDesembolso
 * then packs into a new bean, so validation has to run first for the bean to match the screen.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.desembolso;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DesembolsoPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.PagamentoEmpenho;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.PnlCelulaBanco;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PnlCadDesembolsoPU extends PnlInner implements IPnlCadDesembolsoPU {

	/**
	 * Payment the disbursement belongs to; getDesembolso always assigns it to the bean it builds.
	 */
	private PagamentoEmpenho pagamentoEmpenho;
	/**
	 * Existing record in edit mode; getDesembolso copies only its identifier and never returns
	 * this instance.
	 */
	private DesembolsoPlanoUnico desembolso;

	private JPanel pnlDesembolso;
	private JPanel pnlCadastro;
	private JScrollPane paneContent;
	private JTextField jtxtCodigoContaContabil;
	private JNumberTextField jtxtValorDesembolso;
	/**
	 * True when editing an existing disbursement; it picks the branch in carregarDados and
	 * getDesembolso and is passed to GenericPnlInit.
	 */
	private boolean isAlteracao;
	private JButtonListSelection btnListContaContabil;
	private JPanel pnlContaContabil;
	private JTextField jtxtContaContabil;
	// Conta bancária
	private PnlCelulaBanco ccBanco;
	/**
	 * Account chosen in the list, or taken from the record in edit mode; null until then, and
	 * validateField rejects null.
	 */
	private ContaContabilPlanoUnico contaContabil;
	private TipoContaBancaria tipoContaBancaria = null;
	/**
	 * Parsed bank values, filled by carregarDados and then overwritten by validateField from the
	 * text fields; getDesembolso reads them, and null means missing or unparseable.
	 */
	private Integer codBanco;
	private Integer agencia;
	private String conta;

	public PnlCadDesembolsoPU(FrmGeneric frmGeneric, PagamentoEmpenho pagamentoEmpenho) {
		super(frmGeneric);
		this.pagamentoEmpenho = pagamentoEmpenho;
		setAlteracao(false);
		initialize();
	}

	/**
	 * initialize must run before carregarDados, because carregarDados writes into text fields and
	 * the bank panel that the layout builds.
	 */
	public PnlCadDesembolsoPU(FrmGeneric frmGeneric, DesembolsoPlanoUnico desembolso) {
		super(frmGeneric);
		this.desembolso = desembolso;
		this.pagamentoEmpenho = desembolso.getPagamentoEmpenho();
		this.contaContabil = desembolso.getContaContabilPlanoUnico();
		setAlteracao(true);
		initialize();
		carregarDados();
	}

	@Override
	public void carregarDados() {
		if (isAlteracao) {
			getJtxtContaContabil().setText(desembolso.getContaContabilPlanoUnico().getNomeConta());
			getJtxtCodigoContaContabil().setText(desembolso.getContaContabilPlanoUnico().getCodigoFormatado());
			getJtxtValorDesembolso().setText(Util.formataCurrency(desembolso.getValorDesembolso()));

			ContaBancaria contaBancaria = null;
			// Bank details are loaded only for accounts whose current-account type code is 5;
			// other accounts keep the bank panel hidden.
			if (contaContabil.getTipoContaCorrente() != null && contaContabil.getTipoContaCorrente().getCodigo() == 5) {
				try {
					contaBancaria = new ContaBancaria(desembolso.getContaCorrente());
				} catch (SfingeBusinessException e1) {
					e1.printStackTrace();
				}

				// Each component is read in its own try, so a missing or non-numeric part leaves
				// only that field null and the remaining parts still load.
				try {
					codBanco = new Integer(contaBancaria.get(IConstantes.NUMERO_BANCO).toString());
					getCcBanco().getCct_txtCodBanco().setText(codBanco.toString());
				} catch (Exception e) {
					codBanco = null;
				}
				try {
					agencia = new Integer(contaBancaria.get(IConstantes.AGENCIA_BANCO).toString());
					getCcBanco().getCct_txtCodAgenciaBancaria().setText(agencia.toString());
				} catch (Exception e) {
					agencia = null;
				}
				try {
					conta = contaBancaria.get(IConstantes.CONTA_BANCO).toString().trim();
					getCcBanco().getCct_txtCodContaBancaria().setText(conta.toString());
				} catch (Exception e) {
					conta = null;
				}
				// The stored type code is turned back into a full TipoContaBancaria by a framework
				// action; the parameter must be added before executeAction so the action can see
				// it.
				Integer codigoTipoContaBancaria = null;
				try {
					if (contaBancaria == null) {
						throw new SfingeScreenException("NADA");
					}
					codigoTipoContaBancaria = new Integer(((TipoContaBancaria) contaBancaria.get(IConstantes.TIPO_CONTA_BANCO)).getCodigo());
					this.addParameter("codigoTipoContaBancaria", codigoTipoContaBancaria);
					ListTableRetornoOK r = (ListTableRetornoOK) this.executeAction("GET_TIPO_CONTA_BANCARIA_BY_CODIGO");
					List lst = (List) r.getListResults();
					// A null first element is turned into a SfingeScreenException, so it is only
					// logged and tipoContaBancaria keeps its previous value.
					if (lst.get(0) == null) {
						throw new SfingeScreenException("NADA");
					}
					tipoContaBancaria = (TipoContaBancaria) lst.get(0);
				} catch (SfingeScreenException e) {
					System.err.println("ERRO de carga do campo Conta Bancaria");
					e.printStackTrace();
				}
				getCcBanco().setVisible(true);
			}
		} else {
			clearFields();
		}
	}

	/**
	 * Builds the component tree; only the two data constructors call it.
	 */
	private void initialize() {
		this.add(getPaneContent());
	}

	/**
	 * Only the frame is set here, so this instance has no content pane until the panel is built
	 * some other way.
	 */
	public PnlCadDesembolsoPU(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	@Override
	public void postInitialize() {
	}

	@Override
	public GenericPnlInit getPnlInnerInit() {
		// Passes the include, alter, delete, cancel and new action names together with the current
		// edit flag.
		return new GenericPnlInit("INCLUIR_DESEMBOLSO_PU", "ALTERAR_DESEMBOLSO_PU", "EXCLUIR_DESEMBOLSO_PU", "CANCELAR_DESEMBOLSO", "NOVO_DESEMBOLSO", isAlteracao);
	}

	@Override
	public boolean isAlteracao() {
		return isAlteracao;
	}

	private JScrollPane getPaneContent() {
		if (paneContent == null) {
			paneContent = new JScrollPane(getPnlDesembolso(), javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return paneContent;
	}

	private JPanel getPnlDesembolso() {
		if (pnlDesembolso == null) {
			pnlDesembolso = new JPanel();
			pnlDesembolso.setLayout(new GridBagLayout());
			pnlDesembolso.add(this.getPnlCadastro());
		}
		return pnlDesembolso;
	}

	/**
	 * Builds the grid once: labels in column 0 and inputs in column 1, rows 0 to 2, with the
	 * account name and list button grouped in a nested panel. getCcBanco later adds row 3.
	 */
	private javax.swing.JPanel getPnlCadastro() {
		if (pnlCadastro == null) {

			javax.swing.JLabel jlblElencoContaPadrao = new javax.swing.JLabel(MessagesApplication.getString("PnlCadDesembolso.4"));
			@SuppressWarnings("unused")
			javax.swing.JLabel jlblJuros = new javax.swing.JLabel(MessagesApplication.getString("PnlCadDesembolso.1"));
			javax.swing.JLabel jlblCodigoContaContabil = new javax.swing.JLabel(MessagesApplication.getString("PnlCadDesembolso.2"));
			javax.swing.JLabel jlblValorDesembolso = new javax.swing.JLabel(MessagesApplication.getString("PnlCadDesembolso.3"));

			java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints cSec = new java.awt.GridBagConstraints();

			pnlCadastro = new javax.swing.JPanel();
			pnlContaContabil = new javax.swing.JPanel();

			pnlCadastro.setLayout(new java.awt.GridBagLayout());
			pnlContaContabil.setLayout(new java.awt.GridBagLayout());

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
			pnlCadastro.add(jlblElencoContaPadrao, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);

			// cSec keeps its default constraints, so the name field and the button sit side by
			// side in pnlContaContabil.
			pnlContaContabil.add(getJtxtContaContabil(), cSec);
			pnlContaContabil.add(getBtnListContaContabil(), cSec);

			pnlCadastro.add(pnlContaContabil, gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
			pnlCadastro.add(jlblCodigoContaContabil, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			pnlCadastro.add(getJtxtCodigoContaContabil(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
			pnlCadastro.add(jlblValorDesembolso, gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
			pnlCadastro.add(getJtxtValorDesembolso(), gridBagConstraints);


		}
		return pnlCadastro;
	}

	@Override
	public javax.swing.JTextField getJtxtCodigoContaContabil() {
		if (jtxtCodigoContaContabil == null) {
			jtxtCodigoContaContabil = new javax.swing.JTextField();
			jtxtCodigoContaContabil.setPreferredSize(new java.awt.Dimension(150, 20));
			jtxtCodigoContaContabil.setEditable(false);
			jtxtCodigoContaContabil.setBackground(java.awt.Color.white);
			jtxtCodigoContaContabil.setForeground(new java.awt.Color(102, 102, 102));
			jtxtCodigoContaContabil.setText("");
		}
		return jtxtCodigoContaContabil;
	}

	@Override
	public JNumberTextField getJtxtValorDesembolso() {
		if (jtxtValorDesembolso == null) {
			jtxtValorDesembolso = new JNumberTextField(4);
			jtxtValorDesembolso.setEnabled(true);
			jtxtValorDesembolso.setPreferredSize(new java.awt.Dimension(150, 20));
			jtxtValorDesembolso.setText("");
		}
		return jtxtValorDesembolso;
	}

	@Override
	public JButtonListSelection getBtnListContaContabil() {
		if (btnListContaContabil == null) {
			// The command string must stay equal to the one tested in recieveObjectFromTable and
			// deselectObjectFromTable, or the selection is never applied.
			btnListContaContabil = new JButtonListSelection(super.getListRequiredActionListener("LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU", new int[] { 80, 320, 200, 20 }), MessagesApplication.getString("PnlContaContabilCadastro.list.4.0"), "LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU");
		}
		return btnListContaContabil;
	}

	protected javax.swing.JTextField getJtxtContaContabil() {
		if (jtxtContaContabil == null) {
			jtxtContaContabil = new javax.swing.JTextField();
			jtxtContaContabil.setPreferredSize(new java.awt.Dimension(310, 20));
			jtxtContaContabil.setEditable(false);
			jtxtContaContabil.setBackground(java.awt.Color.white);
			jtxtContaContabil.setForeground(new java.awt.Color(102, 102, 102));
		}
		return jtxtContaContabil;
	}

	@Override
	public void enableComponents(boolean enable) {
		getBtnListContaContabil().setEnabled(enable);
		getCcBanco().getCct_txtCodAgenciaBancaria().setEnabled(enable);
		getCcBanco().getCct_txtCodBanco().setEnabled(enable);
		getCcBanco().getCct_txtCodContaBancaria().setEnabled(enable);
	}

	@Override
	public void editableComponents(boolean editable) {
	}

	@Override
	public void clearFields() {
		getJtxtContaContabil().setText("");
		getJtxtCodigoContaContabil().setText("");
		getJtxtValorDesembolso().setText("");
		getCcBanco().getCct_txtCodAgenciaBancaria().setText("");
		getCcBanco().getCct_txtCodBanco().setText("");
		getCcBanco().getCct_txtCodContaBancaria().setText("");
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU")) {
			contaContabil = (ContaContabilPlanoUnico) listTableObject;
			getJtxtCodigoContaContabil().setText(contaContabil.getCodigoFormatado());
			getJtxtContaContabil().setText(contaContabil.getNomeConta());
			// An empty selection at offset 0 puts the caret at the start, so a long account name
			// shows its beginning.
			getJtxtContaContabil().select(0, 0);
			if (contaContabil.getTipoContaCorrente() != null && contaContabil.getTipoContaCorrente().getCodigo() == 5) {
				getCcBanco().setVisible(true);
			} else {
				getCcBanco().setVisible(false);
			}
		}
		if (command.equals("LIST_TIPO_CONTA_BANCARIA")) {
			tipoContaBancaria = (TipoContaBancaria) listTableObject;
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		// Clearing the account also hides the bank panel, but codBanco, agencia, conta and
		// tipoContaBancaria keep whatever they held.
		if (command.equals("LIST_CONTA_CONTABIL_TIPO_DESEMBOLSO_PU")) {
			contaContabil = null;
			getJtxtCodigoContaContabil().setText("");
			getJtxtContaContabil().setText("");
			getCcBanco().setVisible(false);
		}
		if (command.equals("LIST_TIPO_CONTA_BANCARIA")) {
			tipoContaBancaria = null;
		}
	}

	@Override
	public boolean validateField() throws SfingeValidateException {
		try {
			codBanco = new Integer(getCcBanco().getCct_txtCodBanco().getText());
		} catch (NumberFormatException e) {
			codBanco = null;
		}
		try {
			agencia = new Integer(getCcBanco().getCct_txtCodAgenciaBancaria().getText());
		} catch (NumberFormatException e) {
			agencia = null;
		}
		// Only an exactly empty account text becomes null; a text made only of spaces passes this
		// check.
		conta = getCcBanco().getCct_txtCodContaBancaria().getText().equals("") ? null : getCcBanco().getCct_txtCodContaBancaria().getText();

		if (contaContabil == null) {
			throw new SfingeValidateException(20220L);
		}
		// Checks run in this order, so only the first missing bank item is reported.
		if (contaContabil.getTipoContaCorrente() != null && contaContabil.getTipoContaCorrente().getCodigo() == 5) {
			if (codBanco == null) {
				throw new SfingeValidateException(51315L, new String[] { "Banco" });
			}
			if (agencia == null) {
				throw new SfingeValidateException(51315L, new String[] { "Ag\u00eancia Banc\u00e1ria" });
			}
			if (conta == null) {
				throw new SfingeValidateException(51315L, new String[] { "Conta Corrente" });
			}
			if (tipoContaBancaria == null) {
				throw new SfingeValidateException(51315L, new String[] { "Tipo Conta Banc\u00e1ria" });
			}
		}
		return true;
	}

	@Override
	public void setDesembolso(DesembolsoPlanoUnico desembolso) {
		this.desembolso = desembolso;

	}

	@Override
	public void setAlteracao(boolean isAlteracao) {
		this.isAlteracao = isAlteracao;
	}

	@Override
	public PagamentoEmpenho getPagamentoEmpenho() {
		return pagamentoEmpenho;
	}

	@Override
	public void setPagamentoEmpenho(PagamentoEmpenho pagamentoEmpenho) {
		this.pagamentoEmpenho = pagamentoEmpenho;
	}

	@Override
	public DesembolsoPlanoUnico getDesembolso() throws SfingeValidateException {
		DesembolsoPlanoUnico desembolso = new DesembolsoPlanoUnico();
		if (isAlteracao) {
			desembolso.setIdentificador(this.desembolso.getIdentificador());
			desembolso.setPagamentoEmpenho(this.desembolso.getPagamentoEmpenho());
		}
		// Runs after the edit-mode copy, so the payment held by this panel is the one that ends up
		// in the bean.
		desembolso.setPagamentoEmpenho(pagamentoEmpenho);
		desembolso.setContaContabilPlanoUnico(contaContabil);
		try {
			// An empty or unparseable value field falls back to 0 instead of failing.
			desembolso.setValorDesembolso(getJtxtValorDesembolso().getNumber().doubleValue());
		} catch (Exception e) {
			desembolso.setValorDesembolso(0d);
		}
		desembolso.setCompetencia(super.getCompetenciaLiberada().getNumeroCompetencia());

		// Reads contaContabil without a null check, so validateField must have passed first.
		if (contaContabil.getTipoContaCorrente() != null && contaContabil.getTipoContaCorrente().getCodigo() == 5) {
			ContaBancaria contaBancaria = new ContaBancaria();
			try {
				// Bank code, agency and account are passed with widths 4, 6 and 10 using the
				// values validateField parsed. If any part is null the exception is only printed,
				// and the ContaBancaria keeps whatever state it had when it is turned into text.
				contaBancaria.setComponentes(Util.formataZeroEsquerda(codBanco.toString(), 4), Util.formataZeroEsquerda(agencia.toString(), 6), Util.formataEspacosEsquerda(conta, 10), tipoContaBancaria.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			desembolso.setContaCorrente(contaBancaria.toString());
		} else {
			desembolso.setContaCorrente("");
		}
		return desembolso;
	}

	@Override
	public void pocisionaFocusPosErro(long codigoErro) {
		// Only error 51263 moves focus, to the account list button; other codes leave the focus
		// where it is.
		if (codigoErro == 51263L) {
			getBtnListContaContabil().requestFocus();
		}

	}

	@Override
	public void pocisionaFocusInicial() {
	}

	/**
	 * Creates the bank panel on first use and adds it to pnlCadastro at column 1, row 3.
	 * pnlCadastro must already exist, which initialize guarantees for the two data constructors.
	 * It starts hidden and is shown only for accounts with type code 5.
	 */
	private PnlCelulaBanco getCcBanco() {
		if (ccBanco == null) {
			java.awt.GridBagConstraints gridBag = new java.awt.GridBagConstraints();
			gridBag.gridx = 1;
			gridBag.gridy = 3;
			gridBag.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBag.anchor = GridBagConstraints.WEST;
			ccBanco = new PnlCelulaBanco(this);
			ccBanco.makeLayout(0);
			ccBanco.setVisible(false);
			pnlCadastro.add(ccBanco, gridBag);
		}
		return ccBanco;
	}

}
