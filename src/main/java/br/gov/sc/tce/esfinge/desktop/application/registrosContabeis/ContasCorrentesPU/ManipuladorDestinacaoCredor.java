/*
 * Holds the creditor-destination current-account selections: usage indicator, resource group,
 * resource specification, resource detail and CPF/CNPJ number. It joins them into a
 * DestinacaoCredor code string and parses such a string back into panel text. The four lookup
 * objects arrive either from table picks, through recieveObjectFromTable and
 * deselectObjectFromTable, or from setContaCorrente, which looks each code up with
 * pnlBaseCC.executeAction. The CPF/CNPJ number comes only from atualizaInteiros. getContaCorrente
 * dereferences every selection without a null check, so validateField must pass before it is
 * called.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.ContasCorrentesPU;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.DestinacaoCredor;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorDestinacaoCredor extends ManipuladorBaseContasCorrentes {

	/**
	 * Each lookup object is null until chosen; validateField reports the first one still null,
	 * using its label.
	 */
	protected IndicadorUso idUso;
	protected EspecificacaoFonteRecurso especificacaoFonteRecurso;
	protected GrupoFontesRecursos grupoFontesRecursos;
	protected DetalhamentoDestinacaoRecurso detalhamentoDestinacaoRecurso;
	/**
	 * Assigned only by atualizaInteiros from the "txtNumeroCpfCnpj" entry; it becomes null when
	 * that text is not a valid long.
	 */
	protected Long numeroCpfCnpj;

	public ManipuladorDestinacaoCredor(PnlCadBaseContasCorrentesPUView pnlBaseCntC, int competencia) {
		super(pnlBaseCntC, competencia);
	}

	@Override
	public String getContaCorrente() {
		DestinacaoCredor destinacao;
		try {
			
			// From competencia 201001 on, the detail segment is the literal "000000", so
			// detalhamentoDestinacaoRecurso is not read and may be null; earlier periods append
			// its formatted code instead.
			if (this.getCompetencia() >= 201001) {
				// Segments are joined in a fixed order: indicator, group, specification, detail or
				// filler, then the CPF/CNPJ digits padded by DestinacaoCredor.colocaZeros.
				destinacao = new DestinacaoCredor(idUso.getCodigoIndicadorUsoFormatado()
						+ grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado()
						+ especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado() + "000000"
						+ DestinacaoCredor.colocaZeros("" + numeroCpfCnpj));
			} else {
				destinacao = new DestinacaoCredor(idUso.getCodigoIndicadorUsoFormatado()
						+ grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado()
						+ especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado()
						+ detalhamentoDestinacaoRecurso.getCodigoDetalhamentoDestinacaoRecursoFormatado()
						+ DestinacaoCredor.colocaZeros("" + numeroCpfCnpj));
			}
			
			return destinacao.toString();
		} catch (SfingeBusinessException e) {
			// A code rejected by the DestinacaoCredor constructor is only printed, and the method
			// falls through to return null, so callers must handle null instead of an exception.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void setContaCorrente(String strContaCorrente) {
		DestinacaoCredor destinacao;

		try {
			// If the string is rejected, the method returns before any field or panel text
			// changes.
			destinacao = new DestinacaoCredor(strContaCorrente);
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}

		// Each segment is read back by its IConstantes key and trimmed before being used as a
		// lookup code.
		String idUso = destinacao.get(IConstantes.IDUSO).toString().trim();
		String codigoGrupoFonte = destinacao.get(IConstantes.GRUPO_DESTINACAO).toString().trim();
		String codigoEspecFonte = destinacao.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO).toString().trim();
		String codigoDetalheDestinacao = destinacao.get(IConstantes.DETALHAMENTO_DESTINACAO).toString().trim();

		try {
			// The code is passed as a named parameter, then the action runs, and the first element
			// of the result list is taken as the match.
			this.pnlBaseCC.addParameter("codigoIdUso", idUso);
			ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_INDICADOR_USO_BY_CODIGO");
			List lst = (List) r.getListResults();
			if (lst.get(0) != null)
				this.idUso = (IndicadorUso) lst.get(0);
			else
				throw new SfingeScreenException("NADA");
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo IDUSO");
			e.printStackTrace();

			// Fallback when the lookup fails or returns a null first element: a bare object with
			// only its code set, so the field is still filled. Integer.parseInt throws an
			// unchecked NumberFormatException if the segment is not numeric.
			this.idUso = new IndicadorUso();
			this.idUso.setCodigo(Integer.parseInt(idUso));
		}
		// Panel text uses the same "code - description" form that setIndicadorUso produces.
		this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", this.idUso.getCodigoIndicadorUsoFormatado() + " - "
				+ this.idUso.getDescricao());

		// Same lookup-then-fallback pattern as the indicator, applied to the resource group.
		try {
			this.pnlBaseCC.addParameter("codigoGrupoFonte", codigoGrupoFonte);
			ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_GRUPO_FONTE_RECURSO_BY_CODIGO");
			List lst = (List) r.getListResults();
			if (lst.get(0) != null)
				this.grupoFontesRecursos = (GrupoFontesRecursos) lst.get(0);
			else
				throw new SfingeScreenException("NADA");
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo GRUPO FONTE RECURSO");
			e.printStackTrace();

			this.grupoFontesRecursos = new GrupoFontesRecursos();
			this.grupoFontesRecursos.setCodigo(Integer.parseInt(codigoGrupoFonte));
		}
		this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", this.grupoFontesRecursos
				.getCodigoGrupoFontesRecursosFormatado()
				+ " - " + this.grupoFontesRecursos.getDescricao());

		// Same pattern again, for the resource specification.
		try {
			this.pnlBaseCC.addParameter("codigoEspecFonte", codigoEspecFonte);
			ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_ESPECIFICACAO_FONTE_RECURSO_BY_CODIGO");
			List lst = (List) r.getListResults();
			if (lst.get(0) != null)
				this.especificacaoFonteRecurso = (EspecificacaoFonteRecurso) lst.get(0);
			else
				throw new SfingeScreenException("NADA");
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo ESPECIFICACAO FONTE RECURSO");
			e.printStackTrace();

			this.especificacaoFonteRecurso = new EspecificacaoFonteRecurso();
			this.especificacaoFonteRecurso.setCodigo(Integer.parseInt(codigoEspecFonte));
		}
		this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte", this.especificacaoFonteRecurso
				.getCodigoEspecificacaoFonteRecursoFormatado()
				+ " - " + this.especificacaoFonteRecurso.getDescricao());

		
		// The detail is looked up only before competencia 201001; from 201001 on the detail
		// field and its panel text are left as they were.
		if (this.getCompetencia() < 201001) {
	
			try {
				this.pnlBaseCC.addParameter("codigoDetalheDestinacao", codigoDetalheDestinacao);
				ListTableRetornoOK r = (ListTableRetornoOK) this.pnlBaseCC.executeAction("GET_DETALHAMENTO_DESTINACAO_RECURSO_BY_CODIGO");
				List lst = (List) r.getListResults();
				if (lst.get(0) != null)
					this.detalhamentoDestinacaoRecurso = (DetalhamentoDestinacaoRecurso) lst.get(0);
				else
					throw new SfingeScreenException("NADA");
			} catch (SfingeScreenException e) {
				System.err.println("ERRO de carga do campo DETALHAMENTO DESTINACAO RECURSO");
				e.printStackTrace();
	
				this.detalhamentoDestinacaoRecurso = new DetalhamentoDestinacaoRecurso();
				this.detalhamentoDestinacaoRecurso.setCodigo(Integer.parseInt(codigoDetalheDestinacao));
			}
			this.pnlBaseCC.setTextoCampoCC("getCct_txtDetalheDestinacao", this.detalhamentoDestinacaoRecurso
					.getCodigoDetalhamentoDestinacaoRecursoFormatado()
					+ " - " + this.detalhamentoDestinacaoRecurso.getDescricao());
		}
		String cpfCnpj = null;
		// The string carries either a CNPJ or a CPF component; CNPJ is checked first, so it wins
		// if both are present.
		IComponente cnpj = destinacao.get(IConstantes.COMPONENTE_CNPJ);
		IComponente cpf = destinacao.get(IConstantes.COMPONENTE_CPF);
		if (cnpj != null) {
			cpfCnpj = destinacao.get(IConstantes.COMPONENTE_CNPJ).toString().trim();
			
		}
		else if (cpf != null) {
			cpfCnpj = destinacao.get(IConstantes.COMPONENTE_CPF).toString().trim();
			
		}
		// Going through Long drops the padding zeros, e.g. "00012345678901" is shown as
		// "12345678901". numeroCpfCnpj itself is not assigned here.
		this.pnlBaseCC.setTextoCampoCC("getCct_txtNumeroCpfCnpj", new Long(cpfCnpj).toString());
	}

	@Override
	public void validateField() throws SfingeValidateException {
		// Checks run in this order and stop at the first failure; code 51315 carries the label of
		// the missing item.
		if (idUso == null)
			throw new SfingeValidateException(51315L, new String[] { "Identificador de Uso" });
		if (grupoFontesRecursos == null)
			throw new SfingeValidateException(51315L, new String[] { "Grupo Destinação Recursos" });
		if (especificacaoFonteRecurso == null)
			throw new SfingeValidateException(51315L, new String[] { "Especificação das Destinação de Recursos" });
		
		// The detail is required only before 201001, in line with the "000000" filler that
		// getContaCorrente writes from 201001 on.
		if(detalhamentoDestinacaoRecurso == null && this.getCompetencia() < 201001){
		    throw new SfingeValidateException(51315L, new String[] { "Detalhamento das Destinação de Recursos" });
		}
		if (numeroCpfCnpj == null) {
			throw new SfingeValidateException(51315L, new String[] { "CPF/CNPJ" });
		}
		// The format check sees the decimal text of the Long, so any leading zeros the user typed
		// are already gone.
		if (!DestinacaoCredor.validaFormato("" + numeroCpfCnpj)) {
			throw new SfingeValidateException(51316L, new String[] { "CFP/CNPJ" });
		}
	}

	@Override
	public void clearFields() {
		// Only the fields are reset; the panel texts are left unchanged.
		detalhamentoDestinacaoRecurso = null;
		especificacaoFonteRecurso = null;
		grupoFontesRecursos = null;
		idUso = null;
		numeroCpfCnpj = null;
	}

	/**
	 * Stores the pick and mirrors it to the panel as "code - description"; null sets the text to
	 * "".
	 */
	public void setEspecificacaoFonteRecurso(EspecificacaoFonteRecurso especificacaoFonteRecurso) {
		this.especificacaoFonteRecurso = especificacaoFonteRecurso;
		String texto = "";
		if (especificacaoFonteRecurso != null) {
			texto = this.especificacaoFonteRecurso.getCodigoEspecificacaoFonteRecursoFormatado() + " - "
					+ especificacaoFonteRecurso.getDescricao();
		}
		this.pnlBaseCC.setTextoCampoCC("getCct_txtEspecifFonte", texto);
	}

	public void setIndicadorUso(IndicadorUso idUso) {
		this.idUso = idUso;
		String texto = "";
		if (idUso != null) {
			texto = this.idUso.getCodigoIndicadorUsoFormatado() + " - " + idUso.getDescricao();
		}
		this.pnlBaseCC.setTextoCampoCC("getCct_txtIdUso", texto);
	}

	public void setGrupoFontesRecursos(GrupoFontesRecursos grupoFonte) {
		this.grupoFontesRecursos = grupoFonte;
		String texto = "";
		if (grupoFonte != null) {
			texto = this.grupoFontesRecursos.getCodigoGrupoFontesRecursosFormatado() + " - " + grupoFonte.getDescricao();
		}
		this.pnlBaseCC.setTextoCampoCC("getCct_txtGrupoFonte", texto);
	}
	
	public void setDetalhamentoDestinacaoRecurso(DetalhamentoDestinacaoRecurso detalheDestinacao) {
		this.detalhamentoDestinacaoRecurso = detalheDestinacao;
		String texto = "";
		if (detalheDestinacao != null) {
			texto = this.detalhamentoDestinacaoRecurso.getCodigoDetalhamentoDestinacaoRecursoFormatado() + " - "
					+ detalheDestinacao.getDescricao();
		}
		this.pnlBaseCC.setTextoCampoCC("getCct_txtDetalheDestinacao", texto);
	}

	@Override
	protected void atualizaInteiros() {
		// A null map or missing key keeps the previous numeroCpfCnpj, while text that does not
		// parse sets it to null.
		if (getInteiros() != null) {
			// CPF/CNPJ
			if (getInteiros().get("txtNumeroCpfCnpj") != null) {
				try {
					numeroCpfCnpj = new Long((String) getInteiros().get("txtNumeroCpfCnpj"));
				} catch (NumberFormatException e) {
					numeroCpfCnpj = null;
				}
			}
		}

	}

	/**
	 * Nothing is read from the string map for this account type.
	 */
	@Override
	protected void atualizaStrings() {
	}

	@Override
	public void visibleComponents() {
		pnlBaseCC.setVisibleDestinacaoCredor();
	}

	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command) {
		// Commands are tested in sequence without else; an unknown command is ignored, and each
		// cast assumes the object matches its command.
		if (command.equals("LIST_INDICADOR_USO")) {
			setIndicadorUso((IndicadorUso) listTableObject);
		}
		if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
			setGrupoFontesRecursos((GrupoFontesRecursos) listTableObject);
		}
		if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
			setEspecificacaoFonteRecurso((EspecificacaoFonteRecurso) listTableObject);
		}
		if (command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")) {
			setDetalhamentoDestinacaoRecurso((DetalhamentoDestinacaoRecurso) listTableObject);
		}
	}

	@Override
	public void deselectObjectFromTable(String command) {
		// Passing null to each setter clears both the field and its panel text.
		if (command.equals("LIST_INDICADOR_USO")) {
			setIndicadorUso(null);
		}
		if (command.equals("LIST_GRUPO_FONTE_RECURSO")) {
			setGrupoFontesRecursos(null);
		}
		if (command.equals("LIST_ESPECIFICACAO_FONTE_RECURSO")) {
			setEspecificacaoFonteRecurso(null);
		}
		if (command.equals("LIST_DETALHAMENTO_DESTINACAO_RECURSO")) {
			setDetalhamentoDestinacaoRecurso(null);
		}
	}
}
