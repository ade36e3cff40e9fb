/*
 * Hibernate data access for the declarations of unfitness (table Inidoneidade), every read and
 * write scoped by the unidade gestora identifier. Reads are Criteria queries on the mapped
 * properties; the delete is an HQL query with bound parameters. Writes go through the
 * SfingeBusinessDAO helpers, which only schedule them. Each method turns HibernateException into
 * SfingeApplicationException with a code per operation (1303 reads, 1304 insert, 1310 update,
 * 1309 delete). None of them commits or closes the session; InidoneidadeBO does that.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.inidoneidade;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.Inidoneidade;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;
import net.sf.hibernate.type.Type;

public class InidoneidadeDAO extends SfingeBusinessDAO {

	public InidoneidadeDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException {
		super(sessionID);
	}

	/** Every declaration of the unit, the latest publication first. */
	public List getListInidoneidade(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		try {
			return daUnidade(identificadorUnidadeGestora).addOrder(Order.desc("dataPublicacao")).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The declarations reported in the competência. */
	public List getListInidoneidadePorCompetencia(long competencia, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return daUnidade(identificadorUnidadeGestora).add(Expression.eq("competencia", new Long(competencia))).list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/** The unit's declaration of this person (type and CPF/CNPJ) published on this date, or null. */
	public Inidoneidade getChaveUnica(long idTipoPessoa, Long codigoCicCredor, Date dataPublicacao, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			return (Inidoneidade) daUnidade(identificadorUnidadeGestora)
				.add(Expression.eq("tipoPessoa.id", new Long(idTipoPessoa)))
				.add(Expression.eq("codigoCicCredor", codigoCicCredor))
				.add(Expression.eq("dataPublicacao", dataPublicacao))
				.uniqueResult();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	public Inidoneidade incluirInidoneidade(Inidoneidade inidoneidade, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.salvar(inidoneidade, identificadorUnidadeGestora);
			return inidoneidade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1304L, e);
		}
	}

	public Inidoneidade alterarInidoneidade(Inidoneidade inidoneidade, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.update(inidoneidade, identificadorUnidadeGestora);
			return inidoneidade;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1310L, e);
		}
	}

	public void excluirInidoneidade(long idInidoneidade, int identificadorUnidadeGestora)
		throws SfingeApplicationException, SfingeHibernateException {
		try {
			super.getHibernateSession().delete("from Inidoneidade i where i.id = ? and i.identificadorUnidadeGestora = ?",
				new Object[] { new Long(idInidoneidade), new Integer(identificadorUnidadeGestora) },
				new Type[] { Hibernate.LONG, Hibernate.INTEGER });
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1309L, e);
		}
	}

	private Criteria daUnidade(int identificadorUnidadeGestora) throws SfingeHibernateException {
		return super.getHibernateSession().createCriteria(Inidoneidade.class)
			.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
	}
}
