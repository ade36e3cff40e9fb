/*
 * Base of the lists of what hangs on the participant shown on the participant's edit screen (its
 * certidões, its registros cadastrais): a titled group whose field shows the number of the row
 * chosen. The participant's panel hands the participant in with setParticipante, which lists what
 * hangs on it (nothing for a participant not saved yet).
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class PnlFrameParticipante extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final PnlInner pnlInner;
	private ParticipanteLicitacao participante;
	protected final JTableCompetencia tabela;
	protected final JTextField campo;

	/** A list titled by the key, whose field shows the property of the row chosen. */
	protected PnlFrameParticipante(PnlInner pnlInner, String titulo, String propriedade) {
		super(new BorderLayout());
		this.pnlInner = pnlInner;
		tabela = new JTableCompetencia(lista());
		campo = PnlGrupoLista.campoId(tabela);
		add(new PnlGrupoLista(titulo, campo, null, tabela), BorderLayout.CENTER);
		PnlGrupoLista.mostraEscolhido(tabela, campo, propriedade);
	}

	/** What hangs on the participant (saved), from the manager. */
	protected abstract List lista(ParticipanteLicitacao participante) throws SfingeScreenException;

	/** The rows' model. */
	protected abstract PropriedadesTableModel model(List lista);

	private PropriedadesTableModel lista() {
		List lista = null;
		if (participante != null && participante.getId() != 0) {
			try {
				lista = lista(participante);
			} catch (SfingeScreenException e) {
				// executeAction has shown why; the list stays empty.
				e.printStackTrace();
			}
		}
		return model(lista);
	}

	/** Shows what hangs on the participant (null: nothing). */
	public void setParticipante(ParticipanteLicitacao participante) {
		this.participante = participante;
		popula();
	}

	/** Lists again what hangs on the participant, leaving no row chosen. */
	protected void popula() {
		PnlGrupoLista.recarrega(tabela, campo, lista());
	}
}
