package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

/**
 * Custom Tag for the submit button
 */
public class SubmitTag extends TagUtil {
	/**
	 * The label is the value attribute, encoded, else getDefaultValue().
	 */
	public int doStartTag() throws JspException {
		StringBuffer submitTag = new StringBuffer(getElementOpen());
		renderOtherAttributes(submitTag);
		renderStyleAttributes(submitTag);
		renderEventHandlers(submitTag);
		String label = getValue();
		renderTagAttribute(submitTag, "value", label == null ? getDefaultValue()
				: IAMEncoder.encodeHTMLAttribute(label));     // No I18N
		submitTag.append(">");
		write(pageContext, submitTag.toString());
		return SKIP_BODY;
	}

	protected String getElementOpen() {
		return "<input type=\"submit\"";     // No I18N
	}

	protected String getDefaultValue() {
		return "Submit";     // No I18N
	}
}
