/*
 * List frame of the concursos, whose content is a PnlConcursoPri: a concurso's etapas and
 * especialidades and the results of the especialidade chosen. FrmCadResultadoConcurso calls the
 * three helpers after saving or removing a result: the insert adds the row, and the change and
 * removal touch the selected row or, with none selected, reload the results.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.concurso;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;

import java.awt.event.ActionEvent;

public class FrmConcursoPri extends FrmGeneric {

	private static final long serialVersionUID = 1L;

	public FrmConcursoPri() {
		super("MENU_CONCURSO", "FrmConcursoPri");
	}

	public void loadAdditionalButtons() {
	}

	protected PnlInner loadPnlInner() {
		return new PnlConcursoPri(this);
	}

	public void postInitialize() {
	}

	public void actionPerformed(ActionEvent e) {
	}

	private PnlConcursoPri getPnlConcurso() {
		return (PnlConcursoPri) getPnlInner();
	}

	public void insereObjTableResultadoConcurso(ResultadoConcurso resultadoConcurso) {
		getPnlConcurso().getJtblResultadoConcurso().insertObject(resultadoConcurso);
		getPnlConcurso().getJtxtResultadoConcurso().setText("");
	}

	public void alteraObjTableResultadoConcurso(ResultadoConcurso resultadoConcurso) {
		if (getPnlConcurso().getJtblResultadoConcurso().getSelectionModel().isSelectionEmpty())
			getPnlConcurso().populaTblResultadoConcurso();
		else
			getPnlConcurso().getJtblResultadoConcurso().updateObjectSelected(resultadoConcurso);
	}

	public void removeObjTableResultadoConcurso() {
		getPnlConcurso().getJtxtResultadoConcurso().setText("");
		if (getPnlConcurso().getJtblResultadoConcurso().getSelectionModel().isSelectionEmpty())
			getPnlConcurso().populaTblResultadoConcurso();
		else
			getPnlConcurso().getJtblResultadoConcurso().removeObjectSelected();
	}
}
