/*
 * Business layer for job-position update records of one management unit. It is built from one
 * session id and one unit id, and every query below passes them on. DAOs and BOs are created
 * lazily and cached in fields, so each is built at most once per instance and shares the session
 * id. Read methods call the DAO, rewrap application errors as code 1303 and close the Hibernate
 * session in finally. Validation methods instead append business exceptions to a caller's list and
 * return normally. Import insertion is handed to CargoBO, while the unique-key check and the
 * import rules run on the AtualizacaoCargo bean itself.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.atualizacaoCargo;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtualizacaoCargo;
import br.gov.sc.tce.esfinge.common.competencia.ICompetencia;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargo.CargoBO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.competencia.CompetenciaBO;
import br.gov.sc.tce.esfinge.model.framework.entidades.unidadeGestora.UnidadeGestoraDAO;
import br.gov.sc.tce.esfinge.model.tabelabasico.validacaoMensagem.ValidacaoMensagemDAO;

import java.util.List;

/**
 * The import methods take their bean as Object and cast it to AtualizacaoCargo, so passing any
 * other type fails with ClassCastException before a rule runs.
 */
public class AtualizacaoCargoBO extends SfingeBusinessBO implements IImportacaoBO
{

    /**
     * Each cached collaborator stays null until its getter is first called, so the class reads
     * them only through those getters, never directly.
     */
    private AtualizacaoCargoDAO    instanceAtualizacaoCargoDAO;
    private CompetenciaBO          instanceCompetenciaBO;
    private UnidadeGestoraDAO      instanceUnidadeGestoraDAO;
    private ValidacaoMensagemDAO instanceValidacaoMensagemDAO;
    private CargoBO cargoBO;

    /**
     * Only stores the session and unit ids in the superclass; no DAO or BO is created until a
     * getter needs it.
     */
    public AtualizacaoCargoBO(String sessionID, int identificadorUnidadeGestora)
    {
        super(sessionID, identificadorUnidadeGestora);
    }

