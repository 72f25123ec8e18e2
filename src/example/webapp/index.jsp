<%@ taglib uri="http://www.me.com/sdp/taglib" prefix="sdp" %>
<%
	java.util.Map<String, Object> bean = new java.util.HashMap<String, Object>();
	bean.put("name", "Ann <admin>");
	bean.put("id", "42");
	bean.put("agree", "yes");
	bean.put("color", "red");
	bean.put("tags", new String[] { "b" });
	bean.put("note", "Hello & welcome");
	request.setAttribute("sdp.taglib.BEAN", bean);
%>
<html><body><form>
Name <sdp:text property="name" maxlength="20"/><br>
Password <sdp:password property="password"/><br>
Id <sdp:hidden property="id" write="true"/><br>
<sdp:checkbox property="agree">I agree</sdp:checkbox><br>
<sdp:radio property="color" value="red">Red</sdp:radio><br>
<sdp:multibox property="tags">b</sdp:multibox><br>
<sdp:select property="tags" multiple="true"><sdp:option value="a">A</sdp:option><sdp:option value="b">B</sdp:option></sdp:select><br>
<sdp:textarea property="note" rows="3" cols="30"/><br>
<sdp:submit/> <sdp:button value="Help"/> <sdp:cancel/>
</form></body></html>
