/*
 * Writes the opening <select> at start tag, publishes itself as page attribute
 * com.me.sdp.taglib.SELECT for nested OptionTags, and records the selected values. At end tag it
 * removes that attribute, then writes the buffered body and the closing tag, so options must
 * render inside the body. Selected values come from the value attribute when it is set, otherwise
 * from the request bean's array property.
 */
package com.me.sdp.taglib;

import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Custom tag for select. Nested option tags look it up from the page
 * context to decide which options are selected.
 */

public class SelectTag extends TagUtil {

	protected String[] selectedOption = null;
	protected String selectBodyContent = null;
	protected String multiple = null;

	public int doStartTag() throws JspException {
		StringBuffer selectTagText = new StringBuffer();

		selectTagText.append("<select");
		renderOtherAttributes(selectTagText);
		renderStyleAttributes(selectTagText);
		renderEventHandlers(selectTagText);

		// Any non-null value, even "false", turns on multiple.
		if (this.multiple != null) {
			selectTagText.append(" multiple=\"multiple\"");     // No I18N
		}
		selectTagText.append(">");
		write(pageContext, selectTagText.toString());

		pageContext.setAttribute("com.me.sdp.taglib.SELECT", this);     // No I18N

		// Stored before the body runs so that options already see the selection when they render.
		storeSelectedValue();
		return EVAL_BODY_BUFFERED;
	}

	public int doAfterBody() throws JspException {
		if (this.bodyContent != null) {
			String value = this.bodyContent.getString();
			if (value == null) {
				value = "";
			}
      this.selectBodyContent = value.trim();
    }
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		try {
			pageContext.removeAttribute("com.me.sdp.taglib.SELECT");
			StringBuffer closeTag = new StringBuffer();
			if(this.selectBodyContent != null){
				closeTag.append(this.selectBodyContent);
				this.selectBodyContent = null;
			}
			closeTag.append("</select>");
			write(pageContext, closeTag.toString());
			return EVAL_PAGE;
		} catch (Exception e) {
			throw new JspException(e);
		}
	}

	private void storeSelectedValue() {
		Object bean = pageContext.getRequest().getAttribute("sdp.taglib.BEAN");
		String value = getValue();
		if (value != null) {
			this.selectedOption = new String[1];
			this.selectedOption[0] = value;
		} else {
			try {
				this.selectedOption = BeanUtils.getArrayProperty(bean,
						getProperty());
				if (this.selectedOption == null) {
					// A null property becomes an empty array, which matches no option.
					this.selectedOption = new String[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
				// With null here, isOptionMatched reports every option as unselected.
				this.selectedOption = null;
			}
		}
	}

	public boolean isOptionMatched(String value) {
		if ((this.selectedOption == null) || (value == null)) {
			return false;
		}
		for (int i = 0; i < this.selectedOption.length; i++) {
			// Exact, case-sensitive match; for example, selected {"a","b"} matches option "b" but
			// not "B".
			if (value.equals(this.selectedOption[i])) {
				return true;
			}
		}
		return false;
	}

	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}
}
