/*
 * Base of the cells whose conta corrente ends in a destinação de recursos: the rows of the
 * indicador de uso, the grupo and the especificação da fonte and the detalhamento da destinação,
 * each a field the list beside it fills. The constructor runs the hooks initializeLabel,
 * initializeText and componentRule, which the subclasses extend with their own rows before calling
 * the base ones; makeLayout places the subclass's rows and then, from the row it passes, these.
 * The rows picked in the lists go to the screen's panel, which hands them to the manipulador.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class PnlCelulaBase extends JPanel implements IPnlContaCorrente {

	private static final long serialVersionUID = 1L;

	private final PnlInner pnlInner;

	private JLabel cct_lblIdUso;
	private JLabel cct_lblGrupoFonte;
	private JLabel cct_lblEspecifFonte;
	private JLabel cct_lblDetalheDestinacao;
	private JTextField cct_txtIdUso;
	private JTextField cct_txtGrupoFonte;
	private JTextField cct_txtEspecifFonte;
	private JTextField cct_txtDetalheDestinacao;
	private JButtonListSelection cct_btnIdUso;
	private JButtonListSelection cct_btnGrupoFonte;
	private JButtonListSelection cct_btnEspecifFonte;
	private JButtonListSelection cct_btnDetalheDestinacao;

	public PnlCelulaBase(PnlInner pnlInner) {
		this.pnlInner = pnlInner;
		initializeLabel();
		initializeText();
		componentRule();
	}

	protected void initializeLabel() {
		cct_lblIdUso = new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.2"));
		cct_lblGrupoFonte = new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.4"));
		cct_lblEspecifFonte = new JLabel(MessagesApplication.getString("PnlReceitaArrecadadaCadastro.label.3"));
		cct_lblDetalheDestinacao = new JLabel(MessagesApplication.getString("PnlCadBaseContasCorrentesPU.txtDetalheDestinacao"));
	}

	protected void initializeText() {
		cct_txtIdUso = campoDeLista();
		cct_txtGrupoFonte = campoDeLista();
		cct_txtEspecifFonte = campoDeLista();
		cct_txtDetalheDestinacao = campoDeLista();
		cct_btnIdUso = lista("LIST_INDICADOR_USO", "PnlReceitaArrecadadaCadastro.list.2.0");
		cct_btnGrupoFonte = lista("LIST_GRUPO_FONTE_RECURSO", "PnlReceitaArrecadadaCadastro.list.4.0");
		cct_btnEspecifFonte = lista("LIST_ESPECIFICACAO_FONTE_RECURSO", "PnlReceitaArrecadadaCadastro.list.3.0");
		cct_btnDetalheDestinacao = lista("LIST_DETALHAMENTO_DESTINACAO_RECURSO", "PnlCadBaseContasCorrentesPU.txtDetalheDestinacao");
	}

	/** The destinação fields show what the lists picked: the user does not type in them. */
	protected void componentRule() {
		cct_txtIdUso.setEnabled(false);
		cct_txtGrupoFonte.setEnabled(false);
		cct_txtEspecifFonte.setEnabled(false);
		cct_txtDetalheDestinacao.setEnabled(false);
	}

	/** Places the destinação rows from the row given; the subclass has set the GridBagLayout. */
	public void makeLayout(int linha) {
		linha(linha, cct_lblIdUso, cct_txtIdUso, cct_btnIdUso);
		linha(linha + 1, cct_lblGrupoFonte, cct_txtGrupoFonte, cct_btnGrupoFonte);
		linha(linha + 2, cct_lblEspecifFonte, cct_txtEspecifFonte, cct_btnEspecifFonte);
		linha(linha + 3, cct_lblDetalheDestinacao, cct_txtDetalheDestinacao, cct_btnDetalheDestinacao);
	}

	/** The list buttons and the number fields follow the flag; the fields the lists fill stay off. */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		Component[] filhos = getComponents();
		for (int i = 0; i < filhos.length; i++)
			if (filhos[i] instanceof JButtonListSelection || filhos[i] instanceof JNumberTextField)
				filhos[i].setEnabled(enabled);
	}

	private void linha(int linha, JLabel rotulo, JTextField campo, JButtonListSelection botao) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridy = linha;
		c.gridx = 0;
		c.insets = new Insets(5, 5, 5, 5);
		add(rotulo, c);
		c.gridx = 1;
		add(campo, c);
		c.gridx = 2;
		c.insets = new Insets(0, 0, 0, 5);
		add(botao, c);
	}

	private static JTextField campoDeLista() {
		JTextField campo = new JTextField();
		campo.setPreferredSize(new Dimension(200, 20));
		return campo;
	}

	private JButtonListSelection lista(String command, String titulo) {
		return new JButtonListSelection(getListRequiredActionListener(command, new int[] { 200, 800 }), titulo, command);
	}

	/** The screen panel's list listener: the row picked goes to that panel. */
	protected ListRequiredActionListener getListRequiredActionListener(String command, int[] columnWidths) {
		return pnlInner.getListRequiredActionListener(command, columnWidths);
	}

	public JTextField getCct_txtIdUso() {
		return cct_txtIdUso;
	}

	public JTextField getCct_txtGrupoFonte() {
		return cct_txtGrupoFonte;
	}

	public JTextField getCct_txtEspecifFonte() {
		return cct_txtEspecifFonte;
	}

	public JTextField getCct_txtDetalheDestinacao() {
		return cct_txtDetalheDestinacao;
	}
}
