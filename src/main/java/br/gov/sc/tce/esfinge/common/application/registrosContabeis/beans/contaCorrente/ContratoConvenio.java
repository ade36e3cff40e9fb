/*
 * Represents a contract or agreement reference made of year, legal text type, contract number and
 * either a CNPJ or a CPF, stored in a dynamic bean. The extractor is told the shortest and longest
 * accepted lengths, 33 and 36, which differ only by the CPF or CNPJ length, and it splits the
 * trimmed input into components. toString concatenates the parts, preferring the CNPJ when both
 * are set, and verificaComponentes validates them in order. The static helpers and the accessors
 * format values to the fixed widths that make up those totals.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.Util;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ContaCorrente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.base.ExtratorContaCorrenteCpfCnpj;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.Ano;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CNPJ;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.CPF;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.NumeroContratoConvenio;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.TipoTextoJuridico;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.BaseInt;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IComponente;
import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.base.IConstantes;
import br.gov.sc.tce.esfinge.common.entidades.unidadeGestora.IUnidadeGestora;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaProperty;

public class ContratoConvenio extends ContaCorrente implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	private static DynaProperty[] props = new DynaProperty[] { 
		new DynaProperty(IConstantes.ANO, Ano.class),
		new DynaProperty(IConstantes.TIPO_TEXTO_JURIDICO, TipoTextoJuridico.class), 
		new DynaProperty(IConstantes.NUMERO_CONTRATO_CONVENIO, NumeroContratoConvenio.class),
		new DynaProperty(IConstantes.COMPONENTE_CNPJ, CNPJ.class),
		new DynaProperty(IConstantes.COMPONENTE_CPF, CPF.class) };
		
		private static BasicDynaClass dynaClass = new BasicDynaClass(ContratoConvenio.class.getName(), null, ContratoConvenio.props);		
		
		/**
		 * 14 + 4 + 2 + 16 = 36, the length when the trailing identifier is a CNPJ.
		 */
		public static final int maxSize = Math.max(14, 11) + 
			4 + 
			2 + 
			16;
		
		/**
		 * 11 + 4 + 2 + 16 = 33, the length when the trailing identifier is a CPF.
		 */
		public static final int minSize = Math.min(14, 11) + 
			4 + 
			2 + 
			16;

		private static ExtratorContaCorrenteCpfCnpj extractor = new ExtratorContaCorrenteCpfCnpj(
				ContratoConvenio.props,
				"Contrato/Convênio", 
				"Contrato/Convênio", 
				ContratoConvenio.minSize, 
				ContratoConvenio.maxSize
			);

		//
		// INICIO - Métodos de construção da classe
		//
		public ContratoConvenio(String pFormatoDado) throws SfingeBusinessException
		{
			// The size passed to the superclass is the trimmed input length, so it varies per
			// instance instead of being fixed as in the account classes.
			super(ContratoConvenio.props, ContratoConvenio.dynaClass, ContratoConvenio.extractor, pFormatoDado.trim().length());
	
			HashMap componentes = ContratoConvenio.extractor.extractComponentes(pFormatoDado.trim());

			setComponentes(componentes);
		}

		public ContratoConvenio(HashMap pComponente)
		{
			// The size comes from the first value the map's iterator returns, which must be a
			// String. An empty map therefore fails here with NoSuchElementException, before
			// setComponentes can report it as empty.
			super(ContratoConvenio.props, ContratoConvenio.dynaClass, ContratoConvenio.extractor, ((String)pComponente.get(pComponente.keySet().iterator().next())).length());
			
			setComponentes(pComponente);
		}

		/**
		 * The null and empty checks run before the superclass sees the map.
		 */
		public void setComponentes(HashMap pComponentes)
		{
			if (pComponentes == null){
				throw new IllegalArgumentException("mapa componentes nulo");
			} 
				
			if (pComponentes.size() == 0){
				throw new IllegalArgumentException("mapa componentes vazio");
			} 
				
			super.setComponentes(pComponentes);
	
			bean.set(IConstantes.ANO, pComponentes.get(IConstantes.ANO));
			bean.set(IConstantes.TIPO_TEXTO_JURIDICO, pComponentes.get(IConstantes.TIPO_TEXTO_JURIDICO));
			bean.set(IConstantes.NUMERO_CONTRATO_CONVENIO, pComponentes.get(IConstantes.NUMERO_CONTRATO_CONVENIO));
			bean.set(IConstantes.COMPONENTE_CNPJ, pComponentes.get(IConstantes.COMPONENTE_CNPJ));
			bean.set(IConstantes.COMPONENTE_CPF, pComponentes.get(IConstantes.COMPONENTE_CPF));
		}
		//
		// FIM - Métodos de construção da classe
		//

		//
		// INICIO - Métodos de negócio da classe
		//
		
		public String toString()
		{
			String result = 
				new StringBuilder().
					append(bean.get(IConstantes.ANO)).
					append(bean.get(IConstantes.TIPO_TEXTO_JURIDICO)).
					append(bean.get(IConstantes.NUMERO_CONTRATO_CONVENIO)).toString();

			// When both identifiers are present, only the CNPJ is appended.
			Object object = bean.get(IConstantes.COMPONENTE_CNPJ);
			if (object != null) 
				result += bean.get(IConstantes.COMPONENTE_CNPJ);
			else 
				result += bean.get(IConstantes.COMPONENTE_CPF);

			return result; 
		}

		/**
		 * Returns true when either Util check accepts the value.
		 */
		public static boolean validaFormatoCpfCnpj(String pFormatoDado) 
		{
			// Chama os métodos que verificam se é um cpf ou cnpj correto 
			if ((!Util.validaCPF(pFormatoDado)) && !Util.validaCGC(pFormatoDado)){
				return false; 
			} else{
				return true;
			}
		}

		/**
		 * Width is 14 when Util.validaCGC accepts the value and 11 otherwise, matching the
		 * identifier widths in maxSize and minSize.
		 */
		public static String colocaZeros(String pFormatoDado)
		{
			// Chama o método que verifica se é um cnpj correto 
			if (Util.validaCGC(pFormatoDado)){
				return Util.formataZeroEsquerda(pFormatoDado, 14);
			} else{
				return Util.formataZeroEsquerda(pFormatoDado, 11);
			}
		}

		public void verificaComponentes(String pIDSession, int pCompetencia, IUnidadeGestora pIUG) throws SfingeBusinessException
		{
			IComponente componente = null;
			IComponente cnpj = null;
			IComponente cpf = null;

			/** VERIFICA COERENCIA DO COMPONENTE ANO Contrato/Convênio **/
			if ((componente =(IComponente) bean.get(IConstantes.ANO)) == null) 
			{
				throw new SfingeBusinessException(51316L, new String[]{"Ano Contrato/Convênio [nulo]"});
			}

			componente.verificaComponente(pIDSession, pCompetencia, pIUG);

			/** VERIFICA COERENCIA DO COMPONENTE TIPO_TEXTO_JURIDICO **/
			if ((componente =(IComponente) bean.get(IConstantes.TIPO_TEXTO_JURIDICO)) == null) 
			{
				throw new SfingeBusinessException(51492L, new String[]{"tipo texto jurídico"});
			}

			componente.verificaComponente(pIDSession, pCompetencia, pIUG);
			
			// The value is read only after the component's own check has passed, and the only
			// accepted types are 8 and 6.
			int idTipoTextoJuridico =  ((int)((BaseInt) ((IComponente) componente).getValue()).getValue());
			
			if(
					(idTipoTextoJuridico != 8) && 
					(idTipoTextoJuridico != 6)
			){
				throw new SfingeBusinessException(
					51492L, 
					new String[] {"tipo texto jurídico [" + idTipoTextoJuridico + "]"}
				);
			}
			
			/** VERIFICA COERENCIA DO COMPONENTE NUMERO_CONTRATO_CONVENIO **/
			if ((componente =(IComponente) bean.get(IConstantes.NUMERO_CONTRATO_CONVENIO)) == null) 
			{
				throw new SfingeBusinessException(51316L, new String[]{"Número do Contrato ou numero convenio [nulo]"});
			}
			
			componente.verificaComponente(pIDSession, pCompetencia, pIUG);

			/** VERIFICA COERENCIA DO COMPONENTE CNPJ **/
			if(((cnpj =(IComponente) bean.get(IConstantes.COMPONENTE_CNPJ)) == null) && 
					((cpf =(IComponente) bean.get(IConstantes.COMPONENTE_CPF)) == null)){
				throw new SfingeBusinessException(51316L, new String[]{"CPF ou CNPJ [nulo]"});
			} else if (cnpj != null) {
					
				cnpj.verificaComponente(pIDSession, pCompetencia, pIUG);
					
			}
			
			// Reached with a non-null cpf only when no CNPJ was set.
			if (cpf != null) {
					
				cpf.verificaComponente(pIDSession, pCompetencia, pIUG);
					
			}
			
		}
		
		public String getNumeroContratoConvenio()
		{
			// The trim removes the left padding that setNumeroContratoConvenio adds.
			return get(IConstantes.NUMERO_CONTRATO_CONVENIO).toString().trim();
		}
		
		public void setNumeroContratoConvenio(String pNumeroContratoConvenio) throws SfingeBusinessException
		{
			// The number is trimmed, then given to Util.formataEspacosEsquerda with width 16, the
			// contract-number width counted in minSize and maxSize.
			bean.set(IConstantes.NUMERO_CONTRATO_CONVENIO, new NumeroContratoConvenio(Util.formataEspacosEsquerda(pNumeroContratoConvenio.trim(),16)));			
		}

		public int getTipoTextoJuridico()
		{
			return Integer.parseInt(get(IConstantes.TIPO_TEXTO_JURIDICO).toString());
		}
		
		public void setTipoTextoJuridico(int pTipoTextoJuridico) throws SfingeBusinessException
		{
			// The type is formatted to width 2, the width counted for it in the size totals;
			// getTipoTextoJuridico parses it back with Integer.parseInt.
			bean.set(IConstantes.TIPO_TEXTO_JURIDICO, new TipoTextoJuridico(Util.formataZeroEsquerda(new Integer(pTipoTextoJuridico).toString(),2)));
		}
		
		public int getAno()
		{
			return Integer.parseInt(get(IConstantes.ANO).toString());
		}

		//Recuperar a conta corrente formatada
		public String getContaCorrenteFormatada() {
			return this.toString();
		}

		//
		// FIM - Métodos de negócio da classe
		//
}
