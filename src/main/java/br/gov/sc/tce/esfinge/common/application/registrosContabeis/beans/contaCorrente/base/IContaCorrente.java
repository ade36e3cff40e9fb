/*
 * The type codes key ContaCorrente.CONTA_CORRENTE and select formatting in
 * ContaCorrente.getContaCorrenteFormatada. The message codes are passed to
 * SfingeBusinessException, although CelulaBase and the extractors write 51316 and 51488 as
 * literals.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base;

/**
 * Interface IContaCorrente
 * 
 * Constantes dos tipos de conta corrente e dos códigos
 * das mensagens de erro usadas na validação.
 */
public interface IContaCorrente
{
  /**
   * Fully qualified name of CelulaBase, the same form the extractors use as map keys through
   * Class.getName.
   */
  String CELULA_BASE = CelulaBase.class.getName();

  // tipos de conta corrente
  int CELULA_RECEITA = 1; 
  int DESTINACAO_RECURSOS = 2;  
  int CELULA_DESPESA = 3;
  int FONTE_RECURSO_ABERTURA_CREDITO = 4;  
  int CONTA_BANCARIA = 5; 
  int CREDOR = 6;
  int EMPENHO = 7;
  int DEDUCAO_RECEITA = 8;
  int ESPECIFICACAO_UG = 9;  
  int PRECATORIO = 10;
  int DIVIDA_FUNDADA = 11;
  int RESPONSAVEL_DANO_PATRIMONIO = 12;
  int CONSORCIO = 13;
  int CONTRATO_CONVENIO = 14;  
  int DIVIDA_MOBILIARIA = 15;
  int ANO_CREDOR = 16;
  int TIPO_ACAO_PROJETO_ATIVIDADE = 17;  
  int DESTINACAO_CREDOR = 18;
    
  // códigos das mensagens de erro
  int MSG_ERRO_CONTA_CORRENTE_INVALIDO = 51488;
  int MSG_ERRO_COMPONENTE_CONTACORRENTE_NULO = 51315;
  /**
   * CelulaBase.verificaComponentes and the extractors pass this code as the literal 51316L.
   */
  int MSG_ERRO_FORMATO_COMPONENTE_CONTACORRENTE = 51316;
  int MSG_ERRO_VALOR_COMPONENTE = 51321;
  int MSG_ERRO_COMPONENTE_CONTACORRENTE_INVALIDO = 51492;
  int MSG_ERRO_ANO_INVALIDO = 6901;
  int MSG_ERRO_CIC_INVALIDO = 51089;
}
