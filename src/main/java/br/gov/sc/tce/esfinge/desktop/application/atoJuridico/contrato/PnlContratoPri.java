/*
 * The contract list: above, the unit's contracts of the released competência under a text field
 * and an open button; below, the certidões of the contratado of the contract chosen. Choosing a
 * contract row shows "number / objective" in the field and lists its certidões; the button then
 * opens that contract in FrmCadastroContrato, and otherwise (no row, or the field emptied) opens a
 * new contract. FrmContratoPri reloads or changes the rows through the getters after the edit
 * screen saves or removes a contract.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKCertidaoContratado;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.RetornoOKContrato;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlGrupoLista;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.PnlListaPri;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.contrato.model.ContratoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoJuridico.model.PropriedadesTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.utils.MessagesApplication;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PnlContratoPri extends PnlListaPri {

	private static final long serialVersionUID = 1L;

	private ContratoTableModel contratoTableModel = contratos();
	private final JTableCompetencia jtblContratos = new JTableCompetencia(contratoTableModel);
	private final JTextField jtxtIdContratos = PnlGrupoLista.campoId(jtblContratos);
	private final JButton jbtnAbrir = new JButton(MessagesApplication.getString("PnlContratoPri.abrir"));
	private final JTableCompetencia jtblCertidoesdeContratados = new JTableCompetencia(certidoes(null));
	private final JTextField jtxtIdCertidoesdeContratados = PnlGrupoLista.campoId(jtblCertidoesdeContratados);

	public PnlContratoPri(FrmContratoPri frmContratoPri) {
		super(frmContratoPri);
		setLayout(new GridLayout(2, 1));
		add(new PnlGrupoLista("MENU_CONTRATO", jtxtIdContratos, jbtnAbrir, jtblContratos));
		add(new PnlGrupoLista("PnlContratoPri.certidoes", jtxtIdCertidoesdeContratados, null, jtblCertidoesdeContratados));
		jbtnAbrir.setActionCommand("ABRIR_CONTRATO");
		jbtnAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Hashtable parametros = new Hashtable();
				Contrato contrato = getContratoSelecionado();
				if (contrato != null && !jtxtIdContratos.getText().trim().equals(""))
					parametros.put("Contrato", contrato);
				((FrmContratoPri) getFrmGeneric()).mudaTela(new FrmCadastroContrato(parametros));
			}
		});
		jtblContratos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				Contrato contrato = getContratoSelecionado();
				if (contrato != null)
					jtxtIdContratos.setText(contrato.getNumeroContrato() + " / " + contrato.getDescricaoObjetivo());
				populaTblCertidoesdeContratados();
			}
		});
		PnlGrupoLista.mostraEscolhido(jtblCertidoesdeContratados, jtxtIdCertidoesdeContratados, "numeroCertidao");
	}

	/** After a contract is included or removed none is chosen: the certidões shown go. */
	public void limpaCampos() {
		populaTblCertidoesdeContratados();
	}

	/** The contracts of the released competência; none when the manager fails (it shows why). */
	private ContratoTableModel contratos() {
		try {
			super.addParameter("competencia", new Integer((int) competenciaAtual));
			return new ContratoTableModel(((RetornoOKContrato) super.executeAction("PRI_LIST_CONTRATO_P")).getLstContrato(),
				competenciaAtual);
		} catch (SfingeScreenException e) {
			e.printStackTrace();
			return new ContratoTableModel(competenciaAtual);
		}
	}

	/** The certidões of the contract; none without one or when the manager fails. */
	private PropriedadesTableModel certidoes(Contrato contrato) {
		List lista = null;
		if (contrato != null) {
			try {
				super.addParameter("idContrato", new Long(contrato.getId()));
				lista = ((RetornoOKCertidaoContratado) super.executeAction("PRI_LIST_CERTIDAO_CONTRATADO_P"))
					.getLstCertidaoContratado();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
		}
		return PropriedadesTableModel.certidoes(lista, competenciaAtual);
	}

	private Contrato getContratoSelecionado() {
		int linha = jtblContratos.getSelectedRow();
		return linha < 0 ? null : contratoTableModel.getContrato(linha);
	}

	/** Reloads the contracts, leaving none chosen. */
	public void populaTblContratos() {
		jtblContratos.clearSelection();
		contratoTableModel = contratos();
		jtblContratos.setModel(contratoTableModel);
		jtxtIdContratos.setText("");
	}

	/** Reloads the certidões of the contract chosen, leaving none chosen. */
	public void populaTblCertidoesdeContratados() {
		PnlGrupoLista.recarrega(jtblCertidoesdeContratados, jtxtIdCertidoesdeContratados, certidoes(getContratoSelecionado()));
	}

	public JTableCompetencia getJtblContratos() {
		return jtblContratos;
	}

	public JTextField getJtxtIdContratos() {
		return jtxtIdContratos;
	}

	public JTableCompetencia getJtblCertidoesdeContratados() {
		return jtblCertidoesdeContratados;
	}

	public JTextField getJtxtIdCertidoesdeContratados() {
		return jtxtIdCertidoesdeContratados;
	}
}
