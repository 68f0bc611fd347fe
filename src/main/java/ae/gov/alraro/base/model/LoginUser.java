/*
 * Carries one user through sign-in: the typed credentials, the directory's answer (validity, ADS
 * path, GUID and group number), the employee row found by that group number, and the granted
 * authorities. Every field has a setter except the role collection. That collection is created
 * once and handed out as the live list, so callers change it in place.
 */
package ae.gov.alraro.base.model;

import ae.gov.alraro.base.entities.DpEmpMvGrp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * The signed-in user: the credentials, what the directory's sign-in call answered, and the
 * employee record found by the group number.
 */
public class LoginUser implements Serializable {

    private String username;

    private String password;

    /**
     * Set from the directory's answer; it is not computed from the other fields.
     */
    private boolean validUser;

    /**
     * In the tests, admin gets "CN=admin,DC=weblisher".
     */
    private String adsPath;

    private String guid;

    /**
     * The key used to look up dpEmpMvGrp; admin has 1001 in the test data.
     */
    private Long grpNumber;

    /**
     * Stays null until it is set, for example when no row matches the group number.
     */
    private DpEmpMvGrp dpEmpMvGrp;

    /**
     * Starts empty and is never replaced, so it is never null.
     */
    private Collection<GrantedAuthority> userRoles = new ArrayList<>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isValidUser() {
        return validUser;
    }

    public void setValidUser(boolean validUser) {
        this.validUser = validUser;
    }

    public String getAdsPath() {
        return adsPath;
    }

    public void setAdsPath(String adsPath) {
        this.adsPath = adsPath;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Long getGrpNumber() {
        return grpNumber;
    }

    public void setGrpNumber(Long grpNumber) {
        this.grpNumber = grpNumber;
    }

    public DpEmpMvGrp getDpEmpMvGrp() {
        return dpEmpMvGrp;
    }

    public void setDpEmpMvGrp(DpEmpMvGrp dpEmpMvGrp) {
        this.dpEmpMvGrp = dpEmpMvGrp;
    }

    public Collection<GrantedAuthority> getUserRoles() {
        // Returns the stored list itself, not a copy.
        return userRoles;
    }
}
