/*
 * Base of every text-file handler (*ImpExpBO) and the engine that runs one over the unit's file.
 *
 * A handler registers its fields with add in iniciar, in file order. Each line of the file holds
 * one record, its fields one after the other with no separator, each exactly as wide as its
 * ImpExpConfig says:
 * - text is left-aligned and padded with spaces;
 * - integers are right-aligned and padded with zeros, a minus sign first when negative;
 * - money, quantities and percentages likewise, with two decimals after a comma (1234.5 in a
 *   16-wide field is 0000000001234,50);
 * - dates are ddMMyyyy; logical values are S or N;
 * - an empty field (null or "" on export) is all spaces; on import a blank field reads as "",
 *   0 or null, and a line shorter than its layout has its missing fields blank.
 * Files are ISO-8859-1, lines end in CR LF (either line end is read), and blank lines are skipped.
 * They live in the unit's folder of the esfinge.textos setting (Constants.getPathTextos), under
 * the handler's getNomeArquivoIntermediario.
 *
 * importar reads the file: for each line it checks the mandatory fields (present, and valid for
 * their type, as are the key fields when present), then calls gerarBean with a fresh error list
 * and, when that list stays empty, verificarChaveUnica, verificarRegraNegocioImp and incluir, and
 * commits the line. A line with errors, or one that throws, is reported with its number and undone,
 * and the rest of the file goes on. exportar writes the records of the released competência, one
 * line each, once the remessa rules pass: the list rule always, the record rule when
 * verificarRegraIndividual says so. Both runs clear the layout before iniciar, so one handler can
 * run again, and close the session's Hibernate work at the end.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeSuperException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.config.Constants;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeHibernateSession;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;
import br.gov.sc.tce.esfinge.model.tabelabasico.cache.TabelaBasicaCacheBO;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ImpExpConfigBO implements IRemConfigBO {

	/** A mandatory field is blank ({0} the field). */
	public static final long MSG_CAMPO_OBRIGATORIO = 6910L;
	/** A field's text is not a value of its type ({0} the field, {1} the text). */
	public static final long MSG_VALOR_INVALIDO = 6911L;
	/** A value does not fit its field's width ({0} the field, {1} the value). */
	public static final long MSG_VALOR_MAIOR_QUE_CAMPO = 6912L;
	/** A percentage outside 0 to 100 ({0} the value). */
	public static final long MSG_PERCENTUAL_INVALIDO = 6913L;

	private static final String CHARSET = "ISO-8859-1";
	private static final String FIM_LINHA = "\r\n";
	private static final String FORMATO_DATA = "ddMMyyyy";
	private static final String SIM = "S";
	private static final String NAO = "N";
	private static final int ESFERA_ESTADUAL = 1;

	protected String sessionID;
	private final int identificadorUnidadeGestora;
	/** The layout registered by iniciar, in file order. */
	private final List configs = new ArrayList();
	/** The fields and values of the line being written. */
	private List configsLinha;
	private List valoresLinha;
	/** Read once a run; 0 until then. */
	private int competenciaLiberada;
	/** The lines the last run took into the database or wrote to the file. */
	private int totalLinhas;
	/** The basic tables that getTabelaBasica read in this run, by class. */
	private final Map tabelasBasicas = new HashMap();

	public ImpExpConfigBO(String sessionID, int identificadorUnidadeGestora) {
		this.sessionID = sessionID;
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	/** Creates what the handler needs and registers its layout with add. */
	public abstract void iniciar() throws ImpExpException;

	public abstract void finalizar() throws ImpExpException;

	public abstract String getNomeArquivoIntermediario();

	/** The bean of one line; the problems found go to lstErro. */
	public abstract Object gerarBean(Map map, List lstErro)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;

	public abstract void verificarChaveUnica(Object bean)
		throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException;

	public abstract void verificarRegraNegocioImp(Object bean, List lstErro)
		throws SfingeHibernateException, SfingeApplicationException;

	public abstract void incluir(Object bean)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;

	/** No rule of each record by default: only the list rule runs. */
	public boolean verificarRegraIndividual() {
		return false;
	}

	// ---------------------------------------------------------------- context

	public String getSessionID() {
		return sessionID;
	}

	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/** The released competência (yyyyBB). */
	public int getCompetenciaLiberada() throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		if (competenciaLiberada == 0)
			competenciaLiberada = new CompetenciaBO(sessionID, identificadorUnidadeGestora).getCompetenciaLiberada();
		return competenciaLiberada;
	}

	public IUnidadeGestora getUnidadeGestora() throws SfingeHibernateException, SfingeApplicationException {
		return new UnidadeGestoraBO(sessionID).get(identificadorUnidadeGestora);
	}

	/** Whether the unit belongs to the estadual esfera (the state's modular units). */
	public boolean isUGEstadualModular() throws SfingeApplicationException, SfingeHibernateException {
		return getUnidadeGestora().getEnte().getTipoEsfera().getCodigo() == ESFERA_ESTADUAL;
	}

	public boolean is2005() {
		return getAnoLiberado() == 2005;
	}

	public boolean isMaiorIgual2006() {
		return isMaiorIgual(2006);
	}

	public boolean isMaiorIgual2008() {
		return isMaiorIgual(2008);
	}

	public boolean isMaiorIgual2009() {
		return isMaiorIgual(2009);
	}

	public boolean isMaiorIgual2011() {
		return isMaiorIgual(2011);
	}

	public boolean isMaiorIgual2012() {
		return isMaiorIgual(2012);
	}

	public boolean isMaiorIgual2015() {
		return isMaiorIgual(2015);
	}

	public boolean isMaiorIgual2017() {
		return isMaiorIgual(2017);
	}

	/** Whether the released competência falls in the year ("2014") or later. */
	public boolean isMaiorIgual(String ano) {
		return isMaiorIgual(Integer.parseInt(ano));
	}

	private boolean isMaiorIgual(int ano) {
		return getAnoLiberado() >= ano;
	}

	/** The year of the released competência; 0, with the failure printed, when it cannot be read. */
	private int getAnoLiberado() {
		try {
			return getCompetenciaLiberada() / 100;
		} catch (SfingeSuperException e) {
			e.printStackTrace();
			return 0;
		}
	}

	// ---------------------------------------------------------------- layout and lines

	public void add(ImpExpConfig config) {
		configs.add(config);
	}

	/** Leaves the field, registered earlier, out of the line being written. */
	public void remove(ImpExpConfig config) {
		configsLinha.remove(config);
	}

	public void criarLinha() {
		configsLinha = new ArrayList(configs);
		valoresLinha = new ArrayList();
	}

	/** The value of the line's next field. */
	public void addCampo(Object valor) {
		valoresLinha.add(valor);
	}

	/** The line, each value written at its field's width of this moment. */
	public String getLinha() throws SfingeBusinessException {
		StringBuffer linha = new StringBuffer();
		for (int i = 0; i < configsLinha.size(); i++)
			linha.append(formata(i < valoresLinha.size() ? valoresLinha.get(i) : null, (ImpExpConfig) configsLinha.get(i)));
		return linha.toString();
	}

	private static String formata(Object valor, ImpExpConfig config) throws SfingeBusinessException {
		int tipo = config.getTipo();
		String texto;
		if (valor == null || "".equals(valor))
			texto = "";
		else if (valor instanceof Date)
			texto = new SimpleDateFormat(FORMATO_DATA).format((Date) valor);
		else if (valor instanceof Boolean)
			texto = ((Boolean) valor).booleanValue() ? SIM : NAO;
		else if (tipo == ImpExpConfig.TIPO_VALOR_INTEIRO)
			texto = String.format("%0" + config.getTamanho() + "d", Long.valueOf(numero(valor).longValue()));
		else if (tipo != ImpExpConfig.TIPO_CARACTER && tipo != ImpExpConfig.TIPO_LOGICO)
			texto = String.format(Locale.ROOT, "%0" + config.getTamanho() + ".2f", Double.valueOf(numero(valor).doubleValue())).replace('.', ',');
		else
			texto = valor.toString();
		if (texto.length() > config.getTamanho())
			throw new SfingeBusinessException(MSG_VALOR_MAIOR_QUE_CAMPO, new String[] { config.getNome(), texto });
		return Util.formataEspacosDireita(texto, config.getTamanho());
	}

	private static Number numero(Object valor) {
		return valor instanceof Number ? (Number) valor : new BigDecimal(valor.toString().trim().replace(',', '.'));
	}

	// ---------------------------------------------------------------- reading a line's fields

	/** The field's text as it stands in the line, spaces included; null for a field not in the layout. */
	public String getRawString(Map map, String campo) {
		return (String) map.get(campo);
	}

	/** The field's text, trimmed: "" when blank. */
	public String getValorString(Map map, String campo) {
		String texto = getRawString(map, campo);
		return texto == null ? "" : texto.trim();
	}

	/** 0 when blank; other text that is no integer throws NumberFormatException. */
	public int getValorInt(Map map, String campo) {
		String texto = getValorString(map, campo);
		return texto.length() == 0 ? 0 : Integer.parseInt(texto);
	}

	public long getValorLong(Map map, String campo) {
		String texto = getValorString(map, campo);
		return texto.length() == 0 ? 0L : Long.parseLong(texto);
	}

	public double getValorDouble(Map map, String campo) {
		String texto = getValorString(map, campo);
		return texto.length() == 0 ? 0D : decimal(texto);
	}

	/** null when blank. */
	public Integer getValorObjetoInteger(Map map, String campo) {
		String texto = getValorString(map, campo);
		return texto.length() == 0 ? null : Integer.valueOf(texto);
	}

	public boolean getValorBoolean(Map map, String campo) {
		return Boolean.TRUE.equals(getValorObjetoBoolean(map, campo));
	}

	/** null when blank. */
	public Boolean getValorObjetoBoolean(Map map, String campo) {
		String texto = getValorString(map, campo);
		return texto.length() == 0 ? null : logico(texto);
	}

	/** The date at midnight; null when blank. */
	public Date getValorDate(Map map, String campo) {
		String texto = getValorString(map, campo);
		return texto.length() == 0 ? null : data(texto);
	}

	private static double decimal(String texto) {
		return Double.parseDouble(texto.replace(',', '.'));
	}

	private static Boolean logico(String texto) {
		if (SIM.equalsIgnoreCase(texto))
			return Boolean.TRUE;
		if (NAO.equalsIgnoreCase(texto))
			return Boolean.FALSE;
		throw new IllegalArgumentException(texto);
	}

	private static Date data(String texto) {
		SimpleDateFormat formato = new SimpleDateFormat(FORMATO_DATA);
		formato.setLenient(false);
		ParsePosition posicao = new ParsePosition(0);
		Date data = formato.parse(texto, posicao);
		if (data == null || texto.length() != FORMATO_DATA.length() || posicao.getIndex() != texto.length())
			throw new IllegalArgumentException(texto);
		return data;
	}

	// ---------------------------------------------------------------- checks into the error list

	public void verificarBean(Object bean, long codigo, List lstErro) {
		verificarBean(bean, codigo, lstErro, null);
	}

	/** A reference that was not found (null) is reported with the code and the message's parameters. */
	public void verificarBean(Object bean, long codigo, List lstErro, String[] parametros) {
		if (bean == null)
			lstErro.add(new SfingeBusinessException(codigo, parametros));
	}

	/** A date outside the years the program holds is reported under its label; no date passes. */
	public void verificarData(Date data, String rotulo, List lstErro) {
		if (data == null)
			return;
		try {
			DateUtils.verificarData(data, rotulo);
		} catch (SfingeValidateException e) {
			lstErro.add(new SfingeBusinessException(e.getErrorCode(), e.getMessageParameters()));
		}
	}

	/**
	 * The row of the basic table with the field's code, in force in the released competência. A
	 * code the table lacks gives null and is reported with the error code and the code read. Each
	 * table is read once a run.
	 */
	public Object getTabelaBasica(Class tabela, Map map, String campo, long codigoErro, List lstErro)
		throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		TabelaBasicaCacheBO cache = (TabelaBasicaCacheBO) tabelasBasicas.get(tabela);
		if (cache == null)
			tabelasBasicas.put(tabela, cache = new TabelaBasicaCacheBO(sessionID, tabela, getCompetenciaLiberada()));
		int codigo = getValorInt(map, campo);
		Object linha = cache.get(codigo);
		verificarBean(linha, codigoErro, lstErro, new String[] { String.valueOf(codigo) });
		return linha;
	}

	public void verificaPercentual(double percentual, List lstErro) {
		if (percentual < 0 || percentual > 100)
			lstErro.add(new SfingeBusinessException(MSG_PERCENTUAL_INVALIDO, new String[] { String.valueOf(percentual) }));
	}

	// ---------------------------------------------------------------- the runs

	/**
	 * Imports the handler's file from the unit's folder. Answers the problems found, one
	 * ImpExpException each with its line's number; the lines without any are in the database.
	 */
	public List importar() throws ImpExpException {
		List erros = new ArrayList();
		Reader leitor = null;
		try {
			leitor = new InputStreamReader(new FileInputStream(getArquivo()), CHARSET);
			BufferedReader linhas = new BufferedReader(leitor);
			inicia();
			String linha;
			for (int numero = 1; (linha = linhas.readLine()) != null; numero++)
				if (linha.trim().length() > 0)
					importaLinha(linha, numero, erros);
			finalizar();
		} catch (IOException e) {
			throw new ImpExpException(0, e);
		} finally {
			fecha(leitor);
			SfingeHibernateSession.close(sessionID);
		}
		return erros;
	}

	private void importaLinha(String linha, int numero, List erros) {
		List lstErro = new ArrayList();
		try {
			Map campos = leCampos(linha, lstErro);
			Object bean = lstErro.isEmpty() ? gerarBean(campos, lstErro) : null;
			if (lstErro.isEmpty()) {
				verificarChaveUnica(bean);
				verificarRegraNegocioImp(bean, lstErro);
			}
			if (lstErro.isEmpty()) {
				incluir(bean);
				SfingeHibernateSession.commit(sessionID);
				totalLinhas++;
			}
		} catch (Exception e) {
			lstErro.add(e);
		}
		if (!lstErro.isEmpty())
			SfingeHibernateSession.close(sessionID);
		reporta(erros, numero, lstErro);
	}

	/** The fields of the line by name, after checking the mandatory and key ones. */
	private Map leCampos(String linha, List lstErro) {
		Map campos = new HashMap();
		int inicio = 0;
		for (int i = 0; i < configs.size(); i++) {
			ImpExpConfig config = (ImpExpConfig) configs.get(i);
			int fim = inicio + config.getTamanho();
			String texto = linha.substring(Math.min(inicio, linha.length()), Math.min(fim, linha.length()));
			inicio = fim;
			campos.put(config.getNome(), texto);
			texto = texto.trim();
			if (texto.length() == 0 && config.isObrigatorio())
				lstErro.add(new SfingeBusinessException(MSG_CAMPO_OBRIGATORIO, new String[] { config.getNome() }));
			else if (texto.length() > 0 && (config.isObrigatorio() || config.isChave()) && !isValido(texto, config.getTipo()))
				lstErro.add(new SfingeBusinessException(MSG_VALOR_INVALIDO, new String[] { config.getNome(), texto }));
		}
		return campos;
	}

	private static boolean isValido(String texto, int tipo) {
		try {
			if (tipo == ImpExpConfig.TIPO_VALOR_INTEIRO)
				Long.parseLong(texto);
			else if (tipo == ImpExpConfig.TIPO_VALOR_DATA)
				data(texto);
			else if (tipo == ImpExpConfig.TIPO_LOGICO)
				logico(texto);
			else if (tipo != ImpExpConfig.TIPO_CARACTER && decimal(texto) < 0)
				return tipo != ImpExpConfig.TIPO_VALOR_FINACEIRO_POSITIVO;
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Writes the handler's file of the released competência to the unit's folder when the remessa
	 * rules find nothing. Answers the problems found: the list rule's with line 0, each record's
	 * with the number of its line.
	 */
	public List exportar() throws ImpExpException {
		List erros = new ArrayList();
		Writer escritor = null;
		try {
			inicia();
			List registros = getListaRegistro();
			List lstErro = new ArrayList();
			verificarRegraNegocioRem(lstErro);
			reporta(erros, 0, lstErro);
			StringBuffer texto = new StringBuffer();
			for (int i = 0; i < registros.size(); i++) {
				lstErro = new ArrayList();
				try {
					if (verificarRegraIndividual())
						verificarRegraNegocioRem(registros.get(i), lstErro);
					texto.append(gerarLinha(registros.get(i))).append(FIM_LINHA);
				} catch (Exception e) {
					lstErro.add(e);
				}
				reporta(erros, i + 1, lstErro);
			}
			finalizar();
			if (erros.isEmpty()) {
				File arquivo = getArquivo();
				arquivo.getParentFile().mkdirs();
				escritor = new OutputStreamWriter(new FileOutputStream(arquivo), CHARSET);
				escritor.write(texto.toString());
				totalLinhas = registros.size();
			}
		} catch (SfingeSuperException e) {
			throw new ImpExpException(0, e);
		} catch (IOException e) {
			throw new ImpExpException(0, e);
		} finally {
			fecha(escritor);
			SfingeHibernateSession.close(sessionID);
		}
		return erros;
	}

	/** How many lines the last run took into the database (import) or wrote to the file (export). */
	public int getLinhas() {
		return totalLinhas;
	}

	/** The handler's file in the unit's folder of the esfinge.textos setting. */
	public File getArquivo() throws ImpExpException {
		try {
			return new File(Constants.getPathTextos(getUnidadeGestora().getSiglaUnidade()), getNomeArquivoIntermediario());
		} catch (SfingeSuperException e) {
			throw new ImpExpException(0, e);
		}
	}

	private void inicia() throws ImpExpException {
		totalLinhas = 0;
		configs.clear();
		competenciaLiberada = 0;
		tabelasBasicas.clear();
		iniciar();
	}

	private static void reporta(List erros, int linha, List lstErro) {
		for (int i = 0; i < lstErro.size(); i++)
			erros.add(new ImpExpException(linha, (Throwable) lstErro.get(i)));
	}

	private static void fecha(Closeable arquivo) {
		try {
			if (arquivo != null)
				arquivo.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
