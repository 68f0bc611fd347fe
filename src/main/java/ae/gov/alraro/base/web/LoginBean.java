/*
 * View-scoped JSF bean that takes a username and password from the login form and signs the user
 * in along one of two paths chosen by spring.security.enabled. With the flag on, ssLogin
 * authenticates through the authenticationManager bean and stores the result in
 * SecurityContextHolder. With it off, login calls UserService.findUser and puts the LoginUser in
 * the HTTP session under "loginUser". On success both paths redirect to login.successPage under
 * the context path, and any exception shows an error message instead.
 */
package ae.gov.alraro.base.web;

import ae.gov.alraro.base.model.LoginUser;
import ae.gov.alraro.base.security.UserService;
import ae.gov.alraro.util.JsfUtil;

import javax.faces.context.FacesContext;
import javax.inject.Named;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.context.ContextLoader;

@Component
@Named
@Scope("view")
public class LoginBean {

    private String userName;

    private String password;

    /**
     * SpEL yields the property as a string, which Spring converts to boolean when injecting.
     */
    @Value("#{'${spring.security.enabled}'}")
    private boolean springSecurityEnabled;

    @Value("#{'${login.successPage}'}")
    private String loginSuccessPage;

    @Autowired
    @Qualifier("userServiceImpl")
    private UserService userService;

    public void login() {
        try {
            if (springSecurityEnabled) {
                ssLogin();
            } else {
                final LoginUser loginUser = userService.findUser(userName, password);
                // A user marked invalid gets neither a redirect nor a message, so the login page
                // simply stays.
                if (loginUser.isValidUser()) {

                    // getSession(true) creates a session when none exists, so the attribute always
                    // has a session to go into.
                    final HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
                    session.setAttribute("loginUser", loginUser);

                    FacesContext.getCurrentInstance().getExternalContext()
                            .redirect(FacesContext.getCurrentInstance().getExternalContext().
                                    getRequestContextPath() + loginSuccessPage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsfUtil.addErrorMessage("حدث خطأ في التسجيل");
        }
    }

    public void ssLogin() throws Exception {
        // The manager is looked up by name in the root web application context on every call, not
        // injected.
        AuthenticationManager authenticationManager = ContextLoader.getCurrentWebApplicationContext().getBean("authenticationManager", AuthenticationManager.class);
        Authentication authenticationRequestToken = new UsernamePasswordAuthenticationToken(getUserName(), getPassword());
        // authenticate throws on bad credentials, and that exception reaches login's catch, which
        // shows the error message.
        Authentication authenticationResponseToken = authenticationManager.authenticate(authenticationRequestToken);

        // The token is stored before the isAuthenticated check, so it is kept in the context even
        // if it reports not authenticated.
        SecurityContextHolder.getContext().setAuthentication(authenticationResponseToken);
        if (authenticationResponseToken.isAuthenticated()) {
            FacesContext.getCurrentInstance().getExternalContext()
                    .redirect(FacesContext.getCurrentInstance().getExternalContext().
                            getRequestContextPath() + loginSuccessPage);
        }

    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
