/*
 * Holds a bank account reference as three typed components (bank number, branch and account),
 * stored in the dynamic bean inherited from ContaCorrente under the IConstantes keys. Every
 * constructor first passes the shared static props, dynaClass, extractor and size to the
 * superclass. It then fills the components from raw objects, a map or a fixed-width string.
 * Finally it rewrites the account component through setCodigoContaBancaria, so the account ends up
 * trimmed and space-padded to 15 characters. The int setters zero-pad the bank to 4 digits and the
 * branch to 6, so the three parts add up to the 25-character size. Identifier, managing unit,
 * competencia, account type and account name live in plain fields outside the bean, and they play
 * no part in toString, extraction or verification.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AgenciaBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ContaBanco2009;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.view.beans.IListTableObject;
import br.gov.sc.tce.esfinge.generico.application.IObjectIdentifier;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Bean referente a Conta Bancária
 */
public class ContaBancariaExt
	extends ContaCorrente
	implements Serializable, IListTableObject, IObjectIdentifier {


    private static final long serialVersionUID = 1L;

    public static final long MSG_CONTA_BANCARIA_EXT_ERRO_UNICIDADE = 51342;
    /** Tipo de Conta Bancaria invalida */
    public static final long MSG_TIPO_CONTA_BANCARIA_INVALIDO = 51346;

    public static final long MSG_CONTA_BANCARIA_EXT_INSERIDO_SUCESSO = 51343;
    public static final long MSG_CONTA_BANCARIA_EXT_ALTERADO_SUCESSO = 51344;
    public static final long MSG_CONTA_BANCARIA_EXT_EXCLUIDO_SUCESSO = 51345;
    /** Código do Banco Inválido */
	public static final long MSG_ERRO_BANCO_INVALIDO = 51347;
	
	/** Codigo da Agência Inválido */
	public static final long MSG_ERRO_AGENVIA_INVALIDA = 51348;
	
	public static final long MSG_ERRO_GARGA_DADOS_BANCO = 51350;	
	
	/** Erro de Conta Bancária Não EXISTE no Sistema de Esfinge */
	public static final long MSG_ERRO_CONTA_BANCARIA_NAO_EXISTE = 51351;
	
	public static final int NOME_CONTA_SIZE = 255;
	
	/**
	 * Database id. The field name must stay equal to the string returned by
	 * getIdentificadorAttributeName.
	 */
	int identificador;

	int identificadorUnidadeGestora;
	
	/**
	 * Kept on the instance only. verificaComponentes receives its own competencia argument and
	 * does not read this field.
	 */
	int competencia;
	
	TipoContaBancaria	tipoContaBancaria;
	
	String nomeConta;

	/**
	 * Component definitions shared by every instance. The same array builds both dynaClass and the
	 * extractor, so both see the same three names and component types.
	 */
	private static DynaProperty[] props = {
		new DynaProperty(IConstantes.NUMERO_BANCO, NumeroBanco.class),
		new DynaProperty(IConstantes.AGENCIA_BANCO, AgenciaBanco.class),
		new DynaProperty(IConstantes.CONTA_BANCO2009, ContaBanco2009.class)
	};
	
	/**
	 * Named after ContaBancaria rather than this class. One static instance serves every object.
	 */
	private static BasicDynaClass dynaClass
		= new BasicDynaClass(ContaBancaria.class.getName(), null, props);
	
	private static ExtratorContaCorrente extractor
		= new ExtratorContaCorrente(props);
	
	/**
	 * Length of the full format string: 4 bank digits + 6 branch digits + 15 account characters =
	 * 25, matching the padding the setters apply. It is also the minimum length the String
	 * constructor accepts.
	 */
	private static int size = 25;
	
	/**
	 * Construtor padrão
	 */
	public ContaBancariaExt() {
		super(props, dynaClass, extractor, size);
	}
	
	/**
	 * Creates an account carrying only its database id. Bank, branch and account are left for the
	 * setters or setComponentes to fill.
	 */
	public ContaBancariaExt(int identificadorContaBancaria){
		super(props, dynaClass, extractor, size);
		
		this.identificador = identificadorContaBancaria;
	}
	
	/**
	 * Obtem a agencia bancaria da conta
	 * @return Codigo com a representacao da agencia bancaria
	 */
	public int getCodigoAgenciaBancaria() {
		// Parses the branch component's text as an int, so leading zeros are dropped: "001234"
		// yields 1234. Non-numeric text makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(this.get(IConstantes.AGENCIA_BANCO).toString());
	}
	
	
	/**
	 * Setar codigo da agencia bancaria
	 * @param codigoAgenciaBancaria Representacao do codigo da agencia bancaria
	 */
	public void setCodigoAgenciaBancaria(int codigoAgenciaBancaria)
		throws SfingeBusinessException {
		
		// Stores the branch zero-padded to 6 digits, e.g. 1234 becomes "001234", so the
		// fixed-width layout keeps a constant width.
		this.bean.set(
				IConstantes.AGENCIA_BANCO, 
				new AgenciaBanco(Util.formataZeroEsquerda(new Integer(codigoAgenciaBancaria).toString(),6)));
	}
	
	
	/**
	 * Obtem o numero do banco
	 * @return Codigo com a representacao do codigo do banco
	 */
	public int getCodigoBanco() {
		// Parsed the same way as the branch: "0001" yields 1.
		return Integer.parseInt(this.get(IConstantes.NUMERO_BANCO).toString());
	}
	
	
	/**
	 * Setar numero do banco
	 * @param codigoBanco Representacao do codigo do banco
	 */
	public void setCodigoBanco(int codigoBanco)
		throws SfingeBusinessException {
		
		// Zero-pads to 4 digits, so 1 is stored as "0001".
		this.bean.set(
				IConstantes.NUMERO_BANCO, 
				new NumeroBanco(Util.formataZeroEsquerda(new Integer(codigoBanco).toString(),4)));
	}
	
	
	/**
	 * Obtem o numero da conta Bancária
	 * @return Codigo com a representacao do codigo da conta ( até 15 caracteres )
	 */
	public String getCodigoContaBancaria() {
		// Returns the account text as stored, including the left spaces added by
		// setCodigoContaBancaria.
		return this.get(IConstantes.CONTA_BANCO2009).toString();
	}
	
	
	/**
	 * Setar numero da Conta Bancária
	 * @param codigoContaBancaria Representacao do codigo da conta bancaria
	 */
	public void setCodigoContaBancaria(String codigoContaBancaria)
		throws SfingeBusinessException {
		
		// Trims first, then left-pads with spaces to 15, so " 123 " becomes 12 spaces followed by
		// "123". Because of the trim, repeated calls give the same value. A null argument throws
		// NullPointerException at trim.
		this.bean.set(
				IConstantes.CONTA_BANCO2009, 
				new ContaBanco2009(Util.formataEspacosEsquerda(codigoContaBancaria.trim(), 15)));
	}
	
	 /**
     * Recupera o nome da Conta
     * 
     * @return Nome da conta
     */
    public String getNomeConta() {
    	return nomeConta;
    }

    
    /**
     * Define o nome da Conta
     * 
     * @param nomeConta
     */
    public void setNomeConta(String nomeConta) {
    	this.nomeConta = nomeConta;
    }
    

	/**
	 * @return Identificador no banco de dados
	 */
	@Override
	public int getIdentificador() {
		return identificador;
	}

	/**
	 * @param identificador Identificador no banco de dados.
	 */
	@Override
	public void setIdentificador(int identificador) {
		this.identificador = identificador;
	}

	/**
	 * @return Identificador da unidade gestora
	 */
	@Override
	public int getIdentificadorUnidadeGestora() {
		return identificadorUnidadeGestora;
	}

	/**
	 * @param identificadorUnidadeGestora Identificador da UG.
	 */
	@Override
	public void setIdentificadorUnidadeGestora(int identificadorUnidadeGestora) {
		this.identificadorUnidadeGestora = identificadorUnidadeGestora;
	}
	
	/**
	 * @return Nome do atributo do identificador.
	 */
	@Override
	public String getIdentificadorAttributeName() {
		// Must match the name of the identificador field.
		return "identificador";
	}

	/**
	 * Valores de  <b>Conta Bancaria</b> p/ exibição em  tabela. 
	 * <ul>
	 * <li>Código do Banco
	 * <li>Código da Agência
	 * <li>Código da Conta
	 * <li>Nome da Conta
	 * </ul>
	 */
	@Override
	public String[] getValuesForTable() {
		// Bank and branch go through the int getters, so they appear without leading zeros. The
		// account keeps its 15-character space padding, and nomeConta may be null. The order
		// matches getColumnNamesForTable.
		return new String[]{
				new Integer(getCodigoBanco()).toString(),
				new Integer(getCodigoAgenciaBancaria()).toString(),
				getCodigoContaBancaria(),
				getNomeConta()
		};
	}

	/** Labels para Exibição da Tabela de Contas */
	@Override
	public String[] getColumnNamesForTable() {
		// Label keys, one per column, in the same order as getValuesForTable. Changing one list
		// requires changing the other.
		return new String[]{
				"ContaBancariaExtTableModel.2",
				"ContaBancariaExtTableModel.3",
				"ContaBancariaExtTableModel.4",
				"ContaBancariaExtTableModel.5"
		};
	}
	
	
	/** Competencia */
	public int getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia(int competencia) {
		this.competencia = competencia;
	}

	/**
	 * Construtor com os dados da estrutura de conta
	 * @param numeroBanco Numero do banco
	 * @param agenciaBanco Numero da agencia do banco
	 * @param contaBanco Numero da conta
	 */
	public ContaBancariaExt(Object numeroBanco, 
			Object agenciaBanco, 
			Object contaBanco) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);

		// Wraps each raw value in its component type. setComponentes also normalizes the account
		// before returning.
		this.setComponentes(numeroBanco, agenciaBanco, contaBanco);
		this.setCodigoContaBancaria(getCodigoContaBancaria());
	}
	
	/**
	 * Construtor com os componentes da estrutura de conta
	 * @param componentes Componentes da conta indexados pelo nome
	 */
	public ContaBancariaExt(HashMap componentes) {
		super(props, dynaClass, extractor, size);

		// Map values are stored without wrapping, so they must already be component objects of the
		// declared types.
		this.setComponentes(componentes);
		
		// A normalization failure is swallowed because this constructor declares no checked
		// exception. The components then stay as the map gave them.
		try{
			this.setCodigoContaBancaria(getCodigoContaBancaria());
		} catch (SfingeBusinessException e) { /** Ignora aqui **/ }
	}

	/**
	 * Construtor
	 * 
	 * @param formato Format string
	 * @exception SfingeBusinessException Disparada em caso de formato inválido
	 * @see ContaBancariaExt(Object, Object, Object)
	 */
	public ContaBancariaExt(String formato) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);

		// Only a minimum length is enforced, so longer strings reach the extractor. A 24-character
		// string is rejected with message 51316.
		if (formato.length() < size)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"conta bancaria[" + formato + "]"});
		
		// The extractor splits the string into components keyed by the IConstantes names, and the
		// map-based setComponentes stores them.
		this.setComponentes(extractor.extractComponentes(formato));
		
		// Brings the extracted account into its trimmed, 15-space-padded form.
		this.setCodigoContaBancaria(getCodigoContaBancaria());
	}


	/**
	 * Wraps the raw values in order (bank, branch, account), then normalizes the account. A
	 * SfingeBusinessException from normalization reaches the caller.
	 */
	public void setComponentes(
			Object numeroBanco, 
			Object agenciaBanco, 
			Object contaBanco) throws SfingeBusinessException {
		
		this.bean.set(IConstantes.NUMERO_BANCO, new NumeroBanco(numeroBanco));
		this.bean.set(IConstantes.AGENCIA_BANCO, new AgenciaBanco(agenciaBanco));
		this.bean.set(IConstantes.CONTA_BANCO2009, new ContaBanco2009(contaBanco));
		
		this.setCodigoContaBancaria(getCodigoContaBancaria());
	}

	/**
	 * Método para setar todos os elementos ao mesmo tempo
	 *
	 */
	@Override
	public void setComponentes(HashMap componentes) {
		// Runs the inherited handling of the map first. The three known keys are then set
		// explicitly on the bean.
		super.setComponentes(componentes);
		
		this.bean.set(IConstantes.NUMERO_BANCO, componentes.get(IConstantes.NUMERO_BANCO));
		this.bean.set(IConstantes.AGENCIA_BANCO, componentes.get(IConstantes.AGENCIA_BANCO));
		this.bean.set(IConstantes.CONTA_BANCO2009, componentes.get(IConstantes.CONTA_BANCO2009));
		
		try{
			this.setCodigoContaBancaria(getCodigoContaBancaria());
		} catch (SfingeBusinessException e) { /** Ignora aqui **/ }
	}
	

	/**
	 * Devolve a conta bancária completa.
	 * 
	 * @return Conta Bancaria
	 */
	@Override
	public String toString() {
		// Concatenates the raw component texts with no separator. String.valueOf on the first part
		// makes the chain string concatenation, and a missing part prints as "null". With padded
		// parts the result is 25 characters: "0001" + "001234" + the 15-character account.
		return String.valueOf(this.bean.get(IConstantes.NUMERO_BANCO)) +
			this.bean.get(IConstantes.AGENCIA_BANCO) +
			this.bean.get(IConstantes.CONTA_BANCO2009);
	}


	/**
	 * Verificar o preenchimento de todos os dados da conta bancaria
	 */
	@Override
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) 
		throws SfingeBusinessException {

		// Only checks that each component is present, and sessionID, competencia and ug are not
		// used. Every failure reuses message 51316 with a description naming the missing part. The
		// first missing part stops the check.
		if (this.bean.get(IConstantes.NUMERO_BANCO) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"número de banco [nulo]"});

		if (this.bean.get(IConstantes.AGENCIA_BANCO) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"numero de agencia bancária [nulo]"});
		
		if (this.bean.get(IConstantes.CONTA_BANCO2009) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"conta bancaria 2009 [nulo]"});

	}
	
	/**
	 * Recupera o Tipo de Conta Bancária
	 * @return Tipo de conta bancária
	 */
	public TipoContaBancaria getTipoContaBancaria() {
		return tipoContaBancaria;
	}
	
	/**
	 * Define o Tipo de Conta Bancária
	 * 
	 * @param tipoContaBancaria
	 */
	public void setTipoContaBancaria(TipoContaBancaria tipoContaBancaria) {
		this.tipoContaBancaria = tipoContaBancaria;
	}
	
	/**
	 * Tamanho do format string
	 * @return Tamanho da string
	 */
	public static int length() {
		// Static, so the layout width can be read without an instance.
		return size;
	}

	/**
	 * Recupera a Conta Corrente Formatada
	 * 
	 * @return Banco, agência e conta separados por "/"
	 */
	@Override
    public String getContaCorrenteFormatada(){
        // Human-readable form with slashes. Leading zeros are dropped from bank and branch, and
        // the padding is removed from the account. Bank "0001", branch "001234" and account "
        // 123456789" give "1/1234/123456789".
        return new StringBuilder("")
                .append(String.valueOf(this.getCodigoBanco()))
                .append("/")
                .append(this.getCodigoAgenciaBancaria())
                .append("/")
                .append(this.getCodigoContaBancaria().trim())
                .toString();
    }

}
