package ae.gov.alraro.base.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One employee row of the DP_EMP_MV_GRP view; columns are the field names in upper case with
 * underscores (grpNumber is GRP_NUMBER).
 */
@Entity
@Table(name = "DP_EMP_MV_GRP")
public class DpEmpMvGrp implements Serializable {

    @Id
    private Long id;

    private Long grpNumber;

    private String fullName;

    private String gender;

    private Integer slmMilitaryFlag;

    private String slmMilitaryFName;

    private Long organizationId;

    private String nationalIdentifier;

    public Long getGrpNumber() {
        return grpNumber;
    }

    public String getFullName() {
        return fullName;
    }
}
