/*
 * The button bar a panel asks its frame for (PnlInner.getPnlInnerInit): which of the include,
 * alter, remove, cancel and new buttons exist and the action command each sends to the frame's
 * actionPerformed, and whether the panel starts with a record loaded (alteracao), which picks the
 * buttons' first state. A list panel asks for none of them.
 */
package br.gov.sc.tce.esfinge.desktop.framework.frames.objects;

public class GenericPnlInit {

	private final String incluirCommand;
	private final String alterarCommand;
	private final String removerCommand;
	private final String cancelarCommand;
	private final String novoCommand;
	private final boolean alteracao;

	/** No edit buttons, as on the list screens. */
	public GenericPnlInit() {
		this(null, null, null, null, null, false);
	}

	/**
	 * The include, alter, delete, cancel and new action names; an empty or null name means the
	 * screen has no such button.
	 */
	public GenericPnlInit(String incluir, String alterar, String remover, String cancelar, String novo,
		boolean alteracao) {
		this.incluirCommand = comando(incluir);
		this.alterarCommand = comando(alterar);
		this.removerCommand = comando(remover);
		this.cancelarCommand = comando(cancelar);
		this.novoCommand = comando(novo);
		this.alteracao = alteracao;
	}

	/**
	 * Flags, then action names, both in the order include, alter, remove, (a fourth button no
	 * screen turns on, ignored), cancel, new. A button exists when its flag is set and its name is
	 * not empty.
	 */
	public GenericPnlInit(boolean incluir, boolean alterar, boolean remover, boolean quarto, boolean cancelar,
		boolean novo, String incluirCommand, String alterarCommand, String removerCommand, String quartoCommand,
		String cancelarCommand, String novoCommand, boolean alteracao) {
		this(incluir ? incluirCommand : null, alterar ? alterarCommand : null, remover ? removerCommand : null,
			cancelar ? cancelarCommand : null, novo ? novoCommand : null, alteracao);
	}

	private static String comando(String command) {
		return command == null || command.length() == 0 ? null : command;
	}

	/** The include action, or null when there is no include button. */
	public String getIncluirCommand() {
		return incluirCommand;
	}

	public String getAlterarCommand() {
		return alterarCommand;
	}

	public String getRemoverCommand() {
		return removerCommand;
	}

	public String getCancelarCommand() {
		return cancelarCommand;
	}

	public String getNovoCommand() {
		return novoCommand;
	}

	/** Whether the panel starts with a record loaded. */
	public boolean isAlteracao() {
		return alteracao;
	}
}
