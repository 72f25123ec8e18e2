/*
 * Password input with autocomplete set to off by default.
 */
package com.me.sdp.taglib;

/**
 * Password Input tag
 */
public class PasswordTag extends InputTag {
	public PasswordTag() {
		super();
		this.type = "password";
		setAutocomplete("off");
	}
}
