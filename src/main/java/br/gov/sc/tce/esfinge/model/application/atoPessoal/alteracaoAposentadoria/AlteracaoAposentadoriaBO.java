/*
 * Manages AlteracaoAposentadoria records, each tied one-to-one to an AtoPessoal. On insert, the
 * act is persisted first and its id is copied into the record. On delete, the act's Proventos and
 * TempoServico rows go first, then the record, then the act. All collaborators are created lazily
 * and bound to the same session ID, so their writes share one Hibernate session, and the methods
 * here drive its commit, rollback and close. Interactive writes commit and close themselves,
 * deletion can join a caller's transaction, and the import path never commits.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.alteracaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AlteracaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.AtoPessoal;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Proventos;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.TempoServico;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.common.util.ExclusaoUtil;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.proventos.ProventosDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.tempoServico.TempoServicoDAO;
import br.gov.sc.tce.esfinge.model.application.generico.importacao.IImportacaoBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.NonUniqueResultException;

/**
 * The IImportacaoBO members near the end (the rule hooks, insereImportacao and
 * verificarChaveUnica) give this type its import behaviour. The rule hooks are empty, so an
 * imported bean is checked only inside insereImportacao and by the unique key check.
 */
public class AlteracaoAposentadoriaBO extends SfingeBusinessBO implements IImportacaoBO{

	/**
	 * The collaborators below are null until their getter first runs, and each is then reused for
	 * the life of this BO. All code here reaches them through those getters, never through the
	 * fields directly.
	 */
	private AtoPessoalBO instanceAtoPessoalBO;
	private AlteracaoAposentadoriaDAO instanceAlteracaoAposentadoriaDAO;	
	private AtoPessoalDAO instanceAtoPessoalDAO;
	private TempoServicoDAO instanceTempoServicoDAO;
	private ProventosDAO instanceProventosDAO;
	
