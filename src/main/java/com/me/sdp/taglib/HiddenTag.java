/*
 * Hidden input: InputTag writes the element, and when write is true the same value string used for
 * the input is also written as page text.
 */
package com.me.sdp.taglib;

import javax.servlet.jsp.JspException;

/**
 * HiddenTag
 */
public class HiddenTag extends InputTag {
	protected boolean write = false;

	public HiddenTag() {
		super();
		this.type = "hidden";
	}

	@Override
	public int doStartTag() throws JspException {
		super.doStartTag();
		if (!this.write) {
			return EVAL_BODY_BUFFERED;
		}
		write(pageContext, prepareValueForInputTag());
		return EVAL_BODY_BUFFERED;
	}

	public boolean getWrite() {
		return this.write;
	}

	public void setWrite(boolean write) {
		this.write = write;
	}

	@Override
	public void release() {
		super.release();
		this.write = false;
	}
}