    /**
     * retorna a instancia do DAO utilizando em toda classe
     * @return ValidacaoMensagemDAO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public ValidacaoMensagemDAO getInstanceValidacaoMensagemDAO() throws SfingeApplicationException, SfingeHibernateException
    {
        // Created on first call with this BO's session id and then reused; the DAO gets no unit id
        // because each DAO method takes it as a parameter.
        if (instanceValidacaoMensagemDAO == null)
        {
            instanceValidacaoMensagemDAO = new ValidacaoMensagemDAO(super.getSessionID());
        }
        return instanceValidacaoMensagemDAO;
    }

    /**
     * retorna a instancia do DAO utilizando em toda classe
     * @return UnidadeGestoraDAO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public UnidadeGestoraDAO getInstanceUnidadeGestoraDAO() throws SfingeApplicationException, SfingeHibernateException
    {
        if (instanceUnidadeGestoraDAO == null)
        {
            instanceUnidadeGestoraDAO = new UnidadeGestoraDAO(super.getSessionID());
        }
        return instanceUnidadeGestoraDAO;
    }

    /**
     * retorna a instancia do Business Object utilizando em toda classe
     * @return CompetenciaBO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public CompetenciaBO getInstanceCompetenciaBO() throws SfingeApplicationException, SfingeHibernateException
    {
        if (instanceCompetenciaBO == null)
        {
            // BOs, unlike DAOs, receive both the session id and the unit id, so they act for the
            // same unit as this one.
            instanceCompetenciaBO = new CompetenciaBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return instanceCompetenciaBO;
    }

    /**
     * retorna a instancia do Business Object utilizando em toda classe
     * @return CargoBO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public CargoBO getInstanceCargoBO() throws SfingeApplicationException, SfingeHibernateException
    {
        if (cargoBO == null)
        {
            // Same lazy pattern; CargoBO is the object that insereImportacao hands beans to.
            cargoBO = new CargoBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
        }
        return cargoBO;
    }

    /**
     * retorna a instancia do DAO utilizando em toda classe
     * @return AtualizacaoCargoDAO
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AtualizacaoCargoDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException
    {
        // Single AtualizacaoCargoDAO shared by every query and check in this class.
        if (instanceAtualizacaoCargoDAO == null)
        {
            instanceAtualizacaoCargoDAO = new AtualizacaoCargoDAO(super.getSessionID());
        }
        return instanceAtualizacaoCargoDAO;
    }

    /**
     * retorna os registros da lista de atualização de cargo a partir do identificador do cargo
     * @param idAtualizacaoCargo identificador do cargo a ser pesquisado.
     * @return lista de atualização de cargo
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstAtualizacaoCargo(long idAtualizacaoCargo) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // The DAO matches this id against the cargo column, not the record id, within this
            // BO's unit; only SfingeApplicationException is rewrapped, and
            // SfingeHibernateException passes through unchanged.
            return getInstanceDAO().getLstAtualizacaoCargo(idAtualizacaoCargo, super.getIdentificadorUnidadeGestora());
        }
        catch (SfingeApplicationException ex)
        {
            throw new SfingeApplicationException(1303, ex);
        }
        finally
        {
            // Runs on both return and throw, so the session is closed whether the query succeeds
            // or fails.
            closeHibernateSession();
        }
    }

    /**
     * retorna os registros da lista de atualização de cargo, a partir do identificador da atualização de cargo
     * @param idAtualizacaoCargo identificador da atualização de cargo que deve ser retornada.
     * @return lista de atualizações de cargo pesquisadas.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getAtualizacaoCargo(long idAtualizacaoCargo) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // Same flow as getLstAtualizacaoCargo, but the DAO matches the record's own
            // identificador column instead of the cargo column.
            return getInstanceDAO().getAtualizacaoCargo(idAtualizacaoCargo, super.getIdentificadorUnidadeGestora());
        }
        catch (SfingeApplicationException ex)
        {
            throw new SfingeApplicationException(1303, ex);
        }
        finally
        {
            closeHibernateSession();
        }
    }

    /**
     * Na competência de janeiro, verifica se a unidade gestora possui atualizações de cargo cadastradas.
     * @param lstErro lista contendo os erros da aplicação
     */
    public void verificaExistenciaPlanoCargosImp(List lstErro)
    {
        ICompetencia competencia = null;
        try
        {
            // Only the released competence is examined; its month is read from digits five and six
            // of the number, e.g. 202401 gives substring "01".
            competencia = getInstanceCompetenciaBO().getCompetenciaLiberado();

            // A number shorter than six digits makes substring throw, and the catch below turns
            // that into error 51215 instead of propagating it.
            String strCompetencia = Long.toString(competencia.getNumeroCompetencia());

            // somente quando o mês da competência é janeiro
            if (strCompetencia.substring(4, 6).equals("01"))
            {
                // A null unit or unit type throws here and also ends as 51215 in the list.
                IUnidadeGestora unidadeGestora = getInstanceUnidadeGestoraDAO().get(super.getIdentificadorUnidadeGestora());

                // First group of unit type ids: if the unit has no records at all, 51201 is added
                // with no extra argument.
                if (unidadeGestora.getTipoUnidade().getIdentificador() == 1 || unidadeGestora.getTipoUnidade().getIdentificador() == 6 || unidadeGestora.getTipoUnidade().getIdentificador() == 7 || unidadeGestora.getTipoUnidade().getIdentificador() == 8 || unidadeGestora.getTipoUnidade().getIdentificador() == 9 || unidadeGestora.getTipoUnidade().getIdentificador() == 14)
                {
                    List list = getInstanceDAO().getListAtualizacaoCargo(super.getIdentificadorUnidadeGestora());

                    if (list.size() == 0)
                    {
                        lstErro.add(new SfingeBusinessException(51201));
                    }

                }
                // Second group adds the same code with the extra argument 1; no id appears in both
                // groups, so at most one 51201 is added, and types in neither group add nothing.
                if (unidadeGestora.getTipoUnidade().getIdentificador() == 2 || unidadeGestora.getTipoUnidade().getIdentificador() == 5 || unidadeGestora.getTipoUnidade().getIdentificador() == 21 || unidadeGestora.getTipoUnidade().getIdentificador() == 3 || unidadeGestora.getTipoUnidade().getIdentificador() == 11)
                {
                    List list = getInstanceDAO().getListAtualizacaoCargo(super.getIdentificadorUnidadeGestora());

                    if (list.size() == 0)
                    {
                        lstErro.add(new SfingeBusinessException(51201, 1));
                    }

                }
            }
        }
        catch (Exception e)
        {
            // Any failure, from the competence lookup or from the DAO, becomes 51215 in the list
            // rather than an exception for the caller.
            lstErro.add(new SfingeBusinessException(51215));
        }
    }

