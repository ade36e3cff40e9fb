/*
 * Base of the screens' panels that take, besides the conta corrente of the plano único (the cells
 * of PnlCadBaseContasCorrentesPUView), the natureza booked on a class account: one cell of its
 * fields, which its manipulador shows with setVisible3 (despesa), setVisible4 (receita) or
 * setVisible9 (dedução da receita) and fills by the name of the field's getter (setTextoCampoRD).
 * The subclass puts the cell's place in its grid with setPnlCodigoContaReceitaDespesa; a cell is
 * built the first time it shows, and its lists' rows reach the subclass's recieveObjectFromTable,
 * which hands them to FacedeManipuladorPnlCodigoContaReceitaDespesa.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.PnlCadBaseContasCorrentesPUView;
import br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU.PnlCelulaCampos;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class PnlCadBaseCodigoContaReceitaDespesaView extends PnlCadBaseContasCorrentesPUView {

	private static final long serialVersionUID = 1L;

	/** The rows of the despesa's cell, as PnlCelulaCampos reads them. */
	private static final String[][] DESPESA = { { "txtCategoriaEconom", "D", "", "LIST_CATEGORIA_ECONOMICA" },
		{ "txtGrupoNatureza", "D", "", "LIST_GRUPO_NATUREZA" }, { "txtModalidade", "D", "", "LIST_MODALIDADE" },
		{ "txtElementoDespesa", "D", "", "LIST_ELEMENTO_DESPESA_EMPENHO" },
		{ "txtDetalheElemento", "D", "", "LIST_DETALHE_ELEMENTO_DESPESA" } };

	/** Where the code's cells show, in the subclass's grid. */
	private final JPanel pnlCodigo = new JPanel(new GridBagLayout());
	/** The cells built so far, by the class of the account: "3", "4" or "9". */
	private final Map celulasCodigo = new HashMap();
	private JPanel codigoVisivel;

	public PnlCadBaseCodigoContaReceitaDespesaView(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	/** Puts the place of the code's cells in the subclass's grid, at the constraints given. */
	protected void setPnlCodigoContaReceitaDespesa(JPanel painel, GridBagConstraints constraints) {
		painel.add(pnlCodigo, constraints);
	}

	/** The code's cell shown, or null. */
	public JPanel getPainelCodigoVisivel() {
		return codigoVisivel;
	}

	/** Sets the text of the code's cell's field that the getter of that name returns; no such field, no change. */
	public void setTextoCampoRD(String getter, String texto) {
		Object campo = componente(codigoVisivel, getter);
		if (campo instanceof JTextField)
			((JTextField) campo).setText(texto);
	}

	protected JPanel criaCelula(String nome) {
		if (nome.equals("3")) {
			JPanel celula = new PnlCelulaCampos(this, DESPESA);
			celula.setBorder(SwingUtils.getDefaultTitledBorder("PnlContaContabilCadastro.border.10"));
			return celula;
		}
		if (nome.equals("4") || nome.equals("9")) {
			PnlContaBase celula = nome.equals("4") ? (PnlContaBase) new PnlContaReceita(this) : new PnlContaDeducao(this);
			celula.makeLayout(0);
			return celula;
		}
		return super.criaCelula(nome);
	}

	/** Shows the despesa's cell. */
	public void setVisible3() {
		codigoVisivel = mostra(pnlCodigo, celulasCodigo, "3");
	}

	/** Shows the receita's cell. */
	public void setVisible4() {
		codigoVisivel = mostra(pnlCodigo, celulasCodigo, "4");
	}

	/** Shows the dedução da receita's cell. */
	public void setVisible9() {
		codigoVisivel = mostra(pnlCodigo, celulasCodigo, "9");
	}

	/** Shows no code's cell: the account takes no natureza. */
	void setVisibleNenhumCodigo() {
		codigoVisivel = mostra(pnlCodigo, celulasCodigo, null);
	}
}
