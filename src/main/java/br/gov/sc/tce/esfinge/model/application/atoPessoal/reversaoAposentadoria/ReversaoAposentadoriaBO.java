/*
 * Business rules and transactions for ReversaoAposentadoria records, each stored as an AtoPessoal
 * row plus a ReversaoAposentadoria row that reuses the AtoPessoal identifier. Every operation is
 * limited to the management unit given at construction. The DAOs and the AtoPessoalBO are created
 * on first use from the same session ID and reused by all methods of the instance. Write
 * operations check the VencimentoCargo start-of-validity date, write the AtoPessoal first, copy
 * its id into the reversal, then save the reversal. They commit and close the Hibernate session
 * themselves, except insereImportacao and exclusion with isCommit false, which leave both to the
 * caller.
 */
package br.gov.sc.tce.esfinge.model.application.atoPessoal.reversaoAposentadoria;

import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.Cargo;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.ReversaoAposentadoria;
import br.gov.sc.tce.esfinge.common.application.atoPessoal.beans.VencimentoCargo;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalBO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.atoPessoal.AtoPessoalDAO;
import br.gov.sc.tce.esfinge.model.application.atoPessoal.cargoGrupoReferenciaNivel.CargoGrupoReferenciaNivelBO;
import br.gov.sc.tce.esfinge.model.framework.business.SfingeBusinessBO;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.NonUniqueResultException;

public class ReversaoAposentadoriaBO extends SfingeBusinessBO {	
	/**
	 * These three fields start null and are filled by the getters below on first call, then kept
	 * for the life of this BO, so always go through the getters rather than reading the fields.
	 */
	private ReversaoAposentadoriaDAO instanceReversaoAposentadoriaDAO;
	private AtoPessoalDAO instanceAtoPessoalDAO;
	private AtoPessoalBO instanceAtoPessoalBO;
	
	/**
	 * Construtor da Classe
	 * @param sessionID
	 * @param identificadorUnidadeGestora
	 */
	public ReversaoAposentadoriaBO( String sessionID, int identificadorUnidadeGestora ){
		super( sessionID, identificadorUnidadeGestora );
	}

	/**
	 * Retorna instanceAtoPessoalBO
	 * @return AtoPessoalBO
	 */
	public AtoPessoalBO getInstanceAtoPessoalBO() throws SfingeApplicationException, SfingeHibernateException {
		if ( instanceAtoPessoalBO == null ){
			// Built with this BO's own session ID and unit, so the uniqueness checks below run
			// under the same session ID as the DAO writes.
			instanceAtoPessoalBO = new AtoPessoalBO( super.getSessionID(), super.getIdentificadorUnidadeGestora() );
		}
		
		return instanceAtoPessoalBO;
	}	
	
	/**
	 * Retorna a instancia de um objeto DAO
	 * @return ReversaoAposentadoriaDAO
	 * @throws SfingeHibernateException
	 * @throws SfingeApplicationException
	 */
	public ReversaoAposentadoriaDAO getInstanceDAO( ) throws SfingeApplicationException, SfingeHibernateException {
		if ( instanceReversaoAposentadoriaDAO == null ){
			instanceReversaoAposentadoriaDAO = new ReversaoAposentadoriaDAO( super.getSessionID( ) );
		}
		
		return instanceReversaoAposentadoriaDAO;
	}	
	
	/**
	 * Obtem a lista de ReversaoAposentadoria
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public List getLstReversaoAposentadoria() throws SfingeApplicationException, SfingeHibernateException{
		try {
			// Only rows of this BO's unit are listed, and the finally block closes the session
			// whether the query succeeds or fails.
			return this.getInstanceDAO().getLstReversaoAposentadoria( super.getIdentificadorUnidadeGestora() );
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException( 1303, e );
		}finally{
			 closeHibernateSession();
		}
	}
	
	/**
	 * Retorna instanceAtoPessoalDAO
	 * @return AtoPessoalDAO
	 */
	public AtoPessoalDAO getInstanceAtoPessoalDAO() throws SfingeApplicationException, SfingeHibernateException {
		if ( instanceAtoPessoalDAO == null ){
			instanceAtoPessoalDAO = new AtoPessoalDAO( super.getSessionID() );
		}
		
		return instanceAtoPessoalDAO;
	}		
	
