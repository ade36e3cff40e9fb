/*
 * Backs the expense part of the account-code panel with five fields: category, nature group,
 * application mode, expense element and an optional element detail. Each field is set either from
 * a list-table selection or by parsing a full code. getCodigoContaReceitaDespesa joins the fields
 * behind a leading 3 into one Integer; setCodigoContaReceitaDespesa splits a code through
 * ContaDespesa and looks each part up via actions run on pnlBaseCC. The setters write a field and
 * its text box together, so the stored object and the shown code - description text stay in step.
 */
package br.gov.sc.tce.esfinge.desktop.application.registrosContabeis.CodigoContaReceitaDespesa;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.desktop.framework.exception.SfingeScreenException;

import java.util.List;

public class ManipuladorContaDespesa extends ManipuladorBaseCodigoContaReceitaDespesa

{

	/**
	 * All five fields start null and go back to null on clearFields or deselection; only
	 * detalheElemento may be null when a code is built.
	 */
	private CategoriaEconomicaDespesa categoriaEconomica;
	private	GrupoNaturezaDespesa grupoNatureza;
	private ModalidadeAplicacao modalidade;
	private ElementoDespesa elementoDespesa;
	private DetalhamentoElementoDespesa detalheElemento;

	public ManipuladorContaDespesa(PnlCadBaseCodigoContaReceitaDespesaView pnlBaseCntC) {
		super(pnlBaseCntC);
	}

	@Override
	public Integer getCodigoContaReceitaDespesa()
	{
		ContaDespesa despesa;
		try {
			// The code text is built in a fixed order: 3, then category, nature group, mode,
			// element and detail, each as its bean formats it. For example, parts 3, 1, 90 and 30
			// with no detail give 331903000. The four other parts must be set, since only a
			// missing detail has a default.
			despesa = new ContaDespesa(3
					+ categoriaEconomica.getCodigoFormatado() 
					+ grupoNatureza.getCodigoGrupoNatureza()
					+ modalidade.getCodigoFormatado()
					+ elementoDespesa.getCodigoElementoFormatado() 
					// sem detalhamento, usa "00"
					+ (detalheElemento==null ? "00" : detalheElemento.getCodigoFormatado()));
 		} catch (SfingeBusinessException e) {
			e.printStackTrace();
			return null;
 		}
		// ContaDespesa's text form is parsed into the returned Integer; a ContaDespesa error
		// prints its trace and returns null instead.
		return new Integer(despesa.toString());
	}

