/*
 * The fields of one participant of a processo licitatório: the process (shown only), the
 * participant (PnlCredor: person type, CPF or CNPJ and name) and the proposal's validity date; below
 * them the participant's certidões (PnlFrameCertidao) and registros cadastrais (PnlFrameCadastro).
 * getParticipanteTela builds the participant from the fields and checks the person type, the CPF
 * or CNPJ and the name; a code marks its field's label and takes the focus there. Once saved, the
 * person type and CPF or CNPJ (the participant's key in the process) are kept.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.participanteLicitacao;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlCampos;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.certidaoParticipanteLicitacao.PnlFrameCertidao;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.registroCadastral.PnlFrameCadastro;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.PegaButtonList;
import br.gov.sc.tce.esfinge.desktop.application.execucaoOrcamentaria.empenhos.PnlCredor;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.PnlDateChooser;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.frames.objects.GenericPnlInit;
import br.gov.sc.tce.esfinge.desktop.framework.listener.ListRequiredActionListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PnlCadastroParticipanteLicitacao extends PnlInner implements PegaButtonList {

	private static final long serialVersionUID = 1L;

	private final ProcessoLicitatorio processoLicitatorio;
	private final boolean alteracao;
	private long idParticipante;
	/** The participant shown: the one loaded, the one the manager returned, or a new one. */
	private ParticipanteLicitacao participante;

	private final PnlCampos campos = new PnlCampos();
	private final JTextField txtProcesso = new JTextField(20);
	private final PnlCredor pnlCredor = new PnlCredor(this);
	private final PnlDateChooser pnlDataValidadeProposta = new PnlDateChooser();
	private final PnlFrameCertidao pnlFrameCertidao = new PnlFrameCertidao(this);
	private final PnlFrameCadastro pnlFrameCadastro = new PnlFrameCadastro(this);

	public PnlCadastroParticipanteLicitacao(FrmGeneric frm, ProcessoLicitatorio processoLicitatorio, boolean alteracao) {
		this(frm, processoLicitatorio, 0, alteracao);
	}

	public PnlCadastroParticipanteLicitacao(FrmGeneric frm, ProcessoLicitatorio processoLicitatorio, long idParticipante,
		boolean alteracao) {
		super(frm);
		this.processoLicitatorio = processoLicitatorio;
		this.idParticipante = idParticipante;
		this.alteracao = alteracao;
		txtProcesso.setEditable(false);
		txtProcesso.setText(processoLicitatorio.getNumeroProcessoLicitatorio());
		campos.linha("PnlCadastroParticipanteLicitacao.processo", txtProcesso);
		campos.linha("PnlCadastroParticipanteLicitacao.participante", pnlCredor);
		campos.linha("PnlCadastroParticipanteLicitacao.validadeProposta", pnlDataValidadeProposta);
		JPanel listas = new JPanel(new GridLayout(1, 2));
		listas.add(pnlFrameCertidao);
		listas.add(pnlFrameCadastro);
		setLayout(new BorderLayout());
		add(campos, BorderLayout.NORTH);
		add(listas, BorderLayout.CENTER);
	}

	public GenericPnlInit getPnlInnerInit() {
		return new GenericPnlInit("INCLUIR_PARTICIPANTE_LICITACAO", "ALTERAR_PARTICIPANTE_LICITACAO",
			"EXCLUIR_PARTICIPANTE_LICITACAO", "CANCELAR_PARTICIPANTE_LICITACAO", "NOVO_PARTICIPANTE_LICITACAO", alteracao);
	}

	public void postInitialize() {
	}

	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		if (command.equals("LIST_TIPO_PESSOA_EMPENHO"))
			pnlCredor.setTipoPessoa((TipoPessoa) listTableObject);
	}

	public void deselectObjectFromTable(String command) {
		recieveObjectFromTable(null, command);
	}

	public void enableComponents(boolean enable) {
	}

	public void editableComponents(boolean editable) {
	}

	/** Loads the participant of the identifier from the manager and shows it. */
	public void carregaDados() {
		try {
			addParameter("idParticipanteLicitacao", new Long(idParticipante));
			setParticipante((ParticipanteLicitacao) ((RetornoOKParticipanteLicitacao) executeAction(
				"GET_PARTICIPANTE_LICITACAO_POR_ID")).getLstParticipanteLicitacao().get(0));
		} catch (SfingeScreenException e) {
			e.printStackTrace();
			return;
		}
		pnlCredor.setTipoPessoa(participante.getTipoPessoa());
		pnlCredor.getTxtCicCredor().setText(Util.formataCGC_CPF(participante.getCodigoCicParticipante()));
		pnlCredor.getTxtNomeCredor().setText(participante.getNomeParticipante());
		pnlDataValidadeProposta.setDate(participante.getDataValidadeProposta());
		setParticipanteFrame(participante);
		protegeCampos();
		campos.limpaErros();
	}

	/** A new participant of the process, in the released competência. */
	public void inicializaParticipanteLicitacao() {
		participante = new ParticipanteLicitacao();
		participante.setProcessoLicitatorio(processoLicitatorio);
		participante.setCompetencia(getCompetenciaLiberada().getNumeroCompetencia());
	}

	public ParticipanteLicitacao getParticipante() {
		return participante;
	}

	public void setParticipante(ParticipanteLicitacao participante) {
		this.participante = participante;
		idParticipante = participante.getId();
	}

	/** The participant's certidões and registrations follow the participant shown. */
	public void setParticipanteFrame(ParticipanteLicitacao participante) {
		pnlFrameCertidao.setParticipante(participante);
		pnlFrameCadastro.setParticipante(participante);
	}

	/** The participant of the fields, with the identifier and competência of the one shown. */
	public ParticipanteLicitacao getParticipanteTela() throws SfingeValidateException {
		ParticipanteLicitacao tela = new ParticipanteLicitacao();
		tela.setId(participante.getId());
		tela.setCompetencia(participante.getCompetencia());
		tela.setProcessoLicitatorio(processoLicitatorio);
		tela.setTipoPessoa(pnlCredor.getTipoPessoa());
		tela.setCodigoCicParticipante(pnlCredor.getLongCicCredor());
		tela.setNomeParticipante(pnlCredor.getTxtNomeCredor().getText().trim());
		tela.setDataValidadeProposta(pnlDataValidadeProposta.getDate());
		tela.setIdentificadorUnidadeGestora(getUnidadeGestoraIdentificadorLogado());
		String cic = String.valueOf(tela.getCodigoCicParticipante());
		if (tela.getTipoPessoa() == null)
			throw new SfingeValidateException(3001L);
		if (tela.getCodigoCicParticipante() == 0)
			throw new SfingeValidateException(51448L);
		if ((tela.getTipoPessoa().getCodigoTipoPessoa() == 1 && !Util.validaCPF(cic))
				|| (tela.getTipoPessoa().getCodigoTipoPessoa() == 2 && !Util.validaCGC(cic)))
			throw new SfingeValidateException(51466L);
		if (tela.getNomeParticipante().equals(""))
			throw new SfingeValidateException(51449L);
		campos.limpaErros();
		return tela;
	}

	/** Keeps the participant's key, its person type and CPF or CNPJ. */
	public void protegeCampos() {
		pnlCredor.getJbtnTipoPessoa().setEnabled(false);
		pnlCredor.getTxtCicCredor().setEnabled(false);
	}

	public void posicionaFocusInicial(boolean alteracao) {
		if (alteracao)
			pnlCredor.getTxtNomeCredor().requestFocus();
		else
			pnlCredor.getJbtnTipoPessoa().requestFocusBotao();
	}

	/** Marks the label of the field of the code and puts the focus there. */
	public void posicionaFocusPosErro(long codigo) {
		campos.limpaErros();
		JLabel rotulo = null;
		if (codigo == 3001L) {
			rotulo = pnlCredor.getLblTipoPessoa();
			pnlCredor.getJbtnTipoPessoa().requestFocusBotao();
		} else if (codigo == 51448L || codigo == 51466L) {
			rotulo = pnlCredor.getJlblCicCredor();
			pnlCredor.getTxtCicCredor().requestFocus();
		} else if (codigo == 51449L) {
			rotulo = pnlCredor.getLblNomeCredor();
			pnlCredor.getTxtNomeCredor().requestFocus();
		}
		if (rotulo != null)
			setLabelError(rotulo);
	}

	/** Empties the fields for a new participant of the process, its key open again. */
	public void clearFields() {
		inicializaParticipanteLicitacao();
		idParticipante = 0;
		pnlCredor.getJbtnTipoPessoa().setEnabled(true);
		pnlCredor.clearFields();
		pnlDataValidadeProposta.clearDate();
		setParticipanteFrame(null);
		campos.limpaErros();
	}

	public PnlFrameCertidao getPnlFrameCertidao() {
		return pnlFrameCertidao;
	}

	public PnlFrameCadastro getPnlFrameCadastro() {
		return pnlFrameCadastro;
	}

	public ListRequiredActionListener getButtonList() {
		return getListRequiredActionListener();
	}

	public ListRequiredActionListener getButtonList(String action, int[] columnSize) {
		return getListRequiredActionListener(action, columnSize);
	}
}
