/*
 * A commitment of budget funds (empenho) of a budget unit: its number, date, value and
 * competência, the four-level budget classification (category, group, modality, element), the kind
 * of empenho, the creditor (person type, CPF/CNPJ and name), whether it calls for an accounting,
 * and the contract, agreement or procurement process it comes from. It is listed by number in the
 * restos a pagar screens, and clone gives the form a shallow copy that shares every referenced
 * object.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoEmpenho;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class Empenho implements Serializable, Cloneable, IListTableObject, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	private int competencia;
	private int codigoUnidadeOrcamentaria;
	/**
	 * With the unidade orçamentária and the year of dataEmpenho, the unique key of an empenho in the
	 * unit.
	 */
	private long numeroEmpenho;
	private Date dataEmpenho;
	private double valorEmpenho;
	private TipoEmpenho tipoEmpenho;
	private CategoriaEconomicaDespesa categoriaEconomicaDespesa;
	private GrupoNaturezaDespesa grupoNaturezaDespesa;
	private ModalidadeAplicacao modalidadeAplicacao;
	private ElementoDespesa elementoDespesa;
	private TipoPessoa tipoPessoa;
	/**
	 * The creditor's CPF or CNPJ as a number, so it carries no leading zeros; tipoPessoa tells which.
	 */
	private long codigoCicCredor;
	private String nomeCredor;
	/**
	 * True when the payment is an advance that the creditor must account for later.
	 */
	private boolean indicativoPrestacaoContas;
	private Contrato contrato;
	private Convenio convenio;
	private ProcessoLicitatorio processoLicitatorio;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public int getCodigoUnidadeOrcamentaria() {
		return codigoUnidadeOrcamentaria;
	}

	public void setCodigoUnidadeOrcamentaria(int codigoUnidadeOrcamentaria) {
		this.codigoUnidadeOrcamentaria = codigoUnidadeOrcamentaria;
	}

	public long getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(long numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public Date getDataEmpenho() {
		return dataEmpenho;
	}

	public void setDataEmpenho(Date dataEmpenho) {
		this.dataEmpenho = dataEmpenho;
	}

	public double getValorEmpenho() {
		return valorEmpenho;
	}

	public void setValorEmpenho(double valorEmpenho) {
		this.valorEmpenho = valorEmpenho;
	}

	public TipoEmpenho getTipoEmpenho() {
		return tipoEmpenho;
	}

	public void setTipoEmpenho(TipoEmpenho tipoEmpenho) {
		this.tipoEmpenho = tipoEmpenho;
	}

	public CategoriaEconomicaDespesa getCategoriaEconomicaDespesa() {
		return categoriaEconomicaDespesa;
	}

	public void setCategoriaEconomicaDespesa(CategoriaEconomicaDespesa categoriaEconomicaDespesa) {
		this.categoriaEconomicaDespesa = categoriaEconomicaDespesa;
	}

	public GrupoNaturezaDespesa getGrupoNaturezaDespesa() {
		return grupoNaturezaDespesa;
	}

	public void setGrupoNaturezaDespesa(GrupoNaturezaDespesa grupoNaturezaDespesa) {
		this.grupoNaturezaDespesa = grupoNaturezaDespesa;
	}

	public ModalidadeAplicacao getModalidadeAplicacao() {
		return modalidadeAplicacao;
	}

	public void setModalidadeAplicacao(ModalidadeAplicacao modalidadeAplicacao) {
		this.modalidadeAplicacao = modalidadeAplicacao;
	}

	public ElementoDespesa getElementoDespesa() {
		return elementoDespesa;
	}

	public void setElementoDespesa(ElementoDespesa elementoDespesa) {
		this.elementoDespesa = elementoDespesa;
	}

	public TipoPessoa getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoa tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public long getCodigoCicCredor() {
		return codigoCicCredor;
	}

	public void setCodigoCicCredor(long codigoCicCredor) {
		this.codigoCicCredor = codigoCicCredor;
	}

	public String getNomeCredor() {
		return nomeCredor;
	}

	public void setNomeCredor(String nomeCredor) {
		this.nomeCredor = nomeCredor;
	}

	public boolean isIndicativoPrestacaoContas() {
		return indicativoPrestacaoContas;
	}

	public void setIndicativoPrestacaoContas(boolean indicativoPrestacaoContas) {
		this.indicativoPrestacaoContas = indicativoPrestacaoContas;
	}

	public Contrato getContrato() {
		return contrato;
	}

	public void setContrato(Contrato contrato) {
		this.contrato = contrato;
	}

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public ProcessoLicitatorio getProcessoLicitatorio() {
		return processoLicitatorio;
	}

	public void setProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio) {
		this.processoLicitatorio = processoLicitatorio;
	}

	public int getIdentificador() {
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
		return (int) this.id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public String[] getColumnNamesForTable() {
		return new String[] { "Empenho.1", "Empenho.2", "Empenho.3", "Empenho.4" };
	}

	public String[] getValuesForTable() {
		// Unidade orçamentária and number as plain digits, the date as dd/MM/yyyy ("" when there
		// is none) and the creditor's name.
		return new String[] { String.valueOf(this.codigoUnidadeOrcamentaria), String.valueOf(this.numeroEmpenho),
				Util.formataDataDDMMAAAA(this.dataEmpenho), this.nomeCredor };
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen: this class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}
}