	@Override
	public void setCodigoContaReceitaDespesa(Integer strContaCorrente)
	{
		ContaDespesa despesa;
		try {
			despesa = new ContaDespesa(strContaCorrente.toString());
		} catch (SfingeBusinessException e1) {
			e1.printStackTrace();
			return;
		}

		// Each part is read from the parsed code by its IConstantes key and trimmed before it is
		// used as a lookup parameter. A missing detail part becomes 00, the same default used when
		// building.
		String codigoCategoriaEconomica = despesa.get(IConstantes.CATEGORIA_ECONOMICA).toString().trim();
		String codigoGrupoNatureza = despesa.get(IConstantes.GRUPO_NATUREZA).toString().trim();
		String codigoModalidade = despesa.get(IConstantes.MODALIDADE_APLICACAO).toString().trim();
		String codigoElemento = despesa.get(IConstantes.ELEMENTO).toString().trim();
		String codigoDetalhe;
		if ( despesa.get(IConstantes.DETALHAMENTO_ELEMENTO)==null)
			codigoDetalhe = "00";
		else
			codigoDetalhe = despesa.get(IConstantes.DETALHAMENTO_ELEMENTO).toString().trim();

		// Every part is resolved the same way: the code is staged with addParameter, the named
		// action runs, and the first entry of the result list is taken. A null first entry is
		// turned into a SfingeScreenException, so the catch builds a bare bean holding only the
		// parsed code, and that bean is then shown.
		try {
			pnlBaseCC.addParameter("codigoCategoriaEconomica", codigoCategoriaEconomica);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_CATEGORIA_ECONOMICA_BY_CODIGO");
			List lst = (List) (r.getListResults());
			if (lst.get(0)==null ) {
				throw new SfingeScreenException("NADA");
			}
			categoriaEconomica = (CategoriaEconomicaDespesa) lst.get(0);
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Categoria Econômica");
			e.printStackTrace();
			categoriaEconomica = new CategoriaEconomicaDespesa();
			categoriaEconomica.setCodigo(Integer.parseInt(codigoCategoriaEconomica));
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtCategoriaEconom", 
				categoriaEconomica.getCodigoFormatado() + " - " + categoriaEconomica
				.getDescricao());

		try {
			pnlBaseCC.addParameter("idGrupoNaturezaDespesa", codigoGrupoNatureza);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_GRUPO_NATUREZA");
			List lst = (List) (r.getListResults());
			if (lst.get(0)==null ) {
				throw new SfingeScreenException("NADA");
			}
			grupoNatureza = (GrupoNaturezaDespesa) lst.get(0);
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Grupo Natureza");
			e.printStackTrace();
			grupoNatureza = new GrupoNaturezaDespesa();
			grupoNatureza.setCodigo(Integer.parseInt(codigoGrupoNatureza));
		}
		// The nature group is shown with getCodigo rather than a formatted code, both here and in
		// setGrupoNatureza.
		pnlBaseCC.setTextoCampoRD("getCct_txtGrupoNatureza", 
				grupoNatureza.getCodigo() + " - " + grupoNatureza
				.getDescricao());

		try {
			pnlBaseCC.addParameter("idModalidadeAplicacao", codigoModalidade);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_MODALIDADE_APLICACAO");
			List lst = (List) (r.getListResults());
			if (lst.get(0)==null ) {
				throw new SfingeScreenException("NADA");
			}
			modalidade = (ModalidadeAplicacao) lst.get(0);
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo Modalidade Aplicação");
			e.printStackTrace();
			modalidade = new ModalidadeAplicacao();
			modalidade.setCodigo(Integer.parseInt(codigoModalidade));
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtModalidade", 
				modalidade.getCodigoFormatado() + " - " + modalidade
				.getDescricao());

		try {
			pnlBaseCC.addParameter("idElementoDespesa", codigoElemento);
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_ELEMENTO_DESPESA");
			List lst = (List) (r.getListResults());
			if (lst.get(0)==null ) {
				throw new SfingeScreenException("NADA");
			}
			elementoDespesa = (ElementoDespesa) lst.get(0);
		} catch (SfingeScreenException e) {
			System.err.println("ERRO de carga do campo ElementoDespesa");
			e.printStackTrace();
			elementoDespesa = new ElementoDespesa();
			elementoDespesa.setCodigo(Integer.parseInt(codigoElemento));
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtElementoDespesa", 
				elementoDespesa.getCodigoElementoFormatado() + " - " + elementoDespesa
				.getDescricao());

		// The detail lookup runs last because it sends the id of the element resolved just above
		// along with the detail code. A null result keeps a placeholder detail with code 0 and
		// shows its code alone. An action failure sets the same placeholder without writing the
		// text box.
		try {
			pnlBaseCC.addParameter("codigoDetalhamentoElemento", codigoDetalhe);
			pnlBaseCC.addParameter("codigoElementoDespesa", elementoDespesa==null?"0":Long.toString(elementoDespesa.getId()));
			ListTableRetornoOK r = (ListTableRetornoOK) pnlBaseCC.executeAction("GET_DETALHAMENTO_ELEMENTO_DESPESA_BY_CODIGO");
			List lst = (List) (r.getListResults());
			if (lst.get(0)==null ) {
				detalheElemento = new DetalhamentoElementoDespesa();
				detalheElemento.setCodigo(0);
				pnlBaseCC.setTextoCampoRD("getCct_txtDetalheElemento", detalheElemento
				.getCodigoFormatado());
			} else {
				detalheElemento = (DetalhamentoElementoDespesa) lst.get(0);
				pnlBaseCC.setTextoCampoRD("getCct_txtDetalheElemento", detalheElemento
				.getCodigoFormatado() + " - " + detalheElemento
				.getDescricao());
			}
		} catch (SfingeScreenException e) {
			e.printStackTrace();
			detalheElemento = new DetalhamentoElementoDespesa();
			detalheElemento.setCodigo(0);
		}
	}



	@Override
	public	void	validateField	()	throws	SfingeValidateException
	{
	}


