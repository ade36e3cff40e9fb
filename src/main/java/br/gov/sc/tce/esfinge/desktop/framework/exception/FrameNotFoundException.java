/*
 * No frame of that name is open on the main window's desktop (see FrmGeneric.getFrameFromDesktop).
 */
package br.gov.sc.tce.esfinge.desktop.framework.exception;

public class FrameNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public FrameNotFoundException(String frameName) {
		super("Frame not open on the desktop: " + frameName);
	}
}
