/*
 * View-scoped JSF bean that builds the page menu from configuration and handles logout. init pairs
 * menus.names, menus.urls and menus.roles by index into Menu objects. Each name is resolved as an
 * EL expression for its display text, and the request context path is prefixed to each URL. logout
 * clears the remember-me cookie and the security context, then redirects to /login.xhtml. When the
 * property is empty, topBarPath falls back to ./topbar.xhtml.
 */
package ae.gov.alraro.base.web;

import ae.gov.alraro.base.model.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.PostConstruct;
import javax.faces.context.FacesContext;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.security.web.authentication.logout.CookieClearingLogoutHandler;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Component;

@Component
@Named
@Scope("view")
public class TemplateBean {

    @Value("#{'${menus.names}'.split(',')}")
    private List<String> menusNames;

    @Value("#{'${menus.urls}'.split(',')}")
    private List<String> menuURLS;

    /**
     * Role groups are separated by '/', with one group per menu in the same order as the names.
     */
    @Value("#{'${menus.roles}'.split('/')}")
    private List<String[]> menuRoles;

    @Value("#{'${template.topBarPath}'}")
    private String topBarPath;

    private List<Menu> menusList;

    @PostConstruct
    public void init() {
        if (topBarPath == null || topBarPath.isEmpty()) {
            setTopBarPath("./topbar.xhtml");
        }

        menusList = new ArrayList<>();

        // The loop runs over the names' size, so the URL list and a non-empty role list need at
        // least as many entries, or get throws IndexOutOfBoundsException.
        IntStream.range(0, menusNames.size()).forEach(index -> {
            // With roles "ROLE_A,ROLE_B/ROLE_C", the first menu gets "ROLE_A,ROLE_B" and the
            // second "ROLE_C". If no roles are configured, every menu gets "ROLE_ADMIN".
            menusList.add(new Menu(getMessageKey(menusNames.get(index)),
                    FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath() + menuURLS.get(index),
                    (menuRoles != null && !menuRoles.isEmpty()) ? String.join(",", Arrays.asList(menuRoles.get(index))) : "ROLE_ADMIN"
            ));
        });
    }

    public void logout() {
        try {
            // Names the cookie to expire. The handler adds a cookie with zero max age to the
            // response.
            CookieClearingLogoutHandler cookieClearingLogoutHandler = new CookieClearingLogoutHandler("remember-me");
            SecurityContextLogoutHandler securityContextLogoutHandler = new SecurityContextLogoutHandler();
            cookieClearingLogoutHandler.logout((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest(),
                    (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse(),
                    null);

            // By default this invalidates the HTTP session and clears the SecurityContext, and it
            // accepts the null Authentication passed here.
            securityContextLogoutHandler.logout((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest(),
                    (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse(),
                    null);
            // The redirect comes after both handlers, so the response still carries the
            // cookie-clearing header.
            FacesContext.getCurrentInstance().getExternalContext()
                    .redirect(FacesContext.getCurrentInstance().getExternalContext().
                            getRequestContextPath() + "/login.xhtml");
        } catch (Exception ex) {
            // A failure is only printed, leaving the user on the current page with no message.
            ex.printStackTrace();
        }
    }

    private String getMessageKey(String messageKey) {
        // The key is wrapped as an EL expression, e.g. "msg.home" is evaluated as #{msg.home}.
        String message = FacesContext.getCurrentInstance().getApplication().evaluateExpressionGet(FacesContext.getCurrentInstance(), "#{" + messageKey + "}", String.class);
        if (message == null) {
            // Throwing here during init stops the bean from being created, so one bad key breaks
            // the whole menu.
            throw new NullPointerException("Please add the correct message key");
        }
        return message;
    }

    public List<String> getMenusNames() {
        return menusNames;
    }

    public void setMenusNames(List<String> menusNames) {
        this.menusNames = menusNames;
    }

    public List<String> getMenuURLS() {
        return menuURLS;
    }

    public void setMenuURLS(List<String> menuURLS) {
        this.menuURLS = menuURLS;
    }

    public List<Menu> getMenusList() {
        return menusList;
    }

    public void setMenusList(List<Menu> menusList) {
        this.menusList = menusList;
    }

    public String getTopBarPath() {
        return topBarPath;
    }

    public void setTopBarPath(String topBarPath) {
        this.topBarPath = topBarPath;
    }

}