    /**
     * Na competência de janeiro, verifica se a unidade gestora possui atualizações de cargo cadastradas.
     * @param lstErro lista contendo os erros da aplicação
     */
    public void verificaExistenciaPlanoCargosAle(List lstErro)
    {
        // Variant of the check above that tests only types 2, 21, 3 and 11, and adds 51215 with
        // the extra argument 1; no method in this class calls it.
        ICompetencia competencia = null;
        try
        {
            competencia = getInstanceCompetenciaBO().getCompetenciaLiberado();

            String strCompetencia = Long.toString(competencia.getNumeroCompetencia());

            // somente quando o mês da competência é janeiro
            if (strCompetencia.substring(4, 6).equals("01"))
            {
                IUnidadeGestora unidadeGestora = getInstanceUnidadeGestoraDAO().get(super.getIdentificadorUnidadeGestora());

                if (unidadeGestora.getTipoUnidade().getIdentificador() == 2 || unidadeGestora.getTipoUnidade().getIdentificador() == 21 || unidadeGestora.getTipoUnidade().getIdentificador() == 3 || unidadeGestora.getTipoUnidade().getIdentificador() == 11)
                {
                    List list = getInstanceDAO().getListAtualizacaoCargo(super.getIdentificadorUnidadeGestora());

                    if (list.size() == 0)
                    {
                        lstErro.add(new SfingeBusinessException(51201, 1));
                    }

                }

            }
        }
        catch (Exception e)
        {
            lstErro.add(new SfingeBusinessException(51215, 1));
        }
    }
    
    /**
     * retorna o registro da atualização de cargo que possui as mesmas valores das chaves únicas.
     * @param tipoAtualizacao identificador do tipo de atualização procurado.
     * @param cargo identificador do cargo procurado.
     * @param textoJuridico identificador do texto jurídico procurado.
     * @return AtualizacaoCargo registro da atualizacão de cargo que possui as mesmas valores das chaves
     * únicas.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public AtualizacaoCargo getChaveUnica(long tipoAtualizacao, long cargo, long textoJuridico) throws SfingeApplicationException, SfingeHibernateException
    {
        // Unlike the list reads, this neither closes the session nor rewraps errors; it returns
        // null when no record in the unit matches.
        return getInstanceDAO().getChaveUnica(tipoAtualizacao, cargo, textoJuridico, super.getIdentificadorUnidadeGestora());
    }

    /**
     * Insere uma atualização de cargo no banco de dados.
     * @param obj bean referente a entidade atualização de cargo.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeBusinessException
     */
    public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
    {

        // The bean goes unchanged to CargoBO, built with the same session and unit; this class's
        // DAO does not insert it.
        getInstanceCargoBO().insereImportacao(obj);

    }

