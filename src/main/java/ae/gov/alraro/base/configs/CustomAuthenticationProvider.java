/*
 * Authenticates username and password logins for Spring Security by asking a UserService bean for
 * a matching LoginUser. The service is looked up by name from the bean factory on every call,
 * chosen by the login.custom and login.userService properties. A found user becomes the principal
 * of the returned token, while a missing one fails the login.
 */
package ae.gov.alraro.base.configs;

import ae.gov.alraro.base.model.LoginUser;
import ae.gov.alraro.base.security.UserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

public class CustomAuthenticationProvider implements AuthenticationProvider {
	private static final Logger logger = LoggerFactory.getLogger(CustomAuthenticationProvider.class);

	@Autowired
	private BeanFactory beanFactory;

	/**
	 * The placeholder value is wrapped as a SpEL string literal and then converted to boolean.
	 */
	@Value("#{'${login.custom}'}")
	private boolean customLogin;

	@Value("#{'${login.userService}'}")
	private String userServiceName;

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		logger.debug("authentication:========== " + authentication);
		UserService userService;
		if (customLogin) {
			// With login.custom true the bean name comes from login.userService; otherwise the
			// fixed name userServiceImpl is used, and either lookup throws if no bean of that name
			// is a UserService.
			userService = beanFactory.getBean(userServiceName, UserService.class);
		} else {
			userService = beanFactory.getBean("userServiceImpl", UserService.class);
		}
		LoginUser user = userService.findUser(authentication.getName(),
				authentication.getCredentials().toString());

		if (user != null) {
			// The returned token carries the LoginUser as principal, its stored password as
			// credentials and its roles as authorities.
			return new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getUserRoles());
		} else {
			throw new BadCredentialsException("BadCredentials");
		}
	}

	@Override
	public boolean supports(Class<?> type) {
		// Exact class match, so subclasses of this token type are not handled by this provider.
		return type.equals(UsernamePasswordAuthenticationToken.class);
	}

}
