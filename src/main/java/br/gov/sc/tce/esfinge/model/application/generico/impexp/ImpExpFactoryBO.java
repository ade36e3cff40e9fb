/*
 * Base of the catalogue of a unit's text files. A subclass registers each file with add: its
 * number (the order in which files are imported, parents before children), its name, its handler
 * class, and the values of addAno (the first year the file applies), addBimestre (the two-month
 * periods of a year it applies in) and addTipoAplicacao (the kinds of use of the units that send
 * it). getListaImpExp answers the handlers of the files that apply to the unit in a competência,
 * by number. The unit is read once, by the constructor, for the isUG predicates.
 */
package br.gov.sc.tce.esfinge.model.application.generico.impexp;

import br.gov.sc.tce.esfinge.common.config.TipoAplicacao;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraBO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImpExpFactoryBO {

	private static final int ESFERA_ESTADUAL = 1;
	private static final int ESFERA_MUNICIPAL = 2;
	/** The kinds of use (tipo de aplicação) of a company and of a dependent company. */
	private static final int APLICACAO_EMPRESA = 7;
	private static final int APLICACAO_EMPRESA_DEPENDENTE = 8;

	private final String sessionID;
	private final int identificadorUnidadeGestora;
	private final IUnidadeGestora unidadeGestora;
	/** One Object[] a file: number, name, handler class, first year, bimestres, kinds of use. */
	private final List arquivos = new ArrayList();

	public ImpExpFactoryBO(String sessionID, int identificadorUnidadeGestora)
		throws SfingeHibernateException, SfingeApplicationException {
		this.sessionID = sessionID;
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
		this.unidadeGestora = new UnidadeGestoraBO(sessionID).get(identificadorUnidadeGestora);
	}

	public void add(int numero, String nomeArquivo, Class handler, boolean[] bimestres, int[] tiposAplicacao) {
		add(numero, nomeArquivo, handler, 0, bimestres, tiposAplicacao);
	}

	public void add(int numero, String nomeArquivo, Class handler, int ano, boolean[] bimestres, int[] tiposAplicacao) {
		int posicao = 0;
		while (posicao < arquivos.size() && ((Integer) ((Object[]) arquivos.get(posicao))[0]).intValue() <= numero)
			posicao++;
		arquivos.add(posicao, new Object[] { Integer.valueOf(numero), nomeArquivo, handler, Integer.valueOf(ano), bimestres, tiposAplicacao });
	}

	public int addAno(String ano) {
		return Integer.parseInt(ano);
	}

	/** true: every bimestre of the year. */
	public boolean[] addBimestre(boolean todos) {
		boolean[] bimestres = new boolean[6];
		Arrays.fill(bimestres, todos);
		return bimestres;
	}

	public boolean[] addBimestre(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6) {
		return new boolean[] { b1, b2, b3, b4, b5, b6 };
	}

	/** "1, 2, 7": the codes, separated by commas. */
	public int[] addTipoAplicacao(String tiposAplicacao) {
		String[] codigos = tiposAplicacao.split(",");
		int[] tipos = new int[codigos.length];
		for (int i = 0; i < codigos.length; i++)
			tipos[i] = Integer.parseInt(codigos[i].trim());
		return tipos;
	}

	public boolean isUGMunicipal() {
		return unidadeGestora.getEnte().getTipoEsfera().getCodigo() == ESFERA_MUNICIPAL;
	}

	public boolean isUGEstadualModular() {
		return unidadeGestora.getEnte().getTipoEsfera().getCodigo() == ESFERA_ESTADUAL;
	}

	public boolean isUGEmpresa() {
		return getTipoAplicacao() == APLICACAO_EMPRESA;
	}

	public boolean isUGEmpresaDependente() {
		return getTipoAplicacao() == APLICACAO_EMPRESA_DEPENDENTE;
	}

	private int getTipoAplicacao() {
		return new TipoAplicacao(unidadeGestora).getTipoAplicacao();
	}

	/**
	 * A new handler of each file registered for the unit's kind of use, the competência's bimestre
	 * and year, in the order of their numbers.
	 */
	public List getListaImpExp(int competencia) {
		List handlers = new ArrayList();
		for (int i = 0; i < arquivos.size(); i++) {
			Object[] arquivo = (Object[]) arquivos.get(i);
			if (competencia / 100 >= ((Integer) arquivo[3]).intValue()
				&& ((boolean[]) arquivo[4])[competencia % 100 - 1]
				&& contem((int[]) arquivo[5], getTipoAplicacao()))
				handlers.add(cria((Class) arquivo[2]));
		}
		return handlers;
	}

	private static boolean contem(int[] codigos, int codigo) {
		for (int i = 0; i < codigos.length; i++)
			if (codigos[i] == codigo)
				return true;
		return false;
	}

	private ImpExpConfigBO cria(Class handler) {
		try {
			return (ImpExpConfigBO) handler.getConstructor(new Class[] { String.class, int.class })
				.newInstance(new Object[] { sessionID, Integer.valueOf(identificadorUnidadeGestora) });
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(handler.getName(), e);
		}
	}
}
