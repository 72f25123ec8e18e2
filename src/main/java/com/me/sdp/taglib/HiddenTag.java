package com.me.sdp.taglib;

import com.adventnet.iam.xss.IAMEncoder;

import javax.servlet.jsp.JspException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * HiddenTag
 */
public class HiddenTag extends InputTag {
	protected boolean write = false;

	public HiddenTag() {
		super();
		this.type = "hidden";
	}

	/**
	 * The hidden input is always emitted; with write set, the value is also printed as page text
	 * after it.
	 */
	@Override
	public int doStartTag() throws JspException {
		super.doStartTag();
		if (!this.write) {
			return EVAL_BODY_BUFFERED;
		}
		String results = null;
		// An explicit value wins over the bean property; both are encoded as HTML attributes, and
		// a missing property prints an empty string.
		if(getValue() != null){
			results = IAMEncoder.encodeHTMLAttribute(getValue());
		}else {
			Object bean = pageContext.getRequest().getAttribute("sdp.taglib.BEAN");
			try {
				results = BeanUtils.getProperty(bean, getProperty());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (results == null) {
				results = "";
			}
			else{
				results = IAMEncoder.encodeHTMLAttribute(results);
			}
		}
		write(pageContext, results);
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
