/*
 * Holds one accounting account record with its bank details, parent account, balance nature, type
 * and related movement collections, and supplies rows for a list table. Most members are plain
 * accessors. The only logic is the table output. There, getColumnNamesForTable and
 * getValuesForTable choose one of three layouts by the same test: first the per-instance
 * isTelaPagamentos flag, then the static isTelaDesembolso flag. Label keys and values therefore
 * always match in count and order. The two constructors differ only in which fields they pass to
 * the setters; any field not passed keeps its Java default or the initialiser shown on its
 * declaration.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;

/**
 * Meets IListTableObject through the two table methods below and IObjectIdentifier through
 * getIdentificadorAttributeName. getNomeConta and getCodigoFormatado give the same method names
 * that ContaContabilPlanoUnico, the other IContaContabilComum implementer here, offers.
 */
public class ContaContabil implements Serializable, IListTableObject,IObjectIdentifier , IContacontabil, IContaContabilComum {

    /**
     * Key value. getIdentificadorAttributeName returns this field's name as a literal string, so
     * renaming the field also means changing that string.
     */
    private int identificador;

    /**
     * Creation year held as an int; it is the first column in all three table layouts, turned to
     * text with String.valueOf.
     */
    private int dataanocriacao;

    private String codigoconta;

    private String nomeconta;

    private boolean indicativocontaanalitica;

    private String descricaoconta;

    /**
     * Shown as the fourth column in the default and desembolso layouts, but not in the pagamentos
     * one.
     */
    private int numeronivel;

    /**
     * The bank, branch and bank account codes appear only in the pagamentos layout. The
     * needed-fields constructor leaves them at 0, 0 and null.
     */
    private int codigobanco;

    private int codigoagenciabancaria;

    private String codigocontabancaria;

    private int competencia;

    /**
     * Stays null unless the all-fields constructor or setElencocontapadrao supplies it.
     */
    private ElencoContaPadrao elencocontapadrao = null;

    /**
     * The three collections start as empty sets. Their setters replace the whole reference rather
     * than adding to it, so a caller still holding the old set no longer sees this object's
     * collection, and a null passed in is kept as null.
     */
    private Collection movimentobens = new HashSet();

    private Collection lancamentocontabils = new HashSet();

    private Collection movimentocontabils = new HashSet();

    private NaturezaSaldo naturezasaldo = null;

    private Tipocontacontabil tipocontacontabil = null;

    /**
     * Points to another ContaContabil of the same class; it is null when built with the default or
     * needed-fields constructor.
     */
    private ContaContabil contasuperior = null;

    /**
     * Starts at 0 and is set by no constructor, only by setIdentificadorUnidadeGestora.
     */
    private int identificadorUnidadeGestora = 0;
    
    //Variaveis utilizadas para setar um codigo anterior para contas bancarias
    private int codigoBancoAnterior;
    private int codigoAgenciaBancariaAnterior;
    private String codigoContaBancariaAnterior;
    
    /**
     * Per-instance flag, false by default. Both table methods test it before the static desembolso
     * flag, so when both are true the pagamentos layout wins.
     */
    protected boolean isTelaPagamentos = false;  
    /**
     * Static, so one value is shared by every ContaContabil in the JVM. Setting it true switches
     * every instance whose own isTelaPagamentos is false to the desembolso layout, and it stays
     * that way until someone sets it back.
     */
    public static boolean isTelaDesembolso = false; 

    /** Default constructor. */
    public ContaContabil() {
    }

    /** Constructor of needed fields. */
    public ContaContabil(int identificador, int dataanocriacao, String codigoconta, String nomeconta, boolean indicativocontaanalitica, String descricaoconta, int numeronivel, NaturezaSaldo naturezasaldo, Tipocontacontabil tipocontacontabil) {
        // Goes through the setters. Bank fields, competencia, elencocontapadrao and contasuperior
        // keep their defaults: 0, null or the field initialisers.
        setIdentificador(identificador);
        setDataanocriacao(dataanocriacao);
        setCodigoconta(codigoconta);
        setNomeconta(nomeconta);
        setIndicativocontaanalitica(indicativocontaanalitica);
        setDescricaoconta(descricaoconta);
        setNumeronivel(numeronivel);
        setNaturezasaldo(naturezasaldo);
        setTipocontacontabil(tipocontacontabil);
    }

