/*
 * The cell of the conta corrente types that have no cell class of their own, laid out from a list
 * of rows. A row is {name, kind, map, list command, button name, map key}: the field's name
 * ("txtAno", the getter getCct_txtAno less its prefix), its kind (N a number typed in, T a text
 * typed in, D a text the code or the list fills), the map that gives its text to the manipulador
 * (I getInteiros, S getStrings, "" none), the list the button beside it opens (null for none),
 * the button's name when setEnabledBtn or a getter names it (else "btn" and the field's name less
 * "txt") and the map key when it is not the field's name. Each row is labelled by the text of the
 * key PnlCadBaseContasCorrentesPU.<name>, and the rows picked in the lists go to the screen's panel.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JButtonListSelection;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCelulaCampos extends JPanel implements IPnlContaCorrente {

	private static final long serialVersionUID = 1L;

	private final Map campos = new HashMap();
	private final Map botoes = new HashMap();
	private final Map chavesInteiros = new HashMap();
	private final Map chavesStrings = new HashMap();

	public PnlCelulaCampos(PnlInner pnlInner, String[][] linhas) {
		setLayout(new GridBagLayout());
		setBorder(SwingUtils.getDefaultTitledBorder("PnlCadBaseContasCorrentesPU.border"));
		for (int i = 0; i < linhas.length; i++) {
			String[] linha = linhas[i];
			String nome = linha[0];
			JTextField campo = linha[1].equals("N") ? new JNumberTextField(6, 16)
				: linha[1].equals("T") ? new JLengthTextField(255) : new JTextField();
			campo.setPreferredSize(new Dimension(linha[1].equals("D") ? 250 : 150, 20));
			campo.setEnabled(!linha[1].equals("D"));
			campos.put(nome, campo);
			String chave = linha.length > 5 && linha[5] != null ? linha[5] : nome;
			if (linha[2].equals("I"))
				chavesInteiros.put(chave, campo);
			else if (linha[2].equals("S"))
				chavesStrings.put(chave, campo);

			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.gridy = i;
			c.gridx = 0;
			c.insets = new Insets(5, 5, 5, 5);
			add(new JLabel(MessagesApplication.getString("PnlCadBaseContasCorrentesPU." + nome)), c);
			c.gridx = 1;
			add(campo, c);
			if (linha.length > 3 && linha[3] != null) {
				JButtonListSelection botao = new JButtonListSelection(pnlInner.getListRequiredActionListener(linha[3],
					new int[] { 200, 800 }), "PnlCadBaseContasCorrentesPU." + nome, linha[3]);
				botoes.put(linha.length > 4 && linha[4] != null ? linha[4] : "btn" + nome.substring(3), botao);
				c.gridx = 2;
				c.insets = new Insets(0, 0, 0, 5);
				add(botao, c);
			}
		}
	}

	/** The fields typed in and the list buttons follow the flag; the fields the code fills stay off. */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (Iterator it = campos.values().iterator(); it.hasNext();) {
			JTextField campo = (JTextField) it.next();
			if (campo instanceof JNumberTextField || campo instanceof JLengthTextField)
				campo.setEnabled(enabled);
		}
		for (Iterator it = botoes.values().iterator(); it.hasNext();)
			((JButtonListSelection) it.next()).setEnabled(enabled);
	}

	/** The field of the name ("txtAno"), or null. */
	JTextField campo(String nome) {
		return (JTextField) campos.get(nome);
	}

	/** The list button of the name ("btnContrato"), or null. */
	JButtonListSelection botao(String nome) {
		return (JButtonListSelection) botoes.get(nome);
	}

	public Map getInteiros() {
		return textos(chavesInteiros);
	}

	public Map getStrings() {
		return textos(chavesStrings);
	}

	private static Map textos(Map chaves) {
		if (chaves.isEmpty())
			return null;
		Map textos = new HashMap();
		for (Iterator it = chaves.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			textos.put(e.getKey(), ((JTextField) e.getValue()).getText());
		}
		return textos;
	}
}
