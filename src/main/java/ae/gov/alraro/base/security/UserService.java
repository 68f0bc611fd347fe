/*
 * Contract for turning a username and password into a LoginUser, or failing with
 * AuthenticationException.
 */
package ae.gov.alraro.base.security;

import ae.gov.alraro.base.model.LoginUser;

import org.springframework.security.core.AuthenticationException;

public interface UserService {

    LoginUser findUser(String username, String password) throws AuthenticationException;
}
