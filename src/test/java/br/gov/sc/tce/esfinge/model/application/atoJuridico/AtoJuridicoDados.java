package br.gov.sc.tce.esfinge.model.application.atoJuridico;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Contrato;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.tabelabasico.ModalidadeLicitacao;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoPessoa;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.application.ManagerTestSupport;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoDados;

/**
 * Rows the legal-acts tests build on, stored as the screens send them: processes (no manager of
 * the program writes them), their bidders and contracts with their legal texts.
 */
public class AtoJuridicoDados extends ManagerTestSupport {

	public static final int PESSOA_FISICA = 1;

	public static ProcessoLicitatorio processo(String numero) throws Exception {
		ProcessoLicitatorio processo = new ProcessoLicitatorio();
		processo.setNumeroProcessoLicitatorio(numero);
		processo.setTextoJuridico(CargoDados.texto("Edital " + numero));
		processo.setModalidadeLicitacao(CargoDados.tipo(new ModalidadeLicitacao(), 1));
		processo.setDataAberturaCertame(data(2015, 5, 4));
		processo.setCompetencia(COMPETENCIA);
		processo.setIdentificadorUnidadeGestora(UG);
		grava(processo);
		return processo;
	}

	public static ParticipanteLicitacao participante(ProcessoLicitatorio processo, long cpf) {
		ParticipanteLicitacao participante = new ParticipanteLicitacao();
		participante.setProcessoLicitatorio(processo);
		participante.setTipoPessoa(CargoDados.tipo(new TipoPessoa(), PESSOA_FISICA));
		participante.setCodigoCicParticipante(cpf);
		participante.setNomeParticipante("Participante " + cpf);
		participante.setCompetencia(COMPETENCIA);
		return participante;
	}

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
}
