package com.me.sdp.taglib;

/**
 * Custom Tag for the button
 */
public class ButtonTag extends SubmitTag {
	/**
	 * Only the opening markup and the default label differ from SubmitTag.
	 */
	@Override
	protected String getElementOpen() {
		return "<input type=\"button\"";
	}

	@Override
	protected String getDefaultValue() {
		return "Click";
	}
}
