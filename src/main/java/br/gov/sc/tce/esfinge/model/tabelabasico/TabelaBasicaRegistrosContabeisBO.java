/*
 * The basic tables the accounting screens look up, as they stand in the released competência,
 * with what the generic lookups of TabelaBasicaCompetenciaBO cannot give: the details of one
 * expense element in the unit's esfera, and the textos jurídicos (laws) of the unit.
 */
package br.gov.sc.tce.esfinge.model.tabelabasico;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.tabelabasico.DetalhamentoElementoDespesa;
import br.gov.sc.tce.esfinge.generico.application.textoJuridico.beans.TextoJuridico;
import br.gov.sc.tce.esfinge.model.framework.dao.SfingeBusinessDAO;
import br.gov.sc.tce.esfinge.model.framework.tabelaBasica.TabelaBasicaCompetenciaBO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class TabelaBasicaRegistrosContabeisBO extends TabelaBasicaCompetenciaBO {

	public TabelaBasicaRegistrosContabeisBO(String sessionID, int identificadorUnidadeGestora) {
		super(sessionID, 2, identificadorUnidadeGestora);
	}

	/** The details in force of the element (by its identifier) for the unit's esfera. */
	public List getListDetalhamentoElementoDespesa(long identificadorElementoDespesa)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		List detalhamentos = new ArrayList();
		long esfera = getCodigoTipoEsfera();
		for (Iterator it = getAvailableValores(DetalhamentoElementoDespesa.class).iterator(); it.hasNext();) {
			DetalhamentoElementoDespesa detalhamento = (DetalhamentoElementoDespesa) it.next();
			if (detalhamento.getIdentificadorElementoDespesa() == identificadorElementoDespesa
				&& detalhamento.getIdentificadorTipoEsfera() == esfera)
				detalhamentos.add(detalhamento);
		}
		return detalhamentos;
	}

	/** The element's detail with the code, or null. */
	public DetalhamentoElementoDespesa getDetalhamentoElementoDespesa(int codigo, long identificadorElementoDespesa)
		throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException {
		for (Iterator it = getListDetalhamentoElementoDespesa(identificadorElementoDespesa).iterator(); it.hasNext();) {
			DetalhamentoElementoDespesa detalhamento = (DetalhamentoElementoDespesa) it.next();
			if (detalhamento.getCodigo() == codigo)
				return detalhamento;
		}
		return null;
	}

	/** The unit's textos jurídicos, by their number. */
	public List getListTextoJuridico() throws SfingeApplicationException, SfingeHibernateException {
		try {
			return new SfingeBusinessDAO(getSessionID()).getHibernateSession().createCriteria(TextoJuridico.class)
				.add(Expression.eq("identificadorUnidadeGestora", new Integer(getIdentificadorUnidadeGestora())))
				.addOrder(Order.asc("numeroLegislacao"))
				.list();
		} catch (HibernateException e) {
			throw new SfingeApplicationException(1303L, e);
		}
	}
}
