/*
 * Shows and edits one ineligibility record through a creditor panel, two date choosers and a type
 * selector, and builds a validated Inidoneidade from them. The alteracao flag sets the mode. In
 * edit mode, setForm copies the stored record into the fields, getInidoneidade keeps its
 * identifier, and the key fields are locked. In new mode, the fields and the stored record are
 * cleared. Selections from list selectors arrive through the PegaButtonList callbacks, routed by
 * command string.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoInidoneidade;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.PegaButtonList;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.PnlCredor;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PnlCadInidoneidade extends PnlInner implements PegaButtonList {

	private static final long serialVersionUID = 2062166286597277115L;

	private JPanel mainPanel = null;

	private PnlDateChooser pnlDataPublicacao;

	private PnlCredor pnlCredor;

	private JLabel lblDataPublicacao = null;
	private JLabel lblFimPrazoInidoneidade = null;
	/**
	 * This is the released competence number, read in postInitialize and stamped on every record
	 * that getInidoneidade builds. It stays 0 until postInitialize runs.
	 */
	private int competencia;
	/**
	 * This is the record being edited. It is the source of the identifier and of the values
	 * setForm shows, and clearFields sets it to null.
	 */
	private Inidoneidade inidoneidade;
	private PnlDateChooser pnlDataFimPrazoInidoneidade;
	private JLabel lblTipoInidoneidade;
	private PnlGenericListTable pnlTipoInidoneidade;
	/**
	 * The selected type is kept here because the list selector only shows its description.
	 * getInidoneidade reads this field, not the display.
	 */
	private TipoInidoneidade tipoInidoneidade;
	/**
	 * True when editing an existing record. setForm, protegeCamposChave, validarCompetencia,
	 * getInidoneidade and getPnlInnerInit all branch on it.
	 */
	private boolean alteracao;

	public PnlCadInidoneidade(FrmGeneric frmGeneric) {
		super(frmGeneric);
		this.add(this.getForm(), null);
	}

	public PnlCadInidoneidade(FrmGeneric frmGeneric, Inidoneidade inidoneidade) {
		this(frmGeneric);
		this.setInidoneidade(inidoneidade);
		// The mode must be set before setForm, so a non-null record fills the fields and a null
		// one leaves the form cleared.
		this.alteracao = inidoneidade != null ? true : false;
		this.setForm();
	}

	public void postInitialize() {
		this.competencia = super.getCompetenciaLiberada().getNumeroCompetencia();
	}

	public GenericPnlInit getPnlInnerInit() {

		// The five command names are the ones FrmCadInidoneidade.actionPerformed matches. They are
		// passed together with the current mode.
		return new GenericPnlInit("INCLUIR_INIDONEIDADE", "ALTERAR_INIDONEIDADE", "REMOVER_INIDONEIDADE", "CANCELAR_INIDONEIDADE", "NOVA_INIDONEIDADE", alteracao);
	}

	/**
	 * The type selector is not touched here: it stays enabled.
	 */
	public void enableComponents(boolean enable) {
		this.getPnlCredor().setEnabled(enable);
		this.getPnlDataPublicacao().setEnabled(enable);
		this.getPnlDataFimPrazoInidoneidade().setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
	}

	/**
	 * Besides blanking the fields and focusing the name field, this drops the stored record, so
	 * nothing of the previous record is left.
	 */
	public void clearFields() {
		this.getPnlCredor().clearFields();
		this.setTipoInidoneidade(null);
		this.getPnlDataPublicacao().clearDate();
		this.getPnlDataFimPrazoInidoneidade().clearDate();
		this.getPnlCredor().getTxtNomeCredor().requestFocus();
		this.setInidoneidade(null);
	}

	/**
	 * Keeps the stored type and the displayed description together. A null type shows an empty
	 * string.
	 */
	private void setTipoInidoneidade(TipoInidoneidade tipo) {
		this.tipoInidoneidade = tipo;
		if (tipo != null) {
			this.getPnlTipoInidoneidade().setValue(this.tipoInidoneidade.getDescricaoTipoInidoneidade());
		} else {
			this.getPnlTipoInidoneidade().setValue("");
		}
	}

	/**
	 * The command string says which selector sent the object. Unknown commands are ignored.
	 * deselectObjectFromTable mirrors this with null.
	 */
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_PESSOA_EMPENHO"))
			this.pnlCredor.setTipoPessoa((TipoPessoa) listTableObject);
		else if (command.equals("LIST_TIPO_INIDONEIDADE"))
			this.setTipoInidoneidade((TipoInidoneidade) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		if (command.equals("LIST_TIPO_PESSOA_EMPENHO"))
			this.pnlCredor.setTipoPessoa(null);
		else if (command.equals("LIST_TIPO_INIDONEIDADE"))
			this.setTipoInidoneidade(null);
	}

	/**
	 * The layout is built once. Row 0 holds the creditor panel across two columns, and rows 1 to 3
	 * hold label and field pairs. One GridBagConstraints is reused, so the insets set on row 1
	 * also apply to the rows below it.
	 */
	private JPanel getForm() {

		int linha = 0;

		if (this.mainPanel == null) {
			this.mainPanel = new JPanel();
			this.mainPanel.setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = linha;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			this.mainPanel.add(this.getPnlCredor(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = ++linha;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.insets = new Insets(2, 10, 2, 2);
			this.mainPanel.add(this.getLblDataPublicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha;
			this.mainPanel.add(this.getPnlDataPublicacao(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = ++linha;
			this.mainPanel.add(this.getLblDataFimPrazoInidoneidade(), gridBagConstraints);

			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = linha;
			this.mainPanel.add(this.getPnlDataFimPrazoInidoneidade(), gridBagConstraints);

			gridBagConstraints.gridx = 0;
			// This gives row 3 without advancing linha, since gridy already equals linha here.
			gridBagConstraints.gridy += 1;
			this.mainPanel.add(this.getLblTipoInidoneidade(), gridBagConstraints);

			gridBagConstraints.gridx = 1;
			this.mainPanel.add(this.getPnlTipoInidoneidade(), gridBagConstraints);
		}
		return this.mainPanel;
	}

	/**
	 * In edit mode this needs a stored record with a non-null person type. It always ends with
	 * protegeCamposChave, so the enabled state matches the mode.
	 */
	public void setForm() {

		if (this.alteracao) {
			this.tipoInidoneidade = inidoneidade.getTipoInidoneidade();
			this.getPnlCredor().getTxtNomeCredor().setText(inidoneidade.getNome());
			this.getPnlCredor().setTipoPessoa(inidoneidade.getTipoPessoa());
			// Person-type code 1 is shown through Util.formataCPF and code 2 through
			// Util.formataCGC. Any other code shows the raw number.
			if (inidoneidade.getTipoPessoa().getCodigoTipoPessoa() == 1)
				this.getPnlCredor().getTxtCicCredor().setText(Util.formataCPF(inidoneidade.getCodigoCicCredor()));
			else if (inidoneidade.getTipoPessoa().getCodigoTipoPessoa() == 2)
				this.getPnlCredor().getTxtCicCredor().setText(Util.formataCGC(inidoneidade.getCodigoCicCredor()));
			else
				this.getPnlCredor().getTxtCicCredor().setText("" + inidoneidade.getCodigoCicCredor());
			this.getPnlDataPublicacao().setDate(inidoneidade.getDataPublicacao());
			this.getPnlDataFimPrazoInidoneidade().setDate(inidoneidade.getDataFimPrazoInidoneidade());
			this.setTipoInidoneidade(inidoneidade.getTipoInidoneidade());
		} else {
			this.clearFields();
		}

		this.protegeCamposChave();

	}

	/**
	 * In edit mode the person-type button and the publication date are disabled. The CIC text
	 * field is disabled in both modes.
	 */
	protected void protegeCamposChave() {
		boolean habilita = !this.alteracao;
		this.getPnlCredor().getJbtnTipoPessoa().setEnabled(habilita);
		this.getPnlCredor().getTxtCicCredor().setEnabled(false);
		this.getPnlDataPublicacao().setEnabled(habilita);
	}

	private JLabel getLblDataPublicacao() {
		if (lblDataPublicacao == null) {
			lblDataPublicacao = new JLabel(MessagesApplication.getString("Inidoneidade02"));
			this.setRequiredLabel(lblDataPublicacao, true);
		}
		return lblDataPublicacao;
	}

	private JLabel getLblDataFimPrazoInidoneidade() {
		if (lblFimPrazoInidoneidade == null) {
			lblFimPrazoInidoneidade = new JLabel(MessagesApplication.getString("Inidoneidade04"));
		}
		return lblFimPrazoInidoneidade;
	}

	/**
	 * If an edited record's competence differs from the released one, for example 3 against 4,
	 * every button except Nova is disabled. A new record is never restricted.
	 */
	public void validarCompetencia() {

		int competencia = super.getCompetenciaLiberada().getNumeroCompetencia();
		if (this.alteracao && inidoneidade.getCompetencia() != competencia) {
			super.setNovaEnable(true);
			super.setAlterarEnable(false);
			super.setIncluirEnable(false);
			super.setCancelarEnable(false);
			super.setRemoverEnable(false);
		}

	}

	/**
	 * Maps a validation error code to the label to mark and the component to focus. Codes 51448
	 * and 51466 both point to the CIC field. Other codes leave the form unchanged.
	 */
	public void setFieldError(long codError) {
		if (codError == 51449) {
			this.setLabelError(this.getPnlCredor().getLblNomeCredor());
			this.getPnlCredor().getTxtNomeCredor().requestFocus();
		} else if (codError == 3001) {
			this.setLabelError(this.getPnlCredor().getLblTipoPessoa());
			this.getPnlCredor().getJbtnTipoPessoa().requestFocusBotao();
		} else if (codError == 51448 || codError == 51466) {
			this.setLabelError(this.getPnlCredor().getJlblCicCredor());
			this.getPnlCredor().getTxtCicCredor().requestFocus();
		} else if (codError == 51447) {
			this.setLabelError(this.getLblDataPublicacao());
			this.getPnlDataPublicacao().requestFocusBotao();
		}  else if (codError == 51450) {
			this.setLabelError(this.getLblTipoInidoneidade());
			this.getPnlTipoInidoneidade().requestFocusBotao();
		}
	}

	/**
	 * A new object is built on every call, and the identifier is copied only in edit mode. If
	 * validate() throws SfingeValidateException, the exception reaches FrmCadInidoneidade, which
	 * reports it and calls setFieldError.
	 */
	public Inidoneidade getInidoneidade() throws SfingeValidateException, Exception {

		Inidoneidade inidoneidade = new Inidoneidade();

		if (this.alteracao) {
			inidoneidade.setIdentificador(this.inidoneidade.getIdentificador());
		}
		inidoneidade.setCodigoCicCredor(new Long(this.getPnlCredor().getLongCicCredor()));
		inidoneidade.setTipoPessoa(this.getPnlCredor().getTipoPessoa());
		inidoneidade.setNome(this.getPnlCredor().getTxtNomeCredor().getText());
		inidoneidade.setCompetencia(competencia);
		inidoneidade.setDataPublicacao(this.getPnlDataPublicacao().getDate());
		inidoneidade.setDataFimPrazoInidoneidade(this.getPnlDataFimPrazoInidoneidade().getDate());

		// The unidade gestora comes from the logged-in context, not from any field on the form.
		inidoneidade.setUnidadeGestora(super.getUnidadeGestoraLogado());
		inidoneidade.setTipoInidoneidade(this.tipoInidoneidade);

		inidoneidade.validate();

		return inidoneidade;
	}

	public void setInidoneidade(Inidoneidade inidoneidade) {
		this.inidoneidade = inidoneidade;
	}

	public void setAlteracao(boolean alteracao) {
		this.alteracao = alteracao;
	}

	public PnlCredor getPnlCredor() {
		if (pnlCredor == null) {
			pnlCredor = new PnlCredor(this);
		}
		return pnlCredor;
	}

	public PnlDateChooser getPnlDataPublicacao() {
		if (pnlDataPublicacao == null) {
			pnlDataPublicacao = new PnlDateChooser();
			pnlDataPublicacao.getComponent(0).setFocusable(false);
		}
		return pnlDataPublicacao;
	}

	public PnlDateChooser getPnlDataFimPrazoInidoneidade() {
		if (pnlDataFimPrazoInidoneidade == null) {
			pnlDataFimPrazoInidoneidade = new PnlDateChooser();
			pnlDataFimPrazoInidoneidade.getComponent(0).setFocusable(false);
		}
		return pnlDataFimPrazoInidoneidade;
	}

	private JLabel getLblTipoInidoneidade() {
		if (lblTipoInidoneidade == null) {
			lblTipoInidoneidade = new JLabel(MessagesApplication.getString("Inidoneidade05"));
			this.setRequiredLabel(lblTipoInidoneidade, true);
		}
		return lblTipoInidoneidade;
	}

	private PnlGenericListTable getPnlTipoInidoneidade() {
		if (pnlTipoInidoneidade == null) {
			// The listener is registered for "LIST_TIPO_INIDONEIDADE" with column widths 300, 300
			// and 400. The same command comes back in recieveObjectFromTable.
			pnlTipoInidoneidade = new PnlGenericListTable(super.getListRequiredActionListener("LIST_TIPO_INIDONEIDADE", new int[] { 300, 300, 400 }), "Retorna os Tipos de Inidoneidade",
					"LIST_TIPO_INIDONEIDADE");
		}
		return pnlTipoInidoneidade;
	}

	/**
	 * These are PegaButtonList methods that hand out listeners from the inherited factories, so
	 * PnlCredor can wire its own list buttons.
	 */
	public ListRequiredActionListener getButtonList() {
		return super.getListRequiredActionListener();
	}

	public ListRequiredActionListener getButtonList(String action, int[] columnSize) {
		return super.getListRequiredActionListener(action, columnSize);
	}
}
