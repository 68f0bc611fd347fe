package ae.gov.alraro.base.configs;

import org.springframework.test.context.TestPropertySource;

/** The same sign-in through the UserService bean that login.userService names. */
@TestPropertySource(properties = { "login.custom=true", "login.userService=userServiceImpl" })
public class CustomLoginTest extends CustomAuthenticationProviderTest {
}
