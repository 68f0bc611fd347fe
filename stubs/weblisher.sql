-- Stand-in for the Oracle database's sign-in function weblisher.sec.ap_isUserValidGRP, which asks
-- the directory's sign-in service, with its own table of accounts, and employee rows to try the
-- program with. Loaded by the H2 jdbc.url after schema.sql.
CREATE SCHEMA IF NOT EXISTS SEC;
CREATE TABLE IF NOT EXISTS SEC.ACCOUNTS (NAME VARCHAR2(50) PRIMARY KEY, PASSWORD VARCHAR2(50), GRP_NUMBER NUMBER(19));
MERGE INTO SEC.ACCOUNTS KEY(NAME) VALUES ('admin', 'admin123', 1001), ('user', 'user123', 1002);
MERGE INTO DP_EMP_MV_GRP KEY(ID) VALUES
    (1, 1001, 'Ahmed Ali Hassan', 'M', 1, 'Military', 10, '784198012345671'),
    (2, 1002, 'Fatima Saeed Ali', 'F', 0, 'Civilian', 10, '784199023456782'),
    (3, 1003, 'Omar Khalid Saeed', 'M', 0, 'Civilian', 20, '784198534567893');

-- Answers {? = call weblisher.sec.ap_isUserValidGRP(name, password, ?, ?, ?, ?, ?)}: column i of
-- the row fills out parameter i: 1 is '1' when the name and password match an account, else '0';
-- 4 the account's directory path, 5 its guid, 8 its group number.
CREATE ALIAS IF NOT EXISTS SEC.AP_ISUSERVALIDGRP AS $$
java.sql.ResultSet isUserValid(java.sql.Connection conn, String name, String password, String adsPath,
        String guid, String out6, String out7, String grpNumber) throws java.sql.SQLException {
    java.sql.PreparedStatement statement = conn.prepareStatement("SELECT CASE WHEN COUNT(*) > 0 THEN '1' ELSE '0' END,"
            + " NULL, NULL, MAX('CN=' || NAME || ',DC=weblisher'), MAX(RAWTOHEX(NAME)), NULL, NULL, MAX(GRP_NUMBER)"
            + " FROM SEC.ACCOUNTS WHERE NAME = ? AND PASSWORD = ?");
    statement.setString(1, name);
    statement.setString(2, password);
    return statement.executeQuery();
}
$$;
