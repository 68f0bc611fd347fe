/*
 * Checks a username and password by calling the database function weblisher.sec.ap_isUserValidGRP
 * over a plain JDBC connection, then attaches the matching DpEmpMvGrp record. findUser hands off
 * to findUserLDAP, which calls authenticate. Only for a valid user does it load the group record
 * through DpEmpMvGrpService, using the group number the function returned. Database failures
 * surface as BadCredentialsException, while a rejected user yields null.
 */
package ae.gov.alraro.base.security;

import ae.gov.alraro.base.model.LoginUser;
import ae.gov.alraro.base.services.DpEmpMvGrpService;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.ParameterMode;
import javax.persistence.StoredProcedureQuery;
import javax.sql.DataSource;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class UserServiceImpl implements UserService {

    @Autowired
    private DataSource dataSource;

    @Autowired
    private DpEmpMvGrpService dpEmpMvGrpService;

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private Environment environment;

    /**
     * Resolves a group number from a login name with the stored procedure COMMON.CHECK_EMP_NO,
     * passing -1 for both numeric inputs. Only V_GRP_EMP_NO is read, and a null output becomes
     * UsernameNotFoundException.
     */
    private Long findGrpNumber(final String userName) throws UsernameNotFoundException {
        StoredProcedureQuery storedProcedureQuery = entityManager.createStoredProcedureQuery("COMMON.CHECK_EMP_NO")
                .registerStoredProcedureParameter("P_MILITARY_F", Integer.class, ParameterMode.IN)
                .registerStoredProcedureParameter("P_EMP_NO", Integer.class, ParameterMode.IN)
                .registerStoredProcedureParameter("P_NAME", String.class, ParameterMode.IN)
                .registerStoredProcedureParameter("P_LOGIN_NAME", String.class, ParameterMode.IN)
                .registerStoredProcedureParameter("V_MILITARY_F", Integer.class, ParameterMode.OUT)
                .registerStoredProcedureParameter("V_EMP_NO", Integer.class, ParameterMode.OUT)
                .registerStoredProcedureParameter("V_GRP_EMP_NO", Integer.class, ParameterMode.OUT);
        storedProcedureQuery.setParameter("P_MILITARY_F", -1);
        storedProcedureQuery.setParameter("P_EMP_NO", -1);
        storedProcedureQuery.setParameter("P_NAME", "");
        storedProcedureQuery.setParameter("P_LOGIN_NAME", userName);
        // The output's Java type depends on the driver, so it goes through toString before
        // Long.parseLong, e.g. a numeric 12345 becomes 12345L.
        return Optional.ofNullable(storedProcedureQuery.getOutputParameterValue("V_GRP_EMP_NO"))
                .map(grpNo -> Long.parseLong(grpNo.toString()))
                .orElseThrow(() -> new UsernameNotFoundException("Invalid UserName"));
    }

    @Override
    public LoginUser findUser(final String username, final String password) throws AuthenticationException {
        return findUserLDAP(username, password);
    }

    private LoginUser findUserLDAP(final String username, final String password) throws AuthenticationException {

        LoginUser loginUser = authenticate(username, password);
        // A rejected user returns null instead of throwing, so callers must handle a null result
        // as well as exceptions.
        if (loginUser != null && loginUser.isValidUser()) {
            // The group number used here comes from output parameter 8 of the function call in
            // authenticate.
            loginUser.setDpEmpMvGrp(dpEmpMvGrpService.getFromGrpNo(loginUser.getGrpNumber()));
            return loginUser;
        } else {
            return null;
        }
    }

    private LoginUser authenticate(final String userName, final String password) throws AuthenticationException {
        // Try-with-resources closes the statement and the connection even when the call throws.
        try (Connection conn = dataSource.getConnection();
             CallableStatement cstmt = conn.prepareCall("{? = call weblisher.sec.ap_isUserValidGRP(?,?,?,?,?,?,?)}")) {
            // Index 1 is the function's return value, 2 and 3 carry the credentials, and 4 to 8
            // are string outputs; only 4, 5 and 8 are read below.
            cstmt.registerOutParameter(1, Types.VARCHAR);
            cstmt.setString(2, userName);
            cstmt.setString(3, password);
            cstmt.registerOutParameter(4, Types.VARCHAR);
            cstmt.registerOutParameter(5, Types.VARCHAR);
            cstmt.registerOutParameter(6, Types.VARCHAR);
            cstmt.registerOutParameter(7, Types.VARCHAR);
            cstmt.registerOutParameter(8, Types.VARCHAR);
            cstmt.execute();

            LoginUser lUser = new LoginUser();
            lUser.setUsername(userName);
            lUser.setPassword(password);
            // The VARCHAR result is read as an int, and BooleanUtils.toBoolean maps 0 to false and
            // any other number to true, e.g. "1" gives a valid user.
            lUser.setValidUser(BooleanUtils.toBoolean(cstmt.getInt(1)));
            lUser.setAdsPath(cstmt.getString(4));
            lUser.setGuid(cstmt.getString(5));
            // grpNumber is set only when output 8 is non-null. A non-numeric value throws
            // NumberFormatException, which the catch below converts.
            if (cstmt.getString(8) != null) {
                lUser.setGrpNumber(Long.parseLong(cstmt.getString(8)));
            }

            return lUser;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Every exception, SQL errors included, is rethrown as BadCredentialsException
            // carrying the original message.
            throw new BadCredentialsException(ex.getMessage());
        }

    }
}
