/*
 * Produces the Dívida Jasper report for the competencia stored by geraRelatorio and the current
 * unidade gestora. gerarRelatorio takes no parameter and reads that field, so geraRelatorio sets
 * it first. Each Divida from the lazily created DividaDAO becomes a RelatorioDivida row, with the
 * CNPJ and both amounts formatted as text. The Hibernate session is then closed, and the rows go
 * with title, timestamp, competencia and logo parameters to RelatorioGenerator.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Divida;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.divida.DividaDAO;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioDivida;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatorioGenerator;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatrioException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * 
 * Classe resposnavel pela geração do relatorio de dívida.
 *
 */
public class RelatorioDividaBO extends SfingeBusinessBO implements IGeradorRelatorio {
	
	private DividaDAO instanceDividaDAO;
	private List data = new ArrayList();
	private List list = new ArrayList();

	private String numeroContrato= null;
	private String numeroCnpjContratado = null;
	private int tipoDivida = 0;
	private String numeroLeiAutorizativa = null;
	private Date dataLeiAutorizativa = null;
	private String valorAutorizado = null;
	private String valorContratado = null;
	private long competencia = 0;
	
	public RelatorioDividaBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);      
    }
    
    /**
     * Método que retorna o relatorio de dívida.
     * @return
     */
    public JasperPrint gerarRelatorio() {
    	boolean falhou = false;
      	
 	   try { 		   
 		   
 		   // The competencia comes from the field set by geraRelatorio; any DAO exception is
 		   // caught and makes the method return null once the session is closed.
 		   list = this.getInstanceDividaDAO().getDivida(this.competencia, this.getIdentificadorUnidadeGestora());
 		       		   
 		} catch (SfingeApplicationException e) {
 			falhou = true;
 			
 		} catch (SfingeHibernateException e) {
 			falhou = true;
 			
 		}
 		

 		Divida divida = null;
 		
 		for (int i = 0; i < list.size(); i++) {
 		   			
 		  divida = (Divida) list.get(i);
 		   		  
 		  this.numeroContrato = divida.getNumerocontratodivida();
 		  // The CNPJ goes through Util.formataCGC and the two amounts through
 		  // Util.formataCurrency, so the row carries display strings, while tipoDivida stays the
 		  // numeric code of the related tipo.
 		  this.numeroCnpjContratado = Util.formataCGC(divida.getNumerocnpjcontratado());
 		  this.tipoDivida = divida.getTipodivida().getCodigotipodivida();
 		  this.numeroLeiAutorizativa = divida.getNumeroleiautorizativa();
 		  this.dataLeiAutorizativa = divida.getDataleiautorizativa();
 		  this.valorAutorizado = Util.formataCurrency(divida.getValorautorizado());
 		  this.valorContratado = Util.formataCurrency(divida.getValorcontratado());
 		  
 		     		 
 		  // As in the other reports, add at index i only appends while data started empty; rows
 		  // from an earlier call on the same instance would be pushed behind the new ones.
 		  data.add(i, new RelatorioDivida(this.numeroContrato,this.numeroCnpjContratado,this.tipoDivida,
 				  this.numeroLeiAutorizativa , this.dataLeiAutorizativa, this.valorAutorizado, this.valorContratado));
 		  

 		}
 		
 		try {
			// Closed only after the loop has read every Divida and its tipo divida; a failure to
			// close is ignored.
			super.closeHibernateSession();
		} catch (SfingeHibernateException e) {

		}
 		
 		if (falhou) {
 			return null;
 		}
 		
 		Map parameters = new HashMap();
 		parameters.put("ReportTitle", "Dívida");

 		String dataHoraAtual = Util.formataDataHora(new Date());
 		String strCompetencia = Long.toString(this.competencia);
		
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0,10) +"  -" + dataHoraAtual.substring(10,16));
			
 		// Characters 4 and 5 of competencia give the month and characters 0 to 3 the year, shown
 		// as month/year.
 		parameters.put("competencia",  strCompetencia.substring(4,6) + "/" + strCompetencia.substring(0,4));
 		
 		 		
 		InputStream is = null;
 		try {
 			is =new FileInputStream(System.getProperty("user.dir") + "/logo.jpg");
 		} catch (Exception e) {	
 		}
 		
 		// The stream is null when logo.jpg cannot be opened, and the key is still added.
 		parameters.put("logo_image", is);
 		
 	    //RelatorioGenerator fabrica do jasperReports.
 		RelatorioGenerator rGen = new RelatorioGenerator(super.getSessionID(), super.getIdentificadorUnidadeGestora());

 	    try {
 	    	//gera relatorio.
 	    	return rGen.gerarRelatorio("RelatorioDivida", parameters, data);
 	    } catch (RelatrioException e) {
 	       // Only the message is printed, and null is returned in place of the report.
 	       System.out.println(e.getMessage());
 		   return null;
 	    } finally {
 	    	if (is != null) {
 	    		try {
 	    			is.close();
 	    		} catch (IOException ioe) {
 	    		}
 	    	}
 	    }
    }
    
    /**
     * Método que retorna uma referencia para DividaDAO.
     * @return
     */
    public DividaDAO getInstanceDividaDAO() throws SfingeApplicationException, SfingeHibernateException {
    	// The DAO is created on first use with the session id and then reused.
    	if (this.instanceDividaDAO == null) {
    		this.instanceDividaDAO = new DividaDAO(super.getSessionID());
    	}
    	return this.instanceDividaDAO;
    }
    
    /**
     * Método que gera o relatorio.
     */
    public RetornoOKRelatorio geraRelatorio(long competencia) {
        // Must come before gerarRelatorio, which reads this field instead of taking the
        // competencia as an argument.
        this.competencia = competencia;
		// Wraps the JasperPrint, which may be null, with status code 6904.
		return new RetornoOKRelatorio(6904, this.gerarRelatorio());
	
    }
}
