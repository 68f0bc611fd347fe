package ae.gov.alraro.base.web;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import org.primefaces.event.FileUploadEvent;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Backs the components example page: keeps the names of the files uploaded on it.
 */
@Component
@Named
@Scope("view")
public class ComponentsBean {

    /**
     * Lives as long as the view, so the list grows with each upload on the same page and starts
     * empty in a new view.
     */
    private final List<String> uploaded = new ArrayList<>();

    public void upload(FileUploadEvent event) {
        // Only the name is kept; the file content is not stored.
        uploaded.add(event.getFile().getFileName());
    }

    public List<String> getUploaded() {
        return uploaded;
    }
}
