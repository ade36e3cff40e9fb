/*
 * Shows BeneficiarioPensao records as a two-column table: the sequence number of the beneficiary's
 * share and the date of the request. A row belongs to the competência of its pensão.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao.model;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.BeneficiarioPensao;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

public class BeneficiarioPensaoTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	public BeneficiarioPensaoTableModel(long competenciaAtual) {
		super(new String[] { "BeneficiarioPensaoTableModel.0", "BeneficiarioPensaoTableModel.1" }, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		BeneficiarioPensao beneficiario = (BeneficiarioPensao) data.get(rowIndex);
		switch (columnIndex) {
		case 0: return String.valueOf(beneficiario.getNumeroSequencialCota());
		case 1: return DateUtils.formatDate(beneficiario.getDataRequerimento());
		default: return "";
		}
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(((BeneficiarioPensao) data.get(row)).getPensaoMorte().getCompetencia(), competenciaAtual);
	}
}
