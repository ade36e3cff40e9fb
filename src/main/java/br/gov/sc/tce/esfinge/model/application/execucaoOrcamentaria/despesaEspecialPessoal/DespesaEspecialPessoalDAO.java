/*
 * Reads and writes DespesaEspecialPessoal rows through the Hibernate session obtained from
 * SfingeBusinessDAO, and every query filters on the unidade gestora code so each unit sees only
 * its own rows. Listings use native SQL with brace placeholders that Hibernate expands to the
 * entity's mapped columns, deletion uses an entity query string passed to Session.delete, and the
 * unique-key lookup uses a Criteria. Hibernate failures become SfingeApplicationException with an
 * operation code (1303 for reads, 1304 insert, 1310 update, 1309 delete), except in
 * getDespesaEspecialPessoalPorEmpenho, which lets them propagate. No method here commits; the BO
 * decides that.
 */
package br.gov.sc.tce.esfinge.model.application.execucaoOrcamentaria.despesaEspecialPessoal;

import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.DespesaEspecialPessoal;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Empenho;
import br.gov.sc.tce.esfinge.common.application.execucaoOrcamentaria.beans.Precatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.List;

import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

public class DespesaEspecialPessoalDAO extends SfingeBusinessDAO {

  public DespesaEspecialPessoalDAO(String sessionID)throws SfingeApplicationException, SfingeHibernateException {
    super(sessionID);
  }
  
