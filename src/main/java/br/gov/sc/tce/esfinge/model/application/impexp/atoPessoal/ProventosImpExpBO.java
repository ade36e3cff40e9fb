/*
 * Converts Proventos records to and from the lines of the intermediate file PROVENTOS.TXT for one
 * session and management unit. iniciar registers the nine columns and creates the ProventosBO and
 * the two lookup maps, so it has to run before the other methods. On export, getListaRegistro
 * loads the records of a competence and gerarLinha writes each one's columns. On import, gerarBean
 * turns a parsed row map into a Proventos by resolving its type, Servidor and AtoPessoal, and the
 * check and insert methods then hand it to ProventosBO. The Servidor and AtoPessoal maps persist
 * across rows, so a key that repeats in a file is looked up only once.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Servidor;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoProventosDesconto;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos.ProventosBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.servidor.ServidorBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proventos Imp/Exp de {@link Proventos}. 
 */
public class ProventosImpExpBO extends ImpExpConfigBO implements IRemConfigBO  {
	/**
	 * Nome do arquivo intermediario de proventos.
	 */
	public static final String PROVENTOS = "PROVENTOS.TXT";

	/*
	 * Declaração das tags "String" corresponde a cada coluna da linha no
	 * arquivo de Imp/Exp
	 */
	private static final String CAMPO_NUMERO_ATO = "numeroAto";

	/**
	 * Each of these names is used twice: to register the column in iniciar and as the key for
	 * reading that column from the row map in gerarBean.
	 */
	private static final String CAMPO_NUMERO_MATRICULA = "numeroMatricula";

	private static final String CAMPO_ANOMESREFERENCIA = "anoMesReferencia";

	private static final String CAMPO_CODIGO_TIPO_PROVENTO = "codigoTipoProvento";

	private static final String CAMPO_NUMERO_SEQUENCIAL_PROVENTO = "numeroSequencialProvento";

	private static final String CAMPO_CODIGO_PROVENTO = "codigoProvento";

	private static final String CAMPO_NOME_PROVENTO = "nomeProvento";

	private static final String CAMPO_DESCRICAO_PROVENTO = "descricaoProvento";

	private static final String CAMPO_VALOR_PROVENTO = "valorProvento";

	private ProventosBO proventosBO;

	/**
	 * Despite its name, this holds a TabelaBasicaCacheBO of TipoProventosDesconto.
	 * getTipoProventosDescontoCacheBO creates it on first use.
	 */
	private TabelaBasicaCacheBO tipoProventosDescontoBO;

	/**
	 * Holds Servidor beans already found, keyed by numeroMatricula. A lookup that returned null is
	 * not stored, so it is tried again on every row that names it.
	 */
	private Map servidores;

	/**
	 * Holds AtoPessoal beans keyed by numeroAto together with numeroMatricula. A later row with the
	 * same act number and matrícula reuses the act found first.
	 */
	private Map atosPessoal;

	/**
	 * Construtor padrão.
	 */
	public ProventosImpExpBO(String sessionID,
			int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/**
	 * Inicia os objetos da classe.
	 * 
	 * @throws ImpExpException
	 *             Quando algum erro ocorrer.
	 */
	@Override
	public void iniciar() throws ImpExpException {

		// proventosBO is only assigned here, so every delegating method below needs iniciar to
		// have run first.
		this.proventosBO = new ProventosBO(getSessionID(),
				getIdentificadorUnidadeGestora());

		// Servidor
		this.servidores = new HashMap();

		// Ato Pessoal
		this.atosPessoal = new HashMap();

		// Nome Campo
		// Tipo de Campo
		// Tamanho Campo
		// isKey
		// isObrigatorio

		this.add(new ImpExpConfig(CAMPO_NUMERO_ATO, ImpExpConfig.TIPO_CARACTER,
				16, true, true));

		this.add(new ImpExpConfig(CAMPO_NUMERO_MATRICULA,
				ImpExpConfig.TIPO_CARACTER, 16, true, true));

		this.add(new ImpExpConfig(CAMPO_ANOMESREFERENCIA,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));

		this.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_PROVENTO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));

		this.add(new ImpExpConfig(CAMPO_NUMERO_SEQUENCIAL_PROVENTO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 3, true, true));

		// This is the only column that is neither key nor mandatory. gerarBean therefore falls
		// back to 0 when it cannot be read.
		this.add(new ImpExpConfig(CAMPO_CODIGO_PROVENTO,
				ImpExpConfig.TIPO_VALOR_INTEIRO, 4, false, false));

		this.add(new ImpExpConfig(CAMPO_NOME_PROVENTO,
				ImpExpConfig.TIPO_CARACTER, 100, true, false));
		
