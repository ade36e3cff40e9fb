/*
 * The plano único of accounts (ContaContabilPlanoUnico, a basic table shared by every unit) as
 * the screens of one unidade gestora offer it in the released competência: all accounts with
 * their status, and the analytic accounts each screen accepts (aplicação financeira, movimento de
 * bens, movimento contábil, desembolso), read through ContaContabilPUDAO with the session closed
 * afterwards. hasContaCorrente tells whether an account asks for a conta corrente, and
 * extraiContaCorrente turns the text of one into the kind of conta corrente the account asks for.
 *
 * For the text files: an account code of the classes 3, 4 and 9 is the natureza of a despesa,
 * receita or dedução da receita, booked on the class's own account (300000000, 400000000,
 * 900000000) with the natureza kept apart; extraiContaReceitaDespesa and
 * extraiContaContabilPlanoUnico split such a code, and colocaElementosOpcionais completes a code
 * written without its last segments.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.contaContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaBancariaExt2013;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaDeducaoReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaDespesa;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaReceita;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.TipoContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.IContaCorrente;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.registrosContabeis.MainRegistrosContabeis;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContaContabilPUBO extends SfingeBusinessBO {

	/** From this competência the bank accounts carry the destinação de recursos (2013 layout). */
	private static final int COMPETENCIA_CONTA_BANCARIA_2013 = 201301;

	private ContaContabilPUDAO contaContabilPUDAO = null;

	public ContaContabilPUBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}

	public ContaContabilPUDAO getInstanceDAO() throws SfingeHibernateException {
		if (contaContabilPUDAO == null)
			contaContabilPUDAO = new ContaContabilPUDAO(super.getSessionID());
		return contaContabilPUDAO;
	}

	private int getCompetencia() throws SfingeApplicationException, SfingeHibernateException {
		return MainRegistrosContabeis.loadCompetencia(super.getSessionID(), super.getIdentificadorUnidadeGestora());
	}

	/**
	 * Every account: first those in force in the competência (status 1, ativa), then the others
	 * (status 2, desativada), each part in code order.
	 */
	public List getListContaContabil() throws SfingeApplicationException, SfingeHibernateException {
		try {
			int competencia = getCompetencia();
			List contas = new ArrayList(comStatus(getInstanceDAO().getListContaContabilAtivas(competencia), ContaContabilPlanoUnico.STATUS_ATIVA));
			contas.addAll(comStatus(getInstanceDAO().getListContaContabilDesativas(competencia), ContaContabilPlanoUnico.STATUS_DESATIVA));
			return contas;
		} finally {
			super.closeHibernateSession();
		}
	}

	private static List comStatus(List contas, int status) {
		for (Iterator it = contas.iterator(); it.hasNext();)
			((ContaContabilPlanoUnico) it.next()).setStatus(status);
		return contas;
	}

	public List getListContaContabilAplicacaoFinanceira() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilAplicacaoFinanceira(getCompetencia());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListContaContabilMovimentoBens() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilMovimentoBens(getCompetencia());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListContaContabilMovimentoContabil() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilMovimentoContabil(getCompetencia());
		} finally {
			super.closeHibernateSession();
		}
	}

	public List getListContaContabilDesembolso() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return getInstanceDAO().getListContaContabilDesembolso(getCompetencia());
		} finally {
			super.closeHibernateSession();
		}
	}

	/**
	 * Whether the account asks for a conta corrente (it has a type of conta corrente); an account a
	 * file's line names and that was not found asks for none.
	 */
	public static boolean hasContaCorrente(ContaContabilPlanoUnico contaContabilPU) {
		return contaContabilPU != null && contaContabilPU.getTipoContaCorrente() != null;
	}

	/** The accounts by their dotted code, for the lines of the text files. */
	public static HashMap porCodigo(List contas) {
		HashMap porCodigo = new HashMap();
		for (Iterator it = contas.iterator(); it.hasNext();) {
			ContaContabilPlanoUnico conta = (ContaContabilPlanoUnico) it.next();
			porCodigo.put(conta.getCodigoFormatado(), conta);
		}
		return porCodigo;
	}

	/**
	 * Checks the components of a conta corrente read from a file against the tables of the
	 * released competência; a failure to read them is printed and lets the conta corrente pass.
	 */
	public void verificaContaCorrente(ContaCorrente contaCorrente) throws SfingeBusinessException {
		try {
			contaCorrente.verificaComponentes(super.getSessionID(), getCompetencia(), super.getUnidadeGestora());
		} catch (SfingeApplicationException e) {
			e.printStackTrace();
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
		}
	}

	/** Whether the account asks for a conta corrente in its patrimonial system (P). */
	public static boolean hasContaCorrentePatrimonial(ContaContabilPlanoUnico contaContabilPU) {
		return contaContabilPU.getTipoContaCorrentePatrimonial() != null;
	}

	/** The first segments of a code with the others left out (6.2.1.1.1) completed with zeros. */
	public static String colocaElementosOpcionais(String codigo) {
		StringBuffer completo = new StringBuffer(codigo);
		for (int segmentos = codigo.split("\\.").length; segmentos < ContaContabilPlanoUnico.pow.length; segmentos++)
			completo.append(segmentos < 5 ? ".0" : ".00");
		return completo.toString();
	}

	/** The despesa, receita or dedução of a code of the classes 3, 4 or 9; null for another account. */
	public static ContaCorrente extraiContaReceitaDespesa(String codigo) throws SfingeBusinessException {
		String natureza = codigo.replaceAll("\\.", "");
		if (natureza.startsWith("3"))
			return new ContaDespesa(natureza);
		if (natureza.startsWith("4"))
			return new ContaReceita(natureza);
		if (natureza.startsWith("9"))
			return new ContaDeducaoReceita(natureza);
		return null;
	}

	/** The account of the class of a despesa, receita or dedução code: 3.3.1.9.0.30.00 gives 3.0.0.0.0.00.00. */
	public static String extraiContaContabilPlanoUnico(String codigo) {
		return ContaContabilPlanoUnico.formataCodigo(Integer.parseInt(codigo.substring(0, 1)) * 100000000);
	}

	/**
	 * The conta corrente of the text, of the account's type of conta corrente in the system the
	 * lançamento is in: the patrimonial one for P, the other for F.
	 */
	public static ContaCorrente extraiContaCorrente(String formato, ContaContabilPlanoUnico contaContabilPU, int competencia, char sistema)
		throws SfingeBusinessException {
		return extraiContaCorrente(formato, sistema == 'P' ? contaContabilPU.getTipoContaCorrentePatrimonial()
			: contaContabilPU.getTipoContaCorrente(), competencia);
	}

	/**
	 * The conta corrente of the text, of the type of conta corrente of the account: a bank account
	 * takes the 2013 layout from competência 201301 and the older ones by the text's length before
	 * that. An account without a type, or a text that does not fit the type, is 51488.
	 */
	public static ContaCorrente extraiContaCorrente(String formato, ContaContabilPlanoUnico contaContabilPU, int competencia)
		throws SfingeBusinessException {
		return extraiContaCorrente(formato, contaContabilPU.getTipoContaCorrente(), competencia);
	}

	private static ContaCorrente extraiContaCorrente(String formato, TipoContaCorrente tipoContaCorrente, int competencia)
		throws SfingeBusinessException {
		String[] parametros = new String[] {"conta corrente[" + formato + "]"};
		Class tipo = tipoContaCorrente == null ? null
			: (Class) ContaCorrente.CONTA_CORRENTE.get(new Integer(tipoContaCorrente.getCodigo()));
		if (tipo == null || formato == null)
			throw new SfingeBusinessException(IContaCorrente.MSG_ERRO_CONTA_CORRENTE_INVALIDO, parametros);
		ContaCorrente contaCorrente;
		if (tipoContaCorrente.getCodigo() == IContaCorrente.CONTA_BANCARIA)
			contaCorrente = competencia >= COMPETENCIA_CONTA_BANCARIA_2013 ? new ContaBancariaExt2013(formato)
				: ContaCorrente.crieContaBancaria(formato);
		else
			try {
				contaCorrente = (ContaCorrente) tipo.getConstructor(new Class[] {String.class}).newInstance(new Object[] {formato});
			} catch (InvocationTargetException e) {
				if (e.getTargetException() instanceof SfingeBusinessException)
					throw (SfingeBusinessException) e.getTargetException();
				throw new SfingeBusinessException(IContaCorrente.MSG_ERRO_CONTA_CORRENTE_INVALIDO, parametros);
			} catch (Exception e) {
				throw new SfingeBusinessException(IContaCorrente.MSG_ERRO_CONTA_CORRENTE_INVALIDO, parametros);
			}
		if (contaCorrente == null)
			throw new SfingeBusinessException(IContaCorrente.MSG_ERRO_CONTA_CORRENTE_INVALIDO, parametros);
		return contaCorrente;
	}
}
