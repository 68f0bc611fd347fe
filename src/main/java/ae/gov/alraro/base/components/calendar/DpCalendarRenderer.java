package ae.gov.alraro.base.components.calendar;

import org.primefaces.component.inputtext.InputText;
import org.primefaces.component.inputtext.InputTextRenderer;

/**
 * Calendar markup is produced exactly as the inherited text input renderer produces it, with the
 * style class dp-calendar added so that dpCalendar.js attaches the datepicker to it alone.
 */
public class DpCalendarRenderer extends InputTextRenderer {

	@Override
	protected String createStyleClass(InputText inputText) {
		return super.createStyleClass(inputText) + " dp-calendar";
	}
}
