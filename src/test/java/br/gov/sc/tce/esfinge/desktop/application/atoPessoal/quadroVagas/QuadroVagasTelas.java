package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas;

import static org.junit.Assert.assertEquals;

import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JNumberTextField;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

/** What the Quadro de vagas tests do on its two screens. */
public abstract class QuadroVagasTelas extends TelaTestSupport {

	/** Opens the list from the menu. */
	protected static PnlQuadroVagasPri abreLista() throws Exception {
		clicaMenu("Quadro de vagas").terminou();
		return (PnlQuadroVagasPri) procura(tela(FrmQuadroVagasPri.class), PnlQuadroVagasPri.class);
	}

	/** Chooses the cargo in the list's cargo table, which lists its quadros. */
	protected static void selecionaCargo(PnlQuadroVagasPri lista, String nome) throws Exception {
		JTable cargos = lista.getJtblCargo();
		for (int i = 0; i < cargos.getRowCount(); i++)
			if (nome.equals(cargos.getValueAt(i, 2))) {
				selecionaLinha(cargos, i);
				return;
			}
		throw new AssertionError("no cargo " + nome);
	}

	/** Opens the edit screen from the list's open button. */
	protected static JInternalFrame abreCadastro() throws Exception {
		clica(tela(FrmQuadroVagasPri.class), "ABRIR_QUADRO_VAGAS").terminou();
		return tela(FrmCadQuadroVagas.class);
	}

	/** Types the quantity fixed by law and the occupied one in the edit screen. */
	protected static void preenche(JInternalFrame cadastro, final String fixada, final String ocupadas) throws Exception {
		final List<Component> campos = todos(cadastro, JNumberTextField.class);
		assertEquals(2, campos.size());
		naEdt(new Callable<Object>() {
			public Object call() {
				((JNumberTextField) campos.get(0)).setText(fixada);
				((JNumberTextField) campos.get(1)).setText(ocupadas);
				return null;
			}
		});
	}
}
