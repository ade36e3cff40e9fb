/*
 * Reads MovimentoContabil records for one unidade gestora through the Hibernate session supplied
 * by AbstractDAO. It uses three query styles: Criteria objects with equality, in and ordering
 * clauses; native SQL built by concatenation and mapped back to MovimentoContabil through the
 * alias movimentocontabil; and one HQL query run with iterate. Nearly every method filters on
 * identificadorUnidadeGestora, so results stay scoped to a single unit. Every HibernateException
 * is rethrown as SfingeApplicationException with code 1303, so callers see one error code for any
 * query failure.
 */
package br.gov.sc.tce.esfinge.model.application.registrosContabeis.movimentoContabil;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.ContaContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.MovimentoContabil;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.Tipomovimentocontabil;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.UnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.model.application.hibernateDefault.AbstractDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Conjunction;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;
import net.sf.hibernate.metadata.ClassMetadata;

public class MovimentoContabilDAO extends AbstractDAO {

	/**
	 * The sessionId goes to AbstractDAO, and every query below obtains its session from that
	 * superclass through getHibernateSession.
	 */
	public MovimentoContabilDAO(String sessionId) throws SfingeHibernateException {

		super(sessionId);
	}

	public void findByPk(MovimentoContabil movimentocontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

            Criteria crt = this.getHibernateSession().createCriteria(MovimentoContabil.class);

            // Both the record identifier and the unit must match, so an identifier that belongs to
            // another unit finds no row.
            crt.add(Expression.eq("identificador", new Integer(movimentocontabil.getIdentificador())));

            crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));

            // uniqueResult gives null when nothing matches and throws HibernateException when more
            // than one row matches, which surfaces here as code 1303.
            MovimentoContabil encontrado = (MovimentoContabil) crt.uniqueResult();
            if (encontrado != null) {
                ClassMetadata meta = getHibernateSession().getSessionFactory().getClassMetadata(MovimentoContabil.class);
                meta.setPropertyValues(movimentocontabil, meta.getPropertyValues(encontrado));
            }
		} catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

	@SuppressWarnings("unchecked")
	public List getListMovimentoContabil(ContaContabil contacontabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {

            Criteria crt = this.getHibernateSession().createCriteria(MovimentoContabil.class);


            // The association contacontabil is compared by entity, so the ContaContabil passed in
            // must carry the identifier of a persisted account. The unit filter keeps that
            // account's movements from other units out.
            crt.add(Expression.eq("contacontabil", contacontabil));

            crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));

            List contaContabil = crt.list();

            return contaContabil;
		} catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    /**
     * Ordering columns apply in array order as primary, secondary and later keys. An empty array
     * leaves row order to the database, and a null array throws NullPointerException at
     * order.length, outside the HibernateException catch.
     */
    @SuppressWarnings("unchecked")
	public List getListMovimentoContabil(int identificadorUnidadeGestora, int competencia, String[] order, int direction) throws SfingeApplicationException, SfingeHibernateException {

		try {

            Criteria crt = this.getHibernateSession().createCriteria(MovimentoContabil.class);

            crt.add(Expression.eq("identificadorUnidadeGestora", new Integer(identificadorUnidadeGestora)));
            crt.add(Expression.eq("competencia", new Integer(competencia)));

            // Only direction 1 sorts ascending; any other value, such as 0 or -1, sorts every
            // column descending.
            if (direction == 1) {
                for (int i = 0; i < order.length; i++) {
                    crt.addOrder(Order.asc(order[i]));
                }
            }
            else {
                for (int i = 0; i < order.length; i++) {
                    crt.addOrder(Order.desc(order[i]));
                }
            }

            List contaContabil = crt.list();

            return contaContabil;
		} catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }


	
    /**
     * Returns movements of one unit and one movement type whose competencia is in the given list.
     * They are kept only when that unit's type code differs from tipoUnidade.
     */
    public List listarPorTipoUg(List competencias,
            Tipomovimentocontabil tipoMov, int tipoUnidade, int unidadeGestora)
            throws SfingeApplicationException, SfingeHibernateException {
        List list = new ArrayList();

        try {
            Session session = super.getHibernateSession() ;

            Criteria criteria=session.createCriteria(MovimentoContabil.class); 
            Conjunction and = Expression.conjunction();
            and.add(Expression.eq("identificadorUnidadeGestora", new Integer(
                            unidadeGestora)));
            and.add(Expression.eq("tipomovimentocontabil", tipoMov));
            and.add(Expression.in("competencia", competencias));

            criteria.add(and);
            List mov= (List)criteria.list();
            // Loads every UnidadeGestora whose tipoUnidade.codigoTipoUnidade is not tipoUnidade.
            // The nested createCriteria joins the tipoUnidade association so the restriction
            // applies to its column.
            List unidades= super.getHibernateSession().createCriteria(UnidadeGestora.class).createCriteria("tipoUnidade").add(Expression.not(Expression.eq("codigoTipoUnidade", new Integer(
                    tipoUnidade)))).list();

            // keeps only the movements whose unit is not of the given unit type
            Iterator it= mov.iterator();
            // Each movement is compared by unit id with every loaded unit. The query already fixed
            // identificadorUnidadeGestora, so the result is either all fetched movements or none.
            // Example: with unit 7 of type 2, tipoUnidade 3 keeps everything and tipoUnidade 2
            // returns an empty list.
            while(it.hasNext()){
                MovimentoContabil movi=(MovimentoContabil)it.next();
                Iterator itU= unidades.iterator();
                while(itU.hasNext()){
                    UnidadeGestora unid=(UnidadeGestora)itU.next();
                    if (unid.getId() ==movi.getIdentificadorUnidadeGestora()){
                        list.add(movi);
                    }
                }
            }

        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        } 
        // When nothing matches, an empty list is returned, never null.
        return list;
    }

	@SuppressWarnings("unchecked")
	public List getMovimentoContabil(int identificadorUnidadeGestora, int competencia) throws SfingeApplicationException, SfingeHibernateException {

        try {
            List list = new ArrayList();
            StringBuffer sql =  new StringBuffer();

            // The {movimentocontabil.*} placeholder expands to the mapped columns of the alias
            // given to createSQLQuery, so each row is built as a MovimentoContabil entity.
            sql.append("SELECT {movimentocontabil.*} FROM MovimentoContabil movimentocontabil");
            sql.append(" WHERE identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            sql.append(" AND competencia = " + competencia);
            // Sorting by identificadortipomovimentocontabil returns movements grouped by movement
            // type.
            sql.append(" ORDER BY identificadortipomovimentocontabil");

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "movimentocontabil", MovimentoContabil.class);
            
            list = sqlQuery.list();
            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

    @SuppressWarnings("unchecked")
	public List getMovimentoContabilPorAnoMes(int anoMes, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            List list = new ArrayList();

            StringBuffer sql =  new StringBuffer();
            sql.append("SELECT {movimentocontabil.*} FROM MovimentoContabil movimentocontabil");
            // This filters on anomes rather than competencia. With no ORDER BY, row order is left
            // to the database.
            sql.append(" WHERE anomes = " + anoMes);
            sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);
            
            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "movimentocontabil", MovimentoContabil.class);
            list = sqlQuery.list();

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
	
    @SuppressWarnings("unchecked")
	public List getMovimentoContabilPorAnoMesTipoMovimento(int anoMes, int idTipoMovimento, long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            List list = new ArrayList();

            StringBuffer sql =  new StringBuffer();
            sql.append("SELECT {movimentocontabil.*} FROM MovimentoContabil movimentocontabil");
            sql.append(" WHERE anomes = " + anoMes);
            sql.append(" AND   identificadorTipoMovimentoContabil = " + idTipoMovimento);
            sql.append(" AND   competencia = " + competencia);
            sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

            Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "movimentocontabil", MovimentoContabil.class);
            list = sqlQuery.list();

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
	@SuppressWarnings("unchecked")
    public List getListMovimentoContabilPorTipoMovimento(int idTipoMovimento, int anoMes, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			List list = new ArrayList();

			StringBuffer sql =  new StringBuffer();
			sql.append("SELECT {movimentocontabil.*} FROM MovimentoContabil movimentocontabil");
			sql.append(" WHERE identificadorTipoMovimentoContabil = " + idTipoMovimento);
			sql.append(" AND   anoMes = " + anoMes );
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "movimentocontabil", MovimentoContabil.class);
			list = sqlQuery.list();

			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	@SuppressWarnings("unchecked")
    public List getListMovimentoContabil(long competencia, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			List list = new ArrayList();

			StringBuffer sql =  new StringBuffer();
			sql.append("SELECT {movimentocontabil.*} FROM MovimentoContabil movimentocontabil");
			sql.append(" WHERE movimentocontabil.competencia = " + competencia);
			sql.append(" AND   identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "movimentocontabil", MovimentoContabil.class);
			list = sqlQuery.list();

			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	@SuppressWarnings("unchecked")
	public List getListMovimentoContabil(HashMap parameters, String[] orderColumns, int[] orderDirections) throws SfingeApplicationException, SfingeHibernateException {

		try {
            List list = new ArrayList();

            Criteria crt = this.getHibernateSession().createCriteria(MovimentoContabil.class);

            Iterator it = parameters.keySet().iterator();
            while (it.hasNext()) {
            	String column = (String) it.next();
            	Object value = parameters.get(column);
                // A key equal to sql in any case adds its value as a raw SQL restriction; the
                // value must then be a String.
                if (column.equalsIgnoreCase("sql")) {
                	crt.add(Expression.sql((String)value));
                }
                else if (column.toLowerCase().startsWith("not ")) {
                	crt.add(Expression.not(Expression.eq(column.substring(4), value)));
            	} else {
                	crt.add(Expression.eq(column, value));
            	}
			}

            // Sorting is applied only when both arrays are non-null. orderDirections must be at
            // least as long as orderColumns, or the loop throws ArrayIndexOutOfBoundsException. A
            // direction of 1 sorts ascending and any other value sorts descending.
            if (orderColumns != null && orderDirections != null) {
            	for (int i = 0; i < orderColumns.length; i++) {
					if (orderDirections[i] == 1) {
	                	crt.addOrder(Order.asc(orderColumns[i]));
					} else {
	                	crt.addOrder(Order.desc(orderColumns[i]));
					}
				}
            }

            list = crt.list();

            return list;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
	}

    @SuppressWarnings("unchecked")
    public List getListMovimentoContabil(long competencia, int identificadorUnidadeGestora, HashMap parameters, String[] orderColumns, int orderDirection) throws SfingeApplicationException, SfingeHibernateException {

        try {
            List list = new ArrayList();

            Criteria crt = this.getHibernateSession().createCriteria(MovimentoContabil.class);

            // competencia and the unit are passed as Long here, while the other Criteria methods
            // use Integer.
            crt.add(Expression.eq("competencia", new Long(competencia)));

            crt.add(Expression.eq("identificadorUnidadeGestora", new Long(identificadorUnidadeGestora)));

            // A null parameters map or null orderColumns throws NullPointerException, which is not
            // converted to code 1303.
            Iterator it = parameters.keySet().iterator();
            while (it.hasNext()) {
                String column = (String) it.next();
                Object value = parameters.get(column);
                crt.add(Expression.eq(column, value));
            }

            if (orderDirection == 1){
                for (int i=0; i < orderColumns.length; i++) {
                    crt.addOrder(Order.asc(orderColumns[i]));
                }
            } else {
                for (int i=0; i < orderColumns.length; i++) {
                    crt.addOrder(Order.desc(orderColumns[i]));
                }
            }

            list = crt.list();
            return list;
        }  catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }

	@SuppressWarnings("unchecked")
	public List getLstMovimentoContabilRelatorio(long idContaContabil, long tipoMovimento1, long tipoMovimento2, long numCompetenciaAtual, long competenciaAnterior, int tipoSelect, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
		
		try {
			List list = new ArrayList();

			StringBuffer sql = new StringBuffer();
			// This is HQL rather than native SQL. The path
			// movimentocontabil.contacontabil.identificador navigates the association instead of
			// naming a table column.
			sql.append("SELECT movimentocontabil");
			sql.append(" FROM  MovimentoContabil movimentocontabil");
			sql.append(" WHERE movimentocontabil.contacontabil.identificador = " + idContaContabil);
			sql.append(" AND   movimentocontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);
			
			// tipoSelect adds filters on movement type and competencia; tipoMovimento2 is read
			// only in case 4. Any other value adds no type or competencia filter at all.
			switch(tipoSelect)
			{
				case 0:
					sql.append(" AND   movimentocontabil.tipomovimentocontabil.codigotipomovimentocontabil = " + tipoMovimento1);					
					break;
					
				case 1:
					sql.append(" AND   movimentocontabil.tipomovimentocontabil.codigotipomovimentocontabil = " + tipoMovimento1);					
					// LEFT compares the first four characters. With numCompetenciaAtual 202005, a
					// competencia of 202001 matches and 201912 does not.
					sql.append(" AND   LEFT(movimentocontabil.competencia, 4) = LEFT(" + numCompetenciaAtual + ", 4)");
					break;					

				case 2:
					sql.append(" AND   movimentocontabil.tipomovimentocontabil.codigotipomovimentocontabil = " + tipoMovimento1);					
					sql.append(" AND   LEFT(movimentocontabil.competencia, 4) = LEFT(" + numCompetenciaAtual + ", 4)");
					// Case 2 further limits the same four-character prefix to competencias up to
					// and including competenciaAnterior.
					sql.append(" AND   movimentocontabil.competencia <= " + competenciaAnterior);
					break;

				case 3:
					sql.append(" AND   movimentocontabil.tipomovimentocontabil.codigotipomovimentocontabil = " + tipoMovimento1);					
					sql.append(" AND   movimentocontabil.competencia = " + numCompetenciaAtual);
					break;	
					
				case 4:
					// Case 4 accepts either type code.
					sql.append(" AND   movimentocontabil.tipomovimentocontabil.codigotipomovimentocontabil in (" + tipoMovimento1 + ", " + tipoMovimento2 + ")");
					sql.append(" AND   LEFT(movimentocontabil.competencia, 4) = LEFT(" + numCompetenciaAtual + ", 4)");
					break;					
			}
			
			// In Hibernate 2, iterate first selects identifiers and loads each entity as next is
			// called. The loop copies them into a list so callers get an ordinary List.
			Iterator sqlQuery = super.getHibernateSession().iterate(sql.toString());
			while (sqlQuery.hasNext()) {
				list.add(sqlQuery.next());
			}
			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

	@SuppressWarnings("unchecked")
    public List getMovimentoContabilporContaContabil(int idContaContabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {

		try {
			List list = new ArrayList();

			StringBuffer sql =  new StringBuffer();
			sql.append("SELECT {movimentocontabil.*}");
			sql.append(" FROM  MovimentoContabil movimentocontabil");
			// This filters on the raw column identificadorcontacontabil, not through the
			// contacontabil association.
			sql.append(" WHERE movimentocontabil.identificadorcontacontabil = " + idContaContabil);
			sql.append(" AND   movimentocontabil.identificadorUnidadeGestora = " + identificadorUnidadeGestora);

			Query sqlQuery = super.getHibernateSession().createSQLQuery(sql.toString(), "movimentocontabil", MovimentoContabil.class);
			list = sqlQuery.list();

			return list;
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}

    /**
     * The four values are treated as a key matching at most one row. The result is null when none
     * matches, and several matches raise HibernateException, which becomes code 1303.
     */
    public MovimentoContabil getChaveUnica(int anoMes, int identificadorContaContabil, int identificadorTipoMovimentoContabil, int identificadorUnidadeGestora) throws SfingeApplicationException, SfingeHibernateException {
        try {
            MovimentoContabil movimentocontabil = null;
            movimentocontabil = (MovimentoContabil) super.getHibernateSession()
            .createCriteria(MovimentoContabil.class)
            .add(Expression
                            .eq(
                                    "anomes",
                                    new Integer(anoMes)))
            .add(Expression.eq("contacontabil.id",new Integer(identificadorContaContabil)))
            .add(Expression.eq("tipomovimentocontabil.id",new Integer(identificadorTipoMovimentoContabil)))
            .add(Expression.eq("identificadorUnidadeGestora",new Integer(identificadorUnidadeGestora)))
            .uniqueResult();
            
            return  movimentocontabil;
            
        } catch (HibernateException e){
                throw new SfingeApplicationException(1303L, e);
        }
    }
    
    @SuppressWarnings("unchecked")
	public List listaMovimentoContabilBySequencial(int competencia, int identificadorUnidadeGestora, long identificadorTipoMovimentoContabil, Object[] sequenciais)
    throws SfingeApplicationException, SfingeHibernateException {
        List lista = null ;
        try {
            List list = new ArrayList();

            lista = getHibernateSession()
            .createCriteria(MovimentoContabil.class)
            .add(
                    Expression
                            .eq(
                                    "identificadorUnidadeGestora",
                                    new Integer(identificadorUnidadeGestora))
            )
            .add(Expression.eq("tipomovimentocontabil.id", new Integer(""+identificadorTipoMovimentoContabil) ))
            .add(Expression.eq("competencia",new Integer(competencia)))
            .createCriteria("contacontabil")
            .createCriteria("elencocontapadrao")
            .add(Expression.in("numerosequencial",sequenciais))
            .list();
            
           return lista;
        } catch (Exception e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
    
    @SuppressWarnings("unchecked")
	public List listaMovimentoContabilByAnoMes(Object[] anoMes, int identificadorUnidadeGestora, long identificadorTipoMovimentoContabil, Object[] sequenciais)
    throws SfingeApplicationException, SfingeHibernateException {
        List lista = null ;
        try {
            List list = new ArrayList();

            lista = getHibernateSession()
            .createCriteria(MovimentoContabil.class)
            .add(
                    Expression
                            .eq(
                                    "identificadorUnidadeGestora",
                                    new Integer(identificadorUnidadeGestora))
            )
            .add(Expression.eq("tipomovimentocontabil.id", new Integer(identificadorTipoMovimentoContabil+"") ))
            .add(Expression.in("anomes",anoMes))
            .createCriteria("contacontabil")
            .createCriteria("elencocontapadrao")
            .add(Expression.in("numerosequencial",sequenciais))
            .list();
            
           return lista;
        } catch (HibernateException e) {
            throw new SfingeApplicationException(1303L, e);
        }
    }
}