    /** Constructor of all fields. */
    public ContaContabil(int identificador, int dataanocriacao, String codigoconta, String nomeconta, boolean indicativocontaanalitica, String descricaoconta, int numeronivel, int codigobanco, int codigoagenciabancaria, String codigocontabancaria, int competencia, ElencoContaPadrao elencocontapadrao, NaturezaSaldo naturezasaldo, Tipocontacontabil tipocontacontabil, ContaContabil contasuperior) {
        // Sets every scalar and reference field except identificadorUnidadeGestora, the anterior
        // bank codes and the collections, which keep their initial values.
        setIdentificador(identificador);
        setDataanocriacao(dataanocriacao);
        setCodigoconta(codigoconta);
        setNomeconta(nomeconta);
        setIndicativocontaanalitica(indicativocontaanalitica);
        setDescricaoconta(descricaoconta);
        setNumeronivel(numeronivel);
        setCodigobanco(codigobanco);
        setCodigoagenciabancaria(codigoagenciabancaria);
        setCodigocontabancaria(codigocontabancaria);
        setCompetencia(competencia);
        setElencocontapadrao(elencocontapadrao);
        setNaturezasaldo(naturezasaldo);
        setTipocontacontabil(tipocontacontabil);
        setContasuperior(contasuperior);
    }

    /**
     * Return the value of the codigoagenciabancaria attribute.
     *
     */
    public int getCodigoagenciabancaria() {
        return this.codigoagenciabancaria;
    }

    /**
     * Set the value of the codigoagenciabancaria attribute.
     *
     * @param codigoagenciabancaria
     */
    public void setCodigoagenciabancaria(int codigoagenciabancaria) {
        this.codigoagenciabancaria = codigoagenciabancaria;
    }

    /**
     * Return the value of the codigobanco attribute.
     *
     */
    public int getCodigobanco() {
        return this.codigobanco;
    }

    /**
     * Set the value of the codigobanco attribute.
     *
     * @param codigobanco
     */
    public void setCodigobanco(int codigobanco) {
        this.codigobanco = codigobanco;
    }

    /**
     * Return the value of the codigoconta attribute.
     *
     */
    public String getCodigoconta() {
        return this.codigoconta;
    }

    /**
     * Set the value of the codigoconta attribute.
     *
     * @param codigoconta
     */
    public void setCodigoconta(String codigoconta) {
        this.codigoconta = codigoconta;
    }

    /**
     * Return the value of the codigocontabancaria attribute.
     *
     */
    public String getCodigocontabancaria() {
        return this.codigocontabancaria;
    }

    /**
     * Set the value of the codigocontabancaria attribute.
     *
     * @param codigocontabancaria
     */
    public void setCodigocontabancaria(String codigocontabancaria) {
        this.codigocontabancaria = codigocontabancaria;
    }

    /**
     * Return the value of the competencia attribute.
     *
     */
    public int getCompetencia() {
        return this.competencia;
    }

    /**
     * Set the value of the competencia attribute.
     *
     * @param competencia
     */
    public void setCompetencia(int competencia) {
        this.competencia = competencia;
    }

    /**
     * Return the value associated with the column: CONTASUPERIOR.
     *
     */
    public ContaContabil getContasuperior() {
        return this.contasuperior;
    }

    /**
     * Set the value related to the column: CONTASUPERIOR.
     *
     * @param contasuperior
     */
    public void setContasuperior(ContaContabil contasuperior) {
        this.contasuperior = contasuperior;
    }

    /**
     * Return the value of the dataanocriacao attribute.
     *
     */
    public int getDataanocriacao() {
        return this.dataanocriacao;
    }

    /**
     * Set the value of the dataanocriacao attribute.
     *
     * @param dataanocriacao
     */
    public void setDataanocriacao(int dataanocriacao) {
        this.dataanocriacao = dataanocriacao;
    }

    /**
     * Return the value of the descricaoconta attribute.
     *
     */
    public String getDescricaoconta() {
        return this.descricaoconta;
    }

    /**
     * Set the value of the descricaoconta attribute.
     *
     * @param descricaoconta
     */
    public void setDescricaoconta(String descricaoconta) {
        this.descricaoconta = descricaoconta;
    }

    /**
     * Return the value associated with the column: ELENCOCONTAPADRAO.
     *
     */
    public ElencoContaPadrao getElencocontapadrao() {
        return this.elencocontapadrao;
    }

    /**
     * Set the value related to the column: ELENCOCONTAPADRAO.
     *
     * @param elencocontapadrao
     */
    public void setElencocontapadrao(ElencoContaPadrao elencocontapadrao) {
        this.elencocontapadrao = elencocontapadrao;
    }

    /**
     * Return the value of the identificador attribute.
     *
     */
    public int getIdentificador() {
        return this.identificador;
    }

