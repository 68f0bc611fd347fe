/*
 * Builds the root Spring context. It creates a data source from the jdbc.driver, jdbc.url,
 * jdbc.username and jdbc.password properties, a Hibernate JPA entity manager factory over that
 * data source, and a JPA transaction manager over that factory. The component scan and repository
 * scan pick up the services and Spring Data repositories, which run in transactions from that
 * manager. It also registers the "view" scope that beans declare with @Scope("view"). It exposes
 * the authentication provider that SecurityConfig wires into Spring Security.
 */
package ae.gov.alraro.base.configs;

import java.util.Collections;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.CustomScopeConfigurer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The root application context: the database from the jdbc.* settings, JPA over the entities,
 * the "view" scope of the JSF beans and the authentication provider.
 */
@Configuration
@ComponentScan("ae.gov.alraro")
@EnableJpaRepositories("ae.gov.alraro.base.repositories")
@EnableTransactionManagement
public class AppConfig {

    @Bean
    public DataSource dataSource(@Value("${jdbc.driver}") String driver, @Value("${jdbc.url}") String url,
            @Value("${jdbc.username}") String username, @Value("${jdbc.password}") String password) {
        // DriverManagerDataSource opens a new connection each time one is asked for; it keeps no
        // pool.
        DriverManagerDataSource dataSource = new DriverManagerDataSource(url, username, password);
        dataSource.setDriverClassName(driver);
        return dataSource;
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        // Only @Entity classes under this package are mapped; no persistence.xml is read.
        factory.setPackagesToScan("ae.gov.alraro.base.entities");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties properties = new Properties();
        // Turns camelCase field names into underscore column names, so grpNumber maps to
        // GRP_NUMBER; DpEmpMvGrp declares no column names and depends on this.
        properties.setProperty("hibernate.physical_naming_strategy",
                "org.hibernate.boot.model.naming.CamelCaseToUnderscoresNamingStrategy");
        factory.setJpaProperties(properties);
        return factory;
    }

    @Bean
    public PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }

    @Bean
    public static CustomScopeConfigurer viewScopeConfigurer() {
        CustomScopeConfigurer configurer = new CustomScopeConfigurer();
        // The key "view" is the name that @Scope("view") refers to.
        configurer.setScopes(Collections.singletonMap("view", new ViewScope()));
        return configurer;
    }

    @Bean
    public CustomAuthenticationProvider customAuthenticationProvider() {
        // Declared as a bean here so that SecurityConfig can autowire it.
        return new CustomAuthenticationProvider();
    }
}
