/*
 * A beneficiary of a death pension (pensão por morte): the pension, the quota number and the
 * request date.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * One beneficiary's quota within a PensaoMorte. Validation is split in two methods, and the caller
 * chooses when the second one applies: neither method looks at a year itself.
 */
public class BeneficiarioPensao implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	private long id;
	private int identificadorUnidadeGestora;
	/**
	 * The only field validate checks.
	 */
	private PensaoMorte pensaoMorte;
	/**
	 * Defaults to 0. Neither validation method checks it.
	 */
	private int numeroSequencialCota;
	/**
	 * Checked only by validateMaiorIgual2009, so a record validated through validate alone may
	 * leave it null.
	 */
	private Date dataRequerimento;

	@Override
	public int getIdentificador() {
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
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

	public PensaoMorte getPensaoMorte() {
		return pensaoMorte;
	}

	public void setPensaoMorte(PensaoMorte pensaoMorte) {
		this.pensaoMorte = pensaoMorte;
	}

	public int getNumeroSequencialCota() {
		return numeroSequencialCota;
	}

	public void setNumeroSequencialCota(int numeroSequencialCota) {
		this.numeroSequencialCota = numeroSequencialCota;
	}

	public Date getDataRequerimento() {
		return dataRequerimento;
	}

	public void setDataRequerimento(Date dataRequerimento) {
		this.dataRequerimento = dataRequerimento;
	}

	/**
	 * A beneficiary belongs to a pension: without one, 3902.
	 */
	public void validate() throws SfingeValidateException {
		// A null test only. The pension's own fields are not inspected, and the error code is
		// passed as a long.
		if (pensaoMorte == null)
			throw new SfingeValidateException(3902L);
	}

	/**
	 * From 2009 on the request date is required: without one, 3903.
	 */
	public void validateMaiorIgual2009() throws SfingeValidateException {
		// The method does not compare any date with 2009. It fails whenever the request date is
		// null, and the decision to call it belongs to the caller.
		if (dataRequerimento == null)
			throw new SfingeValidateException(3903L);
	}
}