	/**
	 * Inclui uma Reversao de Aposentadoria
	 * @param ReversaoAposentadoria
	 * @return ReversaoAposentadoria
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 */
	public ReversaoAposentadoria incluirReversaoAposentadoria( ReversaoAposentadoria reversaoAposentadoria ) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		try{
			// The uniqueness check runs with flag true before any write, so a duplicate reported
			// here ends the insert with no row created.
			this.getInstanceAtoPessoalBO().verificarChaveUnica( reversaoAposentadoria.getAtoPessoal(), true );
			
			// A SfingeBusinessException thrown here is caught by the generic catch below, so after
			// rollback it reaches the caller as a SfingeApplicationException with code 1304.
			if ( this.verificaDataPublicacao( reversaoAposentadoria ) ){
				throw new SfingeBusinessException( 5011 );
			}
			
			// Atribui a identificador da classe pai para o id do ReversaoAposentadoria.
			reversaoAposentadoria.setAtoPessoal( this.getInstanceAtoPessoalDAO().incluirAtoPessoal( reversaoAposentadoria.getAtoPessoal(), super.getIdentificadorUnidadeGestora() ) );
			// The reversal takes the identifier generated for its AtoPessoal; the DAO repeats this
			// assignment just before saving.
			reversaoAposentadoria.setId( reversaoAposentadoria.getAtoPessoal().getId() );
			reversaoAposentadoria.setIdentificadorUnidadeGestora( super.getIdentificadorUnidadeGestora() );
			reversaoAposentadoria = this.getInstanceDAO().incluirReversaoAposentadoria( reversaoAposentadoria );
			
			// The commit comes only after both rows are written, so a failure in either write is
			// undone for both by the rollback below.
			super.commit();
			
			return reversaoAposentadoria;
		}catch ( Exception e ){
			// Every failure, checked or runtime, is rolled back; NonUniqueResultException and
			// SfingeUniqueKeyException become code 4102 without the cause, and anything else is
			// wrapped with code 1304.
			super.rollback();
			if ( e instanceof NonUniqueResultException || 
				 e instanceof SfingeUniqueKeyException){
				throw new SfingeApplicationException( 4102L );
			} else {
				throw new SfingeApplicationException( 1304, e );
			}
		}finally{
			super.closeHibernateSession();
		}
	}
	
	/**
	 * Altera uma Reversao de Aposentadoria
	 * @param reversaoAposentadoria
	 * @return ReversaoAposentadoria
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 */
	public ReversaoAposentadoria alterarReversaoAposentadoria( ReversaoAposentadoria reversaoAposentadoria ) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
		try{
			if ( this.verificaDataPublicacao( reversaoAposentadoria ) ){
				throw new SfingeBusinessException( 5011 );
			}
			
			// Both updates run before the uniqueness check, and all of it is inside one
			// transaction.
			reversaoAposentadoria.setAtoPessoal( getInstanceAtoPessoalDAO().alterarAtoPessoal( reversaoAposentadoria.getAtoPessoal(), super.getIdentificadorUnidadeGestora() ) );
			reversaoAposentadoria = this.getInstanceDAO().alterarReversaoAposentadoria( reversaoAposentadoria, super.getIdentificadorUnidadeGestora() );

			// Unlike the insert, this check runs after the updates with flag false, so a duplicate
			// found here is undone by the rollback in the catch.
			this.getInstanceAtoPessoalBO().verificarChaveUnica( reversaoAposentadoria.getAtoPessoal(), false );
			
			super.commit();
		}catch ( Exception e ){
			super.rollback();
			// Only NonUniqueResultException maps to 4102 here; any other exception, a
			// SfingeUniqueKeyException included, is wrapped with code 1310.
			if ( e instanceof NonUniqueResultException ){
				throw new SfingeApplicationException( 4102L );
			}else{
				throw new SfingeApplicationException( 1310, e );
			}			
		}finally{
			super.closeHibernateSession();
		}
		// Reached only on success, after finally has closed the session; the object is the one
		// returned by the DAO update.
		return reversaoAposentadoria;
	}

	/**
	 * Exclui uma Reversao de Aposentadoria
	 * @param ReversaoAposentadoria
	 * @param isCommit - Caso o commit deva ser executado dentro do metodo.
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 * @throws SfingeBusinessException 
	 */
	public void excluirReversaoAposentadoria( ReversaoAposentadoria reversaoAposentadoria, boolean isCommit ) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
		try{
			// The reversal row is removed before the AtoPessoal row whose id it shares; with
			// isCommit false the caller owns the transaction and the session, so nothing is
			// committed, rolled back or closed here.
			this.getInstanceDAO().excluirReversaoAposentadoria( reversaoAposentadoria, super.getIdentificadorUnidadeGestora() );
			this.getInstanceAtoPessoalDAO().excluirAtoPessoal( reversaoAposentadoria.getId(), super.getIdentificadorUnidadeGestora() );
			
			if ( isCommit ){
				super.commit();
			}
		}catch ( HibernateException e ){
			if ( isCommit ){
				super.rollback();
			}
			// Only HibernateException is caught, rolled back when isCommit is true and remapped to
			// 1309 without its cause; other exceptions pass through with no rollback from this
			// method.
			throw new SfingeApplicationException( 1309 );
		}finally{
			if ( isCommit ){
				super.closeHibernateSession();
			}
		}
	}	
	
	/**
	 * Verifica se a data de inicio de vigencia do vencimento esta ausente
	 * @param reversaoAposentadoria
	 * @return boolean
	 */
	private boolean verificaDataPublicacao( ReversaoAposentadoria reversaoAposentadoria ){
		// Returns true when the VencimentoCargo start-of-validity date is missing, which every
		// caller turns into error 5011.
		String dataPublicacao = String.valueOf( "" );
		String dataInicVigVenc = String.valueOf( "" );
		
		SimpleDateFormat formador = new SimpleDateFormat( "dd/MM/yyyy" );
		
		if ( reversaoAposentadoria.getAtoPessoal( ) != null && 
			    reversaoAposentadoria.getAtoPessoal().getDataPublicacao() != null )
		{
			dataPublicacao = formador.format( reversaoAposentadoria.getAtoPessoal().getDataPublicacao() );
			// Rearranges the dd/MM/yyyy text into yyyyMMdd: characters 6 to 10 give the year, 3 to
			// 5 the month and 0 to 2 the day.
			dataPublicacao = dataPublicacao.substring( 6, 10 ) + dataPublicacao.substring( 3, 5 ) + dataPublicacao.substring( 0, 2 );
		}
		
		// getAtoPessoal() is dereferenced here without the null test used above, so callers must
		// pass a reversal whose AtoPessoal is set.
		if ( reversaoAposentadoria.getAtoPessoal().getVencimentoCargo() != null && 
			 reversaoAposentadoria.getAtoPessoal().getVencimentoCargo().getDataInicioVigenciaVencimento() != null )
		{
			dataInicVigVenc = formador.format( reversaoAposentadoria.getAtoPessoal().getVencimentoCargo().getDataInicioVigenciaVencimento() );
			dataInicVigVenc = dataInicVigVenc.substring( 6, 10 ) + dataInicVigVenc.substring( 3, 5 ) + dataInicVigVenc.substring( 0, 2 );
		}
		
		// The string stays empty only when the start date is absent, because any present date
		// produces eight characters.
		if ( dataInicVigVenc.equals( "" ) ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Obtem a lista de ReversaoAposentadoria por Competencia
	 * @param Long competencia
	 * @return List
	 * @throws SfingeApplicationException
	 * @throws SfingeHibernateException 
	 */
	public List getReversaoAposentadoriaPorCompetencia( long competencia ) throws SfingeApplicationException, SfingeHibernateException{
		try {
			// Unlike getLstReversaoAposentadoria, this does not close the Hibernate session;
			// closing it is left to the caller.
			return this.getInstanceDAO().getLstReversaoAposentadoriaPorCompetencia( competencia, super.getIdentificadorUnidadeGestora() );
		} catch (SfingeApplicationException e) {
			throw new SfingeApplicationException( 1303, e );
		}
	}
	
	public void verificarRegraNegocioRem(Object obj, List lsFinal){
	}
	
	public boolean verificarRegraIndividual(){
		
		
		return false;
	}	
	
	
	
	public void verificarRegraNegocioRem(List ls){}
	
	public void verificarRegraImportacao(Object obj, List lsFinal) {
		
		try {
			
			// obj must be a ReversaoAposentadoria whose AtoPessoal carries both Cargo and
			// VencimentoCargo; a cast or null failure here is not caught by the handlers below.
			Cargo cargo = ((ReversaoAposentadoria)obj).getAtoPessoal().getCargo();
			VencimentoCargo vencimentoCargo = ((ReversaoAposentadoria)obj).getAtoPessoal().getVencimentoCargo();
				
			List list = null;
			CargoGrupoReferenciaNivelBO nivelBO = new CargoGrupoReferenciaNivelBO(super.getSessionID(),super.getIdentificadorUnidadeGestora());
			// Searches by the group, reference and level codes of the VencimentoCargo together
			// with the cargo id; an empty list means no matching CargoGrupoReferenciaNivel exists.
			list = nivelBO.getListCargoGrupoReferenciaNivelPorUnique(vencimentoCargo.getCodigoGrupo(), vencimentoCargo.getCodigoReferencia(), vencimentoCargo.getCodigoNivel(), cargo.getId()) ;
			
			if(list.size()==0){
				
				// The error is appended to lsFinal instead of thrown, so the import goes on and
				// the caller reads the collected errors.
				lsFinal.add(new SfingeBusinessException(3404L));
				
			}
			
		} catch (SfingeApplicationException e) {
			// Lookup failures are printed and the exception is added to lsFinal.
			e.printStackTrace();
			lsFinal.add(e);
		} catch (SfingeHibernateException e) {
			e.printStackTrace();
			lsFinal.add(e);
		}

	
	}

	@Override
	public void insereImportacao(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException{
		
		try{

			// Same write steps as incluirReversaoAposentadoria, but with no uniqueness check,
			// commit, rollback or session close; all of these are left to the import caller.
			ReversaoAposentadoria reversaoAposentadoria = (ReversaoAposentadoria)obj;
			
			if ( this.verificaDataPublicacao( reversaoAposentadoria ) ){
				throw new SfingeBusinessException( 5011 );
			}
			
			// Atribui a identificador da classe pai para o id do ReversaoAposentadoria.
			reversaoAposentadoria.setAtoPessoal( this.getInstanceAtoPessoalDAO().incluirAtoPessoal( reversaoAposentadoria.getAtoPessoal(), super.getIdentificadorUnidadeGestora() ) );
			reversaoAposentadoria.setId( reversaoAposentadoria.getAtoPessoal().getId() );
			reversaoAposentadoria.setIdentificadorUnidadeGestora( super.getIdentificadorUnidadeGestora() );
			reversaoAposentadoria = this.getInstanceDAO().incluirReversaoAposentadoria( reversaoAposentadoria );
			
			
		} catch (SfingeApplicationException e) {
			// Unique-constraint failures reported through SfingeApplicationException become
			// business error 1032; other application errors are rethrown unchanged.
			if(SfingeBusinessDAO.isUniqueError( e ))
				throw new SfingeBusinessException(1032L);
			else
				throw e;
			
		}catch (ClassCastException e){
			
			// An obj that is not a ReversaoAposentadoria becomes business error 1312.
			throw new SfingeBusinessException(1312,e);
		}

	}

	public void verificarChaveUnica(Object obj) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException{
    	// Uses the JDBC variant of the AtoPessoal check; a true result is reported as
    	// SfingeUniqueKeyException 4102.
    	if (this.getInstanceAtoPessoalBO().verificarChaveUnicaComJDBC(((ReversaoAposentadoria)obj).getAtoPessoal())){
    		throw new SfingeUniqueKeyException(4102);
    	}
	}
}
