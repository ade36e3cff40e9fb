/*
 * Holds one dismissal or exoneration record with its linked AtoPessoal, reason and type objects,
 * and exposes it as a three-column table row. Validation reads the public id fields and numeroAto
 * that callers fill in, not the referenced objects, so those must be set before validate runs. The
 * dismissal type is kept twice, as an object and as idTipoDesligamento, and its getter and setter
 * keep the two in step. validate2006 checks only that id and is called separately from validate.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.MotivoDesligamento;
import br.gov.sc.tce.esfinge.common.tabelabasico.TipoDesligamento;
import br.gov.sc.tce.esfinge.common.util.DateUtils;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;

public class DemissaoExoneracao implements Serializable, IListTableObject, IObjectIdentifier, IDemissaoExoneracao {
	
	private long id;
	private boolean indicativoDebitoAdministracaoPublica;
	private boolean indicativoRespondendoProcessoAdministrativo;
	/**
	 * Starts non-null so validate and getValuesForTable can call its getters on a fresh instance;
	 * setAtoPessoal can still replace it with null.
	 */
	private AtoPessoal atoPessoal = new AtoPessoal();
	private MotivoDesligamento motivoDesligamento;
	/**
	 * These public ids and numeroAto are what validate checks; zero or null means not filled in.
	 */
	public long idServidor = 0L;
	public long idCargo = 0L;
	public long idMotivoDesligamento = 0L;
	public long idTipoDesligamento = 0L;
	public String numeroAto = null;

	private int competencia;

	private TipoDesligamento tipoDesligamento;

	/**
	 * Refreshes idTipoDesligamento from the held object first, then hides the object when the id
	 * is zero; for example, a type whose getIdentificador returns 0 makes this return null.
	 */
	public TipoDesligamento getTipoDesligamento() {
		if (this.tipoDesligamento != null)
			this.idTipoDesligamento = this.tipoDesligamento.getIdentificador();
		if ( this.idTipoDesligamento == 0L )
			return null;
		return tipoDesligamento;
	}

	/**
	 * A null argument leaves idTipoDesligamento as it was, so validate2006 still sees an earlier
	 * id while the stored object becomes null; an object with identifier 0 is also stored as null.
	 */
	public void setTipoDesligamento(TipoDesligamento tipoDesligamento) {
		if (tipoDesligamento != null)
			this.idTipoDesligamento = tipoDesligamento.getIdentificador();
		if ( this.idTipoDesligamento == 0L )
			this.tipoDesligamento = null;
		else
			this.tipoDesligamento = tipoDesligamento;
	}
	
	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	private int identificadorUnidadeGestora = 0;
	
	/**
	 * The cast keeps only the low 32 bits of id, so ids beyond int range come back changed.
	 */
	public int getIdentificador() {
		return (int) this.id;
	}

	public String getIdentificadorAttributeName() {
		return "id";
	}

	public int getIdentificadorUnidadeGestora() {
		return this.identificadorUnidadeGestora;
	}

	
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public AtoPessoal getAtoPessoal() {
		return atoPessoal;
	}
	public void setAtoPessoal(AtoPessoal atoPessoal) {
		this.atoPessoal = atoPessoal;
	}
	public boolean isIndicativoDebitoAdministracaoPublica() {
		return indicativoDebitoAdministracaoPublica;
	}
	public void setIndicativoDebitoAdministracaoPublica(
			boolean indicativoDebitoAdministracaoPublica) {
		this.indicativoDebitoAdministracaoPublica = indicativoDebitoAdministracaoPublica;
	}
	public boolean isIndicativoRespondendoProcessoAdministrativo() {
		return indicativoRespondendoProcessoAdministrativo;
	}
	public void setIndicativoRespondendoProcessoAdministrativo(
			boolean indicativoRespondendoProcessoAdministrativo) {
		this.indicativoRespondendoProcessoAdministrativo = indicativoRespondendoProcessoAdministrativo;
	}

	public MotivoDesligamento getMotivoDesligamento() {
		return motivoDesligamento;
	}
	public void setMotivoDesligamento(MotivoDesligamento motivoDesligamento) {
		this.motivoDesligamento = motivoDesligamento;
	}
	
	private String getDescricao() {
		if (isIndicativoRespondendoProcessoAdministrativo())
			return "Respondendo Proceso Administrativo";
		else {
			return "Respondendo Proceso Administrativo";
		}
	}

	/**
	 * Returns message keys rather than text; the three entries line up by position with the values
	 * from getValuesForTable.
	 */
	public String[] getColumnNamesForTable() {
		return new String[] { "DemissaoExoneracaoTableModel.0",
				"DemissaoExoneracaoTableModel.1", "DemissaoExoneracaoTableModel.2" };

	}
	
	
	public String[] getValuesForTable() {
		return new String[] {
				String.valueOf(this.getAtoPessoal().getNumeroAto()),
				this.getAtoPessoal().getServidor().getNumeroMatricula(),
				this.getAtoPessoal().getServidor().getNomeServidor() };
	}
	
	/**
	 * Checks run in a fixed order and the first failure throws, so a record missing both servidor
	 * and cargo reports only the servidor code.
	 */
	public void validate() throws SfingeValidateException {
		if ( this.idServidor == 0L )
			throw new SfingeValidateException(2528);

		if ( this.idCargo == 0L )
			throw new SfingeValidateException(2529);
		
		// An empty numeroAto is treated the same as null.
		if ( ( this.numeroAto == null) || (this.numeroAto.equals("")) ) 		
			throw new SfingeValidateException(2530);
		else{
			if ( (this.atoPessoal.getDataInicioVigenciaCargo() == null) || ( this.atoPessoal.getDataInicioVigenciaCargo().equals("")) )
				throw new SfingeValidateException(2569);
			else {
				// Each date must be present before DateUtils.verificarData is called with a label
				// for that field; the publication date is examined only after the start date
				// passes.
				DateUtils.verificarData(this.atoPessoal.getDataInicioVigenciaCargo(), "Inicio Vigência Ato");
					if ( (this.atoPessoal.getDataPublicacao() == null) || ( this.atoPessoal.getDataPublicacao().equals("")) ) 
					throw new SfingeValidateException(2570);
					else{
						DateUtils.verificarData(this.atoPessoal.getDataPublicacao(), "Publicação");
						if ( this.idMotivoDesligamento == 0L )
							throw new SfingeValidateException(2531);
					}
				}
	    }
	}

	/**
	 * Not called by validate; callers that require a dismissal type must call it as well.
	 */
	public void validate2006() throws SfingeValidateException {
            if ( this.idTipoDesligamento == 0L )
				throw new SfingeValidateException(2575);
    }

}
