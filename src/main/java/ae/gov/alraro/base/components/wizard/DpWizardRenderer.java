/*
 * Replaces the wizard's navigator bar with one that holds the stock back and next buttons plus a
 * plain third button, whose id is the wizard's client id followed by _submit and whose class
 * includes dp-wizard-submit. A click on that button runs only the wizard's onsubmit script.
 */
package ae.gov.alraro.base.components.wizard;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.primefaces.component.wizard.Wizard;
import org.primefaces.component.wizard.WizardRenderer;

/**
 * Renders the wizard with a submit button beside its back and next buttons, which runs the
 * wizard's onsubmit; dpWizard.js shows it on the last step only.
 */
public class DpWizardRenderer extends WizardRenderer {

	@Override
	protected void encodeNavigators(FacesContext context, Wizard wizard) throws IOException {
		// The cast holds only when this renderer draws a DpWizard; any other Wizard fails here
		// with a ClassCastException.
		DpWizard dpWizard = (DpWizard) wizard;
		ResponseWriter writer = context.getResponseWriter();
		String clientId = wizard.getClientId(context);
		writer.startElement("div", null);
		writer.writeAttribute("class", "ui-wizard-navbar ui-helper-clearfix", null);
		encodeNavigator(context, wizard, clientId + "_back", wizard.getBackLabel(), "ui-wizard-nav-back", "ui-icon-arrowthick-1-w");
		encodeNavigator(context, wizard, clientId + "_next", wizard.getNextLabel(), "ui-wizard-nav-next", "ui-icon-arrowthick-1-e");
		// type="button" stops the browser from submitting the enclosing form on click, so the
		// onclick script is all that runs.
		writer.startElement("button", null);
		writer.writeAttribute("id", clientId + "_submit", null);
		writer.writeAttribute("type", "button", null);
		writer.writeAttribute("class", "ui-button ui-widget ui-state-default ui-corner-all ui-button-text-only dp-wizard-submit", null);
		// Without an onsubmit value the button is written with no onclick attribute at all.
		if (dpWizard.getOnsubmit() != null) {
			writer.writeAttribute("onclick", dpWizard.getOnsubmit(), null);
		}
		writer.startElement("span", null);
		writer.writeAttribute("class", "ui-button-text ui-c", null);
		// writeText escapes the label, so markup in it shows as text.
		writer.writeText(dpWizard.getSubmitLabel(), null);
		writer.endElement("span");
		writer.endElement("button");
		writer.endElement("div");
	}
}