		this.add(new ImpExpConfig(CAMPO_DESCRICAO_PROVENTO,
				ImpExpConfig.TIPO_CARACTER, 255, false, false));

		this.add(new ImpExpConfig(CAMPO_VALOR_PROVENTO,
				ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));

	}
	
	/**
	 * Recupera a lista de objetos para ser exportada.
	 * @return Lista de objetos para ser exportada.
	 * @throws NumberFormatException
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException
	 * @throws SfingeBusinessException
	 */
	public List getListaRegistro() throws NumberFormatException,
			SfingeApplicationException, SfingeHibernateException,
			SfingeBusinessException {
		// Uses the competence released in the base class. The int overload below takes the
		// competence from the caller instead.
		return proventosBO.getProventosPorCompetencia(getCompetenciaLiberada());
	}
	
	public void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException {
		proventosBO.verificarRegraNegocioRem(bean, lstErro);
	}
	
	/**
	 * The answer comes entirely from ProventosBO, so the per-record or whole-list checking is
	 * decided there.
	 */
	public boolean verificarRegraIndividual() {
		return this.proventosBO.verificarRegraIndividual();
	}

	/**
	 * This overload checks the whole list, while the one above receives a single bean.
	 */
	public void verificarRegraNegocioRem(List lstErro) throws SfingeApplicationException, SfingeHibernateException{
		proventosBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return proventosBO.getProventosPorCompetencia(competencia);
	}
	
	/**
	 * Método gerar linha para exportar o objeto imp/exp.
	 */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		Proventos proventos = (Proventos) bean;
		
		// criarLinha starts a new line, so it must come before the addCampo calls.
		super.criarLinha();
		
		// Columns are added in the same order as the configs registered in iniciar, from numeroAto
		// through valorProvento. The act number and matrícula come from the linked AtoPessoal and
		// its Servidor.
		super.addCampo(proventos.getAtoPessoal().getNumeroAto());
		super.addCampo(proventos.getAtoPessoal().getServidor().getNumeroMatricula());
		super.addCampo(proventos.getAnoMesReferencia());
		super.addCampo(proventos.getTipoProventosDesconto().getCodigoTipoProventoDesconto());
		super.addCampo(proventos.getSequencialProventoDesconto());
		super.addCampo(proventos.getCodigoProventoDesconto());
		super.addCampo(proventos.getNomeProventoDesconto());
		super.addCampo(proventos.getDescricaoProventoDesconto());
		super.addCampo(proventos.getValorProventoDesconto());
		
		return super.getLinha();
		
	}

	/**
	 * Finaliza os objetos da classe.
	 * 
	 * @throws ImpExpException
	 *             Quando algum erro ocorrer.
	 */
	@Override
	public void finalizar() throws ImpExpException {
	}

	/**
	 * @return Nome do arquivo intermediario.
	 */
	@Override
	public String getNomeArquivoIntermediario() {
		return PROVENTOS;
	}

	@Override
	public Object gerarBean(Map map, List lstErro)
			throws SfingeApplicationException, SfingeHibernateException,
                SfingeBusinessException {
		// Both BOs are created again on every row, while the lookup maps survive between rows.
		AtoPessoalBO atoPessoalBO = new AtoPessoalBO(getSessionID(),
		                                             getIdentificadorUnidadeGestora());

		ServidorBO servidorBO = new ServidorBO(getSessionID(),
		                                       getIdentificadorUnidadeGestora());

		Proventos proventos = new Proventos();

		String numeroAto = super.getValorString(map, CAMPO_NUMERO_ATO);		
		String numeroMatricula = super.getValorString(map, CAMPO_NUMERO_MATRICULA);
		int anoMesReferencia = super.getValorInt(map, CAMPO_ANOMESREFERENCIA);		
		// The type code is read as a long and cast to int for the cache lookup. For example, a
		// column value of 3 looks up key 3.
		long codigoTipoProventosDesconto = super.getValorLong(map, CAMPO_CODIGO_TIPO_PROVENTO);	
		int sequencialProventoDesconto = super.getValorInt(map, CAMPO_NUMERO_SEQUENCIAL_PROVENTO);
		int codigoProventoDesconto = 0;
		// Any exception while reading the optional codigoProvento column is printed, and the value
		// stays 0.
		try {
			codigoProventoDesconto = super.getValorInt(map, CAMPO_CODIGO_PROVENTO);	
		} catch (Exception e) {
			e.printStackTrace();
			codigoProventoDesconto = 0;
		}
		String nomeProventoDesconto = super.getValorString(map, CAMPO_NOME_PROVENTO);
		String descricaoProventoDesconto = super.getValorString(map, CAMPO_DESCRICAO_PROVENTO);
		double valorProventoDesconto = super.getValorDouble(map, CAMPO_VALOR_PROVENTO);
		
		// The record's competence comes from the released competence, not from the file. It is
		// cast to int when set below.
		long competencia = getCompetenciaLiberada();
		

		// The type is resolved through the cache, which was built for the competence current at
		// its first use.
		TipoProventosDesconto tipoProventosDescontoBean = (TipoProventosDesconto) this.getTipoProventosDescontoCacheBO()
		.get((int)codigoTipoProventosDesconto);
		
		// Bean - Ato Pessoal
		AtoPessoal atoPessoalBean = null;
		// Bean - Servidor
		Servidor servidorBean = null;
		
		servidorBean = (Servidor) this.servidores.get(numeroMatricula);
		if (servidorBean == null) {
			servidorBean = servidorBO.getChaveUnica(numeroMatricula);
			if (servidorBean != null) {
				this.servidores.put(numeroMatricula, servidorBean);
			}
		}

		// Procura o ato pessoal pelos tipos de ato 6, 10, 14 e 13, nessa ordem
		List chaveAto = Arrays.asList(new String[] { numeroAto, numeroMatricula });
		atoPessoalBean = (AtoPessoal) this.atosPessoal.get(chaveAto);
		// Only on a cache miss does the lookup try act types 6, 10, 14 and 13 in turn, stopping at
		// the first hit. If an act exists under both 10 and 13, the type 10 act is used.
		if (atoPessoalBean == null) {
			atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
					numeroMatricula, 6L);
			if (atoPessoalBean == null) {
				atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
						numeroMatricula, 10L);
				if (atoPessoalBean == null) {
					atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
							numeroMatricula, 14L);
					if (atoPessoalBean == null) {
						atoPessoalBean = atoPessoalBO.getChaveUnica(numeroAto,
								numeroMatricula, 13L);
					}
				}	
				
			}
			if (atoPessoalBean != null) {
				this.atosPessoal.put(chaveAto, atoPessoalBean);
			}
		}

		// Each resolved bean goes to verificarBean with its own error code. For the Servidor, the
		// matrícula is passed as the message argument.
		super.verificarBean(tipoProventosDescontoBean,
				1041L, lstErro);
		super.verificarBean(atoPessoalBean,
				1042L, lstErro);
		super.verificarBean(servidorBean,
				3020L, lstErro,
				new String[] { numeroMatricula });
		
		
		// The bean is filled and returned whatever verificarBean recorded, so the type and the act
		// may be null here.
		proventos.setAnoMesReferencia(anoMesReferencia);
		proventos.setSequencialProventoDesconto(sequencialProventoDesconto);
		proventos.setCodigoProventoDesconto(codigoProventoDesconto);
		proventos.setValorProventoDesconto(valorProventoDesconto);
		proventos.setNomeProventoDesconto(nomeProventoDesconto);
		proventos.setDescricaoProventoDesconto(descricaoProventoDesconto);
		proventos.setCompetencia((int)competencia);
		proventos.setTipoProventosDesconto(tipoProventosDescontoBean);
		proventos.setAtoPessoal(atoPessoalBean);
		
		
		return proventos;

	}

	/**
	 * The unique-key rule lives in ProventosBO. This class only forwards the bean.
	 */
	@Override
	public void verificarChaveUnica(Object bean)
			throws SfingeApplicationException, SfingeHibernateException,
                SfingeUniqueKeyException {
		this.proventosBO.verificarChaveUnica(bean);
	}
	
	/**
	 * The import checks are delegated to verificarRegraImportacao, which is a different method
	 * from the remittance checks above.
	 */
	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.proventosBO.verificarRegraImportacao(bean, lstErro);
	}

	@Override
	public void incluir(Object bean) throws SfingeApplicationException,
			SfingeHibernateException, SfingeBusinessException {
		// The insert is done by ProventosBO.insereImportacao on the bean built by gerarBean.
		this.proventosBO.insereImportacao(bean);

	}

	/**
	 * The cache is built once, with the competence released at the first call. Later calls return
	 * the same instance even if that competence changes.
	 */
	public TabelaBasicaCacheBO getTipoProventosDescontoCacheBO() throws SfingeHibernateException, SfingeApplicationException, SfingeBusinessException {
		if (tipoProventosDescontoBO == null) {
			tipoProventosDescontoBO = new TabelaBasicaCacheBO(getSessionID(), TipoProventosDesconto.class, getCompetenciaLiberada());
		}
		return tipoProventosDescontoBO;
	}
}
