/*
 * Maps plano único bens movement records between the database and MOVIMENTOBENSPLANOUNICO.TXT.
 * Unlike the account-year variant, the account is found by its code alone, and an optional conta
 * corrente column is carried that is required only when the account has one. getMovimentoBensPUBO
 * creates the MovimentoBensPUBO lazily, so no call order is needed, and iniciar only registers the
 * five field layouts that gerarLinha follows. gerarBean resolves the account, the movement type
 * and the conta corrente from one parsed field map. The duplicate-key check, the business rules
 * and the insertion are delegated.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBensPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens.MovimentoBensPUBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoBens.TipoMovimentoBenslBO;

import java.util.List;
import java.util.Map;

public class MovimentoBensPUImpExpBO extends ImpExpConfigBO implements IRemConfigBO {
  public static final String MOVIMENTO_BENS_PLANO_UNICO = "MOVIMENTOBENSPLANOUNICO.TXT";

  /**
   * Stays null until the first call to getMovimentoBensPUBO, so code should go through that getter
   * rather than read the field directly.
   */
  private MovimentoBensPUBO movimentoBensPUBO;

  private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
  private static final String CAMPO_CONTA_CORRENTE_CONTABIL = "contaCorrenteContabil";
  private static final String CAMPO_TIPO_MOVIMENTO = "tipoMovimento";
  private static final String CAMPO_ANO_MES = "anoMes";
  private static final String CAMPO_VALOR_MOVIMENTO = "valorMovimento";

  public MovimentoBensPUImpExpBO(String sessionID, int identificadorUnidadeGestora) {
    super(sessionID, identificadorUnidadeGestora);
  }

  public List getListaRegistro() 
  throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
    // Uses the released competencia, while the overload below takes the competencia as an
    // argument.
    return this.getMovimentoBensPUBO().getMovimentoBensporCompetencia(super.getCompetenciaLiberada());
  }

  public void verificarRegraNegocioRem(Object bean, List lstErro) {
    this.getMovimentoBensPUBO().verificarRegraNegocioRem(bean, lstErro);
  }

  public boolean verificarRegraIndividual() {
    return this.getMovimentoBensPUBO().verificarRegraIndividual();
  }

  public void verificarRegraNegocioRem(List lstErro) 
  throws SfingeHibernateException, SfingeApplicationException {
    this.getMovimentoBensPUBO().verificarRegraNegocioRem(lstErro);
  }

  public List getListaRegistro(int competencia) 
  throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
    return this.getMovimentoBensPUBO().getMovimentoBensporCompetencia(competencia);
  }

  public String gerarLinha(Object bean) 
  throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
    MovimentoBensPlanoUnico movimentoBemPU = (MovimentoBensPlanoUnico) bean;

    super.criarLinha();

    // Follows the layout order of iniciar: account, conta corrente, movement type code, anoMes,
    // value. The account bean itself, not a code string, is passed to addCampo here.
    super.addCampo(movimentoBemPU.getContaContabilPlanoUnico());
    super.addCampo(movimentoBemPU.getContaCorrente());
    super.addCampo(movimentoBemPU.getTipoMovimentoBens().getCodigo());
    super.addCampo(movimentoBemPU.getAnoMes());
    super.addCampo(movimentoBemPU.getValorMovimento());

    return super.getLinha();
  }

  public void iniciar() throws ImpExpException {
    // The account code is 21 wide here rather than 50, and conta corrente is the only field
    // registered with a false first flag.
    super.add(new ImpExpConfig(MovimentoBensPUImpExpBO.CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 21, true, true));
    super.add(new ImpExpConfig(MovimentoBensPUImpExpBO.CAMPO_CONTA_CORRENTE_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, false, true));
    super.add(new ImpExpConfig(MovimentoBensPUImpExpBO.CAMPO_TIPO_MOVIMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
    super.add(new ImpExpConfig(MovimentoBensPUImpExpBO.CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
    super.add(new ImpExpConfig(MovimentoBensPUImpExpBO.CAMPO_VALOR_MOVIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
  }

  public void finalizar() throws ImpExpException {

  }

  public String getNomeArquivoIntermediario() {
    return MovimentoBensPUImpExpBO.MOVIMENTO_BENS_PLANO_UNICO;
  }

  public Object gerarBean(Map map, List lstErro) 
  throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
    MovimentoBensPlanoUnico movimentoBemPU = new MovimentoBensPlanoUnico();

    String codigoContaContabil = super.getValorString(map, MovimentoBensPUImpExpBO.CAMPO_CODIGO_CONTA_CONTABIL);
    // Read with getRawString instead of getValorString, so it may be null or blank. It is checked
    // only later, when the account requires a conta corrente.
    String contaCorrenteContabil = super.getRawString(map, MovimentoBensPUImpExpBO.CAMPO_CONTA_CORRENTE_CONTABIL);
    int tipoMovimento = super.getValorInt(map, MovimentoBensPUImpExpBO.CAMPO_TIPO_MOVIMENTO);
    int anoMes = super.getValorInt(map, MovimentoBensPUImpExpBO.CAMPO_ANO_MES);
    double valorMovimento = super.getValorDouble(map, MovimentoBensPUImpExpBO.CAMPO_VALOR_MOVIMENTO);
    long competencia = super.getCompetenciaLiberada();
    
    // Uses a new MovimentoBensPUBO instead of the cached one, and has no try block, so a lookup
    // exception propagates instead of reaching verificarBean.
    ContaContabilPlanoUnico contaContabilPU = new MovimentoBensPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora()).getContaContabilPlanoUnico(codigoContaContabil);
   
    super.verificarBean(contaContabilPU, 1640L, lstErro, new String[] {"Movimento de Bens"});
    
    TipoMovimentoBens tipoMovimentoBens = new TipoMovimentoBenslBO(super.getSessionID()).getChaveUnica(tipoMovimento);
    super.verificarBean(tipoMovimentoBens, 1644L, lstErro);
    
    // Computed once and used twice: first to reject a missing conta corrente, then to decide
    // whether to parse one.
    boolean hasContaCorrente = MovimentoBensPUBO.hasContaCorrente(contaContabilPU);
    if (hasContaCorrente) {
      // Blank means empty after trim: for example "   " becomes "", and compareTo returns 0. This
      // aborts the whole record with an exception rather than adding an entry to lstErro.
      if (contaCorrenteContabil == null || contaCorrenteContabil.trim().compareTo("") == 0)
        throw new SfingeBusinessException(51315L, new String[] {"conta corrente"});
    }
    
    MovimentoBensPUBO mbPUBO = this.getMovimentoBensPUBO();
    
    movimentoBemPU.setTipoMovimentoBens(tipoMovimentoBens);
    movimentoBemPU.setContaContabilPlanoUnico(contaContabilPU);

    if (hasContaCorrente) {
      // Parsed against the account and the competencia narrowed to int. verificaContaCorrente then
      // validates the result before its toString form is stored.
      ContaCorrente contaCorrente = mbPUBO.extraiContaCorrente(contaCorrenteContabil, contaContabilPU, (int) competencia);
      mbPUBO.verificaContaCorrente(contaCorrente);
      movimentoBemPU.setContaCorrente(contaCorrente.toString());
    }
    else
      movimentoBemPU.setContaCorrente("");
   
    movimentoBemPU.setAnoMes(anoMes);
    movimentoBemPU.setValorMovimento(valorMovimento);
    movimentoBemPU.setCompetencia((int) competencia);
    
    
    return movimentoBemPU;
  }

  public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
    this.getMovimentoBensPUBO().verificarChaveUnica(bean);
  }

  public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
    this.getMovimentoBensPUBO().verificarRegraImportacao(bean, lstErro);
  }

  public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
    this.getMovimentoBensPUBO().insereImportacao(bean);
  }

  /**
   * The lazily built BO uses the session and unit given to the constructor, and the same instance
   * is reused by every later call.
   */
  private MovimentoBensPUBO getMovimentoBensPUBO() {
    if (this.movimentoBensPUBO == null)
      this.movimentoBensPUBO = new MovimentoBensPUBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());

    return this.movimentoBensPUBO;
  }
}
