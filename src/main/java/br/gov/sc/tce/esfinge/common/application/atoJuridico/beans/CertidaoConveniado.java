/*
 * Carries a certidao tied to a ParticipanteConvenio: number, emission and validity dates,
 * TipoCertidao, competencia, unidade gestora number and an extra codigoUnidadeAux string. The long
 * id is the IObjectIdentifier key, exposed as an int named "id". validate first requires a
 * certidao type whose id is set, then the number and both dates. It throws a
 * SfingeValidateException coded for the first gap. codigoUnidadeAux and the participant are never
 * checked.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class CertidaoConveniado implements Serializable,IObjectIdentifier,ICertidaoConveniado {
        
    // entidade
    private long id;
    private String numeroCertidao;
    private Date dataEmissaoCertidao;
    private Date dataValidadeCertidao;
    /**
     * Stays null until set; in this class only its getter reads it.
     */
    private String codigoUnidadeAux = null;
    
    
    //entidades relacionadas
    private int competencia;
    private ParticipanteConvenio participanteConvenio;
    private TipoCertidao tipoCertidao;
    
    private int identificadorUnidadeGestora;
    
    
    public String getCodigoUnidadeAux() {
    	return codigoUnidadeAux;
    }
    
    public void setCodigoUnidadeAux(String codigoUnidadeAux) {
    	this.codigoUnidadeAux = codigoUnidadeAux;
    }
    
    public int getCompetencia() {
        return competencia;
    }
    
    public void setCompetencia(int competencia) {
        this.competencia = competencia;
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
    
    /**
     * @return Returns the id.
     */
    public long getId() {
        return id;
    }
    /**
     * @param id The id to set.
     */
    public void setId(long id) {
        this.id = id;
    }
    
    public String getNumeroCertidao() {
        return numeroCertidao;
    }
    
    public void setNumeroCertidao(String numeroCertidao) {
        this.numeroCertidao = numeroCertidao;
    }
    
    
    public ParticipanteConvenio getParticipanteConvenio() {
        return participanteConvenio;
    }
    
    public void setParticipanteConvenio(ParticipanteConvenio participanteConvenio) {
        this.participanteConvenio = participanteConvenio;
    }
    
    
    public TipoCertidao getTipoCertidao() {
        return tipoCertidao;
    }
    
    public void setTipoCertidao(TipoCertidao tipoCertidao) {
        this.tipoCertidao = tipoCertidao;
    }
    
    /**
     * This is a narrowing cast, so the result equals id only while id fits in an int.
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
     * A null type and a type whose id is 0 both give code 2508, so a type object left at id 0 is
     * treated the same as no type. With a type present, the checks run in order: null or empty
     * number 2509, missing emission date 2510, missing validity date 2511. Each present date also
     * passes through DateUtils.verificarData with a field label.
     */
    public void validate() throws SfingeValidateException{
        if(tipoCertidao != null){
            if (tipoCertidao.getId() == 0)
                throw new SfingeValidateException(2508);            
            // There is no trimming, so a number made only of spaces passes this check.
            if (numeroCertidao == null || numeroCertidao.equals(""))
                throw new SfingeValidateException(2509);
            if (dataEmissaoCertidao == null)
                throw new SfingeValidateException(2510);
            if (dataEmissaoCertidao != null)
                br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataEmissaoCertidao, "Emissão Certidão");        
            if (dataValidadeCertidao == null)
                throw new SfingeValidateException(2511);
            if (dataValidadeCertidao != null)
                br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataValidadeCertidao, "Validade Certidão");
        }
        else
            throw new SfingeValidateException(2508);
    }
}
