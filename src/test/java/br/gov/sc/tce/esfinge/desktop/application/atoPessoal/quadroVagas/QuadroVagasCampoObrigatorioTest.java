/*
 * Stores one cargo and opens the quadro de vagas edit screen for it, with the quantity fixed by
 * law left empty and three vacancies occupied. It checks that the include is refused with error
 * 51434, that the matching label turns red and that no quadro was added.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** A quadro whose required quantity fixed by law is left empty: refused with its message, its label marked. */
public class QuadroVagasCampoObrigatorioTest extends QuadroVagasTelas {

	@BeforeClass
	public static void inicia() throws Exception {
		gravaCargo("30", "Vigia");
		iniciaPrograma();
	}

	@Test(timeout = 120000)
	public void quantidadeFixadaEmLeiVaziaMostraAMensagemEMarcaORotulo() throws Exception {
		PnlQuadroVagasPri lista = abreLista();
		selecionaCargo(lista, "Vigia");
		JInternalFrame cadastro = abreCadastro();
		preenche(cadastro, "", "3");

		esperaErro(clica(cadastro, "INCLUIR_QUADRO_VAGAS"), "Erro 51434: A quantidade de vagas fixada em lei deve ser informada");

		// rotulo stays null unless some JLabel has exactly that text; if several do, the last one
		// found is kept.
		JLabel rotulo = null;
		List<Component> rotulos = todos(cadastro, JLabel.class);
		for (int i = 0; i < rotulos.size(); i++)
			if ("Quantidade fixada em lei".equals(((JLabel) rotulos.get(i)).getText()))
				rotulo = (JLabel) rotulos.get(i);
		assertNotNull("the label on the screen", rotulo);
		assertEquals(Color.RED, rotulo.getForeground());
		assertEquals(0, lista.getJtblGrupo().getRowCount());
	}
}
