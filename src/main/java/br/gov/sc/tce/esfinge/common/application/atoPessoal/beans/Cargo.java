/*
 * A cargo (public post) of the unit: code, name, staff table and type, validity dates, workload
 * and the number of posts fixed by law and occupied. A list row shows the code and the name.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * The post definition that AtoPessoal and AtualizacaoCargo point to. It carries the current totals
 * as int fields, which nothing here derives from the update records. Its list row is built from
 * its own two text fields only, so it needs no other object to be loaded.
 */
public class Cargo implements Serializable, IObjectIdentifier, IListTableObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The key field, read as a long by getId and as an int by getIdentificador.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	private String codigoCargo;
	private String nomeCargo;
	private TipoCargo tipoCargo;
	private TipoQuadroPessoal tipoQuadroPessoal;
	private Date dataInicioVigenciaCargo;
	/**
	 * Can stay null. Nothing here checks that it falls after dataInicioVigenciaCargo.
	 */
	private Date dataFimVigenciaCargo;
	/**
	 * The two counts are independent setters. Nothing keeps quantidadeVagasOcupadas at or below
	 * quantidadeFixadaLei, so 12 occupied posts against 10 fixed by law are accepted.
	 */
	private int quantidadeFixadaLei;
	private int quantidadeVagasOcupadas;
	/**
	 * The numeric workload, paired with the free-text periodoCargaHoraria that qualifies it.
	 */
	private int cargaHoraria;
	private String periodoCargaHoraria;
	private int competencia;

	@Override
	public int getIdentificador() {
		// Narrowing cast: ids above 2147483647 read back changed, e.g. 2147483648 becomes
		// -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the key field above and must follow it if that field is renamed.
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCodigoCargo() {
		return codigoCargo;
	}

	public void setCodigoCargo(String codigoCargo) {
		this.codigoCargo = codigoCargo;
	}

	public String getNomeCargo() {
		return nomeCargo;
	}

	public void setNomeCargo(String nomeCargo) {
		this.nomeCargo = nomeCargo;
	}

	public TipoCargo getTipoCargo() {
		return tipoCargo;
	}

	public void setTipoCargo(TipoCargo tipoCargo) {
		this.tipoCargo = tipoCargo;
	}

	public TipoQuadroPessoal getTipoQuadroPessoal() {
		return tipoQuadroPessoal;
	}

	public void setTipoQuadroPessoal(TipoQuadroPessoal tipoQuadroPessoal) {
		this.tipoQuadroPessoal = tipoQuadroPessoal;
	}

	public Date getDataInicioVigenciaCargo() {
		return dataInicioVigenciaCargo;
	}

	public void setDataInicioVigenciaCargo(Date dataInicioVigenciaCargo) {
		this.dataInicioVigenciaCargo = dataInicioVigenciaCargo;
	}

	public Date getDataFimVigenciaCargo() {
		return dataFimVigenciaCargo;
	}

	public void setDataFimVigenciaCargo(Date dataFimVigenciaCargo) {
		this.dataFimVigenciaCargo = dataFimVigenciaCargo;
	}

	public int getQuantidadeFixadaLei() {
		return quantidadeFixadaLei;
	}

	public void setQuantidadeFixadaLei(int quantidadeFixadaLei) {
		this.quantidadeFixadaLei = quantidadeFixadaLei;
	}

	public int getQuantidadeVagasOcupadas() {
		return quantidadeVagasOcupadas;
	}

	public void setQuantidadeVagasOcupadas(int quantidadeVagasOcupadas) {
		this.quantidadeVagasOcupadas = quantidadeVagasOcupadas;
	}

	public int getCargaHoraria() {
		return cargaHoraria;
	}

	public void setCargaHoraria(int cargaHoraria) {
		this.cargaHoraria = cargaHoraria;
	}

	public String getPeriodoCargaHoraria() {
		return periodoCargaHoraria;
	}

	public void setPeriodoCargaHoraria(String periodoCargaHoraria) {
		this.periodoCargaHoraria = periodoCargaHoraria;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Column keys pair by position with getValuesForTable: cargo code, then cargo name.
	 */
	@Override
	public String[] getColumnNamesForTable() {
		// The keys line up by index with the array from getValuesForTable, so adding a column
		// means adding an entry at the same position in both.
		return new String[] { "Cargo.1", "Cargo.2" };
	}

	@Override
	public String[] getValuesForTable() {
		// Null fields go into the array as null, with no substitution. Unlike Aposentadoria and
		// Falecimento, this row dereferences no other object.
		return new String[] { codigoCargo, nomeCargo };
	}
}