	/**
	 * Only the fields are reset; the text boxes keep their content until a setter or a newly
	 * parsed code writes them.
	 */
	@Override
	public void clearFields()
	{
		categoriaEconomica = null;
		elementoDespesa = null;
		grupoNatureza = null;
		modalidade = null;
		detalheElemento=null;
	}

	

	/**
	 * Stores the category and shows it as code - description, or as empty text when null. The four
	 * setters below follow the same pattern for their own fields and text boxes.
	 */
	public void setCategoriaEconomicaDespesa(CategoriaEconomicaDespesa categoria)
	{
		this.categoriaEconomica = categoria;
		String texto = "";
		if (categoria != null)
		{
			texto = categoria.getCodigoFormatado() + " - " + categoria.getDescricao();
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtCategoriaEconom", texto);
	}
	
	public void setGrupoNatureza(GrupoNaturezaDespesa grupo)
	{
		this.grupoNatureza = grupo;
		String texto = "";
		if (grupo != null)
		{
			texto = grupo.getCodigo() + " - " + grupo.getDescricao();
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtGrupoNatureza", texto);
	}

	public void setModalidadeAplicacao(ModalidadeAplicacao modalidade)
	{
		this.modalidade = modalidade;
		String texto = "";
		if (modalidade != null)
		{
			texto = modalidade.getCodigoFormatado() + " - " + modalidade.getDescricao();
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtModalidade", texto);
	}

	public void setElementoDespesa(ElementoDespesa elemento)
	{
		this.elementoDespesa = elemento;
		String texto = "";
		if (elemento != null)
		{
			texto = elemento.getCodigoElementoFormatado() + " - " + elemento.getDescricao();
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtElementoDespesa", texto);
	}

	public void setDetalheElementoDespesa(DetalhamentoElementoDespesa detalhe)
	{
		this.detalheElemento = detalhe;
		String texto = "";
		if (detalhe != null)
		{
			texto = detalhe.getCodigoFormatado() + " - " + detalhe.getDescricao();
		}
		pnlBaseCC.setTextoCampoRD("getCct_txtDetalheElemento", texto);
	}
	
	@Override
	public void visibleComponents() {
		pnlBaseCC.setVisible3();	
	}

	/**
	 * Each command string selects the setter whose type the object is cast to; commands not listed
	 * here are ignored.
	 */
	@Override
	public void recieveObjectFromTable(IListTableObject listTableObject, String command)
	{
		if (command.equals("LIST_CATEGORIA_ECONOMICA")) {
			setCategoriaEconomicaDespesa((CategoriaEconomicaDespesa)listTableObject);
		}
		if (command.equals("LIST_GRUPO_NATUREZA")) {
			setGrupoNatureza((GrupoNaturezaDespesa)listTableObject);
		}
		if (command.equals("LIST_MODALIDADE")) {
			setModalidadeAplicacao((ModalidadeAplicacao)listTableObject);
		}
		if (command.equals("LIST_ELEMENTO_DESPESA_EMPENHO")) {
			setElementoDespesa((ElementoDespesa)listTableObject);
			// Besides the field, the chosen element's id is recorded on the panel as the
			// elementoDespesa parameter; deselection records 0 there.
			pnlBaseCC.addParameter("elementoDespesa",elementoDespesa.getId());
		}
		if (command.equals("LIST_DETALHE_ELEMENTO_DESPESA")) {
			setDetalheElementoDespesa((DetalhamentoElementoDespesa)listTableObject);
		}
	}

	/**
	 * Mirrors recieveObjectFromTable: the field named by the command is cleared through its
	 * setter, which also blanks its text box.
	 */
	@Override
	public void deselectObjectFromTable(String command)
	{
		if (command.equals("LIST_CATEGORIA_ECONOMICA")) {
			setCategoriaEconomicaDespesa(null);
		}
		if (command.equals("LIST_GRUPO_NATUREZA")) {
			setGrupoNatureza(null);
		}
		if (command.equals("LIST_MODALIDADE")) {
			setModalidadeAplicacao(null);
		}
		if (command.equals("LIST_ELEMENTO_DESPESA_EMPENHO")) {
			setElementoDespesa(null);
			pnlBaseCC.addParameter("elementoDespesa",0);
		}
		if (command.equals("LIST_DETALHE_ELEMENTO_DESPESA")) {
			setDetalheElementoDespesa(null);
		}
	}
}
