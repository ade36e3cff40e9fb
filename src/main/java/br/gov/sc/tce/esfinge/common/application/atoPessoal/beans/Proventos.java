/*
 * One earning or deduction (provento/desconto) of a retirement or pension act for a reference
 * month (yyyyMM): its type, sequence, code, name, description and value.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProventosDesconto;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

/**
 * Implements IObjectIdentifier so generic persistence code can read and set the key and the owning
 * unidade gestora without knowing this class; the key is kept as a long but goes through that
 * interface as an int.
 */
public class Proventos implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key as a long; getIdentificador and setIdentificador convert it to and from int, so
	 * only values within int range come back unchanged through those two methods.
	 */
	private long id;
	/**
	 * Read and written only through the IObjectIdentifier accessors below.
	 */
	private int identificadorUnidadeGestora;
	private AtoPessoal atoPessoal;
	/**
	 * Stored as a plain int in yyyyMM form; nothing in this class checks that the month part lies
	 * between 01 and 12.
	 */
	private int anoMesReferencia;
	/**
	 * Required: validate throws 4001 while this is null.
	 */
	private TipoProventosDesconto tipoProventosDesconto;
	private int sequencialProventoDesconto;
	private int codigoProventoDesconto;
	private String nomeProventoDesconto;
	private String descricaoProventoDesconto;
	/**
	 * Held as a double; validate rejects only an exact zero, so both negative and positive amounts
	 * are accepted.
	 */
	private double valorProventoDesconto;
	/**
	 * Kept apart from anoMesReferencia; no code here ties the two values together.
	 */
	private int competencia;

	@Override
	public int getIdentificador() {
		// The narrowing cast keeps only the low 32 bits of id, so a key above Integer.MAX_VALUE
		// would come back as a different, possibly negative, number.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		// The int widens to long with its sign kept, so a negative identifier stays negative in
		// id.
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Matches the field name id, so callers that look up the key by attribute name find this
		// field.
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

	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}

	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}

	public int getAnoMesReferencia() {
		return anoMesReferencia;
	}

	public void setAnoMesReferencia(int anoMesReferencia) {
		this.anoMesReferencia = anoMesReferencia;
	}

	public TipoProventosDesconto getTipoProventosDesconto() {
		return tipoProventosDesconto;
	}

	public void setTipoProventosDesconto(TipoProventosDesconto tipoProventosDesconto) {
		this.tipoProventosDesconto = tipoProventosDesconto;
	}

	public int getSequencialProventoDesconto() {
		return sequencialProventoDesconto;
	}

	public void setSequencialProventoDesconto(int sequencialProventoDesconto) {
		this.sequencialProventoDesconto = sequencialProventoDesconto;
	}

	public int getCodigoProventoDesconto() {
		return codigoProventoDesconto;
	}

	public void setCodigoProventoDesconto(int codigoProventoDesconto) {
		this.codigoProventoDesconto = codigoProventoDesconto;
	}

	public String getNomeProventoDesconto() {
		return nomeProventoDesconto;
	}

	public void setNomeProventoDesconto(String nomeProventoDesconto) {
		this.nomeProventoDesconto = nomeProventoDesconto;
	}

	public String getDescricaoProventoDesconto() {
		return descricaoProventoDesconto;
	}

	public void setDescricaoProventoDesconto(String descricaoProventoDesconto) {
		this.descricaoProventoDesconto = descricaoProventoDesconto;
	}

	public double getValorProventoDesconto() {
		return valorProventoDesconto;
	}

	public void setValorProventoDesconto(double valorProventoDesconto) {
		this.valorProventoDesconto = valorProventoDesconto;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * A type is required (4001) and the value may not be zero (4002).
	 */
	public void validate() throws SfingeValidateException {
		// The type is checked first, so an entry that lacks both a type and a value reports 4001
		// only.
		if (tipoProventosDesconto == null)
			throw new SfingeValidateException(4001L);

		// A double comparison: -0.0 also equals 0 and is rejected, while NaN never equals 0 and
		// passes.
		if (valorProventoDesconto == 0)
			throw new SfingeValidateException(4002L);
	}
}
