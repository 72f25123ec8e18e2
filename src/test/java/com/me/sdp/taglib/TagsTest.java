/*
 * Runs each tag handler through the JSP lifecycle against Spring mock servlet objects and checks
 * the markup it adds to the response. A HashMap placed on the request serves as the bean that
 * `prepareValueForInputTag` reads. `render` sets the page context and calls `doStartTag`. It hands
 * over a body only when the tag asks for buffering, then calls `doEndTag` and returns just the
 * text this run wrote. The select test drives `SelectTag` by hand so that options render while it
 * is open.
 */
package com.me.sdp.taglib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Drives each tag as a JSP container does, with a Map bean on the request.
 */
public class TagsTest {
	/**
	 * Commons BeanUtils reads a Map's keys as properties, so `bean.put("name", ...)` acts as the
	 * bean property `name`.
	 */
	private final Map<String, Object> bean = new HashMap<String, Object>();
	private final MockHttpServletResponse response = new MockHttpServletResponse();
	private final MockPageContext page;
	/**
	 * Length of response text already handed out. `render` returns only what lies past it: if the
	 * first run leaves 20 characters, the next result is `substring(20)`.
	 */
	private int written = 0;

	public TagsTest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Must match the attribute name `prepareValueForInputTag` looks up, or every bean lookup
		// gets null.
		request.setAttribute("sdp.taglib.BEAN", bean);
		page = new MockPageContext(new MockServletContext(), request, response);
	}

	/** Runs one tag, with a body when body is not null, and gives what the run wrote. */
	private String render(TagUtil tag, String body) throws Exception {
		tag.setPageContext(page);
		// A tag returning `SKIP_BODY`, such as `SubmitTag`, never receives the body, even when one
		// is passed.
		if (tag.doStartTag() == TagUtil.EVAL_BODY_BUFFERED && body != null) {
			tag.setBodyContent(new MockBodyContent(body, response));
			tag.doAfterBody();
		}
		tag.doEndTag();
		// Flushes so that text printed through the page writer reaches the response before it is
		// read.
		page.getOut().flush();
		String all = response.getContentAsString();
		String result = all.substring(this.written);
		this.written = all.length();
		return result;
	}

	@Test
	public void textTakesValueElseEncodedBeanProperty() throws Exception {
		// The quote comes back as `&#34;` in the expected attribute.
		bean.put("name", "a\"b");
		TextTag tag = new TextTag();
		tag.setProperty("name");
		tag.setMaxlength("9");
		tag.setStyleClass("c");
		assertEquals("<input type=\"text\" maxlength=\"9\" name=\"name\" class=\"c\" value=\"a&#34;b\">",
				render(tag, null));
		// Same handler rendered again: an explicit value wins over the bean property.
		tag.setValue("v");
		assertEquals("<input type=\"text\" maxlength=\"9\" name=\"name\" class=\"c\" value=\"v\">", render(tag, null));
	}

	@Test
	public void passwordIsOffForAutocompleteAndEmptyWithoutProperty() throws Exception {
		PasswordTag tag = new PasswordTag();
		tag.setProperty("pw");
		// `pw` is absent from the map, so the lookup gives null and the value is empty.
		assertEquals("<input type=\"password\" name=\"pw\" autocomplete=\"off\" value=\"\">", render(tag, null));
	}

	@Test
	public void hiddenWritesValueAfterInput() throws Exception {
		bean.put("id", "<7>");
		HiddenTag tag = new HiddenTag();
		tag.setProperty("id");
		tag.setWrite(true);
		assertEquals("<input type=\"hidden\" name=\"id\" value=\"&lt;7>\">&lt;7>", render(tag, " "));
	}

	@Test
	public void checkboxCheckedByValueOrYes() throws Exception {
		// Bean value "YES" checks a box with no value attribute, which renders with value "on";
		// the padded body comes out trimmed.
		bean.put("agree", "YES");
		CheckboxTag tag = new CheckboxTag();
		tag.setProperty("agree");
		assertEquals("<input type=\"checkbox\" name=\"agree\" value=\"on\" checked=\"checked\">I agree",
				render(tag, " I agree "));
		CheckboxTag other = new CheckboxTag();
		other.setProperty("agree");
		other.setValue("No");
		// Value "No" against bean "no" is checked, so the comparison ignores case; "off" at the
		// next step is not checked.
		bean.put("agree", "no");
		assertEquals("<input type=\"checkbox\" name=\"agree\" value=\"No\" checked=\"checked\">", render(other, null));
		bean.put("agree", "off");
		other.setValue("a\"b");
		assertEquals("<input type=\"checkbox\" name=\"agree\" value=\"a&#34;b\">", render(other, null));
	}

	@Test
	public void radioCheckedIgnoringCase() throws Exception {
		bean.put("color", "RED");
		RadioTag red = new RadioTag();
		red.setProperty("color");
		red.setValue("red");
		RadioTag blue = new RadioTag();
		blue.setProperty("color");
		blue.setValue("blue");
		assertEquals("<input type=\"radio\" name=\"color\" value=\"red\" checked=\"checked\">Red"
				+ "<input type=\"radio\" name=\"color\" value=\"blue\">Blue",
				render(red, "Red") + render(blue, "Blue"));
	}

	@Test
	public void multiboxTakesValueElseBodyAndChecksAgainstArray() throws Exception {
		bean.put("tags", new String[] { "a", "c" });
		MultiboxTag tag = new MultiboxTag();
		tag.setProperty("tags");
		// With no value, the trimmed body " c " becomes the value; "c" is in the bean array, so
		// the box is checked.
		assertEquals("<input type=\"checkbox\" name=\"tags\" value=\"c\" checked=\"checked\">", render(tag, " c "));
		MultiboxTag other = new MultiboxTag();
		other.setProperty("tags");
		other.setValue("b");
		// An explicit value beats the body and the body is not written; "b" is not in the array.
		assertEquals("<input type=\"checkbox\" name=\"tags\" value=\"b\">", render(other, "c"));
	}

	@Test
	public void reusedHandlersRenderTheirOwnBody() throws Exception {
		// One handler rendered twice must not carry the earlier body into the next run; a blank
		// body writes no label.
		bean.put("tags", new String[] { "c" });
		bean.put("agree", "no");
		MultiboxTag tag = new MultiboxTag();
		tag.setProperty("tags");
		CheckboxTag checkbox = new CheckboxTag();
		checkbox.setProperty("agree");
		assertEquals("<input type=\"checkbox\" name=\"tags\" value=\"a\"><input type=\"checkbox\" name=\"tags\" value=\"c\" "
				+ "checked=\"checked\"><input type=\"checkbox\" name=\"agree\" value=\"on\">A<input type=\"checkbox\" "
				+ "name=\"agree\" value=\"on\">", render(tag, "a") + render(tag, "c") + render(checkbox, "A") + render(checkbox, " "));
	}

	@Test
	public void multiboxWithoutValueOrBodyFails() {
		MultiboxTag tag = new MultiboxTag();
		tag.setProperty("tags");
		// A blank body counts as no value.
		assertEquals("MultiBox value is null", assertThrows(JspException.class, () -> render(tag, " ")).getMessage());
	}

	@Test
	public void selectMarksOptionsFromBeanArrayOrValue() throws Exception {
		bean.put("tags", new String[] { "a", "c" });
		SelectTag select = new SelectTag();
		select.setProperty("tags");
		select.setMultiple("true");
		// No `setParent` call is made; options are marked only while the select sits between
		// `doStartTag` and `doEndTag`.
		select.setPageContext(page);
		select.doStartTag();
		OptionTag option = new OptionTag();
		for (String v : new String[] { "a", "b", "c" }) {
			option.setValue(v);
			render(option, v.toUpperCase());
		}
		select.setBodyContent(new MockBodyContent(" held ", response));
		select.doAfterBody();
		select.doEndTag();
		// Second pass: an explicit "b" replaces the bean array, and a null multiple drops that
		// attribute.
		select.setValue("b");
		select.setMultiple(null);
		select.doStartTag();
		option.setValue("b");
		render(option, "B");
		// The whole response is compared here, since `render` slices also pick up the select's own
		// writes.
		assertEquals("<select name=\"tags\" multiple=\"multiple\"><option value=\"a\" selected=\"selected\">A</option>"
				+ "<option value=\"b\">B</option><option value=\"c\" selected=\"selected\">C</option>held</select>"
				+ "<select name=\"tags\"><option value=\"b\" selected=\"selected\">B</option>",
				response.getContentAsString());
		option.setValue("a\"");
		// The value is attribute-encoded; a blank body gives an empty label.
		assertEquals("<option value=\"a&#34;\"></option>", render(option, " "));
		select.doEndTag();
		assertEquals("selectTag in optionTag not found",
				assertThrows(JspException.class, () -> render(option, "B")).getMessage());
	}

	@Test
	public void textAreaEncodesContent() throws Exception {
		bean.put("note", "<b>&");
		TextAreaTag tag = new TextAreaTag();
		tag.setProperty("note");
		tag.setRows("2");
		tag.setCols("5");
		assertEquals("<textarea name=\"note\" rows=\"2\" cols=\"5\">&lt;b&gt;&amp;</textarea>", render(tag, null));
	}

	@Test
	public void buttonsLabelFromValueElseDefault() throws Exception {
		SubmitTag submit = new SubmitTag();
		ButtonTag button = new ButtonTag();
		button.setValue("Go \"now\"");
		CancelTag cancel = new CancelTag();
		CancelTag ownCancel = new CancelTag();
		// `CancelTag` without onclick renders "bCancel=true;"; a set onclick replaces it, as the
		// expected output shows.
		ownCancel.setOnclick("leave()");
		assertEquals("<input type=\"submit\" value=\"Submit\">"
				+ "<input type=\"button\" value=\"Go &#34;now&#34;\">"
				+ "<input type=\"submit\" onclick=\"bCancel=true;\" value=\"Cancel\">"
				+ "<input type=\"submit\" onclick=\"leave()\" value=\"Cancel\">",
				render(submit, null) + render(button, null) + render(cancel, null) + render(ownCancel, null));
	}
}
