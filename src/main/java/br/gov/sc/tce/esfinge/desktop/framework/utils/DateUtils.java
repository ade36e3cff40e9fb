/*
 * Dates as the screens' tables show them.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import java.util.Date;

public class DateUtils {

	private DateUtils() {
	}

	/** The date as dd/MM/yyyy; "" for none. */
	public static String formatDate(Date date) {
		return br.gov.sc.tce.esfinge.common.util.DateUtils.formatDate(date);
	}
}
