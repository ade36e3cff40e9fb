/*
 * Links a text file, by name and type, to a ProcessoPrestacaoTCE and carries the shared id,
 * competencia and management-unit fields. validate first checks the linked process, delegating to
 * that process's own validate, and then checks the file name and type. The table methods return
 * null.
 */
package br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoArquivoTextoPrestacaoTCE;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class ArquivoTextoPrestacaoContasTCE implements Serializable, IListTableObject, IObjectIdentifier, IArquivoTextoPrestacaoContasTCE {

	private static final long serialVersionUID = 1L;
	private long id = 0;
	private int identificadorUnidadeGestora;
	private int competencia = 0;

	private ProcessoPrestacaoTCE processo;
	private TipoArquivoTextoPrestacaoTCE tipoArquivoTexto;
	private String nomeArquivo;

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
		// Narrows the long id to int; setIdentificador widens an int back into the same field.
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

	public TipoArquivoTextoPrestacaoTCE getTipoArquivoTexto() {
		return tipoArquivoTexto;
	}

	public void setTipoArquivoTexto(TipoArquivoTextoPrestacaoTCE tipoArquivoTexto) {
		this.tipoArquivoTexto = tipoArquivoTexto;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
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

		// The name is not trimmed, so a name made only of spaces has length of at least 1 and
		// passes; null or "" gives 51533.
		if (this.nomeArquivo == null || this.nomeArquivo.length() < 1) {
			throw new SfingeValidateException(51533L);
		}

		if (this.tipoArquivoTexto == null) {
			throw new SfingeValidateException(51497L);
		}
	}

}
