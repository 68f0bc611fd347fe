/*
 * Service over DpEmpMvGrpRepository that passes each lookup straight to the repository, adding
 * only a sorted find-all. The constructor gives the repository to GenericService and also keeps
 * its own typed reference for the custom queries.
 */
package ae.gov.alraro.base.services;

import ae.gov.alraro.base.entities.DpEmpMvGrp;
import ae.gov.alraro.base.repositories.DpEmpMvGrpRepository;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class DpEmpMvGrpService extends GenericService<DpEmpMvGrp, Long> {

    private DpEmpMvGrpRepository dpEmpMvGrpRepository;

    @PersistenceContext
    private EntityManager entityManager;

    @Autowired
    public DpEmpMvGrpService(DpEmpMvGrpRepository dpEmpMvGrpRepository) {
        // super gets the same repository instance, so the generic operations and the queries here
        // work on one repository.
        super(dpEmpMvGrpRepository);
        this.dpEmpMvGrpRepository = dpEmpMvGrpRepository;
    }

    public List<DpEmpMvGrp> findAllDpEmpMvGrps() {
        List<DpEmpMvGrp> dpEmpMvGrpList = dpEmpMvGrpRepository.findAll(sortByIdDesc());
        // A null or empty result becomes a new empty ArrayList, so callers never receive null. A
        // non-empty list is returned as given.
        return dpEmpMvGrpList != null && dpEmpMvGrpList.size() > 0 ? dpEmpMvGrpList : new ArrayList<>();
    }

    private Sort sortByIdDesc() {
        // Sorts on the entity property "id", highest first. The string must name a mapped
        // property, or Spring Data rejects the sort.
        return new Sort(Sort.Direction.DESC, "id");
    }

    public DpEmpMvGrp getFromGrpNo(Long grpNo){
        return dpEmpMvGrpRepository.getFromGrpNo(grpNo);
    }

    public DpEmpMvGrp getFromNationalIdentifier(String nationalIdentifier){
        return dpEmpMvGrpRepository.getFromNationalIdentifier(nationalIdentifier);
    }

    public String findUserStaffType(Long grpNumber) {
        return dpEmpMvGrpRepository.findUserStaffType(grpNumber);
    }
    public List<DpEmpMvGrp> findUserByFilter (Long grpNumber, String name, Integer rankFlag, String gender){
        // Arguments are forwarded in the repository's parameter order, and any null one drops its
        // filter.
        return dpEmpMvGrpRepository.findUserByFilter(grpNumber,  name, rankFlag, gender);
    }

	public List<DpEmpMvGrp> findAllByDepartment(Long organizationId) {
		return dpEmpMvGrpRepository.findAllByDepartment(organizationId);
	}

	public DpEmpMvGrp findPoliceMember(Long policeMemberId) {
		return dpEmpMvGrpRepository.findPoliceMember(policeMemberId);
	}

}
