/*
 * Provides Hibernate data access for Proventos, restricting every query and write to a unidade
 * gestora identifier supplied by the caller. Lookups use either Criteria with equality
 * restrictions or native SQL mapped to Proventos through the proventos alias. Read failures are
 * rethrown as SfingeApplicationException code 1303. The write methods let HibernateException
 * propagate, so the calling BO decides on commit, rollback and error translation.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class ProventosDAO extends SfingeBusinessDAO
{
  public ProventosDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
  { super(sessionID); }
  /**
   * Applies Criteria equality on the associated atoPessoal id and on the unidade gestora. When
   * nothing matches, list() returns an empty list.
   */
  public List getListaProventos(long idAtoPessoal, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      return super.getHibernateSession().createCriteria(Proventos.class)
                                        .add(Expression.eq("atoPessoal.id",new Long(idAtoPessoal)))
                                        .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
                                        .list();
    }
    catch(HibernateException e)
    { throw new SfingeApplicationException(1303L,e); }
  }

  public Proventos getProventosPorId(long identificador, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      StringBuffer sql = new StringBuffer();
      // createSQLQuery expands {proventos.*} into the columns of the entity bound to the alias
      // proventos. The numeric arguments are appended directly into the SQL text.
      sql.append(new StringBuilder("SELECT {proventos.*} ").append("FROM Proventos proventos ").append("WHERE identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
      sql.append(new StringBuilder(" and identificadorAtoPessoal = ").append(identificador).toString());
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"proventos",Proventos.class);
      // setMaxResults(1) makes uniqueResult return the first row instead of failing when several
      // rows match; it returns null when no row matches.
      sqlQuery.setMaxResults(1);
      return (Proventos)sqlQuery.uniqueResult();
    }
    catch(HibernateException e)
    { throw new SfingeApplicationException(1303L,e); }
  }

  public Proventos incluiProventos(Proventos proventos, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
  { 
    // salvar is inherited and receives the unidade gestora. HibernateException is not caught here,
    // so the BO can roll back and classify it.
    salvar(proventos, identificadorUnidadeGestora);
    return proventos; 
  }

  public Proventos alteraProventos(Proventos proventos, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
  { 
    // The inherited update receives the unidade gestora in the same way, and exceptions are again
    // left to the BO.
    super.update(proventos, identificadorUnidadeGestora);
    return proventos; 
  }

  public Proventos excluiProventos(Proventos proventos, int identificadorUnidadeGestora) throws HibernateException, SfingeHibernateException
  {
    // Deletes every object matched by the HQL query
    StringBuffer sql = new StringBuffer();
    // Filtering by both unidade gestora and id means only rows with this bean's id inside this
    // unit are removed. A row with the same id under another unit is left alone.
    sql.append(new StringBuilder("SELECT b FROM  Proventos b WHERE identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
    sql.append(new StringBuilder(" AND identificador = ").append(proventos.getId()).toString());
    getHibernateSession().delete(sql.toString());
    return proventos;
  }

  public List getListaProventosPorCompetencia(long competencia,long idAtoPessoal, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      StringBuffer sql = new StringBuffer();
      // The {proventos} placeholder in the FROM clause is replaced by the table alias, so the
      // proventos.column references that follow resolve. Together, the three filters narrow the
      // rows to one competencia, one unit and one ato pessoal.
      sql.append(new StringBuilder("SELECT {proventos.*} ").append("FROM Proventos {proventos} WHERE proventos.competencia = ").append(competencia).toString());
      sql.append(new StringBuilder(" and proventos.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());
      sql.append(new StringBuilder(" and proventos.identificadoratopessoal = ").append(idAtoPessoal).toString());

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"proventos",Proventos.class);
      return sqlQuery.list();
    }
    catch(HibernateException e)
    { throw new SfingeApplicationException(1303L,e); }
  }

  public List getListaProventosPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      StringBuffer sql = new StringBuffer();          
      // Runs the same query without the ato pessoal filter. The leading space in the WHERE
      // fragment keeps it from running into the alias.
      sql.append("SELECT {proventos.*} ").append("FROM Proventos {proventos} ");
      sql.append(new StringBuilder(" WHERE proventos.competencia = ").append(competencia).toString());
      sql.append(new StringBuilder(" and proventos.identificadorUnidadeGestora = ").append(identificadorUnidadeGestora).toString());

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(),"proventos",Proventos.class);
      return sqlQuery.list();
    }
    catch(HibernateException e)
    { throw new SfingeApplicationException(1303L,e); }
  }

  public Proventos getChaveUnica(int sequencialProventoDesconto,long idTipoProventos,long idAtoPessoal,int anoMesReferencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
  {
    try
    {
      Proventos proventos = null;

      // All five fields must match. uniqueResult throws a HibernateException when more than one
      // row matches, which surfaces as code 1303, and returns null when no row matches.
      proventos = (Proventos)super.getHibernateSession().createCriteria(Proventos.class)
                                                        .add(Expression.eq("anoMesReferencia",new Integer(anoMesReferencia)))
                                                        .add(Expression.eq("atoPessoal.id",new Long(idAtoPessoal)))
                                                        .add(Expression.eq("tipoProventosDesconto.id",new Long(idTipoProventos)))
                                                        .add(Expression.eq("sequencialProventoDesconto",new Integer(sequencialProventoDesconto)))
                                                        .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora))).uniqueResult();
      return proventos;
    }
    catch(HibernateException e)
    { throw new SfingeApplicationException(1303L, e); }
  }

  public List getListaProventosPorMesDtInicioVigenciaAto(Date dataInicioVigenciaCargo, int idUnidadeGestora, int competencia) throws SfingeApplicationException
  {
    try
    {
      List returnList = new ArrayList();
      // The MMyyyy format turns a date into a month-year integer. For example, any day in month 03
      // of year 2010 gives the text 032010 and the int 32010. Two dates therefore compare equal
      // exactly when their month and year match, whatever the day.
      SimpleDateFormat sdf = new SimpleDateFormat("MMyyyy");
      int dtInicioVigencia = Integer.parseInt(sdf.format(dataInicioVigenciaCargo));
      int dtProvento = 0;

      // The database narrows the rows by unit and competencia, and createAlias joins atoPessoal.
      // The month-year comparison then happens in the loop below.
      List lstProventos = super.getHibernateSession().createCriteria(Proventos.class)
                                                  .add(Expression.eq("identificadorUnidadeGestora", new Integer(idUnidadeGestora)))
                                                  .add(Expression.eq("competencia", new Integer(competencia)))
                                                  .createAlias("atoPessoal", "atoPessoal").list();

      // Keeps only the entries whose act starts in the same month and year
      for (Iterator iter = lstProventos.iterator(); iter.hasNext();)
      {
        Proventos provento = (Proventos)iter.next();
        dtProvento = Integer.parseInt(sdf.format(provento.getAtoPessoal().getDataInicioVigenciaCargo()));

        if(dtInicioVigencia == dtProvento)
          returnList.add(provento);
      }
      return returnList;
    }
    catch(Exception e)
    { throw new SfingeApplicationException(1303L, e); }
  }
}
