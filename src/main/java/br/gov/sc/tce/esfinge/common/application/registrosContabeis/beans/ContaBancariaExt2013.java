/*
 * Extends the bank account layout with four funding components (usage id, destination group,
 * resource-source specification and destination detail), stored with bank, branch and account in
 * the same inherited dynamic bean. Construction follows the same pattern as ContaBancariaExt:
 * superclass setup with the static props, dynaClass, extractor and size, then filling the
 * components, then normalizing the account to 15 space-padded characters. Here the fixed-width
 * string is 35 characters and must match that length exactly after trimming. verificaComponentes
 * checks that all seven components are present and asks each funding component to validate itself
 * against the session, competencia and managing unit. toString rebuilds the 35-character string,
 * which getContaCorrenteFormatada also returns.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.ContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.AgenciaBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ContaBanco2009;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.DetalhamentoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.EspecificacaoFonteRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.GrupoDestinacaoRecurso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Iduso;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroBanco;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoContaBancaria;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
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
public class ContaBancariaExt2013 extends ContaCorrente implements Serializable, IListTableObject, IObjectIdentifier {
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Database id. The field name must match the string returned by getIdentificadorAttributeName.
     */
    int identificador;

	int identificadorUnidadeGestora;
	
	/**
	 * Kept on the instance only. verificaComponentes uses its own competencia argument instead.
	 */
	int competencia;
	
	TipoContaBancaria	tipoContaBancaria;
	
	String nomeConta;
	
	/**
	 * Seven components: bank, branch and account first, then the four funding parts. The same
	 * array builds both dynaClass and the extractor.
	 */
	private static DynaProperty[] props = {
		new DynaProperty(IConstantes.NUMERO_BANCO, NumeroBanco.class),
		new DynaProperty(IConstantes.AGENCIA_BANCO, AgenciaBanco.class),
		new DynaProperty(IConstantes.CONTA_BANCO2009, ContaBanco2009.class),
		new DynaProperty(IConstantes.IDUSO,Iduso.class),
		new DynaProperty(IConstantes.GRUPO_DESTINACAO, GrupoDestinacaoRecurso.class),
		new DynaProperty(IConstantes.ESPECIFICACAO_FONTE_RECURSO, EspecificacaoFonteRecurso.class),
		new DynaProperty(IConstantes.DETALHAMENTO_DESTINACAO, DetalhamentoDestinacaoRecurso.class)
	};
	
	/**
	 * Named after ContaBancaria rather than this class, and shared by all instances.
	 */
	private static BasicDynaClass dynaClass
		= new BasicDynaClass(ContaBancaria.class.getName(), null, props);
	
	private static ExtratorContaCorrente extractor
		= new ExtratorContaCorrente(props);
	
	/**
	 * Ten characters longer than the 25 of the three-part layout. The String constructor requires
	 * exactly this length after trimming.
	 */
	private static int size = 35;
	
	/**
	 * Construtor padrão
	 */
	public ContaBancariaExt2013() {
		super(props, dynaClass, extractor, size);
	}
	
	/**
	 * Construtor
	 * 
	 * @param formato Format string
	 * @exception SfingeBusinessException Disparada em caso de formato inválido
	 */
	public ContaBancariaExt2013(String formato) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);

		// Trims before measuring and, unlike the three-part class, requires equality. A string of
		// 34 or 36 characters after trimming is rejected with message 51488. The untrimmed string
		// is still the one handed to the extractor.
		if (formato.trim().length() != size)
			throw new SfingeBusinessException(
					51488L,
					new String[]{"conta bancaria[" + formato.trim() + "]"});
		
		// The extractor splits the string into the seven components keyed by the IConstantes
		// names.
		this.setComponentes(extractor.extractComponentes(formato));
		
		// Pads the extracted account to its 15-character form.
		this.setCodigoContaBancaria(getCodigoContaBancaria());
	}

	
	/**
	 * Creates an account carrying only its database id. All seven components are left for later
	 * setters.
	 */
	public ContaBancariaExt2013(int identificadorContaBancaria){
		super(props, dynaClass, extractor, size);
		
		this.identificador = identificadorContaBancaria;
	}
	
	/**
	 * Construtor com os dados da estrutura de conta
	 * @param numeroBanco		Numero do banco
	 * @param agenciaBanco		Numero da agencia do banco
	 * @param contaBanco		Numero da conta
	 * @param iduso				Identificador de uso
	 * @param grupoDestinacao	Grupo Destinacao
	 * @param especificacao		Especificação Destinação de Recurso
	 * @param detalhamento		Detalhamento Destinação de Recurso
	 */
	public ContaBancariaExt2013(
			Object numeroBanco,
			Object agenciaBanco, 
			Object contaBanco, 
			Object iduso,
			Object grupoDestinacao, 
			Object especificacao,
			Object detalhamento) throws SfingeBusinessException {
		super(props, dynaClass, extractor, size);

		// Wraps each raw value in its component type.
		this.setComponentes(numeroBanco, agenciaBanco, contaBanco, iduso, grupoDestinacao, especificacao, detalhamento);
		
		// The seven-argument setComponentes does not normalize the account, so this call is what
		// pads it to 15 characters.
		this.setCodigoContaBancaria(getCodigoContaBancaria());
	}
	
	/**
	 * Construtor com os componentes da estrutura de conta
	 * @param componentes Componentes da conta indexados pelo nome
	 */
	public ContaBancariaExt2013(HashMap componentes) {
		super(props, dynaClass, extractor,size);

		// Map values are stored unwrapped through the overridden setComponentes.
		this.setComponentes(componentes);
		
		try {
			// A failure here is printed to standard error, and construction continues with the
			// account as given.
			this.setCodigoContaBancaria(getCodigoContaBancaria());
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
		}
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
	 * @return Nome do atributo do identificador.
	 */
	@Override
	public String getIdentificadorAttributeName() {
		return "identificador";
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
	 * Valores de  <b>Conta Bancaria</b> 
	 * p/ exibição em  tabela. 
	 * <ul>
	 * <li>Código do Banco
	 * <li>Código da Agência
	 * <li>Código da Conta
	 * <li>Nome da Conta
	 * </ul>
	 */
	@Override
	public String[] getValuesForTable() {
		// Bank and branch lose their leading zeros through the int getters, and the account keeps
		// its space padding. The funding components are not shown. The order matches
		// getColumnNamesForTable.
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
		// Same label keys as the three-part class, in the same order as getValuesForTable.
		return new String[]{
				"ContaBancariaExtTableModel.2",
				"ContaBancariaExtTableModel.3",
				"ContaBancariaExtTableModel.4",
				"ContaBancariaExtTableModel.5"
		};
	}
	

	/**
	 * Verificar o preenchimento de todos os dados da conta bancaria
	 */
	@Override
	public void verificaComponentes(String sessionID, int competencia, IUnidadeGestora ug) 
		throws SfingeBusinessException {

		// Checks run in a fixed order and stop at the first failure, so one call reports only one
		// problem. The first three only test presence. Each funding component is tested for
		// presence and then validated by its own verificaComponente.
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
					new String[]{"conta bancária [nulo]"});
		
		// Reused for each funding component. The cast requires every stored funding value to
		// implement IComponente.
		IComponente componente;
		
		if ((componente = (IComponente) this.bean.get(IConstantes.IDUSO)) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"identificador de uso [nulo]"});
		
		// Validation is delegated to the component, which receives the caller's session,
		// competencia and managing unit.
		componente.verificaComponente(sessionID, competencia, ug);
		
		if ((componente = (IComponente) this.bean.get(IConstantes.GRUPO_DESTINACAO)) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"tipo de grupo destinação recursos [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);

		if ((componente = (IComponente) this.bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO)) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"especificação destinação de recurso [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);
		
		if ((componente = (IComponente) this.bean.get(IConstantes.DETALHAMENTO_DESTINACAO)) == null)
			throw new SfingeBusinessException(
					51316L,
					new String[]{"detalhamento destinação de recurso [nulo]"});
		
		componente.verificaComponente(sessionID, competencia, ug);
		
	}
	
	
	/**
	 * Recupera a Conta Corrente Formatada
	 */
	@Override
	public String getContaCorrenteFormatada(){
		
		// Returns the unseparated 35-character string, not the slash-separated form of the
		// three-part class.
		return this.toString();
	}
	
	/**
	 * Devolve a conta bancária completa.
	 * 
	 * @return Conta Bancaria
	 */
	@Override
	public String toString() {
		// The bank goes through getCodigoBanco, so its leading zeros are lost here. The branch is
		// re-padded to 6 digits, the account keeps its 15-character padding, and the funding
		// components are appended through their own string form.
		String buff = this.getCodigoBanco() + 
				Util.formataZeroEsquerda(this.getCodigoAgenciaBancaria() + "", 6)+
				this.getCodigoContaBancaria() +
				this.bean.get(IConstantes.IDUSO) +
				this.bean.get(IConstantes.GRUPO_DESTINACAO) +
				this.bean.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO) +
				this.bean.get(IConstantes.DETALHAMENTO_DESTINACAO);
		// Left zero-padding to 35 puts the lost bank zeros back in front when the other parts are
		// full width. If they total 31 characters, bank "0001" becomes "1", the string is 32
		// characters long, and three zeros restore "0001".
		buff = Util.formataZeroEsquerda(buff, ContaBancariaExt2013.size);
		return buff;
	}
	
	/**
	 * Setar os dados na estrutura de conta
	 * @param numeroBanco Numero do banco
	 * @param agenciaBanco Numero da agencia do banco
	 * @param contaBanco Numero da conta
	 * @param iduso Identificador de uso
	 * @param grupoDestinacao Grupo Destinacao
	 * @param especificacao Especificação Destinação de Recurso
	 * @param detalhamento Detalhamento Destinação de Recurso
	 */
	public void setComponentes(
			Object numeroBanco, 
			Object agenciaBanco, 
			Object contaBanco,
			Object iduso,
			Object grupoDestinacao, 
			Object especificacao,
			Object detalhamento) throws SfingeBusinessException {
		
		// Wraps each raw value in its component type. Unlike the three-part version, this method
		// leaves the account unnormalized, so direct callers keep the account exactly as passed.
		this.bean.set(IConstantes.NUMERO_BANCO, new NumeroBanco(numeroBanco));
		this.bean.set(IConstantes.AGENCIA_BANCO, new AgenciaBanco(agenciaBanco));
		this.bean.set(IConstantes.CONTA_BANCO2009, new ContaBanco2009(contaBanco));
		this.bean.set(IConstantes.IDUSO, new Iduso(iduso));
		this.bean.set(IConstantes.GRUPO_DESTINACAO, new GrupoDestinacaoRecurso(grupoDestinacao));
		this.bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO, new EspecificacaoFonteRecurso(especificacao));
		this.bean.set(IConstantes.DETALHAMENTO_DESTINACAO, new DetalhamentoDestinacaoRecurso(detalhamento));
	}
		
	/**
	 * Map values are stored unwrapped, so each must already be an instance of the type declared in
	 * props. A key absent from the map gives null for that property.
	 */
	@Override
	public void setComponentes(HashMap componentes) {
		// Runs the inherited handling of the map before the seven keys are set explicitly.
		super.setComponentes(componentes);
		
		this.bean.set(IConstantes.NUMERO_BANCO, componentes.get(IConstantes.NUMERO_BANCO));
		this.bean.set(IConstantes.AGENCIA_BANCO, componentes.get(IConstantes.AGENCIA_BANCO));
		this.bean.set(IConstantes.CONTA_BANCO2009, componentes.get(IConstantes.CONTA_BANCO2009));
		this.bean.set(IConstantes.IDUSO, componentes.get(IConstantes.IDUSO));
		this.bean.set(IConstantes.GRUPO_DESTINACAO, componentes.get(IConstantes.GRUPO_DESTINACAO));
		this.bean.set(IConstantes.ESPECIFICACAO_FONTE_RECURSO, componentes.get(IConstantes.ESPECIFICACAO_FONTE_RECURSO));
		this.bean.set(IConstantes.DETALHAMENTO_DESTINACAO, componentes.get(IConstantes.DETALHAMENTO_DESTINACAO));
		
		try {
			// This override cannot throw the checked exception, so a normalization failure is
			// printed and otherwise ignored.
			this.setCodigoContaBancaria(this.getCodigoContaBancaria());
		} catch (SfingeBusinessException e) {
			e.printStackTrace();
		}
		
	
	}
	
	
	/**
	 * Obtem a agencia bancaria da conta
	 * @return Codigo com a representacao da agencia bancaria
	 */
	public int getCodigoAgenciaBancaria() {
		// Parses the branch text as an int, so "001234" yields 1234. Non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(this.get(IConstantes.AGENCIA_BANCO).toString());
	}
	
	/**
	 * Setar codigo da agencia bancaria
	 * @param codigoAgenciaBancaria Representacao do codigo da agencia bancaria
	 */
	public void setCodigoAgenciaBancaria(int codigoAgenciaBancaria)
		throws SfingeBusinessException {
		
		// Stores the branch zero-padded to 6 digits, so 1234 becomes "001234".
		this.bean.set(
				IConstantes.AGENCIA_BANCO, 
				new AgenciaBanco(Util.formataZeroEsquerda(new Integer(codigoAgenciaBancaria).toString(),6)));
	}
	
	
	/**
	 * Obtem o numero do banco
	 * @return Codigo com a representacao do codigo do banco
	 */
	public int getCodigoBanco() {
		// Parses the bank text as an int, so "0001" yields 1. This is why toString must re-pad the
		// whole string.
		return Integer.parseInt(this.get(IConstantes.NUMERO_BANCO).toString());
	}
	
	
	/**
	 * Setar numero do banco
	 * @param codigoBanco Representacao do codigo do banco
	 */
	public void setCodigoBanco(int codigoBanco)
			throws SfingeBusinessException {
			
			// Zero-pads the bank to 4 digits, so 1 is stored as "0001".
			this.bean.set(
					IConstantes.NUMERO_BANCO, 
					new NumeroBanco(Util.formataZeroEsquerda(new Integer(codigoBanco).toString(),4)));
	}
	
	
	
	/**
	 * Tamanho do format string
	 * @return Tamanho da string
	 */
	public static int length() {
		// Static, so the 35-character width can be read without an instance.
		return size;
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
	 * Obtem o código da conta Bancária
	 * @return Codigo com a representacao do código da conta ( até 15 caracteres )
	 */
	public String getCodigoContaBancaria() {
		// Returns the stored account text, including its left space padding.
		return this.get(IConstantes.CONTA_BANCO2009).toString();
	}
	
	
	/**
	 * Setar código da Conta Bancária
	 * @param codigoContaBancaria Representacao do codigo da conta bancaria
	 */
	public void setCodigoContaBancaria(String codigoContaBancaria)
		throws SfingeBusinessException {
		
		// Trims, then left-pads with spaces to 15, so " 123 " becomes 12 spaces followed by "123".
		// Repeated calls give the same result. A null argument throws NullPointerException at
		// trim.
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
    

}
