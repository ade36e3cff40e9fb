/*
 * Builds the catalogue of text-file entries for one managing unit by calling the inherited add
 * once per file, passing a number, the file name, a handler class and values produced by
 * addBimestre, addTipoAplicacao and sometimes addAno. Which files are registered, and which
 * handler class a file gets, depends on the competencia given to the constructor and on the unit
 * predicates isUGMunicipal, isUGEstadualModular, isUGEmpresa and isUGEmpresaDependente. Every
 * threshold is a plain integer comparison against competencia, so entries appear, disappear or
 * switch handler as competencia crosses 200801, 200901, 201001, 201101, 201201, 201301, 201401,
 * 201501, 201601 and 201701. All registration happens during construction, after the base
 * constructor has run, and this class keeps no state of its own.
 */
package br.gov.sc.tce.esfinge.model.application.impexp;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpFactoryBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.ComponenteFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.PublicidadeRelatorioFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.gestaoFiscal.ResponsabilidadeFiscalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.ResponsavelImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.processoFuncional.VereadorImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.ArquivoTextoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.PublicidadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.textoJuridico.TextoJuridicoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoEmpresa.DiretoriaEmpresaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoEmpresa.MembroDiretoriaEmpresaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.BloqueioOrcamentarioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.CadastroParticipanteLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.CertidaoContratadoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.CertidaoConveniadoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.CertidaoParticipanteLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ComissaoLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ContratoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ConvenioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ConvidadoLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.CotacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ImpugnacaoPregaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.InidoneidadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ItemLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.MembroComissaoLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ParticipanteConvenioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ParticipanteLicitacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ProcessoLicitatorio2009ImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoJuridico.ProcessoLicitatorioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AdmissaoNomeacao2009ImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AdmissaoNomeacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AfastamentoDisposicaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AfastamentoLicencaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AlteracaoAposentadoria2009ImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AlteracaoAposentadoriaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AposentadoriaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AtualizacaoCargoGrupoReferenciaNivelImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.AtualizacaoCargoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.BeneficiarioPensaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ConcursoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.Contratacao2009ImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ContratacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.DemissaoExoneracaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.DesistenciaPosseImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.DesligamentoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.EspecialidadeImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.EtapaConcursoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.FalecimentoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.PensaoMorteImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ProventosImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.QuadroVagasImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.RecebimentoDisposicaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ReenquadramentoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ReintegracaoReadimissaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ResultadoConcursoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ResultadoEtapaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ReversaoAposentadoriaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.ServidorImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.TempoServicoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.atoPessoal.VencimentoCargoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.ArquivoTextoPrestacaoContasTCEImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DadosComplementaresPrestacaoTomadaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DanosResponsavelPrestacaoContasTCEImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DesembolsoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DesembolsoPUImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DespesaEspecialPessoalImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DespesaLiquidadaNaoEmpenhadaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.DocumentoComprobatorioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.EmpenhoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.EstornoEmpenhoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.EstornoLiquidacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.EstornoPagamentoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.EstornoSubempenhoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.LiquidacaoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.PagamentoEmpenhoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.PrecatorioImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.PrestacaoContasRecursoAntecipadoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.ReforcoEmpenhoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.SubempenhoImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.execucaoOrcamentaria.TomadaContasEspecialImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.AplicacaoFinanceiraImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.AplicacaoFinanceiraPUImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.BaixaPagamentoRestosAPagarImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.CancelamentoRestosAPagarImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.ContaBancariaExtImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.ContaContabilImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.DividaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.EstornoPagamentoRestosPagarImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.LancamentoContabilImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.LancamentoContabilPUImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.MovimentoBensImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.MovimentoBensPUImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.MovimentoContabilImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.MovimentoContabilPUImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.MovimentoDividaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.ReceitaArrecadadaImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.RestosAPagarImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.RestosAPagarOutraUGImpExpBO;
import br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis.TransferenciaNaoProcessadoProcessadoImpExpBO;

/**
 * Adds no fields or behaviour beyond registration, so everything an instance exposes comes from
 * the base class, filled by initImpExpl.
 */
public class ImpExpFactoryUGBO extends ImpExpFactoryBO{
	
