/*
 * Hibernate data access for the members of the bidding commissions (table MembroComissaoLicitacao),
 * every read and write scoped by the unidade gestora identifier. Reads are Criteria queries on the
 * mapped properties; the delete is an HQL query with bound parameters. Writes go through the
 * SfingeBusinessDAO helpers, which only schedule them. Each method turns HibernateException into
 * SfingeApplicationException with a code per operation (1303 reads, 1304 insert, 1309 delete).
 * None of them commits or closes the session; MembroComissaoLicitacaoBO does that.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.membroComissaoLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.MembroComissaoLicitacao;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class MembroComissaoLicitacaoDAO extends SfingeBusinessDAO {

	public MembroComissaoLicitacaoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/** The members of the commission. The isCommit argument does not affect the query. */
	public List getListaMembroComissaoLicitacao(long idComissaoLicitacao, boolean isCommit, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return daUnidade(identificadorUnidadeGestora)
				.add(Expression.eq("comissaoLicitacao.id", new Long(idComissaoLicitacao))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The members reported in the competência; empty when there are none. */
	public List verificaExistenciaMembroComissaoLicitacao(int identificadorUnidadeGestora, int competencia)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return daUnidade(identificadorUnidadeGestora).add(Expression.eq("competencia", new Integer(competencia))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The commission's member with this CPF designated on this date, or null. */
	public MembroComissaoLicitacao getChaveUnica(long idComissaoLicitacao, long numeroCpfMembro, Date dataInicioDesignacao,
		int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (MembroComissaoLicitacao) daUnidade(identificadorUnidadeGestora)
				.add(Expression.eq("comissaoLicitacao.id", new Long(idComissaoLicitacao)))
				.add(Expression.eq("numeroCpfMembro", new Long(numeroCpfMembro)))
				.add(Expression.eq("dataInicioDesignacao", dataInicioDesignacao))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public MembroComissaoLicitacao incluirMembroComissaoLicitacao(MembroComissaoLicitacao membroComissaoLicitacao,
		int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(membroComissaoLicitacao, identificadorUnidadeGestora);
			return membroComissaoLicitacao;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	public void excluirMembroComissaoLicitacao(long idMembroComissaoLicitacao, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.getHibernateSession().delete(
				"from MembroComissaoLicitacao m where m.id = ? and m.identificadorUnidadeGestora = ?",
				new Object[] { new Long(idMembroComissaoLicitacao), new Integer(identificadorUnidadeGestora) },
				new Type[] { Hibernate.LONG, Hibernate.INTEGER });
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	private Criteria daUnidade(int identificadorUnidadeGestora) throws SfingeHibernateException {
		return super.getHibernateSession().createCriteria(MembroComissaoLicitacao.class)
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
	}
}
