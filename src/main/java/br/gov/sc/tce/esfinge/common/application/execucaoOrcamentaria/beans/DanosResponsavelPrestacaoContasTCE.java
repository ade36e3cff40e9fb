/*
 * Records a person held responsible for damages in an accounts or special-audit process: person
 * type, tax number, name, joint and individual amounts, and the date the damage was assessed. It
 * also carries the shared id, competencia and management-unit fields. validate checks the linked
 * process, then the tax number according to person type, then the name and the date, and stops at
 * the first failure.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DanosResponsavelPrestacaoContasTCE implements Serializable, IListTableObject, IObjectIdentifier, IDanosResponsavelPrestacaoContasTCE {

	private static final long serialVersionUID = 1L;

	private long id = 0;
	private int identificadorUnidadeGestora;
	private int competencia = 0;

	private ProcessoPrestacaoTCE processo;

	private TipoPessoa tipoPessoaResponsavel;
	/**
	 * Stored as a long, so it carries no leading zeros. validate converts it to decimal text with
	 * Long.toString before passing it to Util.validaCPF or Util.validaCGC.
	 */
	private long codigoCicResponsavel;
	private String nomeResponsavel;
	private double valorDanoSolidario;
	private double valorDanoIndividual;
	private Date dataValorDanoApurado;

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIdentificador() {
		return (int) id;
	}

	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {

		return this.identificadorUnidadeGestora;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public ProcessoPrestacaoTCE getProcesso() {
		return processo;
	}

	public void setProcesso(ProcessoPrestacaoTCE processo) {
		this.processo = processo;
	}

	public TipoPessoa getTipoPessoaResponsavel() {
		return tipoPessoaResponsavel;
	}

	public void setTipoPessoaResponsavel(TipoPessoa tipoPessoaResponsavel) {
		this.tipoPessoaResponsavel = tipoPessoaResponsavel;
	}

	public long getCodigoCicResponsavel() {
		return codigoCicResponsavel;
	}

	public void setCodigoCicResponsavel(long codigoCicResponsavel) {
		this.codigoCicResponsavel = codigoCicResponsavel;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public double getValorDanoSolidario() {
		return valorDanoSolidario;
	}

	public void setValorDanoSolidario(double valorDanoSolidario) {
		this.valorDanoSolidario = valorDanoSolidario;
	}

	public double getValorDanoIndividual() {
		return valorDanoIndividual;
	}

	public void setValorDanoIndividual(double valorDanoIndividual) {
		this.valorDanoIndividual = valorDanoIndividual;
	}

	public Date getDataValorDanoApurado() {
		return dataValorDanoApurado;
	}

	public void setDataValorDanoApurado(Date dataValorDanoApurado) {
		this.dataValorDanoApurado = dataValorDanoApurado;
	}

	public String[] getValuesForTable() {
		return null;
	}

	public String[] getColumnNamesForTable() {
		return null;
	}

	@Override
	public void validate() throws SfingeValidateException {

		if (this.processo != null) {
			this.processo.validate();
		} else {
			throw new SfingeValidateException(51551L);
		}

		if (this.tipoPessoaResponsavel == null) {

			throw new SfingeValidateException(1651L);
		} else {

			// Type code 1 is checked with Util.validaCPF and code 2 with Util.validaCGC. Each has
			// its own error, 2407 or 20626, used for both a non-positive number and a failed
			// check. Any other type code only needs a number of at least 1, else 51089.
			if (this.getTipoPessoaResponsavel().getCodigoTipoPessoa() == 1) {

				if (this.codigoCicResponsavel < 1) {
					throw new SfingeValidateException(2407L);
				}
				if (!Util.validaCPF(Long.toString(this.codigoCicResponsavel))) {
					throw new SfingeValidateException(2407L);
				}

			} else if (this.getTipoPessoaResponsavel().getCodigoTipoPessoa() == 2) {

				if (this.codigoCicResponsavel < 1) {
					throw new SfingeValidateException(20626L);
				}
				if (!Util.validaCGC(Long.toString(this.codigoCicResponsavel))) {
					throw new SfingeValidateException(20626L);
				}

			} else {

				if (this.codigoCicResponsavel < 1) {
					throw new SfingeValidateException(51089L);
				}
			}
		}

		// A name made only of spaces is empty after trim and is rejected with 51523.
		if (this.nomeResponsavel == null || this.nomeResponsavel.trim().length() < 1) {
			throw new SfingeValidateException(51523L);
		}

		if (this.dataValorDanoApurado == null) {
			throw new SfingeValidateException(51525L);

		} else {
			DateUtils.verificarData(this.dataValorDanoApurado, "Arquivo texto Presta\u00e7\u00e3o de contas ou TCE");
			// A new SimpleDateFormat is created on each call, so no instance of that
			// non-thread-safe class is shared between callers. The yyyyMMdd text is parsed to a
			// long so dates compare as plain numbers: because the year, month and day digits come
			// in that order, a later date gives a larger number.
			SimpleDateFormat  formatador = new SimpleDateFormat("yyyyMMdd");
			long dataValorDanoApuradoLong = Long.parseLong(formatador.format(dataValorDanoApurado));
			// The limit comes from Util.getFimCompetencia for this record's competencia, which
			// stays 0 unless setCompetencia was called. A date number above that limit gives
			// 51560.
			if (dataValorDanoApuradoLong > Util.getFimCompetencia(getCompetencia())) {
				throw new SfingeValidateException(51560L);
			}
		}
	}

}