    /**
     * Set the value of the identificador attribute.
     *
     * @param identificador
     */
    public void setIdentificador(int identificador) {
        this.identificador = identificador;
    }

    /**
     * Return the value of the indicativocontaanalitica attribute.
     *
     */
    public boolean isIndicativocontaanalitica() {
        return this.indicativocontaanalitica;
    }

    /**
     * Set the value of the indicativocontaanalitica attribute.
     *
     * @param indicativocontaanalitica
     */
    public void setIndicativocontaanalitica(boolean indicativocontaanalitica) {
        this.indicativocontaanalitica = indicativocontaanalitica;
    }

    /**
     * Return the value associated with the column: lancamentocontabils.
     *
     */
    public Collection getLancamentocontabils() {
        return this.lancamentocontabils;
    }

    /**
     * Set the value related to the column: lancamentocontabils.
     *
     * @param lancamentocontabils
     */
    public void setLancamentocontabils(Collection lancamentocontabils) {
        this.lancamentocontabils = lancamentocontabils;
    }

    /**
     * Return the value associated with the column: movimentobens.
     *
     */
    public Collection getMovimentobens() {
        return this.movimentobens;
    }

    /**
     * Set the value related to the column: movimentobens.
     *
     * @param movimentobens
     */
    public void setMovimentobens(Collection movimentobens) {
        this.movimentobens = movimentobens;
    }

    /**
     * Return the value associated with the column: movimentocontabils.
     *
     */
    public Collection getMovimentocontabils() {
        return this.movimentocontabils;
    }

    /**
     * Set the value related to the column: movimentocontabils.
     *
     * @param movimentocontabils
     */
    public void setMovimentocontabils(Collection movimentocontabils) {
        this.movimentocontabils = movimentocontabils;
    }

    /**
     * Return the value associated with the column: NATUREZASALDO.
     *
     */
    public NaturezaSaldo getNaturezasaldo() {
        return this.naturezasaldo;
    }

    /**
     * Set the value related to the column: NATUREZASALDO.
     *
     * @param naturezasaldo
     */
    public void setNaturezasaldo(NaturezaSaldo naturezasaldo) {
        this.naturezasaldo = naturezasaldo;
    }

    /**
     * Return the value of the nomeconta attribute.
     *
     */
    public String getNomeconta() {
        return this.nomeconta;
    }

    /**
     * Set the value of the nomeconta attribute.
     *
     * @param nomeconta
     */
    public void setNomeconta(String nomeconta) {
        this.nomeconta = nomeconta;
    }

    /**
     * Return the value of the numeronivel attribute.
     *
     */
    public int getNumeronivel() {
        return this.numeronivel;
    }

    /**
     * Set the value of the numeronivel attribute.
     *
     * @param numeronivel
     */
    public void setNumeronivel(int numeronivel) {
        this.numeronivel = numeronivel;
    }

    /**
     * Return the value associated with the column: TIPOCONTACONTABIL.
     *
     */
    public Tipocontacontabil getTipocontacontabil() {
        return this.tipocontacontabil;
    }

    /**
     * Set the value related to the column: TIPOCONTACONTABIL.
     *
     * @param tipocontacontabil
     */
    public void setTipocontacontabil(Tipocontacontabil tipocontacontabil) {
        this.tipocontacontabil = tipocontacontabil;
    }

    /**
     * Example: with isTelaPagamentos false and isTelaDesembolso true, this returns the five
     * desembolso keys, and getValuesForTable returns the matching five values. With both flags
     * false, both methods fall through to the four-column default.
     */
    public String[] getColumnNamesForTable() {
        if(isTelaPagamentos()) {
            return getColumnNamesForTablePagamentos();
        } else if ( isTelaDesembolso ) {
        	return getColumnNamesForTableDesembolso();
        }
                
        return getColumnNamesForTableContaContabil();
    }

    /**
     * Must keep the same branch order as getColumnNamesForTable. Changing the test in one method
     * but not the other would pair labels with the wrong values or give arrays of different
     * lengths.
     */
    public String[] getValuesForTable() {
        if(isTelaPagamentos()) {
            return getValuesForTablePagamentos();
        } else if ( isTelaDesembolso ) {
        	return getValuesForTableDesembolso();
        }
        
        return getValuesForTableContaContabil();
    }

    protected String[] getColumnNamesForTablePagamentos() {
        // Six keys matched by position to getValuesForTablePagamentos: year, account code, name,
        // bank, branch and bank account.
        return new String[] { "PnlContaContabilCadastro.list.4.2",
                              "PnlContaContabilCadastro.list.4.1",
                              "PnlContaContabilCadastro.list.4.3",
                              "PnlContaContabilCadastro.list.4.5",
                              "PnlContaContabilCadastro.list.4.6",
                              "PnlContaContabilCadastro.list.4.7"};                
    }

