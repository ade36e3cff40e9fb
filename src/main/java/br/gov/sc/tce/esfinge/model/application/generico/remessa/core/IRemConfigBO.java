/*
 * The export (remessa) side of a text-file handler: the records of a competência, the line of each
 * one, and the submission rules, which add SfingeBusinessExceptions to the caller's list. The list
 * rule always runs; the per-record rule runs on each record when verificarRegraIndividual answers
 * true.
 */
package br.gov.sc.tce.esfinge.model.application.generico.remessa.core;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;

import java.util.List;

public interface IRemConfigBO {

	/** The records of the released competência. */
	List getListaRegistro() throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;

	List getListaRegistro(int competencia) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;

	String gerarLinha(Object bean) throws SfingeApplicationException, SfingeBusinessException, SfingeHibernateException;

	void verificarRegraNegocioRem(Object bean, List lstErro) throws SfingeApplicationException, SfingeHibernateException;

	boolean verificarRegraIndividual();

	void verificarRegraNegocioRem(List lstErro) throws SfingeHibernateException, SfingeApplicationException;
}
