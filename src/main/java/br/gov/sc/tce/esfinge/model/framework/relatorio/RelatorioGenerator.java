/*
 * Fills a JasperReports template with the report's parameters and rows. The template of a report
 * named N is the resource /relatorio/N.jrxml, compiled on first use; each row is a bean whose
 * properties are the template's fields.
 */
package br.gov.sc.tce.esfinge.model.framework.relatorio;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioGenerator {

	private static final Map compilados = new HashMap();

	/** The reports take their data from the caller; session and unit are not needed here. */
	public RelatorioGenerator(String sessionID, int identificadorUnidadeGestora) {
	}

	public JasperPrint gerarRelatorio(String nomeRelatorio, Map parametros, List dados) throws RelatrioException {
		try {
			return JasperFillManager.fillReport(getRelatorio(nomeRelatorio), parametros, new JRBeanCollectionDataSource(dados));
		} catch (RelatrioException e) {
			throw e;
		} catch (Exception e) {
			throw new RelatrioException("Relat\u00f3rio " + nomeRelatorio + " n\u00e3o gerado: " + e.getMessage(), e);
		}
	}

	private static synchronized JasperReport getRelatorio(String nomeRelatorio) throws Exception {
		JasperReport relatorio = (JasperReport) compilados.get(nomeRelatorio);
		if (relatorio == null) {
			InputStream in = RelatorioGenerator.class.getResourceAsStream("/relatorio/" + nomeRelatorio + ".jrxml");
			if (in == null)
				throw new RelatrioException("Modelo do relat\u00f3rio " + nomeRelatorio + " n\u00e3o encontrado", null);
			try {
				relatorio = JasperCompileManager.compileReport(in);
			} finally {
				in.close();
			}
			compilados.put(nomeRelatorio, relatorio);
		}
		return relatorio;
	}
}
