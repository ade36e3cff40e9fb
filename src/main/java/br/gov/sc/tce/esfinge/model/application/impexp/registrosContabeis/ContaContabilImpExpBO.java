/*
 * Maps each line of the CONTACONTABIL.TXT layout, the accounts of a unit's own plan, to a
 * ContaContabil and back. iniciar creates the ContaContabilBO that the other methods use and
 * registers the fields in file order: the year of creation, the code and whether the account is
 * analytic, which make the key, the name and level, the synthetic account above it (by code, of
 * the same year), the tipo de conta contábil, the natureza do saldo, the entry of the elenco de
 * contas padrão and, for a bank account, the bank, agency and account number. Every field after
 * the level is optional. Accounts are written by code, so an account above another comes first.
 * Checks, insertion and listing are delegated to the business object.
 */
package br.gov.sc.tce.esfinge.model.application.impexp.registrosContabeis;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.NaturezaSaldo;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipocontacontabil;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfig;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.ImpExpConfigBO;
import br.gov.sc.tce.esfinge.model.application.generico.impexp.exception.ImpExpException;
import br.gov.sc.tce.esfinge.model.application.generico.remessa.core.IRemConfigBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil.ContaContabilBO;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.naturezaSaldo.NaturezaSaldoBO;

import java.util.List;
import java.util.Map;

public class ContaContabilImpExpBO extends ImpExpConfigBO implements IRemConfigBO {

	public static final String CONTACONTABIL = "CONTACONTABIL.TXT";

	private static final String CAMPO_ANO_CRIACAO_CONTA = "anoCriacaoConta";
	private static final String CAMPO_CODIGO_CONTA_CONTABIL = "codigoContaContabil";
	private static final String CAMPO_INDICATIVO_CONTA_ANALITICA = "indicativoContaAnalitica";
	private static final String CAMPO_NOME_CONTA = "nomeConta";
	private static final String CAMPO_NUMERO_NIVEL = "numeroNivel";
	private static final String CAMPO_CODIGO_CONTA_SUPERIOR = "codigoContaSuperior";
	private static final String CAMPO_CODIGO_TIPO_CONTA_CONTABIL = "codigoTipoContaContabil";
	private static final String CAMPO_CODIGO_NATUREZA_SALDO = "codigoNaturezaSaldo";
	private static final String CAMPO_NUMERO_ELENCO_CONTA_PADRAO = "numeroElencoContaPadrao";
	private static final String CAMPO_CODIGO_BANCO = "codigoBanco";
	private static final String CAMPO_CODIGO_AGENCIA = "codigoAgencia";
	private static final String CAMPO_CODIGO_CONTA_BANCARIA = "codigoContaBancaria";

	/** Created in iniciar, which every other method needs to have run. */
	private ContaContabilBO contaContabilBO;

