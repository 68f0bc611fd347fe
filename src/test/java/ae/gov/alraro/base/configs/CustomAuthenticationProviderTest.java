/*
 * Runs the authentication provider inside the full AppConfig context against the test data. admin
 * with admin123 signs in and carries the employee record of group 1001; the same user with another
 * password is refused. CustomLoginTest reruns both tests with different login properties.
 */
package ae.gov.alraro.base.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ae.gov.alraro.base.model.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = AppConfig.class)
public class CustomAuthenticationProviderTest {

    @Autowired
    private CustomAuthenticationProvider provider;

    @Test
    public void signsInWithTheEmployeeRecord() {
        Authentication authentication = provider.authenticate(new UsernamePasswordAuthenticationToken("admin", "admin123"));
        assertTrue(authentication.isAuthenticated());
        // The principal must be a LoginUser, not a user name string, or this cast fails.
        LoginUser user = (LoginUser) authentication.getPrincipal();
        assertEquals(Long.valueOf(1001), user.getGrpNumber());
        assertEquals("Ahmed Ali Hassan", user.getDpEmpMvGrp().getFullName());
        // Checks that the directory's answer is copied onto the user, not only the employee row.
        assertEquals("CN=admin,DC=weblisher", user.getAdsPath());
    }

    @Test(expected = BadCredentialsException.class)
    public void refusesAWrongPassword() {
        // The test passes only if the provider throws BadCredentialsException; returning an
        // unauthenticated token would fail it.
        provider.authenticate(new UsernamePasswordAuthenticationToken("admin", "user123"));
    }
}
