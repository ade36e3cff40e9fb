/*
 * The unit's processos de prestação ou tomada de contas: the kind of process and its number.
 */
package br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.dadosComplementaresPrestacaoTomada.model;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.ProcessoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;

import java.util.List;

/**
 * Lists processos de prestação ou tomada de contas by row, read from the given list: column 0
 * shows the kind of process, column 1 its number. isCompenteniciaAtual checks a row's competência
 * against competenciaAtual.
 */
public class ProcessoPrestacaoTCETableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public ProcessoPrestacaoTCETableModel(List dados, long competenciaAtual) {
		super(new String[] { "Processo.1", "Processo.2" }, dados, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ProcessoPrestacaoTCE processo = getProcesso(rowIndex);
		// Any column other than 0 returns the process number.
		return columnIndex == 0 ? processo.getTipoProcesso().getDescricao() : processo.getNumeroProcesso();
	}

	public ProcessoPrestacaoTCE getProcesso(int rowIndex) {
		// Each element of data must be a ProcessoPrestacaoTCE, or the cast fails.
		return (ProcessoPrestacaoTCE) data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(getProcesso(row).getCompetencia(), competenciaAtual);
	}
}