    protected String[] getColumnNamesForTableDesembolso() {
        // Five keys matched by position to getValuesForTableDesembolso. Key 4.4 heads the level
        // column here as in the default layout, and 4.8 heads the Sim/Não column.
        return new String[] { "PnlContaContabilCadastro.list.4.2",
                              "PnlContaContabilCadastro.list.4.1",
                              "PnlContaContabilCadastro.list.4.3",
                              "PnlContaContabilCadastro.list.4.4",
                              "PnlContaContabilCadastro.list.4.8"};                
    }

    protected String[] getValuesForTableDesembolso() {
        // The last cell is "Sim" when the analytic flag is true and "Não" otherwise. Wrapping an
        // already-built string in String.valueOf leaves the text unchanged.
        return new String[] { String.valueOf(getDataanocriacao()),
                               getCodigoconta(),
                               getNomeconta(),
                               String.valueOf(getNumeronivel()),
                               String.valueOf(!isIndicativocontaanalitica() ? "Não" : "Sim")};
    }

    protected String[] getValuesForTablePagamentos() {
        // A null codigocontabancaria becomes the text "null", because a String argument goes to
        // String.valueOf(Object). The code and name are passed as they are and may be null.
        return new String[] { String.valueOf(getDataanocriacao()),
                              getCodigoconta(),
                              getNomeconta(),
                              String.valueOf(getCodigobanco()),
                              String.valueOf(getCodigoagenciabancaria()),
                              String.valueOf(getCodigocontabancaria())};
    }

    protected String[] getColumnNamesForTableContaContabil() {
        // Default layout of four keys, paired with getValuesForTableContaContabil: year, code,
        // name and level.
        return new String[] { "PnlContaContabilCadastro.list.4.2",
                              "PnlContaContabilCadastro.list.4.1",
                              "PnlContaContabilCadastro.list.4.3",
                              "PnlContaContabilCadastro.list.4.4"};
    }

    protected String[] getValuesForTableContaContabil() {
        return new String[] { String.valueOf(getDataanocriacao()),
                getCodigoconta(),
                getNomeconta(),
                String.valueOf(getNumeronivel())};
    }

    /**
     * Returns the literal name of the identificador field, not its value.
     */
    public String getIdentificadorAttributeName() {
        return "identificador";
    }

    public int getIdentificadorUnidadeGestora() {
    	return identificadorUnidadeGestora;
    }
    
    public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
    	this.identificadorUnidadeGestora = identificadorUnidadeGestora;
    }

    
    /**
     * The anterior bank codes are only stored and returned. No method shown here copies the
     * current bank codes into them.
     */
    public int getCodigoAgenciaBancariaAnterior() {
		return codigoAgenciaBancariaAnterior;
	}
    
	public void setCodigoAgenciaBancariaAnterior(int codigoAgenciaBancariaAnterior) {
		this.codigoAgenciaBancariaAnterior = codigoAgenciaBancariaAnterior;
	}
	
	public int getCodigoBancoAnterior() {
		return codigoBancoAnterior;
	}
	
	public void setCodigoBancoAnterior(int codigoBancoAnterior) {
		this.codigoBancoAnterior = codigoBancoAnterior;
	}
	
	public String getCodigoContaBancariaAnterior() {
		return codigoContaBancariaAnterior;
	}
	
	public void setCodigoContaBancariaAnterior(
			String codigoContaBancariaAnterior) {
		this.codigoContaBancariaAnterior = codigoContaBancariaAnterior;
	}

	/**
	 * Both table methods read the flag through this protected method, so a subclass that overrides
	 * it decides whether the pagamentos layout is used.
	 */
	protected boolean isTelaPagamentos() {
		return isTelaPagamentos;
	}

	/**
	 * The setter name carries the "Is" prefix of the field, so bean tools see a property named
	 * isTelaPagamentos, not telaPagamentos.
	 */
	public void setIsTelaPagamentos(boolean isTelaPagamentos) {
		this.isTelaPagamentos = isTelaPagamentos;
	}
	
	/**
	 * Delegates to getNomeconta, so both spellings always return the same field.
	 */
	public String getNomeConta( ) {
		return getNomeconta( );
	}
	
	/**
	 * Returns codigoconta unchanged. Unlike ContaContabilPlanoUnico.formataCodigo, no dotted
	 * formatting is built here.
	 */
	public String getCodigoFormatado( ) {
		return getCodigoconta();
	}
	
}
