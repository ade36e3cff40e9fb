/*
 * Shared builders for the legal-act tests, which extend this class to reach them along with the
 * ManagerTestSupport helpers. Processes and convênio participants are stored at once through
 * grava. Bidders, contracts, convênios and items come back unsaved, so each test can set the
 * unidade gestora or dates before storing them or passing them to an inclusion function. Every
 * builder sets the shared COMPETENCIA. Contracts and convênios take their number and object text
 * from the number of the legal text they point to.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Convenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ItemLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteConvenio;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoCertidao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

/**
 * Rows the legal-acts tests build on, stored as the screens send them: processes (no manager of
 * the program writes them), their bidders and contracts with their legal texts.
 */
public class AtoJuridicoDados extends ManagerTestSupport {

	/**
	 * Code handed to CargoDados.tipo when typing bidders and invitees.
	 */
	public static final int PESSOA_FISICA = 1;

	/** The kind of the test's certidões, the one the basic data ships. */
	public static TipoCertidao tipoCertidao() {
		return CargoDados.tipo(new TipoCertidao(), 1);
	}

	/**
	 * Builds and stores a process with its own edital text, modality code 1 and a certame opened
	 * on 4 May 2015; certidão tests measure validity against that opening date.
	 */
	public static ProcessoLicitatorio processo(String numero) throws Exception {
		ProcessoLicitatorio processo = new ProcessoLicitatorio();
		processo.setNumeroProcessoLicitatorio(numero);
		processo.setTextoJuridico(CargoDados.texto("Edital " + numero));
		processo.setModalidadeLicitacao(CargoDados.tipo(new ModalidadeLicitacao(), 1));
		processo.setDataAberturaCertame(data(2015, 5, 4));
		processo.setCompetencia(COMPETENCIA);
		processo.setIdentificadorUnidadeGestora(UG);
		// Stored before returning, so callers can use the process id straight away and refer to it
		// from child rows.
		grava(processo);
		return processo;
	}

	/**
	 * Left unsaved and without a unidade gestora; callers set that and store the bidder
	 * themselves.
	 */
	public static ParticipanteLicitacao participante(ProcessoLicitatorio processo, long cpf) {
		ParticipanteLicitacao participante = new ParticipanteLicitacao();
		participante.setProcessoLicitatorio(processo);
		participante.setTipoPessoa(CargoDados.tipo(new TipoPessoa(), PESSOA_FISICA));
		participante.setCodigoCicParticipante(cpf);
		participante.setNomeParticipante("Participante " + cpf);
		participante.setCompetencia(COMPETENCIA);
		return participante;
	}

	/**
	 * Number and object text both come from the text's number, so two contracts on one text share
	 * a number; superior is null for a top-level contract and the parent contract for an aditivo.
	 */
	public static Contrato contrato(TextoJuridico texto, Contrato superior) {
		Contrato contrato = new Contrato();
		contrato.setNumeroContrato(texto.getNumeroLegislacao());
		contrato.setTextoJuridico(texto);
		contrato.setContratoSuperior(superior);
		contrato.setDescricaoObjetivo("Objeto de " + texto.getNumeroLegislacao());
		contrato.setDataAssinatura(data(2015, 5, 4));
		contrato.setCompetencia(COMPETENCIA);
		return contrato;
	}

	/**
	 * Like contrato, with a fixed value of 1000.0 and no signature date; a test that needs one
	 * sets it before storing.
	 */
	public static Convenio convenio(TextoJuridico texto, Convenio superior) {
		Convenio convenio = new Convenio();
		convenio.setNumeroConvenio(texto.getNumeroLegislacao());
		convenio.setTextoJuridico(texto);
		convenio.setConvenioSuperior(superior);
		convenio.setDescricaoObjeto("Objeto de " + texto.getNumeroLegislacao());
		convenio.setValorConvenio(1000.0);
		convenio.setCompetencia(COMPETENCIA);
		return convenio;
	}

	/** A participant of the convênio, stored: ConvenioManager does not write them. */
	public static ParticipanteConvenio participante(Convenio convenio, long cnpj) throws Exception {
		ParticipanteConvenio participante = new ParticipanteConvenio();
		participante.setConvenio(convenio);
		participante.setCodigoCnpjParticipante(cnpj);
		participante.setNomeParticipante("Participante " + cnpj);
		participante.setCompetencia(COMPETENCIA);
		participante.setIdentificadorUnidadeGestora(UG);
		grava(participante);
		return participante;
	}

	/**
	 * Item with the given sequence number and a quantity of 10.0, left unsaved.
	 */
	public static ItemLicitacao item(ProcessoLicitatorio processo, long numero) {
		ItemLicitacao item = new ItemLicitacao();
		item.setProcessoLicitatorio(processo);
		item.setNumeroSequencialItem(numero);
		item.setDescricaoItemLicitacao("Item " + numero);
		item.setQuantidadeItemLicitado(10.0);
		item.setCompetencia(COMPETENCIA);
		return item;
	}
}
