/*
 * Hibernate 2 data access for AtualizacaoCargo rows, bound to the session id given at
 * construction. Every read and delete adds an identificadorUnidadeGestora filter from its
 * parameter, so rows of other units are never returned or removed. Most reads build native SQL in
 * which Hibernate expands {alias.*} into the entity's columns under the alias passed to
 * createSQLQuery, so that alias must be the one named in the braces. The unique-key lookup uses a
 * Criteria query instead. Each method turns HibernateException into SfingeApplicationException
 * with a code per operation (1303 reads, 1304 insert, 1310 update, 1309 delete), and none of them
 * closes the session.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

/**
 * Session access and the salvar and update calls are inherited from SfingeBusinessDAO.
 */
public class AtualizacaoCargoDAO extends SfingeBusinessDAO
{
    public AtualizacaoCargoDAO(String sessionID) throws SfingeApplicationException, SfingeHibernateException
    {
        super(sessionID);
    }

    /**
     * retorna os registros da lista de atualização do cargo
     * @param idAtualizacaoCargo identificador do cargo que deve ser retornado
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista da atualização do cargo
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstAtualizacaoCargo(long idAtualizacaoCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {atualizacaoCargo.*} FROM AtualizacaoCargo {atualizacaoCargo} ");
            // Matches identificadorCargo, so the value is compared with the cargo column; ids are
            // concatenated as numbers, e.g. 7 and unit 12 give "identificadorCargo = 7 and
            // atualizacaoCargo.identificadorUnidadeGestora = 12".
            sql.append("WHERE atualizacaoCargo.identificadorCargo = " + idAtualizacaoCargo);
            sql.append(" and atualizacaoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // Hibernate replaces the braced placeholders with the mapped columns and table and
            // maps each row to an AtualizacaoCargo; no match gives an empty list.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atualizacaoCargo", AtualizacaoCargo.class);
            return sqlQuery.list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * retorna os registros da lista de atualização do cargo.
     * @param idAtualizacaoCargo identificador da atualização de cargo que deve ser retornada.
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return lista de atualização de cargo.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getAtualizacaoCargo(long idAtualizacaoCargo, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {atualizacaoCargo.*} FROM AtualizacaoCargo {atualizacaoCargo} ");
            // Matches the record's own identificador rather than the cargo column used in
            // getLstAtualizacaoCargo.
            sql.append("WHERE atualizacaoCargo.identificador = " + idAtualizacaoCargo);
            sql.append(" and atualizacaoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atualizacaoCargo", AtualizacaoCargo.class);
            return sqlQuery.list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * retorna os registros da lista de atualização do cargo por cargo.
     * @param idCargo identificador do cargo que deve ser retornado.
     * @param idTipoAtualizacao identificador do tipo de atualização que deve ser retornado.
     * @param isCommit não utilizado
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return lista de atualização de cargo por cargo.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getAtualizacaoCargoPorCargo(long idCargo, long idTipoAtualizacao, boolean isCommit, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // isCommit is never read by this method.
            StringBuffer sql = new StringBuffer();

            sql.append("SELECT {atualizacaoCargo.*} FROM AtualizacaoCargo {atualizacaoCargo} ");
            sql.append("WHERE atualizacaoCargo.identificadorCargo = " + idCargo);
            sql.append(" and atualizacaoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // The type filter is opened in parentheses so the optional OR stays inside it and
            // cannot bypass the cargo and unit conditions; type 3 is always included.
            sql.append(" AND (identificadorTipoAtualizacao = 3");

            // Only type 1 widens the filter: 1 gives "(identificadorTipoAtualizacao = 3 OR
            // identificadorTipoAtualizacao = 2)", while any other value, even 2, gives
            // "(identificadorTipoAtualizacao = 3)".
            if (idTipoAtualizacao == 1)
            {
                sql.append(" OR identificadorTipoAtualizacao = 2");
            }

            sql.append(")");

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atualizacaoCargo", AtualizacaoCargo.class);

            return sqlQuery.list();

        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * Inclui uma atualização do cargo no banco de dados.
     * @param atualizacaoCargo
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return atualização do cargo incluída
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AtualizacaoCargo incluirAtualizacaoCargo(AtualizacaoCargo atualizacaoCargo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {

            // Saved through the inherited salvar with the unit id; the same bean reference is
            // returned.
            super.salvar(atualizacaoCargo, identificadorUnidadeGestora);
            return atualizacaoCargo;
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1304, e);
        }
    }

    /**
     * Altera a atualização do cargo no banco de dados
     * @param atualizacaoCargo
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return atualização do cargo alterada
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AtualizacaoCargo alterarAtualizacaoCargo(AtualizacaoCargo atualizacaoCargo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            // Same pattern through the inherited update, with failures reported as 1310.
            super.update(atualizacaoCargo, identificadorUnidadeGestora);
            return atualizacaoCargo;
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1310, e);
        }
    }

    /**
     * Exclui a atualização do cargo no banco de dados
     * @param idAtualizacaoCargo identificador da atualização de cargo
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public void excluirAtualizacaoCargo(long idAtualizacaoCargo, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            // This string is an HQL query over the mapped class, not native SQL; Hibernate 2's
            // Session.delete(String) loads every object it selects and deletes each, so no match
            // deletes nothing.
            sql.append("SELECT atualizacaoCargo FROM AtualizacaoCargo atualizacaoCargo ");
            sql.append("WHERE atualizacaoCargo.id = " + idAtualizacaoCargo);
            sql.append(" and atualizacaoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            super.getHibernateSession().delete(sql.toString());
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1309, e);
        }
    }
    
    /**
     * exclui a atualização de cargo atraves do código do texto juridico
     * @param identificador identificador do texto juridico que será utilzado na exclusão
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @throws SfingeHibernateException
     * @throws SfingeApplicationException
     */
    public void excluiAtualizacaoCargoPorTextoJuridico(long identificador, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            // Deletes every record of the unit tied to the given legal text, possibly several,
            // with the same select-then-delete behaviour as above.
            String sql = "select atualizacaoCargo from AtualizacaoCargo atualizacaoCargo where IdentificadorTextoJuridico = " + identificador + " and identificadorUnidadeGestora = " + identificadorUnidadeGestora;
            getHibernateSession().delete(sql);
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1309, e);
        }
    }

    /**
     * retorna uma lista com a atualização do cargo dada uma unidade gestora
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista de atualização do cargo
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListAtualizacaoCargo(int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        // This empty list is replaced by the query result; it is never returned on its own,
        // because a failure throws instead.
        List list = new ArrayList();
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {atualizacaoCargo.*} FROM AtualizacaoCargo atualizacaoCargo ");
            sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // The BO's January check only tests whether this list is empty.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atualizacaoCargo", AtualizacaoCargo.class);
            list = sqlQuery.list();
            return list;
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * retorna uma lista com a atualização do cargo da competencia e a unidade gestora
     * @param competencia  competencia deve ser considerada
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista de atualização do cargo
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListAtualizacaoCargoPorCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        List list = new ArrayList();
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {atualizacaoCargo.*} FROM AtualizacaoCargo atualizacaoCargo ");
            // Filters by the value stored in the competencia column; it gives the same rows as
            // getLstAtualizacaoCargoCompetencia below, which only uses a different alias.
            sql.append("WHERE competencia = " + competencia);
            sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atualizacaoCargo", AtualizacaoCargo.class);
            list = sqlQuery.list();
            return list;
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * retorno o registro da atualização de cargo através do texto jurídico
     * @param idTextoJuridico identificador que deve ser retornado.
     * @param identificadorUnidadeGestora identificador da unidade gestora
     * @return lista da atualização de cargo por meio do texto jurídico
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getListaAtualizacaoCargoPorTextoJuridico(long idTextoJuridico, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT {atualizacaoCargo.*} FROM AtualizacaoCargo {atualizacaoCargo} ");
            // Returns every record of the unit linked to the given legal text.
            sql.append(" WHERE atualizacaoCargo.identificadorTextoJuridico = " + idTextoJuridico);
            sql.append(" and atualizacaoCargo.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "atualizacaoCargo", AtualizacaoCargo.class);
            return sqlQuery.list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }

    /**
     * retorna o registro da atualização de cargo que possui as mesmas valores das chaves únicas.
     * @param tipoAtualizacao identificador do tipo de atualização procurado.
     * @param cargo identificador do cargo procurado.
     * @param textoJuridico identificador do texto jurídico procurado.
     * @param identificadorUnidadeGestora identificador da unidade gestora.
     * @return AtualizacaoCargo registro da atualizacão de cargo que possui as mesmas valores das chaves
     * únicas.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AtualizacaoCargo getChaveUnica(long tipoAtualizacao, long cargo, long textoJuridico, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            AtualizacaoCargo atualizacaoCargo = null;

            // The four conditions are ANDed on mapped property paths such as cargo.id rather than
            // on column names; uniqueResult gives null for no match and fails for more than one,
            // which then surfaces as 1303.
            atualizacaoCargo = (AtualizacaoCargo) super.getHibernateSession().createCriteria(AtualizacaoCargo.class).add(Expression.eq("cargo.id", new Long(cargo))).add(Expression.eq("tipoAtualizacao.id", new Long(tipoAtualizacao))).add(Expression.eq("textoJuridico.id", new Long(textoJuridico))).add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora))).uniqueResult();

            return atualizacaoCargo;
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }
    
    /**
     * retorna uma lista com a atualização do cargo pela competencia e a Unidade Gestora
     * @param competencia
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstAtualizacaoCargoCompetencia(long competencia, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException
    {
        try
        {
            StringBuffer sql = new StringBuffer();
            // Uses the short alias "a", which is also the alias passed to createSQLQuery below.
            sql.append("SELECT {a.*} FROM AtualizacaoCargo a ");  
            sql.append(" WHERE   a.competencia = " + competencia);  
            sql.append(" AND     a.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
             
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "a", AtualizacaoCargo.class);
            // Called by the BO method of the same name, which closes the session afterwards.
            return sqlQuery.list();
        }
        catch (HibernateException e)
        {
            throw new SfingeApplicationException(1303, e);
        }
    }    

}
