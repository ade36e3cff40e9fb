/*
 * Holds one salary entry for a position: group, reference and level codes, a start-of-validity
 * date and an amount, plus an id, a competencia and a management-unit id. The id is stored as a
 * long, and the int identifier accessors read and write that same field. getColumnNamesForTable
 * and getValuesForTable supply parallel arrays for a list table. validate applies the entry rules,
 * which differ for new and edited entries.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class VencimentoCargo implements Serializable, IListTableObject, IObjectIdentifier, IVencimentoCargo{

	private long id;
	private String codigoGrupo = null;
	private String codigoReferencia = null;
	private String codigoNivel = null;
	private Date dataInicioVigenciaVencimento = null;
	private double valorVencimento = 0.0;
	private int competencia = 0;
	private int identificadorUnidadeGestora = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificador()
	 */
	public int getIdentificador() {
		// Casting the long id to int keeps only its low 32 bits, so ids within the int range come
		// back unchanged.
		return (int) this.id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorAttributeName()
	 */
	public String getIdentificadorAttributeName() {

		return "id";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#getIdentificadorUnidadeGestora()
	 */
	public int getIdentificadorUnidadeGestora() {

		return this.identificadorUnidadeGestora;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificador(int)
	 */
	public void setIdentificador(int identificador) {

		// The int widens to long, so this and setId write the same id.
		this.id = identificador;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier#setIdentificadorUnidadeGestora(int)
	 */
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {

		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return this.id;
	}

	public String getCodigoGrupo() {
		return this.codigoGrupo;
	}

	public String getCodigoReferencia() {
		return this.codigoReferencia;
	}

	public String getCodigoNivel() {
		return this.codigoNivel;
	}

	public Date getDataInicioVigenciaVencimento() {
		return this.dataInicioVigenciaVencimento;
	}

	public double getValorVencimento() {
		return this.valorVencimento;
	}

	public int getCompetencia() {
		return this.competencia;
	}

	public void setId(long identificador) {
		this.id = identificador;
	}

	public void setCodigoGrupo(String codigoGrupo) {
		this.codigoGrupo = codigoGrupo;
	}

	public void setCodigoReferencia(String codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	public void setCodigoNivel(String codigoNivel) {
		this.codigoNivel = codigoNivel;
	}

	public void setDataInicioVigenciaVencimento(Date dataInicioVigenciaVencimento) {
		this.dataInicioVigenciaVencimento = dataInicioVigenciaVencimento;
	}

	public void setValorVencimento(double valorVencimento) {
		this.valorVencimento = valorVencimento;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getColumnNamesForTable()
	 */
	public String[] getColumnNamesForTable() {
		// Keys are matched to getValuesForTable by position: the first pairs with the group code,
		// the second with the level code and the third with the reference code.
		return new String[] {
				"CargoGrupoReferenciaNivel.1",
				"CargoGrupoReferenciaNivel.3",
				"CargoGrupoReferenciaNivel.2"
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.gov.sc.tce.esfinge.common.view.beans.IListTableObject#getValuesForTable()
	 */
	public String[] getValuesForTable() {
		// String.valueOf turns a null code into the text "null" instead of throwing.
		return new String[] {
				String.valueOf(this.getCodigoGrupo()),
				String.valueOf(this.getCodigoNivel()),
				String.valueOf(this.getCodigoReferencia())
		};
	}

	/**
	 * When isAlteracao is true, the code and date checks are skipped, so an edit only needs a
	 * nonzero amount; a new entry needs every field. Checks stop at the first failure, so if group
	 * and level are both null the error is 4405.
	 */
	public void validate(boolean isAlteracao) throws SfingeValidateException {
		if(!isAlteracao) {
			if(this.codigoGrupo == null)
				throw new SfingeValidateException(4405L);
			if(this.codigoNivel == null)
				throw new SfingeValidateException(4407L);
			if(this.codigoReferencia == null)
				throw new SfingeValidateException(4406L);
			if(this.dataInicioVigenciaVencimento == null)
				throw new SfingeValidateException(4408L);
			// This check is reached only with a non-null date, because the null case threw above.
			// The date and a display label are passed to DateUtils.verificarData, and its
			// exceptions propagate.
			if(this.dataInicioVigenciaVencimento != null)
				DateUtils.verificarData(dataInicioVigenciaVencimento, "Inicio Vig\u00eancia Vencimento");
		}

		// This check applies to new and edited entries alike. Only exactly 0.0 is rejected, so any
		// other amount, including a negative one, passes.
		if(this.valorVencimento == 0.0)
			throw new SfingeValidateException(4409L);
	}
}
