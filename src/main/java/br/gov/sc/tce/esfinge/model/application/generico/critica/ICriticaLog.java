/*
 * Where a crítica reports what it finds. No crítica writes to it yet, so it has no members.
 */
package br.gov.sc.tce.esfinge.model.application.generico.critica;

public interface ICriticaLog {
}
