/*
 * Configures Spring Security for web requests. It builds one authentication manager from the
 * custom provider and publishes it as a bean. The URL rules depend on the spring.security.enabled
 * flag.
 */
package ae.gov.alraro.base.configs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.web.authentication.LoginUrlAuthenticationEntryPoint;

/**
 * With spring.security.enabled, every page but the login page and the JSF resources needs a
 * signed-in user; LoginBean signs in through the "authenticationManager" bean. Without it, every
 * page is open.
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig extends WebSecurityConfigurerAdapter {

    /**
     * The property text, for example "true", is converted to this boolean at injection.
     */
    @Value("#{'${spring.security.enabled}'}")
    private boolean springSecurityEnabled;

    @Autowired
    private CustomAuthenticationProvider customAuthenticationProvider;

    @Override
    protected void configure(AuthenticationManagerBuilder auth) {
        // This is the only provider given to the builder, so every authentication through the
        // manager reaches it.
        auth.authenticationProvider(customAuthenticationProvider);
    }

    @Bean(name = "authenticationManager")
    @Override
    public AuthenticationManager authenticationManagerBean() throws Exception {
        // The superclass builds the manager from configure(AuthenticationManagerBuilder); naming
        // it "authenticationManager" lets other beans inject it by that name.
        return super.authenticationManagerBean();
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // JSF posts carry no Spring CSRF token, so with CSRF on they would be refused; it stays
        // off in both branches below.
        http.csrf().disable();
        if (springSecurityEnabled) {
            // The resource path stays open so the login page can load its scripts and styles. Any
            // other request without a signed-in user is redirected to /login.xhtml by the entry
            // point instead of getting an error page.
            http.authorizeRequests().antMatchers("/login.xhtml", "/javax.faces.resource/**").permitAll()
                    .anyRequest().authenticated()
                    .and().exceptionHandling().authenticationEntryPoint(new LoginUrlAuthenticationEntryPoint("/login.xhtml"));
        } else {
            // With the flag off, no URL rule requires a user, but the authentication manager bean
            // still exists.
            http.authorizeRequests().anyRequest().permitAll();
        }
    }
}
