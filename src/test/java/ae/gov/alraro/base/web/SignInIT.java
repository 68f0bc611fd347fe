/*
 * Signs in as admin through login.xhtml on the servers at ports 8091 and 8092 and checks where
 * each step lands. signIn is shared with ComponentsIT. signInAndOut checks the landing page, the
 * shown user and the menu, then logs out and checks that the index page shows no user. A wrong
 * password must keep both servers on the login page with the error summary.
 */
package ae.gov.alraro.base.web;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.stream.Collectors;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Test;

/** Signs in and out through the pages of the servers that the build starts. */
public class SignInIT {

    static final String SECURITY_SERVER = "http://localhost:8091";

    static final String SESSION_SERVER = "http://localhost:8092";

    private final WebClient browser = new WebClient();

    @After
    public void closeBrowser() {
        browser.close();
    }

    /**
     * Fills the fields by their JSF client ids and clicks login. It returns whatever page the
     * click leads to: the index page on success, or the login page again on failure.
     */
    static HtmlPage signIn(WebClient browser, String server, String password) throws IOException {
        HtmlPage login = browser.getPage(server + "/login.xhtml");
        login.<HtmlInput>getHtmlElementById("loginForm:userName").type("admin");
        login.<HtmlInput>getHtmlElementById("loginForm:password").type(password);
        return login.getHtmlElementById("loginForm:login").click();
    }

    private static String path(HtmlPage page) {
        return page.getUrl().getPath();
    }

    private static String text(HtmlPage page, String selector) {
        // Joins the text of every match with commas; no match gives "".
        return page.querySelectorAll(selector).stream().map(DomNode::getTextContent).collect(Collectors.joining(","));
    }

    private void signInAndOut(String server) throws IOException {
        HtmlPage page = signIn(browser, server, "admin123");
        assertEquals("/index.xhtml", path(page));
        // The backslash escapes the colon of the JSF id, so the CSS selector does not read it as a
        // pseudo-class.
        assertEquals("admin", text(page, "#topbar\\:user"));
        // admin sees exactly these two menu links, in this order.
        assertEquals("Home,Components", text(page, "#menu a"));
        page = page.getHtmlElementById("topbar:logout").click();
        assertEquals("/login.xhtml", path(page));
        // After logout, a new request for the index page must show no user name; "" covers both a
        // missing element and an empty one.
        assertEquals("", text(browser.getPage(server + "/index.xhtml"), "#topbar\\:user"));
    }

    @Test
    public void signsInAndOutWithSpringSecurity() throws IOException {
        signInAndOut(SECURITY_SERVER);
    }

    @Test
    public void signsInAndOutWithTheSession() throws IOException {
        signInAndOut(SESSION_SERVER);
    }

    @Test
    public void showsTheErrorOnAWrongPassword() throws IOException {
        for (String server : new String[] { SECURITY_SERVER, SESSION_SERVER }) {
            HtmlPage page = signIn(browser, server, "wrong");
            assertEquals("/login.xhtml", path(page));
            // Both servers must show this same error summary and stay on the login page.
            assertEquals("حدث خطأ في التسجيل", text(page, ".ui-messages-error-summary"));
        }
    }

    @Test
    public void sendsToTheLoginPageBeforeSignIn() throws IOException {
        // Only the 8091 server is checked, where SecurityConfig's entry point redirects
        // unauthenticated requests to the login page.
        assertEquals("/login.xhtml", path(browser.getPage(SECURITY_SERVER + "/index.xhtml")));
    }
}
