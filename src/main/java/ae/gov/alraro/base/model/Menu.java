package ae.gov.alraro.base.model;

/**
 * One menu entry of the page template: its label, its url and the comma-joined roles it is for.
 */
public class Menu {

    private final String name;

    private final String url;

    /**
     * For example, two roles a and b are held as "a,b".
     */
    private final String roles;

    /**
     * All fields are final, so an entry never changes after construction.
     */
    public Menu(String name, String url, String roles) {
        this.name = name;
        this.url = url;
        this.roles = roles;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getRoles() {
        return roles;
    }
}
