/*
 * Defines a PrimeFaces file upload component with its own family and renderer type, so the
 * renderer registered for that pair draws it. Its resources add jQuery, the PrimeFaces upload
 * script, the jquery.growl notification script and style, and its own script and style to the
 * page.
 */
package ae.gov.alraro.base.components.fileupload;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;

import org.primefaces.component.fileupload.FileUpload;

@FacesComponent("dpFileUpload")
@ResourceDependencies(value = { @ResourceDependency(library = "primefaces", name = "jquery/jquery.js"),
		@ResourceDependency(library = "primefaces", name = "fileupload/fileupload.js"),
		@ResourceDependency(library = "dp-components", name = "jquery.growl/jquery.growl.js"),
		@ResourceDependency(library = "dp-components", name = "jquery.growl/jquery.growl.css"),
		@ResourceDependency(library = "dp-components", name = "dpFileUpload/dpFileUpload.js"),
		@ResourceDependency(library = "dp-components", name = "dpFileUpload/dpFileUpload.css") })
public class DpFileUpload extends FileUpload {
	public DpFileUpload() {
		setRendererType("DpFileUploadRenderer");
	}

	public String getFamily() {
		// Paired with the DpFileUploadRenderer type set in the constructor to choose the renderer.
		return "DpFileUpload";
	}
}
