/*
 * A personnel act (ato pessoal): the act number, publication and start-of-validity dates and
 * competência, with the servidor it concerns, the cargo, the salary table entry and the act type.
 * Admissions, retirements, dismissals and the other personnel records share its identifier.
 */
package br.gov.sc.tce.esfinge.common.application.atoPessoal.beans;

import br.gov.sc.tce.esfinge.common.tabelabasico.TipoAtoPessoal;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.Date;

/**
 * Other beans point to an act through their atoPessoal field, as Aposentadoria, Falecimento,
 * PensaoMorte and AlteracaoAposentadoria do. The list rows of Aposentadoria and Falecimento read
 * numeroAto and dataPublicacao from it without a null check.
 */
public class AtoPessoal implements Serializable, IObjectIdentifier {

	private static final long serialVersionUID = 1L;

	/**
	 * Backs both getId and getIdentificador. Only values within int range read the same through
	 * both.
	 */
	private long id;
	private int identificadorUnidadeGestora;
	/**
	 * Kept as text rather than a number, so it is shown exactly as set in the Aposentadoria and
	 * Falecimento list rows.
	 */
	private String numeroAto;
	private Date dataPublicacao;
	/**
	 * Held separately from Cargo's own dataInicioVigenciaCargo. Nothing here copies one to the
	 * other.
	 */
	private Date dataInicioVigenciaCargo;
	private int competencia;
	private Servidor servidor;
	private Cargo cargo;
	private VencimentoCargo vencimentoCargo;
	private TipoAtoPessoal tipoAtoPessoal;

	@Override
	public int getIdentificador() {
		// Narrowing cast: 2147483648 comes back as -2147483648.
		return (int) id;
	}

	@Override
	public void setIdentificador(int identificador) {
		this.id = identificador;
	}

	@Override
	public String getIdentificadorAttributeName() {
		// Names the key field above and must follow it if that field is renamed.
		return "id";
	}

	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNumeroAto() {
		return numeroAto;
	}

	public void setNumeroAto(String numeroAto) {
		this.numeroAto = numeroAto;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public Date getDataInicioVigenciaCargo() {
		return dataInicioVigenciaCargo;
	}

	public void setDataInicioVigenciaCargo(Date dataInicioVigenciaCargo) {
		this.dataInicioVigenciaCargo = dataInicioVigenciaCargo;
	}

	public int getCompetencia() {
		return competencia;
	}

	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	public Servidor getServidor() {
		return servidor;
	}

	public void setServidor(Servidor servidor) {
		this.servidor = servidor;
	}

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	public VencimentoCargo getVencimentoCargo() {
		return vencimentoCargo;
	}

	public void setVencimentoCargo(VencimentoCargo vencimentoCargo) {
		this.vencimentoCargo = vencimentoCargo;
	}

	public TipoAtoPessoal getTipoAtoPessoal() {
		return tipoAtoPessoal;
	}

	public void setTipoAtoPessoal(TipoAtoPessoal tipoAtoPessoal) {
		this.tipoAtoPessoal = tipoAtoPessoal;
	}
}
