/*
 * Starts the program. It reads the settings (esfinge.properties in the working directory over the
 * defaults of the esfinge.properties resource, each overridden by a Java system property of the
 * same name, and all of them made system properties so the model layer sees esfinge.db.url),
 * opens the database, makes sure the configured unidade gestora exists (creating it, and its ente,
 * from the settings when the database lacks it) and that the configured competência is the only
 * released one, then shows the main window: a JDesktopPane under a menu with one entry per list
 * screen of menu-telas.txt, one per report, and the import of the unit's text files and the
 * generation of the remessa, run on the catalogue of the unit's files (ImpExpFactoryUGBO). The
 * running program has one sessionID, one logged-in unit and one released competência, which the
 * frames and panels read from appMain.
 */
package br.gov.sc.tce.esfinge.desktop.framework.main;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.ente.Ente;
import br.gov.sc.tce.esfinge.common.entidades.ente.TipoEsfera;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Competencia;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.relatorio.IGeradorRelatorio;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.sf.hibernate.Session;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class MainClass {

	/** The running program; set once the database is ready, before the main window shows. */
	public static MainClass appMain;

	private static final String CONFIGURACAO = "esfinge.properties";
	private static final String MENU = "/menu-telas.txt";
	private static final String SESSAO = "esfinge-desktop";
	/** The entries of the reports menu: the report's class, then the key of its title. */
	private static final String[][] RELATORIOS = {
		{ "br.gov.sc.tce.esfinge.model.application.relatorio.RelatorioDiretoriaEmpresaBO", "MENU_RELATORIO_DIRETORIA_EMPRESA" },
		{ "br.gov.sc.tce.esfinge.model.application.relatorio.RelatorioDividaBO", "MENU_RELATORIO_DIVIDA" },
		{ "br.gov.sc.tce.esfinge.model.application.relatorio.RelatorioDespesaPorNaturezaBO", "MENU_RELATORIO_DESPESA_NATUREZA" } };
	/** The catalogue of the unit's text files, which the import and export menu runs. */
	private static final String CATALOGO = "br.gov.sc.tce.esfinge.model.application.impexp.ImpExpFactoryUGBO";

	private final UnidadeGestora unidadeGestora;
	private final int competenciaLiberada;
	private JFrame frame;
	private JDesktopPane desktop;

	private MainClass(UnidadeGestora unidadeGestora, int competenciaLiberada) {
		this.unidadeGestora = unidadeGestora;
		this.competenciaLiberada = competenciaLiberada;
	}

	public static void main(String[] args) throws Exception {
		Properties configuracao = leConfiguracao();
		UnidadeGestora ug = preparaUnidade(configuracao);
		int competencia = preparaCompetencia(Integer.parseInt(configuracao.getProperty("esfinge.competencia").trim()));
		final MainClass main = new MainClass(ug, competencia);
		appMain = main;
		Runnable mostra = new Runnable() {
			public void run() {
				main.mostraJanela();
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			mostra.run();
		else
			SwingUtilities.invokeAndWait(mostra);
	}

	/** The released competência's number, e.g. 201503. */
	public int getCompetenciaLiberada() {
		return competenciaLiberada;
	}

	/** The logged-in unit, with its type and its ente's esfera. */
	public UnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	/** The session every request of the running program is sent with. */
	public String getSessionID() {
		return SESSAO;
	}

	/** The main window. */
	public JFrame getFrame() {
		return frame;
	}

	/** Where the screens open. */
	public JDesktopPane getDesktop() {
		return desktop;
	}

	/**
	 * The defaults, then the working directory's file over them, then the system properties of the
	 * same names over both; every setting is then made a system property.
	 */
	private static Properties leConfiguracao() throws Exception {
		Properties configuracao = new Properties();
		carrega(configuracao, MainClass.class.getResourceAsStream("/" + CONFIGURACAO));
		File arquivo = new File(CONFIGURACAO);
		if (arquivo.isFile())
			carrega(configuracao, new FileInputStream(arquivo));
		for (Iterator it = configuracao.keySet().iterator(); it.hasNext();) {
			String chave = (String) it.next();
			String sistema = System.getProperty(chave);
			if (sistema != null)
				configuracao.setProperty(chave, sistema);
			else
				System.setProperty(chave, configuracao.getProperty(chave).trim());
		}
		return configuracao;
	}

	private static void carrega(Properties configuracao, InputStream in) throws Exception {
		try {
			configuracao.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
	}

	/** The configured unit, created with its ente when the database does not have it. */
	private static UnidadeGestora preparaUnidade(Properties configuracao) throws Exception {
		long id = Long.parseLong(configuracao.getProperty("esfinge.unidadeGestora").trim());
		try {
			Session session = SfingeHibernateSession.getSession(SESSAO);
			UnidadeGestora ug = (UnidadeGestora) session.get(UnidadeGestora.class, new Long(id));
			if (ug == null) {
				String prefixo = "esfinge.unidadeGestora.";
				Ente ente = (Ente) session.get(Ente.class, new Long(id));
				if (ente == null) {
					ente = new Ente();
					ente.setIdentificador(id);
					ente.setNomeEnte(configuracao.getProperty(prefixo + "nome"));
					ente.setTipoEsfera((TipoEsfera) session.load(TipoEsfera.class,
						new Long(configuracao.getProperty(prefixo + "esfera").trim())));
					session.save(ente);
				}
				ug = new UnidadeGestora();
				ug.setId(id);
				ug.setCodigoUnidade(Integer.parseInt(configuracao.getProperty(prefixo + "codigo").trim()));
				ug.setSiglaUnidade(configuracao.getProperty(prefixo + "sigla"));
				ug.setNomeUnidade(configuracao.getProperty(prefixo + "nome"));
				ug.setTipoUnidade((TipoUnidade) session.load(TipoUnidade.class,
					new Integer(configuracao.getProperty(prefixo + "tipoUnidade").trim())));
				ug.setEnte(ente);
				session.save(ug);
				SfingeHibernateSession.commit(SESSAO);
			}
			return ug;
		} finally {
			SfingeHibernateSession.close(SESSAO);
		}
	}

	/** Marks the competência as the released one, creating its row if needed, and unmarks any other. */
	private static int preparaCompetencia(int numero) throws Exception {
		try {
			Session session = SfingeHibernateSession.getSession(SESSAO);
			Competencia liberada = null;
			List competencias = session.createCriteria(Competencia.class).list();
			for (Iterator it = competencias.iterator(); it.hasNext();) {
				Competencia c = (Competencia) it.next();
				if (c.getNumeroCompetencia() == numero) {
					c.setIndicativoLiberada(true);
					liberada = c;
				} else if (c.isIndicativoLiberada()) {
					c.setIndicativoLiberada(false);
				}
			}
			if (liberada == null) {
				liberada = new Competencia();
				liberada.setNumeroCompetencia(numero);
				liberada.setIndicativoLiberada(true);
				session.save(liberada);
			}
			SfingeHibernateSession.commit(SESSAO);
			return numero;
		} finally {
			SfingeHibernateSession.close(SESSAO);
		}
	}

	private void mostraJanela() {
		frame = new JFrame(Util.formataTituloCompetencia(MessagesApplication.getString("TITULO_PRINCIPAL") + " - "
			+ unidadeGestora.getSiglaUnidade() + " " + unidadeGestora.getNomeUnidade(), getCompetenciaLiberada()));
		desktop = new JDesktopPane();
		frame.setContentPane(desktop);
		frame.setJMenuBar(criaMenu());
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setSize(1000, 700);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * One entry per line of the menu file ("class key"), titled by the key; a class that is not
	 * in the program is left out.
	 */
	private JMenuBar criaMenu() {
		JMenu telas = new JMenu(MessagesApplication.getString("MENU_TELAS"));
		telas.setMnemonic('T');
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
				MainClass.class.getResourceAsStream(MENU), "UTF-8"));
			try {
				String linha;
				while ((linha = reader.readLine()) != null) {
					linha = linha.trim();
					if (linha.length() == 0 || linha.startsWith("#"))
						continue;
					String[] campos = linha.split("\\s+");
					final Class classe;
					try {
						classe = Class.forName(campos[0]);
					} catch (ClassNotFoundException e) {
						System.err.println("Menu: screen not in the program: " + campos[0]);
						continue;
					}
					JMenuItem item = new JMenuItem(MessagesApplication.getString(campos[1]));
					item.setActionCommand(campos[0]);
					item.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							abreTela(classe);
						}
					});
					telas.add(item);
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		telas.addSeparator();
		JMenuItem sair = new JMenuItem(MessagesApplication.getString("MENU_SAIR"));
		sair.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		telas.add(sair);
		JMenuBar barra = new JMenuBar();
		barra.add(telas);
		barra.add(criaMenuRelatorios());
		barra.add(criaMenuArquivos());
		return barra;
	}

	/** One entry per report of RELATORIOS, titled by its key; a report that is not in the program is left out. */
	private JMenu criaMenuRelatorios() {
		JMenu relatorios = new JMenu(MessagesApplication.getString("MENU_RELATORIOS"));
		relatorios.setMnemonic('R');
		for (int i = 0; i < RELATORIOS.length; i++) {
			final Constructor construtor;
			try {
				construtor = Class.forName(RELATORIOS[i][0]).getConstructor(String.class, int.class);
			} catch (Exception e) {
				System.err.println("Menu: report not in the program: " + RELATORIOS[i][0]);
				continue;
			}
			final String titulo = MessagesApplication.getString(RELATORIOS[i][1]);
			JMenuItem item = new JMenuItem(titulo);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mostraRelatorio(titulo, construtor);
				}
			});
			relatorios.add(item);
		}
		return relatorios;
	}

	/**
	 * Runs the report on the released competência with a new BO (a BO keeps the rows of its earlier
	 * runs) and shows it in a viewer on the desktop; the report's session is closed afterwards.
	 */
	private void mostraRelatorio(String titulo, Constructor construtor) {
		JasperPrint relatorio = null;
		try {
			IGeradorRelatorio gerador = (IGeradorRelatorio) construtor.newInstance(SESSAO, new Integer((int) unidadeGestora.getId()));
			relatorio = gerador.geraRelatorio(competenciaLiberada).getJasperPrint();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			SfingeHibernateSession.close(SESSAO);
		}
		if (relatorio == null) {
			JOptionPane.showMessageDialog(frame, MessagesApplication.getString("MSG_RELATORIO_NAO_GERADO"),
				MessagesApplication.getString("TITULO_ERRO"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		mostra(titulo, new JRViewer(relatorio));
	}

	/**
	 * The import of the text files in the unit's folder and the generation of the remessa, on the
	 * catalogue of the unit and released competência; without the catalogue in the program the
	 * menu has no entries.
	 */
	private JMenu criaMenuArquivos() {
		JMenu arquivos = new JMenu(MessagesApplication.getString("MENU_ARQUIVOS"));
		arquivos.setMnemonic('A');
		final Constructor construtor;
		try {
			construtor = Class.forName(CATALOGO).getConstructor(String.class, int.class, int.class);
		} catch (Exception e) {
			System.err.println("Menu: catalogue not in the program: " + CATALOGO);
			return arquivos;
		}
		String[] chaves = { "MENU_IMPORTAR_ARQUIVOS", "MENU_GERAR_REMESSA" };
		for (int i = 0; i < chaves.length; i++) {
			final String titulo = MessagesApplication.getString(chaves[i]);
			final boolean importa = i == 0;
			JMenuItem item = new JMenuItem(titulo);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					mostraTexto(titulo, executaArquivos(construtor, importa));
				}
			});
			arquivos.add(item);
		}
		return arquivos;
	}

	/**
	 * Runs each file of the catalogue, in its order: the import of those in the unit's folder, or
	 * the export of all. Answers, a file a line, the lines taken or written and then each problem
	 * with its line, code and text; an export that a remessa rule refuses writes no file.
	 */
	private String executaArquivos(Constructor construtor, boolean importa) {
		StringBuffer texto = new StringBuffer();
		try {
			ImpExpFactoryBO catalogo = (ImpExpFactoryBO) construtor.newInstance(SESSAO, new Integer((int) unidadeGestora.getId()),
				new Integer(competenciaLiberada));
			List handlers = catalogo.getListaImpExp(competenciaLiberada);
			for (int i = 0; i < handlers.size(); i++) {
				ImpExpConfigBO handler = (ImpExpConfigBO) handlers.get(i);
				if (importa && !handler.getArquivo().isFile())
					continue;
				List erros = importa ? handler.importar() : handler.exportar();
				texto.append(MessagesApplication.format(MessagesApplication.getString(importa ? "IMPEXP_LINHAS_IMPORTADAS" : "IMPEXP_LINHAS_GERADAS"),
					new String[] { handler.getNomeArquivoIntermediario(), String.valueOf(handler.getLinhas()) })).append('\n');
				for (int j = 0; j < erros.size(); j++)
					texto.append("    ").append(textoErro((ImpExpException) erros.get(j))).append('\n');
			}
		} catch (Exception e) {
			e.printStackTrace();
			texto.append(e.getCause() == null ? e.toString() : e.getCause().toString()).append('\n');
		} finally {
			SfingeHibernateSession.close(SESSAO);
		}
		return texto.length() == 0 ? MessagesApplication.getString("IMPEXP_NENHUM_ARQUIVO") : texto.toString();
	}

	/** "linha 2: 1631 - O empenho da linha não está cadastrado."; a failure with no code shows as itself. */
	private static String textoErro(ImpExpException erro) {
		Throwable causa = erro.getCause();
		String codigo = "";
		String mensagem = causa.toString();
		if (causa instanceof SfingeSuperException) {
			SfingeSuperException falha = (SfingeSuperException) causa;
			codigo = String.valueOf(falha.getErrorCode());
			mensagem = MessagesApplication.format(MessagesApplication.getMensagem(falha.getErrorCode()).getMensagem(), falha.getMessageParameters());
		}
		return MessagesApplication.format(MessagesApplication.getString("IMPEXP_ERRO"), new String[] { String.valueOf(erro.getLinha()), codigo, mensagem });
	}

	/** Shows the text in a frame on the desktop, with the title. */
	private void mostraTexto(String titulo, String texto) {
		JTextArea area = new JTextArea(texto);
		area.setEditable(false);
		mostra(titulo, new JScrollPane(area));
	}

	/** Shows the content in a frame as large as the desktop, selected, with the title. */
	private void mostra(String titulo, Container conteudo) {
		JInternalFrame janela = new JInternalFrame(titulo, true, true, true, true);
		janela.setContentPane(conteudo);
		janela.setSize(desktop.getSize());
		desktop.add(janela);
		janela.setVisible(true);
		try {
			janela.setSelected(true);
		} catch (PropertyVetoException e) {
			// The frame stays behind the selected one.
		}
	}

	/** Brings the screen forward when it is open already, else opens a new one. */
	private void abreTela(Class classe) {
		JInternalFrame[] abertas = desktop.getAllFrames();
		for (int i = 0; i < abertas.length; i++) {
			if (abertas[i].getClass() == classe) {
				try {
					abertas[i].setIcon(false);
					abertas[i].setSelected(true);
				} catch (PropertyVetoException e) {
					// The frame refused; it stays where it is.
				}
				abertas[i].toFront();
				return;
			}
		}
		try {
			((FrmGeneric) classe.getDeclaredConstructor().newInstance()).showFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
