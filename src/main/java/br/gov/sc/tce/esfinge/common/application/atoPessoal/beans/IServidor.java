/*
 * A servidor (public servant): registration number, name, personal documents and sex.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Sexo;

import java.util.Date;

/**
 * Contract for a servidor record, which AtoPessoal references through its servidor field. Text
 * documents are held as String and numeric ones as long.
 */
public interface IServidor {

	long getId();

	void setId(long id);

	String getNumeroMatricula();

	void setNumeroMatricula(String numeroMatricula);

	String getNomeServidor();

	void setNomeServidor(String nomeServidor);

	Date getDataNascimento();

	void setDataNascimento(Date dataNascimento);

	String getNomeMae();

	void setNomeMae(String nomeMae);

	String getNomePai();

	void setNomePai(String nomePai);

	/**
	 * Held as a long, so leading zeros are not kept: 01234567890 is held as 1234567890. The
	 * PIS/PASEP number below behaves the same way.
	 */
	long getNumeroCpf();

	void setNumeroCpf(long numeroCpf);

	/**
	 * The RG, voter title and reservist certificate are Strings, so their formatting and leading
	 * zeros are kept as entered.
	 */
	String getNumeroRegistroGeral();

	void setNumeroRegistroGeral(String numeroRegistroGeral);

	String getNumeroTituloEleitoral();

	void setNumeroTituloEleitoral(String numeroTituloEleitoral);

	String getNumeroCertificadoReservista();

	void setNumeroCertificadoReservista(String numeroCertificadoReservista);

	long getNumeroPisPasep();

	void setNumeroPisPasep(long numeroPisPasep);

	Sexo getIdentificadorSexo();

	void setIdentificadorSexo(Sexo identificadorSexo);

	/**
	 * Reports invalid data through SfingeValidateException and takes no context argument.
	 */
	void validate() throws SfingeValidateException;
}
