/*
 * Base of every screen: an internal frame of the main window's desktop holding one PnlInner and,
 * below it, an information line and the button bar. The constructor builds the panel
 * (loadPnlInner), the buttons the panel asks for (getPnlInnerInit) and the frame's own
 * (loadAdditionalButtons); showFrame, called by whoever opens the screen once the subclass
 * constructor has returned, puts the frame on the desktop and runs the panel's postInitialize, then
 * the frame's. The buttons send their action commands to the subclass's actionPerformed, the
 * remove button only once the user has confirmed the removal.
 *
 * Requests go to the managers through executeAction: the action X becomes the function "SUB_" + X
 * of an Entrada carrying the program's sessionID, the logged-in unit and the parameters added with
 * addParameter since the last request. A failure shows the error dialog of its code and reaches the
 * caller as a SfingeScreenException.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames;

import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.TipoUnidade;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.FrameNotFoundException;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.CompetenciaLiberada;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.PnlGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.TipoEsferaLogado;
import br.gov.sc.tce.esfinge.desktop.framework.main.MainClass;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public abstract class FrmGeneric extends JInternalFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** The screen's panel, built by loadPnlInner inside this class's constructor. */
	protected PnlInner pnlInner;
	/** What the opener passed to the screen (never null); set before loadPnlInner runs. */
	protected Hashtable parameters;
	/** The record the opener passed to the screen, if any; set before loadPnlInner runs. */
	protected Object objDados;

	private final String frameName;
	private final Map actionParameters = new LinkedHashMap();
	private GenericPnlInit pnlInit;
	private PnlGeneric pnlGeneric;
	private JLabel lblInformacao;
	/** Whether the panel shows a saved record (after include or alter, or opened with one). */
	private boolean registroCarregado;
	/** Whether a new record is being typed after Novo. */
	private boolean registroNovo;

	/** Asks for confirmation before the remove command reaches actionPerformed. */
	private final ActionListener ouvinteBotoes = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals(pnlInit.getRemoverCommand()) && !confirmaRemocao())
				return;
			FrmGeneric.this.actionPerformed(e);
		}
	};

	public FrmGeneric(String titleKey) {
		this(null, titleKey, null, null);
	}

	public FrmGeneric(String titleKey, String frameName) {
		this(null, titleKey, frameName, null);
	}

	public FrmGeneric(Hashtable parameters, String titleKey) {
		this(parameters, titleKey, null, null);
	}

	public FrmGeneric(Hashtable parameters, String titleKey, String frameName) {
		this(parameters, titleKey, frameName, null);
	}

	public FrmGeneric(String titleKey, String frameName, Object objDados) {
		this(null, titleKey, frameName, objDados);
	}

	/**
	 * The title is the key's text; the frame name (the class's simple name when none is given) is
	 * what getFrameFromDesktop looks for. The parameters and the record are set before
	 * loadPnlInner runs.
	 */
	protected FrmGeneric(Hashtable parameters, String titleKey, String frameName, Object objDados) {
		super(MessagesApplication.getString(titleKey), true, true, true, true);
		this.parameters = parameters == null ? new Hashtable() : parameters;
		this.objDados = objDados;
		this.frameName = frameName == null ? getClass().getSimpleName() : frameName;

		pnlInner = loadPnlInner();
		pnlInit = pnlInner.getPnlInnerInit();
		if (pnlInit == null)
			pnlInit = new GenericPnlInit();
		pnlGeneric = new PnlGeneric(pnlInit, ouvinteBotoes);
		lblInformacao = new JLabel(" ");
		lblInformacao.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));

		JPanel sul = new JPanel(new BorderLayout());
		sul.add(lblInformacao, BorderLayout.NORTH);
		sul.add(pnlGeneric, BorderLayout.EAST);
		JScrollPane rolagem = new JScrollPane(pnlInner);
		rolagem.setBorder(BorderFactory.createEmptyBorder());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(rolagem, BorderLayout.CENTER);
		getContentPane().add(sul, BorderLayout.SOUTH);

		loadAdditionalButtons();
		registroCarregado = pnlInit.isAlteracao();
		resetButtons();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				// The closed screen lets go of its components and their listeners.
				pnlInner.removeAll();
				removeAll();
			}
		});
	}

	/** Builds the screen's panel; runs inside FrmGeneric's constructor. */
	protected abstract PnlInner loadPnlInner();

	/** Adds the screen's own buttons with includeButton; runs inside FrmGeneric's constructor. */
	public abstract void loadAdditionalButtons();

	/** Runs when the screen is put on the desktop, after its panel's postInitialize. */
	public abstract void postInitialize();

	/** Receives the action commands of the screen's buttons. */
	public abstract void actionPerformed(ActionEvent e);

	protected PnlInner getPnlInner() {
		return pnlInner;
	}

	// ------------------------------------------------------------------ opening and finding screens

	/**
	 * Puts the frame on the main window's desktop, the first time running the panel's and then the
	 * frame's postInitialize, and brings it to the front.
	 */
	public void showFrame() {
		if (getParent() == null) {
			JDesktopPane desktop = MainClass.appMain.getDesktop();
			pack();
			Dimension tamanho = getSize();
			Dimension limite = desktop.getSize();
			if (limite.width > 0 && limite.height > 0)
				setSize(Math.min(tamanho.width, limite.width), Math.min(tamanho.height, limite.height));
			int deslocamento = 25 * (desktop.getAllFrames().length % 8);
			setLocation(deslocamento, deslocamento);
			desktop.add(this);
			pnlInner.postInitialize();
			postInitialize();
		}
		setVisible(true);
		try {
			setIcon(false);
			setSelected(true);
		} catch (PropertyVetoException e) {
			// The frame refused the focus; it stays open behind the others.
		}
		toFront();
	}

	/** Opens another screen, this one staying open behind it. */
	public void changeFrame(FrmGeneric frame, boolean keepCurrent) {
		frame.showFrame();
		if (!keepCurrent)
			dispose();
	}

	/** Opens another screen in place of this one, which closes. */
	public void changeFrame(FrmGeneric frame) {
		changeFrame(frame, false);
	}

	/** The open screen of that frame name. */
	public FrmGeneric getFrameFromDesktop(String frameName) throws FrameNotFoundException {
		JInternalFrame[] frames = MainClass.appMain.getDesktop().getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] instanceof FrmGeneric && !frames[i].isClosed()
					&& ((FrmGeneric) frames[i]).frameName.equals(frameName))
				return (FrmGeneric) frames[i];
		}
		throw new FrameNotFoundException(frameName);
	}

	// ------------------------------------------------------------------ requests to the managers

	/** A parameter of the next request; executeAction sends it once, then forgets it. */
	public void addParameter(String key, Object value) {
		actionParameters.put(key, value);
	}

	/** Sends the button's action command. */
	public RetornoOK executeAction(ActionEvent e) throws SfingeScreenException {
		return executeAction(e.getActionCommand());
	}

	/**
	 * Sends the function "SUB_" + action with the parameters added since the last request. When
	 * the manager fails, the error dialog of its code shows before SfingeScreenException is
	 * thrown; a failure that carries no code is shown and thrown as code 1303.
	 */
	public RetornoOK executeAction(String action) throws SfingeScreenException {
		Entrada entrada = new Entrada(MainClass.appMain.getSessionID(),
			(int) MainClass.appMain.getUnidadeGestora().getId(), "SUB_" + action);
		for (Iterator it = actionParameters.entrySet().iterator(); it.hasNext();) {
			Map.Entry parametro = (Map.Entry) it.next();
			entrada.addParameter((String) parametro.getKey(), parametro.getValue());
		}
		actionParameters.clear();
		SfingeSuperException falha;
		try {
			return SfingeManager.execute(entrada);
		} catch (SfingeSuperException e) {
			falha = e;
		} catch (Exception e) {
			falha = new SfingeApplicationException(1303L, e);
		}
		falha.printStackTrace();
		showErrorDialog(falha.getErrorCode(), falha.getMessageParameters());
		throw new SfingeScreenException(falha);
	}

	// ------------------------------------------------------------------ messages

	/** The text and action of the message code. */
	public MensagemErro getMensagem(long code) {
		return MessagesApplication.getMensagem(code);
	}

	/** Shows a text and the action it asks for on the frame's information line. */
	public void setInformationMessage(String text, String action) {
		String linha = text == null ? "" : text;
		if (action != null && action.length() > 0)
			linha = linha + " " + action;
		lblInformacao.setText(linha.length() == 0 ? " " : linha);
	}

	public void showErrorDialog(long code) {
		showErrorDialog(code, null);
	}

	/** The error dialog of the code, its text filled with the parameters; the information line is cleared. */
	public void showErrorDialog(long code, String[] parameters) {
		setInformationMessage(null, null);
		mostraDialogo(code, parameters, MessagesApplication.getString("TITULO_ERRO") + " " + code,
			JOptionPane.ERROR_MESSAGE);
	}

	/** A notice dialog with the code's text. */
	public void showMessage(long code) {
		mostraDialogo(code, null, MessagesApplication.getString("TITULO_AVISO"), JOptionPane.INFORMATION_MESSAGE);
	}

	private void mostraDialogo(long code, String[] parameters, String titulo, int tipo) {
		MensagemErro mensagem = getMensagem(code);
		String texto = MessagesApplication.format(mensagem.getMensagem(), parameters);
		if (mensagem.getAcao().length() > 0)
			texto = texto + "\n" + mensagem.getAcao();
		JOptionPane.showMessageDialog(this, texto, titulo, tipo);
	}

	/**
	 * Keys of the texts that warn, before a removal, of the records that depend on the one removed;
	 * each text takes the count at the same index of getRemoveMessageParameters as {0}. None by
	 * default.
	 */
	public String[] getRemoveMessage() {
		return new String[0];
	}

	/** The counts for getRemoveMessage's texts, index by index. None by default. */
	public String[] getRemoveMessageParameters() throws SfingeScreenException {
		return new String[0];
	}

	/** Keys of the texts shown after the warnings, when any dependent record exists. None by default. */
	public String[] getRemoveMessageParametersSufixo() {
		return new String[0];
	}

	/**
	 * Asks whether to remove the record, first listing the dependent records whose count is not
	 * zero, followed by the suffix texts.
	 */
	private boolean confirmaRemocao() {
		String[] chaves = getRemoveMessage();
		String[] contagens;
		try {
			contagens = getRemoveMessageParameters();
		} catch (SfingeScreenException e) {
			e.printStackTrace();
			return false;
		}
		StringBuffer texto = new StringBuffer();
		for (int i = 0; chaves != null && contagens != null && i < chaves.length && i < contagens.length; i++) {
			if (chaves[i] != null && chaves[i].length() > 0 && contagens[i] != null && !contagens[i].equals("0"))
				texto.append(MessagesApplication.format(MessagesApplication.getString(chaves[i]),
					new String[] { contagens[i] })).append('\n');
		}
		if (texto.length() > 0) {
			String[] sufixos = getRemoveMessageParametersSufixo();
			for (int i = 0; sufixos != null && i < sufixos.length; i++)
				texto.append(MessagesApplication.getString(sufixos[i])).append('\n');
		}
		texto.append(MessagesApplication.getString("MSG_CONFIRMA_EXCLUSAO"));
		return JOptionPane.showConfirmDialog(this, texto.toString(), MessagesApplication.getString("TITULO_CONFIRMACAO"),
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}

	// ------------------------------------------------------------------ buttons

	/**
	 * Adds a button after the standard ones; its action command goes to actionPerformed. The icon
	 * is a resource path ("" for none); iconOnly hides the text when there is an icon.
	 */
	public void includeButton(String labelKey, String icon, String actionCommand, String tooltip, char mnemonic,
		boolean iconOnly) {
		JButton button = new JButton(MessagesApplication.getString(labelKey));
		URL imagem = icon == null || icon.length() == 0 ? null : getClass().getResource(icon);
		if (imagem != null) {
			button.setIcon(new ImageIcon(imagem));
			if (iconOnly)
				button.setText(null);
		}
		button.setActionCommand(actionCommand);
		button.setToolTipText(tooltip);
		button.setMnemonic(mnemonic);
		pnlGeneric.addButton(button);
	}

	/** The button bar. */
	public PnlGeneric getPnlGeneric() {
		return pnlGeneric;
	}

	/** A record was included: it can now be altered or removed. */
	public void buttIncluirClicked() {
		estadoRegistro();
	}

	/** A record was altered: it can be altered again or removed. */
	public void buttAlterarClicked() {
		estadoRegistro();
	}

	/** The record was removed: the panel is ready for a new one. */
	public void buttRemoverClicked() {
		estadoVazio();
	}

	/** A new record is being typed: it can be included, or the typing cancelled. */
	public void buttNovaClicked() {
		registroNovo = true;
		pnlGeneric.setNovaEnable(false);
		pnlGeneric.setIncluirEnable(true);
		pnlGeneric.setAlterarEnable(false);
		pnlGeneric.setRemoverEnable(false);
		pnlGeneric.setCancelarEnable(true);
	}

	/** The typing was cancelled: back to the saved record, if there is one. */
	public void buttCancelarClicked() {
		registroNovo = false;
		resetButtons();
	}

	/**
	 * Back to the state of the record shown: the one after the last include or alter, or after the
	 * last removal; at first, with a record when GenericPnlInit's alteracao says so. While a record
	 * typed after Novo is unsaved, the buttons stay as Novo left them. The screens call it when an
	 * action failed halfway.
	 */
	public void resetButtons() {
		if (registroNovo)
			buttNovaClicked();
		else if (registroCarregado)
			estadoRegistro();
		else
			estadoVazio();
	}

	private void estadoRegistro() {
		registroCarregado = true;
		registroNovo = false;
		pnlGeneric.setNovaEnable(true);
		pnlGeneric.setIncluirEnable(false);
		pnlGeneric.setAlterarEnable(true);
		pnlGeneric.setRemoverEnable(true);
		pnlGeneric.setCancelarEnable(true);
	}

	private void estadoVazio() {
		registroCarregado = false;
		registroNovo = false;
		pnlGeneric.setNovaEnable(true);
		pnlGeneric.setIncluirEnable(true);
		pnlGeneric.setAlterarEnable(false);
		pnlGeneric.setRemoverEnable(false);
		pnlGeneric.setCancelarEnable(false);
	}

	public void setIncluirEnable(boolean enable) {
		pnlGeneric.setIncluirEnable(enable);
	}

	public void setAlterarEnable(boolean enable) {
		pnlGeneric.setAlterarEnable(enable);
	}

	public void setRemoverEnable(boolean enable) {
		pnlGeneric.setRemoverEnable(enable);
	}

	public void setNovaEnable(boolean enable) {
		pnlGeneric.setNovaEnable(enable);
	}

	public void setCancelarEnable(boolean enable) {
		pnlGeneric.setCancelarEnable(enable);
	}

	// ------------------------------------------------------------------ the logged-in context

	/** The released competência. */
	public CompetenciaLiberada getCompetenciaLiberada() {
		return new CompetenciaLiberada(MainClass.appMain.getCompetenciaLiberada());
	}

	/** The logged-in unit's type. */
	public TipoUnidade getTipoUnidadeLogado() {
		return MainClass.appMain.getUnidadeGestora().getTipoUnidade();
	}

	/** The esfera of the logged-in unit's ente. */
	public TipoEsferaLogado getTipoEsferaLogado() {
		return new TipoEsferaLogado(MainClass.appMain.getUnidadeGestora().getEnte().getTipoEsfera().getCodigo());
	}
}
