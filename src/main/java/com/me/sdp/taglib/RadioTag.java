/*
 * Radio input reusing CheckboxTag's body-label handling, but its value has no default and it is
 * checked only when the request bean's property equals that value, ignoring case.
 */
package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Radio Input tag
 */
public class RadioTag extends CheckboxTag {
	public RadioTag() {
		super();
		this.type = "radio";
		this.text = null;
	}

	@Override
	protected String prepareValueForInputTag() {
				return IAMEncoder.encodeHTMLAttribute(getValue());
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
		// No true, yes or on shortcut, unlike CheckboxTag.
		return result.equalsIgnoreCase(getValue());
	}
}
