package com.adventnet.iam.xss;

import org.owasp.encoder.Encode;

/**
 * Stand-in for the outside IAMEncoder library, which no registry serves: it hands on to the
 * OWASP Java Encoder. A null input gives null back.
 */
public class IAMEncoder {
	public static String encodeHTMLAttribute(String value) {
		return value == null ? null : Encode.forHtmlAttribute(value);
	}

	public static String encodeHTML(String value) {
		return value == null ? null : Encode.forHtml(value);
	}
}
