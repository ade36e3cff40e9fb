/*
 * Where the program keeps the unit's text files: the directory named by the setting
 * esfinge.textos (a system property; the working directory's "textos" folder without it), with one
 * folder per unit acronym.
 */
package br.gov.sc.tce.esfinge.model.framework.config;

import java.io.File;

public class Constants {

	public static final String SEP = File.separator;

	private Constants() {
	}

	public static String getPathTextos(String siglaUnidade) {
		return System.getProperty("esfinge.textos", System.getProperty("user.dir") + SEP + "textos") + SEP + siglaUnidade;
	}
}
