/*
 * Writes a complete <textarea> element at start tag and skips the body, so any tag body is
 * ignored. The content is the value attribute, or else the request bean's named property,
 * HTML-encoded, or empty when both are null.
 */
package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Custom tag for Text Area
 */
public class TextAreaTag extends TagUtil {

	protected String rows = null;
	protected String cols = null;

	public int doStartTag() throws JspException {
		StringBuffer textAreaTag = new StringBuffer();
		textAreaTag.append("<textarea");
		renderOtherAttributes(textAreaTag);
		renderStyleAttributes(textAreaTag);
		renderEventHandlers(textAreaTag);

		renderTagAttribute(textAreaTag, "rows", this.rows);     // No I18N
		renderTagAttribute(textAreaTag, "cols", this.cols);     // No I18N
		textAreaTag.append(">");
		textAreaTag.append(getTextAreaContent());
		textAreaTag.append("</textarea>");
		write(pageContext, textAreaTag.toString());
		return SKIP_BODY;
	}

	private String getTextAreaContent() {
		String textContent = getValue();
		// The value attribute wins even when it is empty, since only null falls back to the bean.
		if (textContent == null) {
			Object bean = pageContext.getRequest().getAttribute("sdp.taglib.BEAN");
			try {
				textContent = BeanUtils.getProperty(bean, getProperty());
			} catch (Exception e) {
				// A failed property read leaves the content null, which gives an empty textarea.
				e.printStackTrace();
			}
		}
		return textContent == null ? "" : IAMEncoder.encodeHTML(textContent);
	}

		public String getRows() {
			return rows;
		}

		public void setRows(String rows) {
			this.rows = rows;
		}

		public String getCols() {
			return cols;
		}

		public void setCols(String cols) {
			this.cols = cols;
		}
	}
