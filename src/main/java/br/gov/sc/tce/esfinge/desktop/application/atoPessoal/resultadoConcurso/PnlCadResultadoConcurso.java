/*
 * Edit panel of one result of a concurso's especialidade: the approved candidate's inscription
 * number, CPF, name, classification and final grade, the date they were disqualified, if any, and
 * whether they are a person with disabilities. getResultadoConcurso copies the fields into the held
 * result (public field resultado, which the frame replaces with what the manager returns) and,
 * when asked, checks it with the bean's validate. A new result takes the released competência
 * (numCompetencia); the frame makes a result of another competência read-only. The inscription
 * number is the result's key: chave turns it off once the result is saved.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.resultadoConcurso;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Especialidade;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ResultadoConcurso;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JLengthTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PnlCadResultadoConcurso extends PnlInner {

	private static final long serialVersionUID = 1L;

	/** The released competência, which a new result takes. */
	public int numCompetencia = getCompetenciaLiberada().getNumeroCompetencia();
	/** The result shown; a new one until it is saved. */
	public ResultadoConcurso resultado;

	private final Especialidade especialidade;
	private final JNumberTextField jtxtInscricao = new JNumberTextField(6, 10);
	private final JNumberTextField jtxtCpf = new JNumberTextField(6, 11);
	private final JTextField jtxtNome = new JLengthTextField(100);
	private final JNumberTextField jtxtClassificacao = new JNumberTextField(5, 6);
	private final JNumberTextField jtxtNota = new JNumberTextField(4, 5);
	private final PnlDateChooser pnlDataDesabilitacao = new PnlDateChooser();
	private final JCheckBox jchkDeficiencia = new JCheckBox(MessagesApplication.getString("PnlCadResultadoConcurso.deficiencia"));

	public PnlCadResultadoConcurso(FrmGeneric frm, ResultadoConcurso resultadoConcurso, Especialidade especialidade) {
		super(frm);
		this.resultado = resultadoConcurso == null ? new ResultadoConcurso() : resultadoConcurso;
		this.especialidade = especialidade;
		jtxtInscricao.setColumns(10);
		jtxtCpf.setColumns(11);
		jtxtNome.setColumns(30);
		jtxtClassificacao.setColumns(6);
		jtxtNota.setColumns(6);
		setLayout(new GridBagLayout());
		SwingUtils.addLinha(this, 0, "PnlCadResultadoConcurso.especialidade", new JLabel(especialidade == null ? ""
			: especialidade.getNumeroEspecialidade() + " - " + especialidade.getDescricaoEspecialidade()));
		SwingUtils.addLinha(this, 1, "PnlCadResultadoConcurso.inscricao", jtxtInscricao);
		SwingUtils.addLinha(this, 2, "PnlCadResultadoConcurso.cpf", jtxtCpf);
		SwingUtils.addLinha(this, 3, "PnlCadResultadoConcurso.nome", jtxtNome);
		SwingUtils.addLinha(this, 4, "PnlCadResultadoConcurso.classificacao", jtxtClassificacao);
		SwingUtils.addLinha(this, 5, "PnlCadResultadoConcurso.nota", jtxtNota);
		SwingUtils.addLinha(this, 6, "PnlCadResultadoConcurso.dataDesabilitacao", pnlDataDesabilitacao);
		SwingUtils.addLinha(this, 7, null, jchkDeficiencia);
		carregarDados();
	}


	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
	}

	public void deselectObjectFromTable(String command) {
	}

	public void postInitialize() {
	}

	/** A saved result (one with an id) starts with alter, remove and new. */
	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_RESULTADO_CONCURSO", "ALTERAR_RESULTADO_CONCURSO", "EXCLUIR_RESULTADO_CONCURSO",
			"CANCELAR_RESULTADO_CONCURSO", "NOVO_RESULTADO_CONCURSO", resultado.getId() != 0);
	}

	public void enableComponents(boolean enable) {
		jtxtInscricao.setEnabled(enable);
		jtxtCpf.setEnabled(enable);
		jtxtNome.setEnabled(enable);
		jtxtClassificacao.setEnabled(enable);
		jtxtNota.setEnabled(enable);
		pnlDataDesabilitacao.setEnabled(enable);
		jchkDeficiencia.setEnabled(enable);
	}

	public void editableComponents(boolean editable) {
		enableComponents(editable);
	}

	public void clearFields() {
		jtxtInscricao.setText("");
		jtxtCpf.setText("");
		jtxtNome.setText("");
		jtxtClassificacao.setText("");
		jtxtNota.setText("");
		pnlDataDesabilitacao.clearDate();
		jchkDeficiencia.setSelected(false);
		chave(true);
	}

	/** Shows the held result; a saved one of another competência is read-only, its key locked. */
	public void carregarDados() {
		clearFields();
		if (resultado.getId() == 0)
			return;
		jtxtInscricao.setNumber(new Long(resultado.getNumeroInscricaoAprovado()));
		jtxtCpf.setNumber(new Long(resultado.getNumeroCpfAprovado()));
		jtxtNome.setText(resultado.getNomeAprovado());
		jtxtClassificacao.setNumber(new Long(resultado.getNumeroClassificacaoAprovado()));
		jtxtNota.setNumber(resultado.getNotaFinal());
		pnlDataDesabilitacao.setDate(resultado.getDataDesabilitacao());
		jchkDeficiencia.setSelected(resultado.isIndicativoPortadorDeficiencia());
		enableComponents(resultado.getCompetencia() == numCompetencia);
		chave(false);
	}

	/** Turns the result's key, its inscription number, on or off. */
	public void chave(boolean enable) {
		jtxtInscricao.setEnabled(enable);
	}

	/** The released competência's last day, yyyy-MM-dd. */
	public String getDataCompetencia() {
		return Util.formataDataAAAAMMDD(getCompetenciaLiberada().getFinalCompetencia());
	}

	/** The held result; with validar, first filled with the fields typed and checked. */
	public ResultadoConcurso getResultadoConcurso(boolean validar) throws SfingeValidateException {
		if (!validar)
			return resultado;
		if (resultado.getId() == 0) {
			resultado.setEspecialidade(especialidade);
			resultado.setCompetencia(numCompetencia);
		}
		resultado.setNumeroInscricaoAprovado(numero(jtxtInscricao));
		resultado.setNumeroCpfAprovado(numero(jtxtCpf));
		resultado.setNomeAprovado(jtxtNome.getText());
		resultado.setNumeroClassificacaoAprovado(numero(jtxtClassificacao));
		try {
			resultado.setNotaFinal(new Double(jtxtNota.getNumber().doubleValue()));
		} catch (ParseException e) {
			resultado.setNotaFinal(null);
		}
		resultado.setDataDesabilitacao(pnlDataDesabilitacao.getDate());
		resultado.setIndicativoPortadorDeficiencia(jchkDeficiencia.isSelected());
		resultado.validate(resultado.getId() != 0);
		return resultado;
	}

	/** The field's whole number; 0 when empty. */
	private static long numero(JNumberTextField campo) {
		try {
			return campo.getNumber().longValue();
		} catch (ParseException e) {
			return 0L;
		}
	}

	/** Moves the focus to the field the error code names; 0 is the first field. */
	public void posicionaFocus(long code) {
		if (code == 4714L || code == 4706L)
			jtxtCpf.requestFocus();
		else if (code == 4715L)
			jtxtNome.requestFocus();
		else if (code == 4716L)
			jtxtClassificacao.requestFocus();
		else if (code == 4719L || code == 6900L)
			pnlDataDesabilitacao.requestFocusBotao();
		else if (jtxtInscricao.isEnabled())
			jtxtInscricao.requestFocus();
		else
			jtxtCpf.requestFocus();
	}
}
