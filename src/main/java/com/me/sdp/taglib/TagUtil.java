package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Base of every tag: the shared attributes and the helpers that render them.
 */
public class TagUtil extends BodyTagSupport {

	protected String value = null;
	protected String property = null;
	protected String onclick = null;
	protected String onchange = null;
	protected String style = null;
	protected String styleClass = null;
	protected String autocomplete = null;
	protected boolean disabled = false;

	/**
	 * Prints the text to the page's current writer.
	 */
	protected void write(PageContext pageContext, String text) throws JspException {
		try {
			pageContext.getOut().print(text);
		} catch (IOException e) {
			throw new JspException(e);
		}
	}

	/**
	 * Appends name="value"; a null value writes nothing.
	 */
	protected void renderTagAttribute(StringBuffer tag, String name, String value) {
		if (value != null) {
			tag.append(" ").append(name).append("=\"").append(value).append("\"");
		}
	}

	protected void renderOtherAttributes(StringBuffer tag) {
		renderTagAttribute(tag, "name", getProperty());     // No I18N
		renderTagAttribute(tag, "id", getId());     // No I18N
		if (getDisabled()) {
			tag.append(" disabled=\"disabled\"");     // No I18N
		}
	}

	protected void renderStyleAttributes(StringBuffer tag) {
		renderTagAttribute(tag, "style", this.style);     // No I18N
		renderTagAttribute(tag, "class", this.styleClass);     // No I18N
	}

	/**
	 * onclick is read through getOnclick so that a subclass can supply its own.
	 */
	protected void renderEventHandlers(StringBuffer tag) {
		renderTagAttribute(tag, "onclick", getOnclick());     // No I18N
		renderTagAttribute(tag, "onchange", this.onchange);     // No I18N
	}

	protected void renderInputAttributes(StringBuffer tag) {
		renderTagAttribute(tag, "autocomplete", this.autocomplete);     // No I18N
	}

	/**
	 * The value attribute, else the bean property, encoded as an HTML attribute; a failed or
	 * null lookup gives an empty value.
	 */
	protected String prepareValueForInputTag() {
		String result = getValue();
		if (result == null) {
			Object bean = pageContext.getRequest().getAttribute("sdp.taglib.BEAN");
			try {
				result = BeanUtils.getProperty(bean, getProperty());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result == null ? "" : IAMEncoder.encodeHTMLAttribute(result);
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getProperty() {
		return this.property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getOnclick() {
		return this.onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public boolean getDisabled() {
		return this.disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setAutocomplete(String autocomplete) {
		this.autocomplete = autocomplete;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	@Override
	public void release() {
		super.release();
		this.value = null;
		this.property = null;
		this.onclick = null;
		this.onchange = null;
		this.style = null;
		this.styleClass = null;
		this.autocomplete = null;
		this.disabled = false;
	}
}
