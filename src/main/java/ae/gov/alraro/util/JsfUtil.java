package ae.gov.alraro.util;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Helpers for JSF pages.
 */
public class JsfUtil {

    /**
     * Adds an error message, not tied to a component, to the current page.
     */
    public static void addErrorMessage(String message) {
        // The text serves as both summary and detail. This needs a JSF request, because outside
        // one getCurrentInstance returns null.
        FacesContext.getCurrentInstance().addMessage(null,
                new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
    }
}
