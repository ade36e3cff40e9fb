/*
 * Maps server records between database beans and lines of the SERVIDOR.TXT intermediate file, in
 * both directions. iniciar must run first: it creates the ServidorBO that nearly every other
 * method delegates to, and it registers eleven field layouts. gerarLinha writes the fields in that
 * same registration order, and gerarBean reads them back by name. Export fetches records for a
 * competence and turns each one into a line. Import turns a map of parsed fields into a Servidor
 * bean, collects validation errors in the caller's list, checks the unique key and inserts. For
 * modular state units, a duplicate key means the row is skipped rather than rejected.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.Sexo;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ServidorImpExpBO extends ImpExpConfigBO implements IRemConfigBO {
	/**
	 * Built lazily by getSexoCacheBO, so it stays null until the first import row needs a sex
	 * lookup.
	 */
	private TabelaBasicaCacheBO sexoCacheBO = null;
    public static final String SERVIDOR = "SERVIDOR.TXT";
    
	private static final String CAMPO_NUMERO_MATRICULA = "numeroMatricula";

    private static final String CAMPO_NOME_SERVIDOR = "nomeServidor";

    private static final String CAMPO_DATA_NASCIMENTO = "dataNascimento";
    
    private static final String CAMPO_NOME_MAE = "nomeMae";
    
    private static final String CAMPO_NOME_PAI = "nomePai";
    
    private static final String CAMPO_NUMERO_CPF = "numeroCpf";
    
    private static final String CAMPO_NUMERO_REGISTRO_GERAL =
        "numeroRegistroGeral";
    
    private static final String CAMPO_NUMERO_TITULO_ELEITORAL =
        "numeroTituloEleitoral";
    
    private static final String CAMPO_NUMERO_CERTIFICADO_RESERVISTA =
        "numeroCertificadoReservista";
    
    private static final String CAMPO_NUMERO_PIS_PASEP = "numeroPisPasep";

    private static final String CAMPO_CODIGO_SEXO =
        "codigoSexo";
    
    /**
     * Assigned only in iniciar; any delegating method called before that throws
     * NullPointerException.
     */
    private ServidorBO servidorBO;
    
    public ServidorImpExpBO(String sessionID, int iUnidadeGestora) {
        super(sessionID, iUnidadeGestora);
    }

    /**
     * Uses the released competence; the overload taking iCompetencia lets the caller choose the
     * competence instead.
     */
    public List getListaRegistro() 
    	throws NumberFormatException, SfingeApplicationException, 
    		SfingeHibernateException, SfingeBusinessException {
        return servidorBO.getServidor(super.getCompetenciaLiberada());
    }

    public void verificarRegraNegocioRem(Object oObj, List lstErro) 
    	throws SfingeApplicationException, SfingeHibernateException {
        this.servidorBO.verificarRegraNegocioRem(oObj, lstErro);
    }

    public boolean verificarRegraIndividual() {
        return this.servidorBO.verificarRegraIndividual();
    }
    
    public void verificarRegraNegocioRem(List lstErro) 
    	throws SfingeApplicationException, SfingeHibernateException {
        this.servidorBO.verificarRegraNegocioRem(lstErro);
    }

    public List getListaRegistro(int iCompetencia) 
    	throws SfingeApplicationException, SfingeHibernateException, 
    		SfingeBusinessException {
        return this.servidorBO.getServidor(iCompetencia);
    }
  
    /**
     * Fields are appended in the same order as the configs registered in iniciar, so reordering
     * one side without the other shifts every later column. The last field dereferences
     * getIdentificadorSexo, which throws NullPointerException when the server has no sex bean.
     */
    public String gerarLinha(Object oObj) 
    	throws SfingeApplicationException, SfingeBusinessException, 
    		SfingeHibernateException {
        Servidor servidor = (Servidor)oObj;
        super.criarLinha();
        super.addCampo(servidor.getNumeroMatricula());
        super.addCampo(servidor.getNomeServidor());
        super.addCampo(servidor.getDataNascimento());
        super.addCampo(servidor.getNomeMae());
        super.addCampo(servidor.getNomePai());
        super.addCampo(servidor.getNumeroCpf());
        super.addCampo(servidor.getNumeroRegistroGeral());
        super.addCampo(servidor.getNumeroTituloEleitoral());
        super.addCampo(servidor.getNumeroCertificadoReservista());
        super.addCampo(servidor.getNumeroPisPasep());
        super.addCampo(servidor.getIdentificadorSexo().getCodigoSexo());  
        return super.getLinha();
    }
  
    /**
     * The order of these calls defines the column order that gerarLinha must follow. The sizes
     * range from 2 for the sex code, through 11 for CPF and PIS/PASEP, to 100 for the names. Only
     * the matrícula has the last flag set. The first flag is false only for the father's name, RG,
     * voter title, reservist certificate and PIS/PASEP.
     */
    public void iniciar() throws ImpExpException {
        this.servidorBO = new ServidorBO(super.getSessionID(),
            super.getIdentificadorUnidadeGestora());
        
        super.add(new ImpExpConfig(CAMPO_NUMERO_MATRICULA, 
            ImpExpConfig.TIPO_CARACTER, 16, true, true));
        
        super.add(new ImpExpConfig(CAMPO_NOME_SERVIDOR, 
            ImpExpConfig.TIPO_CARACTER, 100, true, false));
        
        super.add(new ImpExpConfig(CAMPO_DATA_NASCIMENTO, 
            ImpExpConfig.TIPO_VALOR_DATA, 8, true, false));
        
        super.add(new ImpExpConfig(CAMPO_NOME_MAE, 
            ImpExpConfig.TIPO_CARACTER, 100, true, false));
        
        super.add(new ImpExpConfig(CAMPO_NOME_PAI, 
            ImpExpConfig.TIPO_CARACTER, 100, false, false));
        
        super.add(new ImpExpConfig(CAMPO_NUMERO_CPF, 
            ImpExpConfig.TIPO_VALOR_INTEIRO, 11, true, false));
        
        super.add(new ImpExpConfig(CAMPO_NUMERO_REGISTRO_GERAL, 
            ImpExpConfig.TIPO_CARACTER, 16, false, false));
        
        super.add(new ImpExpConfig(CAMPO_NUMERO_TITULO_ELEITORAL, 
            ImpExpConfig.TIPO_CARACTER, 16, false, false));
        
        super.add(new ImpExpConfig(CAMPO_NUMERO_CERTIFICADO_RESERVISTA, 
            ImpExpConfig.TIPO_CARACTER, 16, false, false));
        
        super.add(new ImpExpConfig(CAMPO_NUMERO_PIS_PASEP, 
            ImpExpConfig.TIPO_VALOR_INTEIRO, 11, false, false));
        
        super.add(new ImpExpConfig(CAMPO_CODIGO_SEXO, 
            ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
    }
  
    /**
     * Nothing is released here; ServidorBO and the sex cache live as long as this object.
     */
    public void finalizar() throws ImpExpException {
    }
  
    public String getNomeArquivoIntermediario() {
        return SERVIDOR;
    }
  
    /**
     * Validation problems are only appended to lstErro, and the bean is still filled and returned
     * afterwards. A row with errors therefore yields a bean that may hold a null sex or an
     * unchecked date, and the caller must consult lstErro before using it.
     */
    public Object gerarBean(Map map, List lstErro) 
    	throws SfingeApplicationException, SfingeHibernateException, 
    		SfingeBusinessException {
        Servidor servidor = new Servidor();
        
        String numMatricula = super.getValorString(
            map, CAMPO_NUMERO_MATRICULA);
        
        String nomeServidor = super.getValorString(
            map, CAMPO_NOME_SERVIDOR);
        
        Date dataNascimento = super.getValorDate(
            map, CAMPO_DATA_NASCIMENTO);
        
        String nomeMae = super.getValorString(
            map, CAMPO_NOME_MAE);
        
        String nomePai = super.getValorString(
            map, CAMPO_NOME_PAI);
        
        long numCpf = super.getValorLong(
            map, CAMPO_NUMERO_CPF);
        
        String numRegistroGeral = super.getValorString(
            map, CAMPO_NUMERO_REGISTRO_GERAL);
        
        String numTituloEleitor = super.getValorString(
            map, CAMPO_NUMERO_TITULO_ELEITORAL);
        
        String numCertReservista = super.getValorString(
            map, CAMPO_NUMERO_CERTIFICADO_RESERVISTA);
        
        long numPisPasep = super.getValorLong(
            map, CAMPO_NUMERO_PIS_PASEP);
        
        int codigoSexo = super.getValorInt(
            map, CAMPO_CODIGO_SEXO);
        
        // Reading the released competence can throw, and such a failure propagates out of
        // gerarBean instead of being recorded in lstErro.
        long competencia = super.getCompetenciaLiberada();
        
        super.verificarData(dataNascimento, "Nascimento", lstErro);
        
        // The code goes through the cache for the released competence. The result, found or not,
        // is handed to verificarBean together with lstErro rather than being tested here.
        Sexo sexoBean = (Sexo)this.getSexoCacheBO().get(codigoSexo);
        
        super.verificarBean(sexoBean, 1656L, 
            lstErro);
        
        servidor.setNumeroMatricula(numMatricula);
        servidor.setNomeServidor(nomeServidor);
        servidor.setDataNascimento(dataNascimento);
        servidor.setNomeMae(nomeMae);
        servidor.setNomePai(nomePai);
        servidor.setNumeroCpf(numCpf);
        servidor.setNumeroRegistroGeral(numRegistroGeral);
        servidor.setNumeroTituloEleitoral(numTituloEleitor);
        servidor.setNumeroCertificadoReservista(numCertReservista);
        servidor.setNumeroPisPasep(numPisPasep);
        servidor.setIdentificadorSexo(sexoBean);
        // The long competence is narrowed to int for this bean, whereas TempoServico receives the
        // long directly.
        servidor.setCompetencia((int)competencia);
        servidor.setIdentificadorUnidadeGestora(
            super.getIdentificadorUnidadeGestora());

        return servidor;
    }

    /**
     * A duplicate key is rethrown to the caller, except for modular state units. For those, the
     * exception is swallowed and the row continues on to incluir.
     */
    public void verificarChaveUnica(Object oObj) 
    	throws SfingeApplicationException, SfingeHibernateException, 
    		SfingeUniqueKeyException {
    	try {
    		this.servidorBO.verificarChaveUnica(oObj);
    	} catch (SfingeUniqueKeyException e) {
    		// duplicates are tolerated for modular state units
        	if(!isUGEstadualModular()) {
        		throw e;
        	}
    	}
    }

    /**
     * The released competence is tried first. If reading it throws any of the three exceptions,
     * only the stack trace is printed and validation runs with 200501, so this method never fails
     * because of that lookup.
     */
    public void verificarRegraNegocioImp(Object oObj, List lstErro) 
    	throws SfingeHibernateException, SfingeApplicationException {
    	// default competence used when the released one cannot be read
    	long competencia = 200501L;
    	try {
			competencia = super.getCompetenciaLiberada();
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
		}
        this.servidorBO.verificarRegraImportacao(oObj, lstErro, competencia);
    }

    /**
     * The key is checked again right before inserting. For a modular state unit, an already
     * registered matrícula returns without inserting, so importing the same server twice is a
     * no-op. For any other unit, the exception is caught and ignored, and the insert below still
     * runs.
     */
    public void incluir(Object oObj) throws SfingeApplicationException, 
    	SfingeHibernateException, SfingeBusinessException {
    	try {
    		this.servidorBO.verificarChaveUnica(oObj);
    	} catch (SfingeUniqueKeyException e) {
    		// an already registered server is skipped for modular state units
    		if(isUGEstadualModular()) {
    			return;
    		}
    	}
        this.servidorBO.insereImportacao(oObj);
    }
    
    /**
     * Created on first call from the session and the released competence, then reused. The
     * competence in force at that first call therefore applies to every later lookup made by this
     * object.
     */
    public TabelaBasicaCacheBO getSexoCacheBO()
    throws SfingeHibernateException, SfingeApplicationException,
    SfingeBusinessException {
    	if (this.sexoCacheBO == null) {
    		this.sexoCacheBO = 
    			new TabelaBasicaCacheBO(super.getSessionID(), 
    					Sexo.class, super.getCompetenciaLiberada());
    	}
    	return this.sexoCacheBO;
    }
}
