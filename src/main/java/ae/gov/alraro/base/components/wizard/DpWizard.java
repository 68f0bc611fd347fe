/*
 * Extends the PrimeFaces wizard with two state-saved attributes, a submit button label and an
 * onsubmit script. Both are kept in the component's StateHelper under the PropertyKeys names, so
 * they survive across requests. Its family and renderer type hand rendering to the
 * DpWizardRenderer registration, and its resources add jQuery, the PrimeFaces upload script and
 * the dpWizard script and style.
 */
package ae.gov.alraro.base.components.wizard;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;

import org.primefaces.component.wizard.Wizard;

@FacesComponent("dpWizard")
@ResourceDependencies(value = { @ResourceDependency(library = "primefaces", name = "jquery/jquery.js"),
		@ResourceDependency(library = "primefaces", name = "fileupload/fileupload.js"),
		@ResourceDependency(library = "dp", name = "dpWizard/dpWizard.js"),
		@ResourceDependency(library = "dp", name = "dpWizard/dpWizard.css") })
public class DpWizard extends Wizard {

	public DpWizard() {
		setRendererType("DpWizardRenderer");
	}

	@Override
	public String getFamily() {
		return "DpWizard";
	}

	public String getSubmitLabel() {
		// Falls back to Submit when the attribute is neither set nor bound to an expression.
		return (String) getStateHelper().eval(PropertyKeys.submitLabel, "Submit");
	}

	public void setSubmitLabel(String _submitLabel) {
		this.getStateHelper().put(PropertyKeys.submitLabel, _submitLabel);
	}

	public String getOnsubmit() {
		return (String) getStateHelper().eval(PropertyKeys.onsubmit, null);
	}

	public void setOnsubmit(String _onsubmit) {
		this.getStateHelper().put(PropertyKeys.onsubmit, _onsubmit);
	}

	public enum PropertyKeys {
		onsubmit, submitLabel;
		/**
		 * Both constants use the no-argument constructor, so this field stays null and toString
		 * returns the constant name, which is the key stored in the state helper.
		 */
		String toString;

		PropertyKeys(String toString) {
			this.toString = toString;
		}

		PropertyKeys() {
		}

		public String toString() {
			return ((this.toString != null) ? this.toString : super.toString());
		}
	}

}
