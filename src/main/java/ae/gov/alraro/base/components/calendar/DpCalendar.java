/*
 * Defines a JSF date-input component that is a PrimeFaces text input. Its family and renderer type
 * route rendering to whatever renderer is registered for that pair. Its resource annotations add
 * jQuery, the bootstrap-datepicker scripts and styles with Arabic and en-AU locales, and the
 * dpCalendar script and style to any page that uses it.
 */
package ae.gov.alraro.base.components.calendar;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;

import org.primefaces.component.inputtext.InputText;

/**
 * Component type dpCalendar is the name tags and createComponent calls use to build this class.
 */
@FacesComponent("dpCalendar")
@ResourceDependencies(value = { @ResourceDependency(library = "primefaces", name = "jquery/jquery.js"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/bootstrap-datepicker/css/bootstrap-datepicker.standalone.css"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/bootstrap-datepicker/css/bootstrap-datepicker3.standalone.css"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/bootstrap-datepicker/js/bootstrap-datepicker.min.js"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/bootstrap-datepicker/locales/bootstrap-datepicker.ar.min.js"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/bootstrap-datepicker/locales/bootstrap-datepicker.en-AU.min.js"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/dpCalendar.js"),
		@ResourceDependency(library = "dp-components", name = "dpCalendar/dpCalendar.css") })
public class DpCalendar extends InputText {

	public DpCalendar() {
		setRendererType("DpCalendarRenderer");
	}

	@Override
	public String getFamily() {
		// Together with the renderer type set in the constructor, this family selects the
		// renderer; keeping the inherited family would make the lookup use a different family.
		return "DpCalendar";
	}

}
