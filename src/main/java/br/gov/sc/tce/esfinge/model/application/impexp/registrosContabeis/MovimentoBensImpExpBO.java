/*
 * Maps bens movement records between the database and the fixed-layout MOVIMENTOBENS.TXT
 * interchange file for one session and unidade gestora. iniciar must run first, because it creates
 * the MovimentoBensBO that every other method delegates to and registers the five field layouts.
 * gerarLinha writes the fields in that same layout order when exporting a record. On import,
 * gerarBean turns one parsed field map into a MovimentoBens by resolving the account and the
 * movement type, and passes each lookup result to verificarBean with lstErro. The duplicate-key
 * check, the business rules and the insertion are then handed to MovimentoBensBO, and export lists
 * records by competencia.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoBens;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.TipoMovimentoBens;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoBens.MovimentoBensBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoMovimentoBens.TipoMovimentoBenslBO;

import java.util.List;
import java.util.Map;

public class MovimentoBensImpExpBO extends ImpExpConfigBO implements IRemConfigBO
{
	public static final String MOVIMENTOBENS = "MOVIMENTOBENS.TXT";

	/**
	 * Null until iniciar runs, and every delegating method below dereferences it, so calling any
	 * of them earlier fails with a NullPointerException.
	 */
	private MovimentoBensBO movimentoBensBO;
 
	/**
	 * These names label the layouts declared in iniciar and are also the map keys read in
	 * gerarBean, so renaming one side alone breaks the match.
	 */
	private static final String CAMPO_ANO_CRIACAO_CONTA = "anoCriacaoConta";
	private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	private static final String CAMPO_TIPO_MOVIMENTO = "tipoMovimento";
	private static final String CAMPO_ANO_MES = "anoMes";
	private static final String CAMPO_VALOR_MOVIMENTO = "valorMovimento";

	public MovimentoBensImpExpBO(String sessionID, int identificadorUnidadeGestora)
	{
		super(sessionID, identificadorUnidadeGestora);
	}

	public List getListaRegistro() throws NumberFormatException, SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		// Uses the competencia currently released for the unit, while the overload below takes the
		// competencia as an argument.
		return this.movimentoBensBO.getMovimentoBensporCompetencia(super.getCompetenciaLiberada());
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		this.movimentoBensBO.verificarRegraNegocioRem(bean, lstErro);
		
	}
	public boolean verificarRegraIndividual() {
		return this.movimentoBensBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		this.movimentoBensBO.verificarRegraNegocioRem(lstErro);
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return this.movimentoBensBO.getMovimentoBensporCompetencia(competencia);
	}
	
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException
	{
		
		// Any bean that is not a MovimentoBens fails this cast with ClassCastException. The
		// account and the movement type must both be set, or the getters below throw.
		MovimentoBens movimentoben = (MovimentoBens) bean;
		// Fields are added in the order of the layouts registered in iniciar: account year,
		// account code, movement type code, anoMes, then value.
		super.criarLinha();
		super.addCampo(movimentoben.getContacontabil().getDataanocriacao());
		super.addCampo(movimentoben.getContacontabil().getCodigoconta());
		super.addCampo(movimentoben.getTipomovimentoben().getCodigotipomovimentobens());
		super.addCampo(movimentoben.getAnomes());
		super.addCampo(movimentoben.getValormovimento());

		return super.getLinha();
	}

	public void iniciar() throws ImpExpException
	{
		// The BO is created here rather than in the constructor, so it exists only after iniciar
		// has been called.
		this.movimentoBensBO = new MovimentoBensBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		// The widths are 4, 50, 2, 6 and 16 characters, and the value field is the only one
		// registered with a false last flag.
		super.add(new ImpExpConfig(MovimentoBensImpExpBO.CAMPO_ANO_CRIACAO_CONTA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(MovimentoBensImpExpBO.CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, true, true));
		super.add(new ImpExpConfig(MovimentoBensImpExpBO.CAMPO_TIPO_MOVIMENTO, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, true));
		super.add(new ImpExpConfig(MovimentoBensImpExpBO.CAMPO_ANO_MES, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, true, true));
		super.add(new ImpExpConfig(MovimentoBensImpExpBO.CAMPO_VALOR_MOVIMENTO, ImpExpConfig.TIPO_VALOR_FINACEIRO, 16, true, false));
	}

	public void finalizar() throws ImpExpException
	{
		
	}

	public String getNomeArquivoIntermediario()
	{
		return MovimentoBensImpExpBO.MOVIMENTOBENS;
	}

	public Object gerarBean(Map map, List lstErro) 
	throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		// Fresh BOs are built for the two lookups on every call, and only the movement BO is kept
		// in a field.
		ContaContabilBO contaContabilBO = new ContaContabilBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		TipoMovimentoBenslBO tipoMovimentoBenslBO = new TipoMovimentoBenslBO(super.getSessionID());
		MovimentoBens movimentoben = new MovimentoBens();
		
		int anoCriacao = super.getValorInt(map, MovimentoBensImpExpBO.CAMPO_ANO_CRIACAO_CONTA);
		String codigoContaContabil = super.getValorString(map, MovimentoBensImpExpBO.CAMPO_CODIGO_CONTA_CONTABIL);
		int tipoMovimento = super.getValorInt(map, MovimentoBensImpExpBO.CAMPO_TIPO_MOVIMENTO);
		int anoMes = super.getValorInt(map, MovimentoBensImpExpBO.CAMPO_ANO_MES);
		double valorMovimento = super.getValorDouble(map, MovimentoBensImpExpBO.CAMPO_VALOR_MOVIMENTO);
		// competencia is held as a long here and is narrowed with an int cast when it is stored on
		// the bean.
		long competencia = super.getCompetenciaLiberada();

		
		ContaContabil contacontabilBean = null;
		try{
			contacontabilBean = contaContabilBO.getChaveUnica(anoCriacao,codigoContaContabil);
		}catch(Exception exception) {
			// conta não encontrada: fica nula e é tratada por verificarBean
		}
		// The bean below is built from whatever the lookups returned, null included, after each
		// result has been passed to verificarBean with its own error code.
		super.verificarBean(contacontabilBean, 1640L, lstErro, new String[] {"Movimento de Bens"});
		// Unlike the account lookup, this call has no try block, so a failure here leaves
		// gerarBean with the exception.
		TipoMovimentoBens TipomovimentobenBean = tipoMovimentoBenslBO.getChaveUnica(tipoMovimento);
		super.verificarBean(TipomovimentobenBean, 1644L, lstErro);

		movimentoben.setContacontabil(contacontabilBean);
		movimentoben.setTipomovimentoben(TipomovimentobenBean);
		movimentoben.setAnomes(anoMes);
		movimentoben.setValormovimento(valorMovimento);
		movimentoben.setCompetencia((int) competencia);

		return movimentoben;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
	{
		this.movimentoBensBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException
	{
		this.movimentoBensBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		this.movimentoBensBO.insereImportacao(bean);
    }
}