	public ContaContabilImpExpBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	/** The add order is the column order. */
	public void iniciar() throws ImpExpException {
		contaContabilBO = new ContaContabilBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		super.add(new ImpExpConfig(CAMPO_ANO_CRIACAO_CONTA, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, true, true));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_CONTABIL, ImpExpConfig.TIPO_CARACTER, 50, true, true));
		super.add(new ImpExpConfig(CAMPO_INDICATIVO_CONTA_ANALITICA, ImpExpConfig.TIPO_LOGICO, 1, true, true));
		super.add(new ImpExpConfig(CAMPO_NOME_CONTA, ImpExpConfig.TIPO_CARACTER, 255, true, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_NIVEL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, true, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_SUPERIOR, ImpExpConfig.TIPO_CARACTER, 50, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_TIPO_CONTA_CONTABIL, ImpExpConfig.TIPO_VALOR_INTEIRO, 2, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_NATUREZA_SALDO, ImpExpConfig.TIPO_VALOR_INTEIRO, 1, false, false));
		super.add(new ImpExpConfig(CAMPO_NUMERO_ELENCO_CONTA_PADRAO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_BANCO, ImpExpConfig.TIPO_VALOR_INTEIRO, 4, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_AGENCIA, ImpExpConfig.TIPO_VALOR_INTEIRO, 6, false, false));
		super.add(new ImpExpConfig(CAMPO_CODIGO_CONTA_BANCARIA, ImpExpConfig.TIPO_CARACTER, 15, false, false));
	}

	public void finalizar() throws ImpExpException {
	}

	public String getNomeArquivoIntermediario() {
		return CONTACONTABIL;
	}

	public List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return contaContabilBO.getListContaContabilPorCompetencia(super.getCompetenciaLiberada());
	}

	public List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		return contaContabilBO.getListContaContabilPorCompetencia(competencia);
	}

	/** What the account lacks, and a bank code or agency of 0, is written empty. */
	public String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException {
		ContaContabil conta = (ContaContabil) bean;
		super.criarLinha();
		super.addCampo(conta.getDataanocriacao());
		super.addCampo(conta.getCodigoconta());
		super.addCampo(Boolean.valueOf(conta.isIndicativocontaanalitica()));
		super.addCampo(conta.getNomeconta());
		super.addCampo(conta.getNumeronivel());
		super.addCampo(conta.getContasuperior() == null ? null : conta.getContasuperior().getCodigoconta());
		super.addCampo(conta.getTipocontacontabil() == null ? null : new Integer(conta.getTipocontacontabil().getCodigo()));
		super.addCampo(conta.getNaturezasaldo() == null ? null : new Integer(conta.getNaturezasaldo().getCodigonaturezasaldo()));
		super.addCampo(conta.getElencocontapadrao() == null ? null : new Integer(conta.getElencocontapadrao().getNumerosequencial()));
		super.addCampo(conta.getCodigobanco() == 0 ? null : new Integer(conta.getCodigobanco()));
		super.addCampo(conta.getCodigoagenciabancaria() == 0 ? null : new Integer(conta.getCodigoagenciabancaria()));
		super.addCampo(conta.getCodigocontabancaria());
		return super.getLinha();
	}

	/**
	 * A synthetic account above it not found is reported with 1640; a tipo de conta contábil, a
	 * natureza do saldo and an elenco entry the tables lack with 6940, 6941 and 6942.
	 */
	public Object gerarBean(Map map, List lstErro) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		ContaContabil conta = new ContaContabil();
		conta.setDataanocriacao(super.getValorInt(map, CAMPO_ANO_CRIACAO_CONTA));
		conta.setCodigoconta(super.getValorString(map, CAMPO_CODIGO_CONTA_CONTABIL));
		conta.setIndicativocontaanalitica(super.getValorBoolean(map, CAMPO_INDICATIVO_CONTA_ANALITICA));
		conta.setNomeconta(super.getValorString(map, CAMPO_NOME_CONTA));
		conta.setNumeronivel(super.getValorInt(map, CAMPO_NUMERO_NIVEL));
		String codigoSuperior = super.getValorString(map, CAMPO_CODIGO_CONTA_SUPERIOR);
		if (codigoSuperior.length() > 0) {
			conta.setContasuperior(contaContabilBO.getChaveUnicaAnalitica(conta.getDataanocriacao(), codigoSuperior, false));
			super.verificarBean(conta.getContasuperior(), 1640L, lstErro, new String[] { "Conta superior" });
		}
		if (super.getValorString(map, CAMPO_CODIGO_TIPO_CONTA_CONTABIL).length() > 0)
			conta.setTipocontacontabil((Tipocontacontabil) super.getTabelaBasica(Tipocontacontabil.class, map, CAMPO_CODIGO_TIPO_CONTA_CONTABIL, 6940L,
				lstErro));
		if (super.getValorString(map, CAMPO_CODIGO_NATUREZA_SALDO).length() > 0) {
			NaturezaSaldo naturezaSaldo = new NaturezaSaldoBO(super.getSessionID()).getChaveUnica(super.getValorInt(map, CAMPO_CODIGO_NATUREZA_SALDO));
			super.verificarBean(naturezaSaldo, 6941L, lstErro, new String[] { super.getValorString(map, CAMPO_CODIGO_NATUREZA_SALDO) });
			conta.setNaturezasaldo(naturezaSaldo);
		}
		if (super.getValorString(map, CAMPO_NUMERO_ELENCO_CONTA_PADRAO).length() > 0) {
			conta.setElencocontapadrao(contaContabilBO.getElencoContaPadrao(super.getValorInt(map, CAMPO_NUMERO_ELENCO_CONTA_PADRAO)));
			super.verificarBean(conta.getElencocontapadrao(), 6942L, lstErro, new String[] { super.getValorString(map, CAMPO_NUMERO_ELENCO_CONTA_PADRAO) });
		}
		conta.setCodigobanco(super.getValorInt(map, CAMPO_CODIGO_BANCO));
		conta.setCodigoagenciabancaria(super.getValorInt(map, CAMPO_CODIGO_AGENCIA));
		String contaBancaria = super.getValorString(map, CAMPO_CODIGO_CONTA_BANCARIA);
		conta.setCodigocontabancaria(contaBancaria.length() == 0 ? null : contaBancaria);
		conta.setCompetencia(super.getCompetenciaLiberada());
		return conta;
	}

	public void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException {
		contaContabilBO.verificarChaveUnica(bean);
	}

	public void verificarRegraNegocioImp(Object bean, List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		contaContabilBO.verificarRegraImportacao(bean, lstErro);
	}

	public void incluir(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		contaContabilBO.insereImportacao(bean);
	}

	public void verificarRegraNegocioRem(Object bean, List lstErro) {
		contaContabilBO.verificarRegraNegocioRem(bean, lstErro);
	}

	public boolean verificarRegraIndividual() {
		return contaContabilBO.verificarRegraIndividual();
	}

	public void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException {
		contaContabilBO.verificarRegraNegocioRem(lstErro);
	}
}
