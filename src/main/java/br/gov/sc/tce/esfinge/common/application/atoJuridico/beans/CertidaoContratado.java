/*
 * Carries a certidao issued for a Contrato: its number, emission and validity dates, TipoCertidao,
 * competencia and unidade gestora number. The long id is the IObjectIdentifier key, exposed as an
 * int named "id". validate checks the type, the number and both dates in that order. It throws a
 * SfingeValidateException with a distinct code for the first one that is missing.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class CertidaoContratado implements Serializable, IObjectIdentifier, ICertidaoContratado {

    private long id;
    /**
     * The number starts null, so validate rejects an instance whose number was never set.
     */
    private String numeroCertidao = null;
    private Date dataEmissaoCertidao = null;
    private Date dataValidadeCertidao = null;

    private int competencia;

    private Contrato contrato;
    private TipoCertidao tipoCertidao;

    private int identificadorUnidadeGestora;

    public int getCompetencia() {
	return competencia;
    }

    public void setCompetencia(int competencia) {
	this.competencia = competencia;
    }

    public Contrato getContrato() {
	return contrato;
    }

    public void setContrato(Contrato contrato) {
	this.contrato = contrato;
    }

    public Date getDataEmissaoCertidao() {
	return dataEmissaoCertidao;
    }

    public void setDataEmissaoCertidao(Date dataEmissaoCertidao) {
	this.dataEmissaoCertidao = dataEmissaoCertidao;
    }

    public Date getDataValidadeCertidao() {
	return dataValidadeCertidao;
    }

    public void setDataValidadeCertidao(Date dataValidadeCertidao) {
	this.dataValidadeCertidao = dataValidadeCertidao;
    }

    public long getId() {
	return id;
    }

    public void setId(long id) {
	this.id = id;
    }

    public String getNumeroCertidao() {
	return numeroCertidao;
    }

    public void setNumeroCertidao(String numeroCertidao) {
	this.numeroCertidao = numeroCertidao;
    }

    /**
     * The cast keeps the low 32 bits, so the int equals id only while id fits in an int.
     */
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
	return identificadorUnidadeGestora;

    }

    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
	this.identificadorUnidadeGestora = identificadorUnidadeGestora;

    }

    /**
     * The order decides which code is reported: missing type 2508, null or empty number 2901,
     * missing emission date 2902, missing validity date 2903. The contrato is never checked. Each
     * present date also goes through DateUtils.verificarData with a label naming the field.
     */
    public void validate() throws SfingeValidateException {
	if (tipoCertidao == null)
	    throw new SfingeValidateException(2508);

	// The number is compared without trimming, so only null and the empty string fail here.
	if (numeroCertidao == null || numeroCertidao.equals(""))
	    throw new SfingeValidateException(2901);

	if (dataEmissaoCertidao == null)
	    throw new SfingeValidateException(2902);
	if (dataEmissaoCertidao != null) {
	    br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataEmissaoCertidao, "Emissão da certidão");
	}

	if (dataValidadeCertidao == null)
	    throw new SfingeValidateException(2903);
	if (dataValidadeCertidao != null) {
	    br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataValidadeCertidao, "Validade Certidão");
	}
    }

	public TipoCertidao getTipoCertidao() {
		return tipoCertidao;
	}

	public void setTipoCertidao(TipoCertidao tipoCertidao) {
		this.tipoCertidao = tipoCertidao;
	}
    
}
