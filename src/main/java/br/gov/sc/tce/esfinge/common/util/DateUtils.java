/*
 * Date checks and formats for the beans' validate and the screens: a date shown or typed as
 * dd/MM/yyyy, and the test that a date's year is one the program can hold.
 */
package br.gov.sc.tce.esfinge.common.util;

import br.gov.sc.tce.esfinge.common.model.exceptions.SfingeValidateException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/** The message, with the field's label as its parameter, for a date outside 1900 to 2099. */
	public static final long MSG_DATA_INVALIDA = 6900L;

	private DateUtils() {
	}

	/**
	 * Refuses a date whose year is before 1900 or after 2099, naming the field by its label.
	 */
	public static void verificarData(Date data, String rotulo) throws SfingeValidateException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		int ano = calendar.get(Calendar.YEAR);
		if (ano < 1900 || ano > 2099)
			throw new SfingeValidateException(MSG_DATA_INVALIDA, new String[] { rotulo });
	}

	/** The date as dd/MM/yyyy; "" for none. */
	public static String formatDate(Date data) {
		return data == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	/** Reads a date typed as dd/MM/yyyy; text that is not one throws ParseException. */
	public static Date formatDate(String data) throws ParseException {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		formato.setLenient(false);
		return formato.parse(data);
	}
}
