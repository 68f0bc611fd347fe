/*
 * Drives the components page in a headless browser against the server on port 8091. Before each
 * test it signs in as admin, loads the page and lets its scripts finish, collecting any alerts.
 * The tests check that every linked script and stylesheet answers 200, that focusing the from
 * calendar opens a datepicker, and that an ajax multipart upload comes back listing the file. They
 * also check that the wizard's submit button shows after one next click and runs its onsubmit.
 */
package ae.gov.alraro.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.htmlunit.CollectingAlertHandler;
import org.htmlunit.FormEncodingType;
import org.htmlunit.HttpMethod;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.util.KeyDataPair;
import org.htmlunit.util.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The example page of the dpCalendar, dpFileUpload and dpWizard tags. */
public class ComponentsIT {

    /**
     * JUnit makes a new instance for each test, so each test gets its own browser, cookies and
     * server session.
     */
    private final WebClient browser = new WebClient();

    /**
     * The alert handler appends each alert's text here; the wizard test expects exactly one.
     */
    private final List<String> alerts = new ArrayList<>();

    private HtmlPage page;

    @Before
    public void openThePage() throws IOException {
        browser.setAlertHandler(new CollectingAlertHandler(alerts));
        // The returned page is not used; the session cookie kept by the browser signs in the next
        // request.
        SignInIT.signIn(browser, SignInIT.SECURITY_SERVER, "admin123");
        page = browser.getPage(SignInIT.SECURITY_SERVER + "/components.xhtml");
        // Waits up to 5000 ms for scripts started on load, such as the one that hides the wizard's
        // submit button, before any test reads the page.
        browser.waitForBackgroundJavaScript(5000);
    }

    @After
    public void closeBrowser() {
        browser.close();
    }

    @Test
    public void linksOnlyResourcesThatAnswer() throws IOException {
        // JSF writes RES_NOT_FOUND where a referenced resource could not be found.
        assertFalse(page.getWebResponse().getContentAsString().contains("RES_NOT_FOUND"));
        for (DomNode resource : page.querySelectorAll("script[src], link[href]")) {
            DomElement element = (DomElement) resource;
            // Script tags carry src and link tags carry href.
            String url = element.hasAttribute("src") ? element.getAttribute("src") : element.getAttribute("href");
            WebRequest request = new WebRequest(page.getFullyQualifiedUrl(url));
            // The request goes through the web connection directly, so the response is only
            // fetched, not parsed or run; the url is the failure message, so a failure names the
            // resource.
            assertEquals(url, 200, browser.getWebConnection().getResponse(request).getStatusCode());
        }
    }

    @Test
    public void opensTheDatepickerOnACalendar() {
        // The JSF client id is the form id and the component id joined by a colon; the calendar
        // must render as a plain input.
        HtmlElement calendar = page.getHtmlElementById("components:from");
        assertEquals("input", calendar.getTagName());
        calendar.focus();
        assertNotNull(page.querySelector(".datepicker-days"));
    }

    @Test
    public void acceptsAnUpload() throws IOException {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "dpFileUpload".getBytes());
        // The request that PrimeFaces' upload script sends for one file.
        WebRequest upload = new WebRequest(page.getUrl(), HttpMethod.POST);
        upload.setEncodingType(FormEncodingType.MULTIPART);
        // The view state copied from the page lets the server restore this view. execute limits
        // processing to the upload component, and render asks for only the uploaded list back.
        upload.setRequestParameters(Arrays.asList(new NameValuePair("components", "components"),
                new NameValuePair("javax.faces.ViewState", page.getElementsByName("javax.faces.ViewState").get(0).getAttribute("value")),
                new NameValuePair("javax.faces.partial.ajax", "true"),
                new NameValuePair("javax.faces.partial.execute", "components:upload"),
                new NameValuePair("javax.faces.partial.render", "components:uploaded"),
                new KeyDataPair("components:upload", file, file.getName(), "text/plain", StandardCharsets.UTF_8)));
        // The list renders in List.toString form; a fresh view holds just this one file, so
        // "[upload…txt]" appears.
        assertTrue(browser.loadWebResponse(upload).getContentAsString().contains("[" + file.getName() + "]"));
    }

    @Test
    public void showsTheSubmitButtonOnTheLastStep() throws IOException {
        HtmlElement submit = page.getHtmlElementById("components:wizard_submit");
        // Hidden on the first step.
        assertFalse(submit.isDisplayed());
        // One next click reaches the step where submit must show.
        page.getHtmlElementById("components:wizard_next").click();
        browser.waitForBackgroundJavaScript(5000);
        assertTrue(submit.isDisplayed());
        assertEquals("Submit", submit.getTextContent());
        submit.click();
        // The onsubmit script raises exactly one alert, "Sent", and no alert appears before it.
        assertEquals("[Sent]", alerts.toString());
    }
}
