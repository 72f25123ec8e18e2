/*
 * Renders one <option> at end tag, using the trimmed non-empty body as its label and the encoded
 * value attribute as its value. It finds the enclosing SelectTag through the page-context
 * attribute that SelectTag.doStartTag sets, and marks itself selected when that tag matches its
 * raw value.
 */
package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

/**
 * Custom tag for an option inside a select tag
 */
public class OptionTag extends TagUtil {

	protected String text = null;

	public int doStartTag() throws JspException {
		// Reset on each use, because release does not clear it; otherwise an empty body on a
		// reused instance would show the previous label.
		this.text = null;
		return EVAL_BODY_BUFFERED;
	}

	public int doAfterBody() throws JspException {
		if (this.bodyContent != null) {
			String text = this.bodyContent.getString();
			if (text != null) {
				text = text.trim();
				if (text.length() > 0) {
					this.text = text;
				}
      }
		}
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		StringBuffer optionTagText = new StringBuffer();
		optionTagText.append("<option");
		renderStyleAttributes(optionTagText);
		renderTagAttribute(optionTagText, "value", IAMEncoder.encodeHTMLAttribute(getValue()));
		if (getSelectTag().isOptionMatched(getValue())) {
			optionTagText.append(" selected=\"selected\"");     // No I18N
		}
		if(getDisabled()) {
			optionTagText.append(" disabled=\"disabled\"");     // No I18N
		}
		optionTagText.append(">");
		if (this.text != null) {
			optionTagText.append(this.text);
		}
		optionTagText.append("</option>");
		write(pageContext, optionTagText.toString());
		return EVAL_PAGE;
	}

	private SelectTag getSelectTag() throws JspException {
		SelectTag selectTag = (SelectTag) pageContext
				.getAttribute("com.me.sdp.taglib.SELECT");
		if (selectTag == null) {
			throw new JspException("selectTag in optionTag not found");     // No I18N
		}
		return selectTag;
	}
}
