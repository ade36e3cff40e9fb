/*
 * Data access for participant certificates, working on the Hibernate session that
 * SfingeBusinessDAO provides for the given session ID. Reads use native SQL mapped to the entity
 * through the certidao alias, or Criteria queries. Deletes pass a query string to the session,
 * which removes every object that query returns. Every statement filters on
 * identificadorUnidadeGestora, so one unit's operations never touch another's rows. Nothing here
 * commits, rolls back or closes the session; the BO owns the transaction, and each operation wraps
 * HibernateException in SfingeApplicationException with its own code.
 */
package br.gov.sc.tce.esfinge.model.application.atoJuridico.certidaoParticipanteLicitacao;

import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.CertidaoParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ParticipanteLicitacao;
import br.gov.sc.tce.esfinge.common.application.atoJuridico.beans.ProcessoLicitatorio;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.expression.Expression;

@SuppressWarnings({"rawtypes","unchecked"})
public class CertidaoParticipanteLicitacaoDAO extends SfingeBusinessDAO {
    public CertidaoParticipanteLicitacaoDAO(String sfingeSessionID) throws SfingeApplicationException, SfingeHibernateException {
        super(sfingeSessionID);
    }

    public List getListCertidaoParticipanteLicitacao(long idParticipante, boolean isCommit,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        List lstCertidao = null;
        StringBuffer sql = new StringBuffer();

        try {
            // In the native SQL, {certidao.*} expands to the entity's mapped columns under the
            // alias given to createSQLQuery, which lets Hibernate build
            // CertidaoParticipanteLicitacao objects from the rows.
            sql.append("SELECT {certidao.*} FROM CertidaoParticipanteLicitacao {certidao} ");
            sql.append("WHERE IdentificadorParticipanteLicitacao = " + idParticipante);
            sql.append(" and identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            // The alias "certidao" must match the name in braces in the SQL text, or Hibernate
            // cannot map the selected columns to the entity.
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "certidao", CertidaoParticipanteLicitacao.class);  
            lstCertidao =sqlQuery.list();

            return lstCertidao;
        }
        catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }
    
