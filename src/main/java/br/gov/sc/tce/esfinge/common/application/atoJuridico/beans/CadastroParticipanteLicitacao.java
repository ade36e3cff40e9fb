/*
 * Holds one cadastro entry for a bidding participant: the issuing body's name, the cadastro
 * number, and the cadastro and validity dates. The entry is linked to a ParticipanteLicitacao, a
 * competencia and a unidade gestora number. The long id is also the IObjectIdentifier key, read
 * and written as an int under the attribute name "id". Callers fill the fields through setters and
 * then call validate. validate checks the fields in a fixed order and stops at the first failure
 * with a SfingeValidateException that carries a numeric code.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class CadastroParticipanteLicitacao implements Serializable,IListTableObject,IObjectIdentifier,ICadastroParticipanteLicitacao {
    //entidade
    private long id;
    private String nomeOrgaoEmisssor;
    private String numeroCadastro;
    private Date dataCadastro;
    private Date dataValidade;
    
    //entidades relacionadas
    private long competencia;
    private ParticipanteLicitacao participanteLicitacao;    
    
    private int identificadorUnidadeGestora;
    
    public long getCompetencia() {
        return competencia;
    }
    
    public void setCompetencia(long competencia) {
        this.competencia = competencia;
    }
    
    public Date getDataCadastro() {
        return dataCadastro;
    }
    
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }
    
    public Date getDataValidade() {
        return dataValidade;
    }
    
    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }
    
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public String getNomeOrgaoEmisssor() {
        return nomeOrgaoEmisssor;
    }
    
    public void setNomeOrgaoEmisssor(String nomeOrgaoEmissor) {
        this.nomeOrgaoEmisssor = nomeOrgaoEmissor;
    }
    
    public String getNumeroCadastro() {
        return numeroCadastro;
    }
    
    public void setNumeroCadastro(String numeroCadastro) {
        this.numeroCadastro = numeroCadastro;
    }
    
    public ParticipanteLicitacao getParticipanteLicitacao() {
        return participanteLicitacao;
    }
    
    public void setParticipanteLicitacao(
            ParticipanteLicitacao participanteLicitacao) {
        this.participanteLicitacao = participanteLicitacao;
    }
    /**
     * The narrowing cast keeps only the low 32 bits, so this int equals id only while id fits in
     * an int. setIdentificador widens the int back without loss.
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
    
    @Override
    public String[] getColumnNamesForTable() {
        return new String[]{""};
    }

    @Override
    public String[] getValuesForTable() {
        return new String[]{""};
    }
    
    /**
     * The checks run in this order and the first failure wins: blank issuing body name (3102),
     * null or blank cadastro number (3103), missing cadastro date (3104), missing validity date
     * (3105). Each present date is also passed to DateUtils.verificarData with a label for its
     * field, and that call can throw on its own.
     */
    public void validate() throws SfingeValidateException{
        // Because of trim, a name made only of spaces counts as blank. A null name also counts
        // as blank.
        if (nomeOrgaoEmisssor == null || nomeOrgaoEmisssor.trim().equals(""))
            throw new SfingeValidateException(3102);
        if (numeroCadastro == null || numeroCadastro.trim().equals(""))
            throw new SfingeValidateException(3103);        
        if (dataCadastro == null)
            throw new SfingeValidateException(3104);
        if (dataCadastro != null)
            br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataCadastro, "Cadastro");
        if (dataValidade == null)
            throw new SfingeValidateException(3105);
        if (dataValidade != null)
            br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataValidade, "Validade da proposta");        
    }
}
