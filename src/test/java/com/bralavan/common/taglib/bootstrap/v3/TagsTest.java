/*
 * Renders the taglib's tags with Spring's servlet mocks and checks the HTML they write. render
 * wires a tag to a fresh page context over a UTF-8 mock response, runs only doStartTag and returns
 * what was written, so every check covers start-tag output alone. count counts literal
 * occurrences, which proves a parameter or an active class appears exactly as often as it should.
 */
package com.bralavan.common.taglib.bootstrap.v3;

import static org.junit.Assert.*;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

import com.bralavan.common.taglib.IPage;

public class TagsTest {

    private static String render(TagSupport tag, MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // UTF-8, so Chinese text reads back intact from getContentAsString.
        response.setCharacterEncoding("UTF-8");
        MockPageContext pageContext = new MockPageContext(new MockServletContext(), request, response);
        tag.setPageContext(pageContext);
        tag.doStartTag();
        // Flushed so buffered tag output reaches the response before it is read.
        pageContext.getOut().flush();
        return response.getContentAsString();
    }

    private static int count(String text, String part) {
        // Pattern.quote keeps part literal and limit -1 keeps trailing empties, so a match at the
        // end counts: splitting k=1&k=1 on k=1 gives three pieces, so two matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void pagerCarriesEachParameterOnce() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setContextPath("/app");
        request.addParameter("q", "a b");
        request.addParameter("k", "1");
        request.addParameter("pn", "2");
        PagerTag tag = new PagerTag();
        // Both the URL and the request carry k=1; the links must hold it once, add q encoded as
        // a+b, and replace pn with the target page, 1 and 3 around page 2.
        tag.setUrl("/list?k=1");
        tag.setPage(new IPage() {
            public int getPageCount() { return 5; }
            public int getPageNo() { return 2; }
        });
        String html = render(tag, request);
        assertTrue(html, html.contains("href=\"/app/list?k=1&q=a+b&pn=1\""));
        assertTrue(html, html.contains("href=\"/app/list?k=1&q=a+b&pn=3\""));
        // Exactly two k=1 in the whole output, one in each asserted link.
        assertEquals(2, count(html, "k=1"));
        assertTrue(html.contains("2/5"));
    }

    @Test
    public void comboMarksSelectedOption() throws Exception {
        ComboTag tag = new ComboTag();
        tag.setName("type");
        tag.setData(new int[]{1, 2, 3});
        tag.setValue("2");
        String html = render(tag, new MockHttpServletRequest());
        assertTrue(html, html.contains("<li class=\"active\" option-val=\"2\">"));
        assertEquals(1, count(html, "class=\"active\""));
        assertTrue(html, html.contains("name=\"type\" value=\"2\""));
    }

    @Test
    public void comboWithBlankTextAndNoValue() throws Exception {
        ComboTag tag = new ComboTag();
        tag.setName("type");
        tag.setData(new int[]{1, 2});
        tag.setBlankText("请选择");
        String html = render(tag, new MockHttpServletRequest());
        // With blank text and no value, the blank option with its empty value is the active one
        // and the field is empty.
        assertTrue(html, html.contains("<li class=\"active\" option-val=\"\">"));
        assertTrue(html, html.contains("<li option-val=\"1\">"));
        assertTrue(html, html.contains("name=\"type\" value=\"\""));

        tag.setName("type");
        tag.setData(new String[]{"a"});
        // A second render of the same tag, with the name set again, takes the first item, a, as
        // the field value.
        assertTrue(render(tag, new MockHttpServletRequest()).contains("name=\"type\" value=\"a\""));
    }

    @Test
    public void comboTakesBackItsBlankValue() throws Exception {
        ComboTag tag = new ComboTag();
        tag.setName("type");
        // With map items, valName and textName choose the key that gives each option its value and
        // its text.
        tag.setData(java.util.Arrays.asList(java.util.Map.of("id", 1, "name", "一"), java.util.Map.of("id", 2, "name", "二")));
        tag.setValName("id");
        tag.setTextName("name");
        tag.setBlankText("全部");
        tag.setValue("");
        String html = render(tag, new MockHttpServletRequest());
        assertTrue(html, html.contains("<li class=\"active\" option-val=\"\">"));
        assertTrue(html, html.contains(">全部</button>"));
        assertTrue(html, html.contains("name=\"type\" value=\"\""));

        tag.setName("type");
        tag.setData(new Integer[]{1, 2});
        tag.setValue("");
        // Reused with Integer data and with the blank text not set again, an empty value falls
        // back to the first item, 1.
        assertTrue(render(tag, new MockHttpServletRequest()).contains("name=\"type\" value=\"1\""));
    }

    @Test
    public void fileButtonShowsChosenFileName() throws Exception {
        FileBtnTag tag = new FileBtnTag();
        tag.setName("file");
        tag.setId("f1");
        tag.setValue("/upload/2020/<报告>.pdf");
        String html = render(tag, new MockHttpServletRequest());
        assertTrue(html, html.contains("<input type=\"file\" name=\"file\" id=\"f1\""));
        // The label is the last path segment, HTML-escaped: <报告>.pdf becomes &lt;报告&gt;.pdf.
        assertTrue(html, html.contains(">&lt;报告&gt;.pdf</span>"));
    }
}
