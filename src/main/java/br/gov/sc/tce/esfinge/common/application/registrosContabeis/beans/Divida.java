/*
 * Holds a debt record: the authorising law's number and date, the contract number, the contracted
 * party's CNPJ, the authorised and contracted amounts, competencia, a debt type, a legal text and
 * a set of debt movements. Besides plain accessors, it works out the law's year from its date. It
 * also supplies a three-column list row whose label keys follow the same order as its values.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class Divida implements Serializable, IObjectIdentifier, IListTableObject, IDivida {
    /**
     * Fixed at 1L, so serialized instances stay readable after compatible field changes. Changing
     * the number makes streams written earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int identificador;

    private String numeroleiautorizativa;

    private String numerocontratodivida;

    /**
     * May be null. getAnoLeiAutorizativa then returns null, and the table row passes the null on
     * to DateUtils.formatDate.
     */
    private Date dataleiautorizativa;

    /**
     * Held as a long, so any leading zeros of the CNPJ are not kept in the value.
     */
    private long numerocnpjcontratado;

    private double valorautorizado;

    private double valorcontratado;

    /**
     * Set only by the all-fields constructor or setCompetencia; otherwise it stays 0.
     */
    private int competencia;
    
    private Tipodivida tipodivida = null;

    /**
     * Starts as an empty set. setMovimentodividas replaces the reference, so whatever collection
     * is passed, null included, becomes the one returned.
     */
    private Collection movimentodividas = new HashSet();
    
    /**
     * No constructor sets it; it is null until setTextoJuridico is called.
     */
    private TextoJuridico textoJuridico = null;

    /**
     * Starts at 0 and is changed only through setIdentificadorUnidadeGestora.
     */
    private int identificadorUnidadeGestora = 0; 
    
    /** Default constructor. */
    public Divida() {
    }

    /** Constructor of needed fields. */
    public Divida(int identificador, String numeroleiautorizativa, String numerocontratodivida, Date dataleiautorizativa, long numerocnpjcontratado, double valorautorizado, double valorcontratado, Tipodivida tipodivida) {
        // The needed-fields constructor leaves competencia at 0; textoJuridico and
        // identificadorUnidadeGestora keep their initial values, as they do in the all-fields
        // constructor.
        setIdentificador(identificador);
        setNumeroleiautorizativa(numeroleiautorizativa);
        setNumerocontratodivida(numerocontratodivida);
        setDataleiautorizativa(dataleiautorizativa);
        setNumerocnpjcontratado(numerocnpjcontratado);
        setValorautorizado(valorautorizado);
        setValorcontratado(valorcontratado);
        setTipodivida(tipodivida);
    }
    
    /** Constructor of all fields. */
    public Divida(int identificador, String numeroleiautorizativa, String numerocontratodivida, Date dataleiautorizativa, long numerocnpjcontratado, double valorautorizado, double valorcontratado, int competencia, Tipodivida tipodivida) {
        setIdentificador(identificador);
        setNumeroleiautorizativa(numeroleiautorizativa);
        setNumerocontratodivida(numerocontratodivida);
        setDataleiautorizativa(dataleiautorizativa);
        setNumerocnpjcontratado(numerocnpjcontratado);
        setValorautorizado(valorautorizado);
        setValorcontratado(valorcontratado);
        setCompetencia(competencia);
        setTipodivida(tipodivida);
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
     * Return the value of the dataleiautorizativa attribute.
     * 
     */
    public Date getDataleiautorizativa() {
        return this.dataleiautorizativa;
    }

    /**
     * Set the value of the dataleiautorizativa attribute.
     * 
     * @param dataleiautorizativa
     */
    public void setDataleiautorizativa(Date dataleiautorizativa) {
        this.dataleiautorizativa = dataleiautorizativa;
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
     * Return the value associated with the column: movimentodividas.
     * 
     */
    public Collection getMovimentodividas() {
        return this.movimentodividas;
    }

    /**
     * Set the value related to the column: movimentodividas.
     * 
     * @param movimentodividas
     */
    public void setMovimentodividas(Collection movimentodividas) {
        this.movimentodividas = movimentodividas;
    }

    /**
     * Return the value of the numerocnpjcontratado attribute.
     * 
     */
    public long getNumerocnpjcontratado() {
        return this.numerocnpjcontratado;
    }

    /**
     * Set the value of the numerocnpjcontratado attribute.
     * 
     * @param numerocnpjcontratado
     */
    public void setNumerocnpjcontratado(long numerocnpjcontratado) {
        this.numerocnpjcontratado = numerocnpjcontratado;
    }

    /**
     * Return the value of the numerocontratodivida attribute.
     * 
     */
    public String getNumerocontratodivida() {
        return this.numerocontratodivida;
    }

    /**
     * Set the value of the numerocontratodivida attribute.
     * 
     * @param numerocontratodivida
     */
    public void setNumerocontratodivida(String numerocontratodivida) {
        this.numerocontratodivida = numerocontratodivida;
    }

    /**
     * Return the value of the numeroleiautorizativa attribute.
     * 
     */
    public String getNumeroleiautorizativa() {
        return this.numeroleiautorizativa;
    }

    /**
     * Set the value of the numeroleiautorizativa attribute.
     * 
     * @param numeroleiautorizativa
     */
    public void setNumeroleiautorizativa(String numeroleiautorizativa) {
        this.numeroleiautorizativa = numeroleiautorizativa;
    }

    /**
     * Return the value associated with the column: TIPODIVIDA.
     * 
     */
    public Tipodivida getTipodivida() {
        return this.tipodivida;
    }

    /**
     * Set the value related to the column: TIPODIVIDA.
     * 
     * @param tipodivida
     */
    public void setTipodivida(Tipodivida tipodivida) {
        this.tipodivida = tipodivida;
    }

    /**
     * Return the value of the valorautorizado attribute.
     * 
     */
    public double getValorautorizado() {
        return this.valorautorizado;
    }

    /**
     * Set the value of the valorautorizado attribute.
     * 
     * @param valorautorizado
     */
    public void setValorautorizado(double valorautorizado) {
        this.valorautorizado = valorautorizado;
    }

    /**
     * Return the value of the valorcontratado attribute.
     * 
     */
    public double getValorcontratado() {
        return this.valorcontratado;
    }

    /**
     * Set the value of the valorcontratado attribute.
     * 
     * @param valorcontratado
     */
    public void setValorcontratado(double valorcontratado) {
        this.valorcontratado = valorcontratado;
    }
    
    /**
     * @see IObjectIdentifier
     */
    public String getIdentificadorAttributeName( ) {
    	// Returns the literal name of the identificador field, not its value.
    	return "identificador";
    }
    
    public int getIdentificadorUnidadeGestora() {
    	return identificadorUnidadeGestora;
    }
    
    public void setIdentificadorUnidadeGestora( int identificadorUnidadeGestora ) {
    	this.identificadorUnidadeGestora = identificadorUnidadeGestora ;
    }
    
    public TextoJuridico getTextoJuridico() {
		return textoJuridico;
	}

    public void setTextoJuridico(TextoJuridico textoJuridico) {
		this.textoJuridico = textoJuridico;
	}
    
    public Integer getAnoLeiAutorizativa() {
    	
    	// A missing date gives null rather than a year, which is why the return type is Integer
    	// rather than int.
    	if (dataleiautorizativa == null) {
    		return null;
    	}
    	
    	// Calendar.getInstance uses the JVM's default time zone and locale, so for a date close to
    	// a year boundary the year can depend on where the code runs.
    	Calendar cal = Calendar.getInstance();
    	cal.setTime(dataleiautorizativa);
    	
    	// new Integer always creates a fresh object, so callers should compare results with
    	// equals, not ==.
    	return new Integer(cal.get(Calendar.YEAR));
    }
    
	/** @see IListTableObject */
	public String[] getValuesForTable( ) {
		
		// The order is contract number, formatted law date, then law number, matching the keys
		// Divida.1 to Divida.3 position by position.
		return new String[] {
				getNumerocontratodivida(),
				DateUtils.formatDate(getDataleiautorizativa()),
				getNumeroleiautorizativa()};
	}
	
	/** @see IListTableObject */
	public String[] getColumnNamesForTable( ) {
		
		// Three keys, kept in the same order as getValuesForTable.
		return new String[] {
                "Divida.1",
                "Divida.2",
                "Divida.3"};
	}
    
}
