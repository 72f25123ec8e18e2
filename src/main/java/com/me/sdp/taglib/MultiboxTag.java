/*
 * Renders a checkbox for one value of an array-valued bean property, emitting the whole element at
 * end tag because the value may come from the body. doStartTag clears constant, doAfterBody keeps
 * the trimmed body with empty turned into null, and doEndTag resolves the value, renders it
 * encoded, and checks the box if any of the request bean's property values equals it exactly.
 */
package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Custom tag for Multibox
 */
public class MultiboxTag extends TagUtil {
	/**
	 * The trimmed body text, then the resolved value: the value attribute, else that body text.
	 */
	protected String constant = null;

	public int doStartTag() throws JspException {
		this.constant = null;
		return EVAL_BODY_BUFFERED;
	}

	public int doAfterBody() throws JspException {
		if (this.bodyContent != null) {
			this.constant = this.bodyContent.getString().trim();
		}
		if ("".equals(this.constant)) {
			this.constant = null;
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		StringBuffer textTag = new StringBuffer("<input");
		renderTagAttribute(textTag, "type", "checkbox");
		renderOtherAttributes(textTag);
		renderStyleAttributes(textTag);
		renderEventHandlers(textTag);
		renderInputAttributes(textTag);

		// Must run before isChecked: it stores the resolved value in constant, and isChecked
		// compares against that value.
		renderTagAttribute(textTag, "value", prepareValueForMultiBoxTag());

		if (isChecked()) {
			textTag.append(" checked=\"checked\"");
		}
		textTag.append(">");
		write(pageContext, textTag.toString());
		return EVAL_PAGE;
	}

	protected String prepareValueForMultiBoxTag() throws JspException {
		String value = getValue();
		if (value == null) {
			value = this.constant;
    }
		if (value == null) {
			// Reached when there is neither a value attribute nor a non-empty body.
			throw new JspException("MultiBox value is null");
		}
		this.constant = value;
		return IAMEncoder.encodeHTMLAttribute(value);
	}

	protected boolean isChecked() {
		Object bean = pageContext.getRequest().getAttribute("sdp.taglib.BEAN");
		String[] values = new String[0];
		String value = this.constant;
		try {
			values = BeanUtils.getArrayProperty(bean, getProperty());
			// A null array counts as no selected values, so the box stays unchecked.
			if (values == null) {
				values = new String[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < values.length; i++) {
			// Case-sensitive, unlike CheckboxTag; value is non-null because
			// prepareValueForMultiBoxTag ran first or threw.
			if (value.equals(values[i])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void release() {
		super.release();
		this.constant = null;
	}
}
