/*
 * Reads accounting entries (LancamentoContabilPlanoUnico) for one unidade gestora, using Hibernate
 * Criteria and native SQL, and turns them into report rows and consistency checks. The simple
 * finders filter by account, competencia, control number, date and entry type.
 * listaLancamentoContabil, somaLancamentoContabil and contaLancamentoContabil share one WHERE
 * builder, so the list, the sum and the count always cover the same rows. Both reports are
 * stateful and need an order of calls: balanceteRazaoPre recreates a temporary table and fills it
 * in six ordered SQL passes before listarBalanceteRazao reads it, and preCon200aCon204 fills a
 * one-row table that con200 to con204 query and posCon200aCon204 drops. Sums count values of entry
 * type 2 (debit) as positive and type 1 (credit) as negative, except where a column states the
 * opposite. Hibernate and SQL failures are mostly rethrown with code 1303.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.lancamentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.LancamentoContabilPlanoUnico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioBalanceteDespesaPorElemento;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioBalanceteDespesaPorFonte;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioBalanceteRazao;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioBalanceteReceitaArrecadada;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioComparativoSaldosControleDisponibilidade;
import br.gov.sc.tce.esfinge.model.application.relatorio.beans.RelatorioControleDisponibilidadePorFonteRecurso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Conjunction;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.metadata.ClassMetadata;

/**
 * Holds no fields of its own: all state lives in the Hibernate session taken from AbstractDAO and
 * in the temporary tables the report methods create on that session's JDBC connection.
 */
public class LancamentoContabilPUDAO extends AbstractDAO {

