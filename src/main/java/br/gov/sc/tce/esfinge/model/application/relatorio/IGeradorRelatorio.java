/*
 * A report of the unit: geraRelatorio fills it for one competência and hands back the filled
 * JasperPrint, which is null when the report could not be generated.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio;

import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;

public interface IGeradorRelatorio {

	RetornoOKRelatorio geraRelatorio(long competencia);
}
