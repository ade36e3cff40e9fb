/*
 * Checks that the Diretoria da empresa report runs from the menu and shows a row stored for the
 * released competência. The program starts first, and then one diretoria is saved through the
 * "preparo" session. The click opens a frame holding a JRViewer. Its JasperPrint is read by
 * reflection and turned into texts with RelatorioBOTest.textos.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.desktop.TelaTestSupport;
import br.gov.sc.tce.esfinge.model.application.relatorio.RelatorioBOTest;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JInternalFrame;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

import org.junit.Test;

/** A report run from the main window's menu, on the released competência, shown in a viewer on the desktop. */
public class RelatorioMenuTest extends TelaTestSupport {

	@Test(timeout = 60000)
	public void mostraODaCompetenciaLiberadaNumVisualizador() throws Exception {
		iniciaPrograma();
		DiretoriaEmpresa diretoria = new DiretoriaEmpresa();
		// Month 4 counts from zero, so the start is 10 May 2015, the text looked for as
		// 10/05/2015.
		diretoria.setDataInicioGestao(new GregorianCalendar(2015, 4, 10).getTime());
		diretoria.setCompetencia(COMPETENCIA);
		diretoria.setIdentificadorUnidadeGestora(UG);
		SfingeHibernateSession.getSession("preparo").save(diretoria);
		SfingeHibernateSession.commit("preparo");
		SfingeHibernateSession.close("preparo");

		clicaMenu("Diretoria da empresa").terminou();
		JInternalFrame janela = MainClass.appMain.getDesktop().getSelectedFrame();
		assertEquals("Diretoria da empresa", janela.getTitle());
		assertTrue(janela.isShowing());
		JRViewer viewer = (JRViewer) procura(janela, JRViewer.class);
		assertNotNull(viewer);
		// The print is taken from the viewer's jasperPrint field, which is made accessible by
		// reflection.
		Field relatorio = JRViewer.class.getDeclaredField("jasperPrint");
		relatorio.setAccessible(true);
		List<String> textos = RelatorioBOTest.textos((JasperPrint) relatorio.get(viewer));
		// Competência 201503 is printed as 03/2015.
		assertTrue(textos.contains("Competência: 03/2015"));
		assertTrue(textos.contains("10/05/2015"));
	}
}
