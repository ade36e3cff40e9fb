/*
 * Remote manager of the basic-table lookups the accounting screens send (the conta corrente and
 * código de conta panels, the dívida, restos a pagar and baixa screens): a LIST_ function answers
 * the rows of its table in force in the released competência; a GET_ or _CHAVEUNICA function
 * answers a one-element list with the row of the code in its parameter (a number or its text), or
 * with null when the table has no such code, which the panels take as "not found". The details of
 * an expense element are those of the element the screen sends, and the laws of the dívida screen
 * are the unit's textos jurídicos. A new BO serves each request; an unknown function is 1305.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentodivida;
import br.gov.sc.tce.esfinge.common.model.beans.Entrada;
import br.gov.sc.tce.esfinge.common.model.beans.RetornoOK;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.interfaces.IRemoteManager;
import br.gov.sc.tce.esfinge.common.tabelabasico.CategoriaEconomicaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ElementoDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.tabelabasico.EspecificacaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.Funcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoFontesRecursos;
import br.gov.sc.tce.esfinge.common.tabelabasico.GrupoNaturezaDespesa;
import br.gov.sc.tce.esfinge.common.tabelabasico.IndicadorUso;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeAplicacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.RecursoCreditoAdicional;
import br.gov.sc.tce.esfinge.common.tabelabasico.SubFuncao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAcao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDeducaoReceita;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoNaturezaPrecatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoOrigemPrecatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoRecursoAntecipado;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.view.beans.ListTableRetornoOK;
import br.gov.sc.tce.esfinge.model.framework.manager.SfingeManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class TabelaBasicaRegistrosContabeisImpl extends SfingeManager implements IRemoteManager {

	private static final long serialVersionUID = 1L;

	/** The list functions and their table. */
	private static final Object[][] LISTAS = {
		{"SUB_LIST_CATEGORIA_ECONOMICA", CategoriaEconomicaDespesa.class},
		{"SUB_LIST_CATEGORIA_ECONOMICA_LC", CategoriaEconomicaDespesa.class},
		{"SUB_LIST_DETALHAMENTO_DESTINACAO_RECURSO", DetalhamentoDestinacaoRecurso.class},
		{"SUB_LIST_ELEMENTO_DESPESA", ElementoDespesa.class},
		{"SUB_LIST_ELEMENTO_DESPESA_EMPENHO", ElementoDespesa.class},
		{"SUB_LIST_ELEMENTO_DESPESA_LC", ElementoDespesa.class},
		{"SUB_LIST_ESPECIFICACAO_FONTE_RECURSO", EspecificacaoFonteRecurso.class},
		{"SUB_LIST_ESPECIFICACAO_RECEITA", EspecificacaoReceita.class},
		{"SUB_LIST_FUNCAO", Funcao.class},
		{"SUB_LIST_GRUPO_FONTE_RECURSO", GrupoFontesRecursos.class},
		{"SUB_LIST_GRUPO_NATUREZA", GrupoNaturezaDespesa.class},
		{"SUB_LIST_GRUPO_NATUREZA_LC", GrupoNaturezaDespesa.class},
		{"SUB_LIST_INDICADOR_USO", IndicadorUso.class},
		{"SUB_LIST_MODALIDADE", ModalidadeAplicacao.class},
		{"SUB_LIST_MODALIDADE_LC", ModalidadeAplicacao.class},
		{"SUB_LIST_RECURSO_CREDITO_ADICIONAL", RecursoCreditoAdicional.class},
		{"SUB_LIST_SUB_FUNCAO", SubFuncao.class},
		{"SUB_LIST_TIPO_ACAO", TipoAcao.class},
		{"SUB_LIST_TIPO_DEDUCAO_RECEITA", TipoDeducaoReceita.class},
		{"SUB_LIST_TIPO_MOVIMENTO_DIVIDA", Tipomovimentodivida.class},
		{"SUB_LIST_TIPO_NATUREZA_PRECATORIO", TipoNaturezaPrecatorio.class},
		{"SUB_LIST_TIPO_ORIGEM_PRECATORIO", TipoOrigemPrecatorio.class},
		{"SUB_LIST_TIPO_PESSOA", TipoPessoa.class},
		{"SUB_LIST_TIPO_RECURSO_ANTECIPADO", TipoRecursoAntecipado.class},
		{"SUB_LIST_TIPO_TEXTO", TipoTextoJuridico.class},
		{"SUB_LIST_TIPO_TEXTO_CONTRATOCONVENIO", TipoTextoJuridico.class}};

	/** The functions that look one row up by its code, their table and the code's parameter. */
	private static final Object[][] CODIGOS = {
		{"SUB_GET_CATEGORIA_ECONOMICA_BY_CODIGO", CategoriaEconomicaDespesa.class, "codigoCategoriaEconomica"},
		{"SUB_GET_DETALHAMENTO_DESTINACAO_RECURSO_BY_CODIGO", DetalhamentoDestinacaoRecurso.class, "codigoDetalheDestinacao"},
		{"SUB_GET_ELEMENTO_DESPESA", ElementoDespesa.class, "idElementoDespesa"},
		{"SUB_GET_ESPECIFICACAO_FONTE_RECURSO_BY_CODIGO", EspecificacaoFonteRecurso.class, "codigoEspecFonte"},
		{"SUB_GET_ESPECIFICACAO_RECEITA_BY_CODIGO", EspecificacaoReceita.class, "codigoEspecificacaoReceita"},
		{"SUB_GET_FUNCAO_BY_CODIGO", Funcao.class, "codigoFuncao"},
		{"SUB_GET_GRUPO_FONTE_RECURSO_BY_CODIGO", GrupoFontesRecursos.class, "codigoGrupoFonte"},
		{"SUB_GET_GRUPO_NATUREZA", GrupoNaturezaDespesa.class, "idGrupoNaturezaDespesa"},
		{"SUB_GET_INDICADOR_USO_BY_CODIGO", IndicadorUso.class, "codigoIdUso"},
		{"SUB_GET_MODALIDADE_APLICACAO", ModalidadeAplicacao.class, "idModalidadeAplicacao"},
		{"SUB_GET_RECURSO_CREDITO_ADICIONAL_BY_CODIGO", RecursoCreditoAdicional.class, "codigoTipoFonteRecursoAberturaCredito"},
		{"SUB_GET_SUB_FUNCAO_BY_CODIGO", SubFuncao.class, "codigoSubFuncao"},
		{"SUB_GET_TIPO_DEDUCAO_RECEITA_BY_CODIGO", TipoDeducaoReceita.class, "codigoTipoDeducaoReceita"},
		{"SUB_TIPOACAO_CHAVEUNICA", TipoAcao.class, "codigoTipoAcao"},
		{"SUB_TIPOTEXTO_CHAVEUNICA", TipoTextoJuridico.class, "codigoTipoTextoJuridico"},
		{"SUB_TIPO_NATUREZA_PRECATORIO_CHAVEUNICA", TipoNaturezaPrecatorio.class, "codigoTipoNaturezaPrecatorio"},
		{"SUB_TIPO_ORIGEM_PRECATORIO_CHAVEUNICA", TipoOrigemPrecatorio.class, "codigoTipoOrigemPrecatorio"}};

	public TabelaBasicaRegistrosContabeisImpl() throws RemoteException {
		super("TabelaBasicaRegistrosContabeisManager");
	}

	@Override
	public RetornoOK process(Entrada entrada) throws RemoteException, SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		String function = entrada.getFunction();
		TabelaBasicaRegistrosContabeisBO bo = new TabelaBasicaRegistrosContabeisBO(entrada.getSessionID(), entrada.getIdentificadorUnidadeGestora());
		List lista = null;
		try {
			for (int i = 0; i < LISTAS.length && lista == null; i++)
				if (function.equals(LISTAS[i][0]))
					lista = bo.getAvailableValores((Class) LISTAS[i][1]);
			for (int i = 0; i < CODIGOS.length && lista == null; i++)
				if (function.equals(CODIGOS[i][0]))
					lista = umaLinha(bo.getChaveUnica((Class) CODIGOS[i][1], codigo(entrada, (String) CODIGOS[i][2])));
			if (function.equals("SUB_LIST_DETALHE_ELEMENTO_DESPESA"))
				lista = bo.getListDetalhamentoElementoDespesa(codigo(entrada, "elementoDespesa"));
			else if (function.equals("SUB_GET_DETALHAMENTO_ELEMENTO_DESPESA_BY_CODIGO"))
				lista = umaLinha(bo.getDetalhamentoElementoDespesa(codigo(entrada, "codigoDetalhamentoElemento"),
					codigo(entrada, "codigoElementoDespesa")));
			else if (function.equals("SUB_LIST_NUMERO_LEI"))
				lista = bo.getListTextoJuridico();
		} catch (NumberFormatException e) {
			// A code that is not a number names no row.
			lista = umaLinha(null);
		}
		if (lista == null)
			throw new SfingeApplicationException(1305L);
		ListTableRetornoOK retorno = new ListTableRetornoOK();
		retorno.setListResults(lista);
		return retorno;
	}

	/** The parameter as a number: the panels send the code as a Number or as its text. */
	private static int codigo(Entrada entrada, String parametro) {
		Object valor = entrada.getParameterObject(parametro);
		return valor instanceof Number ? ((Number) valor).intValue() : Integer.parseInt(String.valueOf(valor).trim());
	}

	private static List umaLinha(Object linha) {
		List lista = new ArrayList();
		lista.add(linha);
		return lista;
	}
}
