/*
 * Checks DpEmpMvGrpService queries against three test employees, group numbers 1001 to 1003, in
 * the AppConfig context. The grpNumbers helper reduces each result to its list of group numbers,
 * so each assertion also fixes the order of the query's results.
 */
package ae.gov.alraro.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ae.gov.alraro.base.configs.AppConfig;
import ae.gov.alraro.base.entities.DpEmpMvGrp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = AppConfig.class)
public class DpEmpMvGrpServiceTest {

    @Autowired
    private DpEmpMvGrpService service;

    private static List<Long> grpNumbers(List<DpEmpMvGrp> employees) {
        return employees.stream().map(DpEmpMvGrp::getGrpNumber).collect(Collectors.toList());
    }

    @Test
    public void findsAllHighestIdFirst() {
        // Expected in descending order: 1003, 1002, 1001.
        assertEquals(Arrays.asList(1003L, 1002L, 1001L), grpNumbers(service.findAllDpEmpMvGrps()));
    }

    @Test
    public void findsOneEmployee() {
        assertEquals("Fatima Saeed Ali", service.getFromGrpNo(1002L).getFullName());
        assertEquals(Long.valueOf(1003), service.getFromNationalIdentifier("784198534567893").getGrpNumber());
        assertEquals("Military", service.findUserStaffType(1001L));
        assertEquals(Long.valueOf(1001), service.findPoliceMember(1001L).getGrpNumber());
        // An unknown group number gives null, not an exception.
        assertNull(service.getFromGrpNo(9999L));
    }

    @Test
    public void filtersSkippingNullFilters() {
        // A null filter adds no condition, so four nulls return all three rows.
        assertEquals(3, service.findUserByFilter(null, null, null, null).size());
        assertEquals(Arrays.asList(1002L, 1003L), grpNumbers(service.findUserByFilter(null, "Saeed", null, null)));
        // Filters combine with AND: "Saeed" matches 1002 and 1003, and flag 0 with gender "M"
        // leaves only 1003.
        assertEquals(Arrays.asList(1003L), grpNumbers(service.findUserByFilter(null, "Saeed", 0, "M")));
        // Group 1001 has military flag 1, which matches the "Military" staff type in
        // findsOneEmployee.
        assertEquals(Arrays.asList(1001L), grpNumbers(service.findUserByFilter(1001L, null, 1, null)));
        // Flag 0 rules out 1001, and the result is an empty list rather than null.
        assertEquals(Collections.emptyList(), service.findUserByFilter(1001L, null, 0, null));
    }

    @Test
    public void findsAllOfOneDepartment() {
        // Department 10 holds 1001 and 1002, returned in ascending order.
        assertEquals(Arrays.asList(1001L, 1002L), grpNumbers(service.findAllByDepartment(10L)));
    }
}
