/*
 * The legal-acts list tables that show their beans' properties as they are: each column is titled
 * by a message key and filled with the bean property of its path, a nested path such as
 * "tipoCertidao.descricao" reading through the related row; dates show as dd/MM/yyyy, and what is
 * missing as "". A row belongs to the current competência when the bean's competencia is that
 * one. The certidões of contratados, conveniados and participantes share one set of columns.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model;

import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.model.AbstractListTableModelCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.utils.DateUtils;

import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;

public class PropriedadesTableModel extends AbstractListTableModelCompetencia {

	private static final long serialVersionUID = 1L;

	private final String[] propriedades;

	public PropriedadesTableModel(String[] columnKeys, String[] propriedades, List data, long competenciaAtual) {
		super(columnKeys, data, competenciaAtual);
		this.propriedades = propriedades;
	}

	/** The certidões' columns: number, type, issue and validity dates. */
	public static PropriedadesTableModel certidoes(List data, long competenciaAtual) {
		return new PropriedadesTableModel(
			new String[] { "Certidao.numero", "Certidao.tipo", "Certidao.emissao", "Certidao.validade" },
			new String[] { "numeroCertidao", "tipoCertidao.descricao", "dataEmissaoCertidao", "dataValidadeCertidao" },
			data, competenciaAtual);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return getPropriedade(rowIndex, propriedades[columnIndex]);
	}

	/** The property of the row's bean as a cell shows it. */
	public Object getPropriedade(int rowIndex, String caminho) {
		Object valor = propriedade(data.get(rowIndex), caminho);
		return valor == null ? "" : valor instanceof Date ? DateUtils.formatDate((Date) valor) : valor;
	}

	/** The bean of the row. */
	public Object getObject(int rowIndex) {
		return data.get(rowIndex);
	}

	public boolean isCompenteniciaAtual(int row) {
		return Competencia.isAtual(((Number) propriedade(data.get(row), "competencia")).longValue(), competenciaAtual);
	}

	private static Object propriedade(Object bean, String caminho) {
		try {
			return PropertyUtils.getNestedProperty(bean, caminho);
		} catch (NestedNullException e) {
			return "";
		} catch (Exception e) {
			throw new IllegalArgumentException(caminho, e);
		}
	}
}
