/*
 * Cancel button whose onclick, unless one is given, sets bCancel to true.
 */
package com.me.sdp.taglib;

/**
 * Custom Tag for the cancel
 */
public class CancelTag extends SubmitTag {
	@Override
	public String getOnclick() {
		return (super.getOnclick() == null ? "bCancel=true;"
				: super.getOnclick());
    }

	@Override
	protected String getDefaultValue() {
		return "Cancel";
	}
}
