/*
 * Produces the Diretoria Empresa Jasper report for one competencia and the current unidade
 * gestora. gerarRelatorio loads the DiretoriaEmpresa records through a lazily created
 * DiretoriaEmpresaDAO and closes the Hibernate session. It copies the four dates of each record
 * into a report row, then passes the rows with title, timestamp, competencia and logo parameters
 * to RelatorioGenerator. geraRelatorio wraps the result, which is null on a generation error, in a
 * RetornoOKRelatorio.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.atoEmpresa.beans.DiretoriaEmpresa;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.atoEmpresa.diretoriaEmpresa.DiretoriaEmpresaDAO;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioDiretoriaEmpresa;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatorioGenerator;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatrioException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioDiretoriaEmpresaBO extends SfingeBusinessBO implements IGeradorRelatorio {
	
	private DiretoriaEmpresaDAO instanceDAO;
	private List data = new ArrayList();
	private List list = new ArrayList();
	private long competencia = 0;

	private Date dataInicioGestao = null;
	private Date dataFimGestao = null;
	private Date dataEleicao = null;
	private Date dataPosse = null;

	public RelatorioDiretoriaEmpresaBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
        
    /**
     * Método que retorna o relatorio de diretoria empresa.
     * @return
     */
    public JasperPrint gerarRelatorio(long competencia) {
    	// faz acesso no banco e retorna uma lista de dados do relatorio
    	try {
			// On a DAO exception, no report is produced and null is returned to the caller.
			list = this.getInstanceDAO().getLstDiretoriaEmpresaCompetencia(competencia, this.getIdentificadorUnidadeGestora());
		} catch (SfingeApplicationException e) {
			return null;
			
		} catch (SfingeHibernateException e) {
			return null;
			
		} finally {
			try {
    			// Closing in finally releases the session whether or not the query succeeded; the
    			// loop below reads only the beans already loaded.
    			super.closeHibernateSession();	
    		} catch (Exception e) {
    			
    		}
		}
		
		for (int i = 0; i < list.size(); i++) {
			dataInicioGestao = ((DiretoriaEmpresa) list.get(i)).getDataInicioGestao();
			dataFimGestao = ((DiretoriaEmpresa) list.get(i)).getDataFimGestao();
			dataEleicao = ((DiretoriaEmpresa) list.get(i)).getDataEleicao();
			dataPosse = ((DiretoriaEmpresa) list.get(i)).getDataPosse();
			
			// Inserting at index i is the same as appending only while data starts empty; because
			// data is an instance field, a second call on the same instance inserts the new rows
			// ahead of the old ones.
			data.add(i, new RelatorioDiretoriaEmpresa(dataInicioGestao, dataFimGestao, dataEleicao, dataPosse));
		}
			
		Map parameters = new HashMap();
		parameters.put("ReportTitle", "Diretoria Empresa");
		
		//parameters por onde é passado os dados.
		String dataHoraAtual = Util.formataDataHora(new Date());
		String strCompetencia = Long.toString(competencia);
		
		// Uses the first ten characters of the formatted timestamp and characters 10 to 15, joined
		// by "  -".
		parameters.put("DataHoraAtual", dataHoraAtual.substring(0,10) +"  -" + dataHoraAtual.substring(10,16));
		
		// Characters 4 and 5 of competencia give the month and characters 0 to 3 the year, so
		// competencia needs at least six digits.
		parameters.put("competencia", strCompetencia.substring(4,6) + "/" + strCompetencia.substring(0,4));
		
		InputStream is = null;
		try {
		  is =new FileInputStream(System.getProperty("user.dir") + "/logo.jpg");
		} catch (Exception e) {	
		}
		
		// The stream is null when logo.jpg cannot be opened from the working directory.
		parameters.put("logo_image", is);
		
	    //RelatorioGenerator fabrica do jasperReports .
		RelatorioGenerator rGen = new RelatorioGenerator(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	    try {
	    	//gera relatorio.
	    	return rGen.gerarRelatorio("RelatorioDiretoriaEmpresa", parameters, data);
	    } catch (RelatrioException e) {
	       // Only the message is printed, and the caller receives null instead of a report.
	       System.out.println(e.getMessage());
		   return null;
	    } finally {
	    	if (is != null) {
	    		try {
	    			is.close();
	    		} catch (Exception e) {
	    		}
	    	}
	    }
    }
    
     /**
     * Método que retorna uma instancia de DiretoriaEmpresaDAO.
     * @return
     */
    public DiretoriaEmpresaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
    	// The DAO is built once per instance with the session id and then reused.
    	if (this.instanceDAO == null) {
    		this.instanceDAO= new DiretoriaEmpresaDAO(super.getSessionID());
    	}
    	return instanceDAO;
    }
    
    
    public RetornoOKRelatorio geraRelatorio(long competencia) {
		return new RetornoOKRelatorio(6904, this.gerarRelatorio(competencia));
	
    }
    
}
