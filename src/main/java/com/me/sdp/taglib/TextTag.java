package com.me.sdp.taglib;

/**
 * Text Input tag
 */
public class TextTag extends InputTag {
	public TextTag() {
		super();
		// The only difference from InputTag is the fixed text type.
		this.type = "text";
	}
}