	/**
	 * sessionID and identificadorUnidadeGestora go only to the base constructor, while competencia
	 * is used only while registering and is not stored here. Either declared exception from the
	 * base constructor or from add propagates, so no instance is returned when registration fails.
	 */
	public ImpExpFactoryUGBO(String sessionID,int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException{
		super(sessionID, identificadorUnidadeGestora);
		// Must follow super, which Java enforces anyway, so whatever the base built from the unit
		// identifier exists before the isUG predicates are queried below.
		initImpExpl(competencia);
	}

	/**
	 * Runs once, from the constructor. Conditions are evaluated top to bottom with no early
	 * return, so one competencia can satisfy several independent blocks and receive entries from
	 * each.
	 */
	private void initImpExpl(int competencia) throws SfingeHibernateException, SfingeApplicationException{
		
		// The first five entries are registered for every competencia and every unit kind. Each
		// passes addBimestre(true) and a comma-separated number list to addTipoAplicacao, the
		// pattern most entries below follow.
		super.add(10,"TEXTOJURIDICO.TXT",TextoJuridicoImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 16, 17, 18, 21"));
		
		super.add(20,"ARQUIVOTEXTO.TXT",ArquivoTextoImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 16, 17, 18, 21"));
		
		super.add(30,"PUBLICIDADE.TXT",PublicidadeImpExpBO.class,
				addBimestre(true), 
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 16, 17, 18, 21"));
		
		super.add(40,"COMISSAOLICITACAO.TXT",ComissaoLicitacaoImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		
		super.add(50,"MEMBROCOMISSAOLICITACAO.TXT",MembroComissaoLicitacaoImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		
		// RESPONSAVEL exists only below 201601, and its list depends on a second cut. For 200812
		// the short list "2, 3, 4, 16, 17, 18" is used, for 201512 the longer list that adds 1, 5,
		// 7, 8 and 21, and for 201601 nothing is registered.
		if(competencia < 201601) {
			if(competencia >= 200901) {
				super.add(60,"RESPONSAVEL.TXT",ResponsavelImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 5, 7, 8, 16, 17, 18, 21"));
			}else{
				super.add(60,"RESPONSAVEL.TXT",ResponsavelImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("2, 3, 4, 16, 17, 18"));
			}
		}
		
		// The file name stays the same while the handler class switches: from 200901
		// ProcessoLicitatorio2009ImpExpBO with 21 in the list, before it
		// ProcessoLicitatorioImpExpBO without 21. ADMISSAONOMEACAO and CONTRATACAO follow the same
		// split further down.
		if(competencia >= 200901){
			super.add(70,"PROCESSOLICITATORIO.TXT",ProcessoLicitatorio2009ImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		}else{
			super.add(70,"PROCESSOLICITATORIO.TXT",ProcessoLicitatorioImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18"));
		}
		
		
		super.add(80,"CONVIDADOLICITACAO.TXT",ConvidadoLicitacaoImpExpBO.class,				
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		
		super.add(90,"ITEMLICITACAO.TXT",ItemLicitacaoImpExpBO.class,
				addBimestre(true), 
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		
		super.add(100,"PARTICIPANTELICITACAO.TXT",ParticipanteLicitacaoImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21 "));
		
		// Below 201101 only. The same cut removes IMPUGNACAOPREGAO, CERTIDAOCONTRATADO and
		// CERTIDAOCONVENIADO, and none of these five lists contain 21.
		if(competencia < 201101) {
			super.add(110,"CERTIDAOPARTICIPANTELICITACAO.TXT",CertidaoParticipanteLicitacaoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18"));
			
			super.add(120,"CADASTROPARTICIPANTELICITACAO.TXT",CadastroParticipanteLicitacaoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18"));
		}
		
		super.add(130,"COTACAO.TXT",CotacaoImpExpBO.class,
				addBimestre(true), 
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21 "));

		if(competencia < 201101) {
			super.add(140,"IMPUGNACAOPREGAO.TXT",ImpugnacaoPregaoImpExpBO.class,
				addBimestre(true), 
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18"));
		}
		
		// Registered up to 201612. Its list omits 7 and 8, unlike the neighbouring licitation and
		// contract entries.
		if(competencia < 201701){
			super.add(150, "BLOQUEIOORCAMENTARIO.TXT", BloqueioOrcamentarioImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 9, 18, 21"));
		}

		
		// CONTRATO, CONVENIO and PARTICIPANTECONVENIO have no competencia condition and are always
		// registered.
		super.add(160,"CONTRATO.TXT",ContratoImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		if(competencia < 201101) {
			super.add(170, "CERTIDAOCONTRATADO.TXT", CertidaoContratadoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18"));
		}
		
		super.add(180, "CONVENIO.TXT", ConvenioImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		
		
		super.add(190, "PARTICIPANTECONVENIO.TXT", ParticipanteConvenioImpExpBO.class,
				addBimestre(true),
				addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
		
		if(competencia < 201101) {
			super.add(200,"CERTIDAOCONVENIADO.TXT", CertidaoConveniadoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18"));
		}
			
				
		
		// Gates every entry from 210 to 430. A unit for which all three predicates are false keeps
		// them only below 201501, while the other units keep them until the inner limit. For
		// example, such a unit at 201412 passes and at 201501 fails, while an isUGEmpresa unit at
		// 201612 passes and at 201701 fails at the inner check.
		if((this.isUGEstadualModular() || this.isUGEmpresa() || this.isUGEmpresaDependente()) || competencia < 201501) {
			if(competencia < 201701) {
				super.add(210, "EMPENHO.TXT", EmpenhoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));		
				
				super.add(220, "ESTORNOEMPENHO.TXT", EstornoEmpenhoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
				
				super.add(230, "SUBEMPENHO.TXT", SubempenhoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
				
				super.add(240, "ESTORNOSUBEMPENHO.TXT", EstornoSubempenhoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
				
		
				super.add(250, "LIQUIDACAO.TXT", LiquidacaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
				
				super.add(260, "ESTORNOLIQUIDACAO.TXT", EstornoLiquidacaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
		
				super.add(270, "PAGAMENTOEMPENHO.TXT", PagamentoEmpenhoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
				
				super.add(280, "ESTORNOPAGAMENTO.TXT", EstornoPagamentoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));		
				
				super.add(290, "PRECATORIO.TXT", PrecatorioImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));	
				
				// Both entries stop from 201201. The second is the only entry here that calls the
				// six-argument addBimestre, with only the last argument true, instead of
				// addBimestre(true).
				if(competencia < 201201){
					super.add(300, "DESPESAESPECIALPESSOAL.TXT", DespesaEspecialPessoalImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 2, 3, 4, 7, 16"));
					
					super.add(310, "DESPESALIQUIDADANAOEMPENHADA.TXT", DespesaLiquidadaNaoEmpenhadaImpExpBO.class,
							addBimestre(false,false,false,false,false,true),
							addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				}
				// A municipal unit from 200801 takes the branch with the plan-unit handlers. Every
				// other unit, and a municipal unit before 200801, gets CONTACONTABIL and
				// MOVIMENTOCONTABIL instead.
				if(this.isUGMunicipal() && competencia >= 200801){
					if(competencia >= 200901){
						// Within the municipal branch, CONTABANCARIA needs 200901 or later, so a
						// municipal unit at 200805 has no entry 320 at all.
						super.add(320, "CONTABANCARIA.TXT", ContaBancariaExtImpExpBO.class,
								addBimestre(true),
								addTipoAplicacao("1, 2, 3, 4, 21"));
					}
					// The checks run from the highest cut down, so each competencia lands in
					// exactly one branch. 201305 registers 365 with 21, 201205 registers 330 under
					// the same file name without 21, and 200905 registers
					// MOVIMENTOCONTABILPLANOUNICO at 330. Testing 201001 first would send 201305
					// to the middle branch.
					if(competencia >= 201301) {
						super.add(365, "LANCAMENTOCONTABILPLANOUNICO.TXT", LancamentoContabilPUImpExpBO.class,
								addBimestre(true),
								addTipoAplicacao("1, 2, 3, 4, 21"));
					}
					else if(competencia >= 201001) {
						super.add(330, "LANCAMENTOCONTABILPLANOUNICO.TXT", LancamentoContabilPUImpExpBO.class,
								addBimestre(true),
								addTipoAplicacao("1, 2, 3, 4"));
					}	
					else {
						super.add(330, "MOVIMENTOCONTABILPLANOUNICO.TXT", MovimentoContabilPUImpExpBO.class,
								addBimestre(true),
								addTipoAplicacao("1, 2, 3, 4"));
					}
				}else{
					// Reached by non-municipal units at any competencia allowed by the outer
					// guard, and by municipal units before 200801.
					super.add(320, "CONTACONTABIL.TXT", ContaContabilImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 2, 3, 4, 7, 8, 16"));
					
					super.add(330, "MOVIMENTOCONTABIL.TXT", MovimentoContabilImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 2, 3, 4, 7, 16"));				
				}
				
				// Registered for every unit that passed the outer guard, but with the list "7, 8"
				// only.
				super.add(340, "LANCAMENTOCONTABIL.TXT", LancamentoContabilImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("7, 8"));
			
				// Needs either an estadual modular unit or a competencia before 200901. For
				// example, a municipal unit at 200812 gets it, and at 200901 it does not.
				if(this.isUGEstadualModular() || competencia < 200901){
					super.add(350,"RECEITAARRECADADA.TXT", ReceitaArrecadadaImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 3, 4, 7, 16"));
				}
			
				super.add(360, "DIVIDA.TXT", DividaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 16, 21"));
				
				super.add(370, "MOVIMENTODIVIDA.TXT", MovimentoDividaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 16, 21"));
				
				
				
				// A municipal unit from 200801 gets MOVIMENTOBENSPLANOUNICO only while below
				// 201001 and from 201001 gets no entry 380. For example, municipal at 200905
				// registers the plan-unit file, municipal at 201003 registers nothing, and a
				// non-municipal unit always gets MOVIMENTOBENS.
				if(this.isUGMunicipal() && competencia >= 200801) {
					if(competencia < 201001){
						 super.add(380, "MOVIMENTOBENSPLANOUNICO.TXT", MovimentoBensPUImpExpBO.class,
								addBimestre(true),
								addTipoAplicacao("1, 2, 3, 4"));
					}					
				}
				else{
					 super.add(380, "MOVIMENTOBENS.TXT", MovimentoBensImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 2, 3, 4"));
				}
				
				// Same shape as the block above, but with a 200901 lower cut. A municipal unit at
				// 200805 falls to the else branch and gets RestosAPagarImpExpBO, at 200905 it gets
				// RestosAPagarOutraUGImpExpBO under the same file name, and from 201001 it gets no
				// entry 390.
				if(this.isUGMunicipal() && competencia >= 200901){
					if(competencia < 201001){
						super.add(390, "RESTOSPAGAR.TXT", RestosAPagarOutraUGImpExpBO.class,
								addBimestre(true),
								addTipoAplicacao("1, 2, 3, 4, 7, 16"));
					}
				}
				else{
					super.add(390, "RESTOSPAGAR.TXT", RestosAPagarImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				}
								
				// Entries 400 to 420 go to non-municipal units at any allowed competencia and to
				// municipal units only below 201001. The same condition gates
				// ESTORNOPAGAMENTORESTOSPAGAR further down.
				if( !this.isUGMunicipal() || competencia < 201001){
				super.add(400, "TRANSFERENCIANAOPROCESSADOPROCESSADO.TXT", TransferenciaNaoProcessadoProcessadoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				
				super.add(410, "BAIXAPAGAMENTORESTOSPAGAR.TXT", BaixaPagamentoRestosAPagarImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
							
				super.add(420, "CANCELAMENTORESTOSPAGAR.TXT", CancelamentoRestosAPagarImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				}
				
				// Registered for every unit that passes the outer guard and the 201701 limit, with
				// no further unit or competencia check.
				super.add(430, "PRESTACAOCONTASRECURSOANTECIPADO.TXT", PrestacaoContasRecursoAntecipadoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
				
			}																
		}
		
		// Wraps all personnel entries, so from 201701 none of them is registered, regardless of
		// the unit kind.
		if(competencia < 201701) {
			
			// The 201501 cut inside this block removes 440, 460, 490, 500, 550, 670, 690 and 700,
			// while ATUALIZACAOCARGO, CONCURSO and the rest keep running until 201612.
			if(competencia < 201501) {
				super.add(440,"VENCIMENTOCARGO.TXT",VencimentoCargoImpExpBO.class, 
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}
			super.add(450,"ATUALIZACAOCARGO.TXT",AtualizacaoCargoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			if(competencia < 201501) {
				super.add(460,"ATUALIZACAOCARGOGRUPOREFERENCIANIVEL.TXT",AtualizacaoCargoGrupoReferenciaNivelImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}
			super.add(470,"CONCURSO.TXT",ConcursoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			
			super.add(480, "ESPECIALIDADE.TXT", EspecialidadeImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			
			
			if(competencia < 201501) {
				super.add(490,"ETAPACONCURSO.TXT",EtapaConcursoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
				
				super.add(500, "RESULTADOETAPA.TXT", ResultadoEtapaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}
			
			super.add(510, "RESULTADOCONCURSO.TXT", ResultadoConcursoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			
			super.add(520, "DESISTENCIAPOSSE.TXT", DesistenciaPosseImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			
			super.add(530, "SERVIDOR.TXT", ServidorImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			
			// The 2009 handler and the extra list value 21 begin at 200901, mirroring
			// PROCESSOLICITATORIO.
			if(competencia >= 200901) {
				super.add(540,"ADMISSAONOMEACAO.TXT", AdmissaoNomeacao2009ImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}else{
				super.add(540,"ADMISSAONOMEACAO.TXT", AdmissaoNomeacaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17"));
			}
			
			if(competencia >= 200901){
			super.add(540,"CONTRATACAO.TXT", Contratacao2009ImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}else{
				super.add(540,"CONTRATACAO.TXT", ContratacaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17"));				
			}
			
			if(competencia < 201501) {
				super.add(550, "AFASTAMENTODISPOSICAO.TXT", AfastamentoDisposicaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}
			
			// Leave from 201101, together with the group from 600 to 660 below.
			if(competencia < 201101) {
				super.add(560, "AFASTAMENTOLICENCA.TXT", AfastamentoLicencaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17"));

				super.add(570, "APOSENTADORIA.TXT", AposentadoriaImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 9, 17"));
			}
			
			// Three outcomes: before 200901 the older handler, from 200901 to 201012
			// AlteracaoAposentadoria2009ImpExpBO, and from 201101 no entry 580. For example,
			// 201005 takes the 2009 handler and 201101 registers nothing.
			if(competencia >= 200901){
				if(competencia < 201101) {
					super.add(580,"ALTERACAOAPOSENTADORIA.TXT", AlteracaoAposentadoria2009ImpExpBO.class,
							addBimestre(true),
							addTipoAplicacao("1, 2, 3, 4, 9, 17"));
				}
			}else{		
				super.add(580,"ALTERACAOAPOSENTADORIA.TXT", AlteracaoAposentadoriaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 9, 17"));
			}

			if(competencia < 201101) {
				super.add(590, "REVERSAOAPOSENTADORIA.TXT", ReversaoAposentadoriaImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 9, 17"));
			}
			
			// Along with DESLIGAMENTO and the desembolso/aplicacao entries, this is one of the few
			// entries that passes addAno, here with "2005" placed before addBimestre.
			super.add(600,"DEMISSAOEXONERACAO.TXT", DemissaoExoneracaoImpExpBO.class,
					addAno("2005"),
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17"));
			
			// Everything from DESLIGAMENTO to REINTEGRACAOREADMISSAO is registered only below
			// 201101. Most lists here omit 7 and 8, except DESLIGAMENTO and
			// REINTEGRACAOREADMISSAO.
			if(competencia < 201101) {
				super.add(600,"DESLIGAMENTO.TXT", DesligamentoImpExpBO.class,
						addAno("2006"),
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17"));
			
				super.add(610,"FALECIMENTO.TXT", FalecimentoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 9, 17"));
			
				super.add(620,"PENSAOMORTE.TXT", PensaoMorteImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 9, 17"));
				
				super.add(630,"BENEFICIARIOPENSAO.TXT", BeneficiarioPensaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 9, 17"));
		
				super.add(640,"PROVENTOS.TXT", ProventosImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 9, 17"));
				
				super.add(650,"TEMPOSERVICO.TXT", TempoServicoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 9, 17"));
			
				super.add(660,"REINTEGRACAOREADMISSAO.TXT", ReintegracaoReadimissaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17"));
			}
			
			// Both this entry and REENQUADRAMENTO still carry 21, but this one stops at 201501
			// while REENQUADRAMENTO continues to 201612.
			if(competencia < 201501) {
				super.add(670,"RECEBIMENTODISPOSICAO.TXT", RecebimentoDisposicaoImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			}
			
			super.add(680,"REENQUADRAMENTO.TXT", ReenquadramentoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));
			
			// The only personnel entries with the list "7, 8". They stop at 201501.
			if(competencia < 201501) {
				super.add(690, "DIRETORIAEMPRESA.TXT",DiretoriaEmpresaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("7, 8"));
				
				super.add(700, "MEMBRODIRETORIAEMPRESA.TXT",MembroDiretoriaEmpresaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("7, 8"));
			}
		}
		
		// These three fiscal entries share the list "2, 4" and have no unit condition, only the
		// 201701 limit.
		if(competencia < 201701){	
			super.add(740,"COMPONENTEFISCAL.TXT",ComponenteFiscalImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("2, 4"));
			
			super.add(750,"PUBLICIDADERELATORIOFISCAL.TXT",PublicidadeRelatorioFiscalImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("2, 4"));
			
			super.add(760,"RESPONSABILIDADEFISCAL.TXT",ResponsabilidadeFiscalImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("2, 4"));
		}
		
		// Narrower than the guard before entry 210, because after 201412 only
		// isUGEmpresaDependente keeps these entries. For example, an estadual modular unit at
		// 201502 gets EMPENHO but not DESEMBOLSO, while an empresa dependente unit keeps both
		// until 201612.
		if(competencia < 201701 && (competencia < 201501 || isUGEmpresaDependente())){
			// The handler choice uses the same municipal-from-200801 test as the accounting files.
			// The plan-unit variant adds 21 to its list, and all variants pass addAno("2006").
			if(this.isUGMunicipal() && competencia >= 200801){
				super.add(770,"DESEMBOLSOPLANOUNICO.TXT",DesembolsoPUImpExpBO.class,
						addAno("2006"),
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));				
			}else{
				super.add(770,"DESEMBOLSO.TXT",DesembolsoImpExpBO.class,
						addAno("2006"),
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
			}						
			
			if (this.isUGMunicipal() && competencia >= 200801){
				super.add(780,"APLICACAOFINANCEIRAPLANOUNICO.TXT",AplicacaoFinanceiraPUImpExpBO.class,
						addAno("2006"),
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16, 21"));
			}else{
				super.add(780,"APLICACAOFINANCEIRA.TXT",AplicacaoFinanceiraImpExpBO.class,
						addAno("2006"),
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
			}			
								
			// Mirrors the condition before entry 400, so a municipal unit loses this entry from
			// 201001 even while DESEMBOLSO remains.
			if( !this.isUGMunicipal() || competencia < 201001){
				super.add(790,"ESTORNOPAGAMENTORESTOSPAGAR.TXT",EstornoPagamentoRestosPagarImpExpBO.class,
						addAno("2006"),
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));	
			}
		}
		
		// Has no upper competencia limit, so an estadual modular unit registers it at 200901 and
		// also at 201701 and beyond.
		if (this.isUGEstadualModular() && competencia >= 200901) {
			super.add(800,"REFORCOEMPENHO.TXT",ReforcoEmpenhoImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 16"));
		}		
		
		// The only personnel entry that starts at 201101, and it ends at 201612.
		if(competencia >= 201101 && competencia < 201701) {
			super.add(810, "QUADROVAGAS.TXT", QuadroVagasImpExpBO.class, 
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 17, 21"));			
		}

		// INIDONEIDADE has no upper limit. VEREADOR, nested inside, runs only from 201101 to
		// 201512 and is the only entry whose list is the single value "2".
		if(competencia >= 201101) {
			super.add(820, "INIDONEIDADE.TXT", InidoneidadeImpExpBO.class,
					addBimestre(true),
					addTipoAplicacao("1, 2, 3, 4, 7, 8, 9, 18, 21"));
			
			if(competencia < 201601) {
				super.add(830, "VEREADOR.TXT", VereadorImpExpBO.class, 
						addBimestre(true), 
						addTipoAplicacao("2"));
			}
		}

		// Repeats the unit guard used before entry 210. The inner window from 201401 to 201612
		// means that a unit with all three predicates false gets entries 840 to 880 only from
		// 201401 to 201412, while the other units keep them until 201612.
		if((this.isUGEstadualModular() || this.isUGEmpresa() || this.isUGEmpresaDependente()) || competencia < 201501) {
			if (competencia < 201701 && competencia >= 201401) {
				super.add(840, "TOMADACONTASESPECIAL.TXT", TomadaContasEspecialImpExpBO.class, 
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				
				super.add(850, "DADOSCOMPLEMENTARESPRESTACAOCONTASTCE.TXT", DadosComplementaresPrestacaoTomadaImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				
				super.add(860, "DANOSRESPONSAVELPRESTACAOCONTASTCE.TXT", DanosResponsavelPrestacaoContasTCEImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				
				super.add(870, "ARQUIVOTEXTOPRESTACAOCONTASTCE.TXT", ArquivoTextoPrestacaoContasTCEImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
				
				super.add(880, "DOCUMENTOCOMPROBATORIO.TXT", DocumentoComprobatorioImpExpBO.class,
						addBimestre(true),
						addTipoAplicacao("1, 2, 3, 4, 7, 16"));
			}
			
		}
		
	}
}
