/*
 * Renders a checkbox input through InputTag.doStartTag, then writes the trimmed, non-empty body
 * text after it at end tag as a label. The value defaults to "on" and is HTML-attribute encoded.
 * The box is checked when the request bean's named property equals the value or reads true, yes or
 * on, ignoring case.
 */
package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.BeanUtils;

public class CheckboxTag extends InputTag {
	protected String text = null;

	public CheckboxTag() {
		super();
		this.type = "checkbox";
	}

	public int doAfterBody() throws JspException {
		if (this.bodyContent != null) {
			String value = this.bodyContent.getString().trim();
			if (value.length() > 0) {
				this.text = value;
			}
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		if (this.text != null) {
			write(pageContext, this.text);
			// Cleared after writing so that a reused instance does not repeat the previous label.
			this.text = null;
		}
		return EVAL_PAGE;
	}

	@Override
	protected String prepareValueForInputTag() {
		String thisValue = getValue();
		return thisValue == null ? "on" : IAMEncoder.encodeHTMLAttribute(thisValue);     // No I18N
	}

	@Override
	protected boolean isChecked() throws JspException {
		Object bean = pageContext.getRequest().getAttribute("sdp.taglib.BEAN");
		String result = "";
		try {
			result = BeanUtils.getProperty(bean, getProperty());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			result = "";
		}
		return (result.equalsIgnoreCase(getValue()) 
				|| result.equalsIgnoreCase("true")
				|| result.equalsIgnoreCase("yes")
				|| result.equalsIgnoreCase("on"));
	}

	@Override
	public void release() {
		super.release();
		this.text = null;
	}
}