    /**
     * verifica se os atributos possuem combinação unica
     * @param obj bean referente a entidade atualização de cargo.
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     * @throws SfingeUniqueKeyException
     */
    public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException
    {
        AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) obj;
        // The bean's tipoAtualizacao, cargo and textoJuridico must all be set, else a
        // NullPointerException is thrown before any query.
        AtualizacaoCargo outroAtualizacaoCargo = getChaveUnica(atualizacaoCargo.getTipoAtualizacao().getId(), atualizacaoCargo.getCargo().getId(), atualizacaoCargo.getTextoJuridico().getId());
        // Any existing record in the unit with the same three ids, whatever its own id, rejects
        // the bean with 3317.
        if (outroAtualizacaoCargo != null)
        {
            throw new SfingeUniqueKeyException(3317);
        }

    }

    /**
     * verifica se o nome do cargo preenchido e se a quantidade fixada foi maior que zero.
     * @param bean beans da entidade atualização de cargo.
     * @param lstErro lista contendo o erro da aplicação.
     */
    public void verificarRegraImportacao(Object bean, List lstErro)
    {
        // Rules apply only when the update type code is 1; beans of any other type pass with no
        // error added.
        AtualizacaoCargo atualizacaoCargo = (AtualizacaoCargo) bean;

        //Verificar nome cargo
        if (atualizacaoCargo.getTipoAtualizacao().getCodigo() == 1)
        {

            // A null name or one made only of spaces, such as "   ", adds 3320.
            if ((atualizacaoCargo.getCargo().getNomeCargo() == null) || atualizacaoCargo.getCargo().getNomeCargo().trim().length() == 0)
            {
                lstErro.add(new SfingeBusinessException(3320));
            }
            //Verifica a quantidade fixada.
            if (!isMaiorIgual2015() && atualizacaoCargo.getCargo().getQuantidadeFixadaLei() <= 0)
            {
                // Added only when the inherited isMaiorIgual2015() returns false and the fixed
                // quantity is zero or negative; when it returns true the quantity is not checked.
                lstErro.add(new SfingeBusinessException(3314));
            }
        }
    }

    /**
     * Verifica se a descrição de carga horária foi preenchido e se a quantidade da carga horária é maior que zero.
     * @param bean bean da entidade atualização de cargo
     * @param lstErro lista contendo o erro da aplicação.
     */
    public void verificarRegraNegocioRem(Object bean, List lstErro)
    {
        AtualizacaoCargo ac = (AtualizacaoCargo) bean;
        // Compares getTipoAtualizacao(), not the getCodigo() used above; type 3 is skipped, and
        // for any other type a blank description or a workload of zero or less fails, e.g.
        // description "40h" with quantity 0 adds the error.
        if (ac.getTipoAtualizacao().getTipoAtualizacao() != 3 && (ac.getDescricaoCargaHoraria() == null || ac.getDescricaoCargaHoraria().trim().equals("") || ac.getQuantidadeCargaHoraria() <= 0))

        {
            // The message gets the literal "CON151" and the cargo name as arguments plus the extra
            // value 1; a null cargo would throw here instead of adding the error.
            lstErro.add(new SfingeBusinessException(51428, new String[]
            {
                "CON151", ac.getCargo().getNomeCargo()
            }, 1));
        }
    }

    /**
     * Verifica se os atributos é igual ao especificado.
     * @return boolean
     */
    public boolean verificarRegraIndividual()
    {
        // Returns false on every call.
        return false;
    }

    public void verificarRegraNegocioRem(List lstErro)
    {
        // The unit-wide check runs only the Imp variant, so both type groups are tested and 51215
        // carries no extra argument.
        verificaExistenciaPlanoCargosImp(lstErro);

    }

    /**
     * retorna uma lista com a atualização do cargo pela competencia e a Unidade Gestora
     * @param competencia
     * @throws SfingeApplicationException
     * @throws SfingeHibernateException
     */
    public List getLstAtualizacaoCargoCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
    {
        try
        {
            // Same try, catch and finally as the other reads, filtering by competence and by this
            // BO's unit.
            return getInstanceDAO().getLstAtualizacaoCargoCompetencia(competencia, getIdentificadorUnidadeGestora());
        }
        catch (SfingeApplicationException ex)
        {
            throw new SfingeApplicationException(1303, ex);
        }
        finally
        {
            super.closeHibernateSession();
        }

    }

}