  public List getListaDespesaEspecialPessoal(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

    try {
      StringBuffer sql = new StringBuffer();

      // {despesaEspecialPessoal.*} is expanded by Hibernate to every mapped column of the alias
      // declared in createSQLQuery.
      sql.append("SELECT {despesaEspecialPessoal.*} FROM DespesaEspecialPessoal despesaEspecialPessoal");      
      sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      // The alias string must match the name inside the braces, or Hibernate cannot map the result
      // columns onto DespesaEspecialPessoal.
      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "despesaEspecialPessoal", DespesaEspecialPessoal.class);

      return sqlQuery.list();
    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1303, hibernateException);
    }
  }

  /**
   * Inclui uma DespesaEspecialPessoal
   * 
   * @param despesaEspecialPessoal (bean)
   */
  public DespesaEspecialPessoal incluirDespesaEspecialPessoal(DespesaEspecialPessoal despesaEspecialPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {


    // salvar receives the unit code along with the bean, and any Hibernate error becomes 1304.
    try {
      // Salva utilizando o DAO
      super.salvar(despesaEspecialPessoal, identificadorUnidadeGestora);

    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1304, hibernateException);
    }

    // Returns the same instance that was passed in.
    return despesaEspecialPessoal;

  }
  
  /**
   * Altera uma DespesaEspecialPessoal
   * 
   * @param despesaEspecialPessoal (bean)
   * @return DespesaEspecialPessoal
   */
  public DespesaEspecialPessoal alterarDespesaEspecialPessoal(DespesaEspecialPessoal despesaEspecialPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException,
      SfingeApplicationException {
    try {
      // Like salvar, update receives the unit code, and failures become 1310.
      super.update(despesaEspecialPessoal, identificadorUnidadeGestora);
    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1310, hibernateException);
    }

    return despesaEspecialPessoal;
  }
  
  /**
   * Exclui uma DespesaEspecialPessoal, recebendo os parametros idDespesaEspecialPessoal, identificadorUnidadeGestora para exclusão
   * 
   * @param idDespesaEspecialPessoal, identificadorUnidadeGestora
   */

  public void excluirDespesaEspecialPessoal(long idDespesaEspecialPessoal, int identificadorUnidadeGestora) throws SfingeHibernateException,
      SfingeApplicationException {
    try {
      /* Monta o SQL para a exlusão */
      StringBuffer sql = new StringBuffer();
      // This string is an entity query over mapped property names, not table SQL, because
      // Session.delete(String) loads every object that the query matches and deletes each one;
      // when nothing matches, nothing is removed and no error is raised.
      sql.append("SELECT despesaEspecialPessoal FROM DespesaEspecialPessoal despesaEspecialPessoal ");
      sql.append("WHERE despesaEspecialPessoal.id = " + idDespesaEspecialPessoal);
      sql.append(" AND  despesaEspecialPessoal.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

      super.getHibernateSession().delete(sql.toString());

    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1309, hibernateException);
    }

  }      

  /**
   * Unlike the other reads, this declares the raw HibernateException, so the caller must handle
   * it; empenho must be non-null.
   */
  public List getDespesaEspecialPessoalPorEmpenho(Empenho empenho, int identificadorUnidadeGestora) throws net.sf.hibernate.HibernateException, SfingeHibernateException {

    /* Monta SQL para o create query. */
    StringBuffer sql = new StringBuffer();

    sql.append("select {de.*} ");
    // The alias is written in braces, as Hibernate native SQL allows, and matches the "de" alias
    // given to createSQLQuery.
    sql.append("from DespesaEspecialPessoal {de} ");
    // Filters on the identificadorEmpenho column using the Empenho's id.
    sql.append("where de.identificadorEmpenho = " + empenho.getId());
    sql.append(" and  de.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

    Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "de", DespesaEspecialPessoal.class);

    return sqlQuery.list();
  }
  
  public List getDespesaEspecialPessoalPorPrecatorio(Precatorio precatorio, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

    try {
      StringBuffer sql = new StringBuffer();

      sql.append("SELECT {despesaEspecialPessoal.*} FROM DespesaEspecialPessoal despesaEspecialPessoal");      
      sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
      // Filters on the identificadorPrecatorio column using the Precatorio's id; precatorio must
      // be non-null.
      sql.append(" AND identificadorPrecatorio = " + precatorio.getId());
      
      System.out.println("sql1 = " + sql);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "despesaEspecialPessoal", DespesaEspecialPessoal.class);

      return sqlQuery.list();
    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1303, hibernateException);
    }
  }
    
  /**
   * Carrega o bean despesa por competencia
   * 
   * @param competencia, identificadoUnidadeGestora
   * @return List
   */

  public List getListDespesaEspecialPessoalPorCompetencia(long competencia, int identificadoUnidadeGestora) throws SfingeApplicationException,
      SfingeHibernateException {
    try {
      /* Monta SQL para o create query. */
      StringBuffer sql = new StringBuffer();

      sql.append("SELECT {despesaEspecialPessoal.*} FROM DespesaEspecialPessoal despesaEspecialPessoal ");
      // competencia is compared as a plain number against the competencia column.
      sql.append("Where despesaEspecialPessoal.competencia = " + competencia);
      sql.append(" and  despesaEspecialPessoal.identificadorUnidadeGestora = " + identificadoUnidadeGestora);

      Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "despesaEspecialPessoal", DespesaEspecialPessoal.class);

      return sqlQuery.list();
    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1303, hibernateException);
    }

  }
    
  
  /**
   * Verifica se existe uma DespesaEspecialPessoal pela seguinte chave unica: empenho
   * @param idEmpenho, identificadorUnidadeGestora
   * @return VO - DespesaEspecialPessoal
   */
  public DespesaEspecialPessoal getChaveUnica(long idEmpenho, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
    try {
      DespesaEspecialPessoal despesaEspecialPessoal = null;

      // The Criteria reaches the empenho association's id through the property path "empenho.id".
      // uniqueResult returns null when no row matches and raises a HibernateException, wrapped
      // here as 1303, when more than one row matches.
      despesaEspecialPessoal = (DespesaEspecialPessoal) super.getHibernateSession().createCriteria(DespesaEspecialPessoal.class).add(
          Expression.eq("empenho.id", new Long(idEmpenho))).add(
              Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

      return despesaEspecialPessoal;
    } catch (net.sf.hibernate.HibernateException hibernateException) {
      throw new SfingeApplicationException(1303, hibernateException);
    }
  }
}
