/*
 * Builds one <input> element string from the type, maxlength, shared attributes, event handlers
 * and value, then writes it to the page. Subclasses set type in their constructors and override
 * isChecked and the value preparation.
 */
package com.me.sdp.taglib;

import javax.servlet.jsp.JspException;

/**
 * Custom Tag for Input elements of HTML file 
 */
public class InputTag extends TagUtil{

	protected String type = null;
	private String maxlength = null;

	public int doStartTag() throws JspException {
		StringBuffer textTag = new StringBuffer("<input");
		renderTagAttribute(textTag, "type", this.type);
		renderTagAttribute(textTag, "maxlength", getMaxlength());     // No I18N
		renderOtherAttributes(textTag);
		renderStyleAttributes(textTag);
		renderEventHandlers(textTag);
		renderInputAttributes(textTag);
		renderTagAttribute(textTag, "value", prepareValueForInputTag());
		// isChecked is consulted only for these two types, so other inputs never read the request
		// bean.
		if (("checkbox".equals(this.type) || "radio".equals(this.type)) && isChecked()) {    // No I18N
			textTag.append(" checked=\"checked\"");     // No I18N
		}
		textTag.append(">");
		write(pageContext, textTag.toString());
		return EVAL_BODY_BUFFERED;
	}

	public String getType() {
		return this.type;
	}

	public String getMaxlength() {
		return maxlength;
	}

	public void setMaxlength(String maxlength) {
		this.maxlength = maxlength;
	}

	protected boolean isChecked() throws JspException {
		return false;
	}

	@Override
	public void release() {
		super.release();
		this.type = null;
		this.maxlength = null;
	}
}
