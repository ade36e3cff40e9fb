/*
 * Builds a Jasper report that lists, for one competencia and the current unidade gestora, each
 * distinct classification code found among the empenhos, with its net amount for that competencia
 * and its net amount for the year. getRelatorio loads the empenhos and keeps the first one seen
 * for each code. It sorts the codes, and for each code asks EmpenhoDAO for the empenho total and
 * the ids behind it, then subtracts the estornos that EstornoEmpenhoDAO sums for those ids. The
 * rows, header parameters and logo stream go to RelatorioGenerator. The DAOs are created lazily
 * and reused, and the working lists are instance fields that getRelatorio fills without clearing,
 * so a second call on the same instance adds to the earlier contents.
 */
package br.gov.sc.tce.esfinge.model.application.relatorio;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOKRelatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.empenho.EmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.estornoEmpenho.EstornoEmpenhoDAO;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioDespesaPorNatureza;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatorioGenerator;
import br.gov.sc.tce.esfinge.model.framework.relatorio.RelatrioException;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

/**
 * 
 * Classe responsavel por gerar o relatorio de despesa por natureza. 
 *
 */
public class RelatorioDespesaPorNaturezaBO extends SfingeBusinessBO implements IGeradorRelatorio {
	
	/**
	 * consulta empenho.
	 */
	private EmpenhoDAO instanciaEmpenhoDAO = null;	
	
	/**
	 * consulta estorno empenho.
	 */
	private EstornoEmpenhoDAO instanciaEstornoEmpenhoDAO = null ;

	/**
	 * lista detalhes relatorio.
	 */
	private List detalhesRelatorio = new ArrayList();

	/**
	 * lista empenho.
	 */
	private List listaEmpenho = new ArrayList();

	/**
	 * lista empenho soma.
	 */
	private List listaEmpSoma = new ArrayList();
	
	/**
	 * lista codigo ArrayList.
	 */
	private ArrayList codigoList = new ArrayList();
	
	/**
	 * lista empenho limpa ArrayList.
	 */
	private ArrayList listaEmpenhoClean = new ArrayList();
	
	/**
	 * mapa codigo empenho HashMap.
	 */
	private HashMap codigoEmpenhoMap = new HashMap();
	
	/**
	 * variavel de competencia.
	 */
	private long competencia = 0;
	
	/**
	 * parametros relatorio.
	 */
	private Map parametrosRelatorio = null;
	
	/**
	 * codigo.
	 */
	private String codigo = "";
	
	/**
	 * descricao.
	 */
	private String descricao = "";
	
	/**
	 * vlEmpenhadoNoMes
	 */
	private String vlEmpenhadoNoMes = "";
	
	/**
	 *  vlEmpenhadoAteMes.
	 */
	private String vlEmpenhadoAteMes = "";
	
