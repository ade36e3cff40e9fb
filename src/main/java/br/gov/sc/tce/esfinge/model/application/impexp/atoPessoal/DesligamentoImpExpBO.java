/*
 * Maps the desligamentos of the unit's servidores to and from DESLIGAMENTO.TXT: the same record
 * (DemissaoExoneracao) and layout as DEMISSAOEXONERACAO.TXT, but every act has type 16, so the
 * file gives no type, and each file lists only its own acts.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal;

public class DesligamentoImpExpBO extends DemissaoExoneracaoImpExpBO {

	public static final String DESLIGAMENTO = "DESLIGAMENTO.TXT";

	/** Code of TipoAtoPessoal for a desligamento. */
	private static final long TIPO_DESLIGAMENTO = 16L;

	public DesligamentoImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora, TIPO_DESLIGAMENTO);
	}

	@Override
	public String getNomeArquivoIntermediario() {
		return DESLIGAMENTO;
	}
}
