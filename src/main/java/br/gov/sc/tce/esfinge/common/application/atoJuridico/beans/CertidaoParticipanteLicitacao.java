/*
 * Carries a certidao presented by a ParticipanteLicitacao: number, emission and validity dates,
 * TipoCertidao, competencia and unidade gestora number. It is keyed by a long id that
 * IObjectIdentifier sees as an int named "id". For IBuildQuery it returns three column names and
 * three values in matching positions, using the identifiers of the type and the participant in
 * place of the objects. The getters for the participant and the type create empty instances on
 * first read. Building the value list therefore never meets a null there, but those reads also
 * change the object's state.
 */
package br.gov.sc.tce.esfinge.common.application.atoJuridico.beans;

import br.gov.sc.tce.IBuildQuery;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

public class CertidaoParticipanteLicitacao implements Serializable,IObjectIdentifier,ICertidaoParticipanteLicitacao, IBuildQuery {
    //entidade
    private long id;
    private String numeroCertidao;
    private Date dataEmissaoCertidao;
    private Date dataValidadeCertidao;
    
    //entidades relacionadas
    private long competencia;
    private TipoCertidao tipoCertidao;
    private ParticipanteLicitacao participanteLicitacao;
    
    private int identificadorUnidadeGestora;
    
    
    public long getCompetencia() {
        return competencia;
    }

    public void setCompetencia(long competencia) {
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
     * When the participant was never set, this stores a new empty ParticipanteLicitacao in the
     * field, and later calls return that same instance.
     */
    public ParticipanteLicitacao getParticipanteLicitacao() {
        if (participanteLicitacao == null)
            participanteLicitacao = new ParticipanteLicitacao();
        
        return participanteLicitacao;
    }
    
    public void setParticipanteLicitacao(
            ParticipanteLicitacao participanteLicitacao) {
        this.participanteLicitacao = participanteLicitacao;
    }
    
    /**
     * This follows the same lazy pattern, so once this getter has run the field is no longer null.
     */
    public TipoCertidao getTipoCertidao() {
        if (tipoCertidao == null)
            tipoCertidao = new TipoCertidao();
        
        return tipoCertidao;
    }
    
    public void setTipoCertidao(TipoCertidao tipoCertidao) {
        this.tipoCertidao = tipoCertidao;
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
        return identificadorUnidadeGestora;
    }

    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
        this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }    
    
    /**
     * validate reads the fields directly, not through the lazy getters, so a type created by
     * getTipoCertidao counts as present even when it is empty. The checks run in order: type 2508,
     * null or empty number 2509, emission date 2510, validity date 2511. Both dates are also
     * passed to DateUtils.verificarData with labels.
     */
    public void validate() throws SfingeValidateException{
        if (tipoCertidao == null)
            throw new SfingeValidateException(2508);            
        if (numeroCertidao == null || numeroCertidao.equals(""))
            throw new SfingeValidateException(2509);
        if (dataEmissaoCertidao == null)
            throw new SfingeValidateException(2510);
        if (dataEmissaoCertidao != null)
            br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataEmissaoCertidao, "Emissão da certidão");
        if (dataValidadeCertidao == null)
            throw new SfingeValidateException(2511);
        // This line is reached only with a non-null validity date, because the line above throws
        // otherwise.
        br.gov.sc.tce.esfinge.common.util.DateUtils.verificarData(dataValidadeCertidao, "Validade da certidão");
    }
    
    /**
     * The name at index i is the column for the value at index i of getListaValor. Reordering one
     * array without the other pairs columns with the wrong values.
     */
    public String[] getListaColuna() {
        return new String[]{"IDENTIFICADORTIPOCERTIDAO",
                            "IDENTIFICADORPARTICIPANTELICITACAO",
                            "NUMEROCERTIDAO"};
    }
    /**
     * The certidao number is passed as held and may be null. The two identifiers are boxed into
     * Integer objects.
     */
    public Object[] getListaValor(){
        return new Object[]{new Integer(getTipoCertidao().getIdentificador()),
                            new Integer(getParticipanteLicitacao().getIdentificador()),
                            getNumeroCertidao()};
    }
}
