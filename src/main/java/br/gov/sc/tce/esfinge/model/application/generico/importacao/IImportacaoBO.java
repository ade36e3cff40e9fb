/*
 * A business object that takes part in the import of the unit's text files: it inserts an
 * imported bean, refuses a duplicate unique key, and adds to the caller's list the errors the
 * submission rules find.
 */
package br.gov.sc.tce.esfinge.model.application.generico.importacao;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeApplicationException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeBusinessException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeHibernateException;
import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeUniqueKeyException;

import java.util.List;

public interface IImportacaoBO {

	void insereImportacao(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeBusinessException;

	void verificarChaveUnica(Object bean) throws SfingeApplicationException, SfingeHibernateException, SfingeUniqueKeyException;

	void verificarRegraNegocioRem(List lstErro);
}
