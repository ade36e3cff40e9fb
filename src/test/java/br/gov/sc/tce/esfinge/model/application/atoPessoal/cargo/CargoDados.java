package br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.RetornoOKAtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasica.TabelaBasica;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtualizacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCargo;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoQuadroPessoal;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;

/**
 * Beans of the cargo tests, built as the screens send them: basic-table rows by identifier and
 * code, legal texts stored first, cargos created through their criação act.
 */
public class CargoDados extends ManagerTestSupport {

	public static final int CRIACAO = 1;
	public static final int ATUALIZACAO = 2;
	public static final int EXTINCAO = 3;

	/** A basic-table row with identifier and code equal, as the shipped rows have them. */
	public static <T extends TabelaBasica> T tipo(T tipo, int codigo) {
		tipo.setIdentificador(codigo);
		tipo.setCodigo(codigo);
		return tipo;
	}

	public static TextoJuridico texto(String numero) throws Exception {
		TextoJuridico texto = new TextoJuridico();
		texto.setNumeroLegislacao(numero);
		texto.setIdentificadorUnidadeGestora(UG);
		grava(texto);
		return texto;
	}

	public static Cargo cargo(String codigo, int tipoCargo) throws Exception {
		Cargo cargo = new Cargo();
		cargo.setCodigoCargo(codigo);
		cargo.setNomeCargo("Cargo " + codigo);
		cargo.setTipoCargo(tipo(new TipoCargo(), tipoCargo));
		cargo.setTipoQuadroPessoal(tipo(new TipoQuadroPessoal(), 1));
		cargo.setDataInicioVigenciaCargo(data(2015, 5, 4));
		cargo.setQuantidadeFixadaLei(10);
		cargo.setCompetencia(COMPETENCIA);
		return cargo;
	}

	public static AtualizacaoCargo ato(Cargo cargo, int tipoAtualizacao, TextoJuridico texto) {
		AtualizacaoCargo ato = new AtualizacaoCargo();
		ato.setCargo(cargo);
		ato.setTipoAtualizacao(tipo(new TipoAtualizacao(), tipoAtualizacao));
		ato.setTextoJuridico(texto);
		ato.setCompetencia(COMPETENCIA);
		return ato;
	}

	/** Creates the cargo through CargoManager and answers its criação act. */
	public static AtualizacaoCargo criaCargo(String codigo, int tipoCargo) throws Exception {
		return ((RetornoOKAtualizacaoCargo) executa("SUB_INCLUIR_CARGO", "atualizacaoCargo",
			ato(cargo(codigo, tipoCargo), CRIACAO, texto("Lei " + codigo)))).getAtualizacaoCargo();
	}
}
