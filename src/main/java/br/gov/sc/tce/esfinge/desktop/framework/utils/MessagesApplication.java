/*
 * The screens' texts. Labels, titles, button texts and column titles come by key from the resource
 * bundle desktop-textos; a key it lacks shows as the key itself, so a plain text passed where a key
 * is expected shows unchanged. Message texts come by numeric code from desktop-mensagens.properties,
 * one line a code: "code=text|action", the text possibly holding {0}-style parameters.
 */
package br.gov.sc.tce.esfinge.desktop.framework.utils;

import br.gov.sc.tce.esfinge.common.model.beans.MensagemErro;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class MessagesApplication {

	private static final String TEXTOS = "desktop-textos";
	private static final String MENSAGENS = "/desktop-mensagens.properties";

	private static ResourceBundle textos;
	private static Properties mensagens;

	private MessagesApplication() {
	}

	/** The text of the key; the key itself when the bundle has no such key. */
	public static String getString(String key) {
		if (key == null)
			return "";
		try {
			return getTextos().getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * The text and action of the message code. A code the file lacks gives its number as the text
	 * and no action.
	 */
	public static MensagemErro getMensagem(long code) {
		String linha = getMensagens().getProperty(String.valueOf(code));
		if (linha == null)
			return new MensagemErro(String.valueOf(code), "");
		int barra = linha.indexOf('|');
		if (barra < 0)
			return new MensagemErro(linha.trim(), "");
		return new MensagemErro(linha.substring(0, barra).trim(), linha.substring(barra + 1).trim());
	}

	/** The text with {0}, {1}... replaced by the parameters; the text unchanged without them. */
	public static String format(String text, String[] parameters) {
		if (parameters == null || parameters.length == 0)
			return text;
		return MessageFormat.format(text.replace("'", "''"), (Object[]) parameters);
	}

	private static synchronized ResourceBundle getTextos() {
		if (textos == null)
			textos = ResourceBundle.getBundle(TEXTOS);
		return textos;
	}

	private static synchronized Properties getMensagens() {
		if (mensagens == null) {
			Properties p = new Properties();
			try {
				InputStream in = MessagesApplication.class.getResourceAsStream(MENSAGENS);
				try {
					p.load(new InputStreamReader(in, "UTF-8"));
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mensagens = p;
		}
		return mensagens;
	}
}