	/**
	 * Construtor que instancia um objeto RelatorioDespesaPorNaturezaBO 
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public RelatorioDespesaPorNaturezaBO(String sessionID, int identificadorUnidadeGestora) {
        super(sessionID, identificadorUnidadeGestora);
    }
	
	/**
     * Metodo que retorna o relatorio pronto para ser exibido na tela.
     * @return
     */
    public JasperPrint getRelatorio(long competencia) {
    	
		// Sets the default locale for the whole JVM, not only for this report, so the NumberFormat
		// and DateFormat created below format with Brazilian Portuguese conventions.
		Locale.setDefault( new Locale("pt", "BR") );
		
		DateFormat hora = DateFormat.getTimeInstance();
		
		// The start time is kept so the closing log block can show both start and end.
		String horaInicio = hora.format(new Date()); 
		
		System.out.println("#################################################################");
		System.out.println("# RELATÓRIO DESPESA POR NATUREZA");
		System.out.println("# INICIO -- > " + horaInicio + " < --");
		System.out.println("# ");
		System.out.println("#################################################################");
		System.out.println("");
		
		try {
	   	   // If the DAO throws, the error is printed and null is returned, as when the report
	   	   // itself fails.
	   	   listaEmpenho = this.getIntanciaEmpenhoDAO().getLstEmpenhoPorAnoCompetencia(competencia,this.getIdentificadorUnidadeGestora());

		} catch (SfingeApplicationException e) {
			System.out.println(e);
			return null;
		} catch (SfingeHibernateException e) {
			System.out.println(e);
			return null;
		}
    	
		NumberFormat nFormat = null;
		
		nFormat = NumberFormat.getInstance();
		// Exactly two integer digits are printed: 5 becomes "05", and NumberFormat drops the
		// higher digits, so 123 would become "23".
		nFormat.setMinimumIntegerDigits(2);
		nFormat.setMaximumIntegerDigits(2);
		
		Empenho empenho = null;
		
	   for (int i = 0; i < listaEmpenho.size(); i++) {
		   
		   empenho = (Empenho) listaEmpenho.get(i);
			
		   this.codigo = empenho.getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica() +
				         "." + empenho.getGrupoNaturezaDespesa().getCodigoGrupoNatureza() +
				         "." + nFormat.format(empenho.getModalidadeAplicacao().getCodigoModalidadeAplicacao()) +
				         "." + nFormat.format(empenho.getElementoDespesa().getCodigoElemento());
		   
		
		   // Only the first empenho seen for each code is kept as its representative; the sums
		   // below filter by classification ids, so the other empenhos with the same code still
		   // count.
		   if (!this.codigoList.contains(this.codigo)) {
		      this.codigoList.add(this.codigo);	
		      this.codigoEmpenhoMap.put(this.codigo, empenho);
		   }
        }
	   
	   	System.out.println("#################################################################");
		System.out.println("# TOTAL DE REGISTROS COM CÓDIGOS DIFERENTES: " +   this.codigoList.size());
		System.out.println("#################################################################");

	   
	   // Codes are sorted as strings, which fixes the row order; the two-digit padding keeps
	   // modalidade and elemento in numeric order under the same prefix.
	   Collections.sort(this.codigoList);
	   
	   // TRANSFERE OS CODIGOS DISTINTOS	   
	   for (int i = 0, len = this.codigoList.size() ; i < len ;i++){
		  // listaEmpenhoClean ends up with one empenho per code, in sorted code order.
		  this.listaEmpenhoClean.add(this.codigoEmpenhoMap.get(this.codigoList.get(i)));
	   }
	   
	 
	   
	   for (int i = 0; i < this.listaEmpenhoClean.size(); i++) {
		   
		   System.out.println("# INICIO REGISTRO Nº: " + (i + 1) + " de " + this.listaEmpenhoClean.size());
		   
		   double vlEmpenho = 0;
		   double vlEstorno = 0;
		   
		   String condicao = "";
		   
		   String condicaoEstorno = "";
		   
		   empenho = (Empenho) this.listaEmpenhoClean.get(i);
			
		   // The code is rebuilt from the representative empenho because this.codigo still holds
		   // the last value from the first loop.
		   this.codigo = empenho.getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica() +
		                 "." + empenho.getGrupoNaturezaDespesa().getCodigoGrupoNatureza() +
		                 "." + nFormat.format(empenho.getModalidadeAplicacao().getCodigoModalidadeAplicacao()) +
		                 "." + nFormat.format(empenho.getElementoDespesa().getCodigoElemento());
		   
		   // The most specific non-zero level decides both the description and the filter. A
		   // non-zero elemento matches all four ids; elemento 0 with a non-zero modalidade matches
		   // three; and so on down to categoria alone. If all four codes are zero, condicao stays
		   // empty and the sums are not narrowed by classification.
		   if (empenho.getElementoDespesa().getCodigoElemento() != 0) {
			   
			   this.descricao = empenho.getElementoDespesa().getDescricaoElementoDespesa();
			  
			   // The fragment starts with " and ", holds only numeric ids, and is passed as is to
			   // the EmpenhoDAO sum methods.
			   condicao = " and identificadorCategoriaEconomicaDespesa = "  
				         + empenho.getCategoriaEconomicaDespesa().getId()
                         + " and identificadorGrupoNaturezaDespesa = " 
                         + empenho.getGrupoNaturezaDespesa().getId()
                         + " and identificadorModalidadeAplicacao = " 
                         + empenho.getModalidadeAplicacao().getId()
                         + " and identificadorElementoDespesa = " 
                         + empenho.getElementoDespesa().getId();
			   
		   } else if (empenho.getModalidadeAplicacao().getCodigoModalidadeAplicacao() != 0){
			   
			   this.descricao = empenho.getModalidadeAplicacao().getDescricaoModalidadeAplicacao();
			   
			   condicao = " and identificadorCategoriaEconomicaDespesa = "  
                + empenho.getCategoriaEconomicaDespesa().getId()
                + " and identificadorGrupoNaturezaDespesa = " 
                + empenho.getGrupoNaturezaDespesa().getId()
                + " and identificadorModalidadeAplicacao = " 
                + empenho.getModalidadeAplicacao().getId();
			   
		   } else if ( empenho.getGrupoNaturezaDespesa().getCodigoGrupoNatureza() != 0) {
			   
			   this.descricao = empenho.getGrupoNaturezaDespesa().getDescricaoGrupoNatureza();
			   
			   condicao = " and identificadorCategoriaEconomicaDespesa = "  
                          + empenho.getCategoriaEconomicaDespesa().getId()
                          + " and identificadorGrupoNaturezaDespesa = " 
                          + empenho.getGrupoNaturezaDespesa().getId();
			   
		   } else if (empenho.getCategoriaEconomicaDespesa().getCodigoCategoriaEconomica() != 0) {
			   
			   this.descricao = empenho.getCategoriaEconomicaDespesa().getDescricaoCategoriaEconomica();
			   
			   condicao = " and identificadorCategoriaEconomicaDespesa = "  
                          + empenho.getCategoriaEconomicaDespesa().getId();
		   }
		   
		   // Metodo que soma o valor de empenho (c) da competencia.
		    try {
		    	  
		      // Month figure: the amount empenhado in exactly this competencia for the matching
		      // classification.
		      vlEmpenho = this.getIntanciaEmpenhoDAO().getSomatorioValorEmpenho(competencia,condicao, this.getIdentificadorUnidadeGestora());	
			
			  // The ids of the same empenhos come back as one string, so estornos can be summed
			  // over exactly that set.
			  String idsEmpenho = this.getIntanciaEmpenhoDAO().getIdsSomatorioValorEmpenho(competencia,condicao, this.getIdentificadorUnidadeGestora());	
			
			  // Only estornos registered in this same competencia are subtracted from the month
			  // figure.
			  condicaoEstorno = " AND es.competencia = " + competencia;
			
			  // Metodo que somatorio de estornos.
			  if (!idsEmpenho.equals("")) {
					 
			    // An empty id string means no empenho matched, so the estorno query is skipped and
			    // the estorno counts as zero.
			    vlEstorno =  getIntanciaEstornoEmpenhoDAO().getSomatorioValorEstornoCondicao(
					  idsEmpenho,condicaoEstorno,this.getIdentificadorUnidadeGestora());
			  } else
				  vlEstorno = (double) 0;
			  
			  
				
		   } catch (Exception e) {
			   System.out.println(e);
			   return null;
		  }
		     
		  // Net month value: for example, 1500.00 empenhado minus 200.00 estornado gives 1300.00,
		  // which Util.formataCurrency then turns into text.
		  vlEmpenhadoNoMes = Util.formataCurrency(vlEmpenho - vlEstorno);
		     
		  // Both totals are reset before the year query, so the month amounts are not reused as
		  // year amounts if that query throws before assigning them.
		  vlEstorno = 0;
		  vlEmpenho = 0;
		  listaEmpSoma = null;
		   
		  // Metodo que soma o valor de empenho até a (c) competencia do ano.
		  try {
			     
		     // The first four digits of competencia are passed as the year, so competencia must
		     // have at least four digits; the sum covers that year for the same classification.
		     vlEmpenho =  this.getIntanciaEmpenhoDAO().getSomatorioValorEmpenhoPorAno( 
			                 Long.parseLong(Long.toString(competencia).substring(0,4)),
				             condicao,this.getIdentificadorUnidadeGestora());	
			     
    			String idsEmpenho = this.getIntanciaEmpenhoDAO().getIdsSomatorioValorEmpenhoPorAno(
    			             Long.parseLong(Long.toString(competencia).substring(0,4)),condicao,this.getIdentificadorUnidadeGestora());	
			      
			  // Estornos are matched on the first four characters of their competencia, that is,
			  // on any competencia in the same year.
			  condicaoEstorno = " AND LEFT(es.competencia, 4) = LEFT("
				                + competencia + ", 4)";
			  
			      
			      if (!idsEmpenho.equals("")) {
				     vlEstorno =  this.getIntanciaEstornoEmpenhoDAO().getSomatorioValorEstornoCondicao(
				    		  idsEmpenho,condicaoEstorno,this.getIdentificadorUnidadeGestora());			    	 
				  } else {
					 vlEstorno = (double) 0;
				  }
			   
		   } catch (Exception e) {
			   System.out.println(e);
			   return null;
		   }

	
			   
		 // Year value is the year's empenhos minus the year's estornos on those same empenhos.
		 vlEmpenhadoAteMes = Util.formataCurrency(vlEmpenho - vlEstorno); 
		 
		 vlEstorno = 0;
		 vlEmpenho = 0;
		 listaEmpSoma = null;
			 
		   // Each distinct code adds one report row, using the description chosen above.
		   detalhesRelatorio.add(new RelatorioDespesaPorNatureza(codigo, descricao, this.vlEmpenhadoNoMes, this.vlEmpenhadoAteMes));
		   
		   vlEmpenhadoAteMes = null;
		   vlEmpenhadoNoMes = null;
		   
		   System.out.println("# FIM REGISTRO Nº: " + (i + 1) + " de " + this.listaEmpenhoClean.size());
		   System.out.println("################################################################");
	   }
	   
	    // parametrosRelatorio is recreated on every call, unlike the row lists.
	    parametrosRelatorio = new HashMap();
		parametrosRelatorio.put("ReportTitle", "Despesa por Natureza");
		
		String dataHora = Util.formataDataHora(new Date());
		// Joins the first ten characters of the formatted timestamp to characters 10 to 15 with "
		// -", so Util.formataDataHora must return at least 16 characters.
		parametrosRelatorio.put("DataHoraAtual", dataHora.substring(0,10) +" -" + dataHora.substring(10,16));
		// competencia is read as four year digits followed by two month digits and shown as
		// month/year; with fewer than six digits substring throws.
		parametrosRelatorio.put("competencia", Long.toString(competencia).substring(4,6) + "/" + Long.toString(competencia).substring(0,4));
		
		InputStream is = null;
		// If logo.jpg cannot be opened from the working directory, the stream stays null and is
		// still put into the parameters.
		try {
		  is =new FileInputStream(System.getProperty("user.dir") + "/logo.jpg");
		} catch (Exception e) {	
		}
		
		parametrosRelatorio.put("logo_image", is);
		
		RelatorioGenerator relatorio = new RelatorioGenerator(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	    
		try {
			
			System.out.println("#################################################################");
			System.out.println("# RELATÓRIO DESPESA POR NATUREZA");
			System.out.println("# INICIO -- > " + horaInicio + " < --");
			System.out.println("# FIM -- > " + hora.format(new Date()) + " < --");
			System.out.println("# ");
			System.out.println("# TOTAL DE REGISTROS COM CÓDIGOS DIFERENTES: " +   this.listaEmpenhoClean.size());
			System.out.println("#################################################################");
			System.out.println("");
			
		   // The template is chosen by name; a RelatrioException is printed and null is returned,
		   // so callers get a null JasperPrint on failure.
		   return relatorio.gerarRelatorio("RelatorioDespesaPorNatureza", this.parametrosRelatorio, this.detalhesRelatorio);
	    } catch (RelatrioException e) {
		   System.out.println(e);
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
     * Metodo que retorna uma instancia de EmpenhoDAO.
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    private EmpenhoDAO getIntanciaEmpenhoDAO() throws SfingeApplicationException, SfingeHibernateException {
    	// Created on first use with the session id and reused for every later query of this
    	// instance.
    	if (this.instanciaEmpenhoDAO == null) {
    		this.instanciaEmpenhoDAO = new EmpenhoDAO(super.getSessionID());
    	}
    	return instanciaEmpenhoDAO;
    }
    
    /**
     * Metodo que retorna uma instancia de EstornoEmpenhoDAO.
     * @return
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    private EstornoEmpenhoDAO getIntanciaEstornoEmpenhoDAO() throws SfingeApplicationException, SfingeHibernateException {
    	// Same lazy creation as the EmpenhoDAO, so both DAOs share the session id of this BO.
    	if (this.instanciaEstornoEmpenhoDAO == null) {
    		this.instanciaEstornoEmpenhoDAO = new EstornoEmpenhoDAO(super.getSessionID());
    	}
    	return instanciaEstornoEmpenhoDAO;
    } 

    /**
     * Metodo que exibe o relatorio em uma janela.
     */
	public void relatorio() {
		// Uses the competencia field rather than a parameter, and wraps the result with status 1.
		RetornoOKRelatorio retorno = new RetornoOKRelatorio(1, getRelatorio(this.competencia));		
		// The preview builds and shows its window inside its constructor, so no reference is kept
		// here.
		new RelatorioPreview(retorno);
	}
    
    /**
     * Classe que mostra o relatorio.
     */
    public class RelatorioPreview {
        
    	private JasperPrint jPrint = null;
    	private JFrame frame = null;
    	
        public RelatorioPreview(RetornoOKRelatorio retornoOKRelatrio){
            jPrint = retornoOKRelatrio.getJasperPrint();
            // init must run before show, because init is where the frame is created.
            init();
            if (frame != null) {
                frame.show();
            }
        }

        public void init(){
            try {
            	JRViewer view = new JRViewer(jPrint);
                frame = new JFrame();
                frame.getContentPane().add(view);
                frame.setSize(getScreenSize());
                // Closing this window ends the whole JVM, not only the preview.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        
        public Dimension getScreenSize(){
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            // Only the height changes, 25 pixels less than the full screen.
            dim.setSize(dim.getWidth(), dim.getHeight()-25);
            return dim;
       }
    }

	public RetornoOKRelatorio geraRelatorio(long competencia) {
		// The JasperPrint, which is null if generation failed, is wrapped with status code 6904.
		return new RetornoOKRelatorio(6904, getRelatorio(competencia));		
	}

}
