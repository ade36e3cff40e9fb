package br.gov.sc.tce.esfinge.model.application.impexp.atoEmpresa;

import br.gov.sc.tce.esfinge.model.application.impexp.ImpExpTestSupport;

import java.util.Arrays;

import org.junit.Test;

/** The company-board files: two boards and their members imported and exported back. */
public class AtoEmpresaImpExpTest extends ImpExpTestSupport {

	/** A repeated term start is refused (2733), then a CPF that fails its check digits (2525). */
	@Test
	public void importaEExportaDiretoriasEMembros() throws Exception {
		String diretoria = linha("01012015", 8, "31122018", 8, "01122014", 8, "01012015", 8);
		importaEExporta(new DiretoriaEmpresaImpExpBO(SESSAO, UG), Arrays.asList("2:2733"), diretoria, diretoria,
			linha("01012019", 8, "", 8, "01122018", 8, "02012019", 8));
		importaEExporta(new MembroDiretoriaEmpresaImpExpBO(SESSAO, UG), Arrays.asList("2:2525"), linha("01012015", 8, "11144477735", 11, "01012015", 8),
			linha("01012015", 8, "11144477736", 11, "01012015", 8), linha("01012019", 8, "52998224725", 11, "02012019", 8));
	}
}
