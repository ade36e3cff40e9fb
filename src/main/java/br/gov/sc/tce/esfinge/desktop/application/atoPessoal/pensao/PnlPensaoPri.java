/*
 * Base of the list panels that show the pensões por morte: the unit's pensões, listed by the
 * manager, and the beneficiaries of a pensão, which the pensão screens add through
 * getJtblBeneficiarioPensao (no manager function lists them). getPnlPensao lays both tables out
 * for the subclass to place.
 */
package br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKPensaoMorte;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao.model.BeneficiarioPensaoTableModel;
import br.gov.sc.tce.esfinge.desktop.application.atoPessoal.pensao.model.PensaoMorteTableModel;
import br.gov.sc.tce.esfinge.desktop.framework.components.generic.JTableCompetencia;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;
import br.gov.sc.tce.esfinge.desktop.framework.frames.FrmGeneric;
import br.gov.sc.tce.esfinge.desktop.framework.frames.PnlInner;
import br.gov.sc.tce.esfinge.desktop.framework.utils.SwingUtils;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class PnlPensaoPri extends PnlInner {

	private static final long serialVersionUID = 1L;

	private JTableCompetencia jtblPensaoPorMorte = null;
	private JTableCompetencia jtblBeneficiarioPensao = null;

	public PnlPensaoPri(FrmGeneric frmGeneric) {
		super(frmGeneric);
	}

	/** The unit's pensões of every competência; none when the manager fails (it shows why). */
	public JTableCompetencia getJtblPensaoPorMorte() {
		if (jtblPensaoPorMorte == null) {
			List lista = null;
			try {
				lista = ((RetornoOKPensaoMorte) super.executeAction("PRI_LIST_PENSAO_MORTE")).getLstPensaoMorte();
			} catch (SfingeScreenException e) {
				e.printStackTrace();
			}
			jtblPensaoPorMorte = new JTableCompetencia(new PensaoMorteTableModel(lista, competencia()));
		}
		return jtblPensaoPorMorte;
	}

	public JTableCompetencia getJtblBeneficiarioPensao() {
		if (jtblBeneficiarioPensao == null)
			jtblBeneficiarioPensao = new JTableCompetencia(new BeneficiarioPensaoTableModel(competencia()));
		return jtblBeneficiarioPensao;
	}

	private long competencia() {
		return getCompetenciaLiberada().getNumeroCompetencia();
	}

	/** The pensões above their beneficiaries, each under its title. */
	protected JPanel getPnlPensao() {
		JPanel panel = new JPanel(new GridLayout(2, 1));
		JScrollPane pensoes = new JScrollPane(getJtblPensaoPorMorte());
		pensoes.setBorder(SwingUtils.getDefaultTitledBorder("PnlPensaoPri.0"));
		panel.add(pensoes);
		JScrollPane beneficiarios = new JScrollPane(getJtblBeneficiarioPensao());
		beneficiarios.setBorder(SwingUtils.getDefaultTitledBorder("PnlPensaoPri.1"));
		panel.add(beneficiarios);
		return panel;
	}
}
