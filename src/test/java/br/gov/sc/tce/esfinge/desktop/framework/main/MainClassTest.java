/*
 * Checks what the program sets up at start: the released competência, the unit stored under UG,
 * and the main frame with its Telas menu. The competência is read both from the main object and
 * through CompetenciaBO. The test then opens Quadro de vagas twice from the menu and counts the
 * desktop's frames, so the second click must not add a window.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.quadroVagas.FrmQuadroVagasPri;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import javax.swing.JMenu;
import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start: the unit and the released competência of the settings, the main window and its menu. */
public class MainClassTest extends TelaTestSupport {

	@BeforeClass
	public static void inicia() throws Exception {
		iniciaPrograma();
	}

	@Test(timeout = 60000)
	public void abreAJanelaComOMenuDasTelas() throws Exception {
		// Both sources must agree with COMPETENCIA, and the frame title below must also end with
		// 201503.
		assertEquals(COMPETENCIA, MainClass.appMain.getCompetenciaLiberada());
		assertEquals(COMPETENCIA, new CompetenciaBO("teste", UG).getCompetenciaLiberada());
		UnidadeGestora ug = (UnidadeGestora) SfingeHibernateSession.getSession("teste").get(UnidadeGestora.class, new Long(UG));
		assertEquals("UG", ug.getSiglaUnidade());
		assertEquals(2, ug.getEnte().getTipoEsfera().getCodigo());
		SfingeHibernateSession.close("teste");

		assertTrue(MainClass.appMain.getFrame().isShowing());
		assertTrue(MainClass.appMain.getFrame().getTitle().endsWith("Competência 201503"));
		JMenu menu = MainClass.appMain.getFrame().getJMenuBar().getMenu(0);
		assertEquals("Telas", menu.getText());
		assertEquals("Quadro de vagas", menu.getItem(0).getText());

		clicaMenu("Quadro de vagas").terminou();
		JInternalFrame tela = tela(FrmQuadroVagasPri.class);
		assertEquals("Quadro de vagas", tela.getTitle());
		assertTrue(tela.isShowing());
		// the same entry again brings the open screen forward rather than a second one
		clicaMenu("Quadro de vagas").terminou();
		assertEquals(1, MainClass.appMain.getDesktop().getAllFrames().length);
	}
}
