/*
 * The receita arrecadada screen's panel: the month of the collection (one of the two months of
 * the competência), the especificação da receita, the optional tipo de dedução, and the
 * destination of the resource: indicador de uso, grupo de fontes, especificação da fonte and, from
 * 200701, the detalhamento da destinação. Each coded value is picked in its list dialog and shown
 * beside its list button. validateField throws the code of the first missing value, which
 * sendCursorToInvalidField turns into a focus move; loadFormToObject builds a new record, with the
 * shown record's identificador when it alters one. The shown record and the one last saved
 * (restored on cancel) are kept apart: clearFields leaves none shown, for a new record.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.receitaArrecadada;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ReceitaArrecadada;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.swingDefault.PanelObjectSave;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PnlCadReceitaArrecadada extends PnlInner implements PanelObjectSave {

	private static final long serialVersionUID = 1L;

	/** The lists of the coded values, in the order of the rows below the month's. */
	private static final String[] LISTAS = { "LIST_ESPECIFICACAO_RECEITA", "LIST_TIPO_DEDUCAO_RECEITA",
		"LIST_INDICADOR_USO", "LIST_GRUPO_FONTE_RECURSO", "LIST_ESPECIFICACAO_FONTE_RECURSO",
		"LIST_DETALHAMENTO_DESTINACAO_RECURSO" };
	/** Each list's label and list dialog title keys (PnlReceitaArrecadadaCadastro.label.N, .list.N.0). */
	private static final String[] ROTULOS = { "5", "10", "2", "4", "3", "6" };
	private static final String[] TITULOS = { "1", "6", "2", "4", "3", "5" };
	/** The code of the missing value of each list (none for the optional tipo de dedução), then of the month. */
	private static final long[] MENSAGENS = { 20480L, 0L, 20490L, 20500L, 20510L, 20520L };
	private static final long MSG_SEM_MES = 20470L;
	/** The competência from which the detalhamento da destinação is given. */
	private static final int COMPETENCIA_DETALHAMENTO = 200701;

	private final JRadioButton[] jrdoMes = new JRadioButton[2];
	private final ButtonGroup grpMes = new ButtonGroup();
	private final JTextField[] txtValores = new JTextField[LISTAS.length];
	private final JButtonListSelection[] btnListas = new JButtonListSelection[LISTAS.length];
	/** The values picked, index by index with LISTAS. */
	private final IListTableObject[] valores = new IListTableObject[LISTAS.length];

	/** The record shown; null for a new one. */
	private ReceitaArrecadada receitaarrecadada = null;
	/** The record last loaded or saved, shown again on cancel. */
	private ReceitaArrecadada oldReceitaarrecadada = null;
	private int competencia = 0;

	public PnlCadReceitaArrecadada(FrmCadReceitaArrecadada frmCadReceitaArrecadada) {
		super(frmCadReceitaArrecadada);
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 5, 5, 5);
		c.anchor = GridBagConstraints.LINE_START;
		JPanel pnlMes = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		for (int i = 0; i < jrdoMes.length; i++) {
			jrdoMes[i] = new JRadioButton();
			grpMes.add(jrdoMes[i]);
			pnlMes.add(jrdoMes[i]);
		}
		c.gridy = 0;
		c.gridx = 0;
		mainPanel.add(new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.1")), c);
		c.gridx = 1;
		mainPanel.add(pnlMes, c);
		for (int i = 0; i < LISTAS.length; i++) {
			txtValores[i] = new JTextField();
			txtValores[i].setPreferredSize(new Dimension(360, 20));
			txtValores[i].setEditable(false);
			btnListas[i] = new JButtonListSelection(super.getListRequiredActionListener(LISTAS[i], new int[] { 200, 800 }),
				"PnlReceitaArrecadadaCadastro.list." + TITULOS[i] + ".0", LISTAS[i]);
			JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			linha.add(txtValores[i]);
			linha.add(btnListas[i]);
			c.gridy = i + 1;
			c.gridx = 0;
			mainPanel.add(new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label." + ROTULOS[i])), c);
			c.gridx = 1;
			mainPanel.add(linha, c);
		}
		btnListas[LISTAS.length - 1].setEnabled(exigeDetalhamento());
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		mostraMeses(getCompetenciaLiberada().getNumeroCompetencia());
	}

	/** Whether the released competência gives the detalhamento da destinação. */
	private boolean exigeDetalhamento() {
		return getCompetenciaLiberada().getNumeroCompetencia() >= COMPETENCIA_DETALHAMENTO;
	}

	/** The two months of the competência as the month choices, none chosen. */
	private void mostraMeses(long competencia) {
		int[] meses = { (int) (Util.getInicioCompetencia(competencia) / 100), (int) (Util.getFimCompetencia(competencia) / 100) };
		grpMes.clearSelection();
		for (int i = 0; i < jrdoMes.length; i++) {
			jrdoMes[i].setText(Util.formataMesAno(meses[i]));
			jrdoMes[i].setActionCommand(String.valueOf(meses[i]));
		}
	}

	public ReceitaArrecadada getReceitaarrecadada() {
		return receitaarrecadada;
	}

	/** Shows the record (null for a new one) and keeps it for cancel. */
	public void setReceitaarrecadada(ReceitaArrecadada receitaarrecadada) {
		this.receitaarrecadada = receitaarrecadada;
		this.oldReceitaarrecadada = receitaarrecadada;
		loadObjectToForm();
	}

	public void setOldReceitaarrecadada(ReceitaArrecadada oldReceitaarrecadada) {
		this.oldReceitaarrecadada = oldReceitaarrecadada;
	}

	public Object getMainObject() {
		return receitaarrecadada;
	}

	public void setMainObject(Object mainObject) {
		setReceitaarrecadada((ReceitaArrecadada) mainObject);
	}

	/** A receita arrecadada belongs to no other record. */
	public Object getReferenceObject() {
		return null;
	}

	public void setReferenceObject(Object referenceObject) {
	}

	public long getCompetencia() {
		return competencia;
	}

	/** The record the manager saved becomes the one shown and the one cancel returns to. */
	public void completeSaveProcess(Object savedObject, long messageCode) {
		setReceitaarrecadada((ReceitaArrecadada) savedObject);
	}

	/** In order: the month, then each value but the tipo de dedução (the detalhamento from 200701). */
	public boolean validateField() throws SfingeValidateException {
		if (grpMes.getSelection() == null)
			throw new SfingeValidateException(MSG_SEM_MES);
		for (int i = 0; i < LISTAS.length; i++)
			if (MENSAGENS[i] != 0 && valores[i] == null && (i < LISTAS.length - 1 || exigeDetalhamento()))
				throw new SfingeValidateException(MENSAGENS[i]);
		return true;
	}

	public void sendCursorToInvalidField(long messageCode) {
		if (messageCode == MSG_SEM_MES)
			jrdoMes[0].requestFocus();
		for (int i = 0; i < LISTAS.length; i++)
			if (MENSAGENS[i] == messageCode)
				btnListas[i].requestFocusBotao();
	}

	/** A new record from the fields, stamped with the released competência. */
	public Object loadFormToObject() {
		ReceitaArrecadada novo = new ReceitaArrecadada();
		if (receitaarrecadada != null)
			novo.setIdentificador(receitaarrecadada.getIdentificador());
		novo.setAnomes(Integer.parseInt(grpMes.getSelection().getActionCommand()));
		novo.setEspecificacaoreceita((EspecificacaoReceita) valores[0]);
		novo.setTipoDeducaoReceita((TipoDeducaoReceita) valores[1]);
		novo.setIndicadoruso((IndicadorUso) valores[2]);
		novo.setGrupofontesrecurso((GrupoFontesRecursos) valores[3]);
		novo.setEspecificacaofonterecurso((EspecificacaoFonteRecurso) valores[4]);
		novo.setDetalhamentoDestinacaoRecurso((DetalhamentoDestinacaoRecurso) valores[5]);
		novo.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		return novo;
	}

	/** Shows the record held, its months those of its competência. */
	public void loadObjectToForm() {
		limpaCampos();
		if (receitaarrecadada == null)
			return;
		competencia = receitaarrecadada.getCompetencia();
		mostraMeses(competencia);
		for (int i = 0; i < jrdoMes.length; i++)
			jrdoMes[i].setSelected(jrdoMes[i].getActionCommand().equals(String.valueOf(receitaarrecadada.getAnomes())));
		mostraValor(0, receitaarrecadada.getEspecificacaoreceita());
		mostraValor(1, receitaarrecadada.getTipoDeducaoReceita());
		mostraValor(2, receitaarrecadada.getIndicadoruso());
		mostraValor(3, receitaarrecadada.getGrupofontesrecurso());
		mostraValor(4, receitaarrecadada.getEspecificacaofonterecurso());
		mostraValor(5, receitaarrecadada.getDetalhamentoDestinacaoRecurso());
		getFrmGeneric().setTitle(Util.formataTituloCompetencia(getFrmGeneric().getTitle(), competencia));
	}

	/** The picked value's cells, joined, beside its list button. */
	private void mostraValor(int indice, IListTableObject valor) {
		valores[indice] = valor;
		StringBuffer texto = new StringBuffer();
		String[] celulas = valor == null ? new String[0] : valor.getValuesForTable();
		for (int i = 0; i < celulas.length; i++)
			texto.append(i == 0 ? "" : " - ").append(celulas[i]);
		txtValores[indice].setText(texto.toString());
		txtValores[indice].select(0, 0);
	}

	public void loadOldToForm() {
		receitaarrecadada = oldReceitaarrecadada;
		loadObjectToForm();
	}

	/** Empty fields for a new record, none shown. */
	public void clearFields() {
		receitaarrecadada = null;
		limpaCampos();
	}

	private void limpaCampos() {
		competencia = 0;
		mostraMeses(getCompetenciaLiberada().getNumeroCompetencia());
		for (int i = 0; i < LISTAS.length; i++)
			mostraValor(i, null);
		getFrmGeneric().setTitle(Util.retiraTituloCompetencia(getFrmGeneric().getTitle()));
	}

	/** A record of another competência is only shown. */
	public void desabilitaCampos() {
		enableComponents(false);
	}

	public void enableComponents(boolean enable) {
		for (int i = 0; i < jrdoMes.length; i++)
			jrdoMes[i].setEnabled(enable);
		for (int i = 0; i < LISTAS.length; i++)
			btnListas[i].setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
	}

	public void postInitialize() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		for (int i = 0; i < LISTAS.length; i++)
			if (LISTAS[i].equals(command))
				mostraValor(i, listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("RECEITA_ARRECADADA_INCLUIR", "RECEITA_ARRECADADA_ALTERAR", "RECEITA_ARRECADADA_EXCLUIR",
			"RECEITA_ARRECADADA_CANCELAR", "RECEITA_ARRECADADA_NOVO", false);
	}
}
