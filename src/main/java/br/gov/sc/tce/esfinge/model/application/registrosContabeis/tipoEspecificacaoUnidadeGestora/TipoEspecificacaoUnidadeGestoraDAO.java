/*
 * Reads specification types of managing units through the Hibernate session of TabelaBasicaDAO in
 * three ways: an HQL query keeping only types in force on a competence date, a Criteria lookup by
 * code, and a native SQL query returning every row unfiltered. Each Hibernate failure is rethrown
 * as SfingeApplicationException 1303 with the cause.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.tipoEspecificacaoUnidadeGestora;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoEspecificacaoUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.type.Type;

public class TipoEspecificacaoUnidadeGestoraDAO extends TabelaBasicaDAO {

    public TipoEspecificacaoUnidadeGestoraDAO(String sessionID) 
			throws SfingeApplicationException, SfingeHibernateException {
        super(sessionID);
    }

    public List getTipoEspecificacaoUnidadeGestora(String strDataCompetencia) throws SfingeApplicationException, SfingeHibernateException {

        StringBuffer strSql = new StringBuffer();
        List list = new ArrayList();
        Iterator it;

        try {

			// With activation A and deactivation D a type is returned for any competence C where A
			// <= C <= D, and for any C >= A when D is null; both bounds are inclusive.
			strSql.append("Select t From TipoEspecificacaoUnidadeGestora t ");
            //Filtra os tipos vigentes na data de competencia
            strSql.append("where t.dataAtivacao <= ?");
			// The parentheses keep the or inside the deactivation test; without them every row
			// with a null dataDesativacao would match whatever its dataAtivacao.
			strSql.append(" and (t.dataDesativacao >= ?");
			strSql.append("  or t.dataDesativacao is null )");

            // The same competence string fills both placeholders and is bound as STRING, so both
            // date columns are compared against that string as given.
            it = super.getHibernateSession().iterate(strSql.toString(),
            		new Object[] {strDataCompetencia, strDataCompetencia},
            		new Type[] {Hibernate.STRING, Hibernate.STRING});

            // Draining the iterator inside the try copies every result into a plain List for the
            // caller; no match gives an empty list.
            while (it.hasNext()) {
                list.add(it.next());
            }
            return list;

        } catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
        }
    }	
	public TipoEspecificacaoUnidadeGestora getChaveUnica(int codigo) throws
	SfingeApplicationException, SfingeHibernateException {
		try {
			TipoEspecificacaoUnidadeGestora tipoEspecificacaoUnidadeGestora = null;

			// Null if no row has this code; more than one match makes uniqueResult throw, which
			// becomes code 1303.
			tipoEspecificacaoUnidadeGestora = (TipoEspecificacaoUnidadeGestora) super
				.getHibernateSession().createCriteria(
						TipoEspecificacaoUnidadeGestora.class).add(
							Expression.eq("codigo",new Integer(codigo))).uniqueResult();
			return tipoEspecificacaoUnidadeGestora;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(
						1303, e);
		}
	}
	
	public List getTipoEspecificacaoUnidadeGestora() throws SfingeHibernateException, SfingeApplicationException {
		try {
			StringBuffer sql = new StringBuffer();
			
			// Hibernate expands {obj.*} into the columns mapped for the alias obj, which
			// createSQLQuery ties to the bean class; being native SQL, the FROM clause names a
			// table.
			sql.append("SELECT {obj.*}");

			

			sql.append(" FROM TipoEspecificacaoUnidadeGestora obj");
            
			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),
			 "obj",
			 TipoEspecificacaoUnidadeGestora.class);
			

			return sqlQuery.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303, e);
		}
	}	
}