	public void findByPk(LancamentoContabilPlanoUnico lancamentocontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class);
			crt.add(Expression.eq("identificador", new Integer(lancamentocontabil.getIdentificador())));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			LancamentoContabilPlanoUnico encontrado = (LancamentoContabilPlanoUnico) crt.uniqueResult();
			if (encontrado != null) {
				ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(LancamentoContabilPlanoUnico.class);
				meta.setPropertyValues(lancamentocontabil, meta.getPropertyValues(encontrado));
			}

		} catch (HibernateException e) {
			// Every persistence failure in this DAO is reported with code 1303, with the original
			// exception as the cause.
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns every entry posted to the given account for the unit, in no set order. Expression.eq
	 * on the contaContabilPlanoUnico association compares by the account's identifier, so the
	 * argument must carry one.
	 */
	public List getListLancamentoContabil(ContaContabilPlanoUnico contacontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			Criteria crt = getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class);
			crt.add(Expression.eq("contaContabilPlanoUnico", contacontabil));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List lancamentoContabil = crt.list();

			return lancamentoContabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Same as the two-argument overload, narrowed to a single competencia.
	 */
	public List getListLancamentoContabil(ContaContabilPlanoUnico contacontabil, int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {


		try {
			Criteria crt = getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class);
			crt.add(Expression.eq("contaContabilPlanoUnico",contacontabil ));
			crt.add(Expression.eq("competencia", new Integer(competencia)));
			crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
			List lancamentoContabil = crt.list();

			return lancamentoContabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}


    /**
     * Returns all entries of one competencia for the unit, like listLancamentoContabilPU, but uses
     * native SQL so that it can order the result.
     */
    public List getLancamentoContabil(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

        List list = new ArrayList();
        try {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {lancamentocontabil.*} FROM LancamentoContabilPlanoUnico lancamentocontabil");
            sql.append(" WHERE competencia = " + competencia);
            sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // Ordering by control number keeps the lines of one posting next to each other.
            sql.append(" ORDER BY numeroControle");

            // Passing the alias and the class makes Hibernate expand {lancamentocontabil.*} into
            // the mapped columns and return LancamentoContabilPlanoUnico instances instead of raw
            // rows.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "lancamentocontabil", LancamentoContabilPlanoUnico.class);

            list = sqlQuery.list();

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }


	/**
	 * Returns the entries with the given control number and entry type for the unit. The report
	 * queries below use identificadorTipoLancamento 2 for debit and 1 for credit.
	 */
	public List getLancamentoContabilPorTipo(String numeroControle, long idTipoLancamento, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List list = new ArrayList() ;
		try{
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT {lancamentocontabil.*} FROM LancamentoContabilPlanoUnico lancamentocontabil where numeroControle = ?");
			// The numeric filters are written into the SQL text; only numeroControle, a String,
			// goes through a placeholder.
			sql.append(" AND   identificadorTipoLancamento = " + idTipoLancamento);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "lancamentocontabil", LancamentoContabilPlanoUnico.class);
			// Hibernate's positional parameters are zero-based, so index 0 binds the single ? of
			// the WHERE clause.
			sqlQuery.setString(0, numeroControle);

			list = sqlQuery.list();

			return list;
		}catch(HibernateException e){
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Passes the session id to AbstractDAO; every query below runs on the session that
	 * getHibernateSession() returns.
	 */
	public LancamentoContabilPUDAO(String sessionId) throws SfingeHibernateException {
		super(sessionId);

	}

	/**
	 * Looks up one entry by control number, sequence number and unit. uniqueResult returns null
	 * when nothing matches. When more than one row matches it throws, and that reaches the caller
	 * as SfingeApplicationException 1303.
	 */
	public LancamentoContabilPlanoUnico getChaveUnica(String numeroControle, int numeroSequencial, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			LancamentoContabilPlanoUnico lancamentocontabil = null;
			lancamentocontabil = (LancamentoContabilPlanoUnico) super.getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class).add(Expression.eq("numeroControle", numeroControle)).add(Expression.eq("numeroSequencial", new Integer(numeroSequencial))).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

			return lancamentocontabil;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns the entries of a control number that carry exactly the given date. It is the
	 * counterpart of getLancamentoComDataDiff; together the two split a control number's entries
	 * into those on this date and those on other dates.
	 */
	public List getByNumeroControleDataLancamento(String numeroControle, Date dataLancamento, int identificadorUnidadeGestora)	throws SfingeApplicationException {
		try {
			List lancamentoscontabis = super.getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class).add(Expression.eq("numeroControle", numeroControle)).add(Expression.eq("dataLancamento",dataLancamento)).add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).list();
			return lancamentoscontabis;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns the entries of the control number for the unit whose dataLancamento differs from the
	 * given date. A non-empty result shows that the control number was used on more than one date.
	 */
	public List getLancamentoComDataDiff(String numeroControle, Date dataLancamento,int identificadorUnidadeGestora) throws SfingeApplicationException {
		List lancamentosContabeis = null;
		try{
			// Expression.not around the equality selects every other date. An entry with a null
			// dataLancamento matches neither the equality nor its negation under SQL null rules,
			// so it is left out.
			lancamentosContabeis = super.getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class).add(Expression.not(Expression.eq("dataLancamento", dataLancamento))).add(Expression.eq("numeroControle", numeroControle)).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
			return lancamentosContabeis;
		}catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Returns every entry of one competencia for the unit through Criteria, in no set order;
	 * getLancamentoContabil returns the same set ordered by control number.
	 */
	public List listLancamentoContabilPU(int competencia, int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException{
		try {
			List lancamentosContabeis = null;
			lancamentosContabeis = super.getHibernateSession().createCriteria(LancamentoContabilPlanoUnico.class)
				.add(Expression.eq("competencia", new Integer(competencia)))
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).list();
			return lancamentosContabeis;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}
	
	/**
	 * Finds postings that do not balance. For each control number and launch date in the
	 * competencia, it sums credits and debits separately and keeps groups whose difference exceeds
	 * one cent. Each element is an Object[3]: numeroControle (String), then credit and debit
	 * (Double). Example: credits of 100.00 against debits of 99.98 differ by 0.02 and are kept,
	 * while 100.00 against 99.995 differ by 0.005 and are not.
	 */
	public List verificaDiferencaCreditoDebito(int competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException{
		List list = new ArrayList() ;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from ");
		// The CASE inside each SUM splits one pass over the rows into a credit column (type 1) and
		// a debit column (type 2); any other type adds 0 to both.
		sb.append("(select NUMEROCONTROLE, SUM(CASE WHEN IDENTIFICADORTIPOLANCAMENTO = 1 THEN VALORLANCAMENTO else 0  END) as CREDITO, SUM(CASE WHEN IDENTIFICADORTIPOLANCAMENTO = 2 THEN VALORLANCAMENTO else 0  END) as DEBITO ");
		sb.append("from LancamentoContabilPlanoUnico ");
		sb.append("where identificadorunidadegestora = " + identificadorUnidadeGestora);
		sb.append(" and competencia = " + competencia);
		// Date is a grouping key as well, so a control number posted on two dates gives two rows
		// and is checked once per date.
		sb.append(" GROUP by NUMEROCONTROLE, DATALANCAMENTO) ");
		// The derived table is aliased LC so that the outer query can filter on the computed
		// CREDITO and DEBITO columns.
		sb.append("as LC where ABS(CREDITO - DEBITO) > 0.01 ");
			try {
				Connection conn = getHibernateSession().connection();

				Statement stmt = null;
				ResultSet rs = null;
				Object [] objec = null;
				try {
					stmt = conn.createStatement();
					// The query runs on the JDBC connection behind the Hibernate session, so it
					// sees the same transaction as the Criteria queries.
					rs = stmt.executeQuery(sb.toString());
					while (rs.next()) {
						// Column 1 is NUMEROCONTROLE and columns 2 and 3 are CREDITO and DEBITO,
						// in the order of the inner select list.
						objec = new Object[3];
						objec[0] = rs.getString(1);
						objec[1] = new Double(rs.getDouble(2));
						objec[2] = new Double(rs.getDouble(3));
				        list.add(objec);
					}
				} finally {
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
					if (rs != null) {
						rs.close();
						rs = null;
					}
				}
			} catch (Exception e) {
				throw new SfingeApplicationException(1303L, e);
			}
		return list;
	}
	
	
	/**
	 * Returns the entries that match the filters built by geraSqlFromWhere, ordered by control
	 * number and then sequence number. A null or empty array leaves its filter out, values within
	 * one array are ORed, and different filters are ANDed. idTipoLancamento applies only when it
	 * is non-null, and ugID always applies.
	 */
	public List listaLancamentoContabil(int []competencias, int ugID, long [] tipoID, int [] prefixo, int [] codTipoContaCorrente, Integer idTipoLancamento, int [] anoMes, int [] idSistema) throws SfingeApplicationException, SfingeHibernateException  {
		List lista  = null;
		try {
			StringBuffer sql = new StringBuffer();

	   		// {lcpu.*} expands to the entry columns only. The ContaContabilPlanoUnico join that
	   		// geraSqlFromWhere adds is used for filtering and adds no columns to the result.
	   		sql.append("SELECT {lcpu.*} ");
	   		geraSqlFromWhere(competencias, ugID, tipoID, prefixo, codTipoContaCorrente, idTipoLancamento,anoMes, idSistema, sql);
	   		sql.append(" ORDER BY NUMEROCONTROLE, NUMEROSEQUENCIAL");

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "lcpu", LancamentoContabilPlanoUnico.class);

			lista = sqlQuery.list();

			return lista;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Sums valorLancamento over exactly the rows that listaLancamentoContabil would return,
	 * because both take FROM and WHERE from geraSqlFromWhere. Debits and credits are added
	 * together unless idTipoLancamento picks one side. SUM over no rows is SQL NULL, which JDBC
	 * getDouble reads as 0, so an empty selection gives 0.0, not null.
	 */
	public Double somaLancamentoContabil(int []competencias, int ugID, long [] tipoID, int [] prefixo, int [] codTipoContaCorrente, Integer idTipoLancamento, int [] anoMes, int [] idSistema) throws SfingeApplicationException, SfingeHibernateException  {
		Double soma = null;
		try {
			StringBuffer sql = new StringBuffer();

	   		sql.append("SELECT sum(valorLancamento) ");
	   		geraSqlFromWhere(competencias, ugID, tipoID, prefixo, codTipoContaCorrente, idTipoLancamento,anoMes, idSistema, sql);
	   		
	   		Connection conn = getHibernateSession().connection();
			Statement stmt = null;
			ResultSet rs = null;

			try {
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sql.toString());

				// An aggregate without GROUP BY always yields one row, so this branch runs whenever
				// the query succeeds.
				if (rs.next()) {
					soma = new Double(rs.getDouble(1));
			    }

				return soma;
			} finally {
				fecha(rs, stmt);
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
	
	/**
	 * Counts the rows that the shared filters select; the result is 0 when nothing matches.
	 */
	public int contaLancamentoContabil(int []competencias, int ugID, long [] tipoID, int [] prefixo, int [] codTipoContaCorrente, Integer idTipoLancamento, int [] anoMes, int [] idSistema) throws SfingeApplicationException, SfingeHibernateException  {
		int soma = 0;
		try {
			StringBuffer sql = new StringBuffer();

	   		sql.append("SELECT count(*) ");
	   		geraSqlFromWhere(competencias, ugID, tipoID, prefixo, codTipoContaCorrente, idTipoLancamento,anoMes, idSistema, sql);
	   		
	   		Connection conn = getHibernateSession().connection();
			Statement stmt = null;
			ResultSet rs = null;

			try {
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sql.toString());

				if (rs.next()) {
					soma = rs.getInt(1);
			    }

				return soma;
			} finally {
				fecha(rs, stmt);
			}
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}	
	
	/**
	 * Appends the FROM and WHERE part shared by the list, sum and count queries, so sql must
	 * already hold its SELECT clause. Each non-empty array becomes one parenthesised group of
	 * equalities joined by OR. Example: tipoID {1, 2} adds AND
	 * ((lcpu.identificadorTipoMovimentoContabil = 1) OR (lcpu.identificadorTipoMovimentoContabil =
	 * 2)).
	 */
	private void geraSqlFromWhere(int []competencias, int ugID, long [] tipoID, int [] prefixo, int [] codTipoContaCorrente, Integer idTipoLancamento, int [] anoMes, int [] idSistema, StringBuffer sql) {
		
		// The comma join has its condition in the WHERE clause two lines below. Removing that
		// condition would pair every entry with every account.
		sql.append(" FROM LancamentoContabilPlanoUnico lcpu");
		sql.append(", ContaContabilPlanoUnico cc ");
		sql.append(" WHERE lcpu.identificadorUnidadeGestora = " + ugID);
		sql.append(" and lcpu.identificadorContaContabilPlanoUnico = cc.identificador ");
		
		// The first value opens the group and the loop appends the rest, so at least one element
		// is needed; the length check ensures this.
		if (tipoID != null && tipoID.length > 0) {
			sql.append(" AND ((lcpu.identificadorTipoMovimentoContabil = " + tipoID[0] + ")");
		   	for (int i = 1; i < tipoID.length; i++) {
		   		sql.append(" OR (lcpu.identificadorTipoMovimentoContabil = " + tipoID[i] + ")");
			}
		   	sql.append(")");
		}
		if (competencias != null && competencias.length > 0) {
			sql.append(" AND ((lcpu.COMPETENCIA = " + competencias[0] + ")");
		   	for (int i = 1; i < competencias.length; i++) {
		   		sql.append(" OR (lcpu.COMPETENCIA = " + competencias[i] + ")");
			}
		   	sql.append(")");
		}
		if (prefixo != null && prefixo.length > 0) {
			// divisor is 10 raised to (9 minus the number of digits of prefixo), so dividing a
			// nine-digit codigoConta keeps its leading digits for comparison. Example: prefixo 193
			// has 3 digits, so divisor is 10^6, and 193290201 / 1000000 = 193 matches.
			int divisor = (int)Math.pow((double)10, (9-String.valueOf(prefixo[0]).length()));
			sql.append(" AND (((cc.codigoConta/" + divisor + ") = " + prefixo[0] + ")");
		   	for (int i = 1; i < prefixo.length; i++) {
				// The divisor is recomputed for each prefix, so prefixes of different lengths can
				// be mixed in one call, e.g. 19 (divisor 10^7) together with 193 (divisor 10^6).
				divisor = (int)Math.pow((double)10, (9-String.valueOf(prefixo[i]).length()));
		   		sql.append("OR ((cc.codigoConta/" + divisor + ") = " + prefixo[i] + ")");
			}
		   	sql.append(")");
		}
		// Filters on the account system of the joined account, not on the entry.
		if (idSistema != null && idSistema.length > 0) {
			sql.append(" AND ((cc.IDENTIFICADORSISTEMACONTAS = " + idSistema[0] + ")");
		   	for (int i = 1; i < idSistema.length; i++) {
		   		sql.append(" OR (cc.IDENTIFICADORSISTEMACONTAS = " + idSistema[i] + ")");
			}
		   	sql.append(")");
		}
		// A single entry type, not an array; null leaves both debits and credits in.
		if (idTipoLancamento != null) {
			sql.append("AND (lcpu.IDENTIFICADORTIPOLANCAMENTO = " + idTipoLancamento + ")");
		}
		if (codTipoContaCorrente != null && codTipoContaCorrente.length > 0) {
			// Current-account types are given by code, so a subquery maps them to
			// TIPOCONTACORRENTE identifiers, and the codes are ORed inside that subquery.
			sql.append(" AND (cc.iDENTIFICADORTIPOCONTACORRENTE in (select IDENTIFICADOR from TIPOCONTACORRENTE where (CODIGOTIPOCONTACORRENTE = " + codTipoContaCorrente[0] + ")");
		   	for (int i = 1; i < codTipoContaCorrente.length; i++) {
		   		sql.append(" OR (CODIGOTIPOCONTACORRENTE = " + codTipoContaCorrente[i] + ")");
			}
		   	sql.append("))");
		}
		if (anoMes != null && anoMes.length > 0) {
			// Each anoMes value is compared with an expression built from YEAR, a '0' for months
			// up to 9, and MONTH of the entry date, so the month is written with two digits. How +
			// combines these operands is decided by the database.
			sql.append(" AND ((YEAR(lcpu.DATALANCAMENTO) + case WHEN MONTH(lcpu.DATALANCAMENTO) <= 9 then '0' else '' end  + MONTH(lcpu.DATALANCAMENTO) = " + anoMes[0] + ")");
		   	for (int i=1; i < anoMes.length; i++) {
		   		sql.append(" OR (YEAR(lcpu.DATALANCAMENTO) + case WHEN MONTH(lcpu.DATALANCAMENTO) <= 9 then '0' else '' end  + MONTH(lcpu.DATALANCAMENTO) = " + anoMes[i] + ")");
			}
		   	sql.append(")");
		}
		
	}
	
	/**
	 * Returns the unit's entries of the given movement type in the listed competencias, but only
	 * if the unit's type code is not tipoUnidade. It loads those entries, then every
	 * UnidadeGestora whose tipoUnidade.codigoTipoUnidade differs, and keeps an entry whose unit id
	 * is in that list. All entries share one identificadorUnidadeGestora, so the result is either
	 * all of them or none.
	 */
	public List listarExcetoTipoUnidade(List competencias, Tipomovimentocontabil tipoMov, int tipoUnidade, int unidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList();
		try {

			Session session = super.getHibernateSession();

			// Unidade gestora, tipo de movimento contábil e competências
			Criteria criteria = session.createCriteria(LancamentoContabilPlanoUnico.class);
			// Despite the variable's name this is a Conjunction, so all three restrictions must
			// hold.
			Conjunction any = Expression.conjunction();
			any.add(Expression.eq("identificadorUnidadeGestora", new Integer(unidadeGestora)));
			any.add(Expression.eq("tipoMovimentoContabil", tipoMov));
			// competencias holds the competencia values, which are matched with SQL IN.
			any.add(Expression.in("competencia", competencias));
			criteria.add(any);
			List lancamentos = criteria.list();
			// createCriteria on the tipoUnidade association joins it, and the negated restriction
			// applies to that joined entity.
			List unidades = super.getHibernateSession().createCriteria(UnidadeGestora.class).createCriteria("tipoUnidade")
				.add(Expression.not(Expression.eq("codigoTipoUnidade", new Integer(tipoUnidade)))).list();
			for (Iterator it = lancamentos.iterator(); it.hasNext();) {
				LancamentoContabilPlanoUnico lancamento = (LancamentoContabilPlanoUnico)it.next();
				// The scan is nested, entries times units. A unit whose type code equals
				// tipoUnidade is absent from unidades, so its entries are never added.
				for(Iterator itU = unidades.iterator(); itU.hasNext();) {
					UnidadeGestora unid = (UnidadeGestora) itU.next();
					if(unid.getId() == lancamento.getIdentificadorUnidadeGestora()) {
						list.add(lancamento);
					}
				}
			}
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * Lista o Relatório de Controle da Disponibilidade por Fonte de Recurso.
	 */
	public List listarControleDisponibilidadePorFonteRecurso(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		List lista = new ArrayList();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// This is the lower bound of the year-to-date range and binds the second placeholder; the
		// given competencia is the upper bound.
		long primeiraCompAno = obtemPrimeiraCompetenciaAno(competencia);
		
		try { 
			// Each result row is one fonte de recursos, keyed by characters 3 and 4 of
			// CONTACORRENTE (SQL substring is 1-based), so a conta corrente "ABCDEF" groups under
			// "CD". The join admits only analytic accounts coded 193290201 to 193290203, and the
			// WHERE keeps movement types below 3. aUtilizarEcomprometida sums the first two
			// accounts, so it always equals aUtilizar plus comprometida.
			String fonteRecursos;
			double dfrUtilizar;
			double dfrComprometida;
			double dfrUtilizada;
			double totalUtilizarEComprometida;
			
			// O número 193290201 representa a conta contábil,
			// e o tipo de lançamento 2 indica débito e o 1 crédito.
			String sql = "select mc.identificadorunidadegestora, substring(mc.CONTACORRENTE,3,2) codigoEspecificacaoFonteRecurso, " +
					"sum( " +
					"case when cc.CODIGOCONTA = 193290201 and mc.identificadortipolancamento = 2 then " +
					"mc.valorLancamento " +
					"when cc.CODIGOCONTA = 193290201 and mc.identificadortipolancamento = 1 then " +
					"mc.valorLancamento * (-1) " +
					"else 0 " +
					"end) as aUtilizar, " +
					"sum( " +
					"case when cc.CODIGOCONTA = 193290202 and mc.identificadortipolancamento = 2 then " +
					"mc.valorLancamento " +
					"when cc.CODIGOCONTA = 193290202 and mc.identificadortipolancamento = 1 then " +
					"mc.valorLancamento * (-1) " +
					"else 0 " +
					"end) as comprometida, " +
					"sum( " +							
					"case when cc.CODIGOCONTA = 193290203 and mc.identificadortipolancamento = 2 then " +
					"mc.valorLancamento " +
					"when cc.CODIGOCONTA = 193290203 and mc.identificadortipolancamento = 1 then " +
					"mc.valorLancamento * (-1) " +
					"else 0 " +
					"end) as utilizada, " +
					"sum( " +
					"case when cc.CODIGOCONTA in (193290201, 193290202) and mc.identificadortipolancamento = 2 then " +
					"mc.valorLancamento " +
					"when cc.CODIGOCONTA in (193290201, 193290202) and mc.identificadortipolancamento = 1 then " +
					"mc.valorLancamento * (-1) " +
					"else 0 " +
					"end) as aUtilizarEcomprometida " +					
					"from lancamentocontabilplanounico mc " +
					"	join ContaContabilPlanoUnico cc " +
					"	on cc.IDENTIFICADOR = mc.IdentificadorCONTACONTABILPLANOUNICO " +
					"		and cc.CODIGOCONTA between 193290201 and 193290203 " +
					"		and cc.INDICATIVOCONTAANALITICA = 1 " +
					"where mc.identificadorunidadegestora = ? " +
					"and mc.competencia between ? and ? " +
					"and mc.identificadorTipoMovimentoContabil < 3 " +
					"group by " +
					"mc.identificadorunidadegestora, " +
					"substring(mc.CONTACORRENTE,3,2) " +
					"order by codigoEspecificacaoFonteRecurso";
			
			Connection conn = getHibernateSession().connection();
			ps = conn.prepareStatement(sql);
			// Placeholders in order: unit, first competencia of the year, requested competencia.
			ps.setInt(1, identificadorUnidadeGestora);
			ps.setLong(2, primeiraCompAno);
			ps.setLong(3, competencia);
			rs = ps.executeQuery();			
			// Rows come in fonte code order. A fonte with no entry in the three accounts within
			// the range produces no row.
			while (rs.next()) {
				// Values are read by column alias, so renaming an alias in the SQL needs the same
				// change here.
				fonteRecursos = rs.getString("codigoEspecificacaoFonteRecurso");
				dfrUtilizar = rs.getDouble("aUtilizar");
				dfrComprometida = rs.getDouble("comprometida");
				dfrUtilizada = rs.getDouble("utilizada");				
				totalUtilizarEComprometida = rs.getDouble("aUtilizarEcomprometida");				
				// The bean takes its arguments in this order: fonte, a utilizar, comprometida,
				// utilizada, then the combined a utilizar plus comprometida total.
				lista.add(new RelatorioControleDisponibilidadePorFonteRecurso(fonteRecursos, dfrUtilizar,
																		      dfrComprometida, dfrUtilizada,
																			  totalUtilizarEComprometida));
			}
			
			return lista;
			
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			fecha(rs, ps);
		}
	}
	
	/**
	 * Este método lista o Comparativo de Saldos do Controle de Disponibilidade por Fonte de Recursos.
	 */	
	public List listarComparativoSaldosControleDisponibilidade(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		List lista = new ArrayList();
		PreparedStatement ps = null;
		ResultSet rs = null;
		long primeiraCompAno = obtemPrimeiraCompetenciaAno(competencia);
	
		try {

			// The join's ON clause narrows the CASE ranges. Besides the DFR accounts, only codes
			// in the listed 111, 112, 114, 115, 12x and 210000000 to 221999999 bands with
			// IDENTIFICADORSISTEMACONTAS = 2 reach the sums. So an account coded 113000000 never
			// counts toward ativoFinanceiro, even though it lies between 110000000 and 129999999.
			double dfrUtilizarComprometida;
			double controleDfr;
			double dfrUtilizada;
			double controleDfrUtilizada;
			double saldoAtivoFinanceiro;
			double saldoPassivoFinanceiro;			
			double resultadoFinanceiro;
			// Groups on the single unit, so there is at most one row. The DFR columns keep only
			// movement types below 3; the financial columns have no such filter. controleDFR and
			// passivoFinanceiro count credits as positive, the others debits, so
			// resultadoFinanceiro equals ativoFinanceiro minus passivoFinanceiro. Example: 1000 in
			// debits on asset codes and 600 in credits on liability codes give 1000 - 600 = 400.
			String sql = "select mc.identificadorunidadegestora, " +
					"sum( " +							
					"case when cc.CODIGOCONTA in (193290201, 193290202) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento " + 
					"when cc.CODIGOCONTA in (193290201, 193290202) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as aUtilizarEcomprometida, " +
					"sum( " +							
					"case when cc.CODIGOCONTA in (293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento " + 
					"when cc.CODIGOCONTA in (293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as controleDFR, " +
					"sum( " +
					"case when cc.CODIGOCONTA in (193290203) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento " + 
					"when cc.CODIGOCONTA in (193290203) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as DFRutilizada, " +
					"sum( " +
					"case when cc.CODIGOCONTA in (193290203, 293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento " + 
					"when cc.CODIGOCONTA in (193290203, 293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as controleDFReUtilizada,  " +
					"sum( " +
					"case when cc.CODIGOCONTA between 110000000 and 129999999 AND mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento " +
					"when cc.CODIGOCONTA between 110000000 and 129999999 AND mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as ativoFinanceiro, " +
					"sum( " +
					"case when cc.CODIGOCONTA between 210000000 and 221999999 AND mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento " +
					"when cc.CODIGOCONTA between 210000000 and 221999999 AND mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as passivoFinanceiro, " +
					"sum( " +
					"case when (cc.CODIGOCONTA between 110000000 and 129999999 or " +
					"cc.CODIGOCONTA between 210000000 and 221999999) AND mc.identificadortipolancamento = 2 then " +
					"mc.valorlancamento " +
					"when (cc.CODIGOCONTA between 110000000 and 129999999 or " +
					"cc.CODIGOCONTA between 210000000 and 221999999) AND mc.identificadortipolancamento = 1 then " +
					"mc.valorlancamento * (-1) " +
					"else 0 " +
					"end) as resultadoFinanceiro " +
					"from lancamentoContabilplanounico mc " +
					"join ContaContabilPlanoUnico cc " +
					"on cc.IDENTIFICADOR = mc.IdentificadorCONTACONTABILPLANOUNICO " +
					"and ( " +
					" cc.CODIGOCONTA between 193290201 and 193290203 " +
					" or cc.CODIGOCONTA = 293290000 " +
					" or ( " +
					"  cc.IDENTIFICADORSISTEMACONTAS = 2 " +
					"  and ( " +
					"   cc.CODIGOCONTA between 111000000 and 111999999 or " +
					"   cc.CODIGOCONTA between 112000000 and 112999999 or " +
					"   cc.CODIGOCONTA between 114000000 and 114999999 or " +
					"   cc.CODIGOCONTA between 115000000 and 115999999 or " +
					"   cc.CODIGOCONTA between 120000000 and 129999999 or " +
					"   cc.CODIGOCONTA between 210000000 and 221999999 " +
					"  ) " +
					" ) " +
					") " +
					"where mc.identificadorunidadegestora = ? " +
					"and mc.competencia between ? and ? " +
					"group by mc.identificadorunidadegestora";

			Connection conn = getHibernateSession().connection();
			ps = conn.prepareStatement(sql);
			ps.setInt(1, identificadorUnidadeGestora);
			ps.setLong(2, primeiraCompAno);
			ps.setLong(3, competencia);
			rs = ps.executeQuery();
			// The list is empty when the unit has no qualifying entries in the range, and grouping
			// on one unit means there is never a second row.
			if (rs.next()) {
				dfrUtilizarComprometida = rs.getDouble("aUtilizarEcomprometida");
				controleDfr = rs.getDouble("controleDFR");
				dfrUtilizada = rs.getDouble("DFRutilizada");
				controleDfrUtilizada = rs.getDouble("controleDFReUtilizada");
				saldoAtivoFinanceiro = rs.getDouble("ativoFinanceiro");
				saldoPassivoFinanceiro = rs.getDouble("passivoFinanceiro");
				resultadoFinanceiro = rs.getDouble("resultadoFinanceiro");
				lista.add(new RelatorioComparativoSaldosControleDisponibilidade(dfrUtilizarComprometida,
																				 controleDfr,
																				 dfrUtilizada,
																				 controleDfrUtilizada,
																				 saldoAtivoFinanceiro,
																				 saldoPassivoFinanceiro,
																				 resultadoFinanceiro));
			}
			return lista;

		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} finally {
			fecha(rs, ps);
		}
	}

	/**
	 * Prepara o Balancete Razão.
	 * 
	 * @param identificadorUnidadeGestora
	 * @param competencia
	 * @throws SfingeApplicationException
	 */
	public void balanceteRazaoPre(int identificadorUnidadeGestora, long competencia) throws SfingeApplicationException {

		// Recreating W_BalanceteBimestral first means each call starts from an empty table holding
		// one unit and one competencia. listarBalanceteRazao reads this state, so it must be
		// called afterwards on the same DAO session.
		balanceteRazaoPreCriaTabelaTemp();
		// Passo 1 uses these three bounds: the year runs from competenciaInicial to competencia,
		// and competenciaAnterior ends the "até bimestre" columns before the requested
		// competencia's own movements.
		long competenciaInicial = AbstractDAO.obtemPrimeiraCompetenciaAno(competencia);
		// The passes must run in this order. Passo 3 adds the per-account totals of
		// current-account rows after passo 2 has rolled the non-expense accounts up, so those
		// totals are not added into the parent levels a second time. Passo 6 runs last because it
		// removes the signs that the earlier sums and passo 6's own D/C test rely on.
		long competenciaAnterior = AbstractDAO.obtemCompetenciaAnterior(competencia);
		
		// Saldos e movimentos por conta contábil, conta corrente e receita/despesa.
		balanceteRazaoPrePasso1(identificadorUnidadeGestora, competenciaInicial, competencia, competenciaAnterior);

		// Totaliza as contas que não são de despesa nos níveis superiores.
		balanceteRazaoPrePasso2(competencia);

		// Totaliza por conta as linhas que possuem conta corrente.
		balanceteRazaoPrePasso3(competencia);

		// Adiciona as contas da categoria, grupo de natureza, modalidade e elemento da despesa.
		balanceteRazaoPrePasso4(competencia);

		// Completa o nome das contas.
		balanceteRazaoPrePasso5();

		// Completa o tipo de saldo.
		balanceteRazaoPrePasso6();
	}

	/**
	 * Recria a tabela temporária que conterá os dados pré-processados pelo balancete.
	 *  
	 * @throws SfingeApplicationException
	 */
	private void balanceteRazaoPreCriaTabelaTemp()
			throws SfingeApplicationException {

		StringBuffer sb = new StringBuffer();
		try {

			// The table is created on the session's JDBC connection, and the passes and
			// listarBalanceteRazao reach it through the same getHibernateSession().connection().
			Connection conn = getHibernateSession().connection();
			Statement st = null;

			// Remove a tabela pré-processamento/totalização, caso ela já exista.
			try {
				// The drop has its own try, so a missing table is not an error. If the drop fails
				// while the table still exists, the CREATE below fails and is reported as 1303.
				st = conn.createStatement();
				st.execute("drop table W_BalanceteBimestral");
			} catch (Exception y) {
				// A tabela ainda não existe.
			}
			
			// Cria a tabela de pré-processamento/totalização.
			sb.append("CREATE temp TABLE W_BalanceteBimestral (");
			// The database fills id. Every pass names its target columns explicitly, so adding a
			// column here does not shift their inserts.
			sb.append("    id int GENERATED BY DEFAULT AS IDENTITY primary key,");
			sb.append("    identificadorunidadegestora int,");
			sb.append("    competencia int,");
			sb.append("    codigoConta int,");
			sb.append("    nomeConta varchar(100),");
			sb.append("    contaCorrente varchar(100),");
			sb.append("    codigoReceitaDespesa int,");
			sb.append("    codigoContaOriginal int,");
			sb.append("    saldoInicial double,");
			// The tipoSaldo columns stay null until passo 6 writes 'D', 'C' or an empty string
			// into them.
			sb.append("    tipoSaldoInicial char(1),");
			sb.append("    debitoAteBimestre double,");
			sb.append("    creditoAteBimestre double,");
			sb.append("    debitoNoBimestre double,");
			sb.append("    creditoNoBimestre double,");
			sb.append("    saldoFinalAntesEncerramento double,");
			sb.append("    tiposaldoFinalAntesEncerramento char(1),");
			sb.append("    debitoEncerramento double,");
			sb.append("    creditoEncerramento double,");
			sb.append("    saldoFinalAposEncerramento double,");
			sb.append("    tiposaldoFinalAposEncerramento char(1)");
			sb.append(");");	
			fecha(null, st);
			st = conn.createStatement();
			st.execute(sb.toString());
			fecha(null, st);
			
			st = conn.createStatement();
			// Indexes the account, current-account and revenue/expense code columns that the
			// passes group and filter on.
			st.execute("create index ix_W_BalanceteBimestral on W_BalanceteBimestral (codigoConta, contaCorrente, codigoReceitaDespesa);");
			fecha(null, st);

		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	/**
	 * PASSO 1.
	 * 
	 * Insere na tabela temporária os saldos e movimentos dos lançamentos da unidade
	 * no ano, agrupados por conta contábil, conta corrente e código de receita/despesa.
	 * Para as contas iniciadas em 3, 4 e 9 o código da conta é o código da receita/despesa.
	 *
	 * @param identificadorUnidadeGestora
	 * @param competenciaInicial
	 * @param competenciaFinal
	 * @param competenciaAnterior
	 * @throws SfingeApplicationException
	 */
	private void balanceteRazaoPrePasso1(int identificadorUnidadeGestora,
			long competenciaInicial, long competenciaFinal,
			long competenciaAnterior) throws SfingeApplicationException {

		StringBuffer sb = new StringBuffer();
		try {
			Connection conn = getHibernateSession().connection();
			PreparedStatement pst = null;

			// INSERT ... SELECT matches target columns to the select list by position, not by
			// alias. So the last sum, aliased saldoFinalEncerramento, is stored in
			// saldoFinalAposEncerramento.
			sb.append("insert into W_BalanceteBimestral(");
			sb.append("identificadorunidadegestora,");
			sb.append("competencia,");
			sb.append("codigoConta,");
			sb.append("nomeConta,");
			sb.append("contaCorrente,");
			sb.append("codigoReceitaDespesa,");
			sb.append("codigoContaOriginal,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento");
			sb.append(")");
			// Every row stores the requested (final) competencia, bound to the first placeholder.
			sb.append("select 	a.identificadorunidadegestora,");
			sb.append("	? as competencia,");
			// For accounts whose leading digit (codigoconta / 100000000) is 3, 4 or 9, the row is
			// keyed by the entry's codigocontareceitadespesa instead of the account code; for
			// example, 412345678 / 100000000 = 4.
			sb.append("	case 	when b.codigoconta / 100000000 in (3,4,9)");
			sb.append("		then a.codigocontareceitadespesa");
			sb.append("	else");
			sb.append("		b.codigoconta");
			sb.append("	end as codigoconta,");
			sb.append("	b.nomeconta,");
			
			sb.append("	a.contacorrente,");
			
			sb.append("	a.codigocontareceitadespesa,");
			// codigoContaOriginal keeps the account's own code even when codigoConta was replaced.
			// Passo 5 uses it to find the rows of account 300000000.
			sb.append("	b.codigoconta as codigoContaOriginal,");
			sb.append("	SUM(");
			// Only movements of type 1 make up the opening balance, with debits positive and
			// credits negative.
			sb.append("	case 	when a.identificadortipomovimentocontabil = 1 and a.identificadortipolancamento = 2");
			sb.append("			then a.valorlancamento");
			sb.append("		when a.identificadortipomovimentocontabil = 1 and a.identificadortipolancamento = 1 and a.valorlancamento <> 0");
			sb.append("			then a.valorlancamento * (-1)");
			sb.append("		else 0");
			sb.append("	end) as saldoInicial,");
			
			sb.append("	SUM(");
			sb.append("	case 	when a.identificadortipomovimentocontabil = 2 and a.identificadortipolancamento = 2 and competencia between ? and ?"); // Desde o início do ano até o mês anterior ao atual.
			sb.append("			then a.valorlancamento");
			sb.append("		else 0");
			sb.append("	end) as debitoAteBimestre,");
			
			sb.append("	SUM(");
			// Covers the same range as debitoAteBimestre (competenciaInicial to
			// competenciaAnterior), for credits.
			sb.append("	case 	when a.identificadortipomovimentocontabil = 2 and a.identificadortipolancamento = 1 and competencia between ? and ?");
			sb.append("			then a.valorlancamento");
			sb.append("		else 0");
			sb.append("	end) as creditoAteBimestre,");
			
			sb.append("	SUM(");
			sb.append("	case 	when a.identificadortipomovimentocontabil = 2 and a.identificadortipolancamento = 2 and competencia = ?"); // Débitos do mês atual.
			sb.append("			then a.valorlancamento");
			sb.append("		else 0");
			sb.append("	end) as debitoNoBimestre,");
			
			sb.append("	SUM(");
			sb.append("	case 	when a.identificadortipomovimentocontabil = 2 and a.identificadortipolancamento = 1 and competencia = ?");
			sb.append("			then a.valorlancamento");
			sb.append("		else 0");
			sb.append("	end) as creditoNoBimestre,");
			

			// Takes movement types 1 and 2 over the whole range, so it equals saldoInicial plus
			// the range's debits minus its credits. Example: an opening 500 with debits of 300 and
			// credits of 200 gives 600. The type-3 closing movements counted just below are left
			// out.
			sb.append("	SUM(");
			sb.append("	case 	when a.identificadortipomovimentocontabil < 3 and a.identificadortipolancamento = 2 and competencia between ? and ?");

			

			sb.append("			then a.valorlancamento");
			sb.append("		when a.identificadortipomovimentocontabil < 3 and a.identificadortipolancamento = 1 and competencia between ? and ? and a.valorlancamento <> 0");
			
			sb.append("			then a.valorlancamento * (-1)");
			sb.append("		else 0");
			sb.append("	end) as saldoFinalAntesEncerramento,");
			
			sb.append("	SUM(");
			// Type-3 movements count only as closing debits and credits, and their only range
			// limit is the one in the WHERE clause.
			sb.append("	case 	when a.identificadortipomovimentocontabil = 3 and a.identificadortipolancamento = 2");
			sb.append("			then a.valorlancamento");
			sb.append("		else 0");
			sb.append("	end) as debitoEncerramento,");
			
			sb.append("	SUM(");
			sb.append("	case 	when a.identificadortipomovimentocontabil = 3 and a.identificadortipolancamento = 1");
			sb.append("			then a.valorlancamento");
			sb.append("		else 0");
			sb.append("	end) as creditoEncerramento,");
			
			sb.append("	SUM(");
			// Has no movement-type filter, so it also includes the type-3 movements that
			// saldoFinalAntesEncerramento leaves out. Example: a pre-closing balance of 600 with
			// 600 of closing credits comes to 0.
			sb.append("	case 	when a.identificadortipolancamento = 2 and competencia between ? and ?");
			sb.append("			then a.valorlancamento");
			sb.append("		when a.identificadortipolancamento = 1 and competencia between ? and ? and a.valorlancamento <> 0"); // Débitos menos créditos até o mês analisado.
			sb.append("			then a.valorlancamento * (-1)");
			sb.append("		else 0");
			sb.append("	end) as saldoFinalEncerramento ");

			sb.append("from lancamentocontabilplanounico a ");
			sb.append("	join contacontabilplanounico b ");
			sb.append("	on b.identificador = a.identificadorcontacontabilplanounico ");

			// Only the unit's entries within the year-to-date range are read, and this also bounds
			// the saldoInicial and closing sums, which have no range test of their own.
			sb.append("where a.identificadorunidadegestora = ? ");
			sb.append("and a.competencia between ? and ? ");		
			
			// The grouping repeats the CASE expression, so rows that share an effective code but
			// differ in original account, name, current account or revenue/expense code stay
			// separate.
			sb.append("group by ");
			sb.append("	a.identificadorunidadegestora, ");
			sb.append("	case 	when b.codigoconta / 100000000 in (3,4,9)");
			sb.append("		then a.codigocontareceitadespesa");
			sb.append("	else");
			sb.append("		b.codigoconta ");
			sb.append("	end,");
			sb.append("	b.nomeconta,");

			sb.append("	a.contacorrente,");

			sb.append("	a.codigocontareceitadespesa,");
			sb.append("	b.codigoconta;");


			pst = conn.prepareStatement(sb.toString());
			// Placeholders are bound in textual order: the stored competencia; the "até bimestre"
			// debit and credit ranges (inicial to anterior); the "no bimestre" debit and credit
			// (final); the two pre-closing ranges and the two post-closing ranges (inicial to
			// final); the unit; then the WHERE range. Adding a ? anywhere shifts every later
			// index.
			int cont = 0;
			
			pst.setLong(++cont, competenciaFinal);
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaAnterior);
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaAnterior);

			pst.setLong(++cont, competenciaFinal);
			pst.setLong(++cont, competenciaFinal);
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaFinal);
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaFinal);
			
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaFinal);
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaFinal);
			pst.setInt(++cont, identificadorUnidadeGestora);
			
			pst.setLong(++cont, competenciaInicial);
			pst.setLong(++cont, competenciaFinal);

			// execute() runs the INSERT ... SELECT, and the update count is not read.
			pst.execute();
			pst.close();

		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}		

	}

	/**
	 * PASSO 2.
	 * 
	 * Totaliza as contas que não são de despesa em cada nível superior da conta.
	 * 
	 * @param competencia
	 */
	private void balanceteRazaoPrePasso2(long competencia)
			throws SfingeApplicationException {

		// Rolls the non-expense rows up one level per statement, finding each parent code by
		// zeroing trailing digits. The statements must keep this order because each reads the
		// parents the previous one inserted. Example: 193290201 becomes 193290200 (/100*100), then
		// 193290000 (/10000*10000), 193200000, 193000000, 190000000 and finally 100000000.
		StringBuffer sb = new StringBuffer();
		try {
			Connection conn = getHibernateSession().connection();
			PreparedStatement pst = null;

			// Até centena
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select a.identificadorunidadegestora, ");			
			sb.append("? competencia, ");
			// Parent rows get no nomeconta and no contaCorrente; passo 5 fills in the name later.
			sb.append("	a.codigoconta / 100 * 100 as contasuperior, ");   	    			
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as  creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			// mod > 0 picks the rows that still have digits at this level. The leading-digit test
			// excludes expense codes, which passo 4 totals under names of their own.
			sb.append("where mod(a.codigoconta, 100) > 0 ");
			sb.append("and a.codigoconta / 100000000 <> 3 ");
			// Every row under a parent, current-account rows included, is summed into one row
			// without a current account.
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 100 * 100);");

			pst = conn.prepareStatement(sb.toString());
			// The only placeholder is the competencia stored on the new rows.
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();
			sb = new StringBuffer();

			// Até dezena de milhar
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select 	a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			sb.append("	a.codigoconta / 10000 * 10000 as contasuperior, ");   	    			
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			// Takes rows whose last two digits are zero but that still have a digit in the
			// hundreds or thousands: the level-100 parents just inserted, plus any original code
			// already ending in 00. Example: 212110100 is picked here and becomes 212110000.
			sb.append("where mod(a.codigoconta, 10000) > 0 ");
			sb.append("and mod(a.codigoconta, 100) = 0 ");
			sb.append("and a.codigoconta / 100000000 <> 3 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 10000 * 10000);");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();
			sb = new StringBuffer();

			// Até centena de milhar
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			sb.append("	a.codigoconta / 100000 * 100000 as contasuperior, ");   	    			
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as  creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			// The same pattern one level up: 193290000 has mod 100000 = 90000 and mod 10000 = 0,
			// so it yields 193200000.
			sb.append("where mod(a.codigoconta, 100000) > 0 ");
			sb.append("and mod(a.codigoconta, 10000) = 0 ");
			sb.append("and a.codigoconta / 100000000 <> 3 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 100000 * 100000);");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();
			sb = new StringBuffer();

			// Até milhão
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select 	a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			sb.append("	a.codigoconta / 1000000 * 1000000 as contasuperior, ");   	    			
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as  creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("where mod(a.codigoconta, 1000000) > 0 ");
			sb.append("and mod(a.codigoconta, 100000) = 0 ");
			sb.append("and a.codigoconta / 100000000 <> 3 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 1000000 * 1000000);");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();
			sb = new StringBuffer();

			// Até dezena de milhão
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select 	a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			sb.append("	a.codigoconta / 10000000 * 10000000 as contasuperior, ");   	    			
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as  creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("where mod(a.codigoconta, 10000000) > 0 ");
			sb.append("and mod(a.codigoconta, 1000000) = 0 ");
			sb.append("and a.codigoconta / 100000000 <> 3 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 10000000 * 10000000);");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();
			sb = new StringBuffer();

			// Até centena de milhão
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select 	a.identificadorunidadegestora, ");			
			sb.append("? competencia, ");
			sb.append("	a.codigoconta / 100000000 * 100000000 as contasuperior, ");   	    			
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			// Top level: 190000000 has mod 100000000 = 90000000 and mod 10000000 = 0, so it yields
			// 100000000, the total of every non-expense account beginning with 1.
			sb.append("where mod(a.codigoconta, 100000000) > 0 ");
			sb.append("and mod(a.codigoconta, 10000000) = 0 ");
			sb.append("and a.codigoconta / 100000000 <> 3 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 100000000 * 100000000);");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();

		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * PASSO 3.
	 * 
	 * Totaliza por conta contábil as linhas que possuem conta corrente.
	 */
	private void balanceteRazaoPrePasso3(long competencia)
			throws SfingeApplicationException {

		StringBuffer sb = new StringBuffer();
		try {
			Connection conn = getHibernateSession().connection();
			PreparedStatement pst = null;

			// For each account that has current-account rows, adds one total row with the same
			// code and name and no current account, so the account gets a line of its own next to
			// its detail. Passo 2 inserted no current accounts, so only passo 1 rows are read.
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,nomeconta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			sb.append("	a.codigoconta, ");
						
			sb.append("	a.nomeconta, ");
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			// Both null and the empty string count as "no current account", the same test
			// listarBalanceteRazao uses.
			sb.append("where a.contacorrente is not null and a.contacorrente <> '' ");
			sb.append("group by identificadorunidadegestora, competencia,a.codigoconta, a.nomeconta;");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();

		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}	    			
	}

	/**
	 * PASSO 4.
	 * 
	 * Adiciona as contas da despesa totalizadas por elemento, modalidade de aplicação,
	 * grupo de natureza e categoria econômica, com as descrições vigentes no ano
	 * da competência, e o total da despesa.
	 * 
	 * @param competencia
	 */
	private void balanceteRazaoPrePasso4(long competencia)
			throws SfingeApplicationException {

		StringBuffer sb = new StringBuffer();
		// ano, from obtemAnoCompetencia, is bound to each "between year(dataativacao) and
		// year(datadesativacao)" test, so only descriptions in force that year are joined.
		int ano = obtemAnoCompetencia(competencia);
		
		try {
			Connection conn = getHibernateSession().connection();
			PreparedStatement pst = null;

			// Até elemento

			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,nomeconta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			// Element level: expense rows with non-zero last two digits go to code/100*100 and
			// take the element name from mod(code/100, 100). Example: 331901105 gives 3319011,
			// element 11, parent 331901100. Each later statement reads the rows the previous one
			// inserted, so the order matters here too.
			sb.append("select a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			sb.append("	a.codigoconta / 100 * 100 as contasuperior, ");   	    			
			sb.append("	b.descricaoelementodespesa as nomeconta, ");
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("	join elementodespesa b ");
			sb.append("	on b.codigoelementodespesa = mod((a.codigoconta / 100), 100) ");
			// The join is inner, so rows whose element has no description in force in ano do not
			// reach this level or any total built on it.
			sb.append("	and ? between year(b.dataativacao) and year(b.datadesativacao) ");
			sb.append("where mod(a.codigoconta, 100) > 0 ");
			sb.append("and a.codigoconta / 100000000 = 3 ");
			// Current-account detail rows are left out, since passo 3 already totals them.
			sb.append("and (a.contacorrente is null or a.contacorrente = '') ");
			// The description is grouped on as well, so two descriptions in force for the same
			// element code in one year would give two parent rows.
			sb.append("group by b.descricaoelementodespesa,identificadorunidadegestora, competencia,(a.codigoconta / 100 * 100);");

			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			// Placeholder 1 is the stored competencia and placeholder 2 the year for the validity
			// test.
			pst.setInt(2, ano);
			pst.execute();
			pst.close();

			// Até modalidade

			sb = new StringBuffer();
			sb.append("insert into W_BalanceteBimestral");			
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,nomeconta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");			
			sb.append("select a.identificadorunidadegestora, ");			
			sb.append("? competencia, ");
			// Modality level: expense rows ending in 00 go to code/10000*10000, with modality
			// mod(code/10000, 100). Example: 331901100 gives 33190, modality 90, parent 331900000.
			sb.append("a.codigoconta / 10000 * 10000 as contasuperior, "); 
			sb.append("b.descricaomodalidadeaplicacao as nomeconta, ");
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("	join modalidadeaplicacao b ");
			sb.append("	on b.codigomodalidadeaplicacao = mod((a.codigoconta / 10000), 100) ");
			sb.append("	and ? between year(b.dataativacao) and year(b.datadesativacao) ");
			sb.append("where a.codigoconta / 100000000 = 3 ");
			sb.append("and mod(a.codigoconta, 100) = 0 ");
			sb.append("and (a.contacorrente is null or a.contacorrente = '') ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 10000 * 10000), b.descricaomodalidadeaplicacao;");
			
			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.setInt(2, ano);
			pst.execute();
			pst.close();

			// Até grupo de natureza
			
			sb = new StringBuffer();
			sb.append("insert into W_BalanceteBimestral");	
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,nomeconta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");			
			sb.append("select 	a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			// Nature-group level: rows ending in 0000 go to code/1000000*1000000, with group
			// mod(code/1000000, 10). Example: 331900000 gives 331, group 1, parent 331000000.
			sb.append("	a.codigoconta / 1000000 * 1000000 as contasuperior, ");   	    			
			sb.append("	b.descricaogruponaturezadespesa as nomeconta, ");
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as  creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("	join gruponaturezadespesa b ");
			sb.append("	on b.codigogruponaturezadespesa = mod((a.codigoconta / 1000000), 10) ");
			sb.append("	and ? between year(b.dataativacao) and year(b.datadesativacao) ");
			sb.append("where a.codigoconta / 100000000 = 3 ");
			sb.append("and mod(a.codigoconta, 10000) = 0 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 1000000 * 1000000), b.descricaogruponaturezadespesa;");
			
			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.setInt(2, ano);
			pst.execute();
			pst.close();

			// Até categoria

			sb = new StringBuffer();
			sb.append("insert into W_BalanceteBimestral");	
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,nomeconta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select 	a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			// Category level: rows ending in 000000 go to code/10000000*10000000, with category
			// mod(code/10000000, 10). Example: 331000000 gives 33, category 3, parent 330000000.
			sb.append("	a.codigoconta / 10000000 * 10000000 as contasuperior, ");   	    			
			sb.append("	b.descricaocategoriaeconomicadespesa as nomeconta, ");
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as  creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("	join categoriaeconomicadespesa b ");
			sb.append("	on b.codigocategoriaeconomicadespesa = mod((a.codigoconta / 10000000), 10) ");
			sb.append("	and ? between year(b.dataativacao) and year(b.datadesativacao) ");
			sb.append("where  a.codigoconta / 100000000 = 3 ");
			sb.append("and mod(a.codigoconta, 1000000) = 0 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 10000000 * 10000000), b.descricaocategoriaeconomicadespesa;");
			
			pst = conn.prepareStatement(sb.toString());
			pst.setLong(1, competencia);
			pst.setInt(2, ano);
			pst.execute();
			pst.close();
			
			// Até despesa sintética
			
			
			sb = new StringBuffer();
			sb.append("insert into W_BalanceteBimestral");	
			sb.append(" (identificadorunidadegestora, competencia,codigoConta,nomeconta,");
			sb.append("saldoInicial,");
			sb.append("debitoAteBimestre,");
			sb.append("creditoAteBimestre,");
			sb.append("debitoNoBimestre,");
			sb.append("creditoNoBimestre,");
			sb.append("saldoFinalAntesEncerramento,");
			sb.append("debitoEncerramento,");
			sb.append("creditoEncerramento,");
			sb.append("saldoFinalAposEncerramento) ");
			sb.append("select ");
			sb.append("	a.identificadorunidadegestora, ");			
			sb.append("	? competencia, ");
			// Top expense row: 330000000 becomes 300000000 with the fixed name 'Despesa'. There is
			// no join here, so this level never loses rows to a missing description.
			sb.append("	a.codigoconta / 100000000 * 100000000 as contasuperior, ");   	    			
			sb.append("	'Despesa' as nomeconta, ");
			sb.append("	sum(saldoInicial) as saldoInicial, ");
			sb.append("	sum(debitoAteBimestre) as debitoAteBimestre, ");
			sb.append("	sum(creditoAteBimestre) as creditoAteBimestre, ");
			sb.append("	sum(debitoNoBimestre) as debitoNoBimestre, ");
			sb.append("	sum(creditoNoBimestre) as creditoNoBimestre, ");
			sb.append("	sum(saldoFinalAntesEncerramento) as saldoFinalAntesEncerramento, ");
			sb.append("	sum(debitoEncerramento) as debitoEncerramento, ");
			sb.append("	sum(creditoEncerramento) as creditoEncerramento, ");
			sb.append("	sum(saldoFinalAposEncerramento) as saldoFinalAposEncerramento ");
			sb.append("from W_BalanceteBimestral a ");
			sb.append("where  a.codigoconta / 100000000 = 3 ");
			// Picks the category rows just inserted, which end in seven zeros, plus any expense
			// row already at that level.
			sb.append("and mod(a.codigoconta, 10000000) = 0 ");
			sb.append("group by identificadorunidadegestora, competencia,(a.codigoconta / 100000000 * 100000000);");
			
			pst = conn.prepareStatement(sb.toString());
			// Only the competencia placeholder is bound, since this statement has no validity
			// join.
			pst.setLong(1, competencia);
			pst.execute();
			pst.close();

			} catch (SQLException e) {
				throw new SfingeApplicationException(1303L, e);
			} catch (HibernateException e) {
				throw new SfingeApplicationException(1303L, e);
			} catch (SfingeHibernateException e) {
				throw new SfingeApplicationException(1303L, e);
			}

		}

	/**
	 * PASSO 5.
	 * 
	 * Completa o nome das contas: contas sem nome, detalhamentos do elemento
	 * da despesa e especificações da receita.
	 * 
	 * @throws SfingeApplicationException
	 */
	private void balanceteRazaoPrePasso5()
			throws SfingeApplicationException {

		StringBuffer sb = new StringBuffer();
		try {
			Connection conn = getHibernateSession().connection();
			PreparedStatement pst = null;

			// Nome da conta contábil vigente para as linhas sem nome.
			sb.append("update w_balancetebimestral a set a.nomeconta = "); 
			// Fills the rows still without a name, mainly the passo 2 parents, with the name of
			// the account whose code matches and whose activation years include competencia / 100.
			// A scalar subquery with no match leaves the name null, and one with several matches
			// makes the update fail.
			sb.append("	(select b.nomeconta from contacontabilplanounico b ");
			sb.append("		where a.codigoconta = b.codigoconta and (a.competencia / 100) ");
			sb.append("		between year(b.dataativacao) and year(b.datadesativacao)) ");
			sb.append("where a.nomeconta is null;");
			
			pst = conn.prepareStatement(sb.toString());
			pst.execute();
			pst.close();
			
			// Nome do detalhamento do elemento da despesa.
			sb = new StringBuffer();
			// Rows whose original account is 300000000 get the expense-detail name. The last four
			// digits of codigoreceitadespesa are the element times 100 plus the detail, so a code
			// ending in 1105 matches element 11, detail 05. Only details with
			// identificadortipoesfera 2 are considered.
			sb.append("update w_balancetebimestral c set c.nomeconta = "); 
			sb.append("	(select a.descricaodetalhamentoelementodespesa ");
			sb.append("	from detalhamentoelementodespesa a ");
			sb.append("		join elementodespesa b ");
			sb.append("		on a.identificadorelementodespesa = b.identificador ");
			sb.append("	where a.identificadortipoesfera = 2 ");
			sb.append("	and  (b.codigoelementodespesa *100 + a.codigodetalhamentoelementodespesa) = mod(codigoreceitadespesa,10000)");
			sb.append("	)");
			sb.append("where c.codigocontaORIGINAL = 300000000;");
			
			pst = conn.prepareStatement(sb.toString());
			pst.execute();
			pst.close();
			
			// Nome da especificação da receita.
			sb = new StringBuffer();
			// Codes from 410000000 to 499999999 and from 910000000 to 999999999 get their
			// specification name, looked up by the code without its leading digit (411120200 is
			// matched as 11120200). This overwrites any name set earlier for these rows, passo 2
			// parents included.
			sb.append("update w_balancetebimestral c set c.nomeconta = "); 
			sb.append("	(select a.descricaoespecificacaoreceita ");
			sb.append("	from especificacaoreceitaintegral a ");
			sb.append("	where  a.codigoespecificacaoreceita = mod(c.codigoconta, 100000000)");
			sb.append("	)");
			sb.append("where (c.codigoconta between 410000000 and 499999999) or (c.codigoconta between 910000000 and 999999999);"); 
			pst = conn.prepareStatement(sb.toString());
			pst.execute();
			pst.close();
			
			
		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * PASSO 6.
	 * 
	 * Completa o tipo de saldo (D/C) e remove o sinal negativo dos saldos.
	 */
	private void balanceteRazaoPrePasso6()
			throws SfingeApplicationException {

		StringBuffer sb = new StringBuffer();
		try {
			Connection conn = getHibernateSession().connection();
			PreparedStatement pst = null;

			sb.append("update w_balancetebimestral ");
			// Marks each balance 'D' when it is at least 0.01, 'C' when it is at most -0.01, and
			// an empty string in between, so sub-cent residues show no side. Example: -150.00
			// gives 'C' and 0.004 gives ''. This must run before the next update, which removes
			// the sign it reads.
			sb.append("set tiposaldoinicial = case when saldoinicial >= 0.01 then 'D' ");
			sb.append("		when saldoinicial <= -0.01 then 'C' else '' end, ");
			sb.append("tiposaldofinalantesencerramento = case when saldofinalantesencerramento >= 0.01 then 'D' ");
			sb.append("		when saldofinalantesencerramento <= -0.01 then 'C' else '' end, ");
			sb.append("tiposaldofinalaposencerramento = case when saldofinalaposencerramento >= 0.01 then 'D' ");
			sb.append("		when saldofinalaposencerramento <= -0.01 then 'C' else '' end;");			
			pst = conn.prepareStatement(sb.toString());
			pst.execute();
			pst.close();
			
			// Remove o sinal negativo dos saldos.
			sb = new StringBuffer();
			sb.append("update w_balancetebimestral ");
			// Stores absolute values, so the three balance columns read by listarBalanceteRazao
			// are never negative, and the side is kept only in the tipo columns.
			sb.append("set saldoinicial = case when saldoinicial < 0 then saldoinicial * (-1)");
			sb.append("		else saldoinicial  end,");
			sb.append("saldofinalantesencerramento = case when saldofinalantesencerramento < 0 then saldofinalantesencerramento  * (-1)");
			sb.append("		else saldofinalantesencerramento end,");
			sb.append("saldofinalaposencerramento = case when saldofinalaposencerramento < 0 then saldofinalaposencerramento * (-1)");
			sb.append("		else saldofinalaposencerramento  end;");			
			pst = conn.prepareStatement(sb.toString());
			pst.execute();
			pst.close();

		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}

	/**
	 * Lista o Balancete Razão a partir da tabela temporária preenchida por balanceteRazaoPre.
	 */
	public List listarBalanceteRazao(long competencia,
			int identificadorUnidadeGestora) throws SfingeApplicationException,
			SfingeHibernateException {

		// Reads every row of the temporary table that balanceteRazaoPre filled on this session,
		// and builds one RelatorioBalanceteRazao per row.
		try {

			String codigoConta;
			String nomeConta;
			double saldoInicial;
			String tipoSaldoInicial;
			double debitoAteBimestre;
			double creditoAteBimestre;
			double debitoNoBimestre;
			double creditoNoBimestre;
			double saldoFinalAntesEncerramento;
			String tipoSaldoFinalAntesEncerramento;
			double debitoEncerramento;
			double creditoEncerramento;
			double saldoFinalAposEncerramento;
			String tipoSaldoFinalAposEncerramento;

			List lista = new ArrayList();

			StringBuffer sql = new StringBuffer();

			sql.append("	select ");
			// A current-account row is printed with a null code and with its current account as
			// its name; the account's own line comes from the passo 3 total.
			sql.append("case when (contaCorrente IS not null and contacorrente <> '') then null else codigoConta end as codigocontaImpressao");
			sql.append(",case when (contaCorrente IS not null and contacorrente <> '') then contaCorrente else nomeConta end as nomecontaImpressao");
			sql.append(",saldoInicial");
			sql.append(",tipoSaldoInicial");
			sql.append(",debitoAteBimestre");
			sql.append(",creditoAteBimestre");
			sql.append(",debitoNoBimestre");
			sql.append(",creditoNoBimestre");
			sql.append(",saldoFinalAntesEncerramento");
			sql.append(",tiposaldoFinalAntesEncerramento");
			sql.append(",debitoEncerramento");
			sql.append(",creditoEncerramento");
			sql.append(",saldoFinalAposEncerramento");
			sql.append(",tiposaldoFinalAposEncerramento");
			// The raw code and current account are selected again under aux aliases, so the
			// ordering uses the real values rather than the printed columns, which are null or
			// swapped on detail rows.
			sql.append(",codigoConta as codigocontaaux");
			sql.append(",contaCorrente as contacorrenteaux ");
			sql.append("from W_BalanceteBimestral a ");
			// For the listed account codes, the current-account detail rows are dropped and only
			// their passo 3 total remains.
			sql.append("where not (contaCorrente is not null and contacorrente <> '' ");
			sql.append("and codigoconta in(191110000,191210100,191219900,192110101,192110301,192130101,192190209,193290201,193290202,193290203,199119900,");
			sql.append("212110100,212110200,212120100,212120200,212120301,212130100,212130200,212130300,212160202,212160203,212199900,");
			sql.append("291110000,291210100,291219900,292110000,623310500) ");
			sql.append(")");
			sql.append("order by codigoContaaux, contaCorrenteaux ");


			Connection conn = getHibernateSession().connection();
			PreparedStatement ps = null;
			ResultSet rs = null;

			// There are no placeholders; the statement is prepared and run as is.
			ps = conn.prepareStatement(sql.toString());
			rs = ps.executeQuery();
			while (rs.next()) {
				codigoConta	= rs.getString("codigocontaImpressao");
				nomeConta	= rs.getString("nomecontaImpressao");
				saldoInicial = rs.getDouble("saldoInicial");
				tipoSaldoInicial = rs.getString("tipoSaldoInicial");
				debitoAteBimestre = rs.getDouble("debitoAteBimestre");
				creditoAteBimestre = rs.getDouble("creditoAteBimestre");
				debitoNoBimestre = rs.getDouble("debitoNoBimestre");
				creditoNoBimestre = rs.getDouble("creditoNoBimestre");
				saldoFinalAntesEncerramento = rs.getDouble("saldoFinalAntesEncerramento");
				tipoSaldoFinalAntesEncerramento = rs.getString("tipoSaldoFinalAntesEncerramento");
				debitoEncerramento = rs.getDouble("debitoEncerramento");
				creditoEncerramento = rs.getDouble("creditoEncerramento");
				saldoFinalAposEncerramento = rs.getDouble("saldoFinalAposEncerramento");
				tipoSaldoFinalAposEncerramento = rs.getString("tipoSaldoFinalAposEncerramento");

				// The printed code and name are the CASE-swapped columns, not the stored
				// codigoConta and nomeConta.
				lista.add(new RelatorioBalanceteRazao(codigoConta, nomeConta, saldoInicial, tipoSaldoInicial, debitoAteBimestre, creditoAteBimestre, debitoNoBimestre, creditoNoBimestre, saldoFinalAntesEncerramento, tipoSaldoFinalAntesEncerramento, debitoEncerramento, creditoEncerramento, saldoFinalAposEncerramento, tipoSaldoFinalAposEncerramento));    			
			}
			return lista;

		} catch (SQLException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		} catch (SfingeHibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}

	}


	public List listarBalanceteReceitaArrecadada(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

			List lista = new ArrayList();
			
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receitas Correntes", "1.1.22.123456", "Recursos Extraordinários", 4500100.13, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Receita Tributária", "1.0.55.998877", "Recursos Ordinários", 1600300.27, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Impostos", "0.1.00.000000", "", 1510004.34, "simples"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.2.02.00", "Imposto sobre Propriedade Predial e Territorial Urbana", "1.5.11.110220", "Recursos Extraordinários", 500700.18, "extraordinária"));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.1.1.3.05.01", "Impostos sobre Serviços de Qualquer Natureza", "1.3.33.900100", "Recursos Ordinários", 599199.01, ""));
			lista.add(new RelatorioBalanceteReceitaArrecadada("1.0.0.0.00.00", "Taxa de Fiscalização de Vigilância Sanitária", "0.1.22.911711", "", 21500.87, ""));
			return lista;
		} catch (Exception e) {
            // BIZU: Ponto para adição de log.
            e.printStackTrace();
            // TODO: tratar.
            throw new RuntimeException("(TROCAR POR 'TODO' acima) " + e.getMessage(), e);
  		}
	}


	public List listarBalanceteDespesaPorElemento(long competencia,	int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try {

			List lista = new ArrayList();
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES - "
	                        + "bla bla bla bla bla bla bla bla bla bla bla bla", 2200400100.3, 2007006200.63, 2001002300.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));
			
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));

			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));

			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));
			
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));
			
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));
			
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais xyzt", 1200600.35, 1004006.76, 1004006.76));
			
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS abcdef", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));
			
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.0.00.00", "DESPESAS CORRENTES", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "PESSOAL E ENCARGOS SOCIAIS", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Transferências a Consórcios Públicos", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Vencimentos e Vantagens Fixas (Pessoal Civil)", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.00.00", "OUTRAS DESPESAS CORRENTES", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorElemento("3.1.70.00", "Obrigações Patronais", 1200600.35, 1004006.76, 1004006.76));

            return lista;

    
    } catch (Exception e) {
        // BIZU: Ponto para adição de log.
        e.printStackTrace();
        // TODO: tratar.
        throw new RuntimeException("(TROCAR POR 'TODO' acima) " + e.getMessage(), e);
    }
	}


	public List listarBalanceteDespesaPorFonte(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try {

			List lista = new ArrayList();
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));
			lista.add(new RelatorioBalanceteDespesaPorFonte("0- Recursos Ordinários", 4500100.13, 4401303.94, 4100700.08));
			lista.add(new RelatorioBalanceteDespesaPorFonte("18- Transf. do FUNDEF/FUNDEB - (aplic. remuneração dos prof.", 6700500.23, 6700500.23, 6700500.23));
			lista.add(new RelatorioBalanceteDespesaPorFonte("22- Transferências de Convênios: Educação", 3001005.52, 3001005.52, 2702007.31));
			lista.add(new RelatorioBalanceteDespesaPorFonte("50- Programa de Erradicação do Trabalho Infantil - PETI", 200700.26, 1400500.91, 1400500.91));
			lista.add(new RelatorioBalanceteDespesaPorFonte("58- Salário Educação", 2200400.3, 2007006.63, 2001002.74));
			lista.add(new RelatorioBalanceteDespesaPorFonte("61- Programa Nacional de Apoio ao Transporte Escolar - PNATE", 1200600.35, 1004006.76, 1004006.76));

	        return lista;
	} catch (Exception e) {
        // BIZU: Ponto para adição de log.
        e.printStackTrace();
        // TODO: tratar.
        throw new RuntimeException("(TROCAR POR 'TODO' acima) " + e.getMessage(), e);
  		}		
	}


    public void preCon200aCon204(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException {

    	// Drops any earlier copy of the table and creates an empty one; con200 to con204 then read
    	// it after the populate step below.
    	preCon200aCon204CriaTabelaTemp();
    	
    	long competenciaInicial = obtemPrimeiraCompetenciaAno(competencia);

    	// Fills the table with the unit's sums from the first competencia of the year up to
    	// competencia.
    	preCon200aCon204PopulaTabelaTemp(identificadorUnidadeGestora, competenciaInicial, competencia);
    }


    private void preCon200aCon204CriaTabelaTemp() throws SfingeHibernateException, SfingeBusinessException {

    	StringBuffer sb = new StringBuffer();
    	
    	// Dropping first lets the CREATE succeed when an earlier run on this connection left the
    	// table behind.
    	posCon200aCon204();
    	
    	try {
    		
    		Connection conn = getHibernateSession().connection();
    		PreparedStatement ps = null;
    		
    		// Column order matters: the INSERT in preCon200aCon204PopulaTabelaTemp has no column
    		// list, so its SELECT must produce these twelve values in this order.
    		sb.append("create temp table tmp_ComparativoSaldosControleDFR (");
    		sb.append("identificadorUnidadeGestora int,");
    		sb.append("competenciaAtual int,");
    		sb.append("DFRaUtilizar float,");
    		sb.append("DFRcomprometida float,");
    		sb.append("DFRutilizadaEncerramentoExercicio float,");
    		sb.append("aUtilizarEcomprometida float,");
    		sb.append("controleDFR float,");
    		sb.append("DFRutilizada float,");
    		sb.append("controleDFReUtilizada float,");
    		sb.append("ativoFinanceiro float,");
    		sb.append("passivoFinanceiro float,");
    		sb.append("resultadoFinanceiro float");
    		sb.append(")");
    		
			ps = conn.prepareStatement(sb.toString());
			ps.execute();
    		
    	} catch (HibernateException e) {
    		e.printStackTrace();
            throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
    		e.printStackTrace();
            throw new SfingeBusinessException(1303L, e);
    	}
    	
    }
    
    
    private void preCon200aCon204PopulaTabelaTemp(int identificadorUnidadeGestora, long competenciaInicial, long competencia) throws SfingeBusinessException {

    	StringBuffer sb = new StringBuffer();
    	
    	try {

   		    Connection conn = getHibernateSession().connection();
    		PreparedStatement ps = null;

    		// Uses the same sums and the same join restriction as
    		// listarComparativoSaldosControleDisponibilidade, plus DFRaUtilizar, DFRcomprometida
    		// and DFRutilizadaEncerramentoExercicio. Of the DFR columns, only
    		// DFRutilizadaEncerramentoExercicio has no movement-type filter, so it includes the
    		// type-3 closing entries that DFRutilizada leaves out.
    		sb.append("insert into tmp_ComparativoSaldosControleDFR ");
    		sb.append("select mc.identificadorunidadegestora, ");
    		sb.append("? as competenciaAtual, ");
			sb.append("sum(");
			sb.append("case when cc.CODIGOCONTA in (193290201) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (193290201) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as DFRaUtilizar, ");
			sb.append("sum(");
			sb.append("case when cc.CODIGOCONTA in (193290202) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (193290202) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as DFRcomprometida, ");
			sb.append("sum(");
			sb.append("case when cc.CODIGOCONTA in (193290203) AND mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (193290203) AND mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as DFRutilizadaEncerramentoExercicio, ");
			sb.append("sum(");
			sb.append("case when cc.CODIGOCONTA in (193290201, 193290202) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (193290201, 193290202) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as aUtilizarEcomprometida, ");
			sb.append("sum(");
			// controleDFR counts credits as positive, the opposite of the 1932902xx columns.
			sb.append("case when cc.CODIGOCONTA in (293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as controleDFR, ");
			sb.append("sum(");
			sb.append("case when cc.CODIGOCONTA in (193290203) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (193290203) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as DFRutilizada, ");
			sb.append("sum(");
			sb.append("case when cc.CODIGOCONTA in (193290203, 293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA in (193290203, 293290000) AND mc.identificadorTipoMovimentoContabil < 3 and mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as controleDFReUtilizada, ");
			sb.append("sum(");			
			sb.append("case when cc.CODIGOCONTA between 110000000 and 129999999 AND mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA between 110000000 and 129999999 AND mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as ativoFinanceiro, ");
			sb.append("sum(");			
			sb.append("case when cc.CODIGOCONTA between 210000000 and 221999999 AND mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when cc.CODIGOCONTA between 210000000 and 221999999 AND mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");
			sb.append("end) as passivoFinanceiro, ");
			sb.append("sum(");			
			sb.append("case when (cc.CODIGOCONTA between 110000000 and 129999999 or ");
			sb.append("cc.CODIGOCONTA between 210000000 and 221999999) AND mc.identificadortipolancamento = 2 ");
			sb.append("then mc.valorlancamento ");
			sb.append("when (cc.CODIGOCONTA between 110000000 and 129999999 or ");
			sb.append("cc.CODIGOCONTA between 210000000 and 221999999) AND mc.identificadortipolancamento = 1 ");
			sb.append("then mc.valorlancamento * (-1) ");
			sb.append("else 0 ");		
			sb.append("end) as resultadoFinanceiro ");
			sb.append("from lancamentoContabilplanounico mc ");
			sb.append("join ContaContabilPlanoUnico cc ");
			sb.append("on cc.IDENTIFICADOR = mc.IdentificadorCONTACONTABILPLANOUNICO ");
			sb.append("and ");
			sb.append("( ");
			sb.append(" cc.CODIGOCONTA between 193290201 and 193290203 ");
			sb.append(" or cc.CODIGOCONTA = 293290000 ");
			sb.append(" or ( ");
			sb.append("  cc.IDENTIFICADORSISTEMACONTAS = 2 ");
			sb.append("  and ( ");
			sb.append("   cc.CODIGOCONTA between 111000000 and 111999999 or ");
			sb.append("   cc.CODIGOCONTA between 112000000 and 112999999 or ");
			sb.append("   cc.CODIGOCONTA between 114000000 and 114999999 or ");
			sb.append("   cc.CODIGOCONTA between 115000000 and 115999999 or ");
			sb.append("   cc.CODIGOCONTA between 120000000 and 129999999 or ");
			sb.append("   cc.CODIGOCONTA between 210000000 and 221999999 ");
			sb.append("  ) ");
			sb.append(" ) ");
			sb.append(") ");
			// Apart from the competencia range, the unit is the only filter, so grouping yields a
			// single row. When the unit has no qualifying entries there is no row at all, and
			// con200 to con204 then return empty lists.
			sb.append("where mc.identificadorunidadegestora = ? ");
			sb.append("and mc.competencia between ? and ? ");
			sb.append("group by mc.identificadorunidadegestora;");
    		
			ps = conn.prepareStatement(sb.toString());
			// Placeholders: the stored competencia, the unit, the first competencia of the year,
			// then the requested competencia.
			ps.setLong(1, competencia);
			
			ps.setInt(2, identificadorUnidadeGestora);
			ps.setLong(3, competenciaInicial);
			ps.setLong(4, competencia);
			
			ps.execute();
    		
    	} catch (SfingeHibernateException e) {
    		e.printStackTrace();
            throw new SfingeBusinessException(1303L, e);    		
    	} catch (HibernateException e) {
    		e.printStackTrace();
            throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
    		e.printStackTrace();
            throw new SfingeBusinessException(1303L, e);    		
    	}
		
    }
	
    
    /**
     * Drops the DFR temporary table. Failures, such as a missing table, are ignored, so the same
     * call can clear leftovers before creation and remove the table once a caller is done with it.
     */
    public void posCon200aCon204() throws SfingeHibernateException, SfingeBusinessException {

    	Connection conn = null;
    	Statement st = null;
    	
    	try {
    		conn = getHibernateSession().connection();
    		st = conn.createStatement();
    		st.execute("drop table tmp_ComparativoSaldosControleDFR;");
    	} catch (HibernateException e) {
    		// Não existe a tabela!
    	} catch (SQLException e) {
    		// Não existe a tabela!
    	}
    }
    

	/**
	 * Compares DFRaUtilizar with resultadoFinanceiro in the table that preCon200aCon204 filled.
	 * Returns one double[2] {DFRaUtilizar, resultadoFinanceiro} for each row that differs by at
	 * least 0.01 either way, so an empty list means they agree. Must run after preCon200aCon204 on
	 * the same session; otherwise the table is missing and the SQL error arrives as
	 * SfingeBusinessException 1303.
	 */
	public List con200(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException {

		StringBuffer sql = new StringBuffer();
		List retorno = new ArrayList();
    	Statement st = null;
    	ResultSet rs = null;
    	double[] registro;
    	


    	try {

    		Connection conn = getHibernateSession().connection();
    		    		
    		sql.append("select a.DFRaUtilizar, a.resultadoFinanceiro ");
    		sql.append("from tmp_ComparativoSaldosControleDFR a ");
    		// The two one-sided tests together make an absolute difference: 100.00 against 99.98
    		// is kept, 100.00 against 99.995 is not.
    		sql.append("where a.DFRaUtilizar - a.resultadoFinanceiro >= 0.01 ");
    		sql.append("or a.resultadoFinanceiro - a.DFRaUtilizar >= 0.01");

    		st = conn.createStatement();
    		rs = st.executeQuery(sql.toString());
    		
    		while(rs.next()) {
    			registro = new double[2];
    			registro[0] = rs.getDouble(1);
    			registro[1] = rs.getDouble(2);
    			retorno.add(registro);
    		}

    	} catch(HibernateException e) {
			throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
			throw new SfingeBusinessException(1303L, e);
		} finally {
    		fecha(rs, st);
    	}
    	
    	return retorno;
	}

	
	/**
	 * Performs the same check as con200 for DFRcomprometida (debits positive) against
	 * passivoFinanceiro (credits positive), returning {DFRcomprometida, passivoFinanceiro} pairs.
	 */
	public List con201(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException {

		StringBuffer sql = new StringBuffer();
		List retorno = new ArrayList();
    	Statement st = null;
    	ResultSet rs = null;
    	double[] registro;

    	try {

    		Connection conn = getHibernateSession().connection();
    		    		
    		sql.append("select a.DFRcomprometida , a.passivoFinanceiro ");
    		sql.append("from tmp_ComparativoSaldosControleDFR a ");
    		sql.append("where a.DFRcomprometida - a.passivoFinanceiro >= 0.01 ");
    		sql.append("or a.passivoFinanceiro - a.DFRcomprometida >= 0.01");

    		st = conn.createStatement();
    		rs = st.executeQuery(sql.toString());
    		
    		while(rs.next()) {
    			registro = new double[2];
    			registro[0] = rs.getDouble(1);
    			registro[1] = rs.getDouble(2);
    			retorno.add(registro);
    		}

    	} catch(HibernateException e) {
			throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
			throw new SfingeBusinessException(1303L, e);
		} finally {
    		fecha(rs, st);
    	}
    	
    	return retorno;
	}
	
	
	/**
	 * Performs the same check for aUtilizarEcomprometida against ativoFinanceiro, returning
	 * {aUtilizarEcomprometida, ativoFinanceiro} pairs.
	 */
	public List con202(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException {

		StringBuffer sql = new StringBuffer();
		List retorno = new ArrayList();
    	Statement st = null;
    	ResultSet rs = null;
    	double[] registro;

    	try {

    		Connection conn = getHibernateSession().connection();
    		    		
    		// aUtilizarEcomprometida is unqualified but still refers to the temporary table's
    		// column, since that is the only table in the FROM.
    		sql.append("select aUtilizarEcomprometida, a.ativoFinanceiro ");
    		sql.append("from tmp_ComparativoSaldosControleDFR a ");
    		sql.append("where aUtilizarEcomprometida - a.ativoFinanceiro >= 0.01 ");
    		sql.append("or a.ativoFinanceiro - aUtilizarEcomprometida >= 0.01");

    		st = conn.createStatement();
    		rs = st.executeQuery(sql.toString());
    		
    		while(rs.next()) {
    			registro = new double[2];
    			registro[0] = rs.getDouble(1);
    			registro[1] = rs.getDouble(2);
    			retorno.add(registro);
    		}

    	} catch(HibernateException e) {
			throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
			throw new SfingeBusinessException(1303L, e);
		} finally {
    		fecha(rs, st);
    	}
    	
    	return retorno;
	}
	
	
	/**
	 * Performs the same check for controleDFReUtilizada against ativoFinanceiro, returning
	 * {controleDFReUtilizada, ativoFinanceiro} pairs.
	 */
	public List con203(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException {

		StringBuffer sql = new StringBuffer();
		List retorno = new ArrayList();
    	Statement st = null;
    	ResultSet rs = null;
    	double[] registro;

    	try {

    		Connection conn = getHibernateSession().connection();
    		    		
    		sql.append("select controleDFReUtilizada, a.ativoFinanceiro ");
    		sql.append("from tmp_ComparativoSaldosControleDFR a ");
    		sql.append("where controleDFReUtilizada - a.ativoFinanceiro >= 0.01 ");
    		sql.append("or a.ativoFinanceiro - controleDFReUtilizada >= 0.01");

    		st = conn.createStatement();
    		rs = st.executeQuery(sql.toString());
    		
    		while(rs.next()) {
    			registro = new double[2];
    			registro[0] = rs.getDouble(1);
    			registro[1] = rs.getDouble(2);
    			retorno.add(registro);
    		}

    	} catch(HibernateException e) {
			throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
			throw new SfingeBusinessException(1303L, e);
		} finally {
    		fecha(rs, st);
    	}
    	
    	return retorno;
	}
	
	
	/**
	 * Returns one-element arrays holding DFRutilizadaEncerramentoExercicio for each row where that
	 * value is not zero to the cent.
	 */
	public List con204(int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeBusinessException {

		StringBuffer sql = new StringBuffer();
		List retorno = new ArrayList();
    	Statement st = null;
    	ResultSet rs = null;
    	double[] registro;

    	try {

    		Connection conn = getHibernateSession().connection();
    		    		
    		sql.append("select a.DFRutilizadaEncerramentoExercicio ");
    		sql.append("from tmp_ComparativoSaldosControleDFR a ");
    		// The value times 100, cast to bigint, must be non-zero, so 0.004 (0.4) drops out
    		// while 0.25 (25) stays.
    		sql.append("where cast(a.DFRutilizadaEncerramentoExercicio * 100 as bigint) <> 0");

    		st = conn.createStatement();
    		rs = st.executeQuery(sql.toString());
    		
    		while(rs.next()) {
    			registro = new double[1];
    			registro[0] = rs.getDouble(1);
    			retorno.add(registro);
    		}

    	} catch(HibernateException e) {
			throw new SfingeBusinessException(1303L, e);
    	} catch (SQLException e) {
			throw new SfingeBusinessException(1303L, e);
		} finally {
    		fecha(rs, st);
    	}
    	
    	return retorno;
	}
  
	/**
	 * Checks that each account's opening balance in competenciaAtual matches its balance at the
	 * end of the previous year, where anoAnterior is competenciaAtual / 100 minus 1. Accounts
	 * whose two sums differ by more than 0.01 are returned as Object[3]: code (Integer),
	 * saldoFinalEncerramento (Double), saldoInicial (Double).
	 */
	public List verificaSaldoFinalComAbertura(int competenciaAtual, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		List list = new ArrayList() ;
		int anoAnterior = (competenciaAtual/100) - 1;
		StringBuffer sb = new StringBuffer();
		// The third column is saldoInicial itself under the alias diferenca; no difference is
		// computed in the select.
		sb.append("select CODIGOCONTA,saldoFinalEncerramento,saldoInicial as diferenca from ");
		sb.append("(SELECT cc.CODIGOCONTA, ");
		sb.append("SUM( ");
		// COMPETENCIA/100 is the year part, so every entry of anoAnterior counts, closing
		// movements included, with debits positive and credits negative.
		sb.append("case 	when a.identificadortipolancamento = 2 and COMPETENCIA/100 = " + anoAnterior );
		sb.append("			then a.valorlancamento ");
		sb.append("		when a.identificadortipolancamento = 1 and a.valorlancamento <> 0 and COMPETENCIA/100 = " + anoAnterior );
		sb.append("			then a.valorlancamento * (-1) ");
		sb.append("		else 0 ");
		sb.append("	end) as saldoFinalEncerramento, ");
		sb.append("	SUM( ");
		// The opening balance uses only the type-1 movements of exactly competenciaAtual.
		sb.append("case 	when a.identificadortipomovimentocontabil = 1 and a.identificadortipolancamento = 2 and COMPETENCIA = " + competenciaAtual );
		sb.append("		then a.valorlancamento ");
		sb.append("	when a.identificadortipomovimentocontabil = 1 and a.identificadortipolancamento = 1 and a.valorlancamento <> 0 and COMPETENCIA = " + competenciaAtual );
		sb.append("		then a.valorlancamento * (-1) ");
		sb.append("	else 0 ");
		sb.append("end) as saldoInicial ");
		sb.append("FROM LANCAMENTOCONTABILPLANOUNICO a ");
		sb.append("join CONTACONTABILPLANOUNICO cc on a.IDENTIFICADORCONTACONTABILPLANOUNICO = cc.IDENTIFICADOR ");
		// The WHERE clause filters only on the unit, so all of the unit's entries are scanned and
		// the tests inside the CASEs decide which ones count. The four listed account codes are
		// left out of the comparison.
		sb.append("where a.IDENTIFICADORUNIDADEGESTORA = " + identificadorUnidadeGestora + " and cc.CODIGOCONTA not in (522330703, 522330704, 622330703, 622330704) ");
		sb.append("group by cc.CODIGOCONTA) as t1 ");
		// The threshold is one cent in either direction, applied through abs.
		sb.append("where abs(saldoInicial - saldoFinalEncerramento) > 0.01 ");
			try {
				Connection conn = getHibernateSession().connection();

				Statement stmt = null;
				ResultSet rs = null;
				Object [] objec = null;
				try {
					stmt = conn.createStatement();
					rs = stmt.executeQuery(sb.toString());
					while (rs.next()) {
						objec = new Object[3];
						// Column 1 is the account code, read as an int; columns 2 and 3 are the
						// two balances.
						objec[0] = new Integer(rs.getInt(1));
						objec[1] = new Double(rs.getDouble(2));
						objec[2] = new Double(rs.getDouble(3));
				        list.add(objec);
					}
				} finally {
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
					if (rs != null) {
						rs.close();
						rs = null;
					}
				}
			} catch (Exception e) {
				throw new SfingeApplicationException(1303L, e);
			}
		return list;
	}
}
