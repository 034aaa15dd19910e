/*
 * Renders a Bootstrap 3 style pager from an IPage as one HTML string, with a previous link, a
 * "current/total" status and a next link. doStartTag takes the tag attributes, resets them and
 * passes them to the static buildHtml, which can also be called directly. buildHtml gets a base
 * URL ending in "pageNoName=" from buildBaseUrl. That URL carries over the current request's
 * parameters except the page number, so each link only appends its target page number.
 */
package com.bralavan.common.taglib.bootstrap.v3;

import com.bralavan.common.taglib.IPage;
import com.bralavan.common.taglib.InputTagHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class PagerTag extends TagSupport {

	/**
	 * Default request parameter name for the page number, used when no pageNoName attribute is
	 * set.
	 */
	public static final String DEFAULT_REQUEST_PARAM_PAGE_NO = "pn";
	
	private IPage page;
	private String url;
	private String pageNoName = DEFAULT_REQUEST_PARAM_PAGE_NO;
	private String cssSize = null;

	@Override
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			// Each attribute is copied to a local and then reset, so a reused handler instance
			// starts its next use with no page, url or size and with the default page-number name.
			IPage _page = page;
			page = null;
			String _cssSize = cssSize;
			cssSize = null;
			String _url = url;
			url = null;
			String _pageNoName = pageNoName;
			pageNoName = DEFAULT_REQUEST_PARAM_PAGE_NO;
			
			// With no page set, the tag prints nothing.
			if (_page != null) {
				out.print(buildHtml((HttpServletRequest) pageContext.getRequest(), _page,
						_url, _pageNoName, _cssSize));
			} else {
				out.print("");
			}
		} catch (IOException e) {
			throw new JspException(e);
		}

		// TagSupport's default return skips the tag body.
		return super.doStartTag();
	}

	public static String buildHtml(HttpServletRequest request, IPage page,
			String url, String pageNoName, String cssSize) {
		// A count of zero or less is shown as 1, so an empty result on page 1 reads "1/1" with
		// both links disabled.
		int pageCount = page.getPageCount();
		if (pageCount <= 0) {
			pageCount = 1;
		}

		// Blank or whitespace-only sizes add no class, while " sm " becomes the class pager-sm.
		String realCssSize = null;
		if (cssSize != null && cssSize.trim().length() != 0) {
			realCssSize = cssSize.trim();
		}

		StringBuilder bf = new StringBuilder(1000);
		String baseUrl = buildBaseUrl(request, url, pageNoName);// 取得基本URL

		bf.append("<div class=\"pager-box\">");
		bf.append("<ul class=\"pager mt0 mb0");
		if (realCssSize != null) {
			bf.append(" pager-").append(realCssSize);
		}
		bf.append("\">");
		// On page 1 or below, the previous link is inert; otherwise it points to the base URL plus
		// pageNo-1, so page 3 links to "...pn=2".
		if (page.getPageNo() <= 1) {
			bf.append("<li class=\"previous disabled\"><a href=\"javascript:void(0);\" onclick=\"return false;\">")
					.append("<i class=\"glyphicon glyphicon-chevron-left\"></i></a></li>");
		} else {
			bf.append("<li class=\"previous\"><a href=\"")
					.append(new StringBuilder(baseUrl).append(page.getPageNo()-1))
					.append("\">")
					.append("<i class=\"glyphicon glyphicon-chevron-left\"></i></a></li>");
		}
		
		bf.append("<li class=\"block auto-center\"><span class=\"pager-status\" style=\"border-width:0;\">")
		.append(page.getPageNo()).append("/").append(pageCount)
		.append("</span></li>");
		
		// The next link is inert once pageNo reaches pageCount; for page 3 of 5 it links to
		// "...pn=4".
		if (page.getPageNo() >= pageCount) {
			bf.append("<li class=\"next disabled\"><a href=\"javascript:void(0);\" onclick=\"return false;\">")
					.append("<i class=\"glyphicon glyphicon-chevron-right\"></i></a></li>");
		} else {
			bf.append("<li class=\"next\"><a href=\"")
					.append(new StringBuilder(baseUrl).append(page.getPageNo()+1))
					.append("\">")
					.append("<i class=\"glyphicon glyphicon-chevron-right\"></i></a></li>");
		}
		
		bf.append("</ul>");

		bf.append("</div>");
		
		return bf.toString();
	}

	private static String buildBaseUrl(HttpServletRequest request, String url,
			String pageNoParamName) {
		StringBuilder baseUrl = new StringBuilder(200);
		// The url is first passed through InputTagHelper.buildSubUrl, and that result is used for
		// everything below.
		url = InputTagHelper.buildSubUrl(request, url);
		List<RequestParameter> paramList = new ArrayList<RequestParameter>();
		Enumeration<String> parameterNames = request.getParameterNames();
		if (parameterNames != null) {
			while (parameterNames.hasMoreElements()) {
				String name = parameterNames.nextElement();
				// The page-number parameter is left out here so it is written only once, at the
				// end.
				if (!pageNoParamName.equals(name)) {
					String[] paramVals = request.getParameterValues(name);
					if (paramVals != null) {
						if (paramVals.length==1) {
							paramList.add(new RequestParameter(name,
									paramVals[0]));
						}else{
							// Each value of a multi-valued parameter becomes its own name=value
							// pair, so repeated parameters are kept.
							for (String pv : paramVals) {
								paramList.add(new RequestParameter(name,
										pv));
							}
						}
					}
				}
			}
		}

		Set<String> existsParams = new HashSet<String>();
		// Names already in the url's query string (after its last "?") are collected so request
		// parameters with those names are not appended again; only the text before the first "="
		// counts as the name.
		if (url.contains("?")) {
			String eps = url.substring(url.lastIndexOf("?") + 1, url.length());
			String[] pairs = eps.split("&");
			if (pairs != null) {
				for (String param : pairs) {
					String[] nameAndValue = param.split("=");
					existsParams.add(nameAndValue[0]);
				}
			}

		}

		// 附上原始的参数
		baseUrl.append(url);
		// A "?" is added when the url has none; otherwise "&" is added unless the url already ends
		// in "?" or "&". For example, url "/list?a=1" with request parameters a=2, b=x and pn=3
		// gives "/list?a=1&b=x&pn=".
		int wenhaoIndex = baseUrl.indexOf("?");
		if (wenhaoIndex == -1) {
			baseUrl.append("?");
		} else if (wenhaoIndex != baseUrl.length()-1 && baseUrl.lastIndexOf("&") != baseUrl.length()-1) {
			baseUrl.append("&");
		}

		if (paramList.size() > 0) {
			for (RequestParameter rp : paramList) {
				// url 中已有的参数不再重复附加
				if (existsParams.contains(rp.getName())) continue;
				baseUrl.append(encodeParam(rp.getName())).append("=").append(encodeParam(rp.getValue()))
						.append("&");
			}
		}

		// The name is written without encoding, and the value is left for the caller to append.
		baseUrl.append(pageNoParamName).append("=");
		return baseUrl.toString();
	}

	// request parameters are re-encoded so they cannot break out of the href attribute
	private static String encodeParam(String s) {
		// A null stays null, which StringBuilder.append writes as "null".
		if (s == null) {
			return null;
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by the platform, so this fallback returns the raw text.
			return s;
		}
	}

	/**
	 * Holds one name/value pair from the request, kept in the order it was read.
	 */
	private static class RequestParameter {
		private String name;
		private String value;

		public RequestParameter(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public IPage getPage() {
		return page;
	}

	public String getUrl() {
		return url;
	}

	public void setPage(IPage page) {
		this.page = page;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCssSize() {
		return cssSize;
	}

	public void setCssSize(String cssSize) {
		this.cssSize = cssSize;
	}

	public String getPageNoName() {
		return pageNoName;
	}

	public void setPageNoName(String pageNoName) {
		this.pageNoName = pageNoName;
	}
}