    // All certificates of the unit; a unit with none gives an empty list, not null.
    public List getListCertidaoParticipanteLicitacao(int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        List lstCertidao = null;
        StringBuffer sql = new StringBuffer();

        try {
            sql.append("SELECT {certidao.*} FROM CertidaoParticipanteLicitacao {certidao}");
            sql.append(" where identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "certidao", CertidaoParticipanteLicitacao.class);  
            lstCertidao =sqlQuery.list();

            return lstCertidao;
        }
        catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }

    public CertidaoParticipanteLicitacao incluirCertidaoParticipanteLicitacao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // salvar receives the unit identifier along with the entity. The same instance is
            // returned, and a failure carries code 1304.
            super.salvar(certidaoParticipanteLicitacao,identificadorUnidadeGestora);
            return certidaoParticipanteLicitacao;
        }
        catch (HibernateException e){
            throw new SfingeApplicationException(1304L, e);
        }
    }

    public CertidaoParticipanteLicitacao alterarCertidaoParticipanteLicitacao(CertidaoParticipanteLicitacao certidaoParticipanteLicitacao, int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try {
            // Update counterpart of inclusion, with failure code 1310.
            super.update(certidaoParticipanteLicitacao,identificadorUnidadeGestora);
            return certidaoParticipanteLicitacao;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1310L, e);
        }
    }

    public void excluirCertidaoParticipanteLicitacao(long idCertidaoParticipanteLicitacao,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        try{
            StringBuffer sql = new StringBuffer();
            sql.append("select certidaoParticipanteLicitacao from CertidaoParticipanteLicitacao certidaoParticipanteLicitacao ");
            sql.append("where certidaoParticipanteLicitacao.id = "+idCertidaoParticipanteLicitacao);
            sql.append(" and certidaoParticipanteLicitacao.identificadorUnidadeGestora = "+identificadorUnidadeGestora);
            // The session loads every entity matching both the id and the unit and deletes each
            // one, so an id that belongs to another unit deletes nothing.
            super.getHibernateSession().delete(sql.toString());
        }catch(HibernateException e){
            throw new SfingeApplicationException(1309L,e);
        }
    }

    /**
    * Metodo que ira excluir todas os Certidao da participação da Licitação passada.
    * @param identificador : id da entidade ParticipanteLicitacao.
    **/ 
    public void excluirPorParticipanteLicitacao(long identificador,int identificadorUnidadeGestora) throws SfingeHibernateException,SfingeApplicationException{
       try {
           String sql ="select certidaoParticipanteLicitacao from CertidaoParticipanteLicitacao certidaoParticipanteLicitacao " +
                       "where IdentificadorParticipanteLicitacao = "+identificador+" and identificadorUnidadeGestora = "+identificadorUnidadeGestora;  
           // Removes every certificate of one participant within the unit. If none match, nothing
           // is deleted and no error is raised.
           getHibernateSession().delete(sql);
       }
       catch (HibernateException e) {
           throw new SfingeApplicationException(1309L,e);
       }
    }
    
    public List verificaExistenciaCertidaoParticipanteLicitacao(ParticipanteLicitacao participanteLicitacao,int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException {
        List lista = new ArrayList();
        StringBuffer sql = new StringBuffer();

        try {
            sql.append("SELECT {certidao.*} FROM CertidaoParticipanteLicitacao certidao ");
            sql.append("WHERE certidao.competencia = " + competencia);
            sql.append(" and certidao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            // The participant's id comes from getIdentificador. The list created above is replaced
            // by the query result.
            sql.append(" and certidao.identificadorParticipanteLicitacao = " + participanteLicitacao.getIdentificador());
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "certidao", CertidaoParticipanteLicitacao.class);  
            lista =sqlQuery.list();

            return lista;
        }
        catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }
    
    public List getListCertidaoParticipanteLicitacaoPorCompetencia(long competencia,int identificadorUnidadeGestora) throws SfingeHibernateException, SfingeApplicationException {
        List lstCertidao = null;
        StringBuffer sql = new StringBuffer();

        try {
            // Same filter without the participant, with competência taken as a long.
            sql.append("SELECT {certidao.*} FROM CertidaoParticipanteLicitacao certidao ");
            sql.append("WHERE certidao.competencia = " + competencia);
            sql.append(" and certidao.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "certidao", CertidaoParticipanteLicitacao.class);  
            lstCertidao =sqlQuery.list();

            return lstCertidao;
        }
        catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }
    
    public CertidaoParticipanteLicitacao getChaveUnica(long idTipoCertidao, long idParticipanteLicitacao, String numeroCertidao,int identificadorUnidadeGestora)throws  SfingeApplicationException, SfingeHibernateException {
        try {
            CertidaoParticipanteLicitacao certidaoParticipanteLicitacao = null;
            // Criteria lookup on number, type id, participant id and unit. uniqueResult gives null
            // when nothing matches. A HibernateException, such as one raised when more than one
            // row matches, is wrapped as 1303.
            certidaoParticipanteLicitacao =(CertidaoParticipanteLicitacao) super.getHibernateSession()
                .createCriteria(CertidaoParticipanteLicitacao.class)
                .add(Expression.eq("numeroCertidao", numeroCertidao))
                .add(Expression.eq("tipoCertidao.id", new Long(idTipoCertidao)))
                .add(Expression.eq("participanteLicitacao.id", new Long(idParticipanteLicitacao)))
                .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
                .uniqueResult();
           return certidaoParticipanteLicitacao;
        }
        catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    public List verificaExistenciaCertidaoProcessoLicitatorio(ProcessoLicitatorio processoLicitatorio,int identificadorUnidadeGestora, int competencia) throws SfingeHibernateException, SfingeApplicationException {
        List lista = new ArrayList();
        StringBuffer sql = new StringBuffer();

        try {
            // The nested criteria walk from certificate to participanteLicitacao to
            // processoLicitatorio as inner joins. The id restriction therefore applies to the
            // process, while competência and unit apply to the certificate.
            lista = super.getHibernateSession().createCriteria(CertidaoParticipanteLicitacao.class)
            .add(Expression.eq("competencia", new Long(competencia)))
            .add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)))
            .createCriteria("participanteLicitacao")
            .createCriteria("processoLicitatorio")
            .add(Expression.eq("id",new Long(processoLicitatorio.getIdentificador())))
            .list();
            
            return lista;
        }
        catch (HibernateException e){
            throw new SfingeApplicationException(1303L,e);
        }
    }
    
}
