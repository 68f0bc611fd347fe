package ae.gov.alraro.base.components.calendar;

import org.primefaces.mobile.renderkit.InputTextRenderer;

/**
 * Adds no behaviour; calendar markup is produced exactly as the inherited text input renderer
 * produces it.
 */
public class DpCalendarRenderer extends InputTextRenderer {

}