	/**
	 * SfingeBusinessBO keeps both values. The unit id is passed to every DAO call, and the session
	 * id to every collaborator constructor, which is what makes all of them share one session.
	 */
	public AlteracaoAposentadoriaBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, identificadorUnidadeGestora);
	}
	/**
	 * Metodo responsavel em retornar a instancia do DAO.
	 * <p/> Caso nao exista ele e criada.
	 * @return <b>instanceAlteracaoAposentadoriaDAO</b> Instancia de Alteracao Aposentadoria DAO
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate 
	 */
	public AlteracaoAposentadoriaDAO getInstanceDAO() throws SfingeApplicationException, SfingeHibernateException {
		// Created on first use only, so repeated DAO calls within one operation go through the
		// same instance.
		if (this.instanceAlteracaoAposentadoriaDAO == null)
			this.instanceAlteracaoAposentadoriaDAO = new AlteracaoAposentadoriaDAO(super.getSessionID());
		return this.instanceAlteracaoAposentadoriaDAO;
	}
	
	/**
	 * Getter responsavel por fornecer/retornar a instance de Ato Pessoal.
	 * @return <b>instanceAtoPessoalBO</b> Instancia de Ato Pessoal
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException
	{
		// Verifica se a instancia e nula
		if (this.instanceAtoPessoalBO == null)
		{
			// Unlike the DAOs, AtoPessoalBO receives the unit id at construction, because its
			// unique key checks are called below without one.
			this.instanceAtoPessoalBO = new AtoPessoalBO(super.getSessionID(), super.getIdentificadorUnidadeGestora());
		}
		
		// Retorna a instancia existente
		return instanceAtoPessoalBO;
		
	}

	/**
	 * Getter responsavel por fornecer/retornar a instance de Proventos.
	 * @return <b>instanceProventosDAO</b> Instancia de Proventos 
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public ProventosDAO getInstanceProventosDAO() throws SfingeApplicationException, SfingeHibernateException
	{
		// Verifica se a instancia e nula
		if (this.instanceProventosDAO == null)
			this.instanceProventosDAO = new ProventosDAO(super.getSessionID());
			
		// Retorna a instancia existente
		return instanceProventosDAO;
		
	}	

	/**
	 * Getter responsavel por fornecer/retornar a instance de Tempo de Servico.
	 * @return <b>instanceTempoServicoDAO</b> Instancia do Tempo de Servico 
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public TempoServicoDAO getInstanceTempoServicoDAO() throws SfingeApplicationException, SfingeHibernateException
	{
		// Verifica se a instancia e nula
		if (this.instanceTempoServicoDAO == null)
		{
			this.instanceTempoServicoDAO = new TempoServicoDAO(super.getSessionID());
		}
		
		// Retorna a instancia existente
		return instanceTempoServicoDAO;
		
	}

	/**
	 * Metodo responsavel em retornar a lista de Alteracao Aposentadoria da Unidade Gestora.
	 * @return List Lista de Alteracao Aposentadoria
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public List getListaAlteracaoAposentadoria() throws SfingeApplicationException, SfingeHibernateException
	{
		// Only SfingeApplicationException is rewrapped, as code 1303 with the cause kept. The
		// finally block closes the session on success and failure alike, before the caller sees
		// the list.
		try
		{
			// Retorna lista de todas as AlteracaoAposentadoria
			return getInstanceDAO().getListaAlteracaoAposentadoria(super.getIdentificadorUnidadeGestora() );
		}
		catch (SfingeApplicationException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}
		finally
		{
			closeHibernateSession();
		}
	}
	/**
	 * Getter responsavel por fornecer/retornar a instancia do DAO.
	 * @return <b>instanceAtoPessoalDAO</b> Instancia de Ato Pessoal DAO 
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */

	public AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException
	{
		// Verifica se a instancia e nula
		if (this.instanceAtoPessoalDAO == null)
		{
			this.instanceAtoPessoalDAO = new AtoPessoalDAO(super.getSessionID());
		}
		
		// Retorna a instancia existente
		return instanceAtoPessoalDAO;
		
	}

	/**
	 * Metodo responsavel em Inclui um novo AlteracaoAposentadoria.
	 * @param alteracaoAposentadoria Nova AlteracaoAposentadoria
	 * @return AlteracaoAposentadoria Incluida
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException	Excecoes relacionadas ao Hibernate
	 * @throws SfingeBusinessException Excecoes relacionadas a logica do sistema 
	 */
	public AlteracaoAposentadoria incluirAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		// Declared outside the try so the act returned by the DAO stays visible; it replaces the
		// bean's own act before the record is saved.
		AtoPessoal atoPessoal = null;
		
		try
		{
			// The act's unique key is checked before anything is written, using the true flag.
			// Alteration passes false and checks only after writing.
			getInstanceAtoPessoalBO().verificarChaveUnica(alteracaoAposentadoria.getAtoPessoal(), true);

			// The act must be inserted first: the record takes the id that the persisted act
			// carries.
			atoPessoal = getInstanceAtoPessoalDAO().incluirAtoPessoal(alteracaoAposentadoria.getAtoPessoal(), super.getIdentificadorUnidadeGestora());

			// The caller's act is replaced with the persisted one, so the id copied next is the
			// stored id.
			alteracaoAposentadoria.setAtoPessoal(atoPessoal);
			
			// Seta o identificador passado
			alteracaoAposentadoria.setId(alteracaoAposentadoria.getAtoPessoal().getId());
			
			// Seta o identificador passado
			alteracaoAposentadoria.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			
			// Retorna o Objeto inserido
			alteracaoAposentadoria = getInstanceDAO().incluirAlteracaoAposentadoria(alteracaoAposentadoria);
			
			//realiza commit
			super.commit();					
			
		}
		catch (Exception e)
		{
			// Any failure rolls back both inserts, including one from the unique key check at the
			// start. The caught exception is not attached to the new one, so only its code reaches
			// the caller: 4602 for NonUniqueResultException or SfingeUniqueKeyException, 1304 for
			// everything else.
			super.rollback();			
			// Se a Excecao retornada e Unica
			if (e instanceof NonUniqueResultException || e instanceof SfingeUniqueKeyException )
			{
				// Retorna que e registro unico
				throw new SfingeApplicationException(4602L);
			}
			else
			{
				throw new SfingeApplicationException(1304L);
			}
		}
		finally
		{
			// Runs after commit or rollback, so the session is closed on every path and the
			// returned bean is detached from it.
			super.closeHibernateSession();
		}
		return alteracaoAposentadoria;
	}

	/**
	 * Metodo responsavel em Altera um AlteracaoAposentadoria.
	 * @param alteracaoAposentadoria Existente
	 * @return AlteracaoAposentadoria Alterada
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 * @throws SfingeBusinessException Excecoes relacionadas a logica do sistema
	 */
	public AlteracaoAposentadoria alterarAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		try
		{	
			// The order matters: first the act, then the record, then the unique key check with
			// the false flag. A duplicate produced by these updates is therefore found inside the
			// transaction and undone by the rollback below.
			alteracaoAposentadoria.setAtoPessoal(getInstanceAtoPessoalDAO().alterarAtoPessoal(alteracaoAposentadoria.getAtoPessoal(), super.getIdentificadorUnidadeGestora()));
			alteracaoAposentadoria = getInstanceDAO().alterarAlteracaoAposentadoria(alteracaoAposentadoria, super.getIdentificadorUnidadeGestora());
			getInstanceAtoPessoalBO().verificarChaveUnica(alteracaoAposentadoria.getAtoPessoal(), false);
			
			super.commit();
		}
		catch (Exception e)
		{
			// Only NonUniqueResultException maps to 4602 here; every other exception becomes 1303
			// with the cause attached.
			super.rollback();
			
			// Se a Excecao retornada e Unica
			if (e instanceof NonUniqueResultException)
			{
				// Retorna que e registro unico
				throw new SfingeApplicationException(4602L);
			}
			else
			{
				throw new SfingeApplicationException(1303L, e);
			}
		}
		finally
		{
			super.closeHibernateSession();
		}
		return alteracaoAposentadoria;
	}
	
	/**
	 * Metodo responsavel em excluir um AlteracaoAposentadoria.
	 * @param alteracaoAposentadoria Existente
	 * @param isCommit Confirmar ou nao
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 * @throws SfingeBusinessException Excecoes relacionadas a logica do sistema 
	 */
	public void excluirAlteracaoAposentadoria(AlteracaoAposentadoria alteracaoAposentadoria, boolean isCommit) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException
	{
		// Deletes in reverse order of creation: the Proventos and TempoServico rows found by the
		// act id, then the record, and the act last. Requires getAtoPessoal() to be set with its
		// id.
		try
		{
			//Exclui Proventos se houver
			List listaProventos = getInstanceProventosDAO().getListaProventos(alteracaoAposentadoria.getAtoPessoal().getId(), super.getIdentificadorUnidadeGestora());
			// A null list is treated like an empty one, and each row is deleted individually
			// through the same DAO instance.
			if (listaProventos != null) {
				for(int i=0; i< listaProventos.size(); i++){
					getInstanceProventosDAO().excluiProventos((Proventos)listaProventos.get(i), super.getIdentificadorUnidadeGestora());
				}
			}
			
			//Exclui Tempo Servico se houver
			List listaTempo = getInstanceTempoServicoDAO().getListaTempoServico(alteracaoAposentadoria.getAtoPessoal().getId(), super.getIdentificadorUnidadeGestora());
			if (listaTempo != null) {
				for(int i=0; i< listaTempo.size(); i++){
					getInstanceTempoServicoDAO().excluiTempoServico((TempoServico)listaTempo.get(i), super.getIdentificadorUnidadeGestora());
				}
			}
			
			
			// Exclui a Alteracao Aposentadoria de fato
			getInstanceDAO().excluirAlteracaoAposentadoria(alteracaoAposentadoria, super.getIdentificadorUnidadeGestora());
			// getId() is the act id copied in at inclusion, so this removes the act the record was
			// built on.
			getInstanceAtoPessoalDAO().excluirAtoPessoal(alteracaoAposentadoria.getId(), super.getIdentificadorUnidadeGestora());
			
			// With isCommit false, nothing is committed, rolled back or closed here. The caller
			// owns the transaction and can group this deletion with other work.
			if (isCommit)
			{
				super.commit();
			}
		}
		catch (HibernateException e)
		{
			// Only HibernateException is caught, and it is rethrown as 1309 without its cause.
			// Other exceptions leave through the finally block as they are.
			if (isCommit)
			{
				super.rollback();
			}
			
			throw new SfingeApplicationException(1309L);
		}
		finally
		{
			// The session is closed only when this call owns the transaction.
			if (isCommit)
			{
				closeHibernateSession();
			}
		}
	}
	
	/**
	 * Metodo responsavel em verificar se a data de inicio de vigencia do vencimento esta ausente. 
	 * @param alteracaoAposentadoria Existente
	 * @return <b>TRUE</b> Em caso de afirmativo; <b>FALSE</b> Caso contrario
	 */
	private boolean verificaDataPublicacao(AlteracaoAposentadoria alteracaoAposentadoria)
	{
		// Returns true when the act's VencimentoCargo or its start date is null, and false when
		// that start date exists. insereImportacao rejects the bean when this is true.
		String dataPublicacao = "";
		String dataInicVigVenc = "";
		SimpleDateFormat formador = new SimpleDateFormat("dd/MM/yyyy");
		
		// Formata a data de publicacao como yyyyMMdd, se existir
		if (alteracaoAposentadoria.getAtoPessoal() != null && alteracaoAposentadoria.getAtoPessoal().getDataPublicacao() != null)
		{
			dataPublicacao = formador.format(alteracaoAposentadoria.getAtoPessoal().getDataPublicacao());
			dataPublicacao = dataPublicacao.substring(6,10) + dataPublicacao.substring(3,5) + dataPublicacao.substring(0,2);
		}

		if (alteracaoAposentadoria.getAtoPessoal().getVencimentoCargo() != null && alteracaoAposentadoria.getAtoPessoal().getVencimentoCargo().getDataInicioVigenciaVencimento() != null)
		{
			dataInicVigVenc = formador.format(alteracaoAposentadoria.getAtoPessoal().getVencimentoCargo().getDataInicioVigenciaVencimento());
			// Rearranges dd/MM/yyyy into yyyyMMdd using fixed substrings. For example, 05/03/2010
			// becomes 2010 + 03 + 05 = 20100305. The fixed positions rely on the pattern giving a
			// two-digit day and month and a four-digit year.
			dataInicVigVenc = dataInicVigVenc.substring(6,10) + dataInicVigVenc.substring(3,5) + dataInicVigVenc.substring(0,2);
		}

		// Formatting a date never yields an empty string, so an empty value here means the start
		// date branch above was skipped.
		if (dataInicVigVenc.equals("") )
		{
			// retorna que a data de inicio de vigencia esta ausente
			return true;
		}		
		else
		{
			// retorna que a data de inicio de vigencia existe
			return false;
		}
	}	

	/**
	 * Getter responsavel em retornar a liste de Alteracao Aposentadoria por uma determinada competencia.
	 * @param competencia Competencia Alvo
	 * @return <b>alteracaoAposentadoria</b> Lista das Alteracoes Aposentadorias Por Competencia
	 * @throws SfingeApplicationException Excecoes relacionadas ao Application Server 
	 * @throws SfingeHibernateException Excecoes relacionadas ao Hibernate
	 */
	public List getAlteracaoAposentadoriaPorCompetencia(long competencia) throws SfingeApplicationException, SfingeHibernateException
	{
		try
		{
			// Delegates to a join that filters on AtoPessoal.competencia. DAO failures are
			// rewrapped as 1303 with the cause kept.
			return getInstanceDAO().getListaAlteracaoAposentadoriaPorCompetencia(competencia, super.getIdentificadorUnidadeGestora());
		}
		catch (SfingeApplicationException e)
		{
			throw new SfingeApplicationException(1303L, e);
		}		
	}

	/**
	 * This hook and the rule hooks below apply no rule for this type.
	 */
	public void verificarRegraNegocioRem(Object bean, List lstErro) 
	{
	}

	/**
	 * Constant false for this type.
	 */
	public boolean verificarRegraIndividual() 
	{
		return false;
	}
	
	public void verificarRegraNegocioRem(List lstErro) {}
	
	public void verificarRegraImportacao(Object bean, List lstErro) 
	{
	}

	/**
	 * Import variant of incluirAlteracaoAposentadoria. It rejects beans without the start date and
	 * skips AtoPessoalBO.verificarChaveUnica. It never commits, rolls back or closes the session,
	 * so the transaction stays with the caller.
	 */
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException 
	{
		try
		{
			// Object RECEBIDO
			AlteracaoAposentadoria alteracaoAposentadoria = (AlteracaoAposentadoria) obj;
			
			if (verificaDataPublicacao(alteracaoAposentadoria))
			{
				// Thrown before any write and not caught below, so it reaches the caller as
				// business code 5011 unchanged.
				throw new SfingeBusinessException(5011L);
			}				
			
			//Chama o metodo para incluir o AtoPessoal.
			alteracaoAposentadoria.setAtoPessoal(getInstanceAtoPessoalDAO().incluirAtoPessoal(alteracaoAposentadoria.getAtoPessoal(), super.getIdentificadorUnidadeGestora()));
			
			// Seta o identificador passado
			alteracaoAposentadoria.setId(alteracaoAposentadoria.getAtoPessoal().getId());
			
			// Seta o identificador passado
			alteracaoAposentadoria.setIdentificadorUnidadeGestora(super.getIdentificadorUnidadeGestora());
			
			// Same order as the interactive insert: the act first, then the record with the act's
			// id.
			alteracaoAposentadoria = getInstanceDAO().incluirAlteracaoAposentadoria(alteracaoAposentadoria);
		}
		catch (SfingeApplicationException e)
		{	
			// Errors that SfingeBusinessDAO.isUniqueError recognises become business code 4602;
			// all others are rethrown as they are.
			if(SfingeBusinessDAO.isUniqueError(e))
			{
				throw new SfingeBusinessException(4602L);
			}
			else
			{			
				//relanca excecao
				throw e;
			}
		}
		catch (ClassCastException e)
		{
			// A bean of another type fails at the cast and is reported as business code 1312.
			throw new SfingeBusinessException(1312L, e);
		}
	}

	/**
	 * Gathers what a deletion would touch. The map keys are the bean classes, and each value is
	 * ExclusaoUtil.getTamanhoLista of one list: the act looked up by id, the Proventos rows, and
	 * the TempoServico rows. All three lookups use the act id, so getAtoPessoal() must be set.
	 */
	public Map countRelacionamentos(AlteracaoAposentadoria alteracaoAposentadoria) throws SfingeHibernateException, SfingeApplicationException {
		
		Map retorno = new HashMap();
		// The single act goes into a list so that all three entries are sized by the same utility.
		List listaAto = new ArrayList();
		List listaProventos = null;
		List listaTempo = null;

		// retorna ato pessoal
		listaAto.add(getInstanceAtoPessoalDAO().getAtoPessoalPorId(alteracaoAposentadoria.getAtoPessoal().getId(), super.getIdentificadorUnidadeGestora()));
		retorno.put(AtoPessoal.class, ExclusaoUtil.getTamanhoLista(listaAto));
	
		// retorna Proventos
		listaProventos = getInstanceProventosDAO().getListaProventos(alteracaoAposentadoria.getAtoPessoal().getId(), super.getIdentificadorUnidadeGestora());
		retorno.put(Proventos.class, ExclusaoUtil.getTamanhoLista(listaProventos));
		
		// retorna Tempo
		listaTempo = getInstanceTempoServicoDAO().getListaTempoServico(alteracaoAposentadoria.getAtoPessoal().getId(), super.getIdentificadorUnidadeGestora());
		retorno.put(TempoServico.class, ExclusaoUtil.getTamanhoLista(listaTempo));
		
		

		return retorno;
		
	}	
	
	/**
	 * The argument must be an AlteracaoAposentadoria. If the JDBC-based check on its act returns
	 * true, this throws SfingeUniqueKeyException 4602; otherwise it returns normally.
	 */
	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException,  SfingeUniqueKeyException 
	{
		if (getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((AlteracaoAposentadoria) obj).getAtoPessoal()))
			throw new SfingeUniqueKeyException(4602L);
		
		
	}

}
