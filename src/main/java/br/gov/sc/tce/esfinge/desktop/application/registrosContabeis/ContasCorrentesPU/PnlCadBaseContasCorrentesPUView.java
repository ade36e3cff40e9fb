/*
 * Base of the screens' panels that take a conta corrente of the plano único: besides the
 * subclass's own fields, one cell of conta corrente fields, the one of the account's conta
 * corrente type, which its manipulador shows with the setVisible method of the type (each hides
 * the cell shown before). The subclass puts the cells' place in its grid with setPnlContasCorrentes;
 * a cell is built the first time it shows. The manipuladores fill a field of the visible cell by
 * the name of its getter (setTextoCampoCC), and read the typed values through getPainelVisivel;
 * the rows picked in the cells' lists reach the subclass's recieveObjectFromTable, which hands
 * them to FacedeManipuladorPnlContasCorrentes. The panel's setEnabled leaves the cells alone: the
 * manipulador turns the visible one on and off, so a new record's cell takes typing.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public abstract class PnlCadBaseContasCorrentesPUView extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** The grey of the texts the user does not type. */
	protected Color colorGray = new Color(102, 102, 102);

	/** Where the cells show, in the subclass's grid. */
	private final JPanel pnlContasCorrentes = new JPanel(new GridBagLayout());
	/** The cells built so far, by the name of their setVisible method less "setVisible". */
	private final Map celulas = new HashMap();
	private JPanel painelVisivel;

	/** The destinação de recursos rows of the generic cells. */
	private static final String[][] DESTINACAO = {
		{ "txtIdUso", "D", "", "LIST_INDICADOR_USO" },
		{ "txtGrupoFonte", "D", "", "LIST_GRUPO_FONTE_RECURSO" },
		{ "txtEspecifFonte", "D", "", "LIST_ESPECIFICACAO_FONTE_RECURSO" },
		{ "txtDetalheDestinacao", "D", "", "LIST_DETALHAMENTO_DESTINACAO_RECURSO" } };

	public PnlCadBaseContasCorrentesPUView(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	/** Hook for the subclass's labels; the cells make their own. */
	protected void initializeLabel() {
	}

	/** Hook for the subclass's fields; the cells make their own. */
	protected void initializeText() {
	}

	/** Hook for the subclass's rules on its fields. */
	protected void componentRule() {
	}

	/** Puts the place of the conta corrente cells in the subclass's grid, at the constraints given. */
	protected void setPnlContasCorrentes(JPanel painel, GridBagConstraints constraints) {
		painel.add(pnlContasCorrentes, constraints);
	}

	/** The cell shown, or null. */
	public JPanel getPainelVisivel() {
		return painelVisivel;
	}

	/** Sets the text of the visible cell's field that the getter of that name returns; no such field, no change. */
	public void setTextoCampoCC(String getter, String texto) {
		Object campo = componente(getter);
		if (campo instanceof JTextField)
			((JTextField) campo).setText(texto);
	}

	/** Turns on or off the visible cell's button that the getter of that name returns. */
	public void setEnabledBtn(String getter, boolean enabled) {
		Object botao = componente(getter);
		if (botao instanceof Component)
			((Component) botao).setEnabled(enabled);
	}

	/** The visible cell's component of the getter ("getCct_txtAno"), or null. */
	private Object componente(String getter) {
		return componente(painelVisivel, getter);
	}

	/** The cell's component of the getter, or null. */
	protected static Object componente(JPanel celula, String getter) {
		if (celula instanceof PnlCelulaCampos) {
			String nome = getter.substring(getter.indexOf('_') + 1);
			return nome.startsWith("btn") ? (Object) ((PnlCelulaCampos) celula).botao(nome)
				: ((PnlCelulaCampos) celula).campo(nome);
		}
		if (celula == null)
			return null;
		try {
			Method metodo = celula.getClass().getMethod(getter, new Class[0]);
			return metodo.invoke(celula, new Object[0]);
		} catch (Exception e) {
			// The cell has no such field: the manipulador's text is not for it.
			return null;
		}
	}

	/** Empties every field of the cells built. */
	protected void clearPanelFields() {
		for (Iterator it = celulas.values().iterator(); it.hasNext();)
			limpa((JComponent) it.next());
	}

	private static void limpa(JComponent componente) {
		Component[] filhos = componente.getComponents();
		for (int i = 0; i < filhos.length; i++) {
			if (filhos[i] instanceof JTextField)
				((JTextField) filhos[i]).setText("");
			else if (filhos[i] instanceof JPanel && !(filhos[i] instanceof JButtonListSelection))
				limpa((JComponent) filhos[i]);
		}
	}

	// ------------------------------------------------------------------ the cells of each type

	/** Shows the cell of the name, hiding the others, and fits the screen to it; null shows none. */
	private void mostra(String nome) {
		painelVisivel = mostra(pnlContasCorrentes, celulas, nome);
	}

	/**
	 * Shows, among the cells of the place (by name), the one of the name, hiding the others, and
	 * fits the screen to it; null shows none. Returns the cell shown.
	 */
	protected JPanel mostra(JPanel lugar, Map celulasDoLugar, String nome) {
		JPanel celula = nome == null ? null : obtem(lugar, celulasDoLugar, nome);
		for (Iterator it = celulasDoLugar.values().iterator(); it.hasNext();) {
			JPanel outra = (JPanel) it.next();
			outra.setVisible(outra == celula);
		}
		lugar.revalidate();
		JInternalFrame tela = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, this);
		if (tela != null)
			tela.pack();
		return celula;
	}

	/** The place's cell of the name, built hidden the first time. */
	private JPanel obtem(JPanel lugar, Map celulasDoLugar, String nome) {
		JPanel celula = (JPanel) celulasDoLugar.get(nome);
		if (celula == null) {
			celula = criaCelula(nome);
			celula.setVisible(false);
			celulasDoLugar.put(nome, celula);
			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			lugar.add(celula, c);
		}
		return celula;
	}

	/** The cell of the name, laid out. */
	protected JPanel criaCelula(String nome) {
		if (nome.equals("SolicitarDadosBanco"))
			return layout(new PnlCelulaBanco(this));
		if (nome.equals("SolicitarDadosBanco2009"))
			return layout(new PnlCelulaBanco2009(this));
		if (nome.equals("SolicitarDadosBanco2013"))
			return layout(new PnlCelulaBanco2013(this));
		if (nome.equals("DestinacaoRecusos")) {
			PnlCelulaDestinacao celula = new PnlCelulaDestinacao(this);
			celula.makeLayout(0);
			return celula;
		}
		if (nome.equals("CelulaDespesa")) {
			PnlCelulaDespesa celula = new PnlCelulaDespesa(this);
			celula.makeLayout(0);
			return celula;
		}
		if (nome.equals("DeducaoReceita")) {
			PnlCelulaDeducao celula = new PnlCelulaDeducao(this);
			celula.makeLayout(0);
			return celula;
		}
		return new PnlCelulaCampos(this, linhas(nome));
	}

	private static PnlCelulaBanco layout(PnlCelulaBanco celula) {
		celula.makeLayout(0);
		return celula;
	}

	/** The rows of the generic cell of the name. */
	private static String[][] linhas(String nome) {
		if (nome.equals("CelulaReceita"))
			return junta(new String[][] { { "txtEspecifReceita", "D", "", "LIST_ESPECIFICACAO_RECEITA" },
				{ "txtTipoDeducao", "D", "", "LIST_TIPO_DEDUCAO_RECEITA" } }, DESTINACAO);
		if (nome.equals("FonteRecursoAbertCredito"))
			return new String[][] { { "txtTpFonteRecursoAbertCredito", "D", "", "LIST_RECURSO_CREDITO_ADICIONAL",
				"btnListTpFonteRecursoAbertCredito" } };
		if (nome.equals("Credor"))
			return new String[][] { { "txtCPFCNPJ", "N", "" } };
		if (nome.equals("CelulaEmpenho"))
			return new String[][] { { "txtUnidOrcamentaria", "N", "I" }, { "txtAno", "N", "I" }, { "txtEmpenho", "N", "I" },
				{ "txtSubEmpenho", "N", "I" } };
		if (nome.equals("EspecificacaoUnidadeGestora"))
			return new String[][] { { "txtTpEspecifUnidadeGestora", "D", "", "LIST_TIPO_ESPECIFICACAO_UG",
				"btnListTpEspecifUnidadeGestora" } };
		if (nome.equals("Precatorio"))
			return new String[][] { { "txtAno", "N", "I" }, { "txtNumeroPrecatorio", "T", "I" },
				{ "txtTipoNaturazaPrecatorio", "D", "", "LIST_TIPO_NATUREZA_PRECATORIO" },
				{ "txtTipoOrigemPrecatorio", "D", "", "LIST_TIPO_ORIGEM_PRECATORIO" },
				{ "txtCPFCNPJ", "N", "I", null, null, "txtCPF_CNPJ" } };
		if (nome.equals("DividaFundada"))
			return new String[][] { { "txtAnoLeiAutorizativa", "N", "I" },
				{ "txtNumeroLeiAutorizativa", "D", "", "LIST_DIVIDA" }, { "txtAnoContrato", "D", "" },
				{ "txtNumeroContrato", "D", "" } };
		if (nome.equals("ResponsavelDanoPatrimonio"))
			return new String[][] { { "txtAno", "N", "I" }, { "txtNumeroCpfCnpj", "N", "I" }, { "txtNumeroProcesso", "T", "S" } };
		if (nome.equals("Consorcio"))
			return junta(new String[][] { { "txtNumeroCnpj", "N", "I" }, { "txtFuncao", "D", "", "LIST_FUNCAO" },
				{ "txtSubFuncao", "D", "", "LIST_SUB_FUNCAO" }, { "txtCategoria", "D", "", "LIST_CATEGORIA_ECONOMICA" },
				{ "txtGrupoNatureza", "D", "", "LIST_GRUPO_NATUREZA" }, { "txtModalidadeAplicacao", "D", "", "LIST_MODALIDADE" },
				{ "txtElementoDespesa", "D", "", "LIST_ELEMENTO_DESPESA" } },
				new String[][] { DESTINACAO[0], DESTINACAO[1], DESTINACAO[2] });
		if (nome.equals("ContratoConvenio"))
			return new String[][] { { "txtTipoTextoJuridico", "D", "", "LIST_TIPO_TEXTO_CONTRATOCONVENIO" },
				{ "txtNumeroContrato", "D", "S", "LIST_CONTRATO" }, { "txtNumeroConvenio", "D", "S", "PRI_LIST_CONVENIO_OBRIG" },
				{ "txtAnoContratoConvenio", "D", "I" }, { "txtNumeroCpfCnpj", "N", "I" } };
		if (nome.equals("DividaMobiliaria"))
			return new String[][] { { "txtAnoLeiAutorizativa", "N", "I" }, { "txtNumeroLeiAutorizativa", "T", "S" } };
		if (nome.equals("AnoCredor"))
			return new String[][] { { "txtAno", "N", "I" }, { "txtNumeroCpfCnpj", "N", "I" }, { "txtCredor", "T", "S" } };
		// DestinacaoCredor
		return junta(new String[][] { { "txtNumeroCpfCnpj", "N", "I" } }, DESTINACAO);
	}

	private static String[][] junta(String[][] primeiras, String[][] ultimas) {
		String[][] linhas = new String[primeiras.length + ultimas.length][];
		System.arraycopy(primeiras, 0, linhas, 0, primeiras.length);
		System.arraycopy(ultimas, 0, linhas, primeiras.length, ultimas.length);
		return linhas;
	}

	/** Shows no cell: the account has no conta corrente. */
	void setVisibleNenhum() {
		mostra(null);
	}

	public void setVisibleCelulaReceita() {
		mostra("CelulaReceita");
	}

	public void setVisibleDestinacaoRecusos() {
		mostra("DestinacaoRecusos");
	}

	public void setVisibleCelulaDespesa() {
		mostra("CelulaDespesa");
	}

	public void setVisibleFonteRecursoAbertCredito() {
		mostra("FonteRecursoAbertCredito");
	}

	public void setVisibleSolicitarDadosBanco() {
		mostra("SolicitarDadosBanco");
	}

	public void setVisibleSolicitarDadosBanco2009() {
		mostra("SolicitarDadosBanco2009");
	}

	public void setVisibleSolicitarDadosBanco2013() {
		mostra("SolicitarDadosBanco2013");
	}

	public void setVisibleCredor() {
		mostra("Credor");
	}

	public void setVisibleCelulaEmpenho() {
		mostra("CelulaEmpenho");
	}

	public void setVisibleDeducaoReceita() {
		mostra("DeducaoReceita");
	}

	public void setVisibleEspecificacaoUnidadeGestora() {
		mostra("EspecificacaoUnidadeGestora");
	}

	public void setVisiblePrecatorio() {
		mostra("Precatorio");
	}

	public void setVisibleDividaFundada() {
		mostra("DividaFundada");
	}

	public void setVisibleResponsavelDanoPatrimonio() {
		mostra("ResponsavelDanoPatrimonio");
	}

	public void setVisibleConsorcio() {
		mostra("Consorcio");
	}

	public void setVisibleContratoConvenio() {
		mostra("ContratoConvenio");
	}

	public void setVisibleDividaMobiliaria() {
		mostra("DividaMobiliaria");
	}

	public void setVisibleAnoCredor() {
		mostra("AnoCredor");
	}

	public void setVisibleDestinacaoCredor() {
		mostra("DestinacaoCredor");
	}

	// ------------------------------------------------------------------ fields the manipuladores read by name

	/** The field of the fonte de recurso de abertura de crédito (type 4). */
	public JTextField getCct4_txtTpFonteRecursoAbertCredito() {
		return celula("FonteRecursoAbertCredito").campo("txtTpFonteRecursoAbertCredito");
	}

	public JButtonListSelection getCct4_btnListTpFonteRecursoAbertCredito() {
		return celula("FonteRecursoAbertCredito").botao("btnListTpFonteRecursoAbertCredito");
	}

	/** The credor's CPF or CNPJ (type 6). */
	public JTextField getCct6_txtCPFCNPJ() {
		return celula("Credor").campo("txtCPFCNPJ");
	}

	/** The field of the especificação da unidade gestora (type 9). */
	public JTextField getCct9_txtTpEspecifUnidadeGestora() {
		return celula("EspecificacaoUnidadeGestora").campo("txtTpEspecifUnidadeGestora");
	}

	public JButtonListSelection getCct9_btnListTpEspecifUnidadeGestora() {
		return celula("EspecificacaoUnidadeGestora").botao("btnListTpEspecifUnidadeGestora");
	}

	/** The generic cell of the name, built hidden the first time. */
	private PnlCelulaCampos celula(String nome) {
		return (PnlCelulaCampos) obtem(pnlContasCorrentes, celulas, nome);
	}
}
