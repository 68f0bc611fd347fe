/*
 * Spring Data JPA repository for DpEmpMvGrp records keyed by Long, with lookups by group number,
 * national identifier and organization id. The single-entity methods return null when no row
 * matches. The filter query treats each null argument as "no condition".
 */
package ae.gov.alraro.base.repositories;

import ae.gov.alraro.base.entities.DpEmpMvGrp;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface DpEmpMvGrpRepository extends JpaRepository<DpEmpMvGrp, Long> {

    @Query("SELECT d FROM DpEmpMvGrp d Where d.grpNumber = :grpNo")
    DpEmpMvGrp getFromGrpNo(@Param("grpNo") Long grpNo);

    /**
     * Selects only the slmMilitaryFName column, so the caller gets a String rather than the
     * entity.
     */
    @Query("select d.slmMilitaryFName from DpEmpMvGrp d where d.grpNumber=:grpNo")
    String findUserStaffType(@Param("grpNo") Long grpNo);

    /**
     * Native SQL against table DP_EMP_MV_GRP, so the names here must match database columns rather
     * than entity fields.
     */
    @Query(value = "SELECT d.* FROM DP_EMP_MV_GRP d Where d.NATIONAL_IDENTIFIER = :nationalIdentifier",nativeQuery = true)
    DpEmpMvGrp getFromNationalIdentifier(@Param("nationalIdentifier") String nationalIdentifier);

    /**
     * Each null parameter switches off its own condition, so passing all nulls returns every row.
     * The name matches any substring of fullName, e.g. "Ali" matches "Khalid Ali Saeed".
     */
    @Query("select d from DpEmpMvGrp d where  (:grpNo is null or d.grpNumber=:grpNo ) and  (:rank is null or d.slmMilitaryFlag=:rank  ) and  (:gender is null or d.gender=:gender ) and  (:name is null or d.fullName LIKE CONCAT('%',:name,'%') ) ")
    List<DpEmpMvGrp> findUserByFilter(@Param("grpNo") Long grpNumber, @Param("name") String name, @Param("rank") Integer rankFlag, @Param("gender") String gender);

	@Query("SELECT dp FROM DpEmpMvGrp dp Where dp.organizationId = :organizationId")
    List<DpEmpMvGrp>  findAllByDepartment(@Param("organizationId") Long organizationId);

	@Query("SELECT dp FROM DpEmpMvGrp dp Where dp.grpNumber = :grpNumber")
	DpEmpMvGrp findPoliceMember(@Param("grpNumber") Long policeMemberId);
}
