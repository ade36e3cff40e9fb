/*
 * Edit panel of one legal text: its number and its tipo, picked from the tipos in force. The text
 * saved last is kept apart from the fields (getTextoSalvo), for the cancel and the removal.
 */
package br.gov.sc.tce.esfinge.desktop.application.generico.textoJuridico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlGenericListTable;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCadTextoJuridico extends PnlInner {

	private static final long serialVersionUID = 1L;

	private static final String LIST_TIPO = "LIST_TIPO_TEXTO";
	/** The text's number, then its tipo, is missing. */
	private static final long MSG_NUMERO = 4514L;
	private static final long MSG_TIPO = 4515L;

	private TextoJuridico textoSalvo = new TextoJuridico();
	private TipoTextoJuridico tipo;
	private final JTextField jtxtNumero = new JLengthTextField(20);
	private final PnlGenericListTable pnlTipo;

	public PnlCadTextoJuridico(FrmGeneric frm) {
		super(frm);
		pnlTipo = new PnlGenericListTable(getListRequiredActionListener(LIST_TIPO, new int[] { 60, 250 }), "PnlCadTextoJuridico.tipo",
			LIST_TIPO);
		jtxtNumero.setColumns(20);
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.EAST;
		add(new JLabel(MessagesApplication.getString("PnlCadTextoJuridico.numero")), c);
		c.gridy = 1;
		add(new JLabel(MessagesApplication.getString("PnlCadTextoJuridico.tipo")), c);
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		add(jtxtNumero, c);
		c.gridy = 1;
		add(pnlTipo, c);
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		setTipo((TipoTextoJuridico) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		setTipo(null);
	}

	public void postInitialize() {
	}

	/** A new text: it can only be included until it is saved. */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_TEXTO_JURIDICO", "ALTERAR_TEXTO_JURIDICO", "EXCLUIR_TEXTO_JURIDICO",
			"CANCELAR_TEXTO_JURIDICO", "NOVO_TEXTO_JURIDICO", false);
	}

	public void enableComponents(boolean enable) {
		jtxtNumero.setEnabled(enable);
		pnlTipo.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
		enableComponents(editable);
	}

	public void clearFields() {
		jtxtNumero.setText("");
		setTipo(null);
	}

	private void setTipo(TipoTextoJuridico tipo) {
		this.tipo = tipo;
		pnlTipo.setValue(tipo == null ? "" : tipo.getDescricao());
	}

	/** Shows the text, which becomes the one saved last. */
	public void setTextoJuridico(TextoJuridico textoJuridico) {
		textoSalvo = textoJuridico;
		jtxtNumero.setText(textoJuridico.getNumeroLegislacao());
		setTipo(textoJuridico.getTipoTextoJuridico());
	}

	public TextoJuridico getTextoSalvo() {
		return textoSalvo;
	}

	/** A copy of the text saved last with the fields typed, in the released competência; number and tipo are required. */
	public TextoJuridico getTextoJuridico() throws SfingeValidateException {
		if (jtxtNumero.getText().trim().length() == 0)
			throw new SfingeValidateException(MSG_NUMERO);
		if (tipo == null)
			throw new SfingeValidateException(MSG_TIPO);
		TextoJuridico textoJuridico = new TextoJuridico();
		textoJuridico.setId(textoSalvo.getId());
		textoJuridico.setNumeroLegislacao(jtxtNumero.getText().trim());
		textoJuridico.setTipoTextoJuridico(tipo);
		textoJuridico.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
		return textoJuridico;
	}

	/** Moves the focus to the field the error code names. */
	public void posicionaFocus(long code) {
		if (code == MSG_TIPO)
			pnlTipo.requestFocusBotao();
		else
			jtxtNumero.requestFocus();
	}
}
